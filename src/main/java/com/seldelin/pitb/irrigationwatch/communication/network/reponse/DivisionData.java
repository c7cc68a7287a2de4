package com.seldelin.pitb.irrigationwatch.communication.network.reponse;

/**
 * Holds one division and the id of the circle it belongs to (circle_id, matched with equals).
 * Every field is null until Gson fills it; field names are the JSON keys.
 */
public class DivisionData {
    private String division_id;
    private String division_name;
    private String circle_id;

    public String getDivision_id() {
        return division_id;
    }

    public String getDivision_name() {
        return division_name;
    }

    public String getCircle_id() {
        return circle_id;
    }
}
