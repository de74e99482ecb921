/*
 * Fetches an ad for a unit id in the same way as ButtonAdLayout, but without extra info or a done
 * listener, and passes the size to a FloatFetchCallback. A unit id that CachedAd already holds
 * only makes the layout visible, and a prior loading or failed request is cancelled before the new
 * one is queued. AdHeadActivity re-shows the layout held in current when it is destroyed after a
 * float launch.
 */
package com.greedygame.android;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.greedygame.android.ads_head.CachedAd;
import com.greedygame.android.ads_head.GifImageView;
import com.greedygame.android.exceptions.SdkInitException;
import com.greedygame.android.core.LogHelper;
import com.greedygame.android.core.SdkSettings;
import com.greedygame.android.network.NetworkManager;
import com.greedygame.android.tasks.AdRequest;

public class FloatAdLayout extends FrameLayout {
	/**
	 * It is read by AdHeadActivity.onDestroy and is not assigned in this class.
	 */
	public static FloatAdLayout current = null;

	GifImageView gifView = null;
	CachedAd webView = null;
	boolean loaded = false;
	private String unitId = null;
	Activity activity = null;
	private AdRequest fetchTask = null;
	boolean readyToShow = false;
	LayoutParams layoutParams;

	public FloatAdLayout(Context context) {

		super(context);
		layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		webView = new CachedAd();
		try {
			// A non-Activity context leaves activity null until setActivity is called.
			activity = (Activity) context;
		} catch (Exception e) {
			LogHelper.error("Please use setActivity(activity)", e);
		}
	}

	public FloatAdLayout(Context context, AttributeSet attrs) {

		super(context, attrs);
		LogHelper.debug("FloatAdLayout(Context context, AttributeSet attrs)");
		webView = new CachedAd();
		// Only layouts inflated from XML start ready to show, and the code constructor leaves this
		// false.
		readyToShow = true;
		layoutParams = new LayoutParams(context, attrs);
		try {
			activity = (Activity) context;
		} catch (Exception e) {
			LogHelper.error("Please use setActivity(activity)", e);
		}

	}

	public void setActivity(Activity A) {
		activity = A;
	}

	public void fetchAd(String unitId, int w, int h) throws SdkInitException {
		loaded = false;
		this.unitId = unitId;
		String sdkKey = SdkSettings.getInstance().getSdkKey();
		if (sdkKey == null) {
			Throwable cause = new Throwable(
					"call this function after GreedyGameAgent's init method");
			throw new SdkInitException("GreedyGameAgent's init is not called",
					cause);
		}

		LogHelper.debug("[4.0] FetchHeadAd - " + this.unitId + " with " + w
				+ "," + h + ", previous unitId=" + webView.getUnitId());

		// With a cache hit, the layout becomes visible and no request is queued.
		if (this.unitId.equals(webView.getUnitId())) {
			LogHelper.debug("[4.1] FetchHeadAd - " + this.unitId + " isCached");
			if (getVisibility() != View.VISIBLE)
				setVisibility(View.VISIBLE);
			return;
		}

		// Cancel a previous fetch that is still loading or has failed
		if (fetchTask != null
				&& (fetchTask.getStatus() == AdRequest.STATE_LOADING || fetchTask
						.getStatus() == AdRequest.STATE_FAILED))
			fetchTask.cancel();

		// Width and height go to the callback, and -1 is not substituted here.
		fetchTask = new AdRequest(this.unitId, new FloatFetchCallback(this, w,
				h));
		NetworkManager.getInstance().enqueue(fetchTask);
	}

	public void setVisible(boolean visible) {
		if (visible) {
			if (getVisibility() != VISIBLE) {
				setVisibility(VISIBLE);
			}
		} else if (getVisibility() != GONE) {
			setVisibility(GONE);
		}
	}

}
