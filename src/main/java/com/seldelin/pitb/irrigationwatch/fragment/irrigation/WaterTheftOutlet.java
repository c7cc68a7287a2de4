/*
 * Drives a form for recording one outlet inspection: cascading spinners narrow zone, circle,
 * division, sub-division, channel and outlet from lists loaded from stored base data, and each
 * pick copies ids and names into one WaterTheftOutletModel. onViewCreated clears the stored
 * location, then getViews binds widgets, setSpinners fills the first cascade and clickListeners
 * attaches listeners, in that order. Later picks call changeSpinnerValues, which refills every
 * level below the changed one, guided by the shared selected* keys and is*Edit flags. Save and
 * submit both run isValid, which needs a location fix and a photo, then copy the remaining inputs
 * into the model and serialize it with Gson. Save stores it as a draft; submit stores it as unsent
 * when offline, or posts it through VolleyRequestBL.
 */
package com.seldelin.pitb.irrigationwatch.fragment.irrigation;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.seldelin.pitb.irrigationwatch.R;
import com.seldelin.pitb.irrigationwatch.app.IrrigationWatchApplication;
import com.seldelin.pitb.irrigationwatch.communication.RequestBL.VolleyRequestBL;
import com.seldelin.pitb.irrigationwatch.communication.network.customModels.ActivityPerformed;
import com.seldelin.pitb.irrigationwatch.communication.network.customModels.WaterTheftOutletModel;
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
import com.seldelin.pitb.irrigationwatch.widgets.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * This Class using for water theft outlet
 */
public class WaterTheftOutlet extends BaseFragment implements View.OnClickListener {
    /**
     * The single record the form builds up. The spinner listeners, changeSpinnerValues and
     * onActivityResult each write parts of it, and onClick turns it into JSON for drafts, unsent
     * storage or upload.
     */
    private WaterTheftOutletModel waterTheftOutlet = new WaterTheftOutletModel();
    private Gson gson;
    private View view;
    /**
     * Each flag is false until its spinner's first matched selection. That first onItemSelected,
     * which arrives after an adapter is set, only records the choice; later ones cascade through
     * changeSpinnerValues. The cascade resets the flags of lower levels, so the callback their new
     * adapter triggers is treated as a first pick as well.
     */
    private Boolean isZoneEdit = false, isCircleEdit = false, isDivisionEdit = false, isSubDivisionEdit = false, isChannelEdit = false, isOutletEdit = false;
    private AppCompatSpinner zoneSpinner, circleSpinner, divisionSpinner, subDivisionSpinner, outletSpinner, channelSpinner, theftType;
    private LinearLayout theftTypeLayout, defectTypeLayout;
    private EditText remarkAndObservation, headAboveCrest, outletHeight, outletDiameterBreadthWidth, etTheftTypeOther, etDefectiveOther;
    private AppCompatSpinner outletConditionSpinner;
    private CardView cvDefective,cvTheftTypeOther;
    private MultiSelectionSpinner defectTypeSpinner;
    private TextView outletType;
    private ImageView image;
    /**
     * Set from the picker result in onActivityResult. isValid refuses to save or submit while it
     * is false, and onClick opens the picker only while it is false, so once a camera photo is in
     * place, tapping the image does nothing.
     */
    private boolean isCamera;
    private Uri imageUri;


    /**
     * Display labels per level, rebuilt on each cascade: tempArray1 holds zone names, 2 circle
     * names, 3 division names, 4 sub-division names, 6 channel names and 7 outlet labels of the
     * form "rd/side". A fresh adapter is built from a list each time it is refilled.
     */
    private ArrayList<String> tempArray1 = new ArrayList<>();
    private ArrayList<String> tempArray2 = new ArrayList<>();
    private ArrayList<String> tempArray3 = new ArrayList<>();
    private ArrayList<String> tempArray4 = new ArrayList<>();
    private ArrayList<String> tempArray5 = new ArrayList<>();
    private ArrayList<String> tempArray6 = new ArrayList<>();
    private ArrayList<String> tempArray7 = new ArrayList<>();

    /**
     * Loaded once in setSpinners. Levels link by parent key: a circle carries its zone id, a
     * division its circle id, a sub-division its division id, a channel its sub-division key, and
     * an outlet's imis code equals its channel's code.
     */
    private List<ZoneData> zoneData;
    private List<CircleData> circleData;
    private List<OutletData> outletData;
    private List<ChannelData> channelData;
    private List<DivisionData> divisionData;
    private List<SubDivisionData> subDivisionData;

    private ArrayAdapter<String> adapter1, adapter2, adapter3, adapter4, adapter5, adapter6, adapter7;

    /**
     * Current parent key at each level, used to filter the level below. selectedChannel holds a
     * channel code rather than a channel id, because outlets are matched by imis code.
     */
    private String selectedZone, selectedCircle, selectedDivision, selectedSubDivision, selectedChannel, selectedOutlet;

    /**
     * Source of the latitude and longitude strings that isValid, onActivityResult and both save
     * paths read.
     */
    private DataPreference appPref;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only inflates the layout without attaching it; all view lookups wait for onViewCreated,
        // when the root view exists.
        return inflater.inflate(R.layout.water_theft_outlet, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        appPref = DataPreference.getInstance(getContext());
        // Blanks any location left by an earlier form. isValid treats blank latitude or longitude
        // as "still fetching" and refuses until a fresh fix is stored.
        appPref.setLongitude("");
        appPref.setLatitude("");
        // Kept because isValid, setSpinnerEnable and changeSpinnerValues look views up on it long
        // after onViewCreated returns.
        this.view = view;
        gson = new Gson();
        // getViews also fills the spinners and attaches listeners, so every field must be assigned
        // before this call.
        getViews(view);
    }

    private void getViews(View view) {
        // All widgets are bound first: setSpinners calls setSpinnerEnable, which reads
        // outletConditionSpinner, so binding has to finish before spinners are filled.
        outletConditionSpinner = (AppCompatSpinner) view.findViewById(R.id.conditionSpinner);
        outletDiameterBreadthWidth = (EditText) view.findViewById(R.id.diameterBreadthWidth);
        subDivisionSpinner = (AppCompatSpinner) view.findViewById(R.id.subDivisionSpinner);
        divisionSpinner = (AppCompatSpinner) view.findViewById(R.id.divisionSpinner);
        channelSpinner = (AppCompatSpinner) view.findViewById(R.id.channelSpinner);
        defectTypeLayout = (LinearLayout) view.findViewById(R.id.defectTypeLayout);
        circleSpinner = (AppCompatSpinner) view.findViewById(R.id.circleSpinner);
        outletSpinner = (AppCompatSpinner) view.findViewById(R.id.outletSpinner);
        theftTypeLayout = (LinearLayout) view.findViewById(R.id.theftTypeLayout);
        theftType = (AppCompatSpinner) view.findViewById(R.id.theftTypeSpinner);
        cvTheftTypeOther= (CardView) view.findViewById(R.id.cvTheftTypeOther);
        etTheftTypeOther = (EditText) view.findViewById(R.id.etTheftTypeOther);
        etDefectiveOther = (EditText) view.findViewById(R.id.etDefectiveOther);
        zoneSpinner = (AppCompatSpinner) view.findViewById(R.id.zoneSpinner);
        headAboveCrest = (EditText) view.findViewById(R.id.headAboveCrest);
        remarkAndObservation = (EditText) view.findViewById(R.id.remarks);
        outletHeight = (EditText) view.findViewById(R.id.heightOfOutlet);
        cvDefective = (CardView) view.findViewById(R.id.cvDefective);
        outletType = (TextView) view.findViewById(R.id.outletType);
        image = (ImageView) view.findViewById(R.id.image);
        defectTypeSpinner = (MultiSelectionSpinner) view.findViewById(R.id.defectTypeSpinner);
        // The multi-selection defect spinner gets a fixed list of eight labels, and its selection
        // starts at Constants.ZERO.
        List<String> list = new ArrayList<>();
        list.add("Due to Higher H");
        list.add("Due to Higher B");
        list.add("Due to Higher Y");
        list.add("Due to Higher Dia");
        list.add("Due to Less H");
        list.add("Due to Less B");
        list.add("Due to Less Y");
        list.add("Due to Less Dia");
        defectTypeSpinner.setItems(list);
        defectTypeSpinner.setSelection(Constants.ZERO);
        // Adapters are set before listeners are attached. The first onItemSelected each spinner
        // then reports is the record-only first pick that the is*Edit flags expect.
        setSpinners(view);
        clickListeners(view);

    }

    /**
     * This Method setting Spinners Data
     *
     * @param view
     */
    private void setSpinners(View view) {
        // Each list is read through a new BaseDataResponse using the parent activity. These six
        // lists feed every later filter in the fragment.
        zoneData = new BaseDataResponse().getZonesList(getParent());
        circleData = new BaseDataResponse().getCirclesList(getParent());
        outletData = new BaseDataResponse().getOutletsList(getParent());
        channelData = new BaseDataResponse().getChannelsList(getParent());
        divisionData = new BaseDataResponse().getDivisionsList(getParent());
        subDivisionData = new BaseDataResponse().getSubDivisionsList(getParent());


        // Zones with an empty name are skipped. The first kept zone becomes selectedZone, so the
        // initial cascade follows it. Example: zones named A (id 1), empty (id 2) and B (id 3)
        // give tempArray1 = [A, B] and selectedZone = 1.
        for (int i = 0; i < zoneData.size(); i++) {
            if (!CommonValidationsUtils.isEmpty(zoneData.get(i).getZone_name())) {
                if (tempArray1.isEmpty()) {
                    selectedZone = zoneData.get(i).getZone_id();
                }
                tempArray1.add(zoneData.get(i).getZone_name());
            }
        }
        // With no named zone, the whole zone row is hidden and the spinner gets no adapter.
        // selectedZone then stays null, and String.equals(null) is false, so the circle loop keeps
        // nothing.
        if (tempArray1.size() > 0) {
            adapter1 = new ArrayAdapter<>(getParent(), android.R.layout.simple_spinner_item, tempArray1);
            adapter1.setDropDownViewResource(R.layout.spinner_dropdown_item);
            zoneSpinner.setAdapter(adapter1);
        } else {
            view.findViewById(R.id.zoneLayout).setVisibility(View.GONE);
        }

        // Only circles of selectedZone are listed. The first one kept becomes selectedCircle,
        // which filters divisions next; the same pattern repeats for divisions and sub-divisions
        // below.
        for (int i = 0; i < circleData.size(); i++) {
            if (!CommonValidationsUtils.isEmpty(circleData.get(i).getCircle_name())) {
                if (circleData.get(i).getZone_id().equals(selectedZone)) {
                    if (tempArray2.isEmpty()) {
                        selectedCircle = circleData.get(i).getCircle_id();
                    }
                    tempArray2.add(circleData.get(i).getCircle_name());
                }
            }
        }
        if (tempArray2.size() > 0) {
            adapter2 = new ArrayAdapter<>(getParent(), android.R.layout.simple_spinner_item, tempArray2);
            adapter2.setDropDownViewResource(R.layout.spinner_dropdown_item);
            circleSpinner.setAdapter(adapter2);
        } else {
            view.findViewById(R.id.circleLayout).setVisibility(View.GONE);
        }

        for (int i = 0; i < divisionData.size(); i++) {
            if (!CommonValidationsUtils.isEmpty(divisionData.get(i).getDivision_name())) {
                if (divisionData.get(i).getCircle_id().equals(selectedCircle)) {
                    if (tempArray3.isEmpty()) {
                        selectedDivision = divisionData.get(i).getDivision_id();
                    }
                    tempArray3.add(divisionData.get(i).getDivision_name());
                }
            }
        }
        if (tempArray3.size() > 0) {
            adapter3 = new ArrayAdapter<>(getParent(), android.R.layout.simple_spinner_item, tempArray3);
            adapter3.setDropDownViewResource(R.layout.spinner_dropdown_item);
            divisionSpinner.setAdapter(adapter3);
        } else {
            view.findViewById(R.id.divisionLayout).setVisibility(View.GONE);
        }

        for (int i = 0; i < subDivisionData.size(); i++) {
            if (!CommonValidationsUtils.isEmpty(subDivisionData.get(i).getSub_division_name())) {
                if (subDivisionData.get(i).getDivision_id().equals(selectedDivision)) {
                    if (tempArray4.isEmpty()) {
                        selectedSubDivision = subDivisionData.get(i).getSub_division_id();
                    }
                    tempArray4.add(subDivisionData.get(i).getSub_division_name());
                }
            }
        }
        if (tempArray4.size() > 0) {
            adapter4 = new ArrayAdapter<>(getParent(), android.R.layout.simple_spinner_item, tempArray4);
            adapter4.setDropDownViewResource(R.layout.spinner_dropdown_item);
            subDivisionSpinner.setAdapter(adapter4);
        } else {
            view.findViewById(R.id.subDivisionLayout).setVisibility(View.GONE);
        }

        // Channels are listed only if at least one sub-division was kept. They are matched on the
        // sub-division key, and selectedChannel takes the channel code, which the outlet loop
        // compares with imis codes.
        for (int i = 0; i < channelData.size(); i++) {
            if (tempArray4.size() > Constants.ZERO && !CommonValidationsUtils.isEmpty(channelData.get(i).getChannel_name())) {

                if (channelData.get(i).getSub_division_id_Fk().equals(selectedSubDivision)) {
                    if (tempArray6.isEmpty()) {
                        selectedChannel = channelData.get(i).getChannel_code();
                    }
                    tempArray6.add(channelData.get(i).getChannel_name());
                }
            }
        }
        // setSpinnerEnable shows or hides the channel and outlet rows together, so an empty
        // channel list hides the outlet row too.
        if (tempArray6.size() > 0) {
            setSpinnerEnable(true);
            adapter6 = new ArrayAdapter<>(getParent(), android.R.layout.simple_spinner_item, tempArray6);
            adapter6.setDropDownViewResource(R.layout.spinner_dropdown_item);
            channelSpinner.setAdapter(adapter6);
        } else {
            // Clearing the channel code means the outlet loop below, which skips empty imis codes,
            // lists nothing for it.
            selectedChannel = "";
            setSpinnerEnable(false);
        }


        // Outlet labels join rd and side with a slash. For example, rd "120" and side "L" give
        // "120/L"; the save paths split this label on "/" to recover the side.
        for (int i = 0; i < outletData.size(); i++) {
            if (!CommonValidationsUtils.isEmpty(outletData.get(i).getImis_code())) {
                if (outletData.get(i).getImis_code().equals(selectedChannel)) {
                    tempArray7.add(outletData.get(i).getRd() + "/" + outletData.get(i).getSide());
                }
            }
        }
        // This toggle runs after the channel one and decides the final visibility. With two
        // channels but no outlets, the rows are first shown and then hidden, and isValid then
        // rejects the form because channelLayout is GONE.
        if (tempArray7.size() > 0) {
            adapter7 = new ArrayAdapter<>(getParent(), android.R.layout.simple_spinner_item, tempArray7);
            adapter7.setDropDownViewResource(R.layout.spinner_dropdown_item);
            outletSpinner.setAdapter(adapter7);
            setSpinnerEnable(true);
        } else {
            setSpinnerEnable(false);
        }
    }

    /**
     * This Method used to set some listeners
     *
     * @param view the root view of this fragment
     */
    private void clickListeners(View view) {
        // The label the spinner reports is matched back to a record by a case-insensitive name
        // comparison. The loop does not stop at a match, so with two zones of the same name, the
        // last matching record's id ends up in the model.
        zoneSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                for (int j = 0; j < zoneData.size(); j++) {
                    if (!CommonValidationsUtils.isEmpty(zoneData.get(j).getZone_name()) && zoneData.get(j).getZone_name().equalsIgnoreCase(zoneSpinner.getSelectedItem().toString())) {
                        waterTheftOutlet.zoneID = zoneData.get(j).getZone_id();
                        waterTheftOutlet.zoneName = zoneData.get(j).getZone_name();
                        selectedZone = zoneData.get(j).getZone_id();
                        // The first pick only records. Inside changeSpinnerValues the zone case
                        // ends by setting isZoneEdit to false, but the next line sets it back to
                        // true, so every later zone pick cascades.
                        if (isZoneEdit) {
                            changeSpinnerValues(zoneData.get(j).getZone_id(), "zone_tag");
                        }
                        isZoneEdit = true;
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // With nothing selected, the model falls back to the first record of the full,
                // unfiltered zone list, whether or not that record has a name.
                if (zoneData != null && zoneData.size() >= 0) {
                    selectedZone = zoneData.get(0).getZone_id();
                    waterTheftOutlet.zoneID = zoneData.get(0).getZone_id();
                    waterTheftOutlet.zoneName = zoneData.get(0).getZone_name();
                }
            }
        });
        // Works like the zone listener one level down. The circle case of changeSpinnerValues does
        // not reset isCircleEdit, so after the first pick every circle change cascades.
        circleSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                for (int j = 0; j < circleData.size(); j++) {
                    if (!CommonValidationsUtils.isEmpty(circleData.get(j).getCircle_name()) && circleData.get(j).getCircle_name().equalsIgnoreCase(circleSpinner.getSelectedItem().toString())) {
                        waterTheftOutlet.circlesID = circleData.get(j).getCircle_id();
                        waterTheftOutlet.circlesName = circleData.get(j).getCircle_name();
                        selectedCircle = circleData.get(j).getCircle_id();
                        if (isCircleEdit) {
                            changeSpinnerValues(circleData.get(j).getCircle_id(), "circle_tag");
                        }
                        isCircleEdit = true;
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                if (circleData != null && circleData.size() >= 0) {
                    selectedCircle = circleData.get(0).getCircle_id();
                    waterTheftOutlet.circlesID = circleData.get(0).getCircle_id();
                    waterTheftOutlet.circlesName = circleData.get(0).getCircle_name();
                }
            }
        });
        // The division listener follows the same first-pick rule. The division case ends by
        // clearing isDivisionEdit, and the line after the call sets it back to true.
        divisionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                for (int j = 0; j < divisionData.size(); j++) {
                    if (!CommonValidationsUtils.isEmpty(divisionData.get(j).getDivision_name()) && divisionData.get(j).getDivision_name().equalsIgnoreCase(divisionSpinner.getSelectedItem().toString())) {
                        waterTheftOutlet.divisionID = divisionData.get(j).getDivision_id();
                        waterTheftOutlet.divisionName = divisionData.get(j).getDivision_name();
                        selectedDivision = divisionData.get(j).getDivision_id();
                        if (isDivisionEdit) {
                            changeSpinnerValues(divisionData.get(j).getDivision_id(), "division_tag");
                        }
                        isDivisionEdit = true;
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // The fallback reads the first division of the full list, and only when that list
                // has at least one entry.
                if (divisionData != null && divisionData.size() > 0) {
                    selectedDivision = divisionData.get(0).getDivision_id();
                    waterTheftOutlet.divisionID = divisionData.get(0).getDivision_id();
                    waterTheftOutlet.divisionName = divisionData.get(0).getDivision_name();
                }
            }
        });
        // Records the chosen sub-division, then cascades to channels. The reset at the end of the
        // sub-division case is undone by the assignment after the call.
        subDivisionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                for (int j = 0; j < subDivisionData.size(); j++) {
                    if (!CommonValidationsUtils.isEmpty(subDivisionData.get(j).getSub_division_name())) {
                        if (subDivisionData.get(j).getSub_division_name()
                                .equalsIgnoreCase(subDivisionSpinner.getSelectedItem().toString())) {
                            waterTheftOutlet.subDivisionID = subDivisionData
                                    .get(j).getSub_division_id();
                            waterTheftOutlet.subDivisionName = subDivisionData
                                    .get(j).getSub_division_name();
                            // This field must be set before changeSpinnerValues runs, because the
                            // sub_division_tag case filters channels by selectedSubDivision rather
                            // than by its argument.
                            selectedSubDivision = subDivisionData.get(j).getSub_division_id();
                            if (isSubDivisionEdit) {
                                changeSpinnerValues(subDivisionData
                                                .get(j).getSub_division_id(),
                                        "sub_division_tag");
                            }
                            isSubDivisionEdit = true;

                        }
                    }
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                if (subDivisionData != null && subDivisionData.size() >= 0) {
                    selectedSubDivision = subDivisionData.get(0).getSub_division_id();
                    waterTheftOutlet.subDivisionID = subDivisionData.get(0).getSub_division_id();
                    waterTheftOutlet.subDivisionName = subDivisionData.get(0).getSub_division_name();
                }
            }
        });
        // Channel names can repeat across sub-divisions, so the match also requires the current
        // sub-division key. No edit flag is checked, so every callback, including the one a new
        // adapter triggers, rebuilds the outlet list from the channel code.
        channelSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                for (int j = 0; j < channelData.size(); j++) {
                    if (!CommonValidationsUtils.isEmpty(channelData.get(j).getChannel_name())
                            && channelData.get(j).getChannel_name().equalsIgnoreCase(channelSpinner.getSelectedItem().toString())
                            && channelData.get(j).getSub_division_id_Fk().equals(selectedSubDivision)) {
                        waterTheftOutlet.channelID = channelData.get(j).getChannel_id();
                        waterTheftOutlet.channelCode = channelData.get(j).getChannel_code();
                        waterTheftOutlet.channelName = channelData.get(j).getChannel_name();
                        selectedChannel = channelData.get(j).getChannel_code();
                        changeSpinnerValues(channelData.get(j).getChannel_code(), "channel_tag");
                        isChannelEdit = true;
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // Falls back to the first named channel of the current sub-division and stops
                // there, keeping the model consistent with the channel list shown.
                if (channelData != null && channelData.size() >= 0) {
                    for (int j = 0; j < channelData.size(); j++) {
                        if (!CommonValidationsUtils.isEmpty(channelData.get(j).getChannel_name())
                                && channelData.get(j).getSub_division_id_Fk().equals(selectedSubDivision)) {
                            waterTheftOutlet.channelID = channelData.get(j).getChannel_id();
                            waterTheftOutlet.channelCode = channelData.get(j).getChannel_code();
                            waterTheftOutlet.channelName = channelData.get(j).getChannel_name();
                            selectedChannel = channelData.get(j).getChannel_code();
                            break;
                        }
                    }
                }
            }
        });
        outletSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The spinner lists only the outlets of the selected channel, so position counts
                // among those.
                int shown = -1;
                for (int j = 0; j < outletData.size(); j++) {
                    // ++shown runs only when the earlier checks pass, because && short-circuits.
                    // Example: outlets X (code C1), Y (code C2) and Z (code C1), with
                    // selectedChannel C1 and position 1: X makes shown 0 and Z makes it 1, so Z is
                    // chosen.
                    if (!CommonValidationsUtils.isEmpty(outletData.get(j).getImis_code()) && outletData.get(j).getImis_code().equals(selectedChannel) && ++shown == position) {
                        waterTheftOutlet.outletID = outletData.get(j).getOutlets_id();
                        waterTheftOutlet.outletName = outletData.get(j).getRd();
                        selectedOutlet = outletData.get(j).getOutlets_id();
                        // The outlet type text shown here decides which measurements isValid
                        // requires and is copied to typeOfOutlet on save.
                        outletType.setText(outletData.get(j).getType());
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // Uses the first outlet of the full list, not the first of the selected channel.
                if (outletData != null && outletData.size() >= 0) {
                    waterTheftOutlet.outletID = outletData.get(0).getOutlets_id();
                    waterTheftOutlet.outletName = outletData.get(0).getRd();
                }
                outletType.setText(outletData.get(0).getType());
            }
        });

        // Positions 0 and 1 show the theft type section, position 2 shows the defect section, and
        // any other position hides both. setSpinnerEnable repeats this rule, so refreshing the
        // channel and outlet rows does not undo it.
        outletConditionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0 || position == 1) {
                    theftTypeLayout.setVisibility(View.VISIBLE);
                } else {
                    theftTypeLayout.setVisibility(View.GONE);
                }
                if (position == 2) {
                    defectTypeLayout.setVisibility(View.VISIBLE);
                } else {
                    defectTypeLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Choosing "others", in any letter case, shows the free-text card. Both isValid and the
        // save paths read that card's visibility to decide which value to use.
        theftType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (theftType.getSelectedItem().toString().equalsIgnoreCase("others")) {
                    cvTheftTypeOther.setVisibility(View.VISIBLE);
                } else {
                    cvTheftTypeOther.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        defectTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Reacts only while the defect section is shown, so a defect pick made while
                // hidden leaves the card as it was.
                if (defectTypeLayout.getVisibility() == View.VISIBLE) {
                    if (defectTypeSpinner.getSelectedItem().toString().equalsIgnoreCase("others")) {
                        cvDefective.setVisibility(View.VISIBLE);
                    } else {
                        cvDefective.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The image and both buttons share the onClick below, which branches on the view id.
        image.setOnClickListener(this);
        view.findViewById(R.id.saveActivity).setOnClickListener(this);
        view.findViewById(R.id.submitActivity).setOnClickListener(this);
    }

    @Override
    public String getToolBarTile() {
        return null;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image:
                // Request code 102 is the one onActivityResult checks for the picker result.
                if (!isCamera) {
                    startActivityForResult(ImagePicker.getPickImageIntent(getParent(), 102), 102);
                }
                break;
            case R.id.saveActivity:
                // Save path: after validation, the remaining inputs are copied into the model. It
                // is stored as a draft with the "Water Theft - Outlet" label and a "lat,long"
                // string, and the screen closes.
                if (isValid()) {
                    waterTheftOutlet.image = ImageUtil.getImageFromImagview(image);
                    waterTheftOutlet.typeOfOutlet = outletType.getText().toString();
                    if (outletSpinner.getSelectedItem() != null) {
                        // The side is the part of the outlet label after the slash. For example,
                        // "120/L" splits into ["120", "L"], so side becomes "L". A label without a
                        // slash leaves side unchanged.
                        if (outletSpinner.getSelectedItem().toString().split("/").length > Constants.ONE) {
                            String s = outletSpinner.getSelectedItem().toString().split("/")[Constants.ONE];
                            waterTheftOutlet.side = s;
                        }
                    }

                    waterTheftOutlet.heightOfOutlet = outletHeight.getText().toString();

                    // The free-text theft type wins when its card is visible; otherwise the
                    // spinner label is used. Nothing is written while the section is hidden.
                    if (theftTypeLayout.getVisibility() == View.VISIBLE) {
                        if (cvTheftTypeOther.getVisibility() == View.VISIBLE) {
                            waterTheftOutlet.theftType = etTheftTypeOther.getText().toString();
                        }
                        else {
                            waterTheftOutlet.theftType = theftType.getSelectedItem().toString();
                        }
                    }

                    waterTheftOutlet.headAboveCrest = headAboveCrest.getText().toString();
                    // Defect values are also written into theftType. By the condition rule the
                    // theft section (positions 0–1) and the defect section (position 2) are not
                    // shown together, so theftType carries whichever applies.
                    if (defectTypeLayout.getVisibility() == View.VISIBLE) {
                        if (cvDefective.getVisibility() == View.VISIBLE) {
                            waterTheftOutlet.theftType=etDefectiveOther.getText().toString();
                        }
                        else {
                            if (defectTypeSpinner.getSelectedItem() != null) {
                                waterTheftOutlet.theftType = defectTypeSpinner.getSelectedItem().toString();
                            }
                        }
                    }

                    waterTheftOutlet.diameterOfOutlet = outletDiameterBreadthWidth.getText().toString();
                    waterTheftOutlet.remarksAndObservations = remarkAndObservation.getText().toString();
                    waterTheftOutlet.outletCondition = outletConditionSpinner.getSelectedItem().toString();
                    // The draft is the Gson JSON of the whole model. Its location string is read
                    // from preferences at save time, not from imageLocation.
                    new ActivityPerformed().saveTheListToDrafts(getParent(), gson, gson.toJson(waterTheftOutlet), "Water Theft - Outlet", appPref.getLatitude() + "," + appPref.getLongitude());
                    getParent().finish();
                }
                break;
            case R.id.submitActivity:
                // Submit copies the inputs exactly as save does, then chooses between local unsent
                // storage and an upload based on connectivity.
                if (isValid()) {
                    waterTheftOutlet.image = ImageUtil.getImageFromImagview(image);
                    waterTheftOutlet.typeOfOutlet = outletType.getText().toString();
                    if (outletSpinner.getSelectedItem() != null) {
                        if (outletSpinner.getSelectedItem().toString().split("/").length > Constants.ONE) {
                            String s = outletSpinner.getSelectedItem().toString().split("/")[Constants.ONE];
                            waterTheftOutlet.side = s;
                        }
                    }
                    waterTheftOutlet.heightOfOutlet = outletHeight.getText().toString();

                    if (theftTypeLayout.getVisibility() == View.VISIBLE) {
                        if (cvTheftTypeOther.getVisibility() == View.VISIBLE) {
                            waterTheftOutlet.theftType = etTheftTypeOther.getText().toString();
                        }
                        else {
                            waterTheftOutlet.theftType = theftType.getSelectedItem().toString();
                        }
                    }

                    waterTheftOutlet.headAboveCrest = headAboveCrest.getText().toString();
                    if (defectTypeLayout.getVisibility() == View.VISIBLE) {

                        if (cvDefective.getVisibility() == View.VISIBLE) {
                            waterTheftOutlet.theftType=etDefectiveOther.getText().toString();
                        }
                        else {
                            if (defectTypeSpinner.getSelectedItem() != null) {
                                waterTheftOutlet.theftType = defectTypeSpinner.getSelectedItem().toString();
                            }
                        }
                    }

                    waterTheftOutlet.diameterOfOutlet = outletDiameterBreadthWidth.getText().toString();
                    waterTheftOutlet.remarksAndObservations = remarkAndObservation.getText().toString();
                    waterTheftOutlet.outletCondition = outletConditionSpinner.getSelectedItem().toString();

                    if (!CommonValidationsUtils.checkInternetConnection(getParent())) {
                        // Without a connection, the same JSON, label and location go to the unsent
                        // store, and a toast confirms before the screen closes.
                        new ActivityPerformed().saveTheListToUnsent(getParent(), gson, gson.toJson(waterTheftOutlet), "Water Theft - Outlet", appPref.getLatitude() + "," + appPref.getLongitude());
                        IrrigationWatchApplication.toast("Activity Saved");
                        getParent().finish();
                    } else {
                        // The progress dialog shown here is hidden in both callbacks below, before
                        // any toast or navigation.
                        ProgressDialogFragment.show((FragmentActivity) getParent());
                        // The post carries the user id from appPrefs, the model JSON, the activity
                        // label and a date built from the current system time.
                        VolleyRequestBL.postActivities(getParent(), appPrefs.getID(), gson.toJson(waterTheftOutlet), "Water Theft - Outlet", DateUtils.getDateFromSystem(System.currentTimeMillis()), new VolleyResponse() {
                            @Override
                            public void onResponse(String message) {
                                // On success the server message is shown and the screen closes.
                                ProgressDialogFragment.hide((FragmentActivity) getParent());
                                IrrigationWatchApplication.toast(message);
                                getParent().finish();
                            }

                            @Override
                            public void onErrorResponse(VolleyError error) {
                                ProgressDialogFragment.hide((FragmentActivity) getParent());
                                // Acts only when the error, its cause and its message are all
                                // non-null; otherwise the dialog is just hidden and the form stays
                                // open.
                                if (error != null) {
                                    if (error.getCause() != null) {
                                        if (error.getMessage() != null) {
                                            IrrigationWatchApplication.toast(error.getMessage());
                                            // The cause's message is compared case-insensitively
                                            // with codes. 202 calls clearUserDataBaseDataAndUnsent
                                            // and finishes all activities. 201 calls
                                            // clearUserDataAndBaseData and finishes. 203 clears
                                            // the same data and opens the store with the error
                                            // message. 500 only finishes. Any other code clears
                                            // user and base data and finishes.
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
                            }
                        });
                    }
                }
                break;
        }
    }

    /**
     * This Method using for validate Input views
     *
     * @return if valid return true else return false
     */
    private boolean isValid() {
        // Asks for GPS on every validation, before the stored location is read.
        checkGPSEnable(getActivity());
        // Both coordinates must be non-null and non-blank. Otherwise the user is told location is
        // still being fetched and nothing else is checked.
        if (appPref.getLatitude() != null && appPref.getLatitude().trim().length() != Constants.ZERO && appPref.getLongitude() != null && appPref.getLongitude().trim().length() != Constants.ZERO) {
            // channelLayout is GONE exactly when setSpinnerEnable(false) was the last toggle, that
            // is, when no channel or outlet list is available for the current filter.
            if (view.findViewById(R.id.channelLayout).getVisibility() == View.GONE) {
                IrrigationWatchApplication.toast("No outlet found against your filter, please outlet a channel first!!!");
                return false;
            }
            // outletType is toggled with the channel row, so its emptiness is checked only while
            // it is shown.
            if (outletType.getVisibility() == View.VISIBLE) {
                if (CommonValidationsUtils.isEmptyButNotNull(outletType.getText().toString())) {
                    IrrigationWatchApplication.toast("Please enter type of outlet");
                    return false;
                }
            }

            // Height is required unless the type text is exactly "O.F", "OF" or "OF with RB"; the
            // comparison is case-sensitive. Example: "Pipe" requires height, and "OF" skips the
            // check.
            if (!outletType.getText().toString().equals("O.F") && !outletType.getText().toString().equals("OF") && !outletType.getText().toString().equals("OF with RB")) {
                if (CommonValidationsUtils.isEmptyButNotNull(outletHeight.getText().toString())) {
                    IrrigationWatchApplication.toast("Please enter height of outlet");
                    return false;
                }
            }

            // Diameter, breadth and width are required for every type text except exactly "Pipe".
            if (!outletType.getText().toString().equals("Pipe")) {
                if (CommonValidationsUtils.isEmptyButNotNull(outletDiameterBreadthWidth.getText().toString())) {
                    IrrigationWatchApplication.toast("Please enter diameter, breadth and width");
                    return false;
                }
            }

            if (CommonValidationsUtils.isEmptyButNotNull(headAboveCrest.getText().toString())) {
                IrrigationWatchApplication.toast("Please enter head above crest reading");
                return false;
            }

            // The free-text cards are checked only while shown, and a value of spaces only counts
            // as empty because of the trim.
            if(cvTheftTypeOther.getVisibility()==View.VISIBLE){
                if(etTheftTypeOther.getText().toString().trim().length()==Constants.ZERO){
                    IrrigationWatchApplication.toast("Please enter other theft type");
                    return false;
                }
            }
            if(cvDefective.getVisibility()==View.VISIBLE){
                if(etDefectiveOther.getText().toString().trim().length()==Constants.ZERO){
                    IrrigationWatchApplication.toast("Please enter other defective type");
                    return false;
                }
            }

            // The photo check comes last, so the user sees it only after every field passes. Only
            // the first failing check's toast is shown.
            if (!isCamera) {
                IrrigationWatchApplication.toast("Please Take a Picture!!!");
                return false;
            }
        } else {
            IrrigationWatchApplication.toast("Location fetching is in progress. Please wait...");
            return false;
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only code 102, used when opening the picker, is handled here. Other codes go to the
        // superclass.
        if (requestCode == 102) {
            // The picker result bundle carries the bitmap, the selected uri and whether the image
            // came from the camera.
            Bundle imagePickerResult = ImagePicker.getImageFromResult(getParent(), resultCode, data);
            Bitmap bitmap = (Bitmap) imagePickerResult.getParcelable("image_bitmap");
            // A null bitmap leaves the image, isCamera and imageLocation as they were.
            if (bitmap != null) {
                imageUri = (Uri) imagePickerResult.getParcelable("selected_uri");
                isCamera = imagePickerResult.getBoolean("is_camera");
                image.setImageBitmap(bitmap);
                // The image is stamped with the location known when it was picked, and only when
                // both coordinates are non-blank.
                if (appPref.getLatitude().trim().length() != Constants.ZERO && appPref.getLongitude().trim().length() != Constants.ZERO) {
                    waterTheftOutlet.imageLocation = appPref.getLatitude() + "," + appPref.getLongitude();
                }
            }
            Log.d("taken", "not save");

        } else {
            // Results this fragment did not start are passed on.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }


    /**
     * This Method using for Change Spinner Values while change any spinners item
     *
     * @param s   id or code of the newly selected item
     * @param tag which spinner changed
     */
    public void changeSpinnerValues(String s, String tag) {
        // The tag names the level that changed, and s is that level's new key. Each case clears
        // the lists below it, refills them by parent key, and takes the first matching record at
        // each level as the default for the model and the selected* keys. It then rebuilds the
        // adapters. The reset is*Edit flags make the callbacks from those new adapters record
        // only.
        int i;
        switch (tag) {
            case "zone_tag":
                isCircleEdit = false;
                isDivisionEdit = false;
                isSubDivisionEdit = false;
                isChannelEdit = false;
                isOutletEdit = false;
                // The zone case rebuilds every level below zone, so all lower lists and parent
                // keys are cleared first.
                tempArray2.clear();
                tempArray3.clear();
                tempArray4.clear();
                tempArray5.clear();
                tempArray6.clear();
                tempArray7.clear();
                selectedCircle = "";
                selectedDivision = "";
                selectedSubDivision = "";

                // These loops use isEmptyButNotNull for names, while setSpinners uses isEmpty.
                // Which names are kept depends on that helper.
                for (int j = 0; j < circleData.size(); j++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(circleData.get(j).getCircle_name())) {
                        if (circleData.get(j).getZone_id().equals(s)) {
                            tempArray2.add(circleData.get(j).getCircle_name());
                        }
                    }
                }

                // The loop stops at the first named circle of the new zone, and that circle's id
                // becomes the parent for the division filter below.
                for (i = 0; i < circleData.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(circleData.get(i).getCircle_name()) && circleData.get(i).getZone_id().equals(s)) {
                        selectedCircle = circleData.get(i).getCircle_id();
                        waterTheftOutlet.circlesID = circleData.get(i).getCircle_id();
                        waterTheftOutlet.circlesName = circleData.get(i).getCircle_name();
                        break;
                    }
                }

                // Divisions are filtered by the circle picked in the loop just above, not by s.
                // Each later level likewise depends on the default picked one level up.
                for (int j = 0; j < divisionData.size(); j++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(divisionData.get(j).getDivision_name())) {
                        if (divisionData.get(j).getCircle_id().equals(selectedCircle)) {
                            tempArray3.add(divisionData.get(j).getDivision_name());
                        }
                    }
                }


                for (i = 0; i < divisionData.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(divisionData.get(i).getDivision_name()) && divisionData.get(i).getCircle_id().equals(selectedCircle)) {
                        selectedDivision = divisionData.get(i).getDivision_id();
                        waterTheftOutlet.divisionID = divisionData.get(i).getDivision_id();
                        waterTheftOutlet.divisionName = divisionData.get(i).getDivision_name();
                        break;
                    }
                }
                for (int j = 0; j < subDivisionData.size(); j++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(subDivisionData.get(j).getSub_division_name())) {
                        if (subDivisionData.get(j).getDivision_id().equals(selectedDivision)) {
                            tempArray4.add(subDivisionData.get(j).getSub_division_name());
                        }
                    }
                }
                for (i = 0; i < subDivisionData.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(subDivisionData.get(i).getSub_division_name()) && subDivisionData.get(i).getDivision_id().equals(selectedDivision)) {
                        selectedSubDivision = subDivisionData.get(i).getSub_division_id();
                        waterTheftOutlet.subDivisionID = subDivisionData.get(i).getSub_division_id();
                        waterTheftOutlet.subDivisionName = subDivisionData.get(i).getSub_division_name();
                        break;
                    }
                }

                // Channels are listed only when the new sub-division list is non-empty, as in
                // setSpinners.
                for (int j = 0; j < channelData.size(); j++) {
                    if (tempArray4 != null && tempArray4.size() > Constants.ZERO && !CommonValidationsUtils.isEmpty(channelData.get(j).getChannel_name())) {

                        if (channelData.get(j).getSub_division_id_Fk().equals(selectedSubDivision)) {
                            tempArray6.add(channelData.get(j).getChannel_name());
                        }
                    }
                }
                // This toggle is provisional: the outlet toggle further down runs after it and has
                // the final word on the channel and outlet rows.
                if (tempArray6.size() > 0) {
                    setSpinnerEnable(true);
                    adapter6 = new ArrayAdapter<>(getParent(), android.R.layout.simple_spinner_item, tempArray6);
                    adapter6.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    channelSpinner.setAdapter(adapter6);
                } else {
                    waterTheftOutlet.channelID = "";
                    waterTheftOutlet.channelName = "";
                    setSpinnerEnable(false);
                }

                // The first named channel of the chosen sub-division becomes the default. If none
                // belongs to it, selectedChannel ends as "" and no outlet matches.
                for (i = 0; i < channelData.size(); i++) {
                    if (!CommonValidationsUtils.isEmpty(channelData.get(i).getChannel_name()) && channelData.get(i).getSub_division_id_Fk().equals(selectedSubDivision)) {
                        selectedChannel = channelData.get(i).getChannel_code();
                        waterTheftOutlet.channelID = channelData.get(i).getChannel_id();
                        waterTheftOutlet.channelName = channelData.get(i).getChannel_name();
                        break;
                    } else {
                        selectedChannel = "";
                    }
                }

                for (int j = 0; j < outletData.size(); j++) {
                    if (!CommonValidationsUtils.isEmpty(outletData.get(j).getImis_code())) {
                        if (outletData.get(j).getImis_code().equals(selectedChannel)) {
                            tempArray7.add(outletData.get(j).getRd() + "/" + outletData.get(j).getSide());
                        }
                    }
                }

                // The default outlet is the first one of the new channel. typeOfOutlet is not set
                // here; the outlet listener sets the type text when the new adapter reports a
                // selection.
                for (i = 0; i < outletData.size(); i++) {
                    if (!CommonValidationsUtils.isEmpty(outletData.get(i).getImis_code()) && outletData.get(i).getImis_code().equals(selectedChannel)) {
                        waterTheftOutlet.outletID = outletData.get(i).getOutlets_id();
                        waterTheftOutlet.outletName = outletData.get(i).getRd();
                        break;
                    }
                }


                // Rows hidden earlier by setSpinners or a previous cascade are shown again when
                // their level has entries. An empty level blanks its key and its fields in the
                // model.
                if (tempArray2.size() > 0) {
                    view.findViewById(R.id.circleLayout).setVisibility(View.VISIBLE);
                    adapter2 = new ArrayAdapter<>(getParent(), android.R.layout.simple_spinner_item, tempArray2);
                    adapter2.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    circleSpinner.setAdapter(adapter2);
                } else {
                    selectedCircle = "";
                    waterTheftOutlet.circlesID = "";
                    waterTheftOutlet.circlesName = "";
                    view.findViewById(R.id.circleLayout).setVisibility(View.GONE);
                }

                if (tempArray3.size() > 0) {
                    view.findViewById(R.id.divisionLayout).setVisibility(View.VISIBLE);
                    adapter3 = new ArrayAdapter<>(getParent(), android.R.layout.simple_spinner_item, tempArray3);
                    adapter3.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    divisionSpinner.setAdapter(adapter3);
                } else {
                    selectedDivision = "";
                    waterTheftOutlet.divisionID = "";
                    waterTheftOutlet.divisionName = "";
                    view.findViewById(R.id.divisionLayout).setVisibility(View.GONE);
                }

                if (tempArray4.size() > 0) {
                    view.findViewById(R.id.subDivisionLayout).setVisibility(View.VISIBLE);
                    adapter4 = new ArrayAdapter<>(getParent(), android.R.layout.simple_spinner_item, tempArray4);
                    adapter4.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    subDivisionSpinner.setAdapter(adapter4);
                } else {
                    selectedSubDivision = "";
                    waterTheftOutlet.subDivisionID = "";
                    waterTheftOutlet.subDivisionName = "";
                    view.findViewById(R.id.subDivisionLayout).setVisibility(View.GONE);
                }


                // Decides the final channel and outlet visibility for the zone case. Example: a
                // zone whose sub-division has channels but no outlets ends with both rows hidden.
                if (tempArray7.size() > 0) {
                    setSpinnerEnable(true);
                    adapter7 = new ArrayAdapter<>(getParent(), android.R.layout.simple_spinner_item, tempArray7);
                    adapter7.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    outletSpinner.setAdapter(adapter7);
                } else {
                    waterTheftOutlet.outletID = "";
                    waterTheftOutlet.outletName = "";
                    waterTheftOutlet.typeOfOutlet = "";
                    setSpinnerEnable(false);
                }

                // Undone by the zone listener, which sets isZoneEdit to true right after this call
                // returns.
                isZoneEdit = false;
                break;
            // The circle case starts from divisions keyed by s. Circles keep their list and
            // isCircleEdit keeps its value.
            case "circle_tag":
                isOutletEdit = false;
                isChannelEdit = false;
                isDivisionEdit = false;
                isSubDivisionEdit = false;
                tempArray3.clear();
                tempArray4.clear();
                tempArray5.clear();
                tempArray6.clear();
                tempArray7.clear();
                selectedDivision = "";
                selectedSubDivision = "";


                for (int j = 0; j < divisionData.size(); j++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(divisionData.get(j).getDivision_name())) {
                        if (divisionData.get(j).getCircle_id().equals(s)) {
                            tempArray3.add(divisionData.get(j).getDivision_name());
                        }
                    }
                }

                for (i = 0; i < divisionData.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(divisionData.get(i).getDivision_name()) && divisionData.get(i).getCircle_id().equals(s)) {
                        selectedDivision = divisionData.get(i).getDivision_id();
                        waterTheftOutlet.divisionID = divisionData.get(i).getDivision_id();
                        waterTheftOutlet.divisionName = divisionData.get(i).getDivision_name();
                        break;
                    }
                }
                for (int j = 0; j < subDivisionData.size(); j++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(subDivisionData.get(j).getSub_division_name())) {
                        if (subDivisionData.get(j).getDivision_id().equals(selectedDivision)) {
                            tempArray4.add(subDivisionData.get(j).getSub_division_name());
                        }
                    }
                }
                for (i = 0; i < subDivisionData.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(subDivisionData.get(i).getSub_division_name()) && subDivisionData.get(i).getDivision_id().equals(selectedDivision)) {
                        selectedSubDivision = subDivisionData.get(i).getSub_division_id();
                        waterTheftOutlet.subDivisionID = subDivisionData.get(i).getSub_division_id();
                        waterTheftOutlet.subDivisionName = subDivisionData.get(i).getSub_division_name();
                        break;
                    }
                }


                for (int j = 0; j < channelData.size(); j++) {
                    if (tempArray4 != null && tempArray4.size() > Constants.ZERO && !CommonValidationsUtils.isEmpty(channelData.get(j).getChannel_name())) {

                        if (channelData.get(j).getSub_division_id_Fk().equals(selectedSubDivision)) {
                            tempArray6.add(channelData.get(j).getChannel_name());
                        }
                    }
                }
                if (tempArray6.size() > 0) {
                    setSpinnerEnable(true);
                    adapter6 = new ArrayAdapter<>(getParent(), android.R.layout.simple_spinner_item, tempArray6);
                    adapter6.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    channelSpinner.setAdapter(adapter6);
                } else {
                    waterTheftOutlet.channelID = "";
                    waterTheftOutlet.channelName = "";
                    setSpinnerEnable(false);
                }
                for (i = 0; i < channelData.size(); i++) {
                    if (!CommonValidationsUtils.isEmpty(channelData.get(i).getChannel_name()) && channelData.get(i).getSub_division_id_Fk().equals(selectedSubDivision)) {
                        selectedChannel = channelData.get(i).getChannel_code();
                        waterTheftOutlet.channelID = channelData.get(i).getChannel_id();
                        waterTheftOutlet.channelName = channelData.get(i).getChannel_name();
                        break;
                    } else {
                        selectedChannel = "";
                    }
                }
                for (int j = 0; j < outletData.size(); j++) {
                    if (!CommonValidationsUtils.isEmpty(outletData.get(j).getImis_code())) {
                        if (outletData.get(j).getImis_code().equals(selectedChannel)) {
                            tempArray7.add(outletData.get(j).getRd() + "/" + outletData.get(j).getSide());
                        }
                    }
                }
                for (i = 0; i < outletData.size(); i++) {
                    if (!CommonValidationsUtils.isEmpty(outletData.get(i).getImis_code()) && outletData.get(i).getImis_code().equals(selectedChannel)) {
                        waterTheftOutlet.outletID = outletData.get(i).getOutlets_id();
                        waterTheftOutlet.outletName = outletData.get(i).getRd();
                        break;

                    }
                }

                if (tempArray3.size() > 0) {
                    view.findViewById(R.id.divisionLayout).setVisibility(View.VISIBLE);
                    adapter3 = new ArrayAdapter<>(getParent(), android.R.layout.simple_spinner_item, tempArray3);
                    adapter3.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    divisionSpinner.setAdapter(adapter3);
                } else {
                    selectedDivision = "";
                    waterTheftOutlet.divisionID = "";
                    waterTheftOutlet.divisionName = "";
                    view.findViewById(R.id.divisionLayout).setVisibility(View.GONE);
                }

                if (tempArray4.size() > 0) {
                    view.findViewById(R.id.subDivisionLayout).setVisibility(View.VISIBLE);
                    adapter4 = new ArrayAdapter<>(getParent(), android.R.layout.simple_spinner_item, tempArray4);
                    adapter4.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    subDivisionSpinner.setAdapter(adapter4);
                } else {
                    selectedSubDivision = "";
                    waterTheftOutlet.subDivisionID = "";
                    waterTheftOutlet.subDivisionName = "";
                    view.findViewById(R.id.subDivisionLayout).setVisibility(View.GONE);
                }
                // With no outlets, the else branch also hides outletLayout directly, on top of the
                // rows setSpinnerEnable(false) hides.
                if (tempArray7.size() > 0) {
                    setSpinnerEnable(true);
                    adapter7 = new ArrayAdapter<>(getParent(), android.R.layout.simple_spinner_item, tempArray7);
                    adapter7.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    outletSpinner.setAdapter(adapter7);
                } else {
                    setSpinnerEnable(false);
                    waterTheftOutlet.outletID = "";
                    waterTheftOutlet.outletName = "";

                    view.findViewById(R.id.outletLayout).setVisibility(View.GONE);
                }

                break;
            // The division case rebuilds sub-division, channel and outlet lists from the division
            // key s.
            case "division_tag":
                isSubDivisionEdit = false;
                isChannelEdit = false;
                isOutletEdit = false;
                tempArray4.clear();
                tempArray5.clear();
                tempArray6.clear();
                tempArray7.clear();
                selectedSubDivision = "";

                for (int j = 0; j < subDivisionData.size(); j++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(subDivisionData.get(j).getSub_division_name())) {
                        if (subDivisionData.get(j).getDivision_id().equals(s)) {
                            tempArray4.add(subDivisionData.get(j).getSub_division_name());
                        }
                    }
                }
                for (i = 0; i < subDivisionData.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(subDivisionData.get(i).getSub_division_name()) && subDivisionData.get(i).getDivision_id().equals(s)) {
                        selectedSubDivision = subDivisionData.get(i).getSub_division_id();
                        waterTheftOutlet.subDivisionID = subDivisionData.get(i).getSub_division_id();
                        waterTheftOutlet.subDivisionName = subDivisionData.get(i).getSub_division_name();
                        break;
                    }
                }
                tempArray6.clear();

                for (int j = 0; j < channelData.size(); j++) {
                    if (tempArray4 != null && tempArray4.size() > Constants.ZERO && !CommonValidationsUtils.isEmpty(channelData.get(j).getChannel_name())) {

                        if (channelData.get(j).getSub_division_id_Fk().equals(selectedSubDivision)) {
                            tempArray6.add(channelData.get(j).getChannel_name());
                        }
                    }
                }
                if (tempArray6.size() > 0) {
                    setSpinnerEnable(true);
                    adapter6 = new ArrayAdapter<>(getParent(), android.R.layout.simple_spinner_item, tempArray6);
                    adapter6.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    channelSpinner.setAdapter(adapter6);
                } else {
                    waterTheftOutlet.channelID = "";
                    waterTheftOutlet.channelName = "";
                    setSpinnerEnable(false);
                }
                for (i = 0; i < channelData.size(); i++) {
                    if (!CommonValidationsUtils.isEmpty(channelData.get(i).getChannel_name()) && channelData.get(i).getSub_division_id_Fk().equals(selectedSubDivision)) {
                        selectedChannel = channelData.get(i).getChannel_code();
                        waterTheftOutlet.channelID = channelData.get(i).getChannel_id();
                        waterTheftOutlet.channelName = channelData.get(i).getChannel_name();
                        break;
                    } else {
                        selectedChannel = "";
                    }
                }
                for (int j = 0; j < outletData.size(); j++) {
                    if (!CommonValidationsUtils.isEmpty(outletData.get(j).getImis_code())) {
                        if (outletData.get(j).getImis_code().equals(selectedChannel)) {
                            tempArray7.add(outletData.get(j).getRd() + "/" + outletData.get(j).getSide());
                        }
                    }
                }
                for (i = 0; i < outletData.size(); i++) {
                    if (!CommonValidationsUtils.isEmpty(outletData.get(i).getImis_code()) && outletData.get(i).getImis_code().equals(selectedChannel)) {
                        waterTheftOutlet.outletID = outletData.get(i).getOutlets_id();
                        waterTheftOutlet.outletName = outletData.get(i).getRd();
                        break;

                    }
                }
                if (tempArray4.size() > 0) {
                    view.findViewById(R.id.subDivisionLayout).setVisibility(View.VISIBLE);
                    adapter4 = new ArrayAdapter<>(getParent(), android.R.layout.simple_spinner_item, tempArray4);
                    adapter4.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    subDivisionSpinner.setAdapter(adapter4);
                } else {
                    selectedSubDivision = "";
                    waterTheftOutlet.subDivisionID = "";
                    waterTheftOutlet.subDivisionName = "";
                    view.findViewById(R.id.subDivisionLayout).setVisibility(View.GONE);
                }
                // The channel adapter is built here and again below. Each set makes the channel
                // spinner report a selection, which rebuilds the outlet list.
                if (tempArray6.size() > 0) {
                    setSpinnerEnable(true);
                    adapter6 = new ArrayAdapter<>(getParent(), android.R.layout.simple_spinner_item, tempArray6);
                    adapter6.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    channelSpinner.setAdapter(adapter6);
                } else {
                    waterTheftOutlet.channelID = "";
                    waterTheftOutlet.channelName = "";
                    setSpinnerEnable(false);
                }
                if (tempArray7.size() > 0) {
                    setSpinnerEnable(true);
                    adapter7 = new ArrayAdapter<>(getParent(), android.R.layout.simple_spinner_item, tempArray7);
                    adapter7.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    outletSpinner.setAdapter(adapter7);
                } else {
                    waterTheftOutlet.outletID = "";
                    waterTheftOutlet.outletName = "";
                    waterTheftOutlet.typeOfOutlet = "";
                    setSpinnerEnable(false);
                }

                // This second channel rebuild runs after the outlet toggle, so its toggle wins.
                // Example: a sub-division with channels but no outlets ends with the channel and
                // outlet rows shown.
                tempArray6.clear();

                for (int j = 0; j < channelData.size(); j++) {
                    if (tempArray4 != null && tempArray4.size() > Constants.ZERO && !CommonValidationsUtils.isEmpty(channelData.get(j).getChannel_name())) {

                        if (channelData.get(j).getSub_division_id_Fk().equals(selectedSubDivision)) {
                            tempArray6.add(channelData.get(j).getChannel_name());
                        }
                    }
                }
                if (tempArray6.size() > 0) {
                    setSpinnerEnable(true);
                    adapter6 = new ArrayAdapter<>(getParent(), android.R.layout.simple_spinner_item, tempArray6);
                    adapter6.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    channelSpinner.setAdapter(adapter6);
                } else {
                    waterTheftOutlet.channelID = "";
                    waterTheftOutlet.channelName = "";
                    setSpinnerEnable(false);
                }
                // Undone by the division listener, which sets isDivisionEdit to true right after
                // this call returns.
                isDivisionEdit = false;

                break;
            // Filters channels by selectedSubDivision, which the sub-division listener sets before
            // calling, and keeps the existing sub-division list.
            case "sub_division_tag":
                isChannelEdit = false;
                isOutletEdit = false;
                tempArray5.clear();
                tempArray6.clear();
                tempArray7.clear();

                for (int j = 0; j < channelData.size(); j++) {
                    if (tempArray4 != null && tempArray4.size() > Constants.ZERO && !CommonValidationsUtils.isEmpty(channelData.get(j).getChannel_name())) {

                        if (channelData.get(j).getSub_division_id_Fk().equals(selectedSubDivision)) {
                            tempArray6.add(channelData.get(j).getChannel_name());
                        }
                    }
                }

                for (i = 0; i < channelData.size(); i++) {
                    if (!CommonValidationsUtils.isEmpty(channelData.get(i).getChannel_name()) && channelData.get(i).getSub_division_id_Fk().equals(selectedSubDivision)) {
                        selectedChannel = channelData.get(i).getChannel_code();
                        waterTheftOutlet.channelID = channelData.get(i).getChannel_id();
                        waterTheftOutlet.channelName = channelData.get(i).getChannel_name();
                        break;
                    } else {
                        selectedChannel = "";
                    }
                }

                for (int j = 0; j < outletData.size(); j++) {
                    if (!CommonValidationsUtils.isEmpty(outletData.get(j).getImis_code())) {
                        if (outletData.get(j).getImis_code().equals(selectedChannel)) {
                            tempArray7.add(outletData.get(j).getRd() + "/" +  outletData.get(j).getSide());
                        }
                    }
                }
                for (i = 0; i < outletData.size(); i++) {
                    if (!CommonValidationsUtils.isEmpty(outletData.get(i).getImis_code()) && outletData.get(i).getImis_code().equals(selectedChannel)) {
                        waterTheftOutlet.outletID = outletData.get(i).getOutlets_id();
                        waterTheftOutlet.outletName = outletData.get(i).getRd();
                        break;

                    }
                }

                // The channel toggle runs first and the outlet toggle after it. Example: channels
                // present with no outlets hide both rows.
                if (tempArray6.size() > 0) {
                    setSpinnerEnable(true);
                    adapter6 = new ArrayAdapter<>(getParent(), android.R.layout.simple_spinner_item, tempArray6);
                    adapter6.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    channelSpinner.setAdapter(adapter6);
                } else {
                    waterTheftOutlet.channelID = "";
                    waterTheftOutlet.channelName = "";
                    setSpinnerEnable(false);
                }
                if (tempArray7.size() > 0) {
                    setSpinnerEnable(true);
                    adapter7 = new ArrayAdapter<>(getParent(), android.R.layout.simple_spinner_item, tempArray7);
                    adapter7.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    outletSpinner.setAdapter(adapter7);
                } else {
                    waterTheftOutlet.outletID = "";
                    waterTheftOutlet.outletName = "";
                    waterTheftOutlet.typeOfOutlet = "";
                    setSpinnerEnable(false);
                }
                // Undone by the sub-division listener, which sets isSubDivisionEdit to true after
                // this returns.
                isSubDivisionEdit = false;

                break;
            // The channel case receives a channel code and lists the outlets whose imis code
            // equals it. Channels and higher levels are left as they are.
            case "channel_tag":
                isOutletEdit = false;
                tempArray7.clear();

                for (int j = 0; j < outletData.size(); j++) {
                    if (!CommonValidationsUtils.isEmpty(outletData.get(j).getImis_code())) {
                        if (outletData.get(j).getImis_code().equals(s)) {
                            tempArray7.add(outletData.get(j).getRd() + "/" + outletData.get(j).getSide());
                        }
                    }
                }
                for (i = 0; i < outletData.size(); i++) {
                    if (!CommonValidationsUtils.isEmpty(outletData.get(i).getImis_code()) && outletData.get(i).getImis_code().equals(s)) {
                        waterTheftOutlet.outletID = outletData.get(i).getOutlets_id();
                        waterTheftOutlet.outletName = outletData.get(i).getRd();
                        break;

                    }
                }

                // With no outlets, setSpinnerEnable(false) hides the channel row together with the
                // outlet row. isValid then rejects the form.
                if (tempArray7.size() > 0) {
                    setSpinnerEnable(true);
                    adapter7 = new ArrayAdapter<>(getParent(), android.R.layout.simple_spinner_item, tempArray7);
                    adapter7.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    outletSpinner.setAdapter(adapter7);
                } else {
                    waterTheftOutlet.outletID = "";
                    waterTheftOutlet.outletName = "";
                    waterTheftOutlet.typeOfOutlet = "";

                    setSpinnerEnable(false);
                }

                break;

            default:
                break;

        }
    }

    /**
     * This Method shows or hides the channel and outlet views
     *
     * @param status true to show, false to hide
     */
    private void setSpinnerEnable(boolean status) {
        // The type label, its caption, the outlet row and the channel row are toggled as one
        // group. The theft and defect sections are recomputed from the condition spinner in both
        // branches, so they follow the condition choice, not status.
        if (status) {
            view.findViewById(R.id.outletType).setVisibility(View.VISIBLE);
            view.findViewById(R.id.outletLayout).setVisibility(View.VISIBLE);
            view.findViewById(R.id.tvOutletType).setVisibility(View.VISIBLE);
            view.findViewById(R.id.channelLayout).setVisibility(View.VISIBLE);
            if (outletConditionSpinner.getSelectedItemPosition() == 0 || outletConditionSpinner.getSelectedItemPosition() == 1) {
                view.findViewById(R.id.theftTypeLayout).setVisibility(View.VISIBLE);
            } else {
                view.findViewById(R.id.theftTypeLayout).setVisibility(View.GONE);
            }
            if (outletConditionSpinner.getSelectedItemPosition() == 2) {
                view.findViewById(R.id.defectTypeLayout).setVisibility(View.VISIBLE);
            } else {
                view.findViewById(R.id.defectTypeLayout).setVisibility(View.GONE);
            }

        } else {
            view.findViewById(R.id.outletType).setVisibility(View.GONE);
            view.findViewById(R.id.outletLayout).setVisibility(View.GONE);
            view.findViewById(R.id.tvOutletType).setVisibility(View.GONE);
            view.findViewById(R.id.channelLayout).setVisibility(View.GONE);
            if (outletConditionSpinner.getSelectedItemPosition() == 0 || outletConditionSpinner.getSelectedItemPosition() == 1) {
                view.findViewById(R.id.theftTypeLayout).setVisibility(View.VISIBLE);
            } else {
                view.findViewById(R.id.theftTypeLayout).setVisibility(View.GONE);
            }
            if (outletConditionSpinner.getSelectedItemPosition() == 2) {
                view.findViewById(R.id.defectTypeLayout).setVisibility(View.VISIBLE);
            } else {
                view.findViewById(R.id.defectTypeLayout).setVisibility(View.GONE);
            }
        }
    }
}
