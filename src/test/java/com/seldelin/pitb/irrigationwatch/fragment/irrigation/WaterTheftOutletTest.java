package com.seldelin.pitb.irrigationwatch.fragment.irrigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.seldelin.pitb.irrigationwatch.R;
import com.seldelin.pitb.irrigationwatch.fragment.pager.WaterTheftTestCase;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class WaterTheftOutletTest extends WaterTheftTestCase {

    @Test
    public void submitsDefectsOfTheChosenOutlet() {
        View form = openTab(XEN, 0, "Outlet");
        select((Spinner) form.findViewById(R.id.channelSpinner), "Shahdara Distributary");
        select((Spinner) form.findViewById(R.id.outletSpinner), "22400/L");
        assertEquals("OF", ((TextView) form.findViewById(R.id.outletType)).getText().toString());
        type(form, R.id.diameterBreadthWidth, "0.25");
        type(form, R.id.headAboveCrest, "0.4");
        select((Spinner) form.findViewById(R.id.conditionSpinner), "Defective");
        // The defect list opens as a multi-choice dialog; "Due to Higher H" starts checked.
        form.findViewById(R.id.defectTypeSpinner).performClick();
        ListView defects = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        defects.performItemClick(null, 4, 4);
        ShadowDialog.getLatestDialog().dismiss();
        type(form, R.id.remarks, "Crest lowered by the farmer");
        giveLocation();
        takePhoto(form);
        JsonObject data = submit(form, "Water Theft - Outlet");

        assertEquals("1", data.get("zone_id_Fk").getAsString());
        assertEquals("1", data.get("circle_id_Fk").getAsString());
        assertEquals("1", data.get("division_id_Fk").getAsString());
        assertEquals("1", data.get("sub_division_id_Fk").getAsString());
        assertEquals("12", data.get("hierarchy_id_Fk").getAsString());
        assertEquals("SHD-002", data.get("channel_code").getAsString());
        assertEquals("105", data.get("outlet_id_Fk").getAsString());
        assertEquals("22400", data.get("outlet_rd").getAsString());
        assertEquals("OF", data.get("outlet_type").getAsString());
        assertEquals("L", data.get("side").getAsString());
        assertEquals("0.25", data.get("outlet_diameter").getAsString());
        assertEquals("0.4", data.get("head_above_crest").getAsString());
        assertEquals("Defective", data.get("outlet_condition").getAsString());
        assertEquals("Due to Higher H, Due to Less H", data.get("theft_type").getAsString());
        assertEquals("Crest lowered by the farmer", data.get("remarks").getAsString());
        assertEquals("31.5204,74.3587", data.get("image_location").getAsString());
        assertTrue(data.get("image").getAsString().length() > 0);
    }

    @Test
    public void incompleteFormsAreRefusedWithTheirMessage() {
        View form = openTab(XEN, 0, "Outlet");
        form.findViewById(R.id.submitActivity).performClick();
        assertEquals("Location fetching is in progress. Please wait...", ShadowToast.getTextOfLatestToast());

        giveLocation();
        type(form, R.id.heightOfOutlet, "1.2");
        type(form, R.id.diameterBreadthWidth, "0.45");
        form.findViewById(R.id.submitActivity).performClick();
        assertEquals("Please enter head above crest reading", ShadowToast.getTextOfLatestToast());

        type(form, R.id.headAboveCrest, "0.4");
        select((Spinner) form.findViewById(R.id.theftTypeSpinner), "Others");
        form.findViewById(R.id.submitActivity).performClick();
        assertEquals("Please enter other theft type", ShadowToast.getTextOfLatestToast());

        type(form, R.id.etTheftTypeOther, "Pipe under the bank");
        form.findViewById(R.id.submitActivity).performClick();
        assertEquals("Please Take a Picture!!!", ShadowToast.getTextOfLatestToast());
        settle();
        assertTrue(received(SAVE).isEmpty());
    }
}
