/*
 * Holds one general inspection record as text fields that Gson maps to snake_case JSON keys
 * through @SerializedName, with @Expose marking every field. The record pairs an inspection type
 * with a separate free-text "other" type, a date, a location, details, an image with its location,
 * and remarks. It also carries zone, circle, division and sub-division as id and name keys. The
 * eight-argument constructor fills only the inspection fields, so the location hierarchy has to be
 * set afterwards through setters or direct field assignment.
 */
package com.seldelin.pitb.irrigationwatch.communication.network.customModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InspectionGeneralModel {
    /**
     * All fields are Strings and may be null. Gson omits null fields from its output under default
     * settings.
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
     * The type and the "other_inspection_type" text are separate keys, and this class does not tie
     * one to the other.
     */
    @Expose
    @SerializedName("inspection_type")
    public String inspectionType;
    @Expose
    @SerializedName("other_inspection_type")
    public String inspectionOther;
    /**
     * The date is kept as text, so its format is whatever the caller supplies; nothing here parses
     * it.
     */
    @Expose
    @SerializedName("inspection_date")
    public String inspectionDate;
    @Expose
    @SerializedName("inspection_location")
    public String inspectionLocation;
    @Expose
    @SerializedName("inspection_details")
    public String inspectionDetails;
    @Expose
    @SerializedName("image")
    public String image;
    @Expose
    @SerializedName("image_location")
    public String imageLocation;
    @Expose
    @SerializedName("remarks")
    public String remarksAndObservations;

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
     * Sets 8 of the 16 fields, leaving all eight zone, circle, division and sub-division fields
     * null. The argument order does not follow the field order: inspectionOther comes last and
     * imageLocation follows image, so callers must match this exact sequence, because all
     * parameters are Strings.
     */
    public InspectionGeneralModel(String inspectionType, String inspectionDate, String inspectionLocation, String inspectionDetails, String image, String imageLocation, String remarksAndObservations, String inspectionOther) {
        this.image = image;
        this.imageLocation = imageLocation;
        this.inspectionDate = inspectionDate;
        this.inspectionType = inspectionType;
        this.inspectionOther = inspectionOther;
        this.inspectionDetails = inspectionDetails;
        this.inspectionLocation = inspectionLocation;
        this.remarksAndObservations = remarksAndObservations;
    }

    public String getInspectionType() {
        return inspectionType;
    }

    public void setInspectionType(String inspectionType) {
        this.inspectionType = inspectionType;
    }

    public String getInspectionDate() {
        return inspectionDate;
    }

    public void setInspectionDate(String inspectionDate) {
        this.inspectionDate = inspectionDate;
    }

    public String getInspectionLocation() {
        return inspectionLocation;
    }

    public void setInspectionLocation(String inspectionLocation) {
        this.inspectionLocation = inspectionLocation;
    }

    public String getInspectionDetails() {
        return inspectionDetails;
    }

    public void setInspectionDetails(String inspectionDetails) {
        this.inspectionDetails = inspectionDetails;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    /**
     * Declaring the eight-argument constructor removes Java's implicit no-argument one. This
     * explicit version restores it, giving Gson a constructor to run when it deserializes a
     * record.
     */
    public InspectionGeneralModel() {

    }

    /**
     * The remarks getter and setter are separated by the inspectionOther accessors. Their order
     * does not matter to callers or to Gson.
     */
    public String getRemarksAndObservations() {
        return remarksAndObservations;
    }

    public String getInspectionOther() {
        return inspectionOther;
    }

    public void setInspectionOther(String inspectionOther) {
        this.inspectionOther = inspectionOther;
    }

    /**
     * Assigns the field that is serialized under "remarks".
     */
    public void setRemarksAndObservations(String remarksAndObservations) {
        this.remarksAndObservations = remarksAndObservations;
    }
}
