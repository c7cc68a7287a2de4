/*
 * Records one flood-inspection visit to an infrastructure site and either keeps it as a draft or
 * sends it. When the view is created, cached base data fills four cascading spinners: zone,
 * circle, division and sub-division. Each level is filtered by the id selected one level up, and
 * an infrastructure-type spinner fills a second spinner with barrage, channel or bund names.
 * Selection listeners, radio groups and the photo result all write into one shared model object;
 * save and submit serialise that model with Gson. The per-level edit flags let the first selection
 * event after each adapter swap just record a value, while a later user pick calls
 * changeSpinnerValues to rebuild the levels below.
 */
package com.seldelin.pitb.irrigationwatch.fragment.irrigation;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.AppCompatTextView;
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
import com.appeaser.sublimepickerlibrary.datepicker.SelectedDate;
import com.appeaser.sublimepickerlibrary.helpers.SublimeOptions;
import com.appeaser.sublimepickerlibrary.recurrencepicker.SublimeRecurrencePicker;
import com.google.gson.Gson;
import com.seldelin.pitb.irrigationwatch.R;
import com.seldelin.pitb.irrigationwatch.app.IrrigationWatchApplication;
import com.seldelin.pitb.irrigationwatch.communication.RequestBL.VolleyRequestBL;
import com.seldelin.pitb.irrigationwatch.communication.network.customModels.ActivityPerformed;
import com.seldelin.pitb.irrigationwatch.communication.network.customModels.FloodInspectionInfrastructureModel;
import com.seldelin.pitb.irrigationwatch.communication.network.reponse.BarrageData;
import com.seldelin.pitb.irrigationwatch.communication.network.reponse.BaseDataResponse;
import com.seldelin.pitb.irrigationwatch.communication.network.reponse.BundsData;
import com.seldelin.pitb.irrigationwatch.communication.network.reponse.ChannelData;
import com.seldelin.pitb.irrigationwatch.communication.network.reponse.CircleData;
import com.seldelin.pitb.irrigationwatch.communication.network.reponse.DamData;
import com.seldelin.pitb.irrigationwatch.communication.network.reponse.DivisionData;
import com.seldelin.pitb.irrigationwatch.communication.network.reponse.DrainData;
import com.seldelin.pitb.irrigationwatch.communication.network.reponse.HillTorrentData;
import com.seldelin.pitb.irrigationwatch.communication.network.reponse.SectionData;
import com.seldelin.pitb.irrigationwatch.communication.network.reponse.SubDivisionData;
import com.seldelin.pitb.irrigationwatch.communication.network.reponse.ZoneData;
import com.seldelin.pitb.irrigationwatch.constants.Constants;
import com.seldelin.pitb.irrigationwatch.fragment.BaseFragment;
import com.seldelin.pitb.irrigationwatch.fragment.other.ProgressDialogFragment;
import com.seldelin.pitb.irrigationwatch.fragment.other.SublimePickerFragment;
import com.seldelin.pitb.irrigationwatch.interfaces.VolleyResponse;
import com.seldelin.pitb.irrigationwatch.managers.DataPreference;
import com.seldelin.pitb.irrigationwatch.utils.CommonValidationsUtils;
import com.seldelin.pitb.irrigationwatch.utils.DateUtils;
import com.seldelin.pitb.irrigationwatch.utils.ImagePicker;
import com.seldelin.pitb.irrigationwatch.utils.ImageUtil;
import com.seldelin.pitb.irrigationwatch.widgets.EditText;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Acts as its own listener for button and image clicks, radio-group changes and picker callbacks,
 * so every handler reads and writes the same fields.
 */
public class FloodInspectionInfrastructure extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener, SublimePickerFragment.Callback,
        RadioGroup.OnCheckedChangeListener {

    /**
     * Request codes handed to the date/time picker, which returns them as the type in
     * onDateTimeRecurrenceSet to tell the start reading from the end reading.
     */
    private static final int READING_DATE_START = 1;
    private static final int READING_DATE_END = 2;
    /**
     * adapter3 backs the division spinner and adapter4 the sub-division spinner; each is replaced
     * whenever its list is rebuilt.
     */
    private ArrayAdapter<String> adapter3;
    private ArrayAdapter<String> adapter4;
    private ArrayAdapter<String> adapter5;
    private ArrayAdapter<String> adapter6;
    /**
     * Root view kept after onViewCreated so changeSpinnerValues can show or hide the level layouts
     * later.
     */
    private View view;

    /**
     * Set from the picker result bundle. While true, tapping the image no longer opens the picker,
     * and isValid accepts the form only once it is true.
     */
    private boolean isCamera;
    /**
     * Holds the "selected_uri" entry of the last picker result that carried a bitmap.
     */
    private Uri imageUri;


    /**
     * Filled by onDateTimeRecurrenceSet with the picked date plus hour and minute.
     */
    private Calendar readingStartCalender;
    private Calendar readingEndCalender;
    private Gson gson;

    /**
     * Source of the latitude and longitude that isValid requires and that save and submit attach
     * as "lat,lng".
     */
    private DataPreference appPref;
    private AppCompatSpinner zoneSpinner;
    private AppCompatSpinner circleSpinner;
    private AppCompatSpinner divisionSpinner;
    private AppCompatSpinner subDivisionSpinner;

    /**
     * Its selected text picks which data list fills genericSpinner. The match is exact, for
     * example "Channels".
     */
    private AppCompatSpinner infrastructureSpinner;
    private AppCompatSpinner watchingHutConditionSpinner;
    private AppCompatSpinner serviceRoadConditionSpinner;
    private AppCompatSpinner gaugeReaderHutConditionSpinner;
    /**
     * Lists the barrage, channel or bund names for the chosen infrastructure type; its position
     * indexes tempArray8 for the id.
     */
    private AppCompatSpinner genericSpinner;
    private RadioGroup riverGaugeGroup;
    private RadioGroup materialSiteGroup;
    private RadioGroup machinerySiteGroup;
    private AppCompatTextView genericSpinnerHeading;
    /**
     * Its visibility doubles as a flag: isValid rejects the form unless it is VISIBLE, and save
     * and submit copy the generic name only when it is VISIBLE.
     */
    private LinearLayout infrastructureNameLayout;
    private EditText remarkAndObservation;
    /**
     * rdValue1 and rdValue2 are joined into the model's campSiteRd as "first+second", with the
     * second padded to three digits.
     */
    private EditText rdValue1;
    private EditText rdValue2;

    private ImageView image;
    /**
     * adapter1 backs the zone spinner, adapter2 the circle spinner and adapter7 the generic name
     * spinner.
     */
    private ArrayAdapter<String> adapter2;
    private ArrayAdapter<String> adapter1;
    private ArrayAdapter<String> adapter7;
    /**
     * Lists loaded once in setSpinners and then read by the listeners, changeSpinnerValues and
     * setGenericSpinner.
     */
    private List<SubDivisionData> subDivisionDatas;
    private List<HillTorrentData> hillTorrentData;
    private List<DivisionData> divisionDatas;
    private List<SectionData> sectionDatas;
    private List<ChannelData> channelDatas;
    private List<BarrageData> barrageData;
    private List<CircleData> circleDatas;
    private List<DrainData> drainData;
    private List<BundsData> bundsData;
    private List<ZoneData> zoneDatas;
    private List<DamData> damData;
    /**
     * The per-level flags that follow start false. The first onItemSelected for a level only
     * records the selection and then sets its flag, and later picks rebuild the child levels.
     * changeSpinnerValues sets the child flags back to false so that the selection fired by the
     * new adapter is only recorded.
     */
    private Boolean isEdit = false;
    //flag for zone view
    private Boolean isZoneEdit = false;
    //flag for circle view
    private Boolean isCircleEdit = false;
    //flag for division view
    private Boolean isDivisionEdit = false;
    //flag for subdivision view
    private Boolean isSubDivisionEdit = false;
    //flag for section view
    private Boolean isSectionEdit = false;
    //flag for channel view
    private Boolean isChannelEdit = false;
    /**
     * A single instance per fragment gathers values from every listener until save or submit turns
     * it into JSON. Fields set earlier remain set unless a later handler overwrites them.
     */
    private FloodInspectionInfrastructureModel floodInspectionInfrastructureModel = new FloodInspectionInfrastructureModel();

    /**
     * Ids, not names, of the current choice at each level; each one filters the level below. They
     * are set to "" when changeSpinnerValues finds no children.
     */
    private String selectedZone;
    private String selectedCircle;
    private String selectedDivision;
    private String selectedSubDivision;
    private String selectedChannel;
    private String selectedSection;

    /**
     * tempArray1 to tempArray4 hold the names shown at the zone, circle, division and sub-division
     * levels. tempArray7 holds the generic names and tempArray8 the matching ids, index for index,
     * for channels and bunds. tempArray5 and tempArray6 are cleared together with the lists of the
     * lower levels.
     */
    private ArrayList<String> tempArray1 = new ArrayList<>();
    private ArrayList<String> tempArray2 = new ArrayList<>();
    private ArrayList<String> tempArray3 = new ArrayList<>();
    private ArrayList<String> tempArray4 = new ArrayList<>();
    private ArrayList<String> tempArray5 = new ArrayList<>();
    private ArrayList<String> tempArray6 = new ArrayList<>();
    private ArrayList<String> tempArray7 = new ArrayList<>();
    private ArrayList<String> tempArray8 = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.flood_inspection_infrastructure, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        appPref = DataPreference.getInstance(getContext());
        // Coordinates are blanked on each view creation, so isValid keeps showing the "Location
        // fetching" toast until new non-blank values are stored in appPref.
        appPref.setLongitude("");
        appPref.setLatitude("");
        this.view = view;
        gson = new Gson();
        // Binds the views, fills the spinners and then attaches the listeners, in that order.
        getViews(view);
        // Needed so onCreateOptionsMenu is called, which then clears the menu for this screen.
        setHasOptionsMenu(true);
    }

    /**
     * init views
     *
     * @param view
     */
    private void getViews(View view) {
        zoneSpinner = (AppCompatSpinner) view.findViewById(R.id.zoneSpinner);
        circleSpinner = (AppCompatSpinner) view.findViewById(R.id.circleSpinner);
        divisionSpinner = (AppCompatSpinner) view.findViewById(R.id.divisionSpinner);
        subDivisionSpinner = (AppCompatSpinner) view.findViewById(R.id.subDivisionSpinner);

        infrastructureSpinner = (AppCompatSpinner) view.findViewById(R.id.infrastructureSpinner);
        watchingHutConditionSpinner = (AppCompatSpinner) view.findViewById(R.id.watchingHutConditionSpinner);
        serviceRoadConditionSpinner = (AppCompatSpinner) view.findViewById(R.id.serviceRoadConditionSpinner);
        gaugeReaderHutConditionSpinner = (AppCompatSpinner) view.findViewById(R.id.gaugeReaderHutConditionSpinner);
        genericSpinner = (AppCompatSpinner) view.findViewById(R.id.genericSpinner);
        riverGaugeGroup = (RadioGroup) view.findViewById(R.id.riverGaugeGroup);
        materialSiteGroup = (RadioGroup) view.findViewById(R.id.materialSiteGroup);
        machinerySiteGroup = (RadioGroup) view.findViewById(R.id.machinerySiteGroup);
        genericSpinnerHeading = (AppCompatTextView) view.findViewById(R.id.genericSpinnerHeading);
        infrastructureNameLayout = (LinearLayout) view.findViewById(R.id.infrastructureNameLayout);
        remarkAndObservation = (EditText) view.findViewById(R.id.remarks);
        rdValue1 = (EditText) view.findViewById(R.id.rdValue1);
        rdValue2 = (EditText) view.findViewById(R.id.rdValue2);
        image = (ImageView) view.findViewById(R.id.image);




        // The lists must be loaded before the listeners run. A spinner still reports its initial
        // selection on layout even though its adapter was set before the listener, and the edit
        // flags absorb that first event.
        setSpinners(view);
        clickListeners(view);

    }

    private void setSpinners(View view) {

        // Each list comes from a fresh BaseDataResponse reading the base data stored for the
        // parent activity.
        subDivisionDatas = new BaseDataResponse().getSubDivisionsList(getParent());
        hillTorrentData = new BaseDataResponse().getHillTorrentsList(getParent());
        divisionDatas = new BaseDataResponse().getDivisionsList(getParent());
        sectionDatas = new BaseDataResponse().getSectionsList(getParent());
        channelDatas = new BaseDataResponse().getChannelsList(getParent());
        barrageData = new BaseDataResponse().getBarragesList(getParent());
        circleDatas = new BaseDataResponse().getCirclesList(getParent());
        drainData = new BaseDataResponse().getDrainsList(getParent());
        bundsData = new BaseDataResponse().getBundsList(getParent());
        zoneDatas = new BaseDataResponse().getZonesList(getParent());
        damData = new BaseDataResponse().getDamsList(getParent());


        // Entries with blank names are skipped, and the first kept zone becomes selectedZone so
        // that it matches spinner position 0. Example: zones [A with "", B, C] give tempArray1 [B,
        // C] and selectedZone = B's id.
        for (int i=0; i<zoneDatas.size(); i++ )
        {
            if (!CommonValidationsUtils.isEmpty(zoneDatas.get(i).getZone_name()))
            {
                if (tempArray1.isEmpty()) {
                    selectedZone = zoneDatas.get(i).getZone_id();
                }
                tempArray1.add(zoneDatas.get(i).getZone_name());
            }
        }

        // With no zone names the layout is hidden and selectedZone stays null. Every circle zone
        // id then fails equals(null), so the lower levels end up hidden as well.
        if (tempArray1.size()>0)
        {
            adapter1 = new ArrayAdapter<>(getParent(), android.R.layout.simple_spinner_item, tempArray1);
            adapter1.setDropDownViewResource(R.layout.spinner_dropdown_item);
            zoneSpinner.setAdapter(adapter1);

        }
        else {
            view.findViewById(R.id.zoneLayout).setVisibility(View.GONE);
        }


        // Only circles whose zone id equals selectedZone are listed, and the first one listed
        // becomes selectedCircle. This seeds the division filter below.
        for (int i=0; i<circleDatas.size(); i++ )
        {
            if (!CommonValidationsUtils.isEmpty(circleDatas.get(i).getCircle_name())&&circleDatas.get(i).getZone_id().equals(selectedZone))
            {
                if (tempArray2.isEmpty()) {
                    selectedCircle = circleDatas.get(i).getCircle_id();
                }
                tempArray2.add(circleDatas.get(i).getCircle_name());
            }
        }

        // Same rule as the zone level: the spinner is filled when names exist, otherwise the
        // circle layout is hidden and selectedCircle stays null.
        if (tempArray2.size()>0)
        {
            adapter2 = new ArrayAdapter<>(getParent(), android.R.layout.simple_spinner_item, tempArray2);
            adapter2.setDropDownViewResource(R.layout.spinner_dropdown_item);
            circleSpinner.setAdapter(adapter2);

        }
        else {
            view.findViewById(R.id.circleLayout).setVisibility(View.GONE);
        }


        // Divisions are filtered by selectedCircle, and the first one kept becomes
        // selectedDivision. Barrages and bunds are later filtered by that division.
        for (int i=0; i<divisionDatas.size(); i++ )
        {
            if (!CommonValidationsUtils.isEmpty(divisionDatas.get(i).getDivision_name())&&(divisionDatas.get(i).getCircle_id().equals(selectedCircle)))
            {
                if (tempArray3.isEmpty()) {
                    selectedDivision = divisionDatas.get(i).getDivision_id();
                }
                tempArray3.add(divisionDatas.get(i).getDivision_name());
            }
        }

        // With no matching division the layout is hidden and selectedDivision stays null.
        if (tempArray3.size()>0)
        {
            adapter3 = new ArrayAdapter<>(getParent(), android.R.layout.simple_spinner_item, tempArray3);
            adapter3.setDropDownViewResource(R.layout.spinner_dropdown_item);
            divisionSpinner.setAdapter(adapter3);

        }
        else {
            view.findViewById(R.id.divisionLayout).setVisibility(View.GONE);
        }


        // Sub-divisions are filtered by selectedDivision. The first one kept becomes
        // selectedSubDivision, which is the filter for channels.
        for (int i=0; i<subDivisionDatas.size(); i++ )
        {
            if (!CommonValidationsUtils.isEmpty(subDivisionDatas.get(i).getSub_division_name())&&subDivisionDatas.get(i).getDivision_id().equals(selectedDivision))
            {
                if (tempArray4.isEmpty()) {
                    selectedSubDivision = subDivisionDatas.get(i).getSub_division_id();
                }
                tempArray4.add(subDivisionDatas.get(i).getSub_division_name());
            }
        }

        // With no matching sub-division the layout is hidden and selectedSubDivision stays null.
        if (tempArray4.size()>0)
        {
            adapter4 = new ArrayAdapter<>(getParent(), android.R.layout.simple_spinner_item, tempArray4);
            adapter4.setDropDownViewResource(R.layout.spinner_dropdown_item);
            subDivisionSpinner.setAdapter(adapter4);

        }
        else {
            view.findViewById(R.id.subDivisionLayout).setVisibility(View.GONE);
        }

    }

    /**
     * set click listeners
     *
     * @param view
     */
    private void clickListeners(final View view) {

        // Matches the shown text against every zone name, ignoring case, and copies the matching
        // id and name into the model and selectedZone. If two zones share a name, each match runs
        // the block and the later one's values are kept.
        zoneSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View parentView, final int position, long id) {

                for (int i = 0; i < zoneDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmpty(zoneDatas.get(i).getZone_name()) && zoneDatas.get(i).getZone_name().equalsIgnoreCase(zoneSpinner.getSelectedItem().toString())
                            ) {
                        floodInspectionInfrastructureModel.zoneID = zoneDatas.get(i).getZone_id();
                        floodInspectionInfrastructureModel.zoneName = zoneDatas.get(i).getZone_name();
                        selectedZone = zoneDatas.get(i).getZone_id();
                        // Trace of a user pick of zone B: the flag is already true, so
                        // changeSpinnerValues rebuilds circles and below and sets isZoneEdit
                        // false; the next line sets it back to true for the next pick.
                        if (isZoneEdit)
                            changeSpinnerValues(zoneDatas.get(i).getZone_id(), "zone_tag");
                        isZoneEdit = true;
                    }
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
                // Falls back to element 0 of the full zone list, not of the filtered names shown
                // in the spinner.
                if (zoneDatas != null && zoneDatas.size() >= 0) {
                    selectedZone = zoneDatas.get(0).getZone_id();
                    floodInspectionInfrastructureModel.zoneID = zoneDatas.get(0).getZone_id();
                    floodInspectionInfrastructureModel.zoneName = zoneDatas.get(0).getZone_name();
                }

            }

        });

        // Same pattern as the zone listener, using circle ids and the "circle_tag" rebuild of
        // divisions and sub-divisions.
        circleSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View parentView, final int position, long id) {

                for (int i = 0; i < circleDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmpty(circleDatas.get(i).getCircle_name()) && circleDatas.get(i).getCircle_name().equalsIgnoreCase(circleSpinner.getSelectedItem().toString())
                            ) {
                        floodInspectionInfrastructureModel.circlesID = circleDatas.get(i).getCircle_id();
                        floodInspectionInfrastructureModel.circlesName = circleDatas.get(i).getCircle_name();
                        selectedCircle = circleDatas.get(i).getCircle_id();
                        if (isCircleEdit)
                            changeSpinnerValues(circleDatas.get(i).getCircle_id(), "circle_tag");
                        isCircleEdit = true;
                    }
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
                // Falls back to element 0 of the full circle list.
                if (circleDatas != null && circleDatas.size() >= 0) {
                    selectedCircle = circleDatas.get(0).getCircle_id();
                    floodInspectionInfrastructureModel.circlesID = circleDatas.get(0).getCircle_id();
                    floodInspectionInfrastructureModel.circlesName = circleDatas.get(0).getCircle_name();
                }

            }

        });

        // Same pattern for divisions. The generic list is then refreshed, because barrages and
        // bunds are filtered by selectedDivision.
        divisionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View parentView, final int position, long id) {

                for (int i = 0; i < divisionDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmpty(divisionDatas.get(i).getDivision_name()) && divisionDatas.get(i).getDivision_name().equalsIgnoreCase(divisionSpinner.getSelectedItem().toString())
                            ) {
                        floodInspectionInfrastructureModel.divisionID = divisionDatas.get(i).getDivision_id();
                        floodInspectionInfrastructureModel.divisionName = divisionDatas.get(i).getDivision_name();
                        selectedDivision = divisionDatas.get(i).getDivision_id();
                        if (isDivisionEdit)
                            changeSpinnerValues(divisionDatas.get(i).getDivision_id(), "division_tag");
                        isDivisionEdit = true;
                    }
                }
                // Runs after the loop so it sees the division id that was just selected.
                setGenericSpinner();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
                // Falls back to element 0 of the full division list.
                if (divisionDatas != null && divisionDatas.size() >= 0) {
                    selectedDivision = divisionDatas.get(0).getDivision_id();
                    floodInspectionInfrastructureModel.divisionID = divisionDatas.get(0).getDivision_id();
                    floodInspectionInfrastructureModel.divisionName = divisionDatas.get(0).getDivision_name();
                }

            }

        });

        // Same pattern for sub-divisions. Channels depend on selectedSubDivision, so the generic
        // list is refreshed here too.
        subDivisionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View parentView, final int position, long id) {

                for (int i = 0; i < subDivisionDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmpty(subDivisionDatas.get(i).getSub_division_name()) &&
                            subDivisionDatas.get(i).getSub_division_name().equalsIgnoreCase(subDivisionSpinner.getSelectedItem().toString())
                            ) {
                        floodInspectionInfrastructureModel.subDivisionID = subDivisionDatas.get(i).getSub_division_id();
                        floodInspectionInfrastructureModel.subDivisionName = subDivisionDatas.get(i).getSub_division_name();
                        selectedSubDivision = subDivisionDatas.get(i).getSub_division_id();
                        if (isSubDivisionEdit)
                            changeSpinnerValues(subDivisionDatas.get(i).getSub_division_id(), "sub_division_tag");
                        isSubDivisionEdit = true;
                    }
                }
                setGenericSpinner();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
                // Falls back to element 0 of the full sub-division list.
                if (subDivisionDatas != null && subDivisionDatas.size() >= 0) {
                    selectedSubDivision = subDivisionDatas.get(0).getSub_division_id();
                    floodInspectionInfrastructureModel.subDivisionID = subDivisionDatas.get(0).getSub_division_id();
                    floodInspectionInfrastructureModel.subDivisionName = subDivisionDatas.get(0).getSub_division_name();
                }

            }

        });

        // A change of infrastructure type rebuilds the generic name list for the new type using
        // the current division and sub-division.
        infrastructureSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View parentView, final int position, long id) {

                setGenericSpinner();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }

        });

        // The image, the three radio groups and the save and submit buttons all route to this
        // fragment's onClick and onCheckedChanged.
        image.setOnClickListener(this);

        riverGaugeGroup.setOnCheckedChangeListener(this);
        materialSiteGroup.setOnCheckedChangeListener(this);
        machinerySiteGroup.setOnCheckedChangeListener(this);

        view.findViewById(R.id.saveActivity).setOnClickListener(this);
        view.findViewById(R.id.submitActivity).setOnClickListener(this);

    }

    /**
     * Rebuilds the generic name list from the selected infrastructure type. The unbraced isShown
     * check guards the whole body, so nothing happens while the spinner or one of its ancestors is
     * hidden or detached. A type text other than the three handled below clears both lists and
     * leaves infrastructureNameLayout at its previous visibility.
     */
    private void setGenericSpinner() {
        if (infrastructureSpinner.isShown())
        if (tempArray7!=null) {
            // Both lists are cleared together so tempArray7 and tempArray8 stay index-aligned for
            // the branch that follows.
            tempArray7.clear();
            tempArray8.clear();
            // The heading above the name spinner shows the chosen type text.
            genericSpinnerHeading.setText(infrastructureSpinner.getSelectedItem().toString());
            // Barrages are filtered by division id, ignoring case, and only their names are
            // collected. tempArray8 stays empty, so save and submit set no hierarchyId for
            // barrages.
            if (infrastructureSpinner.getSelectedItem().toString().equals("Barrages")) {
                if (barrageData != null && barrageData.size() > 0) {

                    // The layout is made visible before filtering and is hidden again when no name
                    // matches. That visibility then decides whether isValid passes.
                    infrastructureNameLayout.setVisibility(View.VISIBLE);
                    for (int i = 0; i < barrageData.size(); i++) {
                        if (!CommonValidationsUtils.isEmpty(barrageData.get(i).getBarrage_name()) && barrageData.get(i).getDivision_id_Fk().equalsIgnoreCase(selectedDivision)) {
                            tempArray7.add(barrageData.get(i).getBarrage_name());
                        }
                    }
                    if (tempArray7.size()>0) {
                        adapter7 = new ArrayAdapter<>(getParent(), android.R.layout.simple_spinner_item, tempArray7);
                        adapter7.setDropDownViewResource(R.layout.spinner_dropdown_item);
                        genericSpinner.setAdapter(adapter7);
                    }else {
                        infrastructureNameLayout.setVisibility(View.GONE);
                    }
                } else {
                    infrastructureNameLayout.setVisibility(View.GONE);
                }
            }

            // Channels are filtered by sub-division, and names and ids are added in pairs.
            // Example: selectedSubDivision "7" and channels {X, 7, id 11}, {"", 7, id 12}, {Y, 3}
            // give tempArray7 [X] and tempArray8 [11].
            if (infrastructureSpinner.getSelectedItem().toString().equals("Channels")) {
                if (channelDatas != null && channelDatas.size() > 0) {

                    infrastructureNameLayout.setVisibility(View.VISIBLE);
                    for (int i = 0; i < channelDatas.size(); i++) {
                        if (!CommonValidationsUtils.isEmpty(channelDatas.get(i).getChannel_name()) && channelDatas.get(i).getSub_division_id_Fk().equals(selectedSubDivision)) {
                            tempArray7.add(channelDatas.get(i).getChannel_name());
                            tempArray8.add(channelDatas.get(i).getChannel_id());
                        }
                    }
                    if (tempArray7.size()>0) {
                        adapter7 = new ArrayAdapter<>(getParent(), android.R.layout.simple_spinner_item, tempArray7);
                        adapter7.setDropDownViewResource(R.layout.spinner_dropdown_item);
                        genericSpinner.setAdapter(adapter7);
                    }else {
                        infrastructureNameLayout.setVisibility(View.GONE);
                    }

                } else {
                    infrastructureNameLayout.setVisibility(View.GONE);
                }
            }

            // Spurs and flood bunds are filtered by division id, which is compared
            // case-sensitively here, unlike the barrage branch; names and ids are added in pairs.
            if (infrastructureSpinner.getSelectedItem().toString().equals("Spurs/Flood Bunds")) {
                if (bundsData != null && bundsData.size() > 0) {

                    infrastructureNameLayout.setVisibility(View.VISIBLE);
                    for (int i = 0; i < bundsData.size(); i++) {
                        if (!CommonValidationsUtils.isEmpty(bundsData.get(i).getBund_name()) && bundsData.get(i).getDivision_id_Fk().equals(selectedDivision)) {
                            tempArray7.add(bundsData.get(i).getBund_name());
                            tempArray8.add(bundsData.get(i).getBund_id());
                        }
                    }
                    if (tempArray7.size()>0) {
                        adapter7 = new ArrayAdapter<>(getParent(), android.R.layout.simple_spinner_item, tempArray7);
                        adapter7.setDropDownViewResource(R.layout.spinner_dropdown_item);
                        genericSpinner.setAdapter(adapter7);
                    } else {
                        infrastructureNameLayout.setVisibility(View.GONE);
                    }
                } else {
                    infrastructureNameLayout.setVisibility(View.GONE);
                }
            }
        }

    }

    @Override
    public String getToolBarTile() {
        return IrrigationWatchApplication.string(R.string.flood_inspection_infrastructure);
    }

    /**
     * on click method
     *
     * @param view
     */
    @Override
    public void onClick(View view) {

        // Dispatches on the view id: the image opens the picker, while save and submit validate
        // the form and then fill the model.
        switch (view.getId()) {
            case R.id.image:
                // The picker opens only until a result reports is_camera true. Request code 102 is
                // the one onActivityResult handles.
                if (!isCamera) {
                    startActivityForResult(ImagePicker.getPickImageIntent(getParent(), 102), 102);
                }


                break;
            case R.id.saveActivity: {
                if (isValid()) {

                    // rdValue2 must parse as an int, and isValid checks only that it is filled.
                    // Example: "12" and "5" give "12+005", while "1234" as the second value stays
                    // "12+1234".
                    floodInspectionInfrastructureModel.campSiteRd = rdValue1.getText().toString()+"+"+ String.format("%03d", Integer.parseInt(rdValue2.getText().toString()));

                    // Condition and type fields are stored as the text shown in their spinners,
                    // not as positions.
                    floodInspectionInfrastructureModel.gaugeReaderHutCondition = gaugeReaderHutConditionSpinner.getSelectedItem().toString();
                    floodInspectionInfrastructureModel.watchingHutCondition = watchingHutConditionSpinner.getSelectedItem().toString();
                    floodInspectionInfrastructureModel.serviceRoadCondition = serviceRoadConditionSpinner.getSelectedItem().toString();
                    floodInspectionInfrastructureModel.infrastructureType = infrastructureSpinner.getSelectedItem().toString();
                    floodInspectionInfrastructureModel.remarksAndObservations = remarkAndObservation.getText().toString();

                    // isValid has already required this layout to be VISIBLE, so the generic name
                    // is always copied at this point.
                    if(infrastructureNameLayout.getVisibility()==View.VISIBLE)
                    floodInspectionInfrastructureModel.hierarchyName  = genericSpinner.getSelectedItem().toString();

                    // The photo is read back from the ImageView by ImageUtil rather than from
                    // imageUri.
                    floodInspectionInfrastructureModel.image = ImageUtil.getImageFromImagview(image);

                    // hierarchyId is looked up by spinner position in tempArray8, which only the
                    // channel and bund branches fill. Example: position 1 with tempArray8 [11, 14]
                    // gives "14".
                    if(tempArray8.size()>Constants.ZERO&&tempArray8.size()>=genericSpinner.getSelectedItemPosition())
                        floodInspectionInfrastructureModel.hierarchyId =  tempArray8.get(genericSpinner.getSelectedItemPosition());


                    ActivityPerformed activityPerformed = new ActivityPerformed();
                    // Stores the model JSON with its activity label and "lat,lng" in drafts, then
                    // closes the host activity without any network call.
                    activityPerformed.saveTheListToDrafts(getParent(), gson, gson.toJson(floodInspectionInfrastructureModel), "Flood Inspection - Infrastructure", appPref.getLatitude()+","+ appPref.getLongitude());
                    getParent().finish();
                }
            }
            break;

            // Fills the model exactly as save does, then decides between queuing the activity and
            // posting it now, based on the connection check.
            case R.id.submitActivity: {
                if (isValid()) {

                    floodInspectionInfrastructureModel.campSiteRd = rdValue1.getText().toString()+"+"+ String.format("%03d", Integer.parseInt(rdValue2.getText().toString()));

                    floodInspectionInfrastructureModel.gaugeReaderHutCondition = gaugeReaderHutConditionSpinner.getSelectedItem().toString();
                    floodInspectionInfrastructureModel.watchingHutCondition = watchingHutConditionSpinner.getSelectedItem().toString();
                    floodInspectionInfrastructureModel.serviceRoadCondition = serviceRoadConditionSpinner.getSelectedItem().toString();
                    floodInspectionInfrastructureModel.infrastructureType = infrastructureSpinner.getSelectedItem().toString();
                    floodInspectionInfrastructureModel.remarksAndObservations = remarkAndObservation.getText().toString();

                    if(infrastructureNameLayout.getVisibility()==View.VISIBLE)
                    floodInspectionInfrastructureModel.hierarchyName  = genericSpinner.getSelectedItem().toString();

                    floodInspectionInfrastructureModel.image = ImageUtil.getImageFromImagview(image);

                    if(tempArray8.size()>Constants.ZERO&&tempArray8.size()>=genericSpinner.getSelectedItemPosition())
                        floodInspectionInfrastructureModel.hierarchyId =  tempArray8.get(genericSpinner.getSelectedItemPosition());

                    // When there is no connection the activity goes to the unsent store and the
                    // screen closes with a toast.
                    if (!CommonValidationsUtils.checkInternetConnection(getParent())) {

                    ActivityPerformed activityPerformed = new ActivityPerformed();
                    activityPerformed.saveTheListToUnsent(getParent(), gson, gson.toJson(floodInspectionInfrastructureModel), "Flood Inspection - Infrastructure", appPref.getLatitude()+","+ appPref.getLongitude());
                        IrrigationWatchApplication.toast("Activity Saved");
                    getParent().finish();
                    } else {

                        // The progress dialog is shown before the request and hidden first thing
                        // in both callbacks.
                        ProgressDialogFragment.show((FragmentActivity) getParent());
                        // Posts the model JSON under the current user id from appPrefs, with the
                        // activity label and the current system date.
                        VolleyRequestBL.postActivities(getParent(), appPrefs.getID(), gson.toJson(floodInspectionInfrastructureModel), "Flood Inspection - Infrastructure", DateUtils.getDateFromSystem(System.currentTimeMillis()), new VolleyResponse() {
                            @Override
                            public void onResponse(final String message) {
                                ProgressDialogFragment.hide((FragmentActivity) getParent());
                                // On success the server message is toasted and the form closes.
                                IrrigationWatchApplication.toast(message);
                                getParent().finish();
                            }

                            @Override
                            public void onErrorResponse(VolleyError error) {
                                ProgressDialogFragment.hide((FragmentActivity) getParent());
                                // Errors are handled only when the error, its cause and its
                                // message are all non-null; otherwise the dialog is hidden and the
                                // form stays open.
                                if (error != null && error.getCause() != null && error.getMessage() != null) {

                                    IrrigationWatchApplication.toast(error.getMessage());
                                    // The cause message selects the action. "202" clears user
                                    // data, base data and unsent items, then finishes all
                                    // activities. "201" clears user and base data, then finishes
                                    // them. "203" clears user and base data and opens the store
                                    // with the error message. "500" finishes all activities
                                    // without clearing anything. Any other code clears user and
                                    // base data, then finishes all activities.
                                    if (error.getCause().getMessage().equalsIgnoreCase("202"))
                                    {Constants.clearUserDataBaseDataAndUnsent(appPrefs);
                                    Constants.finishAllActivities(getActivity());}
                                    else if (error.getCause().getMessage().equalsIgnoreCase("201"))
                                    {Constants.clearUserDataAndBaseData(appPrefs);
                                    Constants.finishAllActivities(getActivity());}
                                    else if (error.getCause().getMessage().equalsIgnoreCase("203"))
                                    {Constants.clearUserDataAndBaseData(appPrefs);
                                    Constants.startPlayStore(getActivity(), error.getMessage());}
                                    else if (error.getCause().getMessage().equalsIgnoreCase("500"))
                                        Constants.finishAllActivities(getActivity());
                                    else
                                    {Constants.clearUserDataAndBaseData(appPrefs);
                                    Constants.finishAllActivities(getActivity());}
                                }
                            }
                        });
                    }

                }

            }

            break;
        }

    }

    /**
     * Checks run in a fixed order and stop at the first failure, which shows a toast and returns
     * false. The order is location, then generic name list, then both RD fields, then photo.
     */
    private boolean isValid() {

         // Called before the location check on every validation.
         checkGPSEnable(getActivity());
        // Null or blank coordinates, after trimming, block save and submit.
        if (appPref.getLatitude() == null ||  appPref.getLatitude().trim().length() == Constants.ZERO || appPref.getLongitude() == null ||  appPref.getLongitude().trim().length() == Constants.ZERO) {
            IrrigationWatchApplication.toast("Location fetching is in progress. Please wait...");
            return false;
        } else if (infrastructureNameLayout.getVisibility() != View.VISIBLE) {
            IrrigationWatchApplication.toast("Infrastructure type filter has no values");
            return false;
        }
        else if (CommonValidationsUtils.isEmptyButNotNull(rdValue1.getText().toString()))
        {
            IrrigationWatchApplication.toast("Please enter first rd value");
            return false;
        }
        else if (CommonValidationsUtils.isEmptyButNotNull(rdValue2.getText().toString()))
        {
            IrrigationWatchApplication.toast("Please enter second rd value");
            return false;
        }
      else if (!isCamera) {
            IrrigationWatchApplication.toast("Please Take a Picture!!!");
            return false;
        }
        else
            return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Only request code 102 is handled here; every other result goes to the superclass.
        if(requestCode==102)
        {
            // ImagePicker returns a bundle with the keys "image_bitmap", "selected_uri" and
            // "is_camera".
            Bundle bnd = ImagePicker.getImageFromResult(getParent(), resultCode, data);
            Bitmap img = bnd.getParcelable("image_bitmap");
            // Without a bitmap the earlier photo, URI, flag and image location are all left as
            // they were.
            if(img != null)
            {
                imageUri = bnd.getParcelable("selected_uri");
                // If the bundle reports false, the picture is shown but isValid still asks for one
                // and the picker stays available.
                isCamera = bnd.getBoolean("is_camera");
                image.setImageBitmap(img);
                // The photo location is recorded only when both stored coordinates are non-blank
                // at the moment the result arrives.
                if (appPref.getLatitude().trim().length() != Constants.ZERO && appPref.getLongitude().trim().length() != Constants.ZERO)
                {
                    floodInspectionInfrastructureModel.imageLocation = appPref.getLatitude() + "," + appPref.getLongitude();
                }
            }

            Log.d("taken", "not save");
        }
        else super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * date picker
     *
     * @param requestCode
     */
    private void showDatePicker(int requestCode) {
        // Builds a picker that shows only the time view. Its date range starts and ends at the
        // current moment.
        SublimeOptions options = new SublimeOptions();
        int displayOptions = 0;

        options.setPickerToShow(SublimeOptions.Picker.TIME_PICKER);

        displayOptions |= SublimeOptions.ACTIVATE_TIME_PICKER;

        options.setDisplayOptions(displayOptions);

        Calendar startCal = Calendar.getInstance();
        Calendar endCal = Calendar.getInstance();

        options.setDateRange(startCal.getTimeInMillis(), endCal.getTimeInMillis());

        SublimePickerFragment pickerFrag = new SublimePickerFragment();
        // The request code comes back as the type argument of onDateTimeRecurrenceSet.
        pickerFrag.setCallback(this, requestCode);

        // Options
        Bundle bundle = new Bundle();
        // The options travel to the picker fragment as an argument under "date_picker".
        bundle.putParcelable("date_picker", options);
        pickerFrag.setArguments(bundle);

        pickerFrag.setStyle(SublimePickerFragment.STYLE_NO_TITLE, 0);
        pickerFrag.show(((AppCompatActivity) getParent()).getSupportFragmentManager(), "date_picker");
    }

    @Override
    public void onCancelled(int type) {

    }

    @Override
    public void onDateTimeRecurrenceSet(SelectedDate selectedDate, int hourOfDay, int minute, SublimeRecurrencePicker.RecurrenceOption recurrenceOption, String recurrenceRule, int type) {
        // The hour and minute are applied to the first selected date. A type other than 1 or 2 is
        // ignored.
        if (type == READING_DATE_START) {
            readingStartCalender = selectedDate.getFirstDate();
            readingStartCalender.set(Calendar.HOUR_OF_DAY, hourOfDay);
            readingStartCalender.set(Calendar.MINUTE, minute);
        } else if (type == READING_DATE_END) {
            readingEndCalender = selectedDate.getFirstDate();
            readingEndCalender.set(Calendar.HOUR_OF_DAY, hourOfDay);
            readingEndCalender.set(Calendar.MINUTE, minute);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // Called after super so any items the superclass added are removed as well, leaving this
        // screen with no options items.
        menu.clear();
    }

    /**
     * Rebuilds the levels below the one named by tag, using value as the newly selected parent id.
     * For each level it lists names, picks the first match as the default id, refreshes the
     * adapter and hides the level when it has no names.
     */
    public void changeSpinnerValues(String value, String tag) {


        switch (tag) {
            // Resets the child flags first, so the selections fired by the new adapters are only
            // recorded and do not cascade a second time.
            case "zone_tag":

                isCircleEdit = false;
                isDivisionEdit = false;
                isSubDivisionEdit = false;

                tempArray2.clear();
                tempArray3.clear();
                tempArray4.clear();
                tempArray5.clear();
                tempArray6.clear();
                selectedCircle = "";
                selectedDivision = "";

                // Names go through isEmptyButNotNull here and in the loop below that picks the
                // first child, so the default id belongs to a listed entry.
                for (int i = 0; i < circleDatas.size(); i++)
                {
                    if (!CommonValidationsUtils.isEmptyButNotNull(circleDatas.get(i).getCircle_name())&&circleDatas.get(i).getZone_id().equals(value))
                    { tempArray2.add(circleDatas.get(i).getCircle_name());}
                }

                // The break keeps the first matching circle, which is the one at position 0 of the
                // rebuilt list.
                for (int j = 0; j < circleDatas.size(); j++)
                {
                    if (!CommonValidationsUtils.isEmptyButNotNull(circleDatas.get(j).getCircle_name()) && circleDatas.get(j).getZone_id().equals(value))
                    {
                        selectedCircle = circleDatas.get(j).getCircle_id();
                        floodInspectionInfrastructureModel.circlesID = circleDatas.get(j).getCircle_id();
                        floodInspectionInfrastructureModel.circlesName = circleDatas.get(j).getCircle_name();
                         break;
                    }
                }

                // Divisions are filtered by the circle just chosen. When no circle matched,
                // selectedCircle is "" and the division list normally comes out empty.
                for (int i = 0; i < divisionDatas.size(); i++)
                {
                    if (!CommonValidationsUtils.isEmptyButNotNull(divisionDatas.get(i).getDivision_name())&& (divisionDatas.get(i).getCircle_id().equals(selectedCircle)))
                    { tempArray3.add(divisionDatas.get(i).getDivision_name());}
                }

                for (int j = 0; j < divisionDatas.size(); j++)
                {
                    if (!CommonValidationsUtils.isEmptyButNotNull(divisionDatas.get(j).getDivision_name()) && divisionDatas.get(j).getCircle_id().equals(selectedCircle))
                    {selectedDivision = divisionDatas.get(j).getDivision_id();
                        floodInspectionInfrastructureModel.divisionID = divisionDatas.get(j).getDivision_id();
                        floodInspectionInfrastructureModel.divisionName = divisionDatas.get(j).getDivision_name();
                        break;}
                }

                for (int i = 0; i < subDivisionDatas.size(); i++)
                    if (!CommonValidationsUtils.isEmptyButNotNull(subDivisionDatas.get(i).getSub_division_name()) && subDivisionDatas.get(i).getDivision_id().equals(selectedDivision))
                { tempArray4.add(subDivisionDatas.get(i).getSub_division_name());}

                // The first sub-division of the chosen division becomes the default, in the model
                // as well as in selectedSubDivision.
                for (int j = 0; j < subDivisionDatas.size(); j++) {
                    if (subDivisionDatas.get(j).getDivision_id().equals(selectedDivision))
                    {selectedSubDivision = subDivisionDatas.get(j).getSub_division_id() ;
                        floodInspectionInfrastructureModel.subDivisionID = subDivisionDatas.get(j).getSub_division_id();
                        floodInspectionInfrastructureModel.subDivisionName = subDivisionDatas.get(j).getSub_division_name();
                        break;}
                }


                // Example: a zone with no circles leaves tempArray2 empty, so the circle layout
                // hides and the ids become "". Divisions and sub-divisions then find no parent and
                // hide as well.
                if (tempArray2.size()>0) {
                    view.findViewById(R.id.circleLayout).setVisibility(View.VISIBLE);
                    adapter2 = new ArrayAdapter<>(getParent(), android.R.layout.simple_spinner_item, tempArray2);
                    adapter2.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    circleSpinner.setAdapter(adapter2);
                }else
                {  selectedCircle = "";
                    floodInspectionInfrastructureModel.circlesID = "";
                    floodInspectionInfrastructureModel.circlesName = "";
                    view.findViewById(R.id.circleLayout).setVisibility(View.GONE);}


                if (tempArray3.size()>0) {
                    view.findViewById(R.id.divisionLayout).setVisibility(View.VISIBLE);
                    adapter3 = new ArrayAdapter<>(getParent(), android.R.layout.simple_spinner_item, tempArray3);
                    adapter3.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    divisionSpinner.setAdapter(adapter3);
                }else
                {  selectedDivision = "";
                    floodInspectionInfrastructureModel.divisionID = "";
                    floodInspectionInfrastructureModel.divisionName = "";
                    view.findViewById(R.id.divisionLayout).setVisibility(View.GONE);}

                if (tempArray4.size()>0) {
                    view.findViewById(R.id.subDivisionLayout).setVisibility(View.VISIBLE);
                    adapter4 = new ArrayAdapter<>(getParent(), android.R.layout.simple_spinner_item, tempArray4);
                    adapter4.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    subDivisionSpinner.setAdapter(adapter4);
                }else
                { selectedSubDivision = "";
                    floodInspectionInfrastructureModel.subDivisionID = "";
                    floodInspectionInfrastructureModel.subDivisionName = "";
                    view.findViewById(R.id.subDivisionLayout).setVisibility(View.GONE);}

                // Set to false here, but the zone listener sets it back to true as soon as this
                // call returns.
                isZoneEdit=false;
                break;

            // Same steps as the zone case, starting one level lower: divisions come from value and
            // sub-divisions from the first division found.
            case "circle_tag":

                isDivisionEdit = false;
                isSubDivisionEdit = false;

                tempArray3.clear();
                tempArray4.clear();
                tempArray5.clear();
                tempArray6.clear();
                selectedDivision = "";


                for (int i = 0; i < divisionDatas.size(); i++)
                {
                    if (!CommonValidationsUtils.isEmptyButNotNull(divisionDatas.get(i).getDivision_name())&&divisionDatas.get(i).getCircle_id().equals(value))
                    { tempArray3.add(divisionDatas.get(i).getDivision_name());}
                }

                // The break keeps the first matching division as the default id.
                for (int j = 0; j < divisionDatas.size(); j++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(divisionDatas.get(j).getDivision_name()) && divisionDatas.get(j).getCircle_id().equals(value))
                   {selectedDivision = divisionDatas.get(j).getDivision_id();
                    floodInspectionInfrastructureModel.divisionID = divisionDatas.get(j).getDivision_id();
                    floodInspectionInfrastructureModel.divisionName = divisionDatas.get(j).getDivision_name();
                    break;}
                }

                for (int i = 0; i < subDivisionDatas.size(); i++)
                { if (!CommonValidationsUtils.isEmptyButNotNull(subDivisionDatas.get(i).getSub_division_name())&& subDivisionDatas.get(i).getDivision_id().equals(selectedDivision))
                { tempArray4.add(subDivisionDatas.get(i).getSub_division_name());}}

                // The default sub-division is the first one whose division id matches.
                for (int j = 0; j< subDivisionDatas.size(); j++) {
                    if(subDivisionDatas.get(j).getDivision_id().equals(selectedDivision))
                    {selectedSubDivision = subDivisionDatas.get(j).getSub_division_id();
                        floodInspectionInfrastructureModel.subDivisionID = subDivisionDatas.get(j).getSub_division_id();
                        floodInspectionInfrastructureModel.subDivisionName = subDivisionDatas.get(j).getSub_division_name();
                        break;}
                }

                if (tempArray3.size()>0) {
                    view.findViewById(R.id.divisionLayout).setVisibility(View.VISIBLE);
                    adapter3 = new ArrayAdapter<>(getParent(), android.R.layout.simple_spinner_item, tempArray3);
                    adapter3.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    divisionSpinner.setAdapter(adapter3);
                }else
                {  selectedDivision = "";
                    floodInspectionInfrastructureModel.divisionID = "";
                    floodInspectionInfrastructureModel.divisionName = "";
                    view.findViewById(R.id.divisionLayout).setVisibility(View.GONE);}

                if (tempArray4.size()>0) {
                    view.findViewById(R.id.subDivisionLayout).setVisibility(View.VISIBLE);
                    adapter4 = new ArrayAdapter<>(getParent(), android.R.layout.simple_spinner_item, tempArray4);
                    adapter4.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    subDivisionSpinner.setAdapter(adapter4);
                }else
                { selectedSubDivision = "";
                    floodInspectionInfrastructureModel.subDivisionID = "";
                    floodInspectionInfrastructureModel.subDivisionName = "";
                    view.findViewById(R.id.subDivisionLayout).setVisibility(View.GONE);}

                // Set to false here, but the circle listener sets it back to true as soon as this
                // call returns.
                isCircleEdit=false;
                break;

            case "division_tag":

                // Only the sub-division level is rebuilt. When it has no names, its selection and
                // model ids are cleared.
                isSubDivisionEdit=false;

                tempArray4.clear();
                tempArray5.clear();
                tempArray6.clear();

                // Sub-divisions are listed straight from the division id that was passed in.
                for (int i = 0; i < subDivisionDatas.size(); i++)
                {
                    if (!CommonValidationsUtils.isEmptyButNotNull(subDivisionDatas.get(i).getSub_division_name())&& subDivisionDatas.get(i).getDivision_id().equals(value))
                    { tempArray4.add(subDivisionDatas.get(i).getSub_division_name());}
                }

                for (int j = 0; j < subDivisionDatas.size(); j++) {
                    if (subDivisionDatas.get(j).getDivision_id().equals(value))
                    {selectedSubDivision =subDivisionDatas.get(j).getSub_division_id();
                        floodInspectionInfrastructureModel.subDivisionID = subDivisionDatas.get(j).getSub_division_id();
                        floodInspectionInfrastructureModel.subDivisionName = subDivisionDatas.get(j).getSub_division_name();
                    break;}

                }

                if (tempArray4.size()>0) {
                    view.findViewById(R.id.subDivisionLayout).setVisibility(View.VISIBLE);
                    adapter4 = new ArrayAdapter<>(getParent(), android.R.layout.simple_spinner_item, tempArray4);
                    adapter4.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    subDivisionSpinner.setAdapter(adapter4);
                }else
                { selectedSubDivision = "";
                    floodInspectionInfrastructureModel.subDivisionID = "";
                    floodInspectionInfrastructureModel.subDivisionName = "";
                    view.findViewById(R.id.subDivisionLayout).setVisibility(View.GONE);}

                // Set to false here, but the division listener sets it back to true as soon as
                // this call returns.
                isDivisionEdit=false;
                break;
            // There is no child level to rebuild here. The sub-division listener refreshes the
            // channel list through setGenericSpinner.
            case "sub_division_tag":

                isSubDivisionEdit=false;

                break;
        }
    }

    /**
     * Maps each yes/no radio id to the string "yes" or "no" in the model. A checked id that
     * matches no case, such as -1 after a clear, leaves the field unchanged.
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {

        switch (radioGroup.getId())
        {
            case R.id.riverGaugeGroup:
                switch (i)
                {
                    case R.id.riverGaugeYes:
                        floodInspectionInfrastructureModel.riverGauge = "yes";
                        break;
                    case R.id.riverGaugeNo:
                        floodInspectionInfrastructureModel.riverGauge = "no";
                        break;
                }
                break;

            case R.id.materialSiteGroup:
                switch (i)
                {
                    case R.id.materialSiteYes:
                        floodInspectionInfrastructureModel.materialAtSite = "yes";
                        break;
                    case R.id.materialSiteNo:
                        floodInspectionInfrastructureModel.materialAtSite = "no";
                        break;
                }
                break;


            case R.id.machinerySiteGroup:
                switch (i)
                {
                    case R.id.machinerySiteYes:
                        floodInspectionInfrastructureModel.machineryAtSite = "yes";
                        break;
                    case R.id.machinerySiteNo:
                        floodInspectionInfrastructureModel.machineryAtSite = "no";
                        break;
                }
                break;


        }

    }
}
