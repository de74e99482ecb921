/*
 * Builds one device identifier per process and caches it in a static field. It combines the IMEI
 * (when phone-state permission is granted) or else the Android ID, with the Wi-Fi MAC and
 * Bluetooth address. The result is hashed with SHA-1 into uppercase hex. getInstance creates the
 * instance lazily, and any later construction reuses the cached id.
 */
package com.evrira.helpers;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DeviceIdFactory {
    /**
     * volatile makes the double-checked null test in the constructor see a fully written value.
     */
    protected volatile static String device_id;
    
    private static DeviceIdFactory instance = null;

    /**
     * The id is computed only by the first construction that sees it null; the class lock keeps
     * two threads from computing it at once.
     */
    public DeviceIdFactory(Context context) {
        if (device_id == null) {
            synchronized (DeviceIdFactory.class) {
                if (device_id == null) {
                    final String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                    
                    String imeiOrAndroidId = androidId;
                    // With the permission granted, the IMEI replaces the Android ID rather than
                    // being added to it.
                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                        final TelephonyManager phone = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                        imeiOrAndroidId = phone.getDeviceId();
                    }

                    final WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                    final String macAddr = wm.getConnectionInfo().getMacAddress();

                    // This literal remains if reading the Bluetooth address throws, for example
                    // when there is no adapter.
                    String btAddr = "BluetoothAddress";
                    try {
                        btAddr = BluetoothAdapter.getDefaultAdapter().getAddress();
                    } catch (Exception e) {}

                    // String concatenation turns a null part into the text "null".
                    device_id = imeiOrAndroidId + macAddr + btAddr;
                    if (device_id.isEmpty() || device_id == null) {
                        // The fixed fallback is stored unhashed.
                        device_id = "6544082565";
                    } else {
                        // SHA-1 yields 20 bytes, so the stored id is 40 hex characters.
                        device_id = getHash(device_id);
                    }
                }
            }
        }
    }

    public static String getHash(String s) {
        byte[] hash = null;
        MessageDigest digest=null;
        try {
            digest = MessageDigest.getInstance("SHA-1");
        } catch (NoSuchAlgorithmException e1) {
            e1.printStackTrace();
        }
        try {
            hash = digest.digest(s.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        
        StringBuilder sb = new StringBuilder();
        for (byte b : hash) {
           // %02X pads to two digits and prints a negative byte as its unsigned value: 10 gives
           // "0A", -1 gives "FF".
           sb.append(String.format("%02X", b));
        }
        return sb.toString();
    }

    public String getDeviceId() {
        return device_id;
    }

    /**
     * Not synchronized; the instance is created on the first call and reused after that.
     */
    public static void initInstance(Context context) {
        if (instance == null) {
            instance = new DeviceIdFactory(context);
        }
    }

    public static DeviceIdFactory getInstance(Context ctx) {
        initInstance(ctx);
        return instance;
    }
}
