/*
 * Fetches the float ad JSON for one unit by POST, then makes sure the creative file for that unit
 * exists locally before reporting through OnTaskDone. onSuccess parses the response and finishes
 * at once when there is no creative or checksum. Otherwise it computes the local path and stores
 * it in the JSON as "localpath". If the saved file's checksum matches, the job is done. If not, a
 * DownloadRequest is queued at IMMEDIATE priority and its bytes reach handleResponse, which writes
 * the file and then signals done. jsonObj and mLocalPath are set in onSuccess and read in
 * handleResponse, so handleResponse depends on onSuccess having run first. Failures of either
 * request end in onError.
 */
package com.greedygame.android.network.requests;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.greedygame.android.constants.RequestConstants;
import com.greedygame.android.helper.CampaignManager;
import com.greedygame.android.logger.Logger;
import com.greedygame.android.network.RequestParams;
import com.greedygame.android.network.VolleyMan;
import com.greedygame.android.utilities.FileUtils;
import com.greedygame.android.utilities.NetworkUtilities;
import com.greedygame.android.utilities.StringUtils;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class FloatAdRequest extends NetworkRequest {

	private String mUnitId;
	OnTaskDone onTaskDoneListener;
	Logger mLogger;

	private Response.ErrorListener mErrorListener;
	private Response.Listener<byte[]> mDownloadListener;
	private JSONObject jsonObj;
	private String mLocalPath;

	public FloatAdRequest(String unitId, OnTaskDone onTaskDoneListener) {
		mUnitId = unitId;
		this.onTaskDoneListener = onTaskDoneListener;
		mLogger = Logger.getLogger();

		// A failed creative download is reported to the task listener in the same way as a failed
		// float request.
		mErrorListener = new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				FloatAdRequest.this.onTaskDoneListener.onError();
				mLogger.d("[9.5.1]  FloatAd Job ERROR");
			}
		};

		mDownloadListener = new Response.Listener<byte[]>() {
			@Override
			public void onResponse(final byte[] bytes) {
				handleResponse(bytes);
			}
		};
	}

	/**
	 * Called with the downloaded creative; saves it to the local path
	 * and signals that the job is done.
	 *
	 * @param bytes Array of byte received from the server
	 */
	final void handleResponse(final byte[] bytes) {
		try {
			// onDone receives the JSON that already carries "localpath". If the write throws,
			// onError is called and onDone is not.
			FileUtils.download(bytes, mLocalPath);
			onTaskDoneListener.onDone(mUnitId, jsonObj.toString());
		} catch (IOException e) {
			// On a write failure, onError is called.
			mLogger.e("[9.5.2] IOException in handleDownloadResponse : ", e);
			onTaskDoneListener.onError();
		}
	}

	@Override
	public void onSuccess(final String response) {
		final String creativeUrl;
		final String checksum;
		try {
			jsonObj = new JSONObject(response);
			creativeUrl = jsonObj.optString("creative");
			checksum = jsonObj.optString("checksum");
			// optString returns "" for a missing key, so lacking either the creative or the
			// checksum counts as having no creative. The JSON is still delivered.
			if (StringUtils.isNullOrEmpty(creativeUrl) ||
					StringUtils.isNullOrEmpty(checksum)) {
				onTaskDoneListener.onDone(mUnitId, jsonObj.toString());
				mLogger.d("[9.5.3] FloatAdJob with no creatives completed" + mUnitId);
				return;
			}
			// The unit id plus a dot and the extension names the file. For example, unit "u1" with
			// an extension of "png" asks for the local path of "u1.png".
			final String extension = "." + FileUtils.getExtension(creativeUrl);
			mLocalPath = CampaignManager.getInstance().getUnitLocalPath(mUnitId + extension);
			jsonObj.put("localpath", mLocalPath);
		} catch (JSONException e) {
			// An unparsable response, or a failure to add "localpath", ends the job through onDone
			// with two nulls rather than through onError.
			onTaskDoneListener.onDone(null, null);
			mLogger.i("[9.5.4] Empty floatAdJob from response, incrementing download count "
					+ e.toString());
			return;
		}
		String localChecksum = FileUtils.getChecksum(mLocalPath);
		mLogger.i("[9.5.5] localChecksum = " + localChecksum + ", checksum = " + checksum);
		// An empty local checksum, such as when no file is stored yet, always forces a download.
		// The comparison is an exact, case-sensitive string match.
		if (!StringUtils.isNullOrEmpty(localChecksum)
				&& checksum.equals(localChecksum)) {
			mLogger.i("[9.5.7] Creative for Float Already Downloaded");
			mLogger.d("[9.5.8] floatAdJob completed with: bannerContentID " + mUnitId);
			onTaskDoneListener.onDone(mUnitId, jsonObj.toString());
			mLogger.d("[9.5.9] FloatAdJob completed");
		} else {
			mLogger.i("[9.5.6] Creative for Float not found : Downloading");
			// The download carries the default headers and goes through the shared Volley queue,
			// and its result comes back through the two listeners set up in the constructor.
			final DownloadRequest downloadRequest = new DownloadRequest(creativeUrl, mErrorListener);
			downloadRequest.onDownload(mDownloadListener);
			downloadRequest.setPriority(Request.Priority.IMMEDIATE);
			NetworkUtilities.setDefaultHeaders(downloadRequest.headers());
			VolleyMan.getInstance().addToRequestQueue(downloadRequest);
		}
	}

	@Override
	public void onError(final VolleyError error) {
		// A null unit id only skips the log line; the listener is told of the failure either way.
		if (mUnitId != null) {
			mLogger.d("[9.5.10] FloatAdRequest Network Error with ID " + mUnitId);
		}
		onTaskDoneListener.onError();
	}

	@Override
	public String getURL() {
		// Builds the URL as the FLOAT base followed by "/" + incoming theme + "/" + unit id, for
		// example base/t7/u1 for theme t7 and unit u1.
		return String.format(RequestConstants.API.FLOAT.getURL() + "/%s/%s",
				CampaignManager.getInstance().getIncomingTheme(),
				mUnitId);
	}

	@Override
	public void modifyPOSTParams(final RequestParams params) {
		// Sends the device params from NetworkUtilities plus the event timestamp.
		params.set("d", NetworkUtilities.getParams("d"));
		params.set("ct", NetworkUtilities.getParams("ct"));
		params.set("ai5", NetworkUtilities.getParams("ai5"));
		params.set("ll", NetworkUtilities.getParams("ll"));
		params.set("lla", NetworkUtilities.getParams("lla"));
		params.set("ts", String.valueOf(getEventTime()));
	}

	@Override
	public int getRequestMethod() {
		return Request.Method.POST;
	}

	@Override
	public String getEventName() {
		return RequestConstants.EventType.FLOAT.toString();
	}

	@Override
	public int getOffline() {
		return CampaignManager.getInstance().getOfflineThemeActive() ? 1 : 0;
	}

	@Override
	public boolean shouldAddToDB() {
		return false;
	}

	/**
	 * Used to signal that the job is done.
	 */
	public interface OnTaskDone {

		/**
		 * Called when the float job is finished, with the unit id and its JSON,
		 * or with nulls if the response could not be parsed.
		 */
		void onDone(String bannerUnitID, String bannerJSON);

		/**
		 * Called when the network request for the float or its creative failed.
		 */
		void onError();
	}
}
