/*
 * Fetches the initial configuration by GET from the INIT endpoint and spreads it across the SDK.
 * The constructor gathers the query params once, and both getURL and modifyParams draw on that one
 * set. onSuccess parses the reply, requires a theme id, and then passes the random id, the theme
 * with its expiry, priority and offline flag, the beacon list and the deathstar settings to their
 * managers. Only after that does it tell the listener. The request runs at HIGH priority, is
 * stored to the database, and allows a retry limit of 3.
 */
package com.greedygame.android.network.requests;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.greedygame.android.agent.GreedyGameAgent;
import com.greedygame.android.agent.InitListener;
import com.greedygame.android.beacons.BeaconManager;
import com.greedygame.android.constants.RequestConstants;
import com.greedygame.android.helper.CampaignManager;
import com.greedygame.android.logger.Logger;
import com.greedygame.android.network.RequestParams;
import com.greedygame.android.sql.DeathStarManager;
import com.greedygame.android.utilities.NetworkUtilities;
import com.greedygame.android.utilities.StringUtils;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class InitRequest extends NetworkRequest {

	private transient Logger logger;

	private RequestParams urlGETParams;
	private InitListener mApiListener;

	public InitRequest(InitListener listener) {
		mApiListener = listener;
		logger = Logger.getLogger();
		urlGETParams = new RequestParams();

		// Values are read when the object is built, not when it is sent, so "ts" and the device
		// params reflect construction time.
		urlGETParams.set("ll", NetworkUtilities.getParams("ll"));
		urlGETParams.set("lla", NetworkUtilities.getParams("lla"));
		urlGETParams.set("os", NetworkUtilities.getParams("os"));
		urlGETParams.set("beacon_version", NetworkUtilities.getParams("beacon_version"));
		urlGETParams.set("ds_version", NetworkUtilities.getParams("ds_version"));
		urlGETParams.set("model", NetworkUtilities.getParams("model"));
		urlGETParams.set("carrier", NetworkUtilities.getParams("carrier"));
		urlGETParams.set("netn", NetworkUtilities.getParams("netn"));
		urlGETParams.set("ct", NetworkUtilities.getParams("ct"));
		urlGETParams.set("cr", NetworkUtilities.getParams("cr"));
		urlGETParams.set("bundle", NetworkUtilities.getParams("bundle"));
		urlGETParams.set("mcc", NetworkUtilities.getParams("mcc"));
		urlGETParams.set("d", NetworkUtilities.getParams("d"));

		urlGETParams.set("ts", Long.toString(getEventTime()));
	}

	@Override
	public void onSuccess(final String response) {
		// If offline theme is active, nothing is updated
		if (CampaignManager.getInstance().getOfflineThemeActive()) {
			return;
		}
		JSONObject apiJSONObject;
		try {
			// A body that is not a JSON object is reported as an error before any state is
			// changed.
			apiJSONObject = new JSONObject(response);
		} catch (JSONException e) {
			logger.e("[9.6.1] Error in forming json out of server's response");
			mApiListener.onError();
			return;
		}

		String theme = apiJSONObject.optString("theme_id");
		// Without a theme id nothing is applied, including the random id, and the listener gets
		// onError.
		if (StringUtils.isNullOrEmpty(theme)) {
			logger.i("[9.6.2] No theme id assigned");
			mApiListener.onError();
			return;
		}

		GreedyGameAgent.getInstance().setRandomId(apiJSONObject.optString("random"));
		// Each missing field falls back to a default: an expiry of the current time plus
		// 7889238000 ms, priority 0, and not offline.
		long expiry = apiJSONObject.optLong("expiry", System.currentTimeMillis() + 7889238000L);
		int priority = apiJSONObject.optInt("priority", 0);
		boolean isOffline = apiJSONObject.optBoolean("is_offline", false);
		CampaignManager.getInstance().incomingThemeFromServer(theme, expiry, priority, isOffline);

		// beacons fetcher
		BeaconManager.getInstance().setValues(apiJSONObject.optJSONArray("beacons"));
		//deathstar

		JSONObject eventObject = apiJSONObject.optJSONObject("events");
		// optJSONObject yields null when "deathstar" is absent, and that null is passed on to
		// DeathStarManager.
		if (eventObject != null) {
			DeathStarManager.getInstance().setValues(eventObject.optJSONObject("deathstar"));
		} else {
			logger.i("[9.6.3] No events defined in json response");
		}

		// Reached whether or not the "events" object was present.
		mApiListener.onSuccess();
	}

	@Override
	public void onError(VolleyError error) {
		logger.d("[9.6.5] Init job has given up hope. -_-");
		mApiListener.onError();
	}

	@Override
	public String getURL() {
		// If encoding the query fails, null is returned as the URL.
		String finalUrl = null;
		try {
			finalUrl = RequestConstants.API.INIT.getURL() + "?" + urlGETParams.urlGETFormat();
			logger.i("[9.6.6] INIT get request. Request URL: " + finalUrl);
		} catch (UnsupportedEncodingException e) {
			logger.e("[9.6.6] Could not decode url for INIT get request. Request will fail.");
		}
		return finalUrl;
	}

	@Override
	public void modifyParams(RequestParams params) {
		// Hands the same constructor-built map to the base request's params, so they match the
		// query string in getURL.
		params.setParamsMap(urlGETParams.getParamMap());
	}

	@Override
	public int getRequestMethod() {
		return Request.Method.GET;
	}

	@Override
	public Request.Priority getRequestPriority() {
		// Init runs at HIGH priority, whereas the deathstar sync asks for LOW.
		return Request.Priority.HIGH;
	}

	@Override
	public String getEventName() {
		return RequestConstants.EventType.GGINIT.toString();
	}

	@Override
	public int getOffline() {
		return CampaignManager.getInstance().getOfflineThemeActive() ? 1 : 0;
	}

	@Override
	public int getMaxRetry() {
		// Init alone among these requests overrides the retry limit, setting it to 3.
		return 3;
	}

	@Override
	public boolean shouldAddToDB() {
		return true;
	}

}
