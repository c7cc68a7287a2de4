/*
 * Submits the Drain tab of Flood Inspection as XEN and checks the sent JSON. It also checks two
 * refusals, one for a sub-division without drains and one for an empty capacity, and the offline
 * path that stores the activity as unsent. The shared fill helper types every field, answers yes,
 * gives the location and takes the photo. It leaves the sub-division to each test, because that
 * pick decides whether a drain exists.
 */
package com.seldelin.pitb.irrigationwatch.fragment.irrigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.gson.JsonObject;
import com.seldelin.pitb.irrigationwatch.FormTestCase;
import com.seldelin.pitb.irrigationwatch.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class FloodInspectionDrainTest extends FormTestCase {

    @Test
    public void drainInspectionIsSentWithTheChosenDrain() {
        View form = openTab(XEN, "Flood Inspection", "Drain");
        // Raiwind Sub Division holds Hudiara Drain, which is sent with its name and id.
        pick(form, R.id.subDivisionSpinner, "Raiwind Sub Division");
        fill(form);

        JsonObject data = submit(form, "Flood Inspection - Drain");

        // The yes selection goes out as drain_water_treated, and the drain's name and id come from
        // the sub-division pick.
        assertSent(data, "zone_id_Fk", "1", "circle_id_Fk", "1", "division_id_Fk", "1", "sub_division_id_Fk", "2",
                "sub_division", "Raiwind Sub Division", "hierarchy_id_Fk", "21", "hierarchy_name", "Hudiara Drain",
                "existing_capacity", "1200", "improved_capacity", "1500", "current_capacity", "6.5", "bed_width", "60",
                "full_supply_depth", "8", "drain_water_treated", "yes", "remarks", "Banks intact",
                "image_location", "31.5204,74.3587");
        assertTrue(data.get("image").getAsString().length() > 0);
    }

    @Test
    public void noDrainOrEmptyCapacityIsRefused() {
        View form = openTab(XEN, "Flood Inspection", "Drain");
        fill(form);

        // The first sub-division has no drains.
        refused(form, "No drain found against your filter, please choose a drain first!!!");
        pick(form, R.id.subDivisionSpinner, "Raiwind Sub Division");
        // Clearing the field after a drain is available makes capacity the next check to fail.
        type(form, R.id.existingCapacity, "");
        refused(form, "Please enter existing capcity");
    }

    @Test
    public void offlineSubmitQueuesTheActivity() {
        View form = openTab(XEN, "Flood Inspection", "Drain");
        pick(form, R.id.subDivisionSpinner, "Raiwind Sub Division");
        fill(form);

        JsonObject data = submitOffline(form, "Flood Inspection - Drain");

        assertEquals("Activity Saved", ShadowToast.getTextOfLatestToast());
        // Only a few keys are matched here; the online test covers the rest.
        assertSent(data, "sub_division_id_Fk", "2", "hierarchy_id_Fk", "21", "existing_capacity", "1200");
    }

    private void fill(View form) {
        type(form, R.id.existingCapacity, "1200");
        type(form, R.id.improvedCapacity, "1500");
        type(form, R.id.currentLevel, "6.5");
        type(form, R.id.bedWidth, "60");
        type(form, R.id.fullSupplyDepth, "8");
        type(form, R.id.remarks, "Banks intact");
        tap(form, R.id.yesSelection);
        // Location and photo come last in fill, after every typed value.
        giveLocation();
        takePhoto(form, R.id.image);
    }
}
