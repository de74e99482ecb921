// Stand-in for the GreedyGame ad SDK's NetworkUtilities: request parameters read from the
// device (through the in-tree DeviceConstants), default headers, network state.
package com.greedygame.android.utilities;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.greedygame.android.constants.DeviceConstants;
import com.greedygame.android.constants.RequestConstants;
import com.greedygame.android.network.RequestHeaders;

public final class NetworkUtilities {
    public static String getParams(String key) {
        DeviceConstants device = DeviceConstants.getInstance();
        switch (key) {
            case RequestConstants.LATITUDE_LONGITUDE: return device.getLocation();
            case RequestConstants.LOCATION_ACCURACY: return device.getLocationAccuracy();
            case RequestConstants.DEVICE_OS: return device.getDeviceOS();
            case RequestConstants.DEVICE_MODEL: return device.getDeviceModel();
            case RequestConstants.CARRIER_NAME: return device.getCarrierName();
            case RequestConstants.CONNECTION_NAME: return device.getConnectionName();
            case RequestConstants.CONNECTION_TYPE: return device.getConnectionType();
            case RequestConstants.CONNECTION_ON_ROAM: return device.isOnRoaming();
            case RequestConstants.MCC: return device.getMCCMNC();
            case RequestConstants.SCREEN_DENSITY: return device.getScreenDensity();
            case RequestConstants.AI5: return device.getAI5();
            case RequestConstants.ADVERTISER_ID: return device.getAdvId();
            case RequestConstants.ANDROID_ID: return device.getAndroidID();
            case RequestConstants.DEVICE_ID: return device.getDeviceID();
            case RequestConstants.UUID: return device.getUUID();
            case RequestConstants.DEVICE_RES: return device.getDeviceResolution();
            case RequestConstants.IPV4: return device.getDeviceIPv4();
            case RequestConstants.BUNDLE: return device.getContext() == null ? null : device.getContext().getPackageName();
            default: return device.getValue(key);
        }
    }

    public static void setDefaultHeaders(RequestHeaders headers) {
        headers.set(RequestConstants.ACCEPT, "application/json");
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
