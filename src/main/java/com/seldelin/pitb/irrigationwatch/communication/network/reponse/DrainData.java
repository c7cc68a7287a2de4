/*
 * Holds one drain's record: zone, circle, division and sub-division ids, plus names and physical
 * measures, every one stored as a String. The constructor fills fifteen of the sixteen fields by
 * position. drain_id is left out and stays null until setDrain_id is called. Each field has a
 * plain getter and setter with no checks, so null, empty or non-numeric text passes straight
 * through. Parsing lengths, widths or capacities is the caller's job.
 */
package com.seldelin.pitb.irrigationwatch.communication.network.reponse;

public class DrainData {
    /**
     * The constructor does not set this field, so a DrainData built with it has a null drain_id
     * until setDrain_id runs.
     */
    private String drain_id;
    private String zone_id_Fk;
    private String circle_id_Fk;
    private String division_id_Fk;
    private String sub_division_id_Fk;
    private String drain_name;
    private String rech_rds;
    /**
     * Length, capacity, bed width, depth and catchment area are text, not numbers, and keep
     * whatever formatting they arrived with.
     */
    private String length_miles;
    private String outfall_capacity;
    private String bed_width_ft;
    private String fc_depth_ft;
    private String catchment_area_miles;
    private String district_drain;
    private String design_criteria_miles;
    private String location_of_outfall_rd;
    private String sub_drain_name;

    /**
     * All fifteen parameters are Strings, so the compiler cannot catch two arguments given in the
     * wrong order. For example, passing length_miles before rech_rds silently stores each in the
     * other's field. The order is zone, circle, division, sub-division and drain name, then
     * rech_rds through sub_drain_name as the fields are declared above.
     */
    public DrainData(String zone_id_Fk, String circle_id_Fk, String division_id_Fk, String sub_division_id_Fk, String drain_name, String rech_rds, String length_miles, String outfall_capacity, String bed_width_ft, String fc_depth_ft, String catchment_area_miles, String district_drain, String design_criteria_miles, String location_of_outfall_rd, String sub_drain_name) {
        this.zone_id_Fk = zone_id_Fk;
        this.circle_id_Fk = circle_id_Fk;
        this.division_id_Fk = division_id_Fk;
        this.sub_division_id_Fk = sub_division_id_Fk;
        this.drain_name = drain_name;
        this.rech_rds = rech_rds;
        this.length_miles = length_miles;
        this.outfall_capacity = outfall_capacity;
        this.bed_width_ft = bed_width_ft;
        this.fc_depth_ft = fc_depth_ft;
        this.catchment_area_miles = catchment_area_miles;
        this.district_drain = district_drain;
        this.design_criteria_miles = design_criteria_miles;
        this.location_of_outfall_rd = location_of_outfall_rd;
        this.sub_drain_name = sub_drain_name;
    }

    public String getZone_id_Fk() {
        return zone_id_Fk;
    }

    public void setZone_id_Fk(String zone_id_Fk) {
        this.zone_id_Fk = zone_id_Fk;
    }

    public String getCircle_id_Fk() {
        return circle_id_Fk;
    }

    public void setCircle_id_Fk(String circle_id_Fk) {
        this.circle_id_Fk = circle_id_Fk;
    }

    public String getDivision_id_Fk() {
        return division_id_Fk;
    }

    public void setDivision_id_Fk(String division_id_Fk) {
        this.division_id_Fk = division_id_Fk;
    }

    public String getSub_division_id_Fk() {
        return sub_division_id_Fk;
    }

    public void setSub_division_id_Fk(String sub_division_id_Fk) {
        this.sub_division_id_Fk = sub_division_id_Fk;
    }

    public String getDrain_name() {
        return drain_name;
    }

    public void setDrain_name(String drain_name) {
        this.drain_name = drain_name;
    }

    public String getRech_rds() {
        return rech_rds;
    }

    public void setRech_rds(String rech_rds) {
        this.rech_rds = rech_rds;
    }

    public String getLength_miles() {
        return length_miles;
    }

    public void setLength_miles(String length_miles) {
        this.length_miles = length_miles;
    }

    public String getOutfall_capacity() {
        return outfall_capacity;
    }

    public void setOutfall_capacity(String outfall_capacity) {
        this.outfall_capacity = outfall_capacity;
    }

    public String getBed_width_ft() {
        return bed_width_ft;
    }

    public void setBed_width_ft(String bed_width_ft) {
        this.bed_width_ft = bed_width_ft;
    }

    public String getFc_depth_ft() {
        return fc_depth_ft;
    }

    public void setFc_depth_ft(String fc_depth_ft) {
        this.fc_depth_ft = fc_depth_ft;
    }

    public String getCatchment_area_miles() {
        return catchment_area_miles;
    }

    public void setCatchment_area_miles(String catchment_area_miles) {
        this.catchment_area_miles = catchment_area_miles;
    }

    public String getDistrict_drain() {
        return district_drain;
    }

    public void setDistrict_drain(String district_drain) {
        this.district_drain = district_drain;
    }

    public String getDesign_criteria_miles() {
        return design_criteria_miles;
    }

    public void setDesign_criteria_miles(String design_criteria_miles) {
        this.design_criteria_miles = design_criteria_miles;
    }

    public String getLocation_of_outfall_rd() {
        return location_of_outfall_rd;
    }

    public void setLocation_of_outfall_rd(String location_of_outfall_rd) {
        this.location_of_outfall_rd = location_of_outfall_rd;
    }

    public String getSub_drain_name() {
        return sub_drain_name;
    }

    public void setSub_drain_name(String sub_drain_name) {
        this.sub_drain_name = sub_drain_name;
    }

    /**
     * This is the only way to read the id, and it returns null for any instance whose setDrain_id
     * has not been called.
     */
    public String getDrain_id() {
        return drain_id;
    }

    /**
     * This is the only place in the class that assigns drain_id.
     */
    public void setDrain_id(String drain_id) {
        this.drain_id = drain_id;
    }
}
