/*
 * Tests the Channel tab of the PMIU Water Theft tile. A theft on a chosen channel is sent with its
 * combined RD and the theft type finally picked. Incomplete forms are refused with the second RD
 * part checked before the photo.
 */
package com.seldelin.pitb.irrigationwatch.fragment.pmiu;

import static org.junit.Assert.assertFalse;

import android.view.View;

import com.google.gson.JsonObject;
import com.seldelin.pitb.irrigationwatch.FormTestCase;
import com.seldelin.pitb.irrigationwatch.R;

import org.junit.Test;

public class PMIUWaterTheftChannelTest extends FormTestCase {

    @Test
    public void submitsTheftOnAChannel() {
        View form = openTab(PMIU_ASSISTANT, "Water Theft", "Channel");
        pick(form, R.id.channelSpinner, "Shujabad Branch");
        type(form, R.id.rdValue1, "33");
        type(form, R.id.rdValue2, "7");
        // A cut type picked and then left for another theft type is not sent.
        pick(form, R.id.theftTypeSpinner, "Cut");
        tap(form, R.id.closed);
        pick(form, R.id.theftTypeSpinner, "Pipe");
        pick(form, R.id.sideSpinner, "Right");
        type(form, R.id.remarks, "Pipe laid through the bank");
        giveLocation();
        takePhoto(form, R.id.image);

        JsonObject data = submit(form, "Water Theft - Channel");
        // The two RD parts 33 and 7 are sent as 33+007, with the second part padded to three
        // digits.
        assertSent(data, "zone_id_Fk", "2", "circle_id_Fk", "3", "division_id_Fk", "4", "sub_division_id_Fk", "5",
                "hierarchy_id_Fk", "16", "rd_value", "33+007", "theft_type", "Pipe", "side", "Right",
                "remarks", "Pipe laid through the bank", "image_location", "31.5204,74.3587");
        // The key is absent entirely, not sent as an empty string.
        assertFalse(data.has("cut_type"));
    }

    @Test
    public void incompleteFormsAreRefusedWithTheirMessage() {
        View form = openTab(PMIU_ASSISTANT, "Water Theft", "Channel");
        giveLocation();
        type(form, R.id.rdValue1, "33");
        // With only the first RD part typed, the second part is refused before the photo is
        // checked.
        refused(form, "Please enter second rd value");
        type(form, R.id.rdValue2, "7");
        refused(form, "Please Take a Picture!!!");
    }
}
