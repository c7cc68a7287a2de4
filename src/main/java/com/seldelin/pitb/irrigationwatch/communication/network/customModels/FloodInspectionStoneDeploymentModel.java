/*
 * Holds one flood-inspection record of stone deployment as text fields that Gson maps to
 * snake_case JSON keys through @SerializedName, with @Expose marking every field. The location is
 * carried down to section level, each level as an id key ending in "_Fk" plus a name key, together
 * with a hierarchy id and name. The record then adds dumping site, vehicle, bilty and quantity
 * details. It is filled either by the long constructor or through setters that write the same
 * public fields Gson uses directly.
 */
package com.seldelin.pitb.irrigationwatch.communication.network.customModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FloodInspectionStoneDeploymentModel {

    /**
     * All fields are Strings, so ids and quantities are neither parsed nor range-checked here. A
     * null field is omitted from the JSON under Gson's default settings.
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
     * Not a constructor parameter, so this field stays null unless setImageLocation is called or
     * the JSON supplies "image_location".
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
    /**
     * The section adds a level below sub-division. Like the others, it pairs an "_Fk" id key with
     * a name key.
     */
    @Expose
    @SerializedName("section_id_Fk")
    public String sectionID;
    @Expose
    @SerializedName("section")
    public String sectionName;
    @Expose
    @SerializedName("hierarchy_name")
    public String hierarchyName;
    @Expose
    @SerializedName("hierarchy_id_Fk")
    public String hierarchyId;
    /**
     * The dumping site and infrastructure type are kept as the caller gives them, with no lookup
     * or validation here.
     */
    @Expose
    @SerializedName("dumping_site")
    public String dumpingSite;
    @Expose
    @SerializedName("infrastructure_type")
    public String infrastructureType;
    @Expose
    @SerializedName("vehicle_number")
    public String vehicleNumber;
    @Expose
    @SerializedName("bilty_number")
    public String biltyNumber;
    /**
     * Held as text, so a value like 12.5 is sent as the quoted string "12.5". Any unit or numeric
     * check belongs to the caller or the server.
     */
    @Expose
    @SerializedName("stone_quantity")
    public String stoneQuantity;
    @Expose
    @SerializedName("image")
    public String image;
    @Expose
    @SerializedName("remarks")
    public String remarksAndObservations;

    /**
     * Lets Gson build an instance during deserialization, with every field null until its key is
     * read.
     */
    public FloodInspectionStoneDeploymentModel() {

    }

    /**
     * Sets 19 of the 20 fields, leaving only imageLocation null. The hierarchy name and id come
     * right after the section parameters, which differs from the order of the field declarations.
     * Because every parameter is a String, a misordered argument still compiles and is serialized
     * under the wrong key.
     */
    public FloodInspectionStoneDeploymentModel(String zoneID, String zoneName, String circlesID, String circlesName, String divisionID, String divisionName, String subDivisionID, String subDivisionName, String sectionID, String sectionName, String hierarchyName, String hierarchyId, String dumpingSite, String infrastructureType, String vehicleNumber, String biltyNumber, String stoneQuantity, String image, String remarksAndObservations) {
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
        this.hierarchyName = hierarchyName;
        this.hierarchyId = hierarchyId;
        this.dumpingSite = dumpingSite;
        this.infrastructureType = infrastructureType;
        this.vehicleNumber = vehicleNumber;
        this.biltyNumber = biltyNumber;
        this.stoneQuantity = stoneQuantity;
        this.image = image;
        this.remarksAndObservations = remarksAndObservations;
    }

    /**
     * The hierarchy accessors are declared first but behave like all the others: a plain read or
     * write of the public field.
     */
    public String getHierarchyName() {
        return hierarchyName;
    }

    public void setHierarchyName(String hierarchyName) {
        this.hierarchyName = hierarchyName;
    }

    public String getHierarchyId() {
        return hierarchyId;
    }

    public void setHierarchyId(String hierarchyId) {
        this.hierarchyId = hierarchyId;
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

    /**
     * The section accessors are specific to this record and follow the same plain read/write
     * pattern.
     */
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

    public String getDumpingSite() {
        return dumpingSite;
    }

    public void setDumpingSite(String dumpingSite) {
        this.dumpingSite = dumpingSite;
    }

    public String getVehicleNumber() {
        return vehicleNumber;
    }

    public void setVehicleNumber(String vehicleNumber) {
        this.vehicleNumber = vehicleNumber;
    }

    public String getBiltyNumber() {
        return biltyNumber;
    }

    public void setBiltyNumber(String biltyNumber) {
        this.biltyNumber = biltyNumber;
    }

    public String getStoneQuantity() {
        return stoneQuantity;
    }

    public void setStoneQuantity(String stoneQuantity) {
        this.stoneQuantity = stoneQuantity;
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
     * Declared last, but order is irrelevant to Gson, which maps fields by their annotations
     * rather than by methods.
     */
    public String getInfrastructureType() {
        return infrastructureType;
    }

    public void setInfrastructureType(String infrastructureType) {
        this.infrastructureType = infrastructureType;
    }
}
