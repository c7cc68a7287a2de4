/*
 * Holds one recorded activity as four strings and appends new activities to JSON lists kept in
 * DataPreference under saved_activities and unsent_activities. Every save method reads the stored
 * string and parses it into a list with JsonParser, falling back to an empty list when the string
 * is missing or parsing throws. It then adds a new entry dated from the current time through
 * DateUtils and writes the whole list back with the Gson it was given. The save methods leave the
 * fields of the instance they are called on unchanged.
 */
package com.seldelin.pitb.irrigationwatch.communication.network.customModels;

import android.app.Activity;
import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.seldelin.pitb.irrigationwatch.managers.DataPreference;
import com.seldelin.pitb.irrigationwatch.translator.JsonParser;
import com.seldelin.pitb.irrigationwatch.utils.CommonValidationsUtils;
import com.seldelin.pitb.irrigationwatch.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class ActivityPerformed {

    @Expose
    @SerializedName("activity_name")
    private String activityName;
    @Expose
    @SerializedName("activity_location")
    private String activityLocation;
    @Expose
    @SerializedName("activity_date")
    private String activityDate;
    @Expose
    @SerializedName("activity_data")
    private String activityData;

    public ActivityPerformed() {
    }

    public ActivityPerformed(String activityName, String activityLocation, String activityDate, String activityData) {
        this.activityName = activityName;
        this.activityLocation = activityLocation;
        this.activityDate = activityDate;
        this.activityData = activityData;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getActivityLocation() {
        return activityLocation;
    }

    public void setActivityLocation(String activityLocation) {
        this.activityLocation = activityLocation;
    }

    public String getActivityDate() {
        return activityDate;
    }

    public void setActivityDate(String activityDate) {
        this.activityDate = activityDate;
    }

    public String getActivityData() {
        return activityData;
    }

    public void setActivityData(String activityData) {
        this.activityData = activityData;
    }

    /**
     * Only a null stored value skips parsing here, so an empty string still goes to the parser; if
     * parsing throws, the write below replaces every earlier draft with a list holding just the
     * new entry.
     */
    public void saveTheListToDrafts(Activity context, Gson gson, String activityData, String activityName, String activityLocation) {
        List<ActivityPerformed> activityPerformedList;
        if (DataPreference.getInstance(context).getString("saved_activities") != null) {
            try {
                activityPerformedList = JsonParser.getInstance().parseMyActivity(DataPreference.getInstance(context).getString("saved_activities"));
            } catch (Exception e) {
                activityPerformedList = new ArrayList<>();
            }
        } else {
            activityPerformedList = new ArrayList<>();
        }
        ActivityPerformed addCurrentActivity = new ActivityPerformed();
        Long tsLong = System.currentTimeMillis();
        // The date comes from the clock at save time, not from any argument.
        addCurrentActivity.setActivityDate(DateUtils.getDateFromSystem(tsLong));
        addCurrentActivity.setActivityName(activityName);
        addCurrentActivity.setActivityData(activityData);
        addCurrentActivity.setActivityLocation(activityLocation);
        activityPerformedList.add(addCurrentActivity);
        DataPreference.getInstance(context).setString("saved_activities", gson.toJson(activityPerformedList));
    }

    /**
     * Because an Activity is also a Context, a call passing an Activity picks this overload; it
     * does the same work as the Context version, skipping the parse whenever
     * CommonValidationsUtils.isEmpty reports the stored value empty.
     */
    public void saveTheListToUnsent(Activity context, Gson gson, String activityData, String activityName, String activityLocation) {
        List<ActivityPerformed> activityPerformedList;
        if (!CommonValidationsUtils.isEmpty(DataPreference.getInstance(context).getString("unsent_activities"))) {
            try {
                activityPerformedList = JsonParser.getInstance().parseMyActivity(DataPreference.getInstance(context).getString("unsent_activities"));
            } catch (Exception e) {
                activityPerformedList = new ArrayList<>();
            }
        } else {
            activityPerformedList = new ArrayList<>();
        }
        ActivityPerformed addCurrentActivity = new ActivityPerformed();
        addCurrentActivity.setActivityName(activityName);
        addCurrentActivity.setActivityData(activityData);
        // The entry is added before its location and date are set; this still works because the
        // list holds the same object and toJson runs after the setters.
        activityPerformedList.add(addCurrentActivity);
        addCurrentActivity.setActivityLocation(activityLocation);
        addCurrentActivity.setActivityDate(DateUtils.getDateFromSystem(System.currentTimeMillis()));
        DataPreference.getInstance(context).setString("unsent_activities", gson.toJson(activityPerformedList));
    }

    /**
     * Same steps as the Activity overload, for callers holding a plain Context; a parse failure
     * likewise leaves only the new entry in unsent_activities.
     */
    public void saveTheListToUnsent(Context context, Gson gson, String activityData, String activityName, String activityLocation) {
        List<ActivityPerformed> activityPerformedList;
        if (!CommonValidationsUtils.isEmpty(DataPreference.getInstance(context).getString("unsent_activities"))) {
            try {
                activityPerformedList = JsonParser.getInstance().parseMyActivity(DataPreference.getInstance(context).getString("unsent_activities"));
            } catch (Exception e) {
                activityPerformedList = new ArrayList<>();
            }
        } else {
            activityPerformedList = new ArrayList<>();
        }
        ActivityPerformed addCurrentActivity = new ActivityPerformed();
        addCurrentActivity.setActivityDate(DateUtils.getDateFromSystem(System.currentTimeMillis()));
        addCurrentActivity.setActivityName(activityName);
        addCurrentActivity.setActivityData(activityData);
        activityPerformedList.add(addCurrentActivity);
        addCurrentActivity.setActivityLocation(activityLocation);
        DataPreference.getInstance(context).setString("unsent_activities", gson.toJson(activityPerformedList));
    }
}
