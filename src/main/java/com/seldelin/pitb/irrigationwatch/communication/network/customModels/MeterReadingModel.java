/*
 * Carries one meter reading report (reading value, image, remarks, fuel quantity and image
 * location) together with the zone, circle, division and sub-division it belongs to. Gson turns it
 * into or reads it from JSON with the keys given on each field. The constructor fills only the
 * reading, image and remarks. The hierarchy fields and fuel quantity are set afterwards through
 * setters or directly, since every field is public.
 */
package com.seldelin.pitb.irrigationwatch.communication.network.customModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MeterReadingModel {

    /**
     * Argument order is reading, image, remarks; every other field starts as null, which Gson
     * leaves out of the JSON by default.
     */
    public MeterReadingModel(String meterReading, String image,String remarksAndObservations) {
        this.meterReading = meterReading;
        this.image = image;
        this.remarksAndObservations = remarksAndObservations;
    }

    /**
     * Empty constructor used when the object is built field by field or created by Gson.
     */
    public MeterReadingModel() {
    }

    /**
     * Each level of the hierarchy has an ID field with an _Fk key and a name field with a plain
     * key, e.g. zoneID under zone_id_Fk and zoneName under zone.
     */
    @SerializedName("zone_id_Fk")
    @Expose
    public String zoneID;
    public String getZoneID() {
        return zoneID;
    }

    public void setZoneID(String zoneID) {
        this.zoneID = zoneID;
    }


    public String getZoneName() {
        return zoneName;
    }

    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }

    @SerializedName("zone")
    @Expose
    public String zoneName;

    @SerializedName("circle_id_Fk")
    @Expose
    public String circlesID;

    public String getCirclesID() {
        return circlesID;
    }

    public void setCirclesID(String circlesID) {
        this.circlesID = circlesID;
    }

    public String getCirclesName() {
        return circlesName;
    }

    public void setCirclesName(String circlesName) {
        this.circlesName = circlesName;
    }

    @SerializedName("circle")
    @Expose
    public String circlesName;


    @SerializedName("division_id_Fk")
    @Expose
    public String divisionID;

    @SerializedName("division")
    @Expose
    public String divisionName;

    @SerializedName("sub_division_id_Fk")
    @Expose
    public String subDivisionID;

    @SerializedName("sub_division")
    @Expose
    public String subDivisionName;

    @SerializedName("meter_reading")
    @Expose
    public String meterReading;

    @SerializedName("image")
    @Expose
    public String image;

    @SerializedName("remarks")
    @Expose
    public String remarksAndObservations;


    /**
     * Has no getter or setter, so it is only read or written through the public field or by Gson.
     */
    @SerializedName("image_location")
    @Expose
    public String imageLocation;

    /**
     * Kept as text like every field here; no parsing or range check happens in this class.
     */
    @SerializedName("fuel_quantity")
    @Expose
    public String fuelQuantity;


    public String getFuelQuantity() {
        return fuelQuantity;
    }

    public void setFuelQuantity(String fuelQuantity) {
        this.fuelQuantity = fuelQuantity;
    }

    public String getDivisionID() {
        return divisionID;
    }

    public void setDivisionID(String divisionID) {
        this.divisionID = divisionID;
    }

    public String getDivisionName() {
        return divisionName;
    }

    public void setDivisionName(String divisionName) {
        this.divisionName = divisionName;
    }

    public String getSubDivisionID() {
        return subDivisionID;
    }

    public void setSubDivisionID(String subDivisionID) {
        this.subDivisionID = subDivisionID;
    }

    public String getSubDivisionName() {
        return subDivisionName;
    }

    public void setSubDivisionName(String subDivisionName) {
        this.subDivisionName = subDivisionName;
    }

    public String getMeterReading() {
        return meterReading;
    }

    public void setMeterReading(String meterReading) {
        this.meterReading = meterReading;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getRemarksAndObservations() {
        return remarksAndObservations;
    }

    public void setRemarksAndObservations(String remarksAndObservations) {
        this.remarksAndObservations = remarksAndObservations;
    }
}
