package com.evrira;

import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.MediaView;
import com.facebook.ads.a_2;
import com.facebook.ads.b_2;
import com.facebook.ads.AdError;
import com.facebook.ads.w;

/**
 * Fills parent with a native ad once nativeAd loads. On error the whole container is
 * hidden.
 */
class BaseActivity$72 implements w.c {
    final BaseActivity activity;
    final ViewGroup parent;
    final w nativeAd;
    final int res_id;
    final boolean is_image_ad;

    BaseActivity$72(BaseActivity activity, ViewGroup parent, w nativeAd, int res_id, boolean is_image_ad) {
        this.activity = activity;
        this.parent = parent;
        this.nativeAd = nativeAd;
        this.res_id = res_id;
        this.is_image_ad = is_image_ad;
    }

    public void onError(a_2 ad, AdError error) {
        // Error handling
        parent.setVisibility(ViewGroup.GONE);
    }

    public void onAdLoaded(a_2 ad) {
        // Add the Ad view into the ad container.
        if (ad == null) {
            return;
        }

        // Check if loaded ad and ad that we need to show are the same.
        if (ad != nativeAd) {
            return;
        }

        w nativeAd = this.nativeAd;
        nativeAd.n();
        // inflate with a non-null root attaches the layout to parent and returns parent
        // itself. So parent must be a LinearLayout for the cast below.
        LayoutInflater inflater = activity.getLayoutInflater();
        // Create native UI using the ad metadata.

        LinearLayout adView = (LinearLayout) inflater.inflate(res_id, parent);

        // Set the Text.
        TextView nativeAdTitle = (TextView) adView.findViewById(R.id.nativeAdTitle);
        // nativeAdTitle, nativeAdBody, nativeAdCallToAction, nativeAdAdChoicesView and
        // nativeAdIcon are used without null checks, so the layout must contain them.
        nativeAdTitle.setText(nativeAd.e());
        TextView nativeAdBody = (TextView) adView.findViewById(R.id.nativeAdBody);
        nativeAdBody.setText(nativeAd.f());
        TextView nativeAdCallToAction = (TextView) adView.findViewById(R.id.nativeAdCallToAction);
        nativeAdCallToAction.setText(nativeAd.g());

        // Based On Pages Change color of button
        if (activity.getLocalClassName().toLowerCase().contains("PlayerViewActivity".toLowerCase())) {
            // The match is case-insensitive on the local class name, so any activity whose name
            // contains PlayerViewActivity gets the green button.
            nativeAdCallToAction.setBackgroundResource(R.drawable.amount_input_border_button_green);
        }

        // Remove-ad link
        TextView remove_ad_button = (TextView) adView.findViewById(R.id.remove_Ad);
        if (remove_ad_button != null) {
            remove_ad_button.setOnClickListener(new BaseActivity$72$1(this));
        }

        if (is_image_ad && nativeAd.d() != null) {
            // nativeAdMedia is required only when this image branch runs.
            MediaView nativeAdMedia = (MediaView) adView.findViewById(R.id.nativeAdMedia);

            w.a_2 nativeAdMediaImage = nativeAd.d();
            int w2 = nativeAdMediaImage.b();
            int h2 = nativeAdMediaImage.c();

            WindowManager wm = (WindowManager) activity.getApplication().getApplicationContext().getSystemService(BaseActivity.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            DisplayMetrics metrics = new DisplayMetrics();
            display.getMetrics(metrics);
            int width = metrics.widthPixels;
            int height = metrics.heightPixels;

            // Full screen width, keeping the image aspect ratio, capped at a third of the screen height
            int medianWidth = width;
            // Integer width over a double keeps the fraction. A 1080 px screen and a 1200x628
            // image give 1080/1200*628 = 565.2, truncated to 565. A zero image width gives
            // Infinity, which casts to Integer.MAX_VALUE and is then capped.
            int medianHeight = (int) ((double) medianWidth / w2 * h2);

            // On a 1920 px tall screen the cap is 640. So 565 is kept, but a square 600x600 image
            // (1080) is cut to 640.
            if (medianHeight > height / 3) {
                medianHeight = height / 3;
            }

            // Set the Layout Parameters
            nativeAdMedia.setLayoutParams(new LinearLayout.LayoutParams(
                    medianWidth,
                    medianHeight));

            nativeAdMedia.setNativeAd(nativeAd);

        }


        LinearLayout adChoicesContainer = (LinearLayout) adView.findViewById(R.id.nativeAdAdChoicesView);
        b_2 adChoicesView = new b_2(activity, nativeAd, true);
        adChoicesContainer.addView(adChoicesView);

        // Set the Text.
        TextView nativeAdSocialContext = (TextView) adView.findViewById(R.id.nativeAdSocialContext);
        if (nativeAdSocialContext != null) {
            nativeAdSocialContext.setText(nativeAd.h());
        }

        //Download and display the ad icon.
        ImageView nativeAdIcon = (ImageView) adView.findViewById(R.id.nativeAdIcon);
        w.a(nativeAd.c(), nativeAdIcon);

        // Wire up the View with the native ad; the whole UI will be clickable.
        nativeAd.a(adView.findViewById(R.id.ad_body));
    }

    public void onAdClicked(a_2 ad) {
    }
}
