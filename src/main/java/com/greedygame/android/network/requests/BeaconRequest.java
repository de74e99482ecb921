/*
 * Builds a POST beacon report whose contents are steered by the "verbosity" number in the extras
 * JSON. Callers set the extras, the list of parameter names, the header flag and the URL before
 * the request is built. modifyPOSTParams and modifyHeaders then compare that verbosity with
 * BeaconConstants.Verbosity HIGH and LOW to decide what is sent. getExtras strips "theme_id" from
 * the same shared extras object. Success and failure are only logged.
 */
package com.greedygame.android.network.requests;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.greedygame.android.constants.BeaconConstants;
import com.greedygame.android.constants.RequestConstants;
import com.greedygame.android.helper.CampaignManager;
import com.greedygame.android.logger.Logger;
import com.greedygame.android.network.RequestHeaders;
import com.greedygame.android.network.RequestParams;
import com.greedygame.android.utilities.NetworkUtilities;

import org.json.JSONArray;
import org.json.JSONObject;

public class BeaconRequest extends NetworkRequest {
	private String mUrl;

	private boolean mUseHeader;
	private JSONObject mBeaconExtras;
	private JSONArray mSpecificParams;

	/**
	 * Default constructor which sets up all the values to default values.
	 */
	public BeaconRequest() {
		mUrl = RequestConstants.API.BEACON.getURL();
		mUseHeader = true;
		mBeaconExtras = new JSONObject();
		mSpecificParams = new JSONArray();
	}

	/**
	 * To update the extras JSONObject for the same object
	 * @param newExtras new extras object
	 */
	public void updateExtras(JSONObject newExtras) {
		// Stores the caller's object itself rather than a copy, so later changes the caller makes
		// to it still reach the params and headers.
		mBeaconExtras = newExtras;
	}

	/**
	 * Function to update the specific parameters other than the usual POST and
	 * Header params.
	 * @param newParams JSONArray of the all the specific parameters.
	 */
	public void updateSpecificParams(JSONArray newParams) {
		mSpecificParams = newParams;
	}

	/**
	 * Sets whether to use the header useful with verbosity.
	 * @param use true for using the header variables and vice versa
	 */
	public void setUseHeader(boolean use) {
		mUseHeader = use;
	}

	/**
	 * For updating the url when needed.
	 * @param url url to be set
	 */
	public void updateURL(String url) {
		mUrl = url;
	}

	@Override
	public String getURL() {
		return mUrl;
	}

	@Override
	public void onSuccess(final String response) {
		Logger.getLogger().i("[9.0.1] Beacon request Success " +  response);
	}

	@Override
	public void onError(final VolleyError error) {
		Logger.getLogger().e("[9.0.2] Beacon request Failure " + error);
	}

	@Override
	public int getRequestMethod() {
		return Request.Method.POST;
	}

	@Override
	public void modifyPOSTParams(final RequestParams params) {
		// optInt yields 0 when "verbosity" is missing or not a number, so that case is neither
		// HIGH nor LOW unless one of them has value 0.
		final int verbosity = mBeaconExtras.optInt("verbosity");
		final BeaconConstants.Verbosity high = BeaconConstants.Verbosity.HIGH;
		final int verbosityHigh = high.getValue();
		// HIGH sends the whole extras JSON as "beacons" and still adds the specific params. LOW
		// clears every param and returns before them. Any other value skips "beacons" but adds the
		// specific params.
		if (verbosity == verbosityHigh) {
			params.set("beacons", mBeaconExtras.toString());
		} else {
			final BeaconConstants.Verbosity low = BeaconConstants.Verbosity.LOW;
			final int verbosityLow = low.getValue();
			if (verbosity == verbosityLow) {
				params.removeAll();
				return;
			}
		}

		final int paramCount = mSpecificParams.length();
		// Each listed name becomes a param key. Known beacon keys take their value from extras,
		// with "" when absent. Other names are looked up through NetworkUtilities.getParams. For
		// example, ["bid","d"] sets bid to the value of extras "bid" and d to getParams("d").
		for (int i=0; paramCount > i; i++) {
			String param;
			switch (mSpecificParams.optString(i)) {
				case "btype":
					param = mBeaconExtras.optString("btype");
					break;
				case "bid":
					param = mBeaconExtras.optString("bid");
					break;
				case "echo":
					param = mBeaconExtras.optString("echo");
					break;
				case "tick":
					param = mBeaconExtras.optString("tick");
					break;
				case "start_time":
					param = mBeaconExtras.optString("start_time");
					break;
				case "verbosity":
					param = mBeaconExtras.optString("verbosity");
					break;
				case "activity":
					param = mBeaconExtras.optString("activity");
					break;
				case "check_tick":
					param = mBeaconExtras.optString("check_tick");
					break;
				case "repeat_count":
					param = mBeaconExtras.optString("repeat_count");
					break;
				case "url":
					param = mBeaconExtras.optString("url");
					break;
				default:
					param = NetworkUtilities.getParams(mSpecificParams.optString(i));
			}
			params.set(mSpecificParams.optString(i), param);
		}
	}

	@Override
	public void modifyHeaders(final RequestHeaders headers) {
		// With the header flag off, headers are cleared unless verbosity is HIGH. With it on, they
		// are cleared only when verbosity is LOW. For example, flag off with verbosity LOW clears
		// them, and flag on with verbosity HIGH keeps them.
		final int verbosity = mBeaconExtras.optInt("verbosity");
		if (!mUseHeader) {
			final BeaconConstants.Verbosity high = BeaconConstants.Verbosity.HIGH;
			final int verbosityHigh = high.getValue();
			if (verbosity != verbosityHigh) {
				headers.removeAll();
			}
		} else {
			final BeaconConstants.Verbosity low = BeaconConstants.Verbosity.LOW;
			final int verbosityLow = low.getValue();
			if (verbosity == verbosityLow) {
				headers.removeAll();
			}
		}
	}

	@Override
	public String getExtras() {
		// The removal changes the stored extras for good, so a later HIGH-verbosity "beacons"
		// param from this object also lacks "theme_id".
		mBeaconExtras.remove("theme_id");
		return mBeaconExtras.toString();
	}

	@Override
	public int getOffline() {
		// The offline flag is reported as 1 while the campaign's offline theme is active and as 0
		// otherwise.
		return (CampaignManager.getInstance().getOfflineThemeActive()) ? 1 : 0;
	}

	@Override
	public String getEventName() {
		return RequestConstants.EventType.BEACON_SESSION.toString();
	}

}
