/*
 * Beacon that, after each completed period, sends one request to each of its URLs, carrying a JSON
 * summary of its configuration and run state. On expiry it records the time and enqueues itself
 * with DungeonMaster. The DungeonInterface getters then supply that event's name, theme extras,
 * time and offline flag.
 */
package com.greedygame.android.beacons;

import android.text.TextUtils;

import com.greedygame.android.agent.GreedyGameAgent;
import com.greedygame.android.constants.RequestConstants;
import com.greedygame.android.helper.CampaignManager;
import com.greedygame.android.logger.Logger;
import com.greedygame.android.network.requests.BeaconRequest;
import com.greedygame.android.sql.DungeonMaster;
import com.greedygame.android.utilities.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Beacon that reports to its URLs after each completed tick period
 * and queues an expiry event once it expires.
 */
class SessionBeacon extends BaseBeacon {
	private Logger mLogger = Logger.getLogger();
	/**
	 * Epoch ms of the expiry; stays 0 until onExpiry runs.
	 */
	private long mExpiryEventTime;

	public SessionBeacon(JSONObject beaconJSON) {
		super(beaconJSON);
	}

	@Override
	public void onComplete(){
		// The same extras object is passed to the request for every URL.
		JSONObject JsonObject = new JSONObject();
		try{
			JsonObject.put("repeat_count", getRunCount());
			JsonObject.put("start_time", getStartTime());
			JsonObject.put("tick", getTickTime());
			JsonObject.put("check_tick", getCheckInterval());
			JsonObject.put("url", getAllUrl());
			JsonObject.put("bid", Integer.toString(getBeaconID()));
			JsonObject.put("btype", getClass().getSimpleName());
			JsonObject.put("session_end", System.currentTimeMillis());
			JsonObject.put("activity", GreedyGameAgent.getInstance().getActivityName());
			
			if(!TextUtils.isEmpty(getEcho())) {
				JsonObject.put("echo", getEcho());
			}
			JsonObject.put("verbosity", getVerbosity());
			JsonObject.put("use_header", getUseHeader());
			JsonObject.put("theme_id", CampaignManager.getInstance().getActiveTheme());

			// One BeaconRequest per URL, each with identical extras, header setting and params,
			// differing only in the target URL.
			for(int pos = 0; pos < getUrlCount(); pos++){
				BeaconRequest beaconRequest = new BeaconRequest();
				beaconRequest.updateExtras(JsonObject);
				beaconRequest.setUseHeader(getUseHeader());
				beaconRequest.updateSpecificParams(getParamsArray());
				beaconRequest.updateURL(getUrl(pos));
				beaconRequest.submit();
				mLogger.i("[2.2.0] SessionBeacon time period complete: runCount " + getRunCount() + " and ID : "+ getBeaconID());
			}
		}
		catch (JSONException ex){
			mLogger.e("[2.2.0] Error in SessionBeacon JSON Creation ", ex);
		}
	}

	@Override
	public void onPause(long time, int runCount){
		mLogger.d("[2.2.1] Beacon "+ getBeaconID() + " has run " + runCount + " times and shall last for " + time);
	}
	
	@Override
	public void onExpiry() {
		// Recorded before enqueueing, so getEventTime returns the moment of expiry.
		mExpiryEventTime = System.currentTimeMillis();
		mLogger.i("[2.2.2] Adding deathstar event DB BEACON Expired");
		DungeonMaster.getInstance().enqueue(this);

	}

	@Override
	public String getEventName() {
		return RequestConstants.EventType.BEACON_EXPIRED_EVENT.toString();
	}

	@Override
	public String getExtras() {
		JSONObject eventObj = new JSONObject();
		String theme = CampaignManager.getInstance().getActiveThemeID();
		// theme_id is added only when an active theme ID exists; otherwise the extras are an empty
		// JSON object "{}".
		if(!StringUtils.isNullOrEmpty(theme)){
			try {
				eventObj.put("theme_id", theme);
			} catch (JSONException e) {
				mLogger.e("[2.2.3] JSONEx while adding theme_id to extras",e);
			}
		}
		return eventObj.toString();
	}

	@Override
	public long getEventTime() {
		return mExpiryEventTime;
	}

	@Override
	public int getOffline() {
		return 0;
	}
}
