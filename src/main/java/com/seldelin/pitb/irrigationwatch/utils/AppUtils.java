/*
 * Returns an identifier for the device. It uses the telephony device id when READ_PHONE_STATE is
 * granted and falls back to the secure ANDROID_ID setting. When Constants.isDebug is set, the
 * value from Constants.HARDCODE_IMEI replaces whatever was looked up.
 */
package com.seldelin.pitb.irrigationwatch.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;

import com.seldelin.pitb.irrigationwatch.constants.Constants;

public class AppUtils {

    @SuppressLint("MissingPermission")
    public static String getDeviceIMEI(Context context) {

        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED){
            // Without the permission the result is an empty string, returned before any lookup or
            // the debug override.
            return "";
        }

        String deviceUniqueIdentifier = null;
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (null != tm) {
            deviceUniqueIdentifier = tm.getDeviceId();
        }
        // A missing or empty telephony id falls back to ANDROID_ID.
        if (null == deviceUniqueIdentifier || 0 == deviceUniqueIdentifier.length()) {
            deviceUniqueIdentifier = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        if (Constants.isDebug){
            return Constants.HARDCODE_IMEI;
        }
        return deviceUniqueIdentifier;
    }
}
