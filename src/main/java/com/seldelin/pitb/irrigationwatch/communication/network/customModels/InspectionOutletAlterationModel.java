/*
 * Holds one outlet alteration inspection record as public String fields that Gson maps to
 * snake_case JSON keys. It carries the zone-to-channel location chain, then the outlet id and
 * name, its side, and the measured height, head above crest, working head and
 * diameter/breadth/width. Image, image location, outlet type and remarks complete the record.
 * Values arrive through Gson, the 21-argument constructor or field writes and setters, and none is
 * checked or computed.
 */
package com.seldelin.pitb.irrigationwatch.communication.network.customModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InspectionOutletAlterationModel {

    /**
     * The full constructor does not set this field, and it has no getter or setter. Outside Gson,
     * it is filled only by writing the public field directly, otherwise it stays null.
     */
    @Expose
    @SerializedName("image_location")
    public String imageLocation;


    /**
     * These accessors sit above the field they wrap. The full constructor does not take
     * typeOfOutlet, so outside Gson this setter or a direct write is the only way to fill it.
     */
    public String getTypeOfOutlet() {
        return typeOfOutlet;
    }

    public void setTypeOfOutlet(String typeOfOutlet) {
        this.typeOfOutlet = typeOfOutlet;
    }

    @Expose

    @SerializedName("outlet_type")
    public String typeOfOutlet;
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
     * Division and section use the bare keys division and section here, unlike the gauge model's
     * division_name and section_name.
     */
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
     * As in the gauge model, the channel id uses the hierarchy_id_Fk key.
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
     * Starts as the empty string rather than null. With the no-arg constructor, Gson keeps that
     * value when the side key is absent. On output, an unset side is written as an empty string
     * instead of being omitted like the null fields. The full constructor overwrites it with
     * whatever is passed, including null.
     */
    @Expose
    @SerializedName("side")
    public String side = "";
    @Expose
    @SerializedName("outlet_height")
    public String heightOfOutlet;
    @Expose
    @SerializedName("head_above_crest")
    public String headAboveCrest;
    @Expose
    @SerializedName("working_head")
    public String workingHead;
    @Expose
    @SerializedName("diameter_breadth_width")
    public String diameterBreadthWidth;
    @Expose
    @SerializedName("image")
    public String image;
    @Expose
    @SerializedName("remarks")
    public String remarksAndObservations;

    /**
     * Gson uses this constructor, so the side initializer runs. Side starts as an empty string and
     * all other fields start as null.
     */
    public InspectionOutletAlterationModel() {

    }

    /**
     * Fills 21 of the 23 fields, starting at zoneID, in the order the fields are declared.
     * imageLocation and typeOfOutlet stay null and need a separate assignment. All parameters are
     * Strings, so argument position is the only thing keeping the four outlet measurements apart.
     */
    public InspectionOutletAlterationModel(String zoneID, String zoneName, String circlesID, String circlesName, String divisionID,
                                           String divisionName, String subDivisionID, String subDivisionName, String sectionID, String sectionName,
                                           String channelID, String channelName, String outletID, String outletName, String side, String heightOfOutlet,
                                           String headAboveCrest, String workingHead, String diameterBreadthWidth, String image, String remarksAndObservations) {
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
        this.side = side;
        this.heightOfOutlet = heightOfOutlet;
        this.headAboveCrest = headAboveCrest;
        this.workingHead = workingHead;
        this.diameterBreadthWidth = diameterBreadthWidth;
        this.image = image;
        this.remarksAndObservations = remarksAndObservations;
    }


    /**
     * The accessors below only read or assign the fields, with no copying or checks.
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

    /**
     * May return an empty string, either unset or set to empty, where other getters would return
     * null.
     */
    public String getSide() {
        return side;
    }

    public void setSide(String side) {
        this.side = side;
    }

    public String getHeightOfOutlet() {
        return heightOfOutlet;
    }

    public void setHeightOfOutlet(String heightOfOutlet) {
        this.heightOfOutlet = heightOfOutlet;
    }

    public String getHeadAboveCrest() {
        return headAboveCrest;
    }

    public void setHeadAboveCrest(String headAboveCrest) {
        this.headAboveCrest = headAboveCrest;
    }

    public String getWorkingHead() {
        return workingHead;
    }

    public void setWorkingHead(String workingHead) {
        this.workingHead = workingHead;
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
