/*
 * Ad listener for the first dashboard native ad slot, which holds the ad object and its
 * RelativeLayout container. When a load event comes for that same ad, it shows the container and
 * calls n() on the ad. It then fills the title and image views from values the ad returns, and
 * makes the title open showFbAdPop through UserDashboardActivity$36$1.
 */
package com.evrira;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.a_2;
import com.facebook.ads.AdError;
import com.facebook.ads.w;

class UserDashboardActivity$36
  implements w.c
{
  final UserDashboardActivity activity;
  final w fb_native_ad1;
  final RelativeLayout fb_native_ad1_view;

  UserDashboardActivity$36(UserDashboardActivity activity, w nativeAd, RelativeLayout relativeLayout)
  {
    this.activity = activity;
    this.fb_native_ad1 = nativeAd;
    this.fb_native_ad1_view = relativeLayout;
  }

  public void onAdClicked(a_2 ad)
  {
  }

  public void onAdLoaded(a_2 ad)
  {
    // The identity check ignores a null event or one for any other ad object.
    if ((ad != null) && (ad == this.fb_native_ad1))
    {
      this.fb_native_ad1_view.setVisibility(View.VISIBLE);
      this.fb_native_ad1.n();
      ((TextView)this.fb_native_ad1_view.findViewById(R.id.dashboard_button_ad1_title)).setText(this.fb_native_ad1.e());
      w.a(this.fb_native_ad1.c(), (ImageView)this.fb_native_ad1_view.findViewById(R.id.dashboard_button_ad1_image));
      ((TextView)this.fb_native_ad1_view.findViewById(R.id.dashboard_button_ad1_title)).setOnClickListener(new UserDashboardActivity$36$1(this));
    }
  }

  /**
   * Errors leave the container's visibility as it was.
   */
  public void onError(a_2 ad, AdError error)
  {
  }
}
