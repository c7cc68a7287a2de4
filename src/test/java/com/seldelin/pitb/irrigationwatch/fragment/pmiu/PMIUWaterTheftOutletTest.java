package com.seldelin.pitb.irrigationwatch.fragment.pmiu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Spinner;

import com.google.gson.JsonObject;
import com.seldelin.pitb.irrigationwatch.R;
import com.seldelin.pitb.irrigationwatch.fragment.pager.WaterTheftTestCase;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class PMIUWaterTheftOutletTest extends WaterTheftTestCase {

    @Test
    public void submitsTheTypeOfTheChosenCondition() {
        View form = openTab(PMIU_ASSISTANT, 0, "Outlet");
        select((Spinner) form.findViewById(R.id.circleSpinner), "Dera Ghazi Khan Circle");
        assertEquals(1, ((Spinner) form.findViewById(R.id.outletRDSpinner)).getCount());
        select((Spinner) form.findViewById(R.id.channelSpinner), "Dera Ghazi Khan Canal");
        select((Spinner) form.findViewById(R.id.outletRDSpinner), "87000");
        select((Spinner) form.findViewById(R.id.sideSpinner), "Right");
        form.findViewById(R.id.tempered).performClick();
        select((Spinner) form.findViewById(R.id.temperedTypeSpinner), "Width Increased");
        type(form, R.id.outletHValue, "1.4");
        type(form, R.id.remarks, "Outlet widened");
        giveLocation();
        takePhoto(form);
        JsonObject data = submit(form, "Water Theft - Outlet");

        assertEquals("2", data.get("zone_id_Fk").getAsString());
        assertEquals("4", data.get("circle_id_Fk").getAsString());
        assertEquals("5", data.get("division_id_Fk").getAsString());
        assertEquals("6", data.get("sub_division_id_Fk").getAsString());
        assertEquals("17", data.get("hierarchy_id_Fk").getAsString());
        assertEquals("87000", data.get("outlet_rd").getAsString());
        assertEquals("Right", data.get("side").getAsString());
        assertEquals("Tempered", data.get("outlet_condition").getAsString());
        assertEquals("Width Increased", data.get("tempered_type").getAsString());
        assertEquals("", data.get("repaired_type").getAsString());
        assertEquals("", data.get("defect_type").getAsString());
        assertEquals("1.4", data.get("outlet_height").getAsString());
        assertEquals("Outlet widened", data.get("remarks").getAsString());
        assertEquals("31.5204,74.3587", data.get("image_location").getAsString());
    }

    @Test
    public void incompleteFormsAreRefusedWithTheirMessage() {
        View form = openTab(PMIU_ASSISTANT, 0, "Outlet");
        giveLocation();
        form.findViewById(R.id.submitActivity).performClick();
        assertEquals("Please enter Outlet H value", ShadowToast.getTextOfLatestToast());

        type(form, R.id.outletHValue, "1.4");
        form.findViewById(R.id.submitActivity).performClick();
        assertEquals("Please Take a Picture!!!", ShadowToast.getTextOfLatestToast());
        settle();
        assertTrue(received(SAVE).isEmpty());
    }
}
