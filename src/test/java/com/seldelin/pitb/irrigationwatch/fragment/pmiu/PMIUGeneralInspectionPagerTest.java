package com.seldelin.pitb.irrigationwatch.fragment.pmiu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.seldelin.pitb.irrigationwatch.R;
import com.seldelin.pitb.irrigationwatch.constants.Constants;
import com.seldelin.pitb.irrigationwatch.fragment.pager.GeneralInspectionSteps;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The PMIU "General Inspection" tile: its General and Gauge Inspection tabs. */
public class PMIUGeneralInspectionPagerTest extends GeneralInspectionSteps {

    @Test
    public void admSendsAGeneralInspectionWithTheDateFromThePicker() {
        View form = openTab(PMIU_ADM, "General");
        pick(form, R.id.zoneSpinner, "Multan Zone");
        pick(form, R.id.inspectionTypeSpinnerADM, "Surprise Visit");
        form.findViewById(R.id.inspectionDate).performClick();
        settle();
        DialogFragment picker = (DialogFragment) screen(form).getSupportFragmentManager().findFragmentByTag("date_picker");
        assertTrue("no date picker", picker != null && picker.isAdded());
        button((ViewGroup) picker.getView(), app.getString(android.R.string.ok)).performClick();
        settle();
        assertEquals(Constants.getDate(), ((TextView) form.findViewById(R.id.inspectionDate)).getText().toString());
        type(form, R.id.inspectionLocation, "Shujabad head");
        type(form, R.id.inspectionDetails, "Gauge reader absent");
        giveLocation();
        takePhoto(form);

        JsonObject data = submit(form, "General Inspection");
        assertSent(data, "zone_id_Fk", "2", "circle_id_Fk", "3", "division_id_Fk", "4", "sub_division_id_Fk", "5",
                "inspection_type", "Surprise Visit", "inspection_date", Constants.getDate(),
                "inspection_location", "Shujabad head", "inspection_details", "Gauge reader absent");
    }

    @Test
    public void generalInspectionRefusesWithoutDetails() {
        View form = openTab(PMIU_ASSISTANT, "General");
        giveLocation();
        type(form, R.id.inspectionLocation, "Taunsa");
        refused(form, "Please enter inspection details");
    }

    @Test
    public void offlineSubmitQueuesTheInspection() {
        View form = openTab(PMIU_ASSISTANT, "General");
        pick(form, R.id.inspectionTypeSpinner, "Outlet");
        type(form, R.id.inspectionLocation, "Taunsa");
        type(form, R.id.inspectionDetails, "Outlet tampered");
        giveLocation();
        takePhoto(form);
        goOffline();

        form.findViewById(R.id.submitActivity).performClick();
        settle();

        assertTrue(screen(form).isFinishing());
        assertEquals(app.getString(R.string.activity_to_unsent), ShadowToast.getTextOfLatestToast());
        assertTrue(received(SAVE).isEmpty());
        JsonArray unsent = JsonParser.parseString(appPrefs.getString("unsent_activities")).getAsJsonArray();
        assertEquals(1, unsent.size());
        JsonObject queued = unsent.get(0).getAsJsonObject();
        assertEquals("General Inspection", queued.get("activity_name").getAsString());
        assertEquals("31.5204,74.3587", queued.get("activity_location").getAsString());
        assertSent(JsonParser.parseString(queued.get("activity_data").getAsString()).getAsJsonObject(),
                "zone_id_Fk", "2", "circle_id_Fk", "3", "inspection_type", "Outlet", "inspection_details", "Outlet tampered");
    }

    @Test
    public void gaugeInspectionSendsTheTailDischargeOfTheChosenChannel() {
        View form = openTab(PMIU_ADM, "Gauge Inspection");
        pick(form, R.id.zoneSpinner, "Multan Zone");
        check(form, R.id.headGauge, R.id.headGuageFixedYes, R.id.headGuagePaintedYes);
        type(form, R.id.headGaugeValue, "5.0");
        check(form, R.id.tailGauge, R.id.tailGuageFixedYes, R.id.tailGuagePaintedNo);
        typeAndLeave(form, R.id.tailGaugeValue, "1.75", R.id.dryLengthValue);
        type(form, R.id.dryLengthValue, "0");
        type(form, R.id.remarks, "Tail gauge faded");
        giveLocation();
        takePhoto(form);

        // Shujabad Branch: authorised tail discharge 3.5
        String discharge = String.valueOf(1.75 * Math.pow(1.75 / 3.5, 1.5));
        JsonObject data = submit(form, "Gauge Inspection");
        assertSent(data, "zone_id_Fk", "2", "circle_id_Fk", "3", "division_id_Fk", "4", "sub_division_id_Fk", "5",
                "section_id_Fk", "6", "hierarchy_id_Fk", "16", "channel", "Shujabad Branch", "gauge_type", "TailGauge",
                "head_gauge_value", "", "tail_gauge_fixed", "yes", "tail_gauge_painted", "no", "tail_gauge_value", "1.75",
                "tail_discharge_value", discharge, "dry_length_value", "0", "remarks", "Tail gauge faded");
    }

    @Test
    public void gaugeInspectionRefusesAnEmptyHeadGauge() {
        View form = openTab(PMIU_ASSISTANT, "Gauge Inspection");
        check(form, R.id.headGauge, R.id.headGuageFixedYes, R.id.headGuagePaintedYes);
        refused(form, "Please enter head guage value");
    }

    private static Button button(ViewGroup root, String text) {
        for (int i = 0; i < root.getChildCount(); i++) {
            View child = root.getChildAt(i);
            if (child instanceof Button && text.equals(((Button) child).getText().toString())) {
                return (Button) child;
            }
            if (child instanceof ViewGroup) {
                Button found = button((ViewGroup) child, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
