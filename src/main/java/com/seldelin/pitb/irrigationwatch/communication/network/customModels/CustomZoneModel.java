/*
 * Pairs a zone ID and name, mapped to zone_id_Fk and zone, with a list of CustomCircleModel
 * entries.
 */
package com.seldelin.pitb.irrigationwatch.communication.network.customModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CustomZoneModel {

    @Expose
    @SerializedName("zone_id_Fk")
    public String zoneID;
    @Expose
    @SerializedName("zone")
    public String zoneName;
    public List<CustomCircleModel> customCircleModel;

    public CustomZoneModel() {
    }

    public CustomZoneModel(String zoneID, String zoneName, List<CustomCircleModel> customCircleModel) {
        this.zoneID = zoneID;
        this.zoneName = zoneName;
        this.customCircleModel = customCircleModel;
    }

    public String getZoneID() {
        return zoneID;
    }

    public void setZoneID(String zoneID) {
        this.zoneID = zoneID;
    }

    public String getZoneName() {
        return zoneName;
    }

    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }

    public List<CustomCircleModel> getCustomCircleModel() {
        return customCircleModel;
    }

    public void setCustomCircleModel(List<CustomCircleModel> customCircleModel) {
        this.customCircleModel = customCircleModel;
    }
}
