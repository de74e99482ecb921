/*
 * Base for requests that are built, queued through Volley and, by default, recorded in a local
 * store until they finish. submit() asks the subclass for a URL and wraps it in a PriorityRequest
 * with default headers. It then lets the subclass hooks adjust params and headers, records the
 * request through DungeonMaster and queues it. On success the listener below removes the stored
 * entry and calls onSuccess. On failure it resubmits the same PriorityRequest until getMaxRetry()
 * is reached, then calls onError.
 */
package com.greedygame.android.network.requests;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.greedygame.android.constants.RequestConstants;
import com.greedygame.android.logger.Logger;
import com.greedygame.android.network.RequestHeaders;
import com.greedygame.android.network.RequestParams;
import com.greedygame.android.network.VolleyMan;
import com.greedygame.android.sql.DungeonInterface;
import com.greedygame.android.sql.DungeonMaster;
import com.greedygame.android.utilities.NetworkUtilities;
import com.greedygame.android.utilities.StringUtils;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;

public abstract class NetworkRequest implements DungeonInterface, Serializable {

  private static final long serialVersionUID = 1416417011548091839L;
  Logger logger;

  /**
   * Id returned by DungeonMaster.enqueue; it stays 0 when shouldAddToDB() is false, and both
   * listeners pass it on either way.
   */
  long dbToken = 0;
  PriorityRequest mPriorityRequest;
  /**
   * Counts failures across resubmissions of the same request and is only set back to 0 in the
   * constructor.
   */
  int retryCount = 0;
  /**
   * Construction time in epoch milliseconds, reported by getEventTime().
   */
  private long timestamp;
  private boolean shouldAddToDB;

  public NetworkRequest() {
    logger = Logger.getLogger();
    dbToken = 0;
    retryCount = 0;
    timestamp = System.currentTimeMillis();
    shouldAddToDB = true;
  }

  public void submit() {

    String reportUrl = getURL();

    // A null or empty URL skips the whole request, so neither onSuccess nor onError will fire.
    if (!StringUtils.isNullOrEmpty(reportUrl)) {

      mPriorityRequest =
          new PriorityRequest(getRequestMethod(), reportUrl, mRequestSuccess, mErrorListener);

      //Set Default headers
      NetworkUtilities.setDefaultHeaders(mPriorityRequest.headers());

      // GET requests get the modifyParams hook and every other method gets modifyPOSTParams;
      // modifyHeaders runs after the defaults are set, so a subclass can replace them.
      if (getRequestMethod() == Request.Method.GET) {
        try {
          reportUrl += "?" + mPriorityRequest.params().urlGETFormat();
        } catch (UnsupportedEncodingException e) {
          logger.e("[9.6.1] Could not encode the URL", e);
        }
        modifyParams(mPriorityRequest.params());
      } else {
        modifyPOSTParams(mPriorityRequest.params());
      }
      modifyHeaders(mPriorityRequest.headers());

      mPriorityRequest.setPriority(getRequestPriority());

      logger.d("[9.6.2] URL : " + reportUrl);

      // The store happens before queueing, so dbToken is already set when either listener runs.
      if (shouldAddToDB()) {
        //Add into the DB and get the ID which is then used to manipulate it further
        dbToken = DungeonMaster.getInstance().enqueue(this);
      }

      VolleyMan.getInstance().addToRequestQueue(mPriorityRequest);
    } else {
      logger.d("[9.6.3] Network Request URL came out null or empty. Not running task. "
          + "Do not expect callbacks");
    }
  }

  public abstract String getURL();

  public abstract void onSuccess(String result);

  public abstract void onError(VolleyError result);

  private Response.Listener<String> mRequestSuccess = new Response.Listener<String>() {
    @Override
    public void onResponse(String response) {
      logger.d("[8.2] Network Request completed successfully");
      DungeonMaster.getInstance().updateSyncedAndDequeue(dbToken, System.currentTimeMillis());
      onSuccess(response);
    }
  };

  private Response.ErrorListener mErrorListener = new Response.ErrorListener() {
    @Override
    public void onErrorResponse(VolleyError error) {

      if (error.networkResponse != null) {
        String reportError = new String(error.networkResponse.data);
        logger.d("[8.2] URL Network Request had error. Current Retry count : "
            + retryCount + reportError);
      }

      // Increment the retry count
      retryCount++;

      // With the default limit of 10, failures 1 to 9 resubmit and update the stored try count,
      // and the tenth removes the stored entry and calls onError. PriorityRequest sets Volley's
      // own retries to 0, so these are the only retries.
      if (retryCount < getMaxRetry()) {
        VolleyMan.getInstance().addToRequestQueue(mPriorityRequest);
        DungeonMaster.getInstance().updateTries(dbToken);
      } else {
        DungeonMaster.getInstance().dequeue(dbToken);
        onError(error);
      }
    }
  };

  /**
   * Reads mPriorityRequest, so it needs submit() to have built it; the keys it drops are removed
   * from the same params object that request holds.
   */
  @Override public String getExtras() {

    if(getEventName().equals(RequestConstants.EventType.DEATHSTAR.toString())){
      mPriorityRequest.params().remove("event");
    }
    if(getEventName().equals(RequestConstants.EventType.BEACON_SESSION.toString())){
      mPriorityRequest.params().remove("theme_id");
    }

    return mPriorityRequest.params().toString();
  }

  @Override public long getEventTime() {
    return timestamp;
  }

  public void modifyParams(RequestParams params) {

  }

  public void modifyHeaders(RequestHeaders headers) {

  }

  public void modifyPOSTParams(RequestParams params) {

  }

  public int getRequestMethod() {
    return Request.Method.GET;
  }

  public Request.Priority getRequestPriority() {
    return Request.Priority.NORMAL;
  }

  public int getMaxRetry() {
    return 10;
  }

  public boolean shouldAddToDB(){return shouldAddToDB;}
}
