package com.seldelin.pitb.irrigationwatch.fragment.irrigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.Spinner;

import com.google.gson.JsonObject;
import com.seldelin.pitb.irrigationwatch.R;
import com.seldelin.pitb.irrigationwatch.fragment.pager.WaterTheftTestCase;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class WaterTheftChannelTest extends WaterTheftTestCase {

    @Test
    public void submitsCutOnAChannelOfAnotherCircle() {
        View form = openTab(CHIEF_ENGINEER, 1, "Channel");
        select((Spinner) form.findViewById(R.id.circleSpinner), "Sheikhupura Circle");
        assertEquals("Muridke Distributary", ((Spinner) form.findViewById(R.id.channelSpinner)).getSelectedItem());
        type(form, R.id.rdValue1, "12");
        type(form, R.id.rdValue2, "5");
        select((Spinner) form.findViewById(R.id.sideSpinner), "Right");
        select((Spinner) form.findViewById(R.id.offenceTypeSpinner), "Cut");
        select((Spinner) form.findViewById(R.id.cutTypeSpinner), "Freshly Closed");
        type(form, R.id.remarks, "Bank cut at night");
        giveLocation();
        takePhoto(form);
        JsonObject data = submit(form, "Water Theft - Channel");

        assertEquals("1", data.get("zone_id_Fk").getAsString());
        assertEquals("2", data.get("circle_id_Fk").getAsString());
        assertEquals("3", data.get("division_id_Fk").getAsString());
        assertEquals("4", data.get("sub_division_id_Fk").getAsString());
        assertEquals("15", data.get("hierarchy_id_Fk").getAsString());
        assertEquals("MKD-005", data.get("channel_code").getAsString());
        assertEquals("12+005", data.get("rd_value").getAsString());
        assertEquals("Right", data.get("side").getAsString());
        assertEquals("Cut", data.get("offence_type").getAsString());
        assertEquals("Freshly Closed", data.get("cut_type").getAsString());
        assertEquals("Bank cut at night", data.get("remarks").getAsString());
        assertEquals("31.5204,74.3587", data.get("image_location").getAsString());
    }

    @Test
    public void incompleteFormsAreRefusedWithTheirMessage() {
        View form = openTab(XEN, 1, "Channel");
        giveLocation();
        type(form, R.id.rdValue1, "12");
        form.findViewById(R.id.submitActivity).performClick();
        assertEquals("Please enter second RD value", ShadowToast.getTextOfLatestToast());

        type(form, R.id.rdValue2, "5");
        select((Spinner) form.findViewById(R.id.offenceTypeSpinner), "Other");
        form.findViewById(R.id.submitActivity).performClick();
        assertEquals("Please enter other offence type", ShadowToast.getTextOfLatestToast());
        settle();
        assertTrue(received(SAVE).isEmpty());
    }

    @Test
    public void offlineSubmitQueuesTheActivityAsUnsent() {
        View form = openTab(XEN, 1, "Channel");
        type(form, R.id.rdValue1, "12");
        type(form, R.id.rdValue2, "5");
        giveLocation();
        takePhoto(form);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        form.findViewById(R.id.submitActivity).performClick();
        settle();

        assertTrue(received(SAVE).isEmpty());
        assertEquals("Activity Saved", ShadowToast.getTextOfLatestToast());
        String unsent = appPrefs.getString("unsent_activities");
        assertTrue(unsent.contains("\"activity_name\":\"Water Theft - Channel\""));
        assertTrue(unsent.contains("12+005"));
        assertTrue(screen.isFinishing());
    }
}
