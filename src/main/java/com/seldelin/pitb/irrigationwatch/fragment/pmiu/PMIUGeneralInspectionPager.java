/*
 * Shows five inspection forms as swipeable tabs. Once the view exists, it registers each page's
 * fragment class name, title and a copy of this fragment's arguments in an inner
 * FragmentStatePagerAdapter, then attaches the adapter and links the TabLayout. Pages are created
 * lazily by reflection from the stored class names. The page list does not depend on any stored
 * preference.
 */
package com.seldelin.pitb.irrigationwatch.fragment.pmiu;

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
import com.seldelin.pitb.irrigationwatch.fragment.other.InspectionDischargeTableCalculation;
import com.seldelin.pitb.irrigationwatch.fragment.other.InspectionOutletAlteration;
import com.seldelin.pitb.irrigationwatch.fragment.other.InspectionOutletPerformance;

import java.util.ArrayList;
import java.util.List;

/**
 * Tab screen with five inspection pages. They appear in a fixed order: general, outlet
 * performance, discharge table calculation, outlet alteration, gauge inspection.
 */
public class PMIUGeneralInspectionPager extends BaseFragment implements View.OnClickListener {

    private ViewPager mViewPager;

    private String userRole;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.general_inspection_pager_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Needs the inflated view for findViewById, so it cannot run earlier in onCreateView. The
        // fragment's arguments are passed to each page.
        initViewPager(view, getArguments());

        // Required for onCreateOptionsMenu below to be called for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public String getToolBarTile() {
        return IrrigationWatchApplication.string(R.string.general_inspection_title);
    }

    private void initViewPager(View view, Bundle argument) {

        // Reads the role from preferences into a field; the pages added below are the same
        // whatever its value.
        userRole = appPrefs.getUserRole();

        mViewPager = (ViewPager) view.findViewById(R.id.pager);

        TabLayout tabLayout = (TabLayout) view.findViewById(R.id.tabs);

        // getParent() serves as the Context; pages live in this fragment's child manager.
        final SectionsPagerAdapter adapter = new SectionsPagerAdapter(getParent(), getChildFragmentManager());

        // Tab order is the call order: each call appends one entry and stamps its position into a
        // copy of argument.
        adapter.addFragmentInfo(PMIUGeneralInspection.class.getName(), getString(R.string.inspection_general), argument);
        adapter.addFragmentInfo(InspectionOutletPerformance.class.getName(), getString(R.string.inspection_outlet_performance), argument);
        adapter.addFragmentInfo(InspectionDischargeTableCalculation.class.getName(), getString(R.string.inspection_discharge_table_calculation), argument);
        adapter.addFragmentInfo(InspectionOutletAlteration.class.getName(), getString(R.string.inspection_outlet_alteration), argument);
        adapter.addFragmentInfo(InspectionGauge.class.getName(), getString(R.string.inspection_gauge), argument);

        // setupWithViewPager reads the adapter's count and titles to build the tabs, so the
        // adapter is attached first.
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
        // Removes every item already placed in the menu, including any added by super, so this
        // screen has no option items.
        menu.clear();
    }

    @Override
    public void onClick(final View v) {

    }

    /**
     * Inner class bound to the enclosing fragment instance; its list only grows, so each position
     * matches the order entries were added.
     */
    public class SectionsPagerAdapter extends FragmentStatePagerAdapter {

        private final Context mContext;
        /**
         * Backing list for getCount, getItem and getPageTitle; index i is tab i.
         */
        private List<FragmentInfo> mFragmentInfoList;

        public SectionsPagerAdapter(Context context, FragmentManager fm) {
            super(fm);
            mContext = context;
            mFragmentInfoList = new ArrayList<>();
        }

        public void addFragmentInfo(final String fragmentName, final String title, final Bundle args) {
            // Uses icon 0. The icon is kept in FragmentInfo, but this adapter never reads it.
            addFragmentInfo(fragmentName, title, 0, args);
        }

        /**
         * With null args a new Bundle is created. Otherwise a copy of the caller's Bundle gets
         * "_index" written into it. Indices count up from 0 in insertion order, so the five tabs
         * here get 0 to 4.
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
            // Called by FragmentStatePagerAdapter when a page must be created or recreated.
            // Fragment.instantiate loads the class by name via reflection and applies the stored
            // Bundle as arguments, so every page class needs a public no-argument constructor.
            return Fragment.instantiate(mContext, fragmentInfo.fragmentName, fragmentInfo.args);
        }

        FragmentInfo getFragmentInfo(int position) {
            // Package-private here; a position outside 0 to 4 throws IndexOutOfBoundsException.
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
         * Matches the argument against each entry's fragment class name rather than its title.
         * Returns the first hit, or -1 for null, empty or unmatched input. For example,
         * InspectionGauge's class name returns 4.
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
         * Plain holder for one page entry; args is the copied Bundle carrying "_index".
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
