/*
 * Listener for the first dashboard native ad. When that exact ad reports loaded, it shows the
 * container, calls n(), sets the title text from e() and passes c() with the image view to w.a. It
 * then makes the title open the ad popup through a nested click handler. The click and error
 * callbacks do nothing, so after a failure the container keeps its previous visibility.
 */
package com.evrira;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.a_2;
import com.facebook.ads.AdError;
import com.facebook.ads.w;

class UserDashboardActivity$65 implements w.c {
   final UserDashboardActivity activity;
   final w fbNativeAd1;
   final LinearLayout fbNativeAd1View;

   UserDashboardActivity$65(UserDashboardActivity activity, w nativeAd, LinearLayout adView) {
      this.activity = activity;
      this.fbNativeAd1 = nativeAd;
      this.fbNativeAd1View = adView;
   }

   public void onAdClicked(a_2 ad) {}

   public void onAdLoaded(a_2 ad) {
      // The identity check ignores null and any callback that comes from a different ad object.
      if(ad != null && ad == this.fbNativeAd1) {
         // The view appears only once this ad has loaded.
         this.fbNativeAd1View.setVisibility(View.VISIBLE);
         this.fbNativeAd1.n();
         ((TextView)this.fbNativeAd1View.findViewById(R.id.dashboard_button_ad1_title)).setText(this.fbNativeAd1.e());
         w.a(this.fbNativeAd1.c(), (ImageView)this.fbNativeAd1View.findViewById(R.id.dashboard_button_ad1_image));
         ((TextView)this.fbNativeAd1View.findViewById(R.id.dashboard_button_ad1_title)).setOnClickListener(new UserDashboardActivity$65$1(this));
      }

   }

   public void onError(a_2 ad, AdError error) {}
}
