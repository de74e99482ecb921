/*
 * Collects interstitial events in memory, tags each with the session depth and current placement,
 * and sends them in batches as JSON. One shared instance is used: getInstance creates it without a
 * context, while start creates it with one, sets the server URL, builds mDbStorage if it is
 * missing and sends any events already stored under the key "IS". When shouldSendEvents holds, log
 * sends the local list together with the stored events. Otherwise, once the local list reaches
 * mBackupThreshold, log hands the list to mDbStorage and starts a new one. mEventsSendInProgress
 * allows one batch at a time and is cleared in the send callback, where a positive result also
 * removes the sent events.
 */
package com.supersonic.mediationsdk.events;

import android.content.Context;
import android.text.TextUtils;

import com.supersonic.a.a_2;
import com.supersonic.a.b_2;
import com.supersonic.a.c;
import com.supersonic.a.d;
import com.supersonic.mediationsdk.sdk.GeneralProperties;
import com.supersonic.mediationsdk.utils.GeneralPropertiesWorker;
import com.supersonic.mediationsdk.utils.SupersonicUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class InterstitialEventsManager extends BaseEventsManager {

    /**
     * getInstance and start fill this only while it is null, so whichever runs first decides
     * whether a context was given.
     */
    private static InterstitialEventsManager mInstance;

    /**
     * start sets this on each call from getDefaultISEventsURL, with DEFAULT_EVENTS_URL as the
     * fallback argument, and setEventsUrl replaces it.
     */
    private String mServerUrl;
    private final String DEFAULT_EVENTS_URL = "http://supersonic.ironbeast.io";

    private InterstitialEventsFormatter mISFormatter;
    a_2 mDbStorage;

    /**
     * Events logged since the last successful send or backup. mTotalEvents also counts them but a
     * backup does not lower it, so it can exceed the list size and still reach mMaxNumberOfEvents.
     */
    ArrayList<b_2> mLocalEvents;
    int mTotalEvents;

    private boolean mIsEventsEnabled = true;
    /**
     * The setters accept only positive values, so this cap and mBackupThreshold stay at least 1.
     */
    private int mMaxNumberOfEvents = 100;
    private int mBackupThreshold = 1;
    private String mCurrentPlacement;
    /**
     * Starts at 1 and is added as "sessionDepth" to each logged event.
     */
    private int mSessionDepth;

    /**
     * Set before execute and cleared only in the callback. While a send is pending, a log that
     * would send neither sends nor backs up, so its event waits in mLocalEvents.
     */
    boolean mEventsSendInProgress = false;

    /**
     * Shared by both constructors. The context-free instance keeps mDbStorage null, so log neither
     * sends nor backs up until start supplies it.
     */
    private void initState() {
        mSessionDepth = 1;
        mLocalEvents = new ArrayList<b_2>();
        mTotalEvents = 0;
        mCurrentPlacement = "";
        mISFormatter = new InterstitialEventsFormatter();
    }

    private InterstitialEventsManager() {
        initState();
    }

    private InterstitialEventsManager(Context ctx) {
        initState();
        mDbStorage = new a_2(ctx, "supersonic_sdk.db", 5);
    }

    public static InterstitialEventsManager getInstance() {
        if (mInstance == null) {
            mInstance = new InterstitialEventsManager();
        }
        return mInstance;
    }

    public synchronized void start(Context ctx) {
        if (mInstance == null) {
            mInstance = new InterstitialEventsManager(ctx);
        }

        // Runs on every start, even when the instance already exists.
        mInstance.mServerUrl = SupersonicUtils.getDefaultISEventsURL(ctx, DEFAULT_EVENTS_URL);

        if (mInstance.mDbStorage == null) {
            mInstance.mDbStorage = new a_2(ctx, "supersonic_sdk.db", 5);

            // Stored events are resent only on the start call that creates mDbStorage, not on
            // later calls.
            if (!mEventsSendInProgress) {
                JSONObject generalprop = SupersonicUtils.getGeneralProperties(ctx);

                // Read before sending and passed to mDbStorage.a in the callback, so that call
                // gets the value from this moment, not a later one.
                final long latestEventTimestamp = mDbStorage.b("IS");
                ArrayList<b_2> dbEvents = mInstance.mDbStorage.a("IS");
                int numberOfDbEvents = dbEvents.size();
                if (numberOfDbEvents > 0) {
                    mEventsSendInProgress = true;
                    if (mInstance.mISFormatter == null) {
                        mInstance.mISFormatter = new InterstitialEventsFormatter();
                    }
                    String eventsJSON = mInstance.mISFormatter.format(dbEvents, generalprop);

                    new c(new d() {
                        @Override
                        public void onEventsSenderResult(boolean hasResponseCodeFromServer) {
                            // Stored events are cleared only when the server answered. After a
                            // failure, they stay for a later send.
                            if (hasResponseCodeFromServer) {
                                mDbStorage.a("IS", latestEventTimestamp);
                            }
                            mEventsSendInProgress = false;

                        }
                    }).execute(eventsJSON, mInstance.mServerUrl);

                }
            }
        }
        // Posted on every start, whichever branches above were taken.
        SuperLooper.getLooper().post(new GeneralPropertiesWorker(ctx));
    }

    public void setBackupThreshold(int backupThreshold) {
        // With a threshold of 1, each log that does not send and has mDbStorage set backs up at
        // once.
        if (backupThreshold > 0) {
            mBackupThreshold = backupThreshold;
        }
    }

    public void setMaxNumberOfEvents(int maxNumberOfEvents) {
        if (maxNumberOfEvents > 0) {
            mMaxNumberOfEvents = maxNumberOfEvents;
        }
    }

    public void setEventsUrl(String eventsUrl, Context ctx) {
        // Null or empty URLs are ignored. Otherwise the next send uses the new URL and it is saved
        // with the context.
        if (! TextUtils.isEmpty(eventsUrl)) {
            mServerUrl = eventsUrl;
            SupersonicUtils.saveDefaultISEventsURL(ctx, eventsUrl);
        }
    }

    /**
     * When false, log drops events completely, including the placement update and the session
     * depth increase.
     */
    public void setIsEventsEnabled(boolean isEventsEnabled) {
        mIsEventsEnabled = isEventsEnabled;
    }

    /**
     * The send callback locks the same instance, so list and counter updates never interleave with
     * it.
     */
    public synchronized void log(b_2 event) {

        if (event != null && mIsEventsEnabled) {

            event.a("sessionDepth", mSessionDepth);

            // An event with code 23 sets the placement from its "placement" JSON field and is not
            // tagged itself; a missing field or bad JSON leaves the placement empty. Every other
            // event is tagged when a placement is set.
            if (event.a() == 23) {
                String placement = null;
                try {
                    JSONObject jsonData = new JSONObject(event.c());
                    placement = jsonData.optString("placement");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                setCurrentPlacement(placement);
            } else {
                if (!TextUtils.isEmpty(mCurrentPlacement)) {
                    event.a("placement", mCurrentPlacement);
                }
            }

            mLocalEvents.add(event);
            mTotalEvents++;

            if (mDbStorage != null) {
                if (shouldSendEvents(event)) {
                    if (!mEventsSendInProgress) {
                        final long latestEventTimestamp = mDbStorage.b("IS");

                        ArrayList<b_2> dbEvents = mDbStorage.a("IS");

                        // Local events come first, then stored ones: 3 local and 5 stored give one
                        // batch of 8.
                        ArrayList<b_2> allEvents = new ArrayList<b_2>(mLocalEvents);
                        allEvents.addAll(dbEvents);

                        int numberOfEvents = allEvents.size();
                        if (numberOfEvents > 0) {
                            mEventsSendInProgress = true;
                            // Copies let the callback remove exactly what was sent. Events logged
                            // during the send remain, and mTotalEvents drops by the copied count,
                            // from 12 to 2 when 10 were sent.
                            final ArrayList<b_2> sentLocalEvents = new ArrayList<b_2>(mLocalEvents);
                            final int sentTotalEvents = mTotalEvents;

                            String eventsJSON = mISFormatter.format(allEvents, GeneralProperties.getProperties().toJSON());

                            new c(new d() {
                                @Override
                                public void onEventsSenderResult(boolean hasResponseCodeFromServer) {
                                    synchronized (InterstitialEventsManager.this) {
                                        // On failure nothing is removed, so the same events go
                                        // into the next batch.
                                        if (hasResponseCodeFromServer) {
                                            mDbStorage.a("IS", latestEventTimestamp);
                                            mLocalEvents.removeAll(sentLocalEvents);
                                            mTotalEvents -= sentTotalEvents;
                                        }
                                        mEventsSendInProgress = false;
                                    }
                                }
                            }).execute(eventsJSON, mServerUrl);

                        }
                    }
                } else if (shouldBackupEventsToDb(mLocalEvents)) {
                    // The whole local list goes to mDbStorage under "IS" and a new empty list
                    // takes its place; mTotalEvents is not lowered.
                    mDbStorage.a(mLocalEvents, "IS");
                    mLocalEvents = new ArrayList<b_2>();
                }
            }

            // Checked after the event is queued, so that event still carries the old depth and the
            // increase applies from the next event on.
            if (event.a() == 26 && "Mediation".equals(getProviderNameForEvent(event))) {
                mSessionDepth++;
            }
        }
    }

    private boolean shouldSendEvents(b_2 event) {
        // The running count reaching the cap also triggers a send; with the default cap of 100,
        // the 100th event does it, because mTotalEvents is raised before this check.
        return event.a() == 14 || (event.a() == 26 && "Mediation".equals(getProviderNameForEvent(event))) || mTotalEvents >= mMaxNumberOfEvents;
    }

    private boolean shouldBackupEventsToDb(ArrayList<b_2> localEvents) {
        // A null list never backs up.
        return (localEvents != null) && localEvents.size() >= mBackupThreshold;
    }

    private void setCurrentPlacement(String placement) {
        // Null and empty both reset the placement to empty, so later events get no placement tag.
        if (TextUtils.isEmpty(placement)) {
            mCurrentPlacement = "";
        } else {
            mCurrentPlacement = placement;
        }
    }
}
