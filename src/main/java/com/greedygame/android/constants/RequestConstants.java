/*
 * Holds the string keys, header values, timing settings and event and endpoint names shared by the
 * request code, together with one mutable API base. API.getURL joins the current base, the agent's
 * game ID and an endpoint name into a request URL.
 */
package com.greedygame.android.constants;

import com.greedygame.android.agent.GreedyGameAgent;
import com.greedygame.android.utilities.StringUtils;

public class RequestConstants {

	public static final String API_BASE = "https://api.sdkhost.example/v1.5";

	/**
	 * Starts equal to API_BASE. setApiBase replaces it, and only URLs built afterwards use the new
	 * value.
	 */
	public static String mApiBase = "https://api.sdkhost.example/v1.5";
	
	/**
	 * Accepts any string without checks; a null base would appear as the text "null" in URLs that
	 * getURL builds.
	 */
	public static void setApiBase(String mApiBase) {
		RequestConstants.mApiBase = mApiBase;
	}

	public static String getApiBase() {
		return mApiBase;
	}

	/** The Constant USER_PROPERTY. */
	public final static String USER_PROPERTY = "http.useragent";

	/** The Constant PROPERTY. */
	public final static String PROPERTY = "http.agent";

	public final static String GAME_ID = "game_id";

	public static final String IS_DEBUG = "1";

	// ADAPTER CONSTANTS
	public static final String ADVERTISER_ID = "advid";

	/**
	 * DeviceConstants caches values under these keys. AI5 holds the MD5 hash of the Android ID, or
	 * of the UUID when there is no Android ID.
	 */
	public static final String AI5 = "ai5";

	public static final String ANDROID_ID = "ai";

	public static final String APP_VERSION = "appv";

	public static final String CARRIER_NAME = "carrier";

	public static final String CONNECTION_NAME = "netn";

	public static final String CONNECTION_ON_ROAM = "cr";

	public static final String CONNECTION_TYPE = "ct";

	public static final String LATITUDE_LONGITUDE = "ll";

	public static final String LOCATION_ACCURACY = "lla";

	public static final String MCC = "mcc";

	public static final String SDK_V = "sdkv";

	public static final String SDK_N = "sdkn";

	public static final String BUNDLE = "bundle";

	public static final String DEBUG = "debug";

	public static final String DEVICE_ID = "deviceid";

	public static final String UUID = "uuid";

	public static final String DEVICE_MODEL = "model";

	public static final String DEVICE_OS = "os";

	public static final String DEVICE_RES = "screen";

	public static final String SCREEN_DENSITY = "d";

	public static final String DEATHSTAR_VERSION_NAME = "ds_version";

	public static final String EMAIL = "email";

	public static final String UNIT_ID = "unit_id";

	public static final String GAME_ENGINE = "game_engine";

	public static final String ACTIVITY = "activity";

	public static final String IPV4 = "ipv4";

	public static final String PAYLOAD = "payload";

	public static final String INIT_EVENTS = "events";

	// TIMESTAMP
	public static final String TIMESTAMP = "ts";
	/**
	 * Inner classes may hold compile-time constants, so Params.EVENT is read without any instance.
	 */
	public class Params{
		public static final String EVENT = "event";
		
	}
	
	public static final int REQUEST_RETRY_DEFAULT = 10;
	
	public static final String REQUEST_RETRY_PARAM = "retry";

	// THEME_CONSTANTS
	public static final String RANDOM = "random";
	public static final String THEME_ID = "theme_id";
	public static final String THEME_OFFLINE = "is_offline";
	public static final String THEME_PRIORITY = "priority";
	public static final String THEME_EXPIRY = "expiry";
	/**
	 * Read as milliseconds, 7889238000 / 86400000 is about 91.3 days, a quarter of a 365.2425-day
	 * year.
	 */
	public static final long THEME_EXPIRY_DEFAULT = 7889238000L;// 3 months

	
	public static final String ACCEPT = "Accept";

	public static final String CONTENT_TYPE = "Content-type";

	public static final String CONTENT_VALUE = "application/json";
	
	/**
	 * toString returns the wire value rather than the constant name, so string concatenation
	 * yields "gg_adopen"; note that GG_REFFERER maps to "referrer".
	 */
	public enum EventType{
		GGINIT("gginit"),
		GGSTART("ggstart"),
		GGSTOP("ggstop"),
		GG_ADOPEN("gg_adopen"),
		HIT("hit"),
		GG_ADCLOSE("gg_adclose"),
		GG_ADINIT("gg_adinit"),
		GG_CACHED("gg_cached"),
		GG_DOWNLOADED("gg_downloaded"),
		GG_ADCLICK("gg_adclick"),
		GG_REFFERER("referrer"),
		BEACON_SESSION("beacon_session"),
		DEATHSTAR("deathstar"),
		CUSTOM("custom"),
		FLOAT("float"),
		BEACON_EXPIRED_EVENT("beacon_expired");
		
		private final String value;
		private EventType(String s){value = s;}
		@Override
		public String toString() {
			return this.value;
		}
	}
	
	/** The request expiry time in ms. */
	public static final int VOLLEY_REQ_EXPIRY_MS = 30 * 1000;

	/** Set the  maximum number of retry attempts. */
	public static final int VOLLEY_RETRY_ATTEMPTS = 0;

	/** Set the backoff[delay] multiplier factor. */
	public static final float VOLLEY_INCREMENT_FACTOR = 1.2f;
	
	public enum BeaconState {
		INITIALISED,
		RUNNING,
        PAUSED,
        CANCELLED, 
        EXPIRED, 
        COMPLETE
	}

	public class AdConstants {
		public static final String deliveryEndPoint = "delivery";

		public static final String CREATIVE = "creative";

		public static final String PATH = "path";

		public static final String LOCALPATH = "localpath";

		public static final String CHECKSUM = "checksum";

	}
	
	public enum API{
		INIT("init"),
		EVENTS("events"),
		HIT("hit"),
		DEATHSTAR("deathstar"),
		BEACON("beacon"),
		DELIVERY("delivery"),
		FLOAT("float");
		
		private final String value;
		private API(String s){value = s;}
		@Override
		public String toString() {
			return this.value;
		}
		public String getURL(){
			String gameID = GreedyGameAgent.getInstance().getGameID();
			if(StringUtils.isNullOrEmpty(gameID)){
				return null;
			}
			return getApiBase() + "/" + gameID + "/" + value;
		}
	}
}
