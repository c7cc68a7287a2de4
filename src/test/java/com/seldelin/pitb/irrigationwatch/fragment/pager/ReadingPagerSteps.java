package com.seldelin.pitb.irrigationwatch.fragment.pager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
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

import org.junit.Before;
import org.robolectric.shadows.ShadowToast;

/**
 * Steps shared by the forms of DailyDataPager and MeterAndFeulReadingPager: the Home tile, a tab,
 * photo, submit.
 */
public abstract class ReadingPagerSteps extends AppTestCase {

    protected static final String SAVE = "mobile_api/save_officer_activity_data";

    protected FrameActivity screen;

    /** DataPreference is a process-wide singleton: start each test with this app's empty store. */
    @Before
    public void emptyPreferences() {
        appPrefs.clearDataPref(app);
    }

    /** Signs in, taps the Home tile and returns the view of the pager's tab at position. */
    protected View openTab(String imei, String tile, int position, String title) {
        FrameActivity home = signIn(imei);
        GridView grid = home.findViewById(R.id.formsGrid);
        for (int i = 0; i < grid.getCount(); i++) {
            View item = grid.getAdapter().getView(i, null, grid);
            if (tile.equals(((TextView) item.findViewById(R.id.homeItemName)).getText().toString())) {
                grid.performItemClick(item, i, i);
            }
        }
        screen = openNext(home);
        ViewPager pager = screen.findViewById(R.id.pager);
        assertEquals(title, pager.getAdapter().getPageTitle(position));
        pager.setCurrentItem(position);
        settle();
        return ((Fragment) pager.getAdapter().instantiateItem(pager, position)).getView();
    }

    protected int tabCount() {
        return ((ViewPager) screen.findViewById(R.id.pager)).getAdapter().getCount();
    }

    protected void type(View form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    protected void pick(View form, int spinnerId, String text) {
        select((Spinner) form.findViewById(spinnerId), text);
    }

    /** Taps the photo and answers the camera intent as a device does. */
    protected void takePhoto(View form, int imageId) {
        form.findViewById(imageId).performClick();
        Intent camera = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
    }

    /** Submits, waits until the form closes and returns the activity_data the stand-in received. */
    protected JsonObject submit(View form, String activityName) {
        form.findViewById(R.id.submitActivity).performClick();
        await(() -> !received(SAVE).isEmpty() && screen.isFinishing());
        assertEquals(activityName, received(SAVE).get(0).get("activity_name"));
        return JsonParser.parseString(received(SAVE).get(0).get("activity_data")).getAsJsonObject();
    }

    /** Submit is refused with this message and nothing is sent. */
    protected void refused(View form, String message) {
        form.findViewById(R.id.submitActivity).performClick();
        settle();
        assertEquals(message, ShadowToast.getTextOfLatestToast());
        assertTrue(received(SAVE).isEmpty());
    }

    protected void assertSent(JsonObject data, String... keysAndValues) {
        for (int i = 0; i < keysAndValues.length; i += 2) {
            assertTrue("no " + keysAndValues[i], data.has(keysAndValues[i]));
            assertEquals(keysAndValues[i], keysAndValues[i + 1], data.get(keysAndValues[i]).getAsString());
        }
    }
}
