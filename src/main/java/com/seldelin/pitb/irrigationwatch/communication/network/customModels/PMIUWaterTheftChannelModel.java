/*
 * Describes a water theft report for a channel (RD value, side, theft and cut types, image, image
 * location, remarks and channel code) together with the zone, circle, division and sub-division it
 * is filed under. Gson maps it to and from JSON under the keys on each field. No constructor is
 * declared, so instances come from the default one and are filled through setters or the public
 * fields. Only side starts with a value; the rest are null.
 */
package com.seldelin.pitb.irrigationwatch.communication.network.customModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PMIUWaterTheftChannelModel {
    /**
     * Sent under hierarchy_id_Fk, the same key the outlet checking and rotational models use for
     * their channel ID.
     */
    @SerializedName("hierarchy_id_Fk")
    @Expose
    public String channelID;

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

    @SerializedName("channel")
    @Expose
    public String channelName;

    /**
     * Two accessor pairs act on this field, getRdValue/setRdValue and
     * getChannelRDValue/setChannelRDValue, so a value set through one is read by the other.
     */
    @SerializedName("rd_value")
    @Expose
    public String channelRDValue;


    public String getRdValue() {
        return channelRDValue;
    }

    public void setRdValue(String channelRDValue) {
        this.channelRDValue = channelRDValue;
    }


    /**
     * Starts as an empty string rather than null, so Gson writes side as "" when no side is chosen
     * instead of leaving the key out.
     */
    @SerializedName("side")
    @Expose
    public String side = "";


    public String getSide() {
        return side;
    }

    public void setSide(String side) {
        this.side = side;
    }

    /**
     * Theft type and cut type are independent text values; nothing here ties one to the other.
     */
    @SerializedName("theft_type")
    @Expose
    public String theftType;

    @SerializedName("cut_type")
    @Expose
    public String cutType;

    public String getTheftType() {
        return theftType;
    }

    public void setTheftType(String theftType) {
        this.theftType = theftType;
    }

    public String getCutType() {
        return cutType;
    }

    public void setCutType(String cutType) {
        this.cutType = cutType;
    }

    @SerializedName("image")
    @Expose
    public String image;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    /**
     * Has no accessors; it is read and written only through the public field or by Gson.
     */
    @SerializedName("image_location")
    @Expose
    public String imageLocation;


    @SerializedName("remarks")
    @Expose
    public String remarksAndObservations;

    public String getRemarksAndObservations() {
        return remarksAndObservations;
    }

    public void setRemarksAndObservations(String remarksAndObservations) {
        this.remarksAndObservations = remarksAndObservations;
    }

    /**
     * Each hierarchy level pairs an ID under an _Fk key with a name under the plain key, e.g.
     * circlesID under circle_id_Fk and circlesName under circle.
     */
    @SerializedName("zone_id_Fk")
    @Expose
    public String zoneID;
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

    @SerializedName("zone")
    @Expose
    public String zoneName;

    @SerializedName("circle_id_Fk")
    @Expose
    public String circlesID;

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

    public String getChannelRDValue() {
        return channelRDValue;
    }

    public void setChannelRDValue(String channelRDValue) {
        this.channelRDValue = channelRDValue;
    }

    /**
     * Like imageLocation, channelCode has no accessors and is set directly on the field.
     */
    @SerializedName("channel_code")
    @Expose
    public String channelCode;
}
