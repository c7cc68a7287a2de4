/*
 * Holds one outlet performance inspection record as public String fields that Gson maps to
 * snake_case JSON keys. Most fields are declared in alphabetical order of their names. It has the
 * same location chain and outlet dimensions as the alteration model, plus a discharge value, an
 * efficiency and a dry tail RD reading. There is no explicit constructor, so objects come from
 * Gson or from the implicit no-arg constructor followed by field writes or setters.
 */
package com.seldelin.pitb.irrigationwatch.communication.network.customModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * This class has 26 fields. dryTailRD, imageLocation, typeOfOutlet and workingHead have no getter
 * or setter and are reached only through their public fields.
 */
public class InspectionOutletPerformanceModel {


    @Expose
    @SerializedName("hierarchy_id_Fk")
    public String channelID;
    @Expose
    @SerializedName("channel")
    public String channelName;
    @Expose
    @SerializedName("circle_id_Fk")
    public String circlesID;
    @Expose
    @SerializedName("circle")
    public String circlesName;
    @Expose
    @SerializedName("diameter_breadth_width")
    public String diameterBreadthWidth;
    /**
     * Stored exactly as received. Neither this value nor efficiency is derived from the outlet
     * dimensions or from each other in this class.
     */
    @Expose
    @SerializedName("discharge_value")
    public String dischargeValue;
    @Expose
    @SerializedName("division_id_Fk")
    public String divisionID;
    @Expose
    @SerializedName("division")
    public String divisionName;
    /**
     * The Java name dryTailRD maps to the key dry_trail_rd, and Gson reads and writes it only
     * under that key string.
     */
    @Expose
    @SerializedName("dry_trail_rd")
    public String dryTailRD;
    @Expose
    @SerializedName("efficiency")
    public String efficieny;
    @Expose
    @SerializedName("head_above_crest")
    public String headAboveCrest;
    @Expose
    @SerializedName("outlet_height")
    public String heightOfOutlet;
    @Expose
    @SerializedName("image")
    public String image;
    @Expose
    @SerializedName("image_location")
    public String imageLocation;
    @Expose
    @SerializedName("outlet_id_Fk")
    public String outletID;
    @Expose
    @SerializedName("outlet")
    public String outletName;
    @Expose
    @SerializedName("remarks")
    public String remarksAndObservations;
    @Expose
    @SerializedName("section_id_Fk")
    public String sectionID;
    @Expose
    @SerializedName("section")
    public String sectionName;
    @Expose
    @SerializedName("sub_division_id_Fk")
    public String subDivisionID;
    @Expose
    @SerializedName("sub_division")
    public String subDivisionName;
    @Expose
    @SerializedName("outlet_type")
    public String typeOfOutlet;
    @Expose
    @SerializedName("working_head")
    public String workingHead;
    @Expose
    @SerializedName("zone_id_Fk")
    public String zoneID;
    @Expose
    @SerializedName("zone")
    public String zoneName;
    /**
     * Starts as an empty string, and no constructor overwrites it. It stays that way until
     * setSide, a direct write, or a side key read by Gson replaces it. An explicit JSON null would
     * replace it with null.
     */
    @Expose
    @SerializedName("side")
    public String side = "";


    /**
     * The accessors below only read or assign the public fields. Each one copies nothing and
     * checks nothing.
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

    public String getSide() {
        return side;
    }

    public void setSide(String side) {
        this.side = side;
    }

    public String getHeadAboveCrest() {
        return headAboveCrest;
    }

    public void setHeadAboveCrest(String headAboveCrest) {
        this.headAboveCrest = headAboveCrest;
    }

    public String getDischargeValue() {
        return dischargeValue;
    }

    public void setDischargeValue(String dischargeValue) {
        this.dischargeValue = dischargeValue;
    }

    /**
     * The accessor names follow the field's spelling, so callers must use getEfficieny and
     * setEfficieny.
     */
    public String getEfficieny() {
        return efficieny;
    }

    public void setEfficieny(String efficieny) {
        this.efficieny = efficieny;
    }

    public String getHeightOfOutlet() {
        return heightOfOutlet;
    }

    public void setHeightOfOutlet(String heightOfOutlet) {
        this.heightOfOutlet = heightOfOutlet;
    }

    public String getDiameterBreadthWidth() {
        return diameterBreadthWidth;
    }

    public void setDiameterBreadthWidth(String diameterBreadthWidth) {
        this.diameterBreadthWidth = diameterBreadthWidth;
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
