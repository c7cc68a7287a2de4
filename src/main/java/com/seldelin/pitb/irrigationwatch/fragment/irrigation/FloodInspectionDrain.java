/*
 * Shows a flood inspection form for a drain and saves the result as JSON, either to drafts or by
 * posting it. The form has cascading zone, circle, division, sub-division and drain spinners built
 * from base data, numeric fields, a yes/no radio group and a photo. onViewCreated binds the views,
 * setSpinners fills each level from the first named entry of the level above, and the
 * item-selected listeners write the chosen ids and names into one shared
 * FloodInspectionGeneralModel. Those listeners then call changeSpinnerValues to rebuild the lower
 * levels. The selectedZone through selectedSubDivision ids are the state these steps share, and
 * setSpinnerDrain filters drains only by selectedSubDivision. Save and submit both pass isValid
 * first, which needs a stored location, a visible drain list, the filled fields and a
 * camera-reported picture.
 */
package com.seldelin.pitb.irrigationwatch.fragment.irrigation;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.AppCompatSpinner;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.seldelin.pitb.irrigationwatch.R;
import com.seldelin.pitb.irrigationwatch.app.IrrigationWatchApplication;
import com.seldelin.pitb.irrigationwatch.communication.RequestBL.VolleyRequestBL;
import com.seldelin.pitb.irrigationwatch.communication.network.customModels.ActivityPerformed;
import com.seldelin.pitb.irrigationwatch.communication.network.customModels.FloodInspectionGeneralModel;
import com.seldelin.pitb.irrigationwatch.communication.network.reponse.BaseDataResponse;
import com.seldelin.pitb.irrigationwatch.communication.network.reponse.CircleData;
import com.seldelin.pitb.irrigationwatch.communication.network.reponse.DivisionData;
import com.seldelin.pitb.irrigationwatch.communication.network.reponse.DrainData;
import com.seldelin.pitb.irrigationwatch.communication.network.reponse.SubDivisionData;
import com.seldelin.pitb.irrigationwatch.communication.network.reponse.ZoneData;
import com.seldelin.pitb.irrigationwatch.constants.Constants;
import com.seldelin.pitb.irrigationwatch.fragment.BaseFragment;
import com.seldelin.pitb.irrigationwatch.fragment.other.ProgressDialogFragment;
import com.seldelin.pitb.irrigationwatch.interfaces.VolleyResponse;
import com.seldelin.pitb.irrigationwatch.managers.DataPreference;
import com.seldelin.pitb.irrigationwatch.utils.CommonValidationsUtils;
import com.seldelin.pitb.irrigationwatch.utils.DateUtils;
import com.seldelin.pitb.irrigationwatch.utils.ImagePicker;
import com.seldelin.pitb.irrigationwatch.utils.ImageUtil;
import com.seldelin.pitb.irrigationwatch.widgets.EditText;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as its own click listener for the image, save and submit views, and as the listener for
 * the drain-water radio group.
 */
public class FloodInspectionDrain extends BaseFragment implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    /**
     * Root view kept from onViewCreated; changeSpinnerValues and setSpinnerDrain find the level
     * layouts through it, so both need onViewCreated to have run.
     */
    private View view;
    /**
     * Holds the latitude and longitude that isValid requires and that are joined as
     * "latitude,longitude" when saving or tagging the image.
     */
    private DataPreference appPref;
    private Boolean isEdit = false;
    /**
     * Full, unfiltered base-data lists; the listeners search these by name, while the temp arrays
     * hold only the filtered names that are shown.
     */
    private List<ZoneData> zoneData;
    private List<DrainData> drainData;
    private List<CircleData> circleData;
    private List<DivisionData> divisionData;
    /**
     * Id of the current choice at each level, used to filter the level below; "" means the level
     * has no entry, and null means none was found during setup.
     */
    private String selectedZone, selectedCircle, selectedDivision, selectedSubDivision;
    private ArrayAdapter<String> adapterZone, adapterCircle, adapterDivision, adapterSubDivision, adapter1;
    private EditText fullSupplyDepth, existingCapacity, improvedCapacity, remarkAndObservation,
            currentLevel, bedWidth;

    private Gson gson;

    /**
     * One model filled piece by piece: ids and names by the listeners and changeSpinnerValues,
     * drainWaterTreated by the radio group, imageLocation by onActivityResult, and the rest on
     * save or submit, then serialized with Gson.
     */
    private FloodInspectionGeneralModel floodInspectionGeneralModel = new FloodInspectionGeneralModel();
    /**
     * Names shown in each spinner; adapters are built over these lists, and changeSpinnerValues
     * clears and refills them before making new adapters.
     */
    private ArrayList<String> tempArrayZone = new ArrayList<>();
    private ArrayList<String> tempArrayCircle = new ArrayList<>();
    private ArrayList<String> tempArrayDivision = new ArrayList<>();
    private ArrayList<String> tempArraySubDivision = new ArrayList<>();

    /**
     * Per-level flags: while false, the next item-selected callback for that spinner only records
     * the choice; while true, a selection also rebuilds the levels below. They start false because
     * the lists below were already built for the first entry that the spinner reports.
     */
    private Boolean isZoneEdit = false, isCircleEdit = false, isDivisionEdit = false, isSubDivisionEdit = false;
    /**
     * Drain names shown in the drain spinner.
     */
    private ArrayList<String> tempArray1 = new ArrayList<>();
    /**
     * Drain ids at the same positions as tempArray1; save and submit copy the id at the spinner's
     * selected position into hierarchyId.
     */
    private ArrayList<String> tempArray2 = new ArrayList<>();

    private ImageView image;
    /**
     * Uri from the last accepted picker result.
     */
    private Uri imageUri;
    /**
     * Set from the picker result; isValid requires it to be true, and while it is true the image
     * click no longer opens the picker.
     */
    private boolean isCamera;
    /**
     * isValid treats a GONE drain layout as meaning no drain is available; setSpinnerDrain toggles
     * the same id through the root view.
     */
    private LinearLayout llDrainLayout;
    private RadioGroup radioGroup;

    private List<SubDivisionData> subDivisionData;

    private AppCompatSpinner zoneSpinner, drainSpinner, divisionSpinner, circleSpinner, subDivisionSpinner;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates without attaching; fields are bound later, in onViewCreated.
        return inflater.inflate(R.layout.flood_inspection_drain, container, false);
    }

    @Override
    public String getToolBarTile() {
        return null;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        appPref = DataPreference.getInstance(getContext());
        // Clearing the stored coordinates means isValid stops at the location check, and
        // onActivityResult records no image location, until both values are filled again.
        appPref.setLongitude("");
        appPref.setLatitude("");
        this.view = view;
        gson = new Gson();
        // getViews both binds the views and, through setSpinners and clickListeners, builds the
        // lists and attaches every listener.
        getViews(view);

    }

    /**
     * Binds every view field. It builds the spinner adapters before clickListeners attaches the
     * item-selected listeners, so the listeners meet lists that already exist.
     */
    private void getViews(View view) {
        zoneSpinner = (AppCompatSpinner) view.findViewById(R.id.zoneSpinner);
        drainSpinner = (AppCompatSpinner) view.findViewById(R.id.drainSpinner);
        circleSpinner = (AppCompatSpinner) view.findViewById(R.id.circleSpinner);
        divisionSpinner = (AppCompatSpinner) view.findViewById(R.id.divisionSpinner);
        subDivisionSpinner = (AppCompatSpinner) view.findViewById(R.id.subDivisionSpinner);

        fullSupplyDepth = (EditText) view.findViewById(R.id.fullSupplyDepth);
        existingCapacity = (EditText) view.findViewById(R.id.existingCapacity);
        improvedCapacity = (EditText) view.findViewById(R.id.improvedCapacity);
        remarkAndObservation = (EditText) view.findViewById(R.id.remarks);


        currentLevel = (EditText) view.findViewById(R.id.currentLevel);
        radioGroup = (RadioGroup) view.findViewById(R.id.radioGroup);
        bedWidth = (EditText) view.findViewById(R.id.bedWidth);

        image = (ImageView) view.findViewById(R.id.image);

        llDrainLayout = (LinearLayout) view.findViewById(R.id.drainLayout);

        // The radio listener is attached here, while the spinner and click listeners are attached
        // in clickListeners.
        radioGroup.setOnCheckedChangeListener(this);

        setSpinners(view);

        clickListeners(view);
    }


    /**
     * Fills the four hierarchy spinners once, top down, and then the drain spinner. At each level
     * only entries with a non-empty name count, the first one sets that level's selected id, and a
     * level with no names hides its layout. Example: zones ("", Z0), ("North", Z1), ("South", Z2)
     * list North and South and set selectedZone to Z1. Model ids are not written here; the
     * item-selected listeners do that.
     */
    private void setSpinners(final View view) {

        // Each list is read through a fresh BaseDataResponse with the parent activity.
        zoneData = new BaseDataResponse().getZonesList(getParent());
        drainData = new BaseDataResponse().getDrainsList(getParent());
        circleData = new BaseDataResponse().getCirclesList(getParent());
        divisionData = new BaseDataResponse().getDivisionsList(getParent());
        subDivisionData = new BaseDataResponse().getSubDivisionsList(getParent());

        for (int i = 0; i < zoneData.size(); i++) {
            if (!CommonValidationsUtils.isEmpty(zoneData.get(i).getZone_name())) {
                // Testing the list for emptiness before adding makes the first named zone, not the
                // first list entry, the default.
                if (tempArrayZone.isEmpty()) {
                    selectedZone = zoneData.get(i).getZone_id();
                }
                tempArrayZone.add(zoneData.get(i).getZone_name());
            }
        }

        if (tempArrayZone.size() > 0) {
            // The circle list below is filtered by the id of the first named zone, and likewise
            // each later level is filtered by the id chosen just above it.
            adapterZone = new ArrayAdapter<String>(getParent(), android.R.layout.simple_spinner_item, tempArrayZone);
            adapterZone.setDropDownViewResource(R.layout.spinner_dropdown_item);
            zoneSpinner.setAdapter(adapterZone);
        } else {
            // With no named zone, selectedZone stays null and equals(null) is false, so no circle
            // matches; circles, divisions, sub-divisions and drains then all end up hidden.
            view.findViewById(R.id.zoneLayout).setVisibility(View.GONE);
        }

        for (int i = 0; i < circleData.size(); i++) {
            // Circles are limited to the default zone, and a circle with an empty name is neither
            // shown nor chosen.
            if (!CommonValidationsUtils.isEmpty(circleData.get(i).getCircle_name()) && circleData.get(i).getZone_id().equals(selectedZone)) {
                if (tempArrayCircle.isEmpty()) {
                    selectedCircle = circleData.get(i).getCircle_id();
                }
                tempArrayCircle.add(circleData.get(i).getCircle_name());
            }
        }


        if (tempArrayCircle.size() > 0) {
            adapterCircle = new ArrayAdapter<String>(getParent(), android.R.layout.simple_spinner_item, tempArrayCircle);
            adapterCircle.setDropDownViewResource(R.layout.spinner_dropdown_item);
            circleSpinner.setAdapter(adapterCircle);
        } else {
            view.findViewById(R.id.circleLayout).setVisibility(View.GONE);
        }

        for (int i = 0; i < divisionData.size(); i++) {
            // Divisions are limited to the default circle chosen just above.
            if (!CommonValidationsUtils.isEmpty(divisionData.get(i).getDivision_name()) && divisionData.get(i).getCircle_id().equals(selectedCircle)) {
                if (tempArrayDivision.isEmpty()) {
                    selectedDivision = divisionData.get(i).getDivision_id();
                }
                tempArrayDivision.add(divisionData.get(i).getDivision_name());
            }
        }

        if (tempArrayDivision.size() > 0) {
            adapterDivision = new ArrayAdapter<String>(getParent(), android.R.layout.simple_spinner_item, tempArrayDivision);
            adapterDivision.setDropDownViewResource(R.layout.spinner_dropdown_item);
            divisionSpinner.setAdapter(adapterDivision);
        } else {
            view.findViewById(R.id.divisionLayout).setVisibility(View.GONE);
        }

        for (int i = 0; i < subDivisionData.size(); i++) {
            // Sub-divisions are limited to the default division, and the first match becomes the
            // id that drains are filtered by.
            if (!CommonValidationsUtils.isEmpty(subDivisionData.get(i).getSub_division_name()) && subDivisionData.get(i).getDivision_id().equals(selectedDivision)) {
                if (tempArraySubDivision.isEmpty()) {
                    selectedSubDivision = subDivisionData.get(i).getSub_division_id();
                }
                tempArraySubDivision.add(subDivisionData.get(i).getSub_division_name());
            }
        }

        if (tempArraySubDivision.size() > 0) {
            adapterSubDivision = new ArrayAdapter<String>(getParent(), android.R.layout.simple_spinner_item, tempArraySubDivision);
            adapterSubDivision.setDropDownViewResource(R.layout.spinner_dropdown_item);
            subDivisionSpinner.setAdapter(adapterSubDivision);
        } else {
            view.findViewById(R.id.subDivisionLayout).setVisibility(View.GONE);
        }

        tempArray1.clear();
        tempArray2.clear();
        // Drains are filtered by the selectedSubDivision chosen just above, so this must run after
        // the sub-division pass.
        setSpinnerDrain();

    }

    /**
     * Attaches the four hierarchy listeners and the image, save and submit click handlers. The
     * drain spinner gets no listener; its choice is read only on save or submit.
     */
    private void clickListeners(final View view) {

        zoneSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Matches by displayed name, ignoring case, across the whole zone list rather than
                // the filtered one. If several zones share a name, each is visited and the last
                // one's id stays in selectedZone and the model.
                for (int i = 0; i < zoneData.size(); i++) {
                    if (!CommonValidationsUtils.isEmpty(zoneData.get(i).getZone_name()) && zoneData.get(i).getZone_name().equalsIgnoreCase(zoneSpinner.getSelectedItem().toString())) {
                        floodInspectionGeneralModel.zoneID = zoneData.get(i).getZone_id();
                        floodInspectionGeneralModel.zoneName = zoneData.get(i).getZone_name();
                        selectedZone = zoneData.get(i).getZone_id();
                        // On the first callback only the model is updated. After that,
                        // changeSpinnerValues rebuilds circles, divisions, sub-divisions and
                        // drains for the new zone.
                        if (isZoneEdit) {
                            // if selected again
                            changeSpinnerValues(zoneData.get(i).getZone_id(), "zone_tag");
                        }
                        // Set after the call, so it ends true even though changeSpinnerValues
                        // resets isZoneEdit to false inside.
                        isZoneEdit = true;
                    }

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                // Falls back to the first entry of the full zone list, which differs from the
                // first displayed name when earlier entries have empty names.
                if (zoneData != null && zoneData.size() >= 0) {
                    selectedZone = zoneData.get(0).getZone_id();
                    floodInspectionGeneralModel.zoneID = zoneData.get(0).getZone_id();
                    floodInspectionGeneralModel.zoneName = zoneData.get(0).getZone_name();
                }
            }
        });


        circleSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                for (int i = 0; i < circleData.size(); i++) {
                    // Matched by name, ignoring case, against every circle, not only those of the
                    // selected zone.
                    if (!CommonValidationsUtils.isEmpty(circleData.get(i).getCircle_name()) && circleData.get(i).getCircle_name().equalsIgnoreCase(circleSpinner.getSelectedItem().toString())) {
                        floodInspectionGeneralModel.circlesID = circleData.get(i).getCircle_id();
                        floodInspectionGeneralModel.circlesName = circleData.get(i).getCircle_name();
                        selectedCircle = circleData.get(i).getCircle_id();
                        // Only later circle choices cascade; the circle list and the zone stay as
                        // they are.
                        if (isCircleEdit) {
                            // if selected again
                            changeSpinnerValues(circleData.get(i).getCircle_id(), "circle_tag");
                        }
                        isCircleEdit = true;
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                // Same fallback as the zone spinner: the first entry of the full circle list, not
                // of the filtered one.
                if (circleData != null && circleData.size() >= 0) {
                    selectedCircle = circleData.get(0).getCircle_id();
                    floodInspectionGeneralModel.circlesID = circleData.get(0).getCircle_id();
                    floodInspectionGeneralModel.circlesName = circleData.get(0).getCircle_name();
                }
            }
        });

        divisionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                for (int i = 0; i < divisionData.size(); i++) {
                    // Same name-based lookup over the full division list.
                    if (!CommonValidationsUtils.isEmpty(divisionData.get(i).getDivision_name()) && divisionData.get(i).getDivision_name().equalsIgnoreCase(divisionSpinner.getSelectedItem().toString())) {
                        floodInspectionGeneralModel.divisionID = divisionData.get(i).getDivision_id();
                        floodInspectionGeneralModel.divisionName = divisionData.get(i).getDivision_name();
                        selectedDivision = divisionData.get(i).getDivision_id();
                        // A later division choice rebuilds only sub-divisions and drains.
                        if (isDivisionEdit) {
                            // if selected again
                            changeSpinnerValues(divisionData.get(i).getDivision_id(), "division_tag");
                        }
                        isDivisionEdit = true;
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                // Falls back to the first entry of the full division list.
                if (divisionData != null && divisionData.size() >= 0) {
                    selectedDivision = divisionData.get(0).getDivision_id();
                    floodInspectionGeneralModel.divisionID = divisionData.get(0).getDivision_id();
                    floodInspectionGeneralModel.divisionName = divisionData.get(0).getDivision_name();
                }
            }
        });

        subDivisionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                for (int i = 0; i < subDivisionData.size(); i++) {
                    // Same name-based lookup over the full sub-division list; the id found here is
                    // what the drain list is filtered by.
                    if (!CommonValidationsUtils.isEmpty(subDivisionData.get(i).getSub_division_name()) && subDivisionData.get(i).getSub_division_name().equalsIgnoreCase(subDivisionSpinner.getSelectedItem().toString())) {
                        floodInspectionGeneralModel.subDivisionID = subDivisionData.get(i).getSub_division_id();
                        floodInspectionGeneralModel.subDivisionName = subDivisionData.get(i).getSub_division_name();
                        selectedSubDivision = subDivisionData.get(i).getSub_division_id();
                        // A later sub-division choice only rebuilds the drain list, through the
                        // sub_division_tag case.
                        if (isSubDivisionEdit) {
                            // if selected again
                            changeSpinnerValues(subDivisionData.get(i).getSub_division_id(), "sub_division_tag");
                        }
                        isSubDivisionEdit = true;
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                // Falls back to the first entry of the full sub-division list.
                if (subDivisionData != null && subDivisionData.size() >= 0) {
                    selectedSubDivision = subDivisionData.get(0).getSub_division_id();
                    floodInspectionGeneralModel.subDivisionID = subDivisionData.get(0).getSub_division_id();
                    floodInspectionGeneralModel.subDivisionName = subDivisionData.get(0).getSub_division_name();
                }
            }
        });


        // The image click opens the picker; save and submit both run isValid before reading any
        // field.
        image.setOnClickListener(this);

        view.findViewById(R.id.saveActivity).setOnClickListener(this);

        view.findViewById(R.id.submitActivity).setOnClickListener(this);


    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.image:

                // Opens the picker only while no camera picture has been accepted; 102 is also the
                // request code that onActivityResult checks.
                if (!isCamera)
                    startActivityForResult(ImagePicker.getPickImageIntent(getParent(), 102), 102);

                break;

            case R.id.saveActivity:
                // Save stores a draft: the model is completed from the fields and saved with the
                // stored location, then the activity closes without sending anything.
                if (isValid()) {
                    // The image is read back from the ImageView, so it holds whatever
                    // onActivityResult last displayed.
                    floodInspectionGeneralModel.image = ImageUtil.getImageFromImagview(image);
                    floodInspectionGeneralModel.bedWidth = bedWidth.getText().toString();
                    floodInspectionGeneralModel.currentLevel = currentLevel.getText().toString();
                    // Save reads the drain without checking the layout, after isValid has already
                    // rejected a hidden drain layout.
                    floodInspectionGeneralModel.drain = drainSpinner.getSelectedItem().toString();
                    floodInspectionGeneralModel.fullSupplyDepth = fullSupplyDepth.getText().toString();
                    floodInspectionGeneralModel.existingCapacity = existingCapacity.getText().toString();
                    floodInspectionGeneralModel.improvedCapacity = improvedCapacity.getText().toString();
                    floodInspectionGeneralModel.remarksAndObservations = remarkAndObservation.getText().toString();

                    // getSelectedItemPosition is -1 when nothing is selected, and the size check
                    // keeps the index inside tempArray2; otherwise hierarchyId keeps its earlier
                    // value. Example: ids D7 and D9 at positions 0 and 1, with position 1
                    // selected, give hierarchyId D9.
                    if (drainSpinner.getSelectedItemPosition() != -1)
                        if (tempArray2.size() > drainSpinner.getSelectedItemPosition()) {
                            floodInspectionGeneralModel.hierarchyId = tempArray2.get(drainSpinner.getSelectedItemPosition());
                        }

                    // The last argument joins the stored coordinates as "latitude,longitude", for
                    // example "31.5,74.3", under the same label that submit uses.
                    new ActivityPerformed().saveTheListToDrafts(getParent(), gson, gson.toJson(floodInspectionGeneralModel), "Flood Inspection - Drain", appPref.getLatitude() + "," + appPref.getLongitude());
                    getParent().finish();
                }

                break;

            case R.id.submitActivity:
                // Submit fills the model as save does, then stores it as unsent when there is no
                // connection, or posts it otherwise.
                if (isValid()) {
                    floodInspectionGeneralModel.image = ImageUtil.getImageFromImagview(image);
                    floodInspectionGeneralModel.bedWidth = bedWidth.getText().toString();
                    floodInspectionGeneralModel.currentLevel = currentLevel.getText().toString();
                    // The drain name is read only while the drain layout is shown.
                    if (llDrainLayout.getVisibility() == View.VISIBLE) {
                        floodInspectionGeneralModel.drain = drainSpinner.getSelectedItem().toString();
                    }
                    floodInspectionGeneralModel.fullSupplyDepth = fullSupplyDepth.getText().toString();
                    floodInspectionGeneralModel.improvedCapacity = improvedCapacity.getText().toString();
                    floodInspectionGeneralModel.existingCapacity = existingCapacity.getText().toString();
                    floodInspectionGeneralModel.remarksAndObservations = remarkAndObservation.getText().toString();

                    if (drainSpinner.getSelectedItemPosition() != -1)
                        if (tempArray2.size() > drainSpinner.getSelectedItemPosition()) {
                            floodInspectionGeneralModel.hierarchyId = tempArray2.get(drainSpinner.getSelectedItemPosition());
                        }

                    // Offline, the entry goes to the unsent list with the same label and location
                    // string, and the screen closes just as after a successful send.
                    if (!CommonValidationsUtils.checkInternetConnection(getParent())) {
                        new ActivityPerformed().saveTheListToUnsent(getParent(), gson, gson.toJson(floodInspectionGeneralModel), "Flood Inspection - Drain", appPref.getLatitude() + "," + appPref.getLongitude());
                        IrrigationWatchApplication.toast("Activity Saved");
                        getParent().finish();
                    } else {
                        // The progress dialog stays up until one of the two callbacks hides it.
                        ProgressDialogFragment.show((FragmentActivity) getParent());
                        // Posts the model JSON with the user id from appPrefs and the current
                        // system time turned into a date by DateUtils.
                        VolleyRequestBL.postActivities(getParent(), appPrefs.getID(), gson.toJson(floodInspectionGeneralModel), "Flood Inspection - Drain", DateUtils.getDateFromSystem(System.currentTimeMillis()), new VolleyResponse() {
                            @Override
                            public void onResponse(String message) {
                                ProgressDialogFragment.hide((FragmentActivity) getParent());
                                IrrigationWatchApplication.toast(message);
                                // On success the server's message is shown and the screen closes.
                                getParent().finish();
                            }

                            @Override
                            public void onErrorResponse(VolleyError error) {
                                ProgressDialogFragment.hide((FragmentActivity) getParent());

                                // If the error, its cause or its message is null, only the dialog
                                // is hidden and the form stays open with its values for another
                                // try.
                                if (error != null && error.getCause() != null && error.getMessage() != null) {
                                    IrrigationWatchApplication.toast(error.getMessage());
                                    // The cause message selects the action. "202" also clears the
                                    // unsent list, "203" opens the Play Store with the error
                                    // message instead of closing activities, "500" only closes all
                                    // activities, and "201" or any other message clears user and
                                    // base data and closes all activities.
                                    if (error.getCause().getMessage().equalsIgnoreCase("202")) {
                                        Constants.clearUserDataBaseDataAndUnsent(appPrefs);
                                        Constants.finishAllActivities(getActivity());
                                    } else if (error.getCause().getMessage().equalsIgnoreCase("201")) {
                                        Constants.clearUserDataAndBaseData(appPrefs);
                                        Constants.finishAllActivities(getActivity());
                                    } else if (error.getCause().getMessage().equalsIgnoreCase("203")) {

                                        // Like 201, this branch also clears user and base data
                                        // before opening the store.
                                        Constants.clearUserDataAndBaseData(appPrefs);
                                        Constants.startPlayStore(getActivity(), error.getMessage());

                                    } else if (error.getCause().getMessage().equalsIgnoreCase("500")) {
                                        Constants.finishAllActivities(getActivity());
                                    } else {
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
     * Runs its checks in a fixed order; the first failure shows its toast and returns false, so
     * one problem is reported at a time. The order is location, drain list, existing capacity,
     * improved capacity, current level, bed width, full supply depth, then picture. Remarks and
     * the drain-water radio choice are not checked.
     */
    private boolean isValid() {

        // checkGPSEnable runs on every validation, before the stored coordinates are read.
        checkGPSEnable(getActivity());

        // A null or blank latitude or longitude fails; since onViewCreated clears both, this check
        // fails until they are stored again.
        if (appPref.getLatitude() == null || (appPref.getLatitude().trim().length() == Constants.ZERO) ||
                appPref.getLongitude() == null || (appPref.getLongitude().trim().length() == Constants.ZERO)) {
            IrrigationWatchApplication.toast("Location fetching is in progress. Please wait...");
            return false;
        }

        else if (llDrainLayout.getVisibility() == View.GONE) {
            // GONE is what setSpinnerDrain sets when no drain belongs to selectedSubDivision,
            // including when a higher level has no entries.
            IrrigationWatchApplication.toast("No drain found against your filter, please choose a drain first!!!");
            return false;
        }

        else if (CommonValidationsUtils.isEmptyButNotNull(existingCapacity.getText().toString())) {
            // Each text field is checked by passing its current text to isEmptyButNotNull.
            IrrigationWatchApplication.toast("Please enter existing capcity");
            return false;
        }

        else if (CommonValidationsUtils.isEmptyButNotNull(improvedCapacity.getText().toString())) {
            IrrigationWatchApplication.toast("Please enter improved capacity");
            return false;
        }

        else if (CommonValidationsUtils.isEmptyButNotNull(currentLevel.getText().toString())) {
            IrrigationWatchApplication.toast("Please enter current level");
            return false;
        }

        else if (CommonValidationsUtils.isEmptyButNotNull(bedWidth.getText().toString())) {
            IrrigationWatchApplication.toast("Please enter bed width");
            return false;
        }

        else if (CommonValidationsUtils.isEmptyButNotNull(fullSupplyDepth.getText().toString())) {
            IrrigationWatchApplication.toast("Please enter full support department");
            return false;
        }

       else if (!isCamera) {
            // Passes only when the last accepted picker result reported is_camera true; an image
            // that is shown with is_camera false still stops here.
            IrrigationWatchApplication.toast("Please Take a Picture!!!");
            return false;
        }

        return true;
    }


    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // 102 matches the request code passed to the picker; any other code goes to the
        // superclass.
        if (requestCode == 102) {
            // The picker's result bundle carries the bitmap, the chosen uri and whether the image
            // came from the camera.
            Bundle bNew = ImagePicker.getImageFromResult(getParent(), resultCode, data);
            Bitmap bitmap = bNew.getParcelable("image_bitmap");
            // A null bitmap leaves the shown image, the uri, isCamera and imageLocation unchanged.
            if (bitmap != null) {
                imageUri = bNew.getParcelable("selected_uri");
                isCamera = bNew.getBoolean("is_camera");
                image.setImageBitmap(bitmap);

                // The picture is tagged with "latitude,longitude" only when both stored values are
                // non-blank at this moment; otherwise imageLocation keeps its earlier value.
                if (((appPref.getLatitude().trim().length() != Constants.ZERO)) &&
                        (appPref.getLongitude().trim().length() != Constants.ZERO))
                    floodInspectionGeneralModel.imageLocation = appPref.getLatitude() + "," + appPref.getLongitude();
            }
            Log.d("taken", "not save");
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Rebuilds every level below the one named by `which`: "zone_tag", "circle_tag",
     * "division_tag" or "sub_division_tag". At each level the first entry whose parent id matches
     * becomes the selection and is written to the model. A level with no matching names has its id
     * and name set to "" and its layout hidden; otherwise the layout is shown again. Every case
     * also rebuilds the drain list.
     */
    public void changeSpinnerValues(final String id, String which) {

        switch (which) {

            case "zone_tag":
                // Lower flags return to false so that the next callback from each rebuilt spinner
                // only records its item instead of cascading again.
                isCircleEdit = false;
                isDivisionEdit = false;
                isSubDivisionEdit = false;

                tempArrayCircle.clear();
                tempArrayDivision.clear();
                tempArraySubDivision.clear();
                // selectedSubDivision needs no reset here, because the sub-division step below
                // either finds a match or sets it to "".
                selectedCircle = "";
                selectedDivision = "";


                // Names are collected in one pass and the first match's id in a second, so list
                // order decides the default. Example: circles ("A", C1, zone Z2) and ("B", C2,
                // zone Z2) with id Z2 list A and B and select C1.
                for (int i = 0; i < circleData.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(circleData.get(i).getCircle_name()) && circleData.get(i).getZone_id().equals(id)) {
                        tempArrayCircle.add(circleData.get(i).getCircle_name());
                    }
                }

                for (int i = 0; i < circleData.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(circleData.get(i).getCircle_name()) && circleData.get(i).getZone_id().equals(id)) {
                        selectedCircle = circleData.get(i).getCircle_id();
                        floodInspectionGeneralModel.circlesID = circleData.get(i).getCircle_id();
                        floodInspectionGeneralModel.circlesName = circleData.get(i).getCircle_name();
                        break;
                    }
                }


                // Divisions are filtered by the circle just chosen; when no circle matched,
                // selectedCircle is "" and only divisions with an empty circle id would match.
                for (int i = 0; i < divisionData.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(divisionData.get(i).getDivision_name()) && divisionData.get(i).getCircle_id().equals(selectedCircle)) {
                        tempArrayDivision.add(divisionData.get(i).getDivision_name());
                    }
                }

                for (int i = 0; i < divisionData.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(divisionData.get(i).getDivision_name()) && divisionData.get(i).getCircle_id().equals(selectedCircle)) {
                        selectedDivision = divisionData.get(i).getDivision_id();
                        floodInspectionGeneralModel.divisionID = divisionData.get(i).getDivision_id();
                        floodInspectionGeneralModel.divisionName = divisionData.get(i).getDivision_name();
                        break;
                    }
                }


                for (int i = 0; i < subDivisionData.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(subDivisionData.get(i).getSub_division_name()) && subDivisionData.get(i).getDivision_id().equals(selectedDivision)) {
                        tempArraySubDivision.add(subDivisionData.get(i).getSub_division_name());
                    }
                }

                for (int i = 0; i < subDivisionData.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(subDivisionData.get(i).getSub_division_name()) && subDivisionData.get(i).getDivision_id().equals(selectedDivision)) {
                        selectedSubDivision = subDivisionData.get(i).getSub_division_id();
                        floodInspectionGeneralModel.subDivisionID = subDivisionData.get(i).getSub_division_id();
                        floodInspectionGeneralModel.subDivisionName = subDivisionData.get(i).getSub_division_name();
                        break;
                    }
                }


                // Layouts are shown again because an earlier change may have hidden them.
                if (tempArrayCircle.size() > 0) {
                    view.findViewById(R.id.circleLayout).setVisibility(View.VISIBLE);
                    adapterCircle = new ArrayAdapter<String>(getParent(), android.R.layout.simple_spinner_item, tempArrayCircle);
                    adapterCircle.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    circleSpinner.setAdapter(adapterCircle);
                } else {
                    // Clearing the ids keeps the model from holding a circle of the previous zone.
                    selectedCircle = "";
                    floodInspectionGeneralModel.circlesID = "";
                    floodInspectionGeneralModel.circlesName = "";
                    view.findViewById(R.id.circleLayout).setVisibility(View.GONE);
                }

                if (tempArrayDivision.size() > 0) {
                    view.findViewById(R.id.divisionLayout).setVisibility(View.VISIBLE);
                    adapterDivision = new ArrayAdapter<String>(getParent(), android.R.layout.simple_spinner_item, tempArrayDivision);
                    adapterDivision.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    divisionSpinner.setAdapter(adapterDivision);
                } else {
                    selectedDivision = "";
                    floodInspectionGeneralModel.divisionID = "";
                    floodInspectionGeneralModel.divisionName = "";
                    view.findViewById(R.id.divisionLayout).setVisibility(View.GONE);
                }

                if (tempArraySubDivision.size() > 0) {
                    view.findViewById(R.id.subDivisionLayout).setVisibility(View.VISIBLE);
                    adapterSubDivision = new ArrayAdapter<String>(getParent(), android.R.layout.simple_spinner_item, tempArraySubDivision);
                    adapterSubDivision.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    subDivisionSpinner.setAdapter(adapterSubDivision);
                } else {
                    selectedSubDivision = "";
                    floodInspectionGeneralModel.subDivisionID = "";
                    floodInspectionGeneralModel.subDivisionName = "";
                    view.findViewById(R.id.subDivisionLayout).setVisibility(View.GONE);
                }
                isZoneEdit = false;
                // Drains are rebuilt from whatever selectedSubDivision ended as, which is "" when
                // its level is hidden.
                setSpinnerDrain();
                break;
            // A circle change rebuilds divisions, sub-divisions and the drain list. The circle list
            // and its flag stay as they are.
            case "circle_tag":
                tempArrayDivision.clear();
                tempArraySubDivision.clear();
                // isDivisionEdit and isSubDivisionEdit keep their current values in this case.
                selectedDivision = "";
                for (int i = 0; i < divisionData.size(); i++) {
                    // Divisions are matched against the circle id passed in, which the listener
                    // has already copied into selectedCircle.
                    if (!CommonValidationsUtils.isEmptyButNotNull(divisionData.get(i).getDivision_name()) && divisionData.get(i).getCircle_id().equals(id)) {
                        tempArrayDivision.add(divisionData.get(i).getDivision_name());
                    }
                }


                for (int i = 0; i < divisionData.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(divisionData.get(i).getDivision_name()) && divisionData.get(i).getCircle_id().equals(id)) {
                        selectedDivision = divisionData.get(i).getDivision_id();
                        floodInspectionGeneralModel.divisionID = divisionData.get(i).getDivision_id();
                        floodInspectionGeneralModel.divisionName = divisionData.get(i).getDivision_name();
                        break;
                    }
                }


                for (int i = 0; i < subDivisionData.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(subDivisionData.get(i).getSub_division_name()) && subDivisionData.get(i).getDivision_id().equals(selectedDivision)) {
                        tempArraySubDivision.add(subDivisionData.get(i).getSub_division_name());
                    }
                }

                for (int i = 0; i < subDivisionData.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(subDivisionData.get(i).getSub_division_name()) && subDivisionData.get(i).getDivision_id().equals(selectedDivision)) {
                        selectedSubDivision = subDivisionData.get(i).getSub_division_id();
                        floodInspectionGeneralModel.subDivisionID = subDivisionData.get(i).getSub_division_id();
                        floodInspectionGeneralModel.subDivisionName = subDivisionData.get(i).getSub_division_name();
                        break;
                    }
                }


                if (tempArrayDivision.size() > 0) {
                    view.findViewById(R.id.divisionLayout).setVisibility(View.VISIBLE);
                    adapterDivision = new ArrayAdapter<String>(getParent(), android.R.layout.simple_spinner_item, tempArrayDivision);
                    adapterDivision.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    divisionSpinner.setAdapter(adapterDivision);
                } else {
                    selectedDivision = "";
                    floodInspectionGeneralModel.divisionID = "";
                    floodInspectionGeneralModel.divisionName = "";
                    view.findViewById(R.id.divisionLayout).setVisibility(View.GONE);
                }

                if (tempArraySubDivision.size() > 0) {
                    view.findViewById(R.id.subDivisionLayout).setVisibility(View.VISIBLE);
                    adapterSubDivision = new ArrayAdapter<String>(getParent(), android.R.layout.simple_spinner_item, tempArraySubDivision);
                    adapterSubDivision.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    subDivisionSpinner.setAdapter(adapterSubDivision);
                } else {
                    selectedSubDivision = "";
                    floodInspectionGeneralModel.subDivisionID = "";
                    floodInspectionGeneralModel.subDivisionName = "";
                    view.findViewById(R.id.subDivisionLayout).setVisibility(View.GONE);
                }
                // The circle listener sets isCircleEdit back to true right after this call
                // returns.
                isCircleEdit = false;
                setSpinnerDrain();
                break;
            case "division_tag":
                // Only sub-divisions and drains depend on a division, so only they are rebuilt
                // here.
                isSubDivisionEdit = false;
                tempArraySubDivision.clear();
                for (int i = 0; i < subDivisionData.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(subDivisionData.get(i).getSub_division_name()) && subDivisionData.get(i).getDivision_id().equals(id)) {
                        tempArraySubDivision.add(subDivisionData.get(i).getSub_division_name());
                    }
                }

                for (int i = 0; i < subDivisionData.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(subDivisionData.get(i).getSub_division_name()) && subDivisionData.get(i).getDivision_id().equals(id)) {
                        selectedSubDivision = subDivisionData.get(i).getSub_division_id();
                        floodInspectionGeneralModel.subDivisionID = subDivisionData.get(i).getSub_division_id();
                        floodInspectionGeneralModel.subDivisionName = subDivisionData.get(i).getSub_division_name();
                        break;
                    }
                }


                if (tempArraySubDivision.size() > 0) {
                    view.findViewById(R.id.subDivisionLayout).setVisibility(View.VISIBLE);
                    adapterSubDivision = new ArrayAdapter<String>(getParent(), android.R.layout.simple_spinner_item, tempArraySubDivision);
                    adapterSubDivision.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    subDivisionSpinner.setAdapter(adapterSubDivision);
                } else {
                    selectedSubDivision = "";
                    floodInspectionGeneralModel.subDivisionID = "";
                    floodInspectionGeneralModel.subDivisionName = "";
                    view.findViewById(R.id.subDivisionLayout).setVisibility(View.GONE);
                }
                isDivisionEdit = false;
                // Drains follow the first sub-division of the new division, or none if that level
                // is hidden.
                setSpinnerDrain();
                break;


            case "sub_division_tag":
                // Drains are the only level below a sub-division, and the listener has already
                // updated selectedSubDivision before this call.
                isSubDivisionEdit = false;
                setSpinnerDrain();
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // Only the two radio ids set a value; until one is checked, drainWaterTreated keeps the
        // model's initial value.
        if (group.getId() == R.id.radioGroup) {
            switch (checkedId) {
                case R.id.noSelection:
                    floodInspectionGeneralModel.drainWaterTreated = "no";
                    break;
                case R.id.yesSelection:
                    floodInspectionGeneralModel.drainWaterTreated = "yes";
                    break;
            }
        }
    }

    /**
     * Lists the drains whose sub-division id equals selectedSubDivision, ignoring case and
     * skipping empty names, then shows or hides the drain layout that isValid relies on. Example:
     * drains ("Main", D7, S3) and ("Link", D9, S4) with selectedSubDivision S3 show only Main and
     * keep D7 at position 0.
     */
    private void setSpinnerDrain() {
        // drain names and their ids are kept at matching positions
        tempArray1.clear();
        tempArray2.clear();
        for (int i = 0; i < drainData.size(); i++) {
            if (!CommonValidationsUtils.isEmpty(drainData.get(i).getDrain_name()) && drainData.get(i).getSub_division_id_Fk().equalsIgnoreCase(selectedSubDivision)) {
                tempArray1.add(drainData.get(i).getDrain_name());
                tempArray2.add(drainData.get(i).getDrain_id());
            }
        }

        if (tempArray1.size() > 0) {
            view.findViewById(R.id.drainLayout).setVisibility(View.VISIBLE);
            adapter1 = new ArrayAdapter<String>(getParent(), android.R.layout.simple_spinner_item, tempArray1);
            adapter1.setDropDownViewResource(R.layout.spinner_dropdown_item);
            drainSpinner.setAdapter(adapter1);
        } else {
            view.findViewById(R.id.drainLayout).setVisibility(View.GONE);
        }

    }

}
