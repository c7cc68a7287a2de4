/*
 * Holds one cut-and-breach report as a flat set of strings that Gson maps to and from JSON keys
 * through each field's @SerializedName. The report names its place in a chain of zone, circle,
 * division, sub-division, section and channel, each level stored as an ID and a name. It then
 * carries the reading itself: RD value, head discharge, side, status, breach status and breach
 * length, staff availability, an image, its location and free remarks. Every field is public, so
 * direct field access and the getters and setters read and write the same storage.
 */
package com.seldelin.pitb.irrigationwatch.communication.network.customModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CutAndBreachModel {
    /**
     * The zone level pairs a foreign-key ID with a display name, and each lower level follows the
     * same ID-then-name pattern under its own *_id_Fk and plain-name keys.
     */
    @SerializedName("zone_id_Fk")
    @Expose
    public String zoneID;
    @SerializedName("zone")
    @Expose
    public String zoneName;
    /**
     * The Java name is plural but the wire key is "circle_id_Fk". Renaming the field leaves the
     * JSON unchanged, while editing the annotation changes the key that is sent and read.
     */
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
     * The channel's ID travels under "hierarchy_id_Fk", not under a channel-named key, while its
     * name uses "channel".
     */
    @SerializedName("hierarchy_id_Fk")
    @Expose
    public String channelID;
    @SerializedName("channel")
    @Expose
    public String channelName;
    /**
     * The RD value is kept as text. Gson's String handling reads a JSON number as its text, so
     * 12.5 arrives as "12.5" and any arithmetic needs an explicit parse.
     */
    @SerializedName("rd_value")
    @Expose
    public String channelRDValue;
    @SerializedName("head_discharge_value")
    @Expose
    public String headDischargeValue;
    @SerializedName("side")
    @Expose
    public String side;
    @SerializedName("status")
    @Expose
    public String status;
    @SerializedName("breach_status")
    @Expose
    public String breachStatus;
    /**
     * Breach length is read from and written to "breach_length_value".
     */
    @SerializedName("breach_length_value")
    @Expose
    public String lengthOfBreachValue;
    @SerializedName("field_staff_available")
    @Expose
    public String fieldStaffAvailable;
    @SerializedName("image")
    @Expose
    public String image;
    /**
     * The image and its location are separate keys. Setting one leaves the other untouched, and
     * either can be null on its own.
     */
    @SerializedName("image_location")
    @Expose
    public String imageLocation;
    /**
     * Free-text remarks map to the short key "remarks".
     */
    @SerializedName("remarks")
    @Expose
    public String remarksAndObservations;

    /**
     * Leaves every field null until it is set. Gson can build instances through this constructor,
     * and a key missing from the JSON keeps its field null.
     */
    public CutAndBreachModel()
    {

    }
    /**
     * All 22 parameters are Strings, so arguments given in the wrong order still compile and land
     * in the wrong fields. Callers must follow this exact order, in which imageLocation comes
     * before remarksAndObservations.
     */
    public CutAndBreachModel(String zoneID, String zoneName, String circlesID, String circlesName, String divisionID, String divisionName, String subDivisionID, String subDivisionName, String sectionID, String sectionName, String channelID, String channelName, String channelRDValue, String headDischargeValue, String side, String status, String breachStatus, String lengthOfBreachValue, String fieldStaffAvailable, String image, String imageLocation, String remarksAndObservations) {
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
        this.channelRDValue = channelRDValue;
        this.headDischargeValue = headDischargeValue;
        this.side = side;
        this.status = status;
        this.breachStatus = breachStatus;
        this.lengthOfBreachValue = lengthOfBreachValue;
        this.fieldStaffAvailable = fieldStaffAvailable;
        this.image = image;
        this.imageLocation = imageLocation;
        this.remarksAndObservations = remarksAndObservations;
    }

    /**
     * The accessors only read or replace one public field each, with no checks. A null or empty
     * string is stored exactly as given.
     */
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

    public String getChannelRDValue() {
        return channelRDValue;
    }

    public void setChannelRDValue(String channelRDValue) {
        this.channelRDValue = channelRDValue;
    }

    public String getSide() {
        return side;
    }

    public void setSide(String side) {
        this.side = side;
    }

    public String getLengthOfBreachValue() {
        return lengthOfBreachValue;
    }

    public void setLengthOfBreachValue(String lengthOfBreachValue) {
        this.lengthOfBreachValue = lengthOfBreachValue;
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


    public String getHeadDischargeValue() {
        return headDischargeValue;
    }

    public void setHeadDischargeValue(String headDischargeValue) {
        this.headDischargeValue = headDischargeValue;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getBreachStatus() {
        return breachStatus;
    }

    public void setBreachStatus(String breachStatus) {
        this.breachStatus = breachStatus;
    }



    public String getFieldStaffAvailable() {
        return fieldStaffAvailable;
    }

    public void setFieldStaffAvailable(String fieldStaffAvailable) {
        this.fieldStaffAvailable = fieldStaffAvailable;
    }

    public String getImageLocation() {
        return imageLocation;
    }

    /**
     * Gson serializes the fields directly, not through these accessors, so logic added to a setter
     * would not run when JSON is parsed.
     */
    public void setImageLocation(String imageLocation) {
        this.imageLocation = imageLocation;
    }
}
