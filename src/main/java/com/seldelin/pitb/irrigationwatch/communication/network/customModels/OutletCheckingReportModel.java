/*
 * Carries one outlet checking report for a channel (total and checked outlet counts, a report to
 * ADM value, an image and remarks) plus the zone, circle, division and sub-division IDs and names
 * it is filed under. Gson maps it to and from JSON under the keys on each field. The constructor
 * fills the channel and report values, while the hierarchy fields are set later through setters or
 * the public fields. No field is validated or linked to another here, so consistency between them
 * rests with the code that fills them.
 */
package com.seldelin.pitb.irrigationwatch.communication.network.customModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OutletCheckingReportModel {

    /**
     * All seven arguments are strings taken by position, so swapping totalOutlets and
     * checkedOutlets still compiles; the values are copied in the order listed and the hierarchy
     * fields remain null.
     */
    public OutletCheckingReportModel(String channelID,String channelName, String totalOutlets, String checkedOutlets, String reportToADM, String image, String remarksAndObservations) {

        this.channelID = channelID;
        this.channelName = channelName;
        this.totalOutlets = totalOutlets;
        this.checkedOutlets = checkedOutlets;
        this.reportToADM = reportToADM;
        this.image = image;
        this.remarksAndObservations = remarksAndObservations;
    }

    /**
     * Empty constructor for building the report field by field or for Gson to create it when
     * parsing.
     */
    public OutletCheckingReportModel() {
    }

    /**
     * The channel ID goes out under hierarchy_id_Fk, the same key the other channel reports in
     * this package use for their channel ID.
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

    @SerializedName("channel")
    @Expose
    public String channelName;

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    /**
     * Both counts are held as text exactly as given, e.g. "12"; nothing here parses or compares
     * them.
     */
    @SerializedName("total_outlet")
    @Expose
    public String totalOutlets;

    public String getTotalOutlets() {
        return totalOutlets;
    }

    public void setTotalOutlets(String totalOutlets) {
        this.totalOutlets = totalOutlets;
    }

    @SerializedName("checked_outlet")
    @Expose
    public String checkedOutlets;

    public String getCheckedOutlets() {
        return checkedOutlets;
    }

    public void setCheckedOutlets(String checkedOutlets) {
        this.checkedOutlets = checkedOutlets;
    }

    @SerializedName("adm_report")
    @Expose
    public String reportToADM;

    public String getReportToADM() {
        return reportToADM;
    }

    public void setReportToADM(String reportToADM) {
        this.reportToADM = reportToADM;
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
     * Hierarchy fields follow one pattern: an ID under a key ending in _Fk and a name under the
     * plain level key, as zoneID under zone_id_Fk and zoneName under zone.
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





}
