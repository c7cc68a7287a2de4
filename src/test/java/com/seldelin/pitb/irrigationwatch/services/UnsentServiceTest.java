/*
 * Tests UnsentService, which sends queued activities from the "unsent_activities" preference to
 * SAVE_DATA. queue() stores an activity through ActivityPerformed. A Wi-Fi broadcast in the
 * enabled state starts the service, while a transitional state does not. The second test checks
 * that a queue emptied by another sender does not keep the service from sending activities queued
 * later. Before each test the queue and the static isDataSending flag are reset, and the service
 * is destroyed after each test.
 */
package com.seldelin.pitb.irrigationwatch.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.wifi.WifiManager;

import com.google.gson.Gson;
import com.seldelin.pitb.irrigationwatch.AppTestCase;
import com.seldelin.pitb.irrigationwatch.communication.network.customModels.ActivityPerformed;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

import java.util.Map;

public class UnsentServiceTest extends AppTestCase {

    private static final String SAVE_DATA = "mobile_api/save_officer_activity_data";

    /**
     * Kept in a field so stopService can destroy whatever a test built; it stays null when a test
     * builds none.
     */
    private ServiceController<UnsentService> service;

    @Before
    public void emptyQueue() {
        // DataPreference is a process-wide singleton, so the queue of an earlier test would remain.
        appPrefs.setString("unsent_activities", "");
        // A static, so a value left by an earlier test would carry over into this one.
        UnsentService.isDataSending = false;
    }

    @After
    public void stopService() {
        if (service != null) {
            service.destroy();
        }
    }

    @Test
    public void wifiBroadcastStartsTheServiceWhichSendsTheQueueHead() {
        signIn(XEN);
        queue("{\"zone\":\"Lahore Zone\",\"remarks\":\"queued offline\"}");
        // Clears the starts made by signing in, so only the Wi-Fi broadcast's start is read below.
        drainStartedServices();

        // ENABLING is a transitional state; only ENABLED should start the service.
        wifi(WifiManager.WIFI_STATE_ENABLING);
        assertNull("a transitional Wi-Fi state starts nothing", shadowOf(app).getNextStartedService());
        wifi(WifiManager.WIFI_STATE_ENABLED);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(UnsentService.class.getName(), started.getComponent().getClassName());

        // Runs the service from the broadcast's own intent.
        service = Robolectric.buildService(UnsentService.class, started).create().startCommand(0, 1);
        // Sending the head of the queue leaves the queue stored as "".
        await(() -> "".equals(appPrefs.getString("unsent_activities")));

        Map<String, String> sent = received(SAVE_DATA).get(0);
        assertEquals("706", sent.get("user_id"));
        assertEquals("General Inspection", sent.get("activity_name"));
        // activity_data is sent exactly as queued, and activity_name comes from queue()'s fixed
        // "General Inspection".
        assertEquals("{\"zone\":\"Lahore Zone\",\"remarks\":\"queued offline\"}", sent.get("activity_data"));
    }

    @Test
    public void aQueueEmptiedElsewhereDoesNotStopLaterSends() {
        signIn(XEN);
        queue("{\"remarks\":\"sent from the unsent list\"}");
        // Built with no intent and started at once, so it is already running when the queue is
        // emptied below.
        service = Robolectric.buildService(UnsentService.class).create().startCommand(0, 1);
        // The unsent list sent it meanwhile and stored the queue as "".
        appPrefs.setString("unsent_activities", "");
        // Lets six seconds of wall-clock time pass, which the test expects to cover at least one
        // check of the queue while it is empty. No request may be made in that time.
        long tickPassed = System.currentTimeMillis() + 6000;
        await(() -> System.currentTimeMillis() > tickPassed);
        assertTrue(received(SAVE_DATA).isEmpty());

        // The same service must pick up a queue filled later; the send that follows shows it kept
        // running.
        queue("{\"remarks\":\"queued later\"}");
        await(() -> !received(SAVE_DATA).isEmpty());
        assertEquals("{\"remarks\":\"queued later\"}", received(SAVE_DATA).get(0).get("activity_data"));
    }

    private void queue(String activityData) {
        // Queues one activity with the name "General Inspection" and a fixed coordinate text, as
        // the offline forms would.
        new ActivityPerformed().saveTheListToUnsent(app, new Gson(), activityData, "General Inspection", "31.5204,74.3587");
    }

    private void wifi(int state) {
        // Sends the Wi-Fi change with its state extra, then settles so the receiver has run before
        // the caller checks.
        app.sendBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_WIFI_STATE, state));
        settle();
    }

    private void drainStartedServices() {
        // getNextStartedService removes one entry per call and returns null once the queue is
        // empty.
        while (shadowOf(app).getNextStartedService() != null) {
        }
    }
}
