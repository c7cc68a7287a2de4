package com.seldelin.pitb.irrigationwatch.fragment.pmiu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Spinner;

import com.google.gson.JsonObject;
import com.seldelin.pitb.irrigationwatch.R;
import com.seldelin.pitb.irrigationwatch.fragment.pager.WaterTheftTestCase;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class PMIUWaterTheftChannelTest extends WaterTheftTestCase {

    @Test
    public void submitsTheftOnAChannel() {
        View form = openTab(PMIU_ASSISTANT, 1, "Channel");
        select((Spinner) form.findViewById(R.id.channelSpinner), "Shujabad Branch");
        type(form, R.id.rdValue1, "33");
        type(form, R.id.rdValue2, "7");
        // A cut type picked and then left for another theft type is not sent.
        select((Spinner) form.findViewById(R.id.theftTypeSpinner), "Cut");
        form.findViewById(R.id.closed).performClick();
        select((Spinner) form.findViewById(R.id.theftTypeSpinner), "Pipe");
        select((Spinner) form.findViewById(R.id.sideSpinner), "Right");
        type(form, R.id.remarks, "Pipe laid through the bank");
        giveLocation();
        takePhoto(form);
        JsonObject data = submit(form, "Water Theft - Channel");

        assertEquals("2", data.get("zone_id_Fk").getAsString());
        assertEquals("3", data.get("circle_id_Fk").getAsString());
        assertEquals("4", data.get("division_id_Fk").getAsString());
        assertEquals("5", data.get("sub_division_id_Fk").getAsString());
        assertEquals("16", data.get("hierarchy_id_Fk").getAsString());
        assertEquals("33+007", data.get("rd_value").getAsString());
        assertEquals("Pipe", data.get("theft_type").getAsString());
        assertFalse(data.has("cut_type"));
        assertEquals("Right", data.get("side").getAsString());
        assertEquals("Pipe laid through the bank", data.get("remarks").getAsString());
        assertEquals("31.5204,74.3587", data.get("image_location").getAsString());
    }

    @Test
    public void incompleteFormsAreRefusedWithTheirMessage() {
        View form = openTab(PMIU_ASSISTANT, 1, "Channel");
        giveLocation();
        type(form, R.id.rdValue1, "33");
        form.findViewById(R.id.submitActivity).performClick();
        assertEquals("Please enter second rd value", ShadowToast.getTextOfLatestToast());

        type(form, R.id.rdValue2, "7");
        form.findViewById(R.id.submitActivity).performClick();
        assertEquals("Please Take a Picture!!!", ShadowToast.getTextOfLatestToast());
        settle();
        assertTrue(received(SAVE).isEmpty());
    }
}
