/*
 * Collects a water meter reading with remarks, a photo and a zone, circle, division and
 * sub-division choice, then either posts it as JSON to the server or queues it locally when there
 * is no connection. The four spinners cascade: each level lists only entries whose parent id
 * matches the id chosen one level up, and changeSpinnerValues rebuilds the lower levels when a
 * higher one changes. The selected ids, the name lists behind the adapters, the per-spinner edit
 * flags and meterReadingModel are shared between setup, the selection listeners, the image result
 * and submit. onCreateView must run getViews before setSpinners and clickListeners, because both
 * read the spinner fields it assigns.
 */
package com.seldelin.pitb.irrigationwatch.fragment.other;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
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

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.seldelin.pitb.irrigationwatch.R;
import com.seldelin.pitb.irrigationwatch.app.IrrigationWatchApplication;
import com.seldelin.pitb.irrigationwatch.communication.RequestBL.VolleyRequestBL;
import com.seldelin.pitb.irrigationwatch.communication.network.customModels.ActivityPerformed;
import com.seldelin.pitb.irrigationwatch.communication.network.customModels.MeterReadingModel;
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

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment that owns one inflated view for its whole life and fills meterReadingModel step by step
 * until the submit button sends it.
 */
public class MeterReadingFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Cached root view, so a second onCreateView returns the same tree without inflating again or
     * rewiring the listeners.
     */
    private View view;
    private ImageView readingImage;
    private EditText meterReading, remarksAndObservation;
    private Uri imageUri;
    /**
     * Names shown by each spinner, in spinner order. changeSpinnerValues clears and refills these
     * same lists, then wraps them in new adapters.
     */
    private ArrayList<String> tempArrayZone = new ArrayList<>();
    private ArrayList<String> tempArrayCircle = new ArrayList<>();
    private ArrayList<String> tempArrayDivision = new ArrayList<>();
    private ArrayList<String> tempArraySubDivision = new ArrayList<>();
    private ArrayAdapter<String> adapterZone, adapterCircle, adapterDivision, adapterSubDivision;
    private AppCompatSpinner zoneSpinner, circleSpinner, divisionSpinner, subDivisionSpinner;
    /**
     * Id of the first listed entry at each level. Each one filters the level below it;
     * changeSpinnerValues sets them to null before it derives new ones.
     */
    private String selectedZone, selectedCircle, selectedDivision, selectedSubDivision;
    /**
     * Full hierarchy lists, loaded once in setSpinners and searched by name in every selection
     * listener.
     */
    private List<ZoneData> zoneDatas;
    private List<CircleData> circleDatas;
    private List<DivisionData> divisionDatas;
    private List<SubDivisionData> subDivisionDatas;
    /**
     * When a flag is false, the next selection callback of that spinner only records the choice in
     * the model; when it is true, the callback also cascades through changeSpinnerValues. This
     * lets the callback fired after an adapter is set leave the lower levels alone.
     */
    private Boolean isZoneEdit = false, isCircleEdit = false, isDivisionEdit = false, isSubDivisionEdit = false;
    private DataPreference appPref;
    /**
     * Listeners fill the ids and names, onActivityResult fills imageLocation and submit fills the
     * reading, remarks and image. Gson then serializes the model as a whole.
     */
    private MeterReadingModel meterReadingModel = new MeterReadingModel();
    private Boolean isEdit = false;

    public static MeterReadingFragment newInstance() {
        MeterReadingFragment fragment = new MeterReadingFragment();
        return fragment;
    }

    private Gson gson;
    /**
     * Taken from the picker result. When true, it stops the image view from opening the picker
     * again, and isValid requires it before submit.
     */
    private boolean isCamera;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            // All setup sits inside the null check, so the Gson instance, the preference handle
            // and the listeners are created once per fragment instance.
            gson = new Gson();
            appPref = DataPreference.getInstance(getContext());
            // Location is blanked on each first creation, so isValid rejects submit until other
            // code stores a fresh latitude and longitude.
            appPref.setLongitude("");
            appPref.setLatitude("");
            view = inflater.inflate(R.layout.meter_reading_fragment, container, false);
            remarksAndObservation = (EditText) view.findViewById(R.id.remarksAndObservation);
            meterReading = (EditText) view.findViewById(R.id.meterReading);
            readingImage = (ImageView) view.findViewById(R.id.meterImage);
            view.findViewById(R.id.submitActivity).setOnClickListener(this);
            readingImage.setOnClickListener(this);
            // Lets onCreateOptionsMenu run for this fragment, where it empties the menu.
            setHasOptionsMenu(true);
            // The spinners need their views before adapters are set, and the adapters exist before
            // the listeners are attached. The listeners' first callbacks then meet edit flags that
            // are still false.
            getViews(view);
            setSpinners(view);
            clickListeners(view);
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public String getToolBarTile() {
        return IrrigationWatchApplication.string(R.string.app_name);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Removes every item already in the menu, so this screen shows no options.
        menu.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.meterImage:
                // Once a camera photo has been accepted, tapping the image no longer opens the
                // picker.
                if (!isCamera) {
                    // Request code 102 must match the check in onActivityResult, or the picked
                    // image is passed to super and never shown.
                    startActivityForResult(ImagePicker.getPickImageIntent(getParent(), 102), 102);
                }
                break;
            case R.id.submitActivity:
                // Submit goes ahead only when a location is stored, the reading is not empty and
                // the image came from the camera.
                if (isValid()) {
                    meterReadingModel.meterReading = meterReading.getText().toString();
                    meterReadingModel.remarksAndObservations = remarksAndObservation.getText().toString();
                    // The image is read back from the ImageView, so the bitmap sent is the one on
                    // screen.
                    meterReadingModel.image = ImageUtil.getImageFromImagview(readingImage);
                    if (!CommonValidationsUtils.checkInternetConnection(getParent())) {
                        ActivityPerformed activityPerformed = new ActivityPerformed();
                        // Offline path: the model JSON is queued with the type tag and a
                        // "latitude,longitude" string such as "12.5,45.0", and the screen closes
                        // without waiting for the server.
                        activityPerformed.saveTheListToUnsent(getParent(), gson, gson.toJson(meterReadingModel), "Meter Reading", appPref.getLatitude() + "," + appPref.getLongitude());
                        IrrigationWatchApplication.toast("Activity Saved");
                        getParent().finish();
                    } else {
                        //save to server,
                        ProgressDialogFragment.show((FragmentActivity) getParent());
                        // Posts the user id from appPrefs, the model JSON, the same type tag as
                        // the offline queue and a date built from the current time.
                        VolleyRequestBL.postActivities(getParent(), appPrefs.getID(),
                                gson.toJson(meterReadingModel), "Meter Reading"
                                , DateUtils.getDateFromSystem(System.currentTimeMillis()),
                                new VolleyResponse() {
                                    @Override
                                    public void onResponse(String d) {
                                        // On success the server's reply text is toasted and the
                                        // host activity closes.
                                        ProgressDialogFragment.hide((FragmentActivity) getParent());
                                        IrrigationWatchApplication.toast(d);
                                        getParent().finish();
                                    }

                                    @Override
                                    public void onErrorResponse(VolleyError volleyError) {
                                        ProgressDialogFragment.hide((FragmentActivity) getParent());
                                        // A code is read only when the error, its cause and its
                                        // message are all non-null. Otherwise the dialog is just
                                        // hidden and the form stays open with its data.
                                        if (volleyError != null && volleyError.getCause() != null && volleyError.getMessage() != null) {
                                            IrrigationWatchApplication.toast(volleyError.getMessage());

                                            // The cause message holds a status code that is
                                            // compared as a string. For example a cause message of
                                            // "201" skips this branch and the next one clears user
                                            // and base data, then finishes all activities.
                                            if (volleyError.getCause().getMessage().equalsIgnoreCase("202")) {
                                                //logout,clear preference and finisha all
                                                Constants.clearUserDataBaseDataAndUnsent(appPrefs);
                                                Constants.finishAllActivities(getActivity());

                                            } else if (volleyError.getCause().getMessage().equalsIgnoreCase("201")) {
                                                Constants.clearUserDataAndBaseData(appPrefs);
                                                Constants.finishAllActivities(getActivity());

                                            } else if (volleyError.getCause().getMessage().equalsIgnoreCase("203")) {

                                                Constants.clearUserDataAndBaseData(appPrefs);
                                                // "203" clears user and base data, then passes the
                                                // error message to startPlayStore instead of
                                                // finishing the activities.
                                                Constants.startPlayStore(getActivity(), volleyError.getMessage());
                                            } else if (volleyError.getCause().getMessage().equalsIgnoreCase("500")) {
                                                // "500" finishes the activities but leaves the
                                                // stored user data in place.
                                                Constants.finishAllActivities(getActivity());

                                            } else {

                                                // Any other code is treated like "201": user and
                                                // base data are cleared and all activities finish.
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
     * Only looks up the four spinners. setSpinners and clickListeners throw if this has not run.
     */
    private void getViews(View view) {
        zoneSpinner = (AppCompatSpinner) view.findViewById(R.id.zoneSpinner);
        circleSpinner = (AppCompatSpinner) view.findViewById(R.id.circleSpinner);
        divisionSpinner = (AppCompatSpinner) view.findViewById(R.id.divisionSpinner);
        subDivisionSpinner = (AppCompatSpinner) view.findViewById(R.id.subDivisionSpinner);
    }

    /**
     * Builds the initial cascade by taking the first named entry at each level. With zones
     * {"1",""}, {"2","North"}, {"3","South"} the zone list becomes [North, South] and selectedZone
     * becomes "2". Only circles whose zone id is "2" are then listed, the first of them sets
     * selectedCircle, and so on down.
     */
    private void setSpinners(View view) {
        zoneDatas = new BaseDataResponse().getZonesList(getParent());
        divisionDatas = new BaseDataResponse().getDivisionsList(getParent());
        subDivisionDatas = new BaseDataResponse().getSubDivisionsList(getParent());
        circleDatas = new BaseDataResponse().getCirclesList(getParent());
        //ZoneSpinner
        for (int i = 0; i < zoneDatas.size(); i++) {
            // Entries with empty names are skipped. The first name kept also sets the selected id,
            // because the list is still empty at that moment.
            if (!CommonValidationsUtils.isEmpty(zoneDatas.get(i).getZone_name())) {
                if (tempArrayZone.isEmpty()) {
                    selectedZone = zoneDatas.get(i).getZone_id();
                }
                tempArrayZone.add(zoneDatas.get(i).getZone_name());
            }
        }
        // When a level has no names, its whole layout is hidden and its adapter stays null.
        if (tempArrayZone.size() > 0) {
            adapterZone = new ArrayAdapter<>(getParent(), android.R.layout.simple_spinner_item, tempArrayZone);
            adapterZone.setDropDownViewResource(R.layout.spinner_dropdown_item);
            zoneSpinner.setAdapter(adapterZone);
        } else {
            (view.findViewById(R.id.zoneLayout)).setVisibility(View.GONE);
        }

        //CircleSpinner
        for (int i = 0; i < circleDatas.size(); i++) {
            if (!CommonValidationsUtils.isEmpty(circleDatas.get(i).getCircle_name())) {
                // If no zone was listed, selectedZone is null and equals(null) is false, so no
                // circles are listed. The same chain then hides every lower level.
                if (circleDatas.get(i).getZone_id().equals(selectedZone)) {
                    if (tempArrayCircle.isEmpty()) {
                        selectedCircle = circleDatas.get(i).getCircle_id();
                    }
                    tempArrayCircle.add(circleDatas.get(i).getCircle_name());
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

        //DivisionSpinner
        for (int i = 0; i < divisionDatas.size(); i++) {
            if (!CommonValidationsUtils.isEmpty(divisionDatas.get(i).getDivision_name())) {
                // Divisions are filtered by the circle picked above, in the same way circles are
                // filtered by zone.
                if (divisionDatas.get(i).getCircle_id().equals(selectedCircle)) {
                    if (tempArrayDivision.isEmpty()) {
                        selectedDivision = divisionDatas.get(i).getDivision_id();
                    }
                    tempArrayDivision.add(divisionDatas.get(i).getDivision_name());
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

        //SubDivisionSpinner
        for (int i = 0; i < subDivisionDatas.size(); i++) {
            if (!CommonValidationsUtils.isEmpty(subDivisionDatas.get(i).getSub_division_name())) {
                // Sub-divisions are filtered by the division picked above and end the chain.
                if (subDivisionDatas.get(i).getDivision_id().equals(selectedDivision)) {
                    if (tempArraySubDivision.isEmpty()) {
                        selectedSubDivision = subDivisionDatas.get(i).getSub_division_id();
                    }
                    tempArraySubDivision.add(subDivisionDatas.get(i).getSub_division_name());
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

    private void clickListeners(View view) {
        // The spinner holds only names, so each listener finds its entry by a case-insensitive
        // name match across the full list. The loop does not stop at a match, so when names repeat
        // the last matching entry is what the model keeps.
        zoneSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {

                for (int j = 0; j < zoneDatas.size(); j++) {
                    if (!CommonValidationsUtils.isEmpty(zoneDatas.get(j).getZone_name()) && zoneDatas.get(j).getZone_name().equalsIgnoreCase(zoneSpinner.getSelectedItem().toString())) {
                        meterReadingModel.zoneID = zoneDatas.get(j).getZone_id();
                        meterReadingModel.zoneName = zoneDatas.get(j).getZone_name();

                        // The first callback for this spinner only records the zone. Later ones
                        // rebuild circles, divisions and sub-divisions from the chosen zone id.
                        if (isZoneEdit) {
                            changeSpinnerValues(zoneDatas.get(j).getZone_id(), "zone_tag");
                        }
                        // Set after the cascade call, so it overrides the false that
                        // changeSpinnerValues assigns at the end of its zone case.
                        isZoneEdit = true;
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                // The fallback is the first raw entry of the full list, not the first name shown
                // in the spinner.
                if (zoneDatas != null && zoneDatas.size() > 0) {

                    selectedZone = zoneDatas.get(0).getZone_id();
                    meterReadingModel.zoneID = zoneDatas.get(0).getZone_id();
                    meterReadingModel.zoneName = zoneDatas.get(0).getZone_name();

                }
            }
        });

        circleSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {

                // Same match-and-record pattern as the zone listener. After the first callback a
                // circle change rebuilds only divisions and sub-divisions.
                for (int j = 0; j < circleDatas.size(); j++) {
                    if (!CommonValidationsUtils.isEmpty(circleDatas.get(j).getCircle_name()) && circleDatas.get(j).getCircle_name().equalsIgnoreCase(circleSpinner.getSelectedItem().toString())) {
                        meterReadingModel.circlesID = circleDatas.get(j).getCircle_id();
                        meterReadingModel.circlesName = circleDatas.get(j).getCircle_name();

                        if (isCircleEdit) {
                            changeSpinnerValues(circleDatas.get(j).getCircle_id(), "circle_tag");
                        }
                        isCircleEdit = true;
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                if (circleDatas != null && circleDatas.size() > 0) {
                    selectedCircle = circleDatas.get(0).getCircle_id();
                    meterReadingModel.circlesID = circleDatas.get(0).getCircle_id();
                    meterReadingModel.circlesName = circleDatas.get(0).getCircle_name();
                }
            }
        });

        divisionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {

                // After its first callback, a division change rebuilds only the sub-division
                // spinner.
                for (int j = 0; j < divisionDatas.size(); j++) {
                    if (!CommonValidationsUtils.isEmpty(divisionDatas.get(j).getDivision_name()) && divisionDatas.get(j).getDivision_name().equalsIgnoreCase(divisionSpinner.getSelectedItem().toString())) {
                        meterReadingModel.divisionID = divisionDatas.get(j).getDivision_id();
                        meterReadingModel.divisionName = divisionDatas.get(j).getDivision_name();

                        if (isDivisionEdit) {
                            changeSpinnerValues(divisionDatas.get(j).getDivision_id(), "division_tag");
                        }
                        isDivisionEdit = true;
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                if (divisionDatas != null && divisionDatas.size() > 0) {
                    selectedDivision = divisionDatas.get(0).getDivision_id();
                    meterReadingModel.divisionID = divisionDatas.get(0).getDivision_id();
                    meterReadingModel.divisionName = divisionDatas.get(0).getDivision_name();
                }
            }
        });

        subDivisionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {

                // Sub-division is the lowest level, so its cascade call only resets its own flag.
                for (int j = 0; j < subDivisionDatas.size(); j++) {
                    if (!CommonValidationsUtils.isEmpty(subDivisionDatas.get(j).getSub_division_name())) {
                        if (subDivisionDatas.get(j).getSub_division_name().equalsIgnoreCase(subDivisionSpinner.getSelectedItem().toString())) {
                            meterReadingModel.subDivisionID = subDivisionDatas.get(j).getSub_division_id();
                            meterReadingModel.subDivisionName = subDivisionDatas.get(j).getSub_division_name();


                            if (isSubDivisionEdit) {
                                changeSpinnerValues(subDivisionDatas.get(j).getSub_division_id(), "sub_division_tag");
                            }
                            isSubDivisionEdit = true;
                        }
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                if (subDivisionDatas != null && subDivisionDatas.size() > 0) {
                    selectedSubDivision = subDivisionDatas.get(0).getSub_division_id();
                    meterReadingModel.subDivisionID = subDivisionDatas.get(0).getSub_division_id();
                    meterReadingModel.subDivisionName = subDivisionDatas.get(0).getSub_division_name();

                }
            }
        });

    }

    /**
     * Rebuilds every level below the changed one, using ID as the id at that level and type to
     * choose the level. The case names the level that changed, and a type string that matches no
     * case changes nothing.
     */
    public void changeSpinnerValues(String ID, String type) {
        switch (type) {
            case "zone_tag":
                // Child flags are cleared so the callbacks fired by the new adapters below only
                // record the new choices and do not cascade again.
                isCircleEdit = false;
                isDivisionEdit = false;
                isSubDivisionEdit = false;

                selectedCircle = null;
                selectedDivision = null;
                selectedSubDivision = null;

                tempArrayCircle.clear();
                tempArrayDivision.clear();
                tempArraySubDivision.clear();

                // Two passes: the first gathers every matching name for the adapter, the second
                // takes the first matching entry's id and breaks. That id becomes the filter for
                // the next level.
                for (int i = 0; i < circleDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(circleDatas.get(i).getCircle_name())) {
                        if (circleDatas.get(i).getZone_id().equals(ID))
                            tempArrayCircle.add(circleDatas.get(i).getCircle_name());
                    }
                }
                for (int i = 0; i < circleDatas.size(); i++) {
                    if (circleDatas.get(i).getZone_id().equals(ID)
                            && !CommonValidationsUtils.isEmptyButNotNull(circleDatas.get(i).getCircle_name())) {
                        selectedCircle = circleDatas.get(i).getCircle_id();
                        meterReadingModel.circlesID = circleDatas.get(i).getCircle_id();
                        meterReadingModel.circlesName = circleDatas.get(i).getCircle_name();
                        break;
                    }
                }

                // Uses the selectedCircle just derived. If no circle matched, it is still null and
                // no divisions are listed.
                for (int i = 0; i < divisionDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(divisionDatas.get(i).getDivision_name())) {
                        if (divisionDatas.get(i).getCircle_id().equals(selectedCircle))
                            tempArrayDivision.add(divisionDatas.get(i).getDivision_name());
                    }
                }
                for (int i = 0; i < divisionDatas.size(); i++) {
                    if (divisionDatas.get(i).getCircle_id().equals(selectedCircle) && !CommonValidationsUtils.isEmptyButNotNull(divisionDatas.get(i).getDivision_name())) {
                        selectedDivision = divisionDatas.get(i).getDivision_id();
                        meterReadingModel.divisionID = divisionDatas.get(i).getDivision_id();
                        meterReadingModel.divisionName = divisionDatas.get(i).getDivision_name();
                        break;
                    }
                }

                for (int i = 0; i < subDivisionDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(subDivisionDatas.get(i).getSub_division_name())) {
                        if (subDivisionDatas.get(i).getDivision_id().equals(selectedDivision))
                            tempArraySubDivision.add(subDivisionDatas.get(i).getSub_division_name());
                    }
                }
                for (int i = 0; i < subDivisionDatas.size(); i++) {
                    if (subDivisionDatas.get(i).getDivision_id().equals(selectedDivision)) {
                        selectedSubDivision = subDivisionDatas.get(i).getSub_division_id();
                        meterReadingModel.subDivisionID = subDivisionDatas.get(i).getSub_division_id();
                        meterReadingModel.subDivisionName = subDivisionDatas.get(i).getSub_division_name();
                        break;
                    }
                }

                // An empty level is hidden and its model fields are set to "", so ids from the
                // previous parent are not submitted. A non-empty level is made visible again,
                // since an earlier pass may have hidden it.
                if (tempArrayCircle.size() > 0) {
                    view.findViewById(R.id.circleLayout).setVisibility(View.VISIBLE);
                    adapterCircle = new ArrayAdapter<>(getParent(), android.R.layout.simple_spinner_item, tempArrayCircle);
                    adapterCircle.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    circleSpinner.setAdapter(adapterCircle);
                } else {
                    meterReadingModel.circlesID = "";
                    meterReadingModel.circlesName = "";
                    view.findViewById(R.id.circleLayout).setVisibility(View.GONE);
                }

                if (tempArrayDivision.size() > 0) {
                    view.findViewById(R.id.divisionLayout).setVisibility(View.VISIBLE);
                    adapterDivision = new ArrayAdapter<>(getParent(), android.R.layout.simple_spinner_item, tempArrayDivision);
                    adapterDivision.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    divisionSpinner.setAdapter(adapterDivision);
                } else {
                    meterReadingModel.divisionID = "";
                    meterReadingModel.divisionName = "";
                    view.findViewById(R.id.divisionLayout).setVisibility(View.GONE);
                }
                if (tempArraySubDivision.size() > 0) {
                    view.findViewById(R.id.subDivisionLayout).setVisibility(View.VISIBLE);
                    adapterSubDivision = new ArrayAdapter<>(getParent(), android.R.layout.simple_spinner_item, tempArraySubDivision);
                    adapterSubDivision.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    subDivisionSpinner.setAdapter(adapterSubDivision);
                } else {
                    meterReadingModel.subDivisionID = "";
                    meterReadingModel.subDivisionName = "";
                    view.findViewById(R.id.subDivisionLayout).setVisibility(View.GONE);
                }

                isZoneEdit = false;
                break;

            // Same steps as the zone case one level lower, starting from ID as a circle id. The
            // circle spinner itself is left as it is, and selectedCircle stays null after this
            // case.
            case "circle_tag":
                selectedCircle = null;
                selectedDivision = null;
                selectedSubDivision = null;

                tempArrayDivision.clear();
                tempArraySubDivision.clear();

                for (int i = 0; i < divisionDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(divisionDatas.get(i).getDivision_name())) {
                        if (divisionDatas.get(i).getCircle_id().equals(ID))
                            tempArrayDivision.add(divisionDatas.get(i).getDivision_name());
                    }
                }
                // The first division of this circle becomes the filter for the sub-divisions that
                // follow.
                for (int i = 0; i < divisionDatas.size(); i++) {
                    if (divisionDatas.get(i).getCircle_id().equals(ID) && !CommonValidationsUtils.isEmptyButNotNull(divisionDatas.get(i).getDivision_name())) {
                        selectedDivision = divisionDatas.get(i).getDivision_id();

                        meterReadingModel.divisionID = divisionDatas.get(i).getDivision_id();
                        meterReadingModel.divisionName = divisionDatas.get(i).getDivision_name();
                        break;
                    }
                }

                for (int i = 0; i < subDivisionDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(subDivisionDatas.get(i).getSub_division_name())) {
                        if (subDivisionDatas.get(i).getDivision_id().equals(selectedDivision))
                            tempArraySubDivision.add(subDivisionDatas.get(i).getSub_division_name());
                    }
                }
                for (int i = 0; i < subDivisionDatas.size(); i++) {
                    if (subDivisionDatas.get(i).getDivision_id().equals(selectedDivision)) {
                        selectedSubDivision = subDivisionDatas.get(i).getSub_division_id();
                        meterReadingModel.subDivisionID = subDivisionDatas.get(i).getSub_division_id();
                        meterReadingModel.subDivisionName = subDivisionDatas.get(i).getSub_division_name();
                        break;
                    }
                }

                // Again an empty level clears its model fields and hides its layout, and a filled
                // one gets a new adapter over the refilled list.
                if (tempArrayDivision.size() > 0) {
                    view.findViewById(R.id.divisionLayout).setVisibility(View.VISIBLE);
                    adapterDivision = new ArrayAdapter<>(getParent(), android.R.layout.simple_spinner_item, tempArrayDivision);
                    adapterDivision.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    divisionSpinner.setAdapter(adapterDivision);
                } else {
                    meterReadingModel.divisionID = "";
                    meterReadingModel.divisionName = "";
                    view.findViewById(R.id.divisionLayout).setVisibility(View.GONE);
                }
                if (tempArraySubDivision.size() > 0) {
                    view.findViewById(R.id.subDivisionLayout).setVisibility(View.VISIBLE);
                    adapterSubDivision = new ArrayAdapter<>(getParent(), android.R.layout.simple_spinner_item, tempArraySubDivision);
                    adapterSubDivision.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    subDivisionSpinner.setAdapter(adapterSubDivision);
                } else {
                    meterReadingModel.subDivisionID = "";
                    meterReadingModel.subDivisionName = "";
                    view.findViewById(R.id.subDivisionLayout).setVisibility(View.GONE);
                }
                isCircleEdit = false;
                break;

            // Rebuilds only the sub-division list from ID as a division id. The selected circle
            // and division ids are left null here.
            case "division_tag":
                isSubDivisionEdit = false;

                selectedCircle = null;
                selectedDivision = null;
                selectedSubDivision = null;

                tempArraySubDivision.clear();

                for (int i = 0; i < subDivisionDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(subDivisionDatas.get(i).getSub_division_name())) {
                        if (subDivisionDatas.get(i).getDivision_id().equals(ID))
                            tempArraySubDivision.add(subDivisionDatas.get(i).getSub_division_name());
                    }
                }

                // The first sub-division under this division is recorded in the model before the
                // new adapter is set.
                for (int i = 0; i < subDivisionDatas.size(); i++) {
                    if (subDivisionDatas.get(i).getDivision_id().equals(ID)) {
                        selectedSubDivision = subDivisionDatas.get(i).getSub_division_id();
                        meterReadingModel.subDivisionID = subDivisionDatas.get(i).getSub_division_id();
                        meterReadingModel.subDivisionName = subDivisionDatas.get(i).getSub_division_name();
                        break;
                    }
                }

                if (tempArraySubDivision.size() > 0) {
                    view.findViewById(R.id.subDivisionLayout).setVisibility(View.VISIBLE);
                    adapterSubDivision = new ArrayAdapter<>(getParent(), android.R.layout.simple_spinner_item, tempArraySubDivision);
                    adapterSubDivision.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    subDivisionSpinner.setAdapter(adapterSubDivision);
                } else {
                    meterReadingModel.subDivisionID = "";
                    meterReadingModel.subDivisionName = "";
                    view.findViewById(R.id.subDivisionLayout).setVisibility(View.GONE);
                }
                isDivisionEdit = false;
                break;

            // Nothing lies below sub-division, so only its flag is reset, and the calling listener
            // sets it back to true.
            case "sub_division_tag":
                isSubDivisionEdit = false;
                break;
        }
    }

    /**
     * Location is checked first, so a missing fix gives the location message even when the reading
     * is also empty. checkGPSEnable is called each time before the stored values are read.
     */
    private boolean isValid() {
        checkGPSEnable(getActivity());
        if (appPref.getLatitude() != null && appPref.getLatitude().trim().length() != Constants.ZERO
                && appPref.getLongitude() != null && appPref.getLongitude().trim().length() != Constants.ZERO) {
            // An empty reading stops submit before the photo check.
            if (CommonValidationsUtils.isEmptyButNotNull(meterReading.getText().toString())) {
                IrrigationWatchApplication.toast("Please enter meter reading");
                return false;
            }
            // Only an image reported as coming from the camera passes. A picked image whose result
            // says is_camera false fails here.
            if (!isCamera) {
                IrrigationWatchApplication.toast("Please Take a Picture!!!");
                return false;
            }
            return true;

        } else {
            IrrigationWatchApplication.toast("Location fetching is in progress. Please wait...");
            return false;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles only the picker request code used in onClick. Every other request goes to the
        // superclass.
        if (requestCode == 102) {
            // The picker returns a Bundle keyed by "image_bitmap", "selected_uri" and "is_camera".
            Bundle bundle = ImagePicker.getImageFromResult(getParent(), resultCode, data);
            Bitmap bit = (Bitmap) bundle.getParcelable("image_bitmap");
            // When no bitmap is returned, the shown image, imageUri and isCamera keep their
            // earlier values.
            if (bit != null) {
                imageUri = (Uri) bundle.getParcelable("selected_uri");
                isCamera = (boolean) bundle.getBoolean("is_camera");
                readingImage.setImageBitmap(bit);
                // The photo location is stored only if latitude and longitude are already known
                // when the image arrives. Otherwise imageLocation keeps its earlier value.
                if (appPref.getLatitude().trim().length() != Constants.ZERO && appPref.getLongitude().trim().length() != Constants.ZERO) {
                    meterReadingModel.imageLocation = appPref.getLatitude() + "," + appPref.getLongitude();
                }
            }
            Log.d("taken", "not save");
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

}
