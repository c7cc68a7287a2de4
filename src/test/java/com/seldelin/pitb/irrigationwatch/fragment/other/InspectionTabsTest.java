/*
 * Covers three PMIU tabs of General Inspection: Outlet Performance, Discharge Table Calculation
 * and Outlet Alteration. For each tab, a PMIU ADM fills and sends the form and the JSON is
 * compared, and a PMIU assistant is refused for one missing entry. Two derived values are checked.
 * One is the efficiency of a typed discharge against the channel's designed discharge. The other
 * is a discharge coefficient worked from the channel's observed discharge and the typed depth and
 * exponent.
 */
package com.seldelin.pitb.irrigationwatch.fragment.other;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.seldelin.pitb.irrigationwatch.FormTestCase;
import com.seldelin.pitb.irrigationwatch.R;

import org.junit.Test;

/** The outlet tabs of the PMIU "General Inspection" tile. */
public class InspectionTabsTest extends FormTestCase {

    @Test
    public void outletPerformanceSendsTheEfficiencyAgainstTheChosenChannel() {
        View form = openTab(PMIU_ADM, "General Inspection", "Outlet Performance");
        // Enters the discharge before the section and outlet are chosen and passes on to the
        // height field. The efficiency checked below is 168 / 210 × 100 = 80.0.
        typeAndLeave(form, R.id.dischargeValue, "168", R.id.heightOfOutlet);
        pick(form, R.id.sectionSpinner, "Shahdara Section");
        // On this tab the outlet spinner lists 22400 without the /L suffix used on the Water Theft
        // outlet tab.
        pick(form, R.id.outletSpinner, "22400");
        pick(form, R.id.sideSpinner, "Right");
        type(form, R.id.headAboveCrest, "0.4");
        // against Shahdara Distributary's designed discharge 210
        assertEquals("80.0", ((TextView) form.findViewById(R.id.efficieny)).getText().toString());
        type(form, R.id.heightOfOutlet, "0.75");
        type(form, R.id.diameterBreadthWidth, "0.25");
        type(form, R.id.workingHead, "0.55");
        giveLocation();
        takePhoto(form, R.id.image);

        JsonObject data = submit(form, "Outlet Performance");
        // outlet_type OF comes with the chosen outlet, while side Right is the value picked on the
        // form.
        assertSent(data, "zone_id_Fk", "1", "circle_id_Fk", "1", "division_id_Fk", "1", "sub_division_id_Fk", "1",
                "section_id_Fk", "2", "hierarchy_id_Fk", "12", "channel", "Shahdara Distributary",
                "outlet_id_Fk", "105", "outlet_type", "OF", "side", "Right", "head_above_crest", "0.4",
                "discharge_value", "168", "efficiency", "80.0", "outlet_height", "0.75",
                "diameter_breadth_width", "0.25", "working_head", "0.55", "image_location", "31.5204,74.3587");
    }

    @Test
    public void outletPerformanceRefusesWithoutDischarge() {
        View form = openTab(PMIU_ASSISTANT, "General Inspection", "Outlet Performance");
        giveLocation();
        type(form, R.id.headAboveCrest, "0.4");
        refused(form, "Please enter discharge value");
    }

    @Test
    public void dischargeTableSendsTheCoefficientOfAnOutletInAnotherZone() {
        View form = openTab(PMIU_ADM, "General Inspection", "Discharge Table Calculation");
        // Picking Multan Zone moves every lower level: zone 2, circle 3, division 4, sub-division
        // 5, section 6.
        pick(form, R.id.zoneSpinner, "Multan Zone");
        pick(form, R.id.outletSpinner, "33500");
        // Of the two tapped options, scoured is the one sent as gauge_correction_type.
        tap(form, R.id.downStream, R.id.scoured);
        type(form, R.id.exponentValue, "1.5");
        // The expected coefficient uses the channel's observed discharge 735, not the typed 700.
        // It is 735 / 2.0^1.5 = 735 / 2.828 ≈ 259.9, compared as String.valueOf of that double.
        typeAndLeave(form, R.id.meanDepth, "2.0", R.id.dischargeValue);
        type(form, R.id.dischargeValue, "700");
        type(form, R.id.gaugeValueCorrection, "0.1");
        giveLocation();
        takePhoto(form, R.id.image);

        // Shujabad Branch: observed discharge 735
        String coefficient = String.valueOf(735 / Math.pow(2.0, 1.5));
        JsonObject data = submit(form, "Discharge Table Calculation");
        assertSent(data, "zone_id_Fk", "2", "circle_id_Fk", "3", "division_id_Fk", "4", "sub_division_id_Fk", "5",
                "section_id_Fk", "6", "hierarchy_id_Fk", "16", "outlet_id_Fk", "109", "exponent_value", "1.5",
                "mean_depth", "2.0", "discharge_value", "700", "gauge_correction_type", "scoured",
                "gauge_value_correction", "0.1", "coefficient_discharge", coefficient);
    }

    @Test
    public void dischargeTableRefusesWithoutExponent() {
        View form = openTab(PMIU_ASSISTANT, "General Inspection", "Discharge Table Calculation");
        giveLocation();
        type(form, R.id.meanDepth, "2.0");
        // Typing only the mean depth leaves the exponent as the first missing entry.
        refused(form, "Please enter exponent value");
    }

    @Test
    public void outletAlterationSendsTheOutletOfAnotherDivision() {
        View form = openTab(PMIU_ADM, "General Inspection", "Outlet Alteration");
        pick(form, R.id.divisionSpinner, "Balloki Division");
        // Outlet 64000 in Balloki Division brings type APM and side Left, which are sent without
        // being picked.
        pick(form, R.id.outletSpinner, "64000");
        type(form, R.id.heightOfOutlet, "1.3");
        type(form, R.id.headAboveCrest, "0.35");
        type(form, R.id.workingHead, "1.0");
        type(form, R.id.diameterBreadthWidth, "0.5");
        giveLocation();
        takePhoto(form, R.id.image);

        JsonObject data = submit(form, "Outlet Alteration");
        assertSent(data, "zone_id_Fk", "1", "circle_id_Fk", "1", "division_id_Fk", "2", "division", "Balloki Division",
                "sub_division_id_Fk", "3", "section_id_Fk", "4", "hierarchy_id_Fk", "14", "outlet_id_Fk", "107",
                "outlet_type", "APM", "side", "Left", "outlet_height", "1.3", "head_above_crest", "0.35",
                "working_head", "1.0", "diameter_breadth_width", "0.5");
    }

    @Test
    public void outletAlterationRefusesWithoutHeight() {
        View form = openTab(PMIU_ASSISTANT, "General Inspection", "Outlet Alteration");
        giveLocation();
        // With only a fix given, the height of the outlet is the first entry reported.
        refused(form, "Please enter height of outlet");
    }
}
