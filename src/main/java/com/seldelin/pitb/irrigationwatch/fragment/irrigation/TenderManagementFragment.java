/*
 * Runs the tender management form, where a tender is recorded against a zone, circle, division and
 * sub-division, with a category of work, tender and challan details, two picked dates and a
 * required picture. The location spinners cascade: each selection listener stores the chosen id in
 * a selected* field and in tenderManagementActivityModel, then changeSpinnerValues rebuilds the
 * lists below from the base data loaded in setSpinners. setGenericSpinner fills the work-detail
 * spinner for the chosen category. Save writes the model as JSON to drafts. Submit posts it
 * through VolleyRequestBL, or queues it as unsent when there is no connection. A reopened draft is
 * replayed into the form by showDraft once the views and listeners exist.
 */
package com.seldelin.pitb.irrigationwatch.fragment.irrigation;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.AppCompatTextView;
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
import com.seldelin.pitb.irrigationwatch.communication.network.customModels.TenderManagementActivityModel;
import com.seldelin.pitb.irrigationwatch.communication.network.reponse.BarrageData;
import com.seldelin.pitb.irrigationwatch.communication.network.reponse.BaseDataResponse;
import com.seldelin.pitb.irrigationwatch.communication.network.reponse.BundsData;
import com.seldelin.pitb.irrigationwatch.communication.network.reponse.ChannelData;
import com.seldelin.pitb.irrigationwatch.communication.network.reponse.CircleData;
import com.seldelin.pitb.irrigationwatch.communication.network.reponse.DamData;
import com.seldelin.pitb.irrigationwatch.communication.network.reponse.DivisionData;
import com.seldelin.pitb.irrigationwatch.communication.network.reponse.DrainData;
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
 * Handles clicks on the picture, both date fields and the save and submit buttons through onClick.
 * Receives picked dates through the SublimePickerFragment callback, with the request code telling
 * which field the date is for.
 */
public class TenderManagementFragment extends BaseFragment implements View.OnClickListener, SublimePickerFragment.Callback {

    private AppCompatSpinner subDivisionSpinner, divisionSpinner, circleSpinner, zoneSpinner, workDependentSpinner, categoryOfWorkSpinner;
    /**
     * Only adapter1 to adapter4 and adapterWorkDependent are assigned. Each one is rebuilt
     * whenever its list changes instead of being updated in place.
     */
    private ArrayAdapter<String> adapter1, adapter2, adapter3, adapter4, adapter5, adapter6, adapterWorkDependent;
    private EditText nameOfTenderEditText, estimatedCostOfTenderEditText, noOfBidersEditText, lowestBidEditText, lowestBiderEditText, chalanNo,amount;
    private com.seldelin.pitb.irrigationwatch.widgets.TextView tenderPublishDate, tenderOpeningDate,chalanDate;
    private android.widget.LinearLayout llWorkDependent;
    private android.widget.ImageView image;
    private AppCompatTextView tv_channel;
    private Uri imageUri;
    /**
     * Set to true once a picture is present, either from the picker result or from a reopened
     * draft. isValid requires it, and onClick stops the picker from reopening while it is true.
     */
    private boolean isCamera;
    private List<BundsData> bundsData;
    private List<CircleData> circlesData;
    private List<ChannelData> channelsData;
    private List<BarrageData> barragesData;
    private List<DivisionData> divisionsData;
    private List<SubDivisionData> subDivisionsData;
    private List<DamData> damData;
    private List<ZoneData> zonesData;
    private List<DrainData> drainsData;
    private View view;
    /**
     * tempArray1 to tempArray4 hold the names shown in the zone, circle, division and sub-division
     * spinners, in the same order as the adapters that wrap them.
     */
    private ArrayList<String> tempArray1 = new ArrayList<>();
    private ArrayList<String> tempArray2 = new ArrayList<>();
    private ArrayList<String> tempArray3 = new ArrayList<>();
    private ArrayList<String> tempArray4 = new ArrayList<>();
    private ArrayList<String> tempArray5 = new ArrayList<>();
    private ArrayList<String> tempArray6 = new ArrayList<>();
    /**
     * tempArray7 holds the work-detail names shown in workDependentSpinner. tempArray8 holds the
     * matching ids at the same index, but only the channel, drain and bund branches fill it.
     */
    private ArrayList<String> tempArray7 = new ArrayList<>();
    private ArrayList<String> tempArray8 = new ArrayList<>();
    /**
     * Request codes passed to the date picker and returned in onDateTimeRecurrenceSet. They pick
     * which text field and calendar receive the date.
     */
    private static final int PICK_DATE = 1;
    private static final int CHALAN_DATE = 2;

    /**
     * When a flag is false, the next selection callback of its spinner records the choice without
     * rebuilding the lists below. The flag is then set to true. changeSpinnerValues clears the
     * flags of the levels it has just rebuilt, so that the callback fired by their new adapters
     * does not cascade a second time.
     */
    private Boolean isZoneEdit = false, isCircleEdit = false, isDivisionEdit = false,isSubDivisionEdit = false;
    /**
     * Built up by the spinner listeners and changeSpinnerValues while the user edits, and
     * completed from the text fields on save or submit. It is then serialised with Gson.
     */
    private TenderManagementActivityModel tenderManagementActivityModel = new TenderManagementActivityModel();
    private Gson gson;
    private DataPreference appPref;
    private Boolean isEdit = false;
    /**
     * Ids of the currently chosen parents. The filters in setSpinners, changeSpinnerValues and
     * setGenericSpinner match child rows against them. An empty or null value matches nothing.
     */
    private String selectedZone, selectedCircle, selectedDivision, selectedSubDivision;
    /**
     * The last dates picked for the publish date and the challan date. showDatePicker reopens the
     * picker on them, and they stay null until a date is first picked.
     */
    private Calendar pickTenderPublishDate,chalanDateCalender;

    /**
     * Arguments are present only when a draft is reopened: the model is rebuilt from its JSON, and
     * isEdit is read from the host activity's intent extras.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            tenderManagementActivityModel = new Gson().fromJson(getArguments().getString("activity_data"), TenderManagementActivityModel.class);
            isEdit = getParent().getIntent().getExtras().getBoolean("");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceStatee) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.tenders_management, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both coordinates are blanked when the form opens. Until non-blank coordinates are stored
        // again, isValid refuses both save and submit, and onActivityResult records no picture
        // location.
        appPref = DataPreference.getInstance(getContext());
        appPref.setLongitude("");
        appPref.setLatitude("");
        this.view = view;
        gson = new Gson();
        getViews(view);
        // Without this call onCreateOptionsMenu is not invoked for the fragment, and the menu is
        // not cleared.
        setHasOptionsMenu(true);
        // The draft is replayed only after getViews, so every spinner already has its adapter and
        // listener when showDraft selects entries.
        if (isEdit) {
            showDraft(0);
        }
    }

    /**
     * Shows the reopened draft in the form. The spinners are set one at a time from the zone down,
     * each to the draft's entry (where it is no longer listed, the form's default stands); the next
     * one is set after the listener of this one has rebuilt the lists below it. The texts, dates
     * and picture follow the last spinner.
     */
    private void showDraft(final int step) {
        // The draft is parsed again from the arguments instead of being read from
        // tenderManagementActivityModel. The spinner listeners overwrite that model's ids and
        // names as soon as selections change, so only the arguments still hold the saved values.
        TenderManagementActivityModel draft = gson.fromJson(getArguments().getString("activity_data"), TenderManagementActivityModel.class);
        // The three arrays are index-aligned. Step 0 handles the zone, step 1 the circle, step 2
        // the division, then the sub-division, the category and the work detail. Only the first
        // three steps have a level id and tag, so only those steps rebuild the lists below.
        AppCompatSpinner[] spinners = {zoneSpinner, circleSpinner, divisionSpinner, subDivisionSpinner, categoryOfWorkSpinner, workDependentSpinner};
        String[] entries = {draft.zoneName, draft.circlesName, draft.divisionName, draft.subDivisionName, draft.categoryOfWork, draft.workDetail};
        String[][] levels = {{draft.zoneID, "zone_tag"}, {draft.circlesID, "circle_tag"}, {draft.divisionID, "division_tag"}};
        if (step < spinners.length) {
            // The && order matters. changeSpinnerValues runs only when selectListed reports true,
            // and only for steps 0 to 2, so an entry the draft names but the list lacks leaves the
            // lower lists as the default cascade built them.
            if (selectListed(spinners[step], entries[step]) && step < levels.length) {
                changeSpinnerValues(levels[step][0], levels[step][1]);
            }
            // Each later step runs from the spinner's message queue. The recursion stops once step
            // reaches the six spinners, and then falls through to fill the fields below.
            spinners[step].post(() -> showDraft(step + 1));
            return;
        }
        // Plain fields are restored only on the final step, after every spinner has settled. This
        // way no listener that runs later can overwrite model values taken from them.
        nameOfTenderEditText.setText(draft.nameOfWork);
        estimatedCostOfTenderEditText.setText(draft.tenderCost);
        noOfBidersEditText.setText(draft.totalNumberOfBidders);
        lowestBiderEditText.setText(draft.nameOfLowestBidder);
        lowestBidEditText.setText(draft.lowestBid);
        tenderPublishDate.setText(draft.tenderPublishDate);
        tenderOpeningDate.setText(draft.tenderOpeningDate);
        amount.setText(draft.chalanAmount);
        chalanNo.setText(draft.chalanNo);
        chalanDate.setText(draft.dateOfAmountSubmitted);
        // A draft with a stored picture also sets isCamera, so validation passes without a new
        // picture, and a tap on the image does not reopen the picker.
        if (!CommonValidationsUtils.isEmpty(draft.image)) {
            ImageUtil.setImageFromString(image, draft.image);
            isCamera = true;
        }
    }

    // initialize Views
    private void getViews(View view) {
        llWorkDependent = (LinearLayout) view.findViewById(R.id.ll_channel);
        tv_channel = (AppCompatTextView) view.findViewById(R.id.tv_channel);
        image = (ImageView) view.findViewById(R.id.image);
        amount = (EditText) view.findViewById(R.id.amount);
        chalanNo = (EditText) view.findViewById(R.id.chalan);
        chalanDate = (TextView) view.findViewById(R.id.chalanDate);
        lowestBidEditText = (EditText) view.findViewById(R.id.lowestBid);
        noOfBidersEditText = (EditText) view.findViewById(R.id.noOfBidders);
        zoneSpinner = (AppCompatSpinner) view.findViewById(R.id.zoneSpinner);
        lowestBiderEditText = (EditText) view.findViewById(R.id.lowestBidder);
        nameOfTenderEditText = (EditText) view.findViewById(R.id.nameOfTender);
        circleSpinner = (AppCompatSpinner) view.findViewById(R.id.circleSpinner);
        tenderPublishDate = (TextView) view.findViewById(R.id.tenderPublishDate);
        tenderOpeningDate = (TextView) view.findViewById(R.id.tenderOpeningDate);
        divisionSpinner = (AppCompatSpinner) view.findViewById(R.id.divisionSpinner);
        workDependentSpinner = (AppCompatSpinner) view.findViewById(R.id.channelSpinner);
        subDivisionSpinner = (AppCompatSpinner) view.findViewById(R.id.subDivisionSpinner);
        categoryOfWorkSpinner = (AppCompatSpinner) view.findViewById(R.id.categoryOfWorkSpinner);
        estimatedCostOfTenderEditText = (EditText) view.findViewById(R.id.estimateCostOfTender);

        // The opening date gets no click listener in clickListeners. It keeps this value unless
        // showDraft replaces it.
        tenderOpeningDate.setText(Constants.getDate());

        // The adapters are filled before the listeners are attached. Only the selection callbacks
        // that arrive after clickListeners reach the listener code.
        setSpinners(view);

        clickListeners(view);

    }

    private void setSpinners(View view) {
        // Each base-data list is fetched through a new BaseDataResponse for the host activity.
        // These full lists stay in fields, and every later filter and name lookup searches them.
        damData = new BaseDataResponse().getDamsList(getParent());
        zonesData = new BaseDataResponse().getZonesList(getParent());
        bundsData = new BaseDataResponse().getBundsList(getParent());
        drainsData = new BaseDataResponse().getDrainsList(getParent());
        circlesData = new BaseDataResponse().getCirclesList(getParent());
        channelsData = new BaseDataResponse().getChannelsList(getParent());
        barragesData = new BaseDataResponse().getBarragesList(getParent());
        divisionsData = new BaseDataResponse().getDivisionsList(getParent());
        subDivisionsData = new BaseDataResponse().getSubDivisionsList(getParent());


        //******************Zones Data
        for (int i = 0; i < zonesData.size(); i++) {
            if (!CommonValidationsUtils.isEmpty(zonesData.get(i).getZone_name())) {
                if (tempArray1.isEmpty()) {
                    selectedZone = zonesData.get(i).getZone_id();
                }
                tempArray1.add(zonesData.get(i).getZone_name());
            }
        }
        // The selected id is taken from the first listed zone so that the circle filter below
        // has a parent to match.
        if (tempArray1.size() > 0) {
            adapter1 = new ArrayAdapter<String>(getParent(), android.R.layout.simple_spinner_item, tempArray1);
            adapter1.setDropDownViewResource(R.layout.spinner_dropdown_item);
            zoneSpinner.setAdapter(adapter1);
        } else {
            // With no named zone, selectedZone stays null. No circle id can equal null, so the
            // circle list also comes out empty and hidden, and the same chain hides the division
            // and sub-division rows.
            view.findViewById(R.id.zoneLayout).setVisibility(View.GONE);
        }


        //******************Circles Data
        for (int i = 0; i < circlesData.size(); i++) {
            // Example: zones Z1 and Z2 with circles C1 and C2 under Z1 and C3 under Z2. The list
            // becomes [C1, C2] and selectedCircle is C1, which then drives the division filter
            // below.
            if (!CommonValidationsUtils.isEmpty(circlesData.get(i).getCircle_name()) && circlesData.get(i).getZone_id().equals(selectedZone)) {
                if (tempArray2.isEmpty()) {
                    selectedCircle = circlesData.get(i).getCircle_id();
                }
                tempArray2.add(circlesData.get(i).getCircle_name());
            }
        }
        if (tempArray2.size() > 0) {
            adapter2 = new ArrayAdapter<String>(getParent(), android.R.layout.simple_spinner_item, tempArray2);
            adapter2.setDropDownViewResource(R.layout.spinner_dropdown_item);
            circleSpinner.setAdapter(adapter2);
        } else {
            view.findViewById(R.id.circleLayout).setVisibility(View.GONE);
        }

        //******************Divisions Data
        for (int i = 0; i < divisionsData.size(); i++) {
            // Divisions are filtered by the first circle kept above, as the spinner will show it
            // first. The same first-entry rule sets selectedDivision for the sub-division filter.
            if (!CommonValidationsUtils.isEmpty(divisionsData.get(i).getDivision_name()) && divisionsData.get(i).getCircle_id().equals(selectedCircle)) {
                if (tempArray3.isEmpty()) {
                    selectedDivision = divisionsData.get(i).getDivision_id();
                }
                tempArray3.add(divisionsData.get(i).getDivision_name());
            }
        }
        if (tempArray3.size() > 0) {
            adapter3 = new ArrayAdapter<String>(getParent(), android.R.layout.simple_spinner_item, tempArray3);
            adapter3.setDropDownViewResource(R.layout.spinner_dropdown_item);
            divisionSpinner.setAdapter(adapter3);
        } else {
            view.findViewById(R.id.divisionLayout).setVisibility(View.GONE);
        }

        //******************SubDivisions Data
        for (int i = 0; i < subDivisionsData.size(); i++) {
            // Sub-divisions come from the first listed division. selectedSubDivision starts as the
            // first match, which setGenericSpinner later uses for the channel and drain filters.
            if (!CommonValidationsUtils.isEmpty(subDivisionsData.get(i).getSub_division_name()) && subDivisionsData.get(i).getDivision_id().equals(selectedDivision)) {
                if (tempArray4.isEmpty()) {
                    selectedSubDivision = subDivisionsData.get(i).getSub_division_id();
                }
                tempArray4.add(subDivisionsData.get(i).getSub_division_name());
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


    private void clickListeners(View view) {

        //Zone ID

        zoneSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {


                // The spinner holds only names, so the chosen zone is found again by a
                // case-insensitive name match over the full list. The loop does not stop at a
                // match, so if names repeat, the last matching zone's id and name are the ones
                // kept.
                for (int i = 0; i < zonesData.size(); i++) {
                    if (!CommonValidationsUtils.isEmpty(zonesData.get(i).getZone_name()) && zonesData.get(i).getZone_name().equalsIgnoreCase(zoneSpinner.getSelectedItem().toString())) {
                        tenderManagementActivityModel.zoneID = zonesData.get(i).getZone_id();
                        tenderManagementActivityModel.zoneName = zonesData.get(i).getZone_name();
                        selectedZone = zonesData.get(i).getZone_id();
                        // The first callback only records the zone, because setSpinners has
                        // already built the circle, division and sub-division lists for it. Every
                        // later selection rebuilds them through changeSpinnerValues.
                        if (isZoneEdit) {
                            changeSpinnerValues(zonesData.get(i).getZone_id(), "zone_tag");
                        }
                        isZoneEdit = true;
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                if (zonesData != null && zonesData.size() >= 0) {
                    selectedZone = zonesData.get(0).getZone_id();
                    tenderManagementActivityModel.zoneID = zonesData.get(0).getZone_id();
                    tenderManagementActivityModel.zoneName = zonesData.get(0).getZone_name();
                }
            }
        });

        //Circle ID

        circleSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                for (int i = 0; i < circlesData.size(); i++) {
                    // The circle is found by name across all zones, not only the selected one. A
                    // circle name used under two zones can therefore resolve to the other zone's
                    // circle.
                    if (!CommonValidationsUtils.isEmpty(circlesData.get(i).getCircle_name()) && circlesData.get(i).getCircle_name().equalsIgnoreCase(circleSpinner.getSelectedItem().toString())) {
                        tenderManagementActivityModel.circlesID = circlesData.get(i).getCircle_id();
                        tenderManagementActivityModel.circlesName = circlesData.get(i).getCircle_name();
                        selectedCircle = circlesData.get(i).getCircle_id();
                        // As with zones, the callback that follows a rebuilt circle list is
                        // skipped, because changeSpinnerValues has already refilled divisions and
                        // sub-divisions for that list's first circle.
                        if (isCircleEdit) {
                            changeSpinnerValues(circlesData.get(i).getCircle_id(), "circle_tag");
                        }
                        isCircleEdit = true;
                    }
                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                if (circlesData != null && circlesData.size() >= 0) {
                    selectedCircle = circlesData.get(0).getCircle_id();
                    tenderManagementActivityModel.circlesID = circlesData.get(0).getCircle_id();
                    tenderManagementActivityModel.circlesName = circlesData.get(0).getCircle_name();
                }
            }
        });

        //Division ID

        divisionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {


                // selectedDivision keeps its previous value when no division name matches the
                // selected item. The rebuild below then uses that older id.
                for (int i = 0; i < divisionsData.size(); i++) {
                    if (!CommonValidationsUtils.isEmpty(divisionsData.get(i).getDivision_name()) && divisionsData.get(i).getDivision_name().equalsIgnoreCase(divisionSpinner.getSelectedItem().toString())) {
                        tenderManagementActivityModel.divisionID = divisionsData.get(i).getDivision_id();
                        tenderManagementActivityModel.divisionName = divisionsData.get(i).getDivision_name();
                        selectedDivision = divisionsData.get(i).getDivision_id();
                    }

                }
                // Unlike zone and circle, every division selection rebuilds the sub-division list,
                // even the first one. setGenericSpinner then refilters the work-detail list,
                // because barrages, dams and bunds are matched by division.
                changeSpinnerValues(selectedDivision, "division_tag");
                setGenericSpinner();
                isDivisionEdit = true;

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                if (divisionsData != null && divisionsData.size() >= 0) {
                    selectedDivision = divisionsData.get(0).getDivision_id();
                    tenderManagementActivityModel.divisionID = divisionsData.get(0).getDivision_id();
                    tenderManagementActivityModel.divisionName = divisionsData.get(0).getDivision_name();
                }

            }
        });

        //SubDivision ID

        subDivisionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The loop below overrides this value whenever a sub-division name matches the
                // selected item.
                selectedSubDivision = subDivisionsData.get(position).getSub_division_id();
                for (int i = 0; i < subDivisionsData.size(); i++) {
                    if (!CommonValidationsUtils.isEmpty(subDivisionsData.get(i).getSub_division_name()) && subDivisionsData.get(i).getSub_division_name().equalsIgnoreCase(subDivisionSpinner.getSelectedItem().toString())) {
                        tenderManagementActivityModel.subDivisionID = subDivisionsData.get(i).getSub_division_id();
                        tenderManagementActivityModel.subDivisionName = subDivisionsData.get(i).getSub_division_name();
                        selectedSubDivision = subDivisionsData.get(i).getSub_division_id();
                        // For this level changeSpinnerValues only resets the flag, because there
                        // is no spinner below the sub-division.
                        if (isSubDivisionEdit) {
                            changeSpinnerValues(subDivisionsData.get(i).getSub_division_id(), "sub_division_tag");
                        }
                        isSubDivisionEdit = true;
                    }
                }
                // The work-detail list is refiltered after every sub-division change, because
                // channels and drains are matched by sub-division id.
                setGenericSpinner();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                if (subDivisionsData != null && subDivisionsData.size() >= 0) {
                    selectedSubDivision = subDivisionsData.get(0).getSub_division_id();
                    tenderManagementActivityModel.subDivisionID = subDivisionsData.get(0).getSub_division_id();
                    tenderManagementActivityModel.subDivisionName = subDivisionsData.get(0).getSub_division_name();
                }

            }
        });

        categoryOfWorkSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {


                // The row is shown here and the two work-detail lists are cleared.
                // setGenericSpinner then decides visibility again from what it finds for the new
                // category.
                llWorkDependent.setVisibility(View.VISIBLE);
                tempArray7.clear();
                tempArray8.clear();

                setGenericSpinner();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // One listener, the fragment's onClick, serves the picture, the two date fields and both
        // buttons, telling them apart by view id.
        image.setOnClickListener(this);
        tenderPublishDate.setOnClickListener(this);
        chalanDate.setOnClickListener(this);

        view.findViewById(R.id.saveActivity).setOnClickListener(this);
        view.findViewById(R.id.submitActivity).setOnClickListener(this);
    }

    @Override
    public String getToolBarTile() {
        return IrrigationWatchApplication.string(R.string.tender_management_title);
    }

    /**
     * Rebuilds the work-detail spinner from the category spinner's text. The text is compared with
     * fixed strings: channels and drains are filtered by selectedSubDivision, while barrages, dams
     * and bunds are filtered by selectedDivision. The row is hidden when no entry matches or the
     * category has no list. Only channel, drain and bund add ids to tempArray8, so for barrages
     * and dams no workDetailId is recorded on save or submit.
     */
    private void setGenericSpinner() {

        tempArray7.clear();
        tempArray8.clear();
        if (categoryOfWorkSpinner.getSelectedItem().toString().equals("Channel/Canal")) {
            tv_channel.setText("Channel/Canal");
            // When the full channel list is non-empty, a new adapter is set even if the filter
            // keeps nothing. In that case the row is hidden just below.
            if (channelsData.size() > 0) {
                for (int i = 0; i < channelsData.size(); i++) {
                    // Example: with selectedSubDivision S1 and channels (K1, S1), (K2, S2), (K3,
                    // S1), the spinner shows K1 and K3, and tempArray8 holds their ids at indexes
                    // 0 and 1.
                    if (!CommonValidationsUtils.isEmpty(channelsData.get(i).getChannel_name()) && channelsData.get(i).getSub_division_id_Fk().equals(selectedSubDivision)) {
                        tempArray7.add(channelsData.get(i).getChannel_name());
                        tempArray8.add(channelsData.get(i).getChannel_id());
                    }
                }
                adapterWorkDependent = new ArrayAdapter<String>(getParent(), android.R.layout.simple_spinner_item, tempArray7);
                adapterWorkDependent.setDropDownViewResource(R.layout.spinner_dropdown_item);
                workDependentSpinner.setAdapter(adapterWorkDependent);
            }
            if (tempArray7.size() == 0) {
                llWorkDependent.setVisibility(View.GONE);
            } else {
                llWorkDependent.setVisibility(View.VISIBLE);
            }
        } else if (categoryOfWorkSpinner.getSelectedItem().toString().equals("Barrage")) {
            // The label is set only when the full barrage list is non-empty. With no barrages at
            // all, the label keeps its earlier text while the row is hidden.
            if (barragesData.size() > 0) {
                tv_channel.setText("Barrage");
                for (int i = 0; i < barragesData.size(); i++) {
                    // Only names are added, so tempArray8 stays empty for this category after the
                    // clear at the top.
                    if (!CommonValidationsUtils.isEmpty(barragesData.get(i).getBarrage_name()) && barragesData.get(i).getDivision_id_Fk().equals(selectedDivision)) {
                        tempArray7.add(barragesData.get(i).getBarrage_name());
                    }
                }
                adapterWorkDependent = new ArrayAdapter<String>(getParent(), android.R.layout.simple_spinner_item, tempArray7);
                adapterWorkDependent.setDropDownViewResource(R.layout.spinner_dropdown_item);
                workDependentSpinner.setAdapter(adapterWorkDependent);
            }
            if (tempArray7.size() == 0) {
                llWorkDependent.setVisibility(View.GONE);
            } else {
                llWorkDependent.setVisibility(View.VISIBLE);
            }

        } else if (categoryOfWorkSpinner.getSelectedItem().toString().equals("Drain")) {
            if (drainsData.size() > 0) {
                tv_channel.setText("Drains");
                for (int i = 0; i < drainsData.size(); i++) {
                    // Drains are filtered by sub-division like channels, and they also record ids,
                    // so a chosen drain's id reaches workDetailId.
                    if (!CommonValidationsUtils.isEmpty(drainsData.get(i).getDrain_name()) && drainsData.get(i).getSub_division_id_Fk().equals(selectedSubDivision)) {
                        tempArray7.add(drainsData.get(i).getDrain_name());
                        tempArray8.add(drainsData.get(i).getDrain_id());
                    }
                }
                adapterWorkDependent = new ArrayAdapter<String>(getParent(), android.R.layout.simple_spinner_item, tempArray7);
                adapterWorkDependent.setDropDownViewResource(R.layout.spinner_dropdown_item);
                workDependentSpinner.setAdapter(adapterWorkDependent);
            }
            if (tempArray7.size() == 0) {
                llWorkDependent.setVisibility(View.GONE);
            } else {
                llWorkDependent.setVisibility(View.VISIBLE);
            }
        }
        else if (categoryOfWorkSpinner.getSelectedItem().toString().equals("Small Dam")) {

            if (damData.size() > 0) {
                tv_channel.setText("Dams");
                for (int i = 0; i < damData.size(); i++) {
                    // Dams are matched by division and store names only, so tempArray8 stays empty
                    // here.
                    if (!CommonValidationsUtils.isEmpty(damData.get(i).getDam_name()) && damData.get(i).getDivision_id_Fk().equals(selectedDivision)) {
                        tempArray7.add(damData.get(i).getDam_name());
                    }
                }
                adapterWorkDependent = new ArrayAdapter<String>(getParent(), android.R.layout.simple_spinner_item, tempArray7);
                adapterWorkDependent.setDropDownViewResource(R.layout.spinner_dropdown_item);
                workDependentSpinner.setAdapter(adapterWorkDependent);
            }
            if (tempArray7.size() == 0) {
                llWorkDependent.setVisibility(View.GONE);
            } else {
                llWorkDependent.setVisibility(View.VISIBLE);
            }

        } else if (categoryOfWorkSpinner.getSelectedItem().toString().equals("Bund")) {
            if (bundsData.size() > 0) {
                tv_channel.setText("Bund");
                for (int i = 0; i < bundsData.size(); i++) {
                    // Bunds are matched by division but, unlike barrages and dams, they record ids
                    // alongside their names.
                    if (!CommonValidationsUtils.isEmpty(bundsData.get(i).getBund_name()) && bundsData.get(i).getDivision_id_Fk().equals(selectedDivision)) {
                        tempArray7.add(bundsData.get(i).getBund_name());
                        tempArray8.add(bundsData.get(i).getBund_id());
                    }
                }
                adapterWorkDependent = new ArrayAdapter<String>(getParent(), android.R.layout.simple_spinner_item, tempArray7);
                adapterWorkDependent.setDropDownViewResource(R.layout.spinner_dropdown_item);
                workDependentSpinner.setAdapter(adapterWorkDependent);
            }
            if (tempArray7.size() == 0) {
                llWorkDependent.setVisibility(View.GONE);
            } else {
                llWorkDependent.setVisibility(View.VISIBLE);
            }

        } else {
            // Any other category has no dependent list, so the row is hidden and workDetail is not
            // read on save or submit.
            llWorkDependent.setVisibility(View.GONE);
        }

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.chalanDate:
                showDatePicker(CHALAN_DATE);
                break;
            case R.id.image:

                // Once a picture has been set, a tap on it does nothing. The picture cannot be
                // replaced from this form.
                if (!isCamera) {
                    // 102 is used both as the picker's own argument and as the request code that
                    // onActivityResult checks.
                    startActivityForResult(ImagePicker.getPickImageIntent(getParent(), 102), 102);
                }
                break;
            case R.id.saveActivity:
                // Save and submit both validate first, then copy the form into the model in the
                // same way. Save always stores a draft and closes the host activity, whatever the
                // network state.
                if (isValid()) {
                    tenderManagementActivityModel.categoryOfWork = categoryOfWorkSpinner.getSelectedItem().toString();
                    tenderManagementActivityModel.nameOfWork = nameOfTenderEditText.getText().toString();
                    tenderManagementActivityModel.tenderCost = estimatedCostOfTenderEditText.getText().toString();
                    tenderManagementActivityModel.tenderPublishDate = tenderPublishDate.getText().toString();
                    tenderManagementActivityModel.tenderOpeningDate = tenderOpeningDate.getText().toString();
                    tenderManagementActivityModel.totalNumberOfBidders = noOfBidersEditText.getText().toString();

                    tenderManagementActivityModel.chalanAmount = amount.getText().toString();
                    tenderManagementActivityModel.chalanNo = chalanNo.getText().toString();
                    tenderManagementActivityModel.dateOfAmountSubmitted = chalanDate.getText().toString();

                    tenderManagementActivityModel.nameOfLowestBidder=lowestBiderEditText.getText().toString();
                    tenderManagementActivityModel.lowestBid=lowestBidEditText.getText().toString();

                    // workDetail is written only while the row is visible. Otherwise the model
                    // keeps whatever it held before, for example the value from a reopened draft.
                    if (llWorkDependent.getVisibility() == View.VISIBLE) {
                        tenderManagementActivityModel.workDetail = workDependentSpinner.getSelectedItem().toString();
                    }
                    // The id is read from tempArray8 at the spinner's position, which lines up
                    // with the names in tempArray7. It is taken only for categories that filled
                    // ids.
                    if (tempArray8.size() > Constants.ZERO) {
                        if (tempArray8.size() >= workDependentSpinner.getSelectedItemPosition()) {
                            tenderManagementActivityModel.workDetailId = tempArray8.get(workDependentSpinner.getSelectedItemPosition());
                        }
                    }
                    // The picture is read back from the ImageView rather than from imageUri, so a
                    // picture restored from a draft is saved the same way as a new one.
                    tenderManagementActivityModel.image = ImageUtil.getImageFromImagview(image);

                    // The draft is stored under the label "Tenders Management" together with the
                    // current coordinates joined as "latitude,longitude".
                    new ActivityPerformed().saveTheListToDrafts(getParent(), gson, gson.toJson(tenderManagementActivityModel), "Tenders Management", appPref.getLatitude() + "," + appPref.getLongitude());
                    getParent().finish();

                }
                break;
            case R.id.submitActivity:
                if (isValid()) {
                    tenderManagementActivityModel.categoryOfWork = categoryOfWorkSpinner.getSelectedItem().toString();
                    tenderManagementActivityModel.nameOfWork = nameOfTenderEditText.getText().toString();
                    tenderManagementActivityModel.tenderCost = estimatedCostOfTenderEditText.getText().toString();
                    tenderManagementActivityModel.tenderPublishDate = tenderPublishDate.getText().toString();
                    tenderManagementActivityModel.tenderOpeningDate = tenderOpeningDate.getText().toString();
                    tenderManagementActivityModel.totalNumberOfBidders = noOfBidersEditText.getText().toString();

                    tenderManagementActivityModel.chalanAmount = amount.getText().toString();
                    tenderManagementActivityModel.chalanNo = chalanNo.getText().toString();
                    tenderManagementActivityModel.dateOfAmountSubmitted = chalanDate.getText().toString();

                    tenderManagementActivityModel.nameOfLowestBidder=lowestBiderEditText.getText().toString();
                    tenderManagementActivityModel.lowestBid=lowestBidEditText.getText().toString();

                    tenderManagementActivityModel.image = ImageUtil.getImageFromImagview(image);
                    if (llWorkDependent.getVisibility() == View.VISIBLE) {
                        tenderManagementActivityModel.workDetail = workDependentSpinner.getSelectedItem().toString();
                    }
                    if (tempArray8.size() > Constants.ZERO) {
                        if (tempArray8.size() >= workDependentSpinner.getSelectedItemPosition()) {
                            tenderManagementActivityModel.workDetailId = tempArray8.get(workDependentSpinner.getSelectedItemPosition());
                        }
                    }

                    // Without a connection the model is queued as unsent with the same label and
                    // coordinates, and the form closes at once without a request.
                    if (!CommonValidationsUtils.checkInternetConnection(getParent())) {
                        new ActivityPerformed().saveTheListToUnsent(getParent(), gson, gson.toJson(tenderManagementActivityModel), "Tenders Management", appPref.getLatitude() + "," + appPref.getLongitude());
                        IrrigationWatchApplication.toast("Activity Saved");
                        getParent().finish();
                        return;
                    } else {
                        // The progress dialog is hidden again in both callbacks below, before
                        // anything else runs.
                        ProgressDialogFragment.show((FragmentActivity) getParent());
                        // The post carries the user id from appPrefs, the model JSON, the activity
                        // label and the current time formatted by DateUtils.
                        VolleyRequestBL.postActivities(getParent(), appPrefs.getID(),gson.toJson(tenderManagementActivityModel), "Tenders Management", DateUtils.getDateFromSystem(System.currentTimeMillis()), new VolleyResponse() {
                            @Override
                            public void onResponse(String response) {
                                ProgressDialogFragment.hide((FragmentActivity) getParent());
                                IrrigationWatchApplication.toast(response);
                                // On success the server's response text is shown as a toast, and
                                // the form closes.
                                getParent().finish();
                            }

                            @Override
                            public void onErrorResponse(VolleyError error) {
                                ProgressDialogFragment.hide((FragmentActivity) getParent());
                                // The error is acted on only when it has both a cause and a
                                // message. Otherwise the dialog is just hidden and the form stays
                                // open for another attempt.
                                if (error != null && error.getCause() != null && error.getMessage() != null) {
                                    IrrigationWatchApplication.toast(error.getMessage());

                                    // The branch is chosen by the text of the cause's message.
                                    // "202", "201", "203" and "500" each call a different
                                    // Constants helper. "500" only closes the activities, "203"
                                    // clears data and calls Constants.startPlayStore with the
                                    // error message, and any other text clears user and base data
                                    // and closes all activities.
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
                }
                break;
            case R.id.tenderPublishDate:
                showDatePicker(PICK_DATE);
                break;


        }
    }

    /**
     * The checks run in a fixed order and the first failing one shows its toast and returns false.
     * The order is location, tender name, estimated cost, bidder count, lowest bidder, lowest bid,
     * the two tender dates, challan amount, challan number, challan date and finally the picture.
     */
    private boolean isValid() {
        // checkGPSEnable is called on every validation, before the coordinates are checked.
        checkGPSEnable(getActivity());
        // Blank or null coordinates fail the check, including the blanks written in onViewCreated.
        if (appPref.getLatitude() == null || appPref.getLatitude().trim().length() == Constants.ZERO || appPref.getLongitude() == null || appPref.getLongitude().trim().length() == Constants.ZERO) {
            IrrigationWatchApplication.toast("Location fetching is in progress. Please wait...");
            return false;
        }
        if (CommonValidationsUtils.isEmptyButNotNull(nameOfTenderEditText.getText().toString())) {
            IrrigationWatchApplication.toast("Please enter name of tender");
            return false;
        }
        if (CommonValidationsUtils.isEmptyButNotNull(estimatedCostOfTenderEditText.getText().toString())) {
            IrrigationWatchApplication.toast("Please enter an estimated cost");
            return false;
        }
        if (CommonValidationsUtils.isEmptyButNotNull(noOfBidersEditText.getText().toString())) {
            IrrigationWatchApplication.toast("Please enter no of bidders");
            return false;
        }


        if (CommonValidationsUtils.isEmptyButNotNull(lowestBiderEditText.getText().toString())) {
            IrrigationWatchApplication.toast("Please enter lowest bidder");
            return false;
        }

        if (CommonValidationsUtils.isEmptyButNotNull(lowestBidEditText.getText().toString())) {
            IrrigationWatchApplication.toast("Please enter lowest bid");
            return false;
        }



        if (CommonValidationsUtils.isEmptyButNotNull(tenderPublishDate.getText().toString())) {
            IrrigationWatchApplication.toast("Please enter Tender Publish Date");
            return false;
        }
        if (CommonValidationsUtils.isEmptyButNotNull(tenderOpeningDate.getText().toString())) {
            IrrigationWatchApplication.toast("Please enter Tender Opening date");
            return false;
        }
        if (CommonValidationsUtils.isEmptyButNotNull(amount.getText().toString())) {
            IrrigationWatchApplication.toast("Please enter Chalan Amount");
            return false;
        }
        if (CommonValidationsUtils.isEmptyButNotNull(chalanNo.getText().toString())) {
            IrrigationWatchApplication.toast("Please enter Chalan No#");
            return false;
        }
        if (CommonValidationsUtils.isEmptyButNotNull(chalanDate.getText().toString())) {
            IrrigationWatchApplication.toast("Please enter Chalan Date");
            return false;
        }
        // isCamera stands for a picture being present, whether it came from the picker or from a
        // draft.
        if (!isCamera) {
            IrrigationWatchApplication.toast("Please Take a Picture!!!");
            return false;
        }

        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 102) {
            // ImagePicker turns the result into a Bundle. A cancelled or empty result leaves the
            // bitmap null, and then the form is left unchanged.
            Bundle bundle = ImagePicker.getImageFromResult(getParent(), resultCode, data);
            Bitmap bmp = bundle.getParcelable("image_bitmap");
            if (bmp != null) {
                imageUri = bundle.getParcelable("selected_uri");
                // isCamera takes the bundle's "is_camera" value, so the picture counts for
                // validation only when that flag is true.
                isCamera = bundle.getBoolean("is_camera");
                image.setImageBitmap(bmp);
                // The picture is tagged with the current coordinates only when both are non-blank.
                // Otherwise the model keeps any earlier imageLocation.
                if (appPref.getLatitude().trim().length() != Constants.ZERO && appPref.getLongitude().trim().length() != Constants.ZERO) {
                    tenderManagementActivityModel.imageLocation = appPref.getLatitude() + "," + appPref.getLongitude();
                }
            }
            Log.d("taken", "not save");

        } else {
            // Every other request code goes to the base class untouched.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clearing the menu after the base call leaves the toolbar without items while this form
        // is shown.
        menu.clear();
    }

    // Refills the spinners below the level identified by tag
    public void changeSpinnerValues(String selectedId, String tag) {
        // Tags name the level that changed. Each case clears the lists below that level, picks the
        // first matching child at each lower level as the new parent, writes those ids and names
        // into the model, then replaces the adapters. A level that ends up empty has its row
        // hidden and its id and name blanked. The flags of the rebuilt levels are cleared, so the
        // callbacks of their new adapters only record the selection.
        switch (tag) {
            // Example: zone Z1 has circles C1 and C2, C1 has divisions D1 and D2, and D1 has
            // sub-division S1. Choosing Z1 shows [C1, C2], [D1, D2] and [S1], and sets the model
            // to C1, D1 and S1, which are the first entry of each new list.
            case "zone_tag":
                isCircleEdit = false;
                isDivisionEdit = false;
                isSubDivisionEdit=false;
                tempArray2.clear();
                tempArray3.clear();
                tempArray4.clear();
                tempArray5.clear();
                tempArray6.clear();
                // Both ids are blanked first so that, when no child matches, the lower filters
                // below compare against an empty id and keep nothing.
                selectedCircle = "";
                selectedDivision = "";
                for (int i = 0; i < circlesData.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(circlesData.get(i).getCircle_name()) && circlesData.get(i).getZone_id().equals(selectedId)) {
                        tempArray2.add(circlesData.get(i).getCircle_name());
                    }
                }


                // The first listed circle of the new zone becomes the parent for the division
                // filter. This mirrors the first entry the new circle adapter will show.
                for (int i = 0; i < circlesData.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(circlesData.get(i).getCircle_name()) && circlesData.get(i).getZone_id().equals(selectedId)) {
                        selectedCircle = circlesData.get(i).getCircle_id();
                        tenderManagementActivityModel.circlesID = circlesData.get(i).getCircle_id();
                        tenderManagementActivityModel.circlesName = circlesData.get(i).getCircle_name();
                        break;
                    }
                }

                for (int i = 0; i < divisionsData.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(divisionsData.get(i).getDivision_name()) && divisionsData.get(i).getCircle_id().equals(selectedCircle)) {
                        tempArray3.add(divisionsData.get(i).getDivision_name());
                    }
                }
                // The first division of the new circle is chosen in a separate pass after the
                // names are collected. It becomes the parent for the sub-division filter below.
                for (int i = 0; i < divisionsData.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(divisionsData.get(i).getDivision_name()) && divisionsData.get(i).getCircle_id().equals(selectedCircle)) {
                        selectedDivision = divisionsData.get(i).getDivision_id();
                        tenderManagementActivityModel.divisionID = divisionsData.get(i).getDivision_id();
                        tenderManagementActivityModel.divisionName = divisionsData.get(i).getDivision_name();
                        break;
                    }
                }

                for (int i = 0; i < subDivisionsData.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(subDivisionsData.get(i).getSub_division_name()) && subDivisionsData.get(i).getDivision_id().equals(selectedDivision)) {
                        tempArray4.add(subDivisionsData.get(i).getSub_division_name());
                    }
                }

                // The first sub-division is picked by division id alone, without the blank-name
                // check used for the displayed list.
                for (int i = 0; i < subDivisionsData.size(); i++) {
                    if (subDivisionsData.get(i).getDivision_id().equals(selectedDivision)) {
                        selectedSubDivision = subDivisionsData.get(i).getSub_division_id();
                        tenderManagementActivityModel.subDivisionID = subDivisionsData.get(i).getSub_division_id();
                        tenderManagementActivityModel.subDivisionName = subDivisionsData.get(i).getSub_division_name();
                        break;
                    }
                }

                // The adapters are replaced only after all three lists and selected ids are
                // settled. The callbacks they trigger therefore see the final parent ids.
                if (tempArray2.size() > 0) {
                    view.findViewById(R.id.circleLayout).setVisibility(View.VISIBLE);
                    adapter2 = new ArrayAdapter<String>(getParent(), android.R.layout.simple_spinner_item, tempArray2);
                    adapter2.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    circleSpinner.setAdapter(adapter2);
                } else {
                    selectedCircle = "";
                    tenderManagementActivityModel.circlesID = "";
                    tenderManagementActivityModel.circlesName = "";
                    view.findViewById(R.id.circleLayout).setVisibility(View.GONE);

                }
                if (tempArray3.size() > 0) {
                    view.findViewById(R.id.divisionLayout).setVisibility(View.VISIBLE);
                    adapter3 = new ArrayAdapter<String>(getParent(), android.R.layout.simple_spinner_item, tempArray3);
                    adapter3.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    divisionSpinner.setAdapter(adapter3);
                } else {
                    selectedDivision = "";
                    tenderManagementActivityModel.divisionID = "";
                    tenderManagementActivityModel.divisionName = "";
                    view.findViewById(R.id.divisionLayout).setVisibility(View.GONE);

                }
                if (tempArray4.size() > 0) {
                    view.findViewById(R.id.subDivisionLayout).setVisibility(View.VISIBLE);
                    adapter4 = new ArrayAdapter<String>(getParent(), android.R.layout.simple_spinner_item, tempArray4);
                    adapter4.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    subDivisionSpinner.setAdapter(adapter4);
                } else {
                    selectedSubDivision = "";
                    tenderManagementActivityModel.subDivisionID = "";
                    tenderManagementActivityModel.subDivisionName = "";
                    view.findViewById(R.id.subDivisionLayout).setVisibility(View.GONE);

                }

                // The zone listener sets its flag back to true right after this call returns, so
                // the next zone change cascades again.
                isZoneEdit = false;
                break;


            // Same as the zone case, one level lower. The divisions of the chosen circle are
            // listed, and their first entry drives the sub-division list.
            case "circle_tag":
                isDivisionEdit = false;
                isSubDivisionEdit=false;
                tempArray3.clear();
                tempArray4.clear();
                tempArray5.clear();
                tempArray6.clear();
                selectedDivision = "";
                for (int i = 0; i < divisionsData.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(divisionsData.get(i).getDivision_name()) && divisionsData.get(i).getCircle_id().equals(selectedId)) {
                        tempArray3.add(divisionsData.get(i).getDivision_name());
                    }
                }
                for (int i = 0; i < divisionsData.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(divisionsData.get(i).getDivision_name()) && divisionsData.get(i).getCircle_id().equals(selectedId)) {
                        selectedDivision = divisionsData.get(i).getDivision_id();
                        tenderManagementActivityModel.divisionID = divisionsData.get(i).getDivision_id();
                        tenderManagementActivityModel.divisionName = divisionsData.get(i).getDivision_name();
                        break;
                    }
                }
                for (int i = 0; i < subDivisionsData.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(subDivisionsData.get(i).getSub_division_name()) && subDivisionsData.get(i).getDivision_id().equals(selectedDivision)) {
                        tempArray4.add(subDivisionsData.get(i).getSub_division_name());
                    }
                }

                for (int i = 0; i < subDivisionsData.size(); i++) {
                    if (subDivisionsData.get(i).getDivision_id().equals(selectedDivision)) {
                        selectedSubDivision = subDivisionsData.get(i).getSub_division_id();
                        tenderManagementActivityModel.subDivisionID = subDivisionsData.get(i).getSub_division_id();
                        tenderManagementActivityModel.subDivisionName = subDivisionsData.get(i).getSub_division_name();
                        break;
                    }
                }

                if (tempArray3.size() > 0) {
                    view.findViewById(R.id.divisionLayout).setVisibility(View.VISIBLE);
                    adapter3 = new ArrayAdapter<String>(getParent(), android.R.layout.simple_spinner_item, tempArray3);
                    adapter3.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    divisionSpinner.setAdapter(adapter3);
                } else {
                    selectedDivision = "";
                    tenderManagementActivityModel.divisionID = "";
                    tenderManagementActivityModel.divisionName = "";
                    view.findViewById(R.id.divisionLayout).setVisibility(View.GONE);

                }
                if (tempArray4.size() > 0) {
                    view.findViewById(R.id.subDivisionLayout).setVisibility(View.VISIBLE);
                    adapter4 = new ArrayAdapter<String>(getParent(), android.R.layout.simple_spinner_item, tempArray4);
                    adapter4.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    subDivisionSpinner.setAdapter(adapter4);
                } else {
                    selectedSubDivision = "";
                    tenderManagementActivityModel.subDivisionID = "";
                    tenderManagementActivityModel.subDivisionName = "";
                    view.findViewById(R.id.subDivisionLayout).setVisibility(View.GONE);

                }

                isCircleEdit = false;
                break;


            // Only the sub-division list depends on a division, so this case refills just that
            // list and picks its first entry.
            case "division_tag":
                isSubDivisionEdit=false;
                tempArray4.clear();
                tempArray5.clear();
                tempArray6.clear();
                for (int i = 0; i < subDivisionsData.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(subDivisionsData.get(i).getSub_division_name()) && subDivisionsData.get(i).getDivision_id().equals(selectedId)) {
                        tempArray4.add(subDivisionsData.get(i).getSub_division_name());
                    }
                }

                for (int i = 0; i < subDivisionsData.size(); i++) {
                    if (subDivisionsData.get(i).getDivision_id().equals(selectedId)) {
                        selectedSubDivision = subDivisionsData.get(i).getSub_division_id();
                        tenderManagementActivityModel.subDivisionID = subDivisionsData.get(i).getSub_division_id();
                        tenderManagementActivityModel.subDivisionName = subDivisionsData.get(i).getSub_division_name();
                        break;
                    }
                }
                if (tempArray4.size() > 0) {
                    view.findViewById(R.id.subDivisionLayout).setVisibility(View.VISIBLE);
                    adapter4 = new ArrayAdapter<String>(getParent(), android.R.layout.simple_spinner_item, tempArray4);
                    adapter4.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    subDivisionSpinner.setAdapter(adapter4);
                } else {
                    selectedSubDivision = "";
                    tenderManagementActivityModel.subDivisionID = "";
                    tenderManagementActivityModel.subDivisionName = "";
                    view.findViewById(R.id.subDivisionLayout).setVisibility(View.GONE);

                }
                isDivisionEdit = false;
                break;
            // Nothing lies below a sub-division, so only the flag is reset.
            case "sub_division_tag":
                isSubDivisionEdit = false;
                break;
        }

    }


    /**
     * Builds and shows a date picker whose result is routed back through onDateTimeRecurrenceSet
     * with number as the request code.
     */
    private void showDatePicker(int number) {
        SublimeOptions options = new SublimeOptions();
        options.setPickerToShow(SublimeOptions.Picker.DATE_PICKER);
        // date and time pickers
        options.setDisplayOptions(3);
        // The range passed below runs from 25 years before now, held in maxDate, up to the current
        // moment, held in minDate.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.YEAR, -25);
        long maxDate = c.getTimeInMillis();

        Calendar c2 = Calendar.getInstance();
        long minDate = c2.getTimeInMillis();

        // When a date was picked before for the same field, the picker reopens on that date and
        // time. Otherwise the picker's own default is used.
        if (number == PICK_DATE && pickTenderPublishDate != null) {
            options.setDateParams(pickTenderPublishDate);
            options.setTimeParams(pickTenderPublishDate.get(Calendar.HOUR_OF_DAY), pickTenderPublishDate.get(Calendar.MINUTE), false);

        }
        if (number == CHALAN_DATE && chalanDateCalender != null) {
            options.setDateParams(chalanDateCalender);
            options.setTimeParams(chalanDateCalender.get(Calendar.HOUR_OF_DAY), chalanDateCalender.get(Calendar.MINUTE), false);

        }

        options.setDateRange(maxDate, minDate);

        SublimePickerFragment pickerFrag = new SublimePickerFragment();
        // The request code travels with the callback, so one handler can serve both date fields.
        pickerFrag.setCallback(this, number);

        Bundle bundle = new Bundle();
        bundle.putParcelable("date_picker", options);
        pickerFrag.setArguments(bundle);

        pickerFrag.setStyle(SublimePickerFragment.STYLE_NO_TITLE, 0);
        // The host activity is cast to AppCompatActivity to reach the support fragment manager, so
        // this form needs such a host.
        pickerFrag.show(((AppCompatActivity) getParent()).getSupportFragmentManager(), "date_picker");
    }

    /**
     * A cancelled picker leaves both date fields and their stored calendars as they were.
     */
    @Override
    public void onCancelled(int requestCode) {

    }

    @Override
    public void onDateTimeRecurrenceSet(SelectedDate selectedDate, int hourOfDay, int minute, SublimeRecurrencePicker.RecurrenceOption recurrenceOption, String recurrenceRule, int requestCode) {

        // The picked day is kept with the chosen hour and minute, so the next showDatePicker call
        // can restore it. The field shows the date as formatted by DateUtils.getSimpleDate.
        if (requestCode == PICK_DATE) {
            pickTenderPublishDate = selectedDate.getFirstDate();
            pickTenderPublishDate.set(Calendar.HOUR_OF_DAY, hourOfDay);
            pickTenderPublishDate.set(Calendar.MINUTE, minute);
            tenderPublishDate.setText(DateUtils.getSimpleDate(pickTenderPublishDate));

        }
        // Same as the publish date, but for the challan date field and its own stored calendar.
        if (requestCode == CHALAN_DATE) {
            chalanDateCalender = selectedDate.getFirstDate();
            chalanDateCalender.set(Calendar.HOUR_OF_DAY, hourOfDay);
            chalanDateCalender.set(Calendar.MINUTE, minute);
            chalanDate.setText(DateUtils.getSimpleDate(chalanDateCalender));

        }
    }
}
