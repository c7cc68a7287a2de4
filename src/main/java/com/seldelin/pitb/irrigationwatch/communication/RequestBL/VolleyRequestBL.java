/*
 * Builds the form parameters for each mobile_api call and hands them to the ConnectionManager
 * singleton. Results come back only through the VolleyResponse callback, since every method here
 * returns void. Each of the six methods fills a fresh HashMap of string keys to string values from
 * its arguments, adds the version name "2.8", and passes the endpoint path twice together with
 * Request.Method.POST. Nothing is stored between calls; the only outside state read is
 * DataPreference's saved coordinates in postActivities and Constants.isDebug in getWorkData.
 */
package com.seldelin.pitb.irrigationwatch.communication.RequestBL;

import android.content.Context;

import com.android.volley.Request;
import com.seldelin.pitb.irrigationwatch.constants.Constants;
import com.seldelin.pitb.irrigationwatch.interfaces.VolleyResponse;
import com.seldelin.pitb.irrigationwatch.managers.ConnectionManager;
import com.seldelin.pitb.irrigationwatch.managers.DataPreference;

import java.util.HashMap;

/**
 * Every member is static. The key constants below hold the literal field names the server
 * receives, so editing a constant's text renames that field in every request that uses it.
 */
public class VolleyRequestBL {

    /**
     * The string value, not the constant's name, is what goes over the wire: this one sends
     * imei_no.
     */
    private static final String KEY_IEMI = "imei_no";
    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_VERSION_NAME = "version_name";
    /**
     * These three keys end in _Fk, the same spelling as the zone_id_Fk, circle_id_Fk and
     * division_id_Fk fields on BaseDataResponse's channel beans.
     */
    private static final String KEY_ZONE_ID = "zone_id_Fk";
    private static final String KEY_CIRCLE_ID = "circle_id_Fk";
    private static final String KEY_DIVISION_ID = "division_id_Fk";
    private static final String KEY_DESIGNATION_ID = "designation_id";
    private static final String KEY_ACTIVITY_LOCATION = "activity_location";
    private static final String KEY_ACTIVITY_DATE_TIME = "activity_date_time";
    private static final String KEY_ACTIVITY_NAME = "activity_name";
    private static final String KEY_ACTIVITY_DATA = "activity_data";
    private static final String KEY_TRACKING_DATE = "tracking_date";
    private static final String KEY_TRACKING_DATA = "tracking_data";
    private static final String KEY_DATE_FROM = "date_from";
    private static final String KEY_DATE_TILL = "date_till";


    /*
    * USER AUTHENTICATION
    * */
    public static void userAuth(Context context,
                                String imei_no,
                                final VolleyResponse volleyResponse) {
        final HashMap<String, String> params = new HashMap<>();

        params.put(KEY_IEMI, imei_no);
        // The version name is a literal repeated in all six methods, so changing it means editing
        // each one.
        params.put(KEY_VERSION_NAME, "2.8");

        // The endpoint path appears as both the first and the third string argument; all six
        // methods use POST.
        ConnectionManager.getInstance().volleyRequest(context,
                "mobile_api/officer_auth",
                Request.Method.POST,
                "mobile_api/officer_auth",
                params,
                volleyResponse);

    }

    /*
    * GET WORKS DATA
    * */
    public static void getWorkData(Context context, String imeiNo, String userId, String designatoinId, String zoneId, String circleId, String divisionId, final VolleyResponse volleyResponse) {

        final HashMap<String, String> params = new HashMap<>();

        // With Constants.isDebug set, only imeiNo comes from the caller. User 706 and id 1 for
        // zone, circle, division and designation replace the other arguments, so every debug call
        // sends the same identifiers whatever is passed in.
        if (Constants.isDebug) {
            params.put(KEY_IEMI, imeiNo);
            params.put(KEY_USER_ID,  "706");
            params.put(KEY_ZONE_ID,  "1");
            params.put(KEY_CIRCLE_ID,  "1");
            params.put(KEY_DIVISION_ID,  "1");
            params.put(KEY_DESIGNATION_ID,  "1");
            params.put(KEY_VERSION_NAME, "2.8");
        } else {
            // Each argument maps one-to-one onto its key. HashMap accepts null values, so a null
            // argument reaches ConnectionManager as a null entry rather than being left out.
            params.put(KEY_IEMI, imeiNo);
            params.put(KEY_USER_ID, userId);
            params.put(KEY_ZONE_ID, zoneId);
            params.put(KEY_CIRCLE_ID, circleId);
            params.put(KEY_DIVISION_ID, divisionId);
            params.put(KEY_DESIGNATION_ID, designatoinId);
            params.put(KEY_VERSION_NAME, "2.8");
        }

        ConnectionManager.getInstance().volleyRequest(context,
                "mobile_api/sync_works_data",
                Request.Method.POST,
                "mobile_api/sync_works_data",
                params,
                volleyResponse);
    }


    /*
    * BASEDATA
    * */
    public static void BaseData(Context context, String user_id, final VolleyResponse volleyResponse) {
        final HashMap<String, String> params = new HashMap<>();
        // Only the user id and the version are sent.
        params.put(KEY_USER_ID, user_id);
        params.put(KEY_VERSION_NAME, "2.8");

        ConnectionManager.getInstance().volleyRequest(context,
                "mobile_api/sync_officer_data",
                Request.Method.POST,
                "mobile_api/sync_officer_data",
                params,
                volleyResponse);
    }


    /*
    * ACTIVITY API POSTING
    * */
    public static void postActivities(
            Context context,
            String userId,
            String activityData,
            String activityName,
            String activityDateTime,
            final VolleyResponse volleyResponse) {
        // Coordinates are read when this method runs, not when the activity happened, so
        // activityDateTime and the location can describe different moments.
        final DataPreference dataPreference = DataPreference.getInstance(context);

        final HashMap<String, String> params = new HashMap<>();

        params.put(KEY_USER_ID, userId);
        params.put(KEY_ACTIVITY_NAME,  activityName);
        params.put(KEY_ACTIVITY_DATA, activityData);
        params.put(KEY_ACTIVITY_DATE_TIME, activityDateTime);
        params.put(KEY_VERSION_NAME, "2.8");
        // The leading empty string forces string concatenation of both values; with stored
        // coordinates 31.52 and 74.35 the field becomes "31.52,74.35".
        params.put(KEY_ACTIVITY_LOCATION, "" + dataPreference.getLatitude() + "," + dataPreference.getLongitude());

        ConnectionManager.getInstance().volleyRequest(context,
                "mobile_api/save_officer_activity_data",
                Request.Method.POST,
                "mobile_api/save_officer_activity_data",
                params,
                volleyResponse);
    }


    /*
    * POST LOCATION UPDATE
    * */
    public static void postLocationUpdates(Context context,
                                           String userId,
                                           String trackingData,
                                           String trackingDate,
                                           final VolleyResponse volleyResponse) {
        final HashMap<String, String> params = new HashMap<>();

        params.put(KEY_USER_ID, userId);
        // Tracking data travels as one string, so any list of points must already be serialized by
        // the caller.
        params.put(KEY_TRACKING_DATA, trackingData);
        params.put(KEY_TRACKING_DATE, trackingDate);
        params.put(KEY_VERSION_NAME, "2.8");

        ConnectionManager.getInstance().volleyRequest(context,
                "mobile_api/save_officer_tracking_data",
                Request.Method.POST,
                "mobile_api/save_officer_tracking_data",
                params,
                volleyResponse);

    }


    /*
    * GET POSTED ACTIVITIES
    * */
    public static void getPostedActivitiesCount(Context context,
                                                String userId,
                                                String designationId,
                                                String dateFrom,
                                                String dateTill,
                                                final VolleyResponse volleyResponse) {
        final HashMap<String, String> params = new HashMap<>();

        params.put(KEY_USER_ID, userId);
        // Both dates are forwarded untouched, so callers must already format them the way the
        // server expects.
        params.put(KEY_DATE_FROM, dateFrom);
        params.put(KEY_DATE_TILL, dateTill);
        params.put(KEY_DESIGNATION_ID, designationId);
        params.put(KEY_VERSION_NAME, "2.8");

        ConnectionManager.getInstance().volleyRequest(context,
                "mobile_api/sync_officer_activities_performance",
                Request.Method.POST,
                "mobile_api/sync_officer_activities_performance",
                params,
                volleyResponse);

    }

}
