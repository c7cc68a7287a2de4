/*
 * Carries one channel observation as strings: gauge type, the gauge_fixed and gauge_painted
 * values, gauge, discharge and dry-length values, discharge-table state, image, image location and
 * remarks, along with the zone, circle, division and sub-division, each given as an ID and a name.
 * Gson maps each field to the snake_case key in its @SerializedName. Every field is public as well
 * as wrapped by a getter and setter, so both routes read and write the same value.
 */
package com.seldelin.pitb.irrigationwatch.communication.network.customModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChannelObservationModel {

    /**
     * The channel's ID travels under hierarchy_id_Fk, the same key ClosureActivityModel uses for
     * its hierarchyId.
     */
    @Expose
    @SerializedName("hierarchy_id_Fk")
    public String channelID;
    @Expose
    @SerializedName("channel")
    public String channelName;
    @Expose
    @SerializedName("gauge_type")
    public String gaugeType;
    /**
     * The JSON key is gauge_fixed while the field and its accessors are spelled guageFixed;
     * renaming the field leaves the JSON unchanged only while the annotation stays.
     */
    @Expose
    @SerializedName("gauge_fixed")
    public String guageFixed;
    @Expose
    @SerializedName("image_location")
    public String imageLocation;
    /**
     * Measured values are kept as text, so nothing here checks that they are numeric or in range.
     */
    @Expose
    @SerializedName("discharge_value")
    public String dischargeValue;
    @Expose
    @SerializedName("gauge_value")
    public String gaugeValue;
    @Expose
    @SerializedName("dry_length_value")
    public String dryLengthValue;
    @Expose
    @SerializedName("gauge_painted")
    public String guagePainted;
    @Expose
    @SerializedName("discharge_table_implemented")
    public String dischargeTableImplemented;
    /**
     * image and image_location are separate keys; this class places no rule on what either string
     * holds.
     */
    @Expose
    @SerializedName("image")
    public String image;
    @Expose
    @SerializedName("remarks")
    public String remarksAndObservations;

    /**
     * Administrative units, each as an ID key ending in _id_Fk beside a name key.
     */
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
    @SerializedName("sub_division_id_Fk")
    public String subDivisionID;
    @Expose
    @SerializedName("sub_division")
    public String subDivisionName;
    @Expose
    @SerializedName("division_id_Fk")
    public String divisionID;
    @Expose
    @SerializedName("division")
    public String divisionName;

    /**
     * Accessors only pass values through; none of them checks or converts input.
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

    public String getGaugeType() {
        return gaugeType;
    }

    public void setGaugeType(String gaugeType) {
        this.gaugeType = gaugeType;
    }

    public String getGuageFixed() {
        return guageFixed;
    }

    public void setGuageFixed(String guageFixed) {
        this.guageFixed = guageFixed;
    }

    public String getImageLocation() {
        return imageLocation;
    }

    public void setImageLocation(String imageLocation) {
        this.imageLocation = imageLocation;
    }

    public String getGaugeValue() {
        return gaugeValue;
    }

    public void setGaugeValue(String gaugeValue) {
        this.gaugeValue = gaugeValue;
    }

    public String getDischargeValue() {
        return dischargeValue;
    }

    public void setDischargeValue(String dischargeValue) {
        this.dischargeValue = dischargeValue;
    }

    public String getDryLengthValue() {
        return dryLengthValue;
    }

    public void setDryLengthValue(String dryLengthValue) {
        this.dryLengthValue = dryLengthValue;
    }

    public String getGuagePainted() {
        return guagePainted;
    }

    public void setGuagePainted(String guagePainted) {
        this.guagePainted = guagePainted;
    }

    /**
     * dischargeTableImplemented is stored as any string; no accepted values are enforced.
     */
    public String getDischargeTableImplemented() {
        return dischargeTableImplemented;
    }

    public void setDischargeTableImplemented(String dischargeTableImplemented) {
        this.dischargeTableImplemented = dischargeTableImplemented;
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

    /**
     * Division accessors come before the sub-division ones here, unlike the field order; this has
     * no effect on JSON because Gson reads fields, not methods.
     */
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

    /**
     * Returns null until set or parsed, as with every field in this class, since none has an
     * initializer.
     */
    public String getSubDivisionName() {
        return subDivisionName;
    }

    public void setSubDivisionName(String subDivisionName) {
        this.subDivisionName = subDivisionName;
    }
}
