/*
 * Runs a general inspection form. It fills four linked spinners (zone, circle, division,
 * sub-division) from stored base data, takes an inspection type, date, location, details, remarks
 * and a picture, and then either stores the entry as a draft or submits it. Setup runs in a fixed
 * order: onViewCreated clears the stored coordinates, getViews binds the widgets, setSpinners
 * builds the first adapters, and clickListeners attaches the listeners last. The spinner listeners
 * and the click handler write into one shared inspectionGeneralModel. That model is serialised
 * with Gson on save or submit. The four isXEdit flags let the first selection event on a spinner
 * only record its value, while later changes refill the levels below through changeSpinnerValues.
 */
package com.seldelin.pitb.irrigationwatch.fragment.irrigation;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatSpinner;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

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

public class InspectionGeneral extends BaseFragment implements View.OnClickListener, SublimePickerFragment.Callback {
    /**
     * Request code handed to the date picker's callback; onDateTimeRecurrenceSet ignores results
     * that carry any other code.
     */
    private static final int PICK_DATE = 1;
    private AppCompatSpinner circleSpinner, zoneSpinner, divisionSpinner, subDivisionSpinner, inspectionTypeSpinner;
    private EditText inspectionLocation, remarkAndObservation, inspectionTypeOther;
    private EditText inspectionDetails;
    private TextView inspectionDate;
    private ImageView image;
    private DataPreference appPref;
    /**
     * Full base-data lists, loaded once in setSpinners; each lower level is filtered from them by
     * the parent's id.
     */
    private List<ZoneData> zonesData;
    private List<DivisionData> divisionsData;
    private List<SubDivisionData> subDivisionsData;
    private List<CircleData> circlesData;
    /**
     * Id of the current choice at each level; the next level's entries are kept only when their
     * parent id equals this value.
     */
    private String selectedZone, selectedCircle, selectedDivision, selectedSubDivision;
    /**
     * Spinner name lists, one per level; changeSpinnerValues clears and refills them before
     * building a new adapter over them.
     */
    private ArrayList<String> tempArrayZone = new ArrayList<>();
    private ArrayList<String> tempArrayCircle = new ArrayList<>();
    private ArrayList<String> tempArrayDivision = new ArrayList<>();
    private ArrayList<String> tempArraySubDivision = new ArrayList<>();
    /**
     * Each flag is false until its spinner's listener has run once; while false, a selection only
     * writes the model and does not cascade, so the event raised by setting a fresh adapter does
     * not rebuild the levels below.
     */
    private Boolean isZoneEdit = false;
    private Boolean isCircleEdit = false;
    private Boolean isDivisionEdit = false;
    private Boolean isSubDivisionEdit = false;
    private Gson gson;
    /**
     * Collects the chosen zone, circle, division and sub-division from the listeners, plus the
     * form fields and image when save or submit is tapped; this object is what gets serialised.
     */
    private InspectionGeneralModel inspectionGeneralModel = new InspectionGeneralModel();
    private ArrayAdapter<String> adapterZone;
    private ArrayAdapter<String> adapterCircle;
    private ArrayAdapter<String> adapterDivision;
    private ArrayAdapter<String> adapterSubDivision;
    /**
     * Set from the picker result's is_camera flag; isValid refuses to save or submit while it is
     * false, and the image click opens the picker only while it is false.
     */
    private boolean isCamera;
    /**
     * Last date chosen in the picker; it stays null until the first pick, and showDatePicker
     * reopens on it afterwards.
     */
    private Calendar pickUpInspectionDate;
    /**
     * Root view kept so changeSpinnerValues can show or hide the level layouts after onViewCreated
     * has returned.
     */
    private View view;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.general_inspection, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The stored latitude and longitude are blanked so that coordinates left from earlier are
        // not reused; isValid refuses to save or submit until non-empty values are stored again.
        appPref = DataPreference.getInstance(getContext());
        appPref.setLongitude("");
        appPref.setLatitude("");
        gson = new Gson();
        // Must be assigned before getViews, because listeners set up there can call
        // changeSpinnerValues, which reads this field.
        this.view = view;
        getViews(view);
    }

    /**
     * Builds the initial cascade: the first named zone is selected, its circles are listed, then
     * the first circle's divisions, then the first division's sub-divisions. A level with no names
     * has its layout hidden. If that happens, its selected id stays null, and String.equals(null)
     * is false, so every level below it is also left empty and hidden.
     */
    private void setSpinners(View view) {
        zonesData = new BaseDataResponse().getZonesList(getParent());
        divisionsData = new BaseDataResponse().getDivisionsList(getParent());
        subDivisionsData = new BaseDataResponse().getSubDivisionsList(getParent());
        circlesData = new BaseDataResponse().getCirclesList(getParent());

        // set Zone values
        for (int i = 0; i < zonesData.size(); i++) {
            // Entries with empty names are skipped, so the spinner shows only named zones; for
            // example, zones (id 1, "North") and (id 2, "") give the list ["North"] with
            // selectedZone "1".
            if (!CommonValidationsUtils.isEmpty(zonesData.get(i).getZone_name())) {
                // Only the first kept entry sets the selected id, which matches position 0 of the
                // adapter built below, so the next level is filtered by what the spinner shows
                // first.
                if (tempArrayZone.isEmpty()) {
                    selectedZone = zonesData.get(i).getZone_id();
                }
                tempArrayZone.add(zonesData.get(i).getZone_name());
            }
        }

        if (tempArrayZone.size() > 0) {
            adapterZone = new ArrayAdapter<>(getParent(), android.R.layout.simple_spinner_item, tempArrayZone);
            adapterZone.setDropDownViewResource(R.layout.spinner_dropdown_item);
            zoneSpinner.setAdapter(adapterZone);
        } else {
            // With no named zones, the whole zone row is hidden and selectedZone stays null.
            view.findViewById(R.id.zoneLayout).setVisibility(View.GONE);
        }

        // set Circle Values

        for (int i = 0; i < circlesData.size(); i++) {
            if (!CommonValidationsUtils.isEmpty(circlesData.get(i).getCircle_name())) {
                // Circles are kept only when their zone id matches the chosen zone, so each circle
                // shown belongs to the zone shown first.
                if (circlesData.get(i).getZone_id().equals(selectedZone)) {
                    if (tempArrayCircle.isEmpty()) {
                        selectedCircle = circlesData.get(i).getCircle_id();
                    }
                    tempArrayCircle.add(circlesData.get(i).getCircle_name());
                }
            }
        }

        if (tempArrayCircle.size() > 0) {
            adapterCircle = new ArrayAdapter<>(getParent(), android.R.layout.simple_spinner_item, tempArrayCircle);
            adapterCircle.setDropDownViewResource(R.layout.spinner_dropdown_item);
            circleSpinner.setAdapter(adapterCircle);
        } else {
            view.findViewById(R.id.circleLayout).setVisibility(View.GONE);
        }

        // Set Division
        for (int i = 0; i < divisionsData.size(); i++) {
            if (!CommonValidationsUtils.isEmpty(divisionsData.get(i).getDivision_name())) {
                // Same filter one level down: divisions of the circle picked just above.
                if (divisionsData.get(i).getCircle_id().equals(selectedCircle)) {
                    if (tempArrayDivision.isEmpty()) {
                        selectedDivision = divisionsData.get(i).getDivision_id();
                    }
                    tempArrayDivision.add(divisionsData.get(i).getDivision_name());
                }
            }
        }

        if (tempArrayDivision.size() > 0) {
            adapterDivision = new ArrayAdapter<>(getParent(), android.R.layout.simple_spinner_item, tempArrayDivision);
            adapterDivision.setDropDownViewResource(R.layout.spinner_dropdown_item);
            divisionSpinner.setAdapter(adapterDivision);
        } else {
            view.findViewById(R.id.divisionLayout).setVisibility(View.GONE);
        }

        // Set Sub Division Data

        for (int i = 0; i < subDivisionsData.size(); i++) {
            if (!CommonValidationsUtils.isEmpty(subDivisionsData.get(i).getSub_division_name())) {
                // Sub-divisions of the first listed division; this is the last level, so nothing
                // below depends on selectedSubDivision.
                if (subDivisionsData.get(i).getDivision_id().equals(selectedDivision)) {
                    if (tempArraySubDivision.isEmpty()) {
                        selectedSubDivision = subDivisionsData.get(i).getSub_division_id();
                    }
                    tempArraySubDivision.add(subDivisionsData.get(i).getSub_division_name());
                }
            }
        }

        if (tempArraySubDivision.size() > 0) {
            adapterSubDivision = new ArrayAdapter<>(getParent(), android.R.layout.simple_spinner_item, tempArraySubDivision);
            adapterSubDivision.setDropDownViewResource(R.layout.spinner_dropdown_item);
            subDivisionSpinner.setAdapter(adapterSubDivision);
        } else {
            view.findViewById(R.id.subDivisionLayout).setVisibility(View.GONE);
        }

    }


    /**
     * The widgets are looked up before setSpinners runs because it writes the adapters into them.
     * clickListeners comes after setSpinners, so the listeners are attached to spinners that
     * already have their adapters.
     */
    private void getViews(View view) {
        inspectionTypeSpinner = (AppCompatSpinner) view.findViewById(R.id.inspectionTypeSpinner);
        subDivisionSpinner = (AppCompatSpinner) view.findViewById(R.id.subDivisionSpinner);
        divisionSpinner = (AppCompatSpinner) view.findViewById(R.id.divisionSpinner);
        inspectionLocation = (EditText) view.findViewById(R.id.inspectionLocation);
        circleSpinner = (AppCompatSpinner) view.findViewById(R.id.circleSpinner);
        inspectionDetails = (EditText) view.findViewById(R.id.inspectionDetails);
        zoneSpinner = (AppCompatSpinner) view.findViewById(R.id.zoneSpinner);
        inspectionDate = (TextView) view.findViewById(R.id.inspectionDate);
        remarkAndObservation = (EditText) view.findViewById(R.id.remarks);
        inspectionTypeOther = (EditText) view.findViewById(R.id.inspectionOther);
        // The date field starts with the text from Constants.getDate(), so the date check in
        // isValid passes even if the picker is never opened.
        inspectionDate.setText(Constants.getDate());
        image = (ImageView) view.findViewById(R.id.image);
        setSpinners(view);
        clickListeners(view);
    }


    // Refills the spinners below the level named by tag, based on the selected id
    public void changeSpinnerValues(String selectedId, String tag) {

        // The tag names the level whose choice changed; only the levels below it are rebuilt. For
        // each level, a first pass collects the names of the matching entries and a second pass
        // takes the first match's id and name into the model. A level that ends up empty has its
        // model id and name blanked and its layout hidden.
        switch (tag) {
            case "zone_tag":
                // The flags below are reset so that the selection events raised by the new circle,
                // division and sub-division adapters only record values and do not cascade again.
                isCircleEdit = false;
                isDivisionEdit = false;
                isSubDivisionEdit = false;

                selectedCircle = null;
                selectedDivision = null;
                selectedSubDivision = null;
                tempArrayCircle.clear();
                tempArrayDivision.clear();
                tempArraySubDivision.clear();

                // For example, if zone "3" has circles (c7 "East") and (c8 "West"), this gives
                // ["East", "West"], and the next loop makes c7 the selected circle.
                for (int i = 0; i < circlesData.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(circlesData.get(i).getCircle_name())) {
                        if (circlesData.get(i).getZone_id().equals(selectedId)) {
                            tempArrayCircle.add(circlesData.get(i).getCircle_name());
                        }
                    }
                }
                // This takes the first named circle of the zone, which is also the entry the new
                // adapter shows first.
                for (int i = 0; i < circlesData.size(); i++) {
                    if (circlesData.get(i).getZone_id().equals(selectedId) && !CommonValidationsUtils.isEmptyButNotNull(circlesData.get(i).getCircle_name())) {
                        selectedCircle = circlesData.get(i).getCircle_id();
                        inspectionGeneralModel.circlesID = circlesData.get(i).getCircle_id();
                        inspectionGeneralModel.circlesName = circlesData.get(i).getCircle_name();
                        break;
                    }
                }

                for (int i = 0; i < divisionsData.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(divisionsData.get(i).getDivision_name())) {
                        // Divisions are filtered by the circle just chosen, not by selectedId. If
                        // the zone had no named circle, selectedCircle is still null, nothing
                        // matches, and this level and the next both end up empty.
                        if (divisionsData.get(i).getCircle_id().equals(selectedCircle)) {
                            tempArrayDivision.add(divisionsData.get(i).getDivision_name());

                        }
                    }
                }

                for (int i = 0; i < divisionsData.size(); i++) {
                    if (divisionsData.get(i).getCircle_id().equals(selectedCircle) && !CommonValidationsUtils.isEmptyButNotNull(divisionsData.get(i).getDivision_name())) {
                        selectedDivision = divisionsData.get(i).getDivision_id();
                        inspectionGeneralModel.divisionID = divisionsData.get(i).getDivision_id();
                        inspectionGeneralModel.divisionName = divisionsData.get(i).getDivision_name();
                        break;
                    }
                }
                for (int i = 0; i < subDivisionsData.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(subDivisionsData.get(i).getSub_division_name())) {
                        if (subDivisionsData.get(i).getDivision_id().equals(selectedDivision)) {
                            tempArraySubDivision.add(subDivisionsData.get(i).getSub_division_name());
                        }
                    }
                }

                for (int i = 0; i < subDivisionsData.size(); i++) {
                    if (subDivisionsData.get(i).getDivision_id().equals(selectedDivision) && !CommonValidationsUtils.isEmptyButNotNull(subDivisionsData.get(i).getSub_division_name())) {
                        selectedSubDivision = subDivisionsData.get(i).getSub_division_id();
                        inspectionGeneralModel.subDivisionID = subDivisionsData.get(i).getSub_division_id();
                        inspectionGeneralModel.subDivisionName = subDivisionsData.get(i).getSub_division_name();
                        break;
                    }
                }

                // The layouts are made visible again here because an earlier zone with no entries
                // may have hidden them.
                if (tempArrayCircle.size() > 0) {
                    view.findViewById(R.id.circleLayout).setVisibility(View.VISIBLE);
                    adapterCircle = new ArrayAdapter<>(getParent(), android.R.layout.simple_spinner_item, tempArrayCircle);
                    adapterCircle.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    circleSpinner.setAdapter(adapterCircle);
                } else {
                    // The blanked model fields stop a circle from the previously selected zone
                    // from being saved with this zone.
                    inspectionGeneralModel.circlesID = "";
                    inspectionGeneralModel.circlesName = "";
                    view.findViewById(R.id.circleLayout).setVisibility(View.GONE);
                }

                if (tempArrayDivision.size() > 0) {
                    view.findViewById(R.id.divisionLayout).setVisibility(View.VISIBLE);
                    adapterDivision = new ArrayAdapter<>(getParent(), android.R.layout.simple_spinner_item, tempArrayDivision);
                    adapterDivision.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    divisionSpinner.setAdapter(adapterDivision);
                } else {
                    inspectionGeneralModel.divisionID = "";
                    inspectionGeneralModel.divisionName = "";
                    view.findViewById(R.id.divisionLayout).setVisibility(View.GONE);
                }

                if (tempArraySubDivision.size() > 0) {
                    view.findViewById(R.id.subDivisionLayout).setVisibility(View.VISIBLE);
                    adapterSubDivision = new ArrayAdapter<>(getParent(), android.R.layout.simple_spinner_item, tempArraySubDivision);
                    adapterSubDivision.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    subDivisionSpinner.setAdapter(adapterSubDivision);
                } else {
                    view.findViewById(R.id.subDivisionLayout).setVisibility(View.GONE);
                    inspectionGeneralModel.subDivisionID = "";
                    inspectionGeneralModel.subDivisionName = "";
                }
                // The zone listener sets this back to true straight after this call returns.
                isZoneEdit = false;
                break;

            case "circle_tag":
                selectedCircle = null;
                selectedDivision = null;
                selectedSubDivision = null;
                tempArrayDivision.clear();
                tempArraySubDivision.clear();

                // Divisions are matched against the circle id passed in, and the first named one
                // becomes selectedDivision, which the sub-division passes below then filter on.
                for (int i = 0; i < divisionsData.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(divisionsData.get(i).getDivision_name())) {
                        if (divisionsData.get(i).getCircle_id().equals(selectedId)) {
                            tempArrayDivision.add(divisionsData.get(i).getDivision_name());
                        }
                    }
                }
                for (int i = 0; i < divisionsData.size(); i++) {
                    if (divisionsData.get(i).getCircle_id().equals(selectedId) && !CommonValidationsUtils.isEmptyButNotNull(divisionsData.get(i).getDivision_name())) {
                        selectedDivision = divisionsData.get(i).getDivision_id();
                        inspectionGeneralModel.divisionID = divisionsData.get(i).getDivision_id();
                        inspectionGeneralModel.divisionName = divisionsData.get(i).getDivision_name();
                        break;
                    }
                }
                for (int i = 0; i < subDivisionsData.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(subDivisionsData.get(i).getSub_division_name())) {
                        if (subDivisionsData.get(i).getDivision_id().equals(selectedDivision)) {
                            tempArraySubDivision.add(subDivisionsData.get(i).getSub_division_name());
                        }
                    }
                }

                for (int i = 0; i < subDivisionsData.size(); i++) {
                    if (subDivisionsData.get(i).getDivision_id().equals(selectedDivision) && !CommonValidationsUtils.isEmptyButNotNull(subDivisionsData.get(i).getSub_division_name())) {
                        selectedSubDivision = subDivisionsData.get(i).getSub_division_id();
                        inspectionGeneralModel.subDivisionID = subDivisionsData.get(i).getSub_division_id();
                        inspectionGeneralModel.subDivisionName = subDivisionsData.get(i).getSub_division_name();
                        break;
                    }
                }

                // As in the zone case, the division and sub-division rows are rebuilt and shown,
                // or hidden with their model fields blanked when there are no names.
                if (tempArrayDivision.size() > 0) {
                    view.findViewById(R.id.divisionLayout).setVisibility(View.VISIBLE);
                    adapterDivision = new ArrayAdapter<>(getParent(), android.R.layout.simple_spinner_item, tempArrayDivision);
                    adapterDivision.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    divisionSpinner.setAdapter(adapterDivision);
                } else {
                    inspectionGeneralModel.divisionID = "";
                    inspectionGeneralModel.divisionName = "";
                    view.findViewById(R.id.divisionLayout).setVisibility(View.GONE);
                }

                if (tempArraySubDivision.size() > 0) {
                    view.findViewById(R.id.subDivisionLayout).setVisibility(View.VISIBLE);
                    adapterSubDivision = new ArrayAdapter<>(getParent(), android.R.layout.simple_spinner_item, tempArraySubDivision);
                    adapterSubDivision.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    subDivisionSpinner.setAdapter(adapterSubDivision);
                } else {
                    inspectionGeneralModel.subDivisionID = "";
                    inspectionGeneralModel.subDivisionName = "";
                    view.findViewById(R.id.subDivisionLayout).setVisibility(View.GONE);
                }
                isCircleEdit = false;

                break;

            case "division_tag":
                isSubDivisionEdit = false;
                selectedCircle = null;
                selectedDivision = null;
                selectedSubDivision = null;

                tempArraySubDivision.clear();

                // Only the sub-division level sits below a division, so only its list is rebuilt
                // from the division id passed in.
                for (int i = 0; i < subDivisionsData.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(subDivisionsData.get(i).getSub_division_name())) {
                        if (subDivisionsData.get(i).getDivision_id().equals(selectedId)) {
                            tempArraySubDivision.add(subDivisionsData.get(i).getSub_division_name());
                        }
                    }
                }

                for (int i = 0; i < subDivisionsData.size(); i++) {
                    if (subDivisionsData.get(i).getDivision_id().equals(selectedId) && !CommonValidationsUtils.isEmptyButNotNull(subDivisionsData.get(i).getSub_division_name())) {
                        selectedSubDivision = subDivisionsData.get(i).getSub_division_id();
                        inspectionGeneralModel.subDivisionID = subDivisionsData.get(i).getSub_division_id();
                        inspectionGeneralModel.subDivisionName = subDivisionsData.get(i).getSub_division_name();
                        break;
                    }
                }

                if (tempArraySubDivision.size() > 0) {
                    view.findViewById(R.id.subDivisionLayout).setVisibility(View.VISIBLE);
                    adapterSubDivision = new ArrayAdapter<>(getParent(), android.R.layout.simple_spinner_item, tempArraySubDivision);
                    adapterSubDivision.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    subDivisionSpinner.setAdapter(adapterSubDivision);
                } else {
                    inspectionGeneralModel.subDivisionID = "";
                    inspectionGeneralModel.subDivisionName = "";
                    view.findViewById(R.id.subDivisionLayout).setVisibility(View.GONE);
                }
                isDivisionEdit = false;
                break;

            case "sub_division_tag":
               // Nothing sits below a sub-division, so this case only resets the flag.
               isSubDivisionEdit=false;
                break;
        }
    }


    /**
     * Attaches the selection listeners for the four location spinners and the type spinner, plus
     * the click listeners for the image, the date field and the save and submit buttons.
     */
    private void clickListeners(View view) {
        zoneSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedZone = zonesData.get(position).getZone_id();

                for (int i = 0; i < zonesData.size(); i++) {
                    // The model entry is found by comparing names case-insensitively with the
                    // spinner's displayed text, because the spinner holds only names.
                    if (!CommonValidationsUtils.isEmpty(zonesData.get(i).getZone_name()) && zonesData.get(i).getZone_name().equalsIgnoreCase(zoneSpinner.getSelectedItem().toString())) {
                        inspectionGeneralModel.zoneID = zonesData.get(i).getZone_id();
                        inspectionGeneralModel.zoneName = zonesData.get(i).getZone_name();
                        // On the first event the flag is false, so the zone is only recorded;
                        // every later selection rebuilds the circle, division and sub-division
                        // spinners for the new zone.
                        if (isZoneEdit) {
                            changeSpinnerValues(zonesData.get(i).getZone_id(), "zone_tag");
                        }
                        isZoneEdit=true;
                    }
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                // With nothing selected, the model falls back to the first zone in the full list,
                // whether or not it has a name.
                if (zonesData != null && zonesData.size() > 0) {
                    selectedZone = zonesData.get(0).getZone_id();
                    inspectionGeneralModel.zoneID = zonesData.get(0).getZone_id();
                    inspectionGeneralModel.zoneName = zonesData.get(0).getZone_name();
                }
            }
        });

        circleSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedCircle = circlesData.get(position).getCircle_id();

                for (int i = 0; i < circlesData.size(); i++) {
                    // Same name lookup as for zones; after the first event, a changed circle
                    // rebuilds the division and sub-division spinners through the circle case.
                    if (!CommonValidationsUtils.isEmpty(circlesData.get(i).getCircle_name()) && circlesData.get(i).getCircle_name().equalsIgnoreCase(circleSpinner.getSelectedItem().toString())) {
                        inspectionGeneralModel.circlesID = circlesData.get(i).getCircle_id();
                        inspectionGeneralModel.circlesName = circlesData.get(i).getCircle_name();
                        if (isCircleEdit) {
                            changeSpinnerValues(circlesData.get(i).getCircle_id(), "circle_tag");
                        }
                        isCircleEdit=true;
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                if (circlesData != null && circlesData.size() > 0) {
                    selectedCircle = circlesData.get(0).getCircle_id();
                    inspectionGeneralModel.circlesID = circlesData.get(0).getCircle_id();
                    inspectionGeneralModel.circlesName = circlesData.get(0).getCircle_name();
                }
            }
        });

        divisionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                for (int i = 0; i < divisionsData.size(); i++) {
                    // The matched division also becomes selectedDivision before any cascade, and
                    // later changes refill the sub-division spinner.
                    if (!CommonValidationsUtils.isEmpty(divisionsData.get(i).getDivision_name()) && divisionsData.get(i).getDivision_name().equalsIgnoreCase(divisionSpinner.getSelectedItem().toString())) {
                        inspectionGeneralModel.divisionID = divisionsData.get(i).getDivision_id();
                        inspectionGeneralModel.divisionName = divisionsData.get(i).getDivision_name();
                        selectedDivision = divisionsData.get(i).getDivision_id();
                        if (isDivisionEdit) {
                            changeSpinnerValues(divisionsData.get(i).getDivision_id(), "division_tag");
                        }
                        isDivisionEdit=true;
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                if (divisionsData != null && divisionsData.size() > 0) {
                    selectedDivision = divisionsData.get(0).getDivision_id();
                    inspectionGeneralModel.divisionID = divisionsData.get(0).getDivision_id();
                    inspectionGeneralModel.divisionName = divisionsData.get(0).getDivision_name();
                }
            }
        });

        subDivisionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                for (int i = 0; i < subDivisionsData.size(); i++) {

                    if (!CommonValidationsUtils.isEmpty(subDivisionsData.get(i).getSub_division_name())) {
                        // Sub-divisions are matched the same way; the cascade it can trigger only
                        // resets this level's flag.
                        if (subDivisionsData.get(i).getSub_division_name().equalsIgnoreCase(subDivisionSpinner.getSelectedItem().toString())) {
                            inspectionGeneralModel.subDivisionID = subDivisionsData.get(i).getSub_division_id();
                            inspectionGeneralModel.subDivisionName = subDivisionsData.get(i).getSub_division_name();
                            selectedSubDivision = subDivisionsData.get(i).getSub_division_id();
                            if (isSubDivisionEdit) {
                                changeSpinnerValues(subDivisionsData.get(i).getSub_division_id(), "sub_division_tag");
                            }
                            isSubDivisionEdit=true;
                        }
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                if (subDivisionsData != null && subDivisionsData.size() > 0) {
                    selectedSubDivision = subDivisionsData.get(0).getSub_division_id();
                    inspectionGeneralModel.subDivisionID = subDivisionsData.get(0).getSub_division_id();
                    inspectionGeneralModel.subDivisionName = subDivisionsData.get(0).getSub_division_name();
                }
            }
        });
        image.setOnClickListener(this);
        inspectionDate.setOnClickListener(this);
        view.findViewById(R.id.saveActivity).setOnClickListener(this);
        view.findViewById(R.id.submitActivity).setOnClickListener(this);
        inspectionTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The free-text field is shown only while the chosen type's text equals the string
                // resource "other"; for any other type it is hidden, but its text is still copied
                // into the model on save and submit.
                if (inspectionTypeSpinner.getSelectedItem().toString().equals(getString(R.string.other))){
                    inspectionTypeOther.setVisibility(View.VISIBLE);
                }else{
                    inspectionTypeOther.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image:
                // The picker opens only until an image is accepted with is_camera set; after that,
                // taps on the image do nothing. Request code 102 is matched in onActivityResult.
                if (!isCamera) {
                    startActivityForResult(ImagePicker.getPickImageIntent(getParent(), 102), 102);
                }
                break;
            case R.id.inspectionDate:
                showDatePicker();
                break;
            case R.id.saveActivity:
                // Saving copies every form field and the current image into the model, then stores
                // the Gson JSON as a draft labelled "General Inspection", together with
                // "latitude,longitude" from the preferences, and closes the activity.
                if (isValid()) {
                    inspectionGeneralModel.inspectionType = inspectionTypeSpinner.getSelectedItem().toString();
                    inspectionGeneralModel.inspectionDate = inspectionDate.getText().toString();
                    inspectionGeneralModel.inspectionOther = inspectionTypeOther.getText().toString();
                    inspectionGeneralModel.inspectionLocation = inspectionLocation.getText().toString();
                    inspectionGeneralModel.inspectionDetails = inspectionDetails.getText().toString();
                    inspectionGeneralModel.image = ImageUtil.getImageFromImagview(image);
                    inspectionGeneralModel.remarksAndObservations = remarkAndObservation.getText().toString();
                    new ActivityPerformed().saveTheListToDrafts(getParent(), gson, gson.toJson(inspectionGeneralModel), "General Inspection", appPref.getLatitude() + "," + appPref.getLongitude());
                    getParent().finish();
                }
                break;
            case R.id.submitActivity:
                if (isValid()) {
                    inspectionGeneralModel.inspectionType = inspectionTypeSpinner.getSelectedItem().toString();
                    inspectionGeneralModel.remarksAndObservations = remarkAndObservation.getText().toString();
                    inspectionGeneralModel.inspectionOther = inspectionTypeOther.getText().toString();
                    inspectionGeneralModel.inspectionLocation = inspectionLocation.getText().toString();
                    inspectionGeneralModel.inspectionDetails = inspectionDetails.getText().toString();
                    inspectionGeneralModel.inspectionDate = inspectionDate.getText().toString();
                    inspectionGeneralModel.image = ImageUtil.getImageFromImagview(image);
                    // Without a connection, the same JSON is stored in the unsent list instead,
                    // and the activity closes without a network call.
                    if (!CommonValidationsUtils.checkInternetConnection(getParent())) {
                        new ActivityPerformed().saveTheListToUnsent(getParent(), gson, gson.toJson(inspectionGeneralModel), "General Inspection", appPref.getLatitude() + "," + appPref.getLongitude());
                        IrrigationWatchApplication.toast("Activity Saved");
                        getParent().finish();
                        return;
                    }
                    // The progress dialog is shown before the post and hidden in both callbacks,
                    // so it does not outlive the request.
                    ProgressDialogFragment.show((FragmentActivity) getParent());
                    // Posts the model JSON with appPrefs.getID(), the "General Inspection" label
                    // and the current system time formatted by DateUtils.
                    VolleyRequestBL.postActivities(getParent(), appPrefs.getID(), gson.toJson(inspectionGeneralModel), "General Inspection", DateUtils.getDateFromSystem(System.currentTimeMillis()), new VolleyResponse() {
                        @Override
                        public void onResponse(String response) {
                            ProgressDialogFragment.hide((FragmentActivity) getParent());
                            IrrigationWatchApplication.toast(response);
                            // On success, the server's response text is shown as a toast and the
                            // activity closes.
                            getParent().finish();
                        }

                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                            ProgressDialogFragment.hide((FragmentActivity) getParent());
                            // Errors are acted on only when the error, its cause and its message
                            // are all non-null; otherwise the dialog is hidden and the form stays
                            // open.
                            if (volleyError != null && volleyError.getCause() != null && volleyError.getMessage() != null) {
                                IrrigationWatchApplication.toast(volleyError.getMessage());
                                // The cause's message is compared with fixed codes. "202" also
                                // clears the unsent list before finishing all activities, "203"
                                // opens the store page with the error message, "500" only finishes
                                // the activities, and "201" or any other value clears the user and
                                // base data and then finishes.
                                if (volleyError.getCause().getMessage().equalsIgnoreCase("202")) {
                                    Constants.clearUserDataBaseDataAndUnsent(appPrefs);
                                    Constants.finishAllActivities(getActivity());

                                } else if (volleyError.getCause().getMessage().equalsIgnoreCase("201")) {
                                    Constants.clearUserDataAndBaseData(appPrefs);
                                    Constants.finishAllActivities(getActivity());
                                } else if (volleyError.getCause().getMessage().equalsIgnoreCase("203")) {
                                    Constants.clearUserDataAndBaseData(appPrefs);
                                    Constants.startPlayStore(getActivity(), volleyError.getMessage());
                                } else if (volleyError.getCause().getMessage().equalsIgnoreCase("500")) { // internal server error
                                    Constants.finishAllActivities(getActivity());
                                } else {
                                    Constants.clearUserDataAndBaseData(appPrefs);
                                    Constants.finishAllActivities(getActivity());
                                }
                            }
                        }
                    });
                }

                break;
        }
    }

    /**
     * Checks run in a fixed order, and the first failure shows its toast and returns false:
     * coordinates, date, location, details, then the picture. Only when every check passes does
     * save or submit go ahead.
     */
    private boolean isValid() {
        // checkGPSEnable is called on every attempt, before the coordinate check reads the stored
        // latitude and longitude.
        checkGPSEnable(getActivity());
        // A null or blank latitude or longitude counts as not yet located; the values blanked in
        // onViewCreated fail here.
        if (appPref.getLatitude() == null || appPref.getLatitude().trim().length() == Constants.ZERO || (appPref.getLongitude() == null || appPref.getLongitude().trim().length() == Constants.ZERO)) {
            IrrigationWatchApplication.toast("Location fetching is in progress. Please wait...");
            return false;
        } else if (CommonValidationsUtils.isEmptyButNotNull(inspectionDate.getText().toString())) {
            IrrigationWatchApplication.toast("Please enter inspection date");
            return false;
        } else if (CommonValidationsUtils.isEmptyButNotNull(inspectionLocation.getText().toString())) {
            IrrigationWatchApplication.toast("Please enter inspection location");
            return false;
        } else if (CommonValidationsUtils.isEmptyButNotNull(inspectionDetails.getText().toString())) {
            IrrigationWatchApplication.toast("Please enter inspection details");
            return false;
        } else if (!isCamera) {
            IrrigationWatchApplication.toast("Please Take a Picture!!!");
            return false;
        } else {
            return true;
        }
    }

    /**
     * Handles the picker result from the image click; results for other request codes go to the
     * superclass.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 102) {
            Bundle bundle = ImagePicker.getImageFromResult(getParent(), resultCode, data);
            // The picked image arrives under the "image_bitmap" key. When it is null, the preview,
            // isCamera and the image location stay as they were.
            Bitmap bitmap = bundle.getParcelable("image_bitmap");
            if (bitmap != null) {
                // The image location is stored as "latitude,longitude" only when both stored
                // values are non-blank; otherwise the model keeps its earlier value.
                if (appPref.getLatitude().trim().length() != Constants.ZERO && appPref.getLongitude().trim().length() != Constants.ZERO) {
                    inspectionGeneralModel.imageLocation = appPref.getLatitude() + "," + appPref.getLongitude();
                }
                // isCamera is taken from this result, so a later result can turn it back to false.
                isCamera = bundle.getBoolean("is_camera");
                image.setImageBitmap(bitmap);
            }
            Log.d("taken", "not save");
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Opens the date picker on the last picked date; days from 25 years back up to today can be
     * chosen.
     */
    private void showDatePicker() {
        SublimeOptions options = new SublimeOptions();
        options.setPickerToShow(SublimeOptions.Picker.DATE_PICKER);
        options.setDisplayOptions(3);
        // Before the first pick, pickUpInspectionDate is null and the picker opens on its own
        // default date.
        if (pickUpInspectionDate != null) {
            options.setDateParams(pickUpInspectionDate);
        }
        Calendar earliest = Calendar.getInstance();
        // The earliest selectable day is today minus 25 years, and the latest is the current
        // moment.
        earliest.add(Calendar.YEAR, -25);
        options.setDateRange(earliest.getTimeInMillis(), Calendar.getInstance().getTimeInMillis());

        SublimePickerFragment pickerFrag = new SublimePickerFragment();
        pickerFrag.setCallback(this, PICK_DATE);
        Bundle bundle = new Bundle();
        bundle.putParcelable("date_picker", options);
        pickerFrag.setArguments(bundle);
        pickerFrag.setStyle(SublimePickerFragment.STYLE_NO_TITLE, 0);
        // Needs the host activity to be an AppCompatActivity, because the picker is shown through
        // its support fragment manager.
        pickerFrag.show(((AppCompatActivity) getParent()).getSupportFragmentManager(), "date_picker");
    }

    /**
     * Cancelling leaves the date text and pickUpInspectionDate unchanged.
     */
    @Override
    public void onCancelled(int requestCode) {

    }

    /**
     * Takes the first date of the selection and sets its hour and minute from the two int
     * arguments, then shows the result formatted by DateUtils.getSimpleDate. The calendar is kept
     * so the next picker opens on it.
     */
    @Override
    public void onDateTimeRecurrenceSet(SelectedDate selectedDate, int i,
                                        int i1, SublimeRecurrencePicker.RecurrenceOption recurrenceOption,
                                        String s, int requestCode) {
        // Results carrying any request code other than PICK_DATE are ignored.
        if (requestCode == PICK_DATE) {
            pickUpInspectionDate = selectedDate.getFirstDate();
            pickUpInspectionDate.set(Calendar.HOUR_OF_DAY, i);
            pickUpInspectionDate.set(Calendar.MINUTE, i1);
            inspectionDate.setText(DateUtils.getSimpleDate(pickUpInspectionDate));
        }
    }

    @Override
    public String getToolBarTile() {
        return null;
    }

}
