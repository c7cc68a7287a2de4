/*
 * Carries one daily barrage reading as public strings mapped to JSON keys by Gson's
 * @SerializedName. It records the location through zone, circle, division and sub-division, each
 * as an ID and a name, then the barrage, site and channel. The measurement is a gauge value and a
 * discharge value, followed by an image, its location and remarks. Unlike the section-based models
 * beside it, there is no section level here.
 */
package com.seldelin.pitb.irrigationwatch.communication.network.customModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * With no constructor declared, only the implicit public no-arg one exists. Every field starts
 * null and is filled by Gson or by the setters.
 */
public class DailyDataBarrageModel
{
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
    /**
     * The barrage takes the place that the section level holds in the other models, with its ID
     * under "barrage_id_Fk" and its name under "barrage".
     */
    @SerializedName("barrage_id_Fk")
    @Expose
    public String barrageID;
    @SerializedName("barrage")
    @Expose
    public String barrageName;
    /**
     * The site is a single free string with no matching ID field.
     */
    @SerializedName("site")
    @Expose
    public String site;
    /**
     * As in the other models, the channel ID uses the shared "hierarchy_id_Fk" key.
     */
    @SerializedName("hierarchy_id_Fk")
    @Expose
    public String channelID;
    @SerializedName("channel")
    @Expose
    public String channelName;
    /**
     * Gauge and discharge values stay as strings. A numeric JSON value is kept as its text, for
     * example 3 becomes "3".
     */
    @SerializedName("gauge_value")
    @Expose
    public String gaugeValue;
    /**
     * The field is named discharge, but the key on the wire is "discharge_value".
     */
    @SerializedName("discharge_value")
    @Expose
    public String discharge;
    @SerializedName("image")
    @Expose
    public String image;
    @SerializedName("image_location")
    @Expose
    public String imageLocation;
    /**
     * Remarks map to the key "remarks".
     */
    @SerializedName("remarks")
    @Expose
    public String remarksAndObservations;

    /**
     * The accessors are listed name-first for each level but work on the same public fields. Each
     * one only returns or replaces its field.
     */
    public String getZoneName() {
        return zoneName;
    }

    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }

    public String getZoneID() {
        return zoneID;
    }

    public void setZoneID(String zoneID) {
        this.zoneID = zoneID;
    }

    public String getCirclesName() {
        return circlesName;
    }

    public void setCirclesName(String circlesName) {
        this.circlesName = circlesName;
    }

    public String getCirclesID() {
        return circlesID;
    }

    public void setCirclesID(String circlesID) {
        this.circlesID = circlesID;
    }


    public String getDivisionName() {
        return divisionName;
    }

    public void setDivisionName(String divisionName) {
        this.divisionName = divisionName;
    }

    public String getDivisionID() {
        return divisionID;
    }

    public void setDivisionID(String divisionID) {
        this.divisionID = divisionID;
    }

    public String getSubDivisionName() {
        return subDivisionName;
    }

    public void setSubDivisionName(String subDivisionName) {
        this.subDivisionName = subDivisionName;
    }

    public String getSubDivisionID() {
        return subDivisionID;
    }

    public void setSubDivisionID(String subDivisionID) {
        this.subDivisionID = subDivisionID;
    }

    public String getBarrageID() {
        return barrageID;
    }

    public void setBarrageID(String barrageID) {
        this.barrageID = barrageID;
    }

    public String getBarrageName() {
        return barrageName;
    }

    public void setBarrageName(String barrageName) {
        this.barrageName = barrageName;
    }

    public String getSite() {
        return site;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public String getChannelID() {
        return channelID;
    }

    public void setChannelID(String channelID) {
        this.channelID = channelID;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getGaugeValue() {
        return gaugeValue;
    }

    public void setGaugeValue(String gaugeValue) {
        this.gaugeValue = gaugeValue;
    }

    public String getDischarge() {
        return discharge;
    }

    public void setDischarge(String discharge) {
        this.discharge = discharge;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getImageLocation() {
        return imageLocation;
    }

    public void setImageLocation(String imageLocation) {
        this.imageLocation = imageLocation;
    }

    public String getRemarksAndObservations() {
        return remarksAndObservations;
    }

    /**
     * Gson reads and writes the fields themselves, so checks placed in setters do not apply to
     * parsed data.
     */
    public void setRemarksAndObservations(String remarksAndObservations) {
        this.remarksAndObservations = remarksAndObservations;
    }
}
