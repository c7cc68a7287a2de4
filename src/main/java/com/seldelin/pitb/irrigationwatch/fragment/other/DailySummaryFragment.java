/*
 * Shows four linked drop-downs for zone, circle, division and sub-division, built from lists that
 * BaseDataResponse returns for the host. setSpinners fills the levels once, top to bottom, and
 * filters each level by the ID taken as default for the level above. It hides any level that ends
 * up with no names. Selection listeners write the picked ID and name into a DailySummaryModelModel
 * and, after each spinner's first callback, call changeSpinnerValues to rebuild every level below
 * the one that changed. The selected IDs, the shared name lists and the per-level edit flags carry
 * state between these steps, so each level's loops must run before the next level's.
 */
package com.seldelin.pitb.irrigationwatch.fragment.other;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatSpinner;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.seldelin.pitb.irrigationwatch.R;
import com.seldelin.pitb.irrigationwatch.communication.network.customModels.DailySummaryModelModel;
import com.seldelin.pitb.irrigationwatch.communication.network.reponse.BaseDataResponse;
import com.seldelin.pitb.irrigationwatch.communication.network.reponse.CircleData;
import com.seldelin.pitb.irrigationwatch.communication.network.reponse.DivisionData;
import com.seldelin.pitb.irrigationwatch.communication.network.reponse.SubDivisionData;
import com.seldelin.pitb.irrigationwatch.communication.network.reponse.ZoneData;
import com.seldelin.pitb.irrigationwatch.fragment.BaseFragment;
import com.seldelin.pitb.irrigationwatch.utils.CommonValidationsUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The four record lists are read once in setSpinners and kept in fields, and every later refresh
 * filters those same lists again rather than reading new ones.
 */
public class DailySummaryFragment extends BaseFragment implements View.OnClickListener{

    private View view;
    private AppCompatSpinner zoneSpinner;
    private AppCompatSpinner circleSpinner;
    private AppCompatSpinner divisionSpinner;
    private AppCompatSpinner subDivisionSpinner;
    /**
     * Display names for zone, circle, division and sub-division, in that order. Each list is the
     * one handed to the matching adapter. Lists two to four are cleared and refilled by
     * changeSpinnerValues before a new adapter is built over them.
     */
    ArrayList<String> tempArray1 = new ArrayList<String>();
    ArrayList<String> tempArray2 = new ArrayList<String>();
    ArrayList<String> tempArray3 = new ArrayList<String>();
    ArrayList<String> tempArray4 = new ArrayList<String>();
    /**
     * ID of the default record at each level, which is the first named record that passes that
     * level's filter. Each one is the parent ID used to filter the next level down, and it is null
     * when nothing matched.
     */
    private String selectedZone;
    private String selectedCircle;
    private String selectedDivision;
    private String selectedSubDivision;
    /**
     * Rebuilt rather than updated each time a level is refilled, then set on the spinner again.
     */
    private ArrayAdapter<String> adapter1;
    private ArrayAdapter<String> adapter2;
    private ArrayAdapter<String> adapter3;
    private ArrayAdapter<String> adapter4;
    /**
     * Full, unfiltered record lists. Every filter loop and every listener searches these, not the
     * shown names.
     */
    private List<ZoneData> zoneDatas;
    private List<CircleData> circleDatas;
    private List<DivisionData> divisionDatas;
    private List<SubDivisionData> subDivisionDatas;
    /**
     * Each flag stays false until its spinner's first onItemSelected call. That first call only
     * records the choice, and later calls start a cascade. changeSpinnerValues resets the flags of
     * the levels it refills, so the callbacks that their new adapters trigger record the new
     * defaults without rebuilding again.
     */
    private Boolean isZoneEdit = false;
    private Boolean isCircleEdit = false;
    private Boolean isDivisionEdit = false;
    private Boolean isSubDivisionEdit = false;
    /**
     * Holds the chosen ID and name at each level. A level's fields become empty strings when a
     * cascade leaves that level with no names.
     */
    private DailySummaryModelModel dailySummaryModelModel = new DailySummaryModelModel();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The third argument is false because the fragment itself attaches the returned view to
        // the container.
        return inflater.inflate(R.layout.pmiu_daily_summmary, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Kept because changeSpinnerValues later has to find the level layouts in it and show or
        // hide them.
        this.view = view;
        // Runs here, not in onCreateView, because the spinner lookups need the inflated view.
        getViews(view);
    }

    @Override
    public String getToolBarTile() {
        return null;
    }

    private void getViews(View view) {
        zoneSpinner = (AppCompatSpinner) view.findViewById(R.id.zoneSpinner);
        circleSpinner = (AppCompatSpinner) view.findViewById(R.id.circleSpinner);
        divisionSpinner = (AppCompatSpinner) view.findViewById(R.id.divisionSpinner);
        subDivisionSpinner = (AppCompatSpinner) view.findViewById(R.id.subDivisionSpinner);
        // setSpinners must come first: it loads the four record lists that every listener reads,
        // and it sets the first defaults.
        setSpinners(view);
        clickListeners(view);
    }

    private void setSpinners(View view) {
        // Each call builds a new BaseDataResponse and reads one list for the host given by
        // getParent().
        zoneDatas = new BaseDataResponse().getZonesList(getParent());
        circleDatas = new BaseDataResponse().getCirclesList(getParent());
        divisionDatas = new BaseDataResponse().getDivisionsList(getParent());
        subDivisionDatas = new BaseDataResponse().getSubDivisionsList(getParent());
        // Zones with an empty name are skipped. For example, names "", "North" and "South" list
        // North and South, and North's ID becomes selectedZone because it is added while
        // tempArray1 is still empty.
        for (int e = 0; e < zoneDatas.size(); e++) {
            if (!CommonValidationsUtils.isEmpty(zoneDatas.get(e).getZone_name())) {
                if (tempArray1.isEmpty())
                    selectedZone = zoneDatas.get(e).getZone_id();
                tempArray1.add(zoneDatas.get(e).getZone_name());
            }
        }

        // The default zone is the first record with a name, which is the first name shown. Its
        // ID filters the circles below.
        if (tempArray1.size() > 0) {
            adapter1 = new ArrayAdapter<String>(getParent(), android.R.layout.simple_spinner_item, tempArray1);
            adapter1.setDropDownViewResource(R.layout.spinner_dropdown_item);
            zoneSpinner.setAdapter(adapter1);
        } else {
            // With no named zone the whole zone row is hidden, and selectedZone stays null.
            view.findViewById(R.id.zoneLayout).setVisibility(View.GONE);
        }

        for (int e = 0; e < circleDatas.size(); e++) {
            // Only circles whose zone ID equals selectedZone are listed. If no zone row was shown,
            // selectedZone is null and nothing matches. The first one listed is the default, used
            // as the parent ID when filtering divisions below.
            if (!CommonValidationsUtils.isEmpty(circleDatas.get(e).getCircle_name()) && circleDatas.get(e).getZone_id().equals(selectedZone)) {
                // The emptiness check marks the first match, so selectedCircle comes from the
                // first circle listed.
                if (tempArray2.isEmpty())
                    selectedCircle = circleDatas.get(e).getCircle_id();
                tempArray2.add(circleDatas.get(e).getCircle_name());
            }
        }

        if (tempArray2.size() > 0) {
            adapter2 = new ArrayAdapter<String>(getParent(), android.R.layout.simple_spinner_item, tempArray2);
            adapter2.setDropDownViewResource(R.layout.spinner_dropdown_item);
            circleSpinner.setAdapter(adapter2);
        } else {
            view.findViewById(R.id.circleLayout).setVisibility(View.GONE);
        }

        // Same pattern one level lower: named divisions whose circle ID equals selectedCircle are
        // kept, and the first one kept sets selectedDivision. When selectedCircle is null,
        // String.equals returns false, so no division is kept.
        for (int e = 0; e < divisionDatas.size(); e++) {
            if (!CommonValidationsUtils.isEmpty(divisionDatas.get(e).getDivision_name()) && divisionDatas.get(e).getCircle_id().equals(selectedCircle)) {
                if (tempArray3.isEmpty())
                    selectedDivision = divisionDatas.get(e).getDivision_id();
                tempArray3.add(divisionDatas.get(e).getDivision_name());
            }
        }

        if (tempArray3.size() > 0) {
            adapter3 = new ArrayAdapter<String>(getParent(), android.R.layout.simple_spinner_item, tempArray3);
            adapter3.setDropDownViewResource(R.layout.spinner_dropdown_item);
            divisionSpinner.setAdapter(adapter3);
        } else {
            view.findViewById(R.id.divisionLayout).setVisibility(View.GONE);
        }

        // Sub-divisions are filtered by selectedDivision. This loop records no default ID.
        for (int e = 0; e < subDivisionDatas.size(); e++) {
            if (!CommonValidationsUtils.isEmpty(subDivisionDatas.get(e).getSub_division_name()) && subDivisionDatas.get(e).getDivision_id().equals(selectedDivision))
                tempArray4.add(subDivisionDatas.get(e).getSub_division_name());
        }

        // The sub-division row shows only when at least one named record belongs to the default
        // division.
        if (tempArray4.size() > 0) {
            selectedSubDivision = subDivisionDatas.get(0).getSub_division_id();
            adapter4 = new ArrayAdapter<String>(getParent(), android.R.layout.simple_spinner_item, tempArray4);
            adapter4.setDropDownViewResource(R.layout.spinner_dropdown_item);
            subDivisionSpinner.setAdapter(adapter4);
        } else {
            view.findViewById(R.id.subDivisionLayout).setVisibility(View.GONE);
        }
    }

    /**
     * All four listeners share one shape: match the shown name back to a record, record its ID and
     * name in the model, and cascade to lower levels once the spinner has reported its first
     * selection.
     */
    private void clickListeners(View view) {
        zoneSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The shown name is compared, ignoring case, with every zone record. The loop does
                // not stop at the first match, so if two records share a name, the model ends with
                // the last one's ID and name.
                for (int e = 0; e < zoneDatas.size(); e++) {
                    if (!CommonValidationsUtils.isEmpty(zoneDatas.get(e).getZone_name()) && zoneDatas.get(e).getZone_name().equalsIgnoreCase(zoneSpinner.getSelectedItem().toString())) {
                        dailySummaryModelModel.zoneID = zoneDatas.get(e).getZone_id();
                        dailySummaryModelModel.zoneName = zoneDatas.get(e).getZone_name();
                        // Example: on first display the spinner reports North, isZoneEdit becomes
                        // true and nothing is rebuilt. When the user then picks South,
                        // changeSpinnerValues(South's ID, "zone_tag") refills circles, divisions
                        // and sub-divisions under South.
                        if (isZoneEdit)
                            changeSpinnerValues(zoneDatas.get(e).getZone_id(), "zone_tag");
                        // Set after the call because changeSpinnerValues clears isZoneEdit at its
                        // end. Setting it here keeps later picks cascading.
                        isZoneEdit = true;
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                if (zoneDatas != null && zoneDatas.size() >= 0) {
                    selectedZone = zoneDatas.get(0).getZone_id();
                    dailySummaryModelModel.zoneID = zoneDatas.get(0).getZone_id();
                    dailySummaryModelModel.zoneName = zoneDatas.get(0).getZone_name();
                }
            }
        });

        circleSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                for (int e = 0; e < circleDatas.size(); e++) {
                    // The circle name is matched against all circle records, not only those under
                    // the current zone, so records that share a name under different zones can all
                    // match.
                    if (!CommonValidationsUtils.isEmpty(circleDatas.get(e).getCircle_name()) && circleDatas.get(e).getCircle_name().equalsIgnoreCase(circleSpinner.getSelectedItem().toString())) {
                        dailySummaryModelModel.circlesID = circleDatas.get(e).getCircle_id();
                        dailySummaryModelModel.circlesName = circleDatas.get(e).getCircle_name();

                        // A zone cascade resets isCircleEdit, so the callback from the circle
                        // spinner's new adapter records the new default and does not rebuild
                        // divisions a second time.
                        if (isCircleEdit)
                            changeSpinnerValues(circleDatas.get(e).getCircle_id(), "circle_tag");
                        isCircleEdit = true;
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                if (circleDatas != null && circleDatas.size() >= 0) {
                    selectedCircle = circleDatas.get(0).getCircle_id();
                    dailySummaryModelModel.circlesID = circleDatas.get(0).getCircle_id();
                    dailySummaryModelModel.circlesName = circleDatas.get(0).getCircle_name();
                }
            }
        });

        divisionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Matches the shown division name against every division record, in the same way
                // as the zone and circle listeners.
                for (int e = 0; e < divisionDatas.size(); e++) {
                    if (!CommonValidationsUtils.isEmpty(divisionDatas.get(e).getDivision_name()) && divisionDatas.get(e).getDivision_name().equalsIgnoreCase(divisionSpinner.getSelectedItem().toString())) {
                        dailySummaryModelModel.divisionID = divisionDatas.get(e).getDivision_id();
                        dailySummaryModelModel.divisionName = divisionDatas.get(e).getDivision_name();

                        if (isDivisionEdit)
                            changeSpinnerValues(divisionDatas.get(e).getDivision_id(), "division_tag");
                        isDivisionEdit = true;
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                if (divisionDatas != null && divisionDatas.size() >= 0) {
                    selectedDivision = divisionDatas.get(0).getDivision_id();
                    dailySummaryModelModel.divisionID = divisionDatas.get(0).getDivision_id();
                    dailySummaryModelModel.divisionName = divisionDatas.get(0).getDivision_name();
                }
            }
        });

        subDivisionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Sub-division is the lowest level, so its cascade case only clears the flag, and
                // the next line sets it back.
                for (int e = 0; e < subDivisionDatas.size(); e++) {
                    if (!CommonValidationsUtils.isEmpty(subDivisionDatas.get(e).getSub_division_name()) && subDivisionDatas.get(e).getSub_division_name().equalsIgnoreCase(subDivisionSpinner.getSelectedItem().toString())) {
                        dailySummaryModelModel.subDivisionID = subDivisionDatas.get(e).getSub_division_id();
                        dailySummaryModelModel.subDivisionName = subDivisionDatas.get(e).getSub_division_name();

                        if (isSubDivisionEdit)
                            changeSpinnerValues(subDivisionDatas.get(e).getSub_division_id(), "sub_division_tag");
                        isSubDivisionEdit = true;
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                if (subDivisionDatas != null && subDivisionDatas.size() >= 0) {
                    selectedSubDivision = subDivisionDatas.get(0).getSub_division_id();
                    dailySummaryModelModel.subDivisionID = subDivisionDatas.get(0).getSub_division_id();
                    dailySummaryModelModel.subDivisionName = subDivisionDatas.get(0).getSub_division_name();
                }
            }
        });
    }

    /**
     * Rebuilds every level below changeLevel from the full record lists, with ID as the parent key
     * for the first level refilled. Each case clears the lower name lists and selected IDs,
     * refills the names, takes the first matching record as the new default and writes it to the
     * model. It then either shows each level with a new adapter or hides it and blanks its model
     * fields. An unknown changeLevel matches no case and changes nothing.
     */
    public void changeSpinnerValues(String ID, String changeLevel) {
        switch (changeLevel) {
            case "zone_tag":
                // Resetting all three lower flags means the callbacks fired by the new circle,
                // division and sub-division adapters only record their defaults.
                isCircleEdit = false;
                isDivisionEdit = false;
                isSubDivisionEdit = false;

                // Cleared before filtering, so a level with no match leaves null behind, and every
                // level under it then matches nothing.
                selectedCircle = null;
                selectedDivision = null;
                selectedSubDivision = null;
                tempArray2.clear();
                tempArray3.clear();
                tempArray4.clear();

                // First pass collects the names to show, skipping records without a name.
                for (int e = 0; e < circleDatas.size(); e++) {
                    if (!CommonValidationsUtils.isEmpty(circleDatas.get(e).getCircle_name()) && circleDatas.get(e).getZone_id().equals(ID)) {
                        tempArray2.add(circleDatas.get(e).getCircle_name());
                    }
                }

                // Second pass takes the first named record under the new zone, the first one shown,
                // as the default circle. Its ID in selectedCircle drives the division filter
                // below, so this must run before the division loops.
                for (int e = 0; e < circleDatas.size(); e++) {
                    if (!CommonValidationsUtils.isEmpty(circleDatas.get(e).getCircle_name()) && circleDatas.get(e).getZone_id().equals(ID)) {
                        selectedCircle = circleDatas.get(e).getCircle_id();
                        dailySummaryModelModel.circlesID = circleDatas.get(e).getCircle_id();
                        dailySummaryModelModel.circlesName = circleDatas.get(e).getCircle_name();
                        break;
                    }
                }

                // Division names are filtered by the selectedCircle found in the pass just above.
                for (int e = 0; e < divisionDatas.size(); e++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(divisionDatas.get(e).getDivision_name()) && divisionDatas.get(e).getCircle_id().equals(selectedCircle))
                        tempArray3.add(divisionDatas.get(e).getDivision_name());
                }

                // The default division, the first named record under selectedCircle, drives the
                // sub-division filter. If no circle matched, selectedCircle is null here, no
                // division matches, and selectedDivision stays null.
                for (int e = 0; e < divisionDatas.size(); e++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(divisionDatas.get(e).getDivision_name()) && divisionDatas.get(e).getCircle_id().equals(selectedCircle)) {
                        selectedDivision = divisionDatas.get(e).getDivision_id();
                        dailySummaryModelModel.divisionID = divisionDatas.get(e).getDivision_id();
                        dailySummaryModelModel.divisionName = divisionDatas.get(e).getDivision_name();
                        break;
                    }
                }

                // Sub-division names are filtered by the selectedDivision found in the pass above.
                for (int e = 0; e < subDivisionDatas.size(); e++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(subDivisionDatas.get(e).getSub_division_name()) && subDivisionDatas.get(e).getDivision_id().equals(selectedDivision))
                        tempArray4.add(subDivisionDatas.get(e).getSub_division_name());
                }

                // Unlike the name pass, this one does not check the name. The default is the first
                // record under selectedDivision even when its name is empty and it is not listed.
                for (int e = 0; e < subDivisionDatas.size(); e++) {
                    if (subDivisionDatas.get(e).getDivision_id().equals(selectedDivision)) {
                        selectedSubDivision = subDivisionDatas.get(e).getSub_division_id();
                        dailySummaryModelModel.subDivisionID = subDivisionDatas.get(e).getSub_division_id();
                        dailySummaryModelModel.subDivisionName = subDivisionDatas.get(e).getSub_division_name();
                        break;
                    }
                }

                // A level is made visible again here because an earlier cascade may have hidden
                // it. When the level is empty, its model fields are set to empty strings so the
                // model keeps no value from the previous parent.
                if (tempArray2.size() > 0) {
                    view.findViewById(R.id.circleLayout).setVisibility(View.VISIBLE);
                    adapter2 = new ArrayAdapter<String>(getParent(), android.R.layout.simple_spinner_item, tempArray2);
                    adapter2.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    circleSpinner.setAdapter(adapter2);
                } else {
                    dailySummaryModelModel.circlesID = "";
                    dailySummaryModelModel.circlesName = "";
                    view.findViewById(R.id.circleLayout).setVisibility(View.GONE);
                }
                if (tempArray3.size() > 0) {
                    view.findViewById(R.id.divisionLayout).setVisibility(View.VISIBLE);

                    adapter3 = new ArrayAdapter<String>(getParent(), android.R.layout.simple_spinner_item, tempArray3);
                    adapter3.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    divisionSpinner.setAdapter(adapter3);
                } else {
                    dailySummaryModelModel.divisionID = "";
                    dailySummaryModelModel.divisionName = "";
                    view.findViewById(R.id.divisionLayout).setVisibility(View.GONE);
                }
                if (tempArray4.size() > 0) {
                    view.findViewById(R.id.subDivisionLayout).setVisibility(View.VISIBLE);
                    adapter4 = new ArrayAdapter<String>(getParent(), android.R.layout.simple_spinner_item, tempArray4);
                    adapter4.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    subDivisionSpinner.setAdapter(adapter4);
                } else {
                    dailySummaryModelModel.subDivisionID = "";
                    dailySummaryModelModel.subDivisionName = "";
                    view.findViewById(R.id.subDivisionLayout).setVisibility(View.GONE);
                }
                // Cleared here, and set back to true by the zone listener once this call returns.
                isZoneEdit = false;
                break;

            case "circle_tag":

                // selectedCircle is cleared and not refilled in this case. The model's circle
                // fields already hold the circle the listener just recorded.
                selectedCircle = null;
                selectedDivision = null;
                selectedSubDivision = null;
                tempArray3.clear();
                tempArray4.clear();

                // Same two-pass pattern as the zone case, one level lower. Names are filtered by
                // the circle ID passed in, and the first named matching division becomes the
                // default for the sub-division step.
                for (int e = 0; e < divisionDatas.size(); e++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(divisionDatas.get(e).getDivision_name()) && divisionDatas.get(e).getCircle_id().equals(ID))
                        tempArray3.add(divisionDatas.get(e).getDivision_name());
                }

                for (int e = 0; e < divisionDatas.size(); e++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(divisionDatas.get(e).getDivision_name()) && divisionDatas.get(e).getCircle_id().equals(ID)) {
                        selectedDivision = divisionDatas.get(e).getDivision_id();
                        dailySummaryModelModel.divisionID = divisionDatas.get(e).getDivision_id();
                        dailySummaryModelModel.divisionName = divisionDatas.get(e).getDivision_name();
                        break;
                    }
                }

                for (int e = 0; e < subDivisionDatas.size(); e++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(subDivisionDatas.get(e).getSub_division_name()) && subDivisionDatas.get(e).getDivision_id().equals(selectedDivision))
                        tempArray4.add(subDivisionDatas.get(e).getSub_division_name());
                }

                // As in the zone case, the default sub-division is the first record under the new
                // default division, whether or not it has a name.
                for (int e = 0; e < subDivisionDatas.size(); e++) {
                    if (subDivisionDatas.get(e).getDivision_id().equals(selectedDivision)) {
                        selectedSubDivision = subDivisionDatas.get(e).getSub_division_id();
                        dailySummaryModelModel.subDivisionID = subDivisionDatas.get(e).getSub_division_id();
                        dailySummaryModelModel.subDivisionName = subDivisionDatas.get(e).getSub_division_name();
                        break;
                    }
                }

                // Only the division and sub-division rows are shown or hidden here. Zone and
                // circle rows keep their state.
                if (tempArray3.size() > 0) {
                    view.findViewById(R.id.divisionLayout).setVisibility(View.VISIBLE);

                    adapter3 = new ArrayAdapter<String>(getParent(), android.R.layout.simple_spinner_item, tempArray3);
                    adapter3.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    divisionSpinner.setAdapter(adapter3);
                } else {
                    dailySummaryModelModel.divisionID = "";
                    dailySummaryModelModel.divisionName = "";
                    view.findViewById(R.id.divisionLayout).setVisibility(View.GONE);
                }
                if (tempArray4.size() > 0) {
                    view.findViewById(R.id.subDivisionLayout).setVisibility(View.VISIBLE);
                    adapter4 = new ArrayAdapter<String>(getParent(), android.R.layout.simple_spinner_item, tempArray4);
                    adapter4.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    subDivisionSpinner.setAdapter(adapter4);
                } else {
                    dailySummaryModelModel.subDivisionID = "";
                    dailySummaryModelModel.subDivisionName = "";
                    view.findViewById(R.id.subDivisionLayout).setVisibility(View.GONE);
                }
                isCircleEdit = false;
                break;

            // Only sub-divisions are rebuilt, filtered by the division ID passed in. The circle
            // and division selected IDs are cleared and not refilled in this case, while the
            // model's division fields keep what the division listener wrote.
            case "division_tag":
                isSubDivisionEdit = false;

                selectedCircle = null;
                selectedDivision = null;
                selectedSubDivision = null;
                tempArray4.clear();

                for (int e = 0; e < subDivisionDatas.size(); e++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(subDivisionDatas.get(e).getSub_division_name()) && subDivisionDatas.get(e).getDivision_id().equals(ID)) {
                        tempArray4.add(subDivisionDatas.get(e).getSub_division_name());
                    }
                }

                // The default is the first sub-division record under ID, named or not, so it may
                // not be one of the listed names.
                for (int e = 0; e < subDivisionDatas.size(); e++) {
                    if (subDivisionDatas.get(e).getDivision_id().equals(ID)) {
                        selectedSubDivision = subDivisionDatas.get(e).getSub_division_id();
                        dailySummaryModelModel.subDivisionID = subDivisionDatas.get(e).getSub_division_id();
                        dailySummaryModelModel.subDivisionName = subDivisionDatas.get(e).getSub_division_name();
                        break;
                    }
                }

                // Shows the sub-division row again if an earlier cascade hid it. An empty result
                // blanks the model's sub-division fields.
                if (tempArray4.size() > 0) {
                    view.findViewById(R.id.subDivisionLayout).setVisibility(View.VISIBLE);
                    adapter4 = new ArrayAdapter<String>(getParent(), android.R.layout.simple_spinner_item, tempArray4);
                    adapter4.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    subDivisionSpinner.setAdapter(adapter4);
                } else {
                    dailySummaryModelModel.subDivisionID = "";
                    dailySummaryModelModel.subDivisionName = "";
                    view.findViewById(R.id.subDivisionLayout).setVisibility(View.GONE);
                }
                isDivisionEdit = false;
                break;

            // Nothing lies below sub-division, so only its flag is cleared.
            case "sub_division_tag":
                isSubDivisionEdit = false;
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }
}
