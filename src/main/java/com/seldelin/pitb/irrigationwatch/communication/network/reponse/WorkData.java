/*
 * Holds one work record both as a Gson-mapped server object and as a Sugar ORM table row. Sugar
 * turns each field into a column and the inherited SugarRecord methods save and load it, while the
 * @SerializedName values fix the JSON property names. Every value is kept as a String exactly as
 * received, including year, cost and progress, so any parsing into numbers is left to callers.
 * Names such as zone, circle and division travel alongside their *_id_Fk ids. Sugar builds rows
 * through the implicit no-argument constructor, so adding a constructor with arguments also
 * requires declaring a no-argument one.
 */
package com.seldelin.pitb.irrigationwatch.communication.network.reponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.orm.SugarRecord;

/**
 * Sugar names the table after this class and the columns after its fields, so renaming either
 * changes where rows are read from, and rows saved under the old name are no longer found.
 */
public class WorkData extends SugarRecord {

    /**
     * Server-side work id, kept apart from the numeric id that SugarRecord supplies as the table's
     * own primary key; the two are unrelated values.
     */
    @Expose
    @SerializedName("work_id")
    private String workId;

    @Expose
    @SerializedName("zone")
    private String zone;

    /**
     * Id of the zone whose display name is in zone; the same name-plus-id pairing repeats for
     * circle and division below.
     */
    @Expose
    @SerializedName("zone_id_Fk")
    private String zoneIdFk;

    @Expose
    @SerializedName("circle")
    private String circle;

    @Expose
    @SerializedName("circle_id_Fk")
    private String circleIdFk;

    @Expose
    @SerializedName("division")
    private String division;

    @Expose
    @SerializedName("division_id_Fk")
    private String divisionIdFk;

    @Expose
    @SerializedName("work_type")
    private String workType;

    @Expose
    @SerializedName("work_category")
    private String workCategory;

    @Expose
    @SerializedName("other_work_category")
    private String otherWorkCategory;

    @Expose
    @SerializedName("work_name")
    private String workName;

    @Expose
    @SerializedName("year")
    private String year;

    /**
     * Cost is a String, so "1,500" and "1500" are both stored exactly as sent; compare or add it
     * only after parsing.
     */
    @Expose
    @SerializedName("estimated_cost")
    private String estimatedCost;

    @Expose
    @SerializedName("priority")
    private String priority;

    @Expose
    @SerializedName("urgency")
    private String urgency;

    @Expose
    @SerializedName("structure_type")
    private String structureType;

    /**
     * hierarchyName and hierarchyIdFk form one more name/id pair, filled only from the JSON or
     * through the setters.
     */
    @Expose
    @SerializedName("hierarchy_name")
    private String hierarchyName;

    @Expose
    @SerializedName("hierarchy_id_Fk")
    private String hierarchyIdFk;

    /**
     * From here on the fields are public, so code can write them directly as well as through the
     * setters below; Sugar and Gson read the field the same way in both cases.
     */
    @SerializedName("physical_progress")
    public String physicalProgress;

    @Expose
    @SerializedName("financial_progress")
    public String financialProgress;

    /**
     * Each of the three pictures has a matching *_location field; the two values for one image are
     * read and written separately, so keeping them in step is up to the caller.
     */
    @Expose
    @SerializedName("image_1")
    public String pictureOne;

    @Expose
    @SerializedName("image_1_location")
    public String imageLocationOne;

    @Expose
    @SerializedName("image_2")
    public String pictureTwo;

    @Expose
    @SerializedName("image_2_location")
    public String imageLocationTwo;

    @Expose
    @SerializedName("image_3")
    public String pictureThree;

    @Expose
    @SerializedName("image_3_location")
    public String imageLocationThree;

    @Expose
    @SerializedName("remarks")
    public String remarks;

    /**
     * Plain accessors follow; none of them validates, trims or converts, and each setter accepts
     * null.
     */
    public String getWorkId() {
        return workId;
    }

    public void setWorkId(String workId) {
        this.workId = workId;
    }

    public String getZone() {
        return zone;
    }

    public void setZone(String zone) {
        this.zone = zone;
    }

    public String getZoneIdFk() {
        return zoneIdFk;
    }

    public void setZoneIdFk(String zoneIdFk) {
        this.zoneIdFk = zoneIdFk;
    }

    public String getCircle() {
        return circle;
    }

    public void setCircle(String circle) {
        this.circle = circle;
    }

    public String getCircleIdFk() {
        return circleIdFk;
    }

    public void setCircleIdFk(String circleIdFk) {
        this.circleIdFk = circleIdFk;
    }

    public String getDivision() {
        return division;
    }

    public void setDivision(String division) {
        this.division = division;
    }

    public String getDivisionIdFk() {
        return divisionIdFk;
    }

    public void setDivisionIdFk(String divisionIdFk) {
        this.divisionIdFk = divisionIdFk;
    }

    public String getWorkType() {
        return workType;
    }

    public void setWorkType(String workType) {
        this.workType = workType;
    }

    public String getWorkName() {
        return workName;
    }

    public void setWorkName(String workName) {
        this.workName = workName;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getEstimatedCost() {
        return estimatedCost;
    }

    public void setEstimatedCost(String estimatedCost) {
        this.estimatedCost = estimatedCost;
    }

    public String getPriority() {
        return priority;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public String getUrgency() {
        return urgency;
    }

    public void setUrgency(String urgency) {
        this.urgency = urgency;
    }

    public String getStructureType() {
        return structureType;
    }

    public void setStructureType(String structureType) {
        this.structureType = structureType;
    }

    public String getHierarchyName() {
        return hierarchyName;
    }

    public void setHierarchyName(String hierarchyName) {
        this.hierarchyName = hierarchyName;
    }

    public String getHierarchyIdFk() {
        return hierarchyIdFk;
    }

    public void setHierarchyIdFk(String hierarchyIdFk) {
        this.hierarchyIdFk = hierarchyIdFk;
    }

    public String getPhysicalProgress() {
        return physicalProgress;
    }

    public void setPhysicalProgress(String physicalProgress) {
        this.physicalProgress = physicalProgress;
    }

    public String getFinancialProgress() {
        return financialProgress;
    }

    public void setFinancialProgress(String financialProgress) {
        this.financialProgress = financialProgress;
    }

    public String getPictureOne() {
        return pictureOne;
    }

    public void setPictureOne(String pictureOne) {
        this.pictureOne = pictureOne;
    }

    public String getImageLocationOne() {
        return imageLocationOne;
    }

    public void setImageLocationOne(String imageLocationOne) {
        this.imageLocationOne = imageLocationOne;
    }

    public String getPictureTwo() {
        return pictureTwo;
    }

    public void setPictureTwo(String pictureTwo) {
        this.pictureTwo = pictureTwo;
    }

    public String getImageLocationTwo() {
        return imageLocationTwo;
    }

    public void setImageLocationTwo(String imageLocationTwo) {
        this.imageLocationTwo = imageLocationTwo;
    }

    public String getPictureThree() {
        return pictureThree;
    }

    public void setPictureThree(String pictureThree) {
        this.pictureThree = pictureThree;
    }

    public String getImageLocationThree() {
        return imageLocationThree;
    }

    public void setImageLocationThree(String imageLocationThree) {
        this.imageLocationThree = imageLocationThree;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getWorkCategory() {
        return workCategory;
    }

    public void setWorkCategory(String workCategory) {
        this.workCategory = workCategory;
    }

    public String getOtherWorkCategory() {
        return otherWorkCategory;
    }

    public void setOtherWorkCategory(String otherWorkCategory) {
        this.otherWorkCategory = otherWorkCategory;
    }
}
