package com.seldelin.pitb.irrigationwatch.fragment.pager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.seldelin.pitb.irrigationwatch.AppTestCase;
import com.seldelin.pitb.irrigationwatch.R;
import com.seldelin.pitb.irrigationwatch.activities.FrameActivity;
import com.seldelin.pitb.irrigationwatch.managers.DataPreference;

import org.junit.Before;

import java.lang.reflect.Field;

/** Steps shared by the water theft forms: the Home tile, a tab of WaterTheftPager, photo, submit. */
public abstract class WaterTheftTestCase extends AppTestCase {

    protected static final String SAVE = "mobile_api/save_officer_activity_data";

    protected FrameActivity screen;

    /**
     * DataPreference keeps its first instance, and with it the preferences of an earlier test's
     * application (its user and base data), for the whole test run: start from this test's own.
     */
    @Before
    public void forgetEarlierTestsPreferences() throws Exception {
        Field instance = DataPreference.class.getDeclaredField("dataPref");
        instance.setAccessible(true);
        instance.set(null, null);
        appPrefs = DataPreference.getInstance(app);
    }

    /** Signs in, taps the "Water Theft" tile and returns the view of the tab at position. */
    protected View openTab(String imei, int position, String title) {
        FrameActivity home = signIn(imei);
        GridView grid = home.findViewById(R.id.formsGrid);
        for (int i = 0; i < grid.getCount(); i++) {
            View item = grid.getAdapter().getView(i, null, grid);
            if ("Water Theft".equals(((TextView) item.findViewById(R.id.homeItemName)).getText().toString())) {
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

    protected void type(View form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    /** Taps the photo and answers the camera intent as a device does. */
    protected void takePhoto(View form) {
        form.findViewById(R.id.image).performClick();
        Intent camera = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
    }

    /** Submits and returns the activity_data the stand-in received under the activity name. */
    protected JsonObject submit(View form, String activityName) {
        form.findViewById(R.id.submitActivity).performClick();
        await(() -> !received(SAVE).isEmpty());
        assertEquals(activityName, received(SAVE).get(0).get("activity_name"));
        return JsonParser.parseString(received(SAVE).get(0).get("activity_data")).getAsJsonObject();
    }
}
