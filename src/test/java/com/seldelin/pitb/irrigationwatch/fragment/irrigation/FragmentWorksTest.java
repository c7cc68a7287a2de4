/*
 * Tests the Work tile as a Chief Engineer. Opening the tile syncs works from the server, and the
 * division and work type filters then narrow the name-of-work list. The submit carries the
 * progress, remarks and whichever pictures were taken. openWorks waits for the sync, so every test
 * starts with a filled list.
 */
package com.seldelin.pitb.irrigationwatch.fragment.irrigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.seldelin.pitb.irrigationwatch.FormTestCase;
import com.seldelin.pitb.irrigationwatch.R;
import com.seldelin.pitb.irrigationwatch.communication.network.reponse.WorkData;

import org.junit.Test;

public class FragmentWorksTest extends FormTestCase {

    /**
     * Endpoint path whose recorded requests are read back through received to check what the sync
     * sent.
     */
    private static final String WORKS = "mobile_api/sync_works_data";

    @Test
    public void progressOfAChosenWorkIsSentWithPictures() {
        View form = openWorks();
        // The first sync request must carry the signed-in user's id and zone.
        assertEquals("701", received(WORKS).get(0).get("user_id"));
        assertEquals("1", received(WORKS).get(0).get("zone_id_Fk"));
        // Five work records are expected to be stored once the sync finishes.
        assertEquals(5, WorkData.count(WorkData.class));

        pick(form, R.id.divisionSpinner, "Balloki Division");
        pick(form, R.id.typeOfWorkSpinner, "O&M");
        // After both filters, one work is left and is selected without a pick, with its year shown
        // beside it.
        assertEquals("Repair of Balloki Barrage gate No. 7", ((Spinner) form.findViewById(R.id.nameOfWorkSpinner)).getSelectedItem());
        assertEquals("2018-19", ((TextView) form.findViewById(R.id.et_year)).getText().toString());
        // Percent choices are sent without the sign, so 30% becomes physical_progress 30.
        pick(form, R.id.phyisicalprogressSpinner, "30%");
        pick(form, R.id.financialprogressSpinner, "20%");
        type(form, R.id.remarksAndObservation, "Gate plates replaced");
        giveLocation();
        takePhoto(form, R.id.image1);
        takePhoto(form, R.id.image3);

        JsonObject data = submit(form, "Work");
        assertSent(data, "work_id_Fk", "504", "zone_id_Fk", "1", "circle_id_Fk", "1", "division_id_Fk", "2",
                "work_type", "O&M", "physical_progress", "30", "financial_progress", "20",
                "remarks", "Gate plates replaced", "image_1_location", "31.5204,74.3587",
                "image_3_location", "31.5204,74.3587");
        // The chosen work goes only under the key work_id_Fk.
        assertFalse(data.has("work_id") || data.has("id"));
        assertTrue(data.get("image_1").getAsString().length() > 0);
        // Only image slots 1 and 3 were filled, so image_2 is expected to be absent rather than
        // empty.
        assertFalse(data.has("image_2"));
        assertTrue(data.get("image_3").getAsString().length() > 0);
    }

    @Test
    public void noWorkUnderTheFilterOrNoPictureIsRefusedAndNothingSent() {
        View form = openWorks();
        giveLocation();
        pick(form, R.id.divisionSpinner, "Balloki Division");
        // With only the division set, no work matches, so the filter message comes before the
        // picture check.
        refused(form, "No work found against your filter!!!");
        pick(form, R.id.typeOfWorkSpinner, "O&M");
        refused(form, "Please Take a Picture!!!");
    }

    /** Signs in as the Chief Engineer, taps the "Work" tile and waits for the works to sync. */
    private View openWorks() {
        View form = openTile(CHIEF_ENGINEER, "Work");
        // Blocks until the name-of-work spinner has entries, because picks made before the sync
        // lands would find nothing to choose.
        await(() -> ((Spinner) form.findViewById(R.id.nameOfWorkSpinner)).getCount() > 0);
        return form;
    }
}
