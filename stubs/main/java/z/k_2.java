// Replaces the support library's notification builder (outside code); a() builds a real Notification.
package z;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

import B.j_2;

public final class k_2 {
    public final Notification o = new Notification();
    public CharSequence e;
    public CharSequence f;
    public PendingIntent g;
    public int h;
    public String k;
    private final Context context;
    private final String channelId;
    private j_2 style;

    public k_2(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
    }

    /** Limits a shown text to 5120 characters. */
    public static CharSequence b(CharSequence text) {
        return text != null && text.length() > 5120 ? text.subSequence(0, 5120) : text;
    }

    public void c(int flag) {
        o.flags |= flag;
    }

    public void d(j_2 style) {
        this.style = style;
    }

    @SuppressWarnings("deprecation")
    public Notification a() {
        Notification.Builder builder = new Notification.Builder(context, channelId)
                .setSmallIcon(o.icon)
                .setContentTitle(e)
                .setContentText(f)
                .setContentIntent(g)
                .setPriority(h)
                .setCategory(k);
        if (style != null) builder.setStyle(new Notification.BigTextStyle().bigText(style.f));
        Notification notification = builder.build();
        notification.flags |= o.flags;
        return notification;
    }
}
