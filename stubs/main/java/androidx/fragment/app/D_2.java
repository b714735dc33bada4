// Replaces the activity-result library's contracts (outside code): what a launch does and how its
// answer is read. Kind 0 starts an Intent (answer: c.a_2), 1 opens the document-tree picker (input:
// initial Uri or null; answer: tree Uri or null), 2 asks for several permissions (answer: Map of
// permission to Boolean), 3 asks for one permission (answer: Boolean).
package androidx.fragment.app;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.DocumentsContract;

import java.util.LinkedHashMap;
import java.util.Map;

public final class D_2 {
    public final int kind;

    public D_2(int kind) {
        this.kind = kind;
    }

    public void launch(Activity activity, Object input, int requestCode) {
        switch (kind) {
            case 0:
                activity.startActivityForResult((Intent) input, requestCode);
                break;
            case 1:
                Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
                if (input != null) intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, (Uri) input);
                activity.startActivityForResult(intent, requestCode);
                break;
            case 2:
                activity.requestPermissions((String[]) input, requestCode);
                break;
            default:
                activity.requestPermissions(new String[] {(String) input}, requestCode);
        }
    }

    public Object parseResult(int resultCode, Intent data) {
        if (kind == 0) return new c.a_2(resultCode, data);
        return resultCode == Activity.RESULT_OK && data != null ? data.getData() : null;
    }

    public Object parsePermissions(String[] permissions, int[] grantResults) {
        if (kind == 3) return grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
        Map<String, Boolean> answers = new LinkedHashMap<>();
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            answers.put(permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED);
        }
        return answers;
    }
}
