/*
 * Tests the Outlet tab of the PMIU Water Theft tile, where the outlet condition decides which type
 * field carries a value. A tempered outlet is sent with its tempered type and the other two types
 * as empty strings. A saved draft keeps the tempered type, and incomplete forms are refused for
 * outlet height first and then the photo.
 */
package com.seldelin.pitb.irrigationwatch.fragment.pmiu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Spinner;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.seldelin.pitb.irrigationwatch.FormTestCase;
import com.seldelin.pitb.irrigationwatch.R;

import org.junit.Test;

public class PMIUWaterTheftOutletTest extends FormTestCase {

    @Test
    public void submitsTheTypeOfTheChosenCondition() {
        View form = openTab(PMIU_ASSISTANT, "Water Theft", "Outlet");
        pick(form, R.id.circleSpinner, "Dera Ghazi Khan Circle");
        // With only a circle picked, the outlet RD spinner holds one entry; the 87000 entry is
        // picked only after the channel.
        assertEquals(1, ((Spinner) form.findViewById(R.id.outletRDSpinner)).getCount());
        pick(form, R.id.channelSpinner, "Dera Ghazi Khan Canal");
        pick(form, R.id.outletRDSpinner, "87000");
        pick(form, R.id.sideSpinner, "Right");
        tap(form, R.id.tempered);
        pick(form, R.id.temperedTypeSpinner, "Width Increased");
        type(form, R.id.outletHValue, "1.4");
        type(form, R.id.remarks, "Outlet widened");
        giveLocation();
        takePhoto(form, R.id.image);

        JsonObject data = submit(form, "Water Theft - Outlet");
        // repaired_type and defect_type are sent as empty strings rather than left out, and the
        // condition is spelled Tempered as the form has it.
        assertSent(data, "zone_id_Fk", "2", "circle_id_Fk", "4", "division_id_Fk", "5", "sub_division_id_Fk", "6",
                "hierarchy_id_Fk", "17", "outlet_rd", "87000", "side", "Right", "outlet_condition", "Tempered",
                "tempered_type", "Width Increased", "repaired_type", "", "defect_type", "", "outlet_height", "1.4",
                "remarks", "Outlet widened", "image_location", "31.5204,74.3587");
    }

    @Test
    public void aDraftKeepsTheTypeChosenAfterTheCondition() {
        View form = openTab(PMIU_ASSISTANT, "Water Theft", "Outlet");
        tap(form, R.id.tempered);
        pick(form, R.id.temperedTypeSpinner, "Width Increased");
        type(form, R.id.outletHValue, "1.4");
        giveLocation();
        takePhoto(form, R.id.image);
        form.findViewById(R.id.saveActivity).performClick();
        settle();

        assertTrue(screen.isFinishing());
        // The draft is the first item of the saved_activities array. Its activity_data is itself a
        // JSON string, so it is parsed a second time.
        JsonObject draft = JsonParser.parseString(appPrefs.getString("saved_activities")).getAsJsonArray().get(0).getAsJsonObject();
        assertSent(JsonParser.parseString(draft.get("activity_data").getAsString()).getAsJsonObject(),
                "outlet_condition", "Tempered", "tempered_type", "Width Increased");
    }

    @Test
    public void incompleteFormsAreRefusedWithTheirMessage() {
        View form = openTab(PMIU_ASSISTANT, "Water Theft", "Outlet");
        giveLocation();
        // Outlet height is checked before the photo.
        refused(form, "Please enter Outlet H value");
        type(form, R.id.outletHValue, "1.4");
        refused(form, "Please Take a Picture!!!");
    }
}
