/*
 * Tests the broadcast receivers that react to device events. A boot or a time change appends an
 * event row, with its reason and position, to the day's tracking data. The day is uploaded when
 * online, or queued under "unsent_activities" when offline, and the stored rows are cleared either
 * way. Turning GPS off stops LocationFetcherService and turning it back on restarts it. One test
 * holds the upload's background fetch so it can show that a row saved after the fetch survives.
 * The queue and the static current fix are reset around each test.
 */
package com.seldelin.pitb.irrigationwatch.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.seldelin.pitb.irrigationwatch.AppTestCase;
import com.seldelin.pitb.irrigationwatch.app.IrrigationWatchApplication;
import com.seldelin.pitb.irrigationwatch.communication.network.customModels.ActivityPerformed;
import com.seldelin.pitb.irrigationwatch.communication.network.customModels.LocationCoordinates;
import com.seldelin.pitb.irrigationwatch.constants.Constants;
import com.seldelin.pitb.irrigationwatch.location.LocationFetcherService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

public class ReceiversTest extends AppTestCase {

    private static final String SAVE_LOCATION = "mobile_api/save_officer_tracking_data";

    @Before
    public void emptyQueue() {
        // DataPreference is a process-wide singleton, so the queue of an earlier test would remain.
        appPrefs.setString("unsent_activities", "");
    }

    @After
    public void forgetTheFix() {
        // A static of the process: later tests must not record events at this position.
        IrrigationWatchApplication.mCurrentLocation = null;
    }

    @Test
    public void bootRecordsItsReasonRowAndUploadsTheDay() {
        signIn(XEN);
        // One stored point, so the boot upload holds this row plus the event row.
        new LocationCoordinates("31.5497,74.3436", Constants.getCurrentTimeStamp(), "12.0", "on").save();

        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // Waits for both the recorded upload and the empty table; the upload alone could be seen
        // before the rows are deleted.
        await(() -> !received(SAVE_LOCATION).isEmpty() && LocationCoordinates.count(LocationCoordinates.class) == 0);

        JsonArray coordinates = coordinates(received(SAVE_LOCATION).get(0).get("tracking_data"));
        // Index 0 is the stored row and index 1 is the event appended for the boot.
        assertEquals(2, coordinates.size());
        JsonObject event = coordinates.get(1).getAsJsonObject();
        assertEquals("Device Restarted", event.get("reason").getAsString());
        // The event row takes the stored point's position.
        assertEquals("31.5497,74.3436", event.get("lat_lng").getAsString());
    }

    @Test
    public void timeChangeOfflineRecordsTheCurrentFixAndQueuesTheDay() throws Exception {
        // No stored point yet: the event row is made from the current fix.
        signIn(XEN);
        // Only created, not started: the test relies on the service receiving the simulated fix
        // from its onCreate alone.
        ServiceController<LocationFetcherService> service = Robolectric.buildService(LocationFetcherService.class).create();
        try {
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(31.5497);
            fix.setLongitude(74.3436);
            fix.setAccuracy(12f);
            shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
            settle();
            // Offline, the time-change upload must be queued instead of sent.
            goOffline();

            app.sendBroadcast(new Intent(Intent.ACTION_TIME_CHANGED));
            // The queue starts as "" (see emptyQueue), so any other value means something was
            // queued.
            await(() -> !"".equals(appPrefs.getString("unsent_activities")));

            // The project's own JsonParser is named in full because Gson's JsonParser is imported
            // under that name.
            List<ActivityPerformed> queued = com.seldelin.pitb.irrigationwatch.translator.JsonParser.getInstance().parseMyActivity(appPrefs.getString("unsent_activities"));
            // The whole day is queued as one "User Data" activity.
            assertEquals(1, queued.size());
            assertEquals("User Data", queued.get(0).getActivityName());
            // With no stored rows, the only coordinate is the event row, at index 0.
            JsonObject event = coordinates(queued.get(0).getActivityData()).get(0).getAsJsonObject();
            assertEquals("Time Changed", event.get("reason").getAsString());
            assertEquals("31.5497,74.3436", event.get("lat_lng").getAsString());
            // The rows are cleared even though nothing was sent; the queued copy now holds them.
            assertEquals(0, LocationCoordinates.count(LocationCoordinates.class));
            assertTrue(received(SAVE_LOCATION).isEmpty());
        } finally {
            service.destroy();
        }
    }

    @Test
    public void gpsSwitchedBackOnRestartsTracking() {
        signIn(XEN);
        // Empties the started-services queue, so the later read sees only the restart.
        while (shadowOf(app).getNextStartedService() != null) {
        }
        setGps(false);
        settle();
        // Turning GPS off stops the tracker.
        assertEquals(LocationFetcherService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        setGps(true);
        settle();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(LocationFetcherService.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void aFixStoredWhileTheDayIsQueuedIsKeptForTheNextUpload() {
        signIn(XEN);
        settle();
        goOffline();
        new LocationCoordinates("31.5497,74.3436", Constants.getCurrentTimeStamp(), "12.0", "on").save();
        // The upload's fetch is run by hand, so the next fix is stored between the fetch and the queueing.
        List<Runnable> fetches = new ArrayList<>();
        // AsyncTasks now hand their work to this list instead of running it, so the test decides
        // when the fetch runs.
        ShadowPausedAsyncTask.overrideExecutor(fetches::add);

        app.sendBroadcast(new Intent(Intent.ACTION_TIME_CHANGED));
        // Idling the main looper delivers the broadcast, which submits exactly one fetch.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, fetches.size());
        // The fetch reads the single row saved above; the next row is saved only after this.
        fetches.get(0).run();
        LocationCoordinates next = new LocationCoordinates("31.5501,74.3440", Constants.getCurrentTimeStamp(), "10.0", "on");
        next.save();
        await(() -> !"".equals(appPrefs.getString("unsent_activities")));

        // Only the row saved after the fetch remains: the upload deletes the rows it fetched, not
        // every row in the table.
        List<LocationCoordinates> kept = LocationCoordinates.listAll(LocationCoordinates.class);
        assertEquals(1, kept.size());
        assertEquals(next.getId(), kept.get(0).getId());
    }

    /**
     * Parses tracking_data text and returns its "coordinates" array.
     */
    private JsonArray coordinates(String trackingData) {
        return JsonParser.parseString(trackingData).getAsJsonObject().getAsJsonArray("coordinates");
    }
}
