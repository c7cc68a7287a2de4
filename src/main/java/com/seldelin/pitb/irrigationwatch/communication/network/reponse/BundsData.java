/*
 * Describes one bund as Gson reads it, with field names matching the JSON keys directly because
 * there are no annotations. Zone, circle, division and sub-division each appear as a name and id
 * pair, followed by a channel id, the bund's own name and id, and a separate full_name.
 * BaseDataResponse holds these under "bunds" and caches them under this class's full name.
 */
package com.seldelin.pitb.irrigationwatch.communication.network.reponse;

public class BundsData {

    /**
     * Names and ids are stored side by side as received; nothing here checks that a name belongs
     * to the id beside it.
     */
    private String zone_name;
    private String zone_id_Fk;
    private String circle_name;
    private String circle_id_Fk;
    private String division_name;
    private String division_id_Fk;
    private String sub_division_name;
    private String sub_division_id_Fk;
    /**
     * Only the channel id is kept, with no channel name, so showing a channel name means looking
     * it up in the channel list by this id.
     */
    private String channel_id;
    private String bund_name;
    private String bund_id;
    /**
     * full_name is stored as received and is not built here from bund_name or the hierarchy names,
     * so the two can differ.
     */
    private String full_name;

    public String getSub_division_name() {
        return sub_division_name;
    }

    public void setSub_division_name(String sub_division_name) {
        this.sub_division_name = sub_division_name;
    }

    public String getSub_division_id_Fk() {
        return sub_division_id_Fk;
    }

    public void setSub_division_id_Fk(String sub_division_id_Fk) {
        this.sub_division_id_Fk = sub_division_id_Fk;
    }

    public String getFull_name() {
        return full_name;
    }

    public void setFull_name(String full_name) {
        this.full_name = full_name;
    }

    public String getZone_name() {
        return zone_name;
    }

    public void setZone_name(String zone_name) {
        this.zone_name = zone_name;
    }

    public String getZone_id_Fk() {
        return zone_id_Fk;
    }

    public void setZone_id_Fk(String zone_id_Fk) {
        this.zone_id_Fk = zone_id_Fk;
    }

    public String getCircle_name() {
        return circle_name;
    }

    public void setCircle_name(String circle_name) {
        this.circle_name = circle_name;
    }

    public String getCircle_id_Fk() {
        return circle_id_Fk;
    }

    public void setCircle_id_Fk(String circle_id_Fk) {
        this.circle_id_Fk = circle_id_Fk;
    }

    public String getDivision_name() {
        return division_name;
    }

    public void setDivision_name(String division_name) {
        this.division_name = division_name;
    }

    public String getDivision_id_Fk() {
        return division_id_Fk;
    }

    public void setDivision_id_Fk(String division_id_Fk) {
        this.division_id_Fk = division_id_Fk;
    }

    public String getChannel_id() {
        return channel_id;
    }

    public void setChannel_id(String channel_id) {
        this.channel_id = channel_id;
    }

    public String getBund_name() {
        return bund_name;
    }

    public void setBund_name(String bund_name) {
        this.bund_name = bund_name;
    }

    /**
     * bund_id is a String like every other id here, so ids compare as text and "07" and "7" count
     * as different.
     */
    public String getBund_id() {
        return bund_id;
    }

    public void setBund_id(String bund_id) {
        this.bund_id = bund_id;
    }
}
