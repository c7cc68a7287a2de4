/*
 * Pairs one date with a list of coordinate strings, mapped by Gson to location_date and
 * location_data, so a day's points travel as one JSON object.
 */
package com.seldelin.pitb.irrigationwatch.communication.network.customModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class LocationModel {
    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show up here.
     */
    public LocationModel(String locationDate, ArrayList<String> locationLatLangs) {
        this.locationDate = locationDate;
        this.locationData = locationLatLangs;
    }
    public LocationModel(){}

    @SerializedName("location_date")
    @Expose
    private String locationDate;
    @SerializedName("location_data")
    @Expose
    private ArrayList<String> locationData;

    public String getLocationDate() {
        return locationDate;
    }

    public void setLocationDate(String locationDate) {
        this.locationDate = locationDate;
    }

    public ArrayList<String> getLocationData() {
        return locationData;
    }

    public void setLocationData(ArrayList<String> locationData) {
        this.locationData = locationData;
    }

}
