/*
 * Uploads logged events from the local event table to a sync endpoint in batches. setValues reads
 * the settings from a JSON object, marks the manager active and calls startSyncing, which asks
 * DungeonMaster for the next batch and submits it as a DeathStarRequest. On success the listener
 * records the returned sync point and fetches the following batch at once. On error, or when a
 * batch comes back short, delayedSync starts one shared fixed-rate timer that, while the manager
 * is active, resets the fetch cursor and syncs again each interval.
 */
package com.greedygame.android.sql;

import com.greedygame.android.constants.DeathStarConstants;
import com.greedygame.android.constants.RequestConstants;
import com.greedygame.android.helper.SharedPrefHelper;
import com.greedygame.android.logger.Logger;
import com.greedygame.android.network.requests.DeathStarRequest;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class DeathStarManager {

    private static DeathStarManager mDeathStarManager = null;
    /**
     * Shared sync point, set from sync_after or from each successful response; it becomes the
     * lower time bound only when a short batch shows the backlog is drained.
     */
    static long mSyncedTill = 0;
    private int mType = DeathStarConstants.Type.ALL.getValue();
    /**
     * Period of the timer; only the value present when the timer is first created is used, because
     * delayedSync never reschedules an existing timer.
     */
    private long mInterval = 60*1000;           // 1 min
    private long mAfter = 0;
    private long mBefore = Long.MAX_VALUE;
    private String mSyncUrl = RequestConstants.API.DEATHSTAR.getURL();
    private int mBatchSize = 50;
    boolean isActive =false;
    private Timer mTimer = null;

    /**
     * Field initializers run before this body, so mDungeonMaster is already set here; clearing
     * every queued flag lets rows left queued earlier be fetched again.
     */
    private DeathStarManager () {
        mDungeonMaster.dequeueAll();
    }

    // Queries to dungeon master and other housekeeping related classes
    DungeonMaster mDungeonMaster = DungeonMaster.getInstance();
    SharedPrefHelper sharedPrefHelper=SharedPrefHelper.getSharedPrefHelper();
    /**
     * Lazily creates the one shared instance; synchronized so two first calls cannot both
     * construct it.
     */
    public  static synchronized DeathStarManager getInstance() {
        if ( mDeathStarManager == null ) {
            mDeathStarManager = new DeathStarManager();
        }
        return mDeathStarManager;
    }

    private DeathStarResponseListener mDeathStarResponseListener = new DeathStarResponseListener() {

        @Override
        public void onSuccess(long syncedTill) {
            // Storing the server's sync point before fetching again lets the next short batch move
            // the time window forward to it.
            mSyncedTill = syncedTill;
            startSyncing();
        }

        @Override
        public void onError() {

            delayedSync();
        }
    };
    private Logger mLogger=Logger.getLogger();

    public void setValues(JSONObject jsonObject) {
        mLogger.i("[11.1.1] Initializing DeathStar ");
        isActive =true;
        // A missing ds_type falls back to NOT_SYNCED, not the ALL value the field starts with, so
        // configured runs skip rows that already have synced_at set.
        mType = jsonObject.optInt("ds_type", DeathStarConstants.Type.NOT_SYNCED.getValue());
        mInterval = jsonObject.optLong("interval", 1l*60l*1000l);

        // Only an explicit sync_after moves both the window start and the sync point; otherwise
        // both keep their previous values.
        if ( jsonObject.has("sync_after")) {
            mAfter = jsonObject.optLong("sync_after");
            mSyncedTill = mAfter;
        }

        mBefore =jsonObject.optLong("sync_before", Long.MAX_VALUE);
        mSyncUrl = jsonObject.optString("url", RequestConstants.API.DEATHSTAR.getURL());
        mBatchSize = jsonObject.optInt("batchsize", 50);
        startSyncing();
    }

    final void delayedSync() {

        Timer timer;
        synchronized (this) {
            // One periodic timer serves every later call, so ticks and errors reuse it.
            if (mTimer != null) return;
            mTimer = new Timer();
            timer = mTimer;
        }
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {

                // Ticks before setValues has run do nothing; resetting the fetch cursor makes the
                // next query scan from the lowest id again.
                if(isActive) {
                    mDungeonMaster.resetLastFetched();
                    startSyncing();
                }
            }
        }, 0, mInterval);
    }

    final void startSyncing() {

        // Example: with batch size 50 and 30 rows returned, the batch is short, so the window
        // start jumps to mSyncedTill, the timer starts if not already running, and the 30 rows are
        // still sent. With exactly 50 rows no timer is started, and the success callback pulls the
        // next batch.
        ArrayList<EventObject> eventObjects = mDungeonMaster.getEventsList(mType, mAfter, mBefore, mBatchSize);
        //Return if no events to be sent
        if ( eventObjects.size() == 0 ) return;
        //sync after all the elements have been sent
        if(eventObjects.size()<mBatchSize){
            mAfter = mSyncedTill;
            delayedSync();
            if ( eventObjects.size() == 0 ) return;
        }
        mLogger.i("[11.2.1] DeathStar : Syncing DungeonMaster with "+eventObjects.size()+" entries");
        DeathStarRequest request = new DeathStarRequest(eventObjects);
        request.setSynUrl(mSyncUrl);
        request.setResponseListener(mDeathStarResponseListener);
        request.submit();
    }

}
