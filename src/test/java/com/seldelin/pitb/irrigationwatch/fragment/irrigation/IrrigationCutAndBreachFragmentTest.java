/*
 * Exercises the Cut and Breach tile as a Chief Engineer. The channel list follows the chosen
 * sub-division, and a full breach report is sent and compared. A breach wider than 1000 or a
 * missing photo is refused, and an offline submit still keeps the channel id. The fill helper
 * types the four numeric entries that every test needs.
 */
package com.seldelin.pitb.irrigationwatch.fragment.irrigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.gson.JsonObject;
import com.seldelin.pitb.irrigationwatch.FormTestCase;
import com.seldelin.pitb.irrigationwatch.R;

import org.junit.Test;

public class IrrigationCutAndBreachFragmentTest extends FormTestCase {

    @Test
    public void breachOnAChosenChannelIsSent() {
        View form = openTile(CHIEF_ENGINEER, "Cut and Breach");
        pick(form, R.id.divisionSpinner, "Balloki Division");
        // A sub-division with no channels, then back: the channels follow the chosen sub-division.
        pick(form, R.id.subDivisionSpinner, "Phoolnagar Sub Division");
        // Phoolnagar has no channels, so the whole channel row is hidden rather than left empty.
        assertEquals(View.GONE, form.findViewById(R.id.channelLayout).getVisibility());
        pick(form, R.id.subDivisionSpinner, "Balloki Sub Division");
        pick(form, R.id.channelSpinner, "Lower Bari Doab Canal");
        fill(form, "1000");
        pick(form, R.id.sideSpinner, "Right");
        pick(form, R.id.statusSpinner, "Breach");
        tap(form, R.id.yes);
        type(form, R.id.remarks, "Bank eroded at the bend");
        giveLocation();
        takePhoto(form, R.id.image);

        JsonObject data = submit(form, "Cut and Breach");
        // rd_value 12+005 joins the typed parts 12 and 5. breach_status Open is never picked, so
        // it is the form's starting value.
        assertSent(data, "zone_id_Fk", "1", "circle_id_Fk", "1", "division_id_Fk", "2", "sub_division_id_Fk", "3",
                "hierarchy_id_Fk", "14", "rd_value", "12+005", "head_discharge_value", "350",
                "breach_length_value", "1000", "side", "Right", "status", "Breach", "breach_status", "Open",
                "field_staff_available", "yes", "remarks", "Bank eroded at the bend", "image_location", "31.5204,74.3587");
        assertTrue(data.get("image").getAsString().length() > 0);
    }

    @Test
    public void wideBreachOrNoPhotoIsRefusedAndNothingSent() {
        View form = openTile(CHIEF_ENGINEER, "Cut and Breach");
        fill(form, "1001");
        giveLocation();
        // A width of 1000 passes in the first test and 1001 fails here, so the limit includes 1000
        // itself.
        refused(form, "Max width of breach is less than 1000");
        // Bringing the width down to 40 moves the refusal on to the missing photo.
        type(form, R.id.lengthOfBreachValue, "40");
        refused(form, "Please Take a Picture!!!");
    }

    @Test
    public void offlineSubmitIsQueuedAsUnsent() {
        View form = openTile(CHIEF_ENGINEER, "Cut and Breach");
        fill(form, "40");
        giveLocation();
        takePhoto(form, R.id.image);

        // Even when queued offline, the record still holds hierarchy_id_Fk although no channel was
        // picked.
        JsonObject data = submitOffline(form, "Cut and Breach");

        assertTrue(data.has("hierarchy_id_Fk"));
    }

    /**
     * Types RD 12 and 5, head discharge 350 and the given breach width, which a test can set just
     * above or below the 1000 limit.
     */
    private void fill(View form, String breachWidth) {
        type(form, R.id.rdValue1, "12");
        type(form, R.id.rdValue2, "5");
        type(form, R.id.dischargeValue, "350");
        type(form, R.id.lengthOfBreachValue, breachWidth);
    }
}
