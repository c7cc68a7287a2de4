/*
 * Runs as a sticky, unbound background service that receives fixes from a SmartLocationManager
 * and, on a timer, decides whether to record the latest one. locationFetched keeps only fixes with
 * accuracy of 50 metres or better and shifts the previous value into mOldLocation. The timer task
 * reads those fields under the same lock. A fix is saved as a LocationCoordinates row and copied
 * to preferences only when it is new, differs from the stored last location, and today matches the
 * stored alarm date. onDestroy cancels the timer and aborts fetching.
 */
package com.seldelin.pitb.irrigationwatch.location;

import android.app.Service;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.IBinder;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.seldelin.pitb.irrigationwatch.app.AppPreference;
import com.seldelin.pitb.irrigationwatch.app.IrrigationWatchApplication;
import com.seldelin.pitb.irrigationwatch.communication.network.customModels.LocationCoordinates;
import com.seldelin.pitb.irrigationwatch.constants.Constants;
import com.seldelin.pitb.irrigationwatch.managers.DataPreference;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class LocationFetcherService extends Service
		implements LocationManagerInterface
{
	private static final String LOG_TAG = "LocationFetcherService";
	/**
	 * Used as both the initial delay and the period, so the first check runs 30 seconds after
	 * onCreate.
	 */
	private static final long SERVICE_PERIOD = 30 * 1000;
	private SmartLocationManager smartLocationManager;
	private Timer mTimer;
	/**
	 * These four fields are written only in locationFetched and read on the timer thread; both
	 * sides synchronize on this service instance.
	 */
	private String mOldLocation;
	private String mNewLocation;
	private String accuracy;
	private String gps;

	public static final String LAST_LOCATION = "last_location";
	public static final String ALARM_TIME = "alarm_time";

	public static final String FORMAT_DATE_TIME_SERVER = "yyyy-MM-dd HH:mm:ss";
	public static final String FORMAT_TIME_SERVER = "HH:mm:ss";
	public static final String FORMAT_DATE_SERVER = "yyyy-MM-dd";

	private DataPreference appPref;

	@Override
	public void onCreate()
	{
		super.onCreate();

		Log.v(LOG_TAG, "in on create");

		appPref = DataPreference.getInstance(getApplicationContext());

		initLocationFetching();
		initTimer();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		Log.v(LOG_TAG, "in start command");
		// START_STICKY asks the system to recreate the service after killing it, which runs
		// onCreate again and builds a new manager and timer.
		return START_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent)
	{
		// Returning null means the service can be started but not bound.
		return null;
	}

	public void initLocationFetching()
	{
		if (smartLocationManager == null)
		{
			try
			{
				smartLocationManager = new SmartLocationManager(this,
						1, this,
						0, 2000L,
						1000L, 0,
						2);
			}
			catch (Exception e)
			{
				// If construction fails the field stays null, so no fixes arrive and every tick
				// finds mNewLocation null and does nothing. onDestroy guards that null.
				e.printStackTrace();

			}

		}
	}

	private void initTimer()
	{
		// This guard keeps a repeated call from starting a second timer thread.
		if (mTimer == null)
		{
			mTimer = new Timer();
			// once after every 30 seconds
			mTimer.schedule(new TimerTask()
			{
				@Override
				public void run()
				{
					Log.e(LOG_TAG, "in run");
					// Timer runs this on its own thread; locking the service instance matches the
					// synchronized locationFetched, so the four fields are read as one fix.
					synchronized (LocationFetcherService.this)
					{
					if (null != mNewLocation && !mNewLocation
							.equals(mOldLocation))
					{
						Log.e(LOG_TAG, mOldLocation + "!!!" + mNewLocation);

						String lastLocation = AppPreference.getInstance().getString(
								LAST_LOCATION, "");
						String alarmTime = AppPreference.getInstance().getString(
								ALARM_TIME, "");

						// mOldLocation changes only when a new fix arrives, so an unchanged
						// mNewLocation keeps passing the check above. Comparing with LAST_LOCATION
						// stops the same fix being handled again. A missing or empty alarm time
						// skips the tick.
						if (!mNewLocation.equals(lastLocation) && null != alarmTime && !alarmTime
								.equals(""))
						{
							String TimeStamp = Constants
									.getCurrentTimeStamp();

							try
							{
								// Both strings are parsed as yyyy-MM-dd, so only the calendar day
								// is compared. A ParseException lands in the catch, and nothing is
								// stored that tick.
								Date formated = new SimpleDateFormat(
										FORMAT_DATE_SERVER).parse(Constants.getDate());
								Date alarmTimed = new SimpleDateFormat(
										FORMAT_DATE_SERVER).parse(alarmTime);

								// only track on the day the alarm was set for
								if (formated.compareTo(
										alarmTimed) == 0)
								{
									Log.e(LOG_TAG, mNewLocation + "---" + lastLocation + "---" + TimeStamp);

									{
										LocationCoordinates locationCoordinates = LocationCoordinates
												.last(LocationCoordinates.class);
										if (locationCoordinates != null)
										{
											// Compares the date part before the first space of the
											// last row with today's timestamp. A row from another
											// day, or one carrying a non-empty reason, stops
											// tracking instead of saving.
											if (!locationCoordinates
													.getDayTime().split(" ")[0]
													.equalsIgnoreCase(
															TimeStamp
																	.split(" ")[0]))
											{
												Constants
														.stopLocationTracking(getApplicationContext(),
																false);
											}
											else if (locationCoordinates
													.getReason() != null
													&& locationCoordinates
													.getReason()
													.length() > Constants.ZERO)
											{
												Constants
														.stopLocationTracking(getApplicationContext(),
																false);
											}
											else
											{
												new LocationCoordinates(mNewLocation,
														TimeStamp, accuracy, gps)
														.save();
											}
										}
										else
										{
											// With no saved row yet, the first qualifying fix is
											// stored.
											new LocationCoordinates(mNewLocation,
													TimeStamp, accuracy, gps)
													.save();
										}
									}

									// This runs even when tracking was just stopped and no row was
									// saved.
									AppPreference.getInstance().put(
											LAST_LOCATION, mNewLocation);

									if (getApplicationContext() != null && mNewLocation != null && mNewLocation.trim().length() > Constants.ZERO) {

										// mNewLocation is built as "lat,lng" in locationFetched,
										// so "31.5,74.3" splits into "31.5" and "74.3".
										String latitude = mNewLocation.split(",")[Constants.ZERO];
										String longitude = mNewLocation.split(",")[Constants.ONE];

										appPref.setLatitude(latitude);
										appPref.setLongitude(longitude);

									}
								}
							}
							catch (ParseException e)
							{
								e.printStackTrace();
							}
						}
					}
					}
				}
			}, SERVICE_PERIOD, SERVICE_PERIOD);
		}
	}

	@Override
	public void onDestroy()
	{
		try
		{
			// Cancelling ends the timer thread. Exceptions are printed so that super.onDestroy
			// still runs.
			if (mTimer != null)
				mTimer.cancel();
			if (smartLocationManager != null)
			{
				smartLocationManager.abortLocationFetching();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		Log.v(LOG_TAG, "in on destroy");
		super.onDestroy();
	}

	@Override
	public void onTaskRemoved(Intent rootIntent)
	{
		super.onTaskRemoved(rootIntent);
		Log.v(LOG_TAG, "in task removed");
	}

	@Override
	public synchronized void locationFetched(Location loc, Location cachedLocation,
			String source, String message)
	{

		// getAccuracy is a radius in metres. A fix reporting 120 m is dropped and leaves all four
		// fields unchanged.
		if (loc.getAccuracy() <= 50)
		{
			mOldLocation = mNewLocation;
			mNewLocation = loc.getLatitude() + "," + loc.getLongitude();
			accuracy = loc.getAccuracy() + "";
			// Records whether the GPS provider is enabled right now, not which provider produced
			// this fix.
			if (!smartLocationManager.getLocationManager()
					.isProviderEnabled(LocationManager.GPS_PROVIDER))
			{
				gps = "off";
			}
			else
			{
				gps = "on";
			}
			Log.e(LOG_TAG, mOldLocation + "~~~" + mNewLocation);
			// Publishes the latest accepted fix through a static field on the application class.
			IrrigationWatchApplication.mCurrentLocation = loc;
		}
	}

	/**
	 * Permission, disabled-location and failure callbacks do nothing, and the timer keeps working
	 * with the last accepted fix.
	 */
	@Override
	public void onPermissionDenied(String status)
	{
	}

	@Override
	public void onLocationNotEnabled(String message)
	{
	}

	@Override
	public void onLocationFetchingFailed(int failReason,
			ConnectionResult connectionResult)
	{
	}

}
