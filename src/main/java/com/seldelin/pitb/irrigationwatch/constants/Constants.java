/*
 * Shared literals (date patterns, preference keys, server error codes, role names, endpoint paths)
 * sit alongside static helpers for two daily alarms, location upload, settings and service checks,
 * session clearing and a forced update prompt. insertRowForCoordinates saves a LocationCoordinates
 * row and may then call stopLocationTracking. That method gets a list of points from a background
 * task, posts the JSON built by getLocationTrackerJson, and deletes the points. createDailyAlarm
 * and cancelDailyAlarm must build matching PendingIntents, or cancellation finds nothing.
 */
package com.seldelin.pitb.irrigationwatch.constants;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.util.Log;

import asynctasks.AsyncTaskFetchLocationCoordinates;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.seldelin.pitb.irrigationwatch.app.AppPreference;
import com.seldelin.pitb.irrigationwatch.app.IrrigationWatchApplication;
import com.seldelin.pitb.irrigationwatch.communication.RequestBL.VolleyRequestBL;
import com.seldelin.pitb.irrigationwatch.communication.network.customModels.ActivityPerformed;
import com.seldelin.pitb.irrigationwatch.communication.network.customModels.LocationCoordinates;
import com.seldelin.pitb.irrigationwatch.communication.network.reponse.UserDataResponse;
import com.seldelin.pitb.irrigationwatch.exceptions.IrrigationWatchException;
import com.seldelin.pitb.irrigationwatch.interfaces.VolleyResponse;
import com.seldelin.pitb.irrigationwatch.location.LocationFetcherService;
import com.seldelin.pitb.irrigationwatch.managers.DataPreference;
import com.seldelin.pitb.irrigationwatch.receiver.AlarmReceiver;
import com.seldelin.pitb.irrigationwatch.receiver.NewAlarmReceiver;
import com.seldelin.pitb.irrigationwatch.translator.JsonParser;
import com.seldelin.pitb.irrigationwatch.utils.AppUtils;
import com.seldelin.pitb.irrigationwatch.utils.CommonValidationsUtils;
import com.seldelin.pitb.irrigationwatch.utils.DateUtils;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Constants {

	public static String HARDCODE_IMEI = "862917033288129"; // HARDCODE IMEI
	public static boolean isDebug = false;
	/**
	 * These are not final, so they are ordinary mutable statics rather than compile-time
	 * constants; code below uses ZERO as a list index and as a size bound.
	 */
	public static int ZERO = 0, NEGATIVE_ONE = -1, ONE = 1;
	/**
	 * The patterns use a four-digit year and the 24-hour clock (HH runs 0 to 23); callers below
	 * pair them with Locale.ENGLISH so the digits stay ASCII under any device locale.
	 */
	public static final String FORMAT_DATE_SERVER = "yyyy-MM-dd";
	public static final String FORMAT_DATE_TIME_SERVER = "yyyy-MM-dd HH:mm:ss";
	public static final String FORMAT_TIME_SERVER = "HH:mm:ss";
	private static final String TEMP_CACHE = "irrigation/Temp";
	/**
	 * Built once, when the class is first loaded, from the external storage root plus TEMP_CACHE;
	 * EXTERNAL_FILE_PATH is only a file name to be joined onto it.
	 */
	public static final String EXTERNAL_FILE_PHOTO_DIRECTORY = Environment.getExternalStorageDirectory() + "/" + TEMP_CACHE,
			   EXTERNAL_FILE_PATH = "temp.jpg";
	/**
	 * Preference key under which createDailyAlarm stores the server-format date of its last run.
	 */
	public static final String ALARM_TIME = "alarm_time";
	public static final String IS_MONDAY = "is_monday";
	public static final String WIFI_ON = "Wifi On",  WIFI_OFF = "Wifi Off";
	public static final String NETWORK_STATUS = "network_status";
	public static final String LAST_GPS_STATUS = "last_gps_status";

	public static final String ERROR_CODE_INACTIVE = "201";
	public static final String ERROR_CODE_IMEI = "202";
	public static final String ERROR_CODE_VERSION = "203";
	public static final String ERROR_VOLLEY = "500";
	// Types of user roles/departments
	public static final String Chief_Engineer = "Chief_Engineer";
	public static final String Superintendent_Engineer = "Superintendent_Engineer";
	public static final String XEN = "XEN";
	public static final String SDO = "SDO";
	public static final String Mate = "Mate";
	public static final String Gauge_Reader = "Gauge_Reader";
	public static final String Sub_Engineer = "Sub_Engineer";
	//Project Module Roles
	public static String DEPARTMENT_PMIU = "PMIU";
	public static String DEPARTMENT_IRRIGATION = "Irrigation";

	public static final Double tailGaugePowerValue = 1.5;

	/**
	 * Stores today's date under ALARM_TIME, then schedules two one-shot RTC_WAKEUP alarms: 18:57
	 * to AlarmReceiver and 23:55 to NewAlarmReceiver. Each fires today unless that time has
	 * already passed, in which case it fires tomorrow. Calling this again replaces the alarms
	 * rather than adding more, because AlarmManager.set with an equal PendingIntent overrides the
	 * earlier one.
	 */
	public static void createDailyAlarm(Context context) {

		AppPreference.getInstance().put(Constants.ALARM_TIME, Constants.getDate());
		AlarmManager alarmMgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

		Calendar calendar = Calendar.getInstance();
		// Only hour, minute and second change: the date fields are set back to their own values,
		// and milliseconds keep their current value. Example: called at 20:00, 18:57 is in the
		// past, so this alarm moves to 18:57 tomorrow, while 23:55 is still ahead and stays today.
		calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH));
		calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH));
		calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR));
		calendar.set(Calendar.HOUR_OF_DAY, 18);
		calendar.set(Calendar.MINUTE, 57);
		calendar.set(Calendar.SECOND, 0);

		if (System.currentTimeMillis() > calendar.getTimeInMillis()) {
			calendar.add(Calendar.DATE, 1);
		}
		Intent intent = new Intent(context, AlarmReceiver.class);
		PendingIntent alarmIntent;
		// The second alarm also uses request code 0; the two stay distinct because their intents
		// name different receiver classes.
		alarmIntent = PendingIntent.getBroadcast(context, 0,
				intent, PendingIntent.FLAG_UPDATE_CURRENT);
		alarmMgr.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), alarmIntent);


		Calendar calendar1 = Calendar.getInstance();
		calendar1.set(Calendar.DAY_OF_MONTH, calendar1.get(Calendar.DAY_OF_MONTH));
		calendar1.set(Calendar.MONTH, calendar1.get(Calendar.MONTH));
		calendar1.set(Calendar.YEAR, calendar1.get(Calendar.YEAR));
		calendar1.set(Calendar.HOUR_OF_DAY, 23);
		calendar1.set(Calendar.MINUTE, 55);
		calendar1.set(Calendar.SECOND, 0);

		if (System.currentTimeMillis() > calendar1.getTimeInMillis()) {
			calendar1.add(Calendar.DATE, 1);
		}
		Intent intent1 = new Intent(context, NewAlarmReceiver.class);
		PendingIntent alarmIntent1;
		alarmIntent1 = PendingIntent.getBroadcast(context, 0,
				intent1, PendingIntent.FLAG_UPDATE_CURRENT);
		alarmMgr.set(AlarmManager.RTC_WAKEUP, calendar1.getTimeInMillis(), alarmIntent1);

	}

	public static class ServerCalls {
		/**
		 * The endpoint paths below are relative and have no leading slash, so they are appended
		 * directly to this base, which ends in one.
		 */
		public static final String SERVER_BASE_URL = "https://irrigationwatch.punjab.gov.pk/";
		public static final String OFFICER_AUTH = "mobile_api/officer_auth";
		public static final String BASE_DATA = "mobile_api/sync_officer_data";
		public static final String WORK_DATA = "mobile_api/sync_works_data";
		public static final String PERFORMANCE_DATA = "mobile_api/sync_officer_activities_performance";
		public static final String SAVE_DATA = "mobile_api/save_officer_activity_data";
		public static final String SAVE_LOCATION = "mobile_api/save_officer_tracking_data";

	}

	public static class LocationTimes {
		public static final int DAY_START_TIME_HOURS = 5;
		public static final int DAY_END_TIME_HOURS = 18;
		public static final int MINUTES = 0;
		public static final int SECONDS = 0;
	}

	/**
	 * Optionally stops LocationFetcherService, then hands a background task a callback that
	 * receives a list of points and posts it as JSON when online. The points are deleted on
	 * success, on a request error and when offline. In the last two cases the same JSON is first
	 * queued through saveTheListToUnsent, together with the last known latitude and longitude.
	 */
	public static void stopLocationTracking(final Context context, boolean stopService) {

		final DataPreference dataPreference = DataPreference.getInstance(context);
		// Stop the location service from updating the locations

		if (stopService) {
			context.stopService(new Intent(context, LocationFetcherService.class));
		}
		// A null or empty list does nothing: no request is made and nothing is deleted.
		new AsyncTaskFetchLocationCoordinates(false,context,list -> {
			if(list != null && list.size() > Constants.ZERO){
				final JSONObject locationJsonObject = Constants.getLocationTrackerJson(context,list);
				Log.i("location json", locationJsonObject.toString());
				if (CommonValidationsUtils.checkInternetConnection(context)) {
					VolleyRequestBL.postLocationUpdates(context, dataPreference.getID(), locationJsonObject.toString(), DateUtils.getDateFromSystem(System.currentTimeMillis()), new VolleyResponse() {
						@Override
						public void onResponse(String response) {
							LocationCoordinates.deleteInTx(list);
						}

						@Override
						public void onErrorResponse(VolleyError error) {
							// add this object to unsent objects array
							new ActivityPerformed().saveTheListToUnsent(context, new Gson(), locationJsonObject.toString(), "User Data", dataPreference.getLatitude() + "," + dataPreference.getLongitude());
							// Deleted after queueing, so these rows are not sent again from the
							// table on a later flush.
							LocationCoordinates.deleteInTx(list);
						}
					});
				} else {
					new ActivityPerformed().saveTheListToUnsent(context, new Gson(), locationJsonObject.toString(), "User Data", dataPreference.getLatitude() + "," + dataPreference.getLongitude());
					LocationCoordinates.deleteInTx(list);
				}

			}
		}).execute();

	}

	/**
	 * Matches each running service by its fully qualified class name; from API 26
	 * getRunningServices reports only the caller's own services, which still covers this app's
	 * services.
	 */
	public static boolean isMyServiceRunning(Context context, Class<?> serviceClass) {
		ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
			if (serviceClass.getName().equals(service.service.getClassName())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Saves a fresh copy of the most recent stored point with the given reason and the current GPS
	 * state, then optionally stops tracking and uploads. With no stored point the row is made from
	 * the current location and time; with neither nothing is inserted.
	 * Any failure is printed and swallowed.
	 */
	public static void insertRowForCoordinates(Context context,String reason, boolean stopService) {

		try {
			// Sugar's last() returns the row with the highest id, or null when the table is empty.
			LocationCoordinates coordinates = LocationCoordinates.last(LocationCoordinates.class);
			if (coordinates!=null) {
				// The two constructor calls use different overloads, with the reason and the GPS
				// state in swapped positions, so check each parameter order when editing.
				new LocationCoordinates(coordinates.getCoordinates(), coordinates.getDayTime(),coordinates.getAccuracy(), reason, IrrigationWatchApplication.getInstance().getGpsOnOff()).save();
			} else if (IrrigationWatchApplication.mCurrentLocation != null) {

				new LocationCoordinates(
						IrrigationWatchApplication.getLocation(), IrrigationWatchApplication.mCurrentLocation
						, getCurrentTimeStamp(), IrrigationWatchApplication.getInstance().getGpsOnOff(), reason).save();
			}

			// Runs after the save, so the new row is already stored when tracking is stopped and
			// the upload task starts.
			if (stopService) {
				stopLocationTracking(context, true);
			}
		}catch ( Exception ex){
			ex.printStackTrace();
		}
	}


		/**
		 * A new SimpleDateFormat is created on each call because instances are not thread-safe;
		 * the date uses the device's default time zone.
		 */
		public static String getDate () {
			Date date = new Date();
			SimpleDateFormat dateFormat = new SimpleDateFormat(Constants.FORMAT_DATE_SERVER, Locale.ENGLISH);
			String date_of_activity = dateFormat.format(date);

			return date_of_activity;
		}



		public static String getCurrentTimeStamp () {
			SimpleDateFormat dateFormat = new SimpleDateFormat(Constants.FORMAT_DATE_TIME_SERVER, Locale.ENGLISH);
			Date now = new Date();
			String strDate = null;
			strDate = dateFormat.format(now);
			Log.d("Date1", dateFormat.format(now));
			return strDate;
		}


	/**
	 * Builds the tracking payload. user_id comes from the stored user_data; it is left out when
	 * parsing yields null and sent as "" when the id is null. The tracking time and location come
	 * from the first point, or from the clock and the application's location when there are no
	 * points, and the whole list becomes the coordinates array. If a step throws, the keys put so
	 * far are returned and the rest are missing; the result is never null.
	 */
	public static JSONObject getLocationTrackerJson(Context context, ArrayList<LocationCoordinates> addressList) {

		JSONObject jsonObject = new JSONObject();

		try {

			DataPreference dataPreference = DataPreference.getInstance(context);
			UserDataResponse userDataResponse = JsonParser.getInstance().userAuthentication(dataPreference.getString("user_data"));
			if (userDataResponse != null) {

				jsonObject.put("user_id", userDataResponse.getId() == null ? "" : userDataResponse.getId());
			}
			// Sent as fixed literals, not read from the installed package.
			jsonObject.put("version_name", "2.8");
			jsonObject.put("version_code", 11);
			jsonObject.put("imei_no",AppUtils.getDeviceIMEI(context));
			jsonObject.put("activity_date_time", DateUtils.getDateFromSystem(System.currentTimeMillis()));
			if (addressList != null && addressList.size() > Constants.ZERO) {
				jsonObject.put("tracking_date_time",addressList.get(Constants.ZERO).getDayTime());
				jsonObject.put("location",addressList.get(Constants.ZERO).getCoordinates());
			}else{
				jsonObject.put("tracking_date_time",DateUtils.getDateFromSystem(System.currentTimeMillis()));
				jsonObject.put("location",IrrigationWatchApplication.getLocation());
			}
			Type type = new TypeToken<ArrayList<LocationCoordinates>>() {
			}.getType();
			Gson gson = new Gson();
			// With a null list Gson writes the text null, which JSONArray rejects; the exception
			// is caught, so the result then has no coordinates key.
			String listString = gson.toJson(addressList, type);
			JSONArray jsonArray = new JSONArray(listString);
			jsonObject.put("coordinates", jsonArray);

		} catch (JSONException e) {
			e.printStackTrace();
		} catch (IrrigationWatchException e) {
			e.printStackTrace();
		}

		return jsonObject;

	}





	/**
	 * Reads the automatic-time setting from Settings.Global on API 17 and later and from
	 * Settings.System before that; an unset value defaults to 0 and gives false.
	 */
	public static boolean isTimeAutomatic(Context context) {
		return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1
				   ? (Settings.Global.getInt(context.getContentResolver(), Settings.Global.AUTO_TIME, 0) == 1)
				   : (Settings.System.getInt(context.getContentResolver(), Settings.System.AUTO_TIME, 0) == 1);
	}




	public static void finishAllActivities(Activity activity) {
		// finishAffinity closes this activity and those below it in the current task that share
		// its affinity.
		ActivityCompat.finishAffinity(activity);
	}

	/**
	 * Overwrites each session value with an empty string rather than removing it; a null
	 * preference object is ignored.
	 */
	public static void clearUserDataAndBaseData(DataPreference dataPreference) {
		if (dataPreference != null) {
			dataPreference.setID("");
			dataPreference.setUserRole("");
			dataPreference.setDepartmentId("");
			dataPreference.setDesignationId("");
			dataPreference.setString("user_data", "");
			dataPreference.setString("base_data", "");
		}
	}
	public static void clearUserDataBaseDataAndUnsent(DataPreference dataPreference) {
		if (dataPreference != null) {
			dataPreference.setID("");
			dataPreference.setUserRole("");
			dataPreference.setDepartmentId("");
			dataPreference.setDesignationId("");
			dataPreference.setString("user_data", "");
			dataPreference.setString("base_data", "");
			dataPreference.setString("unsent_activities", "");
		}
	}

	/**
	 * Shows a dialog that back or outside taps cannot dismiss; both buttons end by finishing the
	 * activities of this affinity, so the user either goes to the store listing or leaves the app.
	 */
	public static void startPlayStore(final Activity activity, String errorMesssage) {

		AlertDialog.Builder builder;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			builder = new AlertDialog.Builder(activity, android.R.style.Theme_Material_Dialog_Alert);
		} else {
			builder = new AlertDialog.Builder(activity);
		}
		builder.setTitle("Version Update")
			   .setMessage(errorMesssage)
			   .setCancelable(false)
			   .setPositiveButton("Update", new DialogInterface.OnClickListener() {
				   @Override
				   public void onClick(DialogInterface dialog, int which) {
					   String appPackageName=activity.getPackageName();
					   try {
						   activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
					   } catch (ActivityNotFoundException anfe) {
						   // no Play Store app, open the store page in a browser
						   activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
					   }

					   // Runs after the store is launched, whichever branch succeeded, so the app
					   // closes in both cases.
					   Constants.finishAllActivities(activity);
				   }
			   })
			   .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
				   @Override
				   public void onClick(DialogInterface dialog, int which) {
					   Constants.finishAllActivities(activity);

				   }
			   })
			   .setIcon(android.R.drawable.ic_dialog_alert)
			   .show();
	}

	/**
	 * Cancellation matches on equal intents, so these must keep the same request code and receiver
	 * class as those built in createDailyAlarm. FLAG_UPDATE_CURRENT creates a PendingIntent if
	 * none exists, which does no harm here. The ALARM_TIME preference is left unchanged.
	 */
	public static void cancelDailyAlarm(Context context) {
		//Cancel alarms
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		PendingIntent myIntent1 = PendingIntent.getBroadcast(context, 0, new Intent(context, AlarmReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT);
		alarmManager.cancel(myIntent1);
		PendingIntent myIntent2 = PendingIntent.getBroadcast(context, 0, new Intent(context, NewAlarmReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT);
		alarmManager.cancel(myIntent2);

	}

}
