/*
 * Runs a cut and breach report form. It fills five linked pickers (zone, circle, division,
 * sub-division, channel) from cached base data, and collects two rd values, discharge, breach
 * width, side, status, remarks, staff availability and a photo. onViewCreated blanks the stored
 * coordinates; setSpinners then builds the first chain of lists and clickListeners arms the
 * pickers. A picker's first reported selection is only recorded, while later ones call
 * changeSpinnerValues to rebuild every picker below it. All listeners, the validator and both
 * buttons share one CutAndBreachModel and the selected id fields. Save writes the model as JSON to
 * drafts; submit posts it, or stores it as unsent when there is no connection.
 */
package com.seldelin.pitb.irrigationwatch.fragment.irrigation;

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
import com.seldelin.pitb.irrigationwatch.communication.network.customModels.CutAndBreachModel;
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
import com.seldelin.pitb.irrigationwatch.widgets.EditText;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the click listener for the photo and both buttons, and as the change listener for the
 * staff radio group; each of the five pickers gets its own anonymous listener in clickListeners.
 */
public class IrrigationCutAndBreachFragment extends BaseFragment implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    private AppCompatSpinner zoneSpinner, circleSpinner, channelSpinner, divisionSpinner, subDivisionSpinner, sideSpinner, statusSpinner, breachStatusSpinner;
    private EditText rdValue1, rdValue2, dischargeValue, lengthOfBreachValue, remarkAndObservation;
    private RadioGroup staffAvailabilityGroup;
    private ImageView image;
    private View view;
    private Gson gson;
    private DataPreference appPref;
    /**
     * Holds the single report being built: picker listeners and changeSpinnerValues write place
     * ids and names, onCheckedChanged writes staff availability, onActivityResult writes the image
     * location, and the buttons add the typed values just before serialising it with gson.
     */
    private CutAndBreachModel cutAndBreachModel;
    /**
     * Unfiltered zone, circle and channel records loaded once in setSpinners; every rebuild
     * filters these same lists again by parent id, and they are never changed here.
     */
    private List<ZoneData> zoneDatas;
    private List<CircleData> circleDatas;
    private List<ChannelData> channelDatas;
    /**
     * A fresh adapter is created over the matching name list each time a level is rebuilt, then
     * set on its picker.
     */
    private ArrayAdapter<String> adapter2, adapter3, adapter4, adapter1, adapter6,adapter5;
    /**
     * Parent ids used as filter keys for the level below: a circle's divisions match
     * selectedCircle, a division's sub-divisions match selectedDivision, and channels match
     * selectedSubDivision or selectedDivision; selectedChannel holds a channel code, not an id.
     */
    private String selectedZone, selectedCircle, selectedDivision, selectedSubDivision, selectedChannel;
    /**
     * Each flag stays false until its picker's listener has handled one selection. While it is
     * false, a selection is only written to the model, so the selection a picker reports after
     * getting an adapter does not rebuild the levels below. changeSpinnerValues sets the flags of
     * lower levels back to false.
     */
    private Boolean isZoneEdit = false, isCircleEdit = false, isDivisionEdit = false, isSubDivisionEdit = false, isSectionEdit = false, isChannelEdit = false;
    /**
     * Copied from the picker result's is_camera value. isValid needs it true, and once it is true
     * a tap on the photo no longer opens the picker.
     */
    private boolean isCamera;
    private Uri imageUri;
    /**
     * Unfiltered division and sub-division records, loaded with the other master lists in
     * setSpinners and filtered again on every rebuild.
     */
    private List<DivisionData> divisionDatas;
    private List<SubDivisionData> subDivisionDatas;

    public IrrigationCutAndBreachFragment() {
        // The name lists are created once per instance and shared with the adapters, so rebuilds
        // clear and refill these same list objects rather than replacing them.
        tempArray1 = new ArrayList<>();
        tempArray2 = new ArrayList<>();
        tempArray3 = new ArrayList<>();
        tempArray4 = new ArrayList<>();
        tempArray6 = new ArrayList<>();
        // Created with the fragment, before any view exists, so picker listeners can write into it
        // from their very first callback.
        cutAndBreachModel = new CutAndBreachModel();
    }


    /**
     * Display names per level, in picker order: 1 zones, 2 circles, 3 divisions, 4 sub-divisions,
     * 6 channels. Besides feeding the adapters, the sizes of 3 and 4 decide which parent id the
     * channel filter uses, and an empty list hides its layout.
     */
    private ArrayList<String> tempArray1, tempArray2, tempArray3, tempArray4, tempArray6;

    @Override
    public String getToolBarTile() {
        // Title text comes from string resources through the application helper.
        return IrrigationWatchApplication.string(R.string.cut_and_breach_title);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.irrigation_cut_breach, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Blanking both coordinates means isValid refuses save and submit until a location is
        // stored again after this screen opened, so coordinates left from before are not reused
        // for the report.
        appPref = DataPreference.getInstance(getContext());
        appPref.setLongitude("");
        appPref.setLatitude("");
        // Kept so changeSpinnerValues can find and show or hide the level layouts by id long after
        // onViewCreated returns.
        this.view = view;
        gson = new Gson();
        // getViews fills the pickers before arming their listeners, so every adapter already
        // exists when a listener first runs.
        getViews(view);
        // Needed for onCreateOptionsMenu to be called for this fragment, which is where the menu
        // is emptied.
        setHasOptionsMenu(true);
    }

    private void getViews(View view) {
        zoneSpinner = (AppCompatSpinner) view.findViewById(R.id.zoneSpinner);
        circleSpinner = (AppCompatSpinner) view.findViewById(R.id.circleSpinner);
        channelSpinner = (AppCompatSpinner) view.findViewById(R.id.channelSpinner);
        divisionSpinner = (AppCompatSpinner) view.findViewById(R.id.divisionSpinner);
        subDivisionSpinner = (AppCompatSpinner) view.findViewById(R.id.subDivisionSpinner);
        sideSpinner = (AppCompatSpinner) view.findViewById(R.id.sideSpinner);
        statusSpinner = (AppCompatSpinner) view.findViewById(R.id.statusSpinner);
        breachStatusSpinner = (AppCompatSpinner) view.findViewById(R.id.breachStatusSpinner);
        rdValue1 = (EditText) view.findViewById(R.id.rdValue1);
        rdValue2 = (EditText) view.findViewById(R.id.rdValue2);
        dischargeValue = (EditText) view.findViewById(R.id.dischargeValue);
        lengthOfBreachValue = (EditText) view.findViewById(R.id.lengthOfBreachValue);
        remarkAndObservation = (EditText) view.findViewById(R.id.remarks);
        staffAvailabilityGroup = (RadioGroup) view.findViewById(R.id.staffAvailabilityGroup);
        image = (ImageView) view.findViewById(R.id.image);
        // Order matters: setSpinners sets the adapters and selected ids that the listeners
        // attached in clickListeners then read.
        setSpinners(view);
        clickListeners(view);
    }


    private void setSpinners(View view) {
        // All five master lists are read in full with the host as context; the loops below call
        // size on each, so each must be non-null.
        zoneDatas = new BaseDataResponse().getZonesList(getParent());
        circleDatas = new BaseDataResponse().getCirclesList(getParent());
        channelDatas = new BaseDataResponse().getChannelsList(getParent());
        divisionDatas = new BaseDataResponse().getDivisionsList(getParent());
        subDivisionDatas = new BaseDataResponse().getSubDivisionsList(getParent());
        // Zones with an empty name are skipped. The id of the first named zone becomes
        // selectedZone, the starting filter for circles. Example: records ("", z0), ("North", z1),
        // ("South", z2) list North and South and set selectedZone to z1.
        for (int i = 0; i < zoneDatas.size(); i++) {
            if (!CommonValidationsUtils.isEmpty(zoneDatas.get(i).getZone_name())) {
                if (tempArray1.isEmpty())
                    selectedZone = zoneDatas.get(i).getZone_id();
                tempArray1.add(zoneDatas.get(i).getZone_name());
            }
        }
        // A level with no names hides its whole layout instead of showing an empty picker, and its
        // adapter stays null.
        if (tempArray1.size() > 0) {
            adapter1 = new ArrayAdapter<>(getParent(), android.R.layout.simple_spinner_item, tempArray1);
            adapter1.setDropDownViewResource(R.layout.spinner_dropdown_item);
            zoneSpinner.setAdapter(adapter1);
        } else view.findViewById(R.id.zoneLayout).setVisibility(View.GONE);
        // Keeps named circles of selectedZone whose names do not contain "DEV", "dev" or
        // "development" (case-sensitive), so "Circle 1" stays and "Circle DEV" is dropped. The
        // first kept circle becomes selectedCircle. Later rebuilds use isListedCircle instead of
        // this inline test.
        for (int i = 0; i < circleDatas.size(); i++) {
            if (!CommonValidationsUtils.isEmpty(circleDatas.get(i).getCircle_name())) {
                if (circleDatas.get(i).getZone_id().equals(selectedZone))
                    if (!circleDatas.get(i).getCircle_name().contains("DEV") && !circleDatas.get(i).getCircle_name().contains("dev")
                            && !circleDatas.get(i).getCircle_name().contains("development")) {
                        if (tempArray2.isEmpty())
                            selectedCircle = circleDatas.get(i).getCircle_id();
                        tempArray2.add(circleDatas.get(i).getCircle_name());
                    }
            }
        }
        if (tempArray2.size() > 0) {
            adapter2 = new ArrayAdapter<>(getParent(), android.R.layout.simple_spinner_item, tempArray2);
            adapter2.setDropDownViewResource(R.layout.spinner_dropdown_item);
            circleSpinner.setAdapter(adapter2);
        } else view.findViewById(R.id.circleLayout).setVisibility(View.GONE);
        // Divisions of selectedCircle, the first becoming selectedDivision. If no circle was kept,
        // selectedCircle is still null, equals(null) is false, and no division is listed.
        for (int i = 0; i < divisionDatas.size(); i++) {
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
        } else view.findViewById(R.id.divisionLayout).setVisibility(View.GONE);
        // Sub-divisions of selectedDivision, the first becoming selectedSubDivision; with no
        // division chosen none match.
        for (int i = 0; i < subDivisionDatas.size(); i++) {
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
        } else view.findViewById(R.id.subDivisionLayout).setVisibility(View.GONE);
        // Channels hang off the sub-division when any sub-division is listed, otherwise off the
        // division, and no channel is listed when neither level has entries. Example: division D
        // with sub-divisions S1, S2 lists channels whose sub-division key is S1; a division
        // without sub-divisions lists channels whose division key is D.
        for (int i = 0; i < channelDatas.size(); i++) {
            if (tempArray4.size() > Constants.ZERO) {
                if (!CommonValidationsUtils.isEmpty(channelDatas.get(i).getChannel_name()))
                    if (channelDatas.get(i).getSub_division_id_Fk().equals(selectedSubDivision))
                        tempArray6.add(channelDatas.get(i).getChannel_name());
            } else {
                if (tempArray3.size() > Constants.ZERO)
                    if (!CommonValidationsUtils.isEmpty(channelDatas.get(i).getChannel_name()))
                        if (channelDatas.get(i).getDivision_id_Fk().equals(selectedDivision))
                            tempArray6.add(channelDatas.get(i).getChannel_name());
            }
        }
        // The channel picker appears only when the filter kept at least one channel name;
        // otherwise its layout is hidden.
        if (tempArray6.size() > 0) {
            selectedChannel = channelDatas.get(0).getChannel_code();
            adapter6 = new ArrayAdapter<>(getParent(), android.R.layout.simple_spinner_item, tempArray6);
            adapter6.setDropDownViewResource(R.layout.spinner_dropdown_item);
            channelSpinner.setAdapter(adapter6);
        } else view.findViewById(R.id.channelLayout).setVisibility(View.GONE);
    }

    /**
     * Each picker listener maps the shown name back to a record by a case-insensitive name match
     * over the full master list, then writes that record's id and name into the model.
     */
    private void clickListeners(final View view) {
        zoneSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The loop has no break: if two named zones share the shown name, each match
                // writes the model (and, once armed, starts a rebuild), so the last match is what
                // remains.
                for (int i = 0; i < zoneDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmpty(zoneDatas.get(i).getZone_name()) && zoneDatas.get(i).getZone_name().equalsIgnoreCase(zoneSpinner.getSelectedItem().toString())) {
                        cutAndBreachModel.zoneID = zoneDatas.get(i).getZone_id();
                        cutAndBreachModel.zoneName = zoneDatas.get(i).getZone_name();
                        // The first report only records the zone; later picks rebuild the circle,
                        // division, sub-division and channel pickers for the new zone.
                        if (isZoneEdit)
                            changeSpinnerValues(zoneDatas.get(i).getZone_id(), "zone_tag");
                        // Set after the call because the zone case of changeSpinnerValues ends by
                        // clearing this flag; this re-arms it so the next user pick cascades
                        // again.
                        isZoneEdit = true;
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // Falls back to index 0 of the unfiltered zone list, writing it to both
                // selectedZone and the model.
                if (zoneDatas != null) {
                    if (zoneDatas.size() >= 0) {
                        selectedZone = zoneDatas.get(0).getZone_id();
                        cutAndBreachModel.zoneID = zoneDatas.get(0).getZone_id();
                        cutAndBreachModel.zoneName = zoneDatas.get(0).getZone_name();
                    }
                }
            }
        });
        circleSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Unlike the zone listener, this does not write selectedCircle; the circle case of
                // changeSpinnerValues filters divisions by the id passed in.
                for (int i = 0; i < circleDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmpty(circleDatas.get(i).getCircle_name()) && circleDatas.get(i).getCircle_name().equalsIgnoreCase(circleSpinner.getSelectedItem().toString())) {
                        cutAndBreachModel.circlesID = circleDatas.get(i).getCircle_id();
                        cutAndBreachModel.circlesName = circleDatas.get(i).getCircle_name();
                        if (isCircleEdit)
                            changeSpinnerValues(circleDatas.get(i).getCircle_id(), "circle_tag");
                        // Re-armed here after every match, since the circle case of
                        // changeSpinnerValues ends by clearing a different flag.
                        isCircleEdit = true;
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // Falls back to index 0 of the unfiltered circle list for both selectedCircle and
                // the model.
                if (circleDatas != null) {
                    if (circleDatas.size() >= 0) {
                        selectedCircle = circleDatas.get(0).getCircle_id();
                        cutAndBreachModel.circlesID = circleDatas.get(0).getCircle_id();
                        cutAndBreachModel.circlesName = circleDatas.get(0).getCircle_name();
                    }
                }
            }
        });
        divisionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // selectedDivision is written before the cascade because the division case reads
                // it when choosing channels for a division that has no sub-divisions.
                for (int i = 0; i < divisionDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmpty(divisionDatas.get(i).getDivision_name()) && divisionDatas.get(i).getDivision_name().equalsIgnoreCase(divisionSpinner.getSelectedItem().toString())) {
                        selectedDivision = divisionDatas.get(i).getDivision_id();
                        cutAndBreachModel.divisionID = divisionDatas.get(i).getDivision_id();
                        cutAndBreachModel.divisionName = divisionDatas.get(i).getDivision_name();
                        // The first report of this picker only records the division; later picks
                        // rebuild sub-divisions and channels.
                        if (isDivisionEdit)
                            changeSpinnerValues(divisionDatas.get(i).getDivision_id(), "division_tag");
                        isDivisionEdit = true;
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // Falls back to index 0 of the unfiltered division list for both selectedDivision
                // and the model.
                if (divisionDatas != null) {
                    if (divisionDatas.size() >= 0) {
                        selectedDivision = divisionDatas.get(0).getDivision_id();
                        cutAndBreachModel.divisionID = divisionDatas.get(0).getDivision_id();
                        cutAndBreachModel.divisionName = divisionDatas.get(0).getDivision_name();
                    }
                }
            }
        });
        subDivisionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // selectedSubDivision is written before the cascade because the sub-division case
                // ignores its id argument and filters channels by this field.
                for (int i = 0; i < subDivisionDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmpty(subDivisionDatas.get(i).getSub_division_name()))
                        if (subDivisionDatas.get(i).getSub_division_name().equalsIgnoreCase(subDivisionSpinner.getSelectedItem().toString())) {
                            selectedSubDivision = subDivisionDatas.get(i).getSub_division_id();
                            cutAndBreachModel.subDivisionID = subDivisionDatas.get(i).getSub_division_id();
                            cutAndBreachModel.subDivisionName = subDivisionDatas.get(i).getSub_division_name();
                            // The first report only records the sub-division; later picks rebuild
                            // the channel list.
                            if (isSubDivisionEdit)
                                changeSpinnerValues(subDivisionDatas.get(i).getSub_division_id(), "sub_division_tag");
                            isSubDivisionEdit = true;
                        }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // Falls back to index 0 of the unfiltered sub-division list for both
                // selectedSubDivision and the model.
                if (subDivisionDatas != null) {
                    if (subDivisionDatas.size() >= 0) {
                        selectedSubDivision = subDivisionDatas.get(0).getSub_division_id();
                        cutAndBreachModel.subDivisionID = subDivisionDatas.get(0).getSub_division_id();
                        cutAndBreachModel.subDivisionName = subDivisionDatas.get(0).getSub_division_name();
                    }
                }
            }
        });
        channelSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Unlike the other levels, the first matching channel name of the listed
                // sub-division (or division) wins here.
                for (int i = 0; i < channelDatas.size(); i++) {
                    // The parent test repeats the filter that built the channel list, so a channel
                    // name that also exists under another sub-division or division resolves to the
                    // record actually listed.
                    if (!CommonValidationsUtils.isEmpty(channelDatas.get(i).getChannel_name()))
                        if (channelDatas.get(i).getChannel_name().equalsIgnoreCase(channelSpinner.getSelectedItem().toString())
                                && (tempArray4.size() > Constants.ZERO ? channelDatas.get(i).getSub_division_id_Fk().equals(selectedSubDivision) : channelDatas.get(i).getDivision_id_Fk().equals(selectedDivision))) {
                            cutAndBreachModel.channelID = channelDatas.get(i).getChannel_id();
                            cutAndBreachModel.channelName = channelDatas.get(i).getChannel_name();
                            // Channel is the lowest level, so no rebuild follows; the flag is only
                            // set.
                            isChannelEdit = true;
                            break;
                        }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // Matches the still-shown item by name alone, without the parent test, and stops
                // at the first match; a null selected item leaves the model unchanged.
                for (int i = 0; i < channelDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmpty(channelDatas.get(i).getChannel_name()))
                        if (channelSpinner.getSelectedItem() != null && channelDatas.get(i).getChannel_name().equalsIgnoreCase(channelSpinner.getSelectedItem().toString()))
                            if (channelDatas != null) {
                                if (channelDatas.size() >= 0) {
                                    cutAndBreachModel.channelID = channelDatas.get(i).getChannel_id();
                                    cutAndBreachModel.channelName = channelDatas.get(i).getChannel_name();
                                    selectedChannel = channelDatas.get(0).getChannel_id();
                                    break;
                                }
                            }
                }
            }
        });
        // The fragment itself handles photo taps, staff radio changes and both buttons through
        // onClick and onCheckedChanged.
        image.setOnClickListener(this);
        staffAvailabilityGroup.setOnCheckedChangeListener(this);
        view.findViewById(R.id.saveActivity).setOnClickListener(this);
        view.findViewById(R.id.submitActivity).setOnClickListener(this);
    }


    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.image:
                // 102 is the request code onActivityResult waits for. After a camera photo has
                // been accepted, taps on the image do nothing.
                if (!isCamera) {
                    Intent chooseImageIntent = ImagePicker.getPickImageIntent(getParent(), 102);
                    startActivityForResult(chooseImageIntent, 102);
                }
                break;
            case R.id.saveActivity:
                // When validation fails nothing is saved; isValid has already shown the reason as
                // a toast.
                if (isValid()) {
                    // Joins the two rd fields with "+", zero-padding the second to at least three
                    // digits: "12" and "7" give "12+007", while "12" and "1234" give "12+1234".
                    // Integer.parseInt throws NumberFormatException if the second field is not a
                    // whole number.
                    cutAndBreachModel.channelRDValue = rdValue1.getText().toString() + "+" + String.format("%03d", Integer.parseInt(rdValue2.getText().toString()));
                    cutAndBreachModel.remarksAndObservations = remarkAndObservation.getText().toString();
                    cutAndBreachModel.breachStatus = breachStatusSpinner.getSelectedItem().toString();
                    cutAndBreachModel.lengthOfBreachValue = lengthOfBreachValue.getText().toString();
                    cutAndBreachModel.headDischargeValue = dischargeValue.getText().toString();
                    cutAndBreachModel.status = statusSpinner.getSelectedItem().toString();
                    cutAndBreachModel.side = sideSpinner.getSelectedItem().toString();
                    // The photo is taken back from the ImageView, so it is whatever bitmap
                    // onActivityResult last displayed.
                    cutAndBreachModel.image = ImageUtil.getImageFromImagview(image);
                    // Stores the JSON under the "Cut and Breach" label with "latitude,longitude"
                    // as its location, then closes the host so the form cannot be saved twice.
                    new ActivityPerformed().saveTheListToDrafts(getParent(), gson, gson.toJson(cutAndBreachModel), "Cut and Breach", appPref.getLatitude() + "," + appPref.getLongitude());
                    getParent().finish();
                }
                break;
            case R.id.submitActivity:
                if (isValid()) {
                    // Fills the model exactly as the save branch does; a field added to one branch
                    // must be added to the other, or drafts and submissions will differ.
                    cutAndBreachModel.channelRDValue = rdValue1.getText().toString() + "+" + String.format("%03d", Integer.parseInt(rdValue2.getText().toString()));
                    cutAndBreachModel.remarksAndObservations = remarkAndObservation.getText().toString();
                    cutAndBreachModel.breachStatus = breachStatusSpinner.getSelectedItem().toString();
                    cutAndBreachModel.lengthOfBreachValue = lengthOfBreachValue.getText().toString();
                    cutAndBreachModel.headDischargeValue = dischargeValue.getText().toString();
                    cutAndBreachModel.status = statusSpinner.getSelectedItem().toString();
                    cutAndBreachModel.side = sideSpinner.getSelectedItem().toString();
                    cutAndBreachModel.image = ImageUtil.getImageFromImagview(image);
                    // Without a connection the report goes to the unsent store under the same
                    // label and location, the user is told, and the host closes; return skips the
                    // network call.
                    if (!CommonValidationsUtils.checkInternetConnection(getParent())) {
                        new ActivityPerformed().saveTheListToUnsent(getParent(), gson, gson.toJson(cutAndBreachModel), "Cut and Breach", appPref.getLatitude() + "," + appPref.getLongitude());
                        IrrigationWatchApplication.toast(IrrigationWatchApplication.string(R.string.activity_to_unsent));
                        getParent().finish();
                        return;
                    }
                    // The progress dialog is shown before the request and hidden first thing in
                    // both callbacks.
                    ProgressDialogFragment.show((FragmentActivity) getParent());
                    // Posts the model JSON with the id from appPrefs (not the appPref field
                    // above), the label and the current system date.
                    VolleyRequestBL.postActivities(getParent(), appPrefs.getID(), gson.toJson(cutAndBreachModel), "Cut and Breach", DateUtils.getDateFromSystem(System.currentTimeMillis()), new VolleyResponse() {
                        @Override
                        public void onResponse(String response) {
                            // On success the server's response text is shown as a toast and the
                            // host closes.
                            ProgressDialogFragment.hide((FragmentActivity) getParent());
                            IrrigationWatchApplication.toast(response);
                            getParent().finish();
                        }

                        @Override
                        public void onErrorResponse(VolleyError error) {
                            ProgressDialogFragment.hide((FragmentActivity) getParent());
                            // If the error, its cause or its message is null, only the dialog is
                            // hidden: the screen stays open with the form intact.
                            if (error != null) {
                                if (error.getCause() != null) {
                                    if (error.getMessage() != null) {
                                        IrrigationWatchApplication.toast(error.getMessage());
                                        // Branches on the cause message as a status code: "202"
                                        // clears user data, base data and unsent items, then
                                        // closes all activities; "201" clears user and base data,
                                        // then closes all activities.
                                        if (error.getCause().getMessage().equalsIgnoreCase("202")) {
                                            Constants.clearUserDataBaseDataAndUnsent(appPrefs);
                                            Constants.finishAllActivities(getActivity());
                                        } else if (error.getCause().getMessage().equalsIgnoreCase("201")) {
                                            Constants.clearUserDataAndBaseData(appPrefs);
                                            Constants.finishAllActivities(getActivity());
                                        } else if (error.getCause().getMessage().equalsIgnoreCase("203")) {
                                            Constants.clearUserDataAndBaseData(appPrefs);
                                            // "203" clears user and base data, then calls
                                            // startPlayStore with the error message.
                                            Constants.startPlayStore(getActivity(), error.getMessage());
                                        } else if (error.getCause().getMessage().equalsIgnoreCase("500")) {
                                            // "500" closes all activities without clearing any
                                            // stored data.
                                            Constants.finishAllActivities(getActivity());
                                        } else {
                                            // Any other code clears user and base data and closes
                                            // all activities.
                                            Constants.clearUserDataAndBaseData(appPrefs);
                                            Constants.finishAllActivities(getActivity());
                                        }
                                    }
                                }
                            }

                        }
                    });
                }
                break;
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, each failure showing one toast;
     * true is returned only when everything passed.
     */
    private boolean isValid() {
        // Called on every validation, before the stored coordinates are read.
        checkGPSEnable(getActivity());
        // A null or blank latitude or longitude fails at once with the waiting message, before any
        // field is looked at.
        if (appPref.getLatitude() != null && appPref.getLatitude().trim().length() != Constants.ZERO &&
                appPref.getLongitude() != null && appPref.getLongitude().trim().length() != Constants.ZERO) {
            // Empty fields are tested in display order: first rd, second rd, discharge, then
            // breach width.
            if (CommonValidationsUtils.isEmptyButNotNull(rdValue1.getText().toString())) {
                IrrigationWatchApplication.toast("Please enter first rd value");
                return false;
            }
            if (CommonValidationsUtils.isEmptyButNotNull(rdValue2.getText().toString())) {
                IrrigationWatchApplication.toast("Please enter second rd value");
                return false;
            }
            if (CommonValidationsUtils.isEmptyButNotNull(dischargeValue.getText().toString())) {
                IrrigationWatchApplication.toast("Please enter discharge value");
                return false;
            }
            if (CommonValidationsUtils.isEmptyButNotNull(lengthOfBreachValue.getText().toString())) {
                IrrigationWatchApplication.toast("Please enter width of breach value");
                return false;
            }
            // A width of 1000 passes and 1001 fails. Text that is not a whole number, such as
            // "12.5", makes Integer.parseInt throw NumberFormatException.
            if (Integer.parseInt(lengthOfBreachValue.getText().toString()) > 1000) {
                IrrigationWatchApplication.toast("Max width of breach is less than 1000");
                return false;
            }
            // Only a photo whose result carried is_camera true counts; a gallery pick leaves
            // isCamera false and fails here.
            if (!isCamera) {
                IrrigationWatchApplication.toast("Please Take a Picture!!!");
                return false;
            }
            return true;
        } else {
            IrrigationWatchApplication.toast("Location fetching is in progress. Please wait...");
            return false;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the image request handled in onClick is processed here; any other request code goes
        // to the superclass.
        if (requestCode == 102) {
            // ImagePicker returns a bundle with the bitmap, the source uri and whether the camera
            // produced it.
            Bundle bundle = ImagePicker.getImageFromResult(getParent(), resultCode, data);
            Bitmap getBitmap = (Bitmap) bundle.getParcelable("image_bitmap");
            // When no bitmap came back, the previous photo, uri, isCamera value and image location
            // all stay as they were.
            if (getBitmap != null) {
                imageUri = (Uri) bundle.getParcelable("selected_uri");
                isCamera = bundle.getBoolean("is_camera");
                image.setImageBitmap(getBitmap);
                // The image is stamped with "latitude,longitude" only if both coordinates were
                // non-blank when it arrived; otherwise imageLocation keeps its earlier value.
                if (appPref.getLatitude().trim().length() != Constants.ZERO &&
                        appPref.getLongitude().trim().length() != Constants.ZERO)
                    cutAndBreachModel.imageLocation = appPref.getLatitude() + "," + appPref.getLongitude();
            }
            // Logged for every result with this request code, whether or not a bitmap arrived.
            Log.d("taken", "not save");
        } else
            super.onActivityResult(requestCode, resultCode, data);
    }


    //to remove menu items from this fragment
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // clear runs after super, so items added by the superclass are removed as well.
        super.onCreateOptionsMenu(menu, inflater);
        menu.clear();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // Ids other than the two buttons leave fieldStaffAvailable unchanged.
        switch (checkedId) {
            case R.id.yes:
                cutAndBreachModel.fieldStaffAvailable = "yes";
                break;
            case R.id.no:
                cutAndBreachModel.fieldStaffAvailable = "no";
                break;
        }
    }

    /**
     * Used by changeSpinnerValues when it lists a zone's circles; a circle passes when it has a
     * name and CommonValidationsUtils does not class that name as a development circle.
     */
    private boolean isListedCircle(CircleData circle) {
        String name = circle.getCircle_name();
        return !CommonValidationsUtils.isEmpty(name) && !CommonValidationsUtils.isDevelopmentCircle(name);
    }

    /**
     * Rebuilds every level below the one named by tag_id from the master lists. Each case clears
     * the lower name lists and flags, refills them by parent id, writes each level's first match
     * into the model as its default, then swaps adapters and shows or hides layouts. Tags other
     * than the four handled do nothing.
     */
    public void changeSpinnerValues(String itemId, String tag_id) {
        switch (tag_id) {
            // Starts from a clean slate: all lower flags off, all lower selections null and all
            // four lower name lists emptied.
            case "zone_tag":
                isCircleEdit = false;
                isDivisionEdit = false;
                isSubDivisionEdit = false;
                isSectionEdit = false;
                isChannelEdit = false;
                selectedCircle = null;
                selectedDivision = null;
                selectedSubDivision = null;
                selectedChannel = null;
                tempArray2.clear();
                tempArray3.clear();
                tempArray4.clear();
                tempArray6.clear();
                // Circles of the new zone, limited to named circles that isListedCircle accepts.
                for (int i = 0; i < circleDatas.size(); i++)
                    if (!CommonValidationsUtils.isEmptyButNotNull(circleDatas.get(i).getCircle_name()))
                        if (circleDatas.get(i).getZone_id().equals(itemId) && isListedCircle(circleDatas.get(i)))
                            tempArray2.add(circleDatas.get(i).getCircle_name());
                // The first listed circle of the new zone becomes the default and is written to the
                // model. This keeps the model filled even if the user never touches the circle
                // spinner.
                for (int i = 0; i < circleDatas.size(); i++)
                    if (circleDatas.get(i).getZone_id().equals(itemId) && isListedCircle(circleDatas.get(i))) {
                        selectedCircle = circleDatas.get(i).getCircle_id();
                        cutAndBreachModel.circlesID = circleDatas.get(i).getCircle_id();
                        cutAndBreachModel.circlesName = circleDatas.get(i).getCircle_name();
                        break;
                    }
                // Filters by the selectedCircle just chosen; if the zone has no listed circle,
                // selectedCircle is still null and no division matches.
                for (int i = 0; i < divisionDatas.size(); i++)
                    if (!CommonValidationsUtils.isEmptyButNotNull(divisionDatas.get(i).getDivision_name()))
                        if (divisionDatas.get(i).getCircle_id().equals(selectedCircle))
                            tempArray3.add(divisionDatas.get(i).getDivision_name());
                // The first named division of the new default circle becomes the division default.
                for (int i = 0; i < divisionDatas.size(); i++)
                    if (!CommonValidationsUtils.isEmptyButNotNull(divisionDatas.get(i).getDivision_name()) && divisionDatas.get(i).getCircle_id().equals(selectedCircle)) {
                        selectedDivision = divisionDatas.get(i).getDivision_id();
                        cutAndBreachModel.divisionID = divisionDatas.get(i).getDivision_id();
                        cutAndBreachModel.divisionName = divisionDatas.get(i).getDivision_name();
                        break;
                    }
                // Sub-divisions of the default division; with no division found, selectedDivision
                // is null and none match.
                for (int i = 0; i < subDivisionDatas.size(); i++)
                    if (!CommonValidationsUtils.isEmptyButNotNull(subDivisionDatas.get(i).getSub_division_name()))
                        if (subDivisionDatas.get(i).getDivision_id().equals(selectedDivision))
                            tempArray4.add(subDivisionDatas.get(i).getSub_division_name());
                // The first named sub-division of the new default division becomes the
                // sub-division default.
                for (int i = 0; i < subDivisionDatas.size(); i++)
                    if (!CommonValidationsUtils.isEmptyButNotNull(subDivisionDatas.get(i).getSub_division_name()) && subDivisionDatas.get(i).getDivision_id().equals(selectedDivision)) {
                        selectedSubDivision = subDivisionDatas.get(i).getSub_division_id();
                        cutAndBreachModel.subDivisionID = subDivisionDatas.get(i).getSub_division_id();
                        cutAndBreachModel.subDivisionName = subDivisionDatas.get(i).getSub_division_name();
                        break;
                    }
                // Same parent choice as setSpinners: sub-division when any are listed, otherwise
                // division when any are listed, otherwise no channels.
                for (int i = 0; i < channelDatas.size(); i++) {
                    if (tempArray4.size() > Constants.ZERO) {
                        if (!CommonValidationsUtils.isEmpty(channelDatas.get(i).getChannel_name()))
                            if (channelDatas.get(i).getSub_division_id_Fk().equals(selectedSubDivision))
                                tempArray6.add(channelDatas.get(i).getChannel_name());
                    } else {
                        if (tempArray3.size() > Constants.ZERO)
                            if (!CommonValidationsUtils.isEmpty(channelDatas.get(i).getChannel_name()))
                                if (channelDatas.get(i).getDivision_id_Fk().equals(selectedDivision))
                                    tempArray6.add(channelDatas.get(i).getChannel_name());
                    }
                }
                // The first channel under the chosen parent becomes the default in the model. When
                // no division is listed, selectedDivision is still null here, so the else branch
                // matches nothing and no default is set.
                for (int i = 0; i < channelDatas.size(); i++)
                    if (tempArray4.size() > Constants.ZERO) {
                        if (channelDatas.get(i).getSub_division_id_Fk().equals(selectedSubDivision)) {
                            selectedChannel = channelDatas.get(i).getChannel_code();
                            cutAndBreachModel.channelID = channelDatas.get(i).getChannel_id();
                            cutAndBreachModel.channelName = channelDatas.get(i).getChannel_name();
                            break;
                        }
                    } else if (channelDatas.get(i).getDivision_id_Fk().equals(selectedDivision)) {
                        selectedChannel = channelDatas.get(i).getChannel_code();
                        cutAndBreachModel.channelID = channelDatas.get(i).getChannel_id();
                        cutAndBreachModel.channelName = channelDatas.get(i).getChannel_name();
                        break;
                    }
                // A refilled level is made visible again, because an earlier rebuild may have
                // hidden it, and gets a new adapter over the refilled list.
                if (tempArray2.size() > 0) {
                    view.findViewById(R.id.circleLayout).setVisibility(View.VISIBLE);
                    adapter2 = new ArrayAdapter<>(getParent(), android.R.layout.simple_spinner_item, tempArray2);
                    adapter2.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    circleSpinner.setAdapter(adapter2);
                } else {
                    // An empty level blanks its model id and name to "" so values from the
                    // previous zone are not sent.
                    cutAndBreachModel.circlesID = "";
                    cutAndBreachModel.circlesName = "";
                    view.findViewById(R.id.circleLayout).setVisibility(View.GONE);
                }
                if (tempArray3.size() > 0) {
                    view.findViewById(R.id.divisionLayout).setVisibility(View.VISIBLE);
                    adapter3 = new ArrayAdapter<>(getParent(), android.R.layout.simple_spinner_item, tempArray3);
                    adapter3.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    divisionSpinner.setAdapter(adapter3);
                } else {
                    cutAndBreachModel.divisionID = "";
                    cutAndBreachModel.divisionName = "";
                    view.findViewById(R.id.divisionLayout).setVisibility(View.GONE);
                }
                if (tempArray4.size() > 0) {
                    view.findViewById(R.id.subDivisionLayout).setVisibility(View.VISIBLE);
                    adapter4 = new ArrayAdapter<>(getParent(), android.R.layout.simple_spinner_item, tempArray4);
                    adapter4.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    subDivisionSpinner.setAdapter(adapter4);
                } else {
                    cutAndBreachModel.subDivisionID = "";
                    cutAndBreachModel.subDivisionName = "";
                    view.findViewById(R.id.subDivisionLayout).setVisibility(View.GONE);
                }
                if (tempArray6.size() > 0) {
                    view.findViewById(R.id.channelLayout).setVisibility(View.VISIBLE);
                    adapter6 = new ArrayAdapter<>(getParent(), android.R.layout.simple_spinner_item, tempArray6);
                    adapter6.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    channelSpinner.setAdapter(adapter6);
                } else {
                    cutAndBreachModel.channelID = "";
                    cutAndBreachModel.channelName = "";
                    view.findViewById(R.id.channelLayout).setVisibility(View.GONE);
                }
                // Cleared here; the zone listener sets it back to true right after this method
                // returns.
                isZoneEdit = false;
                break;
            // Keeps the circle list as shown and rebuilds only division, sub-division and channel,
            // filtering divisions by the circle id passed in.
            case "circle_tag":
                isDivisionEdit = false;
                isSubDivisionEdit = false;
                isSectionEdit = false;
                isChannelEdit = false;
                selectedCircle = null;
                selectedDivision = null;
                selectedSubDivision = null;
                selectedChannel = null;
                tempArray3.clear();
                tempArray4.clear();
                tempArray6.clear();
                // Divisions whose circle id equals itemId, the circle just picked.
                for (int i = 0; i < divisionDatas.size(); i++)
                    if (!CommonValidationsUtils.isEmptyButNotNull(divisionDatas.get(i).getDivision_name()))
                        if (divisionDatas.get(i).getCircle_id().equals(itemId))
                            tempArray3.add(divisionDatas.get(i).getDivision_name());
                // The first named division of the chosen circle becomes the default.
                for (int i = 0; i < divisionDatas.size(); i++)
                    if (!CommonValidationsUtils.isEmptyButNotNull(divisionDatas.get(i).getDivision_name()) && divisionDatas.get(i).getCircle_id().equals(itemId)) {
                        selectedDivision = divisionDatas.get(i).getDivision_id();
                        cutAndBreachModel.divisionID = divisionDatas.get(i).getDivision_id();
                        cutAndBreachModel.divisionName = divisionDatas.get(i).getDivision_name();
                        break;
                    }
                // Sub-divisions of the default division chosen just above.
                for (int i = 0; i < subDivisionDatas.size(); i++)
                    if (!CommonValidationsUtils.isEmptyButNotNull(subDivisionDatas.get(i).getSub_division_name()))
                        if (subDivisionDatas.get(i).getDivision_id().equals(selectedDivision))
                            tempArray4.add(subDivisionDatas.get(i).getSub_division_name());
                for (int i = 0; i < subDivisionDatas.size(); i++)
                    if (!CommonValidationsUtils.isEmptyButNotNull(subDivisionDatas.get(i).getSub_division_name()) && subDivisionDatas.get(i).getDivision_id().equals(selectedDivision)) {
                        selectedSubDivision = subDivisionDatas.get(i).getSub_division_id();
                        cutAndBreachModel.subDivisionID = subDivisionDatas.get(i).getSub_division_id();
                        cutAndBreachModel.subDivisionName = subDivisionDatas.get(i).getSub_division_name();
                        break;
                    }
                // Channels use the same sub-division-or-division parent choice as the zone case.
                for (int i = 0; i < channelDatas.size(); i++) {
                    if (tempArray4.size() > Constants.ZERO) {
                        if (!CommonValidationsUtils.isEmpty(channelDatas.get(i).getChannel_name()))
                            if (channelDatas.get(i).getSub_division_id_Fk().equals(selectedSubDivision))
                                tempArray6.add(channelDatas.get(i).getChannel_name());
                    } else {
                        if (tempArray3.size() > Constants.ZERO)
                            if (!CommonValidationsUtils.isEmpty(channelDatas.get(i).getChannel_name()))
                                if (channelDatas.get(i).getDivision_id_Fk().equals(selectedDivision))
                                    tempArray6.add(channelDatas.get(i).getChannel_name());
                    }
                }
                // The first channel under that parent becomes the model default.
                for (int i = 0; i < channelDatas.size(); i++)
                    if (tempArray4.size() > Constants.ZERO) {
                        if (channelDatas.get(i).getSub_division_id_Fk().equals(selectedSubDivision)) {
                            selectedChannel = channelDatas.get(i).getChannel_code();
                            cutAndBreachModel.channelID = channelDatas.get(i).getChannel_id();
                            cutAndBreachModel.channelName = channelDatas.get(i).getChannel_name();
                            break;
                        }
                    } else if (channelDatas.get(i).getDivision_id_Fk().equals(selectedDivision)) {
                        selectedChannel = channelDatas.get(i).getChannel_code();
                        cutAndBreachModel.channelID = channelDatas.get(i).getChannel_id();
                        cutAndBreachModel.channelName = channelDatas.get(i).getChannel_name();
                        break;
                    }
                // The division layout is shown again when the new circle has divisions, and hidden
                // with blanked model values when it has none.
                if (tempArray3.size() > 0) {
                    view.findViewById(R.id.divisionLayout).setVisibility(View.VISIBLE);
                    adapter3 = new ArrayAdapter<>(getParent(), android.R.layout.simple_spinner_item, tempArray3);
                    adapter3.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    divisionSpinner.setAdapter(adapter3);
                } else {
                    cutAndBreachModel.divisionID = "";
                    cutAndBreachModel.divisionName = "";
                    view.findViewById(R.id.divisionLayout).setVisibility(View.GONE);
                }
                // The same show-or-blank handling for sub-divisions.
                if (tempArray4.size() > 0) {
                    view.findViewById(R.id.subDivisionLayout).setVisibility(View.VISIBLE);
                    adapter4 = new ArrayAdapter<>(getParent(), android.R.layout.simple_spinner_item, tempArray4);
                    adapter4.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    subDivisionSpinner.setAdapter(adapter4);
                } else {
                    cutAndBreachModel.subDivisionID = "";
                    cutAndBreachModel.subDivisionName = "";
                    view.findViewById(R.id.subDivisionLayout).setVisibility(View.GONE);
                }
                // The same show-or-blank handling for channels.
                if (tempArray6.size() > 0) {
                    view.findViewById(R.id.channelLayout).setVisibility(View.VISIBLE);
                    adapter6 = new ArrayAdapter<>(getParent(), android.R.layout.simple_spinner_item, tempArray6);
                    adapter6.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    channelSpinner.setAdapter(adapter6);
                } else {
                    cutAndBreachModel.channelID = "";
                    cutAndBreachModel.channelName = "";
                    view.findViewById(R.id.channelLayout).setVisibility(View.GONE);
                }
                // Clears isSectionEdit here, while the circle listener sets isCircleEdit back to
                // true after this returns.
                isSectionEdit = false;
                break;
            // Leaves the division list untouched and rebuilds only sub-division and channel,
            // filtering sub-divisions by itemId.
            case "division_tag":
                isSubDivisionEdit = false;
                isSectionEdit = false;
                isChannelEdit = false;
                selectedCircle = null;
                selectedSubDivision = null;
                selectedChannel = null;
                tempArray4.clear();
                tempArray6.clear();
                // Sub-divisions whose division id equals the division just picked.
                for (int i = 0; i < subDivisionDatas.size(); i++)
                    if (!CommonValidationsUtils.isEmptyButNotNull(subDivisionDatas.get(i).getSub_division_name()))
                        if (subDivisionDatas.get(i).getDivision_id().equals(itemId))
                            tempArray4.add(subDivisionDatas.get(i).getSub_division_name());
                // The first of them becomes the default sub-division and is written to the model.
                for (int i = 0; i < subDivisionDatas.size(); i++)
                    if (!CommonValidationsUtils.isEmptyButNotNull(subDivisionDatas.get(i).getSub_division_name()) && subDivisionDatas.get(i).getDivision_id().equals(itemId)) {
                        selectedSubDivision = subDivisionDatas.get(i).getSub_division_id();
                        cutAndBreachModel.subDivisionID = subDivisionDatas.get(i).getSub_division_id();
                        cutAndBreachModel.subDivisionName = subDivisionDatas.get(i).getSub_division_name();
                        break;
                    }
                for (int i = 0; i < channelDatas.size(); i++) {
                    if (tempArray4.size() > Constants.ZERO) {
                        if (!CommonValidationsUtils.isEmpty(channelDatas.get(i).getChannel_name()))
                            if (channelDatas.get(i).getSub_division_id_Fk().equals(selectedSubDivision))
                                tempArray6.add(channelDatas.get(i).getChannel_name());
                    } else {
                        // tempArray3 still holds the shown division list, so a division without
                        // sub-divisions lists channels keyed to selectedDivision, which the
                        // division listener set before calling here.
                        if (tempArray3.size() > Constants.ZERO)
                            if (!CommonValidationsUtils.isEmpty(channelDatas.get(i).getChannel_name()))
                                if (channelDatas.get(i).getDivision_id_Fk().equals(selectedDivision))
                                    tempArray6.add(channelDatas.get(i).getChannel_name());
                    }
                }
                // The first channel under the chosen parent becomes the model default.
                for (int i = 0; i < channelDatas.size(); i++) {
                    if (tempArray4.size() > Constants.ZERO) {
                        if (channelDatas.get(i).getSub_division_id_Fk().equals(selectedSubDivision)) {
                            selectedChannel = channelDatas.get(i).getChannel_code();
                            cutAndBreachModel.channelID = channelDatas.get(i).getChannel_id();
                            cutAndBreachModel.channelName = channelDatas.get(i).getChannel_name();
                            break;
                        }
                    } else {
                        if (channelDatas.get(i).getDivision_id_Fk().equals(selectedDivision)) {
                            selectedChannel = channelDatas.get(i).getChannel_code();
                            cutAndBreachModel.channelID = channelDatas.get(i).getChannel_id();
                            cutAndBreachModel.channelName = channelDatas.get(i).getChannel_name();
                            break;
                        }
                    }
                }
                // The sub-division layout is shown when the division has sub-divisions, and hidden
                // with blanked model values when it has none.
                if (tempArray4.size() > 0) {
                    view.findViewById(R.id.subDivisionLayout).setVisibility(View.VISIBLE);
                    adapter4 = new ArrayAdapter<>(getParent(), android.R.layout.simple_spinner_item, tempArray4);
                    adapter4.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    subDivisionSpinner.setAdapter(adapter4);
                } else {
                    cutAndBreachModel.subDivisionID = "";
                    cutAndBreachModel.subDivisionName = "";
                    view.findViewById(R.id.subDivisionLayout).setVisibility(View.GONE);
                }
                // The same show-or-blank handling for the channel layout.
                if (tempArray6.size() > 0) {
                    view.findViewById(R.id.channelLayout).setVisibility(View.VISIBLE);
                    adapter6 = new ArrayAdapter<>(getParent(), android.R.layout.simple_spinner_item, tempArray6);
                    adapter6.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    channelSpinner.setAdapter(adapter6);
                } else {
                    cutAndBreachModel.channelID = "";
                    cutAndBreachModel.channelName = "";
                    view.findViewById(R.id.channelLayout).setVisibility(View.GONE);
                }
                // Cleared here; the division listener sets it back to true right after this
                // returns.
                isDivisionEdit = false;
                break;
            // Rebuilds only the channel list. itemId is not read: channels are filtered by
            // selectedSubDivision, which the sub-division listener set before calling.
            case "sub_division_tag":
                isSectionEdit = false;
                isChannelEdit = false;
                selectedCircle = null;
                selectedDivision = null;
                selectedChannel = null;
                tempArray6.clear();
                // A sub-division was just picked, so tempArray4 is non-empty and the sub-division
                // branch is the one taken.
                for (int i = 0; i < channelDatas.size(); i++) {
                    if (tempArray4.size() > Constants.ZERO) {
                        if (!CommonValidationsUtils.isEmpty(channelDatas.get(i).getChannel_name()))
                            if (channelDatas.get(i).getSub_division_id_Fk().equals(selectedSubDivision))
                                tempArray6.add(channelDatas.get(i).getChannel_name());
                    } else {
                        if (tempArray3.size() > Constants.ZERO)
                            if (!CommonValidationsUtils.isEmpty(channelDatas.get(i).getChannel_name()))
                                if (channelDatas.get(i).getDivision_id_Fk().equals(selectedDivision))
                                    tempArray6.add(channelDatas.get(i).getChannel_name());
                    }
                }
                // The first channel of the picked sub-division becomes the model default.
                for (int i = 0; i < channelDatas.size(); i++) {
                    if (tempArray4.size() > Constants.ZERO) {
                        if (channelDatas.get(i).getSub_division_id_Fk().equals(selectedSubDivision)) {
                            selectedChannel = channelDatas.get(i).getChannel_code();
                            cutAndBreachModel.channelID = channelDatas.get(i).getChannel_id();
                            cutAndBreachModel.channelName = channelDatas.get(i).getChannel_name();
                            break;
                        }
                    } else {
                        if (channelDatas.get(i).getDivision_id_Fk().equals(selectedDivision)) {
                            selectedChannel = channelDatas.get(i).getChannel_code();
                            cutAndBreachModel.channelID = channelDatas.get(i).getChannel_id();
                            cutAndBreachModel.channelName = channelDatas.get(i).getChannel_name();
                            break;
                        }
                    }
                }
                // The channel layout is shown when the sub-division has channels, and hidden with
                // a blanked channel in the model when it has none.
                if (tempArray6.size() > 0) {
                    view.findViewById(R.id.channelLayout).setVisibility(View.VISIBLE);
                    adapter6 = new ArrayAdapter<>(getParent(), android.R.layout.simple_spinner_item, tempArray6);
                    adapter6.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    channelSpinner.setAdapter(adapter6);
                } else {
                    cutAndBreachModel.channelID = "";
                    cutAndBreachModel.channelName = "";
                    view.findViewById(R.id.channelLayout).setVisibility(View.GONE);
                }
                // Cleared here; the sub-division listener sets it back to true right after this
                // returns.
                isSubDivisionEdit = false;
                break;
        }
    }
}
