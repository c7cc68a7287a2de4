package com.seldelin.pitb.irrigationwatch.location;

import android.location.Location;

import com.google.android.gms.common.ConnectionResult;

/**
 * Listener/callback interface for Application classes which utilized SmartLocationManager.
 */
public interface LocationManagerInterface {

	/**
	 * Callback for a location fetched by SmartLocationManager.
	 */
	public void locationFetched(Location loc, Location lessAccurateLoc, String source,
			String className);

	/**
	 * Callback for a permission denial while fetching location.
	 */
	public void onPermissionDenied(String status);

	/**
	 * Callback for when location is required but not enabled.
	 */
	public void onLocationNotEnabled(String message);

	/**
	 * Callback for when fetching location fails.
	 *
	 * @param failReason
	 * @param connectionResult
	 */
	public void onLocationFetchingFailed(int failReason, ConnectionResult connectionResult);

}
