/*
 * On each alarm broadcast it logs a message and calls Constants.stopLocationTracking with the
 * receiving Context and true.
 */
package com.seldelin.pitb.irrigationwatch.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.seldelin.pitb.irrigationwatch.constants.Constants;

public class NewAlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.v("trigger time 12", "trigger time 12");
        Constants.stopLocationTracking(context,true);
    }
}
