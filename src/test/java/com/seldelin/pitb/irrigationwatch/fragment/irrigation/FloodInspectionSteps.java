package com.seldelin.pitb.irrigationwatch.fragment.irrigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.seldelin.pitb.irrigationwatch.AppTestCase;
import com.seldelin.pitb.irrigationwatch.R;
import com.seldelin.pitb.irrigationwatch.activities.FrameActivity;

import org.junit.Before;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Steps through Home's "Flood Inspection" tile and its tabs. */
public abstract class FloodInspectionSteps extends AppTestCase {

    protected static final String SAVE = "mobile_api/save_officer_activity_data";

    /** DataPreference is a process-wide singleton: start each test with this app's empty store. */
    @Before
    public void freshPreferences() {
        appPrefs.clearDataPref(app);
    }

    /** Signs in and taps Home's "Flood Inspection" tile; returns the pager screen it opens. */
    protected FrameActivity openFloodInspection(String imei) {
        FrameActivity home = signIn(imei);
        GridView grid = home.findViewById(R.id.formsGrid);
        for (int i = 0; i < grid.getCount(); i++) {
            View tile = grid.getAdapter().getView(i, null, grid);
            if ("Flood Inspection".equals(((TextView) tile.findViewById(R.id.homeItemName)).getText().toString())) {
                grid.performItemClick(tile, i, i);
                return openNext(home);
            }
        }
        throw new AssertionError("no Flood Inspection tile");
    }

    /** Turns the pager to the tab with this title; returns the view of that tab's form. */
    protected View tab(FrameActivity screen, String title) {
        ViewPager pager = screen.findViewById(R.id.pager);
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            if (title.equals(String.valueOf(pager.getAdapter().getPageTitle(i)))) {
                pager.setCurrentItem(i, false);
                shadowOf(Looper.getMainLooper()).idle();
                return ((Fragment) pager.getAdapter().instantiateItem(pager, i)).getView();
            }
        }
        throw new AssertionError("no tab " + title);
    }

    protected void type(View form, int id, String text) {
        ((TextView) form.findViewById(id)).setText(text);
    }

    protected void pick(View form, int spinnerId, String text) {
        select((Spinner) form.findViewById(spinnerId), text);
    }

    /** Taps the photo and answers the camera intent as a device does. */
    protected void takePhoto(FrameActivity screen, View form) {
        form.findViewById(R.id.image).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(screen).getNextStartedActivityForResult();
        assertTrue("no camera asked for", camera != null);
        shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Submits and returns the form data the stand-in received; the screen closes. */
    protected JsonObject submit(FrameActivity screen, View form, String activityName) {
        form.findViewById(R.id.submitActivity).performClick();
        await(() -> !received(SAVE).isEmpty());
        Map<String, String> sent = received(SAVE).get(0);
        assertEquals(activityName, sent.get("activity_name"));
        await(screen::isFinishing);
        assertEquals(activityName + " saved successfully", ShadowToast.getTextOfLatestToast());
        return JsonParser.parseString(sent.get("activity_data")).getAsJsonObject();
    }

    /** Submits expecting the form to refuse with this message. */
    protected void refused(View form, String message) {
        form.findViewById(R.id.submitActivity).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(message, ShadowToast.getTextOfLatestToast());
    }

    /** Asserts key/value pairs of the sent form data. */
    protected void assertSent(JsonObject data, String... keysAndValues) {
        for (int i = 0; i < keysAndValues.length; i += 2) {
            assertTrue("missing " + keysAndValues[i], data.has(keysAndValues[i]));
            assertEquals(keysAndValues[i], keysAndValues[i + 1], data.get(keysAndValues[i]).getAsString());
        }
    }
}
