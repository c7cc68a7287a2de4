package com.seldelin.pitb.irrigationwatch.fragment.irrigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.seldelin.pitb.irrigationwatch.AppTestCase;
import com.seldelin.pitb.irrigationwatch.R;
import com.seldelin.pitb.irrigationwatch.activities.FrameActivity;
import com.seldelin.pitb.irrigationwatch.communication.network.reponse.WorkData;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Map;

public class FragmentWorksTest extends AppTestCase {

    private static final String SAVE = "mobile_api/save_officer_activity_data";
    private static final String WORKS = "mobile_api/sync_works_data";

    @Test
    public void progressOfAChosenWorkIsSentWithPictures() {
        FrameActivity form = openWorks();
        View v = form.getCurrentFragment().getView();
        assertEquals("701", received(WORKS).get(0).get("user_id"));
        assertEquals("1", received(WORKS).get(0).get("zone_id_Fk"));
        assertEquals(5, WorkData.count(WorkData.class));

        select((Spinner) v.findViewById(R.id.divisionSpinner), "Balloki Division");
        select((Spinner) v.findViewById(R.id.typeOfWorkSpinner), "O&M");
        assertEquals("Repair of Balloki Barrage gate No. 7", ((Spinner) v.findViewById(R.id.nameOfWorkSpinner)).getSelectedItem());
        assertEquals("2018-19", ((TextView) v.findViewById(R.id.et_year)).getText().toString());
        select((Spinner) v.findViewById(R.id.phyisicalprogressSpinner), "30%");
        select((Spinner) v.findViewById(R.id.financialprogressSpinner), "20%");
        ((TextView) v.findViewById(R.id.remarksAndObservation)).setText("Gate plates replaced");
        giveLocation();
        takePhoto(form, v.findViewById(R.id.image1));
        takePhoto(form, v.findViewById(R.id.image3));

        v.findViewById(R.id.submitActivity).performClick();
        await(() -> !received(SAVE).isEmpty());
        await(form::isFinishing);

        Map<String, String> sent = received(SAVE).get(0);
        assertEquals("Work", sent.get("activity_name"));
        JsonObject data = JsonParser.parseString(sent.get("activity_data")).getAsJsonObject();
        assertEquals("504", data.get("work_id_Fk").getAsString());
        assertFalse(data.has("work_id") || data.has("id"));
        assertEquals("1", data.get("zone_id_Fk").getAsString());
        assertEquals("1", data.get("circle_id_Fk").getAsString());
        assertEquals("2", data.get("division_id_Fk").getAsString());
        assertEquals("O&M", data.get("work_type").getAsString());
        assertEquals("30", data.get("physical_progress").getAsString());
        assertEquals("20", data.get("financial_progress").getAsString());
        assertEquals("Gate plates replaced", data.get("remarks").getAsString());
        assertTrue(data.get("image_1").getAsString().length() > 0);
        assertEquals("31.5204,74.3587", data.get("image_1_location").getAsString());
        assertFalse(data.has("image_2"));
        assertTrue(data.get("image_3").getAsString().length() > 0);
        assertEquals("31.5204,74.3587", data.get("image_3_location").getAsString());
    }

    @Test
    public void noWorkUnderTheFilterOrNoPictureIsRefusedAndNothingSent() {
        FrameActivity form = openWorks();
        View v = form.getCurrentFragment().getView();
        giveLocation();

        select((Spinner) v.findViewById(R.id.divisionSpinner), "Balloki Division");
        v.findViewById(R.id.submitActivity).performClick();
        assertEquals("No work found against your filter!!!", ShadowToast.getTextOfLatestToast());

        select((Spinner) v.findViewById(R.id.typeOfWorkSpinner), "O&M");
        v.findViewById(R.id.submitActivity).performClick();
        assertEquals("Please Take a Picture!!!", ShadowToast.getTextOfLatestToast());

        settle();
        assertTrue(received(SAVE).isEmpty());
        assertFalse(form.isFinishing());
    }

    /** Signs in as the Chief Engineer, taps the "Work" tile and waits for the works to sync. */
    private FrameActivity openWorks() {
        FrameActivity home = signIn(CHIEF_ENGINEER);
        GridView grid = home.findViewById(R.id.formsGrid);
        int tile = Arrays.asList(app.getResources().getStringArray(R.array.all_home_items)).indexOf("Work");
        grid.performItemClick(null, tile, tile);
        FrameActivity form = openNext(home);
        await(() -> ((Spinner) form.findViewById(R.id.nameOfWorkSpinner)).getCount() > 0);
        return form;
    }

    /** Taps the picture and answers the picker as the camera does. */
    private void takePhoto(Activity form, View image) {
        image.performClick();
        Intent picker = shadowOf(form).getNextStartedActivityForResult().intent;
        shadowOf(form).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)));
    }
}
