/*
 * Checks the Flood Inspection tile for a gauge reader whose division has no drain. It opens a
 * pager titled Flood Inspection with exactly two tabs, Stone Deployment and Infrastructure, in
 * that order.
 */
package com.seldelin.pitb.irrigationwatch.fragment.pager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;

import com.seldelin.pitb.irrigationwatch.FormTestCase;
import com.seldelin.pitb.irrigationwatch.R;

import org.junit.Test;

public class FloodOperationPagerFragmentTest extends FormTestCase {

    @Test
    public void withoutDrainsThereIsNoDrainTab() {
        // The gauge reader's division has no drain.
        openTile(GAUGE_READER, "Flood Inspection");

        assertTrue(screen.getCurrentFragment() instanceof FloodOperationPagerFragment);
        assertEquals("Flood Inspection", screen.getSupportActionBar().getTitle().toString());
        PagerAdapter tabs = ((ViewPager) screen.findViewById(R.id.pager)).getAdapter();
        // There are two tabs rather than three because the drain tab is left out.
        assertEquals(2, tabs.getCount());
        assertEquals("Stone Deployment", tabs.getPageTitle(0));
        assertEquals("Infrastructure", tabs.getPageTitle(1));
    }
}
