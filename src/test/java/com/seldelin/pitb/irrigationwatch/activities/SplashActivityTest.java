package com.seldelin.pitb.irrigationwatch.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.seldelin.pitb.irrigationwatch.AppTestCase;
import com.seldelin.pitb.irrigationwatch.R;
import com.seldelin.pitb.irrigationwatch.fragment.other.WelcomeFragment;

import org.junit.Test;

public class SplashActivityTest extends AppTestCase {

    @Test
    public void launchSignsInByImeiAndOpensWelcome() {
        FrameActivity welcome = openNext(launch(XEN));

        assertTrue(welcome.getCurrentFragment() instanceof WelcomeFragment);
        assertEquals("1", appPrefs.getDepartmentId());
        assertTrue(appPrefs.getString("user_data").contains("\"id\":\"706\""));
        assertEquals(XEN, received("mobile_api/officer_auth").get(0).get("imei_no"));
        assertTrue(((TextView) welcome.findViewById(R.id.userName)).getText().length() > 0);
    }
}
