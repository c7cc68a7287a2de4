package com.seldelin.pitb.irrigationwatch.communication.network.customModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A leave report, sent as the activity_data of activity "Leave". Hierarchy keys as in
 * CutAndBreachModel; a field left null is omitted from the JSON.
 */
public class LeaveModel {
    @SerializedName("zone_id_Fk")
    @Expose
    public String zoneID;
    @SerializedName("zone")
    @Expose
    public String zoneName;
    @SerializedName("circle_id_Fk")
    @Expose
    public String circlesID;
    @SerializedName("circle")
    @Expose
    public String circlesName;
    @SerializedName("division_id_Fk")
    @Expose
    public String divisionID;
    @SerializedName("division")
    @Expose
    public String divisionName;
    @SerializedName("sub_division_id_Fk")
    @Expose
    public String subDivisionID;
    @SerializedName("sub_division")
    @Expose
    public String subDivisionName;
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
