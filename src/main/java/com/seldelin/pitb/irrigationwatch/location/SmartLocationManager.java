package com.seldelin.pitb.irrigationwatch.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

/**
 * Requests continuous updates from the GPS and network providers of android.location and hands
 * every fix to a LocationManagerInterface on the main thread, with the previous fix (null at
 * first), the fix's provider and the class name of the context that created the manager.
 */
public class SmartLocationManager {

    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};

    private final LocationManager locationManager;
    private final LocationManagerInterface locationInterface;
    private final String className;
    /**
     * The fix delivered before the current one; null until the first fix.
     */
    private Location lastLocation;

    private final LocationListener listener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            Location previous = lastLocation;
            lastLocation = location;
            locationInterface.locationFetched(location, previous, location.getProvider(), className);
        }

        @Override
        public void onProviderDisabled(String provider) {
            for (String name : PROVIDERS) {
                if (locationManager.isProviderEnabled(name)) {
                    return;
                }
            }
            locationInterface.onLocationNotEnabled("No location provider is enabled");
        }

        // Declared for API levels before 30, where these LocationListener methods are abstract.
        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }
    };

    /**
     * Only interval and minDistance affect the requests. fetchMode, providerType, fastestInterval
     * and priority are taken as the caller passes them and not used: updates are always
     * continuous, from both providers.
     *
     * @param interval    minimum time between updates, in ms
     * @param minDistance minimum distance between updates, in m
     */
    public SmartLocationManager(Context context, int fetchMode, LocationManagerInterface locationInterface,
                                int providerType, long interval, long fastestInterval, int minDistance, int priority) {
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        this.locationInterface = locationInterface;
        this.className = context.getClass().getName();

        boolean enabled = false;
        try {
            for (String provider : PROVIDERS) {
                if (locationManager.getAllProviders().contains(provider)) {
                    locationManager.requestLocationUpdates(provider, interval, minDistance, listener, Looper.getMainLooper());
                    enabled |= locationManager.isProviderEnabled(provider);
                }
            }
        } catch (SecurityException e) {
            locationInterface.onPermissionDenied(e.getMessage());
            return;
        }
        // Updates stay requested, so fixes arrive once a provider is switched on.
        if (!enabled) {
            locationInterface.onLocationNotEnabled("No location provider is enabled");
        }
    }

    public LocationManager getLocationManager() {
        return locationManager;
    }

    /**
     * Stops all updates of this manager.
     */
    public void abortLocationFetching() {
        locationManager.removeUpdates(listener);
    }
}
