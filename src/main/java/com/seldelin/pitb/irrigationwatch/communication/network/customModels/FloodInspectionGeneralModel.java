/*
 * Holds a general flood inspection of a drain as public strings that Gson maps to JSON keys
 * through @SerializedName. It records capacity figures (existing, improved and current), whether
 * drain water is treated, bed width and full supply depth, plus an image, its location and
 * remarks. The location runs through division, sub-division, circle and zone as ID and name pairs,
 * with the drain identified by a hierarchy name and a hierarchy ID. Two differently named getter
 * and setter pairs both work on the single full-supply-depth field.
 */
package com.seldelin.pitb.irrigationwatch.communication.network.customModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FloodInspectionGeneralModel
{
    /**
     * The capacity figures are kept as unparsed strings, so a JSON number such as 50 is stored as
     * "50".
     */
    @SerializedName("existing_capacity")
    @Expose
    public String existingCapacity;
    @SerializedName("improved_capacity")
    @Expose
    public String improvedCapacity;
    /**
     * The field is named currentLevel but is bound to the key "current_capacity". Code that reads
     * it gets whatever the server sends under that key.
     */
    @SerializedName("current_capacity")
    @Expose
    public String currentLevel;
    @SerializedName("drain_water_treated")
    @Expose
    public String drainWaterTreated;
    @SerializedName("bed_width")
    @Expose
    public String bedWidth;
    /**
     * This single field sits behind both the getFullSupplyDepartment and getFullSupportDepartment
     * accessor pairs.
     */
    @SerializedName("full_supply_depth")
    @Expose
    public String fullSupplyDepth;

    @SerializedName("image")
    @Expose
    public String image;
    @SerializedName("image_location")
    @Expose
    public String imageLocation;
    @SerializedName("remarks")
    @Expose
    public String remarksAndObservations;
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
    @SerializedName("circle_id_Fk")
    @Expose
    public String circlesID;
    @SerializedName("circle")
    @Expose
    public String circlesName;
    @SerializedName("zone_id_Fk")
    @Expose
    public String zoneID;
    @SerializedName("zone")
    @Expose
    public String zoneName;
    /**
     * The drain name is read from "hierarchy_name".
     */
    @SerializedName("hierarchy_name")
    @Expose
    public String drain;
    /**
     * "hierarchy_id_Fk" is the same key that the channel ID uses in the other models. Here it
     * identifies the drain.
     */
    @SerializedName("hierarchy_id_Fk")
    @Expose
    public String hierarchyId;

    /**
     * All fields start null, and Gson can fill them through this constructor.
     */
    public FloodInspectionGeneralModel()
    {

    }
    /**
     * Takes 19 Strings in this order: the inspection values, then image, imageLocation and
     * remarks, then location pairs from division up to zone, then drain and hierarchyId.
     * Misordered arguments compile silently.
     */
    public FloodInspectionGeneralModel(String existingCapacity, String improvedCapacity,
                                       String currentLevel, String drainWaterTreated, String bedWidth, String fullSupplyDepth,
                                       String image, String imageLocation, String remarksAndObservations, String divisionID,
                                       String divisionName, String subDivisionID, String subDivisionName, String circlesID,
                                       String circlesName, String zoneID, String zoneName, String drain, String hierarchyId)
    {
        this.existingCapacity = existingCapacity;
        this.improvedCapacity = improvedCapacity;
        this.currentLevel = currentLevel;
        this.drainWaterTreated = drainWaterTreated;
        this.bedWidth = bedWidth;
        this.fullSupplyDepth = fullSupplyDepth;
        this.image = image;
        this.imageLocation = imageLocation;
        this.remarksAndObservations = remarksAndObservations;
        this.divisionID = divisionID;
        this.divisionName = divisionName;
        this.subDivisionID = subDivisionID;
        this.subDivisionName = subDivisionName;
        this.circlesID = circlesID;
        this.circlesName = circlesName;
        this.zoneID = zoneID;
        this.zoneName = zoneName;
        this.drain = drain;
        this.hierarchyId = hierarchyId;
    }

    public String getExistingCapacity() {
        return existingCapacity;
    }

    public void setExistingCapacity(String existingCapacity) {
        this.existingCapacity = existingCapacity;
    }

    public String getImprovedCapacity() {
        return improvedCapacity;
    }

    public void setImprovedCapacity(String improvedCapacity) {
        this.improvedCapacity = improvedCapacity;
    }

    public String getCurrentLevel() {
        return currentLevel;
    }

    public void setCurrentLevel(String currentLevel) {
        this.currentLevel = currentLevel;
    }

    public String getDrainWaterTreated() {
        return drainWaterTreated;
    }

    public void setDrainWaterTreated(String drainWaterTreated) {
        this.drainWaterTreated = drainWaterTreated;
    }

    /**
     * Returns fullSupplyDepth, the same value getFullSupportDepartment returns.
     */
    public String getFullSupplyDepartment() {
        return fullSupplyDepth;
    }

    /**
     * Overwrites fullSupplyDepth, so a value set here replaces one set through
     * setFullSupportDepartment, and the other way round.
     */
    public void setFullSupplyDepartment(String fullSupplyDepartment) {
        this.fullSupplyDepth = fullSupplyDepartment;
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

    public String getBedWidth() {
        return bedWidth;
    }

    public void setBedWidth(String bedWidth) {
        this.bedWidth = bedWidth;
    }

    /**
     * A second pair that reads and writes fullSupplyDepth. Calling setFullSupportDepartment("4")
     * makes both getters return "4".
     */
    public String getFullSupportDepartment() {
        return fullSupplyDepth;
    }

    public void setFullSupportDepartment(String fullSupportDepartment) {
        this.fullSupplyDepth = fullSupportDepartment;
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

    /**
     * Gson serializes the fields directly, so none of these accessors take part in JSON
     * conversion.
     */
    public void setRemarksAndObservations(String remarksAndObservations) {
        this.remarksAndObservations = remarksAndObservations;
    }
}
