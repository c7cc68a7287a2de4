/*
 * Drives the meter reading form as a gauge reader through the shared form helpers. Each test opens
 * the Meter Reading tab and fills fields, then either checks the JSON captured at submit or checks
 * the refusal message. Together the tests fix the validation order: the reading is checked before
 * the photo, and no submit goes through until a location fix has arrived. The last test covers the
 * offline path, which still captures the same data.
 */
package com.seldelin.pitb.irrigationwatch.fragment.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;

import com.google.gson.JsonObject;
import com.seldelin.pitb.irrigationwatch.FormTestCase;
import com.seldelin.pitb.irrigationwatch.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class MeterReadingFragmentTest extends FormTestCase {

    @Test
    public void submitsMeterReadingWithTheDivisionId() {
        View form = openTab(GAUGE_READER, "Meter Reading", "Meter Reading");
        // The gauge reader sees two tabs under this tile; the Mate in the fuel test sees only one.
        assertEquals(2, tabCount());
        type(form, R.id.meterReading, "48213");
        type(form, R.id.remarksAndObservation, "Pump house meter");
        giveLocation();
        takePhoto(form, R.id.meterImage);

        JsonObject data = submit(form, "Meter Reading");
        // No spinner is touched, so the zone, circle, division and sub-division ids come from the
        // gauge reader's own hierarchy. image_location is the fix supplied by giveLocation.
        assertSent(data, "zone_id_Fk", "1", "circle_id_Fk", "1", "division_id_Fk", "2", "division", "Balloki Division",
                "sub_division_id_Fk", "3", "meter_reading", "48213", "remarks", "Pump house meter",
                "image_location", "31.5204,74.3587");
        assertTrue(data.get("image").getAsString().length() > 0);
    }

    @Test
    public void refusesWithoutReadingOrPhoto() {
        View form = openTab(GAUGE_READER, "Meter Reading", "Meter Reading");
        giveLocation();
        // A location is present and nothing is typed, so the reading is the first check to fail.
        // Typing a reading then exposes the photo check behind it.
        refused(form, "Please enter meter reading");
        type(form, R.id.meterReading, "48213");
        refused(form, "Please Take a Picture!!!");
    }

    @Test
    public void submitWaitsForTheFixThatItAsksFor() {
        View form = openTab(GAUGE_READER, "Meter Reading", "Meter Reading");
        type(form, R.id.meterReading, "48213");
        takePhoto(form, R.id.meterImage);
        // Reading and photo are both present, but no fix has arrived yet, so submit is refused
        // with the wait message.
        refused(form, "Location fetching is in progress. Please wait...");

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.5204);
        fix.setLongitude(74.3587);
        // Simulating a GPS fix on the shadow LocationManager delivers the location the form asked
        // for. settle lets that fix be handled before the second submit.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);

        settle();
        assertSent(submit(form, "Meter Reading"), "meter_reading", "48213");
    }

    @Test
    public void offlineSubmitQueuesTheReadingAsUnsent() {
        View form = openTab(GAUGE_READER, "Meter Reading", "Meter Reading");
        type(form, R.id.meterReading, "48213");
        giveLocation();
        takePhoto(form, R.id.meterImage);

        JsonObject data = submitOffline(form, "Meter Reading");

        // Offline, the form reports the activity as saved. The captured data still carries
        // division 2 from the user's hierarchy.
        assertEquals("Activity Saved", ShadowToast.getTextOfLatestToast());
        assertSent(data, "division_id_Fk", "2", "meter_reading", "48213");
    }
}
