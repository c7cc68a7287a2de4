/*
 * Holds one tender record as a flat set of strings that Gson maps to and from JSON keys through
 * @SerializedName, so the Java field names never reach the wire. Each field is public and also has
 * a getter and setter, and both routes read and write the same storage. The long constructor fills
 * the administrative hierarchy, the tender and bid figures, the image and the remarks. The publish
 * and opening dates, the chalan details and the work-detail pair stay null until they are set
 * separately. Two accessor pairs share one field each, so a write through either name replaces the
 * value the other name returns.
 */
package com.seldelin.pitb.irrigationwatch.communication.network.customModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TenderManagementActivityModel {

    /**
     * Each administrative level comes as a pair: an id from the "_id_Fk" key and a display name
     * from the plain key. Both are strings, so ids are kept exactly as sent and never parsed as
     * numbers.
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
    @Expose
    @SerializedName("work_category")
    public String categoryOfWork;
    @Expose
    @SerializedName("tender_name")
    public String nameOfWork;
    /**
     * Cost, bidder count and lowest bid are held as strings, so callers must parse them before
     * doing arithmetic or comparing them numerically.
     */
    @Expose
    @SerializedName("tender_estimated_cost")
    public String tenderCost;
    @Expose
    @SerializedName("total_bidders")
    public String totalNumberOfBidders;
    @Expose
    @SerializedName("lowest_bidder_name")
    public String nameOfLowestBidder;
    @Expose
    @SerializedName("lowest_bid_cost")
    public String lowestBid;
    @Expose
    @SerializedName("image")
    public String image;
    @Expose
    @SerializedName("image_location")
    public String imageLocation;
    @Expose
    @SerializedName("remarks")
    public String remarksAndObservations;
    /**
     * The two tender dates are plain strings with no format enforced here; the long constructor
     * does not set them, so they stay null unless a setter or Gson fills them.
     */
    @Expose
    @SerializedName("tender_published_date")
    public String tenderPublishDate;
    @Expose
    @SerializedName("tender_opening_date")
    public String tenderOpeningDate;
    /**
     * Backs both getAmount/setAmount and getChalanAmount/setChalanAmount, so the two pairs always
     * see the same value.
     */
    @Expose
    @SerializedName("chalan_amount")
    public String chalanAmount;

    @Expose
    @SerializedName("chalan_no")
    public String chalanNo;

    /**
     * Filled from the "hierarchy_name" key and paired with workDetailId from "hierarchy_id_Fk";
     * neither one is a constructor parameter.
     */
    @Expose
    @SerializedName("hierarchy_name")
    public String workDetail;

    @Expose
    @SerializedName("hierarchy_id_Fk")
    public String workDetailId;

    /**
     * Filled from the "chalan_date" key and exposed under two accessor names, getChalanDate and
     * getDateOfAmountSubmitted, which read and write this one field.
     */
    @Expose
    @SerializedName("chalan_date")
    public String dateOfAmountSubmitted;

    /**
     * Gson uses this no-argument constructor when deserializing, so every field starts null and
     * only the keys present in the JSON are assigned.
     */
    public TenderManagementActivityModel() {
    }

    /**
     * Takes seventeen strings in this order: the zone, circle, division and sub-division id/name
     * pairs, then category, work name, cost, bidder count, lowest bidder, lowest bid, image, image
     * location and remarks. Because every parameter is a String, a swapped argument still
     * compiles. The seven remaining fields stay null.
     */
    public TenderManagementActivityModel(String zoneID, String zoneName, String circlesID,
                                         String circlesName, String divisionID, String divisionName, String subDivisionID,
                                         String subDivisionName, String categoryOfWork, String nameOfWork, String tenderCost,
                                         String totalNumberOfBidders, String nameOfLowestBidder, String lowestBid,
                                         String image, String imageLocation, String remarksAndObservations) {

        this.zoneID = zoneID;
        this.zoneName = zoneName;
        this.circlesID = circlesID;
        this.circlesName = circlesName;
        this.divisionID = divisionID;
        this.divisionName = divisionName;
        this.subDivisionID = subDivisionID;
        this.subDivisionName = subDivisionName;
        this.categoryOfWork = categoryOfWork;
        this.nameOfWork = nameOfWork;
        this.tenderCost = tenderCost;
        this.totalNumberOfBidders = totalNumberOfBidders;
        this.nameOfLowestBidder = nameOfLowestBidder;
        this.lowestBid = lowestBid;
        this.image = image;
        this.imageLocation = imageLocation;
        this.remarksAndObservations = remarksAndObservations;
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

    public String getCategoryOfWork() {
        return categoryOfWork;
    }

    public void setCategoryOfWork(String categoryOfWork) {
        this.categoryOfWork = categoryOfWork;
    }

    public String getNameOfWork() {
        return nameOfWork;
    }

    public void setNameOfWork(String nameOfWork) {
        this.nameOfWork = nameOfWork;
    }

    public String getTenderCost() {
        return tenderCost;
    }

    public void setTenderCost(String tenderCost) {
        this.tenderCost = tenderCost;
    }

    public String getTotalNumberOfBidders() {
        return totalNumberOfBidders;
    }

    public void setTotalNumberOfBidders(String totalNumberOfBidders) {
        this.totalNumberOfBidders = totalNumberOfBidders;
    }

    public String getNameOfLowestBidder() {
        return nameOfLowestBidder;
    }

    public void setNameOfLowestBidder(String nameOfLowestBidder) {
        this.nameOfLowestBidder = nameOfLowestBidder;
    }

    public String getLowestBid() {
        return lowestBid;
    }

    public void setLowestBid(String lowestBid) {
        this.lowestBid = lowestBid;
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

    public String getTenderPublishDate() {
        return tenderPublishDate;
    }

    public void setTenderPublishDate(String tenderPublishDate) {
        this.tenderPublishDate = tenderPublishDate;
    }

    public String getTenderOpeningDate() {
        return tenderOpeningDate;
    }

    public void setTenderOpeningDate(String tenderOpeningDate) {
        this.tenderOpeningDate = tenderOpeningDate;
    }

    /**
     * Reads chalanAmount, the same field that getChalanAmount reads, and setAmount overwrites
     * whatever setChalanAmount stored. For example, setChalanAmount("500") followed by
     * setAmount("700") leaves both getters returning "700".
     */
    public String getAmount() {
        return chalanAmount;
    }

    public void setAmount(String amount) {
        this.chalanAmount = amount;
    }

    public String getChalanNo() {
        return chalanNo;
    }

    public void setChalanNo(String chalanNo) {
        this.chalanNo = chalanNo;
    }

    /**
     * Returns dateOfAmountSubmitted, the field serialized as "chalan_date"; setChalanDate and
     * setDateOfAmountSubmitted each replace the value the other stored.
     */
    public String getChalanDate() {
        return dateOfAmountSubmitted;
    }

    public void setChalanDate(String chalanDate) {
        this.dateOfAmountSubmitted = chalanDate;
    }

    public String getChalanAmount() {
        return chalanAmount;
    }

    public void setChalanAmount(String chalanAmount) {
        this.chalanAmount = chalanAmount;
    }

    public String getWorkDetail() {
        return workDetail;
    }

    public void setWorkDetail(String workDetail) {
        this.workDetail = workDetail;
    }

    public String getDateOfAmountSubmitted() {
        return dateOfAmountSubmitted;
    }

    public void setDateOfAmountSubmitted(String dateOfAmountSubmitted) {
        this.dateOfAmountSubmitted = dateOfAmountSubmitted;
    }

    public String getImageLocation() {
        return imageLocation;
    }

    public void setImageLocation(String imageLocation) {
        this.imageLocation = imageLocation;
    }

    public String getWorkDetailId() {
        return workDetailId;
    }

    public void setWorkDetailId(String workDetailId) {
        this.workDetailId = workDetailId;
    }
}
