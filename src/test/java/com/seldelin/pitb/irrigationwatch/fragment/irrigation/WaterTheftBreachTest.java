/*
 * Checks the Breach tab of Water Theft. A section choice brings its channel, and a sub-division
 * with no sections sends empty section and channel fields. Incomplete forms are refused in a fixed
 * order. Unlike the Channel tab, this tab refuses a second RD part typed as 5 and accepts 050.
 */
package com.seldelin.pitb.irrigationwatch.fragment.irrigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Spinner;

import com.google.gson.JsonObject;
import com.seldelin.pitb.irrigationwatch.FormTestCase;
import com.seldelin.pitb.irrigationwatch.R;

import org.junit.Test;

public class WaterTheftBreachTest extends FormTestCase {

    @Test
    public void submitsBreachOnTheChannelOfTheChosenSection() {
        View form = openTab(XEN, "Water Theft", "Breach");
        pick(form, R.id.sectionSpinner, "Shahdara Section");
        // Picking Shahdara Section alone selects Shahdara Distributary, whose id 12 is later sent
        // as hierarchy_id_Fk.
        assertEquals("Shahdara Distributary", ((Spinner) form.findViewById(R.id.channelSpinner)).getSelectedItem());
        type(form, R.id.rdValue1, "120");
        // Parts 120 and 050 are sent as rd_value 120+050.
        type(form, R.id.rdValue2, "050");
        pick(form, R.id.sideSpinner, "Right");
        pick(form, R.id.breachStatusSpinner, "Closed");
        type(form, R.id.headDischarge, "180");
        type(form, R.id.lengthOfBreach, "25");
        type(form, R.id.remarks, "Breach made to water fields");
        giveLocation();
        takePhoto(form, R.id.image);

        JsonObject data = submit(form, "Water Theft - Breach");
        assertSent(data, "zone_id_Fk", "1", "circle_id_Fk", "1", "division_id_Fk", "1", "sub_division_id_Fk", "1",
                "section_id_Fk", "2", "hierarchy_id_Fk", "12", "rd_value", "120+050", "side", "Right",
                "breach_status", "Closed", "head_discharge", "180", "breach_length", "25",
                "remarks", "Breach made to water fields");
        assertTrue(data.get("image").getAsString().length() > 0);
    }

    @Test
    public void aSubDivisionWithoutSectionsSendsNoSection() {
        View form = openTab(CHIEF_ENGINEER, "Water Theft", "Breach");
        pick(form, R.id.divisionSpinner, "Balloki Division");
        pick(form, R.id.subDivisionSpinner, "Phoolnagar Sub Division");
        type(form, R.id.rdValue1, "120");
        type(form, R.id.rdValue2, "050");
        type(form, R.id.headDischarge, "180");
        type(form, R.id.lengthOfBreach, "25");
        giveLocation();
        takePhoto(form, R.id.image);

        JsonObject data = submit(form, "Water Theft - Breach");
        // Phoolnagar has no sections, so section_id_Fk, section and hierarchy_id_Fk are expected
        // as empty strings rather than missing keys.
        assertSent(data, "division_id_Fk", "2", "sub_division_id_Fk", "7", "section_id_Fk", "", "section", "",
                "hierarchy_id_Fk", "");
    }

    @Test
    public void incompleteFormsAreRefusedWithTheirMessage() {
        View form = openTab(XEN, "Water Theft", "Breach");
        type(form, R.id.rdValue1, "120");
        type(form, R.id.rdValue2, "5");
        // A second RD part of 5 is refused here as not a correct RD value, while 050 is accepted
        // on the next step.
        refused(form, "Please enter correct RD value");
        type(form, R.id.rdValue2, "050");
        // Once the RD is accepted, the empty head discharge is the next refusal.
        refused(form, "Please enter head discharge value");
        type(form, R.id.headDischarge, "180");
        type(form, R.id.lengthOfBreach, "25");
        // With discharge and length filled, the photo is the only thing missing.
        refused(form, "Please Take a Picture!!!");
    }
}
