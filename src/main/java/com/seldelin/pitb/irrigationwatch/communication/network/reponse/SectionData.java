package com.seldelin.pitb.irrigationwatch.communication.network.reponse;

/**
 * Holds one section and the id of the sub-division it belongs to (sub_division_id, matched
 * with equals). Every field is null until Gson fills it; field names are the JSON keys.
 */
public class SectionData {
    private String section_id;
    private String section_name;
    private String sub_division_id;

    public String getSection_id() {
        return section_id;
    }

    public String getSection_name() {
        return section_name;
    }

    public String getSub_division_id() {
        return sub_division_id;
    }
}
