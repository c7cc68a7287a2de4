package com.seldelin.pitb.irrigationwatch;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.widget.Spinner;

import org.robolectric.RuntimeEnvironment;

import com.seldelin.pitb.irrigationwatch.activities.FrameActivity;
import com.seldelin.pitb.irrigationwatch.activities.SplashActivity;
import com.seldelin.pitb.irrigationwatch.managers.DataPreference;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/**
 * The device and the department's server around each test: the stand-in server on loopback (the app
 * reaches it through the irrigationwatch.server setting), permissions granted, automatic time and GPS
 * on, and the phone's IMEI. Steps drive the app's own screens.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    /** IMEIs of users in stubs/server/standin/server-data.json. */
    public static final String CHIEF_ENGINEER = "356938035643801";
    public static final String XEN = "862917033288129";
    public static final String SDO = "356938035643804";
    public static final String GAUGE_READER = "356938035643807";
    public static final String MATE = "356938035643808";
    public static final String INACTIVE_SDO = "356938035643809";
    public static final String PMIU_ADM = "356938035643901";
    public static final String PMIU_ASSISTANT = "356938035643902";

    protected StandInServer server;
    protected Application app;
    protected DataPreference appPrefs;

    @Before
    public void startDeviceAndServer() {
        server = new StandInServer();
        server.start();
        System.setProperty("irrigationwatch.server", server.baseUrl());
        app = RuntimeEnvironment.getApplication();
        appPrefs = DataPreference.getInstance(app);
        // the instance outlives the test's application: open this test's (empty) preferences
        appPrefs.clearDataPref(app);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA);
        Settings.Global.putInt(app.getContentResolver(), Settings.Global.AUTO_TIME, 1);
        Settings.System.putInt(app.getContentResolver(), Settings.Global.AUTO_TIME, 1);
        setGps(true);
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("irrigationwatch.server");
    }

    protected void setGps(boolean on) {
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, on);
    }

    /** No active network, as a phone without a connection. */
    protected void goOffline() {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    protected void setImei(String imei) {
        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setDeviceId(imei);
    }

    /** Runs the main looper until the condition holds (Volley answers arrive there), at most 15 s. */
    protected void await(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Runs pending main-looper work and gives background requests a moment to finish. */
    protected void settle() {
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Launches the app as the phone does; returns the splash once it has started its next screen. */
    protected SplashActivity launch(String imei) {
        setImei(imei);
        final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        await(() -> splash.isFinishing() || shadowOf(splash).peekNextStartedActivity() != null);
        return splash;
    }

    /** Opens a screen from the intent the app builds for it. */
    protected FrameActivity open(Intent intent) {
        ActivityController<FrameActivity> controller = Robolectric.buildActivity(FrameActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** Opens the next screen an activity started. */
    protected FrameActivity openNext(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertTrue("no screen was started", next != null);
        return open(next);
    }

    /** Signs in through the launch and the Welcome screen's Start, leaving user and base data cached. */
    protected FrameActivity signIn(String imei) {
        FrameActivity welcome = openNext(launch(imei));
        welcome.findViewById(R.id.startActivities).performClick();
        await(() -> shadowOf(welcome).peekNextStartedActivity() != null);
        return openNext(welcome);
    }

    /** Stores the current position as the tracking service does on its tick. */
    protected void giveLocation() {
        appPrefs.setLatitude("31.5204");
        appPrefs.setLongitude("74.3587");
    }

    protected void select(Spinner spinner, String text) {
        for (int i = 0; i < spinner.getCount(); i++) {
            if (String.valueOf(spinner.getItemAtPosition(i)).equals(text)) {
                spinner.setSelection(i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no item " + text + " in spinner");
    }

    protected List<Map<String, String>> received(String path) {
        return server.received(path);
    }
}
