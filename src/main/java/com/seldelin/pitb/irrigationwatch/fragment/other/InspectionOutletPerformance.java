/*
 * Builds a form that records how an irrigation outlet performs and saves or submits it as an
 * "Outlet Performance" activity. Seven spinners form a cascade from zone through circle, division,
 * sub-division, section and channel down to outlet. setSpinners fills them from the lists
 * BaseDataResponse returns, each spinner's listener writes its pick into one shared
 * InspectionOutletPerformanceModel, and changeSpinnerValues refills every level below one that
 * changed. When the discharge field loses focus, efficiency is computed as a percentage of the
 * current channel's design discharge. A picture comes back through onActivityResult, and isValid
 * must pass before onClick stores the model as JSON in drafts, keeps it as unsent when offline, or
 * posts it to the server.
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
import com.seldelin.pitb.irrigationwatch.communication.network.customModels.InspectionOutletPerformanceModel;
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
import com.seldelin.pitb.irrigationwatch.widgets.EditText;
import com.seldelin.pitb.irrigationwatch.widgets.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own click listener: onClick handles the picture view and the save and submit buttons
 * wired at the end of clickListeners. All form state lives in the fields below and in one model
 * object, which is filled field by field and serialized with Gson only when the user saves or
 * submits.
 */
public class InspectionOutletPerformance extends BaseFragment implements View.OnClickListener {

    //Spinners
    private AppCompatSpinner zoneSpinner;
    /**
     * Zone through outlet form one cascade, where each spinner's list is filtered by the id picked
     * one level up. sideSpinner stands apart: no adapter is set for it in this class, and its
     * selected text is copied into the model on save or submit.
     */
    private AppCompatSpinner circleSpinner;
    private AppCompatSpinner divisionSpinner;
    private AppCompatSpinner sectionSpinner;
    private AppCompatSpinner subDivisionSpinner;
    private AppCompatSpinner channelSpinner;
    private AppCompatSpinner outletSpinner;
    private AppCompatSpinner sideSpinner;

    //EditText
    private EditText headAboveCrest;
    /**
     * Measurement inputs. Save and submit copy their text into the model as typed, without parsing
     * it. Only dischargeValue is parsed, by its focus listener, to compute efficiency.
     */
    private EditText dischargeValue;
    private EditText heightOfOutlet;
    private EditText diameterBreadthWidth;
    private EditText workingHead;
    private EditText remarkAndObservation;

    //TextViews
    private TextView efficieny;
    /**
     * efficieny and outletType are filled by code, not by the user. Efficiency comes from the
     * discharge focus listener and the type from the chosen outlet row. Both texts are copied into
     * the model on save or submit.
     */
    private TextView outletType;

    //ImageView
    private ImageView image;

    ///Lists
    private List<ZoneData> zoneDatas;
    /**
     * Full base-data lists, loaded once in setSpinners and never filtered in place. Every cascade
     * step scans them from the start and matches parent ids with equals, so ids must match
     * exactly, including case.
     */
    private List<CircleData> circleDatas;
    private List<DivisionData> divisionDatas;
    private List<SubDivisionData> subDivisionDatas;
    private List<SectionData> sectionDatas;
    private List<ChannelData> channelDatas;
    private List<OutletData> outletDatas;
    /**
     * Display names shown by each spinner, with zone in tempArray1 down to outlet in tempArray7
     * (outlet entries are rd values). They are not index-aligned with the data lists, so most
     * listeners map a pick back to a row by comparing names, while the outlet listener counts
     * positions. changeSpinnerValues clears and refills them.
     */
    private ArrayList<String> tempArray1 = new ArrayList<>();
    private ArrayList<String> tempArray2 = new ArrayList<>();
    private ArrayList<String> tempArray3 = new ArrayList<>();
    private ArrayList<String> tempArray4 = new ArrayList<>();
    private ArrayList<String> tempArray5 = new ArrayList<>();
    private ArrayList<String> tempArray6 = new ArrayList<>();
    private ArrayList<String> tempArray7 = new ArrayList<>();

    //Adapters
    private ArrayAdapter<String> adapter1;
    /**
     * Each adapter wraps the tempArray with the same number. When a list is refilled, a new
     * adapter is built and set on the spinner; the old one is not notified.
     */
    private ArrayAdapter<String> adapter2;
    private ArrayAdapter<String> adapter3;
    private ArrayAdapter<String> adapter4;
    private ArrayAdapter<String> adapter5;
    private ArrayAdapter<String> adapter6;
    private ArrayAdapter<String> adapter7;

    //Selected Items
    private String selectedZone;
    /**
     * Ids of the current pick at each level, used to filter the level below. selectedChannel holds
     * a channel code, not a channel id, because outlets are matched on their imis code.
     * changeSpinnerValues nulls these ids and then writes back only the levels it recomputes.
     */
    private String selectedCircle;
    private String selectedDivision;
    private String selectedSubDivision;
    private String selectedSection;
    private String selectedChannel;
    private String selectedOutlet;

    //Boolean
    private Boolean isZoneEdit = false;
    /**
     * One flag per level. The first selection a spinner reports only records the pick in the model
     * and sets its flag. Later selections also call changeSpinnerValues to refill the levels
     * below. A cascade sets the flags below it back to false, so the refilled spinners' first
     * reports do not start another cascade.
     */
    private Boolean isCircleEdit = false;
    private Boolean isDivisionEdit = false;
    private Boolean isSubDivisionEdit = false;
    private Boolean isSectionEdit = false;
    private Boolean isChannelEdit = false;
    private Boolean isOutletEdit = false;

    //Model
    private InspectionOutletPerformanceModel inspectionOutletPerformanceModel = new InspectionOutletPerformanceModel();
    /**
     * Divisor for the efficiency percentage. It starts at 0.0 and is replaced whenever a channel
     * with a non-empty designed discharge is read. While it is 0.0, a positive discharge gives
     * Infinity, because this is Double division.
     */
    private Double designDischarge = 0.0;

    //View Object
    private View view;

    //Gson
    private Gson gson;

    //Preference
    private DataPreference appPref;

    //Image Params
    private Uri imageUri;
    /**
     * True only when the last returned image came back with is_camera set. It keeps a tap on the
     * image from reopening the picker, and isValid requires it.
     */
    private boolean isCamera;

    private Boolean isEdit = false;

    /**
     * Adds nothing to the superclass; all setup waits for onViewCreated, when the layout exists.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated without being attached to container. Views are looked up later,
        // in onViewCreated.
        return inflater.inflate(R.layout.general_inspection_outlet_performance, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //getting prefs and instances
        appPref = DataPreference.getInstance(getContext());
        // Both coordinates are blanked each time the view is created. Until something writes them
        // again, isValid refuses to save and onActivityResult stamps no image location.
        appPref.setLongitude("");
        appPref.setLatitude("");

        gson = new Gson();
        // Kept for isValid and changeSpinnerValues, which find the row containers by id to show or
        // hide them.
        this.view = view;
        getViews(view);
    }

    /**
     * to get all the view objects and set behaviours
     *
     * @param view
     */
    private void getViews(View view) {

        // The text fields are the app's own TextView and EditText widgets. If an id is missing
        // from general_inspection_outlet_performance, findViewById returns null and the later
        // calls on that field fail.
        efficieny = (TextView) view.findViewById(R.id.efficieny);
        outletType = (TextView) view.findViewById(R.id.outletType);
        workingHead = (EditText) view.findViewById(R.id.workingHead);
        remarkAndObservation = (EditText) view.findViewById(R.id.remarks);
        heightOfOutlet = (EditText) view.findViewById(R.id.heightOfOutlet);
        dischargeValue = (EditText) view.findViewById(R.id.dischargeValue);
        headAboveCrest = (EditText) view.findViewById(R.id.headAboveCrest);

        zoneSpinner = (AppCompatSpinner) view.findViewById(R.id.zoneSpinner);
        sideSpinner = (AppCompatSpinner) view.findViewById(R.id.sideSpinner);
        circleSpinner = (AppCompatSpinner) view.findViewById(R.id.circleSpinner);
        outletSpinner = (AppCompatSpinner) view.findViewById(R.id.outletSpinner);
        channelSpinner = (AppCompatSpinner) view.findViewById(R.id.channelSpinner);
        sectionSpinner = (AppCompatSpinner) view.findViewById(R.id.sectionSpinner);
        divisionSpinner = (AppCompatSpinner) view.findViewById(R.id.divisionSpinner);
        subDivisionSpinner = (AppCompatSpinner) view.findViewById(R.id.subDivisionSpinner);

        diameterBreadthWidth = (EditText) view.findViewById(R.id.diameterBreadthWidth);

        image = (ImageView) view.findViewById(R.id.image);

        // The spinners are filled before any listener is attached. This way selectedZone through
        // selectedChannel and designDischarge are already seeded when the first selection reports
        // arrive.
        setSpinners(view);

        clickListeners(view);
    }

    /**
     * set spinners by default values
     */
    private void setSpinners(View view) {

        // Each level gets its own BaseDataResponse instance, read with the parent activity. All
        // seven lists are loaded before filtering because each filter loop below reads the id
        // chosen by the loop above it.
        zoneDatas = new BaseDataResponse().getZonesList(getParent());
        circleDatas = new BaseDataResponse().getCirclesList(getParent());
        outletDatas = new BaseDataResponse().getOutletsList(getParent());
        sectionDatas = new BaseDataResponse().getSectionsList(getParent());
        channelDatas = new BaseDataResponse().getChannelsList(getParent());
        divisionDatas = new BaseDataResponse().getDivisionsList(getParent());
        subDivisionDatas = new BaseDataResponse().getSubDivisionsList(getParent());

        // A zone with an empty name is skipped entirely. The id of the first non-empty zone is
        // kept, since tempArray1 is still empty when it is reached. For example, zones ["", A, B]
        // give the list [A, B] and selectedZone = A's id.
        for (int i = 0; i < zoneDatas.size(); i++) {
            //null check
            if (!CommonValidationsUtils.isEmpty(zoneDatas.get(i).getZone_name())) {
                if (tempArray1.isEmpty())
                    selectedZone = zoneDatas.get(i).getZone_id();
                tempArray1.add(zoneDatas.get(i).getZone_name());
            }
        }

        if (tempArray1.size() > 0) {
            // The first listed zone's id seeds the filter for the circle list below. Each later
            // level is seeded the same way from the level above.
            adapter1 = new ArrayAdapter<>(getParent(), android.R.layout.simple_spinner_item, tempArray1);
            adapter1.setDropDownViewResource(R.layout.spinner_dropdown_item);
            zoneSpinner.setAdapter(adapter1);
        } else {
            // With no zones the whole zone row is hidden and selectedZone stays null. No circle
            // can then match below, so every later level is hidden too, down to outlets.
            view.findViewById(R.id.zoneLayout).setVisibility(View.GONE);
        }

        // A circle is listed only if it belongs to the seeded zone and its name does not contain
        // "DEV" or "dev". String.contains is case-sensitive, so "DEV-North" and "north dev" are
        // skipped while "Dev Circle" is kept.
        for (int i = 0; i < circleDatas.size(); i++) {
            //null check
            if (!CommonValidationsUtils.isEmpty(circleDatas.get(i).getCircle_name()))
                if (circleDatas.get(i).getZone_id().equals(selectedZone))
                    if (!circleDatas.get(i).getCircle_name().contains("DEV"))
                        if (!circleDatas.get(i).getCircle_name().contains("dev"))
                            if (!circleDatas.get(i).getCircle_name().contains("development")) {
                                if (tempArray2.isEmpty())
                                    selectedCircle = circleDatas.get(i).getCircle_id();
                                tempArray2.add(circleDatas.get(i).getCircle_name());
                            }
        }

        if (tempArray2.size() > 0) {
            adapter2 = new ArrayAdapter<>(getParent(), android.R.layout.simple_spinner_item, tempArray2);
            adapter2.setDropDownViewResource(R.layout.spinner_dropdown_item);
            circleSpinner.setAdapter(adapter2);
        } else {
            view.findViewById(R.id.circleLayout).setVisibility(View.GONE);
        }

        // Divisions are kept only when their circle id equals the seeded circle. If no circle was
        // listed, selectedCircle is null and nothing matches.
        for (int i = 0; i < divisionDatas.size(); i++) {
            //null check
            if (!CommonValidationsUtils.isEmpty(divisionDatas.get(i).getDivision_name()))

                if (divisionDatas.get(i).getCircle_id().equals(selectedCircle)) {
                    if (tempArray3.isEmpty())
                        selectedDivision = divisionDatas.get(i).getDivision_id();
                    tempArray3.add(divisionDatas.get(i).getDivision_name());
                }
        }

        if (tempArray3.size() > 0) {
            adapter3 = new ArrayAdapter<>(getParent(), android.R.layout.simple_spinner_item, tempArray3);
            adapter3.setDropDownViewResource(R.layout.spinner_dropdown_item);
            divisionSpinner.setAdapter(adapter3);
        } else {
            view.findViewById(R.id.divisionLayout).setVisibility(View.GONE);
        }

        // Sub-divisions link to their parent through getDivision_id. The first match seeds the
        // section filter.
        for (int i = 0; i < subDivisionDatas.size(); i++) {
            //null check
            if (!CommonValidationsUtils.isEmpty(subDivisionDatas.get(i).getSub_division_name()))
                if (subDivisionDatas.get(i).getDivision_id().equals(selectedDivision)) {
                    if (tempArray4.isEmpty())
                        selectedSubDivision = subDivisionDatas.get(i).getSub_division_id();
                    tempArray4.add(subDivisionDatas.get(i).getSub_division_name());
                }
        }

        if (tempArray4.size() > 0) {
            adapter4 = new ArrayAdapter<>(getParent(), android.R.layout.simple_spinner_item, tempArray4);
            adapter4.setDropDownViewResource(R.layout.spinner_dropdown_item);
            subDivisionSpinner.setAdapter(adapter4);
        } else {
            view.findViewById(R.id.subDivisionLayout).setVisibility(View.GONE);
        }

        // Sections link through getSub_division_id. The first match's section id becomes the key
        // for the channel filter.
        for (int i = 0; i < sectionDatas.size(); i++) {
            //null check
            if (!CommonValidationsUtils.isEmpty(sectionDatas.get(i).getSection_name()))
                if (sectionDatas.get(i).getSub_division_id().equals(selectedSubDivision)) {
                    if (tempArray5.isEmpty())
                        selectedSection = sectionDatas.get(i).getSection_id();
                    tempArray5.add(sectionDatas.get(i).getSection_name());
                }
        }

        if (tempArray5.size() > 0) {
            adapter5 = new ArrayAdapter<>(getParent(), android.R.layout.simple_spinner_item, tempArray5);
            adapter5.setDropDownViewResource(R.layout.spinner_dropdown_item);
            sectionSpinner.setAdapter(adapter5);
        } else {
            view.findViewById(R.id.sectionLayout).setVisibility(View.GONE);
        }

        // Channels link to sections through getSection_id_Fk. The seed stored here is the channel
        // code, not the channel id, because the outlet loop below compares it with each outlet's
        // imis code.
        for (int i = 0; i < channelDatas.size(); i++) {
            if (!CommonValidationsUtils.isEmpty(channelDatas.get(i).getChannel_name()))
                if (channelDatas.get(i).getSection_id_Fk().equals(selectedSection)) {
                    if (tempArray6.isEmpty())
                        selectedChannel = channelDatas.get(i).getChannel_code();
                    tempArray6.add(channelDatas.get(i).getChannel_name());
                }
        }

        if (tempArray6.size() > 0) {
            adapter6 = new ArrayAdapter<>(getParent(), android.R.layout.simple_spinner_item, tempArray6);
            adapter6.setDropDownViewResource(R.layout.spinner_dropdown_item);
            channelSpinner.setAdapter(adapter6);
        } else {
            view.findViewById(R.id.channelLayout).setVisibility(View.GONE);
        }

        // Outlets are shown by their rd value and kept when their imis code equals the seeded
        // channel code. No outlet id is stored here; the outlet listener fills the model once the
        // spinner reports.
        for (int i = 0; i < outletDatas.size(); i++) {
            //null check
            if (!CommonValidationsUtils.isEmpty(outletDatas.get(i).getImis_code()))
                if (outletDatas.get(i).getImis_code().equals(selectedChannel))
                    tempArray7.add(outletDatas.get(i).getRd());
        }

        if (tempArray7.size() > 0) {
            // Replaced by the selected outlet's type when the outlet spinner reports its selection.
            outletType.setText(outletDatas.get(0).getType());
            adapter7 = new ArrayAdapter<>(getParent(), android.R.layout.simple_spinner_item, tempArray7);
            adapter7.setDropDownViewResource(R.layout.spinner_dropdown_item);
            outletSpinner.setAdapter(adapter7);
        } else {
            // A hidden outlet row is what makes isValid refuse to save, because it tests this
            // layout's visibility.
            view.findViewById(R.id.outletLayout).setVisibility(View.GONE);
        }

        // Reads the design discharge of the channel the channel spinner shows, so efficiency can
        // be worked out before the user picks another channel. The channel listener updates it
        // on every selection.
        for (int i = 0; i < channelDatas.size(); i++) {
            //null check
            if (!CommonValidationsUtils.isEmpty(channelDatas.get(i).getChannel_name()))

                if (channelSpinner.getSelectedItem() != null && channelDatas.get(i).getChannel_name().equalsIgnoreCase(channelSpinner.getSelectedItem().toString())) {
                    // The channel is matched by name against the spinner's shown text. A designed
                    // discharge that is not a number makes parseDouble throw
                    // NumberFormatException.
                    if (!CommonValidationsUtils.isEmpty(channelDatas.get(i).getDesigned_discharge())) {
                        designDischarge = Double.parseDouble(channelDatas.get(i).getDesigned_discharge());

                    }
                }
        }

    }

    /**
     * all the listeners and on click functionalities
     *
     * @param view
     */
    private void clickListeners(View view) {

        // The zone pick is matched back to rows by name, ignoring case. The loop does not stop at
        // a match, so if two zones share a name, both are applied in turn and the last one's id
        // and name stay in the model.
        zoneSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                for (int i = 0; i < zoneDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmpty(zoneDatas.get(i).getZone_name()) && zoneDatas.get(i).getZone_name().equalsIgnoreCase(zoneSpinner.getSelectedItem().toString())) {
                        inspectionOutletPerformanceModel.zoneID = zoneDatas.get(i).getZone_id();
                        inspectionOutletPerformanceModel.zoneName = zoneDatas.get(i).getZone_name();
                        // On the zone spinner's first report only the model is written. After
                        // that, the matched zone id drives changeSpinnerValues, which refills
                        // circle through outlet.
                        if (isZoneEdit)
                            changeSpinnerValues(zoneDatas.get(i).getZone_id(), "zone_tag");
                        isZoneEdit = true;
                    }
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                if (zoneDatas != null && zoneDatas.size() >= 0) {
                    // Falls back to the first row of the full zone list. That row may differ from
                    // the first name shown if earlier rows had empty names.
                    selectedZone = zoneDatas.get(0).getZone_id();
                    inspectionOutletPerformanceModel.zoneID = zoneDatas.get(0).getZone_id();
                    inspectionOutletPerformanceModel.zoneName = zoneDatas.get(0).getZone_name();
                }
            }
        });

        // Same pattern as the zone listener, one level down. A cascade started here refills
        // division through outlet and leaves zone and circle as they are.
        circleSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                for (int i = 0; i < circleDatas.size(); i++) {
                    //circles
                    if (!CommonValidationsUtils.isEmpty(circleDatas.get(i).getCircle_name()) && circleDatas.get(i).getCircle_name().
                            equalsIgnoreCase(circleSpinner.
                                    getSelectedItem().
                                    toString())) {

                        inspectionOutletPerformanceModel.circlesID = circleDatas.get(i).getCircle_id();
                        inspectionOutletPerformanceModel.circlesName = circleDatas.get(i).getCircle_name();

                        // Passes the circle id, which changeSpinnerValues uses directly to filter
                        // divisions.
                        if (isCircleEdit)
                            changeSpinnerValues(circleDatas.get(i).getCircle_id(), "circle_tag");
                        isCircleEdit = true;
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                if (circleDatas != null && circleDatas.size() >= 0) {
                    // Falls back to the first circle of the full list, including circles the
                    // filter skipped for their zone or their name.
                    selectedCircle = circleDatas.get(0).getCircle_id();
                    inspectionOutletPerformanceModel.circlesID = circleDatas.get(0).getCircle_id();
                    inspectionOutletPerformanceModel.circlesName = circleDatas.get(0).getCircle_name();
                }
            }
        });

        divisionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                for (int i = 0; i < divisionDatas.size(); i++) {
                    //divisions
                    if (!CommonValidationsUtils.isEmpty(divisionDatas.get(i).getDivision_name()) && divisionDatas.get(i).getDivision_name().
                            equalsIgnoreCase(divisionSpinner.
                                    getSelectedItem().
                                    toString())) {
                        inspectionOutletPerformanceModel.divisionID = divisionDatas.get(i).getDivision_id();
                        inspectionOutletPerformanceModel.divisionName = divisionDatas.get(i).getDivision_name();

                        // From the second report on, the division id filters the sub-divisions in
                        // changeSpinnerValues.
                        if (isDivisionEdit)
                            changeSpinnerValues(divisionDatas.get(i).getDivision_id(), "division_tag");
                        isDivisionEdit = true;
                    }
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                if (divisionDatas != null && divisionDatas.size() >= 0) {
                    selectedDivision = divisionDatas.get(0).getDivision_id();
                    inspectionOutletPerformanceModel.divisionID = divisionDatas.get(0).getDivision_id();
                    inspectionOutletPerformanceModel.divisionName = divisionDatas.get(0).getDivision_name();

                }
            }
        });

        subDivisionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                for (int i = 0; i < subDivisionDatas.size(); i++) {

                    // The empty-name check sits in its own if, so the name comparison below never
                    // runs for a row with an empty name.
                    if (!CommonValidationsUtils.isEmpty(subDivisionDatas.get(i).getSub_division_name()))
                        if (subDivisionDatas.get(i).getSub_division_name().equalsIgnoreCase(subDivisionSpinner.getSelectedItem().toString())) {
                            inspectionOutletPerformanceModel.subDivisionID = subDivisionDatas.get(i).getSub_division_id();
                            inspectionOutletPerformanceModel.subDivisionName = subDivisionDatas.get(i).getSub_division_name();

                            // A sub-division change refills sections, channels and outlets only.
                            if (isSubDivisionEdit)
                                changeSpinnerValues(subDivisionDatas.get(i).getSub_division_id(), "sub_division_tag");
                            isSubDivisionEdit = true;
                        }
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                if (subDivisionDatas != null && subDivisionDatas.size() >= 0) {
                    selectedSubDivision = subDivisionDatas.get(0).getSub_division_id();
                    inspectionOutletPerformanceModel.subDivisionID = subDivisionDatas.get(0).getSub_division_id();
                    inspectionOutletPerformanceModel.subDivisionName = subDivisionDatas.get(0).getSub_division_name();
                }
            }
        });

        sectionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                for (int i = 0; i < sectionDatas.size(); i++) {
                    //sections
                    if (!CommonValidationsUtils.isEmpty(sectionDatas.get(i).getSection_name()))
                        if (sectionDatas.get(i).getSection_name().
                                equalsIgnoreCase(sectionSpinner.
                                        getSelectedItem().
                                        toString())) {
                            inspectionOutletPerformanceModel.sectionID = sectionDatas.get(i).getSection_id();
                            inspectionOutletPerformanceModel.sectionName = sectionDatas.get(i).getSection_name();

                            // A section change refills only channels and outlets.
                            if (isSectionEdit)
                                changeSpinnerValues(sectionDatas.get(i).getSection_id(), "section_tag");
                            isSectionEdit = true;
                        }

                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                if (sectionDatas != null && sectionDatas.size() >= 0) {
                    // Unlike the zone, circle, division and sub-division fallbacks, this one
                    // leaves selectedSection unchanged.
                    inspectionOutletPerformanceModel.sectionID = sectionDatas.get(0).getSection_id();
                    inspectionOutletPerformanceModel.sectionName = sectionDatas.get(0).getSection_name();

                }
            }
        });

        channelSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                for (int i = 0; i < channelDatas.size(); i++) {
                    //channels
                    if (!CommonValidationsUtils.isEmpty(channelDatas.get(i).getChannel_name()))
                        if (channelDatas.get(i).getChannel_name().
                                equalsIgnoreCase(channelSpinner.
                                        getSelectedItem().
                                        toString())) {
                            // The model gets the channel id, while changeSpinnerValues below
                            // receives the channel code.
                            inspectionOutletPerformanceModel.channelID = channelDatas.get(i).getChannel_id();
                            inspectionOutletPerformanceModel.channelName = channelDatas.get(i).getChannel_name();
                            /*to change the rest of values acc to this change*/

                            if (!CommonValidationsUtils.isEmpty(channelDatas.get(i).getDesigned_discharge()))
                                designDischarge = Double.parseDouble(channelDatas.get(i).getDesigned_discharge());
                            // An efficiency already worked out is redone against this channel.
                            dischargeValue.getOnFocusChangeListener().onFocusChange(dischargeValue, false);
                            // Passing false replays the focus-loss branch of the listener set
                            // further down in this method, which recomputes efficiency from the
                            // current text. That listener must already be set when this runs. The
                            // branch does nothing while the discharge field is empty.
                            if (isChannelEdit)
                                changeSpinnerValues(channelDatas.get(i).getChannel_code(), "channel_tag");
                            isChannelEdit = true;
                        }
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                if (channelDatas != null && channelDatas.size() >= 0) {
                    inspectionOutletPerformanceModel.channelID = channelDatas.get(0).getChannel_id();
                    inspectionOutletPerformanceModel.channelName = channelDatas.get(0).getChannel_name();
                    // Falls back to the first channel's code in the full list, whatever its
                    // section, so the outlet listener matches against that channel.
                    selectedChannel = channelDatas.get(0).getChannel_code();
                }
            }
        });

        outletSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Stops before the loop when the outlet list is missing or empty.
                if (outletDatas == null || outletDatas.size() <= 0) {
                    return;
                }
                //outlets: position counts only the outlets listed for selectedChannel
                for (int i = 0, listed = -1; i < outletDatas.size(); i++) {
                    // && short-circuits, so listed only counts rows for selectedChannel. For
                    // example, with rows [A code X, B code Y, C code X], selectedChannel X and
                    // position 1: A raises listed to 0, B is skipped, C raises it to 1 and is
                    // chosen.
                    if (selectedChannel.equals(outletDatas.get(i).getImis_code()) && ++listed == position) {
                        // outletName receives the imis code, which equals the channel code, not
                        // the rd text shown in the spinner.
                        inspectionOutletPerformanceModel.outletID = outletDatas.get(i).getOutlets_id();
                        inspectionOutletPerformanceModel.outletName = outletDatas.get(i).getImis_code();
                        outletType.setText(outletDatas.get(i).getType());
                    }
                }
                return;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                if (outletDatas != null && outletDatas.size() >= 0) {
                    // Uses the first outlet of the whole list, whatever its channel.
                    inspectionOutletPerformanceModel.outletID = outletDatas.get(0).getOutlets_id();
                    inspectionOutletPerformanceModel.outletName = outletDatas.get(0).getImis_code();
                }
            }
        });

        dischargeValue.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {

                // The calculation runs only when focus is lost and the field holds text. Gaining
                // focus, or losing it while the field is empty, leaves the shown efficiency as it
                // was.
                if (!b) {
                    if (!CommonValidationsUtils.isEmpty(dischargeValue.getText().toString())) {

                        // Efficiency = discharge / designDischarge × 100. For example, 3 / 4 =
                        // 0.75, which becomes 75.0 and is shown as "75.0". Text that is not a
                        // number makes parseDouble throw.
                        Double effi = Double.parseDouble(dischargeValue.getText().toString()) / designDischarge;
                        effi = effi * 100;
                        efficieny.setText(effi.toString());
                        Log.d("Result", effi.toString());

                    }
                }
            }
        });

        // All three views are handled in onClick below.
        image.setOnClickListener(this);
        view.findViewById(R.id.saveActivity).setOnClickListener(this);
        view.findViewById(R.id.submitActivity).setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.image:

                // The picker opens only until a camera picture has been accepted; after that a tap
                // on the image does nothing. 102 is the request code that onActivityResult checks
                // for.
                if (!isCamera) {
                    Intent chooseImageIntent = ImagePicker.getPickImageIntent(getParent(), 102);
                    startActivityForResult(chooseImageIntent, 102);
                }
                break;

            case R.id.saveActivity:

                // Save copies every view into the model, stores its JSON in drafts under "Outlet
                // Performance" with the current "latitude,longitude" text, and closes the host
                // activity. Nothing is sent over the network.
                if (isValid()) {

                    // The image is taken back out of the ImageView through ImageUtil; imageUri is
                    // not used here.
                    inspectionOutletPerformanceModel.image = ImageUtil.getImageFromImagview(image);
                    inspectionOutletPerformanceModel.efficieny = efficieny.getText().toString();
                    inspectionOutletPerformanceModel.typeOfOutlet = outletType.getText().toString();
                    inspectionOutletPerformanceModel.workingHead = workingHead.getText().toString();
                    // The side value is the spinner's selected item as text, taken as shown.
                    inspectionOutletPerformanceModel.side = sideSpinner.getSelectedItem().toString();
                    inspectionOutletPerformanceModel.headAboveCrest = headAboveCrest.getText().toString();
                    inspectionOutletPerformanceModel.dischargeValue = dischargeValue.getText().toString();
                    inspectionOutletPerformanceModel.heightOfOutlet = heightOfOutlet.getText().toString();
                    inspectionOutletPerformanceModel.diameterBreadthWidth = diameterBreadthWidth.getText().toString();
                    inspectionOutletPerformanceModel.remarksAndObservations = remarkAndObservation.getText().toString();
                    new ActivityPerformed().saveTheListToDrafts(getParent(), gson,
                            gson.toJson(inspectionOutletPerformanceModel),
                            "Outlet Performance",
                            appPref.getLatitude() + "," + appPref.getLongitude());
                    getParent().finish();
                }


                break;

            case R.id.submitActivity:

                // The submit branch fills the model exactly as save does, so drafts and submitted
                // activities carry the same fields.
                if (isValid()) {

                    inspectionOutletPerformanceModel.image = ImageUtil.getImageFromImagview(image);

                    inspectionOutletPerformanceModel.efficieny = efficieny.getText().toString();
                    inspectionOutletPerformanceModel.typeOfOutlet = outletType.getText().toString();
                    inspectionOutletPerformanceModel.workingHead = workingHead.getText().toString();
                    inspectionOutletPerformanceModel.side = sideSpinner.getSelectedItem().toString();
                    inspectionOutletPerformanceModel.headAboveCrest = headAboveCrest.getText().toString();
                    inspectionOutletPerformanceModel.dischargeValue = dischargeValue.getText().toString();
                    inspectionOutletPerformanceModel.heightOfOutlet = heightOfOutlet.getText().toString();
                    inspectionOutletPerformanceModel.diameterBreadthWidth = diameterBreadthWidth.getText().toString();
                    inspectionOutletPerformanceModel.remarksAndObservations = remarkAndObservation.getText().toString();

                    // Offline, the activity is added to the unsent list with the same tag and
                    // coordinates, a toast confirms it, and the host activity closes straight
                    // away.
                    if (!CommonValidationsUtils.checkInternetConnection(getParent())) {
                        //no connection, keeping the activity as unsent
                        new ActivityPerformed().saveTheListToUnsent(getParent(), gson,
                                gson.toJson(inspectionOutletPerformanceModel),
                                "Outlet Performance",
                                appPref.getLatitude() + "," + appPref.getLongitude());

                        IrrigationWatchApplication.toast("Activity Saved");
                        getParent().finish();
                    } else {
                        //posting the activity to the server
                        ProgressDialogFragment.show((FragmentActivity) getParent());
                        VolleyRequestBL.
                                postActivities(getParent(),
                                        appPrefs.getID(),
                                        gson.toJson(inspectionOutletPerformanceModel),
                                        "Outlet Performance",
                                        DateUtils.
                                                getDateFromSystem(System.
                                                        currentTimeMillis()),
                                        new VolleyResponse() {
                                            @Override
                                            public void onResponse(String message) {
                                                // On success the server's message is toasted and the
                                                // host activity finishes, so the form closes only
                                                // after the reply.
                                                ProgressDialogFragment.hide((FragmentActivity) getParent());
                                                IrrigationWatchApplication.toast(message);
                                                getParent().finish();
                                            }

                                            @Override
                                            public void onErrorResponse(VolleyError error) {
                                                ProgressDialogFragment.hide((FragmentActivity) getParent());
                                                // An error is acted on only when the error, its
                                                // cause and its message are all non-null. Otherwise
                                                // only the dialog is hidden and the form stays open
                                                // with its data.
                                                if (error != null) {
                                                    if (error.getCause() != null) {
                                                        if (error.getMessage() != null) {
                                                            IrrigationWatchApplication.toast(error.getMessage());
                                                            // The cause's message is compared, ignoring case,
                                                            // with fixed status strings. "202" clears user data,
                                                            // base data and unsent items. "201" and any unlisted
                                                            // value clear user and base data. "203" clears the
                                                            // same and passes the message to
                                                            // Constants.startPlayStore. "500" clears nothing.
                                                            // Every branch except "203" then calls
                                                            // finishAllActivities.
                                                            if (error.getCause().getMessage().equalsIgnoreCase("202")) {
                                                                Constants.clearUserDataBaseDataAndUnsent(appPrefs);
                                                                Constants.
                                                                        finishAllActivities(getActivity());
                                                            } else if (error.getCause().getMessage().equalsIgnoreCase("201")) {
                                                                Constants.clearUserDataAndBaseData(appPrefs);
                                                                Constants.
                                                                        finishAllActivities(getActivity());
                                                            } else if (error.getCause().getMessage().equalsIgnoreCase("203")) {

                                                                Constants.clearUserDataAndBaseData(appPrefs);
                                                                Constants.startPlayStore(getActivity(), error.getMessage());
                                                            } else if (error.getCause().getMessage().equalsIgnoreCase("500")) {
                                                                Constants.
                                                                        finishAllActivities(getActivity());
                                                            } else {
                                                                Constants.clearUserDataAndBaseData(appPrefs);
                                                                Constants.
                                                                        finishAllActivities(getActivity());
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        });

                    }
                }
                break;
        }

    }

    private boolean isValid() {
        // checkGPSEnable is called on every validation, before the location check. The checks then
        // run in a fixed order, and the first failure toasts its message and returns false, so the
        // user sees one problem at a time.
        checkGPSEnable(getActivity());
        //GPS Validation
        if (appPref.getLatitude() == null ||
                appPref.getLatitude().trim().length() == Constants.ZERO ||
                appPref.getLongitude() == null ||
                appPref.getLongitude().trim().length() == Constants.ZERO) {

            // Shown while either coordinate is null, or blank after trimming.
            IrrigationWatchApplication.toast("Location fetching is in progress. Please wait...");
            return false;

        }
        //Outlet Validation
        if (view.findViewById(R.id.outletLayout).getVisibility() ==
                View.GONE) {
            // A hidden outlet row stands for an empty outlet list under the current filter.
            // Visibility is the only outlet check; the model's outletID is not looked at.
            IrrigationWatchApplication.toast("No outlet found against your filter, please choose a outlet first!!!");
            return false;
        }

        //Head Above Crest
        if (CommonValidationsUtils.isEmptyButNotNull(headAboveCrest.getText().toString())) {
            IrrigationWatchApplication.toast("Please enter Head Above Crest");
            return false;
        }
        //discharge value
        if (CommonValidationsUtils.isEmptyButNotNull(dischargeValue.getText().toString())) {
            IrrigationWatchApplication.toast("Please enter discharge value");
            return false;
        }
        //Efficiency Value
        if (CommonValidationsUtils.isEmptyButNotNull(efficieny.getText().toString())) {
            // Efficiency is never typed in: its text comes only from the discharge focus listener,
            // including the replay the channel listener triggers.
            IrrigationWatchApplication.toast("Please enter efficieny value");
            return false;
        }
        //height of outlet
        if (CommonValidationsUtils.isEmptyButNotNull(heightOfOutlet.getText().toString())) {
            IrrigationWatchApplication.toast("Please enter height of outlet");
            return false;
        }
        //diameter breadth wdth
        if (CommonValidationsUtils.isEmptyButNotNull(diameterBreadthWidth.getText().toString())) {
            IrrigationWatchApplication.toast("Please enter diameter breadth width");
            return false;
        }
        //working head value
        if (CommonValidationsUtils.isEmptyButNotNull(workingHead.getText().toString())) {
            IrrigationWatchApplication.toast("Please enter working head value");
            return false;
        }

        // A picture must have come back with is_camera true. A returned image that leaves isCamera
        // false fails here, and the picker stays available to try again.
        if (!isCamera) {
            IrrigationWatchApplication.toast("Please Take a Picture!!!");
            return false;
        }

        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Bundle bundle;
        // Only request code 102, the one the picker in onClick uses, is handled here. Every other
        // result goes to the superclass.
        if (requestCode == 102) {
            bundle = ImagePicker.getImageFromResult(getParent(), resultCode, data);
            // Reads the image_bitmap, selected_uri and is_camera entries from the bundle
            // ImagePicker.getImageFromResult builds. A null bitmap leaves the image, the uri and
            // isCamera as they were.
            Bitmap bitmap = bundle.getParcelable("image_bitmap");
            if (bitmap != null) {
                imageUri = bundle.getParcelable("selected_uri");
                isCamera = bundle.getBoolean("is_camera");
                image.setImageBitmap(bitmap);
                // The image location is stamped only if both coordinates are non-blank when the
                // picture returns. It is not refreshed if the location changes later.
                if (appPref.getLatitude().trim().length() != Constants.ZERO &&
                        appPref.getLongitude().trim().length() != Constants.ZERO)
                    inspectionOutletPerformanceModel.imageLocation = appPref.getLatitude() + "," + appPref.getLongitude();
            }
            Log.d("taken", "not save");
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * under the hood data management for spinner
     *
     * @param value   sets value Id
     * @param setFrom sets tag
     */
    public void changeSpinnerValues(String value, String setFrom) {
        // value is the id picked at the level that setFrom names; for channel_tag it is a channel
        // code. Each case resets the flags, lists and ids below that level, refills each lower
        // list from the full data, and takes the first match at each level as the new pick.
        // Writing that pick's id and name into the model keeps the model consistent even before
        // the lower spinners report.
        switch (setFrom) {
            case "zone_tag":

                // The flags below zone go false, so when the new adapters report their first
                // selections, those reports only record picks.
                isCircleEdit = false;
                isDivisionEdit = false;
                isSubDivisionEdit = false;
                isSectionEdit = false;
                isChannelEdit = false;
                isOutletEdit = false;

                // All ids from circle down are nulled, while selectedZone keeps its value. The
                // loops below write back circle through channel as they find matches, and any
                // level without a match stays null.
                selectedCircle =
                        selectedDivision =
                                selectedSubDivision =
                                        selectedSection =
                                                selectedChannel =
                                                        selectedOutlet = null;
                tempArray2.clear();
                tempArray3.clear();
                tempArray4.clear();
                tempArray5.clear();
                tempArray6.clear();
                tempArray7.clear();

                // Listing and picking are two passes with the same filter: the first adds every
                // matching name, the second stops at the first match. A circle passes when
                // isEmptyButNotNull rejects its name, its zone id equals value, and
                // isDevelopmentCircle is false.
                for (int i = 0; i < circleDatas.size(); i++) {
                    //null check
                    if (!(CommonValidationsUtils.isEmptyButNotNull(circleDatas.get(i).getCircle_name())))
                        if (circleDatas.get(i).getZone_id().equals(value) && !CommonValidationsUtils.isDevelopmentCircle(circleDatas.get(i).getCircle_name()))
                            tempArray2.add(circleDatas.get(i).getCircle_name());
                }

                // The first listed circle under the new zone becomes the selection and is written to
                // the model. Its id then filters the divisions below.
                for (int i = 0; i < circleDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(circleDatas.get(i).getCircle_name()) && circleDatas.get(i).getZone_id().equals(value)
                            && !CommonValidationsUtils.isDevelopmentCircle(circleDatas.get(i).getCircle_name())) {
                        selectedCircle = circleDatas.get(i).getCircle_id();
                        inspectionOutletPerformanceModel.circlesID = circleDatas.get(i).getCircle_id();
                        inspectionOutletPerformanceModel.circlesName = circleDatas.get(i).getCircle_name();
                        break;
                    }
                }

                // Divisions are filtered by the circle just picked, not by value. If no circle
                // matched, selectedCircle is null and no division matches.
                for (int i = 0; i < divisionDatas.size(); i++) {
                    //null check
                    if (!(CommonValidationsUtils.isEmptyButNotNull(divisionDatas.get(i).getDivision_name())))
                        if (divisionDatas.get(i).getCircle_id().equals(selectedCircle))
                            tempArray3.add(divisionDatas.get(i).getDivision_name());
                }
                for (int i = 0; i < divisionDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(divisionDatas.get(i).getDivision_name()) && divisionDatas.get(i).getCircle_id().equals(selectedCircle)) {
                        selectedDivision = divisionDatas.get(i).getDivision_id();
                        inspectionOutletPerformanceModel.divisionID = divisionDatas.get(i).getDivision_id();
                        inspectionOutletPerformanceModel.divisionName = divisionDatas.get(i).getDivision_name();
                        break;
                    }
                }

                for (int i = 0; i < subDivisionDatas.size(); i++) {
                    //null check
                    if (!(CommonValidationsUtils.isEmptyButNotNull(subDivisionDatas.get(i).getSub_division_name())))
                        if (subDivisionDatas.get(i).getDivision_id().equals(selectedDivision))
                            tempArray4.add(subDivisionDatas.get(i).getSub_division_name());
                }

                for (int i = 0; i < subDivisionDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(subDivisionDatas.get(i).getSub_division_name()) && subDivisionDatas.get(i).getDivision_id().equals(selectedDivision)) {
                        selectedSubDivision = subDivisionDatas.get(i).getSub_division_id();
                        inspectionOutletPerformanceModel.subDivisionID = subDivisionDatas.get(i).getSub_division_id();
                        inspectionOutletPerformanceModel.subDivisionName = subDivisionDatas.get(i).getSub_division_name();
                        break;
                    }
                }

                for (int i = 0; i < sectionDatas.size(); i++) {
                    //null check
                    if (!(CommonValidationsUtils.isEmptyButNotNull(sectionDatas.get(i).getSection_name())))
                        if (sectionDatas.get(i).getSub_division_id().equals(selectedSubDivision))
                            tempArray5.add(sectionDatas.get(i).getSection_name());
                }
                for (int i = 0; i < sectionDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(sectionDatas.get(i).getSection_name()) && sectionDatas.get(i).getSub_division_id().equals(selectedSubDivision)) {
                        selectedSection = sectionDatas.get(i).getSection_id();
                        inspectionOutletPerformanceModel.sectionID = sectionDatas.get(i).getSection_id();
                        inspectionOutletPerformanceModel.sectionName = sectionDatas.get(i).getSection_name();
                        break;
                    }
                }

                // Every matching channel with a designed discharge overwrites designDischarge, so
                // the last such channel in data order wins, not the first one listed. For example,
                // channels P (5) then Q (8) under one section leave 8. The channel listener resets
                // it to the shown channel when that spinner reports.
                for (int i = 0; i < channelDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmpty(channelDatas.get(i).getChannel_name()))
                        if (channelDatas.get(i).getSection_id_Fk().equals(selectedSection)) {
                            tempArray6.add(channelDatas.get(i).getChannel_name());
                            if (!CommonValidationsUtils.isEmpty(channelDatas.get(i).getDesigned_discharge()))
                                designDischarge = Double.parseDouble(channelDatas.get(i).getDesigned_discharge());

                        }
                }

                for (int i = 0; i < channelDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmpty(channelDatas.get(i).getChannel_name()) && channelDatas.get(i).getSection_id_Fk().equals(selectedSection)) {
                        selectedChannel = channelDatas.get(i).getChannel_code();
                        inspectionOutletPerformanceModel.channelID = channelDatas.get(i).getChannel_id();
                        inspectionOutletPerformanceModel.channelName = channelDatas.get(i).getChannel_name();
                        break;
                    }
                }

                // Outlets match the new channel code. The first match's id and code go into the
                // model, while outletType keeps its previous text in this case.
                for (int i = 0; i < outletDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmpty(outletDatas.get(i).getImis_code()))
                        if (outletDatas.get(i).getImis_code().equals(selectedChannel))
                            tempArray7.add(outletDatas.get(i).getRd());
                }
                for (int i = 0; i < outletDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmpty(outletDatas.get(i).getImis_code()) && outletDatas.get(i).getImis_code().equals(selectedChannel)) {
                        inspectionOutletPerformanceModel.outletID = outletDatas.get(i).getOutlets_id();
                        inspectionOutletPerformanceModel.outletName = outletDatas.get(i).getImis_code();
                        break;
                    }
                }

                ////To Deal With Visibility
                if (tempArray2.size() > 0) {
                    // A non-empty level is made visible again, since an earlier cascade may have
                    // hidden it, and is given a fresh adapter.
                    view.findViewById(R.id.circleLayout).setVisibility(View.VISIBLE);
                    adapter2 = new ArrayAdapter<>(getParent(), android.R.layout.simple_spinner_item, tempArray2);
                    adapter2.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    circleSpinner.setAdapter(adapter2);
                } else {

                    // An empty level has its model id and name set to "", replacing values from
                    // the earlier pick, and its row hidden.
                    inspectionOutletPerformanceModel.circlesID = "";
                    inspectionOutletPerformanceModel.circlesName = "";
                    view.findViewById(R.id.circleLayout).setVisibility(View.GONE);
                }

                if (tempArray3.size() > 0) {
                    view.findViewById(R.id.divisionLayout).setVisibility(View.VISIBLE);
                    adapter3 = new ArrayAdapter<>(getParent(), android.R.layout.simple_spinner_item, tempArray3);
                    adapter3.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    divisionSpinner.setAdapter(adapter3);
                } else {
                    inspectionOutletPerformanceModel.divisionID = "";
                    inspectionOutletPerformanceModel.divisionName = "";
                    view.findViewById(R.id.divisionLayout).setVisibility(View.GONE);
                }

                if (tempArray4.size() > 0) {
                    view.findViewById(R.id.subDivisionLayout).setVisibility(View.VISIBLE);
                    adapter4 = new ArrayAdapter<>(getParent(), android.R.layout.simple_spinner_item, tempArray4);
                    adapter4.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    subDivisionSpinner.setAdapter(adapter4);

                } else {

                    inspectionOutletPerformanceModel.subDivisionID = "";
                    inspectionOutletPerformanceModel.subDivisionName = "";
                    view.findViewById(R.id.subDivisionLayout).setVisibility(View.GONE);
                }

                if (tempArray5.size() > 0) {
                    view.findViewById(R.id.sectionLayout).setVisibility(View.VISIBLE);
                    adapter5 = new ArrayAdapter<>(getParent(), android.R.layout.simple_spinner_item, tempArray5);
                    adapter5.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    sectionSpinner.setAdapter(adapter5);
                } else {
                    inspectionOutletPerformanceModel.sectionID = "";
                    inspectionOutletPerformanceModel.sectionName = "";
                    view.findViewById(R.id.sectionLayout).setVisibility(View.GONE);
                }

                if (tempArray6.size() > 0) {
                    view.findViewById(R.id.channelLayout).setVisibility(View.VISIBLE);
                    adapter6 = new ArrayAdapter<>(getParent(), android.R.layout.simple_spinner_item, tempArray6);
                    adapter6.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    channelSpinner.setAdapter(adapter6);
                } else {
                    inspectionOutletPerformanceModel.channelID = "";
                    inspectionOutletPerformanceModel.channelName = "";
                    view.findViewById(R.id.channelLayout).setVisibility(View.GONE);
                }

                if (tempArray7.size() > 0) {
                    view.findViewById(R.id.outletLayout).setVisibility(View.VISIBLE);
                    adapter7 = new ArrayAdapter<>(getParent(), android.R.layout.simple_spinner_item, tempArray7);
                    adapter7.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    outletSpinner.setAdapter(adapter7);

                } else {
                    inspectionOutletPerformanceModel.outletID = "";
                    inspectionOutletPerformanceModel.outletName = "";
                    view.findViewById(R.id.outletLayout).setVisibility(View.GONE);
                }
                // The zone listener sets isZoneEdit back to true as soon as this call returns, so
                // later zone picks keep cascading.
                isZoneEdit = false;
                break;

            // Same steps as the zone case, starting one level lower. Circle lists and circle
            // fields in the model are left alone, and value filters the divisions directly.
            case "circle_tag":
                isDivisionEdit = false;
                isSubDivisionEdit = false;
                isSectionEdit = false;
                isChannelEdit = false;
                isOutletEdit = false;

                // selectedCircle is nulled here as well and not restored, since only divisions and
                // the levels below are recomputed.
                selectedCircle =
                        selectedDivision =
                                selectedSubDivision =
                                        selectedSection =
                                                selectedChannel =
                                                        selectedOutlet = null;

                tempArray3.clear();
                tempArray4.clear();
                tempArray5.clear();
                tempArray6.clear();
                tempArray7.clear();

                for (int i = 0; i < divisionDatas.size(); i++) {
                    //null check
                    if (!(CommonValidationsUtils.isEmptyButNotNull(divisionDatas.get(i).getDivision_name())))
                        if (divisionDatas.get(i).getCircle_id().equals(value))
                            tempArray3.add(divisionDatas.get(i).getDivision_name());
                }
                for (int i = 0; i < divisionDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(divisionDatas.get(i).getDivision_name()) && divisionDatas.get(i).getCircle_id().equals(value)) {
                        selectedDivision = divisionDatas.get(i).getDivision_id();
                        inspectionOutletPerformanceModel.divisionID = divisionDatas.get(i).getDivision_id();
                        inspectionOutletPerformanceModel.divisionName = divisionDatas.get(i).getDivision_name();
                        break;
                    }
                }

                for (int i = 0; i < subDivisionDatas.size(); i++) {
                    //null check
                    if (!(CommonValidationsUtils.isEmptyButNotNull(subDivisionDatas.get(i).getSub_division_name())))
                        if (subDivisionDatas.get(i).getDivision_id().equals(selectedDivision))
                            tempArray4.add(subDivisionDatas.get(i).getSub_division_name());
                }

                for (int i = 0; i < subDivisionDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(subDivisionDatas.get(i).getSub_division_name()) && subDivisionDatas.get(i).getDivision_id().equals(selectedDivision)) {
                        selectedSubDivision = subDivisionDatas.get(i).getSub_division_id();
                        inspectionOutletPerformanceModel.subDivisionID = subDivisionDatas.get(i).getSub_division_id();
                        inspectionOutletPerformanceModel.subDivisionName = subDivisionDatas.get(i).getSub_division_name();
                        break;
                    }
                }

                for (int i = 0; i < sectionDatas.size(); i++) {
                    //null check
                    if (!(CommonValidationsUtils.isEmptyButNotNull(sectionDatas.get(i).getSection_name())))
                        if (sectionDatas.get(i).getSub_division_id().equals(selectedSubDivision))
                            tempArray5.add(sectionDatas.get(i).getSection_name());
                }
                for (int i = 0; i < sectionDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(sectionDatas.get(i).getSection_name()) && sectionDatas.get(i).getSub_division_id().equals(selectedSubDivision)) {
                        selectedSection = sectionDatas.get(i).getSection_id();
                        inspectionOutletPerformanceModel.sectionID = sectionDatas.get(i).getSection_id();
                        inspectionOutletPerformanceModel.sectionName = sectionDatas.get(i).getSection_name();
                        break;
                    }
                }

                // As in the zone case, the last matching channel's designed discharge is kept
                // until the channel spinner reports.
                for (int i = 0; i < channelDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmpty(channelDatas.get(i).getChannel_name()))
                        if (channelDatas.get(i).getSection_id_Fk().equals(selectedSection)) {
                            tempArray6.add(channelDatas.get(i).getChannel_name());
                            if (!CommonValidationsUtils.isEmpty(channelDatas.get(i).getDesigned_discharge()))
                                designDischarge = Double.parseDouble(channelDatas.get(i).getDesigned_discharge());

                        }
                }

                for (int i = 0; i < channelDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmpty(channelDatas.get(i).getChannel_name()) && channelDatas.get(i).getSection_id_Fk().equals(selectedSection)) {
                        selectedChannel = channelDatas.get(i).getChannel_code();
                        inspectionOutletPerformanceModel.channelID = channelDatas.get(i).getChannel_id();
                        inspectionOutletPerformanceModel.channelName = channelDatas.get(i).getChannel_name();
                        break;
                    }
                }

                for (int i = 0; i < outletDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmpty(outletDatas.get(i).getImis_code()))
                        if (outletDatas.get(i).getImis_code().equals(selectedChannel))
                            tempArray7.add(outletDatas.get(i).getRd());
                }
                // The first outlet on the new channel fills the model. The outlet spinner then
                // overwrites it with the row at the reported position.
                for (int i = 0; i < outletDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmpty(outletDatas.get(i).getImis_code()) && outletDatas.get(i).getImis_code().equals(selectedChannel)) {
                        inspectionOutletPerformanceModel.outletID = outletDatas.get(i).getOutlets_id();
                        inspectionOutletPerformanceModel.outletName = outletDatas.get(i).getImis_code();
                        break;
                    }
                }


                ////To Deal With View Visibility
                if (tempArray3.size() > 0) {
                    view.findViewById(R.id.divisionLayout).setVisibility(View.VISIBLE);
                    adapter3 = new ArrayAdapter<>(getParent(), android.R.layout.simple_spinner_item, tempArray3);
                    adapter3.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    divisionSpinner.setAdapter(adapter3);
                } else {
                    inspectionOutletPerformanceModel.divisionID = "";
                    inspectionOutletPerformanceModel.divisionName = "";
                    view.findViewById(R.id.divisionLayout).setVisibility(View.GONE);

                }

                if (tempArray4.size() > 0) {
                    view.findViewById(R.id.subDivisionLayout).setVisibility(View.VISIBLE);
                    adapter4 = new ArrayAdapter<>(getParent(), android.R.layout.simple_spinner_item, tempArray4);
                    adapter4.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    subDivisionSpinner.setAdapter(adapter4);

                } else {

                    inspectionOutletPerformanceModel.subDivisionID = "";
                    inspectionOutletPerformanceModel.subDivisionName = "";
                    view.findViewById(R.id.subDivisionLayout).setVisibility(View.GONE);

                }

                if (tempArray5.size() > 0) {
                    view.findViewById(R.id.sectionLayout).setVisibility(View.VISIBLE);
                    adapter5 = new ArrayAdapter<>(getParent(), android.R.layout.simple_spinner_item, tempArray5);
                    adapter5.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    sectionSpinner.setAdapter(adapter5);

                } else {

                    view.findViewById(R.id.sectionLayout).setVisibility(View.GONE);
                    inspectionOutletPerformanceModel.sectionID = "";
                    inspectionOutletPerformanceModel.sectionName = "";
                }

                if (tempArray6.size() > 0) {
                    view.findViewById(R.id.channelLayout).setVisibility(View.VISIBLE);
                    adapter6 = new ArrayAdapter<>(getParent(), android.R.layout.simple_spinner_item, tempArray6);
                    adapter6.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    channelSpinner.setAdapter(adapter6);

                } else {

                    view.findViewById(R.id.channelLayout).setVisibility(View.GONE);
                    inspectionOutletPerformanceModel.channelID = "";
                    inspectionOutletPerformanceModel.channelName = "";
                }

                if (tempArray7.size() > 0) {
                    view.findViewById(R.id.outletLayout).setVisibility(View.VISIBLE);
                    adapter7 = new ArrayAdapter<>(getParent(), android.R.layout.simple_spinner_item, tempArray7);
                    adapter7.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    outletSpinner.setAdapter(adapter7);

                } else {

                    inspectionOutletPerformanceModel.outletID = "";
                    inspectionOutletPerformanceModel.outletName = "";
                    view.findViewById(R.id.outletLayout).setVisibility(View.GONE);

                }

                isSectionEdit = false;
                break;

            // Starts at sub-divisions, filtered by value. selectedCircle and selectedDivision stay
            // null once this case ends.
            case "division_tag":
                isSubDivisionEdit = false;
                isSectionEdit = false;
                isChannelEdit = false;
                isOutletEdit = false;

                selectedCircle =
                        selectedDivision =
                                selectedSubDivision =
                                        selectedSection =
                                                selectedChannel =
                                                        selectedOutlet = null;


                tempArray4.clear();
                tempArray5.clear();
                tempArray6.clear();
                tempArray7.clear();

                for (int i = 0; i < subDivisionDatas.size(); i++) {
                    //null check
                    if (!(CommonValidationsUtils.isEmptyButNotNull(subDivisionDatas.get(i).getSub_division_name())))
                        if (subDivisionDatas.get(i).getDivision_id().equals(value))
                            tempArray4.add(subDivisionDatas.get(i).getSub_division_name());
                }

                for (int i = 0; i < subDivisionDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(subDivisionDatas.get(i).getSub_division_name()) && subDivisionDatas.get(i).getDivision_id().equals(value)) {
                        selectedSubDivision = subDivisionDatas.get(i).getSub_division_id();
                        inspectionOutletPerformanceModel.subDivisionID = subDivisionDatas.get(i).getSub_division_id();
                        inspectionOutletPerformanceModel.subDivisionName = subDivisionDatas.get(i).getSub_division_name();
                        break;
                    }
                }

                for (int i = 0; i < sectionDatas.size(); i++) {
                    //null check
                    if (!(CommonValidationsUtils.isEmptyButNotNull(sectionDatas.get(i).getSection_name())))
                        if (sectionDatas.get(i).getSub_division_id().equals(selectedSubDivision))
                            tempArray5.add(sectionDatas.get(i).getSection_name());
                }
                for (int i = 0; i < sectionDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(sectionDatas.get(i).getSection_name()) && sectionDatas.get(i).getSub_division_id().equals(selectedSubDivision)) {
                        selectedSection = sectionDatas.get(i).getSection_id();
                        inspectionOutletPerformanceModel.sectionID = sectionDatas.get(i).getSection_id();
                        inspectionOutletPerformanceModel.sectionName = sectionDatas.get(i).getSection_name();
                        break;
                    }
                }

                // designDischarge again ends on the last matching channel in data order.
                for (int i = 0; i < channelDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmpty(channelDatas.get(i).getChannel_name()))
                        if (channelDatas.get(i).getSection_id_Fk().equals(selectedSection)) {
                            tempArray6.add(channelDatas.get(i).getChannel_name());
                            if (!CommonValidationsUtils.isEmpty(channelDatas.get(i).getDesigned_discharge()))
                                designDischarge = Double.parseDouble(channelDatas.get(i).getDesigned_discharge());

                        }
                }

                for (int i = 0; i < channelDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmpty(channelDatas.get(i).getChannel_name()) && channelDatas.get(i).getSection_id_Fk().equals(selectedSection)) {
                        selectedChannel = channelDatas.get(i).getChannel_code();
                        inspectionOutletPerformanceModel.channelID = channelDatas.get(i).getChannel_id();
                        inspectionOutletPerformanceModel.channelName = channelDatas.get(i).getChannel_name();
                        break;
                    }
                }

                for (int i = 0; i < outletDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmpty(outletDatas.get(i).getImis_code()))
                        if (outletDatas.get(i).getImis_code().equals(selectedChannel))
                            tempArray7.add(outletDatas.get(i).getRd());
                }
                for (int i = 0; i < outletDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmpty(outletDatas.get(i).getImis_code()) && outletDatas.get(i).getImis_code().equals(selectedChannel)) {
                        inspectionOutletPerformanceModel.outletID = outletDatas.get(i).getOutlets_id();
                        inspectionOutletPerformanceModel.outletName = outletDatas.get(i).getImis_code();
                        break;
                    }
                }


                ////To Deal With View Visibility


                if (tempArray4.size() > 0) {
                    view.findViewById(R.id.subDivisionLayout).setVisibility(View.VISIBLE);
                    adapter4 = new ArrayAdapter<>(getParent(), android.R.layout.simple_spinner_item, tempArray4);
                    adapter4.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    subDivisionSpinner.setAdapter(adapter4);

                } else {

                    view.findViewById(R.id.subDivisionLayout).setVisibility(View.GONE);
                    inspectionOutletPerformanceModel.subDivisionID = "";
                    inspectionOutletPerformanceModel.subDivisionName = "";
                }

                if (tempArray5.size() > 0) {
                    view.findViewById(R.id.sectionLayout).setVisibility(View.VISIBLE);
                    adapter5 = new ArrayAdapter<>(getParent(), android.R.layout.simple_spinner_item, tempArray5);
                    adapter5.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    sectionSpinner.setAdapter(adapter5);

                } else {

                    view.findViewById(R.id.sectionLayout).setVisibility(View.GONE);
                    inspectionOutletPerformanceModel.sectionID = "";
                    inspectionOutletPerformanceModel.sectionName = "";
                }

                if (tempArray6.size() > 0) {
                    view.findViewById(R.id.channelLayout).setVisibility(View.VISIBLE);
                    adapter6 = new ArrayAdapter<>(getParent(), android.R.layout.simple_spinner_item, tempArray6);
                    adapter6.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    channelSpinner.setAdapter(adapter6);
                } else {
                    view.findViewById(R.id.channelLayout).setVisibility(View.GONE);
                    inspectionOutletPerformanceModel.channelID = "";
                    inspectionOutletPerformanceModel.channelName = "";

                }

                if (tempArray7.size() > 0) {
                    view.findViewById(R.id.outletLayout).setVisibility(View.VISIBLE);
                    adapter7 = new ArrayAdapter<>(getParent(), android.R.layout.simple_spinner_item, tempArray7);
                    adapter7.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    outletSpinner.setAdapter(adapter7);
                } else {
                    view.findViewById(R.id.outletLayout).setVisibility(View.GONE);
                    inspectionOutletPerformanceModel.outletID = "";
                    inspectionOutletPerformanceModel.outletName = "";
                }

                // The division listener sets this flag back to true right after the call, as it
                // does for the other levels.
                isDivisionEdit = false;
                break;

            // Recomputes sections, channels and outlets only, with value filtering the sections.
            case "sub_division_tag":
                isSectionEdit = false;
                isChannelEdit = false;
                isOutletEdit = false;

                selectedCircle =
                        selectedDivision =
                                selectedSubDivision =
                                        selectedSection =
                                                selectedChannel =
                                                        selectedOutlet = null;


                tempArray5.clear();
                tempArray6.clear();
                tempArray7.clear();

                for (int i = 0; i < sectionDatas.size(); i++) {
                    //null check
                    if (!(CommonValidationsUtils.isEmptyButNotNull(sectionDatas.get(i).getSection_name())))
                        if (sectionDatas.get(i).getSub_division_id().equals(value))
                            tempArray5.add(sectionDatas.get(i).getSection_name());
                }

                for (int i = 0; i < sectionDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(sectionDatas.get(i).getSection_name()) && sectionDatas.get(i).getSub_division_id().equals(value)) {
                        selectedSection = sectionDatas.get(i).getSection_id();
                        inspectionOutletPerformanceModel.sectionID = sectionDatas.get(i).getSection_id();
                        inspectionOutletPerformanceModel.sectionName = sectionDatas.get(i).getSection_name();
                        break;
                    }
                }

                // Channels follow the first section found for value. When none was found,
                // selectedSection is null and the channel and outlet rows are hidden.
                for (int i = 0; i < channelDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmpty(channelDatas.get(i).getChannel_name()))
                        if (channelDatas.get(i).getSection_id_Fk().equals(selectedSection)) {
                            tempArray6.add(channelDatas.get(i).getChannel_name());
                            if (!CommonValidationsUtils.isEmpty(channelDatas.get(i).getDesigned_discharge()))
                                designDischarge = Double.parseDouble(channelDatas.get(i).getDesigned_discharge());

                        }
                }

                for (int i = 0; i < channelDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmpty(channelDatas.get(i).getChannel_name()) && channelDatas.get(i).getSection_id_Fk().equals(selectedSection)) {
                        selectedChannel = channelDatas.get(i).getChannel_code();
                        inspectionOutletPerformanceModel.channelID = channelDatas.get(i).getChannel_id();
                        inspectionOutletPerformanceModel.channelName = channelDatas.get(i).getChannel_name();
                        break;
                    }
                }

                for (int i = 0; i < outletDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmpty(outletDatas.get(i).getImis_code()))
                        if (outletDatas.get(i).getImis_code().equals(selectedChannel))
                            tempArray7.add(outletDatas.get(i).getRd());
                }
                for (int i = 0; i < outletDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmpty(outletDatas.get(i).getImis_code()) && outletDatas.get(i).getImis_code().equals(selectedChannel)) {
                        inspectionOutletPerformanceModel.outletID = outletDatas.get(i).getOutlets_id();
                        inspectionOutletPerformanceModel.outletName = outletDatas.get(i).getImis_code();
                        break;
                    }
                }

                ////To Deal With View Visibility


                if (tempArray5.size() > 0) {
                    view.findViewById(R.id.sectionLayout).setVisibility(View.VISIBLE);
                    adapter5 = new ArrayAdapter<>(getParent(), android.R.layout.simple_spinner_item, tempArray5);
                    adapter5.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    sectionSpinner.setAdapter(adapter5);

                } else {

                    view.findViewById(R.id.sectionLayout).setVisibility(View.GONE);
                    inspectionOutletPerformanceModel.sectionID = "";
                    inspectionOutletPerformanceModel.sectionName = "";
                }

                if (tempArray6.size() > 0) {
                    view.findViewById(R.id.channelLayout).setVisibility(View.VISIBLE);
                    adapter6 = new ArrayAdapter<>(getParent(), android.R.layout.simple_spinner_item, tempArray6);
                    adapter6.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    channelSpinner.setAdapter(adapter6);
                } else {
                    inspectionOutletPerformanceModel.channelID = "";
                    inspectionOutletPerformanceModel.channelName = "";
                    view.findViewById(R.id.channelLayout).setVisibility(View.GONE);

                }

                if (tempArray7.size() > 0) {
                    view.findViewById(R.id.outletLayout).setVisibility(View.VISIBLE);
                    adapter7 = new ArrayAdapter<>(getParent(), android.R.layout.simple_spinner_item, tempArray7);
                    adapter7.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    outletSpinner.setAdapter(adapter7);
                } else {

                    inspectionOutletPerformanceModel.outletID = "";
                    inspectionOutletPerformanceModel.outletName = "";
                    view.findViewById(R.id.outletLayout).setVisibility(View.GONE);

                }


                isSubDivisionEdit = false;
                break;

            // Recomputes channels and outlets only. selectedSection, nulled above, stays null
            // after this case.
            case "section_tag":
                isChannelEdit = false;
                isOutletEdit = false;

                selectedCircle =
                        selectedDivision =
                                selectedSubDivision =
                                        selectedSection =
                                                selectedChannel =
                                                        selectedOutlet = null;

                tempArray6.clear();
                tempArray7.clear();

                // value is the section id here, so channels are matched against it directly.
                for (int i = 0; i < channelDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmpty(channelDatas.get(i).getChannel_name()))
                        if (channelDatas.get(i).getSection_id_Fk().equals(value)) {
                            tempArray6.add(channelDatas.get(i).getChannel_name());
                            if (!CommonValidationsUtils.isEmpty(channelDatas.get(i).getDesigned_discharge()))
                                designDischarge = Double.parseDouble(channelDatas.get(i).getDesigned_discharge());

                        }
                }

                for (int i = 0; i < channelDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmpty(channelDatas.get(i).getChannel_name()) && channelDatas.get(i).getSection_id_Fk().equals(value)) {
                        selectedChannel = channelDatas.get(i).getChannel_code();
                        inspectionOutletPerformanceModel.channelID = channelDatas.get(i).getChannel_id();
                        inspectionOutletPerformanceModel.channelName = channelDatas.get(i).getChannel_name();
                        break;
                    }
                }

                for (int i = 0; i < outletDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmpty(outletDatas.get(i).getImis_code()))
                        if (outletDatas.get(i).getImis_code().equals(selectedChannel))
                            tempArray7.add(outletDatas.get(i).getRd());
                }
                for (int i = 0; i < outletDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmpty(outletDatas.get(i).getImis_code()) && outletDatas.get(i).getImis_code().equals(selectedChannel)) {
                        inspectionOutletPerformanceModel.outletID = outletDatas.get(i).getOutlets_id();
                        inspectionOutletPerformanceModel.outletName = outletDatas.get(i).getImis_code();
                        break;
                    }
                }

                ////To Deal With View Visibility

                if (tempArray6.size() > 0) {
                    view.findViewById(R.id.channelLayout).setVisibility(View.VISIBLE);
                    adapter6 = new ArrayAdapter<>(getParent(), android.R.layout.simple_spinner_item, tempArray6);
                    adapter6.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    channelSpinner.setAdapter(adapter6);
                } else {
                    inspectionOutletPerformanceModel.channelID = "";
                    inspectionOutletPerformanceModel.channelName = "";
                    view.findViewById(R.id.channelLayout).setVisibility(View.GONE);

                }

                if (tempArray7.size() > 0) {
                    view.findViewById(R.id.outletLayout).setVisibility(View.VISIBLE);
                    adapter7 = new ArrayAdapter<>(getParent(), android.R.layout.simple_spinner_item, tempArray7);
                    adapter7.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    outletSpinner.setAdapter(adapter7);
                } else {

                    inspectionOutletPerformanceModel.outletID = "";
                    inspectionOutletPerformanceModel.outletName = "";
                    view.findViewById(R.id.outletLayout).setVisibility(View.GONE);

                }


                isSectionEdit = false;
                break;

            // Only the outlet level changes. All ids are nulled, and selectedChannel is then set
            // back to value, the channel code, because the outlet listener matches rows against
            // it.
            case "channel_tag":
                isOutletEdit = false;

                selectedCircle =
                        selectedDivision =
                                selectedSubDivision =
                                        selectedSection =
                                                selectedChannel =
                                                        selectedOutlet = null;
                selectedChannel = value;

                tempArray7.clear();

                for (int i = 0; i < outletDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmpty(outletDatas.get(i).getImis_code()))
                        if (outletDatas.get(i).getImis_code().equals(value))
                            tempArray7.add(outletDatas.get(i).getRd());
                }
                for (int i = 0; i < outletDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmpty(outletDatas.get(i).getImis_code()) && outletDatas.get(i).getImis_code().equals(value)) {
                        inspectionOutletPerformanceModel.outletID = outletDatas.get(i).getOutlets_id();
                        inspectionOutletPerformanceModel.outletName = outletDatas.get(i).getImis_code();
                        // Unlike the deeper cascades, this case also shows the first matching
                        // outlet's type before the outlet spinner reports its own pick.
                        outletType.setText(outletDatas.get(i).getType());
                        break;
                    }
                }

                ////To Deal With View Visibility

                if (tempArray7.size() > 0) {
                    // An empty outlet list hides the row, and isValid then refuses to save until a
                    // channel with outlets is picked.
                    view.findViewById(R.id.outletLayout).setVisibility(View.VISIBLE);
                    adapter7 = new ArrayAdapter<>(getParent(), android.R.layout.simple_spinner_item, tempArray7);
                    adapter7.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    outletSpinner.setAdapter(adapter7);

                } else {

                    inspectionOutletPerformanceModel.outletID = "";
                    inspectionOutletPerformanceModel.outletName = "";
                    view.findViewById(R.id.outletLayout).setVisibility(View.GONE);

                }

                break;

        }

    }

    /**
     * Supplies null as the toolbar title.
     */
    @Override
    public String getToolBarTile() {
        return null;
    }

}
