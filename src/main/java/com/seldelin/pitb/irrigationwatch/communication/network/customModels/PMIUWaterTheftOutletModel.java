/*
 * Holds one outlet water theft report with its channel and zone, circle, division and
 * sub-division. It covers repaired, tempered and defect types, outlet condition, outlet RD and
 * height, image, image location and remarks, as public fields that Gson maps to the keys given on
 * each. With no accessors or constructor declared, callers assign the fields directly on an
 * instance from the default constructor.
 */
package com.seldelin.pitb.irrigationwatch.communication.network.customModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PMIUWaterTheftOutletModel {

    @SerializedName("hierarchy_id_Fk")
    @Expose
    public String channelID;

    /**
     * The only field with a starting value; as an empty string it is written to JSON as "" when
     * unset, whereas the null fields are left out under Gson's default settings.
     */
    @SerializedName("side")
    @Expose
    public String side = "";

    @SerializedName("repaired_type")
    @Expose
    public String repairedType;

    @SerializedName("tempered_type")
    @Expose
    public String temperedType;

    @SerializedName("defect_type")
    @Expose
    public String defectType;

    @SerializedName("outlet_condition")
    @Expose
    public String conditionOfOutlet;

    @SerializedName("image")
    @Expose
    public String image;

    @SerializedName("remarks")
    @Expose
    public String remarksAndObservations;

    @SerializedName("zone")
    @Expose
    public String zoneName;

    @SerializedName("zone_id_Fk")
    @Expose
    public String zoneID;


    @SerializedName("circle_id_Fk")
    @Expose
    public String circlesID;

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

    @SerializedName("outlet_rd")
    @Expose
    public String outletRDValue;

    @SerializedName("outlet_height")
    @Expose
    public String outletHValue;

    @SerializedName("image_location")
    @Expose
    public String imageLocation;



    @SerializedName("channel")
    @Expose
    public String channelName;

    @SerializedName("channel_code")
    @Expose
    public String channelCode;



}
