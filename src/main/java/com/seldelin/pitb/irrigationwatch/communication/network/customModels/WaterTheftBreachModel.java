/*
 * Carries one breach report as strings that Gson maps to the JSON keys named by @SerializedName.
 * It holds the zone-to-section hierarchy as id/name pairs, the channel with its position value and
 * side, the breach status, head discharge, breach length, an image and remarks. Fields are public
 * and mirrored by plain getters and setters. The full constructor assigns every field, so an
 * instance built that way has no field left at its default. The no-argument constructor serves
 * Gson, which then assigns only the keys found in the JSON.
 */
package com.seldelin.pitb.irrigationwatch.communication.network.customModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WaterTheftBreachModel {

    @Expose
    @SerializedName("zone_id_Fk")
    public String zoneID;
    @Expose
    @SerializedName("zone")
    public String zoneName;
    @Expose
    @SerializedName("circle_id_Fk")
    public String circlesID;
    @Expose
    @SerializedName("circle")
    public String circlesName;
    @Expose
    @SerializedName("division_id_Fk")
    public String divisionID;
    @Expose
    @SerializedName("division")
    public String divisionName;
    @Expose
    @SerializedName("sub_division_id_Fk")
    public String subDivisionID;
    @Expose
    @SerializedName("sub_division")
    public String subDivisionName;
    /**
     * Section is the lowest hierarchy level here, again split into an id from "section_id_Fk" and
     * a name from "section".
     */
    @Expose
    @SerializedName("section_id_Fk")
    public String sectionID;
    @Expose
    @SerializedName("section")
    public String sectionName;

    /**
     * The channel id travels under the general "hierarchy_id_Fk" key rather than a
     * channel-specific one, so a payload must carry the channel id under that key for it to land
     * here.
     */
    @Expose
    @SerializedName("hierarchy_id_Fk")
    public String channelID;

    @Expose
    @SerializedName("channel")
    public String channelName;

    /**
     * rd_value is kept as an unparsed string, and this class does no checking of its format.
     */
    @Expose
    @SerializedName("rd_value")
    public String rdValue;

    @Expose
    @SerializedName("breach_status")
    public String breachStatus;

    /**
     * Starts as "" rather than null, so when Gson deserializes JSON with no "side" key the field
     * stays empty. The full constructor overwrites it with whatever is passed, null included. With
     * Gson's default settings a null field is left out of the output, while "" is written as an
     * empty string.
     */
    @Expose
    @SerializedName("side")
    public String side = "";

    /**
     * Discharge and breach length are strings, so units and numeric parsing are left to the
     * caller.
     */
    @Expose
    @SerializedName("head_discharge")
    public String headDischarge;
    @Expose
    @SerializedName("breach_length")
    public String lengthOfBreach;

    @Expose
    @SerializedName("image")
    public String image;
    @Expose
    @SerializedName("remarks")
    public String remarksAndObservations;

    /**
     * Used by Gson, so the "" default of side takes effect while every other field begins null.
     */
    public WaterTheftBreachModel() {
    }

    /**
     * Parameter order differs from field order around side: rdValue comes first, then side, then
     * breachStatus. A caller who follows the field layout would swap side and status without any
     * compile error, since both are String.
     */
    public WaterTheftBreachModel(String zoneID, String zoneName, String circlesID,
                                 String circlesName, String divisionID, String divisionName, String subDivisionID,
                                 String subDivisionName, String sectionID, String sectionName,
                                 String channelID, String channelName, String rdValue, String side,
                                 String breachStatus, String headDischarge, String lengthOfBreach, String image,
                                 String remarksAndObservations) {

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
        this.side = side;
        this.breachStatus = breachStatus;
        this.headDischarge = headDischarge;
        this.lengthOfBreach = lengthOfBreach;
        this.image = image;
        this.remarksAndObservations = remarksAndObservations;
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

    public String getRdValue() {
        return rdValue;
    }

    public void setRdValue(String rdValue) {
        this.rdValue = rdValue;
    }

    public String getSide() {
        return side;
    }

    public void setSide(String side) {
        this.side = side;
    }

    public String getBreachStatus() {
        return breachStatus;
    }

    public void setBreachStatus(String breachStatus) {
        this.breachStatus = breachStatus;
    }

    public String getHeadDischarge() {
        return headDischarge;
    }

    public void setHeadDischarge(String headDischarge) {
        this.headDischarge = headDischarge;
    }

    public String getLengthOfBreach() {
        return lengthOfBreach;
    }

    public void setLengthOfBreach(String lengthOfBreach) {
        this.lengthOfBreach = lengthOfBreach;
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

    public void setRemarksAndObservations(String remarksAndObservations) {
        this.remarksAndObservations = remarksAndObservations;
    }
}
