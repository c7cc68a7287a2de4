/*
 * Runs a barrage-reading form inside a fragment: a chain of spinners (zone, circle, division,
 * sub-division) narrows the barrage list, the chosen barrage supplies the channel list, and a
 * radio group picks the measuring site. Selections, typed gauge and discharge values, remarks and
 * a photo build up in one DailyDataBarrageModel. Gson turns that model into JSON, which is stored
 * as a draft, stored as unsent when there is no connection, or posted through VolleyRequestBL. The
 * selected* ids and temp name lists are shared by setSpinners, the spinner listeners and
 * changeSpinnerValues. The is*Edit flags stop a spinner's first callback after a new adapter from
 * starting another cascade.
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
import com.seldelin.pitb.irrigationwatch.communication.network.customModels.DailyDataBarrageModel;
import com.seldelin.pitb.irrigationwatch.communication.network.reponse.BarrageData;
import com.seldelin.pitb.irrigationwatch.communication.network.reponse.BaseDataResponse;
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
import com.seldelin.pitb.irrigationwatch.utils.DecimalFilter;
import com.seldelin.pitb.irrigationwatch.utils.ImagePicker;
import com.seldelin.pitb.irrigationwatch.utils.ImageUtil;
import com.seldelin.pitb.irrigationwatch.widgets.EditText;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own click listener for the photo, save and submit views and as the checked-change
 * listener for the site group; clickListeners wires all four at its end.
 */
public class DailyDataBarrageReading extends BaseFragment implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    /**
     * Set from the picker result's is_camera flag. While false, tapping the photo opens the picker
     * and isValid refuses to pass; once true, the photo can no longer be replaced by tapping.
     */
    private boolean isCamera;
    /**
     * Uri returned alongside the last accepted picture, stored as the picker reported it.
     */
    private Uri imageUri;
    /**
     * Root of the inflated layout, kept so that setBarrageSpinner, isValid and changeSpinnerValues
     * can look up the row layouts they show or hide.
     */
    private View view;
    /**
     * Ids of the current choice at each level; each one is the filter key for the level below it,
     * for example selectedDivision decides which barrages setBarrageSpinner lists.
     */
    private String selectedZone;
    private String selectedCircle;
    private String selectedDivision;
    private String selectedSubDivision;
    /**
     * One Gson instance both serializes the model and is passed to ActivityPerformed when saving
     * drafts or unsent entries.
     */
    private Gson gson;
    /**
     * Full lists as returned by BaseDataResponse; the spinners show filtered name lists built from
     * them, and the listeners map a selected name back to its entry here.
     */
    private List<ZoneData> zonesData;
    private List<CircleData> circlesData;
    /**
     * Assigned in getViews and again in setSpinners; the listeners read whichever list setSpinners
     * stored last.
     */
    private List<BarrageData> barrageData;
    private List<SubDivisionData> subDivisionsData;
    private List<DivisionData> divisionDatas;

    /**
     * False until the zone spinner has reported its first selection; only a later selection starts
     * the zone cascade in changeSpinnerValues.
     */
    private Boolean isZoneEdit = false;

    /**
     * Same guard for the lower levels; the zone cascade sets all three back to false before
     * installing new adapters, so the resulting callbacks record the new choice without cascading
     * a second time.
     */
    private Boolean isCircleEdit = false;
    private Boolean isDivisionEdit = false;
    private Boolean isSubDivisionEdit = false;


    private AppCompatSpinner zoneSpinner;
    private AppCompatSpinner circleSpinner;
    /**
     * Lists the channels of the selected barrage; its row is made visible by choosing Canal and
     * hidden by the other sites or by a barrage without channels.
     */
    private AppCompatSpinner channelSpinner;
    private AppCompatSpinner barrageSpinner;
    private AppCompatSpinner divisionSpinner;
    private AppCompatSpinner subDivisionSpinner;

    private EditText gaugeValue;
    /**
     * Gets a DecimalFilter in getViews; gaugeValue does not.
     */
    private EditText discharge;

    private EditText remarkAndObservation;
    /**
     * Its checked id picks the site (upStream, downStream or canal), handled in onCheckedChanged.
     */
    private RadioGroup siteGroup;

    private ImageView image;


    /**
     * adapter1 holds barrage names from tempArray1 and adapter2 holds channel names from
     * tempArray2; both are recreated whenever their lists are rebuilt.
     */
    private ArrayAdapter<String> adapter1;
    private ArrayAdapter<String> adapter2;
    private ArrayAdapter<String> adapterCircle;
    private ArrayAdapter<String> adapterZone;
    private ArrayAdapter<String> adapterDivision;
    private ArrayAdapter<String> adapterSubDivision;

    /**
     * Barrage names for the current division, rebuilt by setBarrageSpinner.
     */
    private ArrayList<String> tempArray1 = new ArrayList<>();
    /**
     * Channel names of the selected barrage and the list behind adapter2; the channel listener
     * clears and refills it from the same barrage, so it must keep the same order for spinner
     * positions to line up.
     */
    private ArrayList<String> tempArray2 = new ArrayList<>();
    /**
     * Channel ids in the same order as tempArray2, so index n in both lists describes one channel;
     * filled only by the channel listener.
     */
    private ArrayList<String> tempArray3 = new ArrayList<>();
    /**
     * Name lists behind the zone, circle, division and sub-division adapters; setSpinners fills
     * them once and changeSpinnerValues clears and refills the lower ones.
     */
    private ArrayList<String> tempArrayZone = new ArrayList<>();
    private ArrayList<String> tempArrayCircle = new ArrayList<>();
    private ArrayList<String> tempArrayBarrage = new ArrayList<>();

    private ArrayList<String> tempArrayDivision = new ArrayList<>();
    private ArrayList<String> tempArraySubDivision = new ArrayList<>();

    private LinearLayout llChannelLayout;

    /**
     * Collects ids, names, site, channel, readings, image and image location as the user works;
     * the listeners write into it directly and onClick serializes it.
     */
    private DailyDataBarrageModel dailyDataBarrageModel = new DailyDataBarrageModel();
    private Boolean isEdit = false;
    /**
     * Preference store for the coordinates used by validation, photo tagging and the saved entry's
     * location string.
     */
    private DataPreference appPref;

    public static DailyDataBarrageReading newInstance() {
        return new DailyDataBarrageReading();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates without attaching to the container; the views are looked up later in
        // onViewCreated.
        return inflater.inflate(R.layout.daily_data_form_barrage_reading, container, false);
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        appPref = DataPreference.getInstance(getContext());
        // Blanking the stored coordinates makes isValid refuse to save or submit until a fresh
        // latitude and longitude are written back, so an earlier position is not attached to this
        // reading.
        appPref.setLongitude("");
        appPref.setLatitude("");
        // Stored before getViews runs because setSpinners calls setBarrageSpinner, which reads
        // this field.
        this.view = view;
        gson = new Gson();

        getViews(view);


        // Needed for onCreateOptionsMenu to be called, where the menu is cleared.
        setHasOptionsMenu(true);


    }

    private void getViews(View view) {

        // This list is replaced by setSpinners a few calls later.
        barrageData = new BaseDataResponse().getBarragesList(getParent());

        image = (ImageView) view.findViewById(R.id.image);
        siteGroup = (RadioGroup) view.findViewById(R.id.siteGroup);

        gaugeValue = (EditText) view.findViewById(R.id.gaugeValue);
        discharge = (EditText) view.findViewById(R.id.dischargeValue);
        remarkAndObservation = (EditText) view.findViewById(R.id.remarks);

        llChannelLayout = (LinearLayout) view.findViewById(R.id.canalLayout);

        zoneSpinner = (AppCompatSpinner) view.findViewById(R.id.zoneSpinner);
        circleSpinner = (AppCompatSpinner) view.findViewById(R.id.circleSpinner);
        channelSpinner = (AppCompatSpinner) view.findViewById(R.id.channelSpinner);
        divisionSpinner = (AppCompatSpinner) view.findViewById(R.id.divisionSpinner);
        barrageSpinner = (AppCompatSpinner) view.findViewById(R.id.barrageSpinner);
        subDivisionSpinner = (AppCompatSpinner) view.findViewById(R.id.subDivisionSpinner);

        // Attached to the discharge field only; the gauge field takes whatever its layout allows.
        discharge.addTextChangedListener(new DecimalFilter(discharge, getActivity()));
        // Adapters are installed before any listener exists. The spinners still report their
        // initial selection afterwards, and the is*Edit flags treat that first report as a fill
        // rather than a user choice.
        setSpinners(view);
        clickListeners(view);
    }

    /**
     * Attaches listeners for all six spinners plus the photo, site group and buttons. Each spinner
     * listener maps the selected text back to its data entry by a case-insensitive name match. If
     * two entries in one list share a name, both match, and the later one is recorded last.
     */
    private void clickListeners(final View view) {

        zoneSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Writes the match into the model before checking the flag, so the initial
                // callback still records the default zone.
                for (int m = 0; m < zonesData.size(); m++) {
                    if (!CommonValidationsUtils.isEmpty(zonesData.get(m).getZone_name()) && zonesData.get(m).getZone_name().equalsIgnoreCase(zoneSpinner.getSelectedItem().toString())) {
                        dailyDataBarrageModel.zoneID = zonesData.get(m).getZone_id();
                        dailyDataBarrageModel.zoneName = zonesData.get(m).getZone_name();
                        selectedZone = zonesData.get(m).getZone_id();
                        // the first selection comes from filling the spinner, so it does not cascade
                        if (isZoneEdit) {
                            changeSpinnerValues(zonesData.get(m).getZone_id(), "zone_tag");
                        }
                        isZoneEdit = true;
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                // Falls back to the first entry of the loaded zone list.
                if (zonesData != null && zonesData.size() >= 0) {
                    selectedZone = zonesData.get(0).getZone_id();
                    dailyDataBarrageModel.zoneID = zonesData.get(0).getZone_id();
                    dailyDataBarrageModel.zoneName = zonesData.get(0).getZone_name();
                }
            }
        });
        circleSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Same pattern as the zone listener; a cascade from here rebuilds only the
                // division and sub-division lists.
                for (int m = 0; m < circlesData.size(); m++) {
                    if (!CommonValidationsUtils.isEmpty(circlesData.get(m).getCircle_name()) && circlesData.get(m).getCircle_name().equalsIgnoreCase(circleSpinner.getSelectedItem().toString())) {
                        dailyDataBarrageModel.circlesID = circlesData.get(m).getCircle_id();
                        dailyDataBarrageModel.circlesName = circlesData.get(m).getCircle_name();
                        selectedCircle = circlesData.get(m).getCircle_id();

                        if (isCircleEdit) {
                            changeSpinnerValues(circlesData.get(m).getCircle_id(), "circle_tag");
                        }
                        isCircleEdit = true;
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                if (circlesData != null && circlesData.size() >= 0) {
                    selectedCircle = circlesData.get(0).getCircle_id();
                    dailyDataBarrageModel.circlesID = circlesData.get(0).getCircle_id();
                    dailyDataBarrageModel.circlesName = circlesData.get(0).getCircle_name();
                }
            }
        });

        divisionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Same pattern again; the division cascade rebuilds only the sub-division list.
                for (int m = 0; m < divisionDatas.size(); m++) {
                    if (!CommonValidationsUtils.isEmpty(divisionDatas.get(m).getDivision_name()) && divisionDatas.get(m).getDivision_name().equalsIgnoreCase(divisionSpinner.getSelectedItem().toString())) {
                        dailyDataBarrageModel.divisionID = divisionDatas.get(m).getDivision_id();
                        dailyDataBarrageModel.divisionName = divisionDatas.get(m).getDivision_name();
                        selectedDivision = divisionDatas.get(m).getDivision_id();

                        if (isDivisionEdit) {
                            changeSpinnerValues(divisionDatas.get(m).getDivision_id(), "division_tag");
                        }
                        isDivisionEdit = true;
                    }
                }

                // Runs on every division callback, including the initial one, so the barrage list
                // follows selectedDivision. When barrages exist, the new barrage adapter in turn
                // refreshes the channel list through the barrage listener.
                setBarrageSpinner();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                if (divisionDatas != null && divisionDatas.size() >= 0) {
                    selectedDivision = divisionDatas.get(0).getDivision_id();
                    dailyDataBarrageModel.divisionID = divisionDatas.get(0).getDivision_id();
                    dailyDataBarrageModel.divisionName = divisionDatas.get(0).getDivision_name();
                }
            }
        });

        subDivisionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The sub-division cascade has no lower level to rebuild.
                for (int m = 0; m < subDivisionsData.size(); m++) {
                    if (!CommonValidationsUtils.isEmpty(subDivisionsData.get(m).getSub_division_name()) && subDivisionsData.get(m).getSub_division_name().equalsIgnoreCase(subDivisionSpinner.getSelectedItem().toString())) {
                        dailyDataBarrageModel.subDivisionID = subDivisionsData.get(m).getSub_division_id();
                        dailyDataBarrageModel.subDivisionName = subDivisionsData.get(m).getSub_division_name();
                        selectedSubDivision = subDivisionsData.get(m).getSub_division_id();


                        if (isSubDivisionEdit) {
                            changeSpinnerValues(subDivisionsData.get(m).getSub_division_id(), "sub_division_tag");
                        }
                        isSubDivisionEdit = true;
                    }
                }

                // This listener does not change selectedDivision, so the list still follows the
                // current division, but a new adapter returns the barrage spinner to its first
                // entry.
                setBarrageSpinner();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                if (subDivisionsData != null && subDivisionsData.size() >= 0) {

                    selectedSubDivision = subDivisionsData.get(0).getSub_division_id();
                    dailyDataBarrageModel.subDivisionID = subDivisionsData.get(0).getSub_division_id();
                    dailyDataBarrageModel.subDivisionName = subDivisionsData.get(0).getSub_division_name();
                }
            }
        });

        barrageSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Only the barrage name goes into the model; the channel name and id are written
                // by the channel listener.
                for (int m = 0; m < barrageData.size(); m++) {
                    if (!CommonValidationsUtils.isEmpty(barrageData.get(m).getBarrage_name()) && barrageData.get(m).getBarrage_name().equalsIgnoreCase(barrageSpinner.getSelectedItem().toString())) {
                        dailyDataBarrageModel.barrageName = barrageData.get(m).getBarrage_name();
                        tempArray2.clear();
                        for (int n = 0; n < barrageData.get(m).getBarrage_channels().size(); n++) {
                            tempArray2.add(barrageData.get(m).getBarrage_channels().get(n).getChannel_name());
                        }
                        // Setting a new channel adapter fires the channel listener, which writes
                        // the channel name and id for the first entry. If the barrage has no
                        // channels, the channel row is hidden and the previous barrage's channel
                        // is cleared. Choosing Canal again makes the row visible.
                        if (tempArray2.size() > 0) {
                            adapter2 = new ArrayAdapter<>(getParent(), android.R.layout.simple_spinner_item, tempArray2);
                            adapter2.setDropDownViewResource(R.layout.spinner_dropdown_item);
                            channelSpinner.setAdapter(adapter2);
                        } else {
                            dailyDataBarrageModel.channelName = "";
                            dailyDataBarrageModel.channelID = "";
                            llChannelLayout.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                // Falls back to the first barrage of the full list, not the division-filtered one.
                dailyDataBarrageModel.barrageName = barrageData.get(0).getBarrage_name();
            }
        });
        channelSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Looks the barrage up again instead of relying on the barrage listener, and
                // rebuilds names and ids together so both lists share positions.
                for (int m = 0; m < barrageData.size(); m++) {
                    if (barrageSpinner.getSelectedItem() != null && !CommonValidationsUtils.isEmpty(barrageData.get(m).getBarrage_name()) && barrageData.get(m).getBarrage_name().equalsIgnoreCase(barrageSpinner.getSelectedItem().toString())) {
                        dailyDataBarrageModel.barrageName = barrageData.get(m).getBarrage_name();
                        tempArray2.clear();
                        tempArray3.clear();

                        for (int n = 0; n < barrageData.get(m).getBarrage_channels().size(); n++) {
                            tempArray2.add(barrageData.get(m).getBarrage_channels().get(n).getChannel_name());
                            tempArray3.add(barrageData.get(m).getBarrage_channels().get(n).getChannel_id());
                        }
                        if (tempArray2.size() > 0) {
                            // ArrayAdapter returns the position as the row id, so l is the
                            // selected position. With channels A (id 7) and B (id 9), picking B
                            // gives l = 1 and stores B and 9.
                            dailyDataBarrageModel.channelName = tempArray2.get((int) l);
                            dailyDataBarrageModel.channelID = tempArray3.get((int) l);
                        }
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                dailyDataBarrageModel.barrageName = barrageData.get(0).getBarrage_name();
            }
        });
        // The fragment handles these through onClick and onCheckedChanged.
        image.setOnClickListener(this);
        siteGroup.setOnCheckedChangeListener(this);
        view.findViewById(R.id.saveActivity).setOnClickListener(this);
        view.findViewById(R.id.submitActivity).setOnClickListener(this);
    }


    @Override
    public String getToolBarTile() {
        return null;
    }

    /**
     * Builds the initial cascade from the top down. Each level keeps entries with a non-empty name
     * whose parent id equals the selection one level up, and the first kept entry becomes that
     * level's selection. A level with no entries has its row hidden and gets no adapter.
     */
    private void setSpinners(final View view) {
        BaseDataResponse ob = new BaseDataResponse();

        zonesData = ob.getZonesList(getParent());
        circlesData = ob.getCirclesList(getParent());
        barrageData = ob.getBarragesList(getParent());
        divisionDatas = ob.getDivisionsList(getParent());
        subDivisionsData = ob.getSubDivisionsList(getParent());

        // Example: zone X without a name followed by zone Y named North gives tempArrayZone =
        // [North] and selectedZone = Y's id, because X is skipped and Y is the first entry added.
        for (int i = 0; i < zonesData.size(); i++) {
            if (!CommonValidationsUtils.isEmpty(zonesData.get(i).getZone_name())) {
                if (tempArrayZone.isEmpty()) {
                    selectedZone = zonesData.get(i).getZone_id();
                }
                tempArrayZone.add(zonesData.get(i).getZone_name());
            }
        }
        if (tempArrayZone.size() > 0) {
            adapterZone = new ArrayAdapter<>(getParent(), android.R.layout.simple_spinner_item, tempArrayZone);
            adapterZone.setDropDownViewResource(R.layout.spinner_dropdown_item);
            zoneSpinner.setAdapter(adapterZone);
        } else {
            // With no named zone, the zone row disappears and selectedZone is left unset.
            view.findViewById(R.id.zoneLayout).setVisibility(View.GONE);
        }


        for (int i = 0; i < circlesData.size(); i++) {
            // Compares against selectedZone, so it must run after the zone loop; divisions
            // likewise depend on selectedCircle and sub-divisions on selectedDivision.
            if (CommonValidationsUtils.isEmpty(circlesData.get(i).getCircle_name()) == false && circlesData.get(i).getZone_id().equals(selectedZone)) {
                if (tempArrayCircle.isEmpty()) {
                    selectedCircle = circlesData.get(i).getCircle_id();
                }
                tempArrayCircle.add(circlesData.get(i).getCircle_name());
            }
        }

        if (tempArrayCircle.size() > 0) {
            adapterCircle = new ArrayAdapter<>(getParent(), android.R.layout.simple_spinner_item, tempArrayCircle);
            adapterCircle.setDropDownViewResource(R.layout.spinner_dropdown_item);
            circleSpinner.setAdapter(adapterCircle);
        } else {
            view.findViewById(R.id.circleLayout).setVisibility(View.GONE);
        }


        for (int i = 0; i < divisionDatas.size(); i++) {
            if (CommonValidationsUtils.isEmpty(divisionDatas.get(i).getDivision_name()) == false && divisionDatas.get(i).getCircle_id().equals(selectedCircle)) {
                if (tempArrayDivision.isEmpty()) {
                    selectedDivision = divisionDatas.get(i).getDivision_id();
                }
                tempArrayDivision.add(divisionDatas.get(i).getDivision_name());
            }
        }

        if (tempArrayDivision.size() > 0) {
            adapterDivision = new ArrayAdapter<>(getParent(), android.R.layout.simple_spinner_item, tempArrayDivision);
            adapterDivision.setDropDownViewResource(R.layout.spinner_dropdown_item);
            divisionSpinner.setAdapter(adapterDivision);
        } else {
            view.findViewById(R.id.divisionLayout).setVisibility(View.GONE);
        }

        for (int i = 0; i < subDivisionsData.size(); i++) {
            if (CommonValidationsUtils.isEmpty(subDivisionsData.get(i).getSub_division_name()) == false && subDivisionsData.get(i).getDivision_id().equals(selectedDivision)) {
                if (tempArraySubDivision.isEmpty()) {
                    selectedSubDivision = subDivisionsData.get(i).getSub_division_id();
                }
                tempArraySubDivision.add(subDivisionsData.get(i).getSub_division_name());
            }
        }

        if (tempArraySubDivision.size() > 0) {
            adapterSubDivision = new ArrayAdapter<>(getParent(), android.R.layout.simple_spinner_item, tempArraySubDivision);
            adapterSubDivision.setDropDownViewResource(R.layout.spinner_dropdown_item);
            subDivisionSpinner.setAdapter(adapterSubDivision);
        } else {
            view.findViewById(R.id.subDivisionLayout).setVisibility(View.GONE);
        }

        // Called last so selectedDivision and tempArrayDivision are already final.
        setBarrageSpinner();
    }

    /**
     * Lists barrages whose division key equals selectedDivision, ignoring case, and shows or hides
     * the barrage row; isValid treats a hidden row as no barrage available.
     */
    private void setBarrageSpinner() {
        tempArray1.clear();
        for (int i = 0; i < barrageData.size(); i++) {
            // An empty division list keeps every barrage out, even one whose key would match a
            // leftover selectedDivision.
            if (tempArrayDivision.size() > Constants.ZERO && CommonValidationsUtils.isEmpty(barrageData.get(i).getBarrage_name()) == false && barrageData.get(i).getDivision_id_Fk().equalsIgnoreCase(selectedDivision))
                tempArray1.add(barrageData.get(i).getBarrage_name());
        }

        if (tempArray1.size() > 0) {
            // Setting a new adapter makes the barrage spinner report its first entry, which
            // rebuilds the channel spinner.
            view.findViewById(R.id.barrageLayout).setVisibility(View.VISIBLE);
            adapter1 = new ArrayAdapter<>(getParent(), android.R.layout.simple_spinner_item, tempArray1);
            adapter1.setDropDownViewResource(R.layout.spinner_dropdown_item);
            barrageSpinner.setAdapter(adapter1);
        } else {
            view.findViewById(R.id.barrageLayout).setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // Save and submit share the validation and the copy of form values into the model; they
        // differ in where the JSON goes.
        switch (view.getId()) {
            case R.id.saveActivity:
                if (isValid()) {
                    // Typed values enter the model only here; the spinner and site data were
                    // already written by the listeners.
                    dailyDataBarrageModel.gaugeValue = gaugeValue.getText().toString();
                    dailyDataBarrageModel.discharge = discharge.getText().toString();
                    // Takes the picture from the ImageView, so the saved image is the one on
                    // screen.
                    dailyDataBarrageModel.image = ImageUtil.getImageFromImagview(image);
                    dailyDataBarrageModel.remarksAndObservations = remarkAndObservation.getText().toString();

                    ActivityPerformed activityPerformed = new ActivityPerformed();
                    // The location argument is latitude, a comma, then longitude, for example
                    // 1.5,2.25; isValid has already checked that both parts are non-empty.
                    activityPerformed.saveTheListToDrafts(getParent(), gson, gson.toJson(dailyDataBarrageModel), "Daily Data - Barrage", appPref.getLatitude() + "," + appPref.getLongitude());
                    // Closes the hosting activity after storing, which also discards this form.
                    getParent().finish();
                }
                break;
            case R.id.submitActivity:
                if (isValid()) {
                    dailyDataBarrageModel.gaugeValue = gaugeValue.getText().toString();
                    dailyDataBarrageModel.discharge = discharge.getText().toString();
                    dailyDataBarrageModel.image = ImageUtil.getImageFromImagview(image);
                    dailyDataBarrageModel.remarksAndObservations = remarkAndObservation.getText().toString();


                    // Without a connection, the same JSON is stored in the unsent list instead of
                    // being posted.
                    if (!CommonValidationsUtils.checkInternetConnection(getParent())) {
                        // offline: keep the activity in the unsent list
                        ActivityPerformed activityPerformed = new ActivityPerformed();

                        activityPerformed.saveTheListToUnsent(getParent(), gson, gson.toJson(dailyDataBarrageModel), "Daily Data - Barrage", appPref.getLatitude() + "," + appPref.getLongitude());
                        IrrigationWatchApplication.toast("Activity Saved");
                        getParent().finish();
                    } else {
                        // send data to server
                        ProgressDialogFragment.show((FragmentActivity) getParent());
                        // The timestamp comes from System.currentTimeMillis at submit time; the
                        // progress dialog shown above is hidden in both callbacks.
                        VolleyRequestBL.postActivities(getParent(), appPrefs.getID(), gson.toJson(dailyDataBarrageModel), "Daily Data - Barrage", DateUtils.getDateFromSystem(System.currentTimeMillis()), new VolleyResponse() {
                            @Override
                            public void onResponse(String message) {
                                // On success the server's message is shown and the activity
                                // closes.
                                ProgressDialogFragment.hide((FragmentActivity) getParent());
                                IrrigationWatchApplication.toast(message);
                                getParent().finish();
                            }

                            @Override
                            public void onErrorResponse(VolleyError error) {
                                ProgressDialogFragment.hide((FragmentActivity) getParent());
                                // If the error, its cause or its message is missing, only the
                                // dialog is hidden and the form stays open for another attempt.
                                if (error != null && error.getCause() != null && error.getMessage() != null) {
                                    IrrigationWatchApplication.toast(error.getMessage());
                                    // The cause's message carries a status string, compared
                                    // case-insensitively. 202 calls clearUserDataBaseDataAndUnsent
                                    // and 201 calls clearUserDataAndBaseData; both then call
                                    // finishAllActivities.
                                    if (error.getCause().getMessage().equalsIgnoreCase("202")) {
                                        Constants.clearUserDataBaseDataAndUnsent(appPrefs);
                                        Constants.finishAllActivities(getActivity());
                                    } else if (error.getCause().getMessage().equalsIgnoreCase("201")) {
                                        Constants.clearUserDataAndBaseData(appPrefs);
                                        Constants.finishAllActivities(getActivity());
                                    } else if (error.getCause().getMessage().equalsIgnoreCase("203")) {
                                        Constants.clearUserDataAndBaseData(appPrefs);
                                        // 203 calls clearUserDataAndBaseData and then
                                        // startPlayStore with the error message.
                                        Constants.startPlayStore(getActivity(), error.getMessage());
                                    } else if (error.getCause().getMessage().equalsIgnoreCase("500")) {
                                        // 500 calls finishAllActivities without clearing any data.
                                        Constants.finishAllActivities(getActivity());
                                    } else {
                                        // Any other status calls clearUserDataAndBaseData and then
                                        // finishAllActivities.
                                        Constants.clearUserDataAndBaseData(appPrefs);
                                        Constants.finishAllActivities(getActivity());
                                    }
                                }
                            }
                        });

                    }

                }
                break;
            case R.id.image:
                // Request code 102 ties this picker launch to the branch in onActivityResult; once
                // a camera picture has been accepted, the tap does nothing.
                if (!isCamera) {
                    startActivityForResult(ImagePicker.getPickImageIntent(getParent(), 102), 102);
                }
                break;
        }

    }

    /**
     * Checks run in a fixed order, and the first failure shows its toast and returns false:
     * location, barrage row, barrage selection, gauge, discharge, then photo. Remarks are not
     * checked.
     */
    private boolean isValid() {
        // Runs before the coordinate check on every save or submit attempt.
        checkGPSEnable(getActivity());
        if (appPref.getLatitude() == null || appPref.getLatitude().trim().length() == Constants.ZERO || appPref.getLongitude() == null || appPref.getLongitude().trim().length() == Constants.ZERO) {
            IrrigationWatchApplication.toast("Location fetching is in progress. Please wait...");
            return false;
        } else if (view.findViewById(R.id.barrageLayout).getVisibility() == View.GONE) {
            IrrigationWatchApplication.toast("No barrage found against your filter, please choose a barrage first!!!");
            return false;
        } else if (CommonValidationsUtils.isEmptyButNotNull(barrageSpinner.getSelectedItem())) {
            IrrigationWatchApplication.toast("No barrage associated");
            return false;
        } else if (CommonValidationsUtils.isEmptyButNotNull(gaugeValue.getText().toString())) {
            IrrigationWatchApplication.toast("Please enter head gauge value");
            return false;
        } else if (CommonValidationsUtils.isEmptyButNotNull(discharge.getText().toString())) {
            IrrigationWatchApplication.toast("Please enter discharge value");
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
        // Handles only request code 102, the photo picker; other codes go to the superclass.
        if (requestCode == 102) {
            Bundle bundle = ImagePicker.getImageFromResult(getParent(), resultCode, data);
            Bitmap bmp = (Bitmap) bundle.getParcelable("image_bitmap");
            // A null bitmap leaves the previous photo, flags and location untouched.
            if (bmp != null) {
                // The photo is tagged with the coordinates known when it returns; if either is
                // blank, the image location keeps its earlier value.
                if (appPref.getLatitude().trim().length() != Constants.ZERO && appPref.getLongitude().trim().length() != Constants.ZERO) {
                    dailyDataBarrageModel.imageLocation = appPref.getLatitude() + "," + appPref.getLongitude();
                }
                imageUri = bundle.getParcelable("selected_uri");
                // Decides whether isValid accepts the photo and whether the picker can be opened
                // again.
                isCamera = bundle.getBoolean("is_camera");

                image.setImageBitmap(bmp);
            }
            // Logged whether or not a bitmap came back.
            Log.d("taken", "not save");
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clearing after the super call removes every item already in the menu, so this screen
        // shows an empty options menu.
        menu.clear();
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // Any site change empties both readings, so a value typed for one site is not submitted
        // under another.
        switch (i) {
            case R.id.upStream:
                gaugeValue.setText("");
                discharge.setText("");
                // Up and down stream readings carry no channel, so the channel fields are cleared
                // and the row is hidden.
                dailyDataBarrageModel.site = "Up Stream";
                dailyDataBarrageModel.channelName = "";
                dailyDataBarrageModel.channelID = "";
                llChannelLayout.setVisibility(View.GONE);
                break;
            case R.id.downStream:
                gaugeValue.setText("");
                discharge.setText("");
                dailyDataBarrageModel.site = "Down Stream";
                dailyDataBarrageModel.channelName = "";
                dailyDataBarrageModel.channelID = "";
                llChannelLayout.setVisibility(View.GONE);

                break;
            case R.id.canal:
                gaugeValue.setText("");
                discharge.setText("");
                dailyDataBarrageModel.site = "Canal";
                int channelPos = channelSpinner.getSelectedItemPosition();
                // The position is -1 when nothing is selected, and the lists may be shorter after
                // a barrage without channels, hence the bounds check; when it fails, the channel
                // fields keep their current values. Example: position 1 with names [A, B] and ids
                // [7, 9] stores B and 9.
                if (channelPos >= 0 && channelPos < tempArray2.size() && channelPos < tempArray3.size()) {
                    dailyDataBarrageModel.channelName = tempArray2.get(channelPos);
                    dailyDataBarrageModel.channelID = tempArray3.get(channelPos);
                }
                llChannelLayout.setVisibility(View.VISIBLE);

                break;
        }
    }


    /**
     * Rebuilds every level below the one that changed: zid is the id chosen at that level and the
     * second argument names the level. Each lower level takes its first named match as the new
     * selection, writes it into the model, and either gets a fresh adapter or is cleared and
     * hidden. The new adapters then fire their own listeners, which record the choice again and
     * refresh the barrage list.
     */
    public void changeSpinnerValues(String zid, String zoneChannelId) {


        switch (zoneChannelId) {
            case "zone_tag":
                // Cleared so the callbacks from the adapters installed below only record their
                // first entry and do not cascade again.
                isCircleEdit = false;
                isDivisionEdit = false;
                isSubDivisionEdit = false;


                tempArrayCircle.clear();
                tempArrayDivision.clear();
                tempArraySubDivision.clear();
                tempArrayBarrage.clear();
                // Blanked first so that, if the zone has no circle, the division filter below
                // compares against an empty id rather than the old selection.
                selectedCircle = "";
                selectedDivision = "";

                for (int c = 0; c < circlesData.size(); c++) {
                    if (CommonValidationsUtils.isEmptyButNotNull(circlesData.get(c).getCircle_name()) == false && circlesData.get(c).getZone_id().equals(zid)) {
                        tempArrayCircle.add(circlesData.get(c).getCircle_name());
                    }
                }

                // This is a separate pass from the name list above. It takes the first named circle
                // carrying this zone id.
                for (int c = 0; c < circlesData.size(); c++) {
                    if (CommonValidationsUtils.isEmptyButNotNull(circlesData.get(c).getCircle_name()) == false && circlesData.get(c).getZone_id().equals(zid)) {
                        selectedCircle = circlesData.get(c).getCircle_id();
                        dailyDataBarrageModel.circlesID = circlesData.get(c).getCircle_id();
                        dailyDataBarrageModel.circlesName = (circlesData.get(c).getCircle_name());
                        break;
                    }
                }


                // Filters on the circle picked just above, so this must follow the circle pass.
                for (int d = 0; d < divisionDatas.size(); d++) {
                    if (CommonValidationsUtils.isEmptyButNotNull(divisionDatas.get(d).getDivision_name()) == false && divisionDatas.get(d).getCircle_id().equals(selectedCircle)) {
                        tempArrayDivision.add(divisionDatas.get(d).getDivision_name());
                    }

                }


                // Same first-match rule as the circle pass, one level down.
                for (int d = 0; d < divisionDatas.size(); d++) {
                    if (CommonValidationsUtils.isEmptyButNotNull(divisionDatas.get(d).getDivision_name()) == false && divisionDatas.get(d).getCircle_id().equals(selectedCircle)) {
                        selectedDivision = divisionDatas.get(d).getDivision_id();
                        dailyDataBarrageModel.divisionID = divisionDatas.get(d).getDivision_id();
                        dailyDataBarrageModel.divisionName = divisionDatas.get(d).getDivision_name();
                        break;
                    }

                }


                // Uses the division picked just above.
                for (int sd = 0; sd < subDivisionsData.size(); sd++) {
                    if (CommonValidationsUtils.isEmptyButNotNull(subDivisionsData.get(sd).getSub_division_name()) == false && subDivisionsData.get(sd).getDivision_id().equals(selectedDivision)) {
                        tempArraySubDivision.add(subDivisionsData.get(sd).getSub_division_name());
                    }
                }

                for (int sd = 0; sd < subDivisionsData.size(); sd++) {
                    if (CommonValidationsUtils.isEmptyButNotNull(subDivisionsData.get(sd).getSub_division_name()) == false && subDivisionsData.get(sd).getDivision_id().equals(selectedDivision)) {
                        selectedSubDivision = subDivisionsData.get(sd).getSub_division_id();
                        dailyDataBarrageModel.subDivisionID = subDivisionsData.get(sd).getSub_division_id();
                        dailyDataBarrageModel.subDivisionName = subDivisionsData.get(sd).getSub_division_name();
                        break;
                    }
                }


                // Adapters are installed only after all three selections are computed; a level
                // without entries has its selection and model fields blanked and its row hidden.
                if (tempArrayCircle.size() > 0) {
                    view.findViewById(R.id.circleLayout).setVisibility(View.VISIBLE);
                    adapterCircle = new ArrayAdapter<>(getParent(), android.R.layout.simple_spinner_item, tempArrayCircle);
                    adapterCircle.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    circleSpinner.setAdapter(adapterCircle);
                } else {
                    selectedCircle = "";
                    dailyDataBarrageModel.circlesID = "";
                    dailyDataBarrageModel.circlesName = "";
                    view.findViewById(R.id.circleLayout).setVisibility(View.GONE);
                }

                if (tempArrayDivision.size() > 0) {
                    view.findViewById(R.id.divisionLayout).setVisibility(View.VISIBLE);
                    adapterDivision = new ArrayAdapter<>(getParent(), android.R.layout.simple_spinner_item, tempArrayDivision);
                    adapterDivision.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    divisionSpinner.setAdapter(adapterDivision);
                } else {
                    selectedDivision = "";
                    dailyDataBarrageModel.divisionID = "";
                    dailyDataBarrageModel.divisionName = "";
                    view.findViewById(R.id.divisionLayout).setVisibility(View.GONE);
                }

                if (tempArraySubDivision.size() > 0) {
                    view.findViewById(R.id.subDivisionLayout).setVisibility(View.VISIBLE);
                    adapterSubDivision = new ArrayAdapter<>(getParent(), android.R.layout.simple_spinner_item, tempArraySubDivision);
                    adapterSubDivision.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    subDivisionSpinner.setAdapter(adapterSubDivision);
                } else {
                    selectedSubDivision = "";
                    dailyDataBarrageModel.subDivisionID = "";
                    dailyDataBarrageModel.subDivisionName = "";
                    view.findViewById(R.id.subDivisionLayout).setVisibility(View.GONE);
                }

                // The zone listener sets isZoneEdit back to true right after this call returns.
                isZoneEdit = false;
                break;

            case "circle_tag":
                // Unlike the zone case, isDivisionEdit is not reset, so the division spinner's
                // callback after its new adapter can run the division cascade once more over the
                // same sub-divisions.
                tempArrayDivision.clear();
                tempArraySubDivision.clear();
                selectedDivision = "";

                for (int d = 0; d < divisionDatas.size(); d++) {
                    // Here zid is the circle id.
                    if (CommonValidationsUtils.isEmptyButNotNull(divisionDatas.get(d).getDivision_name()) == false && divisionDatas.get(d).getCircle_id().equals(zid)) {
                        tempArrayDivision.add(divisionDatas.get(d).getDivision_name());
                    }

                }

                for (int d = 0; d < divisionDatas.size(); d++) {
                    if (CommonValidationsUtils.isEmptyButNotNull(divisionDatas.get(d).getDivision_name()) == false && divisionDatas.get(d).getCircle_id().equals(zid)) {
                        selectedDivision = divisionDatas.get(d).getDivision_id();
                        dailyDataBarrageModel.divisionID = (divisionDatas.get(d).getDivision_id());
                        dailyDataBarrageModel.divisionName = (divisionDatas.get(d).getDivision_name());
                        break;
                    }

                }


                // Filters on the division picked in the pass above.
                for (int sd = 0; sd < subDivisionsData.size(); sd++) {
                    if (CommonValidationsUtils.isEmptyButNotNull(subDivisionsData.get(sd).getSub_division_name()) == false && subDivisionsData.get(sd).getDivision_id().equals(selectedDivision)) {
                        tempArraySubDivision.add(subDivisionsData.get(sd).getSub_division_name());
                    }
                }

                for (int sd = 0; sd < subDivisionsData.size(); sd++) {
                    if (CommonValidationsUtils.isEmptyButNotNull(subDivisionsData.get(sd).getSub_division_name()) == false && subDivisionsData.get(sd).getDivision_id().equals(selectedDivision)) {
                        selectedSubDivision = subDivisionsData.get(sd).getSub_division_id();
                        dailyDataBarrageModel.subDivisionID = subDivisionsData.get(sd).getSub_division_id();
                        dailyDataBarrageModel.subDivisionName = subDivisionsData.get(sd).getSub_division_name();
                        break;
                    }
                }


                // Same show-or-hide handling as the zone case, applied to two levels.
                if (tempArrayDivision.size() > 0) {
                    view.findViewById(R.id.divisionLayout).setVisibility(View.VISIBLE);
                    adapterDivision = new ArrayAdapter<>(getParent(), android.R.layout.simple_spinner_item, tempArrayDivision);
                    adapterDivision.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    divisionSpinner.setAdapter(adapterDivision);
                } else {
                    selectedDivision = "";
                    dailyDataBarrageModel.divisionID = "";
                    dailyDataBarrageModel.divisionName = "";
                    view.findViewById(R.id.divisionLayout).setVisibility(View.GONE);
                }

                if (tempArraySubDivision.size() > 0) {
                    view.findViewById(R.id.subDivisionLayout).setVisibility(View.VISIBLE);
                    adapterSubDivision = new ArrayAdapter<>(getParent(), android.R.layout.simple_spinner_item, tempArraySubDivision);
                    adapterSubDivision.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    subDivisionSpinner.setAdapter(adapterSubDivision);
                } else {
                    selectedSubDivision = "";
                    dailyDataBarrageModel.subDivisionID = "";
                    dailyDataBarrageModel.subDivisionName = "";
                    view.findViewById(R.id.subDivisionLayout).setVisibility(View.GONE);
                }

                // The circle listener sets this back to true right after the call.
                isCircleEdit = false;

                break;

            case "division_tag":
                // Cleared so the sub-division spinner's callback after the new adapter only
                // records its first entry.
                isSubDivisionEdit = false;
                tempArraySubDivision.clear();

                for (int sd = 0; sd < subDivisionsData.size(); sd++) {
                    // Here zid is the division id.
                    if (CommonValidationsUtils.isEmptyButNotNull(subDivisionsData.get(sd).getSub_division_name()) == false && subDivisionsData.get(sd).getDivision_id().equals(zid)) {
                        tempArraySubDivision.add(subDivisionsData.get(sd).getSub_division_name());
                    }
                }

                for (int sd = 0; sd < subDivisionsData.size(); sd++) {
                    if (CommonValidationsUtils.isEmptyButNotNull(subDivisionsData.get(sd).getSub_division_name()) == false && subDivisionsData.get(sd).getDivision_id().equals(zid)) {
                        selectedSubDivision = subDivisionsData.get(sd).getSub_division_id();
                        dailyDataBarrageModel.subDivisionID = subDivisionsData.get(sd).getSub_division_id();
                        dailyDataBarrageModel.subDivisionName = subDivisionsData.get(sd).getSub_division_name();
                        break;
                    }
                }


                if (tempArraySubDivision.size() > 0) {
                    view.findViewById(R.id.subDivisionLayout).setVisibility(View.VISIBLE);
                    adapterSubDivision = new ArrayAdapter<>(getParent(), android.R.layout.simple_spinner_item, tempArraySubDivision);
                    adapterSubDivision.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    subDivisionSpinner.setAdapter(adapterSubDivision);
                } else {
                    selectedSubDivision = "";
                    dailyDataBarrageModel.subDivisionID = "";
                    dailyDataBarrageModel.subDivisionName = "";
                    view.findViewById(R.id.subDivisionLayout).setVisibility(View.GONE);
                }

                // Reset to true by the division listener once this returns.
                isDivisionEdit = false;

                break;

            case "sub_division_tag":
                // Nothing lies below sub-division in the cascade; the caller sets this flag back
                // to true right after, and the barrage refresh comes from the listener's own
                // setBarrageSpinner call.
                isSubDivisionEdit = false;
                break;
        }

    }
}
