/*
 * Builds the home grid of form tiles from the department and designation ids in AppPreference, and
 * records a role string for department "1". Tapping a tile opens the matching form screen, chosen
 * by comparing the tile's label text. The inflated view is kept in a field and reused, so the grid
 * is built once per fragment instance. On each resume it checks the stored unsent activities and
 * the "is_monday" flag, and may switch the host FrameActivity to the unsent list.
 */
package com.seldelin.pitb.irrigationwatch.fragment;

import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.seldelin.pitb.irrigationwatch.R;
import com.seldelin.pitb.irrigationwatch.activities.BaseActivity;
import com.seldelin.pitb.irrigationwatch.activities.FrameActivity;
import com.seldelin.pitb.irrigationwatch.adapter.FormsGridAdapter;
import com.seldelin.pitb.irrigationwatch.app.AppPreference;
import com.seldelin.pitb.irrigationwatch.app.IrrigationWatchApplication;
import com.seldelin.pitb.irrigationwatch.communication.network.customModels.ActivityPerformed;
import com.seldelin.pitb.irrigationwatch.constants.Constants;
import com.seldelin.pitb.irrigationwatch.exceptions.IrrigationWatchException;
import com.seldelin.pitb.irrigationwatch.fragment.other.UnsentListFragment;
import com.seldelin.pitb.irrigationwatch.translator.JsonParser;
import com.seldelin.pitb.irrigationwatch.utils.CommonKeys;
import com.seldelin.pitb.irrigationwatch.utils.IntentBuilder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class HomeFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    private GridView formsGrid;
    private FormsGridAdapter formsGridAdapter;
    private List<String> homeGridList;
    /**
     * Drawable array obtained alongside homeGridList; both come from paired resource arrays chosen
     * by the same branch.
     */
    private TypedArray homeItemImages;

    /**
     * Cached root view, reused by onCreateView and detached in onDestroyView.
     */
    private View view;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflation, lookup and grid setup happen only on the first call. Later calls return the
        // same view, whose state is therefore kept when the fragment comes back from the back
        // stack.
        if (view == null) {
            view = inflater.inflate(R.layout.home_fragment, container, false);
            formsGrid = (GridView) view.findViewById(R.id.formsGrid);

            populateUserRolesView();
        }

        return view;
    }

    private void populateUserRolesView() {
        // getDepartmentId and getDesignationId must not return null, since equals is called on
        // them. Department "1" picks tiles by designation "1" to "7" and stores the matching role;
        // department "2" picks the project tiles and stores no role.
        if(appPrefs.getDepartmentId().equals("1")){
            if (appPrefs.getDesignationId().equals("1")) { // Chief Engineer
                appPrefs.setUserRole("Chief_Engineer");
                homeGridList = Arrays.asList(getResources().getStringArray(R.array.all_home_items));
                homeItemImages = getResources().obtainTypedArray(R.array.all_home_items_imgs);
            }else if (appPrefs.getDesignationId().equals("2")) { // Superintending Engineer
                appPrefs.setUserRole("Superintendent_Engineer");
                homeGridList = Arrays.asList(getResources().getStringArray(R.array.sup_eng_home_items));
                homeItemImages = getResources().obtainTypedArray(R.array.sup_eng_home_items_imgs);
            }else  if (appPrefs.getDesignationId().equals("3")) { // XEN
                appPrefs.setUserRole("XEN");
                homeGridList = Arrays.asList(getResources().getStringArray(R.array.xen_home_items));
                homeItemImages = getResources().obtainTypedArray(R.array.xen_home_items_imgs);
            }else  if (appPrefs.getDesignationId().equals("4")) { //SDO
                appPrefs.setUserRole("SDO");
                homeGridList = Arrays.asList(getResources().getStringArray(R.array.sdo_home_items));
                homeItemImages = getResources().obtainTypedArray(R.array.sdo_home_items_imgs);
            }else  if (appPrefs.getDesignationId().equals("5")) { // Sub Engineer
                appPrefs.setUserRole("Sub_Engineer");
                homeGridList = Arrays.asList(getResources().getStringArray(R.array.sub_eng_home_items));
                homeItemImages = getResources().obtainTypedArray(R.array.sub_eng_home_items_imgs);
            }else  if (appPrefs.getDesignationId().equals("6")) { // Gauge Reader
                appPrefs.setUserRole("Gauge_Reader");
                homeGridList = Arrays.asList(getResources().getStringArray(R.array.gauge_reader_home_items));
                homeItemImages = getResources().obtainTypedArray(R.array.gauge_reader_home_items_imgs);
            }else  if (appPrefs.getDesignationId().equals("7")) { // Mate
                appPrefs.setUserRole("Mate");
                homeGridList = Arrays.asList(getResources().getStringArray(R.array.mate_home_items));
                homeItemImages = getResources().obtainTypedArray(R.array.mate_home_items_imgs);
            }
        }else if (appPrefs.getDepartmentId().equals("2")){ // Projects
            homeGridList = Arrays.asList(getResources().getStringArray(R.array.pmiu_home_items));
            homeItemImages = getResources().obtainTypedArray(R.array.pmiu_home_items_imgs);
        }
        // For any other department id, or a designation outside "1" to "7", homeGridList stays
        // null and the grid gets no adapter, so no tile can be tapped.
        if (homeGridList != null && homeGridList.size() > Constants.ZERO) {
            setAdapter();
        }
    }

    private void setAdapter() {
        // The adapter receives the labels and images together. The click listener is set here, so
        // taps only arrive once a grid list exists.
        formsGridAdapter = new FormsGridAdapter(getParent(), homeGridList, homeItemImages);
        formsGrid.setAdapter(formsGridAdapter);
        formsGrid.setOnItemClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        ((BaseActivity) getParent()).setToolbarTitle(IrrigationWatchApplication.string(R.string.app_name));

        // Opens the unsent list only when ifMondayAndUnSent says so; if that screen is already
        // current it returns early and also skips the toast.
        if (ifMondayAndUnSent()) {

            UnsentListFragment unsentListFragment = new UnsentListFragment();

            if (((FrameActivity) getParent()).getCurrentFragment() instanceof UnsentListFragment) {
                return;
            }

            ((FrameActivity) getParent()).openFragment(unsentListFragment);

            IrrigationWatchApplication.toast(getResources().getString(R.string.please_send_unsent_activities_first));
        }
    }

    /**
     * The same app-name title that onResume sets on the toolbar.
     */
    @Override
    public String getToolBarTile() {
        return IrrigationWatchApplication.string(R.string.app_name);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (view != null) {

            // A View can have only one parent, so the cached view is detached here to let
            // onCreateView return it again; removeAllViews clears every child of that container,
            // not only this view.
            ViewGroup parent = (ViewGroup) view.getParent();

            if (parent != null) {
                parent.removeAllViews();
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {


        // Tiles are matched by their exact label text, so renaming a string in the resource arrays
        // silently stops that tile from opening anything. The checks are separate ifs, and since
        // the labels differ at most one matches; "Assets Management" only shows a toast.
        if (appPrefs.getDepartmentId().equals("1")) { // Irrigation


            if (homeGridList.get(position).equals("Daily Data")) {
                Intent intent = IntentBuilder.buildDailyDataPagerFragment(getParent());
                startActivity(intent);
            }
            if (homeGridList.get(position).equals("Water Theft")) {
                Intent intent = IntentBuilder.buildWaterTheftPagerFragment(getParent());
                startActivity(intent);
            }
            if (homeGridList.get(position).equals("General Inspection")) {
                Intent intent = IntentBuilder.buildGeneralInspectionPagerFragment(getParent());
                startActivity(intent);
            }

            if (homeGridList.get(position).equals("Tenders Management")) {
                Intent intent = IntentBuilder.buildTenderManagementFragment(getParent());
                startActivity(intent);
            }

            if (homeGridList.get(position).equals("Flood Inspection")) {
                Intent intent = IntentBuilder.buildFloodOperationPagerFragment(getParent());
                startActivity(intent);
            }
            if (homeGridList.get(position).equals("Closure Operations")) {
                Intent intent = IntentBuilder.buildClosureManagementFragment(getParent());
                startActivity(intent);
            }
            if (homeGridList.get(position).equals("Cut and Breach")) {
                Intent intent = IntentBuilder.buildIrrigationCutAndBreachFragment(getParent());
                startActivity(intent);
            }
            if (homeGridList.get(position).equals("Work")) {
                Intent intent = IntentBuilder.buildWorksFragment(getParent());
                startActivity(intent);
            }
            if (homeGridList.get(position).equals(CommonKeys.METER_READING)) {
                Intent intent = IntentBuilder.buildMeterAndFeulReadingPager(getParent());
                startActivity(intent);
            }
            if (homeGridList.get(position).equals("Assets Management")) {
                IrrigationWatchApplication.toast("Assets");
            }
        }else if (appPrefs.getDepartmentId().equals("2")) { // Project
            // The same labels lead elsewhere here: "Cut and Breach" and "General Inspection" open
            // different screens than for department "1", while "Water Theft" opens the same one.
            if (homeGridList.get(position).equals("Channel Observation")) {
                Intent intent = IntentBuilder.buildChannelObservationFragment(getParent());
                startActivity(intent);
            }
            if (homeGridList.get(position).equals("Leave")) {
                Intent intent = IntentBuilder.buildLeaveFragment(getParent());
                startActivity(intent);
            }
            if (homeGridList.get(position).equals("Cut and Breach")) {
                Intent intent = IntentBuilder.buildCutAndBreachFragment(getParent());
                startActivity(intent);
            }
            if (homeGridList.get(position).equals("Water Theft")) {
                Intent intent = IntentBuilder.buildWaterTheftPagerFragment(getParent());
                startActivity(intent);
            }
            if (homeGridList.get(position).equals("Rotational Violation")) {
                Intent intent = IntentBuilder.buildRotationalViolationFragment(getParent());
                startActivity(intent);
            }
            if (homeGridList.get(position).equals("General Inspection")) {
                Intent intent = IntentBuilder.buildGeneralInspectionFragment(getParent());
                startActivity(intent);
            }
            if (homeGridList.get(position).equals(CommonKeys.OUTLET_CHECK_REPORT)) {
                Intent intent = IntentBuilder.buildOutletCheckReportFragment(getParent());
                startActivity(intent);
            }
        }

    }

    /**
     * Returns true only when the stored "is_monday" flag is already true, checkUnsent returns true
     * and the unsent list is non-empty; the flag then stays true. Every other normal path writes
     * false to the flag, and a parse failure returns false without touching it.
     */
    public boolean ifMondayAndUnSent() {

        try {

            List<ActivityPerformed> unsentActivities = JsonParser.getInstance().parseMyActivity(appPrefs.getString("unsent_activities"));
            Calendar calendar = Calendar.getInstance();

            // Whether the device clock says Monday is the default answer, which checkUnsent may
            // override.
            boolean decide = calendar.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY;


            {
                // The && chain runs checkUnsent before reading the flag, so a ParseException from
                // it exits even when the flag is false.
                if (unsentActivities != null && checkUnsent(decide, unsentActivities) && AppPreference.getInstance().getBoolean("is_monday", false)) {

                    if (unsentActivities.size() > 0) {
                        AppPreference.getInstance().put("is_monday", true);
                        return true;
                    }
                    AppPreference.getInstance().put("is_monday", false);
                    return false;

                }
            }
            {
                    AppPreference.getInstance().put("is_monday", false);
            }


            return false;

        } catch (ParseException e) {
            e.printStackTrace();
        } catch (IrrigationWatchException e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Compares only the first unsent activity's date with the day given by Constants.getDate. A
     * date at least 7 whole days earlier gives true, a date on that same day gives false, and any
     * other case returns decide unchanged, as does an empty list.
     */
    public boolean checkUnsent(boolean decide, List<ActivityPerformed> unsentActivities) throws ParseException {

        if (unsentActivities.size() > 0) {

            // Parsed with a day-only pattern, so currentDate is midnight of that day.
            Date currentDate = new SimpleDateFormat("yyyy-MM-dd").parse(Constants.getDate());

            if (unsentActivities.size() > 0) {
                String activityDate = unsentActivities.get(0).getActivityDate();

                // The activity date must be "yyyy-MM-dd HH:mm:ss" text or a ParseException is
                // thrown. date2 reuses its leading day part, because DateFormat.parse(String)
                // ignores trailing text, which gives midnight of that day.
                Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(activityDate);
                Date date2 = new SimpleDateFormat("yyyy-MM-dd").parse(activityDate);

                if (date.before(currentDate)) {

                    long millionSecDifference = currentDate.getTime() - date.getTime();
                    // Integer division floors the gap to whole days. Eight days and 3 hours before
                    // today's midnight gives 8, so decide becomes true; 6 days and 23 hours gives
                    // 6, which leaves the Monday answer in decide.
                    long noOfDays = millionSecDifference / (24 * 60 * 60 * 1000);
                    if (noOfDays >= 7L) {
                        //more then 7 days
                        decide = true;
                    } else {
                        if (currentDate.compareTo(date2) == 0) {
                            //same
                            decide = false;
                        } else {
                            //not same
                            return decide;
                        }
                    }
                } else {
                    // An activity dated on the current day yields false; a later day returns
                    // decide.
                    if (currentDate.compareTo(date2) == 0) {
                        //same
                        decide = false;
                    } else {
                        //not same
                        return decide;
                    }
                }
            }
        }

        return decide;
    }


}
