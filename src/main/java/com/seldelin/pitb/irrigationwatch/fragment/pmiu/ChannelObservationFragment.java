/*
 * Drives a form for recording one channel observation. The user picks a location from zone,
 * circle, division and sub-division spinners that cascade from stored base data, then picks a
 * channel whose record fills the head and tail gauge texts and the critical gauge list, chooses
 * one of three gauge sections through radio groups, and attaches a photo. Setup runs in
 * onViewCreated, which looks up the views, fills the spinners and only then attaches the
 * listeners. The listeners write ids, names and yes or no answers straight into one shared
 * ChannelObservationModel, and the tail discharge is computed when the tail gauge field loses
 * focus. On save or submit, isValid gates the form, and onClick copies the chosen section's typed
 * values into the model and serializes it with gson; the record is then stored as a draft, kept as
 * unsent when offline, or posted.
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
import android.view.Menu;
import android.view.MenuInflater;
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
import com.seldelin.pitb.irrigationwatch.communication.network.customModels.ChannelObservationModel;
import com.seldelin.pitb.irrigationwatch.communication.network.reponse.BaseDataResponse;
import com.seldelin.pitb.irrigationwatch.communication.network.reponse.ChannelData;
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
import com.seldelin.pitb.irrigationwatch.utils.ValidationUtils;
import com.seldelin.pitb.irrigationwatch.widgets.EditText;

import java.util.ArrayList;
import java.util.List;

/**
 * One instance is both the click listener for the photo, save and submit views and the
 * checked-change listener for all nine radio groups, so onClick and onCheckedChanged dispatch on
 * the view or group id they receive.
 */
public class ChannelObservationFragment extends BaseFragment implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    /**
     * Root view kept from onViewCreated; changeSpinnerValues uses it to show or hide the circle,
     * division and sub-division rows after a cascade, so it must be set before any spinner
     * listener can run.
     */
    private View view;
    /**
     * Preference store holding the latitude and longitude that isValid requires and that save,
     * submit and the photo result attach to the record.
     */
    private DataPreference appPref;
    private Gson gson;
    /**
     * Gauge and discharge inputs of the three gauge sections. onClick copies only the pair that
     * belongs to the chosen gauge type into the model, plus the dry length when the tail gauge is
     * chosen.
     */
    private EditText headGaugeValue, tailGaugeValue, dryLengthValue, headDischargeValue, tailDischargeValue, criticalGaugeValue, criticalDischargeValue;
    private ImageView image;
    /**
     * Answer groups, all served by onCheckedChanged. The head, tail and critical sets write their
     * yes or no into the same fixed, painted and discharge-table fields of the model, so only the
     * last answer given survives.
     */
    private RadioGroup gaugeTypeGroup, headGuageFixedGroup, tailGuageFixedGroup, headGuagePaintedGroup, tailGuagePaintedGroup, headDischargeTableImplementedGroup, criticalGuageFixedGroup, criticalGuagePaintedGroup, criticalDischargeTableImplementedGroup;
    /**
     * Location spinners: the first four form a parent-to-child cascade, the channel spinner lists
     * every named channel, and the critical gauge spinner is refilled from the channel that was
     * last selected.
     */
    private AppCompatSpinner zoneSpinner, circleSpinner, divisionSpinner, subDivisionSpinner, channelSpinner, criticalGaugeSpinner;
    /**
     * Base data lists loaded once in setSpinners. Every listener and cascade searches these lists,
     * by displayed name or by parent id, to turn a spinner choice back into a record.
     */
    private List<ZoneData> zoneDatas;
    private List<CircleData> circleDatas;
    private List<DivisionData> divisionDatas;
    private List<SubDivisionData> subDivisionDatas;
    private List<ChannelData> channelDatas;
    /**
     * Set from the picker result alongside the bitmap shown in image.
     */
    private Uri imageUri;
    /**
     * True only when the picker result reports is_camera as true. isValid requires it, and onClick
     * stops reopening the picker once it is set.
     */
    private boolean isCamera;
    private EditText headGauge, tailGauge, remarkAndObservation;
    private Boolean isEdit = false;
    /**
     * The record being built. Listeners write ids, names and answers into it as the user works,
     * and onClick adds the typed values, photo and remarks just before serializing it with gson.
     */
    private ChannelObservationModel channelObservationModel = new ChannelObservationModel();
    /**
     * Rows that appear only after yes answers: the head and critical gauge rows need both fixed
     * and painted to be yes, the discharge rows need the discharge table answer to be yes.
     */
    private LinearLayout headGaugeLayout, headDischargeLayout, criticalGaugeLayout, criticalDischargeLayout;
    /**
     * Containers of the three gauge sections; choosing a gauge type shows exactly one of them and
     * hides the other two.
     */
    private View headGaugeXML, tailGaugeXML, criticalGaugeXML;
    /**
     * Last reported fixed and painted answers of the head and critical sections, combined in
     * onCheckedChanged to decide whether the matching gauge row is shown.
     */
    private Boolean isCriticalGaugeFixed = false, isCriticalGaugePainted = false, isHeadGaugeFixed = false, isHeadGaugePainted = false;
    /**
     * adapter1 to adapter4 hold zone, circle, division and sub-division names, adapter6 channel
     * names and adapter7 critical gauge values, each backed by the tempArray with the same number.
     */
    private ArrayAdapter<String> adapter1;
    private ArrayAdapter<String> adapter2;
    private ArrayAdapter<String> adapter3;
    private ArrayAdapter<String> adapter4;
    private ArrayAdapter<String> adapter6;
    private ArrayAdapter<String> adapter7;
    /**
     * Name lists behind the adapters. They are reused across refills, so each refill clears its
     * list before adding, as changeSpinnerValues and the channel listener do; otherwise old names
     * would stay listed.
     */
    private ArrayList<String> tempArray1 = new ArrayList<>();
    private ArrayList<String> tempArray2 = new ArrayList<>();
    private ArrayList<String> tempArray3 = new ArrayList<>();
    private ArrayList<String> tempArray4 = new ArrayList<>();
    private ArrayList<String> tempArray6 = new ArrayList<>();
    private ArrayList<String> tempArray7 = new ArrayList<>();
    /**
     * Per-spinner flags telling a listener whether the selection it receives should cascade. Each
     * is false until its spinner reports a selection, and a cascade sets the flags of the levels
     * below back to false, so the next selection reported by a refilled spinner only stores its
     * value instead of cascading again.
     */
    private Boolean isZoneEdit = false, isCircleEdit = false, isDivisionEdit = false, isSubDivisionEdit = false, isSectionEdit = false, isChannelEdit = false;
    /**
     * Parent ids that choose which child rows to list. setSpinners sets each one to the first
     * listed child of the level above, and changeSpinnerValues clears and reassigns them while it
     * refills.
     */
    private String selectedZone, selectedCircle, selectedDivision, selectedSubDivision, selectedChannel, selectedSection;
    /**
     * Intermediate and final numbers of the tail discharge calculation, kept as fields and
     * overwritten each time the tail gauge field loses focus.
     */
    private Double dividedValue = 0.0 , power = 0.0, result = 0.0;
    /**
     * Channel record last matched by name in the channel spinner. It feeds the head and tail gauge
     * texts, the critical gauge list and the authorized tail discharge used in the calculation;
     * while it is null the tail discharge field is cleared instead of computed.
     */
    private ChannelData channelSelected;


    /**
     * Defers to BaseFragment only; all setup waits for onViewCreated, when the layout exists.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Inflates the observation layout without attaching it to the container; the views inside are
     * looked up later in onViewCreated.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.pmiu_channel_observation, container, false);
    }

    /**
     * Runs setup in a fixed order: preferences, gson, the root view reference, then getViews,
     * which looks up the views, fills the spinners and attaches the listeners, and finally the
     * options menu request.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        appPref = DataPreference.getInstance(getContext());
        // Blanking the stored coordinates means isValid refuses to save or submit, with a wait
        // message, until a new latitude and longitude have been stored again after this screen
        // opened.
        appPref.setLongitude("");
        appPref.setLatitude("");
        gson = new Gson();
        this.view = view;
        getViews(view);
        // Needed for onCreateOptionsMenu to be called at all, which is where this screen clears
        // the menu.
        setHasOptionsMenu(true);
    }

    /**
     * Every field must be looked up before setSpinners and clickListeners run at the end, because
     * both touch the spinners, inputs and layouts found here.
     */
    private void getViews(View v) {
        headGaugeXML = v.findViewById(R.id.headGaugeXML);
        tailGaugeXML = v.findViewById(R.id.tailGaugeXML);
        criticalGaugeXML = v.findViewById(R.id.criticalGaugeXML);

        zoneSpinner = (AppCompatSpinner) v.findViewById(R.id.zoneSpinner);
        circleSpinner = (AppCompatSpinner) v.findViewById(R.id.circleSpinner);
        divisionSpinner = (AppCompatSpinner) v.findViewById(R.id.divisionSpinner);
        subDivisionSpinner = (AppCompatSpinner) v.findViewById(R.id.subDivisionSpinner);
        channelSpinner = (AppCompatSpinner) v.findViewById(R.id.channelSpinner);
        criticalGaugeSpinner = (AppCompatSpinner) v.findViewById(R.id.criticalGaugeSpinner);
        headGaugeValue = (EditText) v.findViewById(R.id.headGaugeValue);
        tailGaugeValue = (EditText) v.findViewById(R.id.tailGaugeValue);
        dryLengthValue = (EditText) v.findViewById(R.id.dryLengthValue);
        headDischargeValue = (EditText) v.findViewById(R.id.headDischargeValue);
        tailDischargeValue = (EditText) v.findViewById(R.id.tailDischargeValue);
        gaugeTypeGroup = (RadioGroup) v.findViewById(R.id.gaugeTypeGroup);
        headGuageFixedGroup = (RadioGroup) v.findViewById(R.id.headGuageFixedGroup);
        tailGuageFixedGroup = (RadioGroup) v.findViewById(R.id.tailGuageFixedGroup);
        headGuagePaintedGroup = (RadioGroup) v.findViewById(R.id.headGuagePaintedGroup);
        tailGuagePaintedGroup = (RadioGroup) v.findViewById(R.id.tailGuagePaintedGroup);
        headDischargeTableImplementedGroup = (RadioGroup) v.findViewById(R.id.headDischargeTableImplementedGroup);
        criticalGaugeValue = (EditText) v.findViewById(R.id.criticalGaugeValue);
        criticalDischargeValue = (EditText) v.findViewById(R.id.criticalDischargeValue);
        criticalGuageFixedGroup = (RadioGroup) v.findViewById(R.id.criticalGuageFixedGroup);
        criticalGuagePaintedGroup = (RadioGroup) v.findViewById(R.id.criticalGuagePaintedGroup);
        criticalDischargeTableImplementedGroup = (RadioGroup) v.findViewById(R.id.criticalDischargeTableImplementedGroup);
        headGaugeLayout = (LinearLayout) v.findViewById(R.id.headGaugeLayout);
        headDischargeLayout = (LinearLayout) v.findViewById(R.id.headDischargeLayout);
        criticalGaugeLayout = (LinearLayout) v.findViewById(R.id.criticalGaugeLayout);
        criticalDischargeLayout = (LinearLayout) v.findViewById(R.id.criticalDischargeLayout);
        headGauge = (EditText) v.findViewById(R.id.headGaugeRDValue);
        tailGauge = (EditText) v.findViewById(R.id.tailGaugeRDValue);
        remarkAndObservation = (EditText) v.findViewById(R.id.remarks);
        image = (ImageView) v.findViewById(R.id.image);
        // Lists and adapters are filled before any listener exists, and the first selection each
        // spinner then reports finds its edit flag false, so it only stores the default and does
        // not cascade.
        setSpinners(v);
        clickListeners(v);
    }

    /**
     * The lists are built from stored base data. Each level is filtered by the default id of the
     * level above, which is the first entry listed under its own parent. Channels are not filtered
     * by the hierarchy.
     */
    private void setSpinners(View view) {
        // Each call builds a new BaseDataResponse and reads one list from stored data through
        // getParent(); the lists are kept in fields so that the listeners and changeSpinnerValues
        // can search them later.
        zoneDatas = new BaseDataResponse().getZonesList(getParent());
        circleDatas = new BaseDataResponse().getCirclesList(getParent());
        divisionDatas = new BaseDataResponse().getDivisionsList(getParent());
        subDivisionDatas = new BaseDataResponse().getSubDivisionsList(getParent());
        channelDatas = new BaseDataResponse().getChannelsList(getParent());

        for (int i = 0; i < zoneDatas.size(); i++) {
            if (!CommonValidationsUtils.isEmpty(zoneDatas.get(i).getZone_name())) {
                // The default zone is the first named entry of zoneDatas, the one shown first in
                // the spinner.
                if (tempArray1.isEmpty()) {
                    selectedZone = zoneDatas.get(i).getZone_id();
                }
                tempArray1.add(zoneDatas.get(i).getZone_name());
            }
        }
        // If no zone has a name, the row is hidden and selectedZone stays null; equals(null) is
        // then false for every circle, so circles, divisions and sub-divisions all end up hidden
        // as well.
        if (tempArray1.size() > 0) {
            adapter1 = new ArrayAdapter<String>(getParent(), android.R.layout.simple_spinner_item, tempArray1);
            adapter1.setDropDownViewResource(R.layout.spinner_dropdown_item);
            zoneSpinner.setAdapter(adapter1);
        }
        else {
            view.findViewById(R.id.zoneLayout).setVisibility(View.GONE);
        }

        // Only circles of the default zone are listed. Example: zones Z1 and Z2 with circles C1 in
        // Z1, C2 in Z2 and C3 in Z1 give the list C1, C3 and make C1's id selectedCircle.
        for (int i = 0; i < circleDatas.size(); i++) {
            if (!CommonValidationsUtils.isEmpty(circleDatas.get(i).getCircle_name())  && circleDatas.get(i).getZone_id().equals(selectedZone)) {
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
        }
        else {
            view.findViewById(R.id.circleLayout).setVisibility(View.GONE);
        }

        // Divisions are filtered by selectedCircle the same way, and sub-divisions further down by
        // selectedDivision, so each default feeds the next level's filter.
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
        }
        else {
            view.findViewById(R.id.divisionLayout).setVisibility(View.GONE);
        }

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
        }
        else {
            view.findViewById(R.id.subDivisionLayout).setVisibility(View.GONE);
        }

        // Every named channel is listed whatever zone or circle is chosen, and no default channel
        // id is stored here; the channel listener fills the model's channel fields when the
        // spinner reports its selection.
        for (int i = 0; i < channelDatas.size(); i++) {
            if (!CommonValidationsUtils.isEmpty(channelDatas.get(i).getChannel_name())) {
                tempArray6.add(channelDatas.get(i).getChannel_name());
            }
        }
        if (tempArray6.size() > 0) {
            adapter6 = new ArrayAdapter<String>(getParent(), android.R.layout.simple_spinner_item, tempArray6);
            adapter6.setDropDownViewResource(R.layout.spinner_dropdown_item);
            channelSpinner.setAdapter(adapter6);
        }
        else {
            view.findViewById(R.id.channelLayout).setVisibility(View.GONE);
        }

    }

    /**
     * Wires the spinner listeners, the click targets, the radio groups and the tail gauge focus
     * listener. It is called once from getViews, after the spinners already have adapters.
     */
    private void clickListeners(final View v) {
        channelSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Matches the displayed name against channelDatas ignoring case and without a
                // break, so when two channels share a name the last matching record wins.
                for (int i = 0; i < channelDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmpty(channelDatas.get(i).getChannel_name()) && channelDatas.get(i).getChannel_name().equalsIgnoreCase(channelSpinner.getSelectedItem().toString())) {
                        channelObservationModel.channelID = channelDatas.get(i).getChannel_id();
                        channelObservationModel.channelName= channelDatas.get(i).getChannel_name();
                        channelSelected = channelDatas.get(i);

                    }

                }

                // Head gauge, tail gauge and the critical gauge list are filled from the record
                // found by name above, also on the spinner's first, automatic selection event.
                if (channelSelected != null) {
                    if (!CommonValidationsUtils.isEmpty(channelSelected.getHead_gauge())) {
                        headGauge.setText(channelSelected.getHead_gauge());
                    } else {
                        headGauge.setText("");
                    }
                    if (!CommonValidationsUtils.isEmpty(channelSelected.getTail_gauge())) {
                        tailGauge.setText(channelSelected.getTail_gauge());
                    } else {
                        tailGauge.setText("");
                    }
                    // adapter7 keeps a reference to tempArray7, so clearing the list also empties
                    // the old adapter; without the clear, each channel change would append its
                    // values to those of the previous channel.
                    if (tempArray7 != null && adapter7 != null) {
                        tempArray7.clear();
                        adapter7.notifyDataSetInvalidated();
                    }
                    // Blank gauge values are skipped. If none remain, the critical gauge row is
                    // hidden, and it shows again only when both critical fixed and critical
                    // painted are answered yes.
                    for (int i = 0; i < channelSelected.getCritical_gauge().size(); i++) {
                        if (!CommonValidationsUtils.isEmpty(channelSelected.getCritical_gauge().get(i).getGauge_value())) {
                            tempArray7.add(channelSelected.getCritical_gauge().get(i).getGauge_value());
                        }
                    }
                    if (tempArray7.size() > 0) {
                        adapter7 = new ArrayAdapter<String>(getParent(), android.R.layout.simple_spinner_item, tempArray7);
                        adapter7.setDropDownViewResource(R.layout.spinner_dropdown_item);
                        criticalGaugeSpinner.setAdapter(adapter7);
                    }
                    else {
                        criticalGaugeLayout.setVisibility(View.GONE);
                    }
                }
                isChannelEdit = true;
            }

            // Falls back to the first channel record of the unfiltered list for the model's
            // channel id and name.
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                if (channelDatas != null && channelDatas.size() >= 0) {
                    channelObservationModel.channelID = channelDatas.get(0).getChannel_id();
                    channelObservationModel.channelName = channelDatas.get(0).getChannel_name();
                    selectedChannel = channelDatas.get(0).getChannel_id();
                }
            }
        });

        // Each zone pick stores the zone's id and name in the model. A cascade to the circles and
        // below runs only when isZoneEdit is already true, so the spinner's first report keeps the
        // defaults computed in setSpinners.
        zoneSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                for (int i = 0; i < zoneDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmpty(zoneDatas.get(i).getZone_name()) && zoneDatas.get(i).getZone_name().equalsIgnoreCase(zoneSpinner.getSelectedItem().toString())) {
                        channelObservationModel.zoneID = zoneDatas.get(i).getZone_id();
                        channelObservationModel.zoneName = zoneDatas.get(i).getZone_name();

                        if (isZoneEdit == true) {
                            // changeSpinnerValues sets isZoneEdit false at its end, but the next
                            // line sets it back to true, so every later zone pick cascades again.
                            changeSpinnerValues(zoneDatas.get(i).getZone_id(), "zone_tag");
                        }
                        isZoneEdit = true;

                    }
                }
            }

            // Takes the first zone record and also resets selectedZone, which onItemSelected
            // leaves untouched.
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                if (zoneDatas != null && zoneDatas.size() >= 0) {
                    selectedZone = zoneDatas.get(0).getZone_id();
                    channelObservationModel.zoneID = zoneDatas.get(0).getZone_id();
                    channelObservationModel.zoneName = zoneDatas.get(0).getZone_name();
                }
            }
        });

        // Same pattern as the zone listener: a circle pick stores the circle in the model and,
        // once isCircleEdit is true, refills the divisions and sub-divisions for that circle.
        circleSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                for (int i = 0; i < circleDatas.size(); i++) {
                    // Names are matched ignoring case, so two circles whose names differ only in
                    // case both match and each match runs its own cascade once the flag is true.
                    if (!CommonValidationsUtils.isEmpty(circleDatas.get(i).getCircle_name()) && circleDatas.get(i).getCircle_name().equalsIgnoreCase(circleSpinner.getSelectedItem().toString())) {
                        channelObservationModel.circlesID = circleDatas.get(i).getCircle_id();
                        channelObservationModel.circlesName = circleDatas.get(i).getCircle_name();

                        if (isCircleEdit == true) {
                            changeSpinnerValues(circleDatas.get(i).getCircle_id(), "circle_tag");
                        }
                        isCircleEdit = true;
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                if (circleDatas != null && circleDatas.size() >= 0) {
                    selectedCircle = circleDatas.get(0).getCircle_id();
                    channelObservationModel.circlesID = circleDatas.get(0).getCircle_id();
                    channelObservationModel.circlesName = circleDatas.get(0).getCircle_name();
                }
            }
        });
        // Same pattern one level down: once isDivisionEdit is true, a division pick refills only
        // the sub-division list.
        divisionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                for (int i = 0; i < divisionDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmpty(divisionDatas.get(i).getDivision_name()) && divisionDatas.get(i).getDivision_name().equalsIgnoreCase(divisionSpinner.getSelectedItem().toString())) {
                        channelObservationModel.divisionID = divisionDatas.get(i).getDivision_id();
                        channelObservationModel.divisionName = divisionDatas.get(i).getDivision_name();

                        if (isDivisionEdit == true) {
                            changeSpinnerValues(divisionDatas.get(i).getDivision_id(), "division_tag");
                        }
                        isDivisionEdit = true;
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                if (divisionDatas != null && divisionDatas.size() >= 0) {
                    selectedDivision = divisionDatas.get(0).getDivision_id();
                    channelObservationModel.divisionID = divisionDatas.get(0).getDivision_id();
                    channelObservationModel.divisionName = divisionDatas.get(0).getDivision_name();
                }
            }
        });
        // A sub-division pick stores its id and name. Its cascade only resets isSubDivisionEdit,
        // which this listener then sets true again, since no level lies below.
        subDivisionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                for (int i = 0; i < subDivisionDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmpty(subDivisionDatas.get(i).getSub_division_name()) && subDivisionDatas.get(i).getSub_division_name().equalsIgnoreCase(subDivisionSpinner.getSelectedItem().toString())) {
                        channelObservationModel.subDivisionID = subDivisionDatas.get(i).getSub_division_id();
                        channelObservationModel.subDivisionName = subDivisionDatas.get(i).getSub_division_name();

                        if (isSubDivisionEdit == true) {
                            changeSpinnerValues(subDivisionDatas.get(i).getSub_division_id(), "sub_division_tag");
                        }
                        isSubDivisionEdit = true;

                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                if (subDivisionDatas != null && subDivisionDatas.size() >= 0) {
                    selectedSubDivision = subDivisionDatas.get(0).getSub_division_id();
                    channelObservationModel.subDivisionID = subDivisionDatas.get(0).getSub_division_id();
                    channelObservationModel.subDivisionName = subDivisionDatas.get(0).getSub_division_name();
                }
            }
        });
        // Save and submit share onClick with the photo view; they are found by id here rather than
        // held in fields.
        image.setOnClickListener(this);
        v.findViewById(R.id.saveActivity).setOnClickListener(this);
        v.findViewById(R.id.submitActivity).setOnClickListener(this);
        gaugeTypeGroup.setOnCheckedChangeListener(this);
        tailGuageFixedGroup.setOnCheckedChangeListener(this);
        headGuageFixedGroup.setOnCheckedChangeListener(this);
        tailGuagePaintedGroup.setOnCheckedChangeListener(this);
        headGuagePaintedGroup.setOnCheckedChangeListener(this);
        criticalGuageFixedGroup.setOnCheckedChangeListener(this);
        criticalGuagePaintedGroup.setOnCheckedChangeListener(this);
        headDischargeTableImplementedGroup.setOnCheckedChangeListener(this);
        criticalDischargeTableImplementedGroup.setOnCheckedChangeListener(this);
        // Tail discharge is derived from the tail gauge value once the field loses focus
        tailGaugeValue.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                                    @Override
                                                    public void onFocusChange(View v, boolean hasFocus) {
                                                        if (!hasFocus) {
                                                            // A lone "." is excluded because Double.valueOf
                                                            // cannot parse it. Any other non-empty text goes on
                                                            // to the calculation when the channel has a non-zero
                                                            // authorized tail discharge.
                                                            if (ValidationUtils.hasText(tailGaugeValue.getText()) && !CommonValidationsUtils.isDot(tailGaugeValue.getText().toString())
                                                                    && channelSelected != null && !CommonValidationsUtils.isEmpty(channelSelected.getAuthorized_tail_discharge())
                                                                    && Double.valueOf(channelSelected.getAuthorized_tail_discharge()) != 0) {
                                                                // Worked example: the result is g * (g / a)^p, with
                                                                // g the typed tail gauge, a the channel's authorized
                                                                // tail discharge and p =
                                                                // Constants.tailGaugePowerValue. With g = 2.0, a =
                                                                // 4.0 and, say, p = 2: 2.0 / 4.0 = 0.5, 0.5^2 =
                                                                // 0.25, and 2.0 * 0.25 = 0.5. If a is missing, empty
                                                                // or 0, no division is done and the discharge is
                                                                // cleared. Non-numeric text throws
                                                                // NumberFormatException.
                                                                dividedValue = Double.valueOf(tailGaugeValue.getText().toString())/  Double.valueOf(channelSelected.getAuthorized_tail_discharge());
                                                                power = Math.pow(dividedValue, Constants.tailGaugePowerValue);
                                                                result = Double.valueOf(tailGaugeValue.getText().toString()) * power;
                                                                // The text is Double.toString output, such as 0.5,
                                                                // so isValid finds the field filled while the tail
                                                                // section is shown.
                                                                tailDischargeValue.setText(result.toString());
                                                                Log.d("authorized_tail", result.toString());
                                                            } else {
                                                                // With no channel, no authorized discharge or no
                                                                // usable gauge text, the field is left empty, and
                                                                // isValid then reports it as missing while it is
                                                                // shown.
                                                                tailDischargeValue.setText("");
                                                            }

                                                        }

                                                    }
                                                }
        );

    }

    /**
     * Refills the spinners below the level named by the tag, using id as the new parent, picks the
     * first listed child at each level as the default and writes it into the model. It runs only
     * from the spinner listeners, after their first report. Levels with no children get blank ids
     * and names in the model and are hidden; levels with children are shown again, since an
     * earlier cascade may have hidden them.
     */
    public void changeSpinnerValues(String id, String name) {

        switch (name) {
            case "zone_tag":
                // The lower levels' flags go false before their spinners get new adapters, so the
                // selection each refilled spinner reports next only stores its value and does not
                // cascade a second time.
                isCircleEdit = false;
                isDivisionEdit = false;
                isSubDivisionEdit = false;
                // The selected ids are nulled first so that, when the new zone has no circle, the
                // division filter compares against null and lists nothing, and the same follows
                // for sub-divisions.
                selectedCircle = null;
                selectedDivision = null;
                selectedSubDivision = null;
                tempArray2.clear();
                tempArray3.clear();
                tempArray4.clear();
                // Names are collected in one pass and the default is taken in a second pass that
                // stops at the first match; both use the same condition, so the default is the
                // first name shown in the list.
                for (int i = 0; i < circleDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(circleDatas.get(i).getCircle_name()) && circleDatas.get(i).getZone_id().equals(id)) {
                        tempArray2.add(circleDatas.get(i).getCircle_name());
                    }
                }
                // The first listed circle whose zone id matches becomes the default. Its id then
                // drives the division filter below.
                for (int i = 0; i < circleDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(circleDatas.get(i).getCircle_name()) && circleDatas.get(i).getZone_id().equals(id)) {
                        selectedCircle = circleDatas.get(i).getCircle_id();
                        channelObservationModel.circlesID = circleDatas.get(i).getCircle_id();
                        channelObservationModel.circlesName = circleDatas.get(i).getCircle_name();
                        break;
                    }
                }

                for (int i = 0; i < divisionDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(divisionDatas.get(i).getDivision_name()) && divisionDatas.get(i).getCircle_id().equals(selectedCircle)) {
                        tempArray3.add(divisionDatas.get(i).getDivision_name());
                    }
                }
                for (int i = 0; i < divisionDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(divisionDatas.get(i).getDivision_name()) && divisionDatas.get(i).getCircle_id().equals(selectedCircle)) {
                        selectedDivision = divisionDatas.get(i).getDivision_id();
                        channelObservationModel.divisionID = divisionDatas.get(i).getDivision_id();
                        channelObservationModel.divisionName = divisionDatas.get(i).getDivision_name();
                        break;
                    }
                }

                for (int i = 0; i < subDivisionDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(subDivisionDatas.get(i).getSub_division_name()) && subDivisionDatas.get(i).getDivision_id().equals(selectedDivision)) {
                        tempArray4.add(subDivisionDatas.get(i).getSub_division_name());
                    }
                }
                for (int i = 0; i < subDivisionDatas.size(); i++) {
                    // This pass has no name test, so the default can be the division's first
                    // sub-division even when its name is blank and it is not in the list; the
                    // circle and division branches pick their sub-division default the same way.
                    if (subDivisionDatas.get(i).getDivision_id().equals(selectedDivision)) {
                        selectedSubDivision = subDivisionDatas.get(i).getSub_division_id();
                        channelObservationModel.subDivisionID = subDivisionDatas.get(i).getSub_division_id();
                        channelObservationModel.subDivisionName = subDivisionDatas.get(i).getSub_division_name();
                        break;
                    }
                }

                // Visibility is set back to VISIBLE because setSpinners or an earlier cascade may
                // have hidden the row. The new adapter wraps the same tempArray2 that was just
                // cleared and refilled.
                if (tempArray2.size() > 0) {
                    view.findViewById(R.id.circleLayout).setVisibility(View.VISIBLE);
                    adapter2 = new ArrayAdapter<String>(getParent(), android.R.layout.simple_spinner_item, tempArray2);
                    adapter2.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    circleSpinner.setAdapter(adapter2);
                } else {
                    // Blank strings, not null, are written when a level has no entries, so the
                    // level still appears in the serialized record with empty values.
                    channelObservationModel.circlesID = "";
                    channelObservationModel.circlesName = "";
                    view.findViewById(R.id.circleLayout).setVisibility(View.GONE);
                }

                if (tempArray3.size() > 0) {
                    view.findViewById(R.id.divisionLayout).setVisibility(View.VISIBLE);
                    adapter3 = new ArrayAdapter<String>(getParent(), android.R.layout.simple_spinner_item, tempArray3);
                    adapter3.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    divisionSpinner.setAdapter(adapter3);
                } else {
                    channelObservationModel.divisionID = "";
                    channelObservationModel.divisionName = "";
                    view.findViewById(R.id.divisionLayout).setVisibility(View.GONE);
                }

                if (tempArray4.size() > 0) {
                    view.findViewById(R.id.subDivisionLayout).setVisibility(View.VISIBLE);
                    adapter4 = new ArrayAdapter<String>(getParent(), android.R.layout.simple_spinner_item, tempArray4);
                    adapter4.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    subDivisionSpinner.setAdapter(adapter4);
                } else {
                    channelObservationModel.subDivisionID = "";
                    channelObservationModel.subDivisionName = "";
                    view.findViewById(R.id.subDivisionLayout).setVisibility(View.GONE);
                }

                isZoneEdit = false;
                break;
            // Refills the divisions for circle id and then the sub-divisions for the division
            // chosen from them. selectedCircle is nulled here and is not set again in this branch.
            case "circle_tag":
                isDivisionEdit = false;
                isSubDivisionEdit = false;
                selectedCircle = null;
                selectedDivision = null;
                selectedSubDivision = null;
                tempArray3.clear();
                tempArray4.clear();

                for (int i = 0; i < divisionDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(divisionDatas.get(i).getDivision_name()) && divisionDatas.get(i).getCircle_id().equals(id)) {
                        tempArray3.add(divisionDatas.get(i).getDivision_name());
                    }
                }
                for (int i = 0; i < divisionDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(divisionDatas.get(i).getDivision_name()) && divisionDatas.get(i).getCircle_id().equals(id)) {
                        selectedDivision = divisionDatas.get(i).getDivision_id();
                        channelObservationModel.divisionID = divisionDatas.get(i).getDivision_id();
                        channelObservationModel.divisionName = divisionDatas.get(i).getDivision_name();
                        break;
                    }
                }

                for (int i = 0; i < subDivisionDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(subDivisionDatas.get(i).getSub_division_name()) && subDivisionDatas.get(i).getDivision_id().equals(selectedDivision)) {
                        tempArray4.add(subDivisionDatas.get(i).getSub_division_name());
                    }
                }
                for (int i = 0; i < subDivisionDatas.size(); i++) {
                    if (subDivisionDatas.get(i).getDivision_id().equals(selectedDivision)) {
                        selectedSubDivision = subDivisionDatas.get(i).getSub_division_id();
                        channelObservationModel.subDivisionID = subDivisionDatas.get(i).getSub_division_id();
                        channelObservationModel.subDivisionName = subDivisionDatas.get(i).getSub_division_name();
                        break;
                    }
                }

                if (tempArray3.size() > 0) {
                    view.findViewById(R.id.divisionLayout).setVisibility(View.VISIBLE);
                    adapter3 = new ArrayAdapter<String>(getParent(), android.R.layout.simple_spinner_item, tempArray3);
                    adapter3.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    divisionSpinner.setAdapter(adapter3);
                } else {
                    channelObservationModel.divisionID = "";
                    channelObservationModel.divisionName = "";
                    view.findViewById(R.id.divisionLayout).setVisibility(View.GONE);
                }

                if (tempArray4.size() > 0) {
                    view.findViewById(R.id.subDivisionLayout).setVisibility(View.VISIBLE);
                    adapter4 = new ArrayAdapter<String>(getParent(), android.R.layout.simple_spinner_item, tempArray4);
                    adapter4.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    subDivisionSpinner.setAdapter(adapter4);
                } else {
                    channelObservationModel.subDivisionID = "";
                    channelObservationModel.subDivisionName = "";
                    view.findViewById(R.id.subDivisionLayout).setVisibility(View.GONE);
                }

                isCircleEdit = false;
                break;
            // Only the sub-divisions are refilled. selectedCircle and selectedDivision are nulled
            // as well and are not set again in this branch.
            case "division_tag":
                isSubDivisionEdit = false;
                selectedCircle = null;
                selectedDivision = null;
                selectedSubDivision = null;

                tempArray4.clear();
                for (int i = 0; i < subDivisionDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(subDivisionDatas.get(i).getSub_division_name()) && subDivisionDatas.get(i).getDivision_id().equals(id)) {
                        tempArray4.add(subDivisionDatas.get(i).getSub_division_name());
                    }
                }
                for (int i = 0; i < subDivisionDatas.size(); i++) {
                    if (subDivisionDatas.get(i).getDivision_id().equals(id)) {
                        selectedSubDivision = subDivisionDatas.get(i).getSub_division_id();
                        channelObservationModel.subDivisionID = subDivisionDatas.get(i).getSub_division_id();
                        channelObservationModel.subDivisionName = subDivisionDatas.get(i).getSub_division_name();
                        break;
                    }
                }

                if (tempArray4.size() > 0) {
                    view.findViewById(R.id.subDivisionLayout).setVisibility(View.VISIBLE);
                    adapter4 = new ArrayAdapter<String>(getParent(), android.R.layout.simple_spinner_item, tempArray4);
                    adapter4.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    subDivisionSpinner.setAdapter(adapter4);
                } else {
                    channelObservationModel.subDivisionID = "";
                    channelObservationModel.subDivisionName = "";
                    view.findViewById(R.id.subDivisionLayout).setVisibility(View.GONE);
                }

                isDivisionEdit = false;
                break;
            // No level lies below sub-division, so only the flag is reset.
            case "sub_division_tag":
                isSubDivisionEdit = false;
                break;

        }

    }

    /**
     * Toolbar title read from string resources through the application class.
     */
    @Override
    public String getToolBarTile() {
        return IrrigationWatchApplication.string(R.string.channel_observation_activity_title);
    }

    /**
     * Save, submit and photo taps land here. Save and submit first pass isValid, then copy the
     * chosen section's inputs into the model; while gaugeType is null, none of the gauge or
     * discharge values are copied.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.saveActivity:

                if (isValid()) {
                    // The strings compared must match exactly the gauge type names set in
                    // onCheckedChanged; any other value leaves the gauge and discharge fields of
                    // the model as they were.
                    if (channelObservationModel.gaugeType != null && channelObservationModel.gaugeType.equals("Head Gauge")) {
                        channelObservationModel.gaugeValue = headGaugeValue.getText().toString();
                        channelObservationModel.dischargeValue = headDischargeValue.getText().toString();
                    }
                    if (channelObservationModel.gaugeType != null && channelObservationModel.gaugeType.equals("Tail Gauge")) {
                        channelObservationModel.gaugeValue = tailGaugeValue.getText().toString();
                        channelObservationModel.dischargeValue = tailDischargeValue.getText().toString();
                        // Dry length is copied only for the tail gauge; the other types keep
                        // whatever value the model already had.
                        channelObservationModel.dryLengthValue = dryLengthValue.getText().toString();
                    }
                    if (channelObservationModel.gaugeType != null && channelObservationModel.gaugeType.equals("Critical Gauge")) {
                        channelObservationModel.gaugeValue = criticalGaugeValue.getText().toString();
                        channelObservationModel.dischargeValue = criticalDischargeValue.getText().toString();
                    }
                    // The photo is read back from the ImageView, not from imageUri, so what is
                    // saved is the bitmap that onActivityResult displayed.
                    channelObservationModel.image = ImageUtil.getImageFromImagview(image);
                    channelObservationModel.remarksAndObservations = remarkAndObservation.getText().toString();
                    // Stored as JSON under the label Channel Observation with a latitude,longitude
                    // string built from the preferences, then the host activity closes.
                    new ActivityPerformed().saveTheListToDrafts(getParent(), gson, gson.toJson(channelObservationModel), "Channel Observation", appPref.getLatitude() + "," + appPref.getLongitude());
                    getParent().finish();
                }

                break;
            case R.id.submitActivity:
                if (isValid()) {
                    // Same copying as for saving.
                    if (channelObservationModel.gaugeType != null && channelObservationModel.gaugeType.equals("Head Gauge")) {
                        channelObservationModel.gaugeValue = headGaugeValue.getText().toString();
                        channelObservationModel.dischargeValue = headDischargeValue.getText().toString();
                    }
                    if (channelObservationModel.gaugeType != null && channelObservationModel.gaugeType.equals("Tail Gauge")) {
                        channelObservationModel.gaugeValue = tailGaugeValue.getText().toString();
                        channelObservationModel.dischargeValue = tailDischargeValue.getText().toString();
                        channelObservationModel.dryLengthValue = dryLengthValue.getText().toString();
                    }
                    if (channelObservationModel.gaugeType != null && channelObservationModel.gaugeType.equals("Critical Gauge")) {
                        channelObservationModel.gaugeValue = criticalGaugeValue.getText().toString();
                        channelObservationModel.dischargeValue = criticalDischargeValue.getText().toString();
                    }
                    channelObservationModel.image = ImageUtil.getImageFromImagview(image);
                    channelObservationModel.remarksAndObservations = remarkAndObservation.getText().toString();
                    // Without a connection the activity is kept in the unsent list
                    if (!CommonValidationsUtils.checkInternetConnection(getParent())) {
                        // Same JSON, label and coordinates as a draft, but kept in the unsent list
                        // instead.
                        new ActivityPerformed().saveTheListToUnsent(getParent(), gson, gson.toJson(channelObservationModel), "Channel Observation", appPref.getLatitude() + "," + appPref.getLongitude());
                        IrrigationWatchApplication.toast(IrrigationWatchApplication.string(R.string.activity_to_unsent));
                        getParent().finish();
                    } else {


                        // Posts the JSON with the id from appPrefs, the activity label and the
                        // current system time formatted by DateUtils. The host activity closes
                        // only when the response callback runs.
                        VolleyRequestBL.postActivities(getParent(), appPrefs.getID(), gson.toJson(channelObservationModel), "Channel Observation", DateUtils.getDateFromSystem(System.currentTimeMillis()), new VolleyResponse() {
                            @Override
                            public void onResponse(String str) {
                                IrrigationWatchApplication.toast(str);
                                getParent().finish();
                            }

                            // If the error, its cause or its message is null, nothing happens
                            // after the dialog is hidden, and the form stays open for another try.
                            @Override
                            public void onErrorResponse(VolleyError errorHandler) {

                                // Hidden before any branch, so the dialog closes even when no
                                // other action follows.
                                ProgressDialogFragment.hide((FragmentActivity) getParent());

                                if (errorHandler != null) {

                                    if (errorHandler.getCause() != null) {


                                        if (errorHandler.getMessage() != null) {
                                            IrrigationWatchApplication.toast(errorHandler.getMessage());
                                            // The codes are compared as text, ignoring case, with
                                            // the cause's message, while the toast shows the
                                            // error's own message.
                                            if (errorHandler.getCause().getMessage().equalsIgnoreCase("202")) {

                                                // 202 clears user data, base data and unsent items,
                                                // then finishes all activities.
                                                Constants.clearUserDataBaseDataAndUnsent(appPrefs);
                                                Constants.finishAllActivities(getActivity());

                                            } else if (errorHandler.getCause().getMessage().equalsIgnoreCase("201")) {

                                                // 201 clears user and base data but leaves unsent
                                                // items, then finishes all activities.
                                                Constants.clearUserDataAndBaseData(appPrefs);
                                                Constants.finishAllActivities(getActivity());

                                            } else if (errorHandler.getCause().getMessage().equalsIgnoreCase("203")) {

                                                // 203 also clears user and base data, but hands the
                                                // error message to Constants.startPlayStore instead
                                                // of finishing the activities.
                                                Constants.clearUserDataAndBaseData(appPrefs);
                                                Constants.startPlayStore(getActivity(), errorHandler.getMessage());


                                            } else if (errorHandler.getCause().getMessage().equalsIgnoreCase("500")) {

                                                // 500 finishes all activities without clearing any
                                                // stored data.
                                                Constants.finishAllActivities(getActivity());

                                            } else {
                                                // Any other cause message clears user and base data
                                                // and finishes all activities.
                                                Constants.clearUserDataAndBaseData(appPrefs);
                                                Constants.finishAllActivities(getActivity());
                                            }
                                        }


                                    }
                                }
                            }
                        });

                    }

                }
                break;
            // Opens the picker with request code 102, which onActivityResult checks for. Once a
            // camera photo has been taken, taps no longer open it. The case falls into the empty
            // default.
            case R.id.image:
                if (!isCamera) {
                    startActivityForResult(ImagePicker.getPickImageIntent(getParent(), 102), 102);
                }

            default:
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, each with its own toast: location
     * first, then each gauge or discharge input, then the photo. isShown is false for an input
     * inside a hidden section or row, so only the chosen gauge type's inputs and the rows revealed
     * by yes answers are checked.
     */
    private boolean isValid() {
        // Called on each validation; its result is not used here, and the location check below
        // reads only the stored coordinates.
        checkGPSEnable(getActivity());
        // A null coordinate, or one whose trimmed length equals Constants.ZERO, blocks validation.
        if (appPref.getLatitude() == null || appPref.getLatitude().trim().length() == Constants.ZERO || appPref.getLongitude() == null || appPref.getLongitude().trim().length() == Constants.ZERO) {
            IrrigationWatchApplication.toast("Location fetching is in progress. Please wait...");
            return false;
        }
        // A field counts as missing when CommonValidationsUtils.isEmptyButNotNull is true for its
        // text.
        if (headGaugeValue.isShown() && CommonValidationsUtils.isEmptyButNotNull(headGaugeValue.getText().toString())) {
            IrrigationWatchApplication.toast("Please enter head guage value");
            return false;
        }
        if (headDischargeValue.isShown() && CommonValidationsUtils.isEmptyButNotNull(headDischargeValue.getText().toString())) {
            IrrigationWatchApplication.toast("Please enter head discharge value");
            return false;
        }
        if (tailGaugeValue.isShown() && CommonValidationsUtils.isEmptyButNotNull(tailGaugeValue.getText().toString())) {
            IrrigationWatchApplication.toast("Please enter tail guage value");
            return false;
        }
        if (tailDischargeValue.isShown() && CommonValidationsUtils.isEmptyButNotNull(tailDischargeValue.getText().toString())) {
            IrrigationWatchApplication.toast("Please enter tail discharge value");
            return false;
        }
        if (dryLengthValue.isShown() && CommonValidationsUtils.isEmptyButNotNull(dryLengthValue.getText().toString())) {
            IrrigationWatchApplication.toast("Please enter dry lengtt value");
            return false;
        }
        if (criticalGaugeValue.isShown() && CommonValidationsUtils.isEmptyButNotNull(criticalGaugeValue.getText().toString())) {
            IrrigationWatchApplication.toast("Please enter critical guage value");
            return false;
        }
        if (criticalDischargeValue.isShown() && CommonValidationsUtils.isEmptyButNotNull(criticalDischargeValue.getText().toString())) {
            IrrigationWatchApplication.toast("Please enter critical discharge value");
            return false;
        } else if (!isCamera) {
            IrrigationWatchApplication.toast("Please Take a Picture!!!");
            return false;
        } else {
            return true;
        }
    }

    /**
     * Handles the picker result for request code 102 and passes any other code to the base class.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 102) {
            Bundle bundle = ImagePicker.getImageFromResult(getParent(), resultCode, data);
            Bitmap bmp = bundle.getParcelable("image_bitmap");
            // When the returned bitmap is null, the previous image, imageUri and isCamera value
            // are all kept.
            if (bmp != null) {
                imageUri = bundle.getParcelable("selected_uri");
                isCamera = bundle.getBoolean("is_camera");
                image.setImageBitmap(bmp);
                // The photo's location is recorded only when both stored coordinates are non-blank
                // after trimming; otherwise imageLocation keeps its earlier value.
                if (!(appPref.getLatitude().trim().length() == Constants.ZERO || appPref.getLongitude().trim().length() == Constants.ZERO)) {
                    channelObservationModel.imageLocation = appPref.getLatitude() + "," + appPref.getLongitude();
                }
            }
            Log.d("taken", "not save");
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * menu.clear drops any items already added, for example by the host activity, so this screen
     * shows an empty options menu.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        menu.clear();
    }

    /**
     * One listener serves every radio group, dispatched by group id. clearCheck also calls it,
     * first with the id of the button it unchecks, then with -1, which matches no inner case.
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
        switch (radioGroup.getId()) {
            // Each choice shows one gauge section, stores the type name that onClick compares
            // against, and clears the other sections' answer groups and some of their text inputs.
            // The chosen section's own inputs keep their values.
            case R.id.gaugeTypeGroup:
                switch (i) {
                    case R.id.headGauge:
                        headGaugeXML.setVisibility(View.VISIBLE);
                        tailGaugeXML.setVisibility(View.GONE);
                        criticalGaugeXML.setVisibility(View.GONE);
                        channelObservationModel.gaugeType = "Head Gauge";
                        tailGauge.setText("");
                        tailGuageFixedGroup.clearCheck();
                        tailGuagePaintedGroup.clearCheck();
                        tailDischargeValue.setText("");
                        tailGaugeValue.setText("");
                        dryLengthValue.setText("");
                        criticalGuageFixedGroup.clearCheck();
                        criticalGuagePaintedGroup.clearCheck();
                        criticalDischargeTableImplementedGroup.clearCheck();
                        // Resets the fixed, painted and discharge-table answers after the
                        // clearCheck calls, which report the old answer once more, so one gauge
                        // type's answers are not carried into another.
                        clearRadioValues();
                        break;
                    case R.id.tailGauge:
                        headGaugeXML.setVisibility(View.GONE);
                        tailGaugeXML.setVisibility(View.VISIBLE);
                        criticalGaugeXML.setVisibility(View.GONE);
                        channelObservationModel.gaugeType = "Tail Gauge";
                        headGauge.setText("");
                        headGuageFixedGroup.clearCheck();
                        headGuagePaintedGroup.clearCheck();
                        headDischargeTableImplementedGroup.clearCheck();
                        criticalGuageFixedGroup.clearCheck();
                        criticalGuagePaintedGroup.clearCheck();
                        criticalDischargeTableImplementedGroup.clearCheck();
                        clearRadioValues();
                        break;
                    case R.id.criticalGuage:
                        headGaugeXML.setVisibility(View.GONE);
                        tailGaugeXML.setVisibility(View.GONE);
                        criticalGaugeXML.setVisibility(View.VISIBLE);
                        channelObservationModel.gaugeType = "Critical Gauge";
                        headGauge.setText("");
                        headGuageFixedGroup.clearCheck();
                        headGuagePaintedGroup.clearCheck();
                        headDischargeTableImplementedGroup.clearCheck();
                        tailGuageFixedGroup.clearCheck();
                        tailGuagePaintedGroup.clearCheck();
                        tailGauge.setText("");
                        tailGaugeValue.setText("");
                        dryLengthValue.setText("");
                        tailDischargeValue.setText("");
                        clearRadioValues();
                        break;
                }
                break;
            // The head gauge row shows only when both flags are true. Because clearCheck reports
            // the unchecked button before -1, the flags keep the last answer after a clear; for
            // example, fixed yes followed by clearCheck leaves isHeadGaugeFixed true.
            case R.id.headGuageFixedGroup:
                switch (i) {
                    case R.id.headGuageFixedNo:
                        // The head, tail and critical groups all write the same guageFixed field.
                        // Choosing a gauge type resets it (clearRadioValues).
                        channelObservationModel.guageFixed = "no";
                        isHeadGaugeFixed = false;
                        break;
                    case R.id.headGuageFixedYes:
                        channelObservationModel.guageFixed = "yes";
                        isHeadGaugeFixed = true;
                        break;
                }
                if (isHeadGaugeFixed && isHeadGaugePainted == true) {
                    headGaugeLayout.setVisibility(View.VISIBLE);
                } else {
                    headGaugeLayout.setVisibility(View.GONE);
                }
                break;
            // Tail answers only write the shared model fields; no row's visibility depends on
            // them.
            case R.id.tailGuageFixedGroup:
                switch (i) {
                    case R.id.tailGuageFixedNo:
                        channelObservationModel.guageFixed = "no";
                        break;
                    case R.id.tailGuageFixedYes:
                        channelObservationModel.guageFixed = "yes";
                        break;
                }
                break;
            case R.id.headGuagePaintedGroup:
                switch (i) {
                    case R.id.headGuagePaintedNo:
                        // The head, tail and critical groups all share guagePainted, reset when a
                        // gauge type is chosen.
                        channelObservationModel.guagePainted = "no";
                        isHeadGaugePainted = false;
                        break;
                    case R.id.headGuagePaintedYes:
                        channelObservationModel.guagePainted = "yes";
                        isHeadGaugePainted = true;
                        break;
                }
                if (isHeadGaugeFixed && isHeadGaugePainted == true) {
                    headGaugeLayout.setVisibility(View.VISIBLE);
                } else {
                    headGaugeLayout.setVisibility(View.GONE);
                }
                break;
            case R.id.tailGuagePaintedGroup:
                switch (i) {
                    case R.id.tailGuagePaintedNo:
                        channelObservationModel.guagePainted = "no";
                        break;
                    case R.id.tailGuagePaintedYes:
                        channelObservationModel.guagePainted = "yes";
                        break;
                }
                break;
            // The head discharge row follows this answer directly, and since clearCheck first
            // repeats the old answer, the row keeps its last visibility after a clear.
            case R.id.headDischargeTableImplementedGroup:
                switch (i) {
                    case R.id.headDischargeTableImplementedNo:
                        channelObservationModel.dischargeTableImplemented = "no";
                        headDischargeLayout.setVisibility(View.GONE);
                        break;
                    case R.id.headDischargeTableImplementedYes:
                        channelObservationModel.dischargeTableImplemented = "yes";
                        headDischargeLayout.setVisibility(View.VISIBLE);
                        break;
                }
                break;
            // Same rule as the head section: the critical gauge row needs both critical flags to
            // be true.
            case R.id.criticalGuageFixedGroup:
                switch (i) {
                    case R.id.criticalGuageFixedNo:
                        channelObservationModel.guageFixed = "no";
                        isCriticalGaugeFixed = false;
                        break;
                    case R.id.criticalGuageFixedYes:
                        channelObservationModel.guageFixed = "yes";
                        isCriticalGaugeFixed = true;
                        break;
                }
                if (isCriticalGaugeFixed && isCriticalGaugePainted == true) {
                    criticalGaugeLayout.setVisibility(View.VISIBLE);
                } else {
                    criticalGaugeLayout.setVisibility(View.GONE);
                }
                break;
            case R.id.criticalGuagePaintedGroup:
                switch (i) {
                    case R.id.criticalGuagePaintedNo:
                        channelObservationModel.guagePainted = "no";
                        isCriticalGaugePainted = false;
                        break;
                    case R.id.criticalGuagePaintedYes:
                        channelObservationModel.guagePainted = "yes";
                        isCriticalGaugePainted = true;
                        break;
                }
                if (isCriticalGaugeFixed && isCriticalGaugePainted == true) {
                    criticalGaugeLayout.setVisibility(View.VISIBLE);
                } else {
                    criticalGaugeLayout.setVisibility(View.GONE);
                }
                break;
            case R.id.criticalDischargeTableImplementedGroup:
                switch (i) {
                    case R.id.criticalDischargeTableImplementedNo:
                        channelObservationModel.dischargeTableImplemented = "no";
                        criticalDischargeLayout.setVisibility(View.GONE);
                        break;
                    case R.id.criticalDischargeTableImplementedYes:
                        channelObservationModel.dischargeTableImplemented = "yes";
                        criticalDischargeLayout.setVisibility(View.VISIBLE);
                        break;
                }
                break;
            default:
        }

    }

    /**
     * Resets the answers shared by the gauge types, so one type's answers are not sent with another.
     */
    private void clearRadioValues() {
        // gson, created with default settings in onViewCreated, leaves null fields out of the
        // JSON, so an unanswered question is omitted rather than sent as no.
        channelObservationModel.dischargeTableImplemented = null;
        channelObservationModel.guageFixed = null;
        channelObservationModel.guagePainted = null;
    }
}
