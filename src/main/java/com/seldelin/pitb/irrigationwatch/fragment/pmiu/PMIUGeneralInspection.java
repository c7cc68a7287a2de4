/*
 * Shows an inspection form, fills it, and either keeps it as a draft or sends it to the server.
 * Four cascading spinners pick a zone, circle, division and sub-division, and each choice narrows
 * the lists below it. The lists come from BaseDataResponse, and the chosen ids and names go into
 * one shared InspectionGeneralModel. The spinner listeners, changeSpinnerValues and setSpinners
 * all work on the same selected ids, edit flags and tempArray lists, so none of them can be
 * changed alone. On save or submit, isValid must pass first; then the model is serialized with
 * Gson and stored as a draft, stored as unsent when offline, or posted through VolleyRequestBL.
 */
package com.seldelin.pitb.irrigationwatch.fragment.pmiu;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.seldelin.pitb.irrigationwatch.communication.network.customModels.InspectionGeneralModel;
import com.seldelin.pitb.irrigationwatch.communication.network.reponse.BaseDataResponse;
import com.seldelin.pitb.irrigationwatch.communication.network.reponse.CircleData;
import com.seldelin.pitb.irrigationwatch.communication.network.reponse.DivisionData;
import com.seldelin.pitb.irrigationwatch.communication.network.reponse.SubDivisionData;
import com.seldelin.pitb.irrigationwatch.communication.network.reponse.ZoneData;
import com.seldelin.pitb.irrigationwatch.constants.Constants;
import com.seldelin.pitb.irrigationwatch.fragment.BaseFragment;
import com.seldelin.pitb.irrigationwatch.fragment.other.ProgressDialogFragment;
import com.seldelin.pitb.irrigationwatch.fragment.other.SublimePickerFragment;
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
 * Listens for its own clicks and for date picker results. Each value the form collects ends up in
 * inspectionGeneralModel before it is serialized.
 */
public class PMIUGeneralInspection extends BaseFragment implements View.OnClickListener,SublimePickerFragment.Callback {

    /**
     * Shared preferences wrapper; the latitude and longitude read from it decide whether isValid
     * passes and whether an image location is recorded.
     */
    private DataPreference appPref;
    private ImageView image;
    /**
     * Becomes true only when the image picker reports a camera capture. After that, tapping the
     * image does nothing, and isValid will only pass when it is true.
     */
    private boolean isCamera;
    private Uri imageUri;
    private EditText inspectionDetails;
    /**
     * The two inspection type spinners are alternatives. Only the one whose layout matches the
     * user role is shown, and save and submit read from that same one.
     */
    private AppCompatSpinner zoneSpinner, circleSpinner, divisionSpinner, subDivisionSpinner, inspectionTypeSpinner,inspectionTypeSpinnerADM;
    private ArrayAdapter<String> adapter1, adapter2, adapter3, adapter4;
    /**
     * Picker id passed to showDatePicker and returned to onDateTimeRecurrenceSet; both check for
     * the value 1.
     */
    private static final int PickDate = 1;
    /**
     * Ids of the current choice at each level. changeSpinnerValues and setSpinners use them to
     * filter the level below: circles by zone id, divisions by circle id, sub-divisions by
     * division id.
     */
    private String selectedZone, selectedCircle, selectedDivision, selectedSubDivision,userRole;


    /**
     * Full hierarchy lists loaded once in setSpinners; the spinner listeners look up the selected
     * name in them to recover the matching id.
     */
    private List<ZoneData> zoneDatas;
    private List<CircleData> circleDatas;
    private List<DivisionData> divisionDatas;
    private List<SubDivisionData> subDivisionDatas;

    /**
     * Single model filled across the whole form life; spinner callbacks write location ids, and
     * save or submit add the remaining fields just before serializing.
     */
    private InspectionGeneralModel inspectionGeneralModel;
    private TextView inspectionDate;
    /**
     * Root view kept so changeSpinnerValues can show or hide the level layouts after onViewCreated
     * has returned.
     */
    private View view;

    private EditText remarkAndObservation,inspectionLocation;
    /**
     * Last picked date and time; null until the picker returns, so the first picker opens on its
     * default date.
     */
    private Calendar pickUpInspectionDate;
    private LinearLayout llInspectionType,llInspectionTypeADM;

    /**
     * Backing lists for adapter1 to adapter4, one per level. changeSpinnerValues clears and
     * refills them, then wraps each in a new adapter.
     */
    ArrayList<String> tempArray1 = new ArrayList<String>();
    ArrayList<String> tempArray2 = new ArrayList<String>();
    ArrayList<String> tempArray3 = new ArrayList<String>();
    ArrayList<String> tempArray4 = new ArrayList<String>();

    /**
     * Per-level flags that stop a cascade on the first selection event of a spinner. A listener
     * only calls changeSpinnerValues when its flag is already true, then sets it true, so the
     * event fired by a freshly set adapter only records the value.
     */
    private Boolean isEdit, isZoneEdit = false, isCircleEdit = false, isDivisionEdit = false, isSubDivisionEdit = false;

    private Gson gson;

    /**
     * Creates the model up front so spinner callbacks can write to it before any save or submit.
     */
    public PMIUGeneralInspection() {
        inspectionGeneralModel = new InspectionGeneralModel();
        isEdit = false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pmiu_general_inspection, container, false);
        return view;
    }

    /**
     * Wires up the form once the layout exists; getViews in turn attaches the listeners and fills
     * the spinners.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        appPref =  DataPreference.getInstance(getContext());
        // Stored coordinates are blanked here, so isValid fails until a location is written again
        // after this fragment opens, and a picked image gets no imageLocation until then.
        appPref.setLongitude("");
        appPref.setLatitude("");
        // Kept in the field because changeSpinnerValues needs the root view outside this method.
        this.view = view;
        gson = new Gson();
        getViews(view);
        setHasOptionsMenu(true);
    }

    /**
     * Binds all views, sets defaults, chooses the inspection type layout by role, then attaches
     * listeners and fills the spinners, in that order.
     */
    private void getViews(View view) {
        zoneSpinner = (AppCompatSpinner) view.findViewById(R.id.zoneSpinner);
        circleSpinner = (AppCompatSpinner) view.findViewById(R.id.circleSpinner);
        divisionSpinner = (AppCompatSpinner) view.findViewById(R.id.divisionSpinner);
        subDivisionSpinner = (AppCompatSpinner) view.findViewById(R.id.subDivisionSpinner);
        inspectionTypeSpinner = (AppCompatSpinner) view.findViewById(R.id.inspectionTypeSpinner);
        inspectionTypeSpinnerADM = (AppCompatSpinner) view.findViewById(R.id.inspectionTypeSpinnerADM);
        remarkAndObservation = (EditText) view.findViewById(R.id.remarks);
        inspectionDate = (TextView) view.findViewById(R.id.inspectionDate);
        llInspectionType = (LinearLayout) view.findViewById(R.id.ll_inspectiontype);
        inspectionDetails = (EditText) view.findViewById(R.id.inspectionDetails);
        inspectionLocation = (EditText) view.findViewById(R.id.inspectionLocation);
        llInspectionTypeADM = (LinearLayout) view.findViewById(R.id.ll_inspectiontypeADM);
        // The date field starts with the text from Constants.getDate() and only changes when the
        // picker returns a date.
        inspectionDate.setText(Constants.getDate());
        image = (ImageView) view.findViewById(R.id.image);
        userRole=appPrefs.getUserRole();
        // The role string must match "ADM" exactly; any other role, including an empty one, gets
        // the general inspection type layout.
        if(userRole.equals("ADM")){
            llInspectionTypeADM.setVisibility(View.VISIBLE);
            llInspectionType.setVisibility(View.GONE);
        }else {
            llInspectionTypeADM.setVisibility(View.GONE);
            llInspectionType.setVisibility(View.VISIBLE);
        }
        // The listeners read zoneDatas and the other lists, which setSpinners loads right after.
        clickListeners(view);
        setSpinners(view);
    }

    /**
     * Attaches one selection listener per level plus click handling for the image, the date and
     * the two buttons.
     */
    private void clickListeners(View view) {
        zoneSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Matches the selected text against every zone name ignoring case, skipping empty
                // names; the matched zone's id and name go into the model. Two zones with the same
                // name would both match, and the last one wins.
                for (int a = 0; a < zoneDatas.size(); a++) {
                    if (!CommonValidationsUtils.isEmpty(zoneDatas.get(a).getZone_name()) && zoneDatas.get(a).getZone_name().equalsIgnoreCase(zoneSpinner.getSelectedItem().toString())) {
                        inspectionGeneralModel.zoneID = zoneDatas.get(a).getZone_id();
                        inspectionGeneralModel.zoneName = zoneDatas.get(a).getZone_name();
                        // On the first event the flag is false and only the model is updated;
                        // later user changes call changeSpinnerValues to rebuild circles,
                        // divisions and sub-divisions for the new zone.
                        if (isZoneEdit) {
                            changeSpinnerValues(zoneDatas.get(a).getZone_id(), "zone_tag");
                        }
                        // changeSpinnerValues sets isZoneEdit back to false when it finishes, so
                        // setting it true here keeps later zone changes cascading.
                        isZoneEdit = true;
                    }
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // Falls back to the first zone in the raw list, which may not be the first name
                // shown if that entry had an empty name.
                if (zoneDatas != null && zoneDatas.size() >= 0) {
                    selectedZone = zoneDatas.get(0).getZone_id();
                    inspectionGeneralModel.zoneID = zoneDatas.get(0).getZone_id();
                    inspectionGeneralModel.zoneName = zoneDatas.get(0).getZone_name();
                }
            }
        });

        circleSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Same name lookup as for zones, but against circles; a change after the first
                // event rebuilds only divisions and sub-divisions.
                for (int a = 0; a < circleDatas.size(); a++) {
                    if (!CommonValidationsUtils.isEmpty(circleDatas.get(a).getCircle_name()) && circleDatas.get(a).getCircle_name().equalsIgnoreCase(circleSpinner.getSelectedItem().toString())) {
                        inspectionGeneralModel.circlesID = circleDatas.get(a).getCircle_id();
                        inspectionGeneralModel.circlesName = circleDatas.get(a).getCircle_name();
                        if (isCircleEdit) {
                            changeSpinnerValues(circleDatas.get(a).getCircle_id(), "circle_tag");
                        }
                        isCircleEdit = true;
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                if (circleDatas != null && circleDatas.size() >= 0) {
                    selectedCircle = circleDatas.get(0).getCircle_id();
                    inspectionGeneralModel.circlesID = circleDatas.get(0).getCircle_id();
                    inspectionGeneralModel.circlesName = circleDatas.get(0).getCircle_name();
                }
            }
        });

        // Division lookup; a later change rebuilds only the sub-division list.
        divisionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                for (int a = 0; a < divisionDatas.size(); a++) {
                    if (!CommonValidationsUtils.isEmpty(divisionDatas.get(a).getDivision_name()) && divisionDatas.get(a).getDivision_name().equalsIgnoreCase(divisionSpinner.getSelectedItem().toString())) {
                        inspectionGeneralModel.divisionID = divisionDatas.get(a).getDivision_id();
                        inspectionGeneralModel.divisionName = divisionDatas.get(a).getDivision_name();
                        if (isDivisionEdit) {
                            changeSpinnerValues(divisionDatas.get(a).getDivision_id(), "division_tag");
                        }
                        isDivisionEdit = true;
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                if (divisionDatas != null && divisionDatas.size() >= 0) {
                    selectedDivision = divisionDatas.get(0).getDivision_id();
                    inspectionGeneralModel.divisionID = divisionDatas.get(0).getDivision_id();
                    inspectionGeneralModel.divisionName = divisionDatas.get(0).getDivision_name();
                }
            }
        });

        // Sub-division lookup; it is the lowest level, so its cascade only resets its own flag.
        subDivisionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                for (int a = 0; a < subDivisionDatas.size(); a++) {
                    if (!CommonValidationsUtils.isEmpty(subDivisionDatas.get(a).getSub_division_name()) && subDivisionDatas.get(a).getSub_division_name().equalsIgnoreCase(subDivisionSpinner.getSelectedItem().toString())) {
                        inspectionGeneralModel.subDivisionID = subDivisionDatas.get(a).getSub_division_id();
                        inspectionGeneralModel.subDivisionName = subDivisionDatas.get(a).getSub_division_name();
                        if (isSubDivisionEdit) {
                            changeSpinnerValues(subDivisionDatas.get(a).getSub_division_id(), "sub_division_tag");
                        }
                        isSubDivisionEdit = true;
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                if (subDivisionDatas != null && subDivisionDatas.size() >= 0) {
                    selectedSubDivision = subDivisionDatas.get(0).getSub_division_id();
                    inspectionGeneralModel.subDivisionID = subDivisionDatas.get(0).getSub_division_id();
                    inspectionGeneralModel.subDivisionName = subDivisionDatas.get(0).getSub_division_name();
                }
            }
        });
        // Image, date and both buttons route to onClick, which switches on the view id.
        image.setOnClickListener(this);
        inspectionDate.setOnClickListener(this);
        view.findViewById(R.id.saveActivity).setOnClickListener(this);
        view.findViewById(R.id.submitActivity).setOnClickListener(this);

    }

    // Refills the spinners below the level that changed and selects their first matching entries.
    public void changeSpinnerValues(String id, String tag) {
        // Example for zone_tag: if circles C3 and C4, in that list order, belong to the new zone,
        // tempArray2 becomes their names and C3 becomes selectedCircle. Divisions of C3 then fill
        // tempArray3, the first one becomes selectedDivision, and so on down.
        switch (tag) {
            case "zone_tag":
                // The lower flags are cleared so the selection events fired by the new adapters
                // only record their first entries instead of cascading again.
                isCircleEdit = false;
                isDivisionEdit = false;
                isSubDivisionEdit = false;
                selectedCircle = null;
                selectedDivision = null;
                selectedSubDivision = null;

                // The lists are reused as adapter backing lists, so they must be cleared before
                // refilling or old entries would stay in the spinners.
                tempArray2.clear();
                tempArray3.clear();
                tempArray4.clear();
                for (int a = 0; a < circleDatas.size(); a++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(circleDatas.get(a).getCircle_name()) && circleDatas.get(a).getZone_id().equals(id)) {
                        tempArray2.add(circleDatas.get(a).getCircle_name());
                    }
                }

                // The first circle in list order that matches the zone becomes the default, the
                // same entry shown at position 0 of the new circle adapter.
                for (int a = 0; a < circleDatas.size(); a++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(circleDatas.get(a).getCircle_name()) && circleDatas.get(a).getZone_id().equals(id)) {
                        selectedCircle = circleDatas.get(a).getCircle_id();
                        inspectionGeneralModel.circlesID = circleDatas.get(a).getCircle_id();
                        inspectionGeneralModel.circlesName = circleDatas.get(a).getCircle_name();
                        break;
                    }
                }

                // Filtered by the default circle just chosen. If the zone had no circles,
                // selectedCircle is still null, equals(null) is false for every division, and the
                // division list stays empty.
                for (int a = 0; a < divisionDatas.size(); a++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(divisionDatas.get(a).getDivision_name()) && divisionDatas.get(a).getCircle_id().equals(selectedCircle)) {
                        tempArray3.add(divisionDatas.get(a).getDivision_name());
                    }
                }

                for (int a = 0; a < divisionDatas.size(); a++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(divisionDatas.get(a).getDivision_name()) && divisionDatas.get(a).getCircle_id().equals(selectedCircle)) {
                        selectedDivision = divisionDatas.get(a).getDivision_id();
                        inspectionGeneralModel.divisionID = divisionDatas.get(a).getDivision_id();
                        inspectionGeneralModel.divisionName = divisionDatas.get(a).getDivision_name();

                        break;
                    }
                }

                // Sub-divisions are filtered by the default division, so an empty division level
                // also leaves this list empty.
                for (int a = 0; a < subDivisionDatas.size(); a++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(subDivisionDatas.get(a).getSub_division_name()) && subDivisionDatas.get(a).getDivision_id().equals(selectedDivision)) {
                        tempArray4.add(subDivisionDatas.get(a).getSub_division_name());
                    }
                }

                // This default pick does not skip entries with empty names, unlike the list fill
                // above, so it can choose a sub-division whose name was never shown.
                for (int a = 0; a < subDivisionDatas.size(); a++) {
                    if (subDivisionDatas.get(a).getDivision_id().equals(selectedDivision)) {
                        selectedSubDivision = subDivisionDatas.get(a).getSub_division_id();
                        inspectionGeneralModel.subDivisionID = subDivisionDatas.get(a).getSub_division_id();
                        inspectionGeneralModel.subDivisionName = subDivisionDatas.get(a).getSub_division_name();
                        break;
                    }
                }

                // A level with entries gets a new adapter and is shown. An empty level is hidden,
                // and its model id and name are set to empty strings so no stale value from the
                // old zone is saved.
                if (tempArray2.size() > 0) {
                    view.findViewById(R.id.circleLayout).setVisibility(View.VISIBLE);
                    adapter2 = new ArrayAdapter<String>(getParent(), android.R.layout.simple_spinner_item, tempArray2);
                    adapter2.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    circleSpinner.setAdapter(adapter2);
                } else {
                    inspectionGeneralModel.circlesID = "";
                    inspectionGeneralModel.circlesName = "";
                    view.findViewById(R.id.circleLayout).setVisibility(View.GONE);
                }

                if (tempArray3.size() > 0) {
                    view.findViewById(R.id.divisionLayout).setVisibility(View.VISIBLE);
                    adapter3 = new ArrayAdapter<String>(getParent(), android.R.layout.simple_spinner_item, tempArray3);
                    adapter3.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    divisionSpinner.setAdapter(adapter3);
                } else {
                    inspectionGeneralModel.divisionID = "";
                    inspectionGeneralModel.divisionName = "";
                    view.findViewById(R.id.divisionLayout).setVisibility(View.GONE);
                }

                if (tempArray4.size() > 0) {
                    view.findViewById(R.id.subDivisionLayout).setVisibility(View.VISIBLE);
                    adapter4 = new ArrayAdapter<String>(getParent(), android.R.layout.simple_spinner_item, tempArray4);
                    adapter4.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    subDivisionSpinner.setAdapter(adapter4);
                } else {
                    inspectionGeneralModel.subDivisionID = "";
                    inspectionGeneralModel.subDivisionName = "";
                    view.findViewById(R.id.subDivisionLayout).setVisibility(View.GONE);
                }
                // Reset here but set true again by the zone listener right after this call
                // returns.
                isZoneEdit = false;
                break;
            // Same cascade one level lower: divisions of the chosen circle, then sub-divisions of
            // the first of those divisions.
            case "circle_tag":
                selectedCircle = null;
                selectedDivision = null;
                selectedSubDivision = null;
                tempArray3.clear();
                tempArray4.clear();
                for (int a = 0; a < divisionDatas.size(); a++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(divisionDatas.get(a).getDivision_name()) && divisionDatas.get(a).getCircle_id().equals(id)) {
                        tempArray3.add(divisionDatas.get(a).getDivision_name());
                    }
                }
                for (int a = 0; a < divisionDatas.size(); a++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(divisionDatas.get(a).getDivision_name()) && divisionDatas.get(a).getCircle_id().equals(id)) {
                        selectedDivision = divisionDatas.get(a).getDivision_id();
                        inspectionGeneralModel.divisionID = divisionDatas.get(a).getDivision_id();
                        inspectionGeneralModel.divisionName = divisionDatas.get(a).getDivision_name();

                        break;
                    }
                }

                // If the circle has no divisions, selectedDivision stays null and no sub-division
                // matches, so both lower layouts end up hidden.
                for (int a = 0; a < subDivisionDatas.size(); a++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(subDivisionDatas.get(a).getSub_division_name()) && subDivisionDatas.get(a).getDivision_id().equals(selectedDivision)) {
                        tempArray4.add(subDivisionDatas.get(a).getSub_division_name());
                    }
                }

                for (int a = 0; a < subDivisionDatas.size(); a++) {
                    if (subDivisionDatas.get(a).getDivision_id().equals(selectedDivision)) {
                        selectedSubDivision = subDivisionDatas.get(a).getSub_division_id();
                        inspectionGeneralModel.subDivisionID = subDivisionDatas.get(a).getSub_division_id();
                        inspectionGeneralModel.subDivisionName = subDivisionDatas.get(a).getSub_division_name();
                        break;
                    }
                }

                if (tempArray3.size() > 0) {
                    view.findViewById(R.id.divisionLayout).setVisibility(View.VISIBLE);
                    adapter3 = new ArrayAdapter<String>(getParent(), android.R.layout.simple_spinner_item, tempArray3);
                    adapter3.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    divisionSpinner.setAdapter(adapter3);
                } else {
                    inspectionGeneralModel.divisionID = "";
                    inspectionGeneralModel.divisionName = "";
                    view.findViewById(R.id.divisionLayout).setVisibility(View.GONE);
                }

                if (tempArray4.size() > 0) {
                    view.findViewById(R.id.subDivisionLayout).setVisibility(View.VISIBLE);
                    adapter4 = new ArrayAdapter<String>(getParent(), android.R.layout.simple_spinner_item, tempArray4);
                    adapter4.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    subDivisionSpinner.setAdapter(adapter4);
                } else {
                    inspectionGeneralModel.subDivisionID = "";
                    inspectionGeneralModel.subDivisionName = "";
                    view.findViewById(R.id.subDivisionLayout).setVisibility(View.GONE);
                }
                isCircleEdit = false;

                break;
            // Only the sub-division list is rebuilt, from the divisions's own id passed in.
            case "division_tag":
                isSubDivisionEdit = false;
                selectedCircle = null;
                selectedDivision = null;
                selectedSubDivision = null;

                tempArray4.clear();
                for (int a = 0; a < subDivisionDatas.size(); a++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(subDivisionDatas.get(a).getSub_division_name()) && subDivisionDatas.get(a).getDivision_id().equals(id)) {
                        tempArray4.add(subDivisionDatas.get(a).getSub_division_name());
                    }
                }

                for (int a = 0; a < subDivisionDatas.size(); a++) {
                    if (subDivisionDatas.get(a).getDivision_id().equals(id)) {
                        selectedSubDivision = subDivisionDatas.get(a).getSub_division_id();
                        inspectionGeneralModel.subDivisionID = subDivisionDatas.get(a).getSub_division_id();
                        inspectionGeneralModel.subDivisionName = subDivisionDatas.get(a).getSub_division_name();
                        break;
                    }
                }

                if (tempArray4.size() > 0) {
                    view.findViewById(R.id.subDivisionLayout).setVisibility(View.VISIBLE);
                    adapter4 = new ArrayAdapter<String>(getParent(), android.R.layout.simple_spinner_item, tempArray4);
                    adapter4.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    subDivisionSpinner.setAdapter(adapter4);
                } else {
                    inspectionGeneralModel.subDivisionID = "";
                    inspectionGeneralModel.subDivisionName = "";
                    view.findViewById(R.id.subDivisionLayout).setVisibility(View.GONE);
                }
                isDivisionEdit = false;

                break;
            // Lowest level: nothing below to rebuild, only the flag is cleared.
            case "sub_division_tag":
                isSubDivisionEdit = false;
                break;
        }
    }

    /**
     * Initial fill, run once. At each level the first entry with a non-empty name becomes the
     * selected id, and the level below is filtered by it, so the spinners start as one consistent
     * chain.
     */
    private void setSpinners(View view) {
        // Each list comes from a new BaseDataResponse built with the parent activity.
        zoneDatas = new BaseDataResponse().getZonesList(getParent());
        circleDatas = new BaseDataResponse().getCirclesList(getParent());
        divisionDatas = new BaseDataResponse().getDivisionsList(getParent());
        subDivisionDatas = new BaseDataResponse().getSubDivisionsList(getParent());

        for (int a = 0; a < zoneDatas.size(); a++) {
            if (!CommonValidationsUtils.isEmpty(zoneDatas.get(a).getZone_name())) {
                // tempArray1 is still empty only for the first accepted zone, so that zone becomes
                // selectedZone and lines up with spinner position 0.
                if (tempArray1.isEmpty()) {
                    selectedZone = zoneDatas.get(a).getZone_id();
                }
                tempArray1.add(zoneDatas.get(a).getZone_name());
            }
        }

        if (tempArray1.size() > 0) {
            adapter1 = new ArrayAdapter<String>(getParent(), android.R.layout.simple_spinner_item, tempArray1);
            adapter1.setDropDownViewResource(R.layout.spinner_dropdown_item);
            zoneSpinner.setAdapter(adapter1);

        } else {
            view.findViewById(R.id.zoneLayout).setVisibility(View.GONE);
        }

        // Circles are limited to selectedZone; if no zone had a name, selectedZone is null and
        // this list, and every list below it, stays empty and hidden.
        for (int a = 0; a < circleDatas.size(); a++) {
            if (!CommonValidationsUtils.isEmpty(circleDatas.get(a).getCircle_name()) && circleDatas.get(a).getZone_id().equals(selectedZone)) {
                if (tempArray2.isEmpty()) {
                    selectedCircle = circleDatas.get(a).getCircle_id();
                }
                tempArray2.add(circleDatas.get(a).getCircle_name());
            }
        }

        if (tempArray2.size() > 0) {
            adapter2 = new ArrayAdapter<String>(getParent(), android.R.layout.simple_spinner_item, tempArray2);
            adapter2.setDropDownViewResource(R.layout.spinner_dropdown_item);
            circleSpinner.setAdapter(adapter2);
        } else {
            view.findViewById(R.id.circleLayout).setVisibility(View.GONE);
        }

        for (int a = 0; a < divisionDatas.size(); a++) {
            if (!CommonValidationsUtils.isEmpty(divisionDatas.get(a).getDivision_name()) && divisionDatas.get(a).getCircle_id().equals(selectedCircle)) {
                if (tempArray3.isEmpty()) {
                    selectedDivision = divisionDatas.get(a).getDivision_id();
                }
                tempArray3.add(divisionDatas.get(a).getDivision_name());
            }
        }

        if (tempArray3.size() > 0) {
            adapter3 = new ArrayAdapter<String>(getParent(), android.R.layout.simple_spinner_item, tempArray3);
            adapter3.setDropDownViewResource(R.layout.spinner_dropdown_item);
            divisionSpinner.setAdapter(adapter3);
        } else {
            view.findViewById(R.id.divisionLayout).setVisibility(View.GONE);
        }

        for (int a = 0; a < subDivisionDatas.size(); a++) {
            if (!CommonValidationsUtils.isEmpty(subDivisionDatas.get(a).getSub_division_name()) && subDivisionDatas.get(a).getDivision_id().equals(selectedDivision)) {
                if (tempArray4.isEmpty()) {
                    selectedSubDivision = subDivisionDatas.get(a).getSub_division_id();
                }
                tempArray4.add(subDivisionDatas.get(a).getSub_division_name());
            }
        }

        if (tempArray4.size() > 0) {
            adapter4 = new ArrayAdapter<String>(getParent(), android.R.layout.simple_spinner_item, tempArray4);
            adapter4.setDropDownViewResource(R.layout.spinner_dropdown_item);
            subDivisionSpinner.setAdapter(adapter4);
        } else {
            view.findViewById(R.id.subDivisionLayout).setVisibility(View.GONE);
        }


    }

    /**
     * Title shown in the toolbar for this screen.
     */
    @Override
    public String getToolBarTile() {
        return IrrigationWatchApplication.string(R.string.general_inspection_title);
    }

    @Override
    public void onClick(View v) {
        // Dispatches clicks from the image, the date field and the save and submit buttons.
        switch (v.getId()) {
            case R.id.image:
                // Opens the picker with request code 102, which onActivityResult checks. Once a
                // camera image is set, isCamera is true and taps are ignored.
                if (!isCamera)
                    startActivityForResult(ImagePicker.getPickImageIntent(getParent(), 102), 102);
                break;
            case R.id.inspectionDate:
                showDatePicker(PickDate);
                break;
            case R.id.saveActivity:
                // Both buttons copy the form into the model only after isValid passes, so a failed
                // check leaves the model unchanged.
                if (isValid()) {
                    inspectionGeneralModel.inspectionType=(userRole.equals("ADM") ? inspectionTypeSpinnerADM : inspectionTypeSpinner).getSelectedItem().toString();
                    inspectionGeneralModel.inspectionDate=inspectionDate.getText().toString();
                    inspectionGeneralModel.inspectionLocation=inspectionLocation.getText().toString();
                    inspectionGeneralModel.inspectionDetails=inspectionDetails.getText().toString();
                    inspectionGeneralModel.image=ImageUtil.getImageFromImagview(image);
                    inspectionGeneralModel.remarksAndObservations=remarkAndObservation.getText().toString();
                    // Stores the JSON with the label "General Inspection" and the stored position
                    // as "latitude,longitude", then closes the host activity.
                    new ActivityPerformed().saveTheListToDrafts(getParent(), gson, gson.toJson(inspectionGeneralModel), "General Inspection", appPref.getLatitude() + "," + appPref.getLongitude());
                    getParent().finish();
                }
                break;

            case R.id.submitActivity:
                if (isValid()) {
                    inspectionGeneralModel.inspectionType=(userRole.equals("ADM") ? inspectionTypeSpinnerADM : inspectionTypeSpinner).getSelectedItem().toString();
                    inspectionGeneralModel.inspectionDate=inspectionDate.getText().toString();
                    inspectionGeneralModel.inspectionLocation=inspectionLocation.getText().toString();
                    inspectionGeneralModel.inspectionDetails=inspectionDetails.getText().toString();
                    inspectionGeneralModel.image=ImageUtil.getImageFromImagview(image);
                    inspectionGeneralModel.remarksAndObservations=remarkAndObservation.getText().toString();

                    // With no connection the same JSON goes to the unsent store instead of the
                    // network, and the user is told before the activity closes.
                    if (!CommonValidationsUtils.checkInternetConnection(getParent())) {
                        new ActivityPerformed().saveTheListToUnsent(getParent(), gson, gson.toJson(inspectionGeneralModel), "General Inspection", appPref.getLatitude() + "," + appPref.getLongitude());
                        IrrigationWatchApplication.toast(IrrigationWatchApplication.string(R.string.activity_to_unsent));
                        getParent().finish();
                    } else {
                        // The progress dialog shown here is hidden in both callbacks, before any
                        // toast or navigation.
                        ProgressDialogFragment.show((FragmentActivity) getParent());
                        // Posts the user id, the model JSON, the label and the current system
                        // date; the result decides whether the activity simply closes or stored
                        // data is cleared.
                        VolleyRequestBL.postActivities(getParent(),appPrefs.getID(), gson.toJson(inspectionGeneralModel),
                                "General Inspection", DateUtils.getDateFromSystem(System.currentTimeMillis()),
                                new VolleyResponse() {
                                    @Override

                                    public void onResponse(String result) {
                                        ProgressDialogFragment.hide((FragmentActivity) getParent());
                                        IrrigationWatchApplication.toast(result);
                                        getParent().finish();
                                    }

                                    @Override
                                    public void onErrorResponse(VolleyError error) {
                                        ProgressDialogFragment.hide((FragmentActivity) getParent());
                                        if (error != null) {
                                            if (error.getCause() != null && error.getMessage() != null) {
                                                IrrigationWatchApplication.toast(error.getMessage());
                                                // "202" also clears unsent items; "201" clears user
                                                // and base data; "203" clears them and opens the
                                                // store with the error message; "500" only closes
                                                // activities; any other code clears user and base
                                                // data and closes activities.
                                                if (error.getCause().getMessage().equalsIgnoreCase("202")) {
                                                    Constants.clearUserDataBaseDataAndUnsent(appPrefs);
                                                    Constants.finishAllActivities(getActivity());
                                                } else if (error.getCause().getMessage().equalsIgnoreCase("201")) {
                                                    Constants.clearUserDataAndBaseData(appPrefs);
                                                    Constants.finishAllActivities(getActivity());
                                                } else if (error.getCause().getMessage().equalsIgnoreCase("203")) {
                                                    Constants.clearUserDataAndBaseData(appPrefs);
                                                    Constants.startPlayStore(getActivity(), error.getMessage());
                                                }else if (error.getCause().getMessage().equalsIgnoreCase("500")) {
                                                    Constants.finishAllActivities(getActivity());
                                                }  else {
                                                    Constants.clearUserDataAndBaseData(appPrefs);
                                                    Constants.finishAllActivities(getActivity());
                                                }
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
     * Checks run in order and the first failure toasts a message and returns false. For example,
     * with a location and date set but empty details, the details message is shown and the photo
     * is not checked.
     */
    private boolean isValid() {
        // Asks for GPS before the coordinates are read, but the check below uses whatever is
        // already stored, so the first tap can still fail while a location is pending.
        checkGPSEnable(getActivity());

        // Null or blank-only coordinates both count as missing; onViewCreated blanked them, so a
        // location must be stored after the form opens.
        if (appPref.getLatitude() == null || appPref.getLatitude().trim().length() == Constants.ZERO
                || appPref.getLongitude() == null || appPref.getLongitude().trim().length() == Constants.ZERO) {
            IrrigationWatchApplication.toast("Location fetching is in progress. Please wait...");
            return false;
        }

        if (CommonValidationsUtils.isEmptyButNotNull(inspectionDate.getText().toString())) {
            IrrigationWatchApplication.toast("Please enter inspection date");
            return false;
        }

        if (CommonValidationsUtils.isEmptyButNotNull(inspectionLocation.getText().toString())) {
            IrrigationWatchApplication.toast("Please enter inspection location");
            return false;
        }

        if (CommonValidationsUtils.isEmptyButNotNull(inspectionDetails.getText().toString())) {
            IrrigationWatchApplication.toast("Please enter inspection details");
            return false;
        }

        // A gallery pick sets isCamera to false, so only a camera capture lets the form pass.
        if (!isCamera) {
            IrrigationWatchApplication.toast("Please Take a Picture!!!");
            return false;
        }

        return true;
    }

    /**
     * Handles only request code 102 from the image picker; other results go to the superclass.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {

        // ImagePicker turns the result into a Bundle holding the bitmap, its uri and whether it
        // came from the camera.
        if (requestCode == 102) {
            Bundle bundle = ImagePicker.getImageFromResult(getParent(), resultCode, intent);

            Bitmap bitmap = (Bitmap) bundle.getParcelable("image_bitmap");

            if (bitmap != null) {
                imageUri = (Uri) bundle.getParcelable("selected_uri");
                // Updated only when a bitmap came back, so a cancelled pick keeps the previous
                // image and flag.
                isCamera = bundle.getBoolean("is_camera");
                image.setImageBitmap(bitmap);
                // The image location is taken from the coordinates stored at the moment the photo
                // arrives, formatted as "latitude,longitude"; if either is blank, any earlier
                // value stays.
                if (appPref.getLatitude().trim().length() != Constants.ZERO
                        && appPref.getLongitude().trim().length() != Constants.ZERO) {
                    inspectionGeneralModel.imageLocation=(appPref.getLatitude()+","+appPref.getLongitude());
                }
            }
            Log.d("taken", "not save");
        } else {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    /**
     * Dismissing the picker does nothing, so the date text keeps its last value.
     */
    @Override
    public void onCancelled(int pickerId) {

    }

    /**
     * Builds the options for a date-only picker and shows it as a dialog; the result arrives in
     * onDateTimeRecurrenceSet with the same picker id.
     */
    private void showDatePicker(int pickerId) {
        SublimeOptions options = new SublimeOptions();
        options.setPickerToShow(SublimeOptions.Picker.DATE_PICKER);
        options.setDisplayOptions(3);

        // Both calendars are taken at the current moment, so the range passed below starts and
        // ends now, which limits the choice to today.
        Calendar startCal = Calendar.getInstance();
        Calendar endCal = Calendar.getInstance();


        // For picker 1, an earlier choice is preselected with its hour and minute; on the first
        // open the library default is used.
        if (pickerId == 1) {
            if (pickUpInspectionDate != null) {
                options.setDateParams(pickUpInspectionDate);
                options.setTimeParams(pickUpInspectionDate.get(Calendar.HOUR_OF_DAY),
                        pickUpInspectionDate.get(Calendar.MINUTE),
                        false);
            }
        }

        options.setDateRange(startCal.getTimeInMillis(), endCal.getTimeInMillis());

        SublimePickerFragment pickerFrag = new SublimePickerFragment();
        // The id passed here comes back unchanged in the callback, which is how the result is
        // routed.
        pickerFrag.setCallback(this, pickerId);

        Bundle bundle = new Bundle();
        bundle.putParcelable("date_picker", options);
        pickerFrag.setArguments(bundle);

        pickerFrag.setStyle(SublimePickerFragment.STYLE_NO_TITLE, 0);
        // Shown through the parent's support fragment manager, so the parent must be an
        // AppCompatActivity or the cast fails.
        pickerFrag.show(((AppCompatActivity) getParent()).getSupportFragmentManager(), "date_picker");

    }


    /**
     * Receives the picked date from the picker dialog.
     */
    @Override
    public void onDateTimeRecurrenceSet(SelectedDate selectedDate, int hourOfDay, int minute, SublimeRecurrencePicker.RecurrenceOption recurrenceOption, String recurrenceRule, int pickerId) {
        if (pickerId == 1) {
            // Keeps the picked calendar with the returned hour and minute, so the next open of the
            // picker preselects it.
            pickUpInspectionDate = selectedDate.getFirstDate();
            pickUpInspectionDate.set(Calendar.HOUR_OF_DAY, hourOfDay);
            pickUpInspectionDate.set(Calendar.MINUTE, minute);
            inspectionDate.setText(DateUtils.getSimpleDate(pickUpInspectionDate));
        }


    }
    /**
     * Leaves the toolbar menu empty while this fragment is shown.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        super.onCreateOptionsMenu(menu, inflater);
        // Clearing after super removes every item already in the menu, including items added by
        // the host.
        menu.clear();

    }
}
