/*
 * Exercises the Channel Observation form for PMIU users, where the chosen gauge type (head, tail
 * or critical) decides which answers and values are sent. The tests check the tail discharge shown
 * once the tail gauge field is left, and that switching gauge type resets the answers given for
 * the previous type. They also check the order of refusals, and that saving without a gauge type
 * stores a draft and sends nothing.
 */
package com.seldelin.pitb.irrigationwatch.fragment.pmiu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.seldelin.pitb.irrigationwatch.FormTestCase;
import com.seldelin.pitb.irrigationwatch.R;

import org.junit.Test;

public class ChannelObservationFragmentTest extends FormTestCase {

    @Test
    public void tailGaugeObservationIsSentWithTheComputedDischarge() {
        View form = openTile(PMIU_ADM, "Channel Observation");
        pick(form, R.id.zoneSpinner, "Multan Zone");
        pick(form, R.id.circleSpinner, "Dera Ghazi Khan Circle");
        pick(form, R.id.channelSpinner, "Shujabad Branch");
        // A head gauge answer given first is not carried over to the tail gauge.
        tap(form, R.id.headGauge, R.id.headGuagePaintedYes);
        tap(form, R.id.tailGauge, R.id.tailGuageFixedYes);
        // The value is typed and focus moves to the dry length field before the discharge is read.
        typeAndLeave(form, R.id.tailGaugeValue, "2.5", R.id.dryLengthValue);
        // The expected discharge is value × (value / 3.5)^1.5. For 2.5 that is 2.5 × 0.714^1.5 ≈
        // 1.51, compared as the text String.valueOf gives.
        String discharge = String.valueOf(2.5 * Math.pow(2.5 / 3.5, 1.5));
        assertEquals(discharge, ((TextView) form.findViewById(R.id.tailDischargeValue)).getText().toString());
        type(form, R.id.dryLengthValue, "1200");
        type(form, R.id.remarks, "Tail running short");
        giveLocation();
        takePhoto(form, R.id.image);

        JsonObject data = submit(form, "Channel Observation");
        // gauge_type is Tail Gauge with a space, unlike the TailGauge sent by the Gauge Inspection
        // tab.
        assertSent(data, "zone_id_Fk", "2", "circle_id_Fk", "4", "division_id_Fk", "5", "sub_division_id_Fk", "6",
                "hierarchy_id_Fk", "16", "gauge_type", "Tail Gauge", "gauge_fixed", "yes", "gauge_value", "2.5",
                "discharge_value", discharge, "dry_length_value", "1200", "remarks", "Tail running short",
                "image_location", "31.5204,74.3587");
        // The painted answer tapped under the head gauge is not sent at all.
        assertFalse(data.has("gauge_painted"));
    }

    @Test
    public void criticalGaugeAnswersGivenAgainAfterVisitingTheTailGaugeAreSent() {
        View form = openTile(PMIU_ASSISTANT, "Channel Observation");
        tap(form, R.id.criticalGuage, R.id.criticalGuageFixedYes, R.id.criticalGuagePaintedYes);
        // Tapping the tail gauge and then the critical gauge again switches away and comes back.
        tap(form, R.id.tailGauge, R.id.criticalGuage);
        // Coming back, the answers are given again: the switch to the tail gauge reset them.
        tap(form, R.id.criticalGuageFixedYes, R.id.criticalGuagePaintedYes);
        type(form, R.id.criticalGaugeValue, "4.2");
        type(form, R.id.remarks, "Critical reach checked");
        giveLocation();
        takePhoto(form, R.id.image);

        JsonObject data = submit(form, "Channel Observation");
        assertSent(data, "gauge_type", "Critical Gauge", "gauge_fixed", "yes", "gauge_painted", "yes",
                "gauge_value", "4.2", "remarks", "Critical reach checked");
    }

    @Test
    public void missingLocationPhotoOrTailGaugeIsRefused() {
        View form = openTile(PMIU_ASSISTANT, "Channel Observation");
        // Refusals come in this order: location, then photo, then the tail gauge value.
        refused(form, "Location fetching is in progress. Please wait...");
        giveLocation();
        refused(form, "Please Take a Picture!!!");
        takePhoto(form, R.id.image);
        tap(form, R.id.tailGauge);
        // The first channel listed is loaded too: its tail gauge RD is filled in.
        assertEquals("2.0", ((TextView) form.findViewById(R.id.tailGaugeRDValue)).getText().toString());
        refused(form, "Please enter tail guage value");
    }

    @Test
    public void saveWithoutAGaugeTypeKeepsADraft() {
        View form = openTile(PMIU_ASSISTANT, "Channel Observation");
        giveLocation();
        takePhoto(form, R.id.image);
        // This is save, not submit. With no gauge type chosen, the form still closes and keeps a
        // draft.
        form.findViewById(R.id.saveActivity).performClick();
        settle();

        assertTrue(screen.isFinishing());
        // The draft is found by its activity_name in the saved_activities JSON, and the save
        // endpoint receives nothing.
        assertTrue(appPrefs.getString("saved_activities").contains("\"activity_name\":\"Channel Observation\""));
        assertTrue(received(SAVE).isEmpty());
    }
}
