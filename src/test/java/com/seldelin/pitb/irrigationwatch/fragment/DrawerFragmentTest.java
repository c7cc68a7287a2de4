/*
 * Checks the navigation drawer rows of a signed-in XEN home screen: the unsent list with its badge
 * count, the performance screen, about, and the refresh row. Each tap goes through tapRow, which
 * clicks a ListView position and then idles the main looper. That way the fragment change or toast
 * posted by the click has happened before anything is asserted. Row positions are fixed by these
 * tests: 0 is refresh, 1 is unsent, 2 is performance and 3 is about. Between taps, unsent data and
 * network state are changed directly through appPrefs and the shadow ConnectivityManager.
 */
package com.seldelin.pitb.irrigationwatch.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.seldelin.pitb.irrigationwatch.AppTestCase;
import com.seldelin.pitb.irrigationwatch.R;
import com.seldelin.pitb.irrigationwatch.activities.FrameActivity;
import com.seldelin.pitb.irrigationwatch.activities.SplashActivity;
import com.seldelin.pitb.irrigationwatch.communication.RequestBL.VolleyRequestBL;
import com.seldelin.pitb.irrigationwatch.constants.Constants;
import com.seldelin.pitb.irrigationwatch.fragment.other.AboutUsFragment;
import com.seldelin.pitb.irrigationwatch.fragment.other.PerformanceActivitiesFragment;
import com.seldelin.pitb.irrigationwatch.fragment.other.UnsentListFragment;
import com.seldelin.pitb.irrigationwatch.interfaces.VolleyResponse;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

public class DrawerFragmentTest extends AppTestCase {

    /**
     * Holds one unsent activity stamped with the current time, so there is a single fresh entry;
     * the badge below reads its count of 1.
     */
    private static final String UNSENT = "[{\"activity_name\":\"Work\",\"activity_location\":\"31.5,74.3\","
            + "\"activity_date\":\"" + Constants.getCurrentTimeStamp() + "\",\"activity_data\":\"{}\"}]";

    private ListView menu(FrameActivity home) {
        // The drawer fragment is looked up by its container id and the menu ListView is taken from
        // its view, so the drawer must already be attached.
        return (ListView) home.getSupportFragmentManager().findFragmentById(R.id.navigation_drawer).getView().findViewById(R.id.menuList);
    }

    private void tapRow(FrameActivity home, int row) {
        // A null view is passed, and the row position doubles as the item id.
        menu(home).performItemClick(null, row, row);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void rowsOpenTheUnsentListWithItsCountAndAbout() {
        FrameActivity home = signIn(XEN);
        appPrefs.setString("unsent_activities", UNSENT);
        ListView menu = menu(home);
        // The badge is read from a freshly built adapter row, so it reflects the data seeded just
        // above.
        assertEquals("1", ((TextView) menu.getAdapter().getView(1, null, menu).findViewById(R.id.itemBadge)).getText().toString());

        tapRow(home, 1);
        assertTrue(home.getCurrentFragment() instanceof UnsentListFragment);

        tapRow(home, 3);
        assertTrue(home.getCurrentFragment() instanceof AboutUsFragment);
        // The about fragment's root view is itself a TextView, and its text must include 2.8.
        assertTrue(((TextView) home.getCurrentFragment().getView()).getText().toString().contains("2.8"));
    }

    @Test
    public void performanceShowsTheCountsTheServerHolds() {
        FrameActivity home = signIn(XEN);
        giveLocation();
        // One activity named Work is posted first, with no-op callbacks, so the server holds one
        // record of that name before performance is requested.
        VolleyRequestBL.postActivities(home, "706", "{}", "Work", Constants.getCurrentTimeStamp(), new VolleyResponse() {
            public void onResponse(String response) {
            }

            public void onErrorResponse(VolleyError error) {
            }
        });
        // Waits for the post to be recorded, so the performance request below cannot overtake it.
        await(() -> !received("mobile_api/save_officer_activity_data").isEmpty());

        tapRow(home, 2);
        home.findViewById(R.id.showPerformance).performClick();
        ListView counts = (ListView) home.findViewById(R.id.performanceList);
        // The wait is on the list getting an adapter, since the click alone does not fill it.
        await(() -> counts.getAdapter() != null);

        assertTrue(home.getCurrentFragment() instanceof PerformanceActivitiesFragment);
        assertEquals(1, counts.getAdapter().getCount());
        // There is one row per activity name, formatted as the name, a colon and the count.
        assertEquals("Work: 1", counts.getAdapter().getItem(0));
        Map<String, String> asked = received("mobile_api/sync_officer_activities_performance").get(0);
        assertEquals("706", asked.get("user_id"));
        // The request carries the officer's id and designation, and today's date from
        // Constants.getDate as both bounds.
        assertEquals("3", asked.get("designation_id"));
        assertEquals(Constants.getDate(), asked.get("date_from"));
        assertEquals(Constants.getDate(), asked.get("date_till"));
    }

    @Test
    public void refreshIsRefusedWhileUnsentOrOfflineElseSignsInAgain() {
        FrameActivity home = signIn(XEN);
        appPrefs.setString("unsent_activities", UNSENT);
        // With unsent data present, the refresh row only shows a toast.
        tapRow(home, 0);
        assertEquals(app.getString(R.string.send_your_unsent_activities), ShadowToast.getTextOfLatestToast());

        appPrefs.setString("unsent_activities", "");
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is kept so it can be restored after simulating no connection.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // A null active network counts as offline: refresh shows a toast, keeps user_data and
        // starts nothing.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        tapRow(home, 0);
        assertEquals(app.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast());
        assertFalse(appPrefs.getString("user_data").isEmpty());
        assertNull(shadowOf(home).getNextStartedActivity());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        tapRow(home, 0);
        // Online with nothing unsent, refresh clears user_data so that getString returns null,
        // starts the splash screen again and finishes home.
        assertNull(appPrefs.getString("user_data"));
        assertEquals(SplashActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(home.isFinishing());
    }
}
