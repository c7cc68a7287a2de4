/*
 * Builds the Daily Data screen: a tab strip over a swipeable pager whose pages are child fragments
 * created from class names. Once the view exists, initViewPager fills a SectionsPagerAdapter with
 * one entry per page in display order, then attaches it to the ViewPager and binds the TabLayout
 * so that tab labels come from the adapter's titles. The gauge page is always added first. The
 * barrage page follows only when the barrages list is not empty. Each page receives its own copy
 * of this fragment's arguments tagged with its position, and the options menu is emptied while the
 * screen is shown.
 */
package com.seldelin.pitb.irrigationwatch.fragment.pager;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.seldelin.pitb.irrigationwatch.R;
import com.seldelin.pitb.irrigationwatch.app.IrrigationWatchApplication;
import com.seldelin.pitb.irrigationwatch.communication.network.reponse.BaseDataResponse;
import com.seldelin.pitb.irrigationwatch.constants.Constants;
import com.seldelin.pitb.irrigationwatch.fragment.BaseFragment;
import com.seldelin.pitb.irrigationwatch.fragment.irrigation.DailyDataBarrageReading;
import com.seldelin.pitb.irrigationwatch.fragment.irrigation.DailyDataGaugeReading;

import java.util.ArrayList;
import java.util.List;

/**
 * Daily Data view pager fragment
 * </br>contains a two sub fragments Gauge Reading &  Barrage Readings
 */
public class DailyDataPager extends BaseFragment {

    /*UI elements*/
    private ViewPager mViewPager;

    /*override methods*/
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated layout must contain views with the ids pager and tabs, because
        // initViewPager looks both up and uses them directly.
        return inflater.inflate(R.layout.simple_pager_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The pager is built here rather than in onCreateView because it needs the inflated view
        // to find the pager and tab views. This fragment's arguments, which may be null, are
        // passed on to every page.
        initViewPager(view, getArguments());

        // Registering for the options menu is what makes onCreateOptionsMenu below run for this
        // fragment.
        setHasOptionsMenu(true);

    }

    @Override
    public String getToolBarTile() {
        return IrrigationWatchApplication.string(R.string.daily_data_title);
    }

    /*helper methods*/
    private void initViewPager(View view, Bundle bundle) {
        mViewPager = view.findViewById(R.id.pager);
        TabLayout tabLayout = view.findViewById(R.id.tabs);
        // Pages are added to this fragment's child fragment manager.
        SectionsPagerAdapter pagerAdapter = new SectionsPagerAdapter(getParent(), getChildFragmentManager());


        // The barrages list decides how many tabs exist. With barrages, the gauge page is at
        // position 0 and the barrage page at position 1. Without them, the pager holds the gauge
        // page alone at position 0.
        List barragesList = new BaseDataResponse().getBarragesList(getParent());

        pagerAdapter.addFragmentInfo(DailyDataGaugeReading.class.getName(), getString(R.string.daily_data_gauge), bundle);

        // the barrage tab is only shown when barrages are available
        if (barragesList.size() > Constants.ZERO) {
            pagerAdapter.addFragmentInfo(DailyDataBarrageReading.class.getName(), getString(R.string.daily_data_barrage), bundle);
        }

        // Every entry is added before setAdapter, because the pager reads getCount when the
        // adapter is attached.
        mViewPager.setAdapter(pagerAdapter);
        // Binding the TabLayout creates one tab per adapter entry, labelled by getPageTitle, and
        // keeps the selected tab and the swiped page in step.
        tabLayout.setupWithViewPager(mViewPager);

    }



    /*override methods*/
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clearing after the super call removes any items already placed in the menu, so this
        // screen shows no option items.
        menu.clear();
    }


    /* helper pager class*/
    public class SectionsPagerAdapter extends FragmentStatePagerAdapter {

        /**
         * Context passed to Fragment.instantiate whenever a page fragment has to be created.
         */
        private final Context mContext;
        /**
         * Page descriptors in tab order. A descriptor's list index is both its pager position and
         * the value stored under "_index".
         */
        private List<FragmentInfo> mFragmentInfoList;

        public SectionsPagerAdapter(Context context, FragmentManager fm) {
            super(fm);
            mContext = context;
            mFragmentInfoList = new ArrayList<>();
        }

        public void addFragmentInfo(String fragmentName, String title, Bundle args) {
            // Convenience overload that records an icon resource of 0.
            addFragmentInfo(fragmentName, title, 0, args);
        }

        public void addFragmentInfo(String fragmentName, String title, int iconRes, Bundle args) {
            if (args == null) {
                args = new Bundle();
            } else {
                args = new Bundle(args);
            }
            // "_index" gets the number of entries added before this one. It is written to a copy
            // of the Bundle passed in, so each entry keeps its own index.
            args.putInt("_index", mFragmentInfoList.size());
            FragmentInfo fragmentInfo = new FragmentInfo(fragmentName, title, iconRes, args);
            mFragmentInfoList.add(fragmentInfo);
        }

        @Override
        public Fragment getItem(int position) {
            // getItem is called to instantiate the fragment for the given page.
            FragmentInfo fragmentInfo = getFragmentInfo(position);
            // Fragment.instantiate creates the class named by its fully qualified name and sets
            // the stored Bundle as its arguments, so each page class needs a public no-argument
            // constructor. Because this adapter saves and destroys off-screen pages, this can run
            // again for a position already visited, with the saved state then applied to the new
            // instance.
            return Fragment.instantiate(mContext, fragmentInfo.fragmentName, fragmentInfo.args);
        }

        public FragmentInfo getFragmentInfo(int position) {
            // A position outside 0 to getCount minus one makes ArrayList.get throw
            // IndexOutOfBoundsException.
            return mFragmentInfoList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentInfoList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentInfoList.get(position).title;
        }

        /**
         * Returns the position of the first entry whose class name matches exactly, or -1 for a
         * null or empty name or no match. For example, with both daily pages added, the barrage
         * class name gives 1.
         */
        public int getTabIndex(String fragmentName) {
            if (TextUtils.isEmpty(fragmentName)) {
                return -1;
            }
            for (int i = 0; i < mFragmentInfoList.size(); i++) {
                if (mFragmentInfoList.get(i).fragmentName.equals(fragmentName)) {
                    return i;
                }
            }
            return -1;
        }

        /**
         * Holds what is needed to create and label one page: the fragment class name, tab title,
         * icon resource and argument Bundle.
         */
        public class FragmentInfo {
            String fragmentName;
            String title;
            int icon;
            Bundle args;

            public FragmentInfo(String fragmentName, String title, int iconResId, Bundle args) {
                this.title = title;
                this.fragmentName = fragmentName;
                this.icon = iconResId;
                this.args = args;
            }
        }
    }




}
