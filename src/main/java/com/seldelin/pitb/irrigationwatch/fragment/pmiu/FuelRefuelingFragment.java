/*
 * Collects one record labelled "Fuel Refueling" into a shared MeterReadingModel and either posts
 * it or stores it as unsent when offline. The record holds a meter reading, a fuel quantity,
 * remarks, a camera photo and a zone, circle, division and sub-division chosen through four
 * cascading spinners. onCreateView builds the screen once, and it must call getViews before
 * setSpinners and clickListeners, because both read the spinner fields. The spinner listeners and
 * changeSpinnerValues share the selected ids, the backing name lists and the per-level edit flags.
 * Those flags decide whether a selection only records its entry in the model or also rebuilds the
 * levels below. On submit, isValid checks stored coordinates, both readings and a camera photo
 * before the model is serialized with Gson and sent through VolleyRequestBL.
 */
package com.seldelin.pitb.irrigationwatch.fragment.pmiu;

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

public class FuelRefuelingFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Inflated once and cached, so a later onCreateView call returns the same widgets with the
     * spinner state built the first time.
     */
    private View view;
    private EditText remarksAndObservation;
    private EditText meterReading;
    private ImageView readingImage;
    private Uri imageUri;
    private EditText fuelReading;
    /**
     * Full unfiltered lists from BaseDataResponse; the listeners look entries up by name in them,
     * and onNothingSelected falls back to their first element.
     */
    private List<ZoneData> zoneDatas;
    private AppCompatSpinner zoneSpinner;
    private List<CircleData> circleDatas;
    private AppCompatSpinner circleSpinner;
    private List<DivisionData> divisionDatas;
    private AppCompatSpinner divisionSpinner;
    private List<SubDivisionData> subDivisionDatas;
    private AppCompatSpinner subDivisionSpinner;
    /**
     * Backing lists of the names each spinner shows; changeSpinnerValues clears and refills them,
     * then wraps each in a new adapter.
     */
    private ArrayList<String> tempArrayZone = new ArrayList<>();
    private ArrayList<String> tempArrayCircle = new ArrayList<>();
    private ArrayList<String> tempArrayDivision = new ArrayList<>();
    private ArrayList<String> tempArraySubDivision = new ArrayList<>();
    private ArrayAdapter<String> adapterZone, adapterCircle, adapterDivision, adapterSubDivision;
    /**
     * Holds the "is_camera" flag of the last picker result that carried a bitmap. isValid requires
     * it to be true, and onClick stops opening the picker once it is.
     */
    private boolean isCamera;
    /**
     * Per-level flags. False means the next selection event only records the entry in the model.
     * True means the event also calls changeSpinnerValues to rebuild the levels below.
     */
    private Boolean isZoneEdit = false, isCircleEdit = false, isDivisionEdit = false, isSubDivisionEdit = false;
    private Gson gson;
    /**
     * Single record filled in by the spinner listeners, changeSpinnerValues, onActivityResult and
     * onClick; onClick serializes it with Gson on submit.
     */
    private MeterReadingModel meterReadingModel = new MeterReadingModel();
    private Boolean isEdit = false;
    private DataPreference appPref;
    /**
     * Ids of the current choice at each level; setSpinners and changeSpinnerValues compare child
     * entries' parent ids against them to build the level below.
     */
    private String selectedZone;
    private String selectedSubDivision;
    private String selectedDivision;
    private String selectedCircle;

    public static FuelRefuelingFragment newInstance() {
        return new FuelRefuelingFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Guarded so a later call reuses the cached view instead of inflating a new one and
        // rebuilding the spinners from scratch.
        if (view == null) {
            gson = new Gson();
            appPref = DataPreference.getInstance(getContext());
            // Blanking the stored coordinates makes isValid reject submission until non-blank
            // latitude and longitude are stored again. As a result, coordinates stored before this
            // screen opened are not sent with this record.
            appPref.setLatitude("");
            appPref.setLongitude("");
            view = inflater.inflate(R.layout.fuel_reading_fragment, container, false);
            remarksAndObservation = (EditText) view.findViewById(R.id.remarksAndObservation);
            meterReading = (EditText) view.findViewById(R.id.meterReading);
            readingImage = (ImageView) view.findViewById(R.id.meterImage);
            fuelReading = (EditText) view.findViewById(R.id.fuelReading);
            view.findViewById(R.id.submitActivity).setOnClickListener(this);
            readingImage.setOnClickListener(this);
            setHasOptionsMenu(true);
            // getViews must run before setSpinners and clickListeners, since both dereference the
            // spinner fields it fills.
            getViews(view);
            setSpinners(view);
            clickListeners(view);
        }
        return view;
    }

    private void getViews(View view) {
        zoneSpinner = (AppCompatSpinner) view.findViewById(R.id.zoneSpinner);
        circleSpinner = (AppCompatSpinner) view.findViewById(R.id.circleSpinner);
        divisionSpinner = (AppCompatSpinner) view.findViewById(R.id.divisionSpinner);
        subDivisionSpinner = (AppCompatSpinner) view.findViewById(R.id.subDivisionSpinner);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clearing the menu drops any items already added, so this screen shows no options.
        menu.clear();
    }

    @Override
    public String getToolBarTile() {
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.submitActivity:
                if (isValid()) {
                    // Form text is copied into the model only after isValid passes; the location
                    // ids and names were already put there by the spinner listeners.
                    meterReadingModel.meterReading = meterReading.getText().toString();
                    meterReadingModel.remarksAndObservations = remarksAndObservation.getText().toString();
                    meterReadingModel.fuelQuantity = fuelReading.getText().toString();
                    // The image is read back from the ImageView, so it is whatever
                    // onActivityResult last displayed there.
                    meterReadingModel.image = ImageUtil.getImageFromImagview(readingImage);
                    // Offline path: the model is serialized immediately and stored with the
                    // coordinates joined as "lat,lng" (latitude "31.5" and longitude "74.3" give
                    // "31.5,74.3"). The screen then closes, and the return keeps the request below
                    // from also being sent.
                    if (!CommonValidationsUtils.checkInternetConnection(getParent())) {
                        new ActivityPerformed().saveTheListToUnsent(getParent(), gson, gson.toJson(meterReadingModel), "Fuel Refueling", appPref.getLatitude() + "," + appPref.getLongitude());
                        IrrigationWatchApplication.toast("Activity Saved");
                        getParent().finish();
                        return;
                    }
                    // The dialog shown here is hidden in both callbacks; the cast requires the
                    // parent to be a FragmentActivity.
                    ProgressDialogFragment.show((FragmentActivity) getParent());
                    // appPrefs is a different field from appPref. It supplies the id sent along
                    // with the JSON body, the same label and the current system time as formatted
                    // by DateUtils.
                    VolleyRequestBL.postActivities(getParent(), appPrefs.getID(), gson.toJson(meterReadingModel), "Fuel Refueling", DateUtils.getDateFromSystem(System.currentTimeMillis()), new VolleyResponse() {
                        @Override
                        public void onResponse(String response) {
                            // On success the server's response text is shown and the screen
                            // closes.
                            ProgressDialogFragment.hide((FragmentActivity) getParent());
                            IrrigationWatchApplication.toast(response);
                            getParent().finish();
                        }

                        @Override
                        public void onErrorResponse(VolleyError error) {
                            ProgressDialogFragment.hide((FragmentActivity) getParent());
                            // Error, cause and message must all be non-null. Otherwise only the
                            // dialog is hidden and the screen stays open with the form intact, so
                            // the user can submit again.
                            if (error != null && error.getCause() != null && error.getMessage() != null) {
                                IrrigationWatchApplication.toast(error.getMessage());
                                // The cause's message is matched as a code string. "202" also
                                // clears the unsent records. "201" and any unmatched code clear
                                // user and base data. "203" clears them and opens the Play Store
                                // with the error message. "500" closes all activities without
                                // clearing anything.
                                if (error.getCause().getMessage().equalsIgnoreCase("202")) {
                                    Constants.clearUserDataBaseDataAndUnsent(appPrefs);
                                    Constants.finishAllActivities(getActivity());
                                } else if (error.getCause().getMessage().equalsIgnoreCase("201")) {
                                    Constants.clearUserDataAndBaseData(appPrefs);
                                    Constants.finishAllActivities(getActivity());
                                } else if (error.getCause().getMessage().equalsIgnoreCase("203")) {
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
                break;
            case R.id.meterImage:
                // The picker opens only while isCamera is false; request code 102 must match the
                // check in onActivityResult.
                if (!isCamera)
                    startActivityForResult(ImagePicker.getPickImageIntent(getParent(), 102), 102);
                break;
        }
    }

    /**
     * Builds the first cascade. Each level lists only named entries whose parent id equals the
     * first named entry of the level above. For example, zones [Z1 "", Z2 "North"] give the list
     * ["North"] and selectedZone Z2, and then only circles whose zone id is Z2 are listed.
     */
    private void setSpinners(View view) {
        zoneDatas = new BaseDataResponse().getZonesList(getParent());
        divisionDatas = new BaseDataResponse().getDivisionsList(getParent());
        subDivisionDatas = new BaseDataResponse().getSubDivisionsList(getParent());
        circleDatas = new BaseDataResponse().getCirclesList(getParent());


        for (int i = 0; i < zoneDatas.size(); i++) {
            if (!CommonValidationsUtils.isEmpty(zoneDatas.get(i).getZone_name())) {
                // An empty list here means this is the first named zone, so its id becomes the
                // default that filters the circles below.
                if (tempArrayZone.isEmpty()) {
                    selectedZone = zoneDatas.get(i).getZone_id();
                }
                tempArrayZone.add(zoneDatas.get(i).getZone_name());
            }
        }
        if (tempArrayZone.size() > 0) {
            adapterZone = new ArrayAdapter<String>(getParent(), android.R.layout.simple_spinner_item, tempArrayZone);
            adapterZone.setDropDownViewResource(R.layout.spinner_dropdown_item);
            zoneSpinner.setAdapter(adapterZone);
        } else {
            // With no named zones the row is hidden and selectedZone stays null. No circle's zone
            // id then equals it, so circles, divisions and sub-divisions all end up hidden too.
            view.findViewById(R.id.zoneLayout).setVisibility(View.GONE);
        }

        for (int i = 0; i < circleDatas.size(); i++) {
            // Filtering by selectedZone, the first named zone's id, makes the circle list match
            // the zone spinner's first row.
            if (!CommonValidationsUtils.isEmpty(circleDatas.get(i).getCircle_name()) && circleDatas.get(i).getZone_id().equals(selectedZone)) {
                if (tempArrayCircle.isEmpty()) {
                    selectedCircle = circleDatas.get(i).getCircle_id();
                }
                tempArrayCircle.add(circleDatas.get(i).getCircle_name());
            }
        }
        if (tempArrayCircle.size() > 0) {
            adapterCircle = new ArrayAdapter<String>(getParent(), android.R.layout.simple_spinner_item, tempArrayCircle);
            adapterCircle.setDropDownViewResource(R.layout.spinner_dropdown_item);
            circleSpinner.setAdapter(adapterCircle);
        } else {
            // An empty circle list leaves selectedCircle null, so the division loop below matches
            // nothing.
            view.findViewById(R.id.circleLayout).setVisibility(View.GONE);
        }

        for (int i = 0; i < divisionDatas.size(); i++) {
            if (!CommonValidationsUtils.isEmpty(divisionDatas.get(i).getDivision_name()) && divisionDatas.get(i).getCircle_id().equals(selectedCircle)) {
                if (tempArrayDivision.isEmpty()) {
                    selectedDivision = divisionDatas.get(i).getDivision_id();
                }
                tempArrayDivision.add(divisionDatas.get(i).getDivision_name());
            }
        }
        if (tempArrayDivision.size() > 0) {
            adapterDivision = new ArrayAdapter<String>(getParent(), android.R.layout.simple_spinner_item, tempArrayDivision);
            adapterDivision.setDropDownViewResource(R.layout.spinner_dropdown_item);
            divisionSpinner.setAdapter(adapterDivision);
        } else {
            view.findViewById(R.id.divisionLayout).setVisibility(View.GONE);
        }

        for (int i = 0; i < subDivisionDatas.size(); i++) {
            if (!CommonValidationsUtils.isEmpty(subDivisionDatas.get(i).getSub_division_name()) && subDivisionDatas.get(i).getDivision_id().equals(selectedDivision)) {
                if (tempArraySubDivision.isEmpty()) {
                    selectedSubDivision = subDivisionDatas.get(i).getSub_division_id();
                }
                tempArraySubDivision.add(subDivisionDatas.get(i).getSub_division_name());
            }
        }
        if (tempArraySubDivision.size() > 0) {
            adapterSubDivision = new ArrayAdapter<String>(getParent(), android.R.layout.simple_spinner_item, tempArraySubDivision);
            adapterSubDivision.setDropDownViewResource(R.layout.spinner_dropdown_item);
            subDivisionSpinner.setAdapter(adapterSubDivision);
        } else {
            view.findViewById(R.id.subDivisionLayout).setVisibility(View.GONE);
        }
    }

    /**
     * A spinner reports its current row once it has an adapter. Each listener's first event
     * therefore only records that entry in the model and arms its edit flag, and later events also
     * rebuild the levels below through changeSpinnerValues.
     */
    private void clickListeners(View view) {
        zoneSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Entries are matched by name, ignoring case, against the selected text. The loop
                // does not stop at a match, so with duplicate names each match is processed in
                // list order and the last one's id stays in the model.
                for (int x = 0; x < zoneDatas.size(); x++) {
                    if (!CommonValidationsUtils.isEmpty(zoneDatas.get(x).getZone_name()) && zoneDatas.get(x).getZone_name().equalsIgnoreCase(zoneSpinner.getSelectedItem().toString())) {
                        meterReadingModel.zoneID = zoneDatas.get(x).getZone_id();
                        meterReadingModel.zoneName = zoneDatas.get(x).getZone_name();
                        if (isZoneEdit)
                            changeSpinnerValues(zoneDatas.get(x).getZone_id(), "zone_tag");
                        // Set after the call, this overrides the false that changeSpinnerValues
                        // leaves in isZoneEdit, so the zone spinner stays armed for the next user
                        // choice.
                        isZoneEdit = true;
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                if (zoneDatas != null && zoneDatas.size() >= 0) {
                    // Falls back to element 0 of the full zone list, which may be an entry with an
                    // empty name that the spinner never showed.
                    selectedZone = zoneDatas.get(0).getZone_id();
                    meterReadingModel.zoneID = zoneDatas.get(0).getZone_id();
                    meterReadingModel.zoneName = zoneDatas.get(0).getZone_name();
                }
            }
        });
        // Works like the zone listener one level down. A zone change resets isCircleEdit, so the
        // first event from the new circle adapter only records the circle and does not cascade a
        // second time.
        circleSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                for (int x = 0; x < circleDatas.size(); x++) {
                    if (!CommonValidationsUtils.isEmpty(circleDatas.get(x).getCircle_name()) && circleDatas.get(x).getCircle_name().equalsIgnoreCase(circleSpinner.getSelectedItem().toString())) {
                        meterReadingModel.circlesID = circleDatas.get(x).getCircle_id();
                        meterReadingModel.circlesName = circleDatas.get(x).getCircle_name();
                        if (isCircleEdit)
                            changeSpinnerValues(circleDatas.get(x).getCircle_id(), "circle_tag");
                        isCircleEdit = true;
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                if (circleDatas != null && circleDatas.size() >= 0) {
                    selectedCircle = circleDatas.get(0).getCircle_id();
                    meterReadingModel.circlesID = circleDatas.get(0).getCircle_id();
                    meterReadingModel.circlesName = circleDatas.get(0).getCircle_name();
                }
            }
        });
        // Works like the circle listener. Zone and circle changes reset isDivisionEdit before
        // attaching a new division adapter.
        divisionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                for (int x = 0; x < divisionDatas.size(); x++) {
                    if (!CommonValidationsUtils.isEmpty(divisionDatas.get(x).getDivision_name()) && divisionDatas.get(x).getDivision_name().equalsIgnoreCase(divisionSpinner.getSelectedItem().toString())) {
                        meterReadingModel.divisionID = divisionDatas.get(x).getDivision_id();
                        meterReadingModel.divisionName = divisionDatas.get(x).getDivision_name();
                        if (isDivisionEdit)
                            changeSpinnerValues(divisionDatas.get(x).getDivision_id(), "division_tag");
                        isDivisionEdit = true;
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                if (divisionDatas != null && divisionDatas.size() >= 0) {
                    selectedDivision = divisionDatas.get(0).getDivision_id();
                    meterReadingModel.divisionID = divisionDatas.get(0).getDivision_id();
                    meterReadingModel.divisionName = divisionDatas.get(0).getDivision_name();
                }
            }
        });
        // A sub-division has no level below it, so changeSpinnerValues only clears the flag, and
        // the next line sets it true again.
        subDivisionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                for (int x = 0; x < subDivisionDatas.size(); x++) {
                    if (!CommonValidationsUtils.isEmpty(subDivisionDatas.get(x).getSub_division_name()) && subDivisionDatas.get(x).getSub_division_name().equalsIgnoreCase(subDivisionSpinner.getSelectedItem().toString())) {
                        meterReadingModel.subDivisionID = subDivisionDatas.get(x).getSub_division_id();
                        meterReadingModel.subDivisionName = subDivisionDatas.get(x).getSub_division_name();
                        if (isSubDivisionEdit)
                            changeSpinnerValues(subDivisionDatas.get(x).getSub_division_id(), "sub_division_tag");
                        isSubDivisionEdit = true;
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                if (subDivisionDatas != null && subDivisionDatas.size() >= 0) {
                    selectedSubDivision = subDivisionDatas.get(0).getSub_division_id();
                    meterReadingModel.subDivisionID = subDivisionDatas.get(0).getSub_division_id();
                    meterReadingModel.subDivisionName = subDivisionDatas.get(0).getSub_division_name();
                }
            }
        });
    }

    /**
     * Checks run in a fixed order, and the first failure shows its message and returns false:
     * stored coordinates, then meter reading, then fuel reading, then a camera photo.
     * checkGPSEnable runs on every call before the coordinates are read.
     */
    private boolean isValid() {
        checkGPSEnable(getActivity());
        if (appPref.getLatitude() == null || appPref.getLatitude().trim().length() == Constants.ZERO || appPref.getLongitude() == null || appPref.getLongitude().trim().length() == Constants.ZERO) {
            IrrigationWatchApplication.toast("Location fetching is in progress. Please wait...");
            return false;
        } else if (CommonValidationsUtils.isEmptyButNotNull(meterReading.getText().toString())) {
            IrrigationWatchApplication.toast("Please enter meter reading");
            return false;
        } else if (CommonValidationsUtils.isEmptyButNotNull(fuelReading.getText().toString())) {
            IrrigationWatchApplication.toast("Please enter fuel reading");
            return false;
        } else if (!isCamera) {
            // isCamera comes from the picker's "is_camera" value, so any image whose result
            // reported false there does not pass.
            IrrigationWatchApplication.toast("Please Take a Picture!!!");
            return false;
        } else
            return true;
    }

    /**
     * Change  spinner values all spinners according to selected values
     *
     * @param selectedID selected ID
     * @param tag        Tag of selected spinner
     */
    public void changeSpinnerValues(String selectedID, String tag) {
        // Each case first clears the lower levels' selected ids, name lists and edit flags, so no
        // names from the previous parent remain. The lowered flags make the first event from each
        // new adapter only record its entry instead of cascading again.
        switch (tag) {
            case "zone_tag":
                isCircleEdit = false;
                isDivisionEdit = false;
                isSubDivisionEdit = false;
                selectedCircle = null;
                selectedDivision = null;
                selectedSubDivision = null;
                tempArrayCircle.clear();
                tempArrayDivision.clear();
                tempArraySubDivision.clear();
                // For example, choosing zone Z2 lists every named circle of Z2. The loop below
                // then takes the first of them, say C5, divisions are listed for C5, and
                // sub-divisions for C5's first division.
                for (int i = 0; i < circleDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(circleDatas.get(i).getCircle_name()) && circleDatas.get(i).getZone_id().equals(selectedID)) {
                        tempArrayCircle.add(circleDatas.get(i).getCircle_name());
                    }
                }
                // This takes the first named circle of the zone in list order, which is also the
                // spinner's first row.
                for (int i = 0; i < circleDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(circleDatas.get(i).getCircle_name()) && circleDatas.get(i).getZone_id().equals(selectedID)) {
                        selectedCircle = circleDatas.get(i).getCircle_id();
                        meterReadingModel.circlesID = circleDatas.get(i).getCircle_id();
                        meterReadingModel.circlesName = circleDatas.get(i).getCircle_name();
                        break;
                    }
                }
                // Divisions are filtered by the circle just picked. If the zone had no named
                // circle, selectedCircle is still null here and no division matches.
                for (int i = 0; i < divisionDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(divisionDatas.get(i).getDivision_name()) && divisionDatas.get(i).getCircle_id().equals(selectedCircle)) {
                        tempArrayDivision.add(divisionDatas.get(i).getDivision_name());
                    }
                }
                for (int i = 0; i < divisionDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(divisionDatas.get(i).getDivision_name()) && divisionDatas.get(i).getCircle_id().equals(selectedCircle)) {
                        selectedDivision = divisionDatas.get(i).getDivision_id();
                        meterReadingModel.divisionID = divisionDatas.get(i).getDivision_id();
                        meterReadingModel.divisionName = divisionDatas.get(i).getDivision_name();
                        break;
                    }
                }
                for (int i = 0; i < subDivisionDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(subDivisionDatas.get(i).getSub_division_name()) && subDivisionDatas.get(i).getDivision_id().equals(selectedDivision)) {
                        tempArraySubDivision.add(subDivisionDatas.get(i).getSub_division_name());
                    }
                }
                // Unlike the list loop above, this pick does not require a non-empty name, so the
                // model can take a sub-division the spinner does not show.
                for (int i = 0; i < subDivisionDatas.size(); i++) {
                    if (subDivisionDatas.get(i).getDivision_id().equals(selectedDivision)) {
                        selectedSubDivision = subDivisionDatas.get(i).getSub_division_id();
                        meterReadingModel.subDivisionID = subDivisionDatas.get(i).getSub_division_id();
                        meterReadingModel.subDivisionName = subDivisionDatas.get(i).getSub_division_name();
                        break;
                    }
                }
                // An empty level is hidden and its model id and name are set to empty strings, so
                // the previous parent's values are not submitted.
                if (tempArrayCircle.size() > 0) {
                    view.findViewById(R.id.circleLayout).setVisibility(View.VISIBLE);
                    adapterCircle = new ArrayAdapter<String>(getParent(), android.R.layout.simple_spinner_item, tempArrayCircle);
                    adapterCircle.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    circleSpinner.setAdapter(adapterCircle);
                } else {
                    meterReadingModel.circlesID = "";
                    meterReadingModel.circlesName = "";
                    view.findViewById(R.id.circleLayout).setVisibility(View.GONE);
                }
                if (tempArrayDivision.size() > 0) {
                    view.findViewById(R.id.divisionLayout).setVisibility(View.VISIBLE);
                    adapterDivision = new ArrayAdapter<String>(getParent(), android.R.layout.simple_spinner_item, tempArrayDivision);
                    adapterDivision.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    divisionSpinner.setAdapter(adapterDivision);
                } else {
                    meterReadingModel.divisionID = "";
                    meterReadingModel.divisionName = "";
                    view.findViewById(R.id.divisionLayout).setVisibility(View.GONE);
                }
                if (tempArraySubDivision.size() > 0) {
                    view.findViewById(R.id.subDivisionLayout).setVisibility(View.VISIBLE);
                    adapterSubDivision = new ArrayAdapter<String>(getParent(), android.R.layout.simple_spinner_item, tempArraySubDivision);
                    adapterSubDivision.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    subDivisionSpinner.setAdapter(adapterSubDivision);
                } else {
                    meterReadingModel.subDivisionID = "";
                    meterReadingModel.subDivisionName = "";
                    view.findViewById(R.id.subDivisionLayout).setVisibility(View.GONE);
                }
                // onItemSelected sets isZoneEdit back to true as soon as this call returns.
                isZoneEdit = false;

                break;
            // Rebuilds only divisions and sub-divisions from the chosen circle id; the circle
            // fields already written to the model by the listener are kept.
            case "circle_tag":
                isDivisionEdit = false;
                isSubDivisionEdit = false;
                selectedCircle = null;
                selectedDivision = null;
                selectedSubDivision = null;
                tempArrayDivision.clear();
                tempArraySubDivision.clear();
                for (int i = 0; i < divisionDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(divisionDatas.get(i).getDivision_name()) && divisionDatas.get(i).getCircle_id().equals(selectedID)) {
                        tempArrayDivision.add(divisionDatas.get(i).getDivision_name());
                    }
                }
                // Uses the same filter as the list loop above, so the division put in the model is
                // the first row of the new division spinner.
                for (int i = 0; i < divisionDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(divisionDatas.get(i).getDivision_name()) && divisionDatas.get(i).getCircle_id().equals(selectedID)) {
                        selectedDivision = divisionDatas.get(i).getDivision_id();
                        meterReadingModel.divisionID = divisionDatas.get(i).getDivision_id();
                        meterReadingModel.divisionName = divisionDatas.get(i).getDivision_name();
                        break;
                    }
                }
                for (int i = 0; i < subDivisionDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(subDivisionDatas.get(i).getSub_division_name()) && subDivisionDatas.get(i).getDivision_id().equals(selectedDivision)) {
                        tempArraySubDivision.add(subDivisionDatas.get(i).getSub_division_name());
                    }
                }
                // Like the zone case, this pick ignores whether the sub-division has a name.
                for (int i = 0; i < subDivisionDatas.size(); i++) {
                    if (subDivisionDatas.get(i).getDivision_id().equals(selectedDivision)) {
                        selectedSubDivision = subDivisionDatas.get(i).getSub_division_id();
                        meterReadingModel.subDivisionID = subDivisionDatas.get(i).getSub_division_id();
                        meterReadingModel.subDivisionName = subDivisionDatas.get(i).getSub_division_name();
                        break;
                    }
                }
                if (tempArrayDivision.size() > 0) {
                    view.findViewById(R.id.divisionLayout).setVisibility(View.VISIBLE);
                    adapterDivision = new ArrayAdapter<String>(getParent(), android.R.layout.simple_spinner_item, tempArrayDivision);
                    adapterDivision.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    divisionSpinner.setAdapter(adapterDivision);
                } else {
                    meterReadingModel.divisionID = "";
                    meterReadingModel.divisionName = "";
                    view.findViewById(R.id.divisionLayout).setVisibility(View.GONE);
                }
                if (tempArraySubDivision.size() > 0) {
                    view.findViewById(R.id.subDivisionLayout).setVisibility(View.VISIBLE);
                    adapterSubDivision = new ArrayAdapter<String>(getParent(), android.R.layout.simple_spinner_item, tempArraySubDivision);
                    adapterSubDivision.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    subDivisionSpinner.setAdapter(adapterSubDivision);
                } else {
                    meterReadingModel.subDivisionID = "";
                    meterReadingModel.subDivisionName = "";
                    view.findViewById(R.id.subDivisionLayout).setVisibility(View.GONE);
                }
                isCircleEdit = false;

                break;
            // Rebuilds only the sub-division list, filtered by the chosen division id; the
            // division fields written by the listener are kept.
            case "division_tag":
                isSubDivisionEdit = false;
                selectedCircle = null;
                selectedDivision = null;
                selectedSubDivision = null;
                tempArraySubDivision.clear();
                for (int i = 0; i < subDivisionDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(subDivisionDatas.get(i).getSub_division_name()) && subDivisionDatas.get(i).getDivision_id().equals(selectedID)) {
                        tempArraySubDivision.add(subDivisionDatas.get(i).getSub_division_name());
                    }
                }
                for (int i = 0; i < subDivisionDatas.size(); i++) {
                    // Takes the first sub-division of the division in list order, named or not, as
                    // the model's default.
                    if (subDivisionDatas.get(i).getDivision_id().equals(selectedID)) {
                        selectedSubDivision = subDivisionDatas.get(i).getSub_division_id();
                        meterReadingModel.subDivisionID = subDivisionDatas.get(i).getSub_division_id();
                        meterReadingModel.subDivisionName = subDivisionDatas.get(i).getSub_division_name();
                        break;
                    }
                }

                // An empty sub-division list hides its row and blanks the model's sub-division id
                // and name.
                if (tempArraySubDivision.size() > 0) {
                    view.findViewById(R.id.subDivisionLayout).setVisibility(View.VISIBLE);
                    adapterSubDivision = new ArrayAdapter<String>(getParent(), android.R.layout.simple_spinner_item, tempArraySubDivision);
                    adapterSubDivision.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    subDivisionSpinner.setAdapter(adapterSubDivision);
                } else {
                    meterReadingModel.subDivisionID = "";
                    meterReadingModel.subDivisionName = "";
                    view.findViewById(R.id.subDivisionLayout).setVisibility(View.GONE);
                }
                isDivisionEdit = false;
                break;
            // Nothing lies below a sub-division, so only the flag is reset, and the listener sets
            // it true again right after.
            case "sub_division_tag":
                isSubDivisionEdit = false;
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 102 is the request code onClick passes to the picker; any other code goes to the
        // superclass.
        if (requestCode == 102) {
            Bundle bundle = ImagePicker.getImageFromResult(getParent(), resultCode, data);
            Bitmap photo = bundle.getParcelable("image_bitmap");
            // Only a non-null bitmap updates the image, the uri and isCamera. Otherwise the
            // earlier photo and flag are kept as they were.
            if (photo != null) {
                imageUri = bundle.getParcelable("selected_uri");
                isCamera = bundle.getBoolean("is_camera");
                readingImage.setImageBitmap(photo);
                // The photo's location is stamped only if coordinates are already stored at this
                // moment; otherwise imageLocation keeps whatever value it had before.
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
