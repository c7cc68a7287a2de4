/*
 * Checks the Stone Deployment tab of Flood Inspection. A Chief Engineer picks a division and a
 * barrage, and the submitted JSON is compared field by field. An XEN is refused first for an empty
 * infrastructure list and then for a blank dumping site.
 */
package com.seldelin.pitb.irrigationwatch.fragment.irrigation;

import static org.junit.Assert.assertFalse;

import android.view.View;

import com.google.gson.JsonObject;
import com.seldelin.pitb.irrigationwatch.FormTestCase;
import com.seldelin.pitb.irrigationwatch.R;

import org.junit.Test;

public class FloodStoneDeploymentInspectionTest extends FormTestCase {

    @Test
    public void stoneDeliveryToABarrageIsSent() {
        View form = openTab(CHIEF_ENGINEER, "Flood Inspection", "Stone Deployment");
        pick(form, R.id.divisionSpinner, "Balloki Division");
        pick(form, R.id.infrastructureSpinner, "Barrages");
        pick(form, R.id.genericSpinner, "Balloki Barrage");
        type(form, R.id.dumpingSite, "Left guide bank");
        type(form, R.id.vehicleNumber, "LES-4521");
        type(form, R.id.biltyNumber, "B-7781");
        type(form, R.id.stoneQuantity, "350");
        type(form, R.id.remarks, "Unloaded at site");
        giveLocation();
        takePhoto(form, R.id.image);

        JsonObject data = submit(form, "Flood Inspection - Stone Deployment");

        // division_id_Fk 2 and sub_division_id_Fk 3 follow Balloki Division, and the typed
        // free-text fields are expected back unchanged.
        assertSent(data, "zone_id_Fk", "1", "circle_id_Fk", "1", "division_id_Fk", "2", "division", "Balloki Division",
                "sub_division_id_Fk", "3", "infrastructure_type", "Barrages", "hierarchy_name", "Balloki Barrage",
                "dumping_site", "Left guide bank", "vehicle_number", "LES-4521", "bilty_number", "B-7781",
                "stone_quantity", "350", "remarks", "Unloaded at site", "image_location", "31.5204,74.3587");
        // Barrages carry no id of their own; no channel's id goes with them.
        assertFalse(data.has("hierarchy_id_Fk"));
    }

    @Test
    public void noItemOrEmptyDumpingSiteIsRefused() {
        View form = openTab(XEN, "Flood Inspection", "Stone Deployment");
        giveLocation();

        // No barrage lies in the XEN's division.
        refused(form, "Infrastructure type filter has no values");
        // Switching to Channels gives the filter values, so the next check reached is the blank
        // dumping site.
        pick(form, R.id.infrastructureSpinner, "Channels");
        refused(form, "Please enter dumping site");
    }
}
