package com.seldelin.pitb.irrigationwatch.communication.network.reponse;

/**
 * Holds one zone. Every field is null until Gson fills it; field names are the JSON keys.
 */
public class ZoneData {
    private String zone_id;
    private String zone_name;

    public String getZone_id() {
        return zone_id;
    }

    public String getZone_name() {
        return zone_name;
    }
}
