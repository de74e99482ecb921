/*
 * Downloads one unit's file and saves it at the local path CampaignManager gives for that unit,
 * reporting the outcome through onDone(boolean) on the given listener. The constructor builds both
 * listeners. submit() then builds the URL and queues a DownloadRequest at IMMEDIATE priority.
 * Volley's response either writes the bytes to disk or reports failure.
 */
package com.greedygame.android.network.requests;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.greedygame.android.agent.GreedyGameAgent;
import com.greedygame.android.helper.CampaignManager;
import com.greedygame.android.logger.Logger;
import com.greedygame.android.network.AdDownloader;
import com.greedygame.android.network.RequestParams;
import com.greedygame.android.network.VolleyMan;
import com.greedygame.android.utilities.FileUtils;
import com.greedygame.android.utilities.NetworkUtilities;
import com.greedygame.android.utilities.StringUtils;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

public class UnitDownloadRequest {

  Logger logger;
  private DownloadRequest downloadRequest;
  private Response.Listener<byte[]> reportSuccess;
  private Response.ErrorListener reportError;
  private final boolean isDownloadByPath;

  String unitId = null;
  /**
   * Must be non-null: every outcome in the listeners below calls onDone on it without a check.
   */
  AdDownloader.UDInterfaceJob unitDInterface = null;


  public UnitDownloadRequest(String unitIdUTF, boolean isSrcPath, AdDownloader.UDInterfaceJob listenerInterface) {
    unitId = unitIdUTF;
    unitDInterface = listenerInterface;
    isDownloadByPath = isSrcPath;
    init();
  }

  private void init() {
    logger = Logger.getLogger();

    reportSuccess = new Response.Listener<byte[]>() {
      @Override public void onResponse(byte[] fileData) {
        boolean isSaved = false;
        String filePath=CampaignManager.getInstance().getUnitLocalPath(unitId);

        // A write failure deletes the possibly partial file and reports false; otherwise onDone
        // gets whatever FileUtils.download returned.
        try {
          isSaved=FileUtils.download(fileData,filePath);
        } catch (IOException e) {
          FileUtils.delete( new File(filePath));
          logger.d("[9.7.1] IOException while downloading native unit :" +unitId);
          unitDInterface.onDone(false);
          return;
        }

        logger.d("[9.7.1] Unit DownloadRequest Success : unitid: " + unitId);
        unitDInterface.onDone(isSaved);
      }
    };

    reportError = new Response.ErrorListener() {
      @Override public void onErrorResponse(VolleyError error) {
        logger.d("[9.7.2] Unit DownloadRequest Error : unitid: " + unitId);
        unitDInterface.onDone(false);
      }
    };
  }

  public void submit() {
    String url = getURL();

    downloadRequest = new DownloadRequest(url, reportError);
    downloadRequest.onDownload(reportSuccess);
    downloadRequest.setPriority(Request.Priority.IMMEDIATE);
    NetworkUtilities.setDefaultHeaders(downloadRequest.headers());
    VolleyMan.getInstance().addToRequestQueue(downloadRequest);
  }

  public String getURL() {
    RequestParams params = new RequestParams();
    params.set("d", NetworkUtilities.getParams("d"));
    params.set("ct", NetworkUtilities.getParams("ct"));
    // Only source-path downloads add path=1 to the query.
    if (isDownloadByPath) {
      params.set("path", "1");
    }
    String paramString = null;
    String serviceUrl;

    // If encoding fails, paramString stays null and the URL is built without a query.
    try {
      paramString = params.urlGETFormat();
    } catch (UnsupportedEncodingException e) {
      logger.e("[9.7.3] UnsupportedEncException URL creation FloatAd ", e);
    }

    // Only spaces in the unit id are escaped; for theme t1 and unit id "big unit.png" this gives
    // delivery/t1/big%20unit.png, followed by ?query when there is one.
    serviceUrl = String.format("delivery/%s/%s", CampaignManager.getInstance().getIncomingTheme(),unitId.replace(" ", "%20"));

    if (!StringUtils.isNullOrEmpty(paramString)) {
      serviceUrl = serviceUrl + "?" + paramString;
    }

    // Full URL: fixed host and version, then the game id, then the service path.
    String baseUrl = "http://api.adnetwork.example/v1.5/" + GreedyGameAgent.getInstance().getGameID() + "/" + serviceUrl;
    return baseUrl;
  }

  public interface UnitDownloadListenerInterface {
    public void onDone(boolean success);
  }
}
