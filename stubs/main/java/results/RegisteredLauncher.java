// Replaces the activity-result library's registered launcher (outside code): launches its contract
// with its own request code; ResultActivity hands the answer to its callback.
package results;

import android.app.Activity;

import androidx.fragment.app.D_2;

public final class RegisteredLauncher implements ResultLauncher {
    final Activity activity;
    final int requestCode;
    final c.b_2 callback;
    final D_2 contract;

    RegisteredLauncher(Activity activity, int requestCode, c.b_2 callback, D_2 contract) {
        this.activity = activity;
        this.requestCode = requestCode;
        this.callback = callback;
        this.contract = contract;
    }

    @Override
    public void launch(Object input) {
        contract.launch(activity, input, requestCode);
    }
}
