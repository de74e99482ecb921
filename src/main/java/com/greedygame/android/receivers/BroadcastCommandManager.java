/*
 * Handles command intents sent between apps and answers each accepted one with an acknowledgement
 * broadcast to the sender's package. processAction filters by target package and builds the ack
 * from the incoming id and command. One switch case then reads or changes shared preferences, the
 * agent's debug-campaign flag or the logger's file settings, and adds its result to the ack. The
 * instance, preference helper and logger are static fields set on the first getInstance() call.
 */
package com.greedygame.android.receivers;

import android.content.Intent;
import android.text.TextUtils;

import com.greedygame.android.agent.GreedyGameAgent;
import com.greedygame.android.constants.SDKConstants;
import com.greedygame.android.helper.SharedPrefHelper;
import com.greedygame.android.logger.Logger;
import com.greedygame.android.utilities.FileUtils;

public class BroadcastCommandManager {

  private static BroadcastCommandManager mCommandManager;

  private static SharedPrefHelper mPrefHelper;
  private static Logger logger;

  private BroadcastCommandManager() {
    logger = Logger.getLogger();
  }

  public static BroadcastCommandManager getInstance() {
    if (mCommandManager == null) {
      mPrefHelper = SharedPrefHelper.getSharedPrefHelper();
      mCommandManager = new BroadcastCommandManager();
    }
    return mCommandManager;
  }

  private void setApiPath(String path) {
    mPrefHelper.add("api_path", path);
  }

  private String getApiPath() {
    // Returns the stored base, or the built-in default when none has been set.
    return mPrefHelper.getPrefs("api_path", "http://api.adnetwork.example/v1.5");
  }

  public void processAction(Intent commandIntent) {

    // A missing cmd extra throws NullPointerException at the check below.
    String action = commandIntent.getStringExtra("cmd");

    // Discovery is answered whatever the target; any other command needs its to extra to match
    // this package, ignoring case, or it returns with no ack.
    if (!action.equalsIgnoreCase("discovery") && !SDKConstants.getInstance()
        .getPackageName()
        .equalsIgnoreCase(commandIntent.getStringExtra("to"))) {
      logger.i("Command Not equal returning "
          + SDKConstants.getInstance().getPackageName()
          + " and "
          + commandIntent.getStringExtra("to"));
      return;
    }
    // The ack echoes the request's id and cmd and is addressed back to its from package.
    Intent ackIntent = new Intent();
    ackIntent.putExtra("cmd", "ack");
    ackIntent.putExtra("from", SDKConstants.getInstance().getPackageName());
    ackIntent.putExtra("to", commandIntent.getStringExtra("from"));
    ackIntent.putExtra("requestcmd", commandIntent.getStringExtra("cmd"));
    ackIntent.putExtra("sdkv", "8.1.7");
    ackIntent.putExtra("id", commandIntent.getStringExtra("id"));

    logger.i("Before switch");

    // Matching here is exact and case-sensitive, so an unknown command, or one that passed the
    // filter with other casing, lands in default and is still acknowledged without a result.
    switch (action) {
      case "set_api_base":
        String endPoint = commandIntent.getStringExtra("value");
        setApiPath(endPoint);
        ackIntent.putExtra("success", true);
        logger.i("[10.0.1] API base changed");

        break;

      case "get_api_base":
        String path = getApiPath();
        ackIntent.putExtra("value", path);
        logger.i("[10.0.1] API base sent ");
        break;

      case "get_sdkv":
        ackIntent.putExtra("value", "8.1.7");
        logger.i("[10.0.1] SDK version sent");
        break;

      case "app_status":
        // logstatus reports log_enabled, the file-logging flag set by startLogging and
        // stopLogging.
        boolean sdkStatus = mPrefHelper.getPrefs("log_enabled", false);
        ackIntent.putExtra("logstatus", sdkStatus);
        ackIntent.putExtra("debug_status", GreedyGameAgent.getInstance().isDebugCampaign);
        logger.i("[10.0.1] App status reported");
        break;

      case "discovery":
        logger.i("[10.0.1] Discovery response sent");
        break;

      case "set_debug":

        String debugStatus = commandIntent.getStringExtra("value");
        // Any value other than on, ignoring case, turns debug off; a missing value throws
        // NullPointerException.
        if (debugStatus.equalsIgnoreCase("on")) {
          GreedyGameAgent.getInstance().isDebugCampaign = true;
        } else {
          GreedyGameAgent.getInstance().isDebugCampaign = false;
        }
        ackIntent.putExtra("success", true);
        logger.i("[10.0.1] Setting debug status : " + GreedyGameAgent.getInstance().isDebugCampaign);

        break;

      case "get_debug":
        ackIntent.putExtra("value", GreedyGameAgent.getInstance().isDebugCampaign);
        logger.i("[10.0.1] Debug status reported");
        break;

      case "log":

        String mode = commandIntent.getStringExtra("value");

        // Values other than on or off change nothing and send an ack without a success extra.
        if (mode.equalsIgnoreCase("off")) {
          mPrefHelper.add("is_debug_logging", false);
          logger.setDebugLog(false);
          boolean status = stopLogging();
          ackIntent.putExtra("success", status);
          logger.i("[10.0.1] GG logger log turned OFF");
        } else if(mode.equalsIgnoreCase("on")){

          mPrefHelper.add("is_debug_logging", true);
          logger.setDebugLog(true);

          String filePath = commandIntent.getStringExtra("path");
          String fileName = commandIntent.getStringExtra("filename");
          // The path is applied first because setLogFilePath also generates a file name; a given
          // filename then replaces it.
          if (!TextUtils.isEmpty(filePath)) {
            setLogFilePath(filePath);
          }
          if (!TextUtils.isEmpty(fileName)) {
            refreshLogFile(fileName);
          }
          boolean status = startLogging();
          ackIntent.putExtra("success", status);
          logger.i("[10.0.1] Internal logger log turned ON");
        }

        break;

      default:
        logger.i("switch default");
        break;
    }

    // setPackage limits delivery of the ack to the sender's package.
    ackIntent.setPackage(commandIntent.getStringExtra("from"));
    ackIntent.setAction("com.greedygame.broadcast");
    GreedyGameAgent.getAppContext().sendBroadcast(ackIntent);
    logger.i("[10.0.2] Sending acknowledgement broadcast for " + ackIntent.getStringExtra("requestcmd"));
  }

  /**
   * Returns closeLogFile's result only when file logging was on; when it is already off it returns
   * false and changes nothing.
   */
  private boolean stopLogging() {
    boolean result = false;
    if (mPrefHelper.getPrefs("log_enabled", false)) {
      logger.i("[10.1.1] Stopping logfile");
      mPrefHelper.add("log_enabled", false);
      logger.setFileWriteStatus(false);
      result = logger.closeLogFile();
    }
    return result;
  }

  private void setLogFilePath(String path) {
    logger.i("[10.2.1] File path changed "+path);
    mPrefHelper.add("log_path", path);
    logger.setFilePath(path);

    String generatedFileName = FileUtils.getNewLogFile();
    mPrefHelper.add("log_filename", generatedFileName);
    logger.refreshLogFile(generatedFileName);

  }

  /**
   * An empty name gets a freshly generated one; either way the name is stored and handed to the
   * logger.
   */
  private void refreshLogFile(String fileName) {
    if (TextUtils.isEmpty(fileName)) {
      String generatedFileName = FileUtils.getNewLogFile();
      mPrefHelper.add("log_filename", generatedFileName);
      logger.refreshLogFile(generatedFileName);
    } else {
      mPrefHelper.add("log_filename", fileName);
      logger.refreshLogFile(fileName);
    }
  }

  /**
   * Returns true only when it turns file logging on; if log_enabled is already set it returns
   * false and does not restart the logger.
   */
  private boolean startLogging() {

    boolean result = true;
    if (!mPrefHelper.getPrefs("log_enabled", false)) {
      mPrefHelper.add("log_enabled", true);
      logger.setFileWriteStatus(true);
      logger.startLogging();
      logger.i("[10.3.1] Starting logfile");
    } else {
      result = false;
    }
    return result;
  }
}
