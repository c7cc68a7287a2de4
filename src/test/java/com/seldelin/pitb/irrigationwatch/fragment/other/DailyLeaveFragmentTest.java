/*
 * Tests the Leave tile. A PMIU assistant sends a rain leave with a gauge reading, and missing
 * location or date are refused in that order. A PMIU ADM queues a casual leave offline.
 * pickLeaveDate picks a day and returns it formatted as yyyy-MM-dd, so expected dates follow
 * whatever day the test runs.
 */
package com.seldelin.pitb.irrigationwatch.fragment.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.seldelin.pitb.irrigationwatch.FormTestCase;
import com.seldelin.pitb.irrigationwatch.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class DailyLeaveFragmentTest extends FormTestCase {

    @Test
    public void rainLeaveIsSentWithTheDatePickedAndTheRainGauge() {
        View form = openTile(PMIU_ASSISTANT, "Leave");
        pick(form, R.id.circleSpinner, "Dera Ghazi Khan Circle");
        pick(form, R.id.leaveTypeSpinner, "Rain");
        type(form, R.id.rainGauge, "12");
        Calendar day = Calendar.getInstance();
        // A date three days from today keeps the test valid on any run date.
        day.add(Calendar.DAY_OF_MONTH, 3);
        String date = pickLeaveDate(form, day);
        type(form, R.id.remarks, "Roads flooded");
        giveLocation();
        takePhoto(form, R.id.image);

        JsonObject data = submit(form, "Leave");
        // Dera Ghazi Khan Circle brings zone 2, division 5 and sub-division 6 without further
        // picks.
        assertSent(data, "zone_id_Fk", "2", "circle_id_Fk", "4", "division_id_Fk", "5", "sub_division_id_Fk", "6",
                "leave_type", "Rain", "leave_date", date, "rain_gauge", "12", "remarks", "Roads flooded",
                "image_location", "31.5204,74.3587");
    }

    @Test
    public void missingLocationOrDateIsRefused() {
        View form = openTile(PMIU_ASSISTANT, "Leave");
        takePhoto(form, R.id.image);
        refused(form, "Location fetching is in progress. Please wait...");
        giveLocation();
        refused(form, "Please enter leave date");
    }

    @Test
    public void offlineSubmitQueuesTheLeaveWithoutAHiddenRainGauge() {
        View form = openTile(PMIU_ADM, "Leave");
        pick(form, R.id.leaveTypeSpinner, "Rain");
        type(form, R.id.rainGauge, "12");
        // Switching to Casual Leave after typing a gauge reading checks that the reading, now
        // hidden, is dropped from the record.
        pick(form, R.id.leaveTypeSpinner, "Casual Leave");
        String date = pickLeaveDate(form, Calendar.getInstance());
        giveLocation();
        takePhoto(form, R.id.image);

        JsonObject data = submitOffline(form, "Leave");

        // The offline toast text is compared with the activity_to_unsent string resource rather
        // than a literal.
        assertEquals(app.getString(R.string.activity_to_unsent), ShadowToast.getTextOfLatestToast());
        assertSent(data, "zone_id_Fk", "1", "circle_id_Fk", "1", "division_id_Fk", "1", "sub_division_id_Fk", "1",
                "leave_type", "Casual Leave", "leave_date", date);
        assertFalse(data.has("rain_gauge"));
    }

    /** Picks this day for the leave date; returns the date shown. */
    private String pickLeaveDate(View form, Calendar day) {
        pickDate(form, R.id.leaveDate, day);
        // Formats the day with the default locale and asserts that the leaveDate label shows the
        // same text before returning it.
        String date = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(day.getTime());
        assertEquals(date, ((TextView) form.findViewById(R.id.leaveDate)).getText().toString());
        return date;
    }
}
