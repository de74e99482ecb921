package com.evrira.helpers;

import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * The placeholder UrlImageParser hands to Html.fromHtml for an <img>: it draws whatever drawable
 * is set once the image has been downloaded, and nothing before that.
 */
public class UrlDrawable extends BitmapDrawable {
    public Drawable drawable;

    @Override
    public void draw(Canvas canvas) {
        if (drawable != null)
            drawable.draw(canvas);
    }
}
