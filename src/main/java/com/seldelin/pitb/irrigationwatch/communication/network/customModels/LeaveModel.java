package com.seldelin.pitb.irrigationwatch.communication.network.customModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A leave report, sent as the activity_data of activity "Leave": the hierarchy of DailyLeaveModel
 * and the leave itself. A field left null is omitted from the JSON.
 */
public class LeaveModel extends DailyLeaveModel {
    @SerializedName("leave_type")
    @Expose
    public String leaveType;
    @SerializedName("leave_date")
    @Expose
    public String leaveDate;
    @SerializedName("rain_gauge")
    @Expose
    public String rainGauge;
    @SerializedName("image")
    @Expose
    public String image;
    @SerializedName("image_location")
    @Expose
    public String imageLocation;
    @SerializedName("remarks")
    @Expose
    public String remarksAndObservations;

    public LeaveModel() {
    }
}
