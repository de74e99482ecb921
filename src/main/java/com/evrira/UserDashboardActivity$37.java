/*
 * Ad listener for the second dashboard native ad slot, built the same way as the first slot's
 * handler, except that it hides its container on error. When a load event comes for its own ad, it
 * shows the container and sets the title text and image from the ad. It also makes the title open
 * showFbAdPop through UserDashboardActivity$37$1.
 */
package com.evrira;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.a_2;
import com.facebook.ads.AdError;
import com.facebook.ads.w;

class UserDashboardActivity$37
  implements w.c
{
  final UserDashboardActivity activity;
  final RelativeLayout fb_native_ad2_view;
  final w fb_native_ad2;

  UserDashboardActivity$37(UserDashboardActivity activity, RelativeLayout relativeLayout, w nativeAd)
  {
    this.activity = activity;
    this.fb_native_ad2_view = relativeLayout;
    this.fb_native_ad2 = nativeAd;
  }

  public void onAdClicked(a_2 ad)
  {
  }

  public void onAdLoaded(a_2 ad)
  {
    // A null event, or one carrying any other ad object, is ignored.
    if ((ad != null) && (ad == this.fb_native_ad2))
    {
      this.fb_native_ad2_view.setVisibility(View.VISIBLE);
      this.fb_native_ad2.n();
      ((TextView)this.fb_native_ad2_view.findViewById(R.id.dashboard_button_ad2_title)).setText(this.fb_native_ad2.e());
      w.a(this.fb_native_ad2.c(), (ImageView)this.fb_native_ad2_view.findViewById(R.id.dashboard_button_ad2_image));
      ((TextView)this.fb_native_ad2_view.findViewById(R.id.dashboard_button_ad2_title)).setOnClickListener(new UserDashboardActivity$37$1(this));
    }
  }

  /**
   * Hiding the container on failure keeps an empty ad slot off the dashboard.
   */
  public void onError(a_2 ad, AdError error)
  {
    this.fb_native_ad2_view.setVisibility(View.GONE);
  }
}
