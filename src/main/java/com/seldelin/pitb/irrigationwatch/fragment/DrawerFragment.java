/*
 * Runs the navigation drawer: a ListView fed by MenuListAdapter whose rows are handled by fixed
 * position. Row 0 clears stored preferences and restarts at SplashActivity, and rows 1 to 3 open
 * the unsent-list, performance and about screens inside the host FrameActivity. The host must call
 * setDrawer with its DrawerLayout after this fragment's view exists; until then closeDrawer does
 * nothing. Each close is posted half a second later, while the chosen screen opens at once.
 */
package com.seldelin.pitb.irrigationwatch.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.seldelin.pitb.irrigationwatch.R;
import com.seldelin.pitb.irrigationwatch.activities.FrameActivity;
import com.seldelin.pitb.irrigationwatch.activities.SplashActivity;
import com.seldelin.pitb.irrigationwatch.adapter.MenuListAdapter;
import com.seldelin.pitb.irrigationwatch.app.IrrigationWatchApplication;
import com.seldelin.pitb.irrigationwatch.communication.network.customModels.ActivityPerformed;
import com.seldelin.pitb.irrigationwatch.constants.Constants;
import com.seldelin.pitb.irrigationwatch.exceptions.IrrigationWatchException;
import com.seldelin.pitb.irrigationwatch.fragment.other.AboutUsFragment;
import com.seldelin.pitb.irrigationwatch.fragment.other.PerformanceActivitiesFragment;
import com.seldelin.pitb.irrigationwatch.fragment.other.UnsentListFragment;
import com.seldelin.pitb.irrigationwatch.translator.JsonParser;
import com.seldelin.pitb.irrigationwatch.utils.CommonValidationsUtils;

import java.util.List;

public class DrawerFragment extends BaseFragment implements View.OnClickListener,
        AdapterView.OnItemClickListener {
    private ListView menuList;
    private MenuListAdapter menuListAdapter;
    /**
     * The drawer's own view, looked up by setDrawer and passed to closeDrawer.
     */
    private View mFragmentContainerView;
    private DrawerLayout mDrawerLayout;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_drawer, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        menuList = (ListView) view.findViewById(R.id.menuList);

        //set items to adapter
        menuListAdapter = new MenuListAdapter(getParent());
        menuList.setAdapter(menuListAdapter);

        view.findViewById(R.id.closeDrawer).setOnClickListener(this);

        menuList.setOnItemClickListener(this);

    }

    public void setDrawer(DrawerLayout mDrawerLayout) {
        // Looks the drawer view up in the activity layout, so the activity's content view must
        // already be set.
        mFragmentContainerView = getActivity().findViewById(R.id.navigation_drawer);
        this.mDrawerLayout = mDrawerLayout;
        this.mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View view, float v) {

            }

            @Override
            public void onDrawerOpened(View view) {
                // Makes the list redraw its rows from the adapter each time the drawer opens.
                menuListAdapter.notifyDataSetInvalidated();
            }

            @Override
            public void onDrawerClosed(View view) {

            }

            @Override
            public void onDrawerStateChanged(int i) {

            }
        });
    }

    private void closeDrawer() {
        // Null until setDrawer has run; in that case taps only switch screens and the drawer stays
        // open.
        if (mDrawerLayout != null) {
            // Closing is posted to the drawer's message queue and runs 500 ms later.
            mDrawerLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mDrawerLayout.closeDrawer(mFragmentContainerView);
                }
            }, 500);
        }
    }

    @Override
    public String getToolBarTile() {
        // Returns null: the drawer supplies no toolbar title.
        return null;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        switch (id) {

            case R.id.closeDrawer:
                closeDrawer();
                break;

        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Rows map to actions by position alone, so they depend on the order MenuListAdapter lists
        // them; any position above 3 does nothing.
        switch (position) {

            case 0:

                // Close is requested first so the drawer shuts even when the checks below stop the
                // action.
                closeDrawer();

                List<ActivityPerformed> unsentActivities;

                try {

                    // While the "unsent_activities" preference parses to a non-empty list, this
                    // option is blocked with a message. A parse failure is only logged, and the
                    // option goes ahead as if nothing were unsent.
                    unsentActivities = JsonParser.getInstance().parseMyActivity(appPrefs.getString("unsent_activities"));

                    if (unsentActivities != null && unsentActivities.size() > Constants.ZERO) {

                        IrrigationWatchApplication.toast(IrrigationWatchApplication.string(R.string.send_your_unsent_activities));
                        return;

                    }

                } catch (IrrigationWatchException exception) {
                    exception.printStackTrace();
                }


                // Requires a network connection, checked through CommonValidationsUtils, before
                // any stored data is cleared.
                if (!CommonValidationsUtils.checkInternetConnection(getParent())) {
                    IrrigationWatchApplication.toast(IrrigationWatchApplication.string(R.string.no_internet));
                    return;
                }

                Intent intent = new Intent(getActivity(), SplashActivity.class);
                // Preferences are cleared before the splash screen starts, and finish removes this
                // activity from the back stack so Back cannot return to it.
                appPrefs.clearDataPref(getActivity());
                startActivity(intent);
                getActivity().finish();

                break;

            case 1:

                closeDrawer();

                UnsentListFragment unsentListFragment = new UnsentListFragment();

                // A new instance is built on each tap but opened only when the current fragment is
                // of a different type, so repeat taps on the open screen add nothing.
                if (((FrameActivity) getParent()).getCurrentFragment() instanceof UnsentListFragment) {
                    break;
                }

                ((FrameActivity) getParent()).openFragment(unsentListFragment);

                break;

            case 2:

                closeDrawer();
                PerformanceActivitiesFragment performanceActivitiesFragment = new PerformanceActivitiesFragment();
                if (((FrameActivity) getParent()).getCurrentFragment() instanceof PerformanceActivitiesFragment) {
                    break;
                }
                ((FrameActivity) getParent()).openFragment(performanceActivitiesFragment);

                break;

            case 3:

                closeDrawer();
                AboutUsFragment aboutUsFragment = new AboutUsFragment();
                if (((FrameActivity) getParent()).getCurrentFragment() instanceof AboutUsFragment) {
                    break;
                }
                ((FrameActivity) getParent()).openFragment(aboutUsFragment);

                break;
        }
    }
}
