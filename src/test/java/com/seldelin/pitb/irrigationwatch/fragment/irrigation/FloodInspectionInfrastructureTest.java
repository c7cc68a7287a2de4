/*
 * Drives the Infrastructure tab of Flood Inspection as an XEN through the FormTestCase helpers.
 * Each test opens the tab and fills widgets by id. It then either submits and compares the sent
 * JSON, or expects refused with a given message. A refused call reports one message at a time, so
 * the steps between two refused calls decide which check is reached next.
 */
package com.seldelin.pitb.irrigationwatch.fragment.irrigation;

import android.view.View;

import com.google.gson.JsonObject;
import com.seldelin.pitb.irrigationwatch.FormTestCase;
import com.seldelin.pitb.irrigationwatch.R;

import org.junit.Test;

public class FloodInspectionInfrastructureTest extends FormTestCase {

    @Test
    public void channelInspectionIsSent() {
        View form = openTab(XEN, "Flood Inspection", "Infrastructure");
        pick(form, R.id.subDivisionSpinner, "Raiwind Sub Division");
        pick(form, R.id.infrastructureSpinner, "Channels");
        pick(form, R.id.genericSpinner, "Raiwind Minor");
        pick(form, R.id.watchingHutConditionSpinner, "Good");
        pick(form, R.id.gaugeReaderHutConditionSpinner, "Poor");
        pick(form, R.id.serviceRoadConditionSpinner, "Fair");
        tap(form, R.id.riverGaugeYes, R.id.materialSiteNo, R.id.machinerySiteYes);
        // The two RD parts are joined with a plus and the second part is padded to three digits,
        // so typing 12 and 5 is expected to send camp_site_rd as 12+005.
        type(form, R.id.rdValue1, "12");
        type(form, R.id.rdValue2, "5");
        type(form, R.id.remarks, "Hut needs repair");
        giveLocation();
        takePhoto(form, R.id.image);

        JsonObject data = submit(form, "Flood Inspection - Infrastructure");

        // assertSent takes alternating key and value pairs. The zone, circle and division ids are
        // never picked, while sub_division_id_Fk 2 and hierarchy_id_Fk 13 follow the picked
        // sub-division and channel.
        assertSent(data, "zone_id_Fk", "1", "circle_id_Fk", "1", "division_id_Fk", "1", "sub_division_id_Fk", "2",
                "sub_division", "Raiwind Sub Division", "infrastructure_type", "Channels", "hierarchy_name", "Raiwind Minor",
                "hierarchy_id_Fk", "13", "watching_hut_condition", "Good", "gauge_reader_hut_condition", "Poor",
                "service_road_condition", "Fair", "river_gauge", "yes", "site_material", "no", "site_machinery", "yes",
                "camp_site_rd", "12+005", "remarks", "Hut needs repair", "image_location", "31.5204,74.3587");
    }

    @Test
    public void noLocationOrEmptyRdIsRefused() {
        View form = openTab(XEN, "Flood Inspection", "Infrastructure");
        pick(form, R.id.infrastructureSpinner, "Channels");

        // The location check comes first: only after giveLocation does the blank first RD part get
        // reported, even though the second part is filled.
        refused(form, "Location fetching is in progress. Please wait...");
        giveLocation();
        type(form, R.id.rdValue2, "5");
        refused(form, "Please enter first rd value");
    }
}
