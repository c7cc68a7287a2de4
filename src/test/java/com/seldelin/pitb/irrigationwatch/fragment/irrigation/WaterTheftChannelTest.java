/*
 * Tests the Channel tab of Water Theft. A Chief Engineer reports a cut on a channel of another
 * circle, and the sent fields are compared. An XEN is refused for a blank second RD part and for
 * Other without text, and an offline submit is queued with a toast.
 */
package com.seldelin.pitb.irrigationwatch.fragment.irrigation;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.Spinner;

import com.google.gson.JsonObject;
import com.seldelin.pitb.irrigationwatch.FormTestCase;
import com.seldelin.pitb.irrigationwatch.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class WaterTheftChannelTest extends FormTestCase {

    @Test
    public void submitsCutOnAChannelOfAnotherCircle() {
        View form = openTab(CHIEF_ENGINEER, "Water Theft", "Channel");
        pick(form, R.id.circleSpinner, "Sheikhupura Circle");
        // The circle pick alone selects Muridke Distributary.
        assertEquals("Muridke Distributary", ((Spinner) form.findViewById(R.id.channelSpinner)).getSelectedItem());
        type(form, R.id.rdValue1, "12");
        type(form, R.id.rdValue2, "5");
        pick(form, R.id.sideSpinner, "Right");
        pick(form, R.id.offenceTypeSpinner, "Cut");
        pick(form, R.id.cutTypeSpinner, "Freshly Closed");
        type(form, R.id.remarks, "Bank cut at night");
        giveLocation();
        takePhoto(form, R.id.image);

        JsonObject data = submit(form, "Water Theft - Channel");
        // channel_code MKD-005 and hierarchy_id_Fk 15 come from the selected channel, and the
        // parts 12 and 5 become 12+005.
        assertSent(data, "zone_id_Fk", "1", "circle_id_Fk", "2", "division_id_Fk", "3", "sub_division_id_Fk", "4",
                "hierarchy_id_Fk", "15", "channel_code", "MKD-005", "rd_value", "12+005", "side", "Right",
                "offence_type", "Cut", "cut_type", "Freshly Closed", "remarks", "Bank cut at night",
                "image_location", "31.5204,74.3587");
    }

    @Test
    public void incompleteFormsAreRefusedWithTheirMessage() {
        View form = openTab(XEN, "Water Theft", "Channel");
        giveLocation();
        type(form, R.id.rdValue1, "12");
        refused(form, "Please enter second RD value");
        type(form, R.id.rdValue2, "5");
        // Choosing Other calls for its own text, so the next refusal is for the other offence
        // type.
        pick(form, R.id.offenceTypeSpinner, "Other");
        refused(form, "Please enter other offence type");
    }

    @Test
    public void offlineSubmitQueuesTheActivityAsUnsent() {
        View form = openTab(XEN, "Water Theft", "Channel");
        type(form, R.id.rdValue1, "12");
        type(form, R.id.rdValue2, "5");
        giveLocation();
        takePhoto(form, R.id.image);

        JsonObject data = submitOffline(form, "Water Theft - Channel");

        // Offline, the toast reads Activity Saved and the RD is still built as 12+005.
        assertEquals("Activity Saved", ShadowToast.getTextOfLatestToast());
        assertSent(data, "rd_value", "12+005");
    }
}
