/*
 * Base class for timed beacons, configured from a server JSON object. A beacon runs a
 * CountDownTimer for one tick period, then repeats for repeat_count extra periods, and calls the
 * subclass's onComplete after each period that ends before expiry. State moves from INITIALISED to
 * RUNNING and then to PAUSED, EXPIRED, COMPLETE or CANCELLED. start() either begins a fresh run or
 * resumes a paused one using the time left in the current period. Subclasses supply onComplete,
 * onExpiry and onPause.
 */
package com.greedygame.android.beacons;

import android.os.CountDownTimer;

import com.greedygame.android.constants.BeaconConstants;
import com.greedygame.android.constants.RequestConstants;
import com.greedygame.android.helper.CampaignManager;
import com.greedygame.android.logger.Logger;
import com.greedygame.android.sql.DungeonInterface;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Base beacon to contain beacon's default implementation
 */
abstract class BaseBeacon implements DungeonInterface{
	CountDownTimer mTimer;
	/**
	 * Length of one period in ms; cancel resets it to 0.
	 */
	long mTickTime;
	/**
	 * Milliseconds left in the current period, updated on every tick so that a resume after pause
	 * continues from here.
	 */
	long mTimeLeft;
	/**
	 * Absolute expiry moment in epoch ms, fixed by start(); Long.MAX_VALUE when the expiry
	 * interval is -1.
	 */
	long mExpiryTime;
	/**
	 * Number of periods that have finished in this run.
	 */
	int mRunCount;
	int mAllowedRepeatCount;
	RequestConstants.BeaconState mBeaconState;
	/**
	 * Set on the first expiry seen during ticks, so onExpiry fires from ticks only once.
	 */
	boolean expiredEvent = false;
	private long mStartTime;
	/**
	 * Duration for which the beacon shall be active
	 */
	private long mExpiryInterval;
	/**
	 * Duration between two ticks from CounterTimer
	 */
	private long mCheckInterval;
	/**
	 * Beacon ID
	 */
	private int mBeaconID;
	/**
	 * Whether headers should be used for the request or not.
	 */
	private boolean mUseHeader;
	/**
	 * Param to set by Server for getting the data in response
	 */
	private String mEcho;
	/**
	 * The verbosity level of the request.
	 */
	private int mVerbosity = BeaconConstants.Verbosity.LOW.getValue();
	/**
	 * Parameters from the server that are passed on to the beacon requests.
	 */
	private JSONArray mParamsJson;
	/**
	 * Tag for beacon
	 */
	private String mTag;
	/**
	 * List of URLS the beacons shall hit
	 */
	private ArrayList<String> mUrlList = new ArrayList<>();
	/**
	 * Logging object to log all beacon activity
	 */
	final Logger mLogger;
	
	/**
	 * Base constructor for constructing any Beacon types
	 */
	protected BaseBeacon(JSONObject beaconJSON) {
		setValues(beaconJSON);
		mLogger = Logger.getLogger();
		mLogger.i("[2.0.0] Initializing basebeacon");
		mBeaconState = RequestConstants.BeaconState.INITIALISED;
	}
	
	private void setValues(JSONObject beaconJSON) {
		this.mBeaconID = beaconJSON.optInt("bid");
		this.mUseHeader = beaconJSON.optBoolean("use_header");
		this.mEcho = beaconJSON.optString("echo");
		// The field's LOW default is overwritten here; a missing key gives 0, and values outside
		// 0..2 also fall back to 0.
		this.mVerbosity = beaconJSON.optInt("verbosity");
		if(mVerbosity > 2 || mVerbosity < 0) {
			mVerbosity = 0;
		}
		// The tick must be set before check_tick, because setCheckInterval compares the check
		// interval against mTickTime.
		this.setTimer(beaconJSON.optInt("tick"));
		this.setExpiry(beaconJSON.optInt("expiry"));
		this.setCheckInterval(beaconJSON.optInt("check_tick"));
		this.setRepeatCount(beaconJSON.optInt("repeat_count"));
		JSONArray urlArray = beaconJSON.optJSONArray("url");

		if(urlArray != null){
			for(int i = 0; i < urlArray.length(); i++){
				mUrlList.add(urlArray.optString(i));
			}
		}
		// With no usable "url" entries, a single default URL is built from the beacon API URL and
		// the active theme ID.
		if(mUrlList.size() == 0){
			mUrlList.add(RequestConstants.API.BEACON.getURL()+ "/" +CampaignManager.getInstance().getActiveThemeID());
		}
		// May store null; getParamsArray replaces null with an empty array on first read.
		this.setParamsArray(beaconJSON.optJSONArray("params"));
	}
	
	protected void setUseHeaders(boolean useHeaders) {
		this.mUseHeader = useHeaders;
	}

	protected void setEcho(String echo) {
		this.mEcho = echo;
	}
	
	protected String getEcho() {
		return mEcho;
	}

	protected void setVerbosity(int verbosity) {
		this.mVerbosity = verbosity;
	}


	protected void setBeaconID(int beacon_id) {
		this.mBeaconID = beacon_id;
	}
	
	protected int getBeaconID() {
		return mBeaconID;
	}

	
	protected String getUrl(int index){
		return mUrlList.get(index);
	}

	protected String getAllUrl(){
		return mUrlList.toString();
	}

	protected int getVerbosity() {
		return mVerbosity;
	}

	protected boolean getUseHeader() {
		return mUseHeader;
	}

	protected long getStartTime() {
		return mStartTime;
	}

	protected JSONArray getParamsArray() {
		if(mParamsJson == null) {
			mParamsJson = new JSONArray();
		}
		return mParamsJson;
	}

	protected void setParamsArray(JSONArray jsonArray) {
		this.mParamsJson = jsonArray;
	}

	protected void setTimer(long tickTime){
		mTickTime = tickTime;
		mTimeLeft = mTickTime;
	}

	protected void setExpiry(long expiryTime){
		// Values below -1 are ignored and the interval stays at its default 0, which makes start()
		// expire the beacon at once, because mExpiryTime equals the start time and is not later
		// than now.
		if(expiryTime >= -1){
			this.mExpiryInterval = expiryTime;
		}
	}
	protected void setCheckInterval(long checkInterval){
		// Example: tick 5000 with check_tick 1000 gives 1000, while check_tick 50 or 6000 gives
		// 100. The interval must be strictly between 100 and the tick length to be used.
		if(checkInterval > 100 && checkInterval < mTickTime){
			mCheckInterval = checkInterval;
		}
		else{
			mCheckInterval = 100;
		}
	}
	public long getCheckInterval(){
		return mCheckInterval;
	}
	protected void setRepeatCount(int repeatCount){
		// Zero or negative gives 0 repeats, meaning a single period in total.
		if(repeatCount > 0) {
			this.mAllowedRepeatCount = repeatCount;
		} else {
			this.mAllowedRepeatCount = 0;
		}
	}

	/**
	 * Function defines the behaviour of the beacon once a tick period completes
	 */
	protected abstract void onComplete();
	public abstract void onExpiry();

	protected abstract void onPause(long timeLeft, int runCount);

	final boolean isValidRun() {
		// An interval of -1 means the beacon never expires.
		return mExpiryInterval == -1 || mExpiryTime > System.currentTimeMillis();
	}
	protected synchronized void start(){
		// Only INITIALISED and PAUSED beacons react; calling start on a running, expired, complete
		// or cancelled beacon does nothing.
		if(mBeaconState == RequestConstants.BeaconState.INITIALISED) {
			mStartTime = System.currentTimeMillis();
			if(mExpiryInterval >= -1) {
				if(mExpiryInterval == -1 ) {
					mExpiryTime = Long.MAX_VALUE;
				}
				else {
					mExpiryTime = mStartTime + mExpiryInterval;
				}
			}
			mRunCount = 0;
			if(isValidRun()) {
				runTimer(mTickTime);
			}
			else {
				mBeaconState = RequestConstants.BeaconState.EXPIRED;
				onExpiry();
			}
		}
		else if(mBeaconState == RequestConstants.BeaconState.PAUSED){
			if(isValidRun()){
				// Resumes with only the ms left in the interrupted period, not a full tick.
				runTimer(mTimeLeft);
			}
			else {
				mBeaconState = RequestConstants.BeaconState.EXPIRED;
				onExpiry();
			}
		}
	}

	final  void runTimer(long timerValue){
		// The timer fires onTick every mCheckInterval ms and onFinish once timerValue ms have
		// passed.
		mTimer = new CountDownTimer(timerValue, mCheckInterval) {
					@Override
					public void onTick(long l) {
						if(!expiredEvent) {
							mLogger.i("[2.0.1]  ontick with" + l + " ms left" + mTimer.toString());
						}
						mTimeLeft = l;
						//Expiry might happen during beacon. Since the ticks are synchronous, 
						// this is the best place to check for when to terminate the beacon
						if(!isValidRun() && !expiredEvent){
							mLogger.i("[2.0.1] beacon ontick with" + l + " ms left");
							mBeaconState = RequestConstants.BeaconState.EXPIRED;
							onExpiry();
							expiredEvent = true;
							mTimer.cancel();
						}
					}

					@Override
					public void onFinish() {
						mLogger.d("[2.0.2] beacon finished");
						
						// A period that ends after expiry is counted but not reported.
						if(mExpiryTime >= System.currentTimeMillis()) {
							onComplete();
						}
						
						mTimeLeft = 0;
						mRunCount += 1;
						
						// run again
						if(mRunCount < mAllowedRepeatCount + 1){
							runTimer(mTickTime);
						}
						// Finish beacon
						else if(mRunCount == mAllowedRepeatCount + 1) {
							mBeaconState = RequestConstants.BeaconState.COMPLETE;
						}
					}
				};
		mTimer.start();
		// Set after every timer start, including the repeat periods started from onFinish.
		mBeaconState = RequestConstants.BeaconState.RUNNING;
	}

    protected synchronized void pause() {
    	mLogger.d("[2.0.3] beacon paused");
		// Only a running beacon is paused; onPause receives the ms left and the number of
		// completed periods.
		if(mBeaconState == RequestConstants.BeaconState.RUNNING) {
    		mTimer.cancel();
    		mBeaconState = RequestConstants.BeaconState.PAUSED;

    		onPause(mTimeLeft, mRunCount);
    	}
    }
    
    public synchronized void cancel(){
    	mLogger.d("[2.0.4] beacon cancelled");
    	// The timer is null if the beacon was never started; cancel still marks it CANCELLED from
    	// any state.
    	if(mTimer != null) {
    		mTimer.cancel();
    	}
    	mBeaconState = RequestConstants.BeaconState.CANCELLED;
    	mTickTime = 0; 
		mTimeLeft = 0;
    }

    protected synchronized RequestConstants.BeaconState state(){
    	return mBeaconState;
    }

	protected synchronized boolean isRunning(){
		return mBeaconState == RequestConstants.BeaconState.RUNNING;
	}
	protected synchronized boolean isPaused(){
		return mBeaconState == RequestConstants.BeaconState.PAUSED;
	}

	/**
	 * Returns the configured tick length, not mTimeLeft.
	 */
	protected long timeRemaining(){
		return mTickTime;
	}
	protected int repeatsRemaining(){
		// Example: 2 allowed repeats after 1 finished period gives 1.
		return mAllowedRepeatCount - mRunCount;
	}
	
	protected  void setTag(String tag){
		mTag = tag;
	}
	protected String getTag() {
		return mTag;
	}
	
	protected String getRunCount() {
		return String.valueOf(mRunCount);
	}
	protected String getTickTime() {
		return String.valueOf(mTickTime);
	}
	protected int getUrlCount() {
		return mUrlList.size();
	}
}
