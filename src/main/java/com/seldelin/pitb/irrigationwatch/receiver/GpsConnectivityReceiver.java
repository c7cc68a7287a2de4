/*
 * Reacts to location-provider changes by reading the system location mode. It compares that mode
 * with the last one saved in AppPreference under "last_gps_status". When the mode is new, it saves
 * it and passes "GPS on/off" to Constants.insertRowForCoordinates. It then stops
 * LocationFetcherService if location is off, or starts it if it is not already running.
 */
package com.seldelin.pitb.irrigationwatch.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.util.Log;

import com.seldelin.pitb.irrigationwatch.app.AppPreference;
import com.seldelin.pitb.irrigationwatch.constants.Constants;
import com.seldelin.pitb.irrigationwatch.location.LocationFetcherService;

public class GpsConnectivityReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().matches("android.location.PROVIDERS_CHANGED")) {
            int currentStatus;
            currentStatus = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE,
                    Settings.Secure.LOCATION_MODE_OFF);
            // -1 is the default for a key that was never stored, so it marks the first broadcast
            // this install has handled.
            int lastStatus = AppPreference.getInstance().getInt("last_gps_status", -1);
            Log.v(GpsConnectivityReceiver.class.getSimpleName(), "in receiver");
            // The mode is saved before the row is inserted and the service is changed, so a second
            // broadcast carrying the same mode falls through both branches.
            if (lastStatus == -1) {
                // it means the lastStatus is not initialized yet, so set it & continue----
                Log.v(GpsConnectivityReceiver.class.getSimpleName(), "1.make entry for on/off --- " + currentStatus + "|||" + lastStatus);
                AppPreference.getInstance().put("last_gps_status", currentStatus);
                Constants.insertRowForCoordinates(context, "GPS on/off", true);
                changeServiceStatus(context, currentStatus);
            } else if (lastStatus != currentStatus) {
                //make database entry
                Log.v(GpsConnectivityReceiver.class.getSimpleName(), "2.make entry for on/off --- " + currentStatus + "|||" + lastStatus);
                AppPreference.getInstance().put("last_gps_status", currentStatus);
                Constants.insertRowForCoordinates(context, "GPS on/off", true);
                changeServiceStatus(context, currentStatus);
            }
        }
    }

    /**
     * Only LOCATION_MODE_OFF stops the service; every other mode value is treated as on. The
     * running check avoids a second startService call for a service that is already active.
     */
    private void changeServiceStatus(Context mContext, int currentStatus) {
        if (currentStatus == Settings.Secure.LOCATION_MODE_OFF) {
            //Stop the service, no need to anything else
            mContext.stopService(new Intent(mContext, LocationFetcherService.class));
        } else {
            //Gps is on, start the service again if it is not running
            if (!Constants.isMyServiceRunning(mContext, LocationFetcherService.class)) {
                //start the service
                mContext.startService(new Intent(mContext, LocationFetcherService.class));
            }
        }
    }
}
