/*
 * Covers the Rotational Violation form for PMIU users. A complete report on a chosen division and
 * channel, with yes tapped, is sent with the matching hierarchy ids and typed values. A missing
 * head gauge value is refused first, and a missing photo after it.
 */
package com.seldelin.pitb.irrigationwatch.fragment.other;

import android.view.View;

import com.google.gson.JsonObject;
import com.seldelin.pitb.irrigationwatch.FormTestCase;
import com.seldelin.pitb.irrigationwatch.R;

import org.junit.Test;

public class RotationalViolationFragmentTest extends FormTestCase {

    @Test
    public void violationOnAChosenChannelIsSent() {
        View form = openTile(PMIU_ADM, "Rotational Violation");
        pick(form, R.id.divisionSpinner, "Balloki Division");
        pick(form, R.id.channelSpinner, "Lower Bari Doab Canal");
        tap(form, R.id.yes);
        pick(form, R.id.preferencesSpinner, "Second");
        type(form, R.id.headGaugeValue, "8.5");
        type(form, R.id.dischargeValue, "410");
        type(form, R.id.remarks, "Second group drawing out of turn");
        giveLocation();
        takePhoto(form, R.id.image);

        JsonObject data = submit(form, "Rotational Violation");
        // The tapped yes option goes out as lowercase yes. The head gauge and discharge stay the
        // typed strings 8.5 and 410.
        assertSent(data, "zone_id_Fk", "1", "circle_id_Fk", "1", "division_id_Fk", "2", "sub_division_id_Fk", "3",
                "hierarchy_id_Fk", "14", "is_violation", "yes", "group_preference", "Second", "head_gauge_value", "8.5",
                "discharge_value", "410", "remarks", "Second group drawing out of turn",
                "image_location", "31.5204,74.3587");
    }

    @Test
    public void missingHeadGaugeOrPhotoIsRefused() {
        View form = openTile(PMIU_ASSISTANT, "Rotational Violation");
        giveLocation();
        // The photo refusal only appears once a head gauge value is typed, so the head gauge is
        // checked first.
        refused(form, "Please enter head gauge value");
        type(form, R.id.headGaugeValue, "5.1");
        refused(form, "Please Take a Picture!!!");
    }
}
