/*
 * Builds a form for recording a water-theft observation on a channel and sends it as one
 * JSON-serialized PMIUWaterTheftChannelModel. Setup runs from onViewCreated through getViews,
 * setSpinners and clickListeners. The zone, circle, division and sub-division spinners are filled
 * from locally stored lists, each level filtered by the id chosen at the level above, while the
 * channel spinner lists every named channel. Spinner listeners write the chosen ids and names into
 * the shared model field and call changeSpinnerValues to refill the lower levels, with one boolean
 * flag per level so that the first reported selection only records. Once isValid passes, save
 * writes a draft, while submit posts the record or queues it as unsent when there is no
 * connection.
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
import com.seldelin.pitb.irrigationwatch.communication.network.customModels.PMIUWaterTheftChannelModel;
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
 * Handles clicks on the image, save and submit views, and check changes in the cut-type radio
 * group; the spinner listeners are anonymous classes set up in clickListeners.
 */
public class PMIUWaterTheftChannel extends BaseFragment implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    private LinearLayout cutTypeLayout;
    private RadioGroup cutTypeGroup;
    private EditText remarkAndObservation;
    private ImageView image;
    /**
     * theftTypeSpinner and sideSpinner are given no adapter in this class; only their selected
     * text is read, in onClick and the theft-type listener.
     */
    private AppCompatSpinner zoneSpinner, circleSpinner, divisionSpinner, subDivisionSpinner, channelSpinner, theftTypeSpinner,
            sideSpinner;
    /**
     * adapter1 to adapter4 back the zone, circle, division and sub-division spinners in that
     * order; changeSpinnerValues replaces the lower three with new adapters whenever their name
     * lists are rebuilt.
     */
    private ArrayAdapter<String> adapter1;
    private ArrayAdapter<String> adapter2;
    private ArrayAdapter<String> adapter3;
    private ArrayAdapter<String> adapter4;
    /**
     * Full record lists as loaded in setSpinners; filtering never changes them, it only builds the
     * name lists below, and listeners search these lists to map a chosen name back to its ids.
     */
    private List<ZoneData> zonesData;
    private List<CircleData> circlesData;
    private List<DivisionData> divisionsData;
    private List<SubDivisionData> subDivisionsData;
    private List<ChannelData> channelsData;
    /**
     * Names shown by the zone, circle, division and sub-division spinners, in that order. Only
     * names are kept, so every listener finds its record again by comparing names ignoring case.
     */
    private ArrayList<String> tempArray1 = new ArrayList<>();
    private ArrayList<String> tempArray2 = new ArrayList<>();
    private ArrayList<String> tempArray3 = new ArrayList<>();
    private ArrayList<String> tempArray4 = new ArrayList<>();
    /**
     * Ids of the current circle, division and zone, used as filter keys for the level below; each
     * stays null when no entry matched or after changeSpinnerValues clears it.
     */
    private String selectedCircle;
    private String selectedDivision;
    private String selectedZone;
    private EditText rdValue1, rdValue2;
    /**
     * One flag per level. While a flag is false, a matching selection only writes the model and
     * sets the flag; once it is true, a later selection also calls changeSpinnerValues. The
     * zone_tag and division_tag cases set the flags of the levels below back to false before
     * giving those spinners new adapters.
     */
    private Boolean isZoneEdit = false, isCircleEdit = false, isDivisionEdit = false, isSubDivisionEdit = false;
    private Gson gson;
    /**
     * Set from the picker result's "is_camera" value. While true, tapping the image does nothing,
     * and isValid refuses to save or submit while it is false.
     */
    private boolean isCamera;
    private Uri imageUri;
    /**
     * Root view kept for the layout lookups in changeSpinnerValues, which runs from listeners
     * after setup has finished.
     */
    private View view;
    private DataPreference appPref;
    /**
     * Single record filled piece by piece by the listeners, onActivityResult and onClick, then
     * serialized with gson when saving or submitting.
     */
    private PMIUWaterTheftChannelModel pmiuWaterTheftChannelModel=new PMIUWaterTheftChannelModel();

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
        return inflater.inflate(R.layout.pmiu_water_theft_channel_observation, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        appPref = DataPreference.getInstance(getContext());

        // Blank coordinates fail the length checks in isValid and onActivityResult, so a location
        // has to be stored after this screen opens before anything can be saved or an image
        // location recorded.
        appPref.setLongitude("");
        appPref.setLatitude("");
        this.view = view;
        gson = new Gson();
        getViews(view);
        // Needed for onCreateOptionsMenu below to be called, where the menu is emptied.
        setHasOptionsMenu(true);
    }

    private void getViews(View view) {
        image = (ImageView) view.findViewById(R.id.image);
        rdValue1 = (EditText) view.findViewById(R.id.rdValue1);
        rdValue2 = (EditText) view.findViewById(R.id.rdValue2);
        sideSpinner = (AppCompatSpinner) view.findViewById(R.id.sideSpinner);
        zoneSpinner = (AppCompatSpinner) view.findViewById(R.id.zoneSpinner);
        cutTypeGroup = (RadioGroup) view.findViewById(R.id.cutTypeGroup);
        circleSpinner = (AppCompatSpinner) view.findViewById(R.id.circleSpinner);
        cutTypeLayout = (LinearLayout) view.findViewById(R.id.cutTypeLayout);
        remarkAndObservation = (EditText) view.findViewById(R.id.remarks);
        channelSpinner = (AppCompatSpinner) view.findViewById(R.id.channelSpinner);
        divisionSpinner = (AppCompatSpinner) view.findViewById(R.id.divisionSpinner);
        theftTypeSpinner = (AppCompatSpinner) view.findViewById(R.id.theftTypeSpinner);
        subDivisionSpinner = (AppCompatSpinner) view.findViewById(R.id.subDivisionSpinner);
        // setSpinners runs before clickListeners because it loads the lists that the listeners
        // iterate over and sets the first adapters before any listener is attached.
        setSpinners(view);
        clickListeners(view);
    }

    private void setSpinners(View view) {
        // Each level is loaded through a new BaseDataResponse using the parent activity. The lists
        // have to be non-null, because their sizes are read below without a check.
        channelsData = new BaseDataResponse().getChannelsList(getParent());
        List<String> channelName = new ArrayList<>();
        zonesData = new BaseDataResponse().getZonesList(getParent());
        circlesData = new BaseDataResponse().getCirclesList(getParent());
        divisionsData = new BaseDataResponse().getDivisionsList(getParent());
        subDivisionsData = new BaseDataResponse().getSubDivisionsList(getParent());
        // Keeps every zone that has a name, in list order, and takes the id of the first one as
        // selectedZone. Example: zones A (z1), an unnamed zone (z2) and B (z3) give the names [A,
        // B] and selectedZone z1.
        for (int i = 0; i < zonesData.size(); i++) {
            if (!CommonValidationsUtils.isEmpty(zonesData.get(i).getZone_name())) {
                if (tempArray1.isEmpty())
                    selectedZone = zonesData.get(i).getZone_id();
                tempArray1.add(zonesData.get(i).getZone_name());
            }
        }
        if (tempArray1.size() > 0) {
            // selectedZone, the first named zone, seeds the circle filter below.
            adapter1 = new ArrayAdapter<>(getParent(), android.R.layout.simple_spinner_item, tempArray1);
            adapter1.setDropDownViewResource(R.layout.spinner_dropdown_item);
            zoneSpinner.setAdapter(adapter1);
        } else {
            view.findViewById(R.id.zoneLayout).setVisibility(View.GONE);
        }
        // Lists only the circles of selectedZone, and the first of them becomes selectedCircle. If
        // none match, selectedCircle stays null, no division matches it, and the division and
        // sub-division layouts end up hidden as well.
        for (int i = 0; i < circlesData.size(); i++) {
            if (!CommonValidationsUtils.isEmpty(circlesData.get(i).getCircle_name()) && circlesData.get(i).getZone_id().equals(selectedZone)) {
                if (tempArray2.isEmpty())
                    selectedCircle = circlesData.get(i).getCircle_id();
                tempArray2.add(circlesData.get(i).getCircle_name());
            }
        }
        if (tempArray2.size() > 0) {
            adapter2 = new ArrayAdapter<>(getParent(), android.R.layout.simple_spinner_item, tempArray2);
            adapter2.setDropDownViewResource(R.layout.spinner_dropdown_item);
            circleSpinner.setAdapter(adapter2);
        } else {
            view.findViewById(R.id.circleLayout).setVisibility(View.GONE);
        }
        // Same pattern one level down: divisions of selectedCircle are listed and the first one's
        // id becomes selectedDivision, the key for the sub-division filter.
        for (int i = 0; i < divisionsData.size(); i++) {
            if (!CommonValidationsUtils.isEmpty(divisionsData.get(i).getDivision_name()) && divisionsData.get(i).getCircle_id().equals(selectedCircle)) {
                if (tempArray3.isEmpty())
                    selectedDivision = divisionsData.get(i).getDivision_id();
                tempArray3.add(divisionsData.get(i).getDivision_name());
            }
        }
        if (tempArray3.size() > 0) {
            adapter3 = new ArrayAdapter<>(getParent(), android.R.layout.simple_spinner_item, tempArray3);
            adapter3.setDropDownViewResource(R.layout.spinner_dropdown_item);
            divisionSpinner.setAdapter(adapter3);
        } else {
            view.findViewById(R.id.divisionLayout).setVisibility(View.GONE);
        }
        // Sub-divisions are only listed; unlike the levels above, no id is kept, because no
        // spinner depends on this level.
        for (int i = 0; i < subDivisionsData.size(); i++) {
            if (!CommonValidationsUtils.isEmpty(subDivisionsData.get(i).getSub_division_name()) && subDivisionsData.get(i).getDivision_id().equals(selectedDivision))
                tempArray4.add(subDivisionsData.get(i).getSub_division_name());
        }
        if (tempArray4.size() > 0) {
            adapter4 = new ArrayAdapter<>(getParent(), android.R.layout.simple_spinner_item, tempArray4);
            adapter4.setDropDownViewResource(R.layout.spinner_dropdown_item);
            subDivisionSpinner.setAdapter(adapter4);
        } else {
            view.findViewById(R.id.subDivisionLayout).setVisibility(View.GONE);
        }
        // Channels are not filtered by zone, circle or division: every named channel is listed.
        for (int i = 0; i < channelsData.size(); i++) {
            if (!CommonValidationsUtils.isEmpty(channelsData.get(i).getChannel_name())) {
                channelName.add(channelsData.get(i).getChannel_name());
            }
        }
        if (channelName.size() > 0) {
            ArrayAdapter adapter = new ArrayAdapter<>(getParent(), android.R.layout.simple_spinner_item, channelName);
            adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
            channelSpinner.setAdapter(adapter);
        } else {
            view.findViewById(R.id.channelLayout).setVisibility(View.GONE);
        }
    }

    private void clickListeners(View view) {
        channelSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Maps the chosen channel name back to its record, ignoring case, and copies its
                // id, name and code into the model. With duplicate names every match is applied in
                // turn, so the last one stays in the model.
                for (int i = 0; i < channelsData.size(); i++) {
                    if (!CommonValidationsUtils.isEmpty(channelsData.get(i).getChannel_name())) {
                        if (channelsData.get(i).getChannel_name().equalsIgnoreCase(channelSpinner.getSelectedItem().toString())) {
                            pmiuWaterTheftChannelModel.channelID = channelsData.get(i).getChannel_id();
                            pmiuWaterTheftChannelModel.channelName = channelsData.get(i).getChannel_name();
                            pmiuWaterTheftChannelModel.channelCode = channelsData.get(i).getChannel_code();
                        }
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // Repeats the same name lookup, using whatever item the spinner currently reports
                // as selected.
                for (int i = 0; i < channelsData.size(); i++) {
                    if (!CommonValidationsUtils.isEmpty(channelsData.get(i).getChannel_name())) {
                        if (channelsData.get(i).getChannel_name().equalsIgnoreCase(channelSpinner.getSelectedItem().toString())) {
                            if (channelsData != null && channelsData.size() >= 0) {
                                pmiuWaterTheftChannelModel.channelID = channelsData.get(i).getChannel_id();
                                pmiuWaterTheftChannelModel.channelName = channelsData.get(i).getChannel_name();
                                pmiuWaterTheftChannelModel.channelCode = channelsData.get(i).getChannel_code();
                            }
                        }
                    }
                }
            }
        });

        theftTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The comparison with "Cut" is exact and case-sensitive. Any other choice hides
                // the cut-type options, unchecks them and sets cutType back to null, so a cut type
                // from an earlier choice is not saved.
                if (parent.getSelectedItem().equals("Cut"))
                    cutTypeLayout.setVisibility(View.VISIBLE);
                else {
                    cutTypeLayout.setVisibility(View.GONE);
                    cutTypeGroup.clearCheck();
                    pmiuWaterTheftChannelModel.cutType = null;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // Hides the options but leaves cutType as it was.
                cutTypeLayout.setVisibility(View.GONE);
            }
        });

        zoneSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Records the matching zone's id and name. The first match while isZoneEdit is
                // false only sets the flag; later matches also refill the circles, divisions and
                // sub-divisions through changeSpinnerValues.
                for (int i = 0; i < zonesData.size(); i++) {
                    if (!CommonValidationsUtils.isEmpty(zonesData.get(i).getZone_name()) && zonesData.get(i).getZone_name().equalsIgnoreCase(zoneSpinner.getSelectedItem().toString())) {
                        pmiuWaterTheftChannelModel.zoneID = zonesData.get(i).getZone_id();
                        pmiuWaterTheftChannelModel.zoneName = zonesData.get(i).getZone_name();
                        if (isZoneEdit) {
                            changeSpinnerValues(zonesData.get(i).getZone_id(), "zone_tag");
                        }
                        isZoneEdit = true;
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // Falls back to the first entry of the full zone list, not of the filtered names,
                // and also resets selectedZone.
                if (zonesData != null && zonesData.size() >= 0) {
                    selectedZone = zonesData.get(0).getZone_id();
                    pmiuWaterTheftChannelModel.zoneID = zonesData.get(0).getZone_id();
                    pmiuWaterTheftChannelModel.zoneName = zonesData.get(0).getZone_name();
                }
            }
        });

        circleSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Records the matching circle's id and name. After the first reported selection, a
                // change also refills divisions and sub-divisions for that circle through
                // changeSpinnerValues.
                for (int i = 0; i < circlesData.size(); i++) {
                    if (!CommonValidationsUtils.isEmpty(circlesData.get(i).getCircle_name()) && circlesData.get(i).getCircle_name().equalsIgnoreCase(circleSpinner.getSelectedItem().toString())) {
                        pmiuWaterTheftChannelModel.circlesID = circlesData.get(i).getCircle_id();
                        pmiuWaterTheftChannelModel.circlesName = circlesData.get(i).getCircle_name();
                        if (isCircleEdit) {
                            changeSpinnerValues(circlesData.get(i).getCircle_id(), "circle_tag");
                        }
                        isCircleEdit = true;
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // Falls back to the first circle of the full list, whichever zone it belongs to,
                // and resets selectedCircle to its id.
                if (circlesData != null && circlesData.size() >= 0) {
                    selectedCircle = circlesData.get(0).getCircle_id();
                    pmiuWaterTheftChannelModel.circlesID = circlesData.get(0).getCircle_id();
                    pmiuWaterTheftChannelModel.circlesName = circlesData.get(0).getCircle_name();
                }
            }
        });

        divisionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Records the matching division's id and name; later changes refill the
                // sub-divisions of that division through changeSpinnerValues.
                for (int i = 0; i < divisionsData.size(); i++) {
                    if (!CommonValidationsUtils.isEmpty(divisionsData.get(i).getDivision_name()) && divisionsData.get(i).getDivision_name().equalsIgnoreCase(divisionSpinner.getSelectedItem().toString())) {
                        pmiuWaterTheftChannelModel.divisionID = divisionsData.get(i).getDivision_id();
                        pmiuWaterTheftChannelModel.divisionName = divisionsData.get(i).getDivision_name();
                        if (isDivisionEdit) {
                            changeSpinnerValues(divisionsData.get(i).getDivision_id(), "division_tag");
                        }
                        isDivisionEdit = true;
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // Falls back to the first division of the full list, whichever circle it belongs
                // to, and resets selectedDivision.
                if (divisionsData != null && divisionsData.size() >= 0) {
                    selectedDivision = divisionsData.get(0).getDivision_id();
                    pmiuWaterTheftChannelModel.divisionID = divisionsData.get(0).getDivision_id();
                    pmiuWaterTheftChannelModel.divisionName = divisionsData.get(0).getDivision_name();
                }
            }
        });

        subDivisionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Records the matching sub-division's id and name. The sub_division_tag case does
                // nothing beyond resetting the flag, so a sub-division choice only updates the
                // model.
                for (int i = 0; i < subDivisionsData.size(); i++) {
                    if (!CommonValidationsUtils.isEmpty(subDivisionsData.get(i).getSub_division_name())) {
                        if (subDivisionsData.get(i).getSub_division_name().equalsIgnoreCase(subDivisionSpinner.getSelectedItem().toString())) {
                            pmiuWaterTheftChannelModel.subDivisionID = subDivisionsData.get(i).getSub_division_id();
                            pmiuWaterTheftChannelModel.subDivisionName = subDivisionsData.get(i).getSub_division_name();
                            if (isSubDivisionEdit) {
                                changeSpinnerValues(subDivisionsData.get(i).getSub_division_id(), "sub_division_tag");
                            }
                            isSubDivisionEdit = true;
                        }
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                if (subDivisionsData != null && subDivisionsData.size() >= 0) {
                    pmiuWaterTheftChannelModel.subDivisionID = subDivisionsData.get(0).getSub_division_id();
                    pmiuWaterTheftChannelModel.subDivisionName = subDivisionsData.get(0).getSub_division_name();
                }
            }
        });
        // The image, save and submit views all go to onClick, and the radio group goes to
        // onCheckedChanged.
        image.setOnClickListener(this);
        cutTypeGroup.setOnCheckedChangeListener(this);
        view.findViewById(R.id.saveActivity).setOnClickListener(this);
        view.findViewById(R.id.submitActivity).setOnClickListener(this);
    }

    // Refills the spinners that depend on the level identified by type, using the given id.
    public void changeSpinnerValues(String id, String type) {
        // Each case rebuilds only the levels below the one that changed, takes their first entries
        // as the new selection, writes those into the model, then sets new adapters or hides empty
        // levels.
        switch (type) {
            case "zone_tag":
                // Lower flags go back to false so that the selections reported for the new
                // adapters only record instead of cascading again.
                isCircleEdit = false;
                isDivisionEdit = false;
                isSubDivisionEdit = false;
                selectedCircle = null;
                selectedDivision = null;
                // The name lists are cleared in place and refilled; new adapters are built over
                // them further down.
                tempArray2.clear();
                tempArray3.clear();
                tempArray4.clear();
                for (int i = 0; i < circlesData.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(circlesData.get(i).getCircle_name()) && circlesData.get(i).getZone_id().equals(id)) {
                        tempArray2.add(circlesData.get(i).getCircle_name());
                    }
                }
                // Takes the first named circle of this zone in list order as the new selection and
                // puts it in the model. The division filter below then uses it before the spinner
                // reports anything.
                for (int i = 0; i < circlesData.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(circlesData.get(i).getCircle_name()) && circlesData.get(i).getZone_id().equals(id)) {
                        selectedCircle = circlesData.get(i).getCircle_id();
                        pmiuWaterTheftChannelModel.circlesID = circlesData.get(i).getCircle_id();
                        pmiuWaterTheftChannelModel.circlesName = circlesData.get(i).getCircle_name();
                        break;
                    }
                }
                // Divisions are filtered by the circle chosen just above. Example: if circles East
                // (c5) and West (c6) belong to this zone, selectedCircle is c5 and only divisions
                // of c5 are listed.
                for (int i = 0; i < divisionsData.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(divisionsData.get(i).getDivision_name()) && divisionsData.get(i).getCircle_id().equals(selectedCircle)) {
                        tempArray3.add(divisionsData.get(i).getDivision_name());
                    }
                }
                for (int i = 0; i < divisionsData.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(divisionsData.get(i).getDivision_name()) && divisionsData.get(i).getCircle_id().equals(selectedCircle)) {
                        selectedDivision = divisionsData.get(i).getDivision_id();
                        pmiuWaterTheftChannelModel.divisionID = divisionsData.get(i).getDivision_id();
                        pmiuWaterTheftChannelModel.divisionName = divisionsData.get(i).getDivision_name();
                        break;
                    }
                }
                // Sub-divisions are filtered by the division chosen above, and the next loop
                // stores the first one carrying that division id in the model.
                for (int i = 0; i < subDivisionsData.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(subDivisionsData.get(i).getSub_division_name()) && subDivisionsData.get(i).getDivision_id().equals(selectedDivision)) {
                        tempArray4.add(subDivisionsData.get(i).getSub_division_name());
                    }
                }
                for (int i = 0; i < subDivisionsData.size(); i++) {
                    if (subDivisionsData.get(i).getDivision_id().equals(selectedDivision)) {
                        pmiuWaterTheftChannelModel.subDivisionID = subDivisionsData.get(i).getSub_division_id();
                        pmiuWaterTheftChannelModel.subDivisionName = subDivisionsData.get(i).getSub_division_name();
                        break;
                    }
                }

                // A level with no entries is hidden and its model id and name are set to empty
                // strings, so a value from the previous parent is not kept.
                if (tempArray2.size() > 0) {
                    view.findViewById(R.id.circleLayout).setVisibility(View.VISIBLE);
                    adapter2 = new ArrayAdapter<>(getParent(), android.R.layout.simple_spinner_item, tempArray2);
                    adapter2.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    circleSpinner.setAdapter(adapter2);
                } else {
                    pmiuWaterTheftChannelModel.circlesID = "";
                    pmiuWaterTheftChannelModel.circlesName = "";
                    view.findViewById(R.id.circleLayout).setVisibility(View.GONE);
                }
                if (tempArray3.size() > 0) {
                    view.findViewById(R.id.divisionLayout).setVisibility(View.VISIBLE);
                    adapter3 = new ArrayAdapter<>(getParent(), android.R.layout.simple_spinner_item, tempArray3);
                    adapter3.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    divisionSpinner.setAdapter(adapter3);
                } else {
                    pmiuWaterTheftChannelModel.divisionID = "";
                    pmiuWaterTheftChannelModel.divisionName = "";
                    view.findViewById(R.id.divisionLayout).setVisibility(View.GONE);
                }
                if (tempArray4.size() > 0) {
                    view.findViewById(R.id.subDivisionLayout).setVisibility(View.VISIBLE);
                    adapter4 = new ArrayAdapter<>(getParent(), android.R.layout.simple_spinner_item, tempArray4);
                    adapter4.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    subDivisionSpinner.setAdapter(adapter4);
                } else {
                    pmiuWaterTheftChannelModel.subDivisionID = "";
                    pmiuWaterTheftChannelModel.subDivisionName = "";
                    view.findViewById(R.id.subDivisionLayout).setVisibility(View.GONE);
                }
                // Set back to false here; the zone listener sets it to true again right after this
                // call returns.
                isZoneEdit = false;
                break;
            case "circle_tag":
                // Both selection ids are cleared, and only selectedDivision is found again, from
                // the divisions of the given circle id.
                selectedCircle = null;
                selectedDivision = null;
                tempArray3.clear();
                tempArray4.clear();
                for (int i = 0; i < divisionsData.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(divisionsData.get(i).getDivision_name()) && divisionsData.get(i).getCircle_id().equals(id)) {
                        tempArray3.add(divisionsData.get(i).getDivision_name());
                    }
                }
                for (int i = 0; i < divisionsData.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(divisionsData.get(i).getDivision_name()) && divisionsData.get(i).getCircle_id().equals(id)) {
                        selectedDivision = divisionsData.get(i).getDivision_id();
                        pmiuWaterTheftChannelModel.divisionID = divisionsData.get(i).getDivision_id();
                        pmiuWaterTheftChannelModel.divisionName = divisionsData.get(i).getDivision_name();
                        break;
                    }
                }
                // The sub-division list and the model's sub-division follow the division just
                // chosen, as in zone_tag.
                for (int i = 0; i < subDivisionsData.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(subDivisionsData.get(i).getSub_division_name()) && subDivisionsData.get(i).getDivision_id().equals(selectedDivision)) {
                        tempArray4.add(subDivisionsData.get(i).getSub_division_name());
                    }
                }
                for (int i = 0; i < subDivisionsData.size(); i++) {
                    if (subDivisionsData.get(i).getDivision_id().equals(selectedDivision)) {
                        pmiuWaterTheftChannelModel.subDivisionID = subDivisionsData.get(i).getSub_division_id();
                        pmiuWaterTheftChannelModel.subDivisionName = subDivisionsData.get(i).getSub_division_name();
                        break;
                    }
                }
                if (tempArray3.size() > 0) {
                    view.findViewById(R.id.divisionLayout).setVisibility(View.VISIBLE);
                    adapter3 = new ArrayAdapter<>(getParent(), android.R.layout.simple_spinner_item, tempArray3);
                    adapter3.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    divisionSpinner.setAdapter(adapter3);
                } else {
                    pmiuWaterTheftChannelModel.divisionID = "";
                    pmiuWaterTheftChannelModel.divisionName = "";
                    view.findViewById(R.id.divisionLayout).setVisibility(View.GONE);
                }
                if (tempArray4.size() > 0) {
                    view.findViewById(R.id.subDivisionLayout).setVisibility(View.VISIBLE);
                    adapter4 = new ArrayAdapter<>(getParent(), android.R.layout.simple_spinner_item, tempArray4);
                    adapter4.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    subDivisionSpinner.setAdapter(adapter4);
                } else {
                    pmiuWaterTheftChannelModel.subDivisionID = "";
                    pmiuWaterTheftChannelModel.subDivisionName = "";
                    view.findViewById(R.id.subDivisionLayout).setVisibility(View.GONE);
                }
                // The circle listener sets this back to true after the call returns.
                isCircleEdit = false;
                break;
            case "division_tag":
                isSubDivisionEdit = false;
                // Both selection ids are cleared; this case filters sub-divisions by the given
                // division id alone and keeps no new selection id.
                selectedCircle = null;
                selectedDivision = null;
                tempArray4.clear();
                for (int i = 0; i < subDivisionsData.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(subDivisionsData.get(i).getSub_division_name()) && subDivisionsData.get(i).getDivision_id().equals(id)) {
                        tempArray4.add(subDivisionsData.get(i).getSub_division_name());
                    }
                }
                for (int i = 0; i < subDivisionsData.size(); i++) {
                    if (subDivisionsData.get(i).getDivision_id().equals(id)) {
                        pmiuWaterTheftChannelModel.subDivisionID = subDivisionsData.get(i).getSub_division_id();
                        pmiuWaterTheftChannelModel.subDivisionName = subDivisionsData.get(i).getSub_division_name();
                        break;
                    }
                }
                // As in the cases above, an empty sub-division level is hidden and its model
                // fields are blanked.
                if (tempArray4.size() > 0) {
                    view.findViewById(R.id.subDivisionLayout).setVisibility(View.VISIBLE);
                    adapter4 = new ArrayAdapter<>(getParent(), android.R.layout.simple_spinner_item, tempArray4);
                    adapter4.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    subDivisionSpinner.setAdapter(adapter4);
                } else {
                    pmiuWaterTheftChannelModel.subDivisionID = "";
                    pmiuWaterTheftChannelModel.subDivisionName = "";
                    view.findViewById(R.id.subDivisionLayout).setVisibility(View.GONE);
                }
                isDivisionEdit = false;
                break;
            case "sub_division_tag":
                // No spinner depends on a sub-division, so only the flag is reset; the listener
                // sets it to true again after the call.
                isSubDivisionEdit = false;
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image:
                // The picker is opened with request code 102, which onActivityResult matches. Once
                // a camera image has been set, isCamera is true and further taps are ignored.
                if (!isCamera) {
                    startActivityForResult(ImagePicker.getPickImageIntent(getParent(), 102), 102);
                }
                break;
            case R.id.submitActivity:
                if (isValid()) {
                    // The RD value is the first field, a plus sign, then the second field parsed
                    // as an int and zero-padded to three digits: "12" and "5" give "12+005", while
                    // "12" and "1234" give "12+1234".
                    pmiuWaterTheftChannelModel.channelRDValue = rdValue1.getText().toString() + "+" + String.format("%03d", Integer.parseInt(rdValue2.getText().toString()));
                    pmiuWaterTheftChannelModel.remarksAndObservations =  remarkAndObservation.getText().toString();
                    pmiuWaterTheftChannelModel.theftType =  theftTypeSpinner.getSelectedItem().toString();
                    pmiuWaterTheftChannelModel.side =  sideSpinner.getSelectedItem().toString();
                    // The image is taken from the ImageView, which holds the bitmap set in
                    // onActivityResult.
                    pmiuWaterTheftChannelModel.image = ImageUtil.getImageFromImagview(image);

                    // Without a connection the record goes to the unsent list, with the stored
                    // coordinates as "latitude,longitude", and the screen closes; otherwise it is
                    // posted.
                    if (!CommonValidationsUtils.checkInternetConnection(getParent())) {
                        new ActivityPerformed().saveTheListToUnsent(getParent(), gson,
                                gson.toJson(pmiuWaterTheftChannelModel), "Water Theft - Channel",
                                appPref.getLatitude()+","+ appPref.getLongitude());
                        IrrigationWatchApplication.toast(IrrigationWatchApplication.string(R.string.activity_to_unsent));
                        getParent().finish();
                    } else {
                        // The progress dialog is shown before the request and hidden first thing
                        // in both callbacks.
                        ProgressDialogFragment.show((FragmentActivity) getParent());
                        // Posts appPrefs.getID(), the serialized model, the activity name and the
                        // current system time as formatted by DateUtils.
                        VolleyRequestBL.postActivities(getParent(), appPrefs.getID(),
                                gson.toJson(pmiuWaterTheftChannelModel),
                                "Water Theft - Channel", DateUtils.getDateFromSystem(System.currentTimeMillis())
                                , new VolleyResponse() {
                                    @Override
                                    public void onResponse(String result) {
                                        // On success the response text is shown as a toast and the
                                        // screen closes.
                                        ProgressDialogFragment.hide((FragmentActivity) getParent());
                                        IrrigationWatchApplication.toast(result);
                                        getParent().finish();
                                    }

                                    @Override
                                    public void onErrorResponse(VolleyError error) {
                                        ProgressDialogFragment.hide((FragmentActivity) getParent());
                                        // Only an error with a cause and a message is acted on;
                                        // otherwise the dialog is hidden and the screen stays
                                        // open.
                                        if (error != null && error.getCause() != null && error.getMessage() != null) {
                                            IrrigationWatchApplication.toast(error.getMessage());
                                            // The cause message carries a server status. "202"
                                            // also clears the unsent queue, "203" opens the store
                                            // page with the error message, and "201" or any other
                                            // value clears user and base data; "500" clears nothing.
                                            // Every branch except "203" then finishes all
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
                                });
                    }
                }
                break;
            case R.id.saveActivity:
                // Save builds the same fields as submit but always writes to drafts, with no
                // connectivity check, and then closes the screen.
                if (isValid()) {
                    pmiuWaterTheftChannelModel.channelRDValue = rdValue1.getText().toString() + "+" + String.format("%03d", Integer.parseInt(rdValue2.getText().toString()));
                    pmiuWaterTheftChannelModel.remarksAndObservations =  remarkAndObservation.getText().toString();
                    pmiuWaterTheftChannelModel.theftType =  theftTypeSpinner.getSelectedItem().toString();
                    pmiuWaterTheftChannelModel.side =  sideSpinner.getSelectedItem().toString();
                    pmiuWaterTheftChannelModel.image = ImageUtil.getImageFromImagview(image);
                    new ActivityPerformed().saveTheListToDrafts(getParent(), gson, gson.toJson(pmiuWaterTheftChannelModel),
                            "Water Theft - Channel",appPref.getLatitude() + "," + appPref.getLongitude());
                    getParent().finish();
                }
                break;
        }
    }

    private boolean isValid() {
        // checkGPSEnable runs first on each call. The checks then stop at the first failure and
        // show one toast: location, first RD value, second RD value, then the image.
        checkGPSEnable(getActivity());
        if (appPref.getLatitude() != null && appPref.getLatitude().trim().length() != Constants.ZERO
                && appPref.getLongitude() != null && appPref.getLongitude().trim().length() != Constants.ZERO) {
            if (CommonValidationsUtils.isEmptyButNotNull(rdValue1.getText().toString())) {
                IrrigationWatchApplication.toast("Please enter first rd value");
            } else if (CommonValidationsUtils.isEmptyButNotNull(rdValue2.getText().toString())) {
                IrrigationWatchApplication.toast("Please enter second rd value");
            } else if (!isCamera) {
                IrrigationWatchApplication.toast("Please Take a Picture!!!");
            } else
                return true;
        } else {
            IrrigationWatchApplication.toast("Location fetching is in progress. Please wait...");
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 102 is the one used when opening the picker; results with other codes go to
        // the superclass.
        if (requestCode == 102) {
            Bundle imageResult = ImagePicker.getImageFromResult(getParent(), resultCode, data);
            // Reads the bitmap from the bundle returned by the picker helper; a null bitmap leaves
            // the image, isCamera and imageUri unchanged.
            Bitmap bitmap = (Bitmap) imageResult.getParcelable("image_bitmap");
            if (bitmap != null) {
                // The image location is recorded only when both coordinates are non-blank at the
                // moment the image arrives.
                if (appPref.getLatitude().trim().length() != Constants.ZERO && appPref.getLongitude().trim().length() != Constants.ZERO) {
                    pmiuWaterTheftChannelModel.imageLocation =
                            appPref.getLatitude() + "," + appPref.getLongitude();
                }
                imageUri = (Uri) imageResult.getParcelable("selected_uri");
                isCamera = imageResult.getBoolean("is_camera");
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
        // Removes every item already in the menu, so this screen shows no options.
        menu.clear();
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, @IdRes int checkedId) {
        // Only these three buttons set cutType. Choosing a theft type other than "Cut" clears it.
        switch (checkedId) {
            case R.id.closed:
                pmiuWaterTheftChannelModel.cutType = "Closed";
                break;
            case R.id.freshlyClosed:
                pmiuWaterTheftChannelModel.cutType = "FreshlyClosed";
                break;
            case R.id.previouslyClosed:
                pmiuWaterTheftChannelModel.cutType = "PreviouslyClosed";
                break;
        }
    }
}
