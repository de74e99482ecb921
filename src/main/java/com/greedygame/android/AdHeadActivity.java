/*
 * Shows a full-screen, dimmed activity that hosts the web view returned by AdWebView.getInstance,
 * plus either a close image or a GifImageView, all driven by the intent extras "localpath", "url",
 * "unit_id" and "isFloat". onCreate reads the extras and calls gg_open in the page. Each onResume
 * sends a gg_adopen event and attaches the views and touch listeners, and each onPause sends
 * gg_adclose. onDestroy detaches the web view, calls gg_close, releases the web view for the ad
 * URL, and re-shows FloatAdLayout.current when the activity was opened with isFloat.
 */
package com.greedygame.android;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.greedygame.android.ads_head.GifImageView;
import com.greedygame.android.ads_head.webview.AdWebView;
import com.greedygame.android.core.LogHelper;
import com.greedygame.android.core.SdkSettings;
import com.greedygame.android.requests.RequestFactory;
import com.greedygame.android.network.NetworkManager;
import com.greedygame.android.tasks.NetworkTask;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

@SuppressLint("NewApi")
public class AdHeadActivity extends Activity {

	private GifImageView gifView = null;
	private AdWebView webView;

	private String adUrl = null;
	private String unitId = null;
	private RelativeLayout rootLayout;
	private FrameLayout bannerView;
	private boolean isFloat = false;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// requestWindowFeature must run before setContentView, or Android throws when the content
		// is already set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.float_main);

		getWindow().setLayout(RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.FILL_PARENT);
		// A touch outside the window's bounds finishes the activity, as do the close and
		// outside-touch listeners.
		setFinishOnTouchOutside(true);

		getWindow().setDimAmount(0.51f);

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

		gifView = new GifImageView(this);
		Bundle extras = getIntent().getExtras();
		// Without extras the gif has no source and adUrl and unitId stay null, and those nulls
		// reach release and sendEvent.
		if (extras != null) {
			String fp = extras.getString("localpath");
			gifView.setFromFile(fp);

			adUrl = extras.getString("url");
			unitId = extras.getString("unit_id");
			isFloat = extras.getBoolean("isFloat");
		}

		webView = AdWebView.getInstance(this);
		webView.loadUrl("javascript:gg_open()");

	}

	@Override
	protected void onResume() {
		super.onResume();
		// This runs on every resume, so a return from the background is reported as another open,
		// paired with onPause's gg_adclose.
		sendEvent("gg_adopen");
		rootLayout = (RelativeLayout) findViewById(R.id.gg_head_webview);
		bannerView = (FrameLayout) findViewById(R.id.gg_head_bannerview);

		if (gifView == null || webView == null) {
			LogHelper
					.error("Due to low memory on external link, bannerView or engageWebView is null, finishing this activity",
							null);
			finish();
		} else {
			setupLoadingListener();
			setupViews();
			setupOutsideTouch();
			LogHelper.debug("AdHeadActivity onResume, FloatAd.webView.getState() = " + webView.getState());
		}
	}

	/**
	 * The close image and the gif are alternatives: when the close bitmap is found, the gif is
	 * never added to bannerView.
	 */
	private void setupViews() {
		// Setup WebView
		addViewSafely(rootLayout, webView);

		// Setup Close Button
		ImageView closeButton = createCloseButton();
		if (closeButton != null) {
			addViewSafely(bannerView, closeButton);
		} else {
			addViewSafely(bannerView, gifView);
		}
	}

	private void setupLoadingListener() {
		RelativeLayout loadingPanel = (RelativeLayout) findViewById(R.id.loadingPanel);
		LoadListener loadListener = new LoadListener(this, loadingPanel);
		webView.setListner(loadListener);
		// This covers a page that finished loading before this listener was set, so the loading
		// panel is hidden at once.
		if (webView.getState() == AdWebView.AdState.LOADED) {
			loadingPanel.setVisibility(RelativeLayout.GONE);
		}
	}

	private void setupOutsideTouch() {
		View outsideWebView = findViewById(R.id.gg_head_outside);
		OutsideTouchListener outsideClickListener = new OutsideTouchListener(
				this);
		outsideWebView.setOnTouchListener(outsideClickListener);
		// The outside area and the banner share one listener instance.
		bannerView.setOnTouchListener(outsideClickListener);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The web view is detached before release so that later activities can add it to a new
		// parent.
		rootLayout.removeView(webView);
		webView.setListner(null);

		webView.loadUrl("javascript:gg_close()");

		webView.release(adUrl);

		if (isFloat) {
			// The Button layout launches with isFloat false, so only the float path restores a
			// hidden layout here.
			FloatAdLayout.current.setVisible(true);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		sendEvent("gg_adclose");
	}

	/**
	 * Returns null when no drawable named greedy_close exists: getIdentifier yields 0, and
	 * getDrawable(0) throws NotFoundException. A drawable that is not a BitmapDrawable fails the
	 * cast and is logged by the generic catch.
	 */
	private Bitmap loadCloseBitmap() {
		Bitmap bmp = null;
		try {
			bmp = ((BitmapDrawable) getResources().getDrawable(
					getResources().getIdentifier("greedy_close", "drawable",
							getPackageName()))).getBitmap();
		} catch (Resources.NotFoundException e) {
			LogHelper
					.debug("onCloseBmp not found! To use custom close button. Place gg_close.png in drawable");
		} catch (Exception e) {
			LogHelper.error("onCloseBmp", e);
		}
		return bmp;
	}

	/**
	 * Returns null with no bitmap, and setupViews then shows the gif instead.
	 */
	private ImageView createCloseButton() {
		ImageView result = null;
		Bitmap cb = loadCloseBitmap();
		if (cb != null) {
			result = new ImageView(this);
			result.setImageBitmap(cb);
			CloseClickListener cl = new CloseClickListener(this);
			result.setOnTouchListener(cl);
		}
		return result;
	}

	/**
	 * A view that still has a parent throws IllegalStateException when added, so the shared web
	 * view is removed from its earlier parent first.
	 */
	private void addViewSafely(ViewGroup parent, View view) {
		ViewParent oldParent = view.getParent();
		if (oldParent != null) {
			((ViewGroup) oldParent).removeView(view);
		}
		parent.addView(view);
	}

	/**
	 * Each event is queued with the current theme id and this activity's unit id.
	 */
	private void sendEvent(String type) {
		SdkSettings settings = SdkSettings.getInstance();

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("theme_id", settings.getThemeId()));
		params.add(new BasicNameValuePair("unit", unitId));

		RequestFactory.ApiRequest r = RequestFactory.create(type, params);
		NetworkTask t = new NetworkTask(r);
		NetworkManager.getInstance().enqueue(t);
	}
}
