/*
 * Collects a rotational violation report from a form and either stores it locally or posts it to
 * the server. The form holds a zone → circle → division → sub-division chain of spinners, a
 * channel spinner, head gauge, discharge and remarks fields, a yes/no violation radio group and a
 * photo. setSpinners fills each level from the base lists, filtered by the id chosen one level up.
 * The selection listeners write ids and names into the shared rotaionalViolationModel and call
 * changeSpinnerValues to rebuild the levels below a changed one. Save and submit both pass isValid
 * first, which needs a stored location, a head gauge value and a picture. The model is then
 * written to drafts or unsent as JSON, or posted through VolleyRequestBL.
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
import android.view.Menu;
import android.view.MenuInflater;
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
import com.seldelin.pitb.irrigationwatch.communication.network.customModels.RotaionalViolationModel;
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

public class RotationalViolationFragment extends BaseFragment implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    private AppCompatSpinner zoneSpinner, channelSpinner, circleSpinner, divisionSpinner, subDivisionSpinner, preferencesSpinner;
    /**
     * In order, these back the zone, circle, division and sub-division spinners;
     * changeSpinnerValues replaces the last three whenever a parent level changes.
     */
    private ArrayAdapter<String> adapter1, adapter2, adapter3, adapter4;
    /**
     * tempArray1 to tempArray4 hold the visible names for zone, circle, division and sub-division,
     * and each adapter wraps one of these same lists; changeSpinnerValues clears and refills them
     * in place before building new adapters.
     */
    private ArrayList<String> tempArray1 = new ArrayList<>();
    private ArrayList<String> tempArray2 = new ArrayList<>();
    private ArrayList<String> tempArray3 = new ArrayList<>();
    private ArrayList<String> tempArray4 = new ArrayList<>();
    private EditText headGaugeValue, headDischarge, remarkAndObservation;
    private ImageView image;
    /**
     * Set from the picker's result bundle; isCamera comes from its "is_camera" flag, and isValid
     * will not pass until that flag is true.
     */
    private Uri imageUri;
    private boolean isCamera;
    private RadioGroup isViolation;
    private View view;
    /**
     * Parent ids that filter the next spinner down: a level only lists children whose parent id
     * equals the field. When a level has no match the field stays null, and since
     * String.equals(null) is false, every level below it then comes up empty.
     */
    private String selectedZone;
    private String selectedCircle;
    private String selectedDivision;
    private String selectedSubDivision;
    private Gson gson;
    private Boolean isEdit = false;
    /**
     * Collects the hierarchy ids and names as selections happen, and the form values at save or
     * submit time. It is serialized with gson for drafts, unsent storage and the network post.
     */
    private RotaionalViolationModel rotaionalViolationModel = new RotaionalViolationModel();
    private List<ChannelData> channelDatas;
    private List<ZoneData> zoneDatas;
    private List<CircleData> circleDatas;
    private List<DivisionData> divisionDatas;
    private List<SubDivisionData> subDivisionDatas;
    private DataPreference appPref;
    /**
     * Each flag is false until its spinner's first onItemSelected, which only records the id and
     * name and then sets the flag. Later callbacks cascade through changeSpinnerValues.
     * changeSpinnerValues puts child flags back to false, so the callback caused by a freshly set
     * child adapter records values without starting another cascade.
     */
    private Boolean isZoneEdit = false;
    private Boolean isCircleEdit = false;
    private Boolean isDivisionEdit = false;
    private Boolean isSubDivisionEdit = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is not attached to the container here, because the fragment machinery adds
        // the returned view itself.
        return inflater.inflate(R.layout.pmiu_rotational_violation, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        appPref = DataPreference.getInstance(getContext());
        // Stored coordinates are blanked on every view creation, so isValid refuses to save or
        // submit until a new fix has been written into DataPreference.
        appPref.setLongitude("");
        appPref.setLatitude("");
        gson = new Gson();
        // Kept because changeSpinnerValues needs the root view to show or hide the layout rows
        // around each spinner.
        this.view = view;
        getViews(view);
        // Needed for onCreateOptionsMenu to be called at all, and that method then empties the
        // menu.
        setHasOptionsMenu(true);
    }

    /**
     * The views must be bound before setSpinners uses them. clickListeners comes after setSpinners
     * because its listeners look up records in the lists that setSpinners loads.
     */
    private void getViews(View view) {

        zoneSpinner = (AppCompatSpinner) view.findViewById(R.id.zoneSpinner);
        image = (ImageView) view.findViewById(R.id.image);
        circleSpinner = (AppCompatSpinner) view.findViewById(R.id.circleSpinner);
        headDischarge = (EditText) view.findViewById(R.id.dischargeValue);
        divisionSpinner = (AppCompatSpinner) view.findViewById(R.id.divisionSpinner);
        subDivisionSpinner = (AppCompatSpinner) view.findViewById(R.id.subDivisionSpinner);
        remarkAndObservation = (EditText) view.findViewById(R.id.remarks);
        headGaugeValue = (EditText) view.findViewById(R.id.headGaugeValue);
        isViolation = (RadioGroup) view.findViewById(R.id.violationGroup);
        channelSpinner = (AppCompatSpinner) view.findViewById(R.id.channelSpinner);
        preferencesSpinner = (AppCompatSpinner) view.findViewById(R.id.preferencesSpinner);
        setSpinners(view);
        clickListeners(view);
    }

    /**
     * Loads the five base lists and builds each level in turn, using the first named entry of the
     * level above as its parent. Example: zones [Z1 "North", Z2 ""] give tempArray1 ["North"] and
     * selectedZone Z1, so circles keep only rows whose zone id is Z1. A level with no names has
     * its whole row hidden.
     */
    private void setSpinners(View view) {
        channelDatas = new BaseDataResponse().getChannelsList(getParent());
        List<String> channelTemArray = new ArrayList<String>();
        zoneDatas = new BaseDataResponse().getZonesList(getParent());
        circleDatas = new BaseDataResponse().getCirclesList(getParent());
        divisionDatas = new BaseDataResponse().getDivisionsList(getParent());
        subDivisionDatas = new BaseDataResponse().getSubDivisionsList(getParent());
        // Entries with empty names are skipped both for the list and for the default id, so the
        // default is the first zone the user can actually see.
        for (int i = 0; i < zoneDatas.size(); i++) {
            if (!CommonValidationsUtils.isEmpty(zoneDatas.get(i).getZone_name())) {
                if (tempArray1.isEmpty())
                    selectedZone = zoneDatas.get(i).getZone_id();
                tempArray1.add(zoneDatas.get(i).getZone_name());
            }
        }
        if (tempArray1.size() > 0) {

            // The initial parent id comes from the first entry that has a name.
            adapter1 = new ArrayAdapter<String>(getParent(), android.R.layout.simple_spinner_item, tempArray1);
            adapter1.setDropDownViewResource(R.layout.spinner_dropdown_item);
            zoneSpinner.setAdapter(adapter1);
        } else {
            view.findViewById(R.id.zoneLayout).setVisibility(View.GONE);
        }
        // The same pattern as zones, with one more filter: a circle must belong to selectedZone.
        // If the zone row was hidden, selectedZone is null, nothing matches, and the circle row
        // hides too.
        for (int i = 0; i < circleDatas.size(); i++) {
            if (!CommonValidationsUtils.isEmpty(circleDatas.get(i).getCircle_name())) {
                if (circleDatas.get(i).getZone_id().equals(selectedZone)) {
                    if (tempArray2.isEmpty())
                        selectedCircle = circleDatas.get(i).getCircle_id();
                    tempArray2.add(circleDatas.get(i).getCircle_name());
                }
            }
        }
        if (tempArray2.size() > 0) {
            adapter2 = new ArrayAdapter<String>(getParent(), android.R.layout.simple_spinner_item, tempArray2);
            adapter2.setDropDownViewResource(R.layout.spinner_dropdown_item);
            circleSpinner.setAdapter(adapter2);
        } else {
            view.findViewById(R.id.circleLayout).setVisibility(View.GONE);
        }
        // Divisions filter on selectedCircle, and their first match becomes selectedDivision,
        // which in turn drives the sub-division filter below.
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
        for (int i = 0; i < subDivisionDatas.size(); i++) {
            if (!CommonValidationsUtils.isEmpty(subDivisionDatas.get(i).getSub_division_name())) {
                if (subDivisionDatas.get(i).getDivision_id().equals(selectedDivision)) {
                    if (tempArray4.isEmpty())
                        selectedSubDivision = subDivisionDatas.get(i).getSub_division_id();
                    tempArray4.add(subDivisionDatas.get(i).getSub_division_name());
                }
            }
        }

        if (tempArray4.size() > 0) {
            adapter4 = new ArrayAdapter<String>(getParent(), android.R.layout.simple_spinner_item, tempArray4);
            adapter4.setDropDownViewResource(R.layout.spinner_dropdown_item);
            subDivisionSpinner.setAdapter(adapter4);
        } else {
            view.findViewById(R.id.subDivisionLayout).setVisibility(View.GONE);
        }
        // Channels are outside the hierarchy, so every named channel is listed. Its id is found
        // later by matching the selected name in the channel listener.
        for (int i = 0; i < channelDatas.size(); i++) {
            if (!CommonValidationsUtils.isEmpty(channelDatas.get(i).getChannel_name()))
                channelTemArray.add(channelDatas.get(i).getChannel_name());
        }
        if (channelTemArray.size() > 0) {
            ArrayAdapter<String> channelAdapter = new ArrayAdapter<String>(getParent(), android.R.layout.simple_spinner_item, channelTemArray);
            channelAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
            channelSpinner.setAdapter(channelAdapter);
        } else {
            view.findViewById(R.id.channelLayout).setVisibility(View.GONE);
        }
    }

    /**
     * Every listener maps the spinner's selected text back to a record through a case-insensitive
     * name match. The loops do not break, so if two records share a name, the later one's id is
     * the one left in the model.
     */
    private void clickListeners(View view) {
        channelSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Only the model is updated here; channel choice has no effect on any other
                // spinner.
                for (int j = 0; j < channelDatas.size(); j++) {

                    if (!CommonValidationsUtils.isEmpty(channelDatas.get(j).getChannel_name())) {
                        if (channelDatas.get(j).getChannel_name().equalsIgnoreCase(channelSpinner.getSelectedItem().toString())) {
                            rotaionalViolationModel.channelID = channelDatas.get(j).getChannel_id();
                            rotaionalViolationModel.channelName = channelDatas.get(j).getChannel_name();
                        }
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                for (int j = 0; j < channelDatas.size(); j++) {

                    if (!CommonValidationsUtils.isEmpty(channelDatas.get(j).getChannel_name())) {
                        if (channelDatas.get(j).getChannel_name().equalsIgnoreCase(channelSpinner.getSelectedItem().toString())) {
                            if (channelDatas != null && channelDatas.size() >= 0) {
                                rotaionalViolationModel.channelID = channelDatas.get(j).getChannel_id();
                                rotaionalViolationModel.channelName = channelDatas.get(j).getChannel_name();
                            }
                        }
                    }
                }
            }
        });
        zoneSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Example: the first callback for "North" only stores Z1 and sets isZoneEdit. When
                // the user later picks "South", the flag is already true, so changeSpinnerValues
                // rebuilds the circles, divisions and sub-divisions for the South zone's id.
                for (int j = 0; j < zoneDatas.size(); j++) {
                    if (zoneDatas.get(j).getZone_name() != null && zoneDatas.get(j).getZone_name().equalsIgnoreCase(zoneSpinner.getSelectedItem().toString())) {
                        rotaionalViolationModel.zoneID = zoneDatas.get(j).getZone_id();
                        rotaionalViolationModel.zoneName = zoneDatas.get(j).getZone_name();
                        if (isZoneEdit)
                            changeSpinnerValues(zoneDatas.get(j).getZone_id(), "zone_tag");
                        isZoneEdit = true;
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                // The fallback takes index 0 of the full zone list, not the first named zone, so
                // it can differ from the default chosen in setSpinners.
                if (zoneDatas != null && zoneDatas.size() >= 0) {
                    selectedZone = zoneDatas.get(0).getZone_id();
                    rotaionalViolationModel.zoneID = zoneDatas.get(0).getZone_id();
                    rotaionalViolationModel.zoneName = zoneDatas.get(0).getZone_name();
                }
            }
        });
        circleSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Same record-then-cascade pattern as the zone listener, one level down. A cascade
                // from here rebuilds only divisions and sub-divisions.
                for (int j = 0; j < circleDatas.size(); j++) {

                    if (circleDatas.get(j).getCircle_name() != null && circleDatas.get(j).getCircle_name().equalsIgnoreCase(circleSpinner.getSelectedItem().toString())) {
                        rotaionalViolationModel.circlesID = circleDatas.get(j).getCircle_id();
                        rotaionalViolationModel.circlesName = circleDatas.get(j).getCircle_name();
                        if (isCircleEdit)
                            changeSpinnerValues(circleDatas.get(j).getCircle_id(), "circle_tag");
                        isCircleEdit = true;
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                if (circleDatas != null && circleDatas.size() >= 0) {
                    selectedCircle = circleDatas.get(0).getCircle_id();
                    rotaionalViolationModel.circlesID = circleDatas.get(0).getCircle_id();
                    rotaionalViolationModel.circlesName = circleDatas.get(0).getCircle_name();
                }
            }
        });
        divisionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // A cascade from here rebuilds only the sub-division spinner, through the
                // "division_tag" case.
                for (int j = 0; j < divisionDatas.size(); j++) {
                    if (divisionDatas.get(j).getDivision_name() != null && divisionDatas.get(j).getDivision_name().equalsIgnoreCase(divisionSpinner.getSelectedItem().toString())) {
                        rotaionalViolationModel.divisionID = divisionDatas.get(j).getDivision_id();
                        rotaionalViolationModel.divisionName = divisionDatas.get(j).getDivision_name();
                        if (isDivisionEdit)
                            changeSpinnerValues(divisionDatas.get(j).getDivision_id(), "division_tag");
                        isDivisionEdit = true;
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                if (divisionDatas != null && divisionDatas.size() >= 0) {
                    selectedDivision = divisionDatas.get(0).getDivision_id();
                    rotaionalViolationModel.divisionID = divisionDatas.get(0).getDivision_id();
                    rotaionalViolationModel.divisionName = divisionDatas.get(0).getDivision_name();
                }
            }
        });
        subDivisionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Sub-division is the last level, so its cascade only resets its own flag, and the
                // listener sets that flag straight back to true.
                for (int j = 0; j < subDivisionDatas.size(); j++) {
                    if (!CommonValidationsUtils.isEmpty(subDivisionDatas.get(j).getSub_division_name()))
                        if (subDivisionDatas.get(j).getSub_division_name().equalsIgnoreCase(subDivisionSpinner.getSelectedItem().toString())) {
                            rotaionalViolationModel.subDivisionID = subDivisionDatas.get(j).getSub_division_id();
                            rotaionalViolationModel.subDivisionName = subDivisionDatas.get(j).getSub_division_name();
                            if (isSubDivisionEdit)
                                changeSpinnerValues(subDivisionDatas.get(j).getSub_division_id(), "sub_division_tag");
                            isSubDivisionEdit = true;
                        }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                if (subDivisionDatas != null && subDivisionDatas.size() >= 0) {
                    selectedSubDivision = subDivisionDatas.get(0).getSub_division_id();
                    rotaionalViolationModel.subDivisionID = subDivisionDatas.get(0).getSub_division_id();
                    rotaionalViolationModel.subDivisionName = subDivisionDatas.get(0).getSub_division_name();
                }
            }
        });
        // The photo, save and submit clicks all go to this fragment's onClick, and radio changes
        // go to onCheckedChanged.
        image.setOnClickListener(this);
        isViolation.setOnCheckedChangeListener(this);
        view.findViewById(R.id.saveActivity).setOnClickListener(this);
        view.findViewById(R.id.submitActivity).setOnClickListener(this);
    }

    /**
     * Rebuilds every level below the one named by pos. For each child level it refills the name
     * list for the given parent, takes the first match as the default, writes that default into
     * the model, and then either sets a new adapter or hides the row and blanks the model's id and
     * name. Example: zone Z2 has circles C3 "East" and C4 "West". The circle list becomes [East,
     * West], C3 becomes the default, and divisions are listed for C3 only.
     */
    public void changeSpinnerValues(String id, String pos) {
        switch (pos) {

            // when zone selected
            case "zone_tag":
                // Child flags go back to false so the callbacks caused by the new adapters only
                // record values and do not cascade a second time.
                isCircleEdit = false;
                isDivisionEdit = false;
                isSubDivisionEdit = false;
                // If a level finds no match, its field stays null and, in turn, no child at any
                // lower level can match.
                selectedCircle = null;
                selectedDivision = null;
                selectedSubDivision = null;
                tempArray2.clear();
                tempArray3.clear();
                tempArray4.clear();
                for (int i = 0; i < circleDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmpty(circleDatas.get(i).getCircle_name())) {
                        if (circleDatas.get(i).getZone_id().equals(id))
                            tempArray2.add(circleDatas.get(i).getCircle_name());
                    }
                }


                // This takes the first named circle whose zone id matches. Its id drives the
                // division filter below, so divisions follow this default circle until the user
                // picks another.
                for (int i = 0; i < circleDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmpty(circleDatas.get(i).getCircle_name()) && circleDatas.get(i).getZone_id().equals(id)) {
                        selectedCircle = circleDatas.get(i).getCircle_id();
                        rotaionalViolationModel.circlesID = circleDatas.get(i).getCircle_id();
                        rotaionalViolationModel.circlesName = circleDatas.get(i).getCircle_name();
                        break;
                    }
                }
                // Divisions are listed for the default circle only, not for every circle in the
                // zone.
                for (int i = 0; i < divisionDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmpty(divisionDatas.get(i).getDivision_name())) {
                        if (divisionDatas.get(i).getCircle_id().equals(selectedCircle))
                            tempArray3.add(divisionDatas.get(i).getDivision_name());
                    }
                }
                for (int i = 0; i < divisionDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmpty(divisionDatas.get(i).getDivision_name()) && divisionDatas.get(i).getCircle_id().equals(selectedCircle)) {
                        selectedDivision = divisionDatas.get(i).getDivision_id();
                        rotaionalViolationModel.divisionID = divisionDatas.get(i).getDivision_id();
                        rotaionalViolationModel.divisionName = divisionDatas.get(i).getDivision_name();
                        break;
                    }
                }
                for (int i = 0; i < subDivisionDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmpty(subDivisionDatas.get(i).getSub_division_name())) {
                        if (subDivisionDatas.get(i).getDivision_id().equals(selectedDivision))
                            tempArray4.add(subDivisionDatas.get(i).getSub_division_name());
                    }
                }
                // Unlike the list built just above, this default pick does not skip sub-divisions
                // with empty names.
                for (int i = 0; i < subDivisionDatas.size(); i++) {
                    if (subDivisionDatas.get(i).getDivision_id().equals(selectedDivision)) {
                        selectedSubDivision = subDivisionDatas.get(i).getSub_division_id();
                        rotaionalViolationModel.subDivisionID = subDivisionDatas.get(i).getSub_division_id();
                        rotaionalViolationModel.subDivisionName = subDivisionDatas.get(i).getSub_division_name();
                        break;
                    }
                }
                // When a level has no entries, its model id and name are blanked so that save or
                // submit does not carry ids left over from the previous parent.
                if (tempArray2.size() > 0) {
                    view.findViewById(R.id.circleLayout).setVisibility(View.VISIBLE);
                    adapter2 = new ArrayAdapter<String>(getParent(), android.R.layout.simple_spinner_item, tempArray2);
                    adapter2.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    circleSpinner.setAdapter(adapter2);
                } else {
                    rotaionalViolationModel.circlesID = "";
                    rotaionalViolationModel.circlesName = "";

                    view.findViewById(R.id.circleLayout).setVisibility(View.GONE);
                }
                if (tempArray3.size() > 0) {
                    view.findViewById(R.id.divisionLayout).setVisibility(View.VISIBLE);
                    adapter3 = new ArrayAdapter<String>(getParent(), android.R.layout.simple_spinner_item, tempArray3);
                    adapter3.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    divisionSpinner.setAdapter(adapter3);
                } else {
                    rotaionalViolationModel.divisionID = "";
                    rotaionalViolationModel.divisionName = "";

                    view.findViewById(R.id.divisionLayout).setVisibility(View.GONE);
                }
                if (tempArray4.size() > 0) {
                    view.findViewById(R.id.subDivisionLayout).setVisibility(View.VISIBLE);
                    adapter4 = new ArrayAdapter<String>(getParent(), android.R.layout.simple_spinner_item, tempArray4);
                    adapter4.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    subDivisionSpinner.setAdapter(adapter4);
                } else {
                    rotaionalViolationModel.subDivisionID = "";
                    rotaionalViolationModel.subDivisionName = "";

                    view.findViewById(R.id.subDivisionLayout).setVisibility(View.GONE);
                }
                // The zone listener sets isZoneEdit back to true right after this call returns, so
                // later zone picks still cascade.
                isZoneEdit = false;
                break;

            // when circle selected
            case "circle_tag":
                // Here id is a circle id, and divisions are filtered by it directly. The division
                // and sub-division flags are not reset in this case. So if the division spinner's
                // callback fires for its new adapter while its flag is true, it cascades into
                // "division_tag" for the division shown.
                selectedCircle = null;
                selectedDivision = null;
                selectedSubDivision = null;
                tempArray3.clear();
                tempArray4.clear();
                for (int i = 0; i < divisionDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(divisionDatas.get(i).getDivision_name())) {
                        if (divisionDatas.get(i).getCircle_id().equals(id))
                            tempArray3.add(divisionDatas.get(i).getDivision_name());
                    }
                }
                for (int i = 0; i < divisionDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmpty(divisionDatas.get(i).getDivision_name()) && divisionDatas.get(i).getCircle_id().equals(id)) {
                        selectedDivision = divisionDatas.get(i).getDivision_id();
                        rotaionalViolationModel.divisionID = divisionDatas.get(i).getDivision_id();
                        rotaionalViolationModel.divisionName = divisionDatas.get(i).getDivision_name();
                        break;
                    }
                }
                for (int i = 0; i < subDivisionDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(subDivisionDatas.get(i).getSub_division_name())) {
                        if (subDivisionDatas.get(i).getDivision_id().equals(selectedDivision))
                            tempArray4.add(subDivisionDatas.get(i).getSub_division_name());
                    }
                }
                // The default sub-division belongs to the default division chosen in the loop
                // above, and is null if no division matched.
                for (int i = 0; i < subDivisionDatas.size(); i++) {
                    if (subDivisionDatas.get(i).getDivision_id().equals(selectedDivision)) {
                        selectedSubDivision = subDivisionDatas.get(i).getSub_division_id();
                        rotaionalViolationModel.subDivisionID = subDivisionDatas.get(i).getSub_division_id();
                        rotaionalViolationModel.subDivisionName = subDivisionDatas.get(i).getSub_division_name();
                        break;
                    }
                }
                // Each emptied level is hidden and its model fields are blanked, in the same way
                // as in the zone case.
                if (tempArray3.size() > 0) {
                    view.findViewById(R.id.divisionLayout).setVisibility(View.VISIBLE);
                    adapter3 = new ArrayAdapter<String>(getParent(), android.R.layout.simple_spinner_item, tempArray3);
                    adapter3.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    divisionSpinner.setAdapter(adapter3);
                } else {
                    rotaionalViolationModel.divisionID = "";
                    rotaionalViolationModel.divisionName = "";

                    view.findViewById(R.id.divisionLayout).setVisibility(View.GONE);
                }
                if (tempArray4.size() > 0) {
                    view.findViewById(R.id.subDivisionLayout).setVisibility(View.VISIBLE);
                    adapter4 = new ArrayAdapter<String>(getParent(), android.R.layout.simple_spinner_item, tempArray4);
                    adapter4.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    subDivisionSpinner.setAdapter(adapter4);
                } else {
                    rotaionalViolationModel.subDivisionID = "";
                    rotaionalViolationModel.subDivisionName = "";

                    view.findViewById(R.id.subDivisionLayout).setVisibility(View.GONE);
                }


                isCircleEdit = false;
                break;

            // when division selected
            case "division_tag":
                // Here id is a division id. Only selectedSubDivision is set again in this case.
                // selectedCircle and selectedDivision stay null until the zone or circle case
                // assigns them before reading them.
                isSubDivisionEdit = false;
                selectedCircle = null;
                selectedDivision = null;
                selectedSubDivision = null;
                tempArray4.clear();
                for (int i = 0; i < subDivisionDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(subDivisionDatas.get(i).getSub_division_name())) {
                        if (subDivisionDatas.get(i).getDivision_id().equals(id))
                            tempArray4.add(subDivisionDatas.get(i).getSub_division_name());
                    }
                }
                // The first sub-division of this division becomes the model's default until the
                // user picks a different one.
                for (int i = 0; i < subDivisionDatas.size(); i++) {
                    if (subDivisionDatas.get(i).getDivision_id().equals(id)) {
                        selectedSubDivision = subDivisionDatas.get(i).getSub_division_id();
                        rotaionalViolationModel.subDivisionID = subDivisionDatas.get(i).getSub_division_id();
                        rotaionalViolationModel.subDivisionName = subDivisionDatas.get(i).getSub_division_name();
                        break;
                    }
                }
                if (tempArray4.size() > 0) {
                    view.findViewById(R.id.subDivisionLayout).setVisibility(View.VISIBLE);
                    adapter4 = new ArrayAdapter<String>(getParent(), android.R.layout.simple_spinner_item, tempArray4);
                    adapter4.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    subDivisionSpinner.setAdapter(adapter4);
                } else {
                    rotaionalViolationModel.subDivisionID = "";
                    rotaionalViolationModel.subDivisionName = "";
                    view.findViewById(R.id.subDivisionLayout).setVisibility(View.GONE);
                }

                isDivisionEdit = false;
                break;

            // when sub division selected
            case "sub_division_tag":
                // No level lies below sub-division, so only the flag is touched.
                isSubDivisionEdit = false;
                break;
        }
    }

    @Override
    public String getToolBarTile() {
        // The toolbar title comes from a string resource.
        return IrrigationWatchApplication.string(R.string.rotational_violation_title);
    }

    /**
     * Request code 102 is matched in onActivityResult. The picker opens only while isCamera is
     * false, so once a qualifying photo is set, tapping the image does nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image:
                if (!isCamera) {
                    startActivityForResult(ImagePicker.getPickImageIntent(getParent(), 102), 102);
                }

                break;
            // Save copies the form into the model and stores its JSON in drafts under the
            // "Rotational Violation" tag, along with a "lat,lng" string. It then closes the host
            // activity without any network call.
            case R.id.saveActivity:
                if (isValid()) {
                    // The photo is read back from the ImageView, so what is stored is whatever
                    // bitmap onActivityResult last displayed.
                    rotaionalViolationModel.image = ImageUtil.getImageFromImagview(image);
                    rotaionalViolationModel.headGaugeValue = headGaugeValue.getText().toString();
                    rotaionalViolationModel.dischargeValue = headDischarge.getText().toString();
                    rotaionalViolationModel.remarksAndObservations = remarkAndObservation.getText().toString();
                    rotaionalViolationModel.preferencesSpinner = preferencesSpinner.getSelectedItem().toString();
                    new ActivityPerformed().saveTheListToDrafts(getParent(), gson, gson.toJson(rotaionalViolationModel), "Rotational Violation", appPref.getLatitude() + "," + appPref.getLongitude());
                    getParent().finish();
                }
                break;
            // Submit fills the model in the same way as save. With no connection it stores the
            // report as unsent and closes the screen, and the return skips the network path.
            // Otherwise it posts the JSON with the current system date.
            case R.id.submitActivity:
                if (isValid()) {
                    rotaionalViolationModel.image = ImageUtil.getImageFromImagview(image);
                    rotaionalViolationModel.headGaugeValue = headGaugeValue.getText().toString();
                    rotaionalViolationModel.dischargeValue = headDischarge.getText().toString();
                    rotaionalViolationModel.remarksAndObservations = remarkAndObservation.getText().toString();
                    rotaionalViolationModel.preferencesSpinner = preferencesSpinner.getSelectedItem().toString();
                    if (!CommonValidationsUtils.checkInternetConnection(getParent())) {
                        new ActivityPerformed().saveTheListToUnsent(
                                getParent(),
                                gson,
                                gson.toJson(rotaionalViolationModel),
                                "Rotational Violation",
                                appPref.getLatitude() + "," + appPref.getLongitude());
                        IrrigationWatchApplication.toast(IrrigationWatchApplication.string(R.string.activity_to_unsent));
                        getParent().finish();
                        return;
                    }
                    // The progress dialog is shown before the post and hidden first thing in both
                    // callbacks.
                    ProgressDialogFragment.show((FragmentActivity) getParent());

                    VolleyRequestBL.postActivities(getParent(), appPrefs.getID(), gson.toJson(rotaionalViolationModel), "Rotational Violation", DateUtils.getDateFromSystem(System.currentTimeMillis()), new VolleyResponse() {
                        @Override
                        public void onResponse(String message) {
                            ProgressDialogFragment.hide((FragmentActivity) getParent());
                            IrrigationWatchApplication.toast(message);
                            getParent().finish();
                        }

                        @Override
                        public void onErrorResponse(VolleyError error) {
                            ProgressDialogFragment.hide((FragmentActivity) getParent());
                            // Errors are acted on only when error, cause and message are all
                            // present. Otherwise only the dialog is hidden and the form stays open
                            // for another try. The cause's message carries a status code. "202"
                            // also clears unsent reports, and "203" opens the Play Store with the
                            // server message. Every code except "500" clears user and base data, and
                            // all codes except "203" close every activity.
                            if (error != null && error.getCause() != null && error.getMessage() != null) {
                                IrrigationWatchApplication.toast(error.getMessage());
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
        }
    }

    /**
     * The checks run in a fixed order and stop at the first failure, which shows its own toast:
     * location, then head gauge, then photo. Discharge, remarks and the yes/no choice are not
     * checked here, so isViolation can still be unset when a report is saved.
     */
    private boolean isValid() {
        // Called on every check, before the coordinates that onViewCreated blanked are read back.
        checkGPSEnable(getActivity());
        if (appPref.getLatitude() == null || appPref.getLatitude().trim().length() == Constants.ZERO || appPref.getLongitude() == null || appPref.getLongitude().trim().length() == Constants.ZERO) {
            IrrigationWatchApplication.toast("Location fetching is in progress. Please wait...");
            return false;
        } else if (CommonValidationsUtils.isEmptyButNotNull(headGaugeValue.getText().toString())) {
            IrrigationWatchApplication.toast("Please enter head gauge value");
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
        // Only request 102, the image pick, is handled here; any other code goes to the
        // superclass.
        switch (requestCode) {
            case 102:
                Bundle bundle = ImagePicker.getImageFromResult(getParent(), resultCode, data);
                Bitmap rotatedBitmap = bundle.getParcelable("image_bitmap");
                // A null bitmap, as from a cancelled pick, leaves the earlier image, uri and
                // isCamera as they were.
                if (rotatedBitmap != null) {
                    imageUri = bundle.getParcelable("selected_uri");
                    isCamera = bundle.getBoolean("is_camera");
                    image.setImageBitmap(rotatedBitmap);
                    // The photo's location is stamped only when both coordinates are non-blank;
                    // otherwise imageLocation keeps its previous value.
                    if (appPref.getLatitude().trim().length() != Constants.ZERO && appPref.getLongitude().trim().length() != Constants.ZERO) {
                        rotaionalViolationModel.imageLocation = appPref.getLatitude() + "," + appPref.getLongitude();
                    }

                }
                Log.d("taken", "not save");
                break;

            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clearing after super leaves this screen with no menu items, whatever the host added.
        menu.clear();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // Only the two known radio ids change the model, to the strings "yes" or "no"; any other
        // id leaves isViolation as it was.
        switch (checkedId) {
            case R.id.yes:
                rotaionalViolationModel.isViolation = "yes";
                break;
            case R.id.no:
                rotaionalViolationModel.isViolation = "no";
                break;
        }
    }
}
