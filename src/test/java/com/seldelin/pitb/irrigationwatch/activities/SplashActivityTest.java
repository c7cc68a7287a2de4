/*
 * Drives the splash screen under Robolectric, from launch to the screen it opens next, and checks
 * what sign-in by device IMEI stores, sends and shows. Two tests cover the result of the IMEI
 * lookup: a known IMEI leads to the welcome screen, and an unknown one wipes cached data and
 * closes. The other two replay the system's camera prompt by hand. Each builds and sets up the
 * activity with the permission denied, pauses it, delivers a permission result, then resumes it.
 */
package com.seldelin.pitb.irrigationwatch.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.widget.TextView;

import com.seldelin.pitb.irrigationwatch.AppTestCase;
import com.seldelin.pitb.irrigationwatch.R;
import com.seldelin.pitb.irrigationwatch.fragment.other.WelcomeFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class SplashActivityTest extends AppTestCase {

    @Test
    public void launchSignsInByImeiAndOpensWelcome() {
        // XEN's IMEI signs in, and the activity the splash starts next is returned for checking.
        FrameActivity welcome = openNext(launch(XEN));

        assertTrue(welcome.getCurrentFragment() instanceof WelcomeFragment);
        assertEquals("1", appPrefs.getDepartmentId());
        // The stored user JSON is matched as text, so the exact quoting of the id field must stay
        // as written.
        assertTrue(appPrefs.getString("user_data").contains("\"id\":\"706\""));
        // The first officer_auth request recorded must carry the launch IMEI under the imei_no
        // key.
        assertEquals(XEN, received("mobile_api/officer_auth").get(0).get("imei_no"));
        assertTrue(((TextView) welcome.findViewById(R.id.userName)).getText().length() > 0);
    }

    @Test
    public void unknownImeiClearsTheCacheAndCloses() {
        // Cached user data and unsent data are seeded first, so the assertions below can show that
        // a rejected IMEI empties both to the empty string.
        appPrefs.setString("user_data", "{\"id\":\"706\"}");
        appPrefs.setString("unsent_activities", "[{\"activity_name\":\"Work\"}]");

        SplashActivity splash = launch("000000000000000");

        assertTrue(splash.isFinishing());
        // No next activity is started; the splash only finishes.
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertEquals("Your IMEI is not registered, please contact the administrator", ShadowToast.getTextOfLatestToast());
        assertEquals("", appPrefs.getString("user_data"));
        assertEquals("", appPrefs.getString("unsent_activities"));
    }

    @Test
    public void cameraIsAskedForAndTheGrantSignsInOnce() {
        // Denying CAMERA makes setup issue a permission request, which is captured below as the
        // last one asked.
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        setImei(XEN);
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        ShadowActivity.PermissionsRequest asked = shadowOf(controller.get()).getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.CAMERA), Arrays.asList(asked.requestedPermissions));

        // The system's answer: the result, then the resume.
        controller.pause();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // A fresh one-element int array holds 0, which is PackageManager.PERMISSION_GRANTED, so
        // this reports a grant for the camera.
        controller.get().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[1]);
        controller.resume();
        // Waits until the splash finishes, then settles pending work so that every auth request
        // has been recorded before counting exactly one.
        await(() -> controller.get().isFinishing());
        settle();

        assertEquals(1, received("mobile_api/officer_auth").size());
    }

    @Test
    public void aDeniedPermissionIsNotAskedForAgainOnTheResumeAfterThePrompt() {
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        setImei(XEN);
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        ShadowActivity.PermissionsRequest asked = shadowOf(controller.get()).getLastRequestedPermission();

        // The system's answer: a denial, then the resume.
        controller.pause();
        // PERMISSION_DENIED is answered for the single requested permission.
        controller.get().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});
        controller.resume();

        // The same request object means the resume made no new request after the denial.
        assertSame(asked, shadowOf(controller.get()).getLastRequestedPermission());
    }
}
