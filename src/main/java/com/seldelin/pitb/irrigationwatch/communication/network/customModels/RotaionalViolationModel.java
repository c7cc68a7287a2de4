/*
 * Carries one rotational violation report for a channel (whether a violation was found, a group
 * preference, head gauge and discharge values, an image, image location and remarks) along with
 * the zone, circle, division and sub-division it is filed under. Gson maps it to and from JSON
 * under the keys given on each field. No constructor is declared, so callers start from the
 * default one and fill values through setters or the public fields, every one of which starts as
 * null.
 */
package com.seldelin.pitb.irrigationwatch.communication.network.customModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RotaionalViolationModel {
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
     * Held as text rather than a boolean, so the JSON carries whatever string the caller sets;
     * this class neither reads nor checks it.
     */
    @SerializedName("is_violation")
    @Expose
    public String isViolation;

    /**
     * Serialized as group_preference; the stored text is sent as it is.
     */
    @SerializedName("group_preference")
    @Expose
    public String preferencesSpinner;

    /**
     * Head gauge and discharge are both stored as strings, so a reading like "2.5" goes out as a
     * JSON string, not a number, and no unit or range is applied here.
     */
    @SerializedName("head_gauge_value")
    @Expose
    public String headGaugeValue;

    @SerializedName("discharge_value")
    @Expose
    public String dischargeValue;


    public String getHeadGaugeValue() {
        return headGaugeValue;
    }

    public void setHeadGaugeValue(String headGaugeValue) {
        this.headGaugeValue = headGaugeValue;
    }

    public String getDischargeValue() {
        return dischargeValue;
    }

    public void setDischargeValue(String dischargeValue) {
        this.dischargeValue = dischargeValue;
    }

    public String getIsViolation() {
        return isViolation;
    }

    public void setIsViolation(String isViolation) {
        this.isViolation = isViolation;
    }

    public String getPreferencesSpinner() {
        return preferencesSpinner;
    }

    public void setPreferencesSpinner(String preferencesSpinner) {
        this.preferencesSpinner = preferencesSpinner;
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
     * No accessors exist for this field; it is set directly or by Gson.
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

    /**
     * Mapped to the key circles, where the other report models in this package use circle for the
     * same field.
     */
    @SerializedName("circles")
    @Expose
    public String circlesName;


    /**
     * Division and sub-division follow the same pattern as zone and circle: the ID under an _Fk
     * key, the name under the plain key.
     */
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

}
