package callbacks;

import android.util.Log;

/** An activity-result callback; kind 2 takes the answer to the notification-permission request. */
public final class ResultHandler implements c.b_2 {
    public final int kind;

    public ResultHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public void b(Object granted) {
        Log.i("BradaLio/MainActivity", "POST_NOTIFICATIONS granted: " + granted);
    }
}
