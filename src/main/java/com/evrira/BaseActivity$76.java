/*
 * One-shot layout listener that, once parent_layout knows its width, adds a full-width image of
 * the given bitmap sized by the ratio. Tapping the image opens the engagement window for
 * ad_unit_id.
 */
package com.evrira;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

class BaseActivity$76 implements ViewTreeObserver.OnGlobalLayoutListener {
    final BaseActivity activity;
    final ViewGroup parent_layout;
    final int ratio;
    final Bitmap image;
    final String ad_unit_id;

    BaseActivity$76(BaseActivity activity, ViewGroup parent_layout, int ratio, Bitmap image, String ad_unit_id) {
        this.activity = activity;
        this.parent_layout = parent_layout;
        this.ratio = ratio;
        this.image = image;
        this.ad_unit_id = ad_unit_id;
    }

    @Override
    public void onGlobalLayout() {

        // The listener is removed first, so the layout pass set off by addView below cannot run
        // this again and add a second image.
        if (Build.VERSION.SDK_INT >= 16) {
            parent_layout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        } else {
            parent_layout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }

        // The height is the parent width divided by ratio in whole pixels: a width of 1080 with
        // ratio 4 gives 270. The ratio must be non-zero, or the division throws
        // ArithmeticException.
        ImageView image_view = new ImageView(activity);
        // Full width, height derived from the parent's width and the given width/height ratio
        ViewGroup.LayoutParams layout_params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, parent_layout.getWidth() / ratio);

        image_view.setImageDrawable(new BitmapDrawable(activity.getResources(), image));
        parent_layout.addView(image_view, layout_params);

        image_view.setOnClickListener(new BaseActivity$76$1(this));

    }
}
