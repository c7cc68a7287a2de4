package com.seldelin.pitb.irrigationwatch.fragment.irrigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;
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

public class ClosureManagementFragmentTest extends AppTestCase {

    private static final String SAVE = "mobile_api/save_officer_activity_data";

    @Test
    public void sdoSubmitsOandMWorkWithMbPageAndCanal() {
        FrameActivity screen = openTile(signIn(SDO), "Closure Operations");
        View form = screen.getCurrentFragment().getView();
        assertEquals(View.VISIBLE, form.findViewById(R.id.ll_mb_number).getVisibility());
        select((Spinner) form.findViewById(R.id.subDivisionSpinner), "Raiwind Sub Division");
        select((Spinner) form.findViewById(R.id.typeOfWorkSpinner), "O&M");
        select((Spinner) form.findViewById(R.id.OandMSpinner), "Canal");
        assertEquals("Raiwind Minor", ((Spinner) form.findViewById(R.id.genericSpinner)).getSelectedItem());
        select((Spinner) form.findViewById(R.id.sideSpinner), "Right");
        type(form, R.id.mbNumber, "MB-2231");
        type(form, R.id.pageNumber, "47");
        type(form, R.id.nameOfWork, "Desilting of Raiwind Minor tail");
        select((Spinner) form.findViewById(R.id.physicalSpinner), "50%");
        select((Spinner) form.findViewById(R.id.workStatusSpinner), "In Progress");
        giveLocation();
        takePhoto(screen, form.findViewById(R.id.image));
        form.findViewById(R.id.submitActivity).performClick();
        await(() -> !received(SAVE).isEmpty());

        assertEquals("Closure Operation", received(SAVE).get(0).get("activity_name"));
        JsonObject data = JsonParser.parseString(received(SAVE).get(0).get("activity_data")).getAsJsonObject();
        assertEquals("1", data.get("zone_id_Fk").getAsString());
        assertEquals("1", data.get("circle_id_Fk").getAsString());
        assertEquals("1", data.get("division_id_Fk").getAsString());
        assertEquals("2", data.get("sub_division_id_Fk").getAsString());
        assertEquals("MB-2231", data.get("mb_number").getAsString());
        assertEquals("47", data.get("page_number").getAsString());
        assertEquals("O&M", data.get("work_type").getAsString());
        assertEquals("Canal", data.get("om_value").getAsString());
        assertEquals("Right", data.get("side").getAsString());
        assertEquals("Raiwind Minor", data.get("hierarchy_name").getAsString());
        assertEquals("13", data.get("hierarchy_id_Fk").getAsString());
        assertEquals("Desilting of Raiwind Minor tail", data.get("work_name").getAsString());
        assertEquals("50%", data.get("physical_progress").getAsString());
        assertEquals("In Progress", data.get("work_status").getAsString());
        assertEquals("31.5204,74.3587", data.get("image_location").getAsString());
        await(screen::isFinishing);
    }

    @Test
    public void sdoMissingEntriesShowTheirMessageAndSendNothing() {
        FrameActivity screen = openTile(signIn(SDO), "Closure Operations");
        View form = screen.getCurrentFragment().getView();
        View submit = form.findViewById(R.id.submitActivity);
        submit.performClick();
        assertEquals("Location fetching is in progress. Please wait...", ShadowToast.getTextOfLatestToast());
        giveLocation();
        submit.performClick();
        assertEquals("Please enter and MB number", ShadowToast.getTextOfLatestToast());
        type(form, R.id.mbNumber, "MB-2231");
        submit.performClick();
        assertEquals("Please enter a page number", ShadowToast.getTextOfLatestToast());
        type(form, R.id.pageNumber, "47");
        submit.performClick();
        assertEquals("Please enter a work name", ShadowToast.getTextOfLatestToast());
        type(form, R.id.nameOfWork, "Desilting of Raiwind Minor tail");
        submit.performClick();
        assertEquals("Please Take a Picture!!!", ShadowToast.getTextOfLatestToast());
        settle();
        assertTrue(received(SAVE).isEmpty());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void offlineSubmitQueuesTheActivityAsUnsent() {
        FrameActivity screen = openTile(signIn(XEN), "Closure Operations");
        View form = screen.getCurrentFragment().getView();
        type(form, R.id.nameOfWork, "Lining of Lahore Branch Canal");
        giveLocation();
        takePhoto(screen, form.findViewById(R.id.image));
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        form.findViewById(R.id.submitActivity).performClick();
        settle();

        assertTrue(received(SAVE).isEmpty());
        assertEquals("Activity Saved", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
        String unsent = appPrefs.getString("unsent_activities");
        JsonObject queued = JsonParser.parseString(unsent).getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("Closure Operation", queued.get("activity_name").getAsString());
        assertEquals("31.5204,74.3587", queued.get("activity_location").getAsString());
        assertTrue(queued.get("activity_data").getAsString().contains("\"work_name\":\"Lining of Lahore Branch Canal\""));
    }

    private void type(View form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    private FrameActivity openTile(FrameActivity home, String tile) {
        GridView grid = home.findViewById(R.id.formsGrid);
        for (int i = 0; i < grid.getCount(); i++) {
            View item = grid.getAdapter().getView(i, null, grid);
            if (tile.equals(((TextView) item.findViewById(R.id.homeItemName)).getText().toString())) {
                grid.performItemClick(item, i, i);
                return openNext(home);
            }
        }
        throw new AssertionError("no tile " + tile);
    }

    private void takePhoto(FrameActivity screen, View image) {
        image.performClick();
        Intent camera = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
    }
}
