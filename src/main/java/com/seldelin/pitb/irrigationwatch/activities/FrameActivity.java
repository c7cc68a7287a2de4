/*
 * Hosts one stack of BaseFragment screens in R.id.container under a toolbar and a navigation
 * drawer. onCreate builds the first screen from the intent extras, and openFragment pushes each
 * later screen onto the back stack. A back-stack listener copies the shown fragment's
 * getToolBarTile into the toolbar title. The SHOW_DRAWER extra decides both whether the drawer can
 * be opened and whether the Drafts item appears. Drafts opens DraftListFragment through
 * openFragment, and Up behaves as Back.
 */
package com.seldelin.pitb.irrigationwatch.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.seldelin.pitb.irrigationwatch.R;
import com.seldelin.pitb.irrigationwatch.fragment.BaseFragment;
import com.seldelin.pitb.irrigationwatch.fragment.DraftListFragment;
import com.seldelin.pitb.irrigationwatch.fragment.DrawerFragment;
import com.seldelin.pitb.irrigationwatch.utils.CommonKeys;

/**
 * Host of every screen. The intent names the fragment (FRAGMENT_CLASS), its arguments
 * (BUNDLE_EXTRAS, null when absent) and whether the drawer is usable (SHOW_DRAWER).
 */
public class FrameActivity extends BaseActivity {

    /**
     * Id of the menu item added at runtime, matched again in onOptionsItemSelected.
     */
    private static final int MENU_DRAFTS = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frame);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));

        DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        ((DrawerFragment) getSupportFragmentManager().findFragmentById(R.id.navigation_drawer)).setDrawer(drawerLayout);
        // With SHOW_DRAWER false or absent, the drawer stays closed and cannot be swiped open.
        drawerLayout.setDrawerLockMode(getIntent().getBooleanExtra(CommonKeys.SHOW_DRAWER, false)
                ? DrawerLayout.LOCK_MODE_UNLOCKED : DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        // Opening and popping screens both end here, so the title follows the shown fragment.
        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                // The instanceof test also skips a null result, when the container holds no
                // fragment.
                if (getCurrentFragment() instanceof BaseFragment) {
                    setToolbarTitle(((BaseFragment) getCurrentFragment()).getToolBarTile());
                }
            }
        });

        // On recreation the FragmentManager restores the fragment itself, so adding it again would
        // stack a second one in the container.
        if (savedInstanceState == null) {
            // The class named by FRAGMENT_CLASS must extend BaseFragment, or this cast throws.
            BaseFragment fragment = (BaseFragment) Fragment.instantiate(this,
                    getIntent().getStringExtra(CommonKeys.FRAGMENT_CLASS),
                    getIntent().getBundleExtra(CommonKeys.BUNDLE_EXTRAS));
            // Not on the back stack: back from the first screen finishes the activity.
            getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
            // The first add is not on the back stack, so the listener never fires for it and the
            // title is set here instead.
            setToolbarTitle(fragment.getToolBarTile());
        }
    }

    public Fragment getCurrentFragment() {
        // By container id.
        return getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /**
     * Replaces the screen and records the change on the back stack. Back then restores the
     * previous screen, and the listener resets the title once the asynchronous commit has run.
     */
    public void openFragment(BaseFragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, fragment)
                .addToBackStack(null)
                .commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Only Home offers the drafts; forms clear the menu in their own onCreateOptionsMenu.
        if (getIntent().getBooleanExtra(CommonKeys.SHOW_DRAWER, false)) {
            menu.add(Menu.NONE, MENU_DRAFTS, Menu.NONE, "Drafts").setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case MENU_DRAFTS:
                openFragment(new DraftListFragment());
                return true;
            // The Up arrow pops the back stack, or finishes the activity on the first screen.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
