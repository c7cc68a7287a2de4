/*
 * Records one daily leave entry. The user picks a zone, circle, division and sub-division from
 * linked spinners built from stored base data, then sets a leave type and a date, takes a picture
 * and adds remarks. Each spinner selection writes its id and name into leaveModel and
 * dailyLeaveModel. A change at an upper level rebuilds the lower spinner lists through
 * changeSpinnerValues. Save writes leaveModel as JSON to drafts. Submit posts it through Volley
 * when online and stores it as unsent otherwise. Both run only after isValid accepts the stored
 * location, the date and the picture.
 */
package com.seldelin.pitb.irrigationwatch.fragment.other;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatSpinner;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.volley.VolleyError;
import com.appeaser.sublimepickerlibrary.datepicker.SelectedDate;
import com.appeaser.sublimepickerlibrary.helpers.SublimeOptions;
import com.appeaser.sublimepickerlibrary.recurrencepicker.SublimeRecurrencePicker;
import com.google.gson.Gson;
import com.seldelin.pitb.irrigationwatch.R;
import com.seldelin.pitb.irrigationwatch.app.IrrigationWatchApplication;
import com.seldelin.pitb.irrigationwatch.communication.RequestBL.VolleyRequestBL;
import com.seldelin.pitb.irrigationwatch.communication.network.customModels.ActivityPerformed;
import com.seldelin.pitb.irrigationwatch.communication.network.customModels.DailyLeaveModel;
import com.seldelin.pitb.irrigationwatch.communication.network.customModels.LeaveModel;
import com.seldelin.pitb.irrigationwatch.communication.network.reponse.BaseDataResponse;
import com.seldelin.pitb.irrigationwatch.communication.network.reponse.CircleData;
import com.seldelin.pitb.irrigationwatch.communication.network.reponse.DivisionData;
import com.seldelin.pitb.irrigationwatch.communication.network.reponse.SubDivisionData;
import com.seldelin.pitb.irrigationwatch.communication.network.reponse.ZoneData;
import com.seldelin.pitb.irrigationwatch.constants.Constants;
import com.seldelin.pitb.irrigationwatch.fragment.BaseFragment;
import com.seldelin.pitb.irrigationwatch.interfaces.VolleyResponse;
import com.seldelin.pitb.irrigationwatch.managers.DataPreference;
import com.seldelin.pitb.irrigationwatch.utils.CommonValidationsUtils;
import com.seldelin.pitb.irrigationwatch.utils.DateUtils;
import com.seldelin.pitb.irrigationwatch.utils.ImagePicker;
import com.seldelin.pitb.irrigationwatch.utils.ImageUtil;
import com.seldelin.pitb.irrigationwatch.widgets.EditText;
import com.seldelin.pitb.irrigationwatch.widgets.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Acts as the click listener for the date field, the image and the save and submit buttons, and as
 * the SublimePickerFragment callback that receives the picked date.
 */
public class DailyLeaveFragment extends BaseFragment implements View.OnClickListener, SublimePickerFragment.Callback {
    private ImageView image;
    private View view;
    /**
     * Set from the "is_camera" flag in the picker result. While false, tapping the image opens the
     * picker and isValid refuses the form. Once true, tapping the image does nothing.
     */
    private boolean isCamera;
    /**
     * URI of the picked image, taken from the "selected_uri" entry of the picker result bundle.
     */
    private Uri imageUri;
    /**
     * Last picked leave date, with the picked hour and minute set on it. It is null until the
     * first pick and is used to reopen the picker on that date.
     */
    private Calendar leaveDateCalender;
    private AppCompatSpinner zoneSpinner;
    private AppCompatSpinner circleSpinner;
    private AppCompatSpinner divisionSpinner;
    private AppCompatSpinner subDivisionSpinner;
    private AppCompatSpinner leaveTypeSpinner;
    private TextView leaveDate;
    /**
     * Callback id passed to the picker and checked in onDateTimeRecurrenceSet, so only a result
     * carrying this id updates the leave date field.
     */
    private static final int LEAVE_DATE = 1;
    /**
     * Names shown in the zone, circle, division and sub-division spinners, in that order. Each
     * adapter is built over one of these lists, and changeSpinnerValues clears and refills them
     * before building new adapters.
     */
    private ArrayList<String> tempArray1 = new ArrayList<>();
    private ArrayList<String> tempArray2 = new ArrayList<>();
    private ArrayList<String> tempArray3 = new ArrayList<>();
    private ArrayList<String> tempArray4 = new ArrayList<>();
    /**
     * Full base data lists for each level. A spinner shows only names, so a listener finds the
     * matching record here by name to get its id.
     */
    private List<ZoneData> zoneDatas;
    private List<CircleData> circleDatas;
    private List<DivisionData> divisionDatas;
    private List<SubDivisionData> subDivisionDatas;
    private ArrayAdapter<String> adapter1;
    private ArrayAdapter<String> adapter2;
    private ArrayAdapter<String> adapter3;
    private ArrayAdapter<String> adapter4;
    /**
     * Id of the default entry at each level: the first named entry kept when that level's list was
     * built. It is the parent id used to filter the next level, and null when no entry matched.
     */
    private String selectedZone;
    private String selectedCircle;
    private String selectedDivision;
    private String selectedSubDivision;
    /**
     * Each flag is false until its spinner reports a selection, so the first event after a list is
     * built only records the choice and does not rebuild the lists below. For example, the zone
     * spinner's first event sets isZoneEdit to true. A later zone pick then calls
     * changeSpinnerValues, which lowers the circle, division and sub-division flags so their first
     * events on the new lists do not cascade again.
     */
    private Boolean isZoneEdit = false;
    private Boolean isCircleEdit = false;
    private Boolean isDivisionEdit = false;
    private Boolean isSubDivisionEdit = false;
    private Gson gson;
    private EditText rainGauge;
    private EditText remarkAndObservation;
    private LinearLayout rainGaugeLayout;
    /**
     * Receives the same location ids and names as leaveModel from the spinner listeners. Only
     * leaveModel also gets the form fields and is serialized in this class.
     */
    private DailyLeaveModel dailyLeaveModel=new DailyLeaveModel();
    private LeaveModel leaveModel=new LeaveModel();
    private DataPreference appPref;
    private Boolean isEdit=false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Only inflates the pmiu_leave layout. Widget lookup and wiring happen in onViewCreated, once
     * the view exists.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.pmiu_leave, container, false);
    }

    /**
     * The preferences must be loaded before getViews, because isValid and onActivityResult read
     * the coordinates from them. The view is kept because changeSpinnerValues finds the level
     * layouts through it.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        appPref= DataPreference.getInstance(getContext());
        // Blanking the stored coordinates makes isValid refuse the form until non-blank
        // coordinates are stored again, so an entry is not sent with a location left from an
        // earlier screen.
        appPref.setLongitude("");
        appPref.setLatitude("");
        this.view = view;
        gson = new Gson();
        getViews(view);
        // Makes the system call onCreateOptionsMenu, which empties the menu for this screen.
        setHasOptionsMenu(true);
    }

    /**
     * Order matters. The fields must be found before clickListeners uses them, and the listeners
     * are attached before setSpinners sets the adapters whose first selection events they handle.
     */
    private void getViews(View view) {
        zoneSpinner = (AppCompatSpinner) view.findViewById(R.id.zoneSpinner);
        circleSpinner = (AppCompatSpinner) view.findViewById(R.id.circleSpinner);
        leaveDate = (TextView) view.findViewById(R.id.leaveDate);
        rainGauge = (EditText) view.findViewById(R.id.rainGauge);
        divisionSpinner = (AppCompatSpinner) view.findViewById(R.id.divisionSpinner);
        subDivisionSpinner = (AppCompatSpinner) view.findViewById(R.id.subDivisionSpinner);
        remarkAndObservation = (EditText) view.findViewById(R.id.remarks);
        rainGaugeLayout = (LinearLayout) view.findViewById(R.id.rainGaugeLayout);
        leaveTypeSpinner = (AppCompatSpinner) view.findViewById(R.id.leaveTypeSpinner);
        image = (ImageView) view.findViewById(R.id.image);
        clickListeners(view);
        setSpinners(view);
    }

    /**
     * Builds the first view of the hierarchy. Each level keeps the entries with a non-empty name
     * whose parent id equals the default id of the level above. Example: zones A (id 1) and B (id
     * 2), and circles X under 1, Y under 2 and W under 1. The zone list is [A, B] with
     * selectedZone 1, and the circle list is [X, W] with selectedCircle set to X's id.
     */
    private void setSpinners(View view) {
        // A fresh BaseDataResponse is created for each level, and each read uses the hosting
        // activity from getParent().
        zoneDatas = new BaseDataResponse().getZonesList(getParent());
        circleDatas = new BaseDataResponse().getCirclesList(getParent());
        divisionDatas = new BaseDataResponse().getDivisionsList(getParent());
        subDivisionDatas = new BaseDataResponse().getSubDivisionsList(getParent());
        for (int i = 0; i < zoneDatas.size(); i++) {
            if (!CommonValidationsUtils.isEmpty(zoneDatas.get(i).getZone_name())) {
                // This test runs before the add, so only the first named entry becomes the default
                // id.
                if (tempArray1.isEmpty()) {
                    selectedZone = zoneDatas.get(i).getZone_id();
                }
                tempArray1.add(zoneDatas.get(i).getZone_name());
            }
        }
        if (tempArray1.size() > 0) {
            adapter1 = new ArrayAdapter<>(getParent(), android.R.layout.simple_spinner_item, tempArray1);
            adapter1.setDropDownViewResource(R.layout.spinner_dropdown_item);
            zoneSpinner.setAdapter(adapter1);
        } else {
            // With no zone names the zone row is hidden and selectedZone stays null. No circle's
            // zone id equals null, so the circle list is empty and is hidden as well, and so on
            // down the levels.
            view.findViewById(R.id.zoneLayout).setVisibility(View.GONE);
        }
        for (int i = 0; i < circleDatas.size(); i++) {
            // Circles are filtered by the default zone only, so the list starts out matching the
            // first zone that the spinner shows.
            if (!CommonValidationsUtils.isEmpty(circleDatas.get(i).getCircle_name()) && circleDatas.get(i).getZone_id().equals(selectedZone)) {
                if (tempArray2.isEmpty()) {
                    selectedCircle = circleDatas.get(i).getCircle_id();
                }
                tempArray2.add(circleDatas.get(i).getCircle_name());
            }
        }
        if (tempArray2.size() > 0) {
            adapter2 = new ArrayAdapter<>(getParent(), android.R.layout.simple_spinner_item, tempArray2);
            adapter2.setDropDownViewResource(R.layout.spinner_dropdown_item);
            circleSpinner.setAdapter(adapter2);
        } else {
            view.findViewById(R.id.circleLayout).setVisibility(View.GONE);
        }

        for (int i = 0; i < divisionDatas.size(); i++) {
            // Divisions are filtered by selectedCircle, which is null when no circle qualified,
            // and then nothing matches.
            if (!CommonValidationsUtils.isEmpty(divisionDatas.get(i).getDivision_name()) && divisionDatas.get(i).getCircle_id().equals(selectedCircle)) {
                if (tempArray3.isEmpty()) {
                    selectedDivision = divisionDatas.get(i).getDivision_id();
                }
                tempArray3.add(divisionDatas.get(i).getDivision_name());
            }
        }
        if (tempArray3.size() > 0) {
            adapter3 = new ArrayAdapter<>(getParent(), android.R.layout.simple_spinner_item, tempArray3);
            adapter3.setDropDownViewResource(R.layout.spinner_dropdown_item);
            divisionSpinner.setAdapter(adapter3);
        } else {
            view.findViewById(R.id.divisionLayout).setVisibility(View.GONE);
        }
        for (int i = 0; i < subDivisionDatas.size(); i++) {
            // Sub-divisions are filtered by the default division in the same way.
            if (!CommonValidationsUtils.isEmpty(subDivisionDatas.get(i).getSub_division_name()) && subDivisionDatas.get(i).getDivision_id().equals(selectedDivision)) {
                if (tempArray4.isEmpty()) {
                    selectedSubDivision = subDivisionDatas.get(i).getSub_division_id();
                }
                tempArray4.add(subDivisionDatas.get(i).getSub_division_name());
            }
        }
        if (tempArray4.size() > 0) {
            adapter4 = new ArrayAdapter<>(getParent(), android.R.layout.simple_spinner_item, tempArray4);
            adapter4.setDropDownViewResource(R.layout.spinner_dropdown_item);
            subDivisionSpinner.setAdapter(adapter4);
        } else {
            view.findViewById(R.id.subDivisionLayout).setVisibility(View.GONE);
        }
    }

    /**
     * Attaches the selection listeners for the leave type and the four location levels, then the
     * click handler for the date, image, save and submit views.
     */
    private void clickListeners(View view) {
        leaveTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The rain gauge row appears only for the third leave type entry (position 2).
                // Save and submit read the gauge only while this row is visible.
                if (position == 2) {
                    rainGaugeLayout.setVisibility(View.VISIBLE);
                } else {
                    rainGaugeLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Maps the shown zone name back to its record, writes it into both models and, after the
        // first event, rebuilds the lower levels.
        zoneSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                for (int i = 0; i < zoneDatas.size(); i++) {
                    // Match is by name, ignoring case, across the whole zone list. If two zones
                    // share a name, each match writes the models and may cascade, and the last
                    // match's id is what remains.
                    if (!CommonValidationsUtils.isEmpty(zoneDatas.get(i).getZone_name()) && zoneDatas.get(i).getZone_name().equalsIgnoreCase(zoneSpinner.getSelectedItem().toString())) {
                        dailyLeaveModel.zoneID=zoneDatas.get(i).getZone_id();
                        dailyLeaveModel.zoneName=zoneDatas.get(i).getZone_name();
                        leaveModel.zoneID=zoneDatas.get(i).getZone_id();
                        leaveModel.zoneName=zoneDatas.get(i).getZone_name();
                        if (isZoneEdit) {
                            changeSpinnerValues(zoneDatas.get(i).getZone_id(), "zone_tag");
                        }
                        // This runs after changeSpinnerValues has reset isZoneEdit to false, so
                        // the flag ends up true and the next user pick cascades again.
                        isZoneEdit = true;
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // The fallback takes element 0 of the full zoneDatas list, not the first entry
                // shown in the spinner.
                if (zoneDatas != null && zoneDatas.size() >= 0) {
                    selectedZone = zoneDatas.get(0).getZone_id();
                    dailyLeaveModel.zoneID=zoneDatas.get(0).getZone_id();
                    dailyLeaveModel.zoneName=zoneDatas.get(0).getZone_name();
                    leaveModel.zoneID=zoneDatas.get(0).getZone_id();
                    leaveModel.zoneName=zoneDatas.get(0).getZone_name();
                }
            }
        });

        // Same pattern as the zone listener, at the circle level. Because the name search covers
        // all circles, a circle name that is also used under another zone matches that record too,
        // and the last match wins.
        circleSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                for (int i = 0; i < circleDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmpty(circleDatas.get(i).getCircle_name()) && circleDatas.get(i).getCircle_name().equalsIgnoreCase(circleSpinner.getSelectedItem().toString())) {
                        dailyLeaveModel.circlesID=circleDatas.get(i).getCircle_id();
                        dailyLeaveModel.circlesName=circleDatas.get(i).getCircle_name();
                        leaveModel.circlesID=circleDatas.get(i).getCircle_id();
                        leaveModel.circlesName=circleDatas.get(i).getCircle_name();
                        // After the first event, a circle pick rebuilds only the division and
                        // sub-division lists.
                        if (isCircleEdit) {
                            changeSpinnerValues(circleDatas.get(i).getCircle_id(), "circle_tag");
                        }
                        isCircleEdit = true;
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // Falls back to element 0 of the full circleDatas list.
                if (circleDatas != null && circleDatas.size() >= 0) {
                    selectedCircle = circleDatas.get(0).getCircle_id();
                    dailyLeaveModel.circlesID=circleDatas.get(0).getCircle_id();
                    dailyLeaveModel.circlesName=circleDatas.get(0).getCircle_name();
                    leaveModel.circlesID=circleDatas.get(0).getCircle_id();
                    leaveModel.circlesName=circleDatas.get(0).getCircle_name();
                }
            }
        });

        // Division names are looked up across every division, case-insensitively. The matched
        // record's id and name go into both models.
        divisionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                for (int i = 0; i < divisionDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmpty(divisionDatas.get(i).getDivision_name()) && divisionDatas.get(i).getDivision_name().equalsIgnoreCase(divisionSpinner.getSelectedItem().toString())) {
                        dailyLeaveModel.divisionID=divisionDatas.get(i).getDivision_id();
                        dailyLeaveModel.divisionName=divisionDatas.get(i).getDivision_name();
                        leaveModel.divisionID=divisionDatas.get(i).getDivision_id();
                        leaveModel.divisionName=divisionDatas.get(i).getDivision_name();
                        // After the first event, a division pick rebuilds only the sub-division
                        // list.
                        if (isDivisionEdit) {
                            changeSpinnerValues(divisionDatas.get(i).getDivision_id(), "division_tag");
                        }
                        isDivisionEdit = true;
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // Falls back to element 0 of the full divisionDatas list.
                if (divisionDatas != null && divisionDatas.size() >= 0) {
                    selectedDivision = divisionDatas.get(0).getDivision_id();
                    dailyLeaveModel.divisionID=divisionDatas.get(0).getDivision_id();
                    dailyLeaveModel.divisionName=divisionDatas.get(0).getDivision_name();
                    leaveModel.divisionID=divisionDatas.get(0).getDivision_id();
                    leaveModel.divisionName=divisionDatas.get(0).getDivision_name();
                }
            }
        });

        // Sub-division names are looked up across every sub-division, case-insensitively. The
        // match is written to both models.
        subDivisionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                for (int i = 0; i < subDivisionDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmpty(subDivisionDatas.get(i).getSub_division_name()) && subDivisionDatas.get(i).getSub_division_name().equalsIgnoreCase(subDivisionSpinner.getSelectedItem().toString())) {
                        dailyLeaveModel.subDivisionID=subDivisionDatas.get(i).getSub_division_id();
                        dailyLeaveModel.subDivisionName=subDivisionDatas.get(i).getSub_division_name();
                        leaveModel.subDivisionID=subDivisionDatas.get(i).getSub_division_id();
                        leaveModel.subDivisionName=subDivisionDatas.get(i).getSub_division_name();
                        // There is no level below, so this call only lowers isSubDivisionEdit, and
                        // the next line raises it again.
                        if (isSubDivisionEdit) {
                            changeSpinnerValues(subDivisionDatas.get(i).getSub_division_id(), "sub_division_tag");
                        }
                        isSubDivisionEdit = true;
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // Falls back to element 0 of the full subDivisionDatas list.
                if (subDivisionDatas != null && subDivisionDatas.size() >= 0) {
                    selectedSubDivision = subDivisionDatas.get(0).getSub_division_id();
                    dailyLeaveModel.subDivisionID=subDivisionDatas.get(0).getSub_division_id();
                    dailyLeaveModel.subDivisionName=subDivisionDatas.get(0).getSub_division_name();
                    leaveModel.subDivisionID=subDivisionDatas.get(0).getSub_division_id();
                    leaveModel.subDivisionName=subDivisionDatas.get(0).getSub_division_name();
                }
            }
        });
        // These four views share the onClick handler, which switches on the view id.
        leaveDate.setOnClickListener(this);
        image.setOnClickListener(this);
        view.findViewById(R.id.saveActivity).setOnClickListener(this);
        view.findViewById(R.id.submitActivity).setOnClickListener(this);
    }

    /**
     * Rebuilds every level below the changed one from the new parent id. Each case clears the
     * lower name lists and the selected ids, refills each list with the named children of the
     * parent, takes the first child as the default, writes that default into leaveModel, then sets
     * a new adapter or hides the row. Example with tag "zone_tag" and id 2: circles under zone 2
     * fill tempArray2, the first becomes selectedCircle, and divisions under that circle fill
     * tempArray3.
     */
    public void changeSpinnerValues(String id, String tag) {
        // A tag that matches no case leaves everything unchanged.
        switch (tag) {
            case "zone_tag":
                // Lowering the lower flags makes the first selection event on each rebuilt spinner
                // only record its value and not start another cascade.
                isCircleEdit = false;
                isDivisionEdit = false;
                isSubDivisionEdit = false;
                // The ids are reset to null so that, when a level finds no child, the levels below
                // it match nothing and end up empty and hidden.
                selectedCircle=null;
                selectedDivision=null;
                selectedSubDivision=null;
                tempArray2.clear();
                tempArray3.clear();
                tempArray4.clear();
                // Names fill the spinner list, while the next loop takes the first named child
                // with the matching parent id as the default selection.
                for (int i = 0; i < circleDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(circleDatas.get(i).getCircle_name()) && circleDatas.get(i).getZone_id().equals(id)) {
                        tempArray2.add(circleDatas.get(i).getCircle_name());
                    }
                }
                // leaveModel, the model sent, is updated here; the child spinners' own listeners
                // write it again when their new adapters fire.
                for (int i = 0; i < circleDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(circleDatas.get(i).getCircle_name()) && circleDatas.get(i).getZone_id().equals(id)) {
                        selectedCircle = circleDatas.get(i).getCircle_id();
                        leaveModel.circlesID=circleDatas.get(i).getCircle_id();
                        leaveModel.circlesName=circleDatas.get(i).getCircle_name();
                        break;
                    }
                }
                // Uses the circle default found just above. If no circle matched, selectedCircle
                // is null and the division list stays empty.
                for (int i = 0; i < divisionDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(divisionDatas.get(i).getDivision_name()) && divisionDatas.get(i).getCircle_id().equals(selectedCircle)) {
                        tempArray3.add(divisionDatas.get(i).getDivision_name());
                    }
                }
                for (int i = 0; i < divisionDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(divisionDatas.get(i).getDivision_name()) && divisionDatas.get(i).getCircle_id().equals(selectedCircle)) {
                        selectedDivision = divisionDatas.get(i).getDivision_id();
                        leaveModel.divisionID=divisionDatas.get(i).getDivision_id();
                        leaveModel.divisionName=divisionDatas.get(i).getDivision_name();
                        break;
                    }
                }
                // Uses the division default chosen above, so an empty division level leaves the
                // sub-division level empty too.
                for (int i = 0; i < subDivisionDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(subDivisionDatas.get(i).getSub_division_name()) && subDivisionDatas.get(i).getDivision_id().equals(selectedDivision)) {
                        tempArray4.add(subDivisionDatas.get(i).getSub_division_name());
                    }
                }

                for (int i = 0; i < subDivisionDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(subDivisionDatas.get(i).getSub_division_name()) && subDivisionDatas.get(i).getDivision_id().equals(selectedDivision)) {
                        selectedSubDivision = subDivisionDatas.get(i).getSub_division_id();
                        leaveModel.subDivisionID=subDivisionDatas.get(i).getSub_division_id();
                        leaveModel.subDivisionName=subDivisionDatas.get(i).getSub_division_name();
                        break;
                    }
                }
                // An empty level is hidden and its ids in leaveModel are blanked. A level
                // that has entries is shown again, since a previous cascade may have hidden it.
                if (tempArray2.size() > 0) {
                    view.findViewById(R.id.circleLayout).setVisibility(View.VISIBLE);
                    adapter2 = new ArrayAdapter<>(getParent(), android.R.layout.simple_spinner_item, tempArray2);
                    adapter2.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    circleSpinner.setAdapter(adapter2);
                } else {
                    leaveModel.circlesID="";
                    leaveModel.circlesName="";
                    view.findViewById(R.id.circleLayout).setVisibility(View.GONE);
                }
                if (tempArray3.size() > 0) {
                    view.findViewById(R.id.divisionLayout).setVisibility(View.VISIBLE);
                    adapter3 = new ArrayAdapter<>(getParent(), android.R.layout.simple_spinner_item, tempArray3);
                    adapter3.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    divisionSpinner.setAdapter(adapter3);
                } else {
                    leaveModel.divisionID="";
                    leaveModel.divisionName="";
                    view.findViewById(R.id.divisionLayout).setVisibility(View.GONE);
                }
                if (tempArray4.size() > 0) {
                    view.findViewById(R.id.subDivisionLayout).setVisibility(View.VISIBLE);
                    adapter4 = new ArrayAdapter<>(getParent(), android.R.layout.simple_spinner_item, tempArray4);
                    adapter4.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    subDivisionSpinner.setAdapter(adapter4);
                } else {
                    leaveModel.subDivisionID="";
                    leaveModel.subDivisionName="";
                    view.findViewById(R.id.subDivisionLayout).setVisibility(View.GONE);
                }
                // Reset here, but the zone listener sets it back to true right after this call
                // returns.
                isZoneEdit = false;
                break;

            // Keeps the chosen circle and rebuilds the division and sub-division lists from its
            // id. The isDivisionEdit and isSubDivisionEdit flags are left as they are.
            case "circle_tag":
                selectedCircle=null;
                selectedDivision=null;
                selectedSubDivision=null;
                tempArray3.clear();
                tempArray4.clear();
                for (int i = 0; i < divisionDatas.size(); i++) {
                    // Filters divisions by the id passed in, not by selectedCircle, which was just
                    // set to null.
                    if (!CommonValidationsUtils.isEmptyButNotNull(divisionDatas.get(i).getDivision_name()) && divisionDatas.get(i).getCircle_id().equals(id)) {
                        tempArray3.add(divisionDatas.get(i).getDivision_name());
                    }
                }
                for (int i = 0; i < divisionDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(divisionDatas.get(i).getDivision_name()) && divisionDatas.get(i).getCircle_id().equals(id)) {
                        selectedDivision = divisionDatas.get(i).getDivision_id();
                        leaveModel.divisionID=divisionDatas.get(i).getDivision_id();
                        leaveModel.divisionName=divisionDatas.get(i).getDivision_name();
                        break;
                    }
                }
                for (int i = 0; i < subDivisionDatas.size(); i++) {
                    // Filters sub-divisions by the first division found just above. That division
                    // is null when the circle has no named divisions.
                    if (!CommonValidationsUtils.isEmptyButNotNull(subDivisionDatas.get(i).getSub_division_name()) && subDivisionDatas.get(i).getDivision_id().equals(selectedDivision)) {
                        tempArray4.add(subDivisionDatas.get(i).getSub_division_name());
                    }
                }

                for (int i = 0; i < subDivisionDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(subDivisionDatas.get(i).getSub_division_name()) && subDivisionDatas.get(i).getDivision_id().equals(selectedDivision)) {
                        selectedSubDivision = subDivisionDatas.get(i).getSub_division_id();
                        leaveModel.subDivisionID=subDivisionDatas.get(i).getSub_division_id();
                        leaveModel.subDivisionName=subDivisionDatas.get(i).getSub_division_name();
                        break;
                    }
                }
                if (tempArray3.size() > 0) {
                    view.findViewById(R.id.divisionLayout).setVisibility(View.VISIBLE);
                    adapter3 = new ArrayAdapter<>(getParent(), android.R.layout.simple_spinner_item, tempArray3);
                    adapter3.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    divisionSpinner.setAdapter(adapter3);
                } else {
                    leaveModel.divisionID="";
                    leaveModel.divisionName="";
                    view.findViewById(R.id.divisionLayout).setVisibility(View.GONE);
                }
                if (tempArray4.size() > 0) {
                    view.findViewById(R.id.subDivisionLayout).setVisibility(View.VISIBLE);
                    adapter4 = new ArrayAdapter<>(getParent(), android.R.layout.simple_spinner_item, tempArray4);
                    adapter4.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    subDivisionSpinner.setAdapter(adapter4);
                } else {
                    leaveModel.subDivisionID="";
                    leaveModel.subDivisionName="";
                    view.findViewById(R.id.subDivisionLayout).setVisibility(View.GONE);
                }
                // Reset here and raised again by the circle listener once this call returns.
                isCircleEdit = false;
                break;
            // Rebuilds only the sub-division list from the chosen division's id, and clears the
            // selected ids at every level.
            case "division_tag":
                isSubDivisionEdit = false;
                selectedCircle=null;
                selectedDivision=null;
                selectedSubDivision=null;
                tempArray4.clear();
                for (int i = 0; i < subDivisionDatas.size(); i++) {
                    // Filters sub-divisions by the id passed in.
                    if (!CommonValidationsUtils.isEmptyButNotNull(subDivisionDatas.get(i).getSub_division_name()) && subDivisionDatas.get(i).getDivision_id().equals(id)) {
                        tempArray4.add(subDivisionDatas.get(i).getSub_division_name());
                    }
                }

                for (int i = 0; i < subDivisionDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(subDivisionDatas.get(i).getSub_division_name()) && subDivisionDatas.get(i).getDivision_id().equals(id)) {
                        selectedSubDivision = subDivisionDatas.get(i).getSub_division_id();
                        leaveModel.subDivisionID=subDivisionDatas.get(i).getSub_division_id();
                        leaveModel.subDivisionName=subDivisionDatas.get(i).getSub_division_name();
                        break;
                    }
                }
                if (tempArray4.size() > 0) {
                    view.findViewById(R.id.subDivisionLayout).setVisibility(View.VISIBLE);
                    adapter4 = new ArrayAdapter<>(getParent(), android.R.layout.simple_spinner_item, tempArray4);
                    adapter4.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    subDivisionSpinner.setAdapter(adapter4);
                } else {
                    leaveModel.subDivisionID="";
                    leaveModel.subDivisionName="";
                    view.findViewById(R.id.subDivisionLayout).setVisibility(View.GONE);
                }
                // Reset here and raised again by the division listener once this call returns.
                isDivisionEdit = false;
                break;
            // Has no lower level to rebuild, so it only resets the flag.
            case "sub_division_tag":
                isSubDivisionEdit = false;
                break;
        }
    }

    @Override
    public String getToolBarTile() {
        return IrrigationWatchApplication.string(R.string.daily_leave_title);
    }

    @Override
    public void onClick(View v) {
        // Routes each tap by view id to the date picker, the image picker or the save or submit
        // path.
        switch (v.getId()) {
            case R.id.leaveDate:
                showDatePicker(LEAVE_DATE);
                break;
            case R.id.image:
                // Request code 102 links this launch to the branch in onActivityResult. After a
                // picture is taken, isCamera is true and further taps do nothing.
                if (!isCamera)
                    startActivityForResult(ImagePicker.getPickImageIntent(getParent(), 102), 102);
                break;
            // Save builds leaveModel from the form, stores it in drafts and closes the screen. It
            // makes no network call.
            case R.id.saveActivity:
                if(isValid())
                {
                    // Only a shown, non-empty rain gauge field is copied into leaveModel.
                    if (rainGaugeLayout.getVisibility() == View.VISIBLE && !CommonValidationsUtils.isEmpty(rainGauge.getText().toString())) {
                        leaveModel.rainGauge=rainGauge.getText().toString();
                    }
                    // Stores the shown text of the leave type, not its position.
                    leaveModel.leaveType=leaveTypeSpinner.getSelectedItem().toString();
                    leaveModel.leaveDate=leaveDate.getText().toString();
                    // The picture is read back from the ImageView, so it is whatever bitmap
                    // onActivityResult last displayed.
                    leaveModel.image=ImageUtil.getImageFromImagview(image);
                    leaveModel.remarksAndObservations=remarkAndObservation.getText().toString();
                    // Saved under the type "Leave" with the current coordinates as
                    // "latitude,longitude".
                    new ActivityPerformed().saveTheListToDrafts(getParent(),gson,gson.toJson(leaveModel),"Leave",appPref.getLatitude()+","+appPref.getLongitude());
                    getParent().finish();
                }
                break;
            // Submit fills leaveModel exactly as save does, then picks the offline or network
            // path.
            case R.id.submitActivity:
                if(isValid())
                {
                    if (rainGaugeLayout.getVisibility() == View.VISIBLE && !CommonValidationsUtils.isEmpty(rainGauge.getText().toString())) {
                        leaveModel.rainGauge=rainGauge.getText().toString();
                    }
                    leaveModel.leaveType=leaveTypeSpinner.getSelectedItem().toString();
                    leaveModel.leaveDate=leaveDate.getText().toString();
                    leaveModel.image=ImageUtil.getImageFromImagview(image);
                    leaveModel.remarksAndObservations=remarkAndObservation.getText().toString();
                    // With no connection the entry is kept in the unsent store under "Leave" with
                    // the current coordinates, and the screen closes.
                    if(!CommonValidationsUtils.checkInternetConnection(getParent()))
                    {
                        new ActivityPerformed().saveTheListToUnsent(getParent(),gson,gson.toJson(leaveModel),"Leave",appPref.getLatitude()+","+appPref.getLongitude());
                        IrrigationWatchApplication.toast(IrrigationWatchApplication.string(R.string.activity_to_unsent));
                        getParent().finish();
                    }
                    else
                    {
                        // The progress dialog stays up until one of the two callbacks below hides
                        // it.
                        ProgressDialogFragment.show((FragmentActivity) getParent());
                        // Posts the serialized model with the user id from appPrefs, the type
                        // "Leave" and a date built from the current system time.
                        VolleyRequestBL.postActivities(getParent(), appPrefs.getID(), gson.toJson(leaveModel), "Leave", DateUtils.getDateFromSystem(System.currentTimeMillis()), new VolleyResponse() {
                            @Override
                            public void onResponse(String result) {
                                ProgressDialogFragment.hide((FragmentActivity) getParent());
                                IrrigationWatchApplication.toast(result);
                                // The screen closes only after a server response. The response
                                // text is shown as a toast.
                                getParent().finish();
                            }

                            @Override
                            public void onErrorResponse(VolleyError error) {
                                ProgressDialogFragment.hide((FragmentActivity) getParent());
                                // An error is acted on only when it has a cause and a message.
                                // Otherwise the dialog is hidden and the form stays open with its
                                // values.
                                if(error!=null && error.getCause()!=null && error.getMessage()!=null)
                                {
                                    IrrigationWatchApplication.toast(error.getMessage());
                                    // Branches on the cause message. "202" clears user data, base
                                    // data and unsent entries, then closes all activities. "201"
                                    // clears user and base data, then closes all activities. "203"
                                    // clears user and base data and opens the store with the error
                                    // message. "500" closes all activities without clearing. Any
                                    // other message clears user and base data and closes all
                                    // activities.
                                    if(error.getCause().getMessage().equalsIgnoreCase("202"))
                                    {
                                        Constants.clearUserDataBaseDataAndUnsent(appPrefs);
                                        Constants.finishAllActivities(getActivity());
                                    }
                                    else if(error.getCause().getMessage().equalsIgnoreCase("201"))
                                    {
                                        Constants.clearUserDataAndBaseData(appPrefs);
                                        Constants.finishAllActivities(getActivity());
                                    }
                                    else if(error.getCause().getMessage().equalsIgnoreCase("203"))
                                    {
                                        Constants.clearUserDataAndBaseData(appPrefs);
                                        Constants.startPlayStore(getActivity(), error.getMessage());
                                    }
                                    else if(error.getCause().getMessage().equalsIgnoreCase("500"))
                                    {
                                        Constants.finishAllActivities(getActivity());
                                    }
                                    else
                                    {
                                        Constants.clearUserDataAndBaseData(appPrefs);
                                        Constants.finishAllActivities(getActivity());
                                    }
                                }
                            }
                        });
                    }
                }
                break;

        }
    }

    /**
     * Checks run in this order and stop at the first failure with a toast: a non-blank latitude
     * and longitude, a leave date, then a picture. The rain gauge and remarks are not required.
     * checkGPSEnable is called on every attempt, before the coordinates are read.
     */
    private boolean isValid() {
        checkGPSEnable(getActivity());
        if(appPref.getLatitude()==null || appPref.getLatitude().trim().length()==Constants.ZERO || appPref.getLongitude()==null || appPref.getLongitude().trim().length()==Constants.ZERO)
        {
            IrrigationWatchApplication.toast("Location fetching is in progress. Please wait...");
            return false;
        }
        else if (CommonValidationsUtils.isEmptyButNotNull(leaveDate.getText().toString())) {
            IrrigationWatchApplication.toast("Please enter leave date");
            return false;
        }
        else if (!isCamera) {
            IrrigationWatchApplication.toast("Please Take a Picture!!!");
            return false;
        }
        return true;
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 102) {
            // ImagePicker turns the result into a bundle with the bitmap, the source URI and the
            // camera flag.
            Bundle bundle = ImagePicker.getImageFromResult(getParent(), resultCode, data);
            Bitmap bitmap = bundle.getParcelable("image_bitmap");
            // A null bitmap leaves the previous picture, URI and isCamera unchanged.
            if (bitmap != null) {
                imageUri = bundle.getParcelable("selected_uri");
                isCamera = bundle.getBoolean("is_camera");
                image.setImageBitmap(bitmap);

                // The picture's location is recorded only when both coordinates are non-blank at
                // this moment. Otherwise imageLocation keeps its previous value.
                if(appPref.getLatitude().trim().length()!=Constants.ZERO && appPref.getLongitude().trim().length()!=Constants.ZERO)
                {
                    leaveModel.imageLocation=appPref.getLatitude() + "," + appPref.getLongitude();
                }
            }
            Log.d("taken", "not save");
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }



    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        menu.clear();
    }

    @Override
    public void onCancelled(int callbackId) {

    }

    /**
     * The parameter is the callback id, not the TextView field of the same name. The options go
     * into the dialog arguments under "date_picker", and the picker is shown with the host
     * activity's support fragment manager.
     */
    private void showDatePicker(int leaveDate) {
        SublimeOptions sublimeOptions = new SublimeOptions();
        int displayOptions = 3;
        sublimeOptions.setPickerToShow(SublimeOptions.Picker.DATE_PICKER);
        // The picker is configured to show its date picker, using the display options value passed
        // here.
        sublimeOptions.setDisplayOptions(displayOptions);
        Calendar minDate = Calendar.getInstance();
        Calendar maxDate = Calendar.getInstance();
        // The picker's range runs from today to 25 years on. For example, a picker opened today
        // cannot go before today or past the same day 25 years later.
        maxDate.add(Calendar.YEAR, 25);
        sublimeOptions.setDateRange(minDate.getTimeInMillis(), maxDate.getTimeInMillis());
            // Reopen the picker on the previously chosen leave date
            if (leaveDate == 1 && leaveDateCalender != null) {
                // Reuses the stored calendar for both the date and the time, so the picker reopens
                // on the last pick.
                sublimeOptions.setDateParams(leaveDateCalender);
                sublimeOptions.setTimeParams(leaveDateCalender.get(Calendar.HOUR_OF_DAY), leaveDateCalender.get(Calendar.MINUTE), false);
            }
            SublimePickerFragment pickerFrag = new SublimePickerFragment();
            // The callback id set here is returned in onDateTimeRecurrenceSet, which updates the
            // field only for LEAVE_DATE.
            pickerFrag.setCallback(this, leaveDate);
        Bundle dialogArgs=new Bundle();
        dialogArgs.putParcelable("date_picker",sublimeOptions);
        pickerFrag.setArguments(dialogArgs);
            pickerFrag.setStyle(DialogFragment.STYLE_NO_TITLE, 0);

            // Requires the hosting activity to be an AppCompatActivity, because the cast gives
            // access to its support fragment manager.
            pickerFrag.show(((AppCompatActivity) getParent()).getSupportFragmentManager(), "date_picker");
    }

    @Override
    public void onDateTimeRecurrenceSet(SelectedDate selectedDate, int hourOfDay, int minute, SublimeRecurrencePicker.RecurrenceOption recurrenceOption, String recurrenceRule, int leaveDate) {

        if (leaveDate == LEAVE_DATE) {
            leaveDateCalender = selectedDate.getFirstDate();
            leaveDateCalender.set(Calendar.HOUR_OF_DAY, hourOfDay);
            leaveDateCalender.set(Calendar.MINUTE, minute);
            this.leaveDate.setText(DateUtils.getSimpleDate(leaveDateCalender));
        }
    }
}
