/*
 * Holds a sub-division's id and name together with a division id, all as Strings with plain
 * accessors. There is no constructor, so every field is null until its setter is called.
 */
package com.seldelin.pitb.irrigationwatch.communication.network.reponse;

public class SubDivisionData {
    private String sub_division_id;
    private String sub_division_name;
    private String division_id;

    public String getSub_division_id() {
        return sub_division_id;
    }

    public void setSub_division_id(String sub_division_id) {
        this.sub_division_id = sub_division_id;
    }

    public String getSub_division_name() {
        return sub_division_name;
    }

    public void setSub_division_name(String sub_division_name) {
        this.sub_division_name = sub_division_name;
    }

    public String getDivision_id() {
        return division_id;
    }

    public void setDivision_id(String division_id) {
        this.division_id = division_id;
    }
}
