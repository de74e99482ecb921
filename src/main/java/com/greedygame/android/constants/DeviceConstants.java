/*
 * Gathers device, network, identifier and location attributes into one lazily created instance and
 * caches each one in deviceMap under a RequestConstants key, so that getValue can read them later.
 * The constructor calls every getter once, which fills the map the first time getInstance runs.
 * Most getters return the cached entry when one exists and otherwise query a system service,
 * Settings, Build, DisplayUtils or shared preferences. The MCC, connection type, roaming,
 * connection name and resolution getters write fresh values on every call. The getters share the
 * instance lock with the background advertising-ID thread, and location is kept in a field that
 * setLocationHelper fills.
 */
package com.greedygame.android.constants;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.greedygame.android.agent.GreedyGameAgent;
import com.greedygame.android.helper.AdvertisingIdClient;
import com.greedygame.android.helper.PermissionManager;
import com.greedygame.android.helper.SharedPrefHelper;
import com.greedygame.android.logger.Logger;
import com.greedygame.android.utilities.DisplayUtils;
import com.greedygame.android.utilities.StringUtils;

import java.lang.reflect.Field;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public class DeviceConstants {
	
	/**
	 * Created on the first getInstance call and kept for the life of the process.
	 */
	private static DeviceConstants mInstance = null;
	
	/**
	 * Every system-service lookup goes through this context, so getInstance must first run after
	 * the agent has an application context; a null context makes the constructor's first getter
	 * throw NullPointerException.
	 */
	private Context gameContext = null;
	
	/**
	 * Stays null until a provider returns a last known location; getLocation and
	 * getLocationAccuracy try the lookup again on each call while it is null.
	 */
	private Location location = null;
	
	/**
	 * Null until it is read from preferences or set by the background thread in getAdvIdHelper.
	 */
	String mAdvId = null;
	
	/*=================================================================================
	 * 								CONSTRUCTION
	 =================================================================================*/
	private DeviceConstants(){
		// The call order matters in one place: getLocation runs before getLocationAccuracy, so
		// accuracy reuses the location field instead of querying again. getAI5 calls getAndroidID
		// and getUUID itself, so their later calls here return cached values.
		gameContext = GreedyGameAgent.getAppContext();
		getCarrierName();
		getAdvId();
		getMCCMNC();
		getAI5();
		getDeviceID();
		getAndroidID();
		getUUID();
		getDeviceModel();
		getDeviceOS();
		getLocation();
		getScreenDensity();
		getLocationAccuracy();
		getDeviceIPv4();
		getConnectionType();
		isOnRoaming();
		getConnectionName();
		getDeviceResolution();
	}
	
	/**
	 * Synchronized on the class, so concurrent first calls still create only one instance.
	 */
	public static synchronized DeviceConstants getInstance() {
        if (mInstance == null) {
            mInstance = new DeviceConstants();
        }
        return mInstance;
    }
	
	/**
	 * Java runs field initializers before the constructor body, so this map and dataHandler
	 * already exist when the constructor calls the getters, even though they are declared below
	 * it. Stored values may be null, for example the device ID, IPv4 or connection type.
	 */
	final HashMap<String, String> deviceMap = new HashMap<String, String>();
	
	private final SharedPrefHelper dataHandler =  SharedPrefHelper.getSharedPrefHelper();
	/*=================================================================================
	 * 								GET FUNCTIONS
	 =================================================================================*/
	public Context getContext(){
		return gameContext;
	}
	
	public synchronized String getCarrierName() {
		String carrierName = "";
		// containsKey is used instead of a null check, so a cached empty or null value is returned
		// without querying again.
		if(deviceMap.containsKey(RequestConstants.CARRIER_NAME))
			return deviceMap.get(RequestConstants.CARRIER_NAME);
		TelephonyManager manager = getTelephonyManager();
		carrierName = manager.getNetworkOperatorName();
		deviceMap.put(RequestConstants.CARRIER_NAME, carrierName);

		return carrierName;
	}
	
	public String getAdvId() {
		
		if(deviceMap.containsKey(RequestConstants.ADVERTISER_ID))
			return deviceMap.get(RequestConstants.ADVERTISER_ID);
		
		// The "adv_id" preference is written by getAdvIdHelper, so an ID found in an earlier
		// launch is served at once.
		mAdvId = dataHandler.getPrefs("adv_id", null);
		
		if(mAdvId == null){
			// On this path the method returns null; after the thread stores the ID, later calls
			// find it in the map or in preferences.
			getAdvIdHelper();			// Runs on a separate thread
		}else{
			deviceMap.put(RequestConstants.ADVERTISER_ID, mAdvId);
		}

		return mAdvId;
	}
	
	public synchronized String getMCCMNC() {
		String mccmnc = "";
		// The cached value is looked up but not returned; the operator is always read again
		if (deviceMap.containsKey(RequestConstants.MCC))
			deviceMap.get(RequestConstants.MCC);
		TelephonyManager manager = getTelephonyManager();
		// The operator code is the MCC followed by the MNC as a single string, and it can be empty
		// when the device is not registered on a network.
		mccmnc = manager.getNetworkOperator();
		deviceMap.put(RequestConstants.MCC, mccmnc);
		return mccmnc;
	}
	
	public synchronized String getAI5() {
		if (deviceMap.containsKey(RequestConstants.AI5))
			return deviceMap.get(RequestConstants.AI5);
		// Falls back to the generated UUID when the Android ID is null or empty. If both are
		// empty, null is returned and nothing is cached, so the next call tries again.
		String AI5 = getAndroidID();
		if (StringUtils.isNullOrEmpty(AI5))
			AI5 = getUUID();
		if(StringUtils.isNullOrEmpty(AI5))
			return null;
		// Only the MD5 hash is stored under the AI5 key; the raw ID stays under its own key.
		AI5 = StringUtils.getMd5Hash(AI5);
		deviceMap.put(RequestConstants.AI5, AI5);
		return AI5;
	}
	
	public synchronized String getDeviceID() {
		String deviceId = null;
		if(deviceMap.containsKey(RequestConstants.DEVICE_ID))
			return deviceMap.get(RequestConstants.DEVICE_ID);
		
		// Without READ_PHONE_STATE nothing is cached, so each call checks the permission again and
		// returns null.
		if (PermissionManager.getInstance().has(Manifest.permission.READ_PHONE_STATE)) {
			TelephonyManager tm = getTelephonyManager();
			if(tm != null)
			{
				deviceId = tm.getDeviceId();
				deviceMap.put(RequestConstants.DEVICE_ID, deviceId);
			}
		}
		return deviceId;
	}
	
	private TelephonyManager getTelephonyManager()
	{
		return (TelephonyManager)gameContext.getSystemService(Context.TELEPHONY_SERVICE);
	}
	
	public synchronized String getAndroidID() {
		String androidID = "";
		if(deviceMap.containsKey(RequestConstants.ANDROID_ID))
			return deviceMap.get(RequestConstants.ANDROID_ID);
		
		androidID = Settings.Secure.getString(
				gameContext.getContentResolver(), Settings.Secure.ANDROID_ID);
		deviceMap.put(RequestConstants.ANDROID_ID, androidID);
		return androidID;
	}
	
	public synchronized String getUUID(){
		String uuid_Id = "";
		if (deviceMap.containsKey(RequestConstants.UUID))
			return deviceMap.get(RequestConstants.UUID);
		
		uuid_Id = dataHandler.getPrefs("uuid_id", null);

		// TextUtils.isEmpty covers both null and "". A new random UUID is saved to preferences, so
		// the same value comes back on later launches until the preferences are cleared.
		if (TextUtils.isEmpty(uuid_Id)) {
			uuid_Id = UUID.randomUUID().toString();
			dataHandler.add("uuid_id", uuid_Id);
		}
		deviceMap.put(RequestConstants.UUID, uuid_Id);
		
		return uuid_Id;
	}

	public synchronized String getDeviceModel() {
		String model = "";
		if(deviceMap.containsKey(RequestConstants.DEVICE_MODEL))
			return deviceMap.get(RequestConstants.DEVICE_MODEL);
		String manufacturer = Build.MANUFACTURER;
		model = Build.MODEL;
		model = StringUtils.capitalize(manufacturer) + " " + model;
		deviceMap.put(RequestConstants.DEVICE_MODEL, model);
		return model;

	}

	public synchronized String getDeviceOS() {
		if(deviceMap.containsKey(RequestConstants.DEVICE_OS))
			return deviceMap.get(RequestConstants.DEVICE_OS);
		StringBuilder strBuilder = new StringBuilder();
		strBuilder.append("android : ").append(Build.VERSION.RELEASE);
		
		// Looks up the VERSION_CODES name matching the running SDK level
		for (Field f : Build.VERSION_CODES.class.getFields()) {
			String name = f.getName();
			int value = -1;
			try {
				// The fields are static, so the object argument is ignored. If reading fails,
				// value stays -1, never matches SDK_INT, and the field is skipped.
				value = f.getInt(new Object());
			} catch (IllegalArgumentException exception) {
				Logger.getLogger().e("[3.2.0] DeviceOs calculation IllegalArgExc", exception);
			} catch (IllegalAccessException exception) {
				Logger.getLogger().e("[3.2.0] DeviceOs calculation IllegalAccessExc", exception);
				exception.printStackTrace();
			} catch (NullPointerException exception) {
				Logger.getLogger().e("[3.2.0] DeviceOs calculation NullPointerExc", exception);
				exception.printStackTrace();
			}
			if (value == Build.VERSION.SDK_INT) {
				strBuilder.append(" : ").append(name).append(" : ")
						.append("sdk=").append(value);
			}
		}
		deviceMap.put(RequestConstants.DEVICE_OS, strBuilder.toString());
		return strBuilder.toString();
	}

	/**
	 * The coordinates are written to the map by setLocationHelper, not here. The result is
	 * "latitude,longitude", for example "12.9,77.6", or null when no location was found.
	 */
	public synchronized String getLocation(){
		if(location == null)
			setLocationHelper();
		String latlng = null;
		
		if(location != null){
			double longitude = location.getLongitude();
			latlng =  location.getLatitude() + "," + longitude;
		}
		return latlng;
	}
	
	private void getAdvIdHelper() {
		new Thread(new Runnable(){
			@Override
			public void run() {
				
				// Without an application context the thread ends without storing anything, and
				// mAdvId stays null.
				if (GreedyGameAgent.getAppContext()  == null) {
					return;
				}
				Logger.getLogger().i("[3.2.1] Finding Advertiser ID : ");
				AdvertisingIdClient.AdInfo adInfo;
				try {
					adInfo = AdvertisingIdClient.getAdvertisingIdInfo(GreedyGameAgent.getAppContext());
				} catch (Exception e) {
					Logger.getLogger().e("[3.2.2]Failed to fetch AdvrID", e);
					return;
				}
				String adId = adInfo.getId();
				SharedPrefHelper dataHandler = SharedPrefHelper
						.getSharedPrefHelper();
				// The ID is written to preferences before the map update, so a later launch reads
				// it in getAdvId without starting a thread.
				dataHandler.add("adv_id", adId);
				// Taking the instance lock keeps this write from interleaving with the
				// synchronized getters that read the map.
				synchronized (DeviceConstants.this) {
					deviceMap.put(RequestConstants.ADVERTISER_ID, adId);
					mAdvId = adId;
				}
				Logger.getLogger().d("[3.2.3] Advertiser ID : " + adId + " storage : " 
						+ dataHandler.getPrefs("adv_id", ""));
			}
		}).start();
	}
	
	private void setLocationHelper(){
		try {
				// The providers are tried in the order network, GPS, passive. GPS and passive are
				// consulted only with ACCESS_FINE_LOCATION and only while the earlier providers
				// gave no location. Each hit also caches the lat/long and accuracy in the map.
				if(PermissionManager.getInstance().hasLocationPerms()) {
					LocationManager ll = (LocationManager) gameContext
							.getSystemService(Context.LOCATION_SERVICE);
					
					if(ll.isProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER)){
						location = ll
								.getLastKnownLocation(android.location.LocationManager.NETWORK_PROVIDER);
						if (location != null) {
							deviceMap.put(RequestConstants.LATITUDE_LONGITUDE, location.getLatitude()
									+ "," + location.getLongitude());
							deviceMap.put(RequestConstants.LOCATION_ACCURACY, String
									.valueOf(location.getAccuracy()));
						}
					}
					
					if (location == null && PermissionManager.getInstance().has(Manifest.permission.ACCESS_FINE_LOCATION)) {
						if(ll.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER)){
							location = ll
									.getLastKnownLocation(android.location.LocationManager.GPS_PROVIDER);
							if (location != null) {
								deviceMap.put(RequestConstants.LATITUDE_LONGITUDE, location.getLatitude()
										+ "," + location.getLongitude());
								deviceMap.put(RequestConstants.LOCATION_ACCURACY, String
										.valueOf(location.getAccuracy()));
							}
						}
					}
					
					if (location == null && PermissionManager.getInstance().has(Manifest.permission.ACCESS_FINE_LOCATION)) {
						if(ll.isProviderEnabled(android.location.LocationManager.PASSIVE_PROVIDER)){
							location = ll
									.getLastKnownLocation(android.location.LocationManager.PASSIVE_PROVIDER);
							if (location != null) {
								deviceMap.put(RequestConstants.LATITUDE_LONGITUDE, location.getLatitude()
										+ "," + location.getLongitude());
								deviceMap.put(RequestConstants.LOCATION_ACCURACY, String
										.valueOf(location.getAccuracy()));
							}
						}
					}
				}
		} catch (SecurityException se) {
			Logger.getLogger().e("[3.2.4] Security Exception in figuring out location. Permission issue?", se);
		} catch(Exception e){
			Logger.getLogger().e("[3.2.4] Exception In Location", e);
		}
		
	}
	
	public synchronized String getScreenDensity(){
		String density = "";
		if(deviceMap.containsKey(RequestConstants.SCREEN_DENSITY))
			return deviceMap.get(RequestConstants.SCREEN_DENSITY);
		// The density is read once and cached, so later changes to DisplayUtils.screenDensity are
		// not reflected.
		density = Float.toString(DisplayUtils.screenDensity);
		deviceMap.put(RequestConstants.SCREEN_DENSITY, density);
		return density;
	}
	
	
	public synchronized String getLocationAccuracy(){
		String locAccuracy = null;
		// Without location permissions this returns null even when a location was found earlier.
		if(PermissionManager.getInstance().hasLocationPerms()){
			
			if(location == null){
				setLocationHelper();
			}
			
			if(location != null){
				locAccuracy = Float.toString(location.getAccuracy());
			}
		}
		return locAccuracy;
	}
	
	public synchronized String getDeviceIPv4(){
		String ipAder = null;
		
		if(deviceMap.containsKey(RequestConstants.IPV4))
			return deviceMap.get(RequestConstants.IPV4);
		
		List<NetworkInterface> interfaces = null;
		try {
			interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
		} catch (Exception e) {
			Logger.getLogger().e("[3.2.5] IPAddress Check Failed", e);
		}
		
		// If enumerating interfaces fails, nothing is cached and the next call tries again.
		// Otherwise the result is cached even when it is null.
		if(interfaces != null){
			for (NetworkInterface name : interfaces) {
                for (InetAddress inetAdd : Collections.list(name.getInetAddresses())) {

                    // The last non-loopback IPv4 address seen wins. A non-loopback IPv6 address is
                    // taken only while no address has been chosen yet, and a later IPv4 address
                    // overwrites it.
                    if (!inetAdd.isLoopbackAddress() &&inetAdd instanceof Inet4Address) {
                    	ipAder = inetAdd.getHostAddress().toUpperCase();
                    }
                    if (!inetAdd.isLoopbackAddress() && ipAder == null) {
						{
							final String ipAddr = inetAdd.getHostAddress()
									.toUpperCase();
							// For example, "FE80::1%WLAN0" becomes "FE80::1".
							final int delim = ipAddr.indexOf('%'); // drop IPv6
																	// scope
																	// suffix
							ipAder = delim < 0 ? ipAddr : ipAddr.substring(0,
									delim);
						}
					}
                }
            }
			deviceMap.put(RequestConstants.IPV4, ipAder);
		}
		return ipAder;
	}
	
	/**
	 * The result is "MOBILE", "WiFi", or the numeric TelephonyManager network type as text. It is
	 * null without ACCESS_NETWORK_STATE or without an active network, and the map entry is
	 * overwritten on every call, null included.
	 */
	public synchronized String getConnectionType() {
		String cn = null;
		
		final TelephonyManager telephonyManager = getTelephonyManager();
		
		if (PermissionManager.getInstance().has(Manifest.permission.ACCESS_NETWORK_STATE)) {
			
			final ConnectivityManager conMgr = getConnectivityManager();
			if (conMgr!=null && conMgr.getActiveNetworkInfo() != null) {
				switch (conMgr.getActiveNetworkInfo().getType()) {
				case ConnectivityManager.TYPE_MOBILE:
					cn = "MOBILE";
					break;
				case ConnectivityManager.TYPE_WIFI:
					cn = "WiFi";
					break;
				default:
					int nwType = telephonyManager
							.getNetworkType();
					cn = "" + nwType;
					break;
				}
			}
		}
		deviceMap.put(RequestConstants.CONNECTION_TYPE, cn);
		return cn;
	}
	
	/**
	 * The map is written only while roaming ("R") and the entry is never removed; the method
	 * returns null otherwise.
	 */
	public synchronized String isOnRoaming() {
		TelephonyManager telephonyManager = (TelephonyManager)gameContext.getSystemService(Context.TELEPHONY_SERVICE);
		String roam = null;
		if(telephonyManager.isNetworkRoaming()){
			deviceMap.put(RequestConstants.CONNECTION_ON_ROAM, "R");
			roam =  "R";
		}
		return roam;
		
	}
	
	private ConnectivityManager getConnectivityManager()
	{
		ConnectivityManager conMgr = (ConnectivityManager) gameContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		return conMgr;
	}
	
	public synchronized String getConnectionName() {
		String cn = null;
		
		if (PermissionManager.getInstance().has(Manifest.permission.ACCESS_NETWORK_STATE)) {
			
			ConnectivityManager conMgr = getConnectivityManager();
			
			NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
			if (netInfo != null && netInfo.getType() == ConnectivityManager.TYPE_WIFI) {
			}
		
			// An SSID is returned only with both network-state and Wi-Fi-state permissions and an
			// active Wi-Fi connection. On Android, getSSID wraps the name in double quotes when it
			// decodes as UTF-8.
			if (PermissionManager.getInstance().has(Manifest.permission.ACCESS_WIFI_STATE)) {
				
				netInfo = conMgr.getActiveNetworkInfo();
				if (netInfo != null
						&& netInfo.getType() == ConnectivityManager.TYPE_WIFI) {
					WifiManager wifiMgr = (WifiManager) gameContext
							.getSystemService(Context.WIFI_SERVICE);
					WifiInfo wifiInfo = wifiMgr.getConnectionInfo();
					if (wifiInfo != null) {
						cn = wifiInfo.getSSID();
					}
				}
			}
		}
		// Null is written when any condition fails, which replaces an earlier SSID.
		deviceMap.put(RequestConstants.CONNECTION_NAME, cn);
		return cn;
	}
	public synchronized String getDeviceResolution() {
		// The value is recomputed on each call as "width,height", for example "1080,1920".
		deviceMap.put(RequestConstants.DEVICE_RES, DisplayUtils.screenWidth + "," + DisplayUtils.screenHeight);
		return DisplayUtils.screenWidth + "," + DisplayUtils.screenHeight;
	}
	
	/**
	 * Reads only the map. A key is absent until its getter has run, and both an absent key and a
	 * stored null return null.
	 */
	public String getValue(String key){
		return deviceMap.get(key);
	}
	
}
