/*
 * Holds one inspection record for a discharge table at an outlet as text fields that Gson maps to
 * snake_case JSON keys through @SerializedName, with @Expose marking every field. It carries the
 * location from zone down to section and then channel and outlet, each as an id key plus a name
 * key. Next come the gauge-correction type and the exponent, mean depth, discharge, gauge
 * correction and coefficient values. No constructor is declared, so Java's implicit no-argument
 * one serves both callers and Gson, and every field is filled through setters, direct assignment
 * or deserialization.
 */
package com.seldelin.pitb.irrigationwatch.communication.network.customModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InspectionDischargeTableCalculationModel {
    /**
     * Every field is a String and starts null; nothing in the class parses, checks or computes any
     * of them.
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
    /**
     * This field sits among the location fields but is filled only through setImageLocation or
     * direct assignment, like all the rest.
     */
    @Expose
    @SerializedName("image_location")
    public String imageLocation;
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
    @Expose
    @SerializedName("section_id_Fk")
    public String sectionID;
    @Expose
    @SerializedName("section")
    public String sectionName;
    /**
     * The Java name says channel, but the JSON key is "hierarchy_id_Fk", while the paired name
     * uses "channel". Renaming the field changes nothing on the wire; only the annotation string
     * decides the key.
     */
    @Expose
    @SerializedName("hierarchy_id_Fk")
    public String channelID;
    @Expose
    @SerializedName("channel")
    public String channelName;
    @Expose
    @SerializedName("outlet_id_Fk")
    public String outletID;
    @Expose
    @SerializedName("outlet")
    public String outletName;
    /**
     * Its accessors are declared right after this field, between field declarations. That
     * placement has no effect on Gson, which reads the annotated fields.
     */
    @Expose
    @SerializedName("gauge_correction_type")
    public String gaugeCorrectionType;

    public String getGaugeCorrectionType() {
        return gaugeCorrectionType;
    }

    public void setGaugeCorrectionType(String gaugeCorrectionType) {
        this.gaugeCorrectionType = gaugeCorrectionType;
    }

    /**
     * These numeric-looking values arrive as text already worked out by the caller or the server.
     * The class performs no calculation, so a value like 0.5 travels as the string "0.5".
     */
    @Expose
    @SerializedName("exponent_value")
    public String exponentValue;
    @Expose
    @SerializedName("mean_depth")
    public String meanDepth;
    @Expose
    @SerializedName("discharge_value")
    public String dischargeValue;
    @Expose
    @SerializedName("gauge_value_correction")
    public String gaugeValueCorrection;
    @Expose
    @SerializedName("coefficient_discharge")
    public String coefficientDischarge;
    @Expose
    @SerializedName("image")
    public String image;
    @Expose
    @SerializedName("remarks")
    public String remarksAndObservations;

    /**
     * Each accessor only returns or assigns its public field, without validation. A caller may
     * equally set the field directly.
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


    /**
     * These accessors read and write the field that is serialized as "hierarchy_id_Fk", not a key
     * named after the channel.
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

    /**
     * The calculation inputs and results are stored as given. Any conversion to numbers must
     * happen where they are used.
     */
    public String getExponentValue() {
        return exponentValue;
    }

    public void setExponentValue(String exponentValue) {
        this.exponentValue = exponentValue;
    }

    public String getMeanDepth() {
        return meanDepth;
    }

    public void setMeanDepth(String meanDepth) {
        this.meanDepth = meanDepth;
    }

    public String getDischargeValue() {
        return dischargeValue;
    }

    public void setDischargeValue(String dischargeValue) {
        this.dischargeValue = dischargeValue;
    }

    public String getGaugeValueCorrection() {
        return gaugeValueCorrection;
    }

    public void setGaugeValueCorrection(String gaugeValueCorrection) {
        this.gaugeValueCorrection = gaugeValueCorrection;
    }

    public String getCoefficientDischarge() {
        return coefficientDischarge;
    }

    public void setCoefficientDischarge(String coefficientDischarge) {
        this.coefficientDischarge = coefficientDischarge;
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

    /**
     * This is the only setter for imageLocation, since the class has no constructor that takes it.
     */
    public String getImageLocation() {
        return imageLocation;
    }

    public void setImageLocation(String imageLocation) {
        this.imageLocation = imageLocation;
    }
}
