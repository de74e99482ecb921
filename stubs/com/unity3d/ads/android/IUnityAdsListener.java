// Stand-in for Unity Ads' IUnityAdsListener.
package com.unity3d.ads.android;

public interface IUnityAdsListener {
    void onHide();

    void onShow();

    void onVideoStarted();

    void onVideoCompleted(String item_key, boolean skipped);

    void onFetchCompleted();

    void onFetchFailed();
}
