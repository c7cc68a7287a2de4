/*
 * Checks the home grid, and what opening home does with old unsent work. The grid test reads each
 * tile label from a freshly built adapter row and compares the list, in order, with the
 * department's string array. It then clicks the General Inspection tile by its index. The second
 * test seeds stored data before opening home directly through IntentBuilder, so the check runs
 * while the home fragment starts.
 */
package com.seldelin.pitb.irrigationwatch.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.GridView;
import android.widget.TextView;

import com.seldelin.pitb.irrigationwatch.AppTestCase;
import com.seldelin.pitb.irrigationwatch.R;
import com.seldelin.pitb.irrigationwatch.activities.FrameActivity;
import com.seldelin.pitb.irrigationwatch.app.AppPreference;
import com.seldelin.pitb.irrigationwatch.fragment.other.UnsentListFragment;
import com.seldelin.pitb.irrigationwatch.fragment.pmiu.PMIUGeneralInspectionPager;
import com.seldelin.pitb.irrigationwatch.utils.IntentBuilder;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class HomeFragmentTest extends AppTestCase {

    @Test
    public void gridShowsTheDepartmentsTilesAndATileOpensItsScreen() {
        FrameActivity home = signIn(PMIU_ASSISTANT);
        GridView grid = (GridView) home.findViewById(R.id.formsGrid);
        List<String> tiles = new ArrayList<>();
        // getView with a null convert view builds each row anew, so labels are read even for tiles
        // not on screen.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            tiles.add(((TextView) grid.getAdapter().getView(i, null, grid).findViewById(R.id.homeItemName)).getText().toString());
        }
        assertEquals(Arrays.asList(app.getResources().getStringArray(R.array.pmiu_home_items)), tiles);

        // The tile is clicked at its index in the label list, which matches the order of the
        // string array.
        grid.performItemClick(null, tiles.indexOf("General Inspection"), 0);

        assertTrue(openNext(home).getCurrentFragment() instanceof PMIUGeneralInspectionPager);
    }

    @Test
    public void anActivityUnsentForAWeekForcesTheUnsentList() {
        signIn(XEN);
        // The 8L keeps the product in long; eight days are 691,200,000 ms, which makes the stored
        // activity more than a week old.
        String eightDaysAgo = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
                .format(System.currentTimeMillis() - 8L * 24 * 60 * 60 * 1000);
        appPrefs.setString("unsent_activities", "[{\"activity_name\":\"Work\",\"activity_location\":\"31.5,74.3\","
                + "\"activity_date\":\"" + eightDaysAgo + "\",\"activity_data\":\"{}\"}]");
        // is_monday is set to true along with the old entry; with both set, home opens on the
        // unsent list and shows a toast asking for them to be sent first.
        AppPreference.getInstance().put("is_monday", true);

        FrameActivity home = open(IntentBuilder.buildHomeFragment(app));

        assertTrue(home.getCurrentFragment() instanceof UnsentListFragment);
        assertEquals(app.getString(R.string.please_send_unsent_activities_first), ShadowToast.getTextOfLatestToast());
    }
}
