package com.seldelin.pitb.irrigationwatch.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.widget.Spinner;

import com.seldelin.pitb.irrigationwatch.R;
import com.seldelin.pitb.irrigationwatch.managers.DataPreference;

/**
 * Base of every screen hosted by FrameActivity.
 */
public abstract class BaseFragment extends Fragment {

    protected DataPreference appPrefs;
    private Activity parent;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept after detach, so late request callbacks still reach the activity.
        parent = getActivity();
        appPrefs = DataPreference.getInstance(context);
    }

    public Activity getParent() {
        return parent;
    }

    /**
     * Title shown in the toolbar; null leaves the current title.
     */
    public abstract String getToolBarTile();

    /**
     * Selects the spinner's entry with this text, with its listener told as for a user's pick;
     * returns false, leaving the spinner's choice, where no entry has it.
     */
    protected boolean selectListed(Spinner spinner, String entry) {
        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).toString().equals(entry)) {
                spinner.setSelection(i, false);
                return true;
            }
        }
        return false;
    }

    /**
     * Asks the user to turn GPS on when its provider is off; when it is on, asks for a fix that
     * stores the current coordinates the forms read (they clear them when they open).
     */
    @SuppressLint("MissingPermission")
    public void checkGPSEnable(final Activity activity) {
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);

        if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setMessage(activity.getResources().getString(R.string.error_gps_disable))
                    .setCancelable(false)
                    .setPositiveButton(activity.getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                        }
                    });
            builder.create().show();
        } else {
            manager.requestSingleUpdate(LocationManager.GPS_PROVIDER, new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    appPrefs.setLatitude(String.valueOf(location.getLatitude()));
                    appPrefs.setLongitude(String.valueOf(location.getLongitude()));
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {
                }

                @Override
                public void onProviderEnabled(String provider) {
                }

                @Override
                public void onProviderDisabled(String provider) {
                }
            }, null);
        }
    }
}
