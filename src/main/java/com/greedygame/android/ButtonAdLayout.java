/*
 * Fetches an ad for a unit id by queuing an AdRequest on NetworkManager, and launches
 * AdHeadActivity with the CachedAd's path, URL and unit id when show is called. A fetch for the
 * unit id that CachedAd already holds only makes the layout visible. An older request that is
 * still loading or has failed is cancelled before a new one is queued. show does nothing until
 * readyToShow is true, and nothing in this class sets it to true.
 */
package com.greedygame.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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

public class ButtonAdLayout extends FrameLayout {
	/**
	 * Static, so it holds the last layout that called show until another one replaces it.
	 */
	public static ButtonAdLayout current = null;

	GifImageView gifView = null;
	CachedAd webView = null;
	boolean loaded = false;
	private String unitId = null;
	Activity activity = null;
	boolean readyToShow = false;
	DoneListener listener = null;
	private String extraId = null;
	private AdRequest fetchTask = null;
	boolean fromXml = false;
	LayoutParams layoutParams;

	public ButtonAdLayout(Context context) {
		super(context);
		layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		webView = new CachedAd();
		try {
			// A context that is not an Activity fails the cast, and activity stays null until
			// setActivity is called.
			activity = (Activity) context;
		} catch (Exception e) {
			LogHelper.error("Please use setActivity(activity)", e);
		}
	}

	public ButtonAdLayout(Context context, AttributeSet attrs) {

		super(context, attrs);
		LogHelper.debug("FloatAdLayout(Context context, AttributeSet attrs)");
		webView = new CachedAd();
		fromXml = true;
		// When inflated from XML, the layout params come from the XML attributes instead of
		// MATCH_PARENT.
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

	/**
	 * Stores the extra info and the listener, then delegates with -1 for both width and height.
	 */
	public void fetchAd(String unitId, String extrainfo,
			ButtonAdLayout.DoneListener listener) throws SdkInitException {
		this.extraId = extrainfo;
		this.listener = listener;
		loaded = false;
		this.unitId = unitId;
		String sdkKey = SdkSettings.getInstance().getSdkKey();
		if (sdkKey == null) {
			Throwable cause = new Throwable(
					"call this function after GreedyGameAgent's init method");
			throw new SdkInitException("GreedyGameAgent's init is not called",
					cause);
		}

		fetchAd(this.unitId, -1, -1);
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

		// For example, calling fetchAd("u1", ...) while CachedAd already holds "u1" queues no
		// request.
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

		// extraId keeps the value from the last four-argument call, so calling this overload
		// directly reuses it, or sends null if it was never set.
		fetchTask = new AdRequest(this.unitId, extraId, new ButtonFetchCallback(
				this, w, h));
		NetworkManager.getInstance().enqueue(fetchTask);
	}

	public void show() {
		if (readyToShow) {
			// The layout hides itself before launching, and isFloat false keeps AdHeadActivity
			// from re-showing FloatAdLayout.current on destroy.
			setVisible(false);
			current = this;
			Intent intent = new Intent(getContext(), AdHeadActivity.class);
			intent.putExtra("localpath", webView.getLocalPath());
			intent.putExtra("url", webView.getUrl());
			intent.putExtra("unit_id", webView.getUnitId());
			intent.putExtra("isFloat", false);
			activity.startActivity(intent);
		}
	}

	/**
	 * setVisibility is called only when the state changes, and hiding uses GONE so that the layout
	 * takes no space.
	 */
	public void setVisible(boolean visible) {
		if (visible) {
			if (getVisibility() != VISIBLE) {
				setVisibility(VISIBLE);
			}
		} else if (getVisibility() != GONE) {
			setVisibility(GONE);
		}
	}

	/**
	 * fetchAd stores this listener, but onDone is never invoked in this class.
	 */
	public interface DoneListener {
		public void onDone(boolean result);
	}

}
