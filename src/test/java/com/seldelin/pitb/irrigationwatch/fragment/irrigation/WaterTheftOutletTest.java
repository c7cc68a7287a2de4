/*
 * Tests the Outlet tab of Water Theft as an XEN. Picking a channel and an outlet fills in the
 * outlet type, and defects are chosen in a multi-choice dialog. The submit splits the outlet label
 * into its RD and side. The second test walks through the refusals in the order the form checks
 * them.
 */
package com.seldelin.pitb.irrigationwatch.fragment.irrigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.seldelin.pitb.irrigationwatch.FormTestCase;
import com.seldelin.pitb.irrigationwatch.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class WaterTheftOutletTest extends FormTestCase {

    @Test
    public void submitsDefectsOfTheChosenOutlet() {
        View form = openTab(XEN, "Water Theft", "Outlet");
        pick(form, R.id.channelSpinner, "Shahdara Distributary");
        pick(form, R.id.outletSpinner, "22400/L");
        // Choosing outlet 22400/L fills in the outlet type OF without any typing.
        assertEquals("OF", ((TextView) form.findViewById(R.id.outletType)).getText().toString());
        type(form, R.id.diameterBreadthWidth, "0.25");
        type(form, R.id.headAboveCrest, "0.4");
        pick(form, R.id.conditionSpinner, "Defective");
        // The defect list opens as a multi-choice dialog; "Due to Higher H" starts checked.
        tap(form, R.id.defectTypeSpinner);
        ListView defects = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Clicks position 4 of the dialog's list; the expected theft_type shows this adds Due to
        // Less H to the item already checked.
        defects.performItemClick(null, 4, 4);
        ShadowDialog.getLatestDialog().dismiss();
        type(form, R.id.remarks, "Crest lowered by the farmer");
        giveLocation();
        takePhoto(form, R.id.image);

        JsonObject data = submit(form, "Water Theft - Outlet");
        // The label 22400/L is sent as outlet_rd 22400 and side L, and the checked defects are
        // joined with a comma and a space.
        assertSent(data, "zone_id_Fk", "1", "circle_id_Fk", "1", "division_id_Fk", "1", "sub_division_id_Fk", "1",
                "hierarchy_id_Fk", "12", "channel_code", "SHD-002", "outlet_id_Fk", "105", "outlet_rd", "22400",
                "outlet_type", "OF", "side", "L", "outlet_diameter", "0.25", "head_above_crest", "0.4",
                "outlet_condition", "Defective", "theft_type", "Due to Higher H, Due to Less H",
                "remarks", "Crest lowered by the farmer", "image_location", "31.5204,74.3587");
        assertTrue(data.get("image").getAsString().length() > 0);
    }

    @Test
    public void incompleteFormsAreRefusedWithTheirMessage() {
        View form = openTab(XEN, "Water Theft", "Outlet");
        refused(form, "Location fetching is in progress. Please wait...");
        giveLocation();
        type(form, R.id.heightOfOutlet, "1.2");
        type(form, R.id.diameterBreadthWidth, "0.45");
        // Height and diameter are filled, so the blank head above crest is reported first.
        refused(form, "Please enter head above crest reading");
        type(form, R.id.headAboveCrest, "0.4");
        // Picking Others on the theft type spinner calls for the free-text box etTheftTypeOther,
        // which is filled two steps later.
        pick(form, R.id.theftTypeSpinner, "Others");
        refused(form, "Please enter other theft type");
        type(form, R.id.etTheftTypeOther, "Pipe under the bank");
        refused(form, "Please Take a Picture!!!");
    }
}
