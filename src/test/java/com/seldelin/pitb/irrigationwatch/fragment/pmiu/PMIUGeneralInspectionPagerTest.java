/*
 * Covers both tabs under the PMIU General Inspection tile. On the General tab, an ADM's inspection
 * is sent with the date set through the picker, missing details are refused, and an offline submit
 * queues the inspection. On the Gauge Inspection tab, the tail discharge of the chosen channel is
 * computed and sent, and an empty head gauge is refused.
 */
package com.seldelin.pitb.irrigationwatch.fragment.pmiu;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.seldelin.pitb.irrigationwatch.FormTestCase;
import com.seldelin.pitb.irrigationwatch.R;
import com.seldelin.pitb.irrigationwatch.constants.Constants;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

/** The PMIU "General Inspection" tile: its General and Gauge Inspection tabs. */
public class PMIUGeneralInspectionPagerTest extends FormTestCase {

    @Test
    public void admSendsAGeneralInspectionWithTheDateFromThePicker() {
        View form = openTab(PMIU_ADM, "General Inspection", "General");
        pick(form, R.id.zoneSpinner, "Multan Zone");
        pick(form, R.id.inspectionTypeSpinnerADM, "Surprise Visit");
        // Picking today's date shows it in Constants.getDate format, and that same text is the
        // value sent.
        pickDate(form, R.id.inspectionDate, Calendar.getInstance());
        assertEquals(Constants.getDate(), ((TextView) form.findViewById(R.id.inspectionDate)).getText().toString());
        type(form, R.id.inspectionLocation, "Shujabad head");
        type(form, R.id.inspectionDetails, "Gauge reader absent");
        giveLocation();
        takePhoto(form, R.id.image);

        JsonObject data = submit(form, "General Inspection");
        // Only the zone is picked, and the sent ids are 2, 3, 4 and 5. The Channel Observation
        // test reaches circle 4 only by also picking a circle.
        assertSent(data, "zone_id_Fk", "2", "circle_id_Fk", "3", "division_id_Fk", "4", "sub_division_id_Fk", "5",
                "inspection_type", "Surprise Visit", "inspection_date", Constants.getDate(),
                "inspection_location", "Shujabad head", "inspection_details", "Gauge reader absent");
    }

    @Test
    public void generalInspectionRefusesWithoutDetails() {
        View form = openTab(PMIU_ASSISTANT, "General Inspection", "General");
        giveLocation();
        type(form, R.id.inspectionLocation, "Taunsa");
        // Location and inspection location are given but details are empty, so details is the
        // refusal reached.
        refused(form, "Please enter inspection details");
    }

    @Test
    public void offlineSubmitQueuesTheInspection() {
        View form = openTab(PMIU_ASSISTANT, "General Inspection", "General");
        pick(form, R.id.inspectionTypeSpinner, "Outlet");
        type(form, R.id.inspectionLocation, "Taunsa");
        type(form, R.id.inspectionDetails, "Outlet tampered");
        giveLocation();
        takePhoto(form, R.id.image);

        JsonObject data = submitOffline(form, "General Inspection");

        // Offline, this tab shows the activity_to_unsent string, whereas the meter reading form
        // shows Activity Saved.
        assertEquals(app.getString(R.string.activity_to_unsent), ShadowToast.getTextOfLatestToast());
        // The assistant gets zone 2 and circle 3 without picking a zone.
        assertSent(data, "zone_id_Fk", "2", "circle_id_Fk", "3", "inspection_type", "Outlet", "inspection_details", "Outlet tampered");
    }

    @Test
    public void gaugeInspectionSendsTheTailDischargeOfTheChosenChannel() {
        View form = openTab(PMIU_ADM, "General Inspection", "Gauge Inspection");
        pick(form, R.id.zoneSpinner, "Multan Zone");
        tap(form, R.id.headGauge, R.id.headGuageFixedYes, R.id.headGuagePaintedYes);
        type(form, R.id.headGaugeValue, "5.0");
        // Switching to the tail gauge after typing 5.0 under the head gauge leaves
        // head_gauge_value sent as an empty string.
        tap(form, R.id.tailGauge, R.id.tailGuageFixedYes, R.id.tailGuagePaintedNo);
        typeAndLeave(form, R.id.tailGaugeValue, "1.75", R.id.dryLengthValue);
        type(form, R.id.dryLengthValue, "0");
        type(form, R.id.remarks, "Tail gauge faded");
        giveLocation();
        takePhoto(form, R.id.image);

        // Shujabad Branch: authorised tail discharge 3.5
        String discharge = String.valueOf(1.75 * Math.pow(1.75 / 3.5, 1.5));
        // 1.75 × (1.75 / 3.5)^1.5 = 1.75 × 0.5^1.5 ≈ 0.619, compared as the text String.valueOf
        // gives.
        JsonObject data = submit(form, "Gauge Inspection");
        assertSent(data, "zone_id_Fk", "2", "circle_id_Fk", "3", "division_id_Fk", "4", "sub_division_id_Fk", "5",
                "section_id_Fk", "6", "hierarchy_id_Fk", "16", "channel", "Shujabad Branch", "gauge_type", "TailGauge",
                "head_gauge_value", "", "tail_gauge_fixed", "yes", "tail_gauge_painted", "no", "tail_gauge_value", "1.75",
                "tail_discharge_value", discharge, "dry_length_value", "0", "remarks", "Tail gauge faded");
    }

    @Test
    public void gaugeInspectionRefusesAnEmptyHeadGauge() {
        View form = openTab(PMIU_ASSISTANT, "General Inspection", "Gauge Inspection");
        tap(form, R.id.headGauge, R.id.headGuageFixedYes, R.id.headGuagePaintedYes);
        // No location was given, yet the refusal is for the head gauge value. So this tab checks
        // the value before the location, unlike Channel Observation.
        refused(form, "Please enter head guage value");
    }
}
