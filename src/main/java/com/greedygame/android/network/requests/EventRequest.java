package com.greedygame.android.network.requests;

import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.greedygame.android.agent.GreedyGameAgent;
import com.greedygame.android.constants.RequestConstants;
import com.greedygame.android.helper.CampaignManager;
import com.greedygame.android.logger.Logger;
import com.greedygame.android.network.RequestParams;
import com.greedygame.android.utilities.StringUtils;

import java.util.HashMap;

/**
 * POSTs a standard event to the fixed events URL. Extra params can be attached for this one
 * request.
 */
public class EventRequest extends NetworkRequest {

	private RequestConstants.EventType mEventType;
	private RequestParams mRequestParams;
	private String mUnitID;
	private String mPayloadEvent;

	/**
	 * Called when you want to make a standard GG event.
	 *
	 * @param eventType Type of the event the request is needed for.
	 */
	public EventRequest(RequestConstants.EventType eventType) {
		// Must not be null, because getEventName and modifyPOSTParams call toString on it.
		mEventType = eventType;
	}

	/**
	 * Use this only if you intend to append more parameters specific to that particular request.
	 *
	 * @param requestParams set of ready made request parameters for clubbing.
	 */
	public void addRequestParams(RequestParams requestParams) {
		// Replaces any params set earlier instead of merging with them.
		mRequestParams = requestParams;
	}

	/**
	 * Called if you want to set up the unitID for the request.
	 *
	 * @param unitID id of the unit on which the action was performed
	 */
	public void setUnitID(String unitID) {
		mUnitID = unitID;
	}

	/**
	 * Sets a payload event
	 *
	 * @param payloadEvent custom payload event
	 */
	public void setPayloadEvent(String payloadEvent) {
		mPayloadEvent = payloadEvent;

	}

	@Override
	public void onSuccess(final String response) {
		Logger.getLogger().i("[9.4.1] Event sync successful");
	}

	@Override
	public void onError(final VolleyError error) {
		Logger.getLogger().e("[9.4.2] Error response for EventRequest " + error.toString());
	}

	@Override
	public String getURL() {
		// Always the events URL; this class has no way to override it.
		return RequestConstants.API.EVENTS.getURL();
	}

	@Override
	public int getRequestMethod() {
		return Request.Method.POST;
	}

	@Override
	public String getEventName() {
		return mEventType.toString();
	}

	@Override
	public int getOffline() {
		return CampaignManager.getInstance().getOfflineThemeActive() ? 1 : 0;
	}

	@Override
	public void modifyPOSTParams(RequestParams params) {
		params.set("ts", String.valueOf(getEventTime()));
		params.set("theme_id", CampaignManager.getInstance().getActiveTheme());
		params.set("event", mEventType.toString());
		// Unit id and payload are added only when non-null and non-empty.
		if (!TextUtils.isEmpty(mUnitID))
			params.set("unit_id", mUnitID);
		if (!StringUtils.isNullOrEmpty(mPayloadEvent))
			params.set("payload", mPayloadEvent);
		params.set("activity", GreedyGameAgent.getInstance().getActivityName());
		// Extra params are set after the standard fields. A key like "ts" or "event" is therefore
		// set a second time, last.
		if (mRequestParams != null) {
			HashMap<String, String> paramMap = mRequestParams.getParamMap();
			for (String key : paramMap.keySet()) {
				String value = paramMap.get(key);
				params.set(key, value);
			}
		}
	}
}
