/*
 * Holds one dam's record: its zone, circle, division and sub-division ids, its name, and its list
 * of DamChannelData entries. The only constructor takes all six values in that fixed order, so
 * there is no no-argument way to create one. Because every id is a String, swapped arguments
 * compile without error. Setters replace individual values afterwards.
 */
package com.seldelin.pitb.irrigationwatch.communication.network.reponse;

import java.util.ArrayList;

public class DamData {
    private String zone_id_Fk;
    private String circle_id_Fk;
    private String division_id_Fk;
    private String sub_division_id_Fk;
    private String dam_name;
    private ArrayList<DamChannelData> dam_channels;

    public DamData(String zone_id_Fk, String circle_id_Fk, String division_id_Fk, String sub_division_id_Fk, String dam_name, ArrayList<DamChannelData> dam_channels) {
        this.zone_id_Fk = zone_id_Fk;
        this.circle_id_Fk = circle_id_Fk;
        this.division_id_Fk = division_id_Fk;
        this.sub_division_id_Fk = sub_division_id_Fk;
        this.dam_name = dam_name;
        // The list is kept by reference, not copied, and getDam_channels returns that same list.
        // Changes made through either side therefore affect this record.
        this.dam_channels = dam_channels;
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

    public String getDam_name() {
        return dam_name;
    }

    public void setDam_name(String dam_name) {
        this.dam_name = dam_name;
    }

    public ArrayList<DamChannelData> getDam_channels() {
        return dam_channels;
    }

    public void setDam_channels(ArrayList<DamChannelData> dam_channels) {
        this.dam_channels = dam_channels;
    }
}
