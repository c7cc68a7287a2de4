/*
 * Watches the Wi-Fi on/off state. When Wi-Fi becomes fully enabled or fully disabled, it starts
 * UnsentService with a "network_status" extra of "Wifi On" or "Wifi Off".
 */
package com.seldelin.pitb.irrigationwatch.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.support.v4.content.ContextCompat;

import com.seldelin.pitb.irrigationwatch.services.UnsentService;

public class NetworkConnectivityBroadCast extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // An intent without the extra yields WIFI_STATE_UNKNOWN, which falls into a case that does
        // nothing.
        int status = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN);
        switch (status) {
            case WifiManager.WIFI_STATE_DISABLED: {
                Intent intent1 = new Intent(context, UnsentService.class);
                intent1.putExtra("network_status", "Wifi Off");
                // ContextCompat uses startForegroundService on Android 8.0 and later and plain
                // startService on earlier versions.
                ContextCompat.startForegroundService(context, intent1);
                break;
            }
            // Transitional states are skipped, so each toggle starts the service once, on its
            // final state.
            case WifiManager.WIFI_STATE_DISABLING: {
                break;
            }
            case WifiManager.WIFI_STATE_ENABLED: {
                Intent intent1 = new Intent(context, UnsentService.class);
                intent1.putExtra("network_status", "Wifi On");
                ContextCompat.startForegroundService(context, intent1);
                break;
            }
            case WifiManager.WIFI_STATE_ENABLING: {
                break;
            }
            case WifiManager.WIFI_STATE_UNKNOWN: {
                break;
            }
        }
    }
}
