/*
 * Drives a form that records a closure-period work activity, then keeps it as a draft, queues it
 * as unsent, or posts it. Cached base data supplies zones, circles, divisions and sub-divisions,
 * plus barrages, channels, bunds, drains, dams and hill torrents. Each location spinner is
 * filtered by the id chosen one level up, and a generic spinner lists the assets that match the
 * chosen work type. Spinner listeners and changeSpinnerValues share the selected* ids, the
 * tempArray lists and the is*Edit flags, and they write one ClosureActivityModel, which Gson
 * serializes on save or submit. In edit mode, showDraft replays a stored draft onto the spinners
 * one step at a time.
 */
package com.seldelin.pitb.irrigationwatch.fragment.irrigation;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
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

import com.android.volley.VolleyError;
import com.appeaser.sublimepickerlibrary.datepicker.SelectedDate;
import com.appeaser.sublimepickerlibrary.recurrencepicker.SublimeRecurrencePicker;
import com.google.gson.Gson;
import com.seldelin.pitb.irrigationwatch.R;
import com.seldelin.pitb.irrigationwatch.app.IrrigationWatchApplication;
import com.seldelin.pitb.irrigationwatch.communication.RequestBL.VolleyRequestBL;
import com.seldelin.pitb.irrigationwatch.communication.network.customModels.ActivityPerformed;
import com.seldelin.pitb.irrigationwatch.communication.network.customModels.ClosureActivityModel;
import com.seldelin.pitb.irrigationwatch.communication.network.reponse.BarrageData;
import com.seldelin.pitb.irrigationwatch.communication.network.reponse.BaseDataResponse;
import com.seldelin.pitb.irrigationwatch.communication.network.reponse.BundsData;
import com.seldelin.pitb.irrigationwatch.communication.network.reponse.ChannelData;
import com.seldelin.pitb.irrigationwatch.communication.network.reponse.CircleData;
import com.seldelin.pitb.irrigationwatch.communication.network.reponse.DamData;
import com.seldelin.pitb.irrigationwatch.communication.network.reponse.DivisionData;
import com.seldelin.pitb.irrigationwatch.communication.network.reponse.DrainData;
import com.seldelin.pitb.irrigationwatch.communication.network.reponse.HillTorrentData;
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
 * Acts as its own click listener for the picture and the two action buttons, and as the date
 * picker callback that fills the reading fields; onItemClick has an empty body.
 */
public class ClosureManagementFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener, SublimePickerFragment.Callback {
    /**
     * Set from the picker's is_camera flag or when a draft picture is shown. isValid refuses to
     * save while it is false, and while it is true a tap on the picture does not open the picker.
     */
    private boolean isCamera;
    private EditText pageNumber, mbNumber, nameOfWork, readingFrom, readingTo;
    private Uri imageUri;
    private AppCompatTextView genericSpinnerHeading;
    private AppCompatSpinner physicalSpinner, sideSpinner, circleSpinner, divisionSpinner, subDivisionSpinner, workStatusSpinner;
    private AppCompatSpinner genericSpinner, typeOfWorkSpinner, workCategorySpinner, oAndmSpinner, annualDepartmentProjectSpinner, zoneSpinner;
    private LinearLayout workCategoryDropdownView, oAndmDropdownView, adpDropdownView, sideLayout, genericSpinnerLayout, fromToLayout;
    private ImageView image;
    private View view;
    private LinearLayout llMbNumber;
    private LinearLayout llPageNumber;
    /**
     * Rows read from cached base data in setSpinners. Listeners match the selected names back to
     * these rows to find ids, and the asset builders filter them by the selected division or
     * sub-division.
     */
    private List<BarrageData> barrageData;
    private List<ZoneData> zoneDatas;
    private List<BundsData> bundsData;
    private List<CircleData> circleDatas;
    private List<DivisionData> divisionDatas;
    private List<SubDivisionData> subDivisionDatas;
    private List<DrainData> drainData;
    private List<DamData> damData;
    private List<ChannelData> channelDatas;
    private List<HillTorrentData> hillTorrentData;

    /**
     * Recreated whenever a level's list changes: adapter2 to adapter4 back the circle, division
     * and sub-division spinners, and adapter7 backs the generic asset spinner.
     */
    private ArrayAdapter<String> adapter2, adapter3, adapter4, adapter5, adapter7;
    /**
     * Each is*Edit flag stays false until its spinner's first selection callback has been handled.
     * That callback, delivered after an adapter is installed, only records the choice; later
     * callbacks, with the flag true, rebuild the levels below through changeSpinnerValues.
     */
    private Boolean isZoneEdit = false;
    private Boolean isCircleEdit = false;
    private Boolean isDivisionEdit = false;
    private Boolean isSubDivisionEdit = false;
    private Boolean isChannelEdit = false;
    /**
     * Ids of the current choice at each level. Each serves as the filter key for the level below
     * and for the asset lists, and is set to an empty string when its level has nothing to show.
     */
    private String selectedZone, selectedCircle, selectedDivision, selectedSubDivision, selectedChannel;
    private Gson gson;
    /**
     * Collects every value the form writes. onCreate replaces it with the parsed draft when
     * arguments exist, so any field not written again before saving keeps the draft's value.
     */
    private ClosureActivityModel closureActivityModel = new ClosureActivityModel();
    /**
     * When true, onViewCreated replays the draft onto the form through showDraft.
     */
    private Boolean isEdit = false;
    private DataPreference appPref;


    /**
     * Parsing runs only when arguments exist; a fragment opened without arguments starts from an
     * empty model with isEdit false.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            Gson gson = new Gson();
            // The draft becomes the working model itself, so its ids, names and imageLocation are
            // carried into the next save unless the form overwrites them.
            closureActivityModel = gson.fromJson(getArguments().getString("activity_data"), ClosureActivityModel.class);
            // isEdit comes from the hosting activity's intent extras, not from the fragment
            // arguments that hold the draft.
            isEdit = getParent().getIntent().getExtras().getBoolean("");
            Log.d("booleanIsEdit", isEdit.toString());
        }
    }

    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container
     * itself.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.closure_operations, container, false);
    }


    /**
     * Order matters here: getViews binds views and fills the spinners before the role check shows
     * the MB and page rows, and before showDraft selects any entries.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        appPref = DataPreference.getInstance(getContext());
        // Blanking the stored coordinates makes isValid refuse to save until a location has been
        // stored again after this screen opened, so an earlier fix is not attached to this
        // activity.
        appPref.setLongitude("");
        appPref.setLatitude("");
        this.view = view;
        gson = new Gson();
        getViews(view);
        // Only Sub_Engineer and SDO users see the MB and page number rows, and isValid requires
        // those two fields only for these roles.
        if (appPrefs.getUserRole().equals("Sub_Engineer") || appPrefs.getUserRole().equals("SDO")) {
            llPageNumber.setVisibility(View.VISIBLE);
            llMbNumber.setVisibility(View.VISIBLE);
        }
        // Paired with onCreateOptionsMenu, which clears the menu so the toolbar shows no items for
        // this screen.
        setHasOptionsMenu(true);
        if (isEdit) {
            // Replay starts at step 0, the zone spinner; each later step is posted from the one
            // before it.
            showDraft(0);
        }
    }

    /**
     * Shows the reopened draft in the form. The spinners are set one at a time from the zone down,
     * each to the draft's entry (where it is no longer listed, the form's default stands); the next
     * one is set after the listener of this one has rebuilt the lists and rows below it. The texts
     * and picture follow the last spinner.
     */
    private void showDraft(final int step) {
        // The entries are parsed again from the arguments so they stay fixed. Listeners and
        // changeSpinnerValues rewrite the model while the steps run; for example, a zone step
        // resets circlesName to the first circle of that zone.
        ClosureActivityModel draft = gson.fromJson(getArguments().getString("activity_data"), ClosureActivityModel.class);
        // spinners and entries are parallel arrays: index 0 is the zone, 7 the generic asset
        // spinner and 11 the work status. Both arrays must keep the same order and length.
        AppCompatSpinner[] spinners = {zoneSpinner, circleSpinner, divisionSpinner, subDivisionSpinner, typeOfWorkSpinner, annualDepartmentProjectSpinner,
                oAndmSpinner, genericSpinner, workCategorySpinner, sideSpinner, physicalSpinner, workStatusSpinner};
        String[] entries = {draft.zoneName, draft.circlesName, draft.divisionName, draft.subDivisionName, draft.typeOfWork, draft.adpValue,
                draft.oAndmValue, draft.hierarchyName, draft.workCategory, draft.sideOfChannel, draft.physicalProgress, draft.workStatus};
        // Only the first three levels rebuild lists below them, so levels has three rows. A
        // sub-division step, or any later step, only selects its entry.
        String[][] levels = {{draft.zoneID, "zone_tag"}, {draft.circlesID, "circle_tag"}, {draft.divisionID, "division_tag"}};
        if (step < spinners.length) {
            // Example: at step 1, if the circle is listed, changeSpinnerValues(draft.circlesID,
            // "circle_tag") refills the division and sub-division lists for that circle before
            // step 2 tries to select the division.
            if (selectListed(spinners[step], entries[step]) && step < levels.length) {
                changeSpinnerValues(levels[step][0], levels[step][1]);
            }
            // Posting to the spinner's queue hands control back to the looper, so selection
            // callbacks already queued run before the next step. Recursion ends when step reaches
            // 12, the length of spinners, where the text fields are filled.
            spinners[step].post(() -> showDraft(step + 1));
            return;
        }
        // Text fields are filled only after every spinner step, so the cascade above cannot
        // overwrite them.
        mbNumber.setText(draft.mbNumber);
        pageNumber.setText(draft.pageNumber);
        readingFrom.setText(draft.rdReadingStart);
        readingTo.setText(draft.rdReadingEnd);
        nameOfWork.setText(draft.nameOfWork);
        // A stored picture counts as taken: isValid accepts the draft without a new photo, and a
        // tap on the picture does not reopen the picker.
        if (!CommonValidationsUtils.isEmpty(draft.image)) {
            ImageUtil.setImageFromString(image, draft.image);
            isCamera = true;
        }
    }

    /**
     * Binds every view field, then calls setSpinners and clickListeners last, because both of them
     * use the fields bound here.
     */
    private void getViews(View view) {
        llMbNumber = (LinearLayout) view.findViewById(R.id.ll_mb_number);
        llPageNumber = (LinearLayout) view.findViewById(R.id.ll_page_number);
        sideLayout = (LinearLayout) view.findViewById(R.id.sideLayout);
        fromToLayout = (LinearLayout) view.findViewById(R.id.fromToLayout);
        adpDropdownView = (LinearLayout) view.findViewById(R.id.adpDropdownView);
        physicalSpinner = (AppCompatSpinner) view.findViewById(R.id.physicalSpinner);
        oAndmDropdownView = (LinearLayout) view.findViewById(R.id.oAndmDropdownView);
        typeOfWorkSpinner = (AppCompatSpinner) view.findViewById(R.id.typeOfWorkSpinner);
        genericSpinnerLayout = (LinearLayout) view.findViewById(R.id.genericSpinnerLayout);
        workCategoryDropdownView = (LinearLayout) view.findViewById(R.id.workCategoryDropdownView);
        sideSpinner = (AppCompatSpinner) view.findViewById(R.id.sideSpinner);
        oAndmSpinner = (AppCompatSpinner) view.findViewById(R.id.OandMSpinner);
        genericSpinner = (AppCompatSpinner) view.findViewById(R.id.genericSpinner);
        workCategorySpinner = (AppCompatSpinner) view.findViewById(R.id.workCategory);
        workStatusSpinner = (AppCompatSpinner) view.findViewById(R.id.workStatusSpinner);
        annualDepartmentProjectSpinner = (AppCompatSpinner) view.findViewById(R.id.adpSpinner);
        zoneSpinner = (AppCompatSpinner) view.findViewById(R.id.zoneSpinner);
        circleSpinner = (AppCompatSpinner) view.findViewById(R.id.circleSpinner);
        divisionSpinner = (AppCompatSpinner) view.findViewById(R.id.divisionSpinner);
        subDivisionSpinner = (AppCompatSpinner) view.findViewById(R.id.subDivisionSpinner);
        readingFrom = (EditText) view.findViewById(R.id.readingFrom);
        readingTo = (EditText) view.findViewById(R.id.readingTo);
        mbNumber = (EditText) view.findViewById(R.id.mbNumber);
        pageNumber = (EditText) view.findViewById(R.id.pageNumber);
        nameOfWork = (EditText) view.findViewById(R.id.nameOfWork);
        genericSpinnerHeading = (AppCompatTextView) view.findViewById(R.id.genericSpinnerHeading);
        image = (ImageView) view.findViewById(R.id.image);
        setSpinners(view);
        clickListeners(view);
    }

    /**
     * Builds the starting cascade: each level keeps only named rows whose parent id equals the
     * first entry chosen one level up. Example: zones A (id "1") and B (id "2") give selectedZone
     * "1", so only circles with zone id "1" are listed, and the first of those sets selectedCircle
     * for the division filter.
     */
    private void setSpinners(View view) {
        // All ten lists are loaded before any spinner is built, because the listeners and asset
        // builders filter them later.
        damData = new BaseDataResponse().getDamsList(getParent());
        zoneDatas = new BaseDataResponse().getZonesList(getParent());
        bundsData = new BaseDataResponse().getBundsList(getParent());
        drainData = new BaseDataResponse().getDrainsList(getParent());
        circleDatas = new BaseDataResponse().getCirclesList(getParent());
        barrageData = new BaseDataResponse().getBarragesList(getParent());
        channelDatas = new BaseDataResponse().getChannelsList(getParent());
        divisionDatas = new BaseDataResponse().getDivisionsList(getParent());
        subDivisionDatas = new BaseDataResponse().getSubDivisionsList(getParent());
        hillTorrentData = new BaseDataResponse().getHillTorrentsList(getParent());


        // Rows with empty names are skipped. The first kept row's id becomes selectedZone, which
        // matches the spinner's default position 0.
        for (int i = 0; i < zoneDatas.size(); i++) {
            if (!CommonValidationsUtils.isEmpty(zoneDatas.get(i).getZone_name())) {
                if (tempArray1.isEmpty()) {
                    selectedZone = zoneDatas.get(i).getZone_id();
                }
                tempArray1.add(zoneDatas.get(i).getZone_name());
            }
        }

        // With no named zones the whole zone row is hidden rather than left as an empty spinner.
        // selectedZone then stays null, and since equals(null) is false, no circle matches.
        if (tempArray1.size() > 0) {
            // Each level uses the platform item layout for the closed spinner and the app's own
            // layout for dropdown rows.
            adapter1 = new ArrayAdapter<>(getParent(), android.R.layout.simple_spinner_item, tempArray1);
            adapter1.setDropDownViewResource(R.layout.spinner_dropdown_item);
            zoneSpinner.setAdapter(adapter1);
        } else {
            view.findViewById(R.id.zoneLayout).setVisibility(View.GONE);
        }

        // Same pattern one level down: circles are filtered by selectedZone, and the first match
        // sets selectedCircle.
        for (int i = 0; i < circleDatas.size(); i++) {
            if (!CommonValidationsUtils.isEmpty(circleDatas.get(i).getCircle_name())) {
                if (circleDatas.get(i).getZone_id().equals(selectedZone)) {
                    if (tempArray2.isEmpty()) {
                        selectedCircle = circleDatas.get(i).getCircle_id();
                    }
                    tempArray2.add(circleDatas.get(i).getCircle_name());
                }
            }
        }

        // An empty circle list hides the circle row; selectedCircle then stays null, so the
        // division filter below finds nothing.
        if (tempArray2.size() > 0) {
            adapter2 = new ArrayAdapter<>(getParent(), android.R.layout.simple_spinner_item, tempArray2);
            adapter2.setDropDownViewResource(R.layout.spinner_dropdown_item);
            circleSpinner.setAdapter(adapter2);
        } else {
            view.findViewById(R.id.circleLayout).setVisibility(View.GONE);
        }


        // Divisions are filtered by selectedCircle, and the first match sets selectedDivision,
        // which the barrage, bund and dam filters use.
        for (int i = 0; i < divisionDatas.size(); i++) {
            if (!CommonValidationsUtils.isEmpty(divisionDatas.get(i).getDivision_name())) {
                if (divisionDatas.get(i).getCircle_id().equals(selectedCircle)) {
                    if (tempArray3.isEmpty()) {
                        selectedDivision = divisionDatas.get(i).getDivision_id();
                    }
                    tempArray3.add(divisionDatas.get(i).getDivision_name());
                }
            }
        }
        // An empty division list hides its row in the same way.
        if (tempArray3.size() > 0) {
            adapter3 = new ArrayAdapter<>(getParent(), android.R.layout.simple_spinner_item, tempArray3);
            adapter3.setDropDownViewResource(R.layout.spinner_dropdown_item);
            divisionSpinner.setAdapter(adapter3);
        } else {
            view.findViewById(R.id.divisionLayout).setVisibility(View.GONE);
        }
        // Sub-divisions are filtered by selectedDivision. The first match sets
        // selectedSubDivision, which the channel, hill torrent and drain filters use.
        for (int i = 0; i < subDivisionDatas.size(); i++) {
            if (!CommonValidationsUtils.isEmpty(subDivisionDatas.get(i).getSub_division_name())) {
                if (subDivisionDatas.get(i).getDivision_id().equals(selectedDivision)) {
                    if (tempArray4.isEmpty()) {
                        selectedSubDivision = subDivisionDatas.get(i).getSub_division_id();
                    }
                    tempArray4.add(subDivisionDatas.get(i).getSub_division_name());
                }
            }
        }
        // An empty sub-division list hides its row.
        if (tempArray4.size() > 0) {
            adapter4 = new ArrayAdapter<>(getParent(), android.R.layout.simple_spinner_item, tempArray4);
            adapter4.setDropDownViewResource(R.layout.spinner_dropdown_item);
            subDivisionSpinner.setAdapter(adapter4);
        } else {
            view.findViewById(R.id.subDivisionLayout).setVisibility(View.GONE);
        }
    }

    /**
     * Wires the dependent spinners. Installing an adapter makes Android deliver an initial
     * onItemSelected later, so each location listener also runs once for its default row.
     */
    private void clickListeners(View view) {
        typeOfWorkSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 shows the ADP block and work category; position 1 shows the O&M
                // block. Any other position leaves the layout as it was.
                switch (position) {
                    case 0: {
                        adpDropdownView.setVisibility(View.VISIBLE);
                        workCategoryDropdownView.setVisibility(View.VISIBLE);
                        oAndmDropdownView.setVisibility(View.GONE);
                        fromToLayout.setVisibility(View.GONE);
                        genericSpinnerLayout.setVisibility(View.GONE);
                        // Resetting O&M to its first row discards an earlier O&M choice. That also
                        // resets the from/to and side rows through the O&M listener.
                        oAndmSpinner.setSelection(0);
                        // Called after the ADP block is made visible, because
                        // setAnnualDepartmentProjectSpinner does nothing unless its spinner is
                        // shown.
                        setAnnualDepartmentProjectSpinner();
                        break;
                    }
                    case 1: {
                        adpDropdownView.setVisibility(View.GONE);
                        workCategoryDropdownView.setVisibility(View.GONE);
                        oAndmDropdownView.setVisibility(View.VISIBLE);
                        fromToLayout.setVisibility(View.GONE);
                        oAndmSpinner.setSelection(0);
                        // The generic row is not hidden directly here; setOMSpinner decides
                        // whether it shows, based on the O&M label and its matches.
                        setOMSpinner();
                        break;
                    }
                }
            }

            // With no work type selected, the ADP and work category blocks are shown and O&M is
            // hidden.
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                adpDropdownView.setVisibility(View.VISIBLE);
                workCategoryDropdownView.setVisibility(View.VISIBLE);
                oAndmDropdownView.setVisibility(View.GONE);
            }

        });
        // Any ADP choice refreshes the generic spinner with the matching asset list.
        annualDepartmentProjectSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                setAnnualDepartmentProjectSpinner();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Positions 2 to 4 show the from/to reading row and position 1 shows the side-of-channel
        // row; every other position hides both. The asset list is refreshed last.
        oAndmSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 2 || position == 3 || position == 4) {
                    fromToLayout.setVisibility(View.VISIBLE);
                } else {
                    fromToLayout.setVisibility(View.GONE);
                }
                if (position == 1) {
                    sideLayout.setVisibility(View.VISIBLE);
                } else {
                    sideLayout.setVisibility(View.GONE);
                }
                // Runs on each O&M change, including the reset to row 0 made when the work type
                // changes.
                setOMSpinner();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                fromToLayout.setVisibility(View.GONE);
                sideLayout.setVisibility(View.GONE);
            }
        });

        // The spinner holds only names, so the row is found by comparing the shown text with each
        // zone name, ignoring case.
        zoneSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                for (int z = 0; z < zoneDatas.size(); z++) {
                    // The loop does not stop at the first match; if several names match, each one
                    // updates the model in turn, and the last one's values remain.
                    if (!CommonValidationsUtils.isEmpty(zoneDatas.get(z).getZone_name()) && zoneDatas.get(z).getZone_name().equalsIgnoreCase(zoneSpinner.getSelectedItem().toString())) {
                        closureActivityModel.zoneID = zoneDatas.get(z).getZone_id();
                        closureActivityModel.zoneName = zoneDatas.get(z).getZone_name();
                        selectedZone = zoneDatas.get(z).getZone_id();

                        // The first callback after the adapter is set only records the zone; from
                        // then on, a new choice rebuilds the circle, division and sub-division
                        // lists. The flag is set after changeSpinnerValues, which itself ends by
                        // clearing it.
                        if (isZoneEdit) {
                            changeSpinnerValues(zoneDatas.get(z).getZone_id(), "zone_tag");
                        }
                        isZoneEdit = true;
                    }
                }
            }

            // With nothing selected, the model takes the first row of the full zone list, not of a
            // filtered list.
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                if (zoneDatas != null) {
                    if (zoneDatas.size() >= 0) {
                        selectedZone = zoneDatas.get(0).getZone_id();
                        closureActivityModel.zoneID = zoneDatas.get(0).getZone_id();
                        closureActivityModel.zoneName = zoneDatas.get(0).getZone_name();
                    }
                }
            }
        });

        // Same lookup for circles; once the flag is set, a change rebuilds the division and
        // sub-division lists for the new circle id.
        circleSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                for (int z = 0; z < circleDatas.size(); z++) {
                    if (!CommonValidationsUtils.isEmpty(circleDatas.get(z).getCircle_name()) && circleDatas.get(z).getCircle_name().equalsIgnoreCase(circleSpinner.getSelectedItem().toString())) {
                        closureActivityModel.circlesID = circleDatas.get(z).getCircle_id();
                        closureActivityModel.circlesName = circleDatas.get(z).getCircle_name();
                        selectedCircle = circleDatas.get(z).getCircle_id();

                        if (isCircleEdit) {
                            changeSpinnerValues(circleDatas.get(z).getCircle_id(), "circle_tag");
                        }
                        isCircleEdit = true;
                    }
                }
            }

            // Falls back to the first row of the full circle list, whichever zone it belongs to.
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                if (circleDatas != null) {
                    if (circleDatas.size() >= 0) {
                        selectedCircle = circleDatas.get(0).getCircle_id();
                        closureActivityModel.circlesID = circleDatas.get(0).getCircle_id();
                        closureActivityModel.circlesName = circleDatas.get(0).getCircle_name();
                    }
                }
            }
        });

        // Same lookup for divisions; once the flag is set, a change rebuilds the sub-division
        // list.
        divisionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                for (int z = 0; z < divisionDatas.size(); z++) {
                    if (!CommonValidationsUtils.isEmpty(divisionDatas.get(z).getDivision_name()) && divisionDatas.get(z).getDivision_name().equalsIgnoreCase(divisionSpinner.getSelectedItem().toString())) {
                        closureActivityModel.divisionID = divisionDatas.get(z).getDivision_id();
                        closureActivityModel.divisionName = divisionDatas.get(z).getDivision_name();
                        selectedDivision = divisionDatas.get(z).getDivision_id();

                        if (isDivisionEdit) {
                            changeSpinnerValues(divisionDatas.get(z).getDivision_id(), "division_tag");
                        }
                        isDivisionEdit = true;
                    }
                }
                // After a division change, the asset list is rebuilt for the block the work type
                // shows. The text must equal "ADP/PSDP" exactly. Each builder returns at once
                // unless its own spinner is visible.
                if (typeOfWorkSpinner.getSelectedItem().toString().equals("ADP/PSDP")) {
                    setAnnualDepartmentProjectSpinner();
                } else {
                    setOMSpinner();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                if (divisionDatas != null) {
                    if (divisionDatas.size() >= 0) {
                        selectedDivision = divisionDatas.get(0).getDivision_id();
                        closureActivityModel.divisionID = divisionDatas.get(0).getDivision_id();
                        closureActivityModel.divisionName = divisionDatas.get(0).getDivision_name();
                    }
                }
            }
        });

        // Same lookup for sub-divisions; there is no lower location level to rebuild.
        subDivisionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                for (int z = 0; z < subDivisionDatas.size(); z++) {
                    if (!CommonValidationsUtils.isEmpty(subDivisionDatas.get(z).getSub_division_name())) {
                        if (subDivisionDatas.get(z).getSub_division_name().equalsIgnoreCase(subDivisionSpinner.getSelectedItem().toString())) {
                            closureActivityModel.subDivisionID = subDivisionDatas.get(z).getSub_division_id();
                            closureActivityModel.subDivisionName = subDivisionDatas.get(z).getSub_division_name();
                            selectedSubDivision = subDivisionDatas.get(z).getSub_division_id();

                            // sub_division_tag only resets the flag. The refresh after the loop
                            // still rebuilds the channel, hill torrent and drain lists, which
                            // filter on selectedSubDivision.
                            if (isSubDivisionEdit) {
                                changeSpinnerValues(subDivisionDatas.get(z).getSub_division_id(), "sub_division_tag");
                            }
                            isSubDivisionEdit = true;
                        }
                    }
                }
                if (typeOfWorkSpinner.getSelectedItem().toString().equals("ADP/PSDP")) {
                    setAnnualDepartmentProjectSpinner();
                } else {
                    setOMSpinner();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                if (subDivisionDatas != null) {
                    if (subDivisionDatas.size() >= 0) {
                        selectedSubDivision = subDivisionDatas.get(0).getSub_division_id();
                        closureActivityModel.subDivisionID = subDivisionDatas.get(0).getSub_division_id();
                        closureActivityModel.subDivisionName = subDivisionDatas.get(0).getSub_division_name();
                    }
                }
            }
        });
        // The fragment's onClick handles the picture and both buttons, telling them apart by view
        // id.
        image.setOnClickListener(this);
        view.findViewById(R.id.saveActivity).setOnClickListener(this);
        view.findViewById(R.id.submitActivity).setOnClickListener(this);
    }


    /**
     * Fills the generic spinner with assets of the chosen O&M type. Barrages, flood embankments
     * (bunds) and small dams are filtered by selectedDivision; canal or de-siltation (channels),
     * hill torrents and drains are filtered by selectedSubDivision. The heading shows the O&M
     * label. The row is hidden when the filter leaves nothing or the label has no asset type, and
     * nothing runs while the O&M spinner is not shown.
     */
    private void setOMSpinner() {
        if (oAndmSpinner.isShown()) {
            if (tempArray7 != null) {
                // tempArray7 takes names and tempArray8 takes ids at the same index. The barrage
                // and dam branches add names only, leaving tempArray8 empty, so saving then sets
                // no hierarchyId.
                tempArray7.clear();
                tempArray8.clear();
                genericSpinnerHeading.setText(oAndmSpinner.getSelectedItem().toString());
                // Labels are compared exactly, so these strings must match the O&M spinner entries
                // letter for letter.
                if (oAndmSpinner.getSelectedItem().toString().equals("Barrage")) {
                    genericSpinnerLayout.setVisibility(View.VISIBLE);
                    for (int i = 0; i < barrageData.size(); i++) {
                        if (!CommonValidationsUtils.isEmpty(barrageData.get(i).getBarrage_name())) {
                            if (barrageData.get(i).getDivision_id_Fk().equals(selectedDivision)) {
                                tempArray7.add(barrageData.get(i).getBarrage_name());
                            }
                        }
                    }
                    // The adapter is created over tempArray7, the same list object that each call
                    // clears and refills.
                    if (tempArray7.size() > 0) {
                        adapter7 = new ArrayAdapter<>(getParent(), android.R.layout.simple_spinner_item, tempArray7);
                        adapter7.setDropDownViewResource(R.layout.spinner_dropdown_item);
                        genericSpinner.setAdapter(adapter7);
                    } else {
                        genericSpinnerLayout.setVisibility(View.GONE);
                    }
                } else if (oAndmSpinner.getSelectedItem().toString().equals("Canal") || oAndmSpinner.getSelectedItem().toString().equals("De-Siltation")) {
                    genericSpinnerLayout.setVisibility(View.VISIBLE);
                    for (int i = 0; i < channelDatas.size(); i++) {
                        if (!CommonValidationsUtils.isEmpty(channelDatas.get(i).getChannel_name())) {
                            if (channelDatas.get(i).getSub_division_id_Fk().equals(selectedSubDivision)) {
                                tempArray7.add(channelDatas.get(i).getChannel_name());
                                tempArray8.add(channelDatas.get(i).getChannel_id());
                            }
                        }
                    }
                    if (tempArray7.size() > 0) {
                        adapter7 = new ArrayAdapter<>(getParent(), android.R.layout.simple_spinner_item, tempArray7);
                        adapter7.setDropDownViewResource(R.layout.spinner_dropdown_item);
                        genericSpinner.setAdapter(adapter7);
                    } else {
                        genericSpinnerLayout.setVisibility(View.GONE);
                    }
                } else if (oAndmSpinner.getSelectedItem().toString().equals("Flood Embankment")) {
                    genericSpinnerLayout.setVisibility(View.VISIBLE);
                    for (int i = 0; i < bundsData.size(); i++) {
                        if (!CommonValidationsUtils.isEmpty(bundsData.get(i).getBund_name())) {
                            if (bundsData.get(i).getDivision_id_Fk().equals(selectedDivision)) {
                                tempArray7.add(bundsData.get(i).getBund_name());
                                tempArray8.add(bundsData.get(i).getBund_id());
                            }
                        }
                    }
                    if (tempArray7.size() > 0) {
                        adapter7 = new ArrayAdapter<>(getParent(), android.R.layout.simple_spinner_item, tempArray7);
                        adapter7.setDropDownViewResource(R.layout.spinner_dropdown_item);
                        genericSpinner.setAdapter(adapter7);
                    } else {
                        genericSpinnerLayout.setVisibility(View.GONE);
                    }
                } else if (oAndmSpinner.getSelectedItem().toString().equals("Hill Torrent")) {
                    genericSpinnerLayout.setVisibility(View.VISIBLE);
                    for (int i = 0; i < hillTorrentData.size(); i++) {
                        if (!CommonValidationsUtils.isEmpty(hillTorrentData.get(i).getHill_torrent_name())) {
                            if (hillTorrentData.get(i).getSub_division_id_Fk().equals(selectedSubDivision)) {
                                tempArray7.add(hillTorrentData.get(i).getHill_torrent_name());
                                tempArray8.add(hillTorrentData.get(i).getHill_torrent_id());
                            }
                        }
                    }
                    if (tempArray7.size() > 0) {
                        adapter7 = new ArrayAdapter<>(getParent(), android.R.layout.simple_spinner_item, tempArray7);
                        adapter7.setDropDownViewResource(R.layout.spinner_dropdown_item);
                        genericSpinner.setAdapter(adapter7);
                    } else {
                        genericSpinnerLayout.setVisibility(View.GONE);
                    }
                } else if (oAndmSpinner.getSelectedItem().toString().equals("Drains")) {
                    genericSpinnerLayout.setVisibility(View.VISIBLE);
                    for (int i = 0; i < drainData.size(); i++) {
                        if (!CommonValidationsUtils.isEmpty(drainData.get(i).getDrain_name())) {
                            if (drainData.get(i).getSub_division_id_Fk().equals(selectedSubDivision)) {
                                tempArray7.add(drainData.get(i).getDrain_name());
                                tempArray8.add(drainData.get(i).getDrain_id());
                            }
                        }
                    }
                    if (tempArray7.size() > 0) {
                        adapter7 = new ArrayAdapter<>(getParent(), android.R.layout.simple_spinner_item, tempArray7);
                        adapter7.setDropDownViewResource(R.layout.spinner_dropdown_item);
                        genericSpinner.setAdapter(adapter7);
                    } else {
                        genericSpinnerLayout.setVisibility(View.GONE);
                    }
                } else if (oAndmSpinner.getSelectedItem().toString().equals("Small Dams")) {
                    genericSpinnerLayout.setVisibility(View.VISIBLE);
                    for (int i = 0; i < damData.size(); i++) {
                        if (!CommonValidationsUtils.isEmpty(damData.get(i).getDam_name())) {
                            if (damData.get(i).getDivision_id_Fk().equals(selectedDivision)) {
                                tempArray7.add(damData.get(i).getDam_name());
                            }
                        }
                    }
                    if (tempArray7.size() > 0) {
                        adapter7 = new ArrayAdapter<>(getParent(), android.R.layout.simple_spinner_item, tempArray7);
                        adapter7.setDropDownViewResource(R.layout.spinner_dropdown_item);
                        genericSpinner.setAdapter(adapter7);
                    } else {
                        genericSpinnerLayout.setVisibility(View.GONE);
                    }
                } else {
                    genericSpinnerLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Works like setOMSpinner for the ADP block. Canal lining or rehabilitation lists channels;
     * spurs and flood bund works list bunds; drain rehabilitation lists drains; the barrage, hill
     * torrent and small dam entries list their own rows. The bund, hill torrent, drain and dam
     * filters compare ids ignoring case, while the barrage and channel filters compare them
     * exactly.
     */
    private void setAnnualDepartmentProjectSpinner() {
        if (annualDepartmentProjectSpinner.isShown()) {
            if (tempArray7 != null) {
                tempArray7.clear();
                tempArray8.clear();
                genericSpinnerHeading.setText(annualDepartmentProjectSpinner.getSelectedItem().toString());
                // Barrage rows add names only, so tempArray8 stays empty here as well.
                if (annualDepartmentProjectSpinner.getSelectedItem().toString().equals("Barrage")) {
                    genericSpinnerLayout.setVisibility(View.VISIBLE);
                    for (int i = 0; i < barrageData.size(); i++) {
                        if (!CommonValidationsUtils.isEmpty(barrageData.get(i).getBarrage_name())) {
                            if (barrageData.get(i).getDivision_id_Fk().equals(selectedDivision)) {
                                tempArray7.add(barrageData.get(i).getBarrage_name());
                            }
                        }
                    }
                    if (tempArray7.size() > 0) {
                        adapter7 = new ArrayAdapter<>(getParent(), android.R.layout.simple_spinner_item, tempArray7);
                        adapter7.setDropDownViewResource(R.layout.spinner_dropdown_item);
                        genericSpinner.setAdapter(adapter7);

                    } else {
                        genericSpinnerLayout.setVisibility(View.GONE);
                    }
                } else if (annualDepartmentProjectSpinner.getSelectedItem().toString().equals("Lining of Canals") || annualDepartmentProjectSpinner.getSelectedItem().toString().equals("Rehabilitation/Remodeling of Canals")) {
                    genericSpinnerLayout.setVisibility(View.VISIBLE);
                    for (int i = 0; i < channelDatas.size(); i++) {
                        if (!CommonValidationsUtils.isEmpty(channelDatas.get(i).getChannel_name())) {
                            if (channelDatas.get(i).getSub_division_id_Fk().equals(selectedSubDivision)) {
                                tempArray7.add(channelDatas.get(i).getChannel_name());
                                tempArray8.add(channelDatas.get(i).getChannel_id());
                            }
                        }
                    }
                    if (tempArray7.size() > 0) {
                        adapter7 = new ArrayAdapter<>(getParent(), android.R.layout.simple_spinner_item, tempArray7);
                        adapter7.setDropDownViewResource(R.layout.spinner_dropdown_item);
                        genericSpinner.setAdapter(adapter7);
                    } else {
                        genericSpinnerLayout.setVisibility(View.GONE);
                    }
                } else if (annualDepartmentProjectSpinner.getSelectedItem().toString().equals("Construction of Spurs") || annualDepartmentProjectSpinner.getSelectedItem().toString().equals("Rehabilitation/Remodeling of Flood Bunds")) {
                    genericSpinnerLayout.setVisibility(View.VISIBLE);
                    for (int i = 0; i < bundsData.size(); i++) {
                        if (!CommonValidationsUtils.isEmpty(bundsData.get(i).getBund_name())) {
                            if (bundsData.get(i).getDivision_id_Fk().equalsIgnoreCase(selectedDivision)) {
                                tempArray7.add(bundsData.get(i).getBund_name());
                                tempArray8.add(bundsData.get(i).getBund_id());
                            }
                        }
                    }
                    if (tempArray7.size() > 0) {
                        adapter7 = new ArrayAdapter<>(getParent(), android.R.layout.simple_spinner_item, tempArray7);
                        adapter7.setDropDownViewResource(R.layout.spinner_dropdown_item);
                        genericSpinner.setAdapter(adapter7);
                    } else {
                        genericSpinnerLayout.setVisibility(View.GONE);
                    }
                } else if (annualDepartmentProjectSpinner.getSelectedItem().toString().equals("Hill Torrent")) {
                    genericSpinnerLayout.setVisibility(View.VISIBLE);
                    for (int i = 0; i < hillTorrentData.size(); i++) {
                        if (!CommonValidationsUtils.isEmpty(hillTorrentData.get(i).getHill_torrent_name())) {
                            if (hillTorrentData.get(i).getSub_division_id_Fk().equalsIgnoreCase(selectedSubDivision)) {
                                tempArray7.add(hillTorrentData.get(i).getHill_torrent_name());
                                tempArray8.add(hillTorrentData.get(i).getHill_torrent_id());
                            }
                        }
                    }
                    if (tempArray7.size() > 0) {
                        adapter7 = new ArrayAdapter<>(getParent(), android.R.layout.simple_spinner_item, tempArray7);
                        adapter7.setDropDownViewResource(R.layout.spinner_dropdown_item);
                        genericSpinner.setAdapter(adapter7);
                    } else {
                        genericSpinnerLayout.setVisibility(View.GONE);
                    }
                } else if (annualDepartmentProjectSpinner.getSelectedItem().toString().equals("Rehabilitation/Remodeling of Drains")) {
                    genericSpinnerLayout.setVisibility(View.VISIBLE);
                    for (int i = 0; i < drainData.size(); i++) {
                        if (!CommonValidationsUtils.isEmpty(drainData.get(i).getDrain_name())) {
                            if (drainData.get(i).getSub_division_id_Fk().equalsIgnoreCase(selectedSubDivision)) {
                                tempArray7.add(drainData.get(i).getDrain_name());
                                tempArray8.add(drainData.get(i).getDrain_id());
                            }
                        }
                    }
                    if (tempArray7.size() > 0) {
                        adapter7 = new ArrayAdapter<>(getParent(), android.R.layout.simple_spinner_item, tempArray7);
                        adapter7.setDropDownViewResource(R.layout.spinner_dropdown_item);
                        genericSpinner.setAdapter(adapter7);
                    } else {
                        genericSpinnerLayout.setVisibility(View.GONE);
                    }
                } else if (annualDepartmentProjectSpinner.getSelectedItem().toString().equals("Small Dams")) {
                    genericSpinnerLayout.setVisibility(View.VISIBLE);
                    for (int i = 0; i < damData.size(); i++) {
                        if (!CommonValidationsUtils.isEmpty(damData.get(i).getDam_name())) {
                            if (damData.get(i).getDivision_id_Fk().equalsIgnoreCase(selectedDivision)) {
                                tempArray7.add(damData.get(i).getDam_name());
                            }
                        }
                    }
                    if (tempArray7.size() > 0) {
                        adapter7 = new ArrayAdapter<>(getParent(), android.R.layout.simple_spinner_item, tempArray7);
                        adapter7.setDropDownViewResource(R.layout.spinner_dropdown_item);
                        genericSpinner.setAdapter(adapter7);
                    } else {
                        genericSpinnerLayout.setVisibility(View.GONE);
                    }
                } else {
                    genericSpinnerLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * <p>
     * This method provides "title to the toolbar".
     * </p>
     *
     * @return String
     */
    @Override
    public String getToolBarTile() {
        return IrrigationWatchApplication.string(R.string.closure_management_title);
    }

    /**
     * Save and submit fill the model the same way and differ only in where the JSON goes; a tap on
     * the picture opens the picker.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.saveActivity:
                // Nothing is written unless isValid passes. Only visible optional dropdowns
                // overwrite their model fields, so a hidden one keeps the value already in the
                // model, for example from an opened draft.
                if (isValid()) {
                    closureActivityModel.mbNumber = mbNumber.getText().toString();
                    closureActivityModel.pageNumber = pageNumber.getText().toString();
                    closureActivityModel.typeOfWork = typeOfWorkSpinner.getSelectedItem().toString();
                    closureActivityModel.physicalProgress = physicalSpinner.getSelectedItem().toString();

                    if (adpDropdownView.getVisibility() == View.VISIBLE) {
                        closureActivityModel.adpValue = annualDepartmentProjectSpinner.getSelectedItem().toString();
                    }
                    if (oAndmDropdownView.getVisibility() == View.VISIBLE) {
                        closureActivityModel.oAndmValue = oAndmSpinner.getSelectedItem().toString();
                    }
                    if (workCategoryDropdownView.getVisibility() == View.VISIBLE) {
                        closureActivityModel.workCategory = workCategorySpinner.getSelectedItem().toString();
                    }
                    // The reading fields are copied even when the from/to row is hidden; they then
                    // hold whatever text they last had.
                    closureActivityModel.rdReadingStart = readingFrom.getText().toString();
                    closureActivityModel.rdReadingEnd = readingTo.getText().toString();
                    if (sideLayout.getVisibility() == View.VISIBLE) {
                        closureActivityModel.sideOfChannel = sideSpinner.getSelectedItem().toString();
                    }
                    closureActivityModel.nameOfWork = nameOfWork.getText().toString();
                    closureActivityModel.workStatus = workStatusSpinner.getSelectedItem().toString();

                    // genericSpinner has no selected item if it never received an adapter, and
                    // hierarchyName then keeps its earlier value.
                    if (genericSpinner.getSelectedItem() != null) {
                        closureActivityModel.hierarchyName = genericSpinner.getSelectedItem().toString();
                    }
                    // hierarchyId is read from tempArray8 at the generic spinner's position, which
                    // lines up with the names only when the builder filled both lists. Example:
                    // channels X (id "41") and Y (id "42") are listed and Y is selected at
                    // position 1, which gives hierarchyId "42".
                    if ((tempArray8.size() > Constants.ZERO)) {
                        if (tempArray8.size() >= genericSpinner.getSelectedItemPosition()) {
                            closureActivityModel.hierarchyId = tempArray8.get(genericSpinner.getSelectedItemPosition());
                        }
                    }

                    // The picture is encoded from whatever the ImageView currently shows, so a
                    // draft picture is kept if no new one was taken.
                    closureActivityModel.image = ImageUtil.getImageFromImagview(image);
                    // The draft is stored with the label "Closure Operation" and the coordinates
                    // joined as "latitude,longitude", then the hosting activity closes.
                    new ActivityPerformed().saveTheListToDrafts(getParent(), gson, gson.toJson(closureActivityModel), "Closure Operation", appPref.getLatitude() + "," + appPref.getLongitude());
                    getParent().finish();
                }
                break;
            // Submit builds the same model as save, then chooses between the unsent store and an
            // immediate post.
            case R.id.submitActivity:
                if (isValid()) {
                    closureActivityModel.mbNumber = mbNumber.getText().toString();
                    closureActivityModel.pageNumber = pageNumber.getText().toString();
                    closureActivityModel.typeOfWork = typeOfWorkSpinner.getSelectedItem().toString();
                    closureActivityModel.physicalProgress = physicalSpinner.getSelectedItem().toString();

                    if (adpDropdownView.getVisibility() == View.VISIBLE) {
                        closureActivityModel.adpValue = annualDepartmentProjectSpinner.getSelectedItem().toString();
                    }
                    if (oAndmDropdownView.getVisibility() == View.VISIBLE) {
                        closureActivityModel.oAndmValue = oAndmSpinner.getSelectedItem().toString();
                    }
                    if (workCategoryDropdownView.getVisibility() == View.VISIBLE) {
                        closureActivityModel.workCategory = workCategorySpinner.getSelectedItem().toString();
                    }
                    closureActivityModel.rdReadingStart = readingFrom.getText().toString();
                    closureActivityModel.rdReadingEnd = readingTo.getText().toString();
                    if (sideLayout.getVisibility() == View.VISIBLE) {
                        closureActivityModel.sideOfChannel = sideSpinner.getSelectedItem().toString();
                    }
                    closureActivityModel.nameOfWork = nameOfWork.getText().toString();
                    closureActivityModel.workStatus = workStatusSpinner.getSelectedItem().toString();

                    if (genericSpinner.getSelectedItem() != null) {
                        closureActivityModel.hierarchyName = genericSpinner.getSelectedItem().toString();
                    }
                    if (tempArray8 != null) {
                        if ((tempArray8.size() > Constants.ZERO)) {
                            if (tempArray8.size() >= genericSpinner.getSelectedItemPosition()) {
                                closureActivityModel.hierarchyId = tempArray8.get(genericSpinner.getSelectedItemPosition());
                            }
                        }
                    }
                    closureActivityModel.image = ImageUtil.getImageFromImagview(image);
                    // Offline, the activity goes into the unsent store with the same label and
                    // coordinates instead of being posted, and the screen closes.
                    if (!(CommonValidationsUtils.checkInternetConnection(getParent()))) {
                        new ActivityPerformed().saveTheListToUnsent(getParent(), gson, gson.toJson(closureActivityModel), "Closure Operation", appPref.getLatitude() + "," + appPref.getLongitude());
                        IrrigationWatchApplication.toast("Activity Saved");
                        getParent().finish();
                    } else {
                        // The dialog is hidden in both callbacks before anything else, since each
                        // path either closes activities or leaves the form open.
                        ProgressDialogFragment.show((FragmentActivity) getParent());
                        // Posts the JSON with the user's id, the label and the current system time
                        // formatted by DateUtils.
                        VolleyRequestBL.postActivities(getParent(), appPrefs.getID(), gson.toJson(closureActivityModel), "Closure Operation", DateUtils.getDateFromSystem(System.currentTimeMillis()), new VolleyResponse() {
                            @Override
                            public void onResponse(String message) {
                                // On success the server's message is shown and the screen closes.
                                ProgressDialogFragment.hide((FragmentActivity) getParent());
                                IrrigationWatchApplication.toast(message);
                                getParent().finish();
                            }

                            // Acts only when the error, its cause and its message are all present.
                            // Otherwise it just hides the progress dialog and leaves the form
                            // open, so the user can try again.
                            @Override
                            public void onErrorResponse(VolleyError volleyError) {
                                ProgressDialogFragment.hide((FragmentActivity) getParent());
                                if (volleyError != null) {
                                    if (volleyError.getCause() != null) {
                                        if (volleyError.getMessage() != null) {
                                            IrrigationWatchApplication.toast(volleyError.getMessage());
                                            // The cause's message carries a status code string.
                                            // 202 clears user, base and unsent data; 201 and any
                                            // unlisted code clear user and base data; each of
                                            // these then closes every activity. 203 clears user
                                            // and base data and opens the Play Store with the
                                            // error message. 500 closes activities without
                                            // clearing anything.
                                            if (volleyError.getCause().getMessage().equalsIgnoreCase("202")) {
                                                Constants.clearUserDataBaseDataAndUnsent(appPrefs);
                                                Constants.finishAllActivities(getActivity());
                                            } else if (volleyError.getCause().getMessage().equalsIgnoreCase("201")) {
                                                Constants.clearUserDataAndBaseData(appPrefs);
                                                Constants.finishAllActivities(getActivity());
                                            } else if (volleyError.getCause().getMessage().equalsIgnoreCase("203")) {
                                                Constants.clearUserDataAndBaseData(appPrefs);
                                                Constants.startPlayStore(getActivity(),volleyError.getMessage());
                                            } else if (volleyError.getCause().getMessage().equalsIgnoreCase("500")) {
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

            // Request code 102 ties this launch to the result handled in onActivityResult.
            case R.id.image:
                if (!isCamera) {
                    startActivityForResult(ImagePicker.getPickImageIntent(getParent(), 102), 102);
                }
                break;
        }

    }

    /**
     * Checks run in a fixed order and stop at the first failure, after a toast: latitude,
     * longitude, the MB and page numbers for Sub_Engineer and SDO, the name of work, then the
     * picture.
     */
    private boolean isValid() {
        boolean isValidate = false;
        // checkGPSEnable is called first, but the checks below only read the stored coordinates,
        // so a location must already be stored when the button is tapped for this pass to succeed.
        checkGPSEnable(getActivity());
        // Null or blank coordinates count as still fetching, which is the state onViewCreated
        // leaves them in.
        if (appPref.getLatitude() != null && appPref.getLatitude().trim().length() != Constants.ZERO) {
            if (appPref.getLongitude() != null && appPref.getLongitude().trim().length() != Constants.ZERO) {
                if (appPrefs.getUserRole().equals("Sub_Engineer") || appPrefs.getUserRole().equals("SDO")) {
                    // For these two roles an empty MB number is reported before the page number,
                    // so only one message shows per tap.
                    if (CommonValidationsUtils.isEmptyButNotNull(mbNumber.getText().toString())) {
                        IrrigationWatchApplication.toast("Please enter and MB number");
                        return isValidate;
                    } else if (CommonValidationsUtils.isEmptyButNotNull(pageNumber.getText().toString())) {
                        IrrigationWatchApplication.toast("Please enter a page number");
                        return isValidate;
                    }
                }
                if (CommonValidationsUtils.isEmptyButNotNull(nameOfWork.getText().toString())) {
                    IrrigationWatchApplication.toast("Please enter a work name");
                    return isValidate;
                }
                // The picture check comes last, so the location and text problems are reported
                // first.
                if (!isCamera) {
                    IrrigationWatchApplication.toast("Please Take a Picture!!!");
                    return isValidate;
                }
                isValidate = true;
            } else {
                IrrigationWatchApplication.toast("Location fetching is in progress. Please wait...");
            }
        } else {
            IrrigationWatchApplication.toast("Location fetching is in progress. Please wait...");
        }

        return isValidate;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    /**
     * Only request code 102, the picker started from onClick, is handled here; every other code
     * goes to the parent class.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 102) {
            Bundle bundle = ImagePicker.getImageFromResult(getParent(), resultCode, data);
            Bitmap imageBitmap = bundle.getParcelable("image_bitmap");
            // A result without a bitmap, such as a cancelled pick, leaves the old picture, uri,
            // isCamera and imageLocation untouched.
            if (imageBitmap != null) {
                imageUri = bundle.getParcelable("selected_uri");
                // isCamera follows the picker's is_camera flag, so isValid accepts only pictures
                // whose result reported that flag as true.
                isCamera = bundle.getBoolean("is_camera");
                image.setImageBitmap(imageBitmap);
                // imageLocation is recorded only when both stored coordinates are non-blank at the
                // moment the picture comes back; otherwise any earlier value stays.
                if (appPref.getLatitude().trim().length() != Constants.ZERO && appPref.getLongitude().trim().length() != Constants.ZERO) {
                    closureActivityModel.imageLocation = appPref.getLatitude() + "," + appPref.getLongitude();
                }
            }
            Log.d("taken", "not save");
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Hold the dates picked for the reading fields; the two tags tell the pickers apart in
     * onDateTimeRecurrenceSet.
     */
    private Calendar readingStartCalender, readingEndCalender;
    private static final int READING_DATE_START = 1, READING_DATE_END = 2;

    /**
     * Copies the picked hour and minute onto the first selected date and writes it, formatted,
     * into the from or to field chosen by tag; any other tag is ignored.
     */
    @Override
    public void onDateTimeRecurrenceSet(SelectedDate selectedDate, int hourOfDay, int minute,
                                        SublimeRecurrencePicker.RecurrenceOption recurrenceOption,
                                        String recurrenceRule, int tag) {

        if (tag == READING_DATE_START) {
            readingStartCalender = selectedDate.getFirstDate();
            readingStartCalender.set(Calendar.HOUR_OF_DAY, hourOfDay);
            readingStartCalender.set(Calendar.MINUTE, minute);
            readingFrom.setText(DateUtils.getSimpleDate(readingStartCalender));
        } else if (tag == READING_DATE_END) {
            readingEndCalender = selectedDate.getFirstDate();
            readingEndCalender.set(Calendar.HOUR_OF_DAY, hourOfDay);
            readingEndCalender.set(Calendar.MINUTE, minute);
            readingTo.setText(DateUtils.getSimpleDate(readingEndCalender));
        }

    }

    /**
     * Cancelling a picker leaves both reading fields as they were.
     */
    @Override
    public void onCancelled(int tag) {

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clearing after super leaves the toolbar with no items, whatever the parent class added.
        menu.clear();
    }

    /**
     * tempArray1 to tempArray4 hold the names shown by the zone, circle, division and sub-division
     * spinners. They are reused rather than reallocated, and changeSpinnerValues clears the lower
     * ones before refilling them.
     */
    private ArrayList<String> tempArray1 = new ArrayList<>();
    private ArrayList<String> tempArray2 = new ArrayList<>();
    private ArrayList<String> tempArray3 = new ArrayList<>();
    private ArrayList<String> tempArray4 = new ArrayList<>();
    private ArrayList<String> tempArray5 = new ArrayList<>();
    /**
     * Names and ids for the generic asset spinner, kept index-aligned by the two builders where
     * ids exist.
     */
    private ArrayList<String> tempArray7 = new ArrayList<>();
    private ArrayList<String> tempArray8 = new ArrayList<>();
    private ArrayAdapter<String> adapter1;

    /**
     * Rebuilds the levels below a changed choice: tempID is the id just chosen and parentTag names
     * its level. For each lower level it lists the named rows that match the parent id and takes
     * the first as the new choice, in both the selected* ids and the model. It then installs new
     * adapters, or hides empty levels and blanks their ids and names.
     */
    public void changeSpinnerValues(String tempID, String parentTag) {
        switch (parentTag) {
            // Lower edit flags are cleared first, so the initial callbacks from the new adapters
            // only record their defaults and do not cascade again.
            case "zone_tag":
                isCircleEdit = false;
                isDivisionEdit = false;
                isSubDivisionEdit = false;

                tempArray2.clear();
                tempArray3.clear();
                tempArray4.clear();
                tempArray5.clear();
                // Blanking these keeps a zone without circles from listing divisions of a circle
                // chosen earlier.
                selectedCircle = "";
                selectedDivision = "";

                // Example: circle rows with ids "3" and "5" both in zone "2" and tempID "2" list
                // both names, and the loop below picks "3".
                for (int z = 0; z < circleDatas.size(); z++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(circleDatas.get(z).getCircle_name())) {
                        if (circleDatas.get(z).getZone_id().equals(tempID)) {
                            tempArray2.add(circleDatas.get(z).getCircle_name());
                        }
                    }
                }

                // The chosen circle is the first named circle in the zone, the one listed first.
                for (int i = 0; i < circleDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(circleDatas.get(i).getCircle_name()) && circleDatas.get(i).getZone_id().equals(tempID)) {
                        selectedCircle = circleDatas.get(i).getCircle_id();
                        closureActivityModel.circlesID = circleDatas.get(i).getCircle_id();
                        closureActivityModel.circlesName = circleDatas.get(i).getCircle_name();
                        break;
                    }
                }
                // Divisions are filtered by the circle just chosen, not by tempID, so the chain
                // follows the new zone all the way down.
                for (int z = 0; z < divisionDatas.size(); z++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(divisionDatas.get(z).getDivision_name())) {
                        if (divisionDatas.get(z).getCircle_id().equals(selectedCircle)) {
                            tempArray3.add(divisionDatas.get(z).getDivision_name());
                        }
                    }
                }
                // Like the circle step, the first named division of the new circle becomes the
                // choice, in the model as well.
                for (int i = 0; i < divisionDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(divisionDatas.get(i).getDivision_name()) && divisionDatas.get(i).getCircle_id().equals(selectedCircle)) {
                        selectedDivision = divisionDatas.get(i).getDivision_id();
                        closureActivityModel.divisionID = divisionDatas.get(i).getDivision_id();
                        closureActivityModel.divisionName = divisionDatas.get(i).getDivision_name();
                        break;
                    }
                }

                // Sub-divisions are filtered by the division chosen just above.
                for (int z = 0; z < subDivisionDatas.size(); z++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(subDivisionDatas.get(z).getSub_division_name())) {
                        if (subDivisionDatas.get(z).getDivision_id().equals(selectedDivision)) {
                            tempArray4.add(subDivisionDatas.get(z).getSub_division_name());
                        }
                    }
                }
                for (int i = 0; i < subDivisionDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(subDivisionDatas.get(i).getSub_division_name()) && subDivisionDatas.get(i).getDivision_id().equals(selectedDivision)) {
                        selectedSubDivision = subDivisionDatas.get(i).getSub_division_id();
                        closureActivityModel.subDivisionID = subDivisionDatas.get(i).getSub_division_id();
                        closureActivityModel.subDivisionName = subDivisionDatas.get(i).getSub_division_name();
                        break;
                    }
                }


                // Adapters are installed only after all three lists are computed. An empty level
                // is hidden, and its id and name are set to empty strings in the model.
                if (tempArray2.size() > 0) {
                    view.findViewById(R.id.circleLayout).setVisibility(View.VISIBLE);
                    adapter2 = new ArrayAdapter<>(getParent(), android.R.layout.simple_spinner_item, tempArray2);
                    adapter2.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    circleSpinner.setAdapter(adapter2);
                } else {
                    selectedCircle = "";
                    closureActivityModel.circlesID = "";
                    closureActivityModel.circlesName = "";
                    view.findViewById(R.id.circleLayout).setVisibility(View.GONE);
                }

                // An empty division level also leaves selectedDivision blank, so the bund, barrage
                // and dam filters list nothing.
                if (tempArray3.size() > 0) {
                    view.findViewById(R.id.divisionLayout).setVisibility(View.VISIBLE);
                    adapter3 = new ArrayAdapter<>(getParent(), android.R.layout.simple_spinner_item, tempArray3);
                    adapter3.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    divisionSpinner.setAdapter(adapter3);
                } else {
                    selectedDivision = "";
                    closureActivityModel.divisionID = "";
                    closureActivityModel.divisionName = "";
                    view.findViewById(R.id.divisionLayout).setVisibility(View.GONE);
                }


                // An empty sub-division level leaves selectedSubDivision blank, so the channel,
                // hill torrent and drain filters list nothing.
                if (tempArray4.size() > 0) {
                    view.findViewById(R.id.subDivisionLayout).setVisibility(View.VISIBLE);
                    adapter4 = new ArrayAdapter<>(getParent(), android.R.layout.simple_spinner_item, tempArray4);
                    adapter4.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    subDivisionSpinner.setAdapter(adapter4);
                } else {
                    selectedSubDivision = "";
                    closureActivityModel.subDivisionID = "";
                    closureActivityModel.subDivisionName = "";
                    view.findViewById(R.id.subDivisionLayout).setVisibility(View.GONE);
                }
                // Cleared here, but the zone listener sets isZoneEdit true again right after this
                // call returns.
                isZoneEdit = false;
                break;
            // Same steps starting at the division level; the circle list and the zone choice stay
            // as they are. Example: tempID "3" with divisions D1 (circle "3") and D2 (circle "4")
            // lists only D1 and makes it selectedDivision.
            case "circle_tag":
                isDivisionEdit = false;
                isSubDivisionEdit = false;

                tempArray3.clear();
                tempArray4.clear();
                tempArray5.clear();
                selectedDivision = "";

                for (int z = 0; z < divisionDatas.size(); z++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(divisionDatas.get(z).getDivision_name())) {
                        if (divisionDatas.get(z).getCircle_id().equals(tempID)) {
                            tempArray3.add(divisionDatas.get(z).getDivision_name());
                        }
                    }
                }
                for (int i = 0; i < divisionDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(divisionDatas.get(i).getDivision_name()) && divisionDatas.get(i).getCircle_id().equals(tempID)) {
                        selectedDivision = divisionDatas.get(i).getDivision_id();
                        closureActivityModel.divisionID = divisionDatas.get(i).getDivision_id();
                        closureActivityModel.divisionName = divisionDatas.get(i).getDivision_name();
                        break;
                    }
                }
                // Sub-divisions follow the division picked above, or none if that division is
                // blank.
                for (int z = 0; z < subDivisionDatas.size(); z++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(subDivisionDatas.get(z).getSub_division_name())) {
                        if (subDivisionDatas.get(z).getDivision_id().equals(selectedDivision)) {
                            tempArray4.add(subDivisionDatas.get(z).getSub_division_name());
                        }
                    }
                }
                for (int i = 0; i < subDivisionDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(subDivisionDatas.get(i).getSub_division_name()) && subDivisionDatas.get(i).getDivision_id().equals(selectedDivision)) {
                        selectedSubDivision = subDivisionDatas.get(i).getSub_division_id();
                        closureActivityModel.subDivisionID = subDivisionDatas.get(i).getSub_division_id();
                        closureActivityModel.subDivisionName = subDivisionDatas.get(i).getSub_division_name();
                        break;
                    }
                }

                // Division and sub-division adapters are replaced together, so their initial
                // callbacks arrive with both edit flags cleared.
                if (tempArray3.size() > 0) {
                    view.findViewById(R.id.divisionLayout).setVisibility(View.VISIBLE);
                    adapter3 = new ArrayAdapter<>(getParent(), android.R.layout.simple_spinner_item, tempArray3);
                    adapter3.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    divisionSpinner.setAdapter(adapter3);
                } else {
                    selectedDivision = "";
                    closureActivityModel.divisionID = "";
                    closureActivityModel.divisionName = "";
                    view.findViewById(R.id.divisionLayout).setVisibility(View.GONE);
                }

                if (tempArray4.size() > 0) {
                    view.findViewById(R.id.subDivisionLayout).setVisibility(View.VISIBLE);
                    adapter4 = new ArrayAdapter<>(getParent(), android.R.layout.simple_spinner_item, tempArray4);
                    adapter4.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    subDivisionSpinner.setAdapter(adapter4);
                } else {
                    selectedSubDivision = "";
                    closureActivityModel.subDivisionID = "";
                    closureActivityModel.subDivisionName = "";
                    view.findViewById(R.id.subDivisionLayout).setVisibility(View.GONE);
                }

                // The circle listener sets this flag true again once the call returns.
                isCircleEdit = false;
                break;

            // Only sub-divisions are rebuilt here; selectedDivision keeps the id that the division
            // listener has just set.
            case "division_tag":
                isSubDivisionEdit = false;
                tempArray4.clear();
                tempArray5.clear();

                // Sub-divisions are matched to tempID, the division id just chosen.
                for (int z = 0; z < subDivisionDatas.size(); z++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(subDivisionDatas.get(z).getSub_division_name())) {
                        if (subDivisionDatas.get(z).getDivision_id().equals(tempID)) {
                            tempArray4.add(subDivisionDatas.get(z).getSub_division_name());
                        }
                    }
                }
                for (int i = 0; i < subDivisionDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(subDivisionDatas.get(i).getSub_division_name()) && subDivisionDatas.get(i).getDivision_id().equals(tempID)) {
                        selectedSubDivision = subDivisionDatas.get(i).getSub_division_id();
                        closureActivityModel.subDivisionID = subDivisionDatas.get(i).getSub_division_id();
                        closureActivityModel.subDivisionName = subDivisionDatas.get(i).getSub_division_name();
                        break;
                    }
                }

                // An empty result hides the row and blanks the sub-division in the model.
                if (tempArray4.size() > 0) {
                    view.findViewById(R.id.subDivisionLayout).setVisibility(View.VISIBLE);
                    adapter4 = new ArrayAdapter<>(getParent(), android.R.layout.simple_spinner_item, tempArray4);
                    adapter4.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    subDivisionSpinner.setAdapter(adapter4);
                } else {
                    selectedSubDivision = "";
                    closureActivityModel.subDivisionID = "";
                    closureActivityModel.subDivisionName = "";
                    view.findViewById(R.id.subDivisionLayout).setVisibility(View.GONE);
                }

                isDivisionEdit = false;
                break;

            // Nothing lies below the sub-division in this cascade, so only the flag is reset; the
            // listener itself refreshes the asset list.
            case "sub_division_tag":
                isSubDivisionEdit = false;
                break;

        }
    }
}
