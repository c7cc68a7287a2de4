/*
 * Tests the location tracker end to end. Signing in starts LocationFetcherService, and simulated
 * GPS fixes reach it through the shadow LocationManager. The test then polls the saved preferences
 * until the service's periodic tick has stored a row. Firing the AlarmReceiver alarm uploads the
 * stored rows to SAVE_LOCATION, empties the table and stops the service. The fix helper builds the
 * simulated locations, and alarmOf finds the scheduled alarm to fire.
 */
package com.seldelin.pitb.irrigationwatch.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.seldelin.pitb.irrigationwatch.AppTestCase;
import com.seldelin.pitb.irrigationwatch.app.IrrigationWatchApplication;
import com.seldelin.pitb.irrigationwatch.communication.network.customModels.LocationCoordinates;
import com.seldelin.pitb.irrigationwatch.receiver.AlarmReceiver;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.List;
import java.util.Map;

public class LocationFetcherServiceTest extends AppTestCase {

    private static final String SAVE_LOCATION = "mobile_api/save_officer_tracking_data";

    @Test
    public void fixesAreStoredOnTheAlarmDayAndTheEveningAlarmUploadsThem() {
        signIn(XEN);
        // getNextStartedService removes the head of the shadow's queue of started services, so
        // this checks that signing in started the tracker first.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(LocationFetcherService.class.getName(), started.getComponent().getClassName());
        // The service is built from the very intent that sign-in sent; create() runs onCreate, and
        // startCommand(0, 1) runs onStartCommand with no flags and start id 1.
        ServiceController<LocationFetcherService> service = Robolectric.buildService(LocationFetcherService.class, started).create().startCommand(0, 1);
        try {
            LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
            // A 12 m fix that the service should keep; its values are what every later assertion
            // expects.
            shadowOf(locationManager).simulateLocation(fix(31.5497, 74.3436, 12f));
            shadowOf(locationManager).simulateLocation(fix(31.6001, 74.4001, 80f)); // worse than 50 m: ignored
            // The service stores the latest fix on its 30 s tick, on the timer's thread; the longitude is written last.
            long tick = System.currentTimeMillis() + 32000;
            // Polls for up to 32 s (the 30 s tick plus 2 s of margin), giving settle() a turn on
            // each pass. Once the deadline passes, the assertion fails with "no fix stored".
            while (!"74.3436".equals(appPrefs.getLongitude())) {
                assertTrue("no fix stored", System.currentTimeMillis() < tick);
                settle();
            }
            // Only one row is expected: the 80 m fix must not have produced a second one, and the
            // row must hold the 12 m fix.
            LocationCoordinates row = LocationCoordinates.first(LocationCoordinates.class);
            assertEquals("31.5497,74.3436", row.getCoordinates());
            assertEquals("on", row.getGps());
            // Accuracy is stored as text, so 12f reads back as "12.0".
            assertEquals("12.0", row.getAccuracy());
            assertEquals("31.5497", appPrefs.getLatitude());
            assertEquals("74.3436", appPrefs.getLongitude());

            // Fires the evening alarm at once, instead of waiting for its scheduled time, so the
            // receiver uploads the day's rows.
            shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).fireAlarm(alarmOf(AlarmReceiver.class));
            // The upload deletes the rows it sent, so an empty table marks its end.
            await(() -> LocationCoordinates.count(LocationCoordinates.class) == 0);

            // After uploading, the tracker is stopped; the stopped-services queue shows it.
            assertEquals(LocationFetcherService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
            // The first request recorded at the tracking path, as its form fields.
            Map<String, String> sent = received(SAVE_LOCATION).get(0);
            assertEquals("706", sent.get("user_id"));
            // tracking_data is a JSON object whose "location" is the latest stored point and whose
            // "coordinates" array holds one entry per stored row.
            JsonObject tracking = JsonParser.parseString(sent.get("tracking_data")).getAsJsonObject();
            assertEquals("31.5497,74.3436", tracking.get("location").getAsString());
            // Only the one kept fix is in the array; the 80 m fix never became a row.
            assertEquals(1, tracking.getAsJsonArray("coordinates").size());
            assertEquals("31.5497,74.3436", tracking.getAsJsonArray("coordinates").get(0).getAsJsonObject().get("lat_lng").getAsString());
        } finally {
            // Destroying the service in finally ends it even when an assertion failed, so its
            // timer does not run into later tests.
            service.destroy();
            // A static of the process: later tests must not record events at this position.
            IrrigationWatchApplication.mCurrentLocation = null;
        }
    }

    /**
     * Builds a GPS-provider fix with the given position and accuracy, stamped with the current
     * clock time.
     */
    private Location fix(double latitude, double longitude, float accuracy) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setAccuracy(accuracy);
        location.setTime(System.currentTimeMillis());
        return location;
    }

    /** The alarm Welcome's Start set for the receiver. */
    private ShadowAlarmManager.ScheduledAlarm alarmOf(Class<?> receiver) {
        // Scans every scheduled alarm and matches on the class named in its PendingIntent's saved
        // intent.
        List<ShadowAlarmManager.ScheduledAlarm> alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms) {
            if (receiver.getName().equals(shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName())) {
                return alarm;
            }
        }
        // Failing here with the receiver's name gives a clearer message than a null alarm failing
        // later in fireAlarm.
        throw new AssertionError("no alarm for " + receiver.getSimpleName());
    }
}
