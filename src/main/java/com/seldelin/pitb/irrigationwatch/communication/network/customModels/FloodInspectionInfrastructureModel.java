/*
 * Holds one flood-inspection record for a piece of infrastructure as plain text fields that Gson
 * maps to and from snake_case JSON keys through @SerializedName. @Expose marks every field for
 * inclusion when Gson is built to honour that annotation. Each location level (zone, circle,
 * division, sub-division, hierarchy) is sent as an id key ending in "_Fk" plus a separate name
 * key. A caller fills a record either through the long constructor or field by field through the
 * setters. Both paths write the same public fields that Gson reads and writes directly, bypassing
 * the accessors.
 */
package com.seldelin.pitb.irrigationwatch.communication.network.customModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FloodInspectionInfrastructureModel {
    /**
     * Every value, ids included, is a String, so any numeric check or conversion happens outside
     * this class. A field left null is dropped from the JSON under Gson's default settings rather
     * than sent as null.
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
     * The long constructor does not set this field, so it stays null until setImageLocation runs
     * or incoming JSON carries "image_location".
     */
    @Expose
    @SerializedName("image_location")
    public String imageLocation;
    /**
     * Like imageLocation, this field and hierarchyId are not constructor parameters; they are
     * filled only through their setters, direct assignment or deserialization.
     */
    @Expose
    @SerializedName("hierarchy_name")
    public String hierarchyName;
    @Expose
    @SerializedName("hierarchy_id_Fk")
    public String hierarchyId;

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
     * The type and name are stored verbatim; this class checks neither against any list of allowed
     * values.
     */
    @Expose
    @SerializedName("infrastructure_type")
    public String infrastructureType;
    @Expose
    @SerializedName("infrastructure_name")
    public String infrastructureName;
    /**
     * The condition fields hold whatever text the caller supplies; nothing here restricts them to
     * fixed choices.
     */
    @Expose
    @SerializedName("gauge_reader_hut_condition")
    public String gaugeReaderHutCondition;
    @Expose
    @SerializedName("watching_hut_condition")
    public String watchingHutCondition;
    @Expose
    @SerializedName("river_gauge")
    public String riverGauge;
    /**
     * The key "camp_site_rd" is sent unchanged. Renaming the Java field leaves the JSON as it is,
     * while editing the annotation changes what the server receives.
     */
    @Expose
    @SerializedName("camp_site_rd")
    public String campSiteRd;
    /**
     * The Java name differs from the key "site_material", so only the annotation string decides
     * the JSON name. Keys must stay unique within the class, because Gson rejects a class that
     * declares two fields with the same serialized name.
     */
    @Expose
    @SerializedName("site_material")
    public String materialAtSite;
    @Expose
    @SerializedName("site_machinery")
    public String machineryAtSite;
    @Expose
    @SerializedName("service_road_condition")
    public String serviceRoadCondition;
    /**
     * The image travels as a String alongside the other fields, so the record carries it inside
     * the same JSON body.
     */
    @Expose
    @SerializedName("image")
    public String image;
    @Expose
    @SerializedName("remarks")
    public String remarksAndObservations;

    /**
     * Gson can use this constructor when deserializing, which leaves every field null until a
     * matching key is read.
     */
    public FloodInspectionInfrastructureModel() {
    }

    /**
     * Sets 19 of the 22 fields; imageLocation, hierarchyName and hierarchyId remain null. All
     * parameters are Strings in one long positional list, so two swapped arguments still compile
     * and silently land under the wrong JSON keys.
     */
    public FloodInspectionInfrastructureModel(String zoneID, String zoneName, String circlesID, String circlesName, String divisionID, String divisionName, String subDivisionID, String subDivisionName, String infrastructureType, String infrastructureName, String gaugeReaderHutCondition, String watchingHutCondition, String riverGauge, String campSiteRd, String materialAtSite, String machineryAtSite, String serviceRoadCondition, String image, String remarksAndObservations) {
        this.zoneID = zoneID;
        this.zoneName = zoneName;
        this.circlesID = circlesID;
        this.circlesName = circlesName;
        this.divisionID = divisionID;
        this.divisionName = divisionName;
        this.subDivisionID = subDivisionID;
        this.subDivisionName = subDivisionName;
        this.infrastructureType = infrastructureType;
        this.infrastructureName = infrastructureName;
        this.gaugeReaderHutCondition = gaugeReaderHutCondition;
        this.watchingHutCondition = watchingHutCondition;
        this.riverGauge = riverGauge;
        this.campSiteRd = campSiteRd;
        this.materialAtSite = materialAtSite;
        this.machineryAtSite = machineryAtSite;
        this.serviceRoadCondition = serviceRoadCondition;
        this.image = image;
        this.remarksAndObservations = remarksAndObservations;
    }

    /**
     * The accessors only read or write the matching public field, with no validation or copying. A
     * caller that assigns the field directly gets the same effect.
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

    public String getInfrastructureType() {
        return infrastructureType;
    }

    public void setInfrastructureType(String infrastructureType) {
        this.infrastructureType = infrastructureType;
    }

    public String getInfrastructureName() {
        return infrastructureName;
    }

    public void setInfrastructureName(String infrastructureName) {
        this.infrastructureName = infrastructureName;
    }

    public String getGaugeReaderHutCondition() {
        return gaugeReaderHutCondition;
    }

    public void setGaugeReaderHutCondition(String gaugeReaderHutCondition) {
        this.gaugeReaderHutCondition = gaugeReaderHutCondition;
    }

    public String getWatchingHutCondition() {
        return watchingHutCondition;
    }

    public void setWatchingHutCondition(String watchingHutCondition) {
        this.watchingHutCondition = watchingHutCondition;
    }

    public String getRiverGauge() {
        return riverGauge;
    }

    public void setRiverGauge(String riverGauge) {
        this.riverGauge = riverGauge;
    }

    public String getCampSiteRd() {
        return campSiteRd;
    }

    public void setCampSiteRd(String campSiteRd) {
        this.campSiteRd = campSiteRd;
    }

    public String getMaterialAtSite() {
        return materialAtSite;
    }

    public void setMaterialAtSite(String materialAtSite) {
        this.materialAtSite = materialAtSite;
    }

    public String getMachineryAtSite() {
        return machineryAtSite;
    }

    public void setMachineryAtSite(String machineryAtSite) {
        this.machineryAtSite = machineryAtSite;
    }

    public String getServiceRoadCondition() {
        return serviceRoadCondition;
    }

    public void setServiceRoadCondition(String serviceRoadCondition) {
        this.serviceRoadCondition = serviceRoadCondition;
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
     * These three accessors, together with the two hierarchy ones below, are the only methods that
     * fill the fields the long constructor skips.
     */
    public String getImageLocation() {
        return imageLocation;
    }

    public void setImageLocation(String imageLocation) {
        this.imageLocation = imageLocation;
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
}
