/*
 * Gson model of the zone, circle, division and sub-division picked on a form, each held as an id
 * and a name. Each field is written under the key in its @SerializedName, for example zoneID as
 * zone_id_Fk. Subclasses add their fields to the same JSON object.
 */
package com.seldelin.pitb.irrigationwatch.communication.network.customModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The hierarchy chosen on the leave form, with the keys of CutAndBreachModel.
 */
public class DailyLeaveModel {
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

    public DailyLeaveModel() {
    }
}
