/*
 * Tests the unsent activity list and its submit button against the queue kept in the
 * unsent_activities preference. Entries are queued through ActivityPerformed and the list is
 * opened from the drawer. Sending is observed through the requests the test server records and
 * through the preference becoming empty. The tests cover three cases: each entry going to the
 * endpoint its name selects, empty and offline submits that leave the queue untouched, and a
 * background UnsentService send failing while the list is open, which ends the session.
 */
package com.seldelin.pitb.irrigationwatch.fragment.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import com.google.gson.Gson;
import com.seldelin.pitb.irrigationwatch.AppTestCase;
import com.seldelin.pitb.irrigationwatch.R;
import com.seldelin.pitb.irrigationwatch.activities.FrameActivity;
import com.seldelin.pitb.irrigationwatch.communication.network.customModels.ActivityPerformed;
import com.seldelin.pitb.irrigationwatch.services.UnsentService;
import com.seldelin.pitb.irrigationwatch.translator.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Map;

public class UnsentListFragmentTest extends AppTestCase {

    /**
     * Entries named General Inspection are expected at this path; entries named User Data go to
     * the tracking path below.
     */
    private static final String SAVE_DATA = "mobile_api/save_officer_activity_data";
    private static final String SAVE_LOCATION = "mobile_api/save_officer_tracking_data";
    /**
     * Both payloads are fixed strings, and the tests assert they arrive unchanged as activity_data
     * and tracking_data.
     */
    private static final String ACTIVITY = "{\"zone\":\"Lahore Zone\",\"circle\":\"Lahore Circle\",\"remarks\":\"queued offline\"}";
    private static final String TRACKING = "{\"user_id\":\"706\",\"coordinates\":[{\"lat_lng\":\"31.5204,74.3587\",\"date_time\":\"2024-05-06 09:30:00\",\"gps\":\"on\"}]}";

    @Before
    public void emptyQueue() {
        // DataPreference is a process-wide singleton, so the queue of an earlier test would remain.
        appPrefs.setString("unsent_activities", "");
        // The sending flag is static, so like the preference it would otherwise carry over from an
        // earlier test.
        UnsentService.isDataSending = false;
    }

    @Test
    public void submitSendsEachQueuedEntryToItsEndpointAndEmptiesTheQueue() throws Exception {
        FrameActivity home = signIn(XEN);
        queue(ACTIVITY, "General Inspection");
        queue(TRACKING, "User Data");
        // The tracking entry is second in the queue. Its stored date is read here so the test can
        // check it is sent as tracking_date.
        String trackingDate = JsonParser.getInstance().parseMyActivity(appPrefs.getString("unsent_activities")).get(1).getActivityDate();
        UnsentListFragment list = openUnsentList(home);
        // Both queued entries show as rows before anything is sent.
        assertEquals(2, ((ListView) list.getView().findViewById(R.id.activityList)).getAdapter().getCount());

        list.getView().findViewById(R.id.submitActivities).performClick();
        // Sending is asynchronous, so the test waits for the queue preference to become empty as
        // the sign that every entry was handled.
        await(() -> "".equals(appPrefs.getString("unsent_activities")));

        Map<String, String> activity = received(SAVE_DATA).get(0);
        assertEquals("706", activity.get("user_id"));
        assertEquals("General Inspection", activity.get("activity_name"));
        assertEquals(ACTIVITY, activity.get("activity_data"));
        Map<String, String> tracking = received(SAVE_LOCATION).get(0);
        assertEquals("706", tracking.get("user_id"));
        assertEquals(TRACKING, tracking.get("tracking_data"));
        assertEquals(trackingDate, tracking.get("tracking_date"));
        // The last toast shown reports the tracking save.
        assertEquals("Tracking data saved successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void submitWithNothingQueuedOrOfflineSendsNothing() {
        FrameActivity home = signIn(XEN);
        UnsentListFragment list = openUnsentList(home);
        list.getView().findViewById(R.id.submitActivities).performClick();
        // With an empty queue, submit only shows this toast.
        assertEquals("There are no activities to submit", ShadowToast.getTextOfLatestToast());
        // Closing the list lets it be reopened showing the newly queued entry.
        home.onBackPressed();

        queue(ACTIVITY, "General Inspection");
        String queued = appPrefs.getString("unsent_activities");
        list = openUnsentList(home);
        goOffline();
        list.getView().findViewById(R.id.submitActivities).performClick();
        settle();

        assertEquals(app.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast());
        assertTrue(received(SAVE_DATA).isEmpty());
        // Offline, nothing reaches the server and the queue string is byte for byte the same, so
        // the entry stays available for a later send.
        assertEquals(queued, appPrefs.getString("unsent_activities"));
        home.onBackPressed();
    }

    @Test
    public void backgroundSendFailingWhileTheListIsOpenSignsOut() throws Exception {
        FrameActivity home = signIn(XEN);
        queue(TRACKING, "User Data");
        // This is declared outside the try so finally can destroy the service even when an
        // assertion fails.
        ServiceController<UnsentService> service = null;
        // A server that takes the service's request and drops it once the list is open.
        try (ServerSocket unreachable = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            // Port 0 with a backlog of one binds a free loopback port. The 15 second timeout
            // bounds accept, so the test cannot hang if no request arrives.
            unreachable.setSoTimeout(15000);
            // The server URL is set through this system property so the service connects to the
            // local socket.
            System.setProperty("irrigationwatch.server", "http://127.0.0.1:" + unreachable.getLocalPort() + "/");
            // Starting the service begins sending the queued tracking entry over that socket.
            service = Robolectric.buildService(UnsentService.class).create().startCommand(0, 1);
            // accept blocks until the service's request arrives, so the list is opened only while
            // that request is in flight.
            Socket request = unreachable.accept();
            openUnsentList(home);
            // Closing both the server and the accepted connection makes the in-flight request
            // fail.
            unreachable.close();
            request.close();

            // After the failure, the home activity finishes and the stored user_data is cleared.
            await(home::isFinishing);
            assertEquals("", appPrefs.getString("user_data"));
            // Closed, so its broadcast receiver does not outlive the test.
            home.getSupportFragmentManager().popBackStackImmediate();
        } finally {
            if (service != null) {
                service.destroy();
            }
        }
    }

    private void queue(String activityData, String activityName) {
        // Queues one entry under the given name with a fixed location string. The first test shows
        // the name decides which endpoint the entry is later sent to.
        new ActivityPerformed().saveTheListToUnsent(app, new Gson(), activityData, activityName, "31.5204,74.3587");
    }

    /** The drawer's second row. */
    private UnsentListFragment openUnsentList(FrameActivity home) {
        // Clicks the row at index 1, then settles so the fragment transaction completes before the
        // check.
        shadowOf((ListView) home.findViewById(R.id.menuList)).performItemClick(1);
        settle();
        assertTrue(home.getCurrentFragment() instanceof UnsentListFragment);
        return (UnsentListFragment) home.getCurrentFragment();
    }
}
