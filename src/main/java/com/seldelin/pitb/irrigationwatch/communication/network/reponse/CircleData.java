package com.seldelin.pitb.irrigationwatch.communication.network.reponse;

/**
 * Holds one circle and the id of the zone it belongs to (zone_id, matched with equals).
 * Every field is null until Gson fills it; field names are the JSON keys.
 */
public class CircleData {
    private String circle_id;
    private String circle_name;
    private String zone_id;

    public String getCircle_id() {
        return circle_id;
    }

    public String getCircle_name() {
        return circle_name;
    }

    public String getZone_id() {
        return zone_id;
    }
}
