/*
 * Submits the Channel tab of Daily Data as XEN and checks that a tail gauge reading is turned into
 * a discharge. Choosing the sub-division preselects its channel, and choosing the tail gauge shows
 * the tail gauge layout. The typed gauge value is then sent together with the computed discharge.
 */
package com.seldelin.pitb.irrigationwatch.fragment.irrigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.seldelin.pitb.irrigationwatch.FormTestCase;
import com.seldelin.pitb.irrigationwatch.R;

import org.junit.Test;

public class DailyDataGaugeReadingTest extends FormTestCase {

    @Test
    public void submitsChannelReadingWithTailDischarge() {
        View form = openTab(XEN, "Daily Data", "Channel");
        assertEquals(1, tabCount()); // the XEN's division has no barrage
        pick(form, R.id.subDivisionSpinner, "Raiwind Sub Division");
        assertEquals("Raiwind Minor", ((Spinner) form.findViewById(R.id.channelSpinner)).getSelectedItem());
        // Taps head gauge and then tail gauge, so the tail option is the one left chosen.
        tap(form, R.id.headGauge, R.id.tailGauge);
        assertEquals(View.VISIBLE, form.findViewById(R.id.tailGaugeLayout).getVisibility());
        assertEquals("0.9", ((TextView) form.findViewById(R.id.tailGaugeValue)).getText().toString());
        // Focus leaves the gauge field for remarks before the remarks are typed.
        typeAndLeave(form, R.id.gaugeValue, "1.2", R.id.remarks);
        type(form, R.id.remarks, "Tail running short");
        giveLocation();
        takePhoto(form, R.id.image);

        // Worked: 1.2 / 1.5 is 0.8, 0.8 to the power 1.5 is about 0.7155, and 1.2 times that is
        // about 0.8587, which is sent rounded to 0.86.
        JsonObject data = submit(form, "Daily Data - Channel");
        // 1.2 * (1.2 / 1.5)^1.5, the tail formula with the channel's authorized tail discharge
        assertSent(data, "zone_id_Fk", "1", "circle_id_Fk", "1", "division_id_Fk", "1", "sub_division_id_Fk", "2",
                "hierarchy_id_Fk", "13", "channel", "Raiwind Minor", "gauge_type", "Tail Gauge", "gauge_value", "1.2",
                "discharge_value", "0.86", "remarks", "Tail running short", "image_location", "31.5204,74.3587");
        // The photo is sent as a non-empty image string alongside its location.
        assertTrue(data.get("image").getAsString().length() > 0);
    }

    @Test
    public void refusesWithoutLocationOrGaugeValue() {
        View form = openTab(XEN, "Daily Data", "Channel");
        // Only the head gauge is chosen; location is refused first, then the missing gauge value.
        tap(form, R.id.headGauge);
        refused(form, "Location fetching is in progress. Please wait...");
        giveLocation();
        refused(form, "Please enter head gauge value");
    }
}
