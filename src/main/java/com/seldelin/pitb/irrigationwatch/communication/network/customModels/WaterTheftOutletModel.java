/*
 * Holds one water-theft report about a canal outlet as a Gson mapping between Java fields and JSON
 * keys. It places the outlet in its zone, circle, division, sub-division, section and channel, and
 * records the outlet's measurements, condition, theft type, photo and remarks. Every field is
 * public and also has accessors, so reading or writing either way has the same effect. The long
 * constructor fills all fields except channelCode and imageLocation; channelCode must be set
 * afterwards through its setter, and imageLocation directly on the field because it has no
 * accessor.
 */
package com.seldelin.pitb.irrigationwatch.communication.network.customModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WaterTheftOutletModel {

    @SerializedName("channel_code")
    @Expose
    public String channelCode;

    /**
     * The JSON key, not the Java name, is what is read and written, so renaming a field is
     * harmless but editing a key string changes the payload; here zoneID travels as "zone_id_Fk".
     */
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
     * channelID is bound to "hierarchy_id_Fk" rather than a channel-named key, so code matching on
     * the channel id must read this field; channelCode is a separate value under "channel_code".
     */
    @SerializedName("hierarchy_id_Fk")
    @Expose
    public String channelID;

    @SerializedName("channel")
    @Expose
    public String channelName;

    @SerializedName("outlet_id_Fk")
    @Expose
    public String outletID;

    /**
     * outletName carries whatever the "outlet_rd" key holds.
     */
    @SerializedName("outlet_rd")
    @Expose
    public String outletName;

    @SerializedName("outlet_type")
    @Expose
    public String typeOfOutlet;

    /**
     * The measurements are kept as text and never parsed here, so units and number format are
     * whatever the sender supplies, and an empty or non-numeric value passes through unchanged.
     */
    @SerializedName("outlet_height")
    @Expose
    public String heightOfOutlet;

    @SerializedName("outlet_diameter")
    @Expose
    public String diameterOfOutlet;

    @SerializedName("head_above_crest")
    @Expose
    public String headAboveCrest;

    /**
     * Starts as an empty string, so an object built with the no-arg constructor, or read from JSON
     * with no "side" key, has "" instead of null.
     */
    @SerializedName("side")
    @Expose
    public String side="";

    @SerializedName("outlet_condition")
    @Expose
    public String outletCondition;

    @SerializedName("theft_type")
    @Expose
    public String theftType;

    @SerializedName("image")
    @Expose
    public String image;

    /**
     * imageLocation has no constructor parameter and no getter or setter, so it can only be
     * reached as the public field.
     */
    @SerializedName("image_location")
    @Expose
    public String imageLocation;

    @SerializedName("remarks")
    @Expose
    public String remarksAndObservations;

    /**
     * Gson can use this no-arg constructor when deserializing, which lets the side default run
     * before the fields are filled from JSON.
     */
    public WaterTheftOutletModel() { }

    /**
     * Every argument is a String taken by position, so swapping two of them still compiles; the
     * order runs zone, circle, division, sub-division, section, channel, then outlet details, then
     * report details.
     */
    public WaterTheftOutletModel(String zoneID,
                                 String zoneName,
                                 String circlesID,
                                 String circlesName,
                                 String divisionID,
                                 String divisionName,
                                 String subDivisionID,
                                 String subDivisionName,
                                 String sectionID,
                                 String sectionName,
                                 String channelID,
                                 String channelName,
                                 String outletID,
                                 String outletName,
                                 String typeOfOutlet,
                                 String heightOfOutlet,
                                 String diameterOfOutlet,
                                 String headAboveCrest,
                                 String side,
                                 String outletCondition,
                                 String theftType,
                                 String image,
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
        this.outletID = outletID;
        this.outletName = outletName;
        this.typeOfOutlet = typeOfOutlet;
        this.heightOfOutlet = heightOfOutlet;
        this.diameterOfOutlet = diameterOfOutlet;
        this.headAboveCrest = headAboveCrest;
        // The passed value replaces the "" default, so passing null leaves side null.
        this.side = side;
        this.outletCondition = outletCondition;
        this.theftType = theftType;
        this.image = image;
        this.remarksAndObservations = remarksAndObservations;
    }

    /**
     * channelCode is not a constructor argument, so this setter is how it gets filled before the
     * object is serialized.
     */
    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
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

    public String getOutletID() {
        return outletID;
    }

    public void setOutletID(String outletID) {
        this.outletID = outletID;
    }

    public String getOutletName() {
        return outletName;
    }

    public void setOutletName(String outletName) {
        this.outletName = outletName;
    }

    public String getTypeOfOutlet() {
        return typeOfOutlet;
    }

    public void setTypeOfOutlet(String typeOfOutlet) {
        this.typeOfOutlet = typeOfOutlet;
    }

    public String getHeightOfOutlet() {
        return heightOfOutlet;
    }

    public void setHeightOfOutlet(String heightOfOutlet) {
        this.heightOfOutlet = heightOfOutlet;
    }

    public String getDiameterOfOutlet() {
        return diameterOfOutlet;
    }

    public void setDiameterOfOutlet(String diameterOfOutlet) {
        this.diameterOfOutlet = diameterOfOutlet;
    }

    public String getHeadAboveCrest() {
        return headAboveCrest;
    }

    public void setHeadAboveCrest(String headAboveCrest) {
        this.headAboveCrest = headAboveCrest;
    }

    public String getSide() {
        return side;
    }

    public void setSide(String side) {
        this.side = side;
    }

    public String getOutletCondition() {
        return outletCondition;
    }

    public void setOutletCondition(String outletCondition) {
        this.outletCondition = outletCondition;
    }

    public String getTheftType() {
        return theftType;
    }

    public void setTheftType(String theftType) {
        this.theftType = theftType;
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
