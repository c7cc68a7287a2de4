/*
 * Fills the Closure Operations form as SDO or XEN and checks the JSON each submission sends, as
 * well as the toasts that refuse an incomplete form. The spinners are linked. The sub-division and
 * the O&M choice decide which channel the generic spinner preselects. The type of work decides
 * whether O&M or ADP/PSDP fields are sent. The refusal test moves through the form's checks in
 * their fixed order, fixing each complaint in turn, and offline the same submission is stored as
 * an unsent activity.
 */
package com.seldelin.pitb.irrigationwatch.fragment.irrigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.Spinner;

import com.google.gson.JsonObject;
import com.seldelin.pitb.irrigationwatch.FormTestCase;
import com.seldelin.pitb.irrigationwatch.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ClosureManagementFragmentTest extends FormTestCase {

    @Test
    public void sdoSubmitsOandMWorkWithMbPageAndCanal() {
        View form = openTile(SDO, "Closure Operations");
        // For SDO the MB number block is shown, and its fields are required later in the refusal
        // test.
        assertEquals(View.VISIBLE, form.findViewById(R.id.ll_mb_number).getVisibility());
        pick(form, R.id.subDivisionSpinner, "Raiwind Sub Division");
        pick(form, R.id.typeOfWorkSpinner, "O&M");
        pick(form, R.id.OandMSpinner, "Canal");
        // The O&M Canal pick in Raiwind Sub Division preselects Raiwind Minor, which is then sent
        // as hierarchy_name with its id.
        assertEquals("Raiwind Minor", ((Spinner) form.findViewById(R.id.genericSpinner)).getSelectedItem());
        pick(form, R.id.sideSpinner, "Right");
        type(form, R.id.mbNumber, "MB-2231");
        type(form, R.id.pageNumber, "47");
        type(form, R.id.nameOfWork, "Desilting of Raiwind Minor tail");
        pick(form, R.id.physicalSpinner, "50%");
        pick(form, R.id.workStatusSpinner, "In Progress");
        giveLocation();
        takePhoto(form, R.id.image);

        JsonObject data = submit(form, "Closure Operation");
        assertSent(data, "zone_id_Fk", "1", "circle_id_Fk", "1", "division_id_Fk", "1", "sub_division_id_Fk", "2",
                "mb_number", "MB-2231", "page_number", "47", "work_type", "O&M", "om_value", "Canal", "side", "Right",
                "hierarchy_name", "Raiwind Minor", "hierarchy_id_Fk", "13", "work_name", "Desilting of Raiwind Minor tail",
                "physical_progress", "50%", "work_status", "In Progress", "image_location", "31.5204,74.3587");
    }

    @Test
    public void switchingBackToAdpSendsNoHiddenOandMStructure() {
        View form = openTile(SDO, "Closure Operations");
        pick(form, R.id.subDivisionSpinner, "Raiwind Sub Division");
        pick(form, R.id.typeOfWorkSpinner, "O&M");
        pick(form, R.id.OandMSpinner, "Canal");
        assertEquals("Raiwind Minor", ((Spinner) form.findViewById(R.id.genericSpinner)).getSelectedItem());
        // The type of work is switched after a channel was preselected, and the O&M structure
        // chosen above must not reach the sent data.
        pick(form, R.id.typeOfWorkSpinner, "ADP/PSDP");
        type(form, R.id.mbNumber, "MB-2231");
        type(form, R.id.pageNumber, "47");
        type(form, R.id.nameOfWork, "Repair of Raiwind Minor head");
        giveLocation();
        takePhoto(form, R.id.image);

        JsonObject data = submit(form, "Closure Operation");
        // Barrage is sent as adp_value although it was never picked, so it is the ADP/PSDP
        // spinner's default.
        assertSent(data, "work_type", "ADP/PSDP", "adp_value", "Barrage", "work_name", "Repair of Raiwind Minor head");
        // Gson's JsonObject.get returns null for a missing member, so these lines check that the
        // keys are absent, not merely empty.
        assertNull(data.get("hierarchy_name"));
        assertNull(data.get("hierarchy_id_Fk"));
    }

    @Test
    public void sdoMissingEntriesShowTheirMessageAndSendNothing() {
        View form = openTile(SDO, "Closure Operations");
        // Location is checked first, before any text field.
        refused(form, "Location fetching is in progress. Please wait...");
        giveLocation();
        // The toasts are matched word for word, so their texts must stay exactly as the form shows
        // them.
        refused(form, "Please enter and MB number");
        type(form, R.id.mbNumber, "MB-2231");
        refused(form, "Please enter a page number");
        type(form, R.id.pageNumber, "47");
        refused(form, "Please enter a work name");
        type(form, R.id.nameOfWork, "Desilting of Raiwind Minor tail");
        // The photo is checked last, after every text field has been filled.
        refused(form, "Please Take a Picture!!!");
    }

    @Test
    public void offlineSubmitQueuesTheActivityAsUnsent() {
        // With XEN no MB number or page is typed, yet a work name, location and photo let the
        // offline submission through.
        View form = openTile(XEN, "Closure Operations");
        type(form, R.id.nameOfWork, "Lining of Lahore Branch Canal");
        giveLocation();
        takePhoto(form, R.id.image);

        // The offline submit shows the Activity Saved toast and returns the data of the queued
        // activity.
        JsonObject data = submitOffline(form, "Closure Operation");

        assertEquals("Activity Saved", ShadowToast.getTextOfLatestToast());
        assertSent(data, "work_name", "Lining of Lahore Branch Canal");
    }
}
