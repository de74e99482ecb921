/*
 * Routes each broadcast by its action. An install-referrer intent becomes an INSTALL_REFERRER
 * request that carries the referrer's query parameters and the package name, and the decoded
 * referrer is passed to the static observable's observers. A connectivity change resumes or pauses
 * NetworkManager's requests. Any exception raised while handling is logged and swallowed, so the
 * receiver never crashes the process.
 */
package com.greedygame.android;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.State;
import android.net.Uri;

import com.greedygame.android.core.LogHelper;
import com.greedygame.android.requests.RequestFactory;
import com.greedygame.android.network.NetworkManager;
import com.greedygame.android.tasks.NetworkTask;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Set;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/*
 * Handles install referrer broadcasts and pauses or resumes queued
 * network requests on connectivity changes.
 */
@SuppressLint("NewApi")
public class GreedyRefReceiver extends BroadcastReceiver {
	/**
	 * Static and shared by all receiver instances, and no observers are added to it in this class.
	 */
	private final static ReferrerObservable observer = new ReferrerObservable();

	@Override
	public void onReceive(Context context, Intent intent) {
		LogHelper.debug("get onReceive");
		android.util.Log.d("GreedyGame", "get onReceive");
		if (intent != null)
			try {
				String action = intent.getAction();
				if (action.equals("com.android.vending.INSTALL_REFERRER"))
					handleReferrer(context, intent);
				else if (action
						.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
					if (intent.getExtras() != null) {
						// check state
						NetworkInfo netInfo = (NetworkInfo) intent.getExtras()
								.get(ConnectivityManager.EXTRA_NETWORK_INFO);
						// A disconnected network info alone does not pause the queue: pausing
						// needs EXTRA_NO_CONNECTIVITY true, so losing one network while another
						// stays up leaves requests running.
						if (netInfo != null
								&& netInfo.getState() == State.CONNECTED)
							NetworkManager.getInstance().resumeRequests();
						else {
							boolean noConnectivity = intent.getBooleanExtra(
									ConnectivityManager.EXTRA_NO_CONNECTIVITY,
									Boolean.FALSE);
							if (noConnectivity)
								NetworkManager.getInstance().pauseRequests();
						}
					}
				}
			} catch (Exception e) {
				LogHelper.error(e.toString(), e);
			}
	}

	private void handleReferrer(Context context, Intent intent)
			throws UnsupportedEncodingException {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		String referrer = intent.getStringExtra("referrer");
		if (referrer != null) {
			// The referrer arrives percent-encoded, so "a%3D1%26b%3D2" decodes to "a=1&b=2" and
			// yields two parameters.
			String r = URLDecoder.decode(referrer, "UTF-8");
			if (r != null) {
				LogHelper.debug("ref " + r);
				// The referrer is a query string; a dummy base URL lets Uri parse it
				Uri uri = Uri.parse("http://referrer.example/?" + r);
				// The names are distinct and getQueryParameter returns the first value, so a key
				// that repeats sends only its first value.
				Set<String> names = uri.getQueryParameterNames();
				for (String key : names) {
					String val = uri.getQueryParameter(key);
					params.add(new BasicNameValuePair(key, val));
					LogHelper.debug("Key= " + key + ", value= " + val);
				}
			}
			// package_name is added even when the referrer has no parameters.
			params.add(new BasicNameValuePair("package_name", context
					.getPackageName()));

			RequestFactory.ApiRequest req = RequestFactory.create(
					"INSTALL_REFERRER", params);
			NetworkTask task = new NetworkTask(req);
			// The request goes ahead of the tasks already queued rather than behind them.
			NetworkManager.getInstance().enqueueFirst(task);
			observer.notifyObservers(r);
		}
	}

	// Always reports a change so every notifyObservers call reaches the observers
	protected static class ReferrerObservable extends Observable {
		@Override
		public boolean hasChanged() {
			return true;
		}
	}
}
