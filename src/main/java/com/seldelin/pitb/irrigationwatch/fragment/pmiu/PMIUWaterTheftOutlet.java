/*
 * Records an outlet water-theft observation: zone, circle, division and sub-division spinners
 * filter one another by parent id, while channel and outlet RD spinners are matched by channel
 * code. Every listener and button writes into the single pmiuWaterTheftOutletModel. The is*Edit
 * flags make the first automatic selection on each spinner only record values; later selections
 * rebuild the lists below. Saving or submitting first passes isValid, which needs a stored
 * location, an H value and a camera photo. The model is then serialized with Gson and saved as a
 * draft, queued as unsent when offline, or posted through VolleyRequestBL.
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
import com.seldelin.pitb.irrigationwatch.communication.network.customModels.PMIUWaterTheftOutletModel;
import com.seldelin.pitb.irrigationwatch.communication.network.reponse.BaseDataResponse;
import com.seldelin.pitb.irrigationwatch.communication.network.reponse.ChannelData;
import com.seldelin.pitb.irrigationwatch.communication.network.reponse.CircleData;
import com.seldelin.pitb.irrigationwatch.communication.network.reponse.DivisionData;
import com.seldelin.pitb.irrigationwatch.communication.network.reponse.OutletData;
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
import com.seldelin.pitb.irrigationwatch.widgets.MultiSelectionSpinner;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragment is both the click listener for the image and the two buttons and the checked-change
 * listener for the outlet condition group, so onClick and onCheckedChanged dispatch on view id.
 */
public class PMIUWaterTheftOutlet extends BaseFragment implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    /**
     * Created once in the constructor and never replaced. Spinner listeners, onCheckedChanged,
     * onActivityResult and onClick all write into this one object, and its state at save or submit
     * time is what gets serialized.
     */
    private PMIUWaterTheftOutletModel pmiuWaterTheftOutletModel;
    private View view;
    private DataPreference appPref;
    private AppCompatSpinner zoneSpinner, channelSpinner, sideSpinner, outletRDSpinner, circleSpinner, divisionSpinner,
            subDivisionSpinner, temperedTypeSpinner, repairedTypeSpinner;
    private RadioGroup outletConditionGroup;
    private EditText remarkAndObservation, outletHValue;
    private LinearLayout repairedTypeLayout, defectiveTypeLayout, temperedTypeLayout;
    private MultiSelectionSpinner defectiveTypeSpinner;
    /**
     * The base data lists from BaseDataResponse are loaded once in setSpinners. All later
     * filtering rebuilds only the string lists below from them.
     */
    private List<ChannelData> channelDatas;
    private List<OutletData> outletDatas;
    private List<ZoneData> zoneDatas;
    private List<CircleData> circleDatas;
    private List<DivisionData> divisionDatas;
    private List<SubDivisionData> subDivisionDatas;
    /**
     * Each adapter is built directly over one of the ArrayList fields below, so clearing a list
     * also empties the adapter that still shows it.
     */
    private ArrayAdapter<String> utletRDAdapter, channelAdapter, adapter1, adapter2, adapter3, adapter4;
    /**
     * isChannelEdit stays false until the channel listener has run once. This lets the first,
     * automatic selection skip rebuilding the outlet list.
     */
    private Boolean isEdit = false, isChannelEdit = false;
    private Gson gson;
    private ImageView image;
    /**
     * Comes from the picker result's "is_camera" flag. isValid needs it to be true, and once it is
     * true, tapping the image no longer opens the picker.
     */
    private boolean isCamera;
    /**
     * Holds a channel code rather than a name, because outlets are matched by comparing their
     * imis_code to it.
     */
    private String selectedChannel;
    /**
     * Name lists backing the adapters, rebuilt in place. tempArray1 holds zones, tempArray2
     * circles, tempArray3 divisions and tempArray4 sub-divisions.
     */
    private ArrayList<String> channelTempArray = new ArrayList<>();
    private ArrayList<String> outletRDTempArray = new ArrayList<>();
    private ArrayList<String> tempArray1 = new ArrayList<>();
    private ArrayList<String> tempArray2 = new ArrayList<>();
    private ArrayList<String> tempArray3 = new ArrayList<>();
    private ArrayList<String> tempArray4 = new ArrayList<>();
    private Uri imageUri;
    /**
     * Each flag is false until its spinner's listener has handled one selection.
     * changeSpinnerValues runs only when the flag is already true, so the callback fired by
     * setting an adapter does not cascade.
     */
    private Boolean isZoneEdit = false;
    private Boolean isCircleEdit = false;
    private Boolean isDivisionEdit = false;
    private Boolean isSubDivisionEdit = false;
    /**
     * Ids, not names, of the current choice at each level. Each level's lists are filtered by
     * comparing a record's parent id to the level above.
     */
    private String selectedZone, selectedCircle, selectedDivision, selectedSubDivision;

    /**
     * The model exists before any view is created, so the listeners set up later always have an
     * object to write into.
     */
    public PMIUWaterTheftOutlet() {
        pmiuWaterTheftOutletModel = new PMIUWaterTheftOutletModel();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the returned view is added to the container by the
        // fragment machinery itself.
        view = inflater.inflate(R.layout.pmiu_water_theft_outlet_observation, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both stored coordinates are blanked on every view creation. isValid then refuses to
        // proceed, and onActivityResult skips the image location, until a fresh fix is written
        // back to the preferences.
        appPref = DataPreference.getInstance(getContext());
        appPref.setLongitude("");
        appPref.setLatitude("");
        gson = new Gson();
        // getViews must run before anything touches the spinners, since it assigns every view
        // field and then calls setSpinners and clickListeners.
        getViews(view);
        setHasOptionsMenu(true);
    }

    /**
     * Adapters are set in setSpinners before clickListeners attaches the listeners. The first
     * selection the spinners report after layout is therefore the automatic one that the is*Edit
     * flags absorb.
     */
    private void getViews(View view) {
        zoneSpinner = (AppCompatSpinner) view.findViewById(R.id.zoneSpinner);
        circleSpinner = (AppCompatSpinner) view.findViewById(R.id.circleSpinner);
        divisionSpinner = (AppCompatSpinner) view.findViewById(R.id.divisionSpinner);
        subDivisionSpinner = (AppCompatSpinner) view.findViewById(R.id.subDivisionSpinner);
        sideSpinner = (AppCompatSpinner) view.findViewById(R.id.sideSpinner);
        channelSpinner = (AppCompatSpinner) view.findViewById(R.id.channelSpinner);
        outletRDSpinner = (AppCompatSpinner) view.findViewById(R.id.outletRDSpinner);
        temperedTypeLayout = (LinearLayout) view.findViewById(R.id.temperedTypeLayout);
        repairedTypeLayout = (LinearLayout) view.findViewById(R.id.repairedTypeLayout);
        defectiveTypeLayout = (LinearLayout) view.findViewById(R.id.defectiveTypeLayout);
        temperedTypeSpinner = (AppCompatSpinner) view.findViewById(R.id.temperedTypeSpinner);
        repairedTypeSpinner = (AppCompatSpinner) view.findViewById(R.id.repairedTypeSpinner);
        temperedTypeSpinner = (AppCompatSpinner) view.findViewById(R.id.temperedTypeSpinner);
        defectiveTypeSpinner = (MultiSelectionSpinner) view.findViewById(R.id.defectiveTypeSpinner);
        // The eight defect labels are fixed in code rather than loaded from base data.
        // onCheckedChanged and the buttons store the spinner's selected item as defectType.
        List<String> list = new ArrayList<>();
        list.add("Due to Higher H");
        list.add("Due to Higher B");
        list.add("Due to Higher Y");
        list.add("Due to Higher Dia");
        list.add("Due to Less H");
        list.add("Due to Less B");
        list.add("Due to Less Y");
        list.add("Due to Less Dia");
        defectiveTypeSpinner.setItems(list);
        // Preselects index zero so the multi-selection spinner has a value when "Defective" is
        // checked.
        defectiveTypeSpinner.setSelection(Constants.ZERO);
        outletHValue = (EditText) view.findViewById(R.id.outletHValue);
        remarkAndObservation = (EditText) view.findViewById(R.id.remarks);
        outletConditionGroup = (RadioGroup) view.findViewById(R.id.outletConditionGroup);
        image = (ImageView) view.findViewById(R.id.image);
        // setSpinners needs the spinner fields assigned above, and clickListeners needs the
        // adapters that setSpinners creates.
        setSpinners(view);
        clickListeners(view);
    }

    /**
     * Builds the first lists as a chain: the first zone record seeds the circle filter, the first
     * circle record the division filter, and the first division record the sub-division filter.
     * Channels are listed unfiltered, outlets by the first channel. Any list that ends up empty
     * has its layout hidden.
     */
    private void setSpinners(View view) {
        // Each list comes from a new BaseDataResponse with the host activity. All six are kept in
        // fields so the listeners and changeSpinnerValues can filter them later without reloading.
        channelDatas = new BaseDataResponse().getChannelsList(getParent());
        outletDatas = new BaseDataResponse().getOutletsList(getParent());
        zoneDatas = new BaseDataResponse().getZonesList(getParent());
        circleDatas = new BaseDataResponse().getCirclesList(getParent());
        divisionDatas = new BaseDataResponse().getDivisionsList(getParent());
        subDivisionDatas = new BaseDataResponse().getSubDivisionsList(getParent());


        // Only records with a non-empty name are listed. selectedZone takes the id of the first
        // such record, because tempArray1 is empty only then. For example, with zones (1, "") and
        // (2, "North"), the list is ["North"] and selectedZone is 2.
        for (int i = 0; i < zoneDatas.size(); i++) {
            if (!CommonValidationsUtils.isEmpty(zoneDatas.get(i).getZone_name())) {
                if (tempArray1.isEmpty())
                    selectedZone = zoneDatas.get(i).getZone_id();
                tempArray1.add(zoneDatas.get(i).getZone_name());
            }
        }
        // The first listed zone decides which circles are shown initially.
        if (tempArray1.size() > 0) {
            adapter1 = new ArrayAdapter<String>(getParent(),
                    android.R.layout.simple_spinner_item, tempArray1);
            adapter1.setDropDownViewResource(R.layout.spinner_dropdown_item);
            zoneSpinner.setAdapter(adapter1);
        } else view.findViewById(R.id.zoneLayout).setVisibility(View.GONE);

        for (int i = 0; i < circleDatas.size(); i++) {
            // Circles are kept only when their zone_id equals selectedZone. If no zone was listed,
            // selectedZone is still null, nothing matches, and the circle, division and
            // sub-division layouts all end up hidden in turn.
            if (!CommonValidationsUtils.isEmpty(circleDatas.get(i).getCircle_name()) && circleDatas.get(i).getZone_id().equals(selectedZone)) {
                if (tempArray2.isEmpty())
                    selectedCircle = circleDatas.get(i).getCircle_id();
                tempArray2.add(circleDatas.get(i).getCircle_name());
            }
        }
        if (tempArray2.size() > 0) {
            adapter2 = new ArrayAdapter<String>(getParent(),
                    android.R.layout.simple_spinner_item, tempArray2);
            adapter2.setDropDownViewResource(R.layout.spinner_dropdown_item);
            circleSpinner.setAdapter(adapter2);
        } else view.findViewById(R.id.circleLayout).setVisibility(View.GONE);

        for (int i = 0; i < divisionDatas.size(); i++) {
            // The same first-match rule runs one level down: selectedCircle, set by the first
            // matching circle above, picks which divisions are listed.
            if (!CommonValidationsUtils.isEmpty(divisionDatas.get(i).getDivision_name()) && divisionDatas.get(i).getCircle_id().equals(selectedCircle)) {
                if (tempArray3.isEmpty())
                    selectedDivision = divisionDatas.get(i).getDivision_id();
                tempArray3.add(divisionDatas.get(i).getDivision_name());
            }
        }
        if (tempArray3.size() > 0) {
            adapter3 = new ArrayAdapter<String>(getParent(),
                    android.R.layout.simple_spinner_item, tempArray3);
            adapter3.setDropDownViewResource(R.layout.spinner_dropdown_item);
            divisionSpinner.setAdapter(adapter3);
        } else view.findViewById(R.id.divisionLayout).setVisibility(View.GONE);

        for (int i = 0; i < subDivisionDatas.size(); i++) {
            // Sub-divisions are filtered by the division chosen just above, which completes the
            // chain from zone to sub-division.
            if (!CommonValidationsUtils.isEmpty(subDivisionDatas.get(i).getSub_division_name()) && subDivisionDatas.get(i).getDivision_id().equals(selectedDivision)) {
                if (tempArray4.isEmpty())
                    selectedSubDivision = subDivisionDatas.get(i).getSub_division_id();
                tempArray4.add(subDivisionDatas.get(i).getSub_division_name());
            }
        }
        if (tempArray4.size() > 0) {
            adapter4 = new ArrayAdapter<String>(getParent(),
                    android.R.layout.simple_spinner_item, tempArray4);
            adapter4.setDropDownViewResource(R.layout.spinner_dropdown_item);
            subDivisionSpinner.setAdapter(adapter4);
        } else view.findViewById(R.id.subDivisionLayout).setVisibility(View.GONE);

        // Channels are not filtered by any hierarchy level. selectedChannel gets the code, not the
        // id or name, of the first named channel.
        for (int i = 0; i < channelDatas.size(); i++) {
            if (!CommonValidationsUtils.isEmpty(channelDatas.get(i).getChannel_name())) {
                if (channelTempArray.isEmpty())
                    selectedChannel = channelDatas.get(i).getChannel_code();
                channelTempArray.add(channelDatas.get(i).getChannel_name());
            }
        }
        if (channelTempArray.size() > 0) {
            channelAdapter = new ArrayAdapter<String>(getParent(),
                    android.R.layout.simple_spinner_item, channelTempArray);
            channelAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
            channelSpinner.setAdapter(channelAdapter);
        } else view.findViewById(R.id.channelLayout).setVisibility(View.GONE);
        // An outlet is listed only when both its RD and imis_code are non-empty and the imis_code
        // equals the selected channel code. For example, with selectedChannel "C1", outlets (RD
        // "12+300", "C1") and (RD "4+100", "C2") give ["12+300"].
        for (int i = 0; i < outletDatas.size(); i++) {
            if (!CommonValidationsUtils.isEmpty(outletDatas.get(i).getRd()) && !CommonValidationsUtils.isEmpty(outletDatas.get(i).getImis_code())
                    && outletDatas.get(i).getImis_code().equals(selectedChannel))
                outletRDTempArray.add(outletDatas.get(i).getRd());
        }
        // When no outlet matches, the layout is hidden and the spinner gets no adapter. Its
        // selected item is then null, which the save and submit paths turn into an empty RD value.
        if (outletRDTempArray.size() > 0) {

            utletRDAdapter = new ArrayAdapter<String>(getParent(),
                    android.R.layout.simple_spinner_item, outletRDTempArray);
            utletRDAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
            outletRDSpinner.setAdapter(utletRDAdapter);
        } else view.findViewById(R.id.outletLayout).setVisibility(View.GONE);

    }

    /**
     * Attaches one selection listener per cascading spinner, then routes the image, radio group
     * and both buttons to this fragment's own handlers.
     */
    private void clickListeners(View view) {
        channelSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The spinner lists named channels only, so the record is found by its name.
                ChannelData channel = null;
                // There is no break, so if two records share a name, the last one wins.
                for (int i = 0; i < channelDatas.size(); i++) {
                    if (channelSpinner.getSelectedItem().toString().equals(channelDatas.get(i).getChannel_name()))
                        channel = channelDatas.get(i);
                }
                // Skipped on the first, automatic selection: setSpinners has already listed the
                // outlets of the first channel.
                if (isChannelEdit) {
                    // Runs only for user changes after the first callback. The outlet list is
                    // cleared and refilled from the chosen channel's code.
                    if (outletRDTempArray != null && outletRDTempArray != null) {
                        selectedChannel = channel.getChannel_code();
                        // Clearing the shared list and invalidating the old adapter first keeps
                        // the spinner from showing stale RDs while the list is rebuilt.
                        outletRDTempArray.clear();
                        if (utletRDAdapter != null)
                            utletRDAdapter.notifyDataSetInvalidated();

                        // Unlike the loop in setSpinners, this one matches on imis_code alone and
                        // does not skip records whose RD is empty.
                        for (int i = 0; i < outletDatas.size(); i++) {
                            if (!CommonValidationsUtils.isEmpty(outletDatas.get(i).getImis_code()) && outletDatas.get(i).getImis_code().equals(selectedChannel))
                                outletRDTempArray.add(outletDatas.get(i).getRd());
                        }
                        // A new adapter is set only when outlets were found. Otherwise the old
                        // adapter stays on the now-empty shared list, and the spinner shows
                        // nothing.
                        if (outletRDTempArray.size() > 0) {
                            utletRDAdapter = new ArrayAdapter<String>(getParent(),
                                    android.R.layout.simple_spinner_item, outletRDTempArray);
                            utletRDAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
                            outletRDSpinner.setAdapter(utletRDAdapter);
                        }
                    }

                }
                // The model's channel fields are written on every callback, including the first
                // automatic one, so a channel is recorded even if the user never touches this
                // spinner.
                pmiuWaterTheftOutletModel.channelID = channel.getChannel_id();
                pmiuWaterTheftOutletModel.channelName = channel.getChannel_name();
                pmiuWaterTheftOutletModel.channelCode = channel.getChannel_code();
                isChannelEdit = true;


            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // Falls back to the first raw channel record, which may have an empty name, unlike
                // the lists built in setSpinners.
                if (channelDatas != null && channelDatas.size() >= 0) {
                    pmiuWaterTheftOutletModel.channelID = channelDatas.get(0).getChannel_id();
                    pmiuWaterTheftOutletModel.channelCode = channelDatas.get(0).getChannel_code();
                    pmiuWaterTheftOutletModel.channelName = channelDatas.get(0).getChannel_name();
                }
            }
        });

        // Matching is by name, ignoring case. The model's zone is updated on every callback, but
        // only a selection after the first rebuilds the lower levels.
        zoneSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                for (int i = 0; i < zoneDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmpty(zoneDatas.get(i).getZone_name()) && zoneDatas.get(i).getZone_name().equalsIgnoreCase(zoneSpinner.getSelectedItem().toString())) {
                        pmiuWaterTheftOutletModel.zoneID = zoneDatas.get(i).getZone_id();
                        pmiuWaterTheftOutletModel.zoneName = zoneDatas.get(i).getZone_name();
                        if (isZoneEdit) {
                            // The zone id is passed directly. selectedZone itself is not updated
                            // in this callback.
                            changeSpinnerValues(zoneDatas.get(i).getZone_id(), "zone_tag");
                        }

                        // Set right after the cascade call, so the reset of isZoneEdit at the end
                        // of the zone_tag branch is overwritten as soon as changeSpinnerValues
                        // returns.
                        isZoneEdit = true;
                    }
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                if (zoneDatas != null && zoneDatas.size() >= 0) {
                    // This fallback also moves selectedZone to the first raw record's id,
                    // alongside the model fields.
                    selectedZone = zoneDatas.get(0).getZone_id();
                    pmiuWaterTheftOutletModel.zoneID = zoneDatas.get(0).getZone_id();
                    pmiuWaterTheftOutletModel.zoneName = zoneDatas.get(0).getZone_name();
                }
            }
        });
        // Same pattern as the zone listener, one level down: the first callback only records the
        // circle, and later ones rebuild divisions and sub-divisions.
        circleSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                for (int i = 0; i < circleDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmpty(circleDatas.get(i).getCircle_name()) && circleDatas.get(i).getCircle_name().equalsIgnoreCase(circleSpinner.getSelectedItem().toString())) {
                        pmiuWaterTheftOutletModel.circlesID = circleDatas.get(i).getCircle_id();
                        pmiuWaterTheftOutletModel.circlesName = circleDatas.get(i).getCircle_name();
                        if (isCircleEdit) {
                            changeSpinnerValues(circleDatas.get(i).getCircle_id(), "circle_tag");
                        }

                        isCircleEdit = true;
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                if (circleDatas != null && circleDatas.size() >= 0) {
                    selectedCircle = circleDatas.get(0).getCircle_id();
                    pmiuWaterTheftOutletModel.circlesID = circleDatas.get(0).getCircle_id();
                    pmiuWaterTheftOutletModel.circlesName = circleDatas.get(0).getCircle_name();
                }
            }
        });
        // A later division choice rebuilds only the sub-division list, through the division_tag
        // branch.
        divisionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                for (int i = 0; i < divisionDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmpty(divisionDatas.get(i).getDivision_name()) && divisionDatas.get(i).getDivision_name().equalsIgnoreCase(divisionSpinner.getSelectedItem().toString())) {
                        pmiuWaterTheftOutletModel.divisionID = divisionDatas.get(i).getDivision_id();
                        pmiuWaterTheftOutletModel.divisionName = divisionDatas.get(i).getDivision_name();
                        if (isDivisionEdit) {
                            changeSpinnerValues(divisionDatas.get(i).getDivision_id(), "division_tag");
                        }

                        isDivisionEdit = true;
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                if (divisionDatas != null && divisionDatas.size() >= 0) {
                    selectedDivision = divisionDatas.get(0).getDivision_id();
                    pmiuWaterTheftOutletModel.divisionID = divisionDatas.get(0).getDivision_id();
                    pmiuWaterTheftOutletModel.divisionName = divisionDatas.get(0).getDivision_name();
                }
            }
        });
        // Sub-division is the last level, so a later choice reaches a branch in
        // changeSpinnerValues that only resets the flag.
        subDivisionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                for (int i = 0; i < subDivisionDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmpty(subDivisionDatas.get(i).getSub_division_name()) && subDivisionDatas.get(i).getSub_division_name().equalsIgnoreCase(subDivisionSpinner.getSelectedItem().toString())) {

                        pmiuWaterTheftOutletModel.subDivisionID = subDivisionDatas.get(i).getSub_division_id();
                        pmiuWaterTheftOutletModel.subDivisionName = subDivisionDatas.get(i).getSub_division_name();
                        if (isSubDivisionEdit) {
                            changeSpinnerValues(subDivisionDatas.get(i).getSub_division_id(), "sub_division_tag");
                        }

                        isSubDivisionEdit = true;
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                if (subDivisionDatas != null && subDivisionDatas.size() >= 0) {
                    selectedSubDivision = subDivisionDatas.get(0).getSub_division_id();
                    pmiuWaterTheftOutletModel.subDivisionID = subDivisionDatas.get(0).getSub_division_id();
                    pmiuWaterTheftOutletModel.subDivisionName = subDivisionDatas.get(0).getSub_division_name();
                }
            }
        });


        image.setOnClickListener(this);
        outletConditionGroup.setOnCheckedChangeListener(this);
        view.findViewById(R.id.saveActivity).setOnClickListener(this);
        view.findViewById(R.id.submitActivity).setOnClickListener(this);
    }

    /**
     * Rebuilds every level below the one identified by tag. For each level it collects the names
     * whose parent id matches, picks the first match as the selection and writes it to the model.
     * It then either sets a new adapter and shows the layout, or blanks the model fields and hides
     * the layout. The order matters because each level filters on the selection made just above
     * it.
     */
    public void changeSpinnerValues(String id, String tag) {

        switch (tag) {
            case "zone_tag":
                // The lower flags are reset first. The adapters set below fire selection
                // callbacks, which should only record values instead of cascading again.
                isCircleEdit = false;
                isDivisionEdit = false;
                isSubDivisionEdit = false;
                selectedCircle = null;
                selectedDivision = null;
                selectedSubDivision = null;
                tempArray2.clear();
                tempArray3.clear();
                tempArray4.clear();

                // Two passes over the same records: the first gathers every matching name, the
                // second takes the first match and stops. For example, if zone 2 has circles (5,
                // "East") and (7, "West"), the list is ["East", "West"], and circle 5 / "East"
                // goes into the model.
                for (int i = 0; i < circleDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(circleDatas.get(i).getCircle_name()) && circleDatas.get(i).getZone_id().equals(id))
                        tempArray2.add(circleDatas.get(i).getCircle_name());
                }
                for (int i = 0; i < circleDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(circleDatas.get(i).getCircle_name()) && circleDatas.get(i).getZone_id().equals(id)) {
                        selectedCircle = circleDatas.get(i).getCircle_id();
                        pmiuWaterTheftOutletModel.circlesID = circleDatas.get(i).getCircle_id();
                        pmiuWaterTheftOutletModel.circlesName = circleDatas.get(i).getCircle_name();
                        break;
                    }
                }

                // Divisions are filtered by the circle just chosen. When the zone has no circles,
                // selectedCircle stays null, nothing matches, and all lower levels come out empty.
                for (int i = 0; i < divisionDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(divisionDatas.get(i).getDivision_name()) && divisionDatas.get(i).getCircle_id().equals(selectedCircle))
                        tempArray3.add(divisionDatas.get(i).getDivision_name());
                }
                for (int i = 0; i < divisionDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(divisionDatas.get(i).getDivision_name()) && divisionDatas.get(i).getCircle_id().equals(selectedCircle)) {
                        selectedDivision = divisionDatas.get(i).getDivision_id();
                        pmiuWaterTheftOutletModel.divisionID = divisionDatas.get(i).getDivision_id();
                        pmiuWaterTheftOutletModel.divisionName = divisionDatas.get(i).getDivision_name();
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
                        pmiuWaterTheftOutletModel.subDivisionID = subDivisionDatas.get(i).getSub_division_id();
                        pmiuWaterTheftOutletModel.subDivisionName = subDivisionDatas.get(i).getSub_division_name();
                        break;
                    }
                }

                // Layouts hidden by an earlier empty result are shown again here when the new zone
                // has circles.
                if (tempArray2.size() > 0) {
                    view.findViewById(R.id.circleLayout).setVisibility(View.VISIBLE);
                    adapter2 = new ArrayAdapter<String>(getParent(),
                            android.R.layout.simple_spinner_item, tempArray2);
                    adapter2.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    circleSpinner.setAdapter(adapter2);
                } else {
                    // Empty strings replace the previous ids, so the model does not keep a circle
                    // from the earlier zone.
                    pmiuWaterTheftOutletModel.circlesID = "";
                    pmiuWaterTheftOutletModel.circlesName = "";
                    view.findViewById(R.id.circleLayout).setVisibility(View.GONE);

                }

                if (tempArray3.size() > 0) {
                    view.findViewById(R.id.divisionLayout).setVisibility(View.VISIBLE);
                    adapter3 = new ArrayAdapter<String>(getParent(),
                            android.R.layout.simple_spinner_item, tempArray3);
                    adapter3.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    divisionSpinner.setAdapter(adapter3);
                } else {
                    pmiuWaterTheftOutletModel.divisionID = "";
                    pmiuWaterTheftOutletModel.divisionName = "";
                    view.findViewById(R.id.divisionLayout).setVisibility(View.GONE);
                }

                if (tempArray4.size() > 0) {
                    view.findViewById(R.id.subDivisionLayout).setVisibility(View.VISIBLE);
                    adapter4 = new ArrayAdapter<String>(getParent(),
                            android.R.layout.simple_spinner_item, tempArray4);
                    adapter4.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    subDivisionSpinner.setAdapter(adapter4);
                } else {
                    pmiuWaterTheftOutletModel.subDivisionID = "";
                    pmiuWaterTheftOutletModel.subDivisionName = "";

                    view.findViewById(R.id.subDivisionLayout).setVisibility(View.GONE);
                }
                // The zone listener sets this back to true right after this call returns.
                isZoneEdit = false;
                break;
            case "circle_tag":
                // The circle level itself is not reselected here. Divisions are matched directly
                // against the id argument, and selectedDivision is then set by the first match.
                selectedCircle = null;
                selectedDivision = null;
                selectedSubDivision = null;
                // isDivisionEdit and isSubDivisionEdit are left as they are. If they are already
                // true, setting the new division adapter can run the division_tag branch for the
                // chosen division.
                tempArray3.clear();
                tempArray4.clear();

                for (int i = 0; i < divisionDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(divisionDatas.get(i).getDivision_name()) && divisionDatas.get(i).getCircle_id().equals(id))
                        tempArray3.add(divisionDatas.get(i).getDivision_name());
                }
                for (int i = 0; i < divisionDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(divisionDatas.get(i).getDivision_name()) && divisionDatas.get(i).getCircle_id().equals(id)) {
                        selectedDivision = divisionDatas.get(i).getDivision_id();
                        pmiuWaterTheftOutletModel.divisionID = divisionDatas.get(i).getDivision_id();
                        pmiuWaterTheftOutletModel.divisionName = divisionDatas.get(i).getDivision_name();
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
                        pmiuWaterTheftOutletModel.subDivisionID = subDivisionDatas.get(i).getSub_division_id();
                        pmiuWaterTheftOutletModel.subDivisionName = subDivisionDatas.get(i).getSub_division_name();
                        break;
                    }
                }

                // Same show-or-hide rule as in the zone branch, applied to divisions and then
                // sub-divisions.
                if (tempArray3.size() > 0) {
                    view.findViewById(R.id.divisionLayout).setVisibility(View.VISIBLE);
                    adapter3 = new ArrayAdapter<String>(getParent(),
                            android.R.layout.simple_spinner_item, tempArray3);
                    adapter3.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    divisionSpinner.setAdapter(adapter3);
                } else {
                    pmiuWaterTheftOutletModel.divisionID = "";
                    pmiuWaterTheftOutletModel.divisionName = "";
                    view.findViewById(R.id.divisionLayout).setVisibility(View.GONE);
                }

                if (tempArray4.size() > 0) {
                    view.findViewById(R.id.subDivisionLayout).setVisibility(View.VISIBLE);
                    adapter4 = new ArrayAdapter<String>(getParent(),
                            android.R.layout.simple_spinner_item, tempArray4);
                    adapter4.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    subDivisionSpinner.setAdapter(adapter4);
                } else {
                    pmiuWaterTheftOutletModel.subDivisionID = "";
                    pmiuWaterTheftOutletModel.subDivisionName = "";

                    view.findViewById(R.id.subDivisionLayout).setVisibility(View.GONE);
                }


                // The circle listener sets this back to true right after the call returns.
                isCircleEdit = false;
                break;

            case "division_tag":
                // Only the sub-division list depends on a division, so it is the only list rebuilt
                // in this branch.
                isSubDivisionEdit = false;
                selectedCircle = null;
                selectedDivision = null;
                selectedSubDivision = null;
                tempArray4.clear();
                for (int i = 0; i < subDivisionDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(subDivisionDatas.get(i).getSub_division_name()) && subDivisionDatas.get(i).getDivision_id().equals(id))
                        tempArray4.add(subDivisionDatas.get(i).getSub_division_name());
                }
                for (int i = 0; i < subDivisionDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(subDivisionDatas.get(i).getSub_division_name()) && subDivisionDatas.get(i).getDivision_id().equals(id)) {
                        selectedSubDivision = subDivisionDatas.get(i).getSub_division_id();
                        pmiuWaterTheftOutletModel.subDivisionID = subDivisionDatas.get(i).getSub_division_id();
                        pmiuWaterTheftOutletModel.subDivisionName = subDivisionDatas.get(i).getSub_division_name();
                        break;
                    }
                }

                // An empty result blanks the model's sub-division fields so that no value from the
                // previous division stays behind.
                if (tempArray4.size() > 0) {
                    view.findViewById(R.id.subDivisionLayout).setVisibility(View.VISIBLE);
                    adapter4 = new ArrayAdapter<String>(getParent(),
                            android.R.layout.simple_spinner_item, tempArray4);
                    adapter4.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    subDivisionSpinner.setAdapter(adapter4);
                } else {
                    pmiuWaterTheftOutletModel.subDivisionID = "";
                    pmiuWaterTheftOutletModel.subDivisionName = "";
                    view.findViewById(R.id.subDivisionLayout).setVisibility(View.GONE);
                }


                isDivisionEdit = false;
                break;

            // Nothing lies below a sub-division, so this branch only resets the flag, which the
            // listener sets again at once.
            case "sub_division_tag":
                isSubDivisionEdit = false;
                break;

        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Request code 102 is the one onActivityResult checks. After a camera photo has been
            // recorded, the picker is no longer opened.
            case R.id.image:
                if (!isCamera)
                    startActivityForResult(ImagePicker.getPickImageIntent(getParent(), 102), 102);
                break;

            // Saving to drafts reads the remarks, the type of the chosen condition, outlet RD,
            // side, H value and image from the screen.
            case R.id.saveActivity:
                // When validation fails, isValid has already shown a toast, and the model and
                // screen are left untouched.
                if (isValid()) {
                    pmiuWaterTheftOutletModel.remarksAndObservations = remarkAndObservation.getText().toString();
                    // Only the type spinner of the visible layout is read. Types of hidden
                    // conditions keep the empty values set by onCheckedChanged.
                    if (temperedTypeLayout.getVisibility() == View.VISIBLE)
                        pmiuWaterTheftOutletModel.temperedType = temperedTypeSpinner.getSelectedItem().toString();
                    if (repairedTypeLayout.getVisibility() == View.VISIBLE)
                        pmiuWaterTheftOutletModel.repairedType = repairedTypeSpinner.getSelectedItem().toString();
                    if (defectiveTypeLayout.getVisibility() == View.VISIBLE)
                        pmiuWaterTheftOutletModel.defectType = defectiveTypeSpinner.getSelectedItem().toString();
                    // The outlet spinner has no selection when no outlet was listed, so the RD
                    // becomes an empty string rather than failing.
                    pmiuWaterTheftOutletModel.outletRDValue = outletRDSpinner.getSelectedItem() != null ? outletRDSpinner.getSelectedItem().toString() : "";
                    pmiuWaterTheftOutletModel.side = sideSpinner.getSelectedItem().toString();
                    pmiuWaterTheftOutletModel.outletHValue = outletHValue.getText().toString();
                    // The picture is read back from the ImageView, not from imageUri, so it is
                    // whatever bitmap onActivityResult last set.
                    pmiuWaterTheftOutletModel.image = ImageUtil.getImageFromImagview(image);
                    // The draft stores the model as JSON, together with the activity label and the
                    // stored coordinates joined as "latitude,longitude".
                    new ActivityPerformed().saveTheListToDrafts(getParent(), gson, gson.toJson(pmiuWaterTheftOutletModel),
                            "Water Theft - Outlet", appPref.getLatitude() + "," + appPref.getLongitude());
                    getParent().finish();
                }
                break;

            case R.id.submitActivity:
                // Submission rereads the type spinner of the chosen condition only; the other two
                // types stay as onCheckedChanged blanked them.
                if (isValid()) {
                    // At submission all values are read from the UI
                    pmiuWaterTheftOutletModel.remarksAndObservations = remarkAndObservation.getText().toString();
                    if (temperedTypeLayout.getVisibility() == View.VISIBLE)
                        pmiuWaterTheftOutletModel.temperedType = temperedTypeSpinner.getSelectedItem().toString();
                    if (repairedTypeLayout.getVisibility() == View.VISIBLE)
                        pmiuWaterTheftOutletModel.repairedType = repairedTypeSpinner.getSelectedItem().toString();
                    if (defectiveTypeLayout.getVisibility() == View.VISIBLE)
                        pmiuWaterTheftOutletModel.defectType = defectiveTypeSpinner.getSelectedItem().toString();
                    pmiuWaterTheftOutletModel.outletRDValue = outletRDSpinner.getSelectedItem() != null ? outletRDSpinner.getSelectedItem().toString() : "";
                    pmiuWaterTheftOutletModel.outletHValue = outletHValue.getText().toString();
                    pmiuWaterTheftOutletModel.side = sideSpinner.getSelectedItem().toString();
                    pmiuWaterTheftOutletModel.image = ImageUtil.getImageFromImagview(image);

                    // With no connection, the same JSON, label and coordinates go to the unsent
                    // list, and the screen closes without any network call.
                    if (!CommonValidationsUtils.checkInternetConnection(getParent())) {
                        new ActivityPerformed().saveTheListToUnsent(getParent(), gson, gson.toJson(pmiuWaterTheftOutletModel), "Water Theft - Outlet",
                                appPref.getLatitude() + "," + appPref.getLongitude());
                        IrrigationWatchApplication.toast(IrrigationWatchApplication.string(R.string.activity_to_unsent));
                        getParent().finish();
                    } else {
                        // The progress dialog shown here is hidden first in both callbacks, before
                        // anything else runs.
                        ProgressDialogFragment.show((FragmentActivity) getParent());
                        // The post carries the user id from appPrefs, the model JSON, the activity
                        // label and the current system time formatted by DateUtils.
                        VolleyRequestBL.postActivities(getParent(), appPrefs.getID(), gson.toJson(pmiuWaterTheftOutletModel), "Water Theft - Outlet", DateUtils.getDateFromSystem(System.currentTimeMillis()), new VolleyResponse() {
                            @Override
                            public void onResponse(String message) {
                                // On success the server's message is shown and the host activity
                                // is closed.
                                ProgressDialogFragment.hide((FragmentActivity) getParent());
                                IrrigationWatchApplication.toast(message);
                                getParent().finish();
                            }

                            @Override
                            public void onErrorResponse(VolleyError error) {
                                ProgressDialogFragment.hide((FragmentActivity) getParent());
                                if (error != null) {
                                    // Acts only when both the cause and the message exist.
                                    // Otherwise only the dialog is hidden, and the screen stays
                                    // open for another try.
                                    if (error.getCause() != null && error.getMessage() != null) {
                                        IrrigationWatchApplication.toast(error.getMessage());
                                        // The cause's message is compared, ignoring case, with
                                        // fixed code strings. Each branch either clears stored
                                        // data through Constants and closes all activities, or,
                                        // for one code, opens the store with the error message.
                                        // Any other code clears user and base data and closes all
                                        // activities.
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

                            }
                        });
                    }

                }
                break;

        }
    }

    /**
     * Checks run in a fixed order: location first, then the H value, then the photo. The first
     * failure shows its toast and returns false. For example, blank coordinates always give the
     * location message, even if the H value is also empty.
     */
    private boolean isValid() {
        // Called on each validation, before the stored coordinates are read.
        checkGPSEnable(getActivity());
        if (appPref.getLatitude() == null || appPref.getLatitude().trim().length() == Constants.ZERO || appPref.getLongitude() == null || appPref.getLongitude().trim().length() == Constants.ZERO) {
            IrrigationWatchApplication.toast("Location fetching is in progress. Please wait...");
            return false;
        } else if (CommonValidationsUtils.isEmptyButNotNull(outletHValue.getText().toString())) {
            IrrigationWatchApplication.toast("Please enter Outlet H value");
            return false;
        }
        // Requires a camera photo: an image picked with is_camera false is shown in the view but
        // still fails here.
        if (!isCamera) {
            IrrigationWatchApplication.toast("Please Take a Picture!!!");
            return false;
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {


        // Only the image request code 102 is handled here. Any other code goes to the superclass.
        if (requestCode == 102) {
            Bundle bundle = ImagePicker.getImageFromResult(getParent(), resultCode, data);
            Bitmap bitmap = (Bitmap) bundle.getParcelable("image_bitmap");
            if (bitmap != null) {
                // The image location is recorded only if both coordinates are already non-empty
                // when the picture comes back. A photo taken before a fix gets no image location.
                if (appPref.getLatitude().trim().length() != Constants.ZERO && appPref.getLongitude().trim().length() != Constants.ZERO) {
                    pmiuWaterTheftOutletModel.imageLocation = appPref.getLatitude() + "," + appPref.getLongitude();
                }

                imageUri = (Uri) bundle.getParcelable("selected_uri");
                // isCamera is overwritten on each successful pick, so it reflects the most recent
                // image only.
                isCamera = bundle.getBoolean("is_camera");
                image.setImageBitmap(bitmap);
            }
            // Logged on every result with this request code, whether or not a bitmap came back.
            Log.d("taken", "not save");

        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Empties the menu passed in, so this screen shows no option items.
        menu.clear();
    }

    @Override
    public String getToolBarTile() {
        // Returns null, so this fragment supplies no toolbar title of its own.
        return null;
    }

    /**
     * Shows only the type layout of the checked condition and records that condition and its
     * current type. The other two types are blanked. For example, checking Repaired gives
     * conditionOfOutlet "Repaired", temperedType "" and defectType "". An unmatched id changes
     * nothing.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        switch (checkedId) {
            case R.id.tempered: {
                temperedTypeLayout.setVisibility(View.VISIBLE);
                repairedTypeLayout.setVisibility(View.GONE);
                defectiveTypeLayout.setVisibility(View.GONE);
                pmiuWaterTheftOutletModel.conditionOfOutlet = "Tempered";
                // The type is captured at check time. The buttons read it again from the visible
                // spinner, so a later change of the type spinner is still saved.
                pmiuWaterTheftOutletModel.temperedType = temperedTypeSpinner.getSelectedItem().toString();
                pmiuWaterTheftOutletModel.repairedType = "";
                pmiuWaterTheftOutletModel.defectType = "";

            }
            break;
            case R.id.repaired: {
                temperedTypeLayout.setVisibility(View.GONE);
                repairedTypeLayout.setVisibility(View.VISIBLE);
                defectiveTypeLayout.setVisibility(View.GONE);
                pmiuWaterTheftOutletModel.conditionOfOutlet = "Repaired";
                pmiuWaterTheftOutletModel.temperedType = "";
                pmiuWaterTheftOutletModel.repairedType = repairedTypeSpinner.getSelectedItem().toString();
                pmiuWaterTheftOutletModel.defectType = "";
            }
            break;
            case R.id.defective: {
                temperedTypeLayout.setVisibility(View.GONE);
                repairedTypeLayout.setVisibility(View.GONE);
                defectiveTypeLayout.setVisibility(View.VISIBLE);
                pmiuWaterTheftOutletModel.conditionOfOutlet = "Defective";
                pmiuWaterTheftOutletModel.temperedType = "";
                pmiuWaterTheftOutletModel.repairedType = "";
                pmiuWaterTheftOutletModel.defectType = defectiveTypeSpinner.getSelectedItem().toString();
            }

            break;
        }

    }
}
