// Stand-in for Picasso's Target under its obfuscated name: receives the loaded bitmap.
package com.d.b;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public interface ap {
    void onBitmapLoaded(Bitmap bitmap, ab.d from);

    void onBitmapFailed(Drawable error_drawable);

    void onPrepareLoad(Drawable placeholder_drawable);
}
