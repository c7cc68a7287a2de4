/*
 * Tests the Cut and Breach form for a PMIU ADM. A breach on a chosen channel is sent with the
 * typed values and the picked status, side and staff answer. Picking a sub-division decides
 * whether the channel row shows, and submit refuses a sub-division without channels before it
 * checks the staff choice.
 */
package com.seldelin.pitb.irrigationwatch.fragment.pmiu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.gson.JsonObject;
import com.seldelin.pitb.irrigationwatch.FormTestCase;
import com.seldelin.pitb.irrigationwatch.R;

import org.junit.Test;

public class CutAndBreachFragmentTest extends FormTestCase {

    @Test
    public void breachOnAChosenChannelIsSent() {
        View form = openTile(PMIU_ADM, "Cut and Breach");
        pick(form, R.id.divisionSpinner, "Balloki Division");
        // A sub-division with no channels hides the channel row; the next one shows it again.
        pick(form, R.id.subDivisionSpinner, "Phoolnagar Sub Division");
        assertEquals(View.GONE, form.findViewById(R.id.channelLayout).getVisibility());
        pick(form, R.id.subDivisionSpinner, "Balloki Sub Division");
        assertEquals(View.VISIBLE, form.findViewById(R.id.channelLayout).getVisibility());
        pick(form, R.id.channelSpinner, "Lower Bari Doab Canal");
        type(form, R.id.channelRDValue, "45+200");
        type(form, R.id.dischargeValue, "80");
        type(form, R.id.lengthOfBreachValue, "25");
        pick(form, R.id.breachStatusSpinner, "Closed");
        pick(form, R.id.sideSpinner, "Left");
        // Tapping no is what gets recorded as field_staff_available.
        tap(form, R.id.no);
        type(form, R.id.remarks, "Closed by the night gang");
        giveLocation();
        takePhoto(form, R.id.image);

        JsonObject data = submit(form, "Cut and Breach");
        // The request carries the ADM's user id 801, not the 706 seen in the XEN tests.
        assertEquals("801", received(SAVE).get(0).get("user_id"));
        // rd_value is the typed 45+200 exactly as entered, and the discharge goes out as
        // head_discharge_value.
        assertSent(data, "zone_id_Fk", "1", "circle_id_Fk", "1", "division_id_Fk", "2", "sub_division_id_Fk", "3",
                "hierarchy_id_Fk", "14", "rd_value", "45+200", "head_discharge_value", "80", "breach_length_value", "25",
                "breach_status", "Closed", "side", "Left", "field_staff_available", "no",
                "remarks", "Closed by the night gang", "image_location", "31.5204,74.3587");
        assertTrue(data.get("image").getAsString().length() > 0);
    }

    @Test
    public void noChannelOrNoStaffChoiceIsRefusedAndNothingSent() {
        View form = openTile(PMIU_ADM, "Cut and Breach");
        pick(form, R.id.divisionSpinner, "Balloki Division");
        pick(form, R.id.subDivisionSpinner, "Phoolnagar Sub Division");
        type(form, R.id.channelRDValue, "45+200");
        type(form, R.id.dischargeValue, "80");
        type(form, R.id.lengthOfBreachValue, "25");
        giveLocation();
        takePhoto(form, R.id.image);

        // Phoolnagar has no channels, so submit is refused on the channel even though the other
        // fields are filled. Picking Balloki Sub Division restores a channel and moves the refusal
        // on to the missing staff choice.
        refused(form, "No channel found against your filter, please choose a channel first!!!");
        pick(form, R.id.subDivisionSpinner, "Balloki Sub Division");
        refused(form, "Please select staff available or not");
    }
}
