/*
 * Holds one hill torrent's record: its zone, circle, division and sub-division ids, its name and
 * its own id, all as Strings. The constructor takes the five non-id values in that order.
 * hill_torrent_id is not among them and stays null until setHill_torrent_id is called.
 */
package com.seldelin.pitb.irrigationwatch.communication.network.reponse;

public class HillTorrentData {
    /**
     * The constructor leaves this null, and only setHill_torrent_id assigns it.
     */
    private String hill_torrent_id;
    private String zone_id_Fk;
    private String circle_id_Fk;
    private String division_id_Fk;
    private String sub_division_id_Fk;
    private String hill_torrent_name;

    /**
     * The five String parameters come in a fixed order. Swapping, say, the circle and division ids
     * still compiles and silently stores each in the other's field.
     */
    public HillTorrentData(String zone_id_Fk, String circle_id_Fk, String division_id_Fk, String sub_division_id_Fk, String hill_torrent_name) {
        this.zone_id_Fk = zone_id_Fk;
        this.circle_id_Fk = circle_id_Fk;
        this.division_id_Fk = division_id_Fk;
        this.sub_division_id_Fk = sub_division_id_Fk;
        this.hill_torrent_name = hill_torrent_name;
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

    public String getHill_torrent_name() {
        return hill_torrent_name;
    }

    public void setHill_torrent_name(String hill_torrent_name) {
        this.hill_torrent_name = hill_torrent_name;
    }

    public String getHill_torrent_id() {
        return hill_torrent_id;
    }

    public void setHill_torrent_id(String hill_torrent_id) {
        this.hill_torrent_id = hill_torrent_id;
    }
}
