/*
 * Carries one closure-activity record as strings for Gson. It holds the zone, circle, division,
 * sub-division and section, each as an ID and a name, plus the channel and the mb and page
 * numbers. It also holds the work type, category, name and status, the adp and om values, the
 * start and end rd readings, side, image, image location, remarks, physical progress, and a
 * hierarchy ID and name. Fields are public, and all but physicalProgress also have a getter and
 * setter.
 */
package com.seldelin.pitb.irrigationwatch.communication.network.customModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ClosureActivityModel {

    /**
     * Each unit pairs an ID under a key ending in _id_Fk with a name key, the same keys
     * ChannelObservationModel uses for zone, circle, division and sub-division.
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
     * Section has its own ID and name, while the channel is carried only by name.
     */
    @Expose
    @SerializedName("section_id_Fk")
    public String sectionID;
    @Expose
    @SerializedName("section")
    public String sectionName;
    @Expose
    @SerializedName("channel")
    public String channelName;
    /**
     * mb_number and page_number are text, so leading zeros or non-digits pass through unchanged.
     */
    @Expose
    @SerializedName("mb_number")
    public String mbNumber;
    @Expose
    @SerializedName("page_number")
    public String pageNumber;
    @Expose
    @SerializedName("work_type")
    public String typeOfWork;
    /**
     * adp_value and om_value are two separate keys; nothing here ties either to work_type or
     * work_category.
     */
    @Expose
    @SerializedName("adp_value")
    public String adpValue;
    @Expose
    @SerializedName("om_value")
    public String oAndmValue;
    @Expose
    @SerializedName("work_category")
    public String workCategory;
    /**
     * Start and end readings are independent strings; no rule here requires the end to follow the
     * start or either to be numeric.
     */
    @Expose
    @SerializedName("rd_reading_start")
    public String rdReadingStart;
    @Expose
    @SerializedName("rd_reading_end")
    public String rdReadingEnd;
    /**
     * The only field with an initializer. It starts as an empty string, and because Gson builds
     * this class through its no-argument constructor, a parsed record without a side key keeps
     * that empty string while other missing keys stay null.
     */
    @Expose
    @SerializedName("side")
    public String sideOfChannel = "";
    @Expose
    @SerializedName("work_name")
    public String nameOfWork;
    @Expose
    @SerializedName("work_status")
    public String workStatus;
    @Expose
    @SerializedName("image")
    public String image;
    @Expose
    @SerializedName("remarks")
    public String remarksAndObservations;
    /**
     * hierarchy_id_Fk is the key ChannelObservationModel fills from channelID, here paired with a
     * hierarchy_name key.
     */
    @Expose
    @SerializedName("hierarchy_id_Fk")
    public String hierarchyId;
    @Expose
    @SerializedName("hierarchy_name")
    public String hierarchyName;
    @Expose
    @SerializedName("image_location")
    public String imageLocation;
    /**
     * physicalProgress has no accessors and is reached only as a public field.
     */
    @Expose
    @SerializedName("physical_progress")
    public String physicalProgress;

    /**
     * Accessors here and below change the public fields directly, with no checks, so any string,
     * including null, can be stored.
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

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getMbNumber() {
        return mbNumber;
    }

    public void setMbNumber(String mbNumber) {
        this.mbNumber = mbNumber;
    }

    public String getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(String pageNumber) {
        this.pageNumber = pageNumber;
    }

    public String getTypeOfWork() {
        return typeOfWork;
    }

    public void setTypeOfWork(String typeOfWork) {
        this.typeOfWork = typeOfWork;
    }

    public String getAdpValue() {
        return adpValue;
    }

    public void setAdpValue(String adpValue) {
        this.adpValue = adpValue;
    }

    /**
     * The accessor names keep the field's lowercase o, giving getoAndmValue and setoAndmValue.
     */
    public String getoAndmValue() {
        return oAndmValue;
    }

    public void setoAndmValue(String oAndmValue) {
        this.oAndmValue = oAndmValue;
    }

    public String getWorkCategory() {
        return workCategory;
    }

    public void setWorkCategory(String workCategory) {
        this.workCategory = workCategory;
    }

    public String getRdReadingStart() {
        return rdReadingStart;
    }

    public void setRdReadingStart(String rdReadingStart) {
        this.rdReadingStart = rdReadingStart;
    }

    public String getRdReadingEnd() {
        return rdReadingEnd;
    }

    public void setRdReadingEnd(String rdReadingEnd) {
        this.rdReadingEnd = rdReadingEnd;
    }

    /**
     * Returns an empty string rather than null for a record whose side was never set.
     */
    public String getSideOfChannel() {
        return sideOfChannel;
    }

    public void setSideOfChannel(String sideOfChannel) {
        this.sideOfChannel = sideOfChannel;
    }

    public String getNameOfWork() {
        return nameOfWork;
    }

    public void setNameOfWork(String nameOfWork) {
        this.nameOfWork = nameOfWork;
    }

    public String getWorkStatus() {
        return workStatus;
    }

    public void setWorkStatus(String workStatus) {
        this.workStatus = workStatus;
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

    /**
     * imageLocation maps to image_location, kept apart from the image key.
     */
    public String getImageLocation() {
        return imageLocation;
    }

    public void setImageLocation(String imageLocation) {
        this.imageLocation = imageLocation;
    }
}
