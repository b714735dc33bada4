// Replaces the activity-result part of the support library's Activity base (outside code):
// k(...) registers a launcher, and the activity's results and permission answers reach its callback.
package results;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.D_2;

import java.util.ArrayList;
import java.util.List;

public class ResultActivity extends Activity {
    private final List<RegisteredLauncher> launchers = new ArrayList<>();

    public final RegisteredLauncher k(c.b_2 callback, D_2 contract) {
        RegisteredLauncher launcher = new RegisteredLauncher(this, launchers.size(), callback, contract);
        launchers.add(launcher);
        return launcher;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode < launchers.size()) {
            RegisteredLauncher launcher = launchers.get(requestCode);
            launcher.callback.b(launcher.contract.parseResult(resultCode, data));
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode < launchers.size()) {
            RegisteredLauncher launcher = launchers.get(requestCode);
            launcher.callback.b(launcher.contract.parsePermissions(permissions, grantResults));
        }
    }
}
