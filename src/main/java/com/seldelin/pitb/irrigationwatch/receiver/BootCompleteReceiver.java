/*
 * Turns the boot-completed and shutdown broadcasts into entries via
 * Constants.insertRowForCoordinates. It passes "Device Restarted" with true after boot and "Device
 * Shutdown" with false before shutdown.
 */
package com.seldelin.pitb.irrigationwatch.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.seldelin.pitb.irrigationwatch.constants.Constants;

public class BootCompleteReceiver extends BroadcastReceiver {
    public BootCompleteReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equalsIgnoreCase("android.intent.action.BOOT_COMPLETED")) {
            Log.v(BootCompleteReceiver.class.getSimpleName(), "boot complete");
            Constants.insertRowForCoordinates(context, "Device Restarted", true);
        } else if (intent.getAction().equalsIgnoreCase("android.intent.action.ACTION_SHUTDOWN")) {
            Log.v(BootCompleteReceiver.class.getSimpleName(), "shut down");
            Constants.insertRowForCoordinates(context, "Device Shutdown", false);
        }
    }
}
