/*
 * Records a marker whenever the clock or time zone is changed, by passing a label and true to
 * Constants.insertRowForCoordinates.
 */
package com.seldelin.pitb.irrigationwatch.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.seldelin.pitb.irrigationwatch.constants.Constants;

public class TimeChangedReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.v("time changed", "time changed");
        // equalsIgnoreCase matches the whole action string, not a prefix.
        if (intent.getAction().equalsIgnoreCase("android.intent.action.TIME_SET")) {
            Log.v(TimeChangedReceiver.class.getSimpleName(), "time changed");
            Constants.insertRowForCoordinates(context, "Time Changed", true);
        } else if (intent.getAction().equalsIgnoreCase("android.intent.action.TIMEZONE_CHANGED")) {
            Log.v(TimeChangedReceiver.class.getSimpleName(), "timezone changed");
            Constants.insertRowForCoordinates(context, "Time Zone Changed", true);
        } else {
            Log.v(TimeChangedReceiver.class.getSimpleName(), "time changed");
            Constants.insertRowForCoordinates(context, "Time Changed", true);
        }
    }
}
