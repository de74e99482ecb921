/*
 * Single shared registry that builds beacons from a server JSON array and starts or pauses all of
 * them together. setValues creates a SessionBeacon for each entry with a non-zero bid and btype 1,
 * adds it to the set, then starts the set. The isRunning flag keeps start and pause from acting
 * twice in a row. Beacons added while the set is already running are not started until it has been
 * paused and started again.
 */
package com.greedygame.android.beacons;

import com.greedygame.android.logger.Logger;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class BeaconManager {

	/**
	  * Singleton instance to refer
 	  */
	private static BeaconManager mBeaconManager;
	/**
	 * boolean to check if already running
	 */
	private boolean isRunning = false;
	/**
	 * Set of all the active beacons
	 */
	private Set<BaseBeacon> mActiveBeacons = new HashSet<>();
	/**
	 * Logging object to log all beacon activity
	 */
	private final Logger mLogger = Logger.getLogger();

	/**
	 * Singleton constructor
	 */
	private BeaconManager(){
	}

	/**
	 * Created lazily on first call.
	 */
	public static BeaconManager getInstance(){
		if (mBeaconManager == null){
			mBeaconManager = new BeaconManager();
		}
		return mBeaconManager;
	}

	public void setValues(JSONArray genericBeaconJSON){
		if(genericBeaconJSON != null){
			final int beaconSize = genericBeaconJSON.length();
			JSONObject beaconObj;
			BaseBeacon currentBeacon;
			for(int i = 0; i < beaconSize; i++){
				currentBeacon = null;
				beaconObj = genericBeaconJSON.optJSONObject(i);
				if(beaconObj == null) {
					continue;
				}
				mLogger.d(beaconObj.toString());
				// Entries with a missing or zero bid are skipped, as is any btype other than 1.
				if(beaconObj.optInt("bid") != 0) {

					switch (beaconObj.optInt("btype")) {
						case 1:
							currentBeacon = new SessionBeacon(beaconObj);
							break;

						default:
							break;
					}
					if (currentBeacon != null) {
						mActiveBeacons.add(currentBeacon);
					}
				}
			}
			mLogger.d("[2.1.0] beaconSize " + mActiveBeacons.size());
			// run() is called directly, so startSessionBeacons executes on the calling thread
			// before setValues returns.
			new Runnable() {
				@Override
				public void run() {
					startSessionBeacons();
				}
			}.run();
		}
	}

	public synchronized void startSessionBeacons(){
		if(!isRunning) {
			isRunning = true;
			for (BaseBeacon currentBeacon : mActiveBeacons){
				currentBeacon.start();
				mLogger.d("[2.1.1] Session Beacon with id  " + currentBeacon.getBeaconID() + " started");
			}
		}
	}

	public synchronized void pauseSessionBeacons(){
		if(isRunning) {
			isRunning = false;
			for (BaseBeacon currentBeacon : mActiveBeacons) {
				currentBeacon.pause();
				mLogger.d("[2.1.2] Session Beacon with id  " + currentBeacon.getBeaconID() + " started");
			}
		}
	}
}
