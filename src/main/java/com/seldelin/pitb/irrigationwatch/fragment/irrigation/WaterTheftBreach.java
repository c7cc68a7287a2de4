/*
 * Collects a water theft breach report on one screen: a six-level cascade of location spinners
 * (zone, circle, division, subdivision, section, channel), an RD value, side, breach status, head
 * discharge, breach length, remarks and a photo, all gathered into one WaterTheftBreachModel.
 * onViewCreated binds the widgets and fills every level once from locally loaded lists, taking
 * each level's first kept entry as the parent that filters the next level, and then attaches the
 * selection listeners. When the user changes a level, changeSpinnerValues rebuilds every level
 * below it from the full lists and makes each level's first child its default. Per-level flags
 * keep the selections that freshly bound adapters trigger from cascading a second time. Save and
 * submit both run isValid, copy the text fields into the model and serialize it with Gson. Save
 * stores it as a draft; submit stores it as unsent when offline, or posts it and reacts to the
 * server's error code.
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
import com.seldelin.pitb.irrigationwatch.communication.network.customModels.WaterTheftBreachModel;
import com.seldelin.pitb.irrigationwatch.communication.network.reponse.BaseDataResponse;
import com.seldelin.pitb.irrigationwatch.communication.network.reponse.ChannelData;
import com.seldelin.pitb.irrigationwatch.communication.network.reponse.CircleData;
import com.seldelin.pitb.irrigationwatch.communication.network.reponse.DivisionData;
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
import com.seldelin.pitb.irrigationwatch.widgets.EditText;

import java.util.ArrayList;
import java.util.List;

/**
 * Besides the lifecycle callbacks, the fragment is its own click listener for the photo, save and
 * submit views.
 */
public class WaterTheftBreach extends BaseFragment implements View.OnClickListener {

    /**
     * adapter1 to adapter6 back the zone, circle, division, subdivision, section and channel
     * spinners in that order. Each rebuild creates a new adapter over the same tempArray list
     * instead of notifying the old one.
     */
    ArrayAdapter<String> adapter1, adapter2, adapter3, adapter4, adapter5, adapter6, adapter7;
    /**
     * Uri from the last picker result bundle. The saved report takes its image from the ImageView,
     * not from this field.
     */
    private Uri imageUri;
    /**
     * sideSpinner and breachStatusSpinner get no adapter or listener in this class. Only the text
     * of their current item is read, when saving or submitting.
     */
    private AppCompatSpinner channelSpinner, zoneSpinner, circleSpinner, divisionSpinner, subDivisionSpinner, sectionSpinner, sideSpinner
            , breachStatusSpinner;
    /**
     * These are the project's own EditText widget. Their getText() is read as a string by
     * validation and by both save paths.
     */
    private EditText headDischarge, lengthOfBreach, rdValue1, rdValue2, remarkAndObservation;
    /**
     * One model for the fragment's whole lifetime. The listeners write ids and names into it as
     * selections change, and onClick fills the remaining fields just before serializing, so
     * whatever the listeners wrote last is what gets stored or sent.
     */
    private WaterTheftBreachModel waterTheftBreachModel = new WaterTheftBreachModel();
    private ImageView image;
    /**
     * Becomes true only when onActivityResult receives a bitmap whose bundle reports is_camera as
     * true. It stops the photo view from reopening the picker and is required by isValid.
     */
    private boolean isCamera;
    private Boolean isEdit = false;
    /**
     * Full list for each level, loaded once in setSpinners and never filtered in place. Every
     * lookup scans one of these lists from its start, while the spinners show filtered copies of
     * the names.
     */
    private List<ZoneData> zoneDatas;
    private List<CircleData> circleDatas;
    private List<DivisionData> divisionDatas;
    private List<SubDivisionData> subDivisionDatas;
    private List<SectionData> sectionDatas;
    private List<ChannelData> channelDatas;
    /**
     * Name lists shown by the spinners, kept in the same order as the matching entries of the full
     * lists, so spinner position k is the k-th kept entry. The cascade clears and refills them in
     * place, then binds new adapters over them.
     */
    ArrayList<String> tempArray1 = new ArrayList<>();
    ArrayList<String> tempArray2 = new ArrayList<>();
    ArrayList<String> tempArray3 = new ArrayList<>();
    ArrayList<String> tempArray4 = new ArrayList<>();
    ArrayList<String> tempArray5 = new ArrayList<>();
    ArrayList<String> tempArray6 = new ArrayList<>();
    ArrayList<String> tempArray7 = new ArrayList<>();
    /**
     * Id of the current parent at each level, used as the filter when the next level is filled.
     * selectedChannel is written but is not used as a filter anywhere in this class.
     */
    private String selectedZone, selectedCircle, selectedDivision, selectedSubDivision, selectedSection, selectedChannel;
    /**
     * Root view kept so that changeSpinnerValues, which gets no view argument, can find the level
     * layouts to show or hide them.
     */
    private View view;
    /**
     * The preferences supply the latitude and longitude stored with drafts and unsent reports. A
     * single Gson instance serializes the model on every path.
     */
    private DataPreference appPref;
    private Gson gson;

    @Override
    public String getToolBarTile() {
        // No toolbar title is supplied for this screen.
        return null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated without attaching it to the container; the container only
        // supplies layout parameters.
        return inflater.inflate(R.layout.water_theft_breach, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // this.view is stored before getViews runs, because changeSpinnerValues, which is reached
        // later from selection callbacks, looks its layouts up through this field.
        super.onViewCreated(view, savedInstanceState);
        appPref = DataPreference.getInstance(getContext());
        gson = new Gson();
        this.view = view;
        getViews(view);
    }

    /**
     * Every widget is bound before setSpinners and clickListners run, since both dereference these
     * fields. setSpinners comes first so the full lists already exist when the listeners start
     * scanning them.
     */
    private void getViews(View view) {
        zoneSpinner = (AppCompatSpinner) view.findViewById(R.id.zoneSpinner);
        circleSpinner = (AppCompatSpinner) view.findViewById(R.id.circleSpinner);
        divisionSpinner = (AppCompatSpinner) view.findViewById(R.id.divisionSpinner);
        subDivisionSpinner = (AppCompatSpinner) view.findViewById(R.id.subDivisionSpinner);
        sectionSpinner = (AppCompatSpinner) view.findViewById(R.id.sectionSpinner);
        channelSpinner = (AppCompatSpinner) view.findViewById(R.id.channelSpinner);
        sideSpinner = (AppCompatSpinner) view.findViewById(R.id.sideSpinner);
        breachStatusSpinner = (AppCompatSpinner) view.findViewById(R.id.breachStatusSpinner);
        rdValue1 = (EditText) view.findViewById(R.id.rdValue1);
        rdValue2 = (EditText) view.findViewById(R.id.rdValue2);
        headDischarge = (EditText) view.findViewById(R.id.headDischarge);
        lengthOfBreach = (EditText) view.findViewById(R.id.lengthOfBreach);
        remarkAndObservation = (EditText) view.findViewById(R.id.remarks);
        image = (ImageView) view.findViewById(R.id.image);
        setSpinners(view);
        clickListners(view);
    }


    /**
     * Loads all hierarchy lists once and fills each level from the selected id of the level above.
     * Entries with an empty name are left out. A level with no names has its layout hidden instead
     * of getting an adapter; the section spinner, which has no layout, always gets one.
     */
    private void setSpinners(View view) {
        // Each level's full list comes from a BaseDataResponse getter. All six lists must be
        // non-null, because the loops below call size() on each of them without a check.
        zoneDatas = new BaseDataResponse().getZonesList(getParent());
        circleDatas = new BaseDataResponse().getCirclesList(getParent());
        divisionDatas = new BaseDataResponse().getDivisionsList(getParent());
        subDivisionDatas = new BaseDataResponse().getSubDivisionsList(getParent());
        sectionDatas = new BaseDataResponse().getSectionsList(getParent());
        channelDatas = new BaseDataResponse().getChannelsList(getParent());
        for (int i = 0; i < zoneDatas.size(); i++) {
            if (!CommonValidationsUtils.isEmpty(zoneDatas.get(i).getZone_name())) {
                // Only the first kept zone sets selectedZone, matching the spinner's initial
                // position 0. Example: zones [Z0 with an empty name, Z1, Z2] give tempArray1 =
                // [Z1, Z2] and selectedZone = Z1's id.
                if (tempArray1.isEmpty())
                    selectedZone = zoneDatas.get(i).getZone_id();
                tempArray1.add(zoneDatas.get(i).getZone_name());
            }
        }
        if (tempArray1.size() > 0) {
            // The closed spinner uses the platform's simple_spinner_item layout, and the drop-down
            // rows use the project's spinner_dropdown_item; every adapter in this class is built
            // the same way.
            adapter1 = new ArrayAdapter<String>(getParent(), android.R.layout.simple_spinner_item, tempArray1);
            adapter1.setDropDownViewResource(R.layout.spinner_dropdown_item);
            zoneSpinner.setAdapter(adapter1);
        } else {
            view.findViewById(R.id.zoneLayout).setVisibility(View.GONE);
        }
        for (int i = 0; i < circleDatas.size(); i++) {
            // Circles are filtered by the default zone's id. getZone_id() is called on every
            // circle that has a name, so each such circle needs a non-null zone id.
            if (!CommonValidationsUtils.isEmpty(circleDatas.get(i).getCircle_name()) && circleDatas.get(i).getZone_id().equals(selectedZone)) {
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
            // Divisions are filtered by the default circle picked in the loop above. If no circle
            // was kept, selectedCircle is still null, equals(null) is false, and the division list
            // stays empty.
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
            // The same first-match rule applies one level down: the first kept subdivision of the
            // default division becomes the filter for the sections.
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
            // The default section chosen here is the value that channel filtering and the channel
            // listener later compare section_id_Fk against.
            if (!CommonValidationsUtils.isEmpty(sectionDatas.get(i).getSection_name()) && sectionDatas.get(i).getSub_division_id().equals(selectedSubDivision)) {
                if (tempArray5.isEmpty())
                    selectedSection = sectionDatas.get(i).getSection_id();
                tempArray5.add(sectionDatas.get(i).getSection_name());
            }
        }
        adapter5 = new ArrayAdapter<String>(getParent(), android.R.layout.simple_spinner_item, tempArray5);
        adapter5.setDropDownViewResource(R.layout.spinner_dropdown_item);
        sectionSpinner.setAdapter(adapter5);

        for (int i = 0; i < channelDatas.size(); i++) {
            // Channels are matched on getSection_id_Fk against the default section. Unlike the
            // levels above, this loop takes no default id.
            if (!CommonValidationsUtils.isEmpty(channelDatas.get(i).getChannel_name()) && channelDatas.get(i).getSection_id_Fk().equals(selectedSection))
                tempArray6.add(channelDatas.get(i).getChannel_name());
        }
        if (tempArray6.size() > 0) {
            selectedChannel = channelDatas.get(0).getChannel_code();
            adapter6 = new ArrayAdapter<String>(getParent(), android.R.layout.simple_spinner_item, tempArray6);
            adapter6.setDropDownViewResource(R.layout.spinner_dropdown_item);
            channelSpinner.setAdapter(adapter6);
        } else {
            view.findViewById(R.id.channelLayout).setVisibility(View.GONE);
        }

    }


    /**
     * Every hierarchy listener maps the spinner's selected text back to an entry by a
     * case-insensitive name search over the full list, not by position. It then writes that
     * entry's id and name into the model.
     */
    private void clickListners(View view) {
        zoneSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The first callback, which the spinner fires when it first selects an item from
                // its current adapter, finds isZoneEdit false and only records the zone. Later
                // picks find the flag true and rebuild every lower level. When names repeat, every
                // match runs the body, so the last match in list order decides the stored zone.
                for (int i = 0; i < zoneDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmpty(zoneDatas.get(i).getZone_name()) && zoneDatas.get(i).getZone_name().equalsIgnoreCase(zoneSpinner.getSelectedItem().toString())) {
                        waterTheftBreachModel.zoneID = zoneDatas.get(i).getZone_id();
                        waterTheftBreachModel.zoneName = zoneDatas.get(i).getZone_name();
                        if (isZoneEdit) {
                            changeSpinnerValues(zoneDatas.get(i).getZone_id(), "zone_tag");
                        }
                        // This runs after changeSpinnerValues returns, so the isZoneEdit = false
                        // set at the end of the zone branch there is overwritten, and the next
                        // zone pick cascades again.
                        isZoneEdit = true;
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // Falls back to the first zone of the full list when the spinner reports no
                // selection while it still lists entries.
                if (zoneDatas != null && zoneDatas.size() > 0 && parent.getCount() > 0) {
                    selectedZone = zoneDatas.get(0).getZone_id();
                    waterTheftBreachModel.zoneID = zoneDatas.get(0).getZone_id();
                    waterTheftBreachModel.zoneName = zoneDatas.get(0).getZone_name();
                }
            }
        });
        circleSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Uses the same flag scheme as the zone listener. isCircleEdit is reset to false
                // only by the zone branch of changeSpinnerValues, just before that branch binds a
                // new circle adapter.
                for (int i = 0; i < circleDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmpty(circleDatas.get(i).getCircle_name()) && circleDatas.get(i).getCircle_name().equalsIgnoreCase(circleSpinner.getSelectedItem().toString())) {
                        waterTheftBreachModel.circlesID = circleDatas.get(i).getCircle_id();
                        waterTheftBreachModel.circlesName = circleDatas.get(i).getCircle_name();
                        if (isCircleEdit)
                            changeSpinnerValues(circleDatas.get(i).getCircle_id(), "circle_tag");
                        isCircleEdit = true;
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // Falls back to the first circle of the full, unfiltered list and also resets the
                // division filter id, selectedCircle.
                if (circleDatas != null && circleDatas.size() > 0 && parent.getCount() > 0) {
                    selectedCircle = circleDatas.get(0).getCircle_id();
                    waterTheftBreachModel.circlesID = circleDatas.get(0).getCircle_id();
                    waterTheftBreachModel.circlesName = circleDatas.get(0).getCircle_name();
                }
            }
        });
        divisionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Division picks cascade into subdivision, section and channel through the
                // division branch of changeSpinnerValues.
                for (int i = 0; i < divisionDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmpty(divisionDatas.get(i).getDivision_name()) && divisionDatas.get(i).getDivision_name().equalsIgnoreCase(divisionSpinner.getSelectedItem().toString())) {
                        waterTheftBreachModel.divisionID = divisionDatas.get(i).getDivision_id();
                        waterTheftBreachModel.divisionName = divisionDatas.get(i).getDivision_name();
                        if (isDivisionEdit)
                            changeSpinnerValues(divisionDatas.get(i).getDivision_id(), "division_tag");
                        isDivisionEdit = true;
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                if (divisionDatas != null && divisionDatas.size() > 0 && parent.getCount() > 0) {
                    selectedDivision = divisionDatas.get(0).getDivision_id();
                    waterTheftBreachModel.divisionID = divisionDatas.get(0).getDivision_id();
                    waterTheftBreachModel.divisionName = divisionDatas.get(0).getDivision_name();
                }
            }
        });
        subDivisionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The name is matched against every subdivision, whichever division it belongs to.
                // The last match in list order wins.
                for (int i = 0; i < subDivisionDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmpty(subDivisionDatas.get(i).getSub_division_name()))
                        if (subDivisionDatas.get(i).getSub_division_name().equalsIgnoreCase(subDivisionSpinner.getSelectedItem().toString())) {
                            waterTheftBreachModel.subDivisionID = subDivisionDatas.get(i).getSub_division_id();
                            waterTheftBreachModel.subDivisionName = subDivisionDatas.get(i).getSub_division_name();
                            if (isSubDivisionEdit)
                                changeSpinnerValues(subDivisionDatas.get(i).getSub_division_id(), "sub_division_tag");
                            isSubDivisionEdit = true;
                        }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                if (subDivisionDatas != null && subDivisionDatas.size() > 0 && parent.getCount() > 0) {
                    selectedSubDivision = subDivisionDatas.get(0).getSub_division_id();
                    waterTheftBreachModel.subDivisionID = subDivisionDatas.get(0).getSub_division_id();
                    waterTheftBreachModel.subDivisionName = subDivisionDatas.get(0).getSub_division_name();
                }
            }
        });
        sectionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // This listener does not update selectedSection itself. When it cascades, the
                // section branch of changeSpinnerValues sets selectedSection from the id passed to
                // it.
                for (int i = 0; i < sectionDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmpty(sectionDatas.get(i).getSection_name()))
                        if (sectionDatas.get(i).getSection_name().equalsIgnoreCase(sectionSpinner.getSelectedItem().toString())) {
                            waterTheftBreachModel.sectionID = sectionDatas.get(i).getSection_id();
                            waterTheftBreachModel.sectionName = sectionDatas.get(i).getSection_name();
                            if (isSectionEdit)
                                changeSpinnerValues(sectionDatas.get(i).getSection_id(), "section_tag");
                            isSectionEdit = true;
                        }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // Unlike the levels above, this fallback leaves selectedSection unchanged, so
                // channel filtering keeps using the previous section.
                if (sectionDatas != null && sectionDatas.size() > 0 && parent.getCount() > 0) {
                    waterTheftBreachModel.sectionID = sectionDatas.get(0).getSection_id();
                    waterTheftBreachModel.sectionName = sectionDatas.get(0).getSection_name();
                }
            }
        });
        channelSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The name is matched together with section_id_Fk equal to selectedSection, so a
                // name shared by channels of different sections resolves to the one under the
                // current section. No cascade follows, because channel is the last level.
                for (int i = 0; i < channelDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmpty(channelDatas.get(i).getChannel_name()))
                        if (channelDatas.get(i).getChannel_name().equalsIgnoreCase(channelSpinner.getSelectedItem().toString())
                                && channelDatas.get(i).getSection_id_Fk().equals(selectedSection)) {
                            waterTheftBreachModel.channelID = channelDatas.get(i).getChannel_id();
                            waterTheftBreachModel.channelName = channelDatas.get(i).getChannel_name();
                            isChannelEdit = true;
                        }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // Uses the item text the spinner still reports, if any; with no item the condition
                // fails and nothing changes. Here selectedChannel takes the channel id, whereas
                // the cascade stores the channel code in it.
                if (channelDatas != null && channelDatas.size() >= 0 && channelSpinner.getSelectedItem() != null) {
                    for (int i = 0; i < channelDatas.size(); i++) {
                        if (!CommonValidationsUtils.isEmpty(channelDatas.get(i).getChannel_name()))
                            if (channelDatas.get(i).getChannel_name().equalsIgnoreCase(channelSpinner.getSelectedItem().toString())) {
                                waterTheftBreachModel.channelID = channelDatas.get(i).getChannel_id();
                                waterTheftBreachModel.channelName = channelDatas.get(i).getChannel_name();
                                selectedChannel = channelDatas.get(i).getChannel_id();
                            }
                    }
                }
            }
        });

        // The fragment itself handles taps on the photo, save and submit views, and onClick tells
        // them apart by view id.
        image.setOnClickListener(this);
        view.findViewById(R.id.saveActivity).setOnClickListener(this);
        view.findViewById(R.id.submitActivity).setOnClickListener(this);

    }

    /**
     * Save and submit run the same validation and fill the model the same way. They differ only in
     * where the serialized model goes and in what happens afterwards.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image: {
                // While no camera image has been accepted, a tap opens the picker with request
                // code 102, which onActivityResult matches. Once isCamera is true, taps on the
                // photo do nothing.
                if (!isCamera)
                    startActivityForResult(ImagePicker.getPickImageIntent(getParent(), 102), 102);
            }
            break;
            case R.id.saveActivity:
                if (isValid()) {
                    // Example: rdValue1 "12" and rdValue2 "7" give "12+007". The %03d format pads
                    // to at least three digits and does not cut longer values, so "1234" stays
                    // "1234". rdValue2 must parse as an int, or Integer.parseInt throws
                    // NumberFormatException.
                    waterTheftBreachModel.rdValue = rdValue1.getText().toString() + "+" + String.format("%03d", Integer.parseInt(rdValue2.getText().toString()));
                    // Side and breach status must each have a selected item, since toString() is
                    // called on it directly.
                    waterTheftBreachModel.side = sideSpinner.getSelectedItem().toString();
                    waterTheftBreachModel.breachStatus = breachStatusSpinner.getSelectedItem().toString();
                    waterTheftBreachModel.headDischarge = headDischarge.getText().toString();
                    waterTheftBreachModel.lengthOfBreach = lengthOfBreach.getText().toString();
                    // The image is taken from whatever the ImageView currently shows, which is the
                    // last bitmap that onActivityResult set.
                    waterTheftBreachModel.image = ImageUtil.getImageFromImagview(image);
                    waterTheftBreachModel.remarksAndObservations = remarkAndObservation.getText().toString();
                    // The draft is stored under the title "Water Theft - Breach" with the last
                    // location kept in preferences, formatted as "latitude,longitude". The host
                    // activity closes right after, without a toast.
                    new ActivityPerformed().saveTheListToDrafts(getParent(), gson, gson.toJson(waterTheftBreachModel)
                            , "Water Theft - Breach",
                            appPref.getLatitude() + "," + appPref.getLongitude());
                    getParent().finish();
                }
                break;
            case R.id.submitActivity:
                if (isValid()) {
                    waterTheftBreachModel.rdValue = rdValue1.getText().toString() + "+" + String.format("%03d", Integer.parseInt(rdValue2.getText().toString()));
                    waterTheftBreachModel.side = sideSpinner.getSelectedItem().toString();
                    waterTheftBreachModel.breachStatus = breachStatusSpinner.getSelectedItem().toString();
                    waterTheftBreachModel.headDischarge = headDischarge.getText().toString();
                    waterTheftBreachModel.lengthOfBreach = lengthOfBreach.getText().toString();
                    waterTheftBreachModel.image = ImageUtil.getImageFromImagview(image);
                    waterTheftBreachModel.remarksAndObservations = remarkAndObservation.getText().toString();
                    // Without a connection, nothing is posted: the report goes to the unsent store
                    // with the same title and location format as a draft, and a toast confirms it.
                    if (!CommonValidationsUtils.checkInternetConnection(getParent())) {
                        new ActivityPerformed().saveTheListToUnsent(getParent(), gson, gson.toJson(waterTheftBreachModel)
                                , "Water Theft - Breach",
                                appPref.getLatitude() + "," + appPref.getLongitude());
                        IrrigationWatchApplication.toast("Activity Saved");
                        getParent().finish();
                    } else {
                        // The progress dialog is shown before the request, and each callback below
                        // hides it before doing anything else.
                        ProgressDialogFragment.show((FragmentActivity) getParent());
                        // Posts the serialized model with the id from appPrefs, the same title,
                        // and the current system time turned into a date string by DateUtils.
                        // Unlike the draft and unsent paths, no location string is passed.
                        VolleyRequestBL.postActivities(getParent(), appPrefs.getID(), gson.toJson(waterTheftBreachModel)
                                , "Water Theft - Breach", DateUtils.getDateFromSystem(System.currentTimeMillis()), new VolleyResponse() {
                                    @Override
                                    public void onResponse(String response) {
                                        ProgressDialogFragment.hide((FragmentActivity) getParent());
                                        // On success, the server's reply text is shown as a toast
                                        // and the host activity closes.
                                        IrrigationWatchApplication.toast(response);
                                        getParent().finish();
                                    }

                                    @Override
                                    public void onErrorResponse(VolleyError error) {
                                        ProgressDialogFragment.hide((FragmentActivity) getParent());
                                        // If the error, its cause or the error's message is null,
                                        // only the dialog is hidden: no toast appears and the
                                        // screen stays open.
                                        if (error != null && error.getCause() != null && error.getMessage() != null) {
                                            IrrigationWatchApplication.toast(error.getMessage());
                                            // The cause's message is compared as a code string.
                                            // Each listed code clears a different set of stored
                                            // data before leaving; any code not listed clears user
                                            // and base data and finishes all activities.
                                            if (error.getCause().getMessage().equalsIgnoreCase("202")) {
                                                Constants.clearUserDataBaseDataAndUnsent(appPrefs);
                                                Constants.finishAllActivities(getActivity());
                                            } else if (error.getCause().getMessage().equalsIgnoreCase("201")) {
                                                Constants.clearUserDataAndBaseData(appPrefs);
                                                Constants.finishAllActivities(getActivity());
                                            } else if (error.getCause().getMessage().equalsIgnoreCase("203")) {
                                                Constants.clearUserDataAndBaseData(appPrefs);
                                                // For this code, the error message is handed to
                                                // Constants.startPlayStore, and activities are not
                                                // finished here.
                                                Constants.startPlayStore(getActivity(), error.getMessage());
                                            } else if (error.getCause().getMessage().equalsIgnoreCase("500")) {

                                                // This code finishes all activities without clearing
                                                // any stored data.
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
     * The checks run in a fixed order and stop at the first failure, so each tap shows at most one
     * toast. checkGPSEnable is called first on every run, and nothing it returns is used here.
     * Remarks, side and breach status are not checked.
     */
    private boolean isValid() {
        checkGPSEnable(getActivity());
        if (CommonValidationsUtils.isEmptyButNotNull(rdValue1.getText().toString())) {
            IrrigationWatchApplication.toast("Please enter first rd value");
            return false;
        }
        if (CommonValidationsUtils.isEmptyButNotNull(rdValue2.getText().toString())) {
            IrrigationWatchApplication.toast("Please enter second rd value");
            return false;
        }
        // A true result from RDValueLenght rejects the value. Both RD parts are checked separately
        // and share one message.
        if (CommonValidationsUtils.RDValueLenght(rdValue1.getText().toString())) {
            IrrigationWatchApplication.toast("Please enter correct RD value");
            return false;
        }
        if (CommonValidationsUtils.RDValueLenght(rdValue2.getText().toString())) {
            IrrigationWatchApplication.toast("Please enter correct RD value");
            return false;
        }
        if (CommonValidationsUtils.isEmptyButNotNull(headDischarge.getText().toString())) {
            IrrigationWatchApplication.toast("Please enter head discharge value");
            return false;
        }
        if (CommonValidationsUtils.isEmptyButNotNull(lengthOfBreach.getText().toString())) {
            IrrigationWatchApplication.toast("Please enter length of breach");
            return false;
        }
        // A photo counts only when the picker reported a camera image. A bitmap shown without that
        // flag still fails this check.
        if (!isCamera) {
            IrrigationWatchApplication.toast("Please Take a Picture!!!");
            return false;
        }
        return true;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 102) {
            Bundle bundle = ImagePicker.getImageFromResult(getParent(), resultCode, data);
            Bitmap bitmap = null;
            // The bitmap is assigned inside the condition. When the picker returns none, the
            // previous image, imageUri and isCamera are all kept.
            if ((bitmap = bundle.getParcelable("image_bitmap")) != null) {
                imageUri = bundle.getParcelable("selected_uri");
                isCamera = bundle.getBoolean("is_camera");
                image.setImageBitmap(bitmap);
            }
            // Logged on every result for this request code, whether or not an image arrived.
            Log.d("taken", "not save");
        } else
            super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * One flag per level, false until that level's spinner has delivered its first selection from
     * its current adapter; a listener cascades only when its flag is already true.
     * changeSpinnerValues sets lower-level flags back to false before binding new adapters, so the
     * selections those adapters trigger only record values.
     */
    private Boolean isZoneEdit = false, isCircleEdit = false, isDivisionEdit = false, isSubDivisionEdit = false,
            isSectionEdit = false, isChannelEdit = false;

    /**
     * Rebuilds every level below the one named by Tag, where ID is the newly chosen entry's id at
     * that level; a tag matching no case does nothing. Each branch clears the lower name lists,
     * refills them, picks the defaults, and only then rebinds adapters and shows or hides layouts.
     */
    public void changeSpinnerValues(String ID, String Tag) {
        switch (Tag) {
            case "zone_tag":
                // The model's section is blanked first. It is set again only if the new zone leads
                // down to at least one section.
                waterTheftBreachModel.sectionID = "";
                waterTheftBreachModel.sectionName = "";
                isCircleEdit = false;
                isDivisionEdit = false;
                isSubDivisionEdit = false;
                isSectionEdit = false;
                isChannelEdit = false;
                // The lower parent ids are nulled before being recomputed. A level with no match
                // stays null, and because equals(null) is false, every level under it ends up with
                // an empty list.
                selectedCircle = null;
                selectedDivision = null;
                selectedSubDivision = null;
                selectedSection = null;
                selectedChannel = null;
                tempArray2.clear();
                tempArray3.clear();
                tempArray4.clear();
                tempArray5.clear();
                tempArray6.clear();
                tempArray7.clear();
                // Example: circles C1 (zone Z1), C2 (zone Z2) and C3 (zone Z1) with ID Z1 give
                // tempArray2 = [C1, C3], and the next loop makes C1 the default.
                for (int i = 0; i < circleDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(circleDatas.get(i).getCircle_name()) && circleDatas.get(i).getZone_id().equals(ID))
                        tempArray2.add(circleDatas.get(i).getCircle_name());
                }

                // The default circle is the first listed circle of this zone in circleDatas order;
                // the break keeps it the first match rather than the last. Division, subdivision
                // and section below follow the same rule; the channel is the first of its section.
                for (int i = 0; i < circleDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(circleDatas.get(i).getCircle_name()) && circleDatas.get(i).getZone_id().equals(ID)) {
                        selectedCircle = circleDatas.get(i).getCircle_id();
                        waterTheftBreachModel.circlesID = circleDatas.get(i).getCircle_id();
                        waterTheftBreachModel.circlesName = circleDatas.get(i).getCircle_name();
                        break;
                    }
                }


                // Divisions are filtered by the default circle just chosen rather than by ID, so
                // the circle default must be picked before this loop runs.
                for (int i = 0; i < divisionDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(divisionDatas.get(i).getDivision_name()) && divisionDatas.get(i).getCircle_id().equals(selectedCircle))
                        tempArray3.add(divisionDatas.get(i).getDivision_name());
                }

                for (int i = 0; i < divisionDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(divisionDatas.get(i).getDivision_name()) && divisionDatas.get(i).getCircle_id().equals(selectedCircle)) {
                        selectedDivision = divisionDatas.get(i).getDivision_id();
                        waterTheftBreachModel.divisionID = divisionDatas.get(i).getDivision_id();
                        waterTheftBreachModel.divisionName = divisionDatas.get(i).getDivision_name();
                        break;
                    }
                }


                // Subdivisions follow the default division in the same way; a null
                // selectedDivision leaves this list empty.
                for (int i = 0; i < subDivisionDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(subDivisionDatas.get(i).getSub_division_name()) && subDivisionDatas.get(i).getDivision_id().equals(selectedDivision))
                        tempArray4.add(subDivisionDatas.get(i).getSub_division_name());
                }

                for (int i = 0; i < subDivisionDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(subDivisionDatas.get(i).getSub_division_name()) && subDivisionDatas.get(i).getDivision_id().equals(selectedDivision)) {
                        selectedSubDivision = subDivisionDatas.get(i).getSub_division_id();
                        waterTheftBreachModel.subDivisionID = subDivisionDatas.get(i).getSub_division_id();
                        waterTheftBreachModel.subDivisionName = subDivisionDatas.get(i).getSub_division_name();
                        break;
                    }
                }


                // Sections follow the default subdivision chosen just above.
                for (int i = 0; i < sectionDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(sectionDatas.get(i).getSection_name()) && sectionDatas.get(i).getSub_division_id().equals(selectedSubDivision))
                        tempArray5.add(sectionDatas.get(i).getSection_name());
                }

                for (int i = 0; i < sectionDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(sectionDatas.get(i).getSection_name()) && sectionDatas.get(i).getSub_division_id().equals(selectedSubDivision)) {
                        selectedSection = sectionDatas.get(i).getSection_id();
                        waterTheftBreachModel.sectionID = sectionDatas.get(i).getSection_id();
                        waterTheftBreachModel.sectionName = sectionDatas.get(i).getSection_name();
                        break;
                    }
                }


                // Channels without a name are left out of the list. The default pick below checks
                // only the section, not the name.
                for (int i = 0; i < channelDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmpty(channelDatas.get(i).getChannel_name()) && channelDatas.get(i).getSection_id_Fk().equals(selectedSection))
                        tempArray6.add(channelDatas.get(i).getChannel_name());
                }

                for (int i = 0; i < channelDatas.size(); i++) {
                    if (channelDatas.get(i).getSection_id_Fk().equals(selectedSection)) {
                        // selectedChannel receives the channel code, while the model receives the
                        // channel id and name.
                        selectedChannel = channelDatas.get(i).getChannel_code();
                        waterTheftBreachModel.channelID = channelDatas.get(i).getChannel_id();
                        waterTheftBreachModel.channelName = channelDatas.get(i).getChannel_name();
                        break;
                    }
                }


                // Adapters are bound only after all defaults are computed. A level with names is
                // shown again, and a level with none is hidden and its model id and name are
                // blanked.
                if (tempArray2.size() > 0) {
                    view.findViewById(R.id.circleLayout).setVisibility(View.VISIBLE);
                    adapter2 = new ArrayAdapter<String>(getParent(), android.R.layout.simple_spinner_item, tempArray2);
                    adapter2.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    circleSpinner.setAdapter(adapter2);
                } else {
                    waterTheftBreachModel.circlesID = "";
                    waterTheftBreachModel.circlesName = "";
                    view.findViewById(R.id.circleLayout).setVisibility(View.GONE);
                }
                if (tempArray3.size() > 0) {
                    view.findViewById(R.id.divisionLayout).setVisibility(View.VISIBLE);
                    adapter3 = new ArrayAdapter<String>(getParent(), android.R.layout.simple_spinner_item, tempArray3);
                    adapter3.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    divisionSpinner.setAdapter(adapter3);
                } else {
                    waterTheftBreachModel.divisionID = "";
                    waterTheftBreachModel.divisionName = "";
                    view.findViewById(R.id.divisionLayout).setVisibility(View.GONE);
                }
                if (tempArray4.size() > 0) {
                    view.findViewById(R.id.subDivisionLayout).setVisibility(View.VISIBLE);
                    adapter4 = new ArrayAdapter<String>(getParent(), android.R.layout.simple_spinner_item, tempArray4);
                    adapter4.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    subDivisionSpinner.setAdapter(adapter4);
                } else {
                    waterTheftBreachModel.subDivisionID = "";
                    waterTheftBreachModel.subDivisionName = "";
                    view.findViewById(R.id.subDivisionLayout).setVisibility(View.GONE);
                }

                // Rebound unconditionally, as in setSpinners. With an empty tempArray5 the spinner
                // shows nothing, and the model section keeps the blank set at the start of this
                // branch.
                adapter5 = new ArrayAdapter<String>(getParent(), android.R.layout.simple_spinner_item, tempArray5);
                adapter5.setDropDownViewResource(R.layout.spinner_dropdown_item);
                sectionSpinner.setAdapter(adapter5);
                if (tempArray6.size() > 0) {
                    view.findViewById(R.id.channelLayout).setVisibility(View.VISIBLE);
                    adapter6 = new ArrayAdapter<String>(getParent(), android.R.layout.simple_spinner_item, tempArray6);
                    adapter6.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    channelSpinner.setAdapter(adapter6);
                } else {
                    waterTheftBreachModel.channelID = "";
                    waterTheftBreachModel.channelName = "";
                    view.findViewById(R.id.channelLayout).setVisibility(View.GONE);
                }
                // The zone listener overwrites this with true as soon as this method returns.
                isZoneEdit = false;
                break;
            case "circle_tag":
                // Works like the zone branch one level lower: ID is the chosen circle's id, and
                // only division and the levels below are rebuilt. selectedCircle is nulled here
                // and not set again, and nothing later in this branch reads it.
                waterTheftBreachModel.sectionID = "";
                waterTheftBreachModel.sectionName = "";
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
                // Divisions are filtered directly by ID, the chosen circle.
                for (int i = 0; i < divisionDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(divisionDatas.get(i).getDivision_name()) && divisionDatas.get(i).getCircle_id().equals(ID))
                        tempArray3.add(divisionDatas.get(i).getDivision_name());
                }
                for (int i = 0; i < divisionDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(divisionDatas.get(i).getDivision_name()) && divisionDatas.get(i).getCircle_id().equals(ID)) {
                        selectedDivision = divisionDatas.get(i).getDivision_id();
                        waterTheftBreachModel.divisionID = divisionDatas.get(i).getDivision_id();
                        waterTheftBreachModel.divisionName = divisionDatas.get(i).getDivision_name();
                        break;
                    }
                }

                // From here down, each level is filtered by the default just picked for the level
                // above, as in the zone branch.
                for (int i = 0; i < subDivisionDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(subDivisionDatas.get(i).getSub_division_name()) && subDivisionDatas.get(i).getDivision_id().equals(selectedDivision))
                        tempArray4.add(subDivisionDatas.get(i).getSub_division_name());
                }
                for (int i = 0; i < subDivisionDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(subDivisionDatas.get(i).getSub_division_name()) && subDivisionDatas.get(i).getDivision_id().equals(selectedDivision)) {
                        selectedSubDivision = subDivisionDatas.get(i).getSub_division_id();
                        waterTheftBreachModel.subDivisionID = subDivisionDatas.get(i).getSub_division_id();
                        waterTheftBreachModel.subDivisionName = subDivisionDatas.get(i).getSub_division_name();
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
                        waterTheftBreachModel.sectionID = sectionDatas.get(i).getSection_id();
                        waterTheftBreachModel.sectionName = sectionDatas.get(i).getSection_name();
                        break;
                    }
                }


                // Channel defaults use the same section-only test as in the zone branch.
                for (int i = 0; i < channelDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmpty(channelDatas.get(i).getChannel_name()) && channelDatas.get(i).getSection_id_Fk().equals(selectedSection))
                        tempArray6.add(channelDatas.get(i).getChannel_name());
                }

                for (int i = 0; i < channelDatas.size(); i++) {
                    if (channelDatas.get(i).getSection_id_Fk().equals(selectedSection)) {
                        selectedChannel = channelDatas.get(i).getChannel_code();
                        waterTheftBreachModel.channelID = channelDatas.get(i).getChannel_id();
                        waterTheftBreachModel.channelName = channelDatas.get(i).getChannel_name();
                        break;
                    }
                }


                // The circle spinner and its layout are not touched, so the circle the user just
                // picked stays shown.
                if (tempArray3.size() > 0) {
                    view.findViewById(R.id.divisionLayout).setVisibility(View.VISIBLE);
                    adapter3 = new ArrayAdapter<String>(getParent(), android.R.layout.simple_spinner_item, tempArray3);
                    adapter3.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    divisionSpinner.setAdapter(adapter3);
                } else {
                    waterTheftBreachModel.divisionID = "";
                    waterTheftBreachModel.divisionName = "";
                    view.findViewById(R.id.divisionLayout).setVisibility(View.GONE);
                }
                if (tempArray4.size() > 0) {
                    view.findViewById(R.id.subDivisionLayout).setVisibility(View.VISIBLE);
                    adapter4 = new ArrayAdapter<String>(getParent(), android.R.layout.simple_spinner_item, tempArray4);
                    adapter4.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    subDivisionSpinner.setAdapter(adapter4);
                } else {
                    waterTheftBreachModel.subDivisionID = "";
                    waterTheftBreachModel.subDivisionName = "";
                    view.findViewById(R.id.subDivisionLayout).setVisibility(View.GONE);
                }

                adapter5 = new ArrayAdapter<String>(getParent(), android.R.layout.simple_spinner_item, tempArray5);
                adapter5.setDropDownViewResource(R.layout.spinner_dropdown_item);
                sectionSpinner.setAdapter(adapter5);
                if (tempArray6.size() > 0) {
                    view.findViewById(R.id.channelLayout).setVisibility(View.VISIBLE);
                    adapter6 = new ArrayAdapter<String>(getParent(), android.R.layout.simple_spinner_item, tempArray6);
                    adapter6.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    channelSpinner.setAdapter(adapter6);
                } else {
                    waterTheftBreachModel.channelID = "";
                    waterTheftBreachModel.channelName = "";
                    view.findViewById(R.id.channelLayout).setVisibility(View.GONE);
                }
                // This branch ends by clearing isSectionEdit. The circle listener sets
                // isCircleEdit to true after the call returns.
                isSectionEdit = false;
                break;
            case "division_tag":
                // Rebuilds subdivision, section and channel for division ID. selectedCircle and
                // selectedDivision are nulled and stay null after this branch.
                waterTheftBreachModel.sectionID = "";
                waterTheftBreachModel.sectionName = "";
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
                // Subdivisions are filtered directly by ID, the chosen division.
                for (int i = 0; i < subDivisionDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(subDivisionDatas.get(i).getSub_division_name()) && subDivisionDatas.get(i).getDivision_id().equals(ID))
                        tempArray4.add(subDivisionDatas.get(i).getSub_division_name());
                }
                for (int i = 0; i < subDivisionDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(subDivisionDatas.get(i).getSub_division_name()) && subDivisionDatas.get(i).getDivision_id().equals(ID)) {
                        selectedSubDivision = subDivisionDatas.get(i).getSub_division_id();
                        waterTheftBreachModel.subDivisionID = subDivisionDatas.get(i).getSub_division_id();
                        waterTheftBreachModel.subDivisionName = subDivisionDatas.get(i).getSub_division_name();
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
                        waterTheftBreachModel.sectionID = sectionDatas.get(i).getSection_id();
                        waterTheftBreachModel.sectionName = sectionDatas.get(i).getSection_name();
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
                        waterTheftBreachModel.channelID = channelDatas.get(i).getChannel_id();
                        waterTheftBreachModel.channelName = channelDatas.get(i).getChannel_name();
                        break;
                    }
                }


                // Circle and division spinners keep their adapters and selection; only the three
                // lower levels are rebound.
                if (tempArray4.size() > 0) {
                    view.findViewById(R.id.subDivisionLayout).setVisibility(View.VISIBLE);
                    adapter4 = new ArrayAdapter<String>(getParent(), android.R.layout.simple_spinner_item, tempArray4);
                    adapter4.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    subDivisionSpinner.setAdapter(adapter4);
                } else {
                    waterTheftBreachModel.subDivisionID = "";
                    waterTheftBreachModel.subDivisionName = "";
                    view.findViewById(R.id.subDivisionLayout).setVisibility(View.GONE);
                }

                adapter5 = new ArrayAdapter<String>(getParent(), android.R.layout.simple_spinner_item, tempArray5);
                adapter5.setDropDownViewResource(R.layout.spinner_dropdown_item);
                sectionSpinner.setAdapter(adapter5);
                if (tempArray6.size() > 0) {
                    view.findViewById(R.id.channelLayout).setVisibility(View.VISIBLE);
                    adapter6 = new ArrayAdapter<String>(getParent(), android.R.layout.simple_spinner_item, tempArray6);
                    adapter6.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    channelSpinner.setAdapter(adapter6);
                } else {
                    waterTheftBreachModel.channelID = "";
                    waterTheftBreachModel.channelName = "";
                    view.findViewById(R.id.channelLayout).setVisibility(View.GONE);
                }
                // The division listener sets isDivisionEdit to true again right after this
                // returns.
                isDivisionEdit = false;
                break;
            case "sub_division_tag":
                // Rebuilds section and channel for subdivision ID. selectedCircle,
                // selectedDivision and selectedSubDivision all end up null.
                waterTheftBreachModel.sectionID = "";
                waterTheftBreachModel.sectionName = "";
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

                // Sections are filtered directly by ID, the chosen subdivision.
                for (int i = 0; i < sectionDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(sectionDatas.get(i).getSection_name()) && sectionDatas.get(i).getSub_division_id().equals(ID))
                        tempArray5.add(sectionDatas.get(i).getSection_name());
                }

                for (int i = 0; i < sectionDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(sectionDatas.get(i).getSection_name()) && sectionDatas.get(i).getSub_division_id().equals(ID)) {
                        selectedSection = sectionDatas.get(i).getSection_id();
                        waterTheftBreachModel.sectionID = sectionDatas.get(i).getSection_id();
                        waterTheftBreachModel.sectionName = sectionDatas.get(i).getSection_name();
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
                        waterTheftBreachModel.channelID = channelDatas.get(i).getChannel_id();
                        waterTheftBreachModel.channelName = channelDatas.get(i).getChannel_name();
                        break;
                    }
                }

                // No subdivision or higher adapter is touched, so those spinners keep their
                // current selection.
                adapter5 = new ArrayAdapter<String>(getParent(), android.R.layout.simple_spinner_item, tempArray5);
                adapter5.setDropDownViewResource(R.layout.spinner_dropdown_item);
                sectionSpinner.setAdapter(adapter5);
                if (tempArray6.size() > 0) {
                    view.findViewById(R.id.channelLayout).setVisibility(View.VISIBLE);
                    adapter6 = new ArrayAdapter<String>(getParent(), android.R.layout.simple_spinner_item, tempArray6);
                    adapter6.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    channelSpinner.setAdapter(adapter6);
                } else {
                    waterTheftBreachModel.channelID = "";
                    waterTheftBreachModel.channelName = "";
                    view.findViewById(R.id.channelLayout).setVisibility(View.GONE);
                }
                // The subdivision listener sets isSubDivisionEdit back to true once this returns.
                isSubDivisionEdit = false;
                break;
            case "section_tag":
                // Only channels are rebuilt. selectedSection is set to ID directly, which is the
                // value the channel listener compares against, and the model's section is left as
                // the section listener just wrote it.
                isChannelEdit = false;
                selectedCircle = null;
                selectedDivision = null;
                selectedSubDivision = null;
                selectedSection = ID;
                selectedChannel = null;
                tempArray6.clear();
                tempArray7.clear();
                // Example: channels K1 (section S1) and K2 (section S2) with ID S1 give tempArray6
                // = [K1], and the next loop makes K1 the default.
                for (int i = 0; i < channelDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmpty(channelDatas.get(i).getChannel_name()) && channelDatas.get(i).getSection_id_Fk().equals(selectedSection))
                        tempArray6.add(channelDatas.get(i).getChannel_name());
                }

                for (int i = 0; i < channelDatas.size(); i++) {
                    if (channelDatas.get(i).getSection_id_Fk().equals(selectedSection)) {
                        selectedChannel = channelDatas.get(i).getChannel_code();
                        waterTheftBreachModel.channelID = channelDatas.get(i).getChannel_id();
                        waterTheftBreachModel.channelName = channelDatas.get(i).getChannel_name();
                        break;
                    }
                }

                // An empty result hides the channel layout and blanks the model's channel, so a
                // report saved after picking a section with no channels carries no channel.
                if (tempArray6.size() > 0) {
                    view.findViewById(R.id.channelLayout).setVisibility(View.VISIBLE);
                    adapter6 = new ArrayAdapter<String>(getParent(), android.R.layout.simple_spinner_item, tempArray6);
                    adapter6.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    channelSpinner.setAdapter(adapter6);
                } else {
                    waterTheftBreachModel.channelID = "";
                    waterTheftBreachModel.channelName = "";
                    view.findViewById(R.id.channelLayout).setVisibility(View.GONE);
                }
                // The section listener sets isSectionEdit back to true once this returns.
                isSectionEdit = false;
                break;
        }
    }

}
