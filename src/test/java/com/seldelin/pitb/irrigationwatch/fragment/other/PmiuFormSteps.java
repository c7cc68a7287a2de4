package com.seldelin.pitb.irrigationwatch.fragment.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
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

import java.util.Arrays;
import java.util.Map;

/** Steps through a PMIU Home tile to its form: fill, photo, submit. */
public abstract class PmiuFormSteps extends AppTestCase {

    protected static final String SAVE = "mobile_api/save_officer_activity_data";

    protected FrameActivity screen;

    /** DataPreference is a process-wide singleton: start each test with this app's empty store. */
    @Before
    public void emptyPreferences() {
        appPrefs.clearDataPref(app);
    }

    /** Signs in and taps the Home tile with this text; returns the form's view. */
    protected View openTile(String imei, String tile) {
        FrameActivity home = signIn(imei);
        GridView grid = home.findViewById(R.id.formsGrid);
        int position = Arrays.asList(app.getResources().getStringArray(R.array.pmiu_home_items)).indexOf(tile);
        grid.performItemClick(null, position, position);
        screen = openNext(home);
        return screen.getCurrentFragment().getView();
    }

    protected void type(View form, int id, String text) {
        ((TextView) form.findViewById(id)).setText(text);
    }

    protected void pick(View form, int spinnerId, String text) {
        select((Spinner) form.findViewById(spinnerId), text);
    }

    protected void tap(View form, int... ids) {
        for (int id : ids) {
            form.findViewById(id).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the photo and answers the camera intent as a device does. */
    protected void takePhoto(View form) {
        form.findViewById(R.id.image).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(screen).getNextStartedActivityForResult();
        assertTrue("no camera asked for", camera != null);
        shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Submits, checks the stand-in got the activity under this name, and returns its data. */
    protected JsonObject submit(View form, String activityName) {
        form.findViewById(R.id.submitActivity).performClick();
        await(() -> !received(SAVE).isEmpty());
        Map<String, String> sent = received(SAVE).get(0);
        assertEquals(activityName, sent.get("activity_name"));
        assertEquals("31.5204,74.3587", sent.get("activity_location"));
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
        assertTrue(!screen.isFinishing());
    }

    /** Asserts key/value pairs of the sent form data. */
    protected void assertSent(JsonObject data, String... keysAndValues) {
        for (int i = 0; i < keysAndValues.length; i += 2) {
            assertTrue("missing " + keysAndValues[i], data.has(keysAndValues[i]));
            assertEquals(keysAndValues[i], keysAndValues[i + 1], data.get(keysAndValues[i]).getAsString());
        }
    }
}
