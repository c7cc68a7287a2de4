/*
 * Drives a gauge-inspection form: cascading location spinners from zone down to channel and its
 * critical gauge values, yes/no radio groups that show or hide sub-forms, and focus listeners that
 * turn gauge readings into discharge figures. onViewCreated binds the views, setSpinners fills
 * each level from the first matching entry of its parent, and clickListners wires the listeners. A
 * spinner choice made after its first callback calls changeSpinnerValues to rebuild the levels
 * below. Every answer gathers in one InspectionGuageModel, which save writes to drafts with Gson
 * and submit posts through Volley, or stores as unsent when offline.
 */
package com.seldelin.pitb.irrigationwatch.fragment.pmiu;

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
import com.seldelin.pitb.irrigationwatch.communication.network.customModels.InspectionGuageModel;
import com.seldelin.pitb.irrigationwatch.communication.network.reponse.BaseDataResponse;
import com.seldelin.pitb.irrigationwatch.communication.network.reponse.ChannelData;
import com.seldelin.pitb.irrigationwatch.communication.network.reponse.CircleData;
import com.seldelin.pitb.irrigationwatch.communication.network.reponse.CriticalGaugeValue;
import com.seldelin.pitb.irrigationwatch.communication.network.reponse.DivisionData;
import com.seldelin.pitb.irrigationwatch.communication.network.reponse.OutletData;
import com.seldelin.pitb.irrigationwatch.communication.network.reponse.SectionData;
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
import com.seldelin.pitb.irrigationwatch.utils.ValidationUtils;
import com.seldelin.pitb.irrigationwatch.widgets.EditText;

import java.util.ArrayList;
import java.util.List;

public class InspectionGauge extends BaseFragment implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    /**
     * Preference store, read here only for the latitude and longitude attached to drafts and
     * unsent records.
     */
    private DataPreference appPref;
    private ImageView image;
    /**
     * Uri reported by ImagePicker for the last picked image. It is replaced only when the picker
     * returns a bitmap.
     */
    private Uri imageUri;
    /**
     * Set from the picker's is_camera flag. isValid refuses to pass while it is false, and once it
     * is true a tap on the image no longer opens the picker.
     */
    private boolean isCamera;
    /**
     * Containers of the three gauge sub-forms. gaugeTypeGroup keeps exactly one of them visible
     * after the first choice, and shownText and isValid then ignore the fields inside the hidden
     * ones.
     */
    private View criticalGaugeXML, headGaugeXML, tailGaugeXML;
    /**
     * headGauge and tailGauge hold the channel's stored head and tail values copied from
     * ChannelData. The discharge fields are filled by the focus listeners from the typed gauge
     * readings.
     */
    private EditText headGaugeValue, tailGaugeValue, dryLengthValue, criticalGaugeValue,
            headDischargeValue, tailDischargeValue,
            criticalDischargeValue, remarkAndObservation, headGauge, tailGauge;
    /**
     * All nine groups report to onCheckedChanged, which tells them apart by group id.
     */
    private RadioGroup headGuageFixedGroup, headGuagePaintedGroup, gaugeTypeGroup,
            headDischargeTableImplementedGroup, tailGuageFixedGroup, tailGuagePaintedGroup,
            criticalGuageFixedGroup, criticalGuagePaintedGroup, criticalDischargeTableImplementedGroup;

    private AppCompatSpinner zoneSpinner, circleSpinner, divisionSpinner, subDivisionSpinner, sectionSpinner, channelSpinner, guageTypeSpinner, criticalGaugeSpinner;

    private Gson gson;
    /**
     * Full base-data lists, loaded once in setSpinners and never filtered in place. Each filter
     * pass copies matching names into a tempArray instead.
     */
    private List<ZoneData> zoneDatas;
    private List<CircleData> circleDatas;
    private List<DivisionData> divisionDatas;
    private List<SubDivisionData> subDivisionDatas;
    private List<SectionData> sectionDatas;
    /**
     * Id of the current choice at each level, used to filter the level below. selectedChannel
     * holds a channel code where the cascade sets it and a channel id in the channel spinner's
     * onNothingSelected.
     */
    private String selectedZone, selectedCircle, selectedDivision, selectedSubDivision, selectedSection, selectedChannel;

    private LinearLayout headDischargeLayout, criticalDischargeLayout, headGaugeLayout;

    /**
     * Backing lists of the seven spinners, in order zone, circle, division, sub-division, section,
     * channel and critical gauge value. Each ArrayAdapter keeps a reference to its list, so a list
     * is cleared before it is refilled and a new adapter is then set.
     */
    ArrayList<String> tempArray1 = new ArrayList<>();
    ArrayList<String> tempArray2 = new ArrayList<>();
    ArrayList<String> tempArray3 = new ArrayList<>();
    ArrayList<String> tempArray4 = new ArrayList<>();
    ArrayList<String> tempArray5 = new ArrayList<>();
    ArrayList<String> tempArray6 = new ArrayList<>();
    ArrayList<String> tempArray7 = new ArrayList<>();
    ArrayAdapter<String> adapter1;
    ArrayAdapter<String> adapter2;
    ArrayAdapter<String> adapter3;
    ArrayAdapter<String> adapter4;
    ArrayAdapter<String> adapter5;
    ArrayAdapter<String> adapter6;
    ArrayAdapter<String> adapter7;

    /**
     * Each flag stays false until its spinner's first onItemSelected. That first callback, fired
     * for an adapter's default item, only records the choice; later callbacks cascade through
     * changeSpinnerValues, which resets the flags below so the new adapters' default callbacks do
     * not cascade again.
     */
    private Boolean isZoneEdit = false;
    private Boolean isCircleEdit = false;
    private Boolean isDivisionEdit = false;
    private Boolean isSubDivisionEdit = false;
    private Boolean isSectionEdit = false;
    private Boolean isChannelEdit = false;

    /**
     * Single model that collects location, radio answers, field values and image for the whole
     * form; save and submit serialise it with Gson.
     */
    private InspectionGuageModel inspectionGuageModel = new InspectionGuageModel();
    List<ChannelData> channelDatas;
    List<OutletData> outletDatas;
    private AppCompatSpinner outletSpinner;
    private Boolean isEdit = false;

    private LinearLayout criticalGaugeLayout;
    /**
     * A sub-form is shown only while both its fixed and its painted answers are yes; these flags
     * keep the latest answer of each.
     */
    private Boolean isHeadGaugeFixed = false,
            isHeadGaugePainted = false,
            isCriticalGaugeFixed = false,
            isCriticalGaugePainted = false;

    /**
     * ChannelData whose authorised tail discharge and formula fields feed the two focus listeners.
     * It is null while no channel is known, and then both listeners clear their discharge fields.
     */
    private ChannelData channelSelected;

    /**
     * 1, 2 or 3 for head, tail or critical gauge, set in onCheckedChanged. It stays 0 until a
     * gauge type is chosen.
     */
    private int formulaSelected = 0;
    /**
     * Intermediate values of the tail discharge computation: the reading divided by the authorised
     * discharge, that ratio raised to Constants.tailGaugePowerValue, and the final product.
     */
    private Double dividedValue = 0.0;
    private Double power = 0.0;
    private Double result = 0.0;

    /**
     * Root view, kept so changeSpinnerValues can find the level containers long after
     * onViewCreated has returned.
     */
    private View view;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.general_inspection_gauge_inspection, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        appPref = DataPreference.getInstance(getContext());
        // The root is stored before getViews so that any spinner callback reaching
        // changeSpinnerValues already finds it.
        this.view = view;
        gson = new Gson();
        getViews(view);
    }

    /**
     * Binds every view, then fills the spinners, then attaches listeners. Filling first means the
     * default choices are already in the model and in the selected ids when the first selection
     * callbacks arrive.
     */
    private void getViews(View view) {
        zoneSpinner = (AppCompatSpinner) view.findViewById(R.id.zoneSpinner);
        circleSpinner = (AppCompatSpinner) view.findViewById(R.id.circleSpinner);
        divisionSpinner = (AppCompatSpinner) view.findViewById(R.id.divisionSpinner);
        subDivisionSpinner = (AppCompatSpinner) view.findViewById(R.id.subDivisionSpinner);
        sectionSpinner = (AppCompatSpinner) view.findViewById(R.id.sectionSpinner);
        channelSpinner = (AppCompatSpinner) view.findViewById(R.id.channelSpinner);
        criticalGaugeSpinner = (AppCompatSpinner) view.findViewById(R.id.criticalGaugeSpinner);

        headGaugeXML = view.findViewById(R.id.headGaugeXML);
        tailGaugeXML = view.findViewById(R.id.tailGaugeXML);
        criticalGaugeXML = view.findViewById(R.id.criticalGaugeXML);
        headGaugeValue = (EditText) view.findViewById(R.id.headGaugeValue);
        headDischargeValue = (EditText) view.findViewById(R.id.headDischargeValue);
        tailGaugeValue = (EditText) view.findViewById(R.id.tailGaugeValue);
        tailDischargeValue = (EditText) view.findViewById(R.id.tailDischargeValue);
        dryLengthValue = (EditText) view.findViewById(R.id.dryLengthValue);

        gaugeTypeGroup = (RadioGroup) view.findViewById(R.id.gaugeTypeGroup);
        headGuageFixedGroup = (RadioGroup) view.findViewById(R.id.headGuageFixedGroup);
        headGuagePaintedGroup = (RadioGroup) view.findViewById(R.id.headGuagePaintedGroup);
        headDischargeTableImplementedGroup = (RadioGroup) view.findViewById(R.id.headDischargeTableImplementedGroup);

        tailGuageFixedGroup = (RadioGroup) view.findViewById(R.id.tailGuageFixedGroup);
        tailGuagePaintedGroup = (RadioGroup) view.findViewById(R.id.tailGuagePaintedGroup);

        criticalGuageFixedGroup = (RadioGroup) view.findViewById(R.id.criticalGuageFixedGroup);
        criticalGuagePaintedGroup = (RadioGroup) view.findViewById(R.id.criticalGuagePaintedGroup);
        criticalDischargeTableImplementedGroup = (RadioGroup) view.findViewById(R.id.criticalDischargeTableImplementedGroup);

        criticalGaugeValue = (EditText) view.findViewById(R.id.criticalGaugeValue);
        criticalDischargeValue = (EditText) view.findViewById(R.id.criticalDischargeValue);

        headGaugeLayout = (LinearLayout) view.findViewById(R.id.headGaugeLayout);
        headDischargeLayout = (LinearLayout) view.findViewById(R.id.headDischargeLayout);
        criticalGaugeLayout = (LinearLayout) view.findViewById(R.id.criticalGuageLayout);
        criticalDischargeLayout = (LinearLayout) view.findViewById(R.id.criticalDischargeLayout);

        // These two are separate from headGaugeValue and tailGaugeValue: they show the channel's
        // stored head and tail values rather than readings typed by the inspector.
        headGauge = (EditText) view.findViewById(R.id.headGaugeRDValue);
        tailGauge = (EditText) view.findViewById(R.id.tailGaugeRDValue);

        remarkAndObservation = (EditText) view.findViewById(R.id.remarks);
        image = (ImageView) view.findViewById(R.id.image);
        // setSpinners writes into headGauge, tailGauge and criticalGaugeLayout, so they must be
        // bound before this call.
        setSpinners(view);
        clickListners(view);
    }

    /**
     * Builds the first cascade. Each level keeps only entries with a non-empty name whose parent
     * id equals the id chosen above, and the first kept entry becomes the chosen id for the next
     * level. For example, zones [unnamed A, B, C] give the names [B, C] and selectedZone B, so
     * only circles whose zone id is B's are listed.
     */
    private void setSpinners(View view) {
        // Each list comes from a fresh BaseDataResponse reading the host activity's stored base
        // data; the loops below call size() on every one of them.
        zoneDatas = new BaseDataResponse().getZonesList(getParent());
        circleDatas = new BaseDataResponse().getCirclesList(getParent());
        divisionDatas = new BaseDataResponse().getDivisionsList(getParent());
        subDivisionDatas = new BaseDataResponse().getSubDivisionsList(getParent());
        sectionDatas = new BaseDataResponse().getSectionsList(getParent());
        channelDatas = new BaseDataResponse().getChannelsList(getParent());
        outletDatas = new BaseDataResponse().getOutletsList(getParent());
        for (int i = 0; i < zoneDatas.size(); i++) {
            if (!CommonValidationsUtils.isEmpty(zoneDatas.get(i).getZone_name())) {
                // The spinner shows position 0 after setAdapter, so the first named entry's id is
                // taken as the chosen zone.
                if (tempArray1.isEmpty())
                    selectedZone = zoneDatas.get(i).getZone_id();
                tempArray1.add(zoneDatas.get(i).getZone_name());
            }
        }
        // With no named zone the zone row is hidden and selectedZone stays null, so equals(null)
        // matches no circle and every level below ends up empty and hidden as well.
        if (tempArray1.size() > 0) {
            adapter1 = new ArrayAdapter<String>(getParent(), android.R.layout.simple_spinner_item, tempArray1);
            adapter1.setDropDownViewResource(R.layout.spinner_dropdown_item);
            zoneSpinner.setAdapter(adapter1);
        } else {
            view.findViewById(R.id.zoneLayout).setVisibility(View.GONE);
        }
        for (int i = 0; i < circleDatas.size(); i++) {
            // The name tests use case-sensitive contains: "North DEV" and "devcircle" are dropped,
            // while "Dev Circle" is kept.
            if (!CommonValidationsUtils.isEmpty(circleDatas.get(i).getCircle_name()) && circleDatas.get(i).getZone_id().equals(selectedZone) &&
                    !circleDatas.get(i).getCircle_name().contains("DEV") &&
                    !circleDatas.get(i).getCircle_name().contains("dev") &&
                    !circleDatas.get(i).getCircle_name().contains("development")) {
                if (tempArray2.isEmpty())
                    selectedCircle = circleDatas.get(i).getCircle_id();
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
            // Divisions are filtered by the circle chosen just above, so an empty circle level
            // leaves selectedCircle null and no division matches.
            if (!CommonValidationsUtils.isEmpty(divisionDatas.get(i).getDivision_name()) && divisionDatas.get(i).getCircle_id().equals(selectedCircle)) {
                if (tempArray3.isEmpty())
                    selectedDivision = divisionDatas.get(i).getDivision_id();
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
        for (int i = 0; i < subDivisionDatas.size(); i++) {
            // Same first-match rule one level down: sub-divisions are keyed by the chosen division
            // id.
            if (!CommonValidationsUtils.isEmpty(subDivisionDatas.get(i).getSub_division_name()) && subDivisionDatas.get(i).getDivision_id().equals(selectedDivision)) {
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
        for (int i = 0; i < sectionDatas.size(); i++) {
            // Sections are keyed by the chosen sub-division id.
            if (!CommonValidationsUtils.isEmpty(sectionDatas.get(i).getSection_name()) && sectionDatas.get(i).getSub_division_id().equals(selectedSubDivision)) {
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
        for (int i = 0; i < channelDatas.size(); i++) {
            // Channels are matched on their section foreign key; the chosen channel is recorded by
            // its code, not its id.
            if (!CommonValidationsUtils.isEmpty(channelDatas.get(i).getChannel_name()) && channelDatas.get(i).getSection_id_Fk().equals(selectedSection)) {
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
        // Finds the ChannelData named like the spinner's current item, ignoring case, across all
        // channels and not only those of the chosen section. If two channels share that name, both
        // pass, the later one becomes channelSelected, and the critical gauge values of both are
        // appended to tempArray7.
        for (int i = 0; i < channelDatas.size(); i++) {
            // getSelectedItem is null when the channel spinner got no adapter above, which keeps
            // this loop from matching anything.
            if (channelSpinner.getSelectedItem() != null && !CommonValidationsUtils.isEmpty(channelDatas.get(i).getChannel_name()) && channelDatas.get(i).getChannel_name().equalsIgnoreCase(channelSpinner.getSelectedItem().toString())) {
                inspectionGuageModel.channelID = channelDatas.get(i).getChannel_id();
                inspectionGuageModel.channelName = channelDatas.get(i).getChannel_name();
                channelSelected = channelDatas.get(i);
                // The stored head and tail values are written only when present, so an empty one
                // leaves the field's initial text.
                if (!CommonValidationsUtils.isEmpty(channelDatas.get(i).getHead_gauge()))
                    headGauge.setText(channelDatas.get(i).getHead_gauge());
                if (!CommonValidationsUtils.isEmpty(channelDatas.get(i).getTail_gauge()))
                    tailGauge.setText(channelDatas.get(i).getTail_gauge());
                // Elements of the critical gauge list are cast to CriticalGaugeValue; entries with
                // an empty gauge value are skipped.
                for (int j = 0; j < channelDatas.get(i).getCritical_gauge().size(); j++) {
                    if (!CommonValidationsUtils.isEmpty(((CriticalGaugeValue) channelDatas.get(i).getCritical_gauge().get(j)).getGauge_value())) {
                        tempArray7.add(((CriticalGaugeValue) channelDatas.get(i).getCritical_gauge().get(j)).getGauge_value());
                    }
                }
                // With no usable values the whole critical gauge row is hidden rather than showing
                // an empty spinner.
                if (tempArray7.size() > 0) {
                    adapter7 = new ArrayAdapter<String>(getParent(), android.R.layout.simple_spinner_item, tempArray7);
                    adapter7.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    criticalGaugeSpinner.setAdapter(adapter7);
                } else {
                    criticalGaugeLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Wires the six cascading spinner listeners, the image and the two buttons, all nine radio
     * groups, and the two focus listeners that derive discharge from readings.
     */
    private void clickListners(View view) {
        zoneSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View selectedView, int position, long id) {
                // The spinner holds only names, so the id is recovered by searching the full zone
                // list for the shown name, ignoring case. The first callback only records the
                // zone; later ones rebuild the levels below. changeSpinnerValues clears isZoneEdit
                // at its end, and the line after the call sets it back to true.
                for (int j = 0; j < zoneDatas.size(); j++) {
                    if (!CommonValidationsUtils.isEmpty(zoneDatas.get(j).getZone_name()) && zoneDatas.get(j).getZone_name().equalsIgnoreCase(zoneSpinner.getSelectedItem().toString())) {
                        inspectionGuageModel.zoneID = zoneDatas.get(j).getZone_id();
                        inspectionGuageModel.zoneName = zoneDatas.get(j).getZone_name();
                        if (isZoneEdit)
                            changeSpinnerValues(zoneDatas.get(j).getZone_id(), "zone_tag");
                        isZoneEdit = true;
                    }
                }
            }

            // Falls back to index 0 of the full zone list, whatever its name, and records it
            // without rebuilding the levels below.
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                if (zoneDatas != null && zoneDatas.size() >= 0) {
                    selectedZone = zoneDatas.get(0).getZone_id();
                    inspectionGuageModel.zoneID = zoneDatas.get(0).getZone_id();
                    inspectionGuageModel.zoneName = zoneDatas.get(0).getZone_name();
                }
            }
        });

        circleSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View selectedView, int position, long id) {
                // Same lookup as for zones. The circle rebuild does not clear isCircleEdit, so
                // after the first callback every circle choice rebuilds the divisions and all
                // levels beneath them.
                for (int j = 0; j < circleDatas.size(); j++) {
                    if (!CommonValidationsUtils.isEmpty(circleDatas.get(j).getCircle_name()) && circleDatas.get(j).getCircle_name().equalsIgnoreCase(circleSpinner.getSelectedItem().toString())) {
                        inspectionGuageModel.circlesID = circleDatas.get(j).getCircle_id();
                        inspectionGuageModel.circlesName = circleDatas.get(j).getCircle_name();
                        if (isCircleEdit)
                            changeSpinnerValues(circleDatas.get(j).getCircle_id(), "circle_tag");
                        isCircleEdit = true;
                    }
                }
            }

            // Takes the first circle of the full list, not the first one under the chosen zone,
            // and does not cascade.
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                if (circleDatas != null && circleDatas.size() >= 0) {
                    selectedCircle = circleDatas.get(0).getCircle_id();
                    inspectionGuageModel.circlesID = circleDatas.get(0).getCircle_id();
                    inspectionGuageModel.circlesName = circleDatas.get(0).getCircle_name();
                }
            }
        });

        divisionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View selectedView, int position, long id) {
                // Division names are looked up across all divisions; the model gets the first and
                // any later matching entry, the last one winning.
                for (int j = 0; j < divisionDatas.size(); j++) {
                    if (!CommonValidationsUtils.isEmpty(divisionDatas.get(j).getDivision_name()) && divisionDatas.get(j).getDivision_name().equalsIgnoreCase(divisionSpinner.getSelectedItem().toString())) {
                        inspectionGuageModel.divisionID = divisionDatas.get(j).getDivision_id();
                        inspectionGuageModel.divisionName = divisionDatas.get(j).getDivision_name();
                        if (isDivisionEdit)
                            changeSpinnerValues(divisionDatas.get(j).getDivision_id(), "division_tag");
                        isDivisionEdit = true;
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                if (divisionDatas != null && divisionDatas.size() >= 0) {
                    selectedDivision = divisionDatas.get(0).getDivision_id();
                    inspectionGuageModel.divisionID = divisionDatas.get(0).getDivision_id();
                    inspectionGuageModel.divisionName = divisionDatas.get(0).getDivision_name();
                }
            }
        });

        subDivisionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View selectedView, int position, long id) {
                // A sub-division choice after the first rebuilds sections and channels under it.
                for (int j = 0; j < subDivisionDatas.size(); j++) {
                    if (!CommonValidationsUtils.isEmpty(subDivisionDatas.get(j).getSub_division_name()) && subDivisionDatas.get(j).getSub_division_name().equalsIgnoreCase(subDivisionSpinner.getSelectedItem().toString())) {
                        inspectionGuageModel.subDivisionID = subDivisionDatas.get(j).getSub_division_id();
                        inspectionGuageModel.subDivisionName = subDivisionDatas.get(j).getSub_division_name();
                        if (isSubDivisionEdit)
                            changeSpinnerValues(subDivisionDatas.get(j).getSub_division_id(), "sub_division_tag");
                        isSubDivisionEdit = true;
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                if (subDivisionDatas != null && subDivisionDatas.size() >= 0) {
                    selectedSubDivision = subDivisionDatas.get(0).getSub_division_id();
                    inspectionGuageModel.subDivisionID = subDivisionDatas.get(0).getSub_division_id();
                    inspectionGuageModel.subDivisionName = subDivisionDatas.get(0).getSub_division_name();
                }
            }
        });

        sectionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View selectedView, int position, long id) {
                // A section choice after the first rebuilds only the channel list.
                for (int j = 0; j < sectionDatas.size(); j++) {
                    if (!CommonValidationsUtils.isEmpty(sectionDatas.get(j).getSection_name()) && sectionDatas.get(j).getSection_name().equalsIgnoreCase(sectionSpinner.getSelectedItem().toString())) {
                        inspectionGuageModel.sectionID = sectionDatas.get(j).getSection_id();
                        inspectionGuageModel.sectionName = sectionDatas.get(j).getSection_name();
                        if (isSectionEdit)
                            changeSpinnerValues(sectionDatas.get(j).getSection_id(), "section_tag");
                        isSectionEdit = true;
                    }
                }
            }

            // Unlike the other fallbacks this one leaves selectedSection unchanged and sets only
            // the model's section.
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                if (sectionDatas != null && sectionDatas.size() >= 0) {
                    inspectionGuageModel.sectionID = sectionDatas.get(0).getSection_id();
                    inspectionGuageModel.sectionName = sectionDatas.get(0).getSection_name();
                }
            }
        });

        channelSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View selectedView, int position, long id) {
                for (int j = 0; j < channelDatas.size(); j++) {
                    // The model and channelSelected follow the name shown in the spinner, so they
                    // overwrite the default channel that changeSpinnerValues picked by section
                    // alone.
                    if (!CommonValidationsUtils.isEmptyButNotNull(channelSpinner.getSelectedItem()) && !CommonValidationsUtils.isEmpty(channelDatas.get(j).getChannel_name()) && channelDatas.get(j).getChannel_name().equalsIgnoreCase(channelSpinner.getSelectedItem().toString())) {
                        inspectionGuageModel.channelID = channelDatas.get(j).getChannel_id();
                        inspectionGuageModel.channelName = channelDatas.get(j).getChannel_name();
                        channelSelected = channelDatas.get(j);
                        // On the first callback, setSpinners has already filled the RD values and
                        // critical gauges for the shown channel. So they are refilled only on
                        // later selections, or while a rebuild has left the critical gauge list
                        // empty.
                        if (isChannelEdit || tempArray7.isEmpty()) {
                            // Unlike the cascade, this refill clears a field when the channel has
                            // no stored value, so a previous channel's value cannot stay shown.
                            if (!CommonValidationsUtils.isEmpty(channelDatas.get(j).getHead_gauge()))
                                headGauge.setText(channelDatas.get(j).getHead_gauge());
                            else
                                headGauge.setText("");
                            if (!CommonValidationsUtils.isEmpty(channelDatas.get(j).getTail_gauge()))
                                tailGauge.setText(channelDatas.get(j).getTail_gauge());
                            else
                                tailGauge.setText("");
                            // adapter7 wraps tempArray7 itself, so the list is emptied and the old
                            // adapter told its data is gone before new values are appended;
                            // without the clear the new channel's values would follow the old
                            // ones.
                            if (tempArray7 != null && adapter7 != null) {
                                tempArray7.clear();
                                adapter7.notifyDataSetInvalidated();
                            }
                            for (int k = 0; k < channelDatas.get(j).getCritical_gauge().size(); k++) {
                                if (!CommonValidationsUtils.isEmpty(((CriticalGaugeValue) channelDatas.get(j).getCritical_gauge().get(k)).getGauge_value())) {
                                    tempArray7.add(((CriticalGaugeValue) channelDatas.get(j).getCritical_gauge().get(k)).getGauge_value());
                                }
                            }
                            // The row is made visible again because an earlier channel may have
                            // hidden it. Both this block and the critical fixed and painted radios
                            // set criticalGaugeLayout's visibility, and whichever ran last
                            // decides.
                            if (tempArray7.size() > 0) {
                                criticalGaugeLayout.setVisibility(View.VISIBLE);
                                adapter7 = new ArrayAdapter<String>(getParent(), android.R.layout.simple_spinner_item, tempArray7);
                                adapter7.setDropDownViewResource(R.layout.spinner_dropdown_item);
                                criticalGaugeSpinner.setAdapter(adapter7);
                            } else {
                                criticalGaugeLayout.setVisibility(View.GONE);
                            }

                        }
                        // Set after the refill check, so the very first callback is the one that
                        // relies on setSpinners' values.
                        isChannelEdit = true;
                    }
                }
            }

            // Records the first channel of the full list and sets selectedChannel to its id;
            // channelSelected is left as it was.
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                if (channelDatas != null && channelDatas.size() >= 0) {
                    inspectionGuageModel.channelID = channelDatas.get(0).getChannel_id();
                    inspectionGuageModel.channelName = channelDatas.get(0).getChannel_name();
                    selectedChannel = channelDatas.get(0).getChannel_id();
                }
            }
        });

        // The save and submit buttons are found on the root view and, like the image, share
        // onClick, which tells them apart by id.
        image.setOnClickListener(this);
        view.findViewById(R.id.saveActivity).setOnClickListener(this);
        view.findViewById(R.id.submitActivity).setOnClickListener(this);
        // One shared handler serves all nine groups; it branches on the group's id first and the
        // checked button's id second.
        gaugeTypeGroup.setOnCheckedChangeListener(this);
        headGuageFixedGroup.setOnCheckedChangeListener(this);
        headGuagePaintedGroup.setOnCheckedChangeListener(this);
        headDischargeTableImplementedGroup.setOnCheckedChangeListener(this);
        tailGuageFixedGroup.setOnCheckedChangeListener(this);
        tailGuagePaintedGroup.setOnCheckedChangeListener(this);
        criticalGuageFixedGroup.setOnCheckedChangeListener(this);
        criticalGuagePaintedGroup.setOnCheckedChangeListener(this);
        criticalDischargeTableImplementedGroup.setOnCheckedChangeListener(this);

        // Tail discharge = reading × (reading ÷ authorised tail discharge) raised to
        // Constants.tailGaugePowerValue. For example, a reading of 2.0 with an authorised 4.0
        // gives dividedValue 0.5 and result 2.0 × 0.5 to that power.
        tailGaugeValue.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    // Recomputed only when the field loses focus, not on each keystroke. Empty
                    // text, and text matched by isDot, is not parsed and clears the discharge
                    // field, as does a missing, empty or zero authorised tail discharge.
                    if (channelSelected != null && ValidationUtils.hasText(tailGaugeValue.getText()) && !CommonValidationsUtils.isDot(tailGaugeValue.getText().toString())
                            && !CommonValidationsUtils.isEmpty(channelSelected.getAuthorized_tail_discharge()) && Double.valueOf(channelSelected.getAuthorized_tail_discharge()) != 0) {
                        dividedValue = Double.valueOf(tailGaugeValue.getText().toString()) / Double.valueOf(channelSelected.getAuthorized_tail_discharge());
                        power = Math.pow(dividedValue, Constants.tailGaugePowerValue);
                        result = Double.valueOf(tailGaugeValue.getText().toString()) * power;
                        // Double.toString formats the value, so very small or large results appear
                        // in exponent form such as "1.0E-4".
                        tailDischargeValue.setText(result.toString());
                        Log.d("authorized_tail", result.toString());
                    } else {
                        tailDischargeValue.setText("");
                    }
                }
            }
        });

        // Head discharge depends on the channel's formula type, compared ignoring case. Bed:
        // reading × mean depth raised to n, so 3 × 2^1.5 ≈ 8.485. Crest: reading × C × head over
        // crest raised to n, so 2 × 3.1 × 0.5^1.5 ≈ 2.192.
        headGaugeValue.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (channelSelected != null && ValidationUtils.hasText(headGaugeValue.getText()) && !CommonValidationsUtils.isDot(headGaugeValue.getText().toString())) {
                        try {
                        if (!CommonValidationsUtils.isEmpty(channelSelected.getFormula_type()) && channelSelected.getFormula_type().equalsIgnoreCase("bed")) {
                            // The channel's formula fields are parsed on every focus loss.
                            // Missing or non-numeric text in them makes Double.parseDouble
                            // throw, and the catch below clears the discharge field.
                            Double tempValue = Math.pow(Double.parseDouble(channelSelected.getMean_depth_d()), Double.parseDouble(channelSelected.getN()));
                            Double depthResult = Double.parseDouble(headGaugeValue.getText().toString()) * tempValue;
                            headDischargeValue.setText(depthResult.toString());
                            Log.d("Result", depthResult.toString());
                        } else {
                            // A formula type other than bed or crest matches neither branch, so
                            // the discharge field keeps whatever text it already had.
                            if (!CommonValidationsUtils.isEmpty(channelSelected.getFormula_type()) && channelSelected.getFormula_type().equalsIgnoreCase("crest")) {
                                Double hGauge = Math.pow(Double.parseDouble(channelSelected.getHead_over_crest_ft()), Double.parseDouble(channelSelected.getN()));
                                Double depthResult = Double.parseDouble(headGaugeValue.getText().toString()) * Double.parseDouble(channelSelected.getC()) * hGauge;
                                headDischargeValue.setText(depthResult.toString());
                                Log.d("Result", depthResult.toString());
                            }
                        }
                        } catch (Exception e) {
                            e.printStackTrace();
                            headDischargeValue.setText("");
                        }
                    } else {
                        // No channel, no text or a lone dot clears the discharge, so a stale value
                        // is not saved with a changed reading.
                        headDischargeValue.setText("");
                    }
                }
            }
        });
    }

    @Override
    public String getToolBarTile() {
        return null;
    }

    @Override
    public void onClick(View v) {
        // Buttons and the image are dispatched by view id; ids not listed here do nothing.
        switch (v.getId()) {
            case R.id.image:
                if (!isCamera) {
                    // Request code 102 is the one onActivityResult checks; once a camera image has
                    // been recorded, taps on the image are ignored.
                    startActivityForResult(ImagePicker.getPickImageIntent(getParent(), 102), 102);
                }
                break;
            case R.id.saveActivity:
                // Location ids and names and all radio answers are already in the model, written
                // by the listeners as the user chose them.
                if (isValid()) {
                    // Only shown fields are copied, so values typed into a sub-form that was later
                    // hidden are not sent.
                    inspectionGuageModel.headGaugeValue = shownText(headGaugeValue);
                    inspectionGuageModel.headDischargeValue = shownText(headDischargeValue);
                    inspectionGuageModel.tailGaugeValue = shownText(tailGaugeValue);
                    inspectionGuageModel.tailDischargeValue = shownText(tailDischargeValue);
                    inspectionGuageModel.dryLengthValue = shownText(dryLengthValue);
                    inspectionGuageModel.criticalGaugeValue = shownText(criticalGaugeValue);
                    inspectionGuageModel.criticalDischargeValue = shownText(criticalDischargeValue);
                    // The image is read back from the ImageView, so it is whatever bitmap
                    // onActivityResult last displayed.
                    inspectionGuageModel.image = ImageUtil.getImageFromImagview(image);
                    inspectionGuageModel.remarksAndObservations = remarkAndObservation.getText().toString();

                    // Location goes in as latitude, a comma and longitude, for example 31.5 and
                    // 74.3 become "31.5,74.3"; the draft is labelled "Gauge Inspection".
                    new ActivityPerformed().saveTheListToDrafts(getParent(), gson, gson.toJson(inspectionGuageModel), "Gauge Inspection",appPref.getLatitude()+","+appPref.getLongitude());
                    // Finishing the host activity closes the form once the draft is stored.
                    getParent().finish();
                }
                break;
            case R.id.submitActivity:
                // Submit copies the same values as save; it differs only in where the record goes.
                if (isValid()) {
                    inspectionGuageModel.headGaugeValue = shownText(headGaugeValue);
                    inspectionGuageModel.headDischargeValue = shownText(headDischargeValue);
                    inspectionGuageModel.tailGaugeValue = shownText(tailGaugeValue);
                    inspectionGuageModel.tailDischargeValue = shownText(tailDischargeValue);
                    inspectionGuageModel.dryLengthValue = shownText(dryLengthValue);
                    inspectionGuageModel.criticalGaugeValue = shownText(criticalGaugeValue);
                    inspectionGuageModel.criticalDischargeValue = shownText(criticalDischargeValue);
                    inspectionGuageModel.image = ImageUtil.getImageFromImagview(image);
                    inspectionGuageModel.remarksAndObservations = remarkAndObservation.getText().toString();

                    // Without a connection the record is stored as unsent with the same label and
                    // location, and the early return skips the request.
                    if (!CommonValidationsUtils.checkInternetConnection(getParent())) {
                        new ActivityPerformed().saveTheListToUnsent(getParent(), gson, gson.toJson(inspectionGuageModel), "Gauge Inspection",appPref.getLatitude()+","+appPref.getLongitude());
                        IrrigationWatchApplication.toast("Activity Saved");
                        getParent().finish();
                        return;
                    }
                    // The progress dialog is shown before the request and hidden first thing in
                    // both callbacks.
                    ProgressDialogFragment.show((FragmentActivity) getParent());
                    // Posts the serialised model with the user id from appPrefs, the activity
                    // label and today's date taken from the system clock.
                    VolleyRequestBL.postActivities(getParent(), appPrefs.getID(), gson.toJson(inspectionGuageModel), "Gauge Inspection", DateUtils.getDateFromSystem(System.currentTimeMillis()), new VolleyResponse() {
                        @Override
                        public void onResponse(String response) {
                            // On success the server's response text is shown as a toast and the
                            // form is closed.
                            ProgressDialogFragment.hide((FragmentActivity) getParent());
                            IrrigationWatchApplication.toast(response);
                            getParent().finish();
                        }

                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                            ProgressDialogFragment.hide((FragmentActivity) getParent());
                            // Nothing further happens unless the error, its cause and its message
                            // are all non-null; otherwise the form stays open for another try.
                            if (volleyError != null && volleyError.getCause() != null && volleyError.getMessage() != null) {
                                IrrigationWatchApplication.toast(volleyError.getMessage());
                                // The cause's message is compared with fixed code strings. "202"
                                // clears user data, base data and unsent records; "201" and any
                                // unmatched code clear user and base data; "203" clears them and
                                // opens the Play Store with the error message; "500" only finishes
                                // the activities.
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
     * The field's text while it is shown, else "": values of a hidden sub-form are not sent.
     */
    private String shownText(EditText field) {
        // isShown is true only when the field and every ancestor are visible; choosing a tail
        // gauge hides headGaugeXML, so headGaugeValue gives "" here.
        return field.isShown() ? field.getText().toString() : "";
    }

    /**
     * Checks run in a fixed order and the first failure shows its toast and returns false. Only
     * shown fields are required, so with a tail gauge chosen the head and critical checks are
     * skipped; the picture is checked last, after every shown field has passed.
     */
    private boolean isValid() {
        // The GPS check runs on each validation; its outcome does not decide what this method
        // returns.
        checkGPSEnable(getActivity());
        if (headGaugeValue.isShown() && CommonValidationsUtils.isEmptyButNotNull(headGaugeValue.getText().toString())) {
            IrrigationWatchApplication.toast("Please enter head guage value");
            return false;
        } else if (headDischargeValue.isShown() && CommonValidationsUtils.isEmptyButNotNull(headDischargeValue.getText().toString())) {
            IrrigationWatchApplication.toast("Please enter head discharge value");
            return false;
        } else if (tailGaugeValue.isShown() && CommonValidationsUtils.isEmptyButNotNull(tailGaugeValue.getText().toString())) {
            IrrigationWatchApplication.toast("Please enter tail guage value");
            return false;
        } else if (tailDischargeValue.isShown() && CommonValidationsUtils.isEmptyButNotNull(tailDischargeValue.getText().toString())) {
            IrrigationWatchApplication.toast("Please enter tail discharge value");
            return false;
        } else if (dryLengthValue.isShown() && CommonValidationsUtils.isEmptyButNotNull(dryLengthValue.getText().toString())) {
            IrrigationWatchApplication.toast("Please enter dry lengtt value");
            return false;
        } else if (criticalGaugeValue.isShown() && CommonValidationsUtils.isEmptyButNotNull(criticalGaugeValue.getText().toString())) {
            IrrigationWatchApplication.toast("Please enter critical guage value");
            return false;
        } else if (criticalDischargeValue.isShown() && CommonValidationsUtils.isEmptyButNotNull(criticalDischargeValue.getText().toString())) {
            IrrigationWatchApplication.toast("Please enter critical discharge value");
            return false;
        } else if (!isCamera) {
            IrrigationWatchApplication.toast("Please Take a Picture!!!");
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the picker's request code is handled here; every other result goes to the
        // superclass.
        if (requestCode == 102) {
            Bundle imageResult = ImagePicker.getImageFromResult(getParent(), resultCode, data);
            Bitmap bitmap = imageResult.getParcelable("image_bitmap");
            // A null bitmap, as on a cancelled pick, leaves the previous image, uri and isCamera
            // untouched. A returned image whose is_camera flag is false is shown but sets isCamera
            // false, so isValid still asks for a picture.
            if (bitmap != null) {
                imageUri = imageResult.getParcelable("selected_uri");
                isCamera = imageResult.getBoolean("is_camera");
                image.setImageBitmap(bitmap);
            }

            Log.d("taken", "not save");
        } else super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // Answers are stored as the strings "yes" and "no". A checkedId that matches no button, as
        // after clearCheck, changes no answer, but the visibility below is still recomputed from
        // the flags.
        switch (group.getId()) {
            case R.id.headGuageFixedGroup:
                switch (checkedId) {
                    case R.id.headGuageFixedYes:
                        inspectionGuageModel.headGuageFixed = "yes";
                        isHeadGaugeFixed = true;
                        break;
                    case R.id.headGuageFixedNo:
                        inspectionGuageModel.headGuageFixed = "no";
                        isHeadGaugeFixed = false;
                        break;
                }
                // Example: fixed yes and painted no keep headGaugeLayout gone; answering painted
                // yes then shows it.
                if (isHeadGaugeFixed && isHeadGaugePainted) {
                    headGaugeLayout.setVisibility(View.VISIBLE);
                } else {
                    headGaugeLayout.setVisibility(View.GONE);
                }
                break;
            case R.id.headGuagePaintedGroup:
                switch (checkedId) {
                    case R.id.headGuagePaintedYes:
                        inspectionGuageModel.headGuagePainted = "yes";
                        isHeadGaugePainted = true;
                        break;
                    case R.id.headGuagePaintedNo:
                        inspectionGuageModel.headGuagePainted = "no";
                        isHeadGaugePainted = false;
                        break;
                }
                if (isHeadGaugeFixed && isHeadGaugePainted) {
                    headGaugeLayout.setVisibility(View.VISIBLE);
                } else {
                    headGaugeLayout.setVisibility(View.GONE);
                }
                break;
            // Hiding the discharge layout also makes shownText send "" for any discharge already
            // typed, and drops it from validation.
            case R.id.headDischargeTableImplementedGroup:
                switch (checkedId) {
                    case R.id.headDischargeTableImplementedYes:
                        inspectionGuageModel.headDischargeTableImplemented = "yes";
                        headDischargeLayout.setVisibility(View.VISIBLE);
                        break;
                    case R.id.headDischargeTableImplementedNo:
                        inspectionGuageModel.headDischargeTableImplemented = "no";
                        headDischargeLayout.setVisibility(View.GONE);
                        break;
                }
                break;
            // Tail answers are only recorded; they change no visibility.
            case R.id.tailGuageFixedGroup:
                switch (checkedId) {
                    case R.id.tailGuageFixedYes:
                        inspectionGuageModel.tailGuageFixed = "yes";
                        break;
                    case R.id.tailGuageFixedNo:
                        inspectionGuageModel.tailGuageFixed = "no";
                        break;
                }
                break;
            case R.id.tailGuagePaintedGroup:
                switch (checkedId) {
                    case R.id.tailGuagePaintedYes:
                        inspectionGuageModel.tailGuagePainted = "yes";
                        break;
                    case R.id.tailGuagePaintedNo:
                        inspectionGuageModel.tailGuagePainted = "no";
                        break;
                }
                break;
            case R.id.criticalGuageFixedGroup:
                switch (checkedId) {
                    case R.id.criticalGuageFixedYes:
                        inspectionGuageModel.criticalGuageFixed = "yes";
                        isCriticalGaugeFixed = true;
                        break;
                    case R.id.criticalGuageFixedNo:
                        inspectionGuageModel.criticalGuageFixed = "no";
                        isCriticalGaugeFixed = false;
                        break;
                }
                // Same rule as for the head gauge: the critical layout needs both fixed and
                // painted to be yes.
                if (isCriticalGaugeFixed && isCriticalGaugePainted) {
                    criticalGaugeLayout.setVisibility(View.VISIBLE);
                } else {
                    criticalGaugeLayout.setVisibility(View.GONE);
                }
                break;
            case R.id.criticalGuagePaintedGroup:
                switch (checkedId) {
                    case R.id.criticalGuagePaintedYes:
                        inspectionGuageModel.criticalGuagePainted = "yes";
                        isCriticalGaugePainted = true;
                        break;
                    case R.id.criticalGuagePaintedNo:
                        inspectionGuageModel.criticalGuagePainted = "no";
                        isCriticalGaugePainted = false;
                        break;
                }
                if (isCriticalGaugeFixed && isCriticalGaugePainted) {
                    criticalGaugeLayout.setVisibility(View.VISIBLE);
                } else {
                    criticalGaugeLayout.setVisibility(View.GONE);
                }
                break;
            case R.id.criticalDischargeTableImplementedGroup:
                switch (checkedId) {
                    case R.id.criticalDischargeTableImplementedYes:
                        inspectionGuageModel.criticalDischargeTableImplemented = "yes";
                        criticalDischargeLayout.setVisibility(View.VISIBLE);
                        break;
                    case R.id.criticalDischargeTableImplementedNo:
                        inspectionGuageModel.criticalDischargeTableImplemented = "no";
                        criticalDischargeLayout.setVisibility(View.GONE);
                        break;
                }
                break;


            // Exactly one gauge container stays visible. Before any choice all three keep the
            // layout's initial visibility and formulaSelected stays 0.
            case R.id.gaugeTypeGroup:
                switch (checkedId) {
                    case R.id.headGauge:
                        headGaugeXML.setVisibility(View.VISIBLE);
                        tailGaugeXML.setVisibility(View.GONE);
                        criticalGaugeXML.setVisibility(View.GONE);
                        inspectionGuageModel.gaugeType = "HeadGauge";
                        formulaSelected = 1;
                        break;
                    case R.id.tailGauge:
                        headGaugeXML.setVisibility(View.GONE);
                        tailGaugeXML.setVisibility(View.VISIBLE);
                        criticalGaugeXML.setVisibility(View.GONE);
                        inspectionGuageModel.gaugeType = "TailGauge";
                        formulaSelected = 2;
                        break;
                    case R.id.criticalGuage:
                        headGaugeXML.setVisibility(View.GONE);
                        tailGaugeXML.setVisibility(View.GONE);
                        criticalGaugeXML.setVisibility(View.VISIBLE);
                        inspectionGuageModel.gaugeType = "CriticalGauge";
                        formulaSelected = 3;
                        break;
                }
                break;
        }
    }

    // Rebuilds every spinner below the level named by tag, starting from the given id.
    public void changeSpinnerValues(String id, String tag) {
        // The tags are the ones the five location listeners pass; an unknown tag changes nothing.
        switch (tag) {
            case "zone_tag":
                // Lower flags are cleared so the callbacks fired for the new adapters' default
                // items only record them.
                isCircleEdit = false;
                isDivisionEdit = false;
                isSubDivisionEdit = false;
                isSectionEdit = false;
                isChannelEdit = false;

                // Every chosen id is cleared and then re-derived level by level. A level with no
                // match leaves its id null, equals(null) fails, and every level below ends empty.
                selectedCircle = null;
                selectedDivision = null;
                selectedSubDivision = null;
                selectedSection = null;
                selectedChannel = null;

                // Each backing list is emptied before its new adapter is built. Emptying
                // tempArray7 makes the channel listener's first callback after this rebuild refill
                // the stored values and critical gauges for the new default channel.
                tempArray2.clear();
                tempArray3.clear();
                tempArray4.clear();
                tempArray5.clear();

                tempArray6.clear();
                tempArray7.clear();

                // The first loop collects the names for the spinner. The second takes the first
                // named row under the parent as the default and copies it into the model; that is
                // the entry at position 0 of the new adapter.
                for (int i = 0; i < circleDatas.size(); i++) {
                    // This rebuild excludes development circles through isDevelopmentCircle and
                    // tests names with isEmptyButNotNull, while setSpinners uses contains and
                    // isEmpty.
                    if (!CommonValidationsUtils.isEmptyButNotNull(circleDatas.get(i).getCircle_name()) && circleDatas.get(i).getZone_id().equals(id) && !CommonValidationsUtils.isDevelopmentCircle(circleDatas.get(i).getCircle_name()))
                        tempArray2.add(circleDatas.get(i).getCircle_name());
                }
                for (int i = 0; i < circleDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(circleDatas.get(i).getCircle_name()) && circleDatas.get(i).getZone_id().equals(id) && !CommonValidationsUtils.isDevelopmentCircle(circleDatas.get(i).getCircle_name())) {
                        selectedCircle = circleDatas.get(i).getCircle_id();
                        inspectionGuageModel.circlesID = circleDatas.get(i).getCircle_id();
                        inspectionGuageModel.circlesName = circleDatas.get(i).getCircle_name();
                        break;
                    }
                }
                for (int i = 0; i < divisionDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(divisionDatas.get(i).getDivision_name()) && divisionDatas.get(i).getCircle_id().equals(selectedCircle))
                        tempArray3.add(divisionDatas.get(i).getDivision_name());
                }
                for (int i = 0; i < divisionDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(divisionDatas.get(i).getDivision_name()) && divisionDatas.get(i).getCircle_id().equals(selectedCircle)) {
                        selectedDivision = divisionDatas.get(i).getDivision_id();
                        inspectionGuageModel.divisionID = divisionDatas.get(i).getDivision_id();
                        inspectionGuageModel.divisionName = divisionDatas.get(i).getDivision_name();
                        break;
                    }
                }
                for (int i = 0; i < subDivisionDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(subDivisionDatas.get(i).getSub_division_name()) && subDivisionDatas.get(i).getDivision_id().equals(selectedDivision))
                        tempArray4.add(subDivisionDatas.get(i).getSub_division_name());
                }
                for (int i = 0; i < subDivisionDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(subDivisionDatas.get(i).getSub_division_name()) && subDivisionDatas.get(i).getDivision_id().equals(selectedDivision)) {
                        selectedSubDivision = subDivisionDatas.get(i).getSub_division_id();
                        inspectionGuageModel.subDivisionID = subDivisionDatas.get(i).getSub_division_id();
                        inspectionGuageModel.subDivisionName = subDivisionDatas.get(i).getSub_division_name();
                        break;
                    }
                }
                for (int i = 0; i < sectionDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(sectionDatas.get(i).getSection_name()) && sectionDatas.get(i).getSub_division_id().equals(selectedSubDivision))
                        tempArray5.add(sectionDatas.get(i).getSection_name());
                }
                for (int i = 0; i < sectionDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(sectionDatas.get(i).getSection_name()) && sectionDatas.get(i).getSub_division_id().equals(selectedSubDivision)) {
                        selectedSection = sectionDatas.get(i).getSection_id();
                        inspectionGuageModel.sectionID = sectionDatas.get(i).getSection_id();
                        inspectionGuageModel.sectionName = sectionDatas.get(i).getSection_name();
                        break;
                    }
                }
                // The name list needs a non-empty name, but the default below takes the first
                // channel of the section whatever its name. With channels [unnamed X, named Y],
                // the spinner lists only Y while the model holds X until the channel listener
                // overwrites it with Y.
                for (int i = 0; i < channelDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmpty(channelDatas.get(i).getChannel_name()) && channelDatas.get(i).getSection_id_Fk().equals(selectedSection))
                        tempArray6.add(channelDatas.get(i).getChannel_name());
                }
                for (int i = 0; i < channelDatas.size(); i++) {
                    if (channelDatas.get(i).getSection_id_Fk().equals(selectedSection)) {
                        selectedChannel = channelDatas.get(i).getChannel_code();
                        inspectionGuageModel.channelID = channelDatas.get(i).getChannel_id();
                        inspectionGuageModel.channelName = channelDatas.get(i).getChannel_name();
                        // An empty stored value leaves the field's old text here; the channel
                        // listener's first callback then clears or replaces it, because tempArray7
                        // is empty.
                        if (!CommonValidationsUtils.isEmpty(channelDatas.get(i).getHead_gauge()))
                            headGauge.setText(channelDatas.get(i).getHead_gauge());
                        if (!CommonValidationsUtils.isEmpty(channelDatas.get(i).getTail_gauge()))
                            tailGauge.setText(channelDatas.get(i).getTail_gauge());
                        break;
                    }
                }
                // Adapters are set only after all ids are derived. An empty level has its model id
                // and name set to "" and its row hidden; a non-empty one is made visible again.
                if (tempArray2.size() > 0) {
                    view.findViewById(R.id.circleLayout).setVisibility(View.VISIBLE);
                    adapter2 = new ArrayAdapter<String>(getParent(), android.R.layout.simple_spinner_item, tempArray2);
                    adapter2.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    circleSpinner.setAdapter(adapter2);
                } else {
                    inspectionGuageModel.circlesID = "";
                    inspectionGuageModel.circlesName = "";
                    view.findViewById(R.id.circleLayout).setVisibility(View.GONE);
                }
                if (tempArray3.size() > 0) {
                    view.findViewById(R.id.divisionLayout).setVisibility(View.VISIBLE);
                    adapter3 = new ArrayAdapter<String>(getParent(), android.R.layout.simple_spinner_item, tempArray3);
                    adapter3.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    divisionSpinner.setAdapter(adapter3);
                } else {
                    inspectionGuageModel.divisionID = "";
                    inspectionGuageModel.divisionName = "";
                    view.findViewById(R.id.divisionLayout).setVisibility(View.GONE);
                }
                if (tempArray4.size() > 0) {
                    view.findViewById(R.id.subDivisionLayout).setVisibility(View.VISIBLE);
                    adapter4 = new ArrayAdapter<String>(getParent(), android.R.layout.simple_spinner_item, tempArray4);
                    adapter4.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    subDivisionSpinner.setAdapter(adapter4);
                } else {
                    inspectionGuageModel.subDivisionID = "";
                    inspectionGuageModel.subDivisionName = "";
                    view.findViewById(R.id.subDivisionLayout).setVisibility(View.GONE);
                }
                if (tempArray5.size() > 0) {
                    view.findViewById(R.id.sectionLayout).setVisibility(View.VISIBLE);
                    adapter5 = new ArrayAdapter<String>(getParent(), android.R.layout.simple_spinner_item, tempArray5);
                    adapter5.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    sectionSpinner.setAdapter(adapter5);
                } else {
                    inspectionGuageModel.sectionID = "";
                    inspectionGuageModel.sectionName = "";
                    view.findViewById(R.id.sectionLayout).setVisibility(View.GONE);
                }
                if (tempArray6.size() > 0) {
                    view.findViewById(R.id.channelLayout).setVisibility(View.VISIBLE);
                    adapter6 = new ArrayAdapter<String>(getParent(), android.R.layout.simple_spinner_item, tempArray6);
                    adapter6.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    channelSpinner.setAdapter(adapter6);
                } else {
                    inspectionGuageModel.channelID = "";
                    inspectionGuageModel.channelName = "";
                    // Clearing channelSelected makes both focus listeners clear their discharge
                    // fields.
                    channelSelected = null;
                    view.findViewById(R.id.channelLayout).setVisibility(View.GONE);
                }
                // The zone listener sets isZoneEdit back to true right after this returns.
                isZoneEdit = false;
                break;
            // Rebuilds divisions and everything below under the given circle id. selectedCircle is
            // nulled though the circle spinner keeps its choice; only the zone rebuild reads it,
            // after setting it again.
            case "circle_tag":
                isDivisionEdit = false;
                isSubDivisionEdit = false;
                isSectionEdit = false;
                isChannelEdit = false;

                selectedCircle = null;
                selectedDivision = null;
                selectedSubDivision = null;
                selectedSection = null;
                selectedChannel = null;

                tempArray3.clear();
                tempArray4.clear();
                tempArray5.clear();

                tempArray6.clear();
                tempArray7.clear();
                // Divisions are filtered by the id passed in, not by selectedCircle, which was
                // just cleared.
                for (int i = 0; i < divisionDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(divisionDatas.get(i).getDivision_name()) && divisionDatas.get(i).getCircle_id().equals(id))
                        tempArray3.add(divisionDatas.get(i).getDivision_name());
                }
                for (int i = 0; i < divisionDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(divisionDatas.get(i).getDivision_name()) && divisionDatas.get(i).getCircle_id().equals(id)) {
                        selectedDivision = divisionDatas.get(i).getDivision_id();
                        inspectionGuageModel.divisionID = divisionDatas.get(i).getDivision_id();
                        inspectionGuageModel.divisionName = divisionDatas.get(i).getDivision_name();
                        break;
                    }
                }
                // The first division found above drives the sub-division filter; with no division,
                // selectedDivision stays null and no sub-division matches.
                for (int i = 0; i < subDivisionDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(subDivisionDatas.get(i).getSub_division_name()) && subDivisionDatas.get(i).getDivision_id().equals(selectedDivision))
                        tempArray4.add(subDivisionDatas.get(i).getSub_division_name());
                }
                for (int i = 0; i < subDivisionDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(subDivisionDatas.get(i).getSub_division_name()) && subDivisionDatas.get(i).getDivision_id().equals(selectedDivision)) {
                        selectedSubDivision = subDivisionDatas.get(i).getSub_division_id();
                        inspectionGuageModel.subDivisionID = subDivisionDatas.get(i).getSub_division_id();
                        inspectionGuageModel.subDivisionName = subDivisionDatas.get(i).getSub_division_name();
                        break;
                    }
                }
                for (int i = 0; i < sectionDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(sectionDatas.get(i).getSection_name()) && sectionDatas.get(i).getSub_division_id().equals(selectedSubDivision))
                        tempArray5.add(sectionDatas.get(i).getSection_name());
                }
                for (int i = 0; i < sectionDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(sectionDatas.get(i).getSection_name()) && sectionDatas.get(i).getSub_division_id().equals(selectedSubDivision)) {
                        selectedSection = sectionDatas.get(i).getSection_id();
                        inspectionGuageModel.sectionID = sectionDatas.get(i).getSection_id();
                        inspectionGuageModel.sectionName = sectionDatas.get(i).getSection_name();
                        break;
                    }
                }
                for (int i = 0; i < channelDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmpty(channelDatas.get(i).getChannel_name()) && channelDatas.get(i).getSection_id_Fk().equals(selectedSection))
                        tempArray6.add(channelDatas.get(i).getChannel_name());
                }
                // As in the zone rebuild, the default channel is the first one in the section,
                // whatever its name.
                for (int i = 0; i < channelDatas.size(); i++) {
                    if (channelDatas.get(i).getSection_id_Fk().equals(selectedSection)) {
                        selectedChannel = channelDatas.get(i).getChannel_code();
                        inspectionGuageModel.channelID = channelDatas.get(i).getChannel_id();
                        inspectionGuageModel.channelName = channelDatas.get(i).getChannel_name();
                        if (!CommonValidationsUtils.isEmpty(channelDatas.get(i).getHead_gauge()))
                            headGauge.setText(channelDatas.get(i).getHead_gauge());
                        if (!CommonValidationsUtils.isEmpty(channelDatas.get(i).getTail_gauge()))
                            tailGauge.setText(channelDatas.get(i).getTail_gauge());
                        break;
                    }
                }
                // Same rule as the zone rebuild: rows with names are shown with a fresh adapter,
                // empty ones blank their model fields and are hidden.
                if (tempArray3.size() > 0) {
                    view.findViewById(R.id.divisionLayout).setVisibility(View.VISIBLE);
                    adapter3 = new ArrayAdapter<String>(getParent(), android.R.layout.simple_spinner_item, tempArray3);
                    adapter3.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    divisionSpinner.setAdapter(adapter3);
                } else {
                    inspectionGuageModel.divisionID = "";
                    inspectionGuageModel.divisionName = "";
                    view.findViewById(R.id.divisionLayout).setVisibility(View.GONE);
                }
                if (tempArray4.size() > 0) {
                    view.findViewById(R.id.subDivisionLayout).setVisibility(View.VISIBLE);
                    adapter4 = new ArrayAdapter<String>(getParent(), android.R.layout.simple_spinner_item, tempArray4);
                    adapter4.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    subDivisionSpinner.setAdapter(adapter4);
                } else {
                    inspectionGuageModel.subDivisionID = "";
                    inspectionGuageModel.subDivisionName = "";
                    view.findViewById(R.id.subDivisionLayout).setVisibility(View.GONE);
                }
                if (tempArray5.size() > 0) {
                    view.findViewById(R.id.sectionLayout).setVisibility(View.VISIBLE);
                    adapter5 = new ArrayAdapter<String>(getParent(), android.R.layout.simple_spinner_item, tempArray5);
                    adapter5.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    sectionSpinner.setAdapter(adapter5);
                } else {
                    inspectionGuageModel.sectionID = "";
                    inspectionGuageModel.sectionName = "";
                    view.findViewById(R.id.sectionLayout).setVisibility(View.GONE);
                }
                if (tempArray6.size() > 0) {
                    view.findViewById(R.id.channelLayout).setVisibility(View.VISIBLE);
                    adapter6 = new ArrayAdapter<String>(getParent(), android.R.layout.simple_spinner_item, tempArray6);
                    adapter6.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    channelSpinner.setAdapter(adapter6);
                } else {
                    inspectionGuageModel.channelID = "";
                    inspectionGuageModel.channelName = "";
                    channelSelected = null;
                    view.findViewById(R.id.channelLayout).setVisibility(View.GONE);
                }
                // isCircleEdit is not touched here, so it stays true and the next circle choice
                // rebuilds again.
                isSectionEdit = false;
                break;
            // Rebuilds sub-divisions, sections and channels under the given division id; the
            // division and higher spinners keep their choices.
            case "division_tag":
                isSubDivisionEdit = false;
                isSectionEdit = false;
                isChannelEdit = false;

                selectedCircle = null;
                selectedDivision = null;
                selectedSubDivision = null;
                selectedSection = null;
                selectedChannel = null;

                tempArray4.clear();
                tempArray5.clear();

                tempArray6.clear();
                tempArray7.clear();
                // Sub-divisions are keyed by the passed id; the first match becomes
                // selectedSubDivision for the section filter.
                for (int i = 0; i < subDivisionDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(subDivisionDatas.get(i).getSub_division_name()) && subDivisionDatas.get(i).getDivision_id().equals(id))
                        tempArray4.add(subDivisionDatas.get(i).getSub_division_name());
                }
                for (int i = 0; i < subDivisionDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(subDivisionDatas.get(i).getSub_division_name()) && subDivisionDatas.get(i).getDivision_id().equals(id)) {
                        selectedSubDivision = subDivisionDatas.get(i).getSub_division_id();
                        inspectionGuageModel.subDivisionID = subDivisionDatas.get(i).getSub_division_id();
                        inspectionGuageModel.subDivisionName = subDivisionDatas.get(i).getSub_division_name();
                        break;
                    }
                }
                for (int i = 0; i < sectionDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(sectionDatas.get(i).getSection_name()) && sectionDatas.get(i).getSub_division_id().equals(selectedSubDivision))
                        tempArray5.add(sectionDatas.get(i).getSection_name());
                }
                for (int i = 0; i < sectionDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(sectionDatas.get(i).getSection_name()) && sectionDatas.get(i).getSub_division_id().equals(selectedSubDivision)) {
                        selectedSection = sectionDatas.get(i).getSection_id();
                        inspectionGuageModel.sectionID = sectionDatas.get(i).getSection_id();
                        inspectionGuageModel.sectionName = sectionDatas.get(i).getSection_name();
                        break;
                    }
                }
                for (int i = 0; i < channelDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmpty(channelDatas.get(i).getChannel_name()) && channelDatas.get(i).getSection_id_Fk().equals(selectedSection))
                        tempArray6.add(channelDatas.get(i).getChannel_name());
                }
                // The default channel gives the model its id and name, and the stored head and
                // tail values when they are present.
                for (int i = 0; i < channelDatas.size(); i++) {
                    if (channelDatas.get(i).getSection_id_Fk().equals(selectedSection)) {
                        selectedChannel = channelDatas.get(i).getChannel_code();
                        inspectionGuageModel.channelID = channelDatas.get(i).getChannel_id();
                        inspectionGuageModel.channelName = channelDatas.get(i).getChannel_name();
                        if (!CommonValidationsUtils.isEmpty(channelDatas.get(i).getHead_gauge()))
                            headGauge.setText(channelDatas.get(i).getHead_gauge());
                        if (!CommonValidationsUtils.isEmpty(channelDatas.get(i).getTail_gauge()))
                            tailGauge.setText(channelDatas.get(i).getTail_gauge());
                        break;
                    }
                }
                // Only the three levels below a division are rebuilt; the rows above keep their
                // adapters and visibility.
                if (tempArray4.size() > 0) {
                    view.findViewById(R.id.subDivisionLayout).setVisibility(View.VISIBLE);
                    adapter4 = new ArrayAdapter<String>(getParent(), android.R.layout.simple_spinner_item, tempArray4);
                    adapter4.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    subDivisionSpinner.setAdapter(adapter4);
                } else {
                    inspectionGuageModel.subDivisionID = "";
                    inspectionGuageModel.subDivisionName = "";
                    view.findViewById(R.id.subDivisionLayout).setVisibility(View.GONE);
                }
                if (tempArray5.size() > 0) {
                    view.findViewById(R.id.sectionLayout).setVisibility(View.VISIBLE);
                    adapter5 = new ArrayAdapter<String>(getParent(), android.R.layout.simple_spinner_item, tempArray5);
                    adapter5.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    sectionSpinner.setAdapter(adapter5);
                } else {
                    inspectionGuageModel.sectionID = "";
                    inspectionGuageModel.sectionName = "";
                    view.findViewById(R.id.sectionLayout).setVisibility(View.GONE);
                }
                if (tempArray6.size() > 0) {
                    view.findViewById(R.id.channelLayout).setVisibility(View.VISIBLE);
                    adapter6 = new ArrayAdapter<String>(getParent(), android.R.layout.simple_spinner_item, tempArray6);
                    adapter6.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    channelSpinner.setAdapter(adapter6);
                } else {
                    inspectionGuageModel.channelID = "";
                    inspectionGuageModel.channelName = "";
                    channelSelected = null;
                    view.findViewById(R.id.channelLayout).setVisibility(View.GONE);
                }
                // isDivisionEdit is cleared here, but the division listener sets it true again
                // once this returns.
                isDivisionEdit = false;
                break;
            // Rebuilds sections and channels under the given sub-division id.
            case "sub_division_tag":
                isSectionEdit = false;
                isChannelEdit = false;

                selectedCircle = null;
                selectedDivision = null;
                selectedSubDivision = null;
                selectedSection = null;
                selectedChannel = null;

                tempArray5.clear();

                tempArray6.clear();
                tempArray7.clear();
                // Sections are filtered by the passed id; the first named one is the default whose
                // id keys the channel filter.
                for (int i = 0; i < sectionDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(sectionDatas.get(i).getSection_name()) && sectionDatas.get(i).getSub_division_id().equals(id))
                        tempArray5.add(sectionDatas.get(i).getSection_name());
                }
                for (int i = 0; i < sectionDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(sectionDatas.get(i).getSection_name()) && sectionDatas.get(i).getSub_division_id().equals(id)) {
                        selectedSection = sectionDatas.get(i).getSection_id();
                        inspectionGuageModel.sectionID = sectionDatas.get(i).getSection_id();
                        inspectionGuageModel.sectionName = sectionDatas.get(i).getSection_name();
                        break;
                    }
                }
                for (int i = 0; i < channelDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmpty(channelDatas.get(i).getChannel_name()) && channelDatas.get(i).getSection_id_Fk().equals(selectedSection))
                        tempArray6.add(channelDatas.get(i).getChannel_name());
                }
                for (int i = 0; i < channelDatas.size(); i++) {
                    if (channelDatas.get(i).getSection_id_Fk().equals(selectedSection)) {
                        selectedChannel = channelDatas.get(i).getChannel_code();
                        inspectionGuageModel.channelID = channelDatas.get(i).getChannel_id();
                        inspectionGuageModel.channelName = channelDatas.get(i).getChannel_name();
                        if (!CommonValidationsUtils.isEmpty(channelDatas.get(i).getHead_gauge()))
                            headGauge.setText(channelDatas.get(i).getHead_gauge());
                        if (!CommonValidationsUtils.isEmpty(channelDatas.get(i).getTail_gauge()))
                            tailGauge.setText(channelDatas.get(i).getTail_gauge());
                        break;
                    }
                }
                // An empty section level also empties the channel level, since selectedSection
                // stays null and no channel matches.
                if (tempArray5.size() > 0) {
                    view.findViewById(R.id.sectionLayout).setVisibility(View.VISIBLE);
                    adapter5 = new ArrayAdapter<String>(getParent(), android.R.layout.simple_spinner_item, tempArray5);
                    adapter5.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    sectionSpinner.setAdapter(adapter5);
                } else {
                    inspectionGuageModel.sectionID = "";
                    inspectionGuageModel.sectionName = "";
                    view.findViewById(R.id.sectionLayout).setVisibility(View.GONE);
                }
                if (tempArray6.size() > 0) {
                    view.findViewById(R.id.channelLayout).setVisibility(View.VISIBLE);
                    adapter6 = new ArrayAdapter<String>(getParent(), android.R.layout.simple_spinner_item, tempArray6);
                    adapter6.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    channelSpinner.setAdapter(adapter6);
                } else {
                    inspectionGuageModel.channelID = "";
                    inspectionGuageModel.channelName = "";
                    channelSelected = null;
                    view.findViewById(R.id.channelLayout).setVisibility(View.GONE);
                }
                // Cleared here and set true again by the sub-division listener right after the
                // call.
                isSubDivisionEdit = false;
                break;
            // Rebuilds only the channel list under the given section id; the critical gauge list
            // is emptied and is refilled by the channel listener's next callback.
            case "section_tag":
                isChannelEdit = false;

                selectedCircle = null;
                selectedDivision = null;
                selectedSubDivision = null;
                selectedSection = null;
                selectedChannel = null;

                tempArray6.clear();
                tempArray7.clear();
                // Channels are matched by section foreign key against the passed id, since
                // selectedSection was just cleared.
                for (int i = 0; i < channelDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmpty(channelDatas.get(i).getChannel_name()) && channelDatas.get(i).getSection_id_Fk().equals(id))
                        tempArray6.add(channelDatas.get(i).getChannel_name());
                }
                for (int i = 0; i < channelDatas.size(); i++) {
                    if (channelDatas.get(i).getSection_id_Fk().equals(id)) {
                        selectedChannel = channelDatas.get(i).getChannel_code();
                        inspectionGuageModel.channelID = channelDatas.get(i).getChannel_id();
                        inspectionGuageModel.channelName = channelDatas.get(i).getChannel_name();
                        if (!CommonValidationsUtils.isEmpty(channelDatas.get(i).getHead_gauge()))
                            headGauge.setText(channelDatas.get(i).getHead_gauge());
                        if (!CommonValidationsUtils.isEmpty(channelDatas.get(i).getTail_gauge()))
                            tailGauge.setText(channelDatas.get(i).getTail_gauge());
                        break;
                    }
                }
                // The channel spinner's new adapter fires the callback that sets channelSelected
                // and rebuilds the critical gauge values.
                if (tempArray6.size() > 0) {
                    view.findViewById(R.id.channelLayout).setVisibility(View.VISIBLE);
                    adapter6 = new ArrayAdapter<String>(getParent(), android.R.layout.simple_spinner_item, tempArray6);
                    adapter6.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    channelSpinner.setAdapter(adapter6);
                } else {
                    inspectionGuageModel.channelID = "";
                    inspectionGuageModel.channelName = "";
                    channelSelected = null;
                    view.findViewById(R.id.channelLayout).setVisibility(View.GONE);
                }
                // Cleared here and set true again by the section listener right after the call, so
                // later section choices keep cascading.
                isSectionEdit = false;
                break;
        }
    }

}
