package com.seldelin.pitb.irrigationwatch.fragment.pmiu;

import static org.junit.Assert.assertEquals;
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

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Map;

public class CutAndBreachFragmentTest extends AppTestCase {

    private static final String SAVE = "mobile_api/save_officer_activity_data";

    @Test
    public void breachOnAChosenChannelIsSent() {
        FrameActivity form = openCutAndBreach();
        View v = form.getCurrentFragment().getView();
        select((Spinner) v.findViewById(R.id.divisionSpinner), "Balloki Division");
        // A sub-division with no channels hides the channel row; the next one shows it again.
        select((Spinner) v.findViewById(R.id.subDivisionSpinner), "Phoolnagar Sub Division");
        assertEquals(View.GONE, v.findViewById(R.id.channelLayout).getVisibility());
        select((Spinner) v.findViewById(R.id.subDivisionSpinner), "Balloki Sub Division");
        assertEquals(View.VISIBLE, v.findViewById(R.id.channelLayout).getVisibility());
        select((Spinner) v.findViewById(R.id.channelSpinner), "Lower Bari Doab Canal");
        ((TextView) v.findViewById(R.id.channelRDValue)).setText("45+200");
        ((TextView) v.findViewById(R.id.dischargeValue)).setText("80");
        ((TextView) v.findViewById(R.id.lengthOfBreachValue)).setText("25");
        select((Spinner) v.findViewById(R.id.breachStatusSpinner), "Closed");
        select((Spinner) v.findViewById(R.id.sideSpinner), "Left");
        v.findViewById(R.id.no).performClick();
        ((TextView) v.findViewById(R.id.remarks)).setText("Closed by the night gang");
        giveLocation();
        takePhoto(form, v.findViewById(R.id.image));

        v.findViewById(R.id.submitActivity).performClick();
        await(() -> !received(SAVE).isEmpty());
        await(form::isFinishing);

        Map<String, String> sent = received(SAVE).get(0);
        assertEquals("Cut and Breach", sent.get("activity_name"));
        assertEquals("801", sent.get("user_id"));
        JsonObject data = JsonParser.parseString(sent.get("activity_data")).getAsJsonObject();
        assertEquals("1", data.get("zone_id_Fk").getAsString());
        assertEquals("1", data.get("circle_id_Fk").getAsString());
        assertEquals("2", data.get("division_id_Fk").getAsString());
        assertEquals("3", data.get("sub_division_id_Fk").getAsString());
        assertEquals("14", data.get("hierarchy_id_Fk").getAsString());
        assertEquals("45+200", data.get("rd_value").getAsString());
        assertEquals("80", data.get("head_discharge_value").getAsString());
        assertEquals("25", data.get("breach_length_value").getAsString());
        assertEquals("Closed", data.get("breach_status").getAsString());
        assertEquals("Left", data.get("side").getAsString());
        assertEquals("no", data.get("field_staff_available").getAsString());
        assertEquals("Closed by the night gang", data.get("remarks").getAsString());
        assertEquals("31.5204,74.3587", data.get("image_location").getAsString());
        assertTrue(data.get("image").getAsString().length() > 0);
    }

    @Test
    public void noChannelOrNoStaffChoiceIsRefusedAndNothingSent() {
        FrameActivity form = openCutAndBreach();
        View v = form.getCurrentFragment().getView();
        select((Spinner) v.findViewById(R.id.divisionSpinner), "Balloki Division");
        select((Spinner) v.findViewById(R.id.subDivisionSpinner), "Phoolnagar Sub Division");
        ((TextView) v.findViewById(R.id.channelRDValue)).setText("45+200");
        ((TextView) v.findViewById(R.id.dischargeValue)).setText("80");
        ((TextView) v.findViewById(R.id.lengthOfBreachValue)).setText("25");
        giveLocation();
        takePhoto(form, v.findViewById(R.id.image));

        v.findViewById(R.id.submitActivity).performClick();
        assertEquals("No channel found against your filter, please choose a channel first!!!", ShadowToast.getTextOfLatestToast());

        select((Spinner) v.findViewById(R.id.subDivisionSpinner), "Balloki Sub Division");
        v.findViewById(R.id.submitActivity).performClick();
        assertEquals("Please select staff available or not", ShadowToast.getTextOfLatestToast());

        settle();
        assertTrue(received(SAVE).isEmpty());
        assertTrue(!form.isFinishing());
    }

    /** Signs in as the PMIU ADM and taps the "Cut and Breach" tile on Home. */
    private FrameActivity openCutAndBreach() {
        FrameActivity home = signIn(PMIU_ADM);
        GridView grid = home.findViewById(R.id.formsGrid);
        int tile = Arrays.asList(app.getResources().getStringArray(R.array.pmiu_home_items)).indexOf("Cut and Breach");
        grid.performItemClick(null, tile, tile);
        return openNext(home);
    }

    /** Taps the picture and answers the picker as the camera does. */
    private void takePhoto(Activity form, View image) {
        image.performClick();
        Intent picker = shadowOf(form).getNextStartedActivityForResult().intent;
        shadowOf(form).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)));
    }
}
