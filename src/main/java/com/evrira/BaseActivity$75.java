/*
 * One-shot layout listener that waits until the placeholder view has been laid out. It then adds a
 * 48dp icon showing the given bitmap to the root RelativeLayout, on the right edge and level with
 * the placeholder. Tapping the icon opens the floating-ad engagement window through
 * BaseActivity$75$1.
 */
package com.evrira;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

class BaseActivity$75 implements ViewTreeObserver.OnGlobalLayoutListener {
    final BaseActivity activity;
    final View placeholder;
    final Bitmap image;

    BaseActivity$75(BaseActivity activity, View placeholder, Bitmap image) {
        this.activity = activity;
        this.placeholder = placeholder;
        this.image = image;
    }

    @Override
    public void onGlobalLayout() {
        int location[] = new int[2];
        // The window position is valid only after layout, which is why this runs in
        // onGlobalLayout.
        placeholder.getLocationInWindow(location);

        ImageView image_view = new ImageView(activity);

        // 48dp icon on the right edge, vertically centred on the placeholder
        RelativeLayout.LayoutParams layout_params = new RelativeLayout.LayoutParams(activity.getPxFromDp(48), activity.getPxFromDp(48));
        layout_params.rightMargin = activity.getPxFromDp(10);
        // The placeholder's top plus half its height, minus half the icon, centres the icon on it.
        // At density 2, location[1]=300 and height 100 give 300+50-48=302px, so the 96px icon
        // spans 302 to 398 with centre 350, the same as the placeholder's.
        layout_params.topMargin = location[1] + (placeholder.getHeight() / 2) - activity.getPxFromDp(24);
        layout_params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        image_view.setImageDrawable(new BitmapDrawable(activity.getResources(), image));
        ((RelativeLayout) activity.findViewById(R.id.root_relative_wrapped_layout)).addView(image_view, layout_params);

        image_view.setOnClickListener(new BaseActivity$75$1(this));

        // Removing the listener means the icon is added once instead of on every later layout
        // pass. Below API 16, the older removeGlobalOnLayoutListener name is used because
        // removeOnGlobalLayoutListener does not exist there.
        if (Build.VERSION.SDK_INT >= 16) {
            placeholder.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        } else {
            placeholder.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }

    }
}
