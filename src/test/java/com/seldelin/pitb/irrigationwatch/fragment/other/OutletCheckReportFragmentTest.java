/*
 * Checks the Outlet Checking Report form opened from a PMIU tile. Choosing Other for total outlets
 * makes the typed count the value that is sent. With Other picked, the form refuses a missing
 * count first and then a missing photo.
 */
package com.seldelin.pitb.irrigationwatch.fragment.other;

import android.view.View;

import com.google.gson.JsonObject;
import com.seldelin.pitb.irrigationwatch.FormTestCase;
import com.seldelin.pitb.irrigationwatch.R;

import org.junit.Test;

public class OutletCheckReportFragmentTest extends FormTestCase {

    @Test
    public void reportWithAnOtherCountIsSent() {
        View form = openTile(PMIU_ASSISTANT, "Outlet Checking Report");
        pick(form, R.id.circleSpinner, "Dera Ghazi Khan Circle");
        pick(form, R.id.channelSpinner, "Dera Ghazi Khan Canal");
        pick(form, R.id.totalOutletsSpinner, "Other");
        type(form, R.id.totalOthersValue, "14");
        pick(form, R.id.checkedOutletsSpinner, "6");
        pick(form, R.id.reportADMSpinner, "Yes");
        type(form, R.id.remarks, "Two outlets tampered");
        giveLocation();
        takePhoto(form, R.id.image);

        // The ids follow the picked circle and channel (circle 4, hierarchy 17). total_outlet is
        // the typed 14, not the spinner's Other.
        JsonObject data = submit(form, "save_outlet_checking_report");
        assertSent(data, "zone_id_Fk", "2", "circle_id_Fk", "4", "division_id_Fk", "5", "sub_division_id_Fk", "6",
                "hierarchy_id_Fk", "17", "total_outlet", "14", "checked_outlet", "6", "adm_report", "Yes",
                "remarks", "Two outlets tampered");
    }

    @Test
    public void otherWithoutATypedCountOrNoPhotoIsRefused() {
        View form = openTile(PMIU_ADM, "Outlet Checking Report");
        pick(form, R.id.totalOutletsSpinner, "Other");
        // With Other picked and the count field empty, the count is refused before the photo is
        // looked at.
        refused(form, "Please enter total outlets");
        type(form, R.id.totalOthersValue, "9");
        refused(form, "Please Take a Picture!!!");
    }

    @Test
    public void aCountRetypedAfterARefusalIsTheOneSent() {
        View form = openTile(PMIU_ADM, "Outlet Checking Report");
        pick(form, R.id.totalOutletsSpinner, "Other");
        type(form, R.id.totalOthersValue, "9");
        refused(form, "Please Take a Picture!!!");
        // Retyping replaces 9 with 14 after a refusal. total_outlet then shows 14, so the count is
        // read at submit time rather than kept from the refused attempt.
        type(form, R.id.totalOthersValue, "14");
        giveLocation();
        takePhoto(form, R.id.image);

        JsonObject data = submit(form, "save_outlet_checking_report");
        assertSent(data, "total_outlet", "14");
    }
}
