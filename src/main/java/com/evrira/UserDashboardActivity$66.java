/*
 * Listener for the second dashboard native ad. On load of that exact ad it makes the container
 * visible, calls n(), sets the title from e() and hands c() and the image view to w.a. It also
 * makes the title open the ad popup through a nested handler. On error it hides the container;
 * clicks are ignored.
 */
package com.evrira;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.a_2;
import com.facebook.ads.AdError;
import com.facebook.ads.w;

class UserDashboardActivity$66 implements w.c {
   final UserDashboardActivity activity;
   final LinearLayout fbNativeAd2View;
   final w fbNativeAd2;

   UserDashboardActivity$66(UserDashboardActivity activity, LinearLayout adView, w nativeAd) {
      this.activity = activity;
      this.fbNativeAd2View = adView;
      this.fbNativeAd2 = nativeAd;
   }

   public void onAdClicked(a_2 ad) {}

   public void onAdLoaded(a_2 ad) {
      // Callbacks carrying null or any other ad instance are ignored, so one listener cannot fill
      // the wrong container.
      if(ad != null && ad == this.fbNativeAd2) {
         // The view appears only once this ad has loaded.
         this.fbNativeAd2View.setVisibility(View.VISIBLE);
         this.fbNativeAd2.n();
         ((TextView)this.fbNativeAd2View.findViewById(R.id.dashboard_button_ad2_title)).setText(this.fbNativeAd2.e());
         w.a(this.fbNativeAd2.c(), (ImageView)this.fbNativeAd2View.findViewById(R.id.dashboard_button_ad2_image));
         ((TextView)this.fbNativeAd2View.findViewById(R.id.dashboard_button_ad2_title)).setOnClickListener(new UserDashboardActivity$66$1(this));
      }

   }

   public void onError(a_2 ad, AdError error) {
      // Gone, so a failed ad takes no layout space.
      this.fbNativeAd2View.setVisibility(View.GONE);
   }
}
