/*
 * Downloads a batch of regular units and float units and reports their combined progress to one
 * DownloadListenerInterface. execute submits one request per item, each with its own
 * UDInterfaceJob or OnTaskDoneFloat callback. Every callback updates the shared counters and
 * compares them with the totals fixed in the constructor. When both counters reach their totals,
 * the listener gets onProgress(100) and then onDone. A failed unit ends the batch with onError and
 * a failed float ends it with onDone; either one clears the listener, so later callbacks are
 * ignored.
 */
package com.greedygame.android.network;

import android.annotation.SuppressLint;

import com.greedygame.android.agent.GreedyGameAgent;
import com.greedygame.android.helper.CampaignManager;
import com.greedygame.android.logger.Logger;
import com.greedygame.android.network.requests.FloatAdRequest;
import com.greedygame.android.network.requests.UnitDownloadRequest;
import com.greedygame.android.sql.DungeonMaster;

import java.io.File;
import java.util.ArrayList;

@SuppressLint("NewApi")
public class AdDownloader
{
    private boolean isDownloadByPath = true;
    private DownloadListenerInterface mDownloadListener = null;
    private Logger mLogger;
    /**
     * Counts of finished items, shared by all callbacks of this downloader. Progress and
     * completion are derived from these and the totals below.
     */
    private int unitDownloadCount, floatDownloadCount;
    private int unitTotalCount, floatTotalCount;
    private ArrayList<String> mUnits, mFloatUnits;

    /**
     * This class is a helper class to handle fetch requests
     *
     * @param floatUnits       Array List of float Units that are to be Synced
     * @param units            Array List of Units that are to be Synced
     * @param fetchType        Whether units are downloaded by path
     * @param downloadListener Listener Interface for Download
     */
    public AdDownloader(ArrayList<String> floatUnits, ArrayList<String> units, GreedyGameAgent.FetchType fetchType,
                        DownloadListenerInterface downloadListener)
    {
        // Both lists are read for their sizes here, so a null list throws. Totals are fixed now,
        // and later changes to the lists do not affect completion.
        this.mUnits = units;
        mFloatUnits = floatUnits;
        this.mDownloadListener = downloadListener;
        this.mLogger = Logger.getLogger();
        unitTotalCount = units.size();
        floatTotalCount = floatUnits.size();
        unitDownloadCount = 0;
        floatDownloadCount = 0;
        // Any other FetchType means units are not downloaded by path.
        isDownloadByPath = fetchType == GreedyGameAgent.FetchType.DOWNLOAD_BY_PATH;
    }

    /**
     * Submits download requests for all units and float units; units already on disk count as done
     */
    public void execute()
    {
        // With both lists empty nothing is submitted, and the listener is never called.
        for (String mUnitId : mUnits)
        {
            File unitLocalPath = new File(CampaignManager.getInstance().getUnitLocalPath(mUnitId));
            UDInterfaceJob mcb = new UDInterfaceJob();
            if (!unitLocalPath.exists())
            {
                UnitDownloadRequest udRequest = new UnitDownloadRequest(mUnitId, isDownloadByPath, mcb);
                udRequest.submit();
            } else
            {
                // A unit already on disk counts as downloaded at once, so listener callbacks can
                // run inside execute before the loop ends. If every unit is local and there are no
                // float units, onDone fires from here.
                mcb.onDone(true);
            }
        }
        // Float units are always requested; there is no on-disk check for them.
        for (String mFunitId : mFloatUnits)
        {
            OnTaskDoneFloat onTaskDoneFloat = new OnTaskDoneFloat();
            FloatAdRequest floatAdRequest = new FloatAdRequest(mFunitId, onTaskDoneFloat);
            floatAdRequest.submit();
        }
    }

    public class UDInterfaceJob implements UnitDownloadRequest.UnitDownloadListenerInterface
    {
        @Override
        public void onDone(boolean isDownloaded)
        {
            if (isDownloaded)
            {
                /*
                The listener may already have been cleared after an error
                 */
                if (mDownloadListener != null)
                {
                    unitDownloadCount++;
                    // Example with 3 units and 1 float: after two unit successes, progress is (2 +
                    // 0) * 100 / 4 = 50. The batch completes only after the third unit and the
                    // float have both reported.
                    if (unitDownloadCount >= unitTotalCount && floatDownloadCount >= floatTotalCount)
                    {
                        mDownloadListener.onProgress(100f);
                        mLogger.i("[9.1.1] nativeTotalCount = " + unitTotalCount + ", downloaded = " + unitDownloadCount + ", baseJobState = " + isDownloaded);
                        mDownloadListener.onDone();
                    }
                    else
                    {
                        float progress = (float) (unitDownloadCount + floatDownloadCount)
                                * 100 / (float) (unitTotalCount + floatTotalCount);
                        mDownloadListener.onProgress(progress);
                        mLogger.i("[9.1.1] nativeTotalCount = " + unitTotalCount + ", downloaded = " +
                                unitDownloadCount + ", baseJobState = " + isDownloaded + "progress" + (progress));
                    }

                }
            }
            else if (mDownloadListener != null)
            {
                // Clearing the listener after onError means only one error is reported, and every
                // later success or failure from this batch is dropped.
                mDownloadListener.onError();
                mDownloadListener = null;
            }
        }
    }

    public interface DownloadListenerInterface
    {
        void onProgress(float percent);

        void onDone();

        void onError();
    }

    public class OnTaskDoneFloat implements FloatAdRequest.OnTaskDone
    {
        @Override
        public void onDone(String localPath, String webURL)
        {
            if (mDownloadListener != null)
            {
                // The float counts as finished even when a path is null. It is stored in the
                // database only when both the path and the URL are present.
                floatDownloadCount++;
                if (localPath != null && webURL != null)
                {
                    DungeonMaster.getInstance().insertFloatAd(CampaignManager.getInstance().getIncomingTheme(),
                                                              localPath, webURL);
                }
                if (floatDownloadCount >= floatTotalCount && unitDownloadCount >= unitTotalCount)
                {
                    mDownloadListener.onProgress(100f);
                    mLogger.i("[9.1.2] floatTotalCount = " + floatTotalCount + ",downloaded = " + floatDownloadCount +
                                         "progress");
                    mDownloadListener.onDone();

                }else {
                    float progress = (float) (unitDownloadCount + floatDownloadCount) * 100 / (float) (unitTotalCount + floatTotalCount);
                    mDownloadListener.onProgress(progress);
                    mLogger.i("[9.1.2] floatTotalCount = " + floatTotalCount + ", downloaded = " + floatDownloadCount +
                                         "progress" + progress);
                }
            }
        }

        @Override
        public void onError()
        {
            mLogger.i("[9.1.3] Error in downloading float killing listener");
            if (mDownloadListener != null )
            {
                // A float failure finishes the whole batch with onDone, not onError, and drops the
                // listener so the remaining callbacks are ignored.
                mDownloadListener.onDone();
                mDownloadListener = null;
            }
        }
    }
}
