/*
 * Tests the start button on the welcome screen reached by launching as XEN. With GPS on, it syncs
 * officer data, stores the base data, schedules alarms, starts LocationFetcherService and then
 * leaves for the home fragment. With GPS off, it only shows the location prompt and fetches
 * nothing.
 */
package com.seldelin.pitb.irrigationwatch.fragment.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;

import com.seldelin.pitb.irrigationwatch.AppTestCase;
import com.seldelin.pitb.irrigationwatch.R;
import com.seldelin.pitb.irrigationwatch.activities.FrameActivity;
import com.seldelin.pitb.irrigationwatch.app.AppPreference;
import com.seldelin.pitb.irrigationwatch.communication.network.reponse.BaseDataResponse;
import com.seldelin.pitb.irrigationwatch.constants.Constants;
import com.seldelin.pitb.irrigationwatch.fragment.HomeFragment;
import com.seldelin.pitb.irrigationwatch.location.LocationFetcherService;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class WelcomeFragmentTest extends AppTestCase {

    @Test
    public void startStoresBaseDataArmsTrackingAndOpensHome() {
        FrameActivity welcome = openNext(launch(XEN));
        welcome.findViewById(R.id.startActivities).performClick();
        // Starting is asynchronous, so the test waits until the screen starts its next activity
        // and then checks everything that had to happen before it.
        await(() -> shadowOf(welcome).peekNextStartedActivity() != null);

        assertEquals("706", received("mobile_api/sync_officer_data").get(0).get("user_id"));
        // Both the raw base_data string and the zones parsed from it must be non-empty.
        assertFalse(appPrefs.getString("base_data").isEmpty());
        assertFalse(new BaseDataResponse().getZonesList(app).isEmpty());
        // The stored alarm_time is today's date as Constants.getDate formats it.
        assertEquals(Constants.getDate(), AppPreference.getInstance().getString("alarm_time", ""));
        // Exactly two alarms are scheduled.
        assertEquals(2, shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().size());
        assertEquals(LocationFetcherService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertTrue(welcome.isFinishing());
        // Opening the started activity shows the home fragment.
        assertTrue(openNext(welcome).getCurrentFragment() instanceof HomeFragment);
    }

    @Test
    public void startWithGpsOffAsksForLocationAndFetchesNothing() {
        FrameActivity welcome = openNext(launch(XEN));
        setGps(false);
        welcome.findViewById(R.id.startActivities).performClick();
        settle();

        assertEquals(app.getString(R.string.enable_location_error), ShadowToast.getTextOfLatestToast());
        assertTrue(received("mobile_api/sync_officer_data").isEmpty());
        // No activity is started, so the flow stops at the toast.
        assertNull(shadowOf(welcome).getNextStartedActivity());
    }
}
