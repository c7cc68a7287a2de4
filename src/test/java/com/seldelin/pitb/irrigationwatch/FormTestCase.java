package com.seldelin.pitb.irrigationwatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.seldelin.pitb.irrigationwatch.activities.FrameActivity;

import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.Map;

/** Steps of the form tests: a Home tile, a pager tab, filling, the camera, Submit. */
public abstract class FormTestCase extends AppTestCase {

    protected static final String SAVE = "mobile_api/save_officer_activity_data";

    protected FrameActivity home;
    protected FrameActivity screen;

    /** Signs in and taps the Home tile with this text; returns the view of the screen it opens. */
    protected View openTile(String imei, String tile) {
        home = signIn(imei);
        return tapTile(tile);
    }

    /** Taps Home's tile with this text; returns the view of the screen it opens. */
    protected View tapTile(String tile) {
        GridView grid = home.findViewById(R.id.formsGrid);
        for (int i = 0; i < grid.getCount(); i++) {
            View item = grid.getAdapter().getView(i, null, grid);
            if (tile.equals(((TextView) item.findViewById(R.id.homeItemName)).getText().toString())) {
                grid.performItemClick(item, i, i);
                screen = openNext(home);
                return screen.getCurrentFragment().getView();
            }
        }
        throw new AssertionError("no tile " + tile);
    }

    /** Opens the tile's pager and turns it to the tab with this title; returns the tab's view. */
    protected View openTab(String imei, String tile, String title) {
        openTile(imei, tile);
        return turnTo(title);
    }

    /** Turns the open pager to the tab with this title; returns the tab's view. */
    protected View turnTo(String title) {
        ViewPager pager = screen.findViewById(R.id.pager);
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            if (title.equals(String.valueOf(pager.getAdapter().getPageTitle(i)))) {
                pager.setCurrentItem(i, false);
                settle();
                return ((Fragment) pager.getAdapter().instantiateItem(pager, i)).getView();
            }
        }
        throw new AssertionError("no tab " + title);
    }

    protected int tabCount() {
        return ((ViewPager) screen.findViewById(R.id.pager)).getAdapter().getCount();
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

    protected void tap(View form, int... ids) {
        for (int id : ids) {
            form.findViewById(id).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a date field, sets the picker to this day and presses its OK. */
    protected void pickDate(View form, int fieldId, Calendar day) {
        form.findViewById(fieldId).performClick();
        settle();
        DialogFragment picker = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("date_picker");
        assertTrue("no date picker", picker != null && picker.isAdded());
        find(picker.getView(), DatePicker.class, null)
                .updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        find(picker.getView(), Button.class, app.getString(android.R.string.ok)).performClick();
        settle();
    }

    private static <T extends View> T find(View view, Class<T> type, String text) {
        if (type.isInstance(view) && (text == null || text.equals(((TextView) view).getText().toString()))) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the image view and answers the camera intent as a device does. */
    protected void takePhoto(View form, int imageId) {
        form.findViewById(imageId).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(screen).getNextStartedActivityForResult();
        assertTrue("no camera asked for", camera != null);
        shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Submits; checks the name and place the stand-in got and that the screen closes; returns the activity_data. */
    protected JsonObject submit(View form, String activityName) {
        int before = received(SAVE).size();
        form.findViewById(R.id.submitActivity).performClick();
        await(() -> received(SAVE).size() > before);
        Map<String, String> sent = received(SAVE).get(before);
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

    /** Submits offline: the screen closes, nothing is sent, the activity alone is queued as unsent; returns its data. */
    protected JsonObject submitOffline(View form, String activityName) {
        goOffline();
        form.findViewById(R.id.submitActivity).performClick();
        settle();
        assertTrue(screen.isFinishing());
        assertTrue(received(SAVE).isEmpty());
        JsonArray unsent = JsonParser.parseString(appPrefs.getString("unsent_activities")).getAsJsonArray();
        assertEquals(1, unsent.size());
        JsonObject queued = unsent.get(0).getAsJsonObject();
        assertEquals(activityName, queued.get("activity_name").getAsString());
        assertEquals("31.5204,74.3587", queued.get("activity_location").getAsString());
        return JsonParser.parseString(queued.get("activity_data").getAsString()).getAsJsonObject();
    }

    /** Asserts key/value pairs of the sent form data. */
    protected void assertSent(JsonObject data, String... keysAndValues) {
        for (int i = 0; i < keysAndValues.length; i += 2) {
            assertTrue("missing " + keysAndValues[i], data.has(keysAndValues[i]));
            assertEquals(keysAndValues[i], keysAndValues[i + 1], data.get(keysAndValues[i]).getAsString());
        }
    }
}
