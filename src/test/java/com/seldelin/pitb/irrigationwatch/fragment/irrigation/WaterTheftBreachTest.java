package com.seldelin.pitb.irrigationwatch.fragment.irrigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Spinner;

import com.google.gson.JsonObject;
import com.seldelin.pitb.irrigationwatch.R;
import com.seldelin.pitb.irrigationwatch.fragment.pager.WaterTheftTestCase;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class WaterTheftBreachTest extends WaterTheftTestCase {

    @Test
    public void submitsBreachOnTheChannelOfTheChosenSection() {
        View form = openTab(XEN, 2, "Breach");
        select((Spinner) form.findViewById(R.id.sectionSpinner), "Shahdara Section");
        assertEquals("Shahdara Distributary", ((Spinner) form.findViewById(R.id.channelSpinner)).getSelectedItem());
        type(form, R.id.rdValue1, "120");
        type(form, R.id.rdValue2, "050");
        select((Spinner) form.findViewById(R.id.sideSpinner), "Right");
        select((Spinner) form.findViewById(R.id.breachStatusSpinner), "Closed");
        type(form, R.id.headDischarge, "180");
        type(form, R.id.lengthOfBreach, "25");
        type(form, R.id.remarks, "Breach made to water fields");
        takePhoto(form);
        JsonObject data = submit(form, "Water Theft - Breach");

        assertEquals("1", data.get("zone_id_Fk").getAsString());
        assertEquals("1", data.get("circle_id_Fk").getAsString());
        assertEquals("1", data.get("division_id_Fk").getAsString());
        assertEquals("1", data.get("sub_division_id_Fk").getAsString());
        assertEquals("2", data.get("section_id_Fk").getAsString());
        assertEquals("12", data.get("hierarchy_id_Fk").getAsString());
        assertEquals("120+050", data.get("rd_value").getAsString());
        assertEquals("Right", data.get("side").getAsString());
        assertEquals("Closed", data.get("breach_status").getAsString());
        assertEquals("180", data.get("head_discharge").getAsString());
        assertEquals("25", data.get("breach_length").getAsString());
        assertEquals("Breach made to water fields", data.get("remarks").getAsString());
        assertTrue(data.get("image").getAsString().length() > 0);
    }

    @Test
    public void incompleteFormsAreRefusedWithTheirMessage() {
        View form = openTab(XEN, 2, "Breach");
        type(form, R.id.rdValue1, "120");
        type(form, R.id.rdValue2, "5");
        form.findViewById(R.id.submitActivity).performClick();
        assertEquals("Please enter correct RD value", ShadowToast.getTextOfLatestToast());

        type(form, R.id.rdValue2, "050");
        form.findViewById(R.id.submitActivity).performClick();
        assertEquals("Please enter head discharge value", ShadowToast.getTextOfLatestToast());

        type(form, R.id.headDischarge, "180");
        type(form, R.id.lengthOfBreach, "25");
        form.findViewById(R.id.submitActivity).performClick();
        assertEquals("Please Take a Picture!!!", ShadowToast.getTextOfLatestToast());
        settle();
        assertTrue(received(SAVE).isEmpty());
    }
}
