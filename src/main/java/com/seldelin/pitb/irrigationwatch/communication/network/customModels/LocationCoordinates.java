/*
 * Holds one recorded location fix (coordinate text, time, accuracy, an optional reason and a gps
 * value) as a Sugar ORM record that can be saved locally. It is also a Gson object whose fields
 * map to lat_lng, date_time, accuracy, reason and gps. The three filled constructors differ in
 * which values they take and in argument order, and each logs the stored ALARM_TIME preference
 * before assigning fields.
 */
package com.seldelin.pitb.irrigationwatch.communication.network.customModels;

import android.location.Location;
import android.util.Log;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.seldelin.pitb.irrigationwatch.app.AppPreference;
import com.orm.SugarRecord;

public class LocationCoordinates extends SugarRecord {


    /**
     * Preference key read by every filled constructor; the logged value falls back to an empty
     * string when nothing is stored under it.
     */
    public static final String ALARM_TIME = "alarm_time";

    public LocationCoordinates(String cordinates, String dayTime, String Accuracy, String gps) {
        Log.e("time log", AppPreference.getInstance().getString(ALARM_TIME, ""));
        this.coordinates = cordinates;
        this.accuracy = Accuracy;
        this.dayTime = dayTime;
        this.gps = gps;
    }

    /**
     * Unlike the constructor above, this one also takes a reason, placed between accuracy and gps.
     */
    public LocationCoordinates(String coordinates, String dayTime, String accuracy, String reason, String gps) {
        Log.e("time log", AppPreference.getInstance().getString(ALARM_TIME, ""));
        this.coordinates = coordinates;
        this.accuracy = accuracy;
        this.dayTime = dayTime;
        this.reason = reason;
        this.gps = gps;
    }

    /**
     * Here gps comes before reason, the reverse of the constructor above, and accuracy is derived
     * from the Location, so a float of 12.5 becomes the text "12.5". A null Location throws when
     * its accuracy is read.
     */
    public LocationCoordinates(String coordinates, Location dayLocation,String dayTime, String gps, String reason) {
        Log.e("time log", AppPreference.getInstance().getString(ALARM_TIME, ""));
        this.gps = gps;
        this.reason = reason;
        this.dayTime = dayTime;
        this.coordinates = coordinates;
        this.accuracy = dayLocation.getAccuracy()+"";
    }

    /**
     * Empty constructor through which Sugar ORM and Gson create instances before filling fields;
     * every field stays null until then.
     */
    public LocationCoordinates() {

    }

    public String getCoordinates() {
        return coordinates;
    }

    public void setCoordinates(String coordinates) {
        this.coordinates = coordinates;
    }

    @SerializedName("lat_lng")
    @Expose
    private String coordinates;

    @SerializedName("date_time")
    @Expose
    private String dayTime;

    @SerializedName("reason")
    @Expose
    private String reason;

    public String getDayTime() {
        return dayTime;
    }


    @SerializedName("gps")
    @Expose
    private String gps;


    public void setDayTime(String dayTime) {
        this.dayTime = dayTime;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(String accuracy) {
        this.accuracy = accuracy;
    }


    @SerializedName("accuracy")
    @Expose
    private String accuracy;



    public String getGps() {
        return gps;
    }

    public void setGps(String gps) {
        this.gps = gps;
    }
}
