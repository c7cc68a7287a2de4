/*
 * Shows a form where the user narrows the locally stored works by zone, circle, division and type
 * of work, picks one, records its physical and financial progress with up to three photos, and
 * then saves it as a draft or submits it. When the view is created, the saved user data is parsed,
 * the views are bound, and setSpinners fills the zone, circle and division lists, each filtered by
 * the one above it. The listeners are attached after that. Work data is then either read from the
 * local store (offline) or fetched from the server, stored, and reloaded. The selected zone,
 * circle and division ids are shared state that every loadWorkSpinner call reads. The image slots
 * feed isValid, which fills worksModel before onClick serializes it.
 */
package com.seldelin.pitb.irrigationwatch.fragment.irrigation;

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
import android.widget.LinearLayout;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.seldelin.pitb.irrigationwatch.R;
import com.seldelin.pitb.irrigationwatch.app.IrrigationWatchApplication;
import com.seldelin.pitb.irrigationwatch.communication.RequestBL.VolleyRequestBL;
import com.seldelin.pitb.irrigationwatch.communication.network.customModels.ActivityPerformed;
import com.seldelin.pitb.irrigationwatch.communication.network.reponse.BaseDataResponse;
import com.seldelin.pitb.irrigationwatch.communication.network.reponse.CircleData;
import com.seldelin.pitb.irrigationwatch.communication.network.reponse.DivisionData;
import com.seldelin.pitb.irrigationwatch.communication.network.reponse.UserDataResponse;
import com.seldelin.pitb.irrigationwatch.communication.network.reponse.WorkData;
import com.seldelin.pitb.irrigationwatch.communication.network.reponse.ZoneData;
import com.seldelin.pitb.irrigationwatch.constants.Constants;
import com.seldelin.pitb.irrigationwatch.fragment.BaseFragment;
import com.seldelin.pitb.irrigationwatch.fragment.other.ProgressDialogFragment;
import com.seldelin.pitb.irrigationwatch.interfaces.VolleyResponse;
import com.seldelin.pitb.irrigationwatch.managers.DataPreference;
import com.seldelin.pitb.irrigationwatch.translator.JsonParser;
import com.seldelin.pitb.irrigationwatch.utils.AppUtils;
import com.seldelin.pitb.irrigationwatch.utils.CommonValidationsUtils;
import com.seldelin.pitb.irrigationwatch.utils.DateUtils;
import com.seldelin.pitb.irrigationwatch.utils.ImagePicker;
import com.seldelin.pitb.irrigationwatch.utils.ImageUtil;
import com.seldelin.pitb.irrigationwatch.widgets.EditText;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lets the user pick a work filtered by zone, circle, division and type of work,
 * record its progress with pictures, and save it as a draft or submit it.
 */
public class FragmentWorks extends BaseFragment implements View.OnClickListener {
    /**
     * Holds the latitude and longitude that isValid checks and that are attached to drafts, unsent
     * items and photos.
     */
    private DataPreference appPref;
    private AppCompatSpinner zoneSpinner, circleSpinner, divisionSpinner, typeOfWorkSpinner, nameOfWorkSpinner, physicalProgressSpinner, financialProgressSpinner;

    /**
     * Read-only display fields, filled from the selected work by the work-name listener. Only
     * remarks is read back into the model.
     */
    private EditText etYear,
            etUrgency,
            etPriority, etWorkCategory, etOtherWorkCategory, etRemarks;
    /**
     * Each view's tag is set to its bitmap once a photo arrives, and isValid treats a non-null tag
     * as a filled slot.
     */
    private ImageView image1, image2, image3;
    /**
     * The zone, circle and division fields hold ids, not display names. The listeners map names
     * back to ids, and these ids are the filter values passed to loadWorkSpinner.
     */
    private String imageLocationOne, imageLocationTwo, imageLocationThree, selectedZone, selectedCircle, selectedDivision;
    /**
     * Set from the picker result. isValid requires at least one of the three to be non-null before
     * it accepts the form.
     */
    private Uri imageUri1, imageUri2, imageUri3;
    private boolean isCamera;
    /**
     * Rows shown in the work-name spinner, in the same order as its adapter, so a spinner position
     * indexes straight into this list.
     */
    List<WorkData> workDataList;
    /**
     * Start false, so the first selection event on each spinner only records the id. Later
     * selections also rebuild the spinners below through changeSpinnerValues.
     */
    private Boolean isZoneEdit = false, isCircleEdit = false, isDivisionEdit = false, isSubDivisionEdit = false;
    private View view;
    /**
     * Row for the other work category, shown only when the selected work has a non-null value for
     * it.
     */
    private LinearLayout llOtherWork;
    //Models obj
    private WorkData worksModel = new WorkData();
    //Adapters to bind with spinners
    private ArrayAdapter<String> adapterZone, adapterCircle, adapterDivision, adapterWork;
    //Lists storing temporary items
    private ArrayList<String> tempArrayWork = new ArrayList<>(), tempArrayZone = new ArrayList<>(), tempArrayCircle = new ArrayList<>(), tempArrayDivision = new ArrayList<>();
    /**
     * Zone, circle and division lists loaded once in setSpinners and searched again on every
     * selection change.
     */
    private List<ZoneData> zonesData;
    private List<CircleData> circlesData;
    private List<DivisionData> divisionDatas;
    //Gson obj
    private Gson gson;
    /**
     * Parsed from the stored user_data string. Its ids and designation are the parameters of the
     * work data request.
     */
    private UserDataResponse userData;

    private Boolean isEdit = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Only inflates the layout. All binding and wiring happens in onViewCreated, once the view
     * exists.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_works, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        appPref = DataPreference.getInstance(getContext());
        // Blanks the stored location so that isValid and the photo handlers see no location until
        // a new one has been written in this session.
        appPref.setLongitude("");
        appPref.setLatitude("");
        this.view = view;
        gson = new Gson();
        // A parse failure is only printed, and userData then stays null.
        try {
            if (!CommonValidationsUtils.isEmpty(appPrefs.getString("user_data")))
                userData = JsonParser.getInstance().userAuthentication(appPrefs.getString("user_data"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Binding and spinner setup run before the options menu flag, and they end by loading or
        // fetching work data.
        getViews(view);
        setHasOptionsMenu(true);
    }

    /**
     * This method initializing layout views and assigning those values to layout views.
     *
     * @param view This is root view of fragment.
     */
    private void getViews(View view) {

        // Looks up every form view once. All later methods use these fields and do not search the
        // view tree again.
        image1 = (ImageView) view.findViewById(R.id.image1);
        image2 = (ImageView) view.findViewById(R.id.image2);
        image3 = (ImageView) view.findViewById(R.id.image3);
        etYear = (EditText) view.findViewById(R.id.et_year);
        etUrgency = (EditText) view.findViewById(R.id.et_urgency);
        llOtherWork = (LinearLayout) view.findViewById(R.id.llOtherWork);
        etPriority = (EditText) view.findViewById(R.id.et_priority);
        zoneSpinner = (AppCompatSpinner) view.findViewById(R.id.zoneSpinner);
        circleSpinner = (AppCompatSpinner) view.findViewById(R.id.circleSpinner);
        etWorkCategory = (EditText) view.findViewById(R.id.etWorkCategory);
        etRemarks = (EditText) view.findViewById(R.id.remarksAndObservation);
        divisionSpinner = (AppCompatSpinner) view.findViewById(R.id.divisionSpinner);
        typeOfWorkSpinner = (AppCompatSpinner) view.findViewById(R.id.typeOfWorkSpinner);
        nameOfWorkSpinner = (AppCompatSpinner) view.findViewById(R.id.nameOfWorkSpinner);
        etOtherWorkCategory = (EditText) view.findViewById(R.id.etOtherWorkCategory);
        physicalProgressSpinner = (AppCompatSpinner) view.findViewById(R.id.phyisicalprogressSpinner);
        financialProgressSpinner = (AppCompatSpinner) view.findViewById(R.id.financialprogressSpinner);

        //setting spinners
        setSpinners(view);

        // Registering click listeners to local view fields
        clickListeners(view);

        // Offline, the work list is built from works stored earlier, filtered by the first zone,
        // circle and division ids and the current type text. Online, a fresh list is fetched and
        // replaces the stored one first.
        if (!CommonValidationsUtils.checkInternetConnection(getParent())) {
            loadWorkSpinner(selectedZone, selectedCircle, selectedDivision, typeOfWorkSpinner.getSelectedItem().toString());
        } else {
            initWebRequestWorkData();
        }

    }

    /**
     * Click listeners to assist user selection of data from available data lists for respective spinners
     *
     * @param view This is root view of fragment
     */
    private void clickListeners(View view) {

        // Copies the chosen work's details into the display fields and makes that work the model
        // that isValid fills and onClick saves.
        nameOfWorkSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (workDataList.size() > Constants.ZERO && workDataList.size() >= position) {
                    WorkData data = workDataList.get(position);
                    etYear.setText(data.getYear());
                    etWorkCategory.setText(data.getWorkCategory());
                    // The inner null check repeats the outer one, so in practice the row is shown
                    // exactly when the other category is non-null.
                    if (data.getOtherWorkCategory() == null) {
                        llOtherWork.setVisibility(View.GONE);
                    } else {
                        llOtherWork.setVisibility(View.VISIBLE);
                        if (data.getOtherWorkCategory() != null) {
                            etOtherWorkCategory.setText(data.getOtherWorkCategory());

                        } else {
                            llOtherWork.setVisibility(View.GONE);
                        }
                    }

                    etPriority.setText(data.getPriority());
                    etUrgency.setText(data.getUrgency());
                    // The selected row object itself becomes the model, so values set later by
                    // isValid are written onto that same instance.
                    worksModel = data;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // The adapter holds only names, so the selected text is matched case-insensitively against
        // the zone list to recover the zone id.
        zoneSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                for (int i = 0; i < zonesData.size(); i++) {
                    if (!CommonValidationsUtils.isEmpty(zonesData.get(i).getZone_name()) && zonesData.get(i).getZone_name().equalsIgnoreCase(zoneSpinner.getSelectedItem().toString())) {
                        selectedZone = zonesData.get(i).getZone_id();
                        // On the first event the flag is false, so only the id is recorded.
                        // Example: the user later switches from zone A to zone B. selectedZone
                        // becomes B's id, changeSpinnerValues rebuilds circles and divisions for
                        // B, and loadWorkSpinner re-queries the works.
                        if (isZoneEdit) {
                            changeSpinnerValues(zonesData.get(i).getZone_id(), "zone_tag");
                        }
                        isZoneEdit = true;
                        loadWorkSpinner(selectedZone, selectedCircle, selectedDivision, typeOfWorkSpinner.getSelectedItem().toString());
                    }
                }
            }

            // Falls back to the id of the first loaded zone.
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                if (zonesData != null && zonesData.size() >= 0)
                    selectedZone = zonesData.get(0).getZone_id();
            }
        });
        // Same name-to-id lookup for circles. After the first event, a change also rebuilds the
        // division list for the new circle.
        circleSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                for (int i = 0; i < circlesData.size(); i++) {
                    if (!CommonValidationsUtils.isEmpty(circlesData.get(i).getCircle_name()) && circlesData.get(i).getCircle_name().equalsIgnoreCase(circleSpinner.getSelectedItem().toString())) {
                        selectedCircle = circlesData.get(i).getCircle_id();
                        if (isCircleEdit) {
                            changeSpinnerValues(circlesData.get(i).getCircle_id(), "circle_tag");
                        }
                        isCircleEdit = true;
                        loadWorkSpinner(selectedZone, selectedCircle, selectedDivision, typeOfWorkSpinner.getSelectedItem().toString());
                    }
                }
            }

            // Falls back to the id of the first loaded circle.
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                if (circlesData != null && circlesData.size() >= 0)
                    selectedCircle = circlesData.get(0).getCircle_id();
            }
        });
        // Division changes have nothing below them to rebuild. They only record the id and
        // re-filter the works.
        divisionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                for (int i = 0; i < divisionDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmpty(divisionDatas.get(i).getDivision_name()) && divisionDatas.get(i).getDivision_name().equalsIgnoreCase(divisionSpinner.getSelectedItem().toString())) {
                        selectedDivision = divisionDatas.get(i).getDivision_id();
                        if (isDivisionEdit) {
                            changeSpinnerValues(divisionDatas.get(i).getDivision_id(), "division_tag");
                        }
                        isDivisionEdit = true;
                        loadWorkSpinner(selectedZone, selectedCircle, selectedDivision, typeOfWorkSpinner.getSelectedItem().toString());
                    }
                }
            }

            // Falls back to the id of the first loaded division.
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                if (divisionDatas != null && divisionDatas.size() >= 0)
                    selectedDivision = divisionDatas.get(0).getDivision_id();
            }
        });
        // The type of work is the fourth filter. A change re-queries the works with the current
        // ids and does not touch the other spinners.
        typeOfWorkSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                loadWorkSpinner(selectedZone, selectedCircle, selectedDivision, typeOfWorkSpinner.getSelectedItem().toString());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // The three image slots and both buttons are handled in onClick by view id.
        image1.setOnClickListener(this);
        image2.setOnClickListener(this);
        image3.setOnClickListener(this);
        view.findViewById(R.id.saveActivity).setOnClickListener(this);
        view.findViewById(R.id.submitActivity).setOnClickListener(this);
    }

    /**
     * This method setting Spinner Data to each spinner
     *
     * @param view This is root view of fragment
     */
    private void setSpinners(View view) {
        //loading zones, circles and divisions
        zonesData = new BaseDataResponse().getZonesList(getParent());
        circlesData = new BaseDataResponse().getCirclesList(getParent());
        divisionDatas = new BaseDataResponse().getDivisionsList(getParent());

        //filtering data according to the data stored in private lists
        for (int i = 0; i < zonesData.size(); i++) {
            if (!CommonValidationsUtils.isEmpty(zonesData.get(i).getZone_name())) {
                if (tempArrayZone.isEmpty())
                    selectedZone = zonesData.get(i).getZone_id();
                tempArrayZone.add(zonesData.get(i).getZone_name());
            }
        }
        if (tempArrayZone.size() > 0) {
            adapterZone = new ArrayAdapter<>(getParent(), android.R.layout.simple_spinner_item, tempArrayZone);
            adapterZone.setDropDownViewResource(R.layout.spinner_dropdown_item);
            zoneSpinner.setAdapter(adapterZone);
        } else {
            // With no named zones the whole zone row is hidden and selectedZone stays unset.
            view.findViewById(R.id.zoneLayout).setVisibility(View.GONE);
        }

        // Only circles whose zone id equals selectedZone are listed, and the first match becomes
        // selectedCircle.
        for (int i = 0; i < circlesData.size(); i++) {
            if (!CommonValidationsUtils.isEmpty(circlesData.get(i).getCircle_name())) {
                if (circlesData.get(i).getZone_id().equals(selectedZone)) {
                    if (tempArrayCircle.isEmpty())
                        selectedCircle = circlesData.get(i).getCircle_id();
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

        // Only divisions whose circle id equals selectedCircle are listed, and the first match
        // becomes selectedDivision.
        for (int i = 0; i < divisionDatas.size(); i++) {
            if (!CommonValidationsUtils.isEmpty(divisionDatas.get(i).getDivision_name())) {
                if (divisionDatas.get(i).getCircle_id().equals(selectedCircle)) {
                    if (tempArrayDivision.isEmpty())
                        selectedDivision = divisionDatas.get(i).getDivision_id();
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
    }

    /**
     * Returns the toolbar title of this fragment
     *
     * @return The value
     */
    @Override
    public String getToolBarTile() {
        // Title text comes from the string resource R.string.work.
        return IrrigationWatchApplication.string(R.string.work);
    }

    @Override
    public void onClick(final View view) {
        // Request codes 102, 103 and 104 each tie a picker result back to one image slot in
        // onActivityResult.
        switch (view.getId()) {

            case R.id.image1:
                startActivityForResult(ImagePicker.getPickImageIntent(getParent(), 102), 102);
                break;

            case R.id.image2:
                startActivityForResult(ImagePicker.getPickImageIntent(getParent(), 103), 103);
                break;

            case R.id.image3:
                startActivityForResult(ImagePicker.getPickImageIntent(getParent(), 104), 104);
                break;

            // Saving as a draft needs the same checks as submitting. Only the destination of the
            // serialized model differs.
            case R.id.saveActivity:
                if (isValid()) {
                    JSONObject jsonobj = new JSONObject();
                    try {
                        // Serializes the model, then renames work_id to work_id_Fk and drops the
                        // id key. The saved JSON therefore carries the work's id under the
                        // foreign-key name.
                        jsonobj = new JSONObject(gson.toJson(worksModel));
                        if (jsonobj.has("work_id")) {
                            jsonobj.remove("work_id");
                            jsonobj.put("work_id_Fk", worksModel.getWorkId());
                        }
                        if (jsonobj.has("id")) {
                            jsonobj.remove("id");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Stored as a draft of type Work, with the current location as
                    // "latitude,longitude". Then the host activity is closed.
                    new ActivityPerformed().saveTheListToDrafts(getParent(), gson, jsonobj.toString(), "Work", appPref.getLatitude() + "," + appPref.getLongitude());
                    getParent().finish();
                }
                break;

            case R.id.submitActivity:
                if (isValid()) {
                    JSONObject jsonobj = new JSONObject();
                    try {
                        // Same serialization and key renaming as the draft path, so drafts and
                        // submissions share one JSON shape.
                        jsonobj = new JSONObject(gson.toJson(worksModel));
                        if (jsonobj.has("work_id")) {
                            jsonobj.remove("work_id");
                            jsonobj.put("work_id_Fk", worksModel.getWorkId());
                        }
                        if (jsonobj.has("id")) {
                            jsonobj.remove("id");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Without a connection the activity is queued as unsent instead of posted, and
                    // the screen closes right away.
                    if (!CommonValidationsUtils.checkInternetConnection(getParent())) {
                        new ActivityPerformed().saveTheListToUnsent(getParent(), gson, jsonobj.toString(), "Work", appPref.getLatitude() + "," + appPref.getLongitude());
                        IrrigationWatchApplication.toast("Activity Saved");
                        getParent().finish();
                    } else {
                        // Posts the JSON with the user id, the type Work and the current date,
                        // behind a progress dialog that both callbacks hide.
                        ProgressDialogFragment.show((FragmentActivity) getParent());
                        VolleyRequestBL.postActivities(getParent(), appPrefs.getID(), jsonobj.toString(), "Work", DateUtils.getDateFromSystem(System.currentTimeMillis()), new VolleyResponse() {
                            @Override
                            public void onResponse(String response) {
                                // On success the server's response text is shown as a toast and
                                // the screen closes.
                                ProgressDialogFragment.hide((FragmentActivity) getParent());
                                IrrigationWatchApplication.toast(response);
                                getParent().finish();
                            }

                            @Override
                            public void onErrorResponse(VolleyError volleyError) {
                                // Acts only when the error, its cause and its message are all
                                // non-null. Otherwise the dialog is just hidden and the form stays
                                // open.
                                ProgressDialogFragment.hide((FragmentActivity) getParent());
                                if (volleyError != null && volleyError.getCause() != null && volleyError.getMessage() != null) {
                                    IrrigationWatchApplication.toast(volleyError.getMessage());
                                    // The cause message is compared as text. 202 clears user data,
                                    // base data and unsent items. 201 and any unlisted value clear
                                    // user data and base data. All three then close every
                                    // activity. 203 clears user and base data and opens the store
                                    // page. 500 only closes the activities.
                                    if (volleyError.getCause().getMessage().equalsIgnoreCase("202")) {
                                        Constants.clearUserDataBaseDataAndUnsent(appPrefs);
                                        Constants.finishAllActivities(getActivity());
                                    } else if (volleyError.getCause().getMessage().equalsIgnoreCase("201")) {
                                        Constants.clearUserDataAndBaseData(appPrefs);
                                        Constants.finishAllActivities(getActivity());
                                    } else if (volleyError.getCause().getMessage().equalsIgnoreCase("203")) {
                                        Constants.clearUserDataAndBaseData(appPrefs);
                                        Constants.startPlayStore(getActivity(), volleyError.getMessage());
                                    } else if (volleyError.getCause().getMessage().equalsIgnoreCase("500")) {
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
     * Checks that a location is known, a work is selected and a picture is taken,
     * and fills the work model with the entered values.
     *
     * @return The value
     */
    private boolean isValid() {
        // Called before the location check on every attempt.
        checkGPSEnable(getActivity());
        // Both coordinates must be non-null and non-blank. Since onViewCreated blanks them, this
        // fails until a location has been stored again.
        if (appPref.getLatitude() != null && appPref.getLatitude().trim().length() != Constants.ZERO && appPref.getLongitude() != null && appPref.getLongitude().trim().length() != Constants.ZERO) {
            // A null selection means the current filter matched no stored works.
            if (nameOfWorkSpinner.getSelectedItem() == null) {
                IrrigationWatchApplication.toast("No work found against your filter!!!");
                return false;
            }
            worksModel.setRemarks(etRemarks.getText().toString());
            // Strips the percent sign from the spinner text, so "25%" is stored as "25".
            worksModel.setPhysicalProgress(physicalProgressSpinner.getSelectedItem().toString().replace("%", ""));
            worksModel.setFinancialProgress(financialProgressSpinner.getSelectedItem().toString().replace("%", ""));
            // At least one of the three picker URIs must be set, whichever slot it is in.
            if (imageUri1 == null && imageUri2 == null && imageUri3 == null) {
                IrrigationWatchApplication.toast("Please Take a Picture!!!");
                return false;
            }

            // Only slots whose view has a bitmap tag get a picture, so empty slots keep whatever
            // the model already held.
            if (image1.getTag() != null) {
                worksModel.setPictureOne(ImageUtil.getImageFromImagview(image1));
            }

            if (image2.getTag() != null) {
                worksModel.setPictureTwo(ImageUtil.getImageFromImagview(image2));
            }

            if (image3.getTag() != null) {
                worksModel.setPictureThree(ImageUtil.getImageFromImagview(image3));
            }

            // A captured location is copied as is, for example "31.5,74.3". With no picture and no
            // location the field becomes null. Otherwise, for example a photo taken while the
            // location was blank, it becomes an empty string.
            if (imageLocationOne != null && !imageLocationOne.equalsIgnoreCase(","))
                worksModel.setImageLocationOne(imageLocationOne);
            else if (worksModel.getPictureOne() == null && imageLocationOne == null)
                worksModel.setImageLocationOne(null);
            else
                worksModel.setImageLocationOne("");

            // Same three-way choice for the second slot.
            if (imageLocationTwo != null && !imageLocationTwo.equalsIgnoreCase(","))
                worksModel.setImageLocationTwo(imageLocationTwo);
            else if (worksModel.getPictureTwo() == null && imageLocationTwo == null)
                worksModel.setImageLocationTwo(null);
            else
                worksModel.setImageLocationTwo("");

            // Same three-way choice for the third slot.
            if (imageLocationThree != null && !imageLocationThree.equalsIgnoreCase(","))
                worksModel.setImageLocationThree(imageLocationThree);
            else if (worksModel.getPictureThree() == null && imageLocationThree == null)
                worksModel.setImageLocationThree(null);
            else
                worksModel.setImageLocationThree("");
        } else {
            // Reached whenever either coordinate is missing. No other check runs until a location
            // exists.
            IrrigationWatchApplication.toast("Location fetching is in progress. Please wait...");
            return false;
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 102) {
            // The bundle is read without a null check, and the slot is updated only when it
            // contains a bitmap.
            final Bundle bundle = ImagePicker.getImageFromResult(getParent(), resultCode, data);
            Bitmap bitmap = bundle.getParcelable("image_bitmap");
            if (bitmap != null) {
                // The slot's location is recorded only if both coordinates are non-blank when the
                // photo returns. Otherwise the slot keeps its earlier location or null.
                if (appPref.getLatitude().trim().length() != Constants.ZERO && appPref.getLongitude().trim().length() != Constants.ZERO)
                    imageLocationOne = appPref.getLatitude() + "," + appPref.getLongitude();

                imageUri1 = bundle.getParcelable("selected_uri");
                image1.setImageBitmap(bitmap);
                // The tag marks the slot as filled for isValid, which reads the picture back from
                // the image view.
                image1.setTag(bitmap);
            }
            Log.d("taken", "not save");
        } else if (requestCode == 103) {
            final Bundle bundle = ImagePicker.getImageFromResult(getParent(), resultCode, data);
            Bitmap bitmap = bundle.getParcelable("image_bitmap");
            if (bitmap != null) {
                // Same location rule for the second slot.
                if (appPref.getLatitude().trim().length() != Constants.ZERO && appPref.getLongitude().trim().length() != Constants.ZERO)
                    imageLocationTwo = appPref.getLatitude() + "," + appPref.getLongitude();
                imageUri2 = bundle.getParcelable("selected_uri");
                image2.setImageBitmap(bitmap);
                image2.setTag(bitmap);
            }
            Log.d("taken", "not save");
        } else if (requestCode == 104) {
            final Bundle bundle = ImagePicker.getImageFromResult(getParent(), resultCode, data);
            Bitmap bitmap = bundle.getParcelable("image_bitmap");
            if (bitmap != null) {
                // Same location rule for the third slot.
                if (appPref.getLatitude().trim().length() != Constants.ZERO && appPref.getLongitude().trim().length() != Constants.ZERO)
                    imageLocationThree = appPref.getLatitude() + "," + appPref.getLongitude();

                imageUri3 = bundle.getParcelable("selected_uri");
                image3.setImageBitmap(bitmap);
                image3.setTag(bitmap);
            }
            Log.d("taken", "not save");
        } else
            super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        menu.clear();
    }

    /**
     * Rebuilds the spinners below a changed zone or circle from the lists loaded in setSpinners,
     * and resets the edit flags of the rebuilt levels.
     */
    public void changeSpinnerValues(String id, String tag) {
        switch (tag) {
            case "zone_tag":
                // Lowering the lower-level flags means the next circle and division selections
                // only record their ids instead of cascading again.
                isCircleEdit = false;
                isDivisionEdit = false;
                isSubDivisionEdit = false;
                tempArrayCircle.clear();

                tempArrayDivision.clear();
                // Cleared first so the division filter below cannot match a circle from the
                // previous zone when the new zone has none.
                selectedCircle = "";
                // Lists the names of circles whose zone id matches. A second pass then takes the
                // first such circle's id as the selected circle.
                for (int i = 0; i < circlesData.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(circlesData.get(i).getCircle_name())) {
                        if (circlesData.get(i).getZone_id().equals(id))
                            tempArrayCircle.add(circlesData.get(i).getCircle_name());
                    }
                }
                for (int i = 0; i < circlesData.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(circlesData.get(i).getCircle_name()) && circlesData.get(i).getZone_id().equals(id)) {
                        selectedCircle = circlesData.get(i).getCircle_id();
                        break;
                    }
                }
                // Divisions are filtered by the circle just chosen. Example: zone B has circles C1
                // (divisions D1, D2) and C2. The result is circles [C1, C2], selected C1,
                // divisions [D1, D2], selected D1.
                for (int i = 0; i < divisionDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(divisionDatas.get(i).getDivision_name())) {
                        if (divisionDatas.get(i).getCircle_id().equals(selectedCircle)) {
                            tempArrayDivision.add(divisionDatas.get(i).getDivision_name());
                        }
                    }
                }
                // If no division matches, selectedDivision keeps its old value until the else
                // branch below sets it to empty.
                for (int i = 0; i < divisionDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(divisionDatas.get(i).getDivision_name()) && divisionDatas.get(i).getCircle_id().equals(selectedCircle)) {
                        selectedDivision = divisionDatas.get(i).getDivision_id();
                        break;
                    }
                }
                // Rows are shown again when the new zone has entries, since an earlier zone may
                // have hidden them.
                if (tempArrayCircle.size() > 0) {
                    view.findViewById(R.id.circleLayout).setVisibility(View.VISIBLE);
                    adapterCircle = new ArrayAdapter<>(getParent(), android.R.layout.simple_spinner_item, tempArrayCircle);
                    adapterCircle.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    circleSpinner.setAdapter(adapterCircle);

                } else {
                    selectedCircle = "";
                    view.findViewById(R.id.circleLayout).setVisibility(View.GONE);
                }

                if (tempArrayDivision.size() > 0) {
                    view.findViewById(R.id.divisionLayout).setVisibility(View.VISIBLE);
                    adapterDivision = new ArrayAdapter<>(getParent(), android.R.layout.simple_spinner_item, tempArrayDivision);
                    adapterDivision.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    divisionSpinner.setAdapter(adapterDivision);
                } else {
                    selectedDivision = "";
                    view.findViewById(R.id.divisionLayout).setVisibility(View.GONE);
                }

                // The calling zone listener sets this back to true right after this method
                // returns.
                isZoneEdit = false;
                break;
            // A circle change rebuilds only the divisions, taking the first division of the given
            // circle as selected.
            case "circle_tag":
                tempArrayDivision.clear();
                for (int i = 0; i < divisionDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(divisionDatas.get(i).getDivision_name())) {
                        if (divisionDatas.get(i).getCircle_id().equals(id)) {
                            tempArrayDivision.add(divisionDatas.get(i).getDivision_name());
                        }
                    }
                }
                for (int i = 0; i < divisionDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(divisionDatas.get(i).getDivision_name()) && divisionDatas.get(i).getCircle_id().equals(id)) {
                        selectedDivision = divisionDatas.get(i).getDivision_id();
                        break;
                    }
                }
                if (tempArrayDivision.size() > 0) {
                    view.findViewById(R.id.divisionLayout).setVisibility(View.VISIBLE);
                    adapterDivision = new ArrayAdapter<>(getParent(), android.R.layout.simple_spinner_item, tempArrayDivision);
                    adapterDivision.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    divisionSpinner.setAdapter(adapterDivision);

                } else {
                    // With no divisions the division id is blanked and the row hidden, so the work
                    // filter then uses an empty division id.
                    selectedDivision = "";
                    view.findViewById(R.id.divisionLayout).setVisibility(View.GONE);
                }
                // The calling circle listener sets this back to true right after this method
                // returns.
                isCircleEdit = false;
                break;
            // Divisions have no lower level, so only the flags are reset.
            case "division_tag":
                isSubDivisionEdit = false;
                isDivisionEdit = false;
                break;
        }
    }

    /**
     * this method initializes request of getting Works_list from server related to this user
     */
    private void initWebRequestWorkData() {
        ProgressDialogFragment.show((FragmentActivity) getParent());
        // Sends the device IMEI and the user's id, designation, zone, circle and division taken
        // from userData.
        VolleyRequestBL.getWorkData(getActivity(), AppUtils.getDeviceIMEI(getContext()), userData.getId(), userData.getDesignation_id(), userData.getZone_id(), userData.getCircle_id(), userData.getDivision_id(), new VolleyResponse() {
            @Override
            public void onResponse(String response) {
                try {
                    // The dialog is hidden before parsing, so it is gone even when the response
                    // cannot be parsed.
                    ProgressDialogFragment.hide((FragmentActivity) getParent());
                    JSONArray jsonArray = new JSONObject(response).getJSONArray("works_data");
                    // Stored works are deleted only when the server returns at least one. An empty
                    // array keeps the old ones and closes the screen.
                    if (jsonArray.length() > Constants.ZERO) {
                        WorkData.deleteAll(WorkData.class);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            // Each array element is mapped to a WorkData and saved one by one,
                            // before the spinner is reloaded with the current filter.
                            WorkData workData = new Gson().fromJson(jsonObject.toString(), WorkData.class);
                            workData.save();
                        }

                        loadWorkSpinner(selectedZone, selectedCircle, selectedDivision, typeOfWorkSpinner.getSelectedItem().toString());
                    } else {
                        IrrigationWatchApplication.toast("No work data found against you!!!");
                        getParent().finish();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ProgressDialogFragment.hide((FragmentActivity) getParent());
                // Uses the same code-to-action mapping as the submit path: 202, 201 and other
                // values clear data and close all activities, 203 opens the store page, and 500
                // only closes the activities.
                if (volleyError != null && volleyError.getCause() != null && volleyError.getMessage() != null) {
                    IrrigationWatchApplication.toast(volleyError.getMessage());
                    if (volleyError.getCause().getMessage().equalsIgnoreCase("202")) {
                        Constants.clearUserDataBaseDataAndUnsent(appPrefs);
                        Constants.finishAllActivities(getActivity());
                    } else if (volleyError.getCause().getMessage().equalsIgnoreCase("201")) {
                        Constants.clearUserDataAndBaseData(appPrefs);
                        Constants.finishAllActivities(getActivity());

                    } else if (volleyError.getCause().getMessage().equalsIgnoreCase("203")) {
                        Constants.clearUserDataAndBaseData(appPrefs);
                        Constants.startPlayStore(getActivity(), volleyError.getMessage());

                    } else if (volleyError.getCause().getMessage().equalsIgnoreCase("500")) {
                        Constants.finishAllActivities(getActivity());

                    } else {
                        Constants.clearUserDataAndBaseData(appPrefs);
                        Constants.finishAllActivities(getActivity());
                    }
                }
            }
        });
    }

    private void loadWorkSpinner() {
        tempArrayWork.clear();
        workDataList = WorkData.listAll(WorkData.class);
        if (workDataList.size() == Constants.ZERO) {
            IrrigationWatchApplication.toast("No Work Item Found !!!");
            getParent().finish();
        }
        for (WorkData work : workDataList) {
            tempArrayWork.add(work.getWorkName());
        }
        adapterWork = new ArrayAdapter<>(getParent(), android.R.layout.simple_spinner_item, tempArrayWork);
        nameOfWorkSpinner.setAdapter(adapterWork);
    }


    /**
     * Queries the stored works matching all four filters and rebuilds workDataList and the name
     * adapter together, so positions stay aligned. Example: zone Z1, circle C1, division D1 and
     * type "Canal" list only the works stored with those exact values.
     */
    private void loadWorkSpinner(String zone_id, String circle_id, String division_id, String work_type) {
        tempArrayWork.clear();
        workDataList = WorkData.find(WorkData.class, "zone_id_Fk= ? and circle_id_Fk=? and division_id_Fk=? and work_type=?", zone_id, circle_id, division_id, work_type);
        // An empty result leaves the name spinner with no selection, which isValid reports as no
        // work found.
        for (WorkData work : workDataList) {
            tempArrayWork.add(work.getWorkName());
        }
        adapterWork = new ArrayAdapter<>(getParent(), android.R.layout.simple_spinner_item, tempArrayWork);
        nameOfWorkSpinner.setAdapter(adapterWork);
    }


}
