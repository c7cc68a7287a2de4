/*
 * Fragment form that records a water-theft report against a channel, then saves it as a draft,
 * queues it as unsent when offline, or posts it to the server. Five cascading spinners (zone,
 * circle, division, sub-division, channel) are filled from stored base data, each filtered by the
 * id chosen one level up, and a level with no named entries is hidden. Selection listeners copy
 * ids and names into the shared WaterTheftChannelModel and, after a spinner's first event, call
 * changeSpinnerValues to rebuild every level below it. Both buttons run isValid first. That check
 * needs a non-blank stored location, a visible channel list, both RD parts and a picture the
 * picker marked as a camera shot. The form fields are then copied into the model and serialised
 * with Gson.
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
import com.seldelin.pitb.irrigationwatch.communication.network.customModels.WaterTheftChannelModel;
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

public class WaterTheftChannel extends BaseFragment implements View.OnClickListener {

    private ImageView image;
    private EditText rdValue1, rdValue2, remarkAndObservation, etOffenceTypeOther;
    private AppCompatSpinner sideSpinner, offenceTypeSpinner, cutTypeSpinner;
    private AppCompatSpinner zoneSpinner, circleSpinner, divisionSpinner, subDivisionSpinner, channelSpinner;
    private LinearLayout cutTypeLayout;
    private CardView cvOffenceTypeOther;
    private Uri imageUri;
    /**
     * Set only from the picker result's "is_camera" flag; while true, tapping the image no longer
     * opens the picker, and isValid accepts the form only when it is true.
     */
    private boolean isCamera;
    private View view;
    private Gson gson;
    private DataPreference appPref;
    /**
     * These lists are loaded once in setSpinners and kept so the listeners can map a selected
     * display name back to its ids.
     */
    private List<CircleData> circlesData;
    private List<DivisionData> divisionsData;
    private List<SubDivisionData> subDivisionsData;
    private List<ZoneData> zonesData;
    private List<ChannelData> channelsData;
    /**
     * First-event flags, one per level above the channel: while a flag is false, a selection only
     * records ids; once true, a selection also rebuilds the levels below through
     * changeSpinnerValues.
     */
    private Boolean isZoneEdit = false;
    private Boolean isCircleEdit = false;
    private Boolean isDivisionEdit = false;
    private Boolean isSubDivisionEdit = false;

    private ArrayAdapter<String> adapter2;
    private ArrayAdapter<String> adapter1;
    private ArrayAdapter<String> adapter3;
    private ArrayAdapter<String> adapter4;
    private ArrayAdapter<String> adapter5;
    private ArrayAdapter<String> adapter6;

    /**
     * Id currently chosen at each level, used as the filter key for the level below;
     * changeSpinnerValues sets these to "" when a level has no entries.
     */
    private String selectedZone;
    private String selectedCircle;
    private String selectedDivision;
    private String selectedSubDivision;

    /**
     * Single model instance filled field by field by the listeners and the button handlers, then
     * serialised whole on save or submit.
     */
    private WaterTheftChannelModel waterTheftChannelModel = new WaterTheftChannelModel();
    /**
     * Backing lists of the spinner adapters: tempArray1 zones, tempArray2 circles, tempArray3
     * divisions, tempArray4 sub-divisions, tempArray6 channels; changeSpinnerValues clears and
     * refills them.
     */
    private ArrayList<String> tempArray1 = new ArrayList<>();
    private ArrayList<String> tempArray2 = new ArrayList<>();
    private ArrayList<String> tempArray3 = new ArrayList<>();
    private ArrayList<String> tempArray4 = new ArrayList<>();
    private ArrayList<String> tempArray5 = new ArrayList<>();
    private ArrayList<String> tempArray6 = new ArrayList<>();
    private ArrayList<String> tempArray7 = new ArrayList<>();


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.water_theft_channel, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both coordinates are blanked on every view creation, so isValid refuses to save or
        // submit until both are non-blank again; a location stored before this screen opened is
        // never attached to the report.
        appPref = DataPreference.getInstance(getContext());
        appPref.setLongitude("");
        appPref.setLatitude("");

        this.view = view;
        gson = new Gson();
        // Views are bound, then adapters and default selected ids are built, and only then are
        // listeners attached, so the listeners always find filled lists and ids.
        getViews(view);
    }

    private void getViews(View view) {

        image = (ImageView) view.findViewById(R.id.image);

        rdValue1 = (EditText) view.findViewById(R.id.rdValue1);
        rdValue2 = (EditText) view.findViewById(R.id.rdValue2);
        remarkAndObservation = (EditText) view.findViewById(R.id.remarks);

        zoneSpinner = (AppCompatSpinner) view.findViewById(R.id.zoneSpinner);
        sideSpinner = (AppCompatSpinner) view.findViewById(R.id.sideSpinner);
        cutTypeLayout = (LinearLayout) view.findViewById(R.id.cutTypeLayout);
        circleSpinner = (AppCompatSpinner) view.findViewById(R.id.circleSpinner);
        cvOffenceTypeOther = (CardView) view.findViewById(R.id.cvOffenceTypeOther);
        etOffenceTypeOther = (EditText) view.findViewById(R.id.etOffenceTypeOther);
        channelSpinner = (AppCompatSpinner) view.findViewById(R.id.channelSpinner);
        cutTypeSpinner = (AppCompatSpinner) view.findViewById(R.id.cutTypeSpinner);
        divisionSpinner = (AppCompatSpinner) view.findViewById(R.id.divisionSpinner);
        offenceTypeSpinner = (AppCompatSpinner) view.findViewById(R.id.offenceTypeSpinner);
        subDivisionSpinner = (AppCompatSpinner) view.findViewById(R.id.subDivisionSpinner);

        setSpinners(view);
        clickListeners(view);
    }

    private void setSpinners(View view) {

        // Each list comes from a fresh BaseDataResponse read with the host activity as context;
        // the five lists are independent and linked only through their id fields.
        zonesData = new BaseDataResponse().getZonesList(getParent());
        circlesData = new BaseDataResponse().getCirclesList(getParent());
        channelsData = new BaseDataResponse().getChannelsList(getParent());
        divisionsData = new BaseDataResponse().getDivisionsList(getParent());
        subDivisionsData = new BaseDataResponse().getSubDivisionsList(getParent());

        //zones array adapter
        for (int i = 0; i < zonesData.size(); i++) {
            // Entries with an empty name are skipped; the first named zone's id becomes
            // selectedZone, which matches the spinner's default position 0 because names are added
            // in the same order. For zones A (id "1", empty name) and B (id "2"), only B is listed
            // and selectedZone is "2".
            if (!CommonValidationsUtils.isEmpty(zonesData.get(i).getZone_name())) {
                if (tempArray1.isEmpty()) {
                    selectedZone = zonesData.get(i).getZone_id();
                }
                tempArray1.add(zonesData.get(i).getZone_name());
            }
        }

        if (tempArray1.size() > 0) {
            adapter1 = new ArrayAdapter<>(getParent(),
                    android.R.layout.simple_spinner_item, tempArray1);
            adapter1.setDropDownViewResource(R.layout.spinner_dropdown_item);
            zoneSpinner.setAdapter(adapter1);
        } else {
            // With no named zones the row is hidden and selectedZone stays null, so no circle
            // passes the equals check below and the lower levels hide as well.
            view.findViewById(R.id.zoneLayout).setVisibility(View.GONE);
        }

        //circle array adapter
        for (int i = 0; i < circlesData.size(); i++) {
            // Circles are listed only when their zone_id equals selectedZone; for selectedZone
            // "2", a circle with zone_id "1" is left out.
            if (!CommonValidationsUtils.isEmpty(circlesData.get(i).getCircle_name())
                    && circlesData.get(i).getZone_id().equals(selectedZone)) {
                if (tempArray2.isEmpty()) {
                    // As with zones, the first listed circle's id is taken as the default so the
                    // division filter below agrees with position 0 of this spinner.
                    selectedCircle = circlesData.get(i).getCircle_id();
                }
                tempArray2.add(circlesData.get(i).getCircle_name());
            }
        }
        if (tempArray2.size() > 0) {
            adapter2 = new ArrayAdapter<>(getParent(),
                    android.R.layout.simple_spinner_item, tempArray2);
            adapter2.setDropDownViewResource(R.layout.spinner_dropdown_item);
            circleSpinner.setAdapter(adapter2);
        } else {
            // With no circles selectedCircle stays null, so equals(null) is false for every
            // division and the division, sub-division and channel rows hide in turn.
            view.findViewById(R.id.circleLayout).setVisibility(View.GONE);
        }


        //division array adapter
        for (int i = 0; i < divisionsData.size(); i++) {
            if (!CommonValidationsUtils.isEmpty(divisionsData.get(i).getDivision_name())
                    && divisionsData.get(i).getCircle_id().equals(selectedCircle)) {
                if (tempArray3.isEmpty()) {
                    selectedDivision = divisionsData.get(i).getDivision_id();
                }
                tempArray3.add(divisionsData.get(i).getDivision_name());
            }
        }
        if (tempArray3.size() > 0) {
            adapter3 = new ArrayAdapter<>(getParent(),
                    android.R.layout.simple_spinner_item, tempArray3);
            adapter3.setDropDownViewResource(R.layout.spinner_dropdown_item);
            divisionSpinner.setAdapter(adapter3);
        } else {
            view.findViewById(R.id.divisionLayout).setVisibility(View.GONE);
        }


        //sub-division array adapter
        for (int i = 0; i < subDivisionsData.size(); i++) {
            if (!CommonValidationsUtils.isEmpty(subDivisionsData.get(i).getSub_division_name())
                    && subDivisionsData.get(i).getDivision_id().equals(selectedDivision)) {
                if (tempArray4.isEmpty()) {
                    selectedSubDivision = subDivisionsData.get(i).getSub_division_id();
                }
                tempArray4.add(subDivisionsData.get(i).getSub_division_name());
            }
        }
        if (tempArray4.size() > 0) {
            adapter4 = new ArrayAdapter<>(getParent(),
                    android.R.layout.simple_spinner_item, tempArray4);
            adapter4.setDropDownViewResource(R.layout.spinner_dropdown_item);
            subDivisionSpinner.setAdapter(adapter4);
        } else {
            view.findViewById(R.id.subDivisionLayout).setVisibility(View.GONE);
        }


        //channel array adapter
        for (int i = 0; i < channelsData.size(); i++) {
            if (tempArray4.size() > Constants.ZERO) {
                // A channel is listed when it is named and belongs to the selected sub-division,
                // as changeSpinnerValues lists them. The outer check means no channel is listed
                // while there are no sub-divisions.
                if (!CommonValidationsUtils.isEmpty(channelsData.get(i).getChannel_name()) && channelsData.get(i).getSub_division_id_Fk().equals(selectedSubDivision)) {
                    tempArray6.add(channelsData.get(i).getChannel_name());
                }
            }
        }
        if (tempArray6.size() > 0) {
            adapter6 = new ArrayAdapter<>(getParent(),
                    android.R.layout.simple_spinner_item, tempArray6);
            adapter6.setDropDownViewResource(R.layout.spinner_dropdown_item);
            channelSpinner.setAdapter(adapter6);
        } else {
            // A hidden channel row is what isValid checks, so with no channel in the chosen
            // sub-division the form cannot be saved or submitted.
            view.findViewById(R.id.channelLayout).setVisibility(View.GONE);
        }
    }


    private void clickListeners(View view) {


        // Attached after the adapters are set; the selected item's text is matched back to
        // zonesData by name, ignoring case.
        zoneSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The loop does not stop at the first match, so when several zones share a name
                // every match runs the body and the last one's ids are kept.
                for (int j = 0; j < zonesData.size(); j++) {
                    if (zoneSpinner.getSelectedItem().toString().equalsIgnoreCase(zonesData.get(j).getZone_name())) {
                        waterTheftChannelModel.zoneID = zonesData.get(j).getZone_id();
                        waterTheftChannelModel.zoneName = zonesData.get(j).getZone_name();
                        selectedZone = zonesData.get(j).getZone_id();
                        // The first event only records the zone; later events rebuild circles,
                        // divisions, sub-divisions and channels for the new zone id.
                        if (isZoneEdit) {
                            changeSpinnerValues(zonesData.get(j).getZone_id(), "zone_tag");
                        }
                        // Set after the call because changeSpinnerValues leaves isZoneEdit false
                        // when it ends; this line turns it back on for the next selection.
                        isZoneEdit = true;
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                // Falls back to the first entry of the full, unfiltered zonesData, not to the
                // first listed name.
                if (zonesData != null && zonesData.size() >= 0) {
                    selectedZone = zonesData.get(0).getZone_id();
                    waterTheftChannelModel.zoneID = zonesData.get(0).getZone_id();
                    waterTheftChannelModel.zoneName = zonesData.get(0).getZone_name();
                }
            }
        });


        circleSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                for (int j = 0; j < circlesData.size(); j++) {
                    // Circles are matched by name across the whole list, not only within
                    // selectedZone, so a same-named circle from another zone can supply the ids
                    // when it comes later in circlesData.
                    if (circleSpinner.getSelectedItem().toString().equalsIgnoreCase(circlesData.get(j).getCircle_name())) {
                        waterTheftChannelModel.circlesID = circlesData.get(j).getCircle_id();
                        waterTheftChannelModel.circlesName = circlesData.get(j).getCircle_name();
                        selectedCircle = circlesData.get(j).getCircle_id();
                        // Rebuilds divisions, sub-divisions and channels; zone values in the model
                        // are left as they are.
                        if (isCircleEdit) {

                            changeSpinnerValues(circlesData.get(j).getCircle_id(), "circle_tag");
                        }
                        isCircleEdit = true;
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                if (circlesData != null && circlesData.size() >= 0) {
                    selectedCircle = circlesData.get(0).getCircle_id();
                    waterTheftChannelModel.circlesID = circlesData.get(0).getCircle_id();
                    waterTheftChannelModel.circlesName = circlesData.get(0).getCircle_name();
                }
            }
        });


        divisionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                for (int j = 0; j < divisionsData.size(); j++) {
                    // Divisions are matched by name over the whole list, the same way as circles,
                    // with the last match winning.
                    if (divisionSpinner.getSelectedItem().toString().equalsIgnoreCase(divisionsData.get(j).getDivision_name())) {
                        waterTheftChannelModel.divisionID = divisionsData.get(j).getDivision_id();
                        waterTheftChannelModel.divisionName = divisionsData.get(j).getDivision_name();
                        selectedDivision = divisionsData.get(j).getDivision_id();
                        if (isDivisionEdit) {
                            // Rebuilds sub-divisions and channels for the chosen division id;
                            // isDivisionEdit is then set true again on the next line.
                            changeSpinnerValues(divisionsData.get(j).getDivision_id(), "division_tag");
                        }
                        isDivisionEdit = true;
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                if (divisionsData != null && divisionsData.size() >= 0) {
                    selectedDivision = divisionsData.get(0).getDivision_id();
                    waterTheftChannelModel.divisionID = divisionsData.get(0).getDivision_id();
                    waterTheftChannelModel.divisionName = divisionsData.get(0).getDivision_name();
                }
            }
        });

        subDivisionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                for (int j = 0; j < subDivisionsData.size(); j++) {
                    // Entries with an empty name are skipped before the name comparison, as in
                    // setSpinners.
                    if (!CommonValidationsUtils.isEmpty(subDivisionsData.get(j).getSub_division_name())
                            && subDivisionsData.get(j).getSub_division_name().equalsIgnoreCase(subDivisionSpinner.getSelectedItem().toString())) {
                        waterTheftChannelModel.subDivisionID = subDivisionsData.get(j).getSub_division_id();
                        waterTheftChannelModel.subDivisionName = subDivisionsData.get(j).getSub_division_name();
                        selectedSubDivision = subDivisionsData.get(j).getSub_division_id();
                        if (isSubDivisionEdit) {
                            // The new id is already in selectedSubDivision, which the sub-division
                            // case of changeSpinnerValues reads instead of its id argument.
                            changeSpinnerValues(subDivisionsData.get(j).getSub_division_id(), "sub_division_tag");
                        }
                        isSubDivisionEdit = true;
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                if (subDivisionsData != null && subDivisionsData.size() >= 0) {
                    selectedSubDivision = subDivisionsData.get(0).getSub_division_id();
                    waterTheftChannelModel.subDivisionID = subDivisionsData.get(0).getSub_division_id();
                    waterTheftChannelModel.subDivisionName = subDivisionsData.get(0).getSub_division_name();
                }
            }
        });

        channelSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                for (int j = 0; j < channelsData.size(); j++) {
                    // A channel must match both the selected name and selectedSubDivision, so a
                    // channel with the same name in another sub-division is not picked; this is
                    // the only place the channel code is copied into the model.
                    if (!CommonValidationsUtils.isEmpty(channelsData.get(j).getChannel_name()) && channelsData.get(j).getChannel_name().equalsIgnoreCase(channelSpinner.getSelectedItem().toString())
                            && channelsData.get(j).getSub_division_id_Fk().equals(selectedSubDivision)) {
                        waterTheftChannelModel.channelID = channelsData.get(j).getChannel_id();
                        waterTheftChannelModel.channelCode = channelsData.get(j).getChannel_code();
                        waterTheftChannelModel.channelName = channelsData.get(j).getChannel_name();
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                for (int j = 0; j < channelsData.size(); j++) {
                    // Re-reads the spinner's current item, guarded for null, and copies the first
                    // and any later matching channel's id, code and name, the last match winning.
                    if (channelSpinner.getSelectedItem() != null && !CommonValidationsUtils.isEmpty(channelsData.get(j).getChannel_name()) && channelsData.get(j).getChannel_name().equalsIgnoreCase(channelSpinner.getSelectedItem().toString())) {
                        if (channelsData != null && channelsData.size() >= 0) {
                            waterTheftChannelModel.channelID = channelsData.get(j).getChannel_id();
                            waterTheftChannelModel.channelCode = channelsData.get(j).getChannel_code();
                            waterTheftChannelModel.channelName = channelsData.get(j).getChannel_name();
                        }
                    }
                }
            }
        });

        offenceTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 2 of the offence-type list shows the cut-type row; any other position
                // hides it, and on save the model's cutType is only written while the row is
                // visible.
                if (position == 2) {
                    cutTypeLayout.setVisibility(View.VISIBLE);
                } else {
                    cutTypeLayout.setVisibility(View.GONE);
                }

                // Independent of the position check: an item whose text is "other" in any case
                // shows the free-text field, and both rows can be visible at once.
                if (offenceTypeSpinner.getSelectedItem().toString().equalsIgnoreCase("other"))
                    cvOffenceTypeOther.setVisibility(View.VISIBLE);
                else
                    cvOffenceTypeOther.setVisibility(View.GONE);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        // The image and both buttons share onClick, which dispatches on the view id.
        image.setOnClickListener(this);

        view.findViewById(R.id.saveActivity).setOnClickListener(this);
        view.findViewById(R.id.submitActivity).setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image:
                // The picker opens only until a camera picture has been accepted; request code 102
                // must match the check in onActivityResult.
                if (!isCamera) {
                    startActivityForResult(ImagePicker.getPickImageIntent(getParent(), 102), 102);
                }
                break;

            case R.id.saveActivity:
                // Draft save: the model is only filled after isValid passes, so a rejected form
                // changes nothing in the model.
                if (isValid()) {


                    // The stored RD is rdValue1, a plus sign, then rdValue2 zero-padded to three
                    // digits. For example, "12" and "5" give "12+005", and "12" and "1234" give
                    // "12+1234", since padding never truncates. rdValue2 must hold an int, or
                    // Integer.parseInt throws NumberFormatException.
                    waterTheftChannelModel.rdValue = rdValue1.getText().toString() + "+" + String.format("%03d", Integer.parseInt(rdValue2.getText().toString()));

                    // Side is taken as the spinner's displayed text, not its position.
                    waterTheftChannelModel.side = sideSpinner.getSelectedItem().toString();

                    // While the free-text field is shown its text replaces the spinner value, so
                    // the model holds the typed offence type instead of the word "other".
                    if (cvOffenceTypeOther.getVisibility() == View.VISIBLE)
                        waterTheftChannelModel.offenceType = etOffenceTypeOther.getText().toString();
                    else
                        waterTheftChannelModel.offenceType = offenceTypeSpinner.getSelectedItem().toString();

                    // When the cut-type row is hidden, cutType keeps whatever the model already
                    // held.
                    if (cutTypeLayout.getVisibility() == View.VISIBLE)
                        waterTheftChannelModel.cutType = cutTypeSpinner.getSelectedItem().toString();

                    // The picture is read back from the ImageView, so it is whatever bitmap
                    // onActivityResult last displayed.
                    waterTheftChannelModel.image = ImageUtil.getImageFromImagview(image);
                    waterTheftChannelModel.remarksAndObservations = remarkAndObservation.getText().toString();

                    // Stored under the label "Water Theft - Channel" with the location as
                    // "latitude,longitude", for example "12.5,45.0"; isValid has already required
                    // both parts to be non-blank.
                    new ActivityPerformed().saveTheListToDrafts(getParent(), gson, gson.toJson(waterTheftChannelModel), "Water Theft - Channel", appPref.getLatitude() + "," + appPref.getLongitude());
                    // The host activity is closed right after the draft is stored.
                    getParent().finish();
                }
                break;

            case R.id.submitActivity:
                if (isValid()) {

                    // Same RD format as the draft branch, "12" and "5" giving "12+005"; a
                    // non-integer second part throws here as well.
                    waterTheftChannelModel.rdValue = rdValue1.getText().toString() + "+" + String.format("%03d", Integer.parseInt(rdValue2.getText().toString()));

                    waterTheftChannelModel.side = sideSpinner.getSelectedItem().toString();

                    if (cvOffenceTypeOther.getVisibility() == View.VISIBLE)
                        waterTheftChannelModel.offenceType = etOffenceTypeOther.getText().toString();
                    else
                        waterTheftChannelModel.offenceType = offenceTypeSpinner.getSelectedItem().toString();

                    if (cutTypeLayout.getVisibility() == View.VISIBLE)
                        waterTheftChannelModel.cutType = cutTypeSpinner.getSelectedItem().toString();

                    waterTheftChannelModel.image = ImageUtil.getImageFromImagview(image);
                    waterTheftChannelModel.remarksAndObservations = remarkAndObservation.getText().toString();

                    // Without a connection the report goes to the unsent list instead of the
                    // server, and the screen closes with a toast.
                    if (!CommonValidationsUtils.checkInternetConnection(getParent())) {
                        new ActivityPerformed().saveTheListToUnsent(getParent(), gson, gson.toJson(waterTheftChannelModel), "Water Theft - Channel", appPref.getLatitude() + "," + appPref.getLongitude());
                        IrrigationWatchApplication.toast("Activity Saved");
                        getParent().finish();
                    } else {

                        // The progress dialog is hidden in both callbacks below, before any toast
                        // or navigation.
                        ProgressDialogFragment.show((FragmentActivity) getParent());
                        // Posts the serialised model with the stored user id, the same activity
                        // label and a date taken from the current system time.
                        VolleyRequestBL.postActivities(getParent(), appPrefs.getID(), gson.toJson(waterTheftChannelModel), "Water Theft - Channel", DateUtils.getDateFromSystem(System.currentTimeMillis()), new VolleyResponse() {

                            @Override
                            public void onResponse(String success) {

                                // On success the server's reply text is shown as a toast and the
                                // screen closes.
                                ProgressDialogFragment.hide((FragmentActivity) getParent());
                                IrrigationWatchApplication.toast(success);
                                getParent().finish();
                            }

                            @Override
                            public void onErrorResponse(VolleyError error) {

                                ProgressDialogFragment.hide((FragmentActivity) getParent());
                                // Only an error carrying both a cause and a message is acted on;
                                // otherwise the dialog is hidden and the form stays open for
                                // another try.
                                if (error != null && error.getCause() != null && error.getMessage() != null) {
                                    IrrigationWatchApplication.toast(error.getMessage());
                                    // The cause's message is compared as a code: "202" clears user
                                    // data, base data and unsent items; "201" clears user and base
                                    // data; "203" clears them and opens the store with the error
                                    // message; "500" only finishes activities; any other value
                                    // clears user and base data and finishes activities.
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
     * Checks run in a fixed order and the first failure shows one toast and returns false; passing
     * means location, channel, both RD parts, any required free text and a camera picture are all
     * present.
     */
    private boolean isValid() {

        // The GPS check runs on every validation, before the stored coordinates are read.
        checkGPSEnable(getActivity());

        // Both coordinates must be non-null and non-blank after trimming; one blank part is enough
        // to reject.
        if (!(appPref.getLatitude() != null && appPref.getLatitude().trim().length() != Constants.ZERO && appPref.getLongitude() != null && appPref.getLongitude().trim().length() != Constants.ZERO)) {
            IrrigationWatchApplication.toast("Location fetching is in progress. Please wait...");
            return false;
        }

        // The channel row is hidden whenever the filtered channel list is empty, so this rejects
        // any report that has no channel.
        if (view.findViewById(R.id.channelLayout).getVisibility() == View.GONE) {
            IrrigationWatchApplication.toast("No channel found against your filter, please choose a channel first!!!");
            return false;
        }
        // Only emptiness is checked here; the second part is parsed as an int later, so text such
        // as "5a" passes this check and then throws in the button handler.
        if (CommonValidationsUtils.isEmptyButNotNull(rdValue1.getText().toString())) {
            IrrigationWatchApplication.toast("Please enter first RD value");
            return false;
        }
        if (CommonValidationsUtils.isEmptyButNotNull(rdValue2.getText().toString())) {
            IrrigationWatchApplication.toast("Please enter second RD value");
            return false;
        }
        // Free text is required only while its field is shown, and whitespace alone counts as
        // empty.
        if (cvOffenceTypeOther.getVisibility() == View.VISIBLE && etOffenceTypeOther.getText().toString().trim().length() == Constants.ZERO) {
            IrrigationWatchApplication.toast("Please enter other offence type");
            return false;
        }

        // A picture only counts when the picker reported it as a camera shot; one chosen any other
        // way can be shown in the ImageView and still fail here.
        if (!isCamera) {
            IrrigationWatchApplication.toast("Please Take a Picture!!!");
            return false;
        }
        return true;
    }

    @Override
    public String getToolBarTile() {
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles only the picker's request code 102; any other result goes to the superclass.
        if (requestCode == 102) {
            Bundle bundle = ImagePicker.getImageFromResult(getParent(), resultCode, data);
            // When the bundle holds no bitmap, the stored picture, location and isCamera are left
            // unchanged.
            Bitmap thumbnail = bundle.getParcelable("image_bitmap");
            if (thumbnail != null) {

                // The picture location is attached only when both coordinates are non-blank;
                // otherwise imageLocation keeps its earlier value.
                if (appPref.getLatitude().trim().length() != Constants.ZERO && appPref.getLongitude().trim().length() != Constants.ZERO) {
                    waterTheftChannelModel.imageLocation = appPref.getLatitude() + "," + appPref.getLongitude();
                }

                imageUri = bundle.getParcelable("selected_uri");
                // isCamera comes from the picker bundle, so the next save or submit attempt
                // depends on how this picture was obtained.
                isCamera = bundle.getBoolean("is_camera");
                image.setImageBitmap(thumbnail);
            }
            // Logged whether or not a bitmap was returned.
            Log.d("taken", "not save");
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Rebuilds every level below the one named by tag ("zone_tag", "circle_tag", "division_tag" or
     * "sub_division_tag") from the new id, picks the first entry of each rebuilt level as its
     * default in the selected ids and the model, then replaces the adapters or hides empty rows;
     * other tag values do nothing.
     */
    public void changeSpinnerValues(String id, String tag) {

        switch (tag) {
            case "zone_tag":

                // Lower-level flags go false so the selection events from the new adapters only
                // record ids and do not start a second rebuild, since this call already rebuilt
                // every level.
                isCircleEdit = false;
                isDivisionEdit = false;
                isSubDivisionEdit = false;

                tempArray2.clear();
                tempArray3.clear();
                tempArray4.clear();
                tempArray5.clear();
                tempArray6.clear();
                tempArray7.clear();
                // Cleared before the lookups so that, when the new zone has no circles, the
                // division filter uses "" instead of the previous zone's circle.
                selectedCircle = "";
                selectedDivision = "";

                // The first pass collects the names shown in the circle spinner; the second,
                // stopping at the first match, takes the default that matches position 0 of that
                // spinner.
                for (int i = 0; i < circlesData.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(circlesData.get(i).getCircle_name())
                            && circlesData.get(i).getZone_id().equals(id)) {
                        tempArray2.add(circlesData.get(i).getCircle_name());
                    }
                }
                for (int i = 0; i < circlesData.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(circlesData.get(i).getCircle_name()) && circlesData.get(i).getZone_id().equals(id)) {
                        selectedCircle = circlesData.get(i).getCircle_id();
                        waterTheftChannelModel.circlesID = circlesData.get(i).getCircle_id();
                        waterTheftChannelModel.circlesName = circlesData.get(i).getCircle_name();
                        break;
                    }
                }

                // Divisions are filtered by the circle chosen just above, not by the zone id
                // argument.
                for (int i = 0; i < divisionsData.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(divisionsData.get(i).getDivision_name())
                            && divisionsData.get(i).getCircle_id().equals(selectedCircle)) {
                        tempArray3.add(divisionsData.get(i).getDivision_name());
                    }
                }
                for (int i = 0; i < divisionsData.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(divisionsData.get(i).getDivision_name()) && divisionsData.get(i).getCircle_id().equals(selectedCircle)) {
                        selectedDivision = divisionsData.get(i).getDivision_id();
                        waterTheftChannelModel.divisionID = divisionsData.get(i).getDivision_id();
                        waterTheftChannelModel.divisionName = divisionsData.get(i).getDivision_name();
                        break;
                    }
                }

                for (int i = 0; i < subDivisionsData.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(subDivisionsData.get(i).getSub_division_name())
                            && subDivisionsData.get(i).getDivision_id().equals(selectedDivision)) {
                        tempArray4.add(subDivisionsData.get(i).getSub_division_name());
                    }
                }
                for (int i = 0; i < subDivisionsData.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(subDivisionsData.get(i).getSub_division_name()) && subDivisionsData.get(i).getDivision_id().equals(selectedDivision)) {
                        selectedSubDivision = subDivisionsData.get(i).getSub_division_id();
                        waterTheftChannelModel.subDivisionID = subDivisionsData.get(i).getSub_division_id();
                        waterTheftChannelModel.subDivisionName = subDivisionsData.get(i).getSub_division_name();
                        break;
                    }
                }

                // Channels are listed only when at least one sub-division was found, matching the
                // rule in setSpinners.
                for (int i = 0; i < channelsData.size(); i++) {
                    if (tempArray4.size() > Constants.ZERO
                            && !CommonValidationsUtils.isEmpty(channelsData.get(i).getChannel_name())
                            && channelsData.get(i).getSub_division_id_Fk().equals(selectedSubDivision)) {
                        tempArray6.add(channelsData.get(i).getChannel_name());
                    }
                }
                // The default channel is the first one in the chosen sub-division, and the channel
                // code is not touched here.
                for (int i = 0; i < channelsData.size(); i++) {
                    if (tempArray4.size() > Constants.ZERO
                            && channelsData.get(i).getSub_division_id_Fk().equals(selectedSubDivision)) {
                        waterTheftChannelModel.channelID = channelsData.get(i).getChannel_id();
                        waterTheftChannelModel.channelName = channelsData.get(i).getChannel_name();
                        break;
                    }
                }

                // Each rebuilt list either gets a new adapter on its spinner and its row shown, or
                // has its selected id and model fields set to "" and its row hidden.
                if (tempArray2.size() > 0) {
                    view.findViewById(R.id.circleLayout).setVisibility(View.VISIBLE);
                    adapter2 = new ArrayAdapter<String>(getParent(),
                            android.R.layout.simple_spinner_item, tempArray2);
                    adapter2.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    circleSpinner.setAdapter(adapter2);
                } else {
                    selectedCircle = "";
                    waterTheftChannelModel.circlesID = "";
                    waterTheftChannelModel.circlesName = "";
                    view.findViewById(R.id.circleLayout).setVisibility(View.GONE);
                }

                if (tempArray3.size() > 0) {
                    view.findViewById(R.id.divisionLayout).setVisibility(View.VISIBLE);
                    adapter3 = new ArrayAdapter<>(getParent(),
                            android.R.layout.simple_spinner_item, tempArray3);
                    adapter3.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    divisionSpinner.setAdapter(adapter3);
                } else {
                    selectedDivision = "";
                    waterTheftChannelModel.divisionID = "";
                    waterTheftChannelModel.divisionName = "";
                    view.findViewById(R.id.divisionLayout).setVisibility(View.GONE);
                }

                if (tempArray4.size() > 0) {
                    view.findViewById(R.id.subDivisionLayout).setVisibility(View.VISIBLE);
                    adapter4 = new ArrayAdapter<>(getParent(),
                            android.R.layout.simple_spinner_item, tempArray4);
                    adapter4.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    subDivisionSpinner.setAdapter(adapter4);
                } else {
                    selectedSubDivision = "";
                    waterTheftChannelModel.subDivisionID = "";
                    waterTheftChannelModel.subDivisionName = "";
                    view.findViewById(R.id.subDivisionLayout).setVisibility(View.GONE);
                }

                if (tempArray6.size() > 0) {
                    view.findViewById(R.id.channelLayout).setVisibility(View.VISIBLE);
                    adapter6 = new ArrayAdapter<>(getParent(),
                            android.R.layout.simple_spinner_item, tempArray6);
                    adapter6.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    channelSpinner.setAdapter(adapter6);
                } else {
                    // With no channel the model's channel id and name become "", and the hidden
                    // row makes isValid reject the form.
                    waterTheftChannelModel.channelID = "";
                    waterTheftChannelModel.channelName = "";
                    view.findViewById(R.id.channelLayout).setVisibility(View.GONE);
                }
                // Left false here; the zone listener sets isZoneEdit back to true right after this
                // call returns.
                isZoneEdit = false;
                break;
            // Same rebuild as the zone case, one level lower; the zone and circle values and
            // isCircleEdit are left as they are.
            case "circle_tag":

                isDivisionEdit = false;
                isSubDivisionEdit = false;

                tempArray3.clear();
                tempArray4.clear();
                tempArray5.clear();
                tempArray6.clear();
                tempArray7.clear();
                selectedDivision = "";

                for (int i = 0; i < divisionsData.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(divisionsData.get(i).getDivision_name())
                            && divisionsData.get(i).getCircle_id().equals(id)) {
                        // Divisions are filtered by the circle id argument, which the circle
                        // listener has also stored in selectedCircle.
                        tempArray3.add(divisionsData.get(i).getDivision_name());
                    }
                }
                for (int i = 0; i < divisionsData.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(divisionsData.get(i).getDivision_name()) && divisionsData.get(i).getCircle_id().equals(id)) {
                        selectedDivision = divisionsData.get(i).getDivision_id();
                        waterTheftChannelModel.divisionID = divisionsData.get(i).getDivision_id();
                        waterTheftChannelModel.divisionName = divisionsData.get(i).getDivision_name();
                        break;
                    }
                }

                for (int i = 0; i < subDivisionsData.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(subDivisionsData.get(i).getSub_division_name())
                            && subDivisionsData.get(i).getDivision_id().equals(selectedDivision)) {
                        tempArray4.add(subDivisionsData.get(i).getSub_division_name());
                    }
                }
                for (int i = 0; i < subDivisionsData.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(subDivisionsData.get(i).getSub_division_name()) && subDivisionsData.get(i).getDivision_id().equals(selectedDivision)) {
                        selectedSubDivision = subDivisionsData.get(i).getSub_division_id();
                        waterTheftChannelModel.subDivisionID = subDivisionsData.get(i).getSub_division_id();
                        waterTheftChannelModel.subDivisionName = subDivisionsData.get(i).getSub_division_name();
                        break;
                    }
                }

                for (int i = 0; i < channelsData.size(); i++) {
                    if (tempArray4.size() > Constants.ZERO
                            && !CommonValidationsUtils.isEmpty(channelsData.get(i).getChannel_name())
                            && channelsData.get(i).getSub_division_id_Fk().equals(selectedSubDivision)) {
                        tempArray6.add(channelsData.get(i).getChannel_name());
                    }
                }
                // With sub-divisions, the default channel is the first one in selectedSubDivision;
                // with none, the first channel whose division id matches selectedDivision is
                // taken. In that case the channel list is empty, so the else branch below sets the
                // channel id and name to "".
                for (int i = 0; i < channelsData.size(); i++) {
                    if (tempArray4.size() > Constants.ZERO) {
                        if (channelsData.get(i).getSub_division_id_Fk().equals(selectedSubDivision)) {
                            waterTheftChannelModel.channelID = channelsData.get(i).getChannel_id();
                            waterTheftChannelModel.channelName = channelsData.get(i).getChannel_name();
                            break;
                        }
                    } else if (channelsData.get(i).getDivision_id_Fk().equals(selectedDivision)) {
                        waterTheftChannelModel.channelID = channelsData.get(i).getChannel_id();
                        waterTheftChannelModel.channelName = channelsData.get(i).getChannel_name();
                        break;
                    }
                }

                if (tempArray3.size() > 0) {
                    view.findViewById(R.id.divisionLayout).setVisibility(View.VISIBLE);
                    adapter3 = new ArrayAdapter<>(getParent(),
                            android.R.layout.simple_spinner_item, tempArray3);
                    adapter3.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    divisionSpinner.setAdapter(adapter3);
                } else {
                    selectedDivision = "";
                    waterTheftChannelModel.divisionID = "";
                    waterTheftChannelModel.divisionName = "";
                    view.findViewById(R.id.divisionLayout).setVisibility(View.GONE);
                }

                if (tempArray4.size() > 0) {
                    view.findViewById(R.id.subDivisionLayout).setVisibility(View.VISIBLE);
                    adapter4 = new ArrayAdapter<>(getParent(),
                            android.R.layout.simple_spinner_item, tempArray4);
                    adapter4.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    subDivisionSpinner.setAdapter(adapter4);
                } else {
                    selectedSubDivision = "";
                    waterTheftChannelModel.subDivisionID = "";
                    waterTheftChannelModel.subDivisionName = "";
                    view.findViewById(R.id.subDivisionLayout).setVisibility(View.GONE);
                }

                if (tempArray6.size() > 0) {
                    view.findViewById(R.id.channelLayout).setVisibility(View.VISIBLE);
                    adapter6 = new ArrayAdapter<>(getParent(),
                            android.R.layout.simple_spinner_item, tempArray6);
                    adapter6.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    channelSpinner.setAdapter(adapter6);
                } else {
                    waterTheftChannelModel.channelID = "";
                    waterTheftChannelModel.channelName = "";
                    view.findViewById(R.id.channelLayout).setVisibility(View.GONE);
                }
                break;
            // Rebuilds sub-divisions and channels only; selectedDivision was already set by the
            // division listener.
            case "division_tag":

                isSubDivisionEdit = false;

                tempArray4.clear();
                tempArray5.clear();
                tempArray6.clear();
                tempArray7.clear();

                for (int i = 0; i < subDivisionsData.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(subDivisionsData.get(i).getSub_division_name())
                            && subDivisionsData.get(i).getDivision_id().equals(id)) {
                        // Sub-divisions are filtered by the division id argument; if none match,
                        // selectedSubDivision keeps its old value until the else branch below sets
                        // it to "".
                        tempArray4.add(subDivisionsData.get(i).getSub_division_name());
                    }
                }
                for (int i = 0; i < subDivisionsData.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(subDivisionsData.get(i).getSub_division_name()) && subDivisionsData.get(i).getDivision_id().equals(id)) {
                        selectedSubDivision = subDivisionsData.get(i).getSub_division_id();
                        waterTheftChannelModel.subDivisionID = subDivisionsData.get(i).getSub_division_id();
                        waterTheftChannelModel.subDivisionName = subDivisionsData.get(i).getSub_division_name();
                        break;
                    }
                }

                for (int i = 0; i < channelsData.size(); i++) {
                    if (tempArray4.size() > Constants.ZERO
                            && !CommonValidationsUtils.isEmpty(channelsData.get(i).getChannel_name())
                            && channelsData.get(i).getSub_division_id_Fk().equals(selectedSubDivision)) {
                        tempArray6.add(channelsData.get(i).getChannel_name());
                    }
                }
                for (int i = 0; i < channelsData.size(); i++) {
                    if (tempArray4.size() > Constants.ZERO) {
                        if (channelsData.get(i).getSub_division_id_Fk().equals(selectedSubDivision)) {
                            waterTheftChannelModel.channelID = channelsData.get(i).getChannel_id();
                            waterTheftChannelModel.channelName = channelsData.get(i).getChannel_name();
                            break;
                        }
                    } else if (channelsData.get(i).getDivision_id_Fk().equals(selectedDivision)) {
                        waterTheftChannelModel.channelID = channelsData.get(i).getChannel_id();
                        waterTheftChannelModel.channelName = channelsData.get(i).getChannel_name();
                        break;
                    }
                }

                if (tempArray4.size() > 0) {
                    view.findViewById(R.id.subDivisionLayout).setVisibility(View.VISIBLE);
                    adapter4 = new ArrayAdapter<>(getParent(),
                            android.R.layout.simple_spinner_item, tempArray4);
                    adapter4.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    subDivisionSpinner.setAdapter(adapter4);
                } else {
                    selectedSubDivision = "";
                    waterTheftChannelModel.subDivisionID = "";
                    waterTheftChannelModel.subDivisionName = "";
                    view.findViewById(R.id.subDivisionLayout).setVisibility(View.GONE);
                }

                if (tempArray6.size() > 0) {
                    view.findViewById(R.id.channelLayout).setVisibility(View.VISIBLE);
                    adapter6 = new ArrayAdapter<>(getParent(),
                            android.R.layout.simple_spinner_item, tempArray6);
                    adapter6.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    channelSpinner.setAdapter(adapter6);
                } else {
                    waterTheftChannelModel.channelID = "";
                    waterTheftChannelModel.channelName = "";
                    view.findViewById(R.id.channelLayout).setVisibility(View.GONE);
                }
                isDivisionEdit = false;
                break;
            // Only channels are rebuilt, and they are filtered by the selectedSubDivision field
            // rather than the id argument; the sub-division listener stores the same id there just
            // before calling.
            case "sub_division_tag":

                tempArray5.clear();
                tempArray6.clear();
                tempArray7.clear();

                for (int i = 0; i < channelsData.size(); i++) {
                    // The tempArray4 check relies on the sub-division list built earlier, which is
                    // non-empty whenever a sub-division could be selected.
                    if (tempArray4.size() > Constants.ZERO
                            && !CommonValidationsUtils.isEmpty(channelsData.get(i).getChannel_name())
                            && channelsData.get(i).getSub_division_id_Fk().equals(selectedSubDivision)) {
                        tempArray6.add(channelsData.get(i).getChannel_name());
                    }
                }
                for (int i = 0; i < channelsData.size(); i++) {
                    if (tempArray4.size() > Constants.ZERO
                            && channelsData.get(i).getSub_division_id_Fk().equals(selectedSubDivision)) {
                        waterTheftChannelModel.channelID = channelsData.get(i).getChannel_id();
                        waterTheftChannelModel.channelName = channelsData.get(i).getChannel_name();
                        break;
                    }
                }
                if (tempArray6.size() > 0) {
                    view.findViewById(R.id.channelLayout).setVisibility(View.VISIBLE);
                    adapter6 = new ArrayAdapter<>(getParent(),
                            android.R.layout.simple_spinner_item, tempArray6);
                    adapter6.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    channelSpinner.setAdapter(adapter6);
                } else {
                    waterTheftChannelModel.channelID = "";
                    waterTheftChannelModel.channelName = "";
                    view.findViewById(R.id.channelLayout).setVisibility(View.GONE);
                }
                // Left false here; the sub-division listener sets it back to true after this call
                // returns.
                isSubDivisionEdit = false;
                break;
        }
    }
}
