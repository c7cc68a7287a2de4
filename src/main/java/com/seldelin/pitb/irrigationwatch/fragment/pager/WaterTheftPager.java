/*
 * Builds a tabbed water theft screen: after the view exists it fills an inner
 * FragmentStatePagerAdapter with page entries, then attaches the adapter to the ViewPager and
 * links the TabLayout. Which entries are added depends on the stored department id. The adapter
 * keeps an ordered list of fragment class names, titles and per-page argument Bundles. Page
 * fragments are created by reflection only when the pager asks for a position.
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
import com.seldelin.pitb.irrigationwatch.fragment.BaseFragment;
import com.seldelin.pitb.irrigationwatch.fragment.irrigation.WaterTheftBreach;
import com.seldelin.pitb.irrigationwatch.fragment.irrigation.WaterTheftChannel;
import com.seldelin.pitb.irrigationwatch.fragment.irrigation.WaterTheftOutlet;
import com.seldelin.pitb.irrigationwatch.fragment.pmiu.PMIUWaterTheftChannel;
import com.seldelin.pitb.irrigationwatch.fragment.pmiu.PMIUWaterTheftOutlet;

import java.util.ArrayList;
import java.util.List;

/**
 * Tab screen with an outlet tab and a channel tab for water theft (department "1" also has a
 * breach tab). Which fragment classes fill them depends on the department id.
 */
public class WaterTheftPager extends BaseFragment implements View.OnClickListener {

    private ViewPager mViewPager;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        return inflater.inflate(R.layout.simple_pager_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // This runs here rather than in onCreateView because findViewById needs the inflated view.
        // The fragment's own arguments are forwarded to every page.
        initViewPager(view, getArguments());

        // Without this call onCreateOptionsMenu below is never invoked for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public String getToolBarTile() {
        return IrrigationWatchApplication.string(R.string.water_theft_title);
    }

    private void initViewPager(View view, Bundle argument) {

        mViewPager = (ViewPager) view.findViewById(R.id.pager);

        TabLayout tabLayout = (TabLayout) view.findViewById(R.id.tabs);

        // getParent() is used as the Context; the pages are held by this fragment's child manager.
        final SectionsPagerAdapter adapter = new SectionsPagerAdapter(getParent(), getChildFragmentManager());

        // Department "2" gets two pages from the pmiu package. Any other id adds nothing, leaving
        // a pager with zero pages and no tabs.
        if (appPrefs.getDepartmentId().equals("1")) {

            // Each call copies argument and stamps its position, so under department "1" the
            // outlet page gets _index 0, channel 1 and breach 2.
            adapter.addFragmentInfo(WaterTheftOutlet.class.getName(), getString(R.string.water_theft_outlet), argument);
            adapter.addFragmentInfo(WaterTheftChannel.class.getName(), getString(R.string.water_theft_channel), argument);
            adapter.addFragmentInfo(WaterTheftBreach.class.getName(), getString(R.string.water_theft_breach), argument);

        } else if (appPrefs.getDepartmentId().equals("2")) {

            adapter.addFragmentInfo(PMIUWaterTheftOutlet.class.getName(), getString(R.string.water_theft_outlet), argument);
            adapter.addFragmentInfo(PMIUWaterTheftChannel.class.getName(), getString(R.string.water_theft_channel), argument);

        }

        // The adapter must be attached before setupWithViewPager, because the tabs are built from
        // the adapter's count and page titles.
        mViewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(mViewPager);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clearing after super removes every item already in the menu, so this screen shows no
        // option items.
        menu.clear();
    }

    @Override
    public void onClick(final View v) {

    }

    /**
     * This is a non-static inner class, so each adapter holds a reference to the enclosing
     * fragment. Entries are only ever appended, so positions equal insertion order.
     */
    public class SectionsPagerAdapter extends FragmentStatePagerAdapter {

        private final Context mContext;
        /**
         * Position i in this list is tab i; getCount, getItem and getPageTitle all index into it.
         */
        private List<FragmentInfo> mFragmentInfoList;

        public SectionsPagerAdapter(Context context, FragmentManager fm) {
            super(fm);
            mContext = context;
            mFragmentInfoList = new ArrayList<>();
        }

        public void addFragmentInfo(final String fragmentName, final String title, final Bundle args) {
            // Delegates with icon 0. FragmentInfo stores the icon, but no method of this adapter
            // reads it.
            addFragmentInfo(fragmentName, title, 0, args);
        }

        /**
         * A null args gets a fresh Bundle. Otherwise the caller's Bundle is copied, so each entry
         * has its own. "_index" is the entry's position: the first entry added gets 0, the next
         * gets 1.
         */
        public void addFragmentInfo(final String fragmentName, final String title, final int icon, final Bundle args) {
            Bundle bundle;
            if (args == null) {
                bundle = new Bundle();
            } else {
                bundle = new Bundle(args);
            }
            bundle.putInt("_index", mFragmentInfoList.size());

            mFragmentInfoList.add(new FragmentInfo(fragmentName, title, icon, bundle));
        }

        @Override
        public Fragment getItem(int position) {
            final FragmentInfo fragmentInfo = getFragmentInfo(position);
            // FragmentStatePagerAdapter calls this only when it needs a new page instance.
            // Fragment.instantiate creates the class by name through reflection and sets the
            // stored Bundle as its arguments, so each page class needs a public no-argument
            // constructor.
            return Fragment.instantiate(mContext, fragmentInfo.fragmentName, fragmentInfo.args);
        }

        public FragmentInfo getFragmentInfo(int position) {
            // Throws IndexOutOfBoundsException for a position outside 0 to getCount() - 1.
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
         * Compares the given string with each entry's fragment class name, not its tab title, and
         * returns the first matching position. Null, empty or unmatched input gives -1. For
         * example, WaterTheftChannel's class name under department "1" gives 1.
         */
        public int getTabIndex(String title) {

            if (TextUtils.isEmpty(title))
                return -1;

            for (int i = 0; i < mFragmentInfoList.size(); i++) {
                if (mFragmentInfoList.get(i).fragmentName.equals(title)) {
                    return i;
                }
            }

            return -1;

        }

        /**
         * Holds one page entry; args is the per-entry Bundle built in addFragmentInfo, not the
         * caller's original.
         */
        public class FragmentInfo {

            String title;
            int icon;
            String fragmentName;
            Bundle args;

            public FragmentInfo(final String fragmentName, final String title, final int icon, final Bundle args) {
                super();
                this.title = title;
                this.fragmentName = fragmentName;
                this.icon = icon;
                this.args = args;
            }
        }
    }
}
