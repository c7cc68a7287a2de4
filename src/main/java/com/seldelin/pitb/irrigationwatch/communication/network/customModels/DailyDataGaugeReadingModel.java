/*
 * Represents one daily gauge reading as public strings that Gson binds to JSON keys through
 * @SerializedName. The location runs from zone through circle, division, sub-division and section
 * to channel, each stored as an ID and a name. The reading itself is an RD value, a gauge value
 * with its gauge type, and a discharge value, followed by an image, remarks and the image
 * location. Instances come either from Gson or from the full positional constructor, and the
 * accessors then read or change single fields.
 */
package com.seldelin.pitb.irrigationwatch.communication.network.customModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DailyDataGaugeReadingModel {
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
    @SerializedName("section_id_Fk")
    @Expose
    public String sectionID;
    @SerializedName("section")
    @Expose
    public String sectionName;
    /**
     * The channel ID is stored under "hierarchy_id_Fk", the same key the other models use for it.
     */
    @SerializedName("hierarchy_id_Fk")
    @Expose
    public String channelID;
    @SerializedName("channel")
    @Expose
    public String channelName;
    /**
     * The RD position is kept as text. A JSON number such as 120 arrives as "120" and must be
     * parsed before use as a number.
     */
    @SerializedName("rd_value")
    @Expose
    public String rdValue;
    @SerializedName("gauge_value")
    @Expose
    public String gaugeValue;
    /**
     * The gauge type travels next to the gauge value as its own string key.
     */
    @SerializedName("gauge_type")
    @Expose
    public String gaugeType;
    /**
     * The discharge field maps to "discharge_value".
     */
    @SerializedName("discharge_value")
    @Expose
    public String discharge;
    @SerializedName("image")
    @Expose
    public String image;
    /**
     * In this model remarks are declared before imageLocation. Field order does not change which
     * JSON keys are used, but the constructor follows the same order.
     */
    @SerializedName("remarks")
    @Expose
    public String remarksAndObservations;
    @SerializedName("image_location")
    @Expose
    public String imageLocation;

    /**
     * All fields start null, and a key absent from the JSON leaves its field null.
     */
    public DailyDataGaugeReadingModel()
    {

    }
    /**
     * Takes 19 Strings in a fixed order. Remarks come before imageLocation here, the reverse of
     * the cut-and-breach constructor, so code copied between the two can swap them without a
     * compile error.
     */
    public DailyDataGaugeReadingModel(String zoneID, String zoneName, String circlesID, String circlesName, String divisionID, String divisionName, String subDivisionID, String subDivisionName, String sectionID, String sectionName, String channelID, String channelName, String rdValue, String gaugeValue, String gaugeType, String discharge, String image, String remarksAndObservations, String imageLocation) {
        this.zoneID = zoneID;
        this.zoneName = zoneName;
        this.circlesID = circlesID;
        this.circlesName = circlesName;
        this.divisionID = divisionID;
        this.divisionName = divisionName;
        this.subDivisionID = subDivisionID;
        this.subDivisionName = subDivisionName;
        this.sectionID = sectionID;
        this.sectionName = sectionName;
        this.channelID = channelID;
        this.channelName = channelName;
        this.rdValue = rdValue;
        this.gaugeValue = gaugeValue;
        this.gaugeType = gaugeType;
        this.discharge = discharge;
        this.image = image;
        this.remarksAndObservations = remarksAndObservations;
        this.imageLocation = imageLocation;
    }

    /**
     * Each accessor only reads or replaces one public field, with no validation.
     */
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

    public String getCirclesID() {
        return circlesID;
    }

    public void setCirclesID(String circlesID) {
        this.circlesID = circlesID;
    }

    public String getCirclesName() {
        return circlesName;
    }

    public void setCirclesName(String circlesName) {
        this.circlesName = circlesName;
    }

    public String getDivisionID() {
        return divisionID;
    }

    public void setDivisionID(String divisionID) {
        this.divisionID = divisionID;
    }

    public String getDivisionName() {
        return divisionName;
    }

    public void setDivisionName(String divisionName) {
        this.divisionName = divisionName;
    }

    public String getSubDivisionID() {
        return subDivisionID;
    }

    public void setSubDivisionID(String subDivisionID) {
        this.subDivisionID = subDivisionID;
    }

    public String getSubDivisionName() {
        return subDivisionName;
    }

    public void setSubDivisionName(String subDivisionName) {
        this.subDivisionName = subDivisionName;
    }

    public String getSectionID() {
        return sectionID;
    }

    public void setSectionID(String sectionID) {
        this.sectionID = sectionID;
    }

    public String getSectionName() {
        return sectionName;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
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

    /**
     * The getter returns the raw string as received, with no trimming or number conversion.
     */
    public String getRdValue() {
        return rdValue;
    }

    public void setRdValue(String rdValue) {
        this.rdValue = rdValue;
    }

    public String getGaugeValue() {
        return gaugeValue;
    }

    public void setGaugeValue(String gaugeValue) {
        this.gaugeValue = gaugeValue;
    }

    public String getGaugeType() {
        return gaugeType;
    }

    public void setGaugeType(String gaugeType) {
        this.gaugeType = gaugeType;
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

    public String getRemarksAndObservations() {
        return remarksAndObservations;
    }

    /**
     * Gson uses the fields and not these setters, so a setter change has no effect on parsing.
     */
    public void setRemarksAndObservations(String remarksAndObservations) {
        this.remarksAndObservations = remarksAndObservations;
    }
}
