/*
 * Records an outlet alteration inspection. Seven cascading spinners narrow a hierarchy from zone
 * through circle, division, sub-division, section and channel down to an outlet, and setSpinners
 * fills them once from stored base data. The six upper spinner listeners copy the chosen id and
 * name into one shared InspectionOutletAlterationModel; on later selections they also call
 * changeSpinnerValues, which rebuilds every list below, takes the first entry of each and hides
 * levels that come out empty. onClick runs isValid, fills the measurements and photo into the
 * model and serializes it with Gson. Save stores it as a draft; submit stores it as unsent when
 * offline, otherwise posts it and acts on the error codes.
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
import com.seldelin.pitb.irrigationwatch.communication.network.customModels.InspectionOutletAlterationModel;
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
 * The fragment is its own click listener for the photo, save and submit views. The listeners,
 * changeSpinnerValues and onClick share state through the fields below, so the spinners must hold
 * their adapters before clickListeners attaches the selection listeners.
 */
public class InspectionOutletAlteration extends BaseFragment implements View.OnClickListener {

    private View view;
    private AppCompatSpinner zoneSpinner, circleSpinner, divisionSpinner, subDivisionSpinner,
            sectionSpinner, channelSpinner, outletSpinner, sideSpinner;
    /**
     * adapterN wraps tempArrayN for the same level: 1 zone, 2 circle, 3 division, 4 sub-division,
     * 5 section, 6 channel, 7 outlet. changeSpinnerValues replaces an adapter with a new one each
     * time it rebuilds that level.
     */
    private ArrayAdapter<String> adapter1, adapter2, adapter3, adapter4, adapter5, adapter6, adapter7;

    /**
     * These are the display strings for the spinners: entity names for levels 1 to 6 and each
     * outlet's getRd value for level 7. changeSpinnerValues clears and refills the lists below the
     * changed level before wrapping them in fresh adapters. tempArray1 is filled only once, in
     * setSpinners.
     */
    private ArrayList<String> tempArray1 = new ArrayList<>();
    private ArrayList<String> tempArray2 = new ArrayList<>();
    private ArrayList<String> tempArray3 = new ArrayList<>();
    private ArrayList<String> tempArray4 = new ArrayList<>();
    private ArrayList<String> tempArray5 = new ArrayList<>();
    private ArrayList<String> tempArray6 = new ArrayList<>();
    private ArrayList<String> tempArray7 = new ArrayList<>();
    /**
     * Each holds the id used to filter the next level down, taken from the first matching entry in
     * setSpinners or changeSpinnerValues. The onItemSelected callbacks never assign them.
     * selectedChannel holds a channel code, not an id, because outlets are matched to channels by
     * getImis_code.
     */
    private String selectedZone, selectedCircle, selectedDivision, selectedSubDivision, selectedSection,
            selectedChannel, selectedOutlet;

    /**
     * These are the full base-data lists for each level and are never filtered in place. Every
     * loop below walks the whole list, so an index into one of them is a position in the full
     * list, not a spinner position.
     */
    private List<ZoneData> zoneDatas;
    private List<CircleData> circleDatas;
    private List<DivisionData> divisionDatas;
    private List<SubDivisionData> subDivisionDatas;
    private List<SectionData> sectionDatas;
    private List<ChannelData> channelDatas;
    private List<OutletData> outletDatas;

    /**
     * This single model instance is filled step by step. The listeners and changeSpinnerValues
     * write hierarchy ids and names, onClick writes the measurements, side, photo and remarks, and
     * onActivityResult writes the image location. Because the constructor creates it, values from
     * earlier selections stay until something overwrites them.
     */
    private InspectionOutletAlterationModel inspectionOutletAlterationModel;

    private EditText remarkAndObservation, heightOfOutlet, headAboveCrest, workingHead, diameterBreadthWidth;
    private TextView outletType;
    private ImageView image;
    /**
     * imageUri and isCamera are set only from the picker result in onActivityResult. isCamera must
     * be true for isValid to pass, and once it is true the image view no longer opens the picker.
     */
    private Uri imageUri;
    private boolean isCamera;
    private Gson gson;
    /**
     * Holds the latitude and longitude strings that isValid checks, that save and submit send as
     * "lat,long", and that onActivityResult copies into the image location.
     */
    private DataPreference appPref;
    private Boolean isEdit = false;

    /**
     * These per-level flags make a listener skip the cascade the first time it matches a name. A
     * flag starts false; the listener records the model values and then sets the flag true, so
     * only later selections call changeSpinnerValues. changeSpinnerValues resets the flags of the
     * levels below the changed one, so the replacement adapters' first callbacks again only record
     * values.
     */
    private Boolean isZoneEdit = false;
    private Boolean isCircleEdit = false;
    private Boolean isDivisionEdit = false;
    private Boolean isSubDivisionEdit = false;
    private Boolean isSectionEdit = false;
    private Boolean isChannelEdit = false;
    private Boolean isOutletEdit = false;

    /**
     * Because the model is built here and not in onViewCreated, it belongs to the fragment
     * instance and outlives any recreation of its view.
     */
    public InspectionOutletAlteration() {
        inspectionOutletAlterationModel = new InspectionOutletAlterationModel();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.general_inspection_outlet_alteration, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Blanking the stored coordinates makes isValid reject save and submit until a new
        // location is written to appPref. It also means a photo taken before that gets no
        // imageLocation.
        appPref = DataPreference.getInstance(getContext());
        appPref.setLongitude("");
        appPref.setLatitude("");
        // The root view is kept because isValid and changeSpinnerValues look up the per-level
        // layout containers through it long after onViewCreated returns.
        this.view = view;
        gson = new Gson();
        // Binds the widgets, fills the spinners and attaches the listeners, in that order.
        getViews(view);
    }

    /**
     * All widgets must be bound before setSpinners runs, because it sets adapters on the spinners
     * and may hide their layouts. The listeners come last so they see the finished lists and
     * adapters.
     */
    private void getViews(View view) {
        subDivisionSpinner = (AppCompatSpinner) view.findViewById(R.id.subDivisionSpinner);
        diameterBreadthWidth = (EditText) view.findViewById(R.id.diameterBreadthWidth);
        divisionSpinner = (AppCompatSpinner) view.findViewById(R.id.divisionSpinner);
        sectionSpinner = (AppCompatSpinner) view.findViewById(R.id.sectionSpinner);
        channelSpinner = (AppCompatSpinner) view.findViewById(R.id.channelSpinner);
        circleSpinner = (AppCompatSpinner) view.findViewById(R.id.circleSpinner);
        outletSpinner = (AppCompatSpinner) view.findViewById(R.id.outletSpinner);
        zoneSpinner = (AppCompatSpinner) view.findViewById(R.id.zoneSpinner);
        sideSpinner = (AppCompatSpinner) view.findViewById(R.id.sideSpinner);
        heightOfOutlet = (EditText) view.findViewById(R.id.heightOfOutlet);
        headAboveCrest = (EditText) view.findViewById(R.id.headAboveCrest);
        remarkAndObservation = (EditText) view.findViewById(R.id.remarks);
        workingHead = (EditText) view.findViewById(R.id.workingHead);
        outletType = (TextView) view.findViewById(R.id.outletType);
        image = (ImageView) view.findViewById(R.id.image);
        setSpinners(view);
        clickListeners(view);
    }

    private void setSpinners(View view) {
        // Each level's full list comes from stored base data through a new BaseDataResponse. These
        // lists are later searched by name and by parent id but never changed.
        zoneDatas = new BaseDataResponse().getZonesList(getParent());
        circleDatas = new BaseDataResponse().getCirclesList(getParent());
        outletDatas = new BaseDataResponse().getOutletsList(getParent());
        sectionDatas = new BaseDataResponse().getSectionsList(getParent());
        channelDatas = new BaseDataResponse().getChannelsList(getParent());
        divisionDatas = new BaseDataResponse().getDivisionsList(getParent());
        subDivisionDatas = new BaseDataResponse().getSubDivisionsList(getParent());

        // Zones are not filtered. Every zone with a non-empty name is listed, and the first such
        // zone's id becomes selectedZone, the key for the circle list. Example: zones (Z1,""),
        // (Z2,"North"), (Z3,"South") give items North and South and selectedZone Z2.
        for (int i = 0; i < zoneDatas.size(); i++) {
            if (!CommonValidationsUtils.isEmpty(zoneDatas.get(i).getZone_name())) {
                // The list is still empty only when the first listed entry is being added, so only
                // that entry's id is captured.
                if (tempArray1.isEmpty()) {
                    selectedZone = zoneDatas.get(i).getZone_id();
                }
                tempArray1.add(zoneDatas.get(i).getZone_name());
            }
        }
        // A level with no entries hides its whole layout instead of showing an empty spinner.
        // isValid later reads the outlet layout's visibility to tell whether any outlet exists.
        if (tempArray1.size() > 0) {
            adapter1 = new ArrayAdapter<>(getParent(), android.R.layout.simple_spinner_item, tempArray1);
            adapter1.setDropDownViewResource(R.layout.spinner_dropdown_item);
            zoneSpinner.setAdapter(adapter1);
        } else {
            view.findViewById(R.id.zoneLayout).setVisibility(View.GONE);
        }

        // Circles are kept only when their zone id equals selectedZone. If no zone was listed,
        // selectedZone stays null, equals(null) is false for every circle, and the empty result
        // carries down: every lower selected id stays null and every lower layout is hidden.
        for (int i = 0; i < circleDatas.size(); i++) {
            if (!CommonValidationsUtils.isEmpty(circleDatas.get(i).getCircle_name()) &&
                    circleDatas.get(i).getZone_id().equals(selectedZone)) {
                if (tempArray2.isEmpty()) {
                    selectedCircle = circleDatas.get(i).getCircle_id();
                }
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

        // Divisions are filtered by the first listed circle's id, and the first matching division
        // becomes the key for sub-divisions.
        for (int i = 0; i < divisionDatas.size(); i++) {
            if (!CommonValidationsUtils.isEmpty(divisionDatas.get(i).getDivision_name()) &&
                    divisionDatas.get(i).getCircle_id().equals(selectedCircle)) {
                if (tempArray3.isEmpty()) {
                    selectedDivision = divisionDatas.get(i).getDivision_id();
                }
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

        // Sub-divisions are filtered by selectedDivision, following the same first-match rule as
        // the levels above.
        for (int i = 0; i < subDivisionDatas.size(); i++) {
            if (!CommonValidationsUtils.isEmpty(subDivisionDatas.get(i).getSub_division_name()) &&
                    subDivisionDatas.get(i).getDivision_id().equals(selectedDivision)) {
                if (tempArray4.isEmpty()) {
                    selectedSubDivision = subDivisionDatas.get(i).getSub_division_id();
                }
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

        // Sections are linked to sub-divisions through getSub_division_id, and the first match
        // sets selectedSection.
        for (int i = 0; i < sectionDatas.size(); i++) {
            if (!CommonValidationsUtils.isEmpty(sectionDatas.get(i).getSection_name()) &&
                    sectionDatas.get(i).getSub_division_id().equals(selectedSubDivision)) {
                if (tempArray5.isEmpty()) {
                    selectedSection = sectionDatas.get(i).getSection_id();
                }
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

        // Channels are linked to sections through getSection_id_Fk. The first listed channel's
        // code, not its id, becomes selectedChannel because outlets are matched by getImis_code
        // against it.
        for (int i = 0; i < channelDatas.size(); i++) {
            if (!CommonValidationsUtils.isEmpty(channelDatas.get(i).getChannel_name()) &&
                    channelDatas.get(i).getSection_id_Fk().equals(selectedSection)) {
                if (tempArray6.isEmpty()) {
                    selectedChannel = channelDatas.get(i).getChannel_code();
                }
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

        // Outlets whose getImis_code equals selectedChannel are listed by their getRd value.
        // Unlike the levels above, no first-match id is captured here; the outlet listener sets
        // the model's outlet values.
        for (int i = 0; i < outletDatas.size(); i++) {
            if (!CommonValidationsUtils.isEmpty(outletDatas.get(i).getImis_code()) && outletDatas.get(i).getImis_code().equals(selectedChannel)) {
                tempArray7.add(outletDatas.get(i).getRd());
            }
        }
        if (tempArray7.size() > 0) {
            adapter7 = new ArrayAdapter<>(getParent(), android.R.layout.simple_spinner_item, tempArray7);
            adapter7.setDropDownViewResource(R.layout.spinner_dropdown_item);
            outletSpinner.setAdapter(adapter7);
            // The outlet type text is filled from the first entry of the full outlet list. The
            // outlet selection listener replaces it with the type of the outlet it resolves.
            outletType.setText(outletDatas.get(0).getType());

        } else {
            view.findViewById(R.id.outletLayout).setVisibility(View.GONE);
        }
    }

    /**
     * Attaches one selection listener per spinner, plus click handling for the photo, save and
     * submit views. Each upper listener finds its entity by the selected display name, because the
     * adapters hold only names.
     */
    private void clickListeners(View view) {
        zoneSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The whole zone list is searched with a case-insensitive name match. If two zones
                // share a name, each match writes the model and may cascade in turn, so the last
                // matching zone wins.
                for (int k = 0; k < zoneDatas.size(); k++) {
                    if (!CommonValidationsUtils.isEmpty(zoneDatas.get(k).getZone_name()) && zoneDatas.get(k).getZone_name().equalsIgnoreCase(zoneSpinner.getSelectedItem().toString())) {
                        inspectionOutletAlterationModel.zoneID = zoneDatas.get(k).getZone_id();
                        inspectionOutletAlterationModel.zoneName = zoneDatas.get(k).getZone_name();
                        // The flag assignment after the call runs last. The flag therefore ends
                        // true even though the zone case of changeSpinnerValues clears it before
                        // returning.
                        if (isZoneEdit)
                            changeSpinnerValues(zoneDatas.get(k).getZone_id(), "zone_tag");
                        isZoneEdit = true;
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                // As a fallback this uses the first element of the full zone list. If that zone
                // has an empty name, it differs from the spinner's first item. This is the only
                // zone path that sets selectedZone after setup.
                if (zoneDatas != null && zoneDatas.size() >= 0) {
                    selectedZone = zoneDatas.get(0).getZone_id();
                    inspectionOutletAlterationModel.zoneID = zoneDatas.get(0).getZone_id();
                    inspectionOutletAlterationModel.zoneName = zoneDatas.get(0).getZone_name();
                }
            }
        });
        circleSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Circles are matched by name across the full list, not only the circles of the
                // current zone. A circle under another zone with the same name would also be
                // written and cascaded.
                for (int k = 0; k < circleDatas.size(); k++) {
                    if (!CommonValidationsUtils.isEmpty(circleDatas.get(k).getCircle_name()) && circleDatas.get(k).getCircle_name().equalsIgnoreCase(circleSpinner.getSelectedItem().toString())) {
                        inspectionOutletAlterationModel.circlesID = circleDatas.get(k).getCircle_id();
                        inspectionOutletAlterationModel.circlesName = circleDatas.get(k).getCircle_name();
                        if (isCircleEdit) {
                            changeSpinnerValues(circleDatas.get(k).getCircle_id(), "circle_tag");
                        }
                        isCircleEdit = true;
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                // The circle fallback also resets selectedCircle to the first element of the full
                // list.
                if (circleDatas != null && circleDatas.size() >= 0) {
                    selectedCircle = circleDatas.get(0).getCircle_id();
                    inspectionOutletAlterationModel.circlesID = circleDatas.get(0).getCircle_id();
                    inspectionOutletAlterationModel.circlesName = circleDatas.get(0).getCircle_name();
                }
            }
        });
        divisionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Division selection records the id and name, and cascades with the division id
                // once its flag is set.
                for (int k = 0; k < divisionDatas.size(); k++) {
                    if (!CommonValidationsUtils.isEmpty(divisionDatas.get(k).getDivision_name()) && divisionDatas.get(k).getDivision_name().equalsIgnoreCase(divisionSpinner.getSelectedItem().toString())) {
                        inspectionOutletAlterationModel.divisionID = divisionDatas.get(k).getDivision_id();
                        inspectionOutletAlterationModel.divisionName = divisionDatas.get(k).getDivision_name();
                        if (isDivisionEdit) {
                            changeSpinnerValues(divisionDatas.get(k).getDivision_id(), "division_tag");
                        }
                        isDivisionEdit = true;
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                // The division fallback also moves selectedDivision to the first element of the
                // full list.
                if (divisionDatas != null && divisionDatas.size() >= 0) {
                    selectedDivision = divisionDatas.get(0).getDivision_id();
                    inspectionOutletAlterationModel.divisionID = divisionDatas.get(0).getDivision_id();
                    inspectionOutletAlterationModel.divisionName = divisionDatas.get(0).getDivision_name();
                }
            }
        });
        subDivisionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The non-empty name check runs before the comparison, so entries without a name
                // are never compared with the spinner text.
                for (int k = 0; k < subDivisionDatas.size(); k++) {
                    if (!CommonValidationsUtils.isEmpty(subDivisionDatas.get(k).getSub_division_name())) {
                        if (subDivisionDatas.get(k).getSub_division_name().equalsIgnoreCase(subDivisionSpinner.getSelectedItem().toString())) {
                            inspectionOutletAlterationModel.subDivisionID = subDivisionDatas.get(k).getSub_division_id();
                            inspectionOutletAlterationModel.subDivisionName = subDivisionDatas.get(k).getSub_division_name();
                            if (isSubDivisionEdit)
                                changeSpinnerValues(subDivisionDatas.get(k).getSub_division_id(), "sub_division_tag");
                            isSubDivisionEdit = true;
                        }
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                // The sub-division fallback also sets selectedSubDivision from the first element
                // of the full list.
                if (subDivisionDatas != null && subDivisionDatas.size() >= 0) {
                    selectedSubDivision = subDivisionDatas.get(0).getSub_division_id();
                    inspectionOutletAlterationModel.subDivisionID = subDivisionDatas.get(0).getSub_division_id();
                    inspectionOutletAlterationModel.subDivisionName = subDivisionDatas.get(0).getSub_division_name();
                }
            }
        });
        sectionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Section selection cascades with the section id, which changeSpinnerValues
                // matches against each channel's getSection_id_Fk.
                for (int k = 0; k < sectionDatas.size(); k++) {
                    if (!CommonValidationsUtils.isEmpty(sectionDatas.get(k).getSection_name())) {
                        if (sectionDatas.get(k).getSection_name().equalsIgnoreCase(sectionSpinner.getSelectedItem().toString())) {
                            inspectionOutletAlterationModel.sectionID = sectionDatas.get(k).getSection_id();
                            inspectionOutletAlterationModel.sectionName = sectionDatas.get(k).getSection_name();
                            if (isSectionEdit)
                                changeSpinnerValues(sectionDatas.get(k).getSection_id(), "section_tag");
                            isSectionEdit = true;
                        }
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                // Unlike the other fallbacks, this one writes only the model and leaves
                // selectedSection unchanged.
                if (sectionDatas != null && sectionDatas.size() >= 0) {
                    inspectionOutletAlterationModel.sectionID = sectionDatas.get(0).getSection_id();
                    inspectionOutletAlterationModel.sectionName = sectionDatas.get(0).getSection_name();
                }
            }
        });
        channelSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The model stores the channel id, but the cascade receives the channel code,
                // because the outlet lists are keyed by code.
                for (int k = 0; k < channelDatas.size(); k++) {
                    if (!CommonValidationsUtils.isEmpty(channelDatas.get(k).getChannel_name())) {
                        if (channelDatas.get(k).getChannel_name().equalsIgnoreCase(channelSpinner.getSelectedItem().toString())) {
                            inspectionOutletAlterationModel.channelID = channelDatas.get(k).getChannel_id();
                            inspectionOutletAlterationModel.channelName = channelDatas.get(k).getChannel_name();
                            if (isChannelEdit) {
                                changeSpinnerValues(channelDatas.get(k).getChannel_code(), "channel_tag");
                            }
                            isChannelEdit = true;
                        }
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                // The fallback also sets selectedChannel, which the outlet listener uses to turn a
                // spinner position back into an outlet.
                if (channelDatas != null && channelDatas.size() >= 0) {
                    inspectionOutletAlterationModel.channelID = channelDatas.get(0).getChannel_id();
                    inspectionOutletAlterationModel.channelName = channelDatas.get(0).getChannel_name();
                    selectedChannel = channelDatas.get(0).getChannel_code();
                }
            }
        });
        outletSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The spinner position i is turned into an index in the full outlet list by
                // counting matches in order. Example: imis codes [A, B, A, A] with selectedChannel
                // A and i=1: o=0 makes listed 0, o=1 is skipped, o=2 makes listed 1 and matches,
                // so the outlet at index 2 is used. If nothing matches, the model and type text
                // stay as they were.
                if (outletDatas != null && outletDatas.size() > 0) {
                    // i counts only the outlets listed for selectedChannel
                    for (int o = 0, listed = -1; o < outletDatas.size(); o++) {
                        if (selectedChannel.equals(outletDatas.get(o).getImis_code()) && ++listed == i) {
                            inspectionOutletAlterationModel.outletID = outletDatas.get(o).getOutlets_id();
                            // The model's outletName receives the outlet's getImis_code, which
                            // equals the selected channel code, not the getRd value shown in the
                            // spinner.
                            inspectionOutletAlterationModel.outletName = outletDatas.get(o).getImis_code();
                            outletType.setText(outletDatas.get(o).getType());
                        }
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                if (outletDatas != null && outletDatas.size() >= 0) {
                    // The outlet fallback takes the first element of the full outlet list,
                    // whatever channel it belongs to.
                    inspectionOutletAlterationModel.outletID = outletDatas.get(0).getOutlets_id();
                    inspectionOutletAlterationModel.outletName = outletDatas.get(0).getImis_code();
                }
            }
        });
        // The photo, save and submit views all route to onClick below, which switches on their
        // ids.
        image.setOnClickListener(this);
        view.findViewById(R.id.saveActivity).setOnClickListener(this);
        view.findViewById(R.id.submitActivity).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Save and submit share isValid and the same field mapping. They differ only in where the
        // serialized model goes.
        switch (view.getId()) {
            case R.id.saveActivity:
                if (isValid()) {

                    // The measurements, side, photo and remarks are copied only here, at click
                    // time, so the model reflects the views exactly when the user saves.
                    inspectionOutletAlterationModel.typeOfOutlet = outletType.getText().toString();
                    inspectionOutletAlterationModel.heightOfOutlet = heightOfOutlet.getText().toString();
                    inspectionOutletAlterationModel.headAboveCrest = headAboveCrest.getText().toString();
                    inspectionOutletAlterationModel.workingHead = workingHead.getText().toString();
                    inspectionOutletAlterationModel.diameterBreadthWidth = diameterBreadthWidth.getText().toString();
                    inspectionOutletAlterationModel.side = sideSpinner.getSelectedItem().toString();
                    // The photo is read back from the ImageView itself, so whatever bitmap
                    // onActivityResult last displayed is what gets stored.
                    inspectionOutletAlterationModel.image = ImageUtil.getImageFromImagview(image);
                    inspectionOutletAlterationModel.remarksAndObservations = remarkAndObservation.getText().toString();

                    // The draft keeps the model as JSON, with the category label "Outlet
                    // Alteration" and the current coordinates joined as "lat,long". The hosting
                    // activity then finishes.
                    new ActivityPerformed().saveTheListToDrafts
                            (getParent(), gson, gson.toJson(inspectionOutletAlterationModel), "Outlet Alteration"
                                    , appPref.getLatitude() + "," + appPref.getLongitude());
                    getParent().finish();
                }
                break;
            case R.id.submitActivity:
                if (isValid()) {
                    // This repeats the save mapping. A field added to the model has to be copied
                    // in both branches or submit and save will disagree.
                    inspectionOutletAlterationModel.typeOfOutlet = outletType.getText().toString();
                    inspectionOutletAlterationModel.heightOfOutlet = heightOfOutlet.getText().toString();
                    inspectionOutletAlterationModel.headAboveCrest = headAboveCrest.getText().toString();
                    inspectionOutletAlterationModel.workingHead = workingHead.getText().toString();
                    inspectionOutletAlterationModel.diameterBreadthWidth = diameterBreadthWidth.getText().toString();
                    inspectionOutletAlterationModel.side = sideSpinner.getSelectedItem().toString();
                    inspectionOutletAlterationModel.image = ImageUtil.getImageFromImagview(image);

                    inspectionOutletAlterationModel.remarksAndObservations = remarkAndObservation.getText().toString();

                    // Without a connection the same JSON, label and location go to the unsent
                    // store, and the return skips the network request.
                    if (!CommonValidationsUtils.checkInternetConnection(getParent())) {
                        new ActivityPerformed().saveTheListToUnsent(getParent(), gson, gson.toJson(inspectionOutletAlterationModel),
                                "Outlet Alteration", appPref.getLatitude() + "," + appPref.getLongitude());
                        IrrigationWatchApplication.toast("Activity Saved");
                        getParent().finish();
                        return;
                    }

                    // The progress dialog is shown before the post. Each callback hides it first,
                    // whatever the outcome.
                    ProgressDialogFragment.show((FragmentActivity) getParent());
                    // The post sends the user id from appPrefs, the model JSON, the category label
                    // and the current system date formatted by DateUtils.
                    VolleyRequestBL.postActivities(getParent(), appPrefs.getID(), gson.toJson(inspectionOutletAlterationModel),
                            "Outlet Alteration", DateUtils.getDateFromSystem(System.currentTimeMillis()),
                            new VolleyResponse() {
                                @Override
                                public void onResponse(String response) {
                                    // On success the server's response text is shown as a toast
                                    // and the activity closes.
                                    ProgressDialogFragment.hide((FragmentActivity) getParent());
                                    IrrigationWatchApplication.toast(response);
                                    getParent().finish();
                                }

                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    ProgressDialogFragment.hide((FragmentActivity) getParent());
                                    // The error is handled only when it has both a cause and a
                                    // message. Otherwise the dialog is hidden and the form stays
                                    // open with no message.
                                    if (error != null && error.getCause() != null && error.getMessage() != null) {
                                        IrrigationWatchApplication.toast(error.getMessage());
                                        // The server's status arrives as the cause's message and
                                        // is compared as a string against the codes below.
                                        if (error.getCause().getMessage().equalsIgnoreCase("202")) {
                                            // clear user data, base data and unsent activities
                                            Constants.clearUserDataBaseDataAndUnsent(appPrefs);
                                            Constants.finishAllActivities(getActivity());
                                        } else if (error.getCause().getMessage().equalsIgnoreCase("201")) {
                                            // clear user data and base data
                                            Constants.clearUserDataAndBaseData(appPrefs);
                                            Constants.finishAllActivities(getActivity());
                                        } else if (error.getCause().getMessage().equalsIgnoreCase("203")) {
                                            // go to the playstore,clear user data and base data
                                            Constants.clearUserDataAndBaseData(appPrefs);
                                            Constants.startPlayStore(getActivity(), error.getMessage());
                                        } else if (error.getCause().getMessage().equalsIgnoreCase("500")) {
                                            // For "500" the activities are closed but no stored
                                            // data is cleared.
                                            Constants.finishAllActivities(getActivity());
                                        } else {
                                            // Any other code with a message clears user and base
                                            // data and closes the activities, the same clearing as
                                            // "201".
                                            Constants.clearUserDataAndBaseData(appPrefs);
                                            Constants.finishAllActivities(getActivity());

                                        }

                                    }
                                }
                            });
                }
                break;
            case R.id.image:
                // Request code 102 ties this call to onActivityResult. After a camera photo has
                // been accepted, isCamera is true and tapping the image does nothing.
                if (!isCamera)
                    startActivityForResult(ImagePicker.getPickImageIntent(getParent(), 102), 102);
                break;
        }
    }

    /**
     * The checks run in order: location first, then outlet availability, the four measurements and
     * finally the photo. Only the first failure's message is shown.
     */
    private boolean isValid() {
        // Called on every validation, before the stored coordinates are read.
        checkGPSEnable(getActivity());
        // Null or whitespace-only coordinates fail. Since onViewCreated blanks both, the form
        // cannot be saved until a new location has been stored.
        if (appPref.getLatitude() == null || appPref.getLatitude().trim().length() == Constants.ZERO ||
                appPref.getLongitude() == null || appPref.getLongitude().trim().length() == Constants.ZERO) {
            IrrigationWatchApplication.toast("Location fetching is in progress. Please wait...");
            return false;
        }
        // A hidden outlet layout means the current channel has no outlets, because setSpinners and
        // changeSpinnerValues hide it exactly when the outlet list comes out empty.
        if (view.findViewById(R.id.outletLayout).getVisibility() == View.GONE) {
            IrrigationWatchApplication.toast("No outlet found against your filter, please choose a outlet first!!!");
            return false;
        } else if (CommonValidationsUtils.isEmptyButNotNull(heightOfOutlet.getText().toString())) {
            IrrigationWatchApplication.toast("Please enter height of outlet");
            return false;
        } else if (CommonValidationsUtils.isEmptyButNotNull(headAboveCrest.getText().toString())) {
            IrrigationWatchApplication.toast("Please enter Head Above Crest");
            return false;
        } else if (CommonValidationsUtils.isEmptyButNotNull(workingHead.getText().toString())) {
            IrrigationWatchApplication.toast("Please enter working head");
            return false;
        } else if (CommonValidationsUtils.isEmptyButNotNull(diameterBreadthWidth.getText().toString())) {
            IrrigationWatchApplication.toast("Please enter diameter breadth width");
            return false;
        } else if (!isCamera) {
            IrrigationWatchApplication.toast("Please Take a Picture!!!");
            return false;
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results for code 102, the picker opened in onClick, are handled here; any other
        // result goes to the superclass.
        if (requestCode == 102) {
            // ImagePicker turns the result into a bundle holding the bitmap, the source Uri and
            // whether the camera was used.
            Bundle bundle = ImagePicker.getImageFromResult(getParent(), resultCode, data);
            Bitmap bitmap2 = (Bitmap) bundle.getParcelable("image_bitmap");
            // A null bitmap leaves the previous image, Uri and isCamera unchanged.
            if (bitmap2 != null) {
                imageUri = (Uri) bundle.getParcelable("selected_uri");
                // This runs only while isCamera is false, since onClick opens the picker only
                // then. A camera result therefore locks the photo in.
                isCamera = bundle.getBoolean("is_camera");
                image.setImageBitmap(bitmap2);
                // The image location is recorded only when both coordinates are non-blank at the
                // time of the result. Otherwise imageLocation keeps whatever value it had.
                if (appPref.getLatitude().trim().length() != Constants.ZERO &&
                        appPref.getLongitude().trim().length() != Constants.ZERO) {
                    inspectionOutletAlterationModel.imageLocation = appPref.getLatitude() + "," + appPref.getLongitude();

                }
            }
            // The log line is written for every code-102 result, whether or not an image was
            // returned.
            Log.d("taken", "not save");
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }


    @Override
    public String getToolBarTile() {
        // The toolbar title here is null.
        return null;
    }

    /**
     * The tag names the level that changed, and id is that level's key (for channels, the channel
     * code). The tag's case rebuilds every level below it. For each level it collects the names
     * whose parent matches, takes the first match as the new selected id and model value, and uses
     * that id to filter the next level. It then installs fresh adapters. A level that comes out
     * empty is hidden and has its model id and name set to "".
     */
    public void changeSpinnerValues(String id, String newTag) {
        switch (newTag) {

            case "zone_tag":
                // The lower levels' flags are reset so that when the replacement adapters select
                // their first items, those listeners only record values instead of cascading
                // again.
                isCircleEdit = false;
                isDivisionEdit = false;
                isSubDivisionEdit = false;
                isSectionEdit = false;
                isChannelEdit = false;
                isOutletEdit = false;
                // All selected ids are nulled, including this level's. The lower ones are refilled
                // below. A level that stays null matches nothing beneath it, because equals(null)
                // is false.
                selectedCircle = null;
                selectedDivision = null;
                selectedSubDivision = null;
                selectedSection = null;
                selectedChannel = null;
                selectedOutlet = null;

                // Every list from circle down is emptied first, so names from the previous zone
                // cannot remain in the new adapters.
                tempArray2.clear();
                tempArray3.clear();
                tempArray4.clear();
                tempArray5.clear();
                tempArray6.clear();
                tempArray7.clear();

                // Circles are filtered by the new zone's id. Example: circles (C1,zone Z2,"East")
                // and (C2,zone Z3,"West") with id Z3 give only "West".
                for (int c = 0; c < circleDatas.size(); c++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(circleDatas.get(c).getCircle_name())) {
                        if (circleDatas.get(c).getZone_id().equals(id)) {
                            tempArray2.add(circleDatas.get(c).getCircle_name());
                        }
                    }
                }
                // The first matching circle becomes selectedCircle and the model's circle, which
                // matches position 0 of the new circle spinner.
                for (int ic = 0; ic < circleDatas.size(); ic++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(circleDatas.get(ic).getCircle_name()) && circleDatas.get(ic).getZone_id().equals(id)) {
                        selectedCircle = circleDatas.get(ic).getCircle_id();
                        inspectionOutletAlterationModel.circlesID = circleDatas.get(ic).getCircle_id();
                        inspectionOutletAlterationModel.circlesName = circleDatas.get(ic).getCircle_name();
                        break;
                    }
                }
                // Divisions are filtered by the circle chosen above. If the zone had no circles,
                // selectedCircle is still null and no division matches.
                for (int d = 0; d < divisionDatas.size(); d++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(divisionDatas.get(d).getDivision_name())) {
                        if (divisionDatas.get(d).getCircle_id().equals(selectedCircle)) {
                            tempArray3.add(divisionDatas.get(d).getDivision_name());
                        }
                    }
                }
                // The first matching division becomes selectedDivision and the model's division.
                for (int idv = 0; idv < divisionDatas.size(); idv++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(divisionDatas.get(idv).getDivision_name()) && divisionDatas.get(idv).getCircle_id().equals(selectedCircle)) {
                        selectedDivision = divisionDatas.get(idv).getDivision_id();
                        inspectionOutletAlterationModel.divisionID = divisionDatas.get(idv).getDivision_id();
                        inspectionOutletAlterationModel.divisionName = divisionDatas.get(idv).getDivision_name();
                        break;
                    }
                }
                // Sub-divisions are filtered by the division just chosen.
                for (int sd = 0; sd < subDivisionDatas.size(); sd++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(subDivisionDatas.get(sd).getSub_division_name())) {
                        if (subDivisionDatas.get(sd).getDivision_id().equals(selectedDivision)) {
                            tempArray4.add(subDivisionDatas.get(sd).getSub_division_name());
                        }
                    }
                }
                // The first matching sub-division becomes selectedSubDivision and the model's
                // sub-division.
                for (int isd = 0; isd < subDivisionDatas.size(); isd++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(subDivisionDatas.get(isd).getSub_division_name()) && subDivisionDatas.get(isd).getDivision_id().equals(selectedDivision)) {
                        selectedSubDivision = subDivisionDatas.get(isd).getSub_division_id();
                        inspectionOutletAlterationModel.subDivisionID = subDivisionDatas.get(isd).getSub_division_id();
                        inspectionOutletAlterationModel.subDivisionName = subDivisionDatas.get(isd).getSub_division_name();
                        break;
                    }
                }

                // Sections are filtered by the sub-division just chosen.
                for (int s = 0; s < sectionDatas.size(); s++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(sectionDatas.get(s).getSection_name())) {
                        if (sectionDatas.get(s).getSub_division_id().equals(selectedSubDivision)) {
                            tempArray5.add(sectionDatas.get(s).getSection_name());
                        }
                    }
                }
                // The first matching section becomes selectedSection and the model's section.
                for (int is = 0; is < sectionDatas.size(); is++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(sectionDatas.get(is).getSection_name()) && sectionDatas.get(is).getSub_division_id().equals(selectedSubDivision)) {
                        selectedSection = sectionDatas.get(is).getSection_id();
                        inspectionOutletAlterationModel.sectionID = sectionDatas.get(is).getSection_id();
                        inspectionOutletAlterationModel.sectionName = sectionDatas.get(is).getSection_name();
                        break;
                    }
                }

                // Channels are linked by getSection_id_Fk and checked with isEmpty, as in
                // setSpinners, instead of isEmptyButNotNull.
                for (int c = 0; c < channelDatas.size(); c++) {
                    if (!CommonValidationsUtils.isEmpty(channelDatas.get(c).getChannel_name())) {
                        if (channelDatas.get(c).getSection_id_Fk().equals(selectedSection)) {
                            tempArray6.add(channelDatas.get(c).getChannel_name());
                        }
                    }
                }
                // The first matching channel's code becomes selectedChannel, and the model gets
                // that channel's id and name.
                for (int ic = 0; ic < channelDatas.size(); ic++) {
                    if (!CommonValidationsUtils.isEmpty(channelDatas.get(ic).getChannel_name()) && channelDatas.get(ic).getSection_id_Fk().equals(selectedSection)) {
                        selectedChannel = channelDatas.get(ic).getChannel_code();
                        inspectionOutletAlterationModel.channelID = channelDatas.get(ic).getChannel_id();
                        inspectionOutletAlterationModel.channelName = channelDatas.get(ic).getChannel_name();
                        break;
                    }
                }

                // Outlets are listed by getRd for the chosen channel code.
                for (int o = 0; o < outletDatas.size(); o++) {
                    if (!CommonValidationsUtils.isEmpty(outletDatas.get(o).getImis_code()) && outletDatas.get(o).getImis_code().equals(selectedChannel)) {
                        tempArray7.add(outletDatas.get(o).getRd());
                    }

                }
                // The first matching outlet fills the model. This case leaves the outlet type text
                // as it is.
                for (int io = 0; io < outletDatas.size(); io++) {
                    if (!CommonValidationsUtils.isEmpty(outletDatas.get(io).getImis_code()) && outletDatas.get(io).getImis_code().equals(selectedChannel)) {
                        inspectionOutletAlterationModel.outletID = outletDatas.get(io).getOutlets_id();
                        inspectionOutletAlterationModel.outletName = outletDatas.get(io).getImis_code();
                        break;
                    }
                }

                // Each rebuilt level gets a fresh adapter and its layout is made visible again,
                // because an earlier cascade may have hidden it.
                if (tempArray2.size() > 0) {
                    view.findViewById(R.id.circleLayout).setVisibility(View.VISIBLE);
                    adapter2 = new ArrayAdapter<>(getParent(), android.R.layout.simple_spinner_item, tempArray2);
                    adapter2.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    circleSpinner.setAdapter(adapter2);
                } else {
                    // An empty level blanks its model id and name so values from the previous
                    // branch are not saved with the new one.
                    inspectionOutletAlterationModel.circlesID = "";
                    inspectionOutletAlterationModel.circlesName = "";
                    view.findViewById(R.id.circleLayout).setVisibility(View.GONE);
                }

                if (tempArray3.size() > 0) {
                    view.findViewById(R.id.divisionLayout).setVisibility(View.VISIBLE);
                    adapter3 = new ArrayAdapter<>(getParent(), android.R.layout.simple_spinner_item, tempArray3);
                    adapter3.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    divisionSpinner.setAdapter(adapter3);
                } else {
                    inspectionOutletAlterationModel.divisionID = "";
                    inspectionOutletAlterationModel.divisionName = "";
                    view.findViewById(R.id.divisionLayout).setVisibility(View.GONE);
                }

                if (tempArray4.size() > 0) {
                    view.findViewById(R.id.subDivisionLayout).setVisibility(View.VISIBLE);
                    adapter4 = new ArrayAdapter<>(getParent(), android.R.layout.simple_spinner_item, tempArray4);
                    adapter4.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    subDivisionSpinner.setAdapter(adapter4);
                } else {
                    inspectionOutletAlterationModel.subDivisionID = "";
                    inspectionOutletAlterationModel.subDivisionName = "";
                    view.findViewById(R.id.subDivisionLayout).setVisibility(View.GONE);
                }

                if (tempArray5.size() > 0) {
                    view.findViewById(R.id.sectionLayout).setVisibility(View.VISIBLE);
                    adapter5 = new ArrayAdapter<>(getParent(), android.R.layout.simple_spinner_item, tempArray5);
                    adapter5.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    sectionSpinner.setAdapter(adapter5);
                } else {
                    inspectionOutletAlterationModel.sectionID = "";
                    inspectionOutletAlterationModel.sectionName = "";
                    view.findViewById(R.id.sectionLayout).setVisibility(View.GONE);
                }

                if (tempArray6.size() > 0) {
                    view.findViewById(R.id.channelLayout).setVisibility(View.VISIBLE);
                    adapter6 = new ArrayAdapter<>(getParent(), android.R.layout.simple_spinner_item, tempArray6);
                    adapter6.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    channelSpinner.setAdapter(adapter6);
                } else {
                    inspectionOutletAlterationModel.channelID = "";
                    inspectionOutletAlterationModel.channelName = "";
                    view.findViewById(R.id.channelLayout).setVisibility(View.GONE);
                }

                if (tempArray7.size() > 0) {
                    view.findViewById(R.id.outletLayout).setVisibility(View.VISIBLE);
                    adapter7 = new ArrayAdapter<>(getParent(), android.R.layout.simple_spinner_item, tempArray7);
                    adapter7.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    outletSpinner.setAdapter(adapter7);
                } else {
                    inspectionOutletAlterationModel.outletID = "";
                    inspectionOutletAlterationModel.outletName = "";
                    view.findViewById(R.id.outletLayout).setVisibility(View.GONE);
                }
                // The zone listener sets this flag back to true right after this method returns.
                isZoneEdit = false;
                break;

            // For a circle change, id is the circle id, and the lists from division down are
            // rebuilt. The zone and circle lists are left as they are.
            case "circle_tag":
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

                tempArray3.clear();
                tempArray4.clear();
                tempArray5.clear();
                tempArray6.clear();
                tempArray7.clear();

                // Divisions are matched directly against the passed circle id, so the nulled
                // selectedCircle is not used.
                for (int d = 0; d < divisionDatas.size(); d++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(divisionDatas.get(d).getDivision_name())) {
                        if (divisionDatas.get(d).getCircle_id().equals(id)) {
                            tempArray3.add(divisionDatas.get(d).getDivision_name());
                        }
                    }
                }
                // The first division of the new circle becomes selectedDivision and the model's
                // division.
                for (int idv = 0; idv < divisionDatas.size(); idv++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(divisionDatas.get(idv).getDivision_name()) && divisionDatas.get(idv).getCircle_id().equals(id)) {
                        selectedDivision = divisionDatas.get(idv).getDivision_id();
                        inspectionOutletAlterationModel.divisionID = divisionDatas.get(idv).getDivision_id();
                        inspectionOutletAlterationModel.divisionName = divisionDatas.get(idv).getDivision_name();
                        break;
                    }
                }
                // From here the chain continues from selectedDivision, following the same steps as
                // the zone case.
                for (int sd = 0; sd < subDivisionDatas.size(); sd++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(subDivisionDatas.get(sd).getSub_division_name())) {
                        if (subDivisionDatas.get(sd).getDivision_id().equals(selectedDivision)) {
                            tempArray4.add(subDivisionDatas.get(sd).getSub_division_name());
                        }
                    }
                }
                // The first matching sub-division fills selectedSubDivision and the model.
                for (int isd = 0; isd < subDivisionDatas.size(); isd++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(subDivisionDatas.get(isd).getSub_division_name()) && subDivisionDatas.get(isd).getDivision_id().equals(selectedDivision)) {
                        selectedSubDivision = subDivisionDatas.get(isd).getSub_division_id();
                        inspectionOutletAlterationModel.subDivisionID = subDivisionDatas.get(isd).getSub_division_id();
                        inspectionOutletAlterationModel.subDivisionName = subDivisionDatas.get(isd).getSub_division_name();
                        break;
                    }
                }

                // Sections are filtered by the sub-division just chosen.
                for (int s = 0; s < sectionDatas.size(); s++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(sectionDatas.get(s).getSection_name())) {
                        if (sectionDatas.get(s).getSub_division_id().equals(selectedSubDivision)) {
                            tempArray5.add(sectionDatas.get(s).getSection_name());
                        }
                    }
                }
                // The first matching section fills selectedSection and the model.
                for (int is = 0; is < sectionDatas.size(); is++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(sectionDatas.get(is).getSection_name()) && sectionDatas.get(is).getSub_division_id().equals(selectedSubDivision)) {
                        selectedSection = sectionDatas.get(is).getSection_id();
                        inspectionOutletAlterationModel.sectionID = sectionDatas.get(is).getSection_id();
                        inspectionOutletAlterationModel.sectionName = sectionDatas.get(is).getSection_name();
                        break;
                    }
                }

                // Channels are filtered by selectedSection through getSection_id_Fk.
                for (int c = 0; c < channelDatas.size(); c++) {
                    if (!CommonValidationsUtils.isEmpty(channelDatas.get(c).getChannel_name())) {
                        if (channelDatas.get(c).getSection_id_Fk().equals(selectedSection)) {
                            tempArray6.add(channelDatas.get(c).getChannel_name());
                        }
                    }
                }
                // The first matching channel supplies selectedChannel (its code) and the model's
                // channel id and name.
                for (int ic = 0; ic < channelDatas.size(); ic++) {
                    if (!CommonValidationsUtils.isEmpty(channelDatas.get(ic).getChannel_name()) && channelDatas.get(ic).getSection_id_Fk().equals(selectedSection)) {
                        selectedChannel = channelDatas.get(ic).getChannel_code();
                        inspectionOutletAlterationModel.channelID = channelDatas.get(ic).getChannel_id();
                        inspectionOutletAlterationModel.channelName = channelDatas.get(ic).getChannel_name();
                        break;
                    }
                }

                // The outlet list is rebuilt for the chosen channel code.
                for (int o = 0; o < outletDatas.size(); o++) {
                    if (!CommonValidationsUtils.isEmpty(outletDatas.get(o).getImis_code()) && outletDatas.get(o).getImis_code().equals(selectedChannel)) {
                        tempArray7.add(outletDatas.get(o).getRd());
                    }

                }
                // The first matching outlet fills the model's outlet values.
                for (int io = 0; io < outletDatas.size(); io++) {
                    if (!CommonValidationsUtils.isEmpty(outletDatas.get(io).getImis_code()) && outletDatas.get(io).getImis_code().equals(selectedChannel)) {
                        inspectionOutletAlterationModel.outletID = outletDatas.get(io).getOutlets_id();
                        inspectionOutletAlterationModel.outletName = outletDatas.get(io).getImis_code();
                        break;
                    }
                }


                // New adapters are installed from division down. Empty levels are hidden and their
                // model values blanked.
                if (tempArray3.size() > 0) {
                    view.findViewById(R.id.divisionLayout).setVisibility(View.VISIBLE);
                    adapter3 = new ArrayAdapter<>(getParent(), android.R.layout.simple_spinner_item, tempArray3);
                    adapter3.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    divisionSpinner.setAdapter(adapter3);
                } else {
                    inspectionOutletAlterationModel.divisionID = "";
                    inspectionOutletAlterationModel.divisionName = "";
                    view.findViewById(R.id.divisionLayout).setVisibility(View.GONE);
                }

                if (tempArray4.size() > 0) {
                    view.findViewById(R.id.subDivisionLayout).setVisibility(View.VISIBLE);
                    adapter4 = new ArrayAdapter<>(getParent(), android.R.layout.simple_spinner_item, tempArray4);
                    adapter4.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    subDivisionSpinner.setAdapter(adapter4);
                } else {
                    inspectionOutletAlterationModel.subDivisionID = "";
                    inspectionOutletAlterationModel.subDivisionName = "";
                    view.findViewById(R.id.subDivisionLayout).setVisibility(View.GONE);
                }

                if (tempArray5.size() > 0) {
                    view.findViewById(R.id.sectionLayout).setVisibility(View.VISIBLE);
                    adapter5 = new ArrayAdapter<>(getParent(), android.R.layout.simple_spinner_item, tempArray5);
                    adapter5.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    sectionSpinner.setAdapter(adapter5);
                } else {
                    inspectionOutletAlterationModel.sectionID = "";
                    inspectionOutletAlterationModel.sectionName = "";
                    view.findViewById(R.id.sectionLayout).setVisibility(View.GONE);
                }

                if (tempArray6.size() > 0) {
                    view.findViewById(R.id.channelLayout).setVisibility(View.VISIBLE);
                    adapter6 = new ArrayAdapter<>(getParent(), android.R.layout.simple_spinner_item, tempArray6);
                    adapter6.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    channelSpinner.setAdapter(adapter6);
                } else {
                    inspectionOutletAlterationModel.channelID = "";
                    inspectionOutletAlterationModel.channelName = "";
                    view.findViewById(R.id.channelLayout).setVisibility(View.GONE);
                }

                if (tempArray7.size() > 0) {
                    view.findViewById(R.id.outletLayout).setVisibility(View.VISIBLE);
                    adapter7 = new ArrayAdapter<>(getParent(), android.R.layout.simple_spinner_item, tempArray7);
                    adapter7.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    outletSpinner.setAdapter(adapter7);
                } else {
                    inspectionOutletAlterationModel.outletID = "";
                    inspectionOutletAlterationModel.outletName = "";
                    view.findViewById(R.id.outletLayout).setVisibility(View.GONE);
                }
                // The circle listener sets isCircleEdit true after this returns, so later circle
                // changes cascade again.
                isSectionEdit = false;
                break;

            // For a division change, id is the division id, and sub-division, section, channel and
            // outlet are rebuilt.
            case "division_tag":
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

                tempArray4.clear();
                tempArray5.clear();
                tempArray6.clear();
                tempArray7.clear();
                // Sub-divisions are matched directly against the passed division id.
                for (int sd = 0; sd < subDivisionDatas.size(); sd++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(subDivisionDatas.get(sd).getSub_division_name())) {
                        if (subDivisionDatas.get(sd).getDivision_id().equals(id)) {
                            tempArray4.add(subDivisionDatas.get(sd).getSub_division_name());
                        }
                    }
                }
                // The first matching sub-division fills selectedSubDivision and the model.
                for (int isd = 0; isd < subDivisionDatas.size(); isd++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(subDivisionDatas.get(isd).getSub_division_name()) && subDivisionDatas.get(isd).getDivision_id().equals(id)) {
                        selectedSubDivision = subDivisionDatas.get(isd).getSub_division_id();
                        inspectionOutletAlterationModel.subDivisionID = subDivisionDatas.get(isd).getSub_division_id();
                        inspectionOutletAlterationModel.subDivisionName = subDivisionDatas.get(isd).getSub_division_name();
                        break;
                    }
                }

                // Sections are filtered by the sub-division just chosen.
                for (int s = 0; s < sectionDatas.size(); s++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(sectionDatas.get(s).getSection_name())) {
                        if (sectionDatas.get(s).getSub_division_id().equals(selectedSubDivision)) {
                            tempArray5.add(sectionDatas.get(s).getSection_name());
                        }
                    }
                }
                // The first matching section fills selectedSection and the model.
                for (int is = 0; is < sectionDatas.size(); is++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(sectionDatas.get(is).getSection_name()) && sectionDatas.get(is).getSub_division_id().equals(selectedSubDivision)) {
                        selectedSection = sectionDatas.get(is).getSection_id();
                        inspectionOutletAlterationModel.sectionID = sectionDatas.get(is).getSection_id();
                        inspectionOutletAlterationModel.sectionName = sectionDatas.get(is).getSection_name();
                        break;
                    }
                }

                // Channels are filtered by the chosen section.
                for (int c = 0; c < channelDatas.size(); c++) {
                    if (!CommonValidationsUtils.isEmpty(channelDatas.get(c).getChannel_name())) {
                        if (channelDatas.get(c).getSection_id_Fk().equals(selectedSection)) {
                            tempArray6.add(channelDatas.get(c).getChannel_name());
                        }
                    }
                }
                // The first matching channel supplies the code for the outlet filter and the
                // model's channel values.
                for (int ic = 0; ic < channelDatas.size(); ic++) {
                    if (!CommonValidationsUtils.isEmpty(channelDatas.get(ic).getChannel_name()) && channelDatas.get(ic).getSection_id_Fk().equals(selectedSection)) {
                        selectedChannel = channelDatas.get(ic).getChannel_code();
                        inspectionOutletAlterationModel.channelID = channelDatas.get(ic).getChannel_id();
                        inspectionOutletAlterationModel.channelName = channelDatas.get(ic).getChannel_name();
                        break;
                    }
                }

                // The outlet list is rebuilt for the chosen channel code.
                for (int o = 0; o < outletDatas.size(); o++) {
                    if (!CommonValidationsUtils.isEmpty(outletDatas.get(o).getImis_code()) && outletDatas.get(o).getImis_code().equals(selectedChannel)) {
                        tempArray7.add(outletDatas.get(o).getRd());
                    }

                }
                // The first matching outlet fills the model's outlet values.
                for (int io = 0; io < outletDatas.size(); io++) {
                    if (!CommonValidationsUtils.isEmpty(outletDatas.get(io).getImis_code()) && outletDatas.get(io).getImis_code().equals(selectedChannel)) {
                        inspectionOutletAlterationModel.outletID = outletDatas.get(io).getOutlets_id();
                        inspectionOutletAlterationModel.outletName = outletDatas.get(io).getImis_code();
                        break;
                    }
                }

                // New adapters are installed from sub-division down, hiding any level left empty.
                if (tempArray4.size() > 0) {
                    view.findViewById(R.id.subDivisionLayout).setVisibility(View.VISIBLE);
                    adapter4 = new ArrayAdapter<>(getParent(), android.R.layout.simple_spinner_item, tempArray4);
                    adapter4.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    subDivisionSpinner.setAdapter(adapter4);
                } else {
                    inspectionOutletAlterationModel.subDivisionID = "";
                    inspectionOutletAlterationModel.subDivisionName = "";
                    view.findViewById(R.id.subDivisionLayout).setVisibility(View.GONE);
                }

                if (tempArray5.size() > 0) {
                    view.findViewById(R.id.sectionLayout).setVisibility(View.VISIBLE);
                    adapter5 = new ArrayAdapter<>(getParent(), android.R.layout.simple_spinner_item, tempArray5);
                    adapter5.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    sectionSpinner.setAdapter(adapter5);
                } else {
                    inspectionOutletAlterationModel.sectionID = "";
                    inspectionOutletAlterationModel.sectionName = "";
                    view.findViewById(R.id.sectionLayout).setVisibility(View.GONE);
                }

                if (tempArray6.size() > 0) {
                    view.findViewById(R.id.channelLayout).setVisibility(View.VISIBLE);
                    adapter6 = new ArrayAdapter<>(getParent(), android.R.layout.simple_spinner_item, tempArray6);
                    adapter6.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    channelSpinner.setAdapter(adapter6);
                } else {
                    inspectionOutletAlterationModel.channelID = "";
                    inspectionOutletAlterationModel.channelName = "";
                    view.findViewById(R.id.channelLayout).setVisibility(View.GONE);
                }

                if (tempArray7.size() > 0) {
                    view.findViewById(R.id.outletLayout).setVisibility(View.VISIBLE);
                    adapter7 = new ArrayAdapter<>(getParent(), android.R.layout.simple_spinner_item, tempArray7);
                    adapter7.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    outletSpinner.setAdapter(adapter7);
                } else {
                    inspectionOutletAlterationModel.outletID = "";
                    inspectionOutletAlterationModel.outletName = "";
                    view.findViewById(R.id.outletLayout).setVisibility(View.GONE);
                }
                // The division listener sets this flag back to true after this method returns.
                isDivisionEdit = false;
                break;

            // For a sub-division change, id is the sub-division id, and section, channel and
            // outlet are rebuilt.
            case "sub_division_tag":
                isSectionEdit = false;
                isChannelEdit = false;
                isOutletEdit = false;
                selectedCircle = null;
                selectedDivision = null;
                selectedSubDivision = null;
                selectedSection = null;
                selectedChannel = null;
                selectedOutlet = null;

                tempArray5.clear();
                tempArray6.clear();
                tempArray7.clear();

                // Sections are matched directly against the passed sub-division id.
                for (int s = 0; s < sectionDatas.size(); s++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(sectionDatas.get(s).getSection_name())) {
                        if (sectionDatas.get(s).getSub_division_id().equals(id)) {
                            tempArray5.add(sectionDatas.get(s).getSection_name());
                        }
                    }
                }
                // The first matching section becomes selectedSection and the model's section.
                for (int is = 0; is < sectionDatas.size(); is++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(sectionDatas.get(is).getSection_name()) && sectionDatas.get(is).getSub_division_id().equals(id)) {
                        selectedSection = sectionDatas.get(is).getSection_id();
                        inspectionOutletAlterationModel.sectionID = sectionDatas.get(is).getSection_id();
                        inspectionOutletAlterationModel.sectionName = sectionDatas.get(is).getSection_name();
                        break;
                    }
                }

                // Channels are filtered by the section just chosen.
                for (int c = 0; c < channelDatas.size(); c++) {
                    if (!CommonValidationsUtils.isEmpty(channelDatas.get(c).getChannel_name())) {
                        if (channelDatas.get(c).getSection_id_Fk().equals(selectedSection)) {
                            tempArray6.add(channelDatas.get(c).getChannel_name());
                        }
                    }
                }
                // The first matching channel supplies selectedChannel and the model's channel
                // values.
                for (int ic = 0; ic < channelDatas.size(); ic++) {
                    if (!CommonValidationsUtils.isEmpty(channelDatas.get(ic).getChannel_name()) && channelDatas.get(ic).getSection_id_Fk().equals(selectedSection)) {
                        selectedChannel = channelDatas.get(ic).getChannel_code();
                        inspectionOutletAlterationModel.channelID = channelDatas.get(ic).getChannel_id();
                        inspectionOutletAlterationModel.channelName = channelDatas.get(ic).getChannel_name();
                        break;
                    }
                }

                // The outlet list is rebuilt for that channel code.
                for (int o = 0; o < outletDatas.size(); o++) {
                    if (!CommonValidationsUtils.isEmpty(outletDatas.get(o).getImis_code()) && outletDatas.get(o).getImis_code().equals(selectedChannel)) {
                        tempArray7.add(outletDatas.get(o).getRd());
                    }

                }
                // The first matching outlet fills the model's outlet values.
                for (int io = 0; io < outletDatas.size(); io++) {
                    if (!CommonValidationsUtils.isEmpty(outletDatas.get(io).getImis_code()) && outletDatas.get(io).getImis_code().equals(selectedChannel)) {
                        inspectionOutletAlterationModel.outletID = outletDatas.get(io).getOutlets_id();
                        inspectionOutletAlterationModel.outletName = outletDatas.get(io).getImis_code();
                        break;
                    }
                }

                // New adapters are installed for section, channel and outlet. Empty levels are
                // hidden with their model values blanked.
                if (tempArray5.size() > 0) {
                    view.findViewById(R.id.sectionLayout).setVisibility(View.VISIBLE);
                    adapter5 = new ArrayAdapter<>(getParent(), android.R.layout.simple_spinner_item, tempArray5);
                    adapter5.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    sectionSpinner.setAdapter(adapter5);
                } else {
                    inspectionOutletAlterationModel.sectionID = "";
                    inspectionOutletAlterationModel.sectionName = "";
                    view.findViewById(R.id.sectionLayout).setVisibility(View.GONE);
                }

                if (tempArray6.size() > 0) {
                    view.findViewById(R.id.channelLayout).setVisibility(View.VISIBLE);
                    adapter6 = new ArrayAdapter<>(getParent(), android.R.layout.simple_spinner_item, tempArray6);
                    adapter6.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    channelSpinner.setAdapter(adapter6);
                } else {
                    inspectionOutletAlterationModel.channelID = "";
                    inspectionOutletAlterationModel.channelName = "";
                    view.findViewById(R.id.channelLayout).setVisibility(View.GONE);
                }

                if (tempArray7.size() > 0) {
                    view.findViewById(R.id.outletLayout).setVisibility(View.VISIBLE);
                    adapter7 = new ArrayAdapter<>(getParent(), android.R.layout.simple_spinner_item, tempArray7);
                    adapter7.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    outletSpinner.setAdapter(adapter7);
                } else {
                    inspectionOutletAlterationModel.outletID = "";
                    inspectionOutletAlterationModel.outletName = "";
                    view.findViewById(R.id.outletLayout).setVisibility(View.GONE);
                }
                // The sub-division listener sets this flag back to true once this returns.
                isSubDivisionEdit = false;
                break;

            // For a section change, id is the section id, and only channel and outlet are rebuilt.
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

                // Channels are matched directly against the passed section id through
                // getSection_id_Fk.
                for (int c = 0; c < channelDatas.size(); c++) {
                    if (!CommonValidationsUtils.isEmpty(channelDatas.get(c).getChannel_name())) {
                        if (channelDatas.get(c).getSection_id_Fk().equals(id)) {
                            tempArray6.add(channelDatas.get(c).getChannel_name());
                        }
                    }
                }
                // The first matching channel's code becomes selectedChannel, which the outlet
                // listener then uses to map positions.
                for (int ic = 0; ic < channelDatas.size(); ic++) {
                    if (!CommonValidationsUtils.isEmpty(channelDatas.get(ic).getChannel_name()) && channelDatas.get(ic).getSection_id_Fk().equals(id)) {
                        selectedChannel = channelDatas.get(ic).getChannel_code();
                        inspectionOutletAlterationModel.channelID = channelDatas.get(ic).getChannel_id();
                        inspectionOutletAlterationModel.channelName = channelDatas.get(ic).getChannel_name();
                        break;
                    }
                }

                // The outlet list is rebuilt for the chosen channel code.
                for (int o = 0; o < outletDatas.size(); o++) {
                    if (!CommonValidationsUtils.isEmpty(outletDatas.get(o).getImis_code()) && outletDatas.get(o).getImis_code().equals(selectedChannel)) {
                        tempArray7.add(outletDatas.get(o).getRd());
                    }

                }
                // The first matching outlet fills the model's outlet values.
                for (int io = 0; io < outletDatas.size(); io++) {
                    if (!CommonValidationsUtils.isEmpty(outletDatas.get(io).getImis_code()) && outletDatas.get(io).getImis_code().equals(selectedChannel)) {
                        inspectionOutletAlterationModel.outletID = outletDatas.get(io).getOutlets_id();
                        inspectionOutletAlterationModel.outletName = outletDatas.get(io).getImis_code();
                        break;
                    }
                }

                // New adapters are installed for channel and outlet. A level left empty is hidden
                // and its model values blanked.
                if (tempArray6.size() > 0) {
                    view.findViewById(R.id.channelLayout).setVisibility(View.VISIBLE);
                    adapter6 = new ArrayAdapter<>(getParent(), android.R.layout.simple_spinner_item, tempArray6);
                    adapter6.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    channelSpinner.setAdapter(adapter6);
                } else {
                    inspectionOutletAlterationModel.channelID = "";
                    inspectionOutletAlterationModel.channelName = "";
                    view.findViewById(R.id.channelLayout).setVisibility(View.GONE);
                }

                if (tempArray7.size() > 0) {
                    view.findViewById(R.id.outletLayout).setVisibility(View.VISIBLE);
                    adapter7 = new ArrayAdapter<>(getParent(), android.R.layout.simple_spinner_item, tempArray7);
                    adapter7.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    outletSpinner.setAdapter(adapter7);
                } else {
                    inspectionOutletAlterationModel.outletID = "";
                    inspectionOutletAlterationModel.outletName = "";
                    view.findViewById(R.id.outletLayout).setVisibility(View.GONE);
                }
                // The section listener sets this flag back to true once this returns.
                isSectionEdit = false;
                break;

            // For a channel change, id is the channel code passed by the channel listener, and
            // only the outlet list is rebuilt.
            case "channel_tag":
                isOutletEdit = false;
                selectedCircle = null;
                selectedDivision = null;
                selectedSubDivision = null;
                selectedSection = null;
                selectedChannel = null;
                selectedOutlet = null;
                // selectedChannel is set to the new code after the reset. The outlet listener
                // counts positions against this value, so it must match the list built below.
                selectedChannel = id;
                tempArray7.clear();

                // Every outlet whose getImis_code equals the code is listed by getRd, in full-list
                // order, the same order the outlet listener counts in.
                for (int o = 0; o < outletDatas.size(); o++) {
                    if (!CommonValidationsUtils.isEmpty(outletDatas.get(o).getImis_code()) && outletDatas.get(o).getImis_code().equals(id)) {
                        tempArray7.add(outletDatas.get(o).getRd());
                    }
                }
                // The first matching outlet fills the model. Unlike the other cases, this one also
                // refreshes the outlet type text.
                for (int io = 0; io < outletDatas.size(); io++) {
                    if (!CommonValidationsUtils.isEmpty(outletDatas.get(io).getImis_code()) && outletDatas.get(io).getImis_code().equals(id)) {
                        inspectionOutletAlterationModel.outletID = outletDatas.get(io).getOutlets_id();
                        inspectionOutletAlterationModel.outletName = outletDatas.get(io).getImis_code();
                        outletType.setText(outletDatas.get(io).getType());
                        break;
                    }
                }

                // An empty outlet list hides the outlet layout, which makes isValid refuse save
                // and submit until a channel with outlets is chosen.
                if (tempArray7.size() > 0) {
                    view.findViewById(R.id.outletLayout).setVisibility(View.VISIBLE);
                    adapter7 = new ArrayAdapter<>(getParent(), android.R.layout.simple_spinner_item, tempArray7);
                    adapter7.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    outletSpinner.setAdapter(adapter7);
                } else {
                    inspectionOutletAlterationModel.outletID = "";
                    inspectionOutletAlterationModel.outletName = "";
                    view.findViewById(R.id.outletLayout).setVisibility(View.GONE);
                }
                break;
        }

    }
}
