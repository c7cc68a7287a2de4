/*
 * Holds one gauge inspection record as plain public String fields. Gson reads and writes each
 * field under the snake_case key given in its @SerializedName. The location part runs from zone
 * down through circle, division, sub-division and section to channel, and each level has an id key
 * ending in _id_Fk plus a name key. The gauge part repeats a group of fixed, painted and value
 * readings for the head, tail and critical points, with a dry length value between the tail and
 * critical groups. Objects are filled by Gson, by the 30-argument constructor or through the
 * setters, and nothing is validated or derived.
 */
package com.seldelin.pitb.irrigationwatch.communication.network.customModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Every value is a String, including the gauge and discharge readings and the fixed, painted and
 * table-implemented entries. Callers must parse numbers themselves, and an empty or null value
 * passes through unchanged.
 */
public class InspectionGuageModel {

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
    /**
     * This model uses the keys division_name and section_name. The two outlet models in this
     * package use division and section for the same levels, so the three classes do not share one
     * key set.
     */
    @Expose
    @SerializedName("division_name")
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
    @SerializedName("section_name")
    public String sectionName;
    /**
     * The channel id travels under hierarchy_id_Fk, not under a channel-named key, while its name
     * uses the channel key.
     */
    @Expose
    @SerializedName("hierarchy_id_Fk")
    public String channelID;
    @Expose
    @SerializedName("channel")
    public String channelName;
    /**
     * Kept as free text. No code here ties it to which of the head, tail or critical groups are
     * filled.
     */
    @Expose
    @SerializedName("gauge_type")
    public String gaugeType;
    /**
     * The head group has fixed, painted and discharge-table entries followed by the gauge and
     * discharge values. The tail group below has no discharge-table entry, while the critical
     * group repeats all five.
     */
    @Expose
    @SerializedName("head_gauge_fixed")
    public String headGuageFixed;
    @Expose
    @SerializedName("head_gauge_painted")
    public String headGuagePainted;
    @Expose
    @SerializedName("head_discharge_table_implemented")
    public String headDischargeTableImplemented;
    @Expose
    @SerializedName("head_gauge_value")
    public String headGaugeValue;
    @Expose
    @SerializedName("head_discharge_value")
    public String headDischargeValue;
    @Expose
    @SerializedName("tail_gauge_fixed")
    public String tailGuageFixed;
    @Expose
    @SerializedName("tail_gauge_painted")
    public String tailGuagePainted;
    @Expose
    @SerializedName("tail_gauge_value")
    public String tailGaugeValue;
    @Expose
    @SerializedName("tail_discharge_value")
    public String tailDischargeValue;
    /**
     * The dry length belongs to neither the tail nor the critical group, and it keeps this
     * in-between position in the constructor's parameter list.
     */
    @Expose
    @SerializedName("dry_length_value")
    public String dryLengthValue;
    @Expose
    @SerializedName("critical_gauge_fixed")
    public String criticalGuageFixed;
    @Expose
    @SerializedName("critical_gauge_painted")
    public String criticalGuagePainted;
    @Expose
    @SerializedName("critical_discharge_table_implemented")
    public String criticalDischargeTableImplemented;
    @Expose
    @SerializedName("critical_gauge_value")
    public String criticalGaugeValue;
    @Expose
    @SerializedName("critical_discharge_value")
    public String criticalDischargeValue;
    /**
     * The image is carried as a String like every other field. No encoding, size limit or format
     * check is applied in this class.
     */
    @Expose
    @SerializedName("image")
    public String image;
    /**
     * The Java name differs from its remarks key, and only the key appears in the JSON.
     */
    @Expose
    @SerializedName("remarks")
    public String remarksAndObservations;
    /**
     * Leaves every field null. Gson builds objects through this constructor when deserializing, so
     * any key absent from the JSON stays null.
     */
    public InspectionGuageModel() {

    }

    /**
     * Takes all 30 values positionally, in the same order as the field declarations. Every
     * parameter is a String, so swapping two arguments still compiles. For example, passing the
     * discharge value before the gauge value stores each in the other's field with no error.
     */
    public InspectionGuageModel(String zoneID, String zoneName,
                      String circlesID, String circlesName,
                      String divisionID, String divisionName,
                      String subDivisionID, String subDivisionName,
                      String sectionID, String sectionName,
                      String channelID,String channelName,String gaugeType,
                      String headGuageFixed, String headGuagePainted, String headDischargeTableImplemented, String headGaugeValue,
                      String headDischargeValue, String tailGuageFixed, String tailGuagePainted, String tailGaugeValue,
                      String tailDischargeValue, String dryLengthValue,
                      String criticalGuageFixed, String criticalGuagePainted, String criticalDischargeTableImplemented,  String criticalGaugeValue, String criticalDischargeValue,
                      String image, String remarksAndObservations) {
        // Each argument is stored as given, with no null or empty check. A null stays null and,
        // under Gson's default settings, that key is left out of the serialized JSON.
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
        this.gaugeType = gaugeType;
        this.headGuageFixed=headGuageFixed;
        this.headGuagePainted=headGuagePainted;
        this.headDischargeTableImplemented=headDischargeTableImplemented;
        this.headGaugeValue =headGaugeValue;
        this.headDischargeValue=headDischargeValue;
        this.tailGuageFixed =tailGuageFixed;
        this.tailGuagePainted =tailGuagePainted;
        this.tailGaugeValue =tailGaugeValue;
        this.tailDischargeValue =tailDischargeValue;
        this.dryLengthValue =dryLengthValue;
        this.criticalGuageFixed =criticalGuageFixed;
        this.criticalGuagePainted =criticalGuagePainted;
        this.criticalDischargeTableImplemented =criticalDischargeTableImplemented;
        this.criticalGaugeValue =criticalGaugeValue;
        this.criticalDischargeValue =criticalDischargeValue;
        this.image= image;
        this.remarksAndObservations= remarksAndObservations;
    }


    /**
     * The accessors below only read or assign the public fields. A direct field write and a setter
     * call are interchangeable, and neither copies nor checks the value.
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

    public String getGaugeType() {
        return gaugeType;
    }

    public void setGaugeType(String gaugeType) {
        this.gaugeType = gaugeType;
    }

    /**
     * Accessor names keep the Guage spelling of the fixed and painted fields, while the value
     * accessors use Gauge. Callers must match each name exactly.
     */
    public String getHeadGuageFixed() {
        return headGuageFixed;
    }

    public void setHeadGuageFixed(String headGuageFixed) {
        this.headGuageFixed = headGuageFixed;
    }

    public String getHeadGuagePainted() {
        return headGuagePainted;
    }

    public void setHeadGuagePainted(String headGuagePainted) {
        this.headGuagePainted = headGuagePainted;
    }

    public String getHeadDischargeTableImplemented() {
        return headDischargeTableImplemented;
    }

    public void setHeadDischargeTableImplemented(String headDischargeTableImplemented) {
        this.headDischargeTableImplemented = headDischargeTableImplemented;
    }

    public String getHeadGaugeValue() {
        return headGaugeValue;
    }

    public void setHeadGaugeValue(String headGaugeValue) {
        this.headGaugeValue = headGaugeValue;
    }

    public String getHeadDischargeValue() {
        return headDischargeValue;
    }

    public void setHeadDischargeValue(String headDischargeValue) {
        this.headDischargeValue = headDischargeValue;
    }

    public String getTailGuageFixed() {
        return tailGuageFixed;
    }

    public void setTailGuageFixed(String tailGuageFixed) {
        this.tailGuageFixed = tailGuageFixed;
    }

    public String getTailGuagePainted() {
        return tailGuagePainted;
    }

    public void setTailGuagePainted(String tailGuagePainted) {
        this.tailGuagePainted = tailGuagePainted;
    }

    public String getTailGaugeValue() {
        return tailGaugeValue;
    }

    public void setTailGaugeValue(String tailGaugeValue) {
        this.tailGaugeValue = tailGaugeValue;
    }

    public String getTailDischargeValue() {
        return tailDischargeValue;
    }

    public void setTailDischargeValue(String tailDischargeValue) {
        this.tailDischargeValue = tailDischargeValue;
    }

    public String getDryLengthValue() {
        return dryLengthValue;
    }

    public void setDryLengthValue(String dryLengthValue) {
        this.dryLengthValue = dryLengthValue;
    }

    /**
     * The critical group mirrors the head group's five accessors, unlike the tail group, which
     * lacks a discharge-table accessor.
     */
    public String getCriticalGuageFixed() {
        return criticalGuageFixed;
    }

    public void setCriticalGuageFixed(String criticalGuageFixed) {
        this.criticalGuageFixed = criticalGuageFixed;
    }

    public String getCriticalGuagePainted() {
        return criticalGuagePainted;
    }

    public void setCriticalGuagePainted(String criticalGuagePainted) {
        this.criticalGuagePainted = criticalGuagePainted;
    }

    public String getCriticalDischargeTableImplemented() {
        return criticalDischargeTableImplemented;
    }

    public void setCriticalDischargeTableImplemented(String criticalDischargeTableImplemented) {
        this.criticalDischargeTableImplemented = criticalDischargeTableImplemented;
    }

    public String getCriticalGaugeValue() {
        return criticalGaugeValue;
    }

    public void setCriticalGaugeValue(String criticalGaugeValue) {
        this.criticalGaugeValue = criticalGaugeValue;
    }

    public String getCriticalDischargeValue() {
        return criticalDischargeValue;
    }

    public void setCriticalDischargeValue(String criticalDischargeValue) {
        this.criticalDischargeValue = criticalDischargeValue;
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
