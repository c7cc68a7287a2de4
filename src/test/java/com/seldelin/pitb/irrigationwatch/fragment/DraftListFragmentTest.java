package com.seldelin.pitb.irrigationwatch.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.seldelin.pitb.irrigationwatch.FormTestCase;
import com.seldelin.pitb.irrigationwatch.R;
import com.seldelin.pitb.irrigationwatch.activities.FrameActivity;
import com.seldelin.pitb.irrigationwatch.communication.network.customModels.ClosureActivityModel;
import com.seldelin.pitb.irrigationwatch.fragment.irrigation.ClosureManagementFragment;

import org.junit.Test;

import java.lang.reflect.Field;

public class DraftListFragmentTest extends FormTestCase {

    @Test
    public void savedClosureIsListedAndReopensWithItsModel() throws Exception {
        View form = openTile(XEN, "Closure Operations");
        type(form, R.id.nameOfWork, "Lining of Lahore Branch Canal");
        giveLocation();
        takePhoto(form, R.id.image);
        form.findViewById(R.id.saveActivity).performClick();
        assertTrue(screen.isFinishing());

        openDrafts();
        assertTrue(home.getCurrentFragment() instanceof DraftListFragment);
        ListView list = home.findViewById(R.id.activityList);
        assertEquals(1, list.getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Closure Operation", ((TextView) row.findViewById(R.id.activityName)).getText().toString());
        assertEquals("Lahore Zone", ((TextView) row.findViewById(R.id.activityzone)).getText().toString());

        list.performItemClick(row, 0, 0);
        FrameActivity reopened = openNext(home);
        assertTrue(reopened.getCurrentFragment() instanceof ClosureManagementFragment);
        Field model = ClosureManagementFragment.class.getDeclaredField("closureActivityModel");
        model.setAccessible(true);
        ClosureActivityModel draft = (ClosureActivityModel) model.get(reopened.getCurrentFragment());
        assertEquals("Lining of Lahore Branch Canal", draft.nameOfWork);
        assertEquals("31.5204,74.3587", draft.imageLocation);
    }

    /** Picks "Drafts" from Home's options menu. */
    private void openDrafts() {
        Menu menu = ((Toolbar) home.findViewById(R.id.toolbar)).getMenu();
        for (int i = 0; i < menu.size(); i++) {
            if ("Drafts".contentEquals(menu.getItem(i).getTitle())) {
                home.onOptionsItemSelected(menu.getItem(i));
                settle();
                return;
            }
        }
        throw new AssertionError("no Drafts item");
    }
}
