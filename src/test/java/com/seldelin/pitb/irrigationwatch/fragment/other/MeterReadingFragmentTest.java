package com.seldelin.pitb.irrigationwatch.fragment.other;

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
import com.seldelin.pitb.irrigationwatch.fragment.pager.ReadingPagerSteps;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class MeterReadingFragmentTest extends ReadingPagerSteps {

    @Test
    public void submitsMeterReadingWithTheDivisionId() {
        View form = openTab(GAUGE_READER, "Meter Reading", 0, "Meter Reading");
        assertEquals(2, tabCount());
        type(form, R.id.meterReading, "48213");
        type(form, R.id.remarksAndObservation, "Pump house meter");
        giveLocation();
        takePhoto(form, R.id.meterImage);

        JsonObject data = submit(form, "Meter Reading");
        assertSent(data, "zone_id_Fk", "1", "circle_id_Fk", "1", "division_id_Fk", "2", "division", "Balloki Division",
                "sub_division_id_Fk", "3", "meter_reading", "48213", "remarks", "Pump house meter",
                "image_location", "31.5204,74.3587");
        assertTrue(data.get("image").getAsString().length() > 0);
    }

    @Test
    public void refusesWithoutReadingOrPhoto() {
        View form = openTab(GAUGE_READER, "Meter Reading", 0, "Meter Reading");
        giveLocation();
        refused(form, "Please enter meter reading");
        type(form, R.id.meterReading, "48213");
        refused(form, "Please Take a Picture!!!");
    }

    @Test
    public void offlineSubmitQueuesTheReadingAsUnsent() {
        View form = openTab(GAUGE_READER, "Meter Reading", 0, "Meter Reading");
        type(form, R.id.meterReading, "48213");
        giveLocation();
        takePhoto(form, R.id.meterImage);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        form.findViewById(R.id.submitActivity).performClick();
        settle();

        assertEquals("Activity Saved", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
        assertTrue(received(SAVE).isEmpty());
        JsonArray unsent = JsonParser.parseString(appPrefs.getString("unsent_activities")).getAsJsonArray();
        assertEquals(1, unsent.size());
        JsonObject queued = unsent.get(0).getAsJsonObject();
        assertEquals("Meter Reading", queued.get("activity_name").getAsString());
        assertEquals("31.5204,74.3587", queued.get("activity_location").getAsString());
        JsonObject data = JsonParser.parseString(queued.get("activity_data").getAsString()).getAsJsonObject();
        assertSent(data, "division_id_Fk", "2", "meter_reading", "48213");
    }
}
