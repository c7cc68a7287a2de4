package com.seldelin.pitb.irrigationwatch.fragment.irrigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.seldelin.pitb.irrigationwatch.R;
import com.seldelin.pitb.irrigationwatch.activities.FrameActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class FloodInspectionDrainTest extends FloodInspectionSteps {

    @Test
    public void drainInspectionIsSentWithTheChosenDrain() {
        FrameActivity screen = openFloodInspection(XEN);
        View form = tab(screen, "Drain");
        pick(form, R.id.subDivisionSpinner, "Raiwind Sub Division");
        fill(screen, form);

        JsonObject data = submit(screen, form, "Flood Inspection - Drain");

        assertSent(data, "zone_id_Fk", "1", "circle_id_Fk", "1", "division_id_Fk", "1", "sub_division_id_Fk", "2",
                "sub_division", "Raiwind Sub Division", "hierarchy_id_Fk", "21", "hierarchy_name", "Hudiara Drain",
                "existing_capacity", "1200", "improved_capacity", "1500", "current_capacity", "6.5", "bed_width", "60",
                "full_supply_depth", "8", "drain_water_treated", "yes", "remarks", "Banks intact",
                "image_location", "31.5204,74.3587");
        assertTrue(data.get("image").getAsString().length() > 0);
    }

    @Test
    public void noDrainOrEmptyCapacityIsRefused() {
        FrameActivity screen = openFloodInspection(XEN);
        View form = tab(screen, "Drain");
        fill(screen, form);

        // The first sub-division has no drains.
        refused(form, "No drain found against your filter, please choose a drain first!!!");
        pick(form, R.id.subDivisionSpinner, "Raiwind Sub Division");
        type(form, R.id.existingCapacity, "");
        refused(form, "Please enter existing capcity");

        settle();
        assertTrue(received(SAVE).isEmpty());
    }

    @Test
    public void offlineSubmitQueuesTheActivity() {
        FrameActivity screen = openFloodInspection(XEN);
        View form = tab(screen, "Drain");
        pick(form, R.id.subDivisionSpinner, "Raiwind Sub Division");
        fill(screen, form);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        form.findViewById(R.id.submitActivity).performClick();
        settle();

        assertTrue(screen.isFinishing());
        assertEquals("Activity Saved", ShadowToast.getTextOfLatestToast());
        assertTrue(received(SAVE).isEmpty());
        JsonArray unsent = JsonParser.parseString(appPrefs.getString("unsent_activities")).getAsJsonArray();
        assertEquals(1, unsent.size());
        JsonObject queued = unsent.get(0).getAsJsonObject();
        assertEquals("Flood Inspection - Drain", queued.get("activity_name").getAsString());
        assertEquals("31.5204,74.3587", queued.get("activity_location").getAsString());
        assertSent(JsonParser.parseString(queued.get("activity_data").getAsString()).getAsJsonObject(),
                "sub_division_id_Fk", "2", "hierarchy_id_Fk", "21", "existing_capacity", "1200");
    }

    private void fill(FrameActivity screen, View form) {
        type(form, R.id.existingCapacity, "1200");
        type(form, R.id.improvedCapacity, "1500");
        type(form, R.id.currentLevel, "6.5");
        type(form, R.id.bedWidth, "60");
        type(form, R.id.fullSupplyDepth, "8");
        type(form, R.id.remarks, "Banks intact");
        form.findViewById(R.id.yesSelection).performClick();
        giveLocation();
        takePhoto(screen, form);
    }
}
