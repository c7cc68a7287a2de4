/*
 * Builds a cut-and-breach report form and sends or stores it. The form has cascading zone, circle,
 * division, sub-division and channel spinners filled from locally held base data, plus free-text
 * measurements, side and breach-status choices, a staff-availability radio group and a picked
 * photo. setSpinners seeds each level from the first record that matches its parent. The spinner
 * listeners and changeSpinnerValues then keep the selected ids, the visible rows and the shared
 * cutAndBreachModel in step whenever a higher level changes. On save or submit, isValid gates the
 * form, the remaining inputs are copied into the model, and the model's JSON is stored as a draft,
 * stored as unsent when offline, or posted over the network.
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
 * The fragment handles clicks on the image, save and submit views itself, and it also receives
 * changes to the staff-availability radio group. The five spinners get anonymous listeners in
 * clickListeners instead.
 */
public class CutAndBreachFragment extends BaseFragment implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    private EditText dischargeValue, remarkAndObservation, lengthOfBreachValue, channelRDValue;
    private AppCompatSpinner zoneSpinner, circleSpinner, divisionSpinner, subDivisionSpinner, channelSpinner, breachStatusSpinner, sideSpinner;
    /**
     * Adapters and name lists share their suffix: 1 is zone, 2 circle, 3 division, 4 sub-division
     * and 6 channel. A level is refreshed by clearing its list and setting a new adapter over it.
     */
    private ArrayAdapter<String> adapter1, adapter2, adapter3, adapter4, adapter6;
    /**
     * These lists hold only the names shown in each spinner. Listeners map the selected name back
     * to a record by searching the full data lists below. A non-empty tempArray4 is also a
     * precondition for listing any channel.
     */
    private ArrayList<String> tempArray1 = new ArrayList<>(), tempArray2 = new ArrayList<>(),
            tempArray3 = new ArrayList<>(), tempArray4 = new ArrayList<>(), tempArray6 = new ArrayList<>();
    /**
     * The full base-data lists are loaded once in setSpinners. The cascade code only filters them
     * and never changes them.
     */
    private List<CircleData> circlesData;
    private List<DivisionData> divisionsData;
    private List<SubDivisionData> subDivisionsData;
    private List<ChannelData> channelsData;
    /**
     * The root view is kept so that changeSpinnerValues, setChannelSpinner and isValid can show,
     * hide or test the row layouts after onViewCreated has returned.
     */
    private View view;
    private List<ZoneData> zonesData;
    /**
     * Holds the id currently chosen at each level, and each child level is filtered against its
     * parent's id here. Null before seeding or an empty string after a cascade means that level
     * offered nothing to pick.
     */
    private String selectedCircle, selectedZone, selectedDivision, selectedSubDivision;
    /**
     * While a flag is false, the matching spinner's listener only records the selected id. Once
     * the flag is true, a new pick also rebuilds every level below it. changeSpinnerValues clears
     * the child flags, so the selection events from freshly set child adapters do not start
     * further cascades.
     */
    private Boolean isZoneEdit = false, isCircleEdit = false, isDivisionEdit = false, isSubDivisionEdit = false;
    /**
     * One model collects the whole report. Listeners write ids and names into it as they fire,
     * onCheckedChanged and onActivityResult add their parts, and save or submit fill in the rest
     * before serialising it with gson.
     */
    private CutAndBreachModel cutAndBreachModel = new CutAndBreachModel();
    private DataPreference appPref;
    private ImageView image;
    private Uri imageUri;
    /**
     * Copied from the picker result's is_camera flag. isValid requires it to be true, and once it
     * is true, taps on the image no longer open the picker.
     */
    private boolean isCamera;
    private Gson gson;
    private RadioGroup staffAvailabilityGroup;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only inflates the layout. Finding the widgets and wiring them happens in onViewCreated,
        // once the view exists.
        return inflater.inflate(R.layout.pmiu_cut_breach, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        appPref = DataPreference.getInstance(getContext());
        // Blanking the stored coordinates makes isValid refuse save and submit until a location is
        // written again, so coordinates held before this screen opened are never attached to the
        // report.
        appPref.setLongitude("");
        appPref.setLatitude("");
        gson = new Gson();
        this.view = view;
        // getViews binds the widgets, then fills the spinners, then attaches the listeners. Every
        // adapter therefore exists before any listener is registered.
        getViews(view);
        // Together with onCreateOptionsMenu clearing the menu, this leaves the toolbar of this
        // screen without menu items.
        setHasOptionsMenu(true);
    }

    private void getViews(View view) {
        image = (ImageView) view.findViewById(R.id.image);
        remarkAndObservation = (EditText) view.findViewById(R.id.remarks);
        dischargeValue = (EditText) view.findViewById(R.id.dischargeValue);
        channelRDValue = (EditText) view.findViewById(R.id.channelRDValue);
        zoneSpinner = (AppCompatSpinner) view.findViewById(R.id.zoneSpinner);
        sideSpinner = (AppCompatSpinner) view.findViewById(R.id.sideSpinner);
        circleSpinner = (AppCompatSpinner) view.findViewById(R.id.circleSpinner);
        channelSpinner = (AppCompatSpinner) view.findViewById(R.id.channelSpinner);
        lengthOfBreachValue = (EditText) view.findViewById(R.id.lengthOfBreachValue);
        divisionSpinner = (AppCompatSpinner) view.findViewById(R.id.divisionSpinner);
        subDivisionSpinner = (AppCompatSpinner) view.findViewById(R.id.subDivisionSpinner);
        breachStatusSpinner = (AppCompatSpinner) view.findViewById(R.id.breachStatusSpinner);
        staffAvailabilityGroup = (RadioGroup) view.findViewById(R.id.staffAvailabilityGroup);
        // The spinners must be filled before clickListeners runs. The listeners then see edit
        // flags that are still false, so the first selection event from each spinner only records
        // its value.
        setSpinners(view);
        clickListeners(view);
    }

    private void setSpinners(View view) {
        // Each list comes from its own BaseDataResponse read through the host activity. Every loop
        // below walks these lists by index.
        zonesData = new BaseDataResponse().getZonesList(getParent());
        circlesData = new BaseDataResponse().getCirclesList(getParent());
        channelsData = new BaseDataResponse().getChannelsList(getParent());
        divisionsData = new BaseDataResponse().getDivisionsList(getParent());
        subDivisionsData = new BaseDataResponse().getSubDivisionsList(getParent());
        // tempArray6 is recreated here, while the other four name lists still hold their empty
        // initial values.
        tempArray6 = new ArrayList<>();

        // Collects zone names in list order and skips records with an empty name; the id of the
        // first zone kept becomes selectedZone. Example: zones (Z1, "") and (Z2, "North") give
        // tempArray1 ["North"] and selectedZone Z2.
        for (int i = 0; i < zonesData.size(); i++) {
            if (!CommonValidationsUtils.isEmpty(zonesData.get(i).getZone_name())) {
                if (tempArray1.isEmpty()) {
                    selectedZone = zonesData.get(i).getZone_id();
                }
                tempArray1.add(zonesData.get(i).getZone_name());
            }
        }
        if (tempArray1.size() > 0) {
            // The default zone is the first listed zone, and circles are filtered against it
            // below.
            adapter1 = new ArrayAdapter<>(getParent(), android.R.layout.simple_spinner_item, tempArray1);
            adapter1.setDropDownViewResource(R.layout.spinner_dropdown_item);
            zoneSpinner.setAdapter(adapter1);
        } else {
            // With no named zones, selectedZone stays null. No circle id equals null, so the
            // circle, division, sub-division and channel rows are all hidden by the blocks below.
            view.findViewById(R.id.zoneLayout).setVisibility(View.GONE);
        }

        // Keeps only the circles whose zone id equals selectedZone. The first circle kept supplies
        // selectedCircle, which in turn filters the divisions.
        for (int i = 0; i < circlesData.size(); i++) {
            if (!CommonValidationsUtils.isEmpty(circlesData.get(i).getCircle_name()) && circlesData.get(i).getZone_id().equals(selectedZone)) {
                if (tempArray2.isEmpty()) {
                    selectedCircle = circlesData.get(i).getCircle_id();
                }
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

        // The divisions follow the same first-match rule under selectedCircle. Their first hit
        // sets selectedDivision for the sub-division pass.
        for (int i = 0; i < divisionsData.size(); i++) {
            if (!CommonValidationsUtils.isEmpty(divisionsData.get(i).getDivision_name()) && divisionsData.get(i).getCircle_id().equals(selectedCircle)) {
                if (tempArray3.isEmpty()) {
                    selectedDivision = divisionsData.get(i).getDivision_id();
                }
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


        // The sub-divisions are filtered by selectedDivision, and the first one kept becomes
        // selectedSubDivision, the id used to pick channels.
        for (int i = 0; i < subDivisionsData.size(); i++) {
            if (!CommonValidationsUtils.isEmpty(subDivisionsData.get(i).getSub_division_name()) && subDivisionsData.get(i).getDivision_id().equals(selectedDivision)) {
                if (tempArray4.isEmpty()) {
                    selectedSubDivision = subDivisionsData.get(i).getSub_division_id();
                }
                tempArray4.add(subDivisionsData.get(i).getSub_division_name());
            }
        }
        if (tempArray4.size() > 0) {
            adapter4 = new ArrayAdapter<>(getParent(), android.R.layout.simple_spinner_item, tempArray4);
            adapter4.setDropDownViewResource(R.layout.spinner_dropdown_item);
            subDivisionSpinner.setAdapter(adapter4);
        } else {
            view.findViewById(R.id.subDivisionLayout).setVisibility(View.GONE);
        }

        // Channels are listed only when at least one sub-division was listed, and only if their
        // sub-division foreign key equals selectedSubDivision. No channel id is stored here; the
        // channel listener writes it when the spinner reports a selection.
        for (int j = 0; j < channelsData.size(); j++) {
            if (tempArray4.size() > Constants.ZERO && !CommonValidationsUtils.isEmpty(channelsData.get(j).getChannel_name()) && channelsData.get(j).getSub_division_id_Fk().equals(selectedSubDivision)) {
                tempArray6.add(channelsData.get(j).getChannel_name());
            }
        }

        if (tempArray6.size() > 0) {
            adapter6 = new ArrayAdapter<>(getParent(), android.R.layout.simple_spinner_item, tempArray6);
            adapter6.setDropDownViewResource(R.layout.spinner_dropdown_item);
            channelSpinner.setAdapter(adapter6);
        } else {
            // A hidden channel row is what isValid reads as no channel, and it blocks both save
            // and submit.
            view.findViewById(R.id.channelLayout).setVisibility(View.GONE);
        }
    }


    private void clickListeners(View view) {

        // The channel listener only writes channelID and channelName into the model. It never
        // changes the other levels.
        channelSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                // Maps the shown name back to its record in the selected sub-division by
                // case-insensitive name. The loop does not stop at the first hit, so if two such
                // channels share a name the last one in the list wins.
                for (int i = 0; i < channelsData.size(); i++) {
                    if (!CommonValidationsUtils.isEmpty(channelsData.get(i).getChannel_name()) && channelsData.get(i).getChannel_name().equalsIgnoreCase(channelSpinner.getSelectedItem().toString())
                            && channelsData.get(i).getSub_division_id_Fk().equals(selectedSubDivision)) {
                        cutAndBreachModel.channelID = channelsData.get(i).getChannel_id();
                        cutAndBreachModel.channelName = channelsData.get(i).getChannel_name();
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
                // Unlike onItemSelected, this fallback matches on the channel name alone, without
                // the sub-division test. It only runs while an item is still selected, and as
                // before the last matching record wins.
                for (int i = 0; i < channelsData.size(); i++) {
                    if (!CommonValidationsUtils.isEmpty(channelsData.get(i).getChannel_name()) && channelSpinner.getSelectedItem() != null) {
                        if (channelsData.get(i).getChannel_name().equalsIgnoreCase(channelSpinner.getSelectedItem().toString()) && channelsData != null && channelsData.size() >= 0) {
                            cutAndBreachModel.channelID = channelsData.get(i).getChannel_id();
                            cutAndBreachModel.channelName = channelsData.get(i).getChannel_name();
                        }
                    }
                }
            }
        });
        zoneSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                // Finds the zone whose name equals the shown text, ignoring case, and stores its
                // id in both selectedZone and the model. The loop does not break, so a repeated
                // name resolves to the last record that has it.
                for (int i = 0; i < zonesData.size(); i++) {
                    if (!CommonValidationsUtils.isEmpty(zonesData.get(i).getZone_name()) && zonesData.get(i).getZone_name().equalsIgnoreCase(zoneSpinner.getSelectedItem().toString())) {
                        cutAndBreachModel.zoneID = zonesData.get(i).getZone_id();
                        cutAndBreachModel.zoneName = zonesData.get(i).getZone_name();
                        selectedZone = zonesData.get(i).getZone_id();
                        // Cascades only while the flag is set. Example: the first event reports
                        // "North" with the flag false, so the children built by setSpinners stay.
                        // If the user then picks "South", the flag is true, and circles,
                        // divisions, sub-divisions and channels are rebuilt for South's id.
                        if (isZoneEdit) {
                            changeSpinnerValues(zonesData.get(i).getZone_id(), "zone_tag");
                        }
                        // This line runs after changeSpinnerValues returns, so it overwrites the
                        // isZoneEdit = false set at the end of the zone case, and later zone picks
                        // keep cascading. The flag is only set inside a name match.
                        isZoneEdit = true;
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
                // Falls back to the first zone record in the list. Because names that are empty
                // are skipped when the spinner is built, that record need not be the first entry
                // shown.
                if (zonesData != null && zonesData.size() >= 0) {
                    selectedZone = zonesData.get(0).getZone_id();
                    cutAndBreachModel.zoneID = zonesData.get(0).getZone_id();
                    cutAndBreachModel.zoneName = zonesData.get(0).getZone_name();
                }

            }
        });
        // Circles are matched by name across every zone, not only within selectedZone. A name
        // shared by several circles therefore resolves to the last such record in circlesData.
        circleSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                for (int i = 0; i < circlesData.size(); i++) {
                    if (!CommonValidationsUtils.isEmpty(circlesData.get(i).getCircle_name()) && circlesData.get(i).getCircle_name().equalsIgnoreCase(circleSpinner.getSelectedItem().toString())) {
                        cutAndBreachModel.circlesID = circlesData.get(i).getCircle_id();
                        cutAndBreachModel.circlesName = circlesData.get(i).getCircle_name();
                        selectedCircle = circlesData.get(i).getCircle_id();
                        if (isCircleEdit) {
                            // changeSpinnerValues for a circle rebuilds only the divisions,
                            // sub-divisions and channels. The zone and circle spinners stay as
                            // they are.
                            changeSpinnerValues(circlesData.get(i).getCircle_id(), "circle_tag");
                        }
                        // Like the zone flag, this overwrites the isCircleEdit = false that the
                        // circle case sets just before it returns.
                        isCircleEdit = true;
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
                if (circlesData != null && circlesData.size() >= 0) {
                    selectedCircle = circlesData.get(0).getCircle_id();
                    cutAndBreachModel.circlesID = circlesData.get(0).getCircle_id();
                    cutAndBreachModel.circlesName = circlesData.get(0).getCircle_name();
                }
            }
        });

        divisionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                // The division lookup is also by name over all divisions, with the last match
                // winning, and it then stores the id in selectedDivision ahead of any cascade.
                for (int i = 0; i < divisionsData.size(); i++) {
                    if (!CommonValidationsUtils.isEmpty(divisionsData.get(i).getDivision_name()) && divisionsData.get(i).getDivision_name().equalsIgnoreCase(divisionSpinner.getSelectedItem().toString())) {
                        cutAndBreachModel.divisionID = divisionsData.get(i).getDivision_id();
                        cutAndBreachModel.divisionName = divisionsData.get(i).getDivision_name();
                        selectedDivision = divisionsData.get(i).getDivision_id();
                        if (isDivisionEdit) {
                            // A division change rebuilds only the sub-division list and, after it,
                            // the channel list.
                            changeSpinnerValues(divisionsData.get(i).getDivision_id(), "division_tag");
                        }
                        isDivisionEdit = true;
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
                if (divisionsData != null && divisionsData.size() >= 0) {
                    selectedDivision = divisionsData.get(0).getDivision_id();
                    cutAndBreachModel.divisionID = divisionsData.get(0).getDivision_id();
                    cutAndBreachModel.divisionName = divisionsData.get(0).getDivision_name();
                }
            }
        });

        subDivisionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                for (int i = 0; i < subDivisionsData.size(); i++) {
                    // Records the sub-division by name, with the last match winning.
                    // selectedSubDivision must be set before the cascade below, because
                    // setChannelSpinner filters channels by it.
                    if (!CommonValidationsUtils.isEmpty(subDivisionsData.get(i).getSub_division_name()) && subDivisionsData.get(i).getSub_division_name().equalsIgnoreCase(subDivisionSpinner.getSelectedItem().toString())) {
                        cutAndBreachModel.subDivisionID = subDivisionsData.get(i).getSub_division_id();
                        cutAndBreachModel.subDivisionName = subDivisionsData.get(i).getSub_division_name();
                        selectedSubDivision = subDivisionsData.get(i).getSub_division_id();
                        if (isSubDivisionEdit) {
                            // For a sub-division change, the cascade only rebuilds the channel
                            // list for the id stored just above.
                            changeSpinnerValues(subDivisionsData.get(i).getSub_division_id(), "sub_division_tag");
                        }
                        isSubDivisionEdit = true;
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
                // As in the other fallbacks, this uses the first record in subDivisionsData, not
                // the first name in the spinner.
                if (subDivisionsData != null && subDivisionsData.size() >= 0) {
                    selectedSubDivision = subDivisionsData.get(0).getSub_division_id();
                    cutAndBreachModel.subDivisionID = subDivisionsData.get(0).getSub_division_id();
                    cutAndBreachModel.subDivisionName = subDivisionsData.get(0).getSub_division_name();
                }
            }
        });


        // OnClick
        image.setOnClickListener(this);
        // Radio changes arrive in onCheckedChanged, and clicks on the image, save and submit views
        // arrive in onClick.
        staffAvailabilityGroup.setOnCheckedChangeListener(this);
        view.findViewById(R.id.saveActivity).setOnClickListener(this);
        view.findViewById(R.id.submitActivity).setOnClickListener(this);
    }

    /**
     * Rebuilds every level below the one named by tag1, which must be one of the four tag strings.
     * newValue is that level's newly selected id. An unknown tag does nothing. For each child
     * level, the first named record whose parent id matches becomes the default selection, so
     * the model holds ids before the child spinner reports its own pick.
     */
    public void changeSpinnerValues(String newValue, String tag1) {
        String tag = tag1;
        switch (tag) {
            case "zone_tag":
                // Clearing the child flags first means the adapters set below only record each
                // child's selection. Without this, their selection events would start another
                // cascade.
                isCircleEdit = false;
                isDivisionEdit = false;
                isSubDivisionEdit = false;
                tempArray2.clear();
                tempArray3.clear();
                tempArray4.clear();
                // Reset first, so a zone without circles leaves no id from a previous circle for
                // the division filter to reuse.
                selectedCircle = "";
                selectedDivision = "";

                // The same filter runs in two passes: the first collects every matching name for
                // the spinner, and the second stops at the first match to set the default id in
                // selectedCircle and the model.
                for (int i = 0; i < circlesData.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(circlesData.get(i).getCircle_name()) && circlesData.get(i).getZone_id().equals(newValue)) {
                        tempArray2.add(circlesData.get(i).getCircle_name());
                    }
                }

                // Example: circles (C1, Z1, "A"), (C2, Z2, "B") and (C3, Z2, "C") with newValue Z2
                // give tempArray2 ["B", "C"], and selectedCircle and circlesID both become C2.
                for (int i = 0; i < circlesData.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(circlesData.get(i).getCircle_name()) && circlesData.get(i).getZone_id().equals(newValue)) {
                        selectedCircle = circlesData.get(i).getCircle_id();
                        cutAndBreachModel.circlesID = circlesData.get(i).getCircle_id();
                        cutAndBreachModel.circlesName = circlesData.get(i).getCircle_name();
                        break;
                    }
                }

                // Divisions are filtered on the selectedCircle just chosen, so the defaults follow
                // the first-match chain down each level.
                for (int i = 0; i < divisionsData.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(divisionsData.get(i).getDivision_name()) && divisionsData.get(i).getCircle_id().equals(selectedCircle)) {
                        tempArray3.add(divisionsData.get(i).getDivision_name());
                    }
                }
                for (int i = 0; i < divisionsData.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(divisionsData.get(i).getDivision_name()) && divisionsData.get(i).getCircle_id().equals(selectedCircle)) {
                        selectedDivision = divisionsData.get(i).getDivision_id();
                        cutAndBreachModel.divisionID = divisionsData.get(i).getDivision_id();
                        cutAndBreachModel.divisionName = divisionsData.get(i).getDivision_name();
                        break;
                    }
                }

                // Sub-divisions key on the default selectedDivision. If no division matched,
                // selectedDivision is still the empty string set above.
                for (int i = 0; i < subDivisionsData.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(subDivisionsData.get(i).getSub_division_name()) && subDivisionsData.get(i).getDivision_id().equals(selectedDivision)) {
                        tempArray4.add(subDivisionsData.get(i).getSub_division_name());
                    }
                }
                for (int i = 0; i < subDivisionsData.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(subDivisionsData.get(i).getSub_division_name()) && subDivisionsData.get(i).getDivision_id().equals(selectedDivision)) {
                        selectedSubDivision = subDivisionsData.get(i).getSub_division_id();
                        cutAndBreachModel.subDivisionID = subDivisionsData.get(i).getSub_division_id();
                        cutAndBreachModel.subDivisionName = subDivisionsData.get(i).getSub_division_name();
                        break;
                    }
                }
                // The adapters are swapped only after all three lists and default ids have been
                // computed. Any selection event a new adapter produces then finds its child flag
                // cleared and only records the id.
                if (tempArray2.size() > 0) {
                    // The row is shown again explicitly, because setSpinners or an earlier cascade
                    // may have hidden it.
                    view.findViewById(R.id.circleLayout).setVisibility(View.VISIBLE);
                    adapter2 = new ArrayAdapter<String>(getParent(), android.R.layout.simple_spinner_item, tempArray2);
                    adapter2.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    circleSpinner.setAdapter(adapter2);
                } else {
                    // The empty string stands for no circle, the value the division filter above
                    // has already used.
                    selectedCircle = "";
                    cutAndBreachModel.circlesID = "";
                    cutAndBreachModel.circlesName = "";
                    view.findViewById(R.id.circleLayout).setVisibility(View.GONE);
                }
                if (tempArray3.size() > 0) {
                    view.findViewById(R.id.divisionLayout).setVisibility(View.VISIBLE);
                    adapter3 = new ArrayAdapter<String>(getParent(), android.R.layout.simple_spinner_item, tempArray3);
                    adapter3.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    divisionSpinner.setAdapter(adapter3);
                } else {
                    // An empty division level blanks both the selection and the model fields, so
                    // the report does not keep a division from the previous zone.
                    selectedDivision = "";
                    cutAndBreachModel.divisionID = "";
                    cutAndBreachModel.divisionName = "";
                    view.findViewById(R.id.divisionLayout).setVisibility(View.GONE);
                }

                if (tempArray4.size() > 0) {
                    view.findViewById(R.id.subDivisionLayout).setVisibility(View.VISIBLE);
                    adapter4 = new ArrayAdapter<String>(getParent(), android.R.layout.simple_spinner_item, tempArray4);
                    adapter4.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    subDivisionSpinner.setAdapter(adapter4);
                } else {
                    // selectedSubDivision is reset only here, when the new zone leads to no
                    // sub-divisions. setChannelSpinner then finds tempArray4 empty and hides the
                    // channels.
                    selectedSubDivision = "";
                    cutAndBreachModel.subDivisionID = "";
                    cutAndBreachModel.subDivisionName = "";
                    view.findViewById(R.id.subDivisionLayout).setVisibility(View.GONE);
                }
                isZoneEdit = false;
                // Channels are rebuilt last, using the selectedSubDivision left by the steps
                // above.
                setChannelSpinner();
                break;
            // Rebuilds the divisions for circle newValue and the sub-divisions for the first
            // matching division, then refreshes the channels.
            case "circle_tag":
                tempArray3.clear();
                tempArray4.clear();
                // Only selectedDivision is reset up front. selectedSubDivision is blanked by the
                // else branch below when no sub-division matches.
                selectedDivision = "";
                for (int i = 0; i < divisionsData.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(divisionsData.get(i).getDivision_name()) && divisionsData.get(i).getCircle_id().equals(newValue)) {
                        tempArray3.add(divisionsData.get(i).getDivision_name());
                    }
                }
                // Stops at the first division of this circle, which becomes the default
                // selectedDivision and the model's division.
                for (int i = 0; i < divisionsData.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(divisionsData.get(i).getDivision_name()) && divisionsData.get(i).getCircle_id().equals(newValue)) {
                        selectedDivision = divisionsData.get(i).getDivision_id();
                        cutAndBreachModel.divisionID = divisionsData.get(i).getDivision_id();
                        cutAndBreachModel.divisionName = divisionsData.get(i).getDivision_name();
                        break;
                    }
                }
                for (int i = 0; i < subDivisionsData.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(subDivisionsData.get(i).getSub_division_name()) && subDivisionsData.get(i).getDivision_id().equals(selectedDivision)) {
                        tempArray4.add(subDivisionsData.get(i).getSub_division_name());
                    }
                }
                // If no division matched, selectedDivision is empty here, so normally no
                // sub-division is found and tempArray4 stays empty.
                for (int i = 0; i < subDivisionsData.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(subDivisionsData.get(i).getSub_division_name()) && subDivisionsData.get(i).getDivision_id().equals(selectedDivision)) {
                        selectedSubDivision = subDivisionsData.get(i).getSub_division_id();
                        cutAndBreachModel.subDivisionID = subDivisionsData.get(i).getSub_division_id();
                        cutAndBreachModel.subDivisionName = subDivisionsData.get(i).getSub_division_name();
                        break;
                    }
                }

                if (tempArray3.size() > 0) {
                    view.findViewById(R.id.divisionLayout).setVisibility(View.VISIBLE);
                    adapter3 = new ArrayAdapter<String>(getParent(), android.R.layout.simple_spinner_item, tempArray3);
                    adapter3.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    divisionSpinner.setAdapter(adapter3);
                } else {
                    selectedDivision = "";
                    cutAndBreachModel.divisionID = "";
                    cutAndBreachModel.divisionName = "";
                    view.findViewById(R.id.divisionLayout).setVisibility(View.GONE);
                }

                // When the list is empty, the sub-division row is hidden and the ids are blanked.
                // setChannelSpinner then hides the channels because tempArray4 is empty.
                if (tempArray4.size() > 0) {
                    view.findViewById(R.id.subDivisionLayout).setVisibility(View.VISIBLE);
                    adapter4 = new ArrayAdapter<String>(getParent(), android.R.layout.simple_spinner_item, tempArray4);
                    adapter4.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    subDivisionSpinner.setAdapter(adapter4);
                } else {
                    selectedSubDivision = "";
                    cutAndBreachModel.subDivisionID = "";
                    cutAndBreachModel.subDivisionName = "";
                    view.findViewById(R.id.subDivisionLayout).setVisibility(View.GONE);
                }
                isCircleEdit = false;
                setChannelSpinner();
                break;
            // Clears the sub-division flag before rebuilding, so the new adapter's selection event
            // only records the pick.
            case "division_tag":
                isSubDivisionEdit = false;
                tempArray4.clear();
                for (int i = 0; i < subDivisionsData.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(subDivisionsData.get(i).getSub_division_name()) && subDivisionsData.get(i).getDivision_id().equals(newValue)) {
                        tempArray4.add(subDivisionsData.get(i).getSub_division_name());
                    }
                }
                // The first sub-division under newValue becomes the default selectedSubDivision
                // that setChannelSpinner filters on.
                for (int i = 0; i < subDivisionsData.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(subDivisionsData.get(i).getSub_division_name()) && subDivisionsData.get(i).getDivision_id().equals(newValue)) {
                        selectedSubDivision = subDivisionsData.get(i).getSub_division_id();
                        cutAndBreachModel.subDivisionID = subDivisionsData.get(i).getSub_division_id();
                        cutAndBreachModel.subDivisionName = subDivisionsData.get(i).getSub_division_name();
                        break;
                    }
                }

                if (tempArray4.size() > 0) {
                    view.findViewById(R.id.subDivisionLayout).setVisibility(View.VISIBLE);
                    adapter4 = new ArrayAdapter<String>(getParent(), android.R.layout.simple_spinner_item, tempArray4);
                    adapter4.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    subDivisionSpinner.setAdapter(adapter4);
                } else {
                    selectedSubDivision = "";
                    cutAndBreachModel.subDivisionID = "";
                    cutAndBreachModel.subDivisionName = "";
                    view.findViewById(R.id.subDivisionLayout).setVisibility(View.GONE);
                }
                isDivisionEdit = false;
                setChannelSpinner();
                break;

            // The sub-division listener has already stored selectedSubDivision, so only the
            // channel list needs to be rebuilt.
            case "sub_division_tag":
                isSubDivisionEdit = false;
                setChannelSpinner();
                break;
        }
    }

    /**
     * Refills tempArray6 in place from channelsData for selectedSubDivision. Nothing is listed
     * while tempArray4 is empty, so a hidden sub-division level also hides the channels, and that
     * visibility is what isValid tests.
     */
    private void setChannelSpinner() {
        tempArray6.clear();
        for (int j = 0; j < channelsData.size(); j++) {
            if (tempArray4.size() > Constants.ZERO && !CommonValidationsUtils.isEmpty(channelsData.get(j).getChannel_name()) && channelsData.get(j).getSub_division_id_Fk().equals(selectedSubDivision)) {
                tempArray6.add(channelsData.get(j).getChannel_name());
            }
        }

        if (tempArray6.size() > 0) {
            view.findViewById(R.id.channelLayout).setVisibility(View.VISIBLE);
            adapter6 = new ArrayAdapter<>(getParent(), android.R.layout.simple_spinner_item, tempArray6);
            adapter6.setDropDownViewResource(R.layout.spinner_dropdown_item);
            // This method never writes channelID itself; it is set when the channel listener's
            // onItemSelected fires for the new adapter.
            channelSpinner.setAdapter(adapter6);
        } else {
            view.findViewById(R.id.channelLayout).setVisibility(View.GONE);
        }
    }

    @Override
    public String getToolBarTile() {
        return IrrigationWatchApplication.string(R.string.cut_and_breach_title);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.image:
                if (!isCamera) {
                    // Request code 102 pairs this picker intent with the 102 branch in
                    // onActivityResult.
                    startActivityForResult(ImagePicker.getPickImageIntent(getParent(), 102), 102);
                }
                break;

            case R.id.saveActivity:
                // Only inputs without their own listener are copied here, after validation. The
                // spinner ids, staff availability and image location are already in the model.
                if (isValid()) {
                    cutAndBreachModel.remarksAndObservations = remarkAndObservation.getText().toString();
                    cutAndBreachModel.breachStatus = breachStatusSpinner.getSelectedItem().toString();
                    cutAndBreachModel.lengthOfBreachValue = lengthOfBreachValue.getText().toString();
                    cutAndBreachModel.headDischargeValue = dischargeValue.getText().toString();
                    cutAndBreachModel.channelRDValue = channelRDValue.getText().toString();
                    cutAndBreachModel.side = sideSpinner.getSelectedItem().toString();
                    // The image is taken from what the ImageView currently shows, not reloaded
                    // from imageUri.
                    cutAndBreachModel.image = ImageUtil.getImageFromImagview(image);
                    // The draft holds the model JSON under the "Cut and Breach" label, with the
                    // current "latitude,longitude" string. The host activity is then closed.
                    new ActivityPerformed().saveTheListToDrafts(getParent(), gson, gson.toJson(cutAndBreachModel), "Cut and Breach", appPref.getLatitude() + "," + appPref.getLongitude());
                    getParent().finish();
                }
                break;

            case R.id.submitActivity:
                // Submit copies the same fields as save, then chooses between the unsent store and
                // an immediate network post.
                if (isValid()) {
                    cutAndBreachModel.remarksAndObservations = remarkAndObservation.getText().toString();
                    cutAndBreachModel.breachStatus = breachStatusSpinner.getSelectedItem().toString();
                    cutAndBreachModel.lengthOfBreachValue = lengthOfBreachValue.getText().toString();
                    cutAndBreachModel.headDischargeValue = dischargeValue.getText().toString();
                    cutAndBreachModel.channelRDValue = channelRDValue.getText().toString();
                    cutAndBreachModel.side = sideSpinner.getSelectedItem().toString();
                    cutAndBreachModel.image = ImageUtil.getImageFromImagview(image);
                    // Without a connection, the report goes to the unsent store with the same
                    // arguments a draft uses, and the screen closes.
                    if (!CommonValidationsUtils.checkInternetConnection(getParent())) {
                        new ActivityPerformed().saveTheListToUnsent(getParent(), gson, gson.toJson(cutAndBreachModel), "Cut and Breach", appPref.getLatitude() + "," + appPref.getLongitude());
                        IrrigationWatchApplication.toast(IrrigationWatchApplication.string(R.string.activity_to_unsent));
                        getParent().finish();
                    } else {
                        // The progress dialog is shown before the post, and each callback below
                        // hides it first.
                        ProgressDialogFragment.show((FragmentActivity) getParent());
                        // Posts the model JSON with the id from appPrefs, the activity label and
                        // the current system time as formatted by DateUtils.
                        VolleyRequestBL.postActivities(getParent(), appPrefs.getID(), gson.toJson(cutAndBreachModel), "Cut and Breach", DateUtils.getDateFromSystem(System.currentTimeMillis()), new VolleyResponse() {
                            @Override
                            public void onResponse(String data) {
                                ProgressDialogFragment.hide((FragmentActivity) getParent());
                                // Whatever text the server returns is shown as a toast, then the
                                // screen closes.
                                IrrigationWatchApplication.toast(data);
                                getParent().finish();
                            }

                            @Override
                            public void onErrorResponse(VolleyError error) {
                                ProgressDialogFragment.hide((FragmentActivity) getParent());
                                // Beyond hiding the dialog, nothing happens unless the error, its
                                // cause and its message are all present. The cause's message text
                                // then selects the clean-up.
                                if (error != null && error.getCause() != null && error.getMessage() != null) {
                                    IrrigationWatchApplication.toast(error.getMessage());
                                    // Each branch ends in finishAllActivities, except "203", which
                                    // calls startPlayStore with the error message. Only the "500"
                                    // branch leaves stored user data in place.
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

        }
    }

    /**
     * Runs the checks in a fixed order. The first one that fails shows a toast and returns false,
     * so the user sees one problem at a time.
     */
    private boolean isValid() {
        // checkGPSEnable is called on every validation, before the stored coordinates are read.
        checkGPSEnable(getActivity());
        // Rejects coordinates that are null or blank. Since onViewCreated blanked both, a location
        // must be stored again before any save or submit.
        if (appPref.getLatitude() == null || appPref.getLatitude().trim().length() == Constants.ZERO || appPref.getLongitude() == null || appPref.getLongitude().trim().length() == Constants.ZERO) {
            IrrigationWatchApplication.toast("Location fetching is in progress. Please wait...");
            return false;
        } else if (view.findViewById(R.id.channelLayout).getVisibility() == View.GONE) {
            IrrigationWatchApplication.toast("No channel found against your filter, please choose a channel first!!!");
            return false;
        } else if (CommonValidationsUtils.isEmptyButNotNull(channelRDValue.getText().toString())) {
            IrrigationWatchApplication.toast("Please enter channel RD value");
            return false;
        } else if (CommonValidationsUtils.isEmptyButNotNull(dischargeValue.getText().toString())) {
            IrrigationWatchApplication.toast("Please enter discharge value");
            return false;
        } else if (CommonValidationsUtils.isEmptyButNotNull(lengthOfBreachValue.getText().toString())) {
            IrrigationWatchApplication.toast("Please enter length of breach value");
            return false;
        } else if (staffAvailabilityGroup.getCheckedRadioButtonId() == -1) {
            IrrigationWatchApplication.toast("Please select staff available or not");
            return false;
        } else if (!isCamera) {
            IrrigationWatchApplication.toast("Please Take a Picture!!!");
            return false;
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 102:
                // When the returned bundle holds no bitmap, the image, isCamera and imageLocation
                // all keep their previous values.
                Bundle b = ImagePicker.getImageFromResult(getParent(), resultCode, data);
                Bitmap bm = (Bitmap) b.getParcelable("image_bitmap");
                if (bm != null) {
                    imageUri = (Uri) b.getParcelable("selected_uri");
                    isCamera = b.getBoolean("is_camera");
                    image.setImageBitmap(bm);
                    // The image location is set only when both stored coordinates are non-blank,
                    // so a photo taken before a location is stored gets no imageLocation from this
                    // method.
                    if (appPref.getLatitude().trim().length() != Constants.ZERO && appPref.getLongitude().trim().length() != Constants.ZERO) {
                        cutAndBreachModel.imageLocation = appPref.getLatitude() + "," + appPref.getLongitude();
                    }
                }
                Log.d("taken", "not save");
                break;
            default:
                // Any other request code is passed to the superclass unchanged.
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Removes every item inflated by the superclass, so this screen shows an empty options
        // menu.
        menu.clear();
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
        // Only the two known button ids change the model, and a later change overwrites an earlier
        // one. isValid separately requires that some button is checked.
        switch (i) {
            case R.id.yes:
                cutAndBreachModel.fieldStaffAvailable = "yes";
                break;
            case R.id.no:
                cutAndBreachModel.fieldStaffAvailable = "no";
                break;
        }
    }
}
