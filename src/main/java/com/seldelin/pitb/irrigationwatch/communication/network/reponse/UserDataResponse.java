package com.seldelin.pitb.irrigationwatch.communication.network.reponse;

/**
 * The signed-in officer, parsed from the officer_auth success body and from the cached
 * user_data preference. Every field is null when its key is missing; field names are the JSON keys.
 */
public class UserDataResponse {
    private String id;
    private String full_name;
    private String designation;
    private String designation_id;
    private String department;
    private String zone_id;
    private String circle_id;
    private String division_id;

    public String getId() {
        return id;
    }

    public String getFull_name() {
        return full_name;
    }

    public String getDesignation() {
        return designation;
    }

    public String getDesignation_id() {
        return designation_id;
    }

    public String getDepartment() {
        return department;
    }

    public String getZone_id() {
        return zone_id;
    }

    public String getCircle_id() {
        return circle_id;
    }

    public String getDivision_id() {
        return division_id;
    }
}
