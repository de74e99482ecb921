// Stand-in for android.support.v4.app.NotificationCompat under its obfuscated name: thin adapters over the support library's NotificationCompat.
package android.support.v4.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;

public class au {
    // NotificationCompat.Style
    public static abstract class e {
        abstract NotificationCompat.Style style();
    }

    // NotificationCompat.BigTextStyle
    public static class c_2 extends e {
        private final NotificationCompat.BigTextStyle s = new NotificationCompat.BigTextStyle();
        public c_2 a(CharSequence text) { s.bigText(text); return this; }
        NotificationCompat.Style style() { return s; }
    }

    // NotificationCompat.BigPictureStyle
    public static class b_2 extends e {
        private final NotificationCompat.BigPictureStyle s = new NotificationCompat.BigPictureStyle();
        public b_2 a(CharSequence summary) { s.setSummaryText(summary); return this; }
        public b_2 a(Bitmap picture) { s.bigPicture(picture); return this; }
        NotificationCompat.Style style() { return s; }
    }

    // NotificationCompat.Builder
    public static class d {
        private final NotificationCompat.Builder b;
        @SuppressWarnings("deprecation")
        public d(Context context) { b = new NotificationCompat.Builder(context); }
        public d a(int icon) { b.setSmallIcon(icon); return this; }
        public d b(int color) { b.setColor(color); return this; }
        public d a(Bitmap icon) { b.setLargeIcon(icon); return this; }
        public d a(CharSequence title) { b.setContentTitle(title); return this; }
        public d b(CharSequence text) { b.setContentText(text); return this; }
        public d a(e style) { b.setStyle(style.style()); return this; }
        public d a(PendingIntent intent) { b.setContentIntent(intent); return this; }
        public d a(int icon, CharSequence title, PendingIntent intent) { b.addAction(icon, title, intent); return this; }
        public Notification a() { return b.build(); }
    }
}
