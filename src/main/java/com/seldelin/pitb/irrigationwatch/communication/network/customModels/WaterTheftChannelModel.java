/*
 * Carries one water-theft report against a channel as strings that Gson maps to JSON keys through
 * @SerializedName. It holds the zone-to-section hierarchy, the channel's id, name, code and
 * position, the side, cut type and offence type, an image with its location, and remarks. Values
 * pass through unchanged, and nothing here parses or checks them. The full constructor leaves
 * channelCode and cutType null, so callers set those afterwards. Gson starts from the no-argument
 * constructor and assigns whatever keys the JSON carries.
 */
package com.seldelin.pitb.irrigationwatch.communication.network.customModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WaterTheftChannelModel {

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
     * channelCode and cutType are not constructor parameters; they are reached only through their
     * setters, the public fields, or Gson.
     */
    @Expose
    @SerializedName("channel_code")
    public String channelCode;

    @Expose
    @SerializedName("cut_type")
    public String cutType;

    /**
     * The channel id uses the general "hierarchy_id_Fk" key rather than a channel-specific name,
     * so a payload must carry the channel id under that key.
     */
    @Expose
    @SerializedName("hierarchy_id_Fk")
    public String channelID;

    @Expose
    @SerializedName("channel")
    public String channelName;

    @Expose
    @SerializedName("rd_value")
    public String rdValue;

    /**
     * Defaults to "", and that default survives Gson deserialization when the JSON has no "side"
     * key. The constructor replaces it with its argument, which may be null. By default Gson omits
     * null fields on output, so an explicit null side is dropped rather than sent as "".
     */
    @Expose
    @SerializedName("side")
    public String side = "";

    @Expose
    @SerializedName("image")
    public String image;
    /**
     * imageLocation has no getter or setter, so other code reads and writes the public field
     * directly, while Gson reaches it by reflection either way.
     */
    @Expose
    @SerializedName("image_location")
    public String imageLocation;

    @Expose
    @SerializedName("remarks")
    public String remarksAndObservations;

    /**
     * offence_type is a free string, and no set of allowed values is enforced here.
     */
    @Expose
    @SerializedName("offence_type")
    public String offenceType;

    /**
     * Gson calls this when deserializing, so side starts as "" and every other field starts null
     * before the JSON keys are applied.
     */
    public WaterTheftChannelModel() {
    }

    /**
     * Takes eighteen strings, with side and then offenceType after rdValue, and image before
     * imageLocation. channelCode and cutType are the only fields it does not assign, so they stay
     * null until set.
     */
    public WaterTheftChannelModel(String zoneID, String zoneName, String circlesID,
                                  String circlesName, String divisionID, String divisionName, String subDivisionID,
                                  String subDivisionName, String sectionID, String sectionName,
                                  String channelID, String channelName, String rdValue, String side,
                                  String offenceType, String image, String imageLocation, String remarksAndObservations) {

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
        this.rdValue = rdValue;
        this.side = side;
        this.offenceType = offenceType;
        this.image = image;
        this.imageLocation = imageLocation;
        this.remarksAndObservations = remarksAndObservations;
    }

    /**
     * Accessors for the two fields the constructor skips; a report that needs them must set them
     * after construction.
     */
    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getCutType() {
        return cutType;
    }

    public void setCutType(String cutType) {
        this.cutType = cutType;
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

    public String getRdValue() {
        return rdValue;
    }

    public void setRdValue(String rdValue) {
        this.rdValue = rdValue;
    }

    public String getSide() {
        return side;
    }

    public void setSide(String side) {
        this.side = side;
    }

    public String getOffenceType() {
        return offenceType;
    }

    public void setOffenceType(String offenceType) {
        this.offenceType = offenceType;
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
