package com.seldelin.pitb.irrigationwatch.fragment.irrigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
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

public class IrrigationCutAndBreachFragmentTest extends AppTestCase {

    private static final String SAVE = "mobile_api/save_officer_activity_data";

    @Test
    public void breachOnAChosenChannelIsSent() {
        FrameActivity form = openCutAndBreach();
        View v = form.getCurrentFragment().getView();
        select((Spinner) v.findViewById(R.id.divisionSpinner), "Balloki Division");
        // A sub-division with no channels, then back: the channels follow the chosen sub-division.
        select((Spinner) v.findViewById(R.id.subDivisionSpinner), "Phoolnagar Sub Division");
        assertEquals(View.GONE, v.findViewById(R.id.channelLayout).getVisibility());
        select((Spinner) v.findViewById(R.id.subDivisionSpinner), "Balloki Sub Division");
        select((Spinner) v.findViewById(R.id.channelSpinner), "Lower Bari Doab Canal");
        fill(v, "1000");
        select((Spinner) v.findViewById(R.id.sideSpinner), "Right");
        select((Spinner) v.findViewById(R.id.statusSpinner), "Breach");
        v.findViewById(R.id.yes).performClick();
        ((TextView) v.findViewById(R.id.remarks)).setText("Bank eroded at the bend");
        giveLocation();
        takePhoto(form, v.findViewById(R.id.image));

        v.findViewById(R.id.submitActivity).performClick();
        await(() -> !received(SAVE).isEmpty());
        await(form::isFinishing);

        Map<String, String> sent = received(SAVE).get(0);
        assertEquals("Cut and Breach", sent.get("activity_name"));
        JsonObject data = JsonParser.parseString(sent.get("activity_data")).getAsJsonObject();
        assertEquals("1", data.get("zone_id_Fk").getAsString());
        assertEquals("1", data.get("circle_id_Fk").getAsString());
        assertEquals("2", data.get("division_id_Fk").getAsString());
        assertEquals("3", data.get("sub_division_id_Fk").getAsString());
        assertEquals("14", data.get("hierarchy_id_Fk").getAsString());
        assertEquals("12+005", data.get("rd_value").getAsString());
        assertEquals("350", data.get("head_discharge_value").getAsString());
        assertEquals("1000", data.get("breach_length_value").getAsString());
        assertEquals("Right", data.get("side").getAsString());
        assertEquals("Breach", data.get("status").getAsString());
        assertEquals("Open", data.get("breach_status").getAsString());
        assertEquals("yes", data.get("field_staff_available").getAsString());
        assertEquals("Bank eroded at the bend", data.get("remarks").getAsString());
        assertEquals("31.5204,74.3587", data.get("image_location").getAsString());
        assertTrue(data.get("image").getAsString().length() > 0);
    }

    @Test
    public void wideBreachOrNoPhotoIsRefusedAndNothingSent() {
        FrameActivity form = openCutAndBreach();
        View v = form.getCurrentFragment().getView();
        fill(v, "1001");
        giveLocation();

        v.findViewById(R.id.submitActivity).performClick();
        assertEquals("Max width of breach is less than 1000", ShadowToast.getTextOfLatestToast());

        ((TextView) v.findViewById(R.id.lengthOfBreachValue)).setText("40");
        v.findViewById(R.id.submitActivity).performClick();
        assertEquals("Please Take a Picture!!!", ShadowToast.getTextOfLatestToast());

        settle();
        assertTrue(received(SAVE).isEmpty());
        assertTrue(!form.isFinishing());
    }

    @Test
    public void offlineSubmitIsQueuedAsUnsent() {
        FrameActivity form = openCutAndBreach();
        View v = form.getCurrentFragment().getView();
        fill(v, "40");
        giveLocation();
        takePhoto(form, v.findViewById(R.id.image));
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        v.findViewById(R.id.submitActivity).performClick();
        settle();

        assertTrue(form.isFinishing());
        assertTrue(received(SAVE).isEmpty());
        String unsent = appPrefs.getString("unsent_activities");
        assertEquals("Cut and Breach", JsonParser.parseString(unsent).getAsJsonArray().get(0).getAsJsonObject().get("activity_name").getAsString());
        assertTrue(unsent.contains("hierarchy_id_Fk"));
    }

    /** Signs in as the Chief Engineer and taps the "Cut and Breach" tile on Home. */
    private FrameActivity openCutAndBreach() {
        FrameActivity home = signIn(CHIEF_ENGINEER);
        GridView grid = home.findViewById(R.id.formsGrid);
        int tile = Arrays.asList(app.getResources().getStringArray(R.array.all_home_items)).indexOf("Cut and Breach");
        grid.performItemClick(null, tile, tile);
        return openNext(home);
    }

    private void fill(View v, String breachWidth) {
        ((TextView) v.findViewById(R.id.rdValue1)).setText("12");
        ((TextView) v.findViewById(R.id.rdValue2)).setText("5");
        ((TextView) v.findViewById(R.id.dischargeValue)).setText("350");
        ((TextView) v.findViewById(R.id.lengthOfBreachValue)).setText(breachWidth);
    }

    /** Taps the picture and answers the picker as the camera does. */
    private void takePhoto(Activity form, View image) {
        image.performClick();
        Intent picker = shadowOf(form).getNextStartedActivityForResult().intent;
        shadowOf(form).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)));
    }
}
