/*
 * Collects a discharge table calculation inspection. Seven cascading spinners pick the zone,
 * circle, division, sub division, section, channel and outlet, while text fields, two radio groups
 * and a photo fill an InspectionDischargeTableCalculationModel. setSpinners lists each level's
 * entries whose parent id equals the default picked one level up. The selection listeners copy ids
 * and names into the model and, after their first matching event, call changeSpinnerValues to
 * rebuild all lower levels. With the downstream gauge position, leaving the mean depth field
 * derives the discharge coefficient. Save and submit run isValid; save keeps the model JSON as a
 * draft, while submit keeps it as unsent when offline or posts it with Volley.
 */
package com.seldelin.pitb.irrigationwatch.fragment.other;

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
import android.widget.RadioGroup;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.seldelin.pitb.irrigationwatch.R;
import com.seldelin.pitb.irrigationwatch.app.IrrigationWatchApplication;
import com.seldelin.pitb.irrigationwatch.communication.RequestBL.VolleyRequestBL;
import com.seldelin.pitb.irrigationwatch.communication.network.customModels.ActivityPerformed;
import com.seldelin.pitb.irrigationwatch.communication.network.customModels.InspectionDischargeTableCalculationModel;
import com.seldelin.pitb.irrigationwatch.communication.network.reponse.BaseDataResponse;
import com.seldelin.pitb.irrigationwatch.communication.network.reponse.ChannelData;
import com.seldelin.pitb.irrigationwatch.communication.network.reponse.CircleData;
import com.seldelin.pitb.irrigationwatch.communication.network.reponse.DivisionData;
import com.seldelin.pitb.irrigationwatch.communication.network.reponse.OutletData;
import com.seldelin.pitb.irrigationwatch.communication.network.reponse.SectionData;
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
import com.seldelin.pitb.irrigationwatch.utils.ValidationUtils;
import com.seldelin.pitb.irrigationwatch.widgets.EditText;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragment is its own click listener for the image, save and submit views and its own
 * checked-change listener for both radio groups; onClick and onCheckedChanged tell the sources
 * apart by view id. Each hierarchy level keeps parallel state in this class: a data list, a name
 * list backing its adapter, the adapter itself, an edit flag and a selected id.
 */
public class InspectionDischargeTableCalculation extends BaseFragment implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    /**
     * One chain from zone down to outlet: each spinner lists only entries whose parent id matches
     * the current default one level above, and a level's whole layout is hidden when its list is
     * empty.
     */
    private AppCompatSpinner zoneSpinner, circleSpinner, divisionSpinner, subDivisionSpinner, sectionSpinner, channelSpinner, outletSpinner;
    /**
     * Read as text only when save or submit is pressed; meanDepth and exponentValue also feed the
     * coefficient calculation, which writes its result into coefficientDischarge.
     */
    private EditText exponentValue, meanDepth, dischargeValue, coefficientDischarge, gaugeValueCorrection, remarkAndObservation;
    /**
     * adapterN wraps tempArrayN, numbered 1 for zones through 7 for outlets; every rebuild creates
     * a new adapter over the same cleared and refilled list.
     */
    private ArrayAdapter<String> adapter1, adapter2, adapter3, adapter4, adapter5, adapter6, adapter7;
    /**
     * Full base data lists, loaded once in setSpinners and never reloaded; the listeners look
     * entries up by name across the whole list, not only the filtered ones.
     */
    private List<ZoneData> zoneDatas;
    private List<CircleData> circleDatas;
    private List<DivisionData> divisionDatas;
    private List<SubDivisionData> subDivisionDatas;
    private List<SectionData> sectionDatas;
    private List<ChannelData> channelDatas;
    private List<OutletData> outletDatas;
    /**
     * Items shown by the spinners, in the same numbering as the adapters; tempArray7 holds outlet
     * RD values rather than names. changeSpinnerValues clears and refills the lists below the
     * level that changed.
     */
    private ArrayList<String> tempArray1 = new ArrayList<>();
    private ArrayList<String> tempArray2 = new ArrayList<>();
    private ArrayList<String> tempArray3 = new ArrayList<>();
    private ArrayList<String> tempArray4 = new ArrayList<>();
    private ArrayList<String> tempArray5 = new ArrayList<>();
    private ArrayList<String> tempArray6 = new ArrayList<>();
    private ArrayList<String> tempArray7 = new ArrayList<>();
    /**
     * While a level's flag is false, a matching selection event only records ids in the model and
     * then sets the flag; once true, the event also rebuilds the lower levels. changeSpinnerValues
     * sets the lower flags back to false, so the selection events that follow their new adapters
     * only record ids and don't cascade again.
     */
    private Boolean isZoneEdit = false, isCircleEdit = false, isDivisionEdit = false, isSubDivisionEdit = false;
    private Boolean isSectionEdit = false, isChannelEdit = false, isOutletEdit = false;
    /**
     * Default id per level, used to filter the level below; selectedChannel holds a channel code,
     * which is compared with outlet IMIS codes, not a channel id.
     */
    private String selectedZone, selectedCircle, selectedDivision, selectedSubDivision, selectedSection, selectedChannel, selectedOutlet;
    /**
     * One model instance for the whole screen, filled field by field by the listeners, the radio
     * groups and the buttons, then serialized with gson at save or submit.
     */
    private InspectionDischargeTableCalculationModel inspectionDischargeTableCalculationModel = new InspectionDischargeTableCalculationModel();
    private DataPreference appPref;
    private Gson gson;
    private Boolean isEdit = false;
    private View view;
    private RadioGroup gaugePosition, guageCorrectionType;
    /**
     * 0 until a gauge position is picked, 1 for head above crest, 2 for downstream. Only 2
     * triggers the coefficient calculation and the extra checks in isValid.
     */
    private int formulaSelected = 0;
    /**
     * Channel entry whose name matches the channel spinner; its observed discharge is the
     * numerator of the coefficient. Set in setSpinners and by the channel listener, never in
     * changeSpinnerValues.
     */
    private ChannelData channelSelected;
    private Uri imageUri;
    private ImageView image;
    /**
     * Set only from the picker result's is_camera value; isValid requires it to be true, and once
     * it is true, tapping the image no longer opens the picker.
     */
    private boolean isCamera;

    @Override
    public String getToolBarTile() {
        return null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates the form without attaching it to the container; all view lookups wait until
        // onViewCreated.
        return inflater.inflate(R.layout.general_inspection_discharge_table_calculation, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The stored coordinates are emptied here, so isValid refuses to save or submit until a
        // non-empty latitude and longitude are stored again, and a photo picked before that gets
        // no imageLocation.
        appPref = DataPreference.getInstance(getContext());
        appPref.setLongitude("");
        appPref.setLatitude("");
        gson = new Gson();
        // Kept because onCheckedChanged and changeSpinnerValues show and hide layouts by id long
        // after this method returns.
        this.view = view;
        getViews(view);
    }

    /**
     * Looks up every input by id, then builds the spinners and attaches listeners, in that order.
     */
    private void getViews(View view) {
        subDivisionSpinner = (AppCompatSpinner) view.findViewById(R.id.subDivisionSpinner);
        guageCorrectionType = (RadioGroup) view.findViewById(R.id.guageCorrectionType);
        divisionSpinner = (AppCompatSpinner) view.findViewById(R.id.divisionSpinner);
        sectionSpinner = (AppCompatSpinner) view.findViewById(R.id.sectionSpinner);
        channelSpinner = (AppCompatSpinner) view.findViewById(R.id.channelSpinner);
        circleSpinner = (AppCompatSpinner) view.findViewById(R.id.circleSpinner);
        outletSpinner = (AppCompatSpinner) view.findViewById(R.id.outletSpinner);
        zoneSpinner = (AppCompatSpinner) view.findViewById(R.id.zoneSpinner);
        gaugePosition = (RadioGroup) view.findViewById(R.id.gaugePosition);
        meanDepth = (EditText) view.findViewById(R.id.meanDepth);
        image = (ImageView) view.findViewById(R.id.image);
        exponentValue = (EditText) view.findViewById(R.id.exponentValue);
        remarkAndObservation = (EditText) view.findViewById(R.id.remarks);
        dischargeValue = (EditText) view.findViewById(R.id.dischargeValue);
        gaugeValueCorrection = (EditText) view.findViewById(R.id.gaugeValueCorrection);
        coefficientDischarge = (EditText) view.findViewById(R.id.coefficientDischarge);
        // setSpinners must run before clickListeners: the listeners read the data lists it loads
        // and would otherwise meet null lists.
        setSpinners(view);
        clickListeners(view);
    }

    /**
     * Builds the first cascade top-down. Each level keeps entries with a non-empty name whose
     * parent id equals the default of the level above, and the first kept entry becomes that
     * level's default. No model ids are set here; the listeners fill them when their spinners
     * report a selection.
     */
    private void setSpinners(View view) {
        // Each list comes from a fresh BaseDataResponse; later changes only re-filter these
        // in-memory lists.
        zoneDatas = new BaseDataResponse().getZonesList(getParent());
        circleDatas = new BaseDataResponse().getCirclesList(getParent());
        divisionDatas = new BaseDataResponse().getDivisionsList(getParent());
        subDivisionDatas = new BaseDataResponse().getSubDivisionsList(getParent());
        sectionDatas = new BaseDataResponse().getSectionsList(getParent());
        channelDatas = new BaseDataResponse().getChannelsList(getParent());
        outletDatas = new BaseDataResponse().getOutletsList(getParent());
        // Zones have no parent filter: every zone with a non-empty name is listed, in list order.
        // Example: names "", "North", "South" give the spinner items North and South.
        for (int i = 0; i < zoneDatas.size(); i++) {
            if (!CommonValidationsUtils.isEmpty(zoneDatas.get(i).getZone_name())) {
                if (tempArray1.isEmpty())
                    selectedZone = zoneDatas.get(i).getZone_id();
                tempArray1.add(zoneDatas.get(i).getZone_name());
            }
        }
        if (tempArray1.size() > 0) {
            // The default id is that of the first named zone. Circles are filtered
            // against it.
            adapter1 = new ArrayAdapter<String>(getParent(), android.R.layout.simple_spinner_item, tempArray1);
            adapter1.setDropDownViewResource(R.layout.spinner_dropdown_item);
            zoneSpinner.setAdapter(adapter1);

        } else {
            // With no named zones the zone row is hidden and selectedZone stays null; no circle id
            // equals null, so the circle level and each level under it are hidden the same way.
            view.findViewById(R.id.zoneLayout).setVisibility(View.GONE);
        }
        // Only circles whose zone id equals selectedZone are listed; the first one supplies
        // selectedCircle, which the division loop then filters on, and the same pattern repeats
        // down to channels.
        for (int i = 0; i < circleDatas.size(); i++) {
            if (!CommonValidationsUtils.isEmpty(circleDatas.get(i).getCircle_name())) if (circleDatas.get(i).getZone_id().equals(selectedZone)) {
                if (tempArray2.isEmpty())
                    selectedCircle = circleDatas.get(i).getCircle_id();
                tempArray2.add(circleDatas.get(i).getCircle_name());
            }
        }
        // An empty list here also follows from a null selectedZone, which hides this row and,
        // through a null selectedCircle, the rows below.
        if (tempArray2.size() > 0) {
            adapter2 = new ArrayAdapter<String>(getParent(), android.R.layout.simple_spinner_item, tempArray2);
            adapter2.setDropDownViewResource(R.layout.spinner_dropdown_item);
            circleSpinner.setAdapter(adapter2);
        } else {
            view.findViewById(R.id.circleLayout).setVisibility(View.GONE);
        }
        // Divisions are filtered by selectedCircle, the first listed circle, not by a user choice,
        // since no spinner event has fired yet.
        for (int i = 0; i < divisionDatas.size(); i++) {
            if (!CommonValidationsUtils.isEmpty(divisionDatas.get(i).getDivision_name())) {
                if (divisionDatas.get(i).getCircle_id().equals(selectedCircle)) {
                    if (tempArray3.isEmpty())
                        selectedDivision = divisionDatas.get(i).getDivision_id();
                    tempArray3.add(divisionDatas.get(i).getDivision_name());
                }
            }
        }
        if (tempArray3.size() > 0) {
            adapter3 = new ArrayAdapter<String>(getParent(), android.R.layout.simple_spinner_item, tempArray3);
            adapter3.setDropDownViewResource(R.layout.spinner_dropdown_item);
            divisionSpinner.setAdapter(adapter3);
        } else {
            view.findViewById(R.id.divisionLayout).setVisibility(View.GONE);
        }
        // Sub divisions follow the default division; an empty list leaves selectedSubDivision null
        // for the section loop.
        for (int i = 0; i < subDivisionDatas.size(); i++) {
            if (!CommonValidationsUtils.isEmpty(subDivisionDatas.get(i).getSub_division_name()))
                if (subDivisionDatas.get(i).getDivision_id().equals(selectedDivision)) {
                    if (tempArray4.isEmpty())
                        selectedSubDivision = subDivisionDatas.get(i).getSub_division_id();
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
        // Sections follow the default sub division through getSub_division_id.
        for (int i = 0; i < sectionDatas.size(); i++) {
            if (!CommonValidationsUtils.isEmpty(sectionDatas.get(i).getSection_name()))
                if (sectionDatas.get(i).getSub_division_id().equals(selectedSubDivision)) {
                    if (tempArray5.isEmpty())
                        selectedSection = sectionDatas.get(i).getSection_id();
                    tempArray5.add(sectionDatas.get(i).getSection_name());
                }
        }
        if (tempArray5.size() > 0) {
            adapter5 = new ArrayAdapter<String>(getParent(), android.R.layout.simple_spinner_item, tempArray5);
            adapter5.setDropDownViewResource(R.layout.spinner_dropdown_item);
            sectionSpinner.setAdapter(adapter5);
        } else {
            view.findViewById(R.id.sectionLayout).setVisibility(View.GONE);
        }
        // Channels are matched on getSection_id_Fk; selectedChannel takes the first listed
        // channel's code, not its id.
        for (int i = 0; i < channelDatas.size(); i++) {
            if (!CommonValidationsUtils.isEmpty(channelDatas.get(i).getChannel_name()))
                if (channelDatas.get(i).getSection_id_Fk().equals(selectedSection)) {
                    if (tempArray6.isEmpty())
                        selectedChannel = channelDatas.get(i).getChannel_code();
                    tempArray6.add(channelDatas.get(i).getChannel_name());
                }
        }
        if (tempArray6.size() > 0) {
            adapter6 = new ArrayAdapter<String>(getParent(), android.R.layout.simple_spinner_item, tempArray6);
            adapter6.setDropDownViewResource(R.layout.spinner_dropdown_item);
            channelSpinner.setAdapter(adapter6);
        } else {
            view.findViewById(R.id.channelLayout).setVisibility(View.GONE);
        }
        for (int i = 0; i < outletDatas.size(); i++) {
            // Outlets are kept when their IMIS code equals selectedChannel. The outlet's RD is
            // shown as its label.
            if (!CommonValidationsUtils.isEmpty(outletDatas.get(i).getImis_code()))
                if (outletDatas.get(i).getImis_code().equals(selectedChannel)) {
                    tempArray7.add(outletDatas.get(i).getRd());
                }
        }
        // Outlets show their RD values as spinner items, so the outlet listener cannot match by
        // text and works by position instead.
        if (tempArray7.size() > 0) {
            adapter7 = new ArrayAdapter<String>(getParent(), android.R.layout.simple_spinner_item, tempArray7);
            adapter7.setDropDownViewResource(R.layout.spinner_dropdown_item);
            outletSpinner.setAdapter(adapter7);
        } else {
            view.findViewById(R.id.outletLayout).setVisibility(View.GONE);
        }
        // Picks channelSelected from the channel spinner's current item, which after setAdapter is
        // the first listed name, so the coefficient can be computed before the channel spinner is
        // touched. The loop has no break: with duplicate names the last match wins, and when the
        // channel row is hidden the spinner has no item and channelSelected stays null.
        for (int i = 0; i < channelDatas.size(); i++) {
            if (!CommonValidationsUtils.isEmpty(channelDatas.get(i).getChannel_name()) && channelSpinner.getSelectedItem() != null) {
                if (channelDatas.get(i).getChannel_name().equalsIgnoreCase(channelSpinner.getSelectedItem().toString())) {
                    channelSelected = channelDatas.get(i);
                }
            }
        }
    }

    /**
     * Attaches the seven selection listeners, the mean depth focus listener and the click and
     * checked-change listeners; all of them write into the shared model.
     */
    private void clickListeners(View view) {
        zoneSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
                                       long arg3) {
                // Spinner items are bare names, so the selected text is looked up in the full zone
                // list, ignoring case. Every matching entry is processed, so with duplicate names
                // the ids of the last one stay in the model.
                for (int i = 0; i < zoneDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmpty(zoneDatas.get(i).getZone_name()) && zoneDatas.get(i).getZone_name().equalsIgnoreCase(zoneSpinner.getSelectedItem().toString())) {
                        inspectionDischargeTableCalculationModel.zoneID = zoneDatas.get(i).getZone_id();
                        inspectionDischargeTableCalculationModel.zoneName = zoneDatas.get(i).getZone_name();
                        // On the first matching event the flag is false and only the model
                        // changes; after that, each new zone pick rebuilds circles down to outlets
                        // through the zone_tag branch.
                        if (isZoneEdit) {
                            changeSpinnerValues(zoneDatas.get(i).getZone_id(), "zone_tag");
                        }
                        // Set after changeSpinnerValues returns, which overrides the false that
                        // the zone_tag branch leaves, so the next zone pick cascades as well.
                        isZoneEdit = true;
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
                // Falls back to the first entry of the unfiltered zone list and also resets
                // selectedZone to its id.
                if ((zoneDatas != null) && (zoneDatas.size() >= 0)) {

                    selectedZone = zoneDatas.get(0).getZone_id();
                    inspectionDischargeTableCalculationModel.zoneID = zoneDatas.get(0).getZone_id();
                    inspectionDischargeTableCalculationModel.zoneName = zoneDatas.get(0).getZone_name();
                }
            }
        });
        circleSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
                                       long arg3) {
                // Same lookup as zones: the circle matching the selected text by name, ignoring
                // case, goes into the model.
                for (int i = 0; i < circleDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmpty(circleDatas.get(i).getCircle_name()) && circleDatas.get(i).getCircle_name().equalsIgnoreCase(circleSpinner.getSelectedItem().toString())) {
                        inspectionDischargeTableCalculationModel.circlesID = circleDatas.get(i).getCircle_id();
                        inspectionDischargeTableCalculationModel.circlesName = circleDatas.get(i).getCircle_name();
                        // After the first event, the circle id is passed to the circle_tag branch,
                        // which filters divisions by it.
                        if (isCircleEdit) {
                            changeSpinnerValues(circleDatas.get(i).getCircle_id(), "circle_tag");
                        }
                        isCircleEdit = true;
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
                // Falls back to index 0 of the full circle list, which need not belong to the
                // chosen zone.
                if ((circleDatas != null) && (circleDatas.size() >= 0)) {

                    selectedCircle = circleDatas.get(0).getCircle_id();
                    inspectionDischargeTableCalculationModel.circlesID = circleDatas.get(0).getCircle_id();
                    inspectionDischargeTableCalculationModel.circlesName = circleDatas.get(0).getCircle_name();
                }
            }
        });
        divisionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
                                       long arg3) {
                // Division entries are matched by name in the full list, as for the levels above.
                for (int i = 0; i < divisionDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmpty(divisionDatas.get(i).getDivision_name()) && divisionDatas.get(i).getDivision_name().equalsIgnoreCase(divisionSpinner.getSelectedItem().toString())) {
                        inspectionDischargeTableCalculationModel.divisionID = divisionDatas.get(i).getDivision_id();
                        inspectionDischargeTableCalculationModel.divisionName = divisionDatas.get(i).getDivision_name();
                        // The division id filters sub divisions in the division_tag branch.
                        if (isDivisionEdit) {
                            changeSpinnerValues(divisionDatas.get(i).getDivision_id(), "division_tag");
                        }
                        isDivisionEdit = true;
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
                // Falls back to the first division of the full list and resets selectedDivision.
                if ((divisionDatas != null) && (divisionDatas.size() >= 0)) {
                    selectedDivision = divisionDatas.get(0).getDivision_id();
                    inspectionDischargeTableCalculationModel.divisionID = divisionDatas.get(0).getDivision_id();
                    inspectionDischargeTableCalculationModel.divisionName = divisionDatas.get(0).getDivision_name();
                }
            }
        });
        subDivisionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
                                       long arg3) {
                // Like zone, circle and division, this level and the ones below skip entries
                // with empty names before comparing. Comparing a null name would otherwise throw.
                for (int i = 0; i < subDivisionDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmpty(subDivisionDatas.get(i).getSub_division_name())) {
                        if (subDivisionDatas.get(i).getSub_division_name().equalsIgnoreCase(subDivisionSpinner.getSelectedItem().toString())) {
                            inspectionDischargeTableCalculationModel.subDivisionID = subDivisionDatas.get(i).getSub_division_id();
                            inspectionDischargeTableCalculationModel.subDivisionName = subDivisionDatas.get(i).getSub_division_name();
                            // The sub division id filters sections in the sub_division_tag branch.
                            if (isSubDivisionEdit) {
                                changeSpinnerValues(subDivisionDatas.get(i).getSub_division_id(), "sub_division_tag");
                            }
                            isSubDivisionEdit = true;
                        }
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
                // Falls back to the first sub division of the full list and resets
                // selectedSubDivision.
                if ((subDivisionDatas != null) && (subDivisionDatas.size() >= 0)) {
                    selectedSubDivision = subDivisionDatas.get(0).getSub_division_id();
                    inspectionDischargeTableCalculationModel.subDivisionID = subDivisionDatas.get(0).getSub_division_id();
                    inspectionDischargeTableCalculationModel.subDivisionName = subDivisionDatas.get(0).getSub_division_name();
                }
            }
        });
        sectionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
                                       long arg3) {
                // Section entries are matched by name across the full list.
                for (int i = 0; i < sectionDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmpty(sectionDatas.get(i).getSection_name())) {
                        if (sectionDatas.get(i).getSection_name().equalsIgnoreCase(sectionSpinner.getSelectedItem().toString())) {
                            inspectionDischargeTableCalculationModel.sectionID = sectionDatas.get(i).getSection_id();
                            inspectionDischargeTableCalculationModel.sectionName = sectionDatas.get(i).getSection_name();
                            // The section id filters channels by getSection_id_Fk in the
                            // section_tag branch.
                            if (isSectionEdit) {
                                changeSpinnerValues(sectionDatas.get(i).getSection_id(), "section_tag");
                            }
                            isSectionEdit = true;
                        }
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
                // Unlike the levels above, this fallback leaves selectedSection unchanged and only
                // updates the model.
                if ((sectionDatas != null) && (sectionDatas.size() >= 0)) {
                    inspectionDischargeTableCalculationModel.sectionID = sectionDatas.get(0).getSection_id();
                    inspectionDischargeTableCalculationModel.sectionName = sectionDatas.get(0).getSection_name();
                }
            }
        });
        channelSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
                                       long arg3) {
                // The channel whose name matches the spinner text is recorded in the model and
                // kept as channelSelected.
                for (int i = 0; i < channelDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmpty(channelDatas.get(i).getChannel_name()))
                        if (channelDatas.get(i).getChannel_name().equalsIgnoreCase(channelSpinner.getSelectedItem().toString())) {
                            inspectionDischargeTableCalculationModel.channelID = channelDatas.get(i).getChannel_id();
                            inspectionDischargeTableCalculationModel.channelName = channelDatas.get(i).getChannel_name();
                            // Updated even on the first event, so the coefficient always uses the
                            // observed discharge of the channel now shown.
                            channelSelected = channelDatas.get(i);
                            // The channel code is passed here: outlet filtering in
                            // changeSpinnerValues compares it against IMIS codes.
                            if (isChannelEdit) {
                                changeSpinnerValues(channelDatas.get(i).getChannel_code(), "channel_tag");
                            }
                            isChannelEdit = true;
                        }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
                // The fallback sets selectedChannel to the first channel's code, which the outlet
                // listener then compares with IMIS codes.
                if ((channelDatas != null) && (channelDatas.size() >= 0)) {

                    inspectionDischargeTableCalculationModel.channelID = channelDatas.get(0).getChannel_id();
                    inspectionDischargeTableCalculationModel.channelName = channelDatas.get(0).getChannel_name();
                    selectedChannel = channelDatas.get(0).getChannel_code();
                }
            }
        });
        outletSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
                // Nothing is recorded when the outlet list is null or empty.
                if (outletDatas != null && outletDatas.size() > 0) {
                    // position counts only the outlets listed for selectedChannel
                    for (int i = 0, listed = -1; i < outletDatas.size(); i++) {
                        // The && keeps ++listed from running for other channels' outlets, so
                        // listed is the index among matches only. Example: IMIS codes A, B, A, A
                        // with selectedChannel A and position 1: listed becomes 0 at index 0,
                        // stays 0 at index 1 and becomes 1 at index 2, whose outlet is recorded.
                        // The model gets the outlet id and IMIS code, not the RD shown.
                        if (selectedChannel.equals(outletDatas.get(i).getImis_code()) && ++listed == position) {
                            inspectionDischargeTableCalculationModel.outletID = outletDatas.get(i).getOutlets_id();
                            inspectionDischargeTableCalculationModel.outletName = outletDatas.get(i).getImis_code();
                        }
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
                // Falls back to index 0 of the full outlet list, whatever its channel.
                if ((outletDatas != null) && (outletDatas.size() >= 0)) {
                    inspectionDischargeTableCalculationModel.outletID = outletDatas.get(0).getOutlets_id();
                    inspectionDischargeTableCalculationModel.outletName = outletDatas.get(0).getImis_code();
                }
            }
        });

        // The coefficient is recomputed each time the mean depth field loses focus, not while
        // typing.
        meanDepth.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    // Both fields must hold text, or a toast asks for them; even then a value is
                    // computed only with formula 2 (downstream).
                    if (ValidationUtils.hasText(meanDepth.getText()) && ValidationUtils.hasText(exponentValue)) {
                        if (formulaSelected == 2) {
                            // Depth raised to the exponent; parseDouble throws
                            // NumberFormatException on text that is not a number, so both fields
                            // must hold plain numbers.
                            Double result = Math.pow(Double.parseDouble(meanDepth.getText().toString()), Double.parseDouble(exponentValue.getText().toString()));
                            // Without a matched channel or with an empty observed discharge,
                            // nothing is written. Example: depth 2 and exponent 1.5 give 2^1.5 ≈
                            // 2.828, and observed discharge 10 gives 10 / 2.828 ≈ 3.536. A depth
                            // of 0 with a positive exponent gives 0, and the double division then
                            // yields Infinity rather than throwing.
                            if (channelSelected != null && !CommonValidationsUtils.isEmpty(channelSelected.getObserved_discharge())) {
                                // coefficient = observed discharge / depth^exponent
                                result = Double.parseDouble(channelSelected.getObserved_discharge()) / result;
                                Log.d("result", result.toString());
                                // Double.toString text goes into the field, so very large or very
                                // small results appear in E notation.
                                coefficientDischarge.setText(result.toString());
                            }
                        }
                    } else {
                        IrrigationWatchApplication.toast("Please enter mean depth or exponent value first");
                    }
                }
            }
        });
        // The image view, both radio groups and both buttons route to this fragment's onClick and
        // onCheckedChanged.
        image.setOnClickListener(this);
        guageCorrectionType.setOnCheckedChangeListener(this);
        gaugePosition.setOnCheckedChangeListener(this);
        view.findViewById(R.id.saveActivity).setOnClickListener(this);
        view.findViewById(R.id.submitActivity).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Buttons are told apart by view id.
        switch (v.getId()) {
            case R.id.image:
                // Request code 102 must match the check in onActivityResult. Once a result has set
                // isCamera to true, taps on the image are ignored.
                if (!isCamera)
                    startActivityForResult(ImagePicker.getPickImageIntent(getParent(), 102), 102);
                break;
            case R.id.saveActivity:
                // Save and submit copy the same seven fields into the model after isValid passes;
                // ids, names and the gauge correction type were already stored by the listeners.
                if (isValid()) {
                    inspectionDischargeTableCalculationModel.exponentValue = exponentValue.getText().toString();
                    inspectionDischargeTableCalculationModel.meanDepth = meanDepth.getText().toString();
                    inspectionDischargeTableCalculationModel.dischargeValue = dischargeValue.getText().toString();
                    inspectionDischargeTableCalculationModel.gaugeValueCorrection = gaugeValueCorrection.getText().toString();
                    inspectionDischargeTableCalculationModel.coefficientDischarge = coefficientDischarge.getText().toString();
                    // The image is read from what the ImageView now shows, which is the bitmap set
                    // in onActivityResult.
                    inspectionDischargeTableCalculationModel.image = ImageUtil.getImageFromImagview(image);
                    inspectionDischargeTableCalculationModel.remarksAndObservations = remarkAndObservation.getText().toString();
                    // Stores the model JSON under the activity label with the stored coordinates
                    // as "latitude,longitude", then closes the host activity.
                    new ActivityPerformed().saveTheListToDrafts(getParent(), gson, gson.toJson(inspectionDischargeTableCalculationModel), "Discharge Table Calculation", appPref.getLatitude() + "," + appPref.getLongitude());
                    getParent().finish();
                }
                break;
            case R.id.submitActivity:
                // Same field copy as save, repeated so the JSON sent holds the current text.
                if (isValid()) {
                    inspectionDischargeTableCalculationModel.exponentValue = exponentValue.getText().toString();
                    inspectionDischargeTableCalculationModel.meanDepth = meanDepth.getText().toString();
                    inspectionDischargeTableCalculationModel.dischargeValue = dischargeValue.getText().toString();
                    inspectionDischargeTableCalculationModel.gaugeValueCorrection = gaugeValueCorrection.getText().toString();
                    inspectionDischargeTableCalculationModel.coefficientDischarge = coefficientDischarge.getText().toString();
                    inspectionDischargeTableCalculationModel.image = ImageUtil.getImageFromImagview(image);
                    inspectionDischargeTableCalculationModel.remarksAndObservations = remarkAndObservation.getText().toString();
                    // Offline, the model is stored as unsent instead of posted, the host closes,
                    // and the return skips the progress dialog and the request.
                    if (!CommonValidationsUtils.checkInternetConnection(getParent())) {
                        new ActivityPerformed().saveTheListToUnsent(getParent(), gson, gson.toJson(inspectionDischargeTableCalculationModel), "Discharge Table Calculation", appPref.getLatitude() + "," + appPref.getLongitude());
                        IrrigationWatchApplication.toast("Activity Saved");
                        getParent().finish();
                        return;
                    }
                    // The dialog is hidden in both callbacks, so it stays up until Volley answers.
                    ProgressDialogFragment.show((FragmentActivity) getParent());
                    // Posts the model JSON with the ID from appPrefs, the activity label and the
                    // current system time formatted by DateUtils.
                    VolleyRequestBL.postActivities(getParent(), appPrefs.getID(), gson.toJson(inspectionDischargeTableCalculationModel), "Discharge Table Calculation", DateUtils.getDateFromSystem(System.currentTimeMillis()), new VolleyResponse() {
                        @Override
                        public void onResponse(String response) {
                            // On success the server's response text is shown as a toast, then the
                            // host activity is closed.
                            ProgressDialogFragment.hide((FragmentActivity) getParent());
                            IrrigationWatchApplication.toast(response);
                            getParent().finish();
                        }

                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                            // The dialog is hidden first, whatever the error turns out to be.
                            ProgressDialogFragment.hide((FragmentActivity) getParent());
                            // Errors with no cause or no message only hide the dialog, and the
                            // screen stays open.
                            if (volleyError != null && volleyError.getCause() != null && volleyError.getMessage() != null) {
                                IrrigationWatchApplication.toast(volleyError.getMessage());
                                // The cause's message is compared with code strings, ignoring
                                // case: 202 clears user data, base data and unsent items; 201 and
                                // any unlisted text clear user and base data; 203 clears user and
                                // base data and calls startPlayStore with the error message; 500
                                // clears nothing. Every branch except 203 finishes all activities.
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
                break;
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, whose toast is the only one
     * shown.
     */
    private boolean isValid() {
        // checkGPSEnable runs before the location check; the location must be stored before any
        // field is checked.
        checkGPSEnable(getActivity());
        // Latitude and longitude each fail when null or when their trimmed length equals
        // Constants.ZERO.
        if (appPref.getLatitude() == null || appPref.getLatitude().trim().length() == Constants.ZERO || appPref.getLongitude() == null || appPref.getLongitude().trim().length() == Constants.ZERO) {
            IrrigationWatchApplication.toast("Location fetching is in progress. Please wait...");
            return false;
        } else if (CommonValidationsUtils.isEmptyButNotNull(exponentValue.getText().toString())) {
            IrrigationWatchApplication.toast("Please enter exponent value");
            return false;
        } else if (CommonValidationsUtils.isEmptyButNotNull(meanDepth.getText().toString())) {
            IrrigationWatchApplication.toast("Please enter mean value");
            return false;
        } else if (CommonValidationsUtils.isEmptyButNotNull(dischargeValue.getText().toString())) {
            IrrigationWatchApplication.toast("Please enter discharge value");
            return false;
        } else if (formulaSelected == 2) {
            // RadioGroup returns -1 when no button in the group is checked.
            if (guageCorrectionType.getCheckedRadioButtonId() == -1) {
                IrrigationWatchApplication.toast("Please select guage correction type");
                return false;
            }
            if (CommonValidationsUtils.isEmptyButNotNull(gaugeValueCorrection.getText().toString())) {
                IrrigationWatchApplication.toast("Please enter guage value correction");
                return false;
            }
            if (CommonValidationsUtils.isEmptyButNotNull(coefficientDischarge.getText().toString())) {
                IrrigationWatchApplication.toast("Please enter co-efficient discharge");
                return false;
            }
            // isCamera comes from the picker result's is_camera value; when that value is false
            // this check fails even though an image is shown.
            if (!isCamera) {
                IrrigationWatchApplication.toast("Please Take a Picture!!!");
                return false;
            }
        } else if (CommonValidationsUtils.isEmptyButNotNull(coefficientDischarge.getText().toString())) {
            IrrigationWatchApplication.toast("Please enter co-efficient discharge");
            return false;
        } else if (!isCamera) {
            IrrigationWatchApplication.toast("Please Take a Picture!!!");
            return false;
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the picker's request code is handled here; every other result goes to the
        // superclass.
        if (requestCode == 102) {
            Bundle bundle = ImagePicker.getImageFromResult(getParent(), resultCode, data);
            // ImagePicker packs the bitmap, the source uri and the camera flag in one bundle; when
            // the bitmap is null, nothing changes and isCamera keeps its old value.
            Bitmap bitmap = bundle.getParcelable("image_bitmap");
            if (bitmap != null) {
                imageUri = bundle.getParcelable("selected_uri");
                isCamera = bundle.getBoolean("is_camera");
                image.setImageBitmap(bitmap);
                // The photo gets a location only if coordinates are already stored; otherwise
                // imageLocation keeps whatever it had before.
                if (appPref.getLatitude().trim().length() != Constants.ZERO && appPref.getLongitude().trim().length() != Constants.ZERO) {
                    inspectionDischargeTableCalculationModel.imageLocation = appPref.getLatitude() + "," + appPref.getLongitude();
                }
            }
            Log.d("taken", "not save");
        } else
            super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
        // One listener serves both groups: the outer switch tells them apart by group id, the
        // inner one by the checked button id.
        switch (radioGroup.getId()) {
            case R.id.gaugePosition:
                switch (i) {
                    // Head above crest hides the downstream inputs and sets formula 1, so isValid
                    // stops asking for a correction type or value and leaving mean depth computes
                    // nothing.
                    case R.id.headAboveCrest:
                        formulaSelected = 1;
                        view.findViewById(R.id.downStreamLayout).setVisibility(View.GONE);
                        break;
                    case R.id.downStream:
                        // Downstream shows the correction inputs; formula 2 turns on the
                        // coefficient calculation and the extra checks in isValid.
                        formulaSelected = 2;
                        view.findViewById(R.id.downStreamLayout).setVisibility(View.VISIBLE);
                        break;
                }
                break;
            // The chosen correction type goes into the model as the text scoured or silted.
            case R.id.guageCorrectionType:
                switch (i) {
                    case R.id.scoured:
                        inspectionDischargeTableCalculationModel.gaugeCorrectionType = "scoured";
                        break;
                    case R.id.silted:
                        inspectionDischargeTableCalculationModel.gaugeCorrectionType = "silted";
                        break;
                }
                break;
        }
    }

    // Rebuilds the spinners below the level given by tag, filtered by the chosen id.
    public void changeSpinnerValues(final String id, String tag) {
        // Each branch first clears the lower edit flags and every selected id. Then, level by
        // level, it lists the names whose parent id matches and takes the first match as that
        // level's default id and model entry. Last, it shows and re-adapts each non-empty level,
        // or hides it and sets its model id and name to empty strings. Example: picking zone Z
        // with circles C1 and C2 lists C1, C2, makes C1 the default, and C1's divisions fill the
        // next level.
        switch (tag) {
            case "zone_tag":
                // Lower flags go false so the selection events after the new adapters only record
                // ids. Selected ids are nulled so a level with no match stays null and nothing
                // further down can match it.
                isCircleEdit = false;
                isDivisionEdit = false;
                isSubDivisionEdit = false;
                isSectionEdit = false;
                isChannelEdit = false;
                isOutletEdit = false;
                selectedCircle = null;
                selectedDivision = null;
                selectedSubDivision = null;
                selectedSection = null;
                selectedChannel = null;
                selectedOutlet = null;
                // Zones are left as they are; only lists 2 to 7 are cleared and refilled.
                tempArray2.clear();
                tempArray3.clear();
                tempArray4.clear();
                tempArray5.clear();
                tempArray6.clear();
                tempArray7.clear();
                // First pass: names of the circles under the chosen zone, for the circle spinner.
                for (int i = 0; i < circleDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(circleDatas.get(i).getCircle_name())) {
                        if (circleDatas.get(i).getZone_id().equals(id)) {
                            tempArray2.add(circleDatas.get(i).getCircle_name());
                        }
                    }
                }

                // The break keeps the first named entry under the chosen zone as the default
                // circle. Its ids go into the model and its id filters the next level.
                for (int i = 0; i < circleDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(circleDatas.get(i).getCircle_name()) && circleDatas.get(i).getZone_id().equals(id)) {
                        selectedCircle = circleDatas.get(i).getCircle_id();
                        inspectionDischargeTableCalculationModel.circlesID = circleDatas.get(i).getCircle_id();
                        inspectionDischargeTableCalculationModel.circlesName = circleDatas.get(i).getCircle_name();
                        break;
                    }
                }

                // Divisions are filtered by the default circle just chosen, not by one picked by
                // the user; each level below follows its own new default the same way.
                for (int i = 0; i < divisionDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(divisionDatas.get(i).getDivision_name())) {
                        if (divisionDatas.get(i).getCircle_id().equals(selectedCircle)) {
                            tempArray3.add(divisionDatas.get(i).getDivision_name());
                        }
                    }
                }

                // The first division under that circle becomes selectedDivision and goes into the
                // model.
                for (int i = 0; i < divisionDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(divisionDatas.get(i).getDivision_name()) && divisionDatas.get(i).getCircle_id().equals(selectedCircle)) {
                        selectedDivision = divisionDatas.get(i).getDivision_id();
                        inspectionDischargeTableCalculationModel.divisionID = divisionDatas.get(i).getDivision_id();
                        inspectionDischargeTableCalculationModel.divisionName = divisionDatas.get(i).getDivision_name();
                        break;
                    }
                }

                // Sub divisions under the default division, then its first one as the next
                // default.
                for (int i = 0; i < subDivisionDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(subDivisionDatas.get(i).getSub_division_name())) {
                        if (subDivisionDatas.get(i).getDivision_id().equals(selectedDivision)) {
                            tempArray4.add(subDivisionDatas.get(i).getSub_division_name());
                        }
                    }
                }

                for (int i = 0; i < subDivisionDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(subDivisionDatas.get(i).getSub_division_name()) && subDivisionDatas.get(i).getDivision_id().equals(selectedDivision)) {
                        selectedSubDivision = subDivisionDatas.get(i).getSub_division_id();
                        inspectionDischargeTableCalculationModel.subDivisionID = subDivisionDatas.get(i).getSub_division_id();
                        inspectionDischargeTableCalculationModel.subDivisionName = subDivisionDatas.get(i).getSub_division_name();
                        break;
                    }
                }

                // Sections under the default sub division, then its first one as selectedSection.
                for (int i = 0; i < sectionDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(sectionDatas.get(i).getSection_name())) {
                        if (sectionDatas.get(i).getSub_division_id().equals(selectedSubDivision)) {
                            tempArray5.add(sectionDatas.get(i).getSection_name());
                        }
                    }
                }

                for (int i = 0; i < sectionDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(sectionDatas.get(i).getSection_name()) && sectionDatas.get(i).getSub_division_id().equals(selectedSubDivision)) {
                        selectedSection = sectionDatas.get(i).getSection_id();
                        inspectionDischargeTableCalculationModel.sectionID = sectionDatas.get(i).getSection_id();
                        inspectionDischargeTableCalculationModel.sectionName = sectionDatas.get(i).getSection_name();
                        break;
                    }
                }

                // Channels are matched on getSection_id_Fk against the default section.
                for (int i = 0; i < channelDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmpty(channelDatas.get(i).getChannel_name())) {
                        if (channelDatas.get(i).getSection_id_Fk().equals(selectedSection)) {
                            tempArray6.add(channelDatas.get(i).getChannel_name());
                        }
                    }
                }

                for (int i = 0; i < channelDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmpty(channelDatas.get(i).getChannel_name()) && channelDatas.get(i).getSection_id_Fk().equals(selectedSection)) {
                        // As in setSpinners, the default channel is kept by code so the outlet
                        // passes can compare IMIS codes; channelSelected is not set here.
                        selectedChannel = channelDatas.get(i).getChannel_code();
                        inspectionDischargeTableCalculationModel.channelID = channelDatas.get(i).getChannel_id();
                        inspectionDischargeTableCalculationModel.channelName = channelDatas.get(i).getChannel_name();
                        break;
                    }
                }

                // Outlets under the default channel are listed by RD.
                for (int i = 0; i < outletDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmpty(outletDatas.get(i).getImis_code())) {
                        if (outletDatas.get(i).getImis_code().equals(selectedChannel)) {
                            tempArray7.add(outletDatas.get(i).getRd());
                        }
                    }
                }

                // The first such outlet's id and IMIS code go into the model; selectedOutlet stays
                // null.
                for (int i = 0; i < outletDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmpty(outletDatas.get(i).getImis_code()) && outletDatas.get(i).getImis_code().equals(selectedChannel)) {
                        inspectionDischargeTableCalculationModel.outletID = outletDatas.get(i).getOutlets_id();
                        inspectionDischargeTableCalculationModel.outletName = outletDatas.get(i).getImis_code();
                        break;
                    }
                }
                // Adapters are set only after every list is built, so each spinner gets its final
                // list in a single step.
                if (tempArray2.size() > 0) {
                    view.findViewById(R.id.circleLayout).setVisibility(View.VISIBLE);
                    adapter2 = new ArrayAdapter<String>(getParent(), android.R.layout.simple_spinner_item, tempArray2);
                    adapter2.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    circleSpinner.setAdapter(adapter2);
                } else {
                    // Emptied rather than nulled, so the saved JSON carries no circle from the
                    // previous zone.
                    inspectionDischargeTableCalculationModel.circlesID = "";
                    inspectionDischargeTableCalculationModel.circlesName = "";
                    view.findViewById(R.id.circleLayout).setVisibility(View.GONE);
                }
                if (tempArray3.size() > 0) {
                    view.findViewById(R.id.divisionLayout).setVisibility(View.VISIBLE);
                    adapter3 = new ArrayAdapter<String>(getParent(), android.R.layout.simple_spinner_item, tempArray3);
                    adapter3.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    divisionSpinner.setAdapter(adapter3);
                } else {
                    inspectionDischargeTableCalculationModel.divisionID = "";
                    inspectionDischargeTableCalculationModel.divisionName = "";
                    view.findViewById(R.id.divisionLayout).setVisibility(View.GONE);
                }
                if (tempArray4.size() > 0) {
                    view.findViewById(R.id.subDivisionLayout).setVisibility(View.VISIBLE);
                    adapter4 = new ArrayAdapter<String>(getParent(), android.R.layout.simple_spinner_item, tempArray4);
                    adapter4.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    subDivisionSpinner.setAdapter(adapter4);
                } else {
                    inspectionDischargeTableCalculationModel.subDivisionID = "";
                    inspectionDischargeTableCalculationModel.subDivisionName = "";
                    view.findViewById(R.id.subDivisionLayout).setVisibility(View.GONE);
                }
                if (tempArray5.size() > 0) {
                    view.findViewById(R.id.sectionLayout).setVisibility(View.VISIBLE);
                    adapter5 = new ArrayAdapter<String>(getParent(), android.R.layout.simple_spinner_item, tempArray5);
                    adapter5.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    sectionSpinner.setAdapter(adapter5);
                } else {
                    inspectionDischargeTableCalculationModel.sectionID = "";
                    inspectionDischargeTableCalculationModel.sectionName = "";
                    view.findViewById(R.id.sectionLayout).setVisibility(View.GONE);
                }
                if (tempArray6.size() > 0) {
                    view.findViewById(R.id.channelLayout).setVisibility(View.VISIBLE);
                    adapter6 = new ArrayAdapter<String>(getParent(), android.R.layout.simple_spinner_item, tempArray6);
                    adapter6.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    channelSpinner.setAdapter(adapter6);
                } else {
                    inspectionDischargeTableCalculationModel.channelID = "";
                    inspectionDischargeTableCalculationModel.channelName = "";
                    view.findViewById(R.id.channelLayout).setVisibility(View.GONE);
                }
                if (tempArray7.size() > 0) {
                    view.findViewById(R.id.outletLayout).setVisibility(View.VISIBLE);
                    adapter7 = new ArrayAdapter<String>(getParent(), android.R.layout.simple_spinner_item, tempArray7);
                    adapter7.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    outletSpinner.setAdapter(adapter7);
                } else {
                    inspectionDischargeTableCalculationModel.outletID = "";
                    inspectionDischargeTableCalculationModel.outletName = "";
                    view.findViewById(R.id.outletLayout).setVisibility(View.GONE);
                }
                // The zone listener sets isZoneEdit back to true right after this returns.
                isZoneEdit = false;
                break;
            // Rebuilds divisions down to outlets from the given circle id; the circle spinner
            // itself is not rebuilt.
            case "circle_tag":
                isDivisionEdit = false;
                isSubDivisionEdit = false;
                isSectionEdit = false;
                isChannelEdit = false;
                isOutletEdit = false;
                // selectedCircle is nulled with the rest and not refilled in this branch.
                selectedCircle = null;
                selectedDivision = null;
                selectedSubDivision = null;
                selectedSection = null;
                selectedChannel = null;
                selectedOutlet = null;
                tempArray3.clear();
                tempArray4.clear();
                tempArray5.clear();
                tempArray6.clear();
                tempArray7.clear();
                // Divisions are filtered by id directly, since this branch picks no circle
                // default.
                for (int i = 0; i < divisionDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(divisionDatas.get(i).getDivision_name())) {
                        if (divisionDatas.get(i).getCircle_id().equals(id)) {
                            tempArray3.add(divisionDatas.get(i).getDivision_name());
                        }
                    }
                }

                // The first division under the circle becomes the default that filters sub
                // divisions.
                for (int i = 0; i < divisionDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(divisionDatas.get(i).getDivision_name()) && divisionDatas.get(i).getCircle_id().equals(id)) {
                        selectedDivision = divisionDatas.get(i).getDivision_id();
                        inspectionDischargeTableCalculationModel.divisionID = divisionDatas.get(i).getDivision_id();
                        inspectionDischargeTableCalculationModel.divisionName = divisionDatas.get(i).getDivision_name();
                        break;
                    }
                }

                for (int i = 0; i < subDivisionDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(subDivisionDatas.get(i).getSub_division_name())) {
                        if (subDivisionDatas.get(i).getDivision_id().equals(selectedDivision)) {
                            tempArray4.add(subDivisionDatas.get(i).getSub_division_name());
                        }
                    }
                }

                for (int i = 0; i < subDivisionDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(subDivisionDatas.get(i).getSub_division_name()) && subDivisionDatas.get(i).getDivision_id().equals(selectedDivision)) {
                        selectedSubDivision = subDivisionDatas.get(i).getSub_division_id();
                        inspectionDischargeTableCalculationModel.subDivisionID = subDivisionDatas.get(i).getSub_division_id();
                        inspectionDischargeTableCalculationModel.subDivisionName = subDivisionDatas.get(i).getSub_division_name();
                        break;
                    }
                }
                for (int i = 0; i < sectionDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(sectionDatas.get(i).getSection_name())) {
                        if (sectionDatas.get(i).getSub_division_id().equals(selectedSubDivision)) {
                            tempArray5.add(sectionDatas.get(i).getSection_name());
                        }
                    }
                }

                for (int i = 0; i < sectionDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(sectionDatas.get(i).getSection_name()) && sectionDatas.get(i).getSub_division_id().equals(selectedSubDivision)) {
                        selectedSection = sectionDatas.get(i).getSection_id();
                        inspectionDischargeTableCalculationModel.sectionID = sectionDatas.get(i).getSection_id();
                        inspectionDischargeTableCalculationModel.sectionName = sectionDatas.get(i).getSection_name();
                        break;
                    }
                }

                for (int i = 0; i < channelDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmpty(channelDatas.get(i).getChannel_name())) {
                        if (channelDatas.get(i).getSection_id_Fk().equals(selectedSection)) {
                            tempArray6.add(channelDatas.get(i).getChannel_name());
                        }
                    }
                }

                for (int i = 0; i < channelDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmpty(channelDatas.get(i).getChannel_name()) && channelDatas.get(i).getSection_id_Fk().equals(selectedSection)) {
                        selectedChannel = channelDatas.get(i).getChannel_code();
                        inspectionDischargeTableCalculationModel.channelID = channelDatas.get(i).getChannel_id();
                        inspectionDischargeTableCalculationModel.channelName = channelDatas.get(i).getChannel_name();
                        break;
                    }
                }

                for (int i = 0; i < outletDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmpty(outletDatas.get(i).getImis_code())) {
                        if (outletDatas.get(i).getImis_code().equals(selectedChannel)) {
                            tempArray7.add(outletDatas.get(i).getRd());
                        }
                    }
                }

                for (int i = 0; i < outletDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmpty(outletDatas.get(i).getImis_code()) && outletDatas.get(i).getImis_code().equals(selectedChannel)) {
                        inspectionDischargeTableCalculationModel.outletID = outletDatas.get(i).getOutlets_id();
                        inspectionDischargeTableCalculationModel.outletName = outletDatas.get(i).getImis_code();
                        break;
                    }
                }
                // As in the zone branch, each non-empty level is re-adapted and an empty one is
                // hidden with blank model entries.
                if (tempArray3.size() > 0) {
                    view.findViewById(R.id.divisionLayout).setVisibility(View.VISIBLE);
                    adapter3 = new ArrayAdapter<String>(getParent(), android.R.layout.simple_spinner_item, tempArray3);
                    adapter3.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    divisionSpinner.setAdapter(adapter3);
                } else {
                    inspectionDischargeTableCalculationModel.divisionID = "";
                    inspectionDischargeTableCalculationModel.divisionName = "";
                    view.findViewById(R.id.divisionLayout).setVisibility(View.GONE);
                }
                if (tempArray4.size() > 0) {
                    view.findViewById(R.id.subDivisionLayout).setVisibility(View.VISIBLE);
                    adapter4 = new ArrayAdapter<String>(getParent(), android.R.layout.simple_spinner_item, tempArray4);
                    adapter4.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    subDivisionSpinner.setAdapter(adapter4);
                } else {
                    inspectionDischargeTableCalculationModel.subDivisionID = "";
                    inspectionDischargeTableCalculationModel.subDivisionName = "";
                    view.findViewById(R.id.subDivisionLayout).setVisibility(View.GONE);
                }
                if (tempArray5.size() > 0) {
                    view.findViewById(R.id.sectionLayout).setVisibility(View.VISIBLE);
                    adapter5 = new ArrayAdapter<String>(getParent(), android.R.layout.simple_spinner_item, tempArray5);
                    adapter5.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    sectionSpinner.setAdapter(adapter5);
                } else {
                    inspectionDischargeTableCalculationModel.sectionID = "";
                    inspectionDischargeTableCalculationModel.sectionName = "";

                    view.findViewById(R.id.sectionLayout).setVisibility(View.GONE);
                }
                if (tempArray6.size() > 0) {
                    view.findViewById(R.id.channelLayout).setVisibility(View.VISIBLE);
                    adapter6 = new ArrayAdapter<String>(getParent(), android.R.layout.simple_spinner_item, tempArray6);
                    adapter6.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    channelSpinner.setAdapter(adapter6);
                } else {
                    inspectionDischargeTableCalculationModel.channelID = "";
                    inspectionDischargeTableCalculationModel.channelName = "";

                    view.findViewById(R.id.channelLayout).setVisibility(View.GONE);
                }
                if (tempArray7.size() > 0) {
                    view.findViewById(R.id.outletLayout).setVisibility(View.VISIBLE);
                    adapter7 = new ArrayAdapter<String>(getParent(), android.R.layout.simple_spinner_item, tempArray7);
                    adapter7.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    outletSpinner.setAdapter(adapter7);
                } else {
                    inspectionDischargeTableCalculationModel.outletID = "";
                    inspectionDischargeTableCalculationModel.outletName = "";
                    view.findViewById(R.id.outletLayout).setVisibility(View.GONE);
                }
                // This branch leaves isCircleEdit alone; the circle listener sets it true after
                // the call returns.
                isSectionEdit = false;
                break;
            // Rebuilds sub divisions, sections, channels and outlets from the given division id.
            case "division_tag":
                isSubDivisionEdit = false;
                isSectionEdit = false;
                isChannelEdit = false;
                isOutletEdit = false;
                // selectedCircle and selectedDivision are nulled here and stay null; only the
                // lower defaults are refilled.
                selectedCircle = null;
                selectedDivision = null;
                selectedSubDivision = null;
                selectedSection = null;
                selectedChannel = null;
                selectedOutlet = null;
                tempArray4.clear();
                tempArray5.clear();
                tempArray6.clear();
                tempArray7.clear();
                // Sub divisions are filtered by id directly.
                for (int i = 0; i < subDivisionDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(subDivisionDatas.get(i).getSub_division_name())) {
                        if (subDivisionDatas.get(i).getDivision_id().equals(id)) {
                            tempArray4.add(subDivisionDatas.get(i).getSub_division_name());
                        }
                    }
                }

                // Their first match becomes selectedSubDivision, which filters the sections below.
                for (int i = 0; i < subDivisionDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(subDivisionDatas.get(i).getSub_division_name()) && subDivisionDatas.get(i).getDivision_id().equals(id)) {
                        selectedSubDivision = subDivisionDatas.get(i).getSub_division_id();
                        inspectionDischargeTableCalculationModel.subDivisionID = subDivisionDatas.get(i).getSub_division_id();
                        inspectionDischargeTableCalculationModel.subDivisionName = subDivisionDatas.get(i).getSub_division_name();
                        break;
                    }
                }
                for (int i = 0; i < sectionDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(sectionDatas.get(i).getSection_name())) {
                        if (sectionDatas.get(i).getSub_division_id().equals(selectedSubDivision)) {
                            tempArray5.add(sectionDatas.get(i).getSection_name());
                        }
                    }
                }
                for (int i = 0; i < sectionDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(sectionDatas.get(i).getSection_name()) && sectionDatas.get(i).getSub_division_id().equals(selectedSubDivision)) {
                        selectedSection = sectionDatas.get(i).getSection_id();
                        inspectionDischargeTableCalculationModel.sectionID = sectionDatas.get(i).getSection_id();
                        inspectionDischargeTableCalculationModel.sectionName = sectionDatas.get(i).getSection_name();
                        break;
                    }
                }

                for (int i = 0; i < channelDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmpty(channelDatas.get(i).getChannel_name())) {
                        if (channelDatas.get(i).getSection_id_Fk().equals(selectedSection)) {
                            tempArray6.add(channelDatas.get(i).getChannel_name());
                        }
                    }
                }

                for (int i = 0; i < channelDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmpty(channelDatas.get(i).getChannel_name()) && channelDatas.get(i).getSection_id_Fk().equals(selectedSection)) {
                        selectedChannel = channelDatas.get(i).getChannel_code();
                        inspectionDischargeTableCalculationModel.channelID = channelDatas.get(i).getChannel_id();
                        inspectionDischargeTableCalculationModel.channelName = channelDatas.get(i).getChannel_name();
                        break;
                    }
                }

                for (int i = 0; i < outletDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmpty(outletDatas.get(i).getImis_code())) {
                        if (outletDatas.get(i).getImis_code().equals(selectedChannel)) {
                            tempArray7.add(outletDatas.get(i).getRd());
                        }
                    }
                }

                for (int i = 0; i < outletDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmpty(outletDatas.get(i).getImis_code()) && outletDatas.get(i).getImis_code().equals(selectedChannel)) {
                        inspectionDischargeTableCalculationModel.outletID = outletDatas.get(i).getOutlets_id();
                        inspectionDischargeTableCalculationModel.outletName = outletDatas.get(i).getImis_code();
                        break;
                    }
                }
                // A hidden level gets empty model ids, so no id from an earlier choice stays in
                // the saved JSON.
                if (tempArray4.size() > 0) {
                    view.findViewById(R.id.subDivisionLayout).setVisibility(View.VISIBLE);
                    adapter4 = new ArrayAdapter<String>(getParent(), android.R.layout.simple_spinner_item, tempArray4);
                    adapter4.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    subDivisionSpinner.setAdapter(adapter4);
                } else {
                    inspectionDischargeTableCalculationModel.subDivisionID = "";
                    inspectionDischargeTableCalculationModel.subDivisionName = "";
                    view.findViewById(R.id.subDivisionLayout).setVisibility(View.GONE);
                }

                if (tempArray5.size() > 0) {
                    view.findViewById(R.id.sectionLayout).setVisibility(View.VISIBLE);
                    adapter5 = new ArrayAdapter<String>(getParent(), android.R.layout.simple_spinner_item, tempArray5);
                    adapter5.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    sectionSpinner.setAdapter(adapter5);
                } else {
                    inspectionDischargeTableCalculationModel.sectionID = "";
                    inspectionDischargeTableCalculationModel.sectionName = "";
                    view.findViewById(R.id.sectionLayout).setVisibility(View.GONE);
                }
                if (tempArray6.size() > 0) {
                    view.findViewById(R.id.channelLayout).setVisibility(View.VISIBLE);
                    adapter6 = new ArrayAdapter<String>(getParent(), android.R.layout.simple_spinner_item, tempArray6);
                    adapter6.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    channelSpinner.setAdapter(adapter6);
                } else {
                    inspectionDischargeTableCalculationModel.channelID = "";
                    inspectionDischargeTableCalculationModel.channelName = "";

                    view.findViewById(R.id.channelLayout).setVisibility(View.GONE);
                }
                if (tempArray7.size() > 0) {
                    view.findViewById(R.id.outletLayout).setVisibility(View.VISIBLE);
                    adapter7 = new ArrayAdapter<String>(getParent(), android.R.layout.simple_spinner_item, tempArray7);
                    adapter7.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    outletSpinner.setAdapter(adapter7);
                } else {
                    inspectionDischargeTableCalculationModel.outletID = "";
                    inspectionDischargeTableCalculationModel.outletName = "";
                    view.findViewById(R.id.outletLayout).setVisibility(View.GONE);
                }
                // The division listener sets isDivisionEdit true again after this returns.
                isDivisionEdit = false;
                break;
            // Rebuilds sections, channels and outlets from the given sub division id.
            case "sub_division_tag":
                isSectionEdit = false;
                isChannelEdit = false;
                isOutletEdit = false;
                // Every selected id is nulled; only section and channel defaults are refilled
                // below.
                selectedCircle = null;
                selectedDivision = null;
                selectedSubDivision = null;
                selectedSection = null;
                selectedChannel = null;
                selectedOutlet = null;
                tempArray5.clear();
                tempArray6.clear();
                tempArray7.clear();
                // Sections are filtered by id directly.
                for (int i = 0; i < sectionDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(sectionDatas.get(i).getSection_name())) {
                        if (sectionDatas.get(i).getSub_division_id().equals(id)) {
                            tempArray5.add(sectionDatas.get(i).getSection_name());
                        }
                    }
                }

                // The first match becomes selectedSection and the model's section entry.
                for (int i = 0; i < sectionDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(sectionDatas.get(i).getSection_name()) && sectionDatas.get(i).getSub_division_id().equals(id)) {
                        selectedSection = sectionDatas.get(i).getSection_id();
                        inspectionDischargeTableCalculationModel.sectionID = sectionDatas.get(i).getSection_id();
                        inspectionDischargeTableCalculationModel.sectionName = sectionDatas.get(i).getSection_name();
                        break;
                    }
                }
                for (int i = 0; i < channelDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmpty(channelDatas.get(i).getChannel_name())) {
                        if (channelDatas.get(i).getSection_id_Fk().equals(selectedSection)) {
                            tempArray6.add(channelDatas.get(i).getChannel_name());
                        }
                    }
                }

                for (int i = 0; i < channelDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmpty(channelDatas.get(i).getChannel_name()) && channelDatas.get(i).getSection_id_Fk().equals(selectedSection)) {
                        selectedChannel = channelDatas.get(i).getChannel_code();
                        inspectionDischargeTableCalculationModel.channelID = channelDatas.get(i).getChannel_id();
                        inspectionDischargeTableCalculationModel.channelName = channelDatas.get(i).getChannel_name();
                        break;
                    }
                }
                for (int i = 0; i < outletDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmpty(outletDatas.get(i).getImis_code())) {
                        if (outletDatas.get(i).getImis_code().equals(selectedChannel)) {
                            tempArray7.add(outletDatas.get(i).getRd());
                        }
                    }
                }

                for (int i = 0; i < outletDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmpty(outletDatas.get(i).getImis_code()) && outletDatas.get(i).getImis_code().equals(selectedChannel)) {
                        inspectionDischargeTableCalculationModel.outletID = outletDatas.get(i).getOutlets_id();
                        inspectionDischargeTableCalculationModel.outletName = outletDatas.get(i).getImis_code();
                        break;
                    }
                }
                // Section, channel and outlet rows are shown or hidden to match the rebuilt lists.
                if (tempArray5.size() > 0) {
                    view.findViewById(R.id.sectionLayout).setVisibility(View.VISIBLE);
                    adapter5 = new ArrayAdapter<String>(getParent(), android.R.layout.simple_spinner_item, tempArray5);
                    adapter5.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    sectionSpinner.setAdapter(adapter5);
                } else {
                    inspectionDischargeTableCalculationModel.sectionID = "";
                    inspectionDischargeTableCalculationModel.sectionName = "";
                    view.findViewById(R.id.sectionLayout).setVisibility(View.GONE);
                }
                if (tempArray6.size() > 0) {
                    view.findViewById(R.id.channelLayout).setVisibility(View.VISIBLE);
                    adapter6 = new ArrayAdapter<String>(getParent(), android.R.layout.simple_spinner_item, tempArray6);
                    adapter6.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    channelSpinner.setAdapter(adapter6);
                } else {
                    inspectionDischargeTableCalculationModel.channelID = "";
                    inspectionDischargeTableCalculationModel.channelName = "";

                    view.findViewById(R.id.channelLayout).setVisibility(View.GONE);
                }
                if (tempArray7.size() > 0) {
                    view.findViewById(R.id.outletLayout).setVisibility(View.VISIBLE);
                    adapter7 = new ArrayAdapter<String>(getParent(), android.R.layout.simple_spinner_item, tempArray7);
                    adapter7.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    outletSpinner.setAdapter(adapter7);
                } else {
                    inspectionDischargeTableCalculationModel.outletID = "";
                    inspectionDischargeTableCalculationModel.outletName = "";
                    view.findViewById(R.id.outletLayout).setVisibility(View.GONE);
                }
                // The sub division listener sets isSubDivisionEdit true again after the call.
                isSubDivisionEdit = false;
                break;
            // Rebuilds channels and outlets only; the section's own model entry was already set by
            // its listener.
            case "section_tag":
                isChannelEdit = false;
                isOutletEdit = false;
                selectedCircle = null;
                selectedDivision = null;
                selectedSubDivision = null;
                selectedSection = null;
                selectedChannel = null;
                selectedOutlet = null;
                tempArray6.clear();
                tempArray7.clear();
                // Channels are matched on getSection_id_Fk against the given section id.
                for (int i = 0; i < channelDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmpty(channelDatas.get(i).getChannel_name())) {
                        if (channelDatas.get(i).getSection_id_Fk().equals(id)) {
                            tempArray6.add(channelDatas.get(i).getChannel_name());
                        }
                    }
                }
                // The first channel's code becomes selectedChannel for the outlet passes.
                for (int i = 0; i < channelDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmpty(channelDatas.get(i).getChannel_name()) && channelDatas.get(i).getSection_id_Fk().equals(id)) {
                        selectedChannel = channelDatas.get(i).getChannel_code();
                        inspectionDischargeTableCalculationModel.channelID = channelDatas.get(i).getChannel_id();
                        inspectionDischargeTableCalculationModel.channelName = channelDatas.get(i).getChannel_name();
                        break;
                    }
                }
                // Outlets whose IMIS code equals that channel code are listed by RD.
                for (int i = 0; i < outletDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmpty(outletDatas.get(i).getImis_code())) {
                        if (outletDatas.get(i).getImis_code().equals(selectedChannel)) {
                            tempArray7.add(outletDatas.get(i).getRd());
                        }
                    }
                }
                for (int i = 0; i < outletDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmpty(outletDatas.get(i).getImis_code()) && outletDatas.get(i).getImis_code().equals(selectedChannel)) {
                        inspectionDischargeTableCalculationModel.outletID = outletDatas.get(i).getOutlets_id();
                        inspectionDischargeTableCalculationModel.outletName = outletDatas.get(i).getImis_code();
                        break;
                    }
                }
                // Channel and outlet rows are shown or hidden to match the rebuilt lists.
                if (tempArray6.size() > 0) {
                    view.findViewById(R.id.channelLayout).setVisibility(View.VISIBLE);
                    adapter6 = new ArrayAdapter<String>(getParent(), android.R.layout.simple_spinner_item, tempArray6);
                    adapter6.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    channelSpinner.setAdapter(adapter6);
                } else {
                    inspectionDischargeTableCalculationModel.channelID = "";
                    inspectionDischargeTableCalculationModel.channelName = "";

                    view.findViewById(R.id.channelLayout).setVisibility(View.GONE);
                }
                if (tempArray7.size() > 0) {
                    view.findViewById(R.id.outletLayout).setVisibility(View.VISIBLE);
                    adapter7 = new ArrayAdapter<String>(getParent(), android.R.layout.simple_spinner_item, tempArray7);
                    adapter7.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    outletSpinner.setAdapter(adapter7);
                } else {
                    inspectionDischargeTableCalculationModel.outletID = "";
                    inspectionDischargeTableCalculationModel.outletName = "";
                    view.findViewById(R.id.outletLayout).setVisibility(View.GONE);
                }
                // The section listener sets isSectionEdit true again after this returns.
                isSectionEdit = false;
                break;
            // Only outlets depend on the channel, so this branch rebuilds that single level.
            case "channel_tag":
                isOutletEdit = false;
                selectedCircle = null;
                selectedDivision = null;
                selectedSubDivision = null;
                selectedSection = null;
                selectedChannel = null;
                selectedOutlet = null;
                // selectedChannel is set right after being nulled, to the passed code, so the
                // outlet listener counts positions against this channel.
                selectedChannel = id;
                tempArray7.clear();
                // Outlets are filtered by comparing their IMIS code with the channel code passed
                // from the channel listener.
                for (int i = 0; i < outletDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmpty(outletDatas.get(i).getImis_code())) {
                        if (outletDatas.get(i).getImis_code().equals(id)) {
                            tempArray7.add(outletDatas.get(i).getRd());
                        }
                    }
                }

                // The model defaults to the first outlet of this channel; the outlet listener
                // later overwrites it by position.
                for (int i = 0; i < outletDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmpty(outletDatas.get(i).getImis_code()) && outletDatas.get(i).getImis_code().equals(id)) {
                        inspectionDischargeTableCalculationModel.outletID = outletDatas.get(i).getOutlets_id();
                        inspectionDischargeTableCalculationModel.outletName = outletDatas.get(i).getImis_code();
                        break;
                    }
                }
                // With no outlets under the channel, the row is hidden and the model's outlet id
                // and name become empty strings.
                if (tempArray7.size() > 0) {
                    view.findViewById(R.id.outletLayout).setVisibility(View.VISIBLE);
                    adapter7 = new ArrayAdapter<String>(getParent(), android.R.layout.simple_spinner_item, tempArray7);
                    adapter7.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    outletSpinner.setAdapter(adapter7);
                } else {
                    inspectionDischargeTableCalculationModel.outletID = "";
                    inspectionDischargeTableCalculationModel.outletName = "";
                    view.findViewById(R.id.outletLayout).setVisibility(View.GONE);
                }
                break;
            // Any other tag changes nothing.
            default:
                break;
        }
    }
}
