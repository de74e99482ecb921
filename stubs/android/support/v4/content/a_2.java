// Stand-in for android.support.v4.content.ContextCompat under its obfuscated name (a = checkSelfPermission / getDrawable).
package android.support.v4.content;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class a_2 extends ContextCompat {
    public static int a(Context context, String permission) {
        return checkSelfPermission(context, permission);
    }

    public static Drawable a(Context context, int id) {
        return getDrawable(context, id);
    }
}
