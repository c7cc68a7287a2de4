/*
 * Builds the outlet-checking report form. It loads stored zone, circle, division, sub-division and
 * channel lists, fills a spinner for each, and records every choice into one
 * OutletCheckingReportModel, which Gson serializes to JSON when the user saves or submits.
 * onViewCreated calls getViews, which finds the widgets and then calls setSpinners to load the
 * lists and install the first adapters; only after that does clickListners attach the listeners
 * that read those lists. The four hierarchy spinners cascade: a new zone refills circles,
 * divisions and sub-divisions through changeSpinnerValues, which shares the name lists, selected
 * IDs and edit flags with the listeners. isValid requires an image picked through ImagePicker
 * before the report can be stored as a draft, queued as unsent when offline, or posted over the
 * network.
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
import android.widget.LinearLayout;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.seldelin.pitb.irrigationwatch.R;
import com.seldelin.pitb.irrigationwatch.app.IrrigationWatchApplication;
import com.seldelin.pitb.irrigationwatch.communication.RequestBL.VolleyRequestBL;
import com.seldelin.pitb.irrigationwatch.communication.network.customModels.ActivityPerformed;
import com.seldelin.pitb.irrigationwatch.communication.network.customModels.OutletCheckingReportModel;
import com.seldelin.pitb.irrigationwatch.communication.network.reponse.BaseDataResponse;
import com.seldelin.pitb.irrigationwatch.communication.network.reponse.ChannelData;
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
 * Handles clicks on the image, save and submit views itself in onClick, while each spinner gets
 * its own anonymous listener in clickListners.
 */
public class OutletCheckReportFragment extends BaseFragment implements View.OnClickListener {

    private AppCompatSpinner channelSpinner;
    private AppCompatSpinner totalOutletsSpinner;
    private AppCompatSpinner checkedOutletsSpinner;
    private AppCompatSpinner reportADMSpinner;
    private EditText totalOthersValue;
    private EditText checkOutletsValue;
    private EditText reportToADMValue;
    private EditText remarkAndObservation;
    private LinearLayout totalOutletOthers;
    private LinearLayout checkOutletsOthers;
    private LinearLayout reportToADMOthers;
    private AppCompatSpinner zoneSpinner, circleSpinner, divisionSpinner, subDivisionSpinner;
    /**
     * The root view is kept so that changeSpinnerValues can find and show or hide the hierarchy
     * layouts after onViewCreated has returned.
     */
    private View view;
    /**
     * Preference store that supplies the latitude and longitude attached to drafts and unsent
     * reports.
     */
    private DataPreference appPref;
    private ImageView image;
    /**
     * Adapters for zone, circle, division and sub-division, in that order. changeSpinnerValues
     * replaces the lower three with new adapters whenever it rebuilds their lists.
     */
    private ArrayAdapter<String> adapter1, adapter2, adapter3, adapter4;
    /**
     * Name lists behind adapter1 to adapter4, one per hierarchy level from zone down. The adapters
     * are built on these same lists, so changeSpinnerValues clears and refills them in place
     * before installing fresh adapters.
     */
    ArrayList<String> tempArray1 = new ArrayList<>();
    ArrayList<String> tempArray2 = new ArrayList<>();
    ArrayList<String> tempArray3 = new ArrayList<>();
    ArrayList<String> tempArray4 = new ArrayList<>();
    /**
     * Full record lists, loaded once in setSpinners. The listeners map a selected name back to its
     * record by scanning these lists.
     */
    private List<ZoneData> zoneDatas;
    private List<CircleData> circleDatas;
    private List<DivisionData> divisionDatas;
    private List<SubDivisionData> subDivisionDatas;
    List<ChannelData> channelDatas;
    /**
     * One flag per hierarchy spinner. That spinner's listener reads its flag to decide whether a
     * selection should refill the spinners below, and changeSpinnerValues resets the flags to
     * false for the levels it rebuilds.
     */
    private  Boolean isZoneEdit = false;
    private  Boolean isCircleEdit = false;
    private  Boolean isDivisionEdit = false;
    private  Boolean isSubDivisionEdit = false;
    /**
     * IDs that filter each lower list. setSpinners sets each one to the ID of the first named
     * entry at its level, and changeSpinnerValues nulls and reassigns them.
     */
    private String selectedZone, selectedCircle, selectedDivision, selectedSubDivision;
    /**
     * A single report object. Every listener and isValid write into it, and it is serialized as a
     * whole on save or submit.
     */
    private OutletCheckingReportModel outletCheckingReportModel = new OutletCheckingReportModel();
    private Boolean isEdit = false;
    private Uri imageUri;
    /**
     * Set from the picker result. isValid rejects the report while it is false, and the image view
     * opens the picker only while it is false.
     */
    private boolean isCamera;
    private Gson gson;

    /**
     * Public no-argument constructor, which Android needs in order to recreate the fragment.
     */
    public OutletCheckReportFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only inflates the layout; widget lookups and data loading wait for onViewCreated.
        View view = inflater.inflate(R.layout.pmiu_outlet_checking_report, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Preferences and Gson are created before getViews, so they exist before any listener or
        // click handler can use them.
        appPref = DataPreference.getInstance(getContext());
        this.view = view;
        gson = new Gson();
        getViews(view);
        // Makes onCreateOptionsMenu run for this fragment, where the menu is cleared.
        setHasOptionsMenu(true);
    }

    /**
     * Resolves every widget, then fills the spinners before attaching listeners, because the
     * listeners read the data lists that setSpinners loads.
     */
    private void getViews(View view) {
        channelSpinner = (AppCompatSpinner) view.findViewById(R.id.channelSpinner);
        totalOutletsSpinner = (AppCompatSpinner) view.findViewById(R.id.totalOutletsSpinner);
        checkedOutletsSpinner = (AppCompatSpinner) view.findViewById(R.id.checkedOutletsSpinner);
        reportADMSpinner = (AppCompatSpinner) view.findViewById(R.id.reportADMSpinner);

        totalOthersValue = (EditText) view.findViewById(R.id.totalOthersValue);
        checkOutletsValue = (EditText) view.findViewById(R.id.checkOutletsValue);
        reportToADMValue = (EditText) view.findViewById(R.id.reportToADMValue);

        totalOutletOthers = (LinearLayout) view.findViewById(R.id.totalOutletOthers);
        checkOutletsOthers = (LinearLayout) view.findViewById(R.id.checkOutletsOthers);
        reportToADMOthers = (LinearLayout) view.findViewById(R.id.reportToADMOthers);
        remarkAndObservation = (EditText) view.findViewById(R.id.remarks);
        zoneSpinner = (AppCompatSpinner) view.findViewById(R.id.zoneSpinner);
        circleSpinner = (AppCompatSpinner) view.findViewById(R.id.circleSpinner);
        divisionSpinner = (AppCompatSpinner) view.findViewById(R.id.divisionSpinner);
        subDivisionSpinner = (AppCompatSpinner) view.findViewById(R.id.subDivisionSpinner);
        image = (ImageView) view.findViewById(R.id.image);
        setSpinners(view);
        clickListners(view);
    }

    private void setSpinners(View view) {
        // Each list comes from a new BaseDataResponse built on the parent activity. None of the
        // lists is reloaded anywhere else in this fragment.
        channelDatas = new BaseDataResponse().getChannelsList(getParent());
        zoneDatas = (new BaseDataResponse()).getZonesList(getParent());
        circleDatas = (new BaseDataResponse()).getCirclesList(getParent());
        divisionDatas = (new BaseDataResponse()).getDivisionsList(getParent());
        subDivisionDatas = (new BaseDataResponse()).getSubDivisionsList(getParent());
        // Entries with an empty zone name are skipped, and the first named zone fixes
        // selectedZone. Example: zones ("", Z0), ("North", Z1), ("South", Z2) give the list
        // ["North", "South"] and set selectedZone to "Z1".
        for (int i = 0; i < zoneDatas.size(); i++) {
            if (!CommonValidationsUtils.isEmpty(zoneDatas.get(i).getZone_name())) {
                if (tempArray1.isEmpty()) {
                    // An empty tempArray1 marks the first named zone, so only that zone sets
                    // selectedZone.
                    selectedZone = zoneDatas.get(i).getZone_id();
                }
                tempArray1.add(zoneDatas.get(i).getZone_name());
            }
        }
        if (tempArray1.size() > 0) {
            // At start each lower list is filtered by the ID of the first entry listed above it.
            // Example: if the first zone listed has ID "Z1", only circles whose zone ID is "Z1"
            // are listed.
            adapter1 = new ArrayAdapter<String>(getParent(), android.R.layout.simple_spinner_item, tempArray1);
            adapter1.setDropDownViewResource(R.layout.spinner_dropdown_item);
            zoneSpinner.setAdapter(adapter1);
        } else {
            // With no named zones the whole zone row is hidden and selectedZone stays null. Since
            // String.equals with a null argument is false, no circle then matches, so the circle,
            // division and sub-division rows are hidden as well.
            view.findViewById(R.id.zoneLayout).setVisibility(View.GONE);
        }
        // A circle is kept only when it is named and its zone ID equals selectedZone. The first
        // kept circle fixes selectedCircle, which filters the divisions below, and the same
        // pattern repeats for sub-divisions.
        for (int i = 0; i < circleDatas.size(); i++) {
            if (!CommonValidationsUtils.isEmpty(circleDatas.get(i).getCircle_name()) && circleDatas.get(i).getZone_id().equals(selectedZone)) {
                if (tempArray2.isEmpty()) {
                    selectedCircle = circleDatas.get(i).getCircle_id();
                }
                tempArray2.add(circleDatas.get(i).getCircle_name());
            }
        }
        if (tempArray2.size() > 0) {
            adapter2 = new ArrayAdapter<String>(getParent(), android.R.layout.simple_spinner_item, tempArray2);
            adapter2.setDropDownViewResource(R.layout.spinner_dropdown_item);
            circleSpinner.setAdapter(adapter2);
        } else {
            view.findViewById(R.id.circleLayout).setVisibility(View.GONE);
        }
        for (int i = 0; i < divisionDatas.size(); i++) {
            if (!CommonValidationsUtils.isEmpty(divisionDatas.get(i).getDivision_name()) && divisionDatas.get(i).getCircle_id().equals(selectedCircle)) {
                if (tempArray3.isEmpty()) {
                    selectedDivision = divisionDatas.get(i).getDivision_id();
                }
                tempArray3.add(divisionDatas.get(i).getDivision_name());
            }
        }
        if (tempArray3.size() > 0) {
            adapter3 = new ArrayAdapter<String>(getParent(), android.R.layout.simple_spinner_item, tempArray3);
            adapter3.setDropDownViewResource(R.layout.spinner_dropdown_item);
            divisionSpinner.setAdapter(adapter3);
        } else {
            view.findViewById(R.id.divisionLayout).setVisibility(View.GONE);
        }
        // The last level stores selectedSubDivision but filters nothing further.
        for (int i = 0; i < subDivisionDatas.size(); i++) {
            if (!CommonValidationsUtils.isEmpty(subDivisionDatas.get(i).getSub_division_name()) && subDivisionDatas.get(i).getDivision_id().equals(selectedDivision)) {
                if (tempArray4.isEmpty()) {
                    selectedSubDivision = subDivisionDatas.get(i).getSub_division_id();
                }
                tempArray4.add(subDivisionDatas.get(i).getSub_division_name());
            }
        }
        if (tempArray4.size() > 0) {
            adapter4 = new ArrayAdapter<String>(getParent(), android.R.layout.simple_spinner_item, tempArray4);
            adapter4.setDropDownViewResource(R.layout.spinner_dropdown_item);
            subDivisionSpinner.setAdapter(adapter4);
        } else {
            view.findViewById(R.id.subDivisionLayout).setVisibility(View.GONE);
        }
        // Channels are not tied to the hierarchy: every named channel is listed. No default
        // channel is stored here; the channel listener sets one when a selection event arrives.
        ArrayList<String> temparray = new ArrayList<>();
        for (int i = 0; i < channelDatas.size(); i++) {
            if (!CommonValidationsUtils.isEmpty(channelDatas.get(i).getChannel_name())) {
                temparray.add(channelDatas.get(i).getChannel_name());
            }
        }
        if (temparray.size() > 0) {
            // The channel adapter is a local variable, unlike the four hierarchy adapters, because
            // the channel list is never rebuilt.
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(getParent(), android.R.layout.simple_spinner_item, temparray);
            adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
            channelSpinner.setAdapter(adapter);
        } else {
            view.findViewById(R.id.channelLayout).setVisibility(View.GONE);
        }
    }

    private void clickListners(View view) {
        // Looks up the selected channel by name, ignoring case, and copies its ID and name into
        // the model. The loop does not stop at a match, so with duplicate names the last matching
        // record wins.
        channelSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View parentView, int position, long id) {
                for (int i = 0; i < channelDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmpty(channelDatas.get(i).getChannel_name()) && channelDatas.get(i).getChannel_name().equalsIgnoreCase(channelSpinner.getSelectedItem().toString())) {
                        outletCheckingReportModel.channelID = channelDatas.get(i).getChannel_id();
                        outletCheckingReportModel.channelName = channelDatas.get(i).getChannel_name();
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                for (int i = 0; i < channelDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmpty(channelDatas.get(i).getChannel_name()) && channelDatas.get(i).getChannel_name().equalsIgnoreCase(channelSpinner.getSelectedItem().toString())) {
                        if (channelDatas != null && channelDatas.size() >= 0) {
                            outletCheckingReportModel.channelID = channelDatas.get(i).getChannel_id();
                            outletCheckingReportModel.channelName = channelDatas.get(i).getChannel_name();
                        }
                    }
                }
            }
        });
        // The three count spinners follow one pattern. The exact text "Other" shows the matching
        // free-text row and any other choice hides it. Either way the raw spinner text is stored
        // in the model, and isValid later swaps it for the typed value when needed.
        totalOutletsSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (parent.getSelectedItem().equals("Other")) {
                    totalOutletOthers.setVisibility(View.VISIBLE);
                } else {
                    totalOutletOthers.setVisibility(View.GONE);
                }
                outletCheckingReportModel.totalOutlets = parent.getSelectedItem().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                totalOutletOthers.setVisibility(View.GONE);
                outletCheckingReportModel.totalOutlets = parent.getSelectedItem().toString();
            }
        });
        checkedOutletsSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (parent.getSelectedItem().equals("Other")) {
                    checkOutletsOthers.setVisibility(View.VISIBLE);
                } else {
                    checkOutletsOthers.setVisibility(View.GONE);
                }
                outletCheckingReportModel.checkedOutlets = parent.getSelectedItem().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                checkOutletsOthers.setVisibility(View.GONE);
                outletCheckingReportModel.checkedOutlets = parent.getSelectedItem().toString();
            }
        });
        reportADMSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (parent.getSelectedItem().equals("Other")) {
                    reportToADMOthers.setVisibility(View.VISIBLE);
                } else {
                    reportToADMOthers.setVisibility(View.GONE);
                }
                outletCheckingReportModel.reportToADM = parent.getSelectedItem().toString();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                reportToADMOthers.setVisibility(View.GONE);
                outletCheckingReportModel.reportToADM = parent.getSelectedItem().toString();
            }
        });
        // Maps the selected zone name back to its record, stores it in the model, and cascades
        // only if isZoneEdit was already true. Example: the first event, which a spinner delivers
        // for its initial selection, finds the flag false, so the circle list that setSpinners
        // filtered stays as it is. A different zone picked afterwards finds the flag true and
        // passes that zone's ID to changeSpinnerValues.
        zoneSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                for (int i = 0; i < zoneDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmpty(zoneDatas.get(i).getZone_name()) && zoneDatas.get(i).getZone_name().equalsIgnoreCase(zoneSpinner.getSelectedItem().toString())) {
                        outletCheckingReportModel.zoneID = zoneDatas.get(i).getZone_id();
                        outletCheckingReportModel.zoneName = zoneDatas.get(i).getZone_name();
                        if (isZoneEdit) {
                            changeSpinnerValues(zoneDatas.get(i).getZone_id(), "zone_tag");
                        }
                        isZoneEdit = true;
                    }
                }
            }

            // With nothing selected, falls back to the first record of the full zone list, whether
            // or not it is named, and also resets selectedZone to that record's ID.
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                if (zoneDatas != null && zoneDatas.size() > 0) {
                    selectedZone = zoneDatas.get(0).getZone_id();
                    outletCheckingReportModel.zoneID = zoneDatas.get(0).getZone_id();
                    outletCheckingReportModel.zoneName = zoneDatas.get(0).getZone_name();
                }
            }
        });
        // Same lookup for circles. When isCircleEdit is already true, the circle's ID refills
        // divisions and sub-divisions through changeSpinnerValues.
        circleSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                for (int i = 0; i < circleDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmpty(circleDatas.get(i).getCircle_name()) && circleDatas.get(i).getCircle_name().equalsIgnoreCase(circleSpinner.getSelectedItem().toString())) {
                        outletCheckingReportModel.circlesID = circleDatas.get(i).getCircle_id();
                        outletCheckingReportModel.circlesName = circleDatas.get(i).getCircle_name();
                        if (isCircleEdit) {
                            changeSpinnerValues(circleDatas.get(i).getCircle_id(), "circle_tag");
                        }
                        isCircleEdit = true;
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                if (circleDatas != null && circleDatas.size() > 0) {
                    selectedCircle = circleDatas.get(0).getCircle_id();
                    outletCheckingReportModel.circlesID = circleDatas.get(0).getCircle_id();
                    outletCheckingReportModel.circlesName = circleDatas.get(0).getCircle_name();
                }
            }
        });
        // Same lookup for divisions. When isDivisionEdit is true, only the sub-division list is
        // refilled.
        divisionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                for (int i = 0; i < divisionDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmpty(divisionDatas.get(i).getDivision_name()) && divisionDatas.get(i).getDivision_name().equalsIgnoreCase(divisionSpinner.getSelectedItem().toString())) {
                        outletCheckingReportModel.divisionID = divisionDatas.get(i).getDivision_id();
                        outletCheckingReportModel.divisionName = divisionDatas.get(i).getDivision_name();
                        if (isDivisionEdit) {
                            changeSpinnerValues(divisionDatas.get(i).getDivision_id(), "division_tag");
                        }
                        isDivisionEdit = true;
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                if (divisionDatas != null && divisionDatas.size() > 0) {
                    selectedDivision = divisionDatas.get(0).getDivision_id();
                    outletCheckingReportModel.divisionID = divisionDatas.get(0).getDivision_id();
                    outletCheckingReportModel.divisionName = divisionDatas.get(0).getDivision_name();
                }
            }
        });


        // Sub-divisions have no lower level, so the call into changeSpinnerValues only clears
        // isSubDivisionEdit.
        subDivisionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                for (int i = 0; i < subDivisionDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmpty(subDivisionDatas.get(i).getSub_division_name()) && subDivisionDatas.get(i).getSub_division_name().equalsIgnoreCase(subDivisionSpinner.getSelectedItem().toString())) {
                        outletCheckingReportModel.subDivisionID = subDivisionDatas.get(i).getSub_division_id();
                        outletCheckingReportModel.subDivisionName = subDivisionDatas.get(i).getSub_division_name();
                        if (isSubDivisionEdit) {
                            changeSpinnerValues(subDivisionDatas.get(i).getSub_division_id(), "sub_division_tag");
                        }
                        isSubDivisionEdit = true;
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                if (subDivisionDatas != null && subDivisionDatas.size() > 0) {
                    selectedSubDivision = subDivisionDatas.get(0).getSub_division_id();
                    outletCheckingReportModel.subDivisionID = subDivisionDatas.get(0).getSub_division_id();
                    outletCheckingReportModel.subDivisionName = subDivisionDatas.get(0).getSub_division_name();
                }
            }
        });
        // The image view and both buttons share the fragment's onClick, which switches on the view
        // ID.
        image.setOnClickListener(OutletCheckReportFragment.this);
        view.findViewById(R.id.saveActivity).setOnClickListener(this);
        view.findViewById(R.id.submitActivity).setOnClickListener(this);

    }

    // Refills the spinners below the level named by the tag, using the id selected at that level.
    public void changeSpinnerValues(String selectedId, String tag) {
        // The tag names the level whose selection changed; a tag that matches no case changes
        // nothing.
        switch (tag) {
            case "zone_tag":
                // Resetting the lower flags makes the first event from each newly adapted spinner
                // only record its choice, instead of cascading again over the lists built here.
                isCircleEdit = false;
                isDivisionEdit = false;
                isSubDivisionEdit =  false;
                selectedCircle = null;
                selectedDivision = null;
                selectedSubDivision = null;
                // The lists are cleared in place because adapter2 to adapter4 were built on these
                // same lists.
                tempArray2.clear();
                tempArray3.clear();
                tempArray4.clear();
                // The first pass collects the names shown in the circle spinner.
                for (int i = 0; i < circleDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(circleDatas.get(i).getCircle_name()) && circleDatas.get(i).getZone_id().equals(selectedId)) {
                        tempArray2.add(circleDatas.get(i).getCircle_name());
                    }
                }
                // The default circle is the first listed record whose zone ID equals selectedId,
                // and it filters the division list below. Example: for zone "Z1" with
                // circles C1 and C2 in that order, C1 is selected and only divisions of C1 are
                // listed.
                for (int i = 0; i < circleDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(circleDatas.get(i).getCircle_name()) && circleDatas.get(i).getZone_id().equals(selectedId)) {
                        selectedCircle = circleDatas.get(i).getCircle_id();
                        outletCheckingReportModel.circlesID = circleDatas.get(i).getCircle_id();
                        outletCheckingReportModel.circlesName = circleDatas.get(i).getCircle_name();
                        break;
                    }
                }
                // Divisions are filtered by the default circle chosen just above. If no circle
                // matched, selectedCircle is still null and no division matches.
                for (int i = 0; i < divisionDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(divisionDatas.get(i).getDivision_name()) && divisionDatas.get(i).getCircle_id().equals(selectedCircle)) {
                        tempArray3.add(divisionDatas.get(i).getDivision_name());
                    }
                }
                // The default division is the first named division of the default circle. It is
                // stored in selectedDivision and in the model, so it then filters the sub-division
                // list.
                for (int i = 0; i < divisionDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(divisionDatas.get(i).getDivision_name()) && divisionDatas.get(i).getCircle_id().equals(selectedCircle)) {
                        selectedDivision = divisionDatas.get(i).getDivision_id();
                        outletCheckingReportModel.divisionID = divisionDatas.get(i).getDivision_id();
                        outletCheckingReportModel.divisionName = divisionDatas.get(i).getDivision_name();
                        break;
                    }
                }
                for (int i = 0; i < subDivisionDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(subDivisionDatas.get(i).getSub_division_name()) && subDivisionDatas.get(i).getDivision_id().equals(selectedDivision)) {
                        tempArray4.add(subDivisionDatas.get(i).getSub_division_name());
                    }
                }
                // The default sub-division is the first record whose division ID matches, found
                // without the name check used to build the list.
                for (int i = 0; i < subDivisionDatas.size(); i++) {
                    if (subDivisionDatas.get(i).getDivision_id().equals(selectedDivision)) {
                        selectedSubDivision = subDivisionDatas.get(i).getSub_division_id();
                        outletCheckingReportModel.subDivisionID = subDivisionDatas.get(i).getSub_division_id();
                        outletCheckingReportModel.subDivisionName = subDivisionDatas.get(i).getSub_division_name();
                        break;
                    }
                }
                // A non-empty list shows its row and gets a fresh adapter. An empty list sets that
                // level's ID and name in the model to "" and hides the row. Example: a zone with
                // no circles leaves circlesID, divisionID and subDivisionID all "", because the
                // null selectedCircle matches no division, and the null selectedDivision matches
                // no sub-division.
                if (tempArray2.size() > 0) {
                    view.findViewById(R.id.circleLayout).setVisibility(View.VISIBLE);
                    adapter2 = new ArrayAdapter<String>(getParent(), android.R.layout.simple_spinner_item, tempArray2);
                    adapter2.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    circleSpinner.setAdapter(adapter2);
                } else {
                    outletCheckingReportModel.circlesID = "";
                    outletCheckingReportModel.circlesName = "";
                    view.findViewById(R.id.circleLayout).setVisibility(View.GONE);
                }
                if (tempArray3.size() > 0) {
                    view.findViewById(R.id.divisionLayout).setVisibility(View.VISIBLE);
                    adapter3 = new ArrayAdapter<String>(getParent(), android.R.layout.simple_spinner_item, tempArray3);
                    adapter3.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    divisionSpinner.setAdapter(adapter3);
                } else {
                    outletCheckingReportModel.divisionID = "";
                    outletCheckingReportModel.divisionName = "";
                    view.findViewById(R.id.divisionLayout).setVisibility(View.GONE);
                }
                if (tempArray4.size() > 0) {
                    view.findViewById(R.id.subDivisionLayout).setVisibility(View.VISIBLE);
                    adapter4 = new ArrayAdapter<String>(getParent(), android.R.layout.simple_spinner_item, tempArray4);
                    adapter4.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    subDivisionSpinner.setAdapter(adapter4);
                } else {
                    outletCheckingReportModel.subDivisionID = "";
                    outletCheckingReportModel.subDivisionName = "";
                    view.findViewById(R.id.subDivisionLayout).setVisibility(View.GONE);
                }
                isZoneEdit = false;
                break;
            // Rebuilds divisions from the given circle ID, and sub-divisions from the first
            // matching division. The circle list and its model fields stay as the circle listener
            // set them.
            case "circle_tag":
                selectedCircle = null;
                selectedDivision = null;
                selectedSubDivision = null;
                tempArray3.clear();
                tempArray4.clear();
                for (int i = 0; i < divisionDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(divisionDatas.get(i).getDivision_name()) && divisionDatas.get(i).getCircle_id().equals(selectedId)) {
                        tempArray3.add(divisionDatas.get(i).getDivision_name());
                    }
                }
                for (int i = 0; i < divisionDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(divisionDatas.get(i).getDivision_name()) && divisionDatas.get(i).getCircle_id().equals(selectedId)) {
                        selectedDivision = divisionDatas.get(i).getDivision_id();
                        outletCheckingReportModel.divisionID = divisionDatas.get(i).getDivision_id();
                        outletCheckingReportModel.divisionName = divisionDatas.get(i).getDivision_name();
                        break;
                    }
                }
                // Sub-divisions are filtered by the default division just chosen. If the circle
                // has no divisions, selectedDivision stays null, and the sub-division row is
                // hidden with blank model fields.
                for (int i = 0; i < subDivisionDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(subDivisionDatas.get(i).getSub_division_name()) && subDivisionDatas.get(i).getDivision_id().equals(selectedDivision)) {
                        tempArray4.add(subDivisionDatas.get(i).getSub_division_name());
                    }
                }
                for (int i = 0; i < subDivisionDatas.size(); i++) {
                    if (subDivisionDatas.get(i).getDivision_id().equals(selectedDivision)) {
                        selectedSubDivision = subDivisionDatas.get(i).getSub_division_id();
                        outletCheckingReportModel.subDivisionID = subDivisionDatas.get(i).getSub_division_id();
                        outletCheckingReportModel.subDivisionName = subDivisionDatas.get(i).getSub_division_name();
                        break;
                    }
                }
                if (tempArray3.size() > 0) {
                    view.findViewById(R.id.divisionLayout).setVisibility(View.VISIBLE);
                    adapter3 = new ArrayAdapter<String>(getParent(), android.R.layout.simple_spinner_item, tempArray3);
                    adapter3.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    divisionSpinner.setAdapter(adapter3);
                } else {
                    outletCheckingReportModel.divisionID = "";
                    outletCheckingReportModel.divisionName = "";
                    view.findViewById(R.id.divisionLayout).setVisibility(View.GONE);
                }
                if (tempArray4.size() > 0) {
                    view.findViewById(R.id.subDivisionLayout).setVisibility(View.VISIBLE);
                    adapter4 = new ArrayAdapter<String>(getParent(), android.R.layout.simple_spinner_item, tempArray4);
                    adapter4.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    subDivisionSpinner.setAdapter(adapter4);
                } else {
                    outletCheckingReportModel.subDivisionID = "";
                    outletCheckingReportModel.subDivisionName = "";
                    view.findViewById(R.id.subDivisionLayout).setVisibility(View.GONE);
                }
                isCircleEdit = false;
                break;
            // Only the sub-division list is rebuilt, from the given division ID. The default
            // sub-division is again the first record with that division ID, whatever its name.
            case "division_tag":
                isSubDivisionEdit =  false;
                selectedCircle = null;
                selectedDivision = null;
                selectedSubDivision = null;
                tempArray4.clear();
                for (int i = 0; i < subDivisionDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(subDivisionDatas.get(i).getSub_division_name()) && subDivisionDatas.get(i).getDivision_id().equals(selectedId)) {
                        tempArray4.add(subDivisionDatas.get(i).getSub_division_name());
                    }
                }
                for (int i = 0; i < subDivisionDatas.size(); i++) {
                    if (subDivisionDatas.get(i).getDivision_id().equals(selectedId)) {
                        selectedSubDivision = subDivisionDatas.get(i).getSub_division_id();
                        outletCheckingReportModel.subDivisionID = subDivisionDatas.get(i).getSub_division_id();
                        outletCheckingReportModel.subDivisionName = subDivisionDatas.get(i).getSub_division_name();
                        break;
                    }
                }
                if (tempArray4.size() > 0) {
                    view.findViewById(R.id.subDivisionLayout).setVisibility(View.VISIBLE);
                    adapter4 = new ArrayAdapter<String>(getParent(), android.R.layout.simple_spinner_item, tempArray4);
                    adapter4.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    subDivisionSpinner.setAdapter(adapter4);
                } else {
                    outletCheckingReportModel.subDivisionID = "";
                    outletCheckingReportModel.subDivisionName = "";
                    view.findViewById(R.id.subDivisionLayout).setVisibility(View.GONE);
                }
                isDivisionEdit = false;
                break;

            // The lowest level has nothing beneath it, so only its own flag is cleared.
            case "sub_division_tag":
                isSubDivisionEdit =  false;
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.saveActivity:
                if (isValid()) {
                    // The model's image field is filled by ImageUtil from the image view at the
                    // moment of saving.
                    outletCheckingReportModel.image = ImageUtil.getImageFromImagview(image);
                    outletCheckingReportModel.remarksAndObservations = remarkAndObservation.getText().toString();
                    // Drafts receive the JSON, the key "save_outlet_checking_report" and the
                    // location as "latitude,longitude" from preferences. The hosting activity is
                    // then finished.
                    new ActivityPerformed().saveTheListToDrafts(getParent(), gson, gson.toJson(outletCheckingReportModel), "save_outlet_checking_report",appPref.getLatitude()+","+appPref.getLongitude());
                    getParent().finish();
                }
                break;

            case R.id.submitActivity:
                if (isValid()) {
                    outletCheckingReportModel.image = ImageUtil.getImageFromImagview(image);
                    outletCheckingReportModel.remarksAndObservations = remarkAndObservation.getText().toString();
                    // Without a connection the report goes to the unsent store under the same key
                    // and location string, and the activity closes after a toast.
                    if (!CommonValidationsUtils.checkInternetConnection(getParent())) {
                        new ActivityPerformed().saveTheListToUnsent(getParent(), gson, gson.toJson(outletCheckingReportModel), "save_outlet_checking_report",appPref.getLatitude()+","+appPref.getLongitude());
                        IrrigationWatchApplication.toast("Activity Saved");
                        getParent().finish();
                    }else {
                        // Online, the JSON is posted with the user ID, the same key and a date
                        // formatted from the current system time. A successful response is shown
                        // as a toast and the activity closes.
                        VolleyRequestBL.postActivities(getParent(), appPrefs.getID(), gson.toJson(outletCheckingReportModel), "save_outlet_checking_report", DateUtils.getDateFromSystem(System.currentTimeMillis()), new VolleyResponse() {
                            @Override
                            public void onResponse(String response) {
                                IrrigationWatchApplication.toast(response);
                                getParent().finish();
                            }

                            @Override
                            public void onErrorResponse(VolleyError error) {
                                // The progress dialog is hidden first. The rest runs only when the
                                // error, its cause and its message are all present, and then it
                                // branches on the text of the cause's message.
                                ProgressDialogFragment.hide((FragmentActivity) getParent());
                                if (error != null && error.getCause() != null && error.getMessage() != null) {
                                    IrrigationWatchApplication.toast(error.getMessage());
                                    // Cause text 202 calls clearUserDataBaseDataAndUnsent. Texts
                                    // 201 and 203, and any text not listed, call
                                    // clearUserDataAndBaseData. Text 203 then hands the error
                                    // message to startPlayStore. Text 500 calls
                                    // finishAllActivities without clearing anything, and all other
                                    // texts also call finishAllActivities.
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
            case R.id.image:
                // The picker opens only until a camera image has been recorded. The value 102
                // serves both as the picker's argument and as the request code that
                // onActivityResult checks.
                if (!isCamera) {
                    startActivityForResult(ImagePicker.getPickImageIntent(getParent(), 102), 102);
                }
                break;
        }

    }

    /**
     * The checks run in order and stop at the first failure, each with its own toast.
     * checkGPSEnable is called first, but no value from it is checked here.
     */
    private boolean isValid() {
        checkGPSEnable(getActivity());
        // A count needs typed text when isEmptyOrOthers accepts the model value, or when its
        // free-text row is showing; the typed text then replaces the model value. Example: total
        // outlets set to "Other" with "35" typed makes totalOutlets "35", while "Other" with the
        // box left empty fails with a toast.
        if (CommonValidationsUtils.isEmptyOrOthers(outletCheckingReportModel.totalOutlets) || totalOutletOthers.getVisibility() == View.VISIBLE) {
            if (CommonValidationsUtils.isEmpty(totalOthersValue.getText().toString())) {
                IrrigationWatchApplication.toast("Please enter total outlets");
                return false;
            } else {
                outletCheckingReportModel.totalOutlets = totalOthersValue.getText().toString();
            }
        }
        if (CommonValidationsUtils.isEmptyOrOthers(outletCheckingReportModel.checkedOutlets) || checkOutletsOthers.getVisibility() == View.VISIBLE) {
            if (CommonValidationsUtils.isEmpty(checkOutletsValue.getText().toString())) {
                IrrigationWatchApplication.toast("Please enter checked outlets");
                return false;
            } else {
                outletCheckingReportModel.checkedOutlets = checkOutletsValue.getText().toString();
            }
        }
        if (CommonValidationsUtils.isEmptyOrOthers(outletCheckingReportModel.reportToADM) || reportToADMOthers.getVisibility() == View.VISIBLE) {
            if (CommonValidationsUtils.isEmpty(reportToADMValue.getText().toString())) {
                IrrigationWatchApplication.toast("Please enter report to ADM");
                return false;
            } else {
                outletCheckingReportModel.reportToADM = reportToADMValue.getText().toString();
            }

        }

        // A picture counts only when the picker reported it as a camera shot. An image returned
        // with is_camera false leaves isCamera false and fails here.
        if (!isCamera) {
            IrrigationWatchApplication.toast("Please Take a Picture!!!");
            return false;
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for 102 are read through ImagePicker; any other request code goes to the
        // superclass.
        if (requestCode == 102) {
            Bundle imageBundle = ImagePicker.getImageFromResult(getParent(), resultCode, data);
            // The keys "image_bitmap", "selected_uri" and "is_camera" are read from the bundle
            // that ImagePicker returns.
            Bitmap bitmap = imageBundle.getParcelable("image_bitmap");
            // State changes only when a bitmap came back, so a result without a bitmap keeps the
            // previous picture, URI and isCamera value.
            if (bitmap != null) {
                imageUri = imageBundle.getParcelable("selected_uri");
                isCamera = imageBundle.getBoolean("is_camera");
                image.setImageBitmap(bitmap);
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
    public String getToolBarTile() {
        return null;
    }
}
