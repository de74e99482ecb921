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

/**
 * POSTs an engagement event under a free-form name, to the events URL unless setUrl replaces it.
 */
public class EngagementRequest extends NetworkRequest {

	private String mUrl;
	private String eventName;
	private Logger logger;
	private String mPayloadEvent;
	private String mUnitID;

	/**
	 * Constructor for the class
	 *
	 * @param eventType type of event to be sent
	 */
	public EngagementRequest(RequestConstants.EventType eventType) {
		// The enum's string form becomes the event name.
		this(eventType.toString());
	}

	/**
	 * Constructor for the class
	 *
	 * @param eventName name of the self defined event
	 */
	public EngagementRequest(final String eventName) {
		logger = Logger.getLogger();
		this.eventName = eventName;
		mUrl = RequestConstants.API.EVENTS.getURL();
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

	/**
	 * Sets the url to be used instead of the default events url.
	 *
	 * @param url url to be set
	 */
	public void setUrl(String url) {
		// Replaces the events URL for this request only. getURL returns it as given.
		mUrl = url;
	}

	@Override
	public String getURL() {
		return mUrl;
	}

	@Override
	public void onSuccess(String response) {
		logger.i("[9.3.1] Engagement Request successful");
	}

	@Override
	public int getRequestMethod() {
		return Request.Method.POST;
	}

	@Override
	public void onError(VolleyError error) {
		logger.e("[9.3.2] Engagement Request had an error " + error.toString());
	}

	@Override
	public String getEventName() {
		return eventName;
	}

	@Override
	public int getOffline() {
		return CampaignManager.getInstance().getOfflineThemeActive() ? 1 : 0;
	}

	@Override
	public void modifyPOSTParams(RequestParams params) {
		// "ts" comes from getEventTime, and "theme_id" is the currently active theme.
		params.set("ts", String.valueOf(getEventTime()));
		params.set("theme_id", CampaignManager.getInstance().getActiveTheme());
		// Payload and unit id are added only when non-null and non-empty. Otherwise the keys are
		// left out.
		if (!StringUtils.isNullOrEmpty(mPayloadEvent))
			params.set("payload", mPayloadEvent);
		if (!TextUtils.isEmpty(mUnitID))
			params.set("unit_id", mUnitID);
		// "event" is always the name passed at construction.
		params.set("event", eventName);
		params.set("activity", GreedyGameAgent.getInstance().getActivityName());
	}
}
