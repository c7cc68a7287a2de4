package com.seldelin.pitb.irrigationwatch;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.seldelin.pitb.irrigationwatch.activities.FrameActivity;

import org.junit.Test;

/**
 * Starts the app as a phone would (AppTestCase: permissions granted, GPS and automatic time on, the
 * server stand-in on loopback) with the IMEI of the stand-in's XEN, follows the launch to the screen
 * it reaches and prints that screen and its texts. Not a *Test, so `mvn test` leaves it out; run it
 * with `mvn -B -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false`.
 */
public class AppStart extends AppTestCase {

    @Test
    public void start() {
        FrameActivity screen = openNext(launch(XEN));
        Fragment shown = screen.getCurrentFragment();
        System.out.println("Screen: " + shown.getClass().getName());
        print(shown.getView());
    }

    private void print(View view) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
