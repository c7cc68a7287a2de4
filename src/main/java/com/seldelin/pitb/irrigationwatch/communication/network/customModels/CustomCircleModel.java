/*
 * Package-private pair of circle ID and name, mapped to circle_id_Fk and circle, with no accessors
 * in this class.
 */
package com.seldelin.pitb.irrigationwatch.communication.network.customModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

class CustomCircleModel {

    @Expose
    @SerializedName("circle_id_Fk")
    private String circleID;
    @Expose
    @SerializedName("circle")
    private String circleName;
}
