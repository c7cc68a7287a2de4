package com.seldelin.pitb.irrigationwatch.fragment.pager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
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

/** Steps through Home's "General Inspection" tile and the tabs of the pager it opens. */
public abstract class GeneralInspectionSteps extends AppTestCase {

    protected static final String SAVE = "mobile_api/save_officer_activity_data";

    /** DataPreference is a process-wide singleton: start each test with this app's empty store. */
    @Before
    public void emptyPreferences() {
        appPrefs.clearDataPref(app);
    }

    /** Signs in, taps Home's "General Inspection" tile and turns to the tab with this title. */
    protected View openTab(String imei, String title) {
        FrameActivity home = signIn(imei);
        GridView grid = home.findViewById(R.id.formsGrid);
        for (int i = 0; i < grid.getCount(); i++) {
            View tile = grid.getAdapter().getView(i, null, grid);
            if ("General Inspection".equals(((TextView) tile.findViewById(R.id.homeItemName)).getText().toString())) {
                grid.performItemClick(tile, i, i);
                FrameActivity screen = openNext(home);
                ViewPager pager = screen.findViewById(R.id.pager);
                for (int t = 0; t < pager.getAdapter().getCount(); t++) {
                    if (title.equals(String.valueOf(pager.getAdapter().getPageTitle(t)))) {
                        pager.setCurrentItem(t, false);
                        shadowOf(Looper.getMainLooper()).idle();
                        return ((Fragment) pager.getAdapter().instantiateItem(pager, t)).getView();
                    }
                }
                throw new AssertionError("no tab " + title);
            }
        }
        throw new AssertionError("no General Inspection tile");
    }

    protected FrameActivity screen(View form) {
        return (FrameActivity) form.getContext();
    }

    protected void type(View form, int id, String text) {
        ((TextView) form.findViewById(id)).setText(text);
    }

    /** Types into a field and moves on to the next one, as the forms compute on focus loss. */
    protected void typeAndLeave(View form, int id, String text, int nextId) {
        form.findViewById(id).requestFocus();
        type(form, id, text);
        form.findViewById(nextId).requestFocus();
    }

    protected void pick(View form, int spinnerId, String text) {
        select((Spinner) form.findViewById(spinnerId), text);
    }

    protected void check(View form, int... ids) {
        for (int id : ids) {
            form.findViewById(id).performClick();
        }
    }

    /** Taps the photo and answers the camera intent as a device does. */
    protected void takePhoto(View form) {
        form.findViewById(R.id.image).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(screen(form)).getNextStartedActivityForResult();
        assertTrue("no camera asked for", camera != null);
        shadowOf(screen(form)).receiveResult(camera.intent, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Submits and returns the form data the stand-in received; the screen closes. */
    protected JsonObject submit(View form, String activityName) {
        FrameActivity screen = screen(form);
        form.findViewById(R.id.submitActivity).performClick();
        await(() -> !received(SAVE).isEmpty());
        Map<String, String> sent = received(SAVE).get(0);
        assertEquals(activityName, sent.get("activity_name"));
        await(screen::isFinishing);
        assertEquals(activityName + " saved successfully", ShadowToast.getTextOfLatestToast());
        return JsonParser.parseString(sent.get("activity_data")).getAsJsonObject();
    }

    /** Submits expecting the form to refuse with this message and send nothing. */
    protected void refused(View form, String message) {
        form.findViewById(R.id.submitActivity).performClick();
        settle();
        assertEquals(message, ShadowToast.getTextOfLatestToast());
        assertTrue(received(SAVE).isEmpty());
    }

    protected void goOffline() {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /** Asserts key/value pairs of the sent form data. */
    protected void assertSent(JsonObject data, String... keysAndValues) {
        for (int i = 0; i < keysAndValues.length; i += 2) {
            assertTrue("missing " + keysAndValues[i], data.has(keysAndValues[i]));
            assertEquals(keysAndValues[i], keysAndValues[i + 1], data.get(keysAndValues[i]).getAsString());
        }
    }
}
