package com.greedygame.android.network.requests;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.greedygame.android.constants.RequestConstants;
import com.greedygame.android.helper.CampaignManager;
import com.greedygame.android.network.RequestParams;
import com.greedygame.android.sql.DeathStarResponseListener;
import com.greedygame.android.sql.DungeonMaster;
import com.greedygame.android.sql.EventObject;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends a batch of stored events in one POST. On success, those event ids are marked synced and
 * dequeued.
 */
public class DeathStarRequest extends NetworkRequest {
	private String mUrl;
	private DeathStarResponseListener mDeathStarResponseListener;
	private List<EventObject> mEventObjects;
	private List<Integer> mEventIDs;
	private long lastSynced;

	public DeathStarRequest(final List<EventObject> eventObjects) {
		mEventObjects = new ArrayList<>();
		mEventIDs = new ArrayList<>();
		// Null entries are skipped, and ids are collected in the same order as the events. The
		// list itself must not be null.
		for (final EventObject eventObject : eventObjects) {
			if (eventObject != null) {
				mEventObjects.add(eventObject);
				mEventIDs.add(eventObject.getId());
			}
		}

		mUrl = RequestConstants.API.DEATHSTAR.getURL();

		// lastSynced becomes the creation time of the last event in the list. It stays 0 when no
		// non-null events were given.
		if (mEventObjects.size() > 0) {
			lastSynced = mEventObjects.get(mEventObjects.size() - 1).getCreated();
		}
	}

	/**
	 * To connect a specific URL rather. Helps in custom choice of end points.
	 * @param url url for the endpoint to connect to for syncing deathstars
	 */
	public void setSynUrl(final String url) {
		mUrl = url;
	}

	/**
	 * DeathStar request to trap the response of the server
	 * and call the response listeners.
	 *
	 * Use the return values of this listener as a way to confirm the
	 * sync by passing in the response listener for the global class.
	 * @param deathStarResponseListener the response listeners for the server
	 */
	public void setResponseListener(final DeathStarResponseListener deathStarResponseListener) {
		mDeathStarResponseListener = deathStarResponseListener;
	}

	@Override
	public int getRequestMethod() {
		return Request.Method.POST;
	}

	@Override
	public String getURL() {
		return mUrl;
	}

	@Override
	public void modifyPOSTParams(final RequestParams params) {
		try {
			final JSONArray jsonArray = new JSONArray();
			for (final EventObject eventObject : mEventObjects) {
				JSONObject jsonObject = eventObject.getJSONObject();
				// Every entry carries the same batch size, the count of non-null events. For three
				// events, each object gets "batchsize": 3.
				jsonObject.put("batchsize", mEventIDs.size());
				jsonArray.put(jsonObject);
			}
			params.set("deathstar", jsonArray.toString());
		} catch (JSONException e) {
			// If building the JSON fails, "deathstar" is never set and the request goes out
			// without it.
			e.printStackTrace();
		}
	}

	@Override
	public void onSuccess(final String response) {
		final long currentTime = System.currentTimeMillis();
		// Events are dequeued by the ids collected at construction before the listener hears about
		// success.
		DungeonMaster.getInstance().updateSyncedAndDequeue(mEventIDs, currentTime);
		if (mDeathStarResponseListener != null) mDeathStarResponseListener.onSuccess(lastSynced);
	}

	@Override
	public void onError(final VolleyError error) {
		if (mDeathStarResponseListener != null) mDeathStarResponseListener.onError();
	}

	@Override
	public boolean shouldAddToDB() {
		return false;
	}

	@Override
	public Request.Priority getRequestPriority() {
		return Request.Priority.LOW;
	}

	@Override
	public String getEventName() {
		return RequestConstants.EventType.DEATHSTAR.toString();
	}

	@Override
	public int getOffline() {
		return CampaignManager.getInstance().getOfflineThemeActive() ? 1 : 0;
	}

}
