/*
 * Builds a form for logging stone deployment at flood infrastructure. Cached base data is filtered
 * into cascading zone, circle, division and sub-division spinners, and an infrastructure type
 * decides which item list fills the generic spinner. Text fields, a photo and the stored
 * coordinates complete one shared FloodInspectionStoneDeploymentModel. onViewCreated clears the
 * stored coordinates and calls getViews, which binds views, fills the spinners through setSpinners
 * and attaches listeners; those listeners write IDs and names into the model and the selected*
 * fields, rebuild lower levels through changeSpinnerValues and refresh the item list through
 * setGenericSpinner. On save or submit, isValid gates everything, then the model is serialized
 * with Gson and stored as a draft, stored as unsent when offline, or posted through
 * VolleyRequestBL.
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
import com.seldelin.pitb.irrigationwatch.communication.network.customModels.FloodInspectionStoneDeploymentModel;
import com.seldelin.pitb.irrigationwatch.communication.network.reponse.BarrageData;
import com.seldelin.pitb.irrigationwatch.communication.network.reponse.BaseDataResponse;
import com.seldelin.pitb.irrigationwatch.communication.network.reponse.BundsData;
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

public class FloodStoneDeploymentInspection extends BaseFragment implements View.OnClickListener {
    /**
     * Spinners for each hierarchy level, plus the infrastructure type and the generic item spinner
     * whose contents depend on that type.
     */
    private AppCompatSpinner infrastructureSpinner, subDivisionSpinner, divisionSpinner, genericSpinner, circleSpinner, zoneSpinner;
    private View view;
    private ImageView image;
    /**
     * Free-text inputs copied into the model on save and submit; four of them (dumping site,
     * vehicle number, bilty number, stone quantity) must be non-empty to pass isValid, while
     * remarks may be left blank.
     */
    private EditText remarkAndObservation, vehicleNumber, stoneQuantity, dumpingSite, biltyNumber;
    /**
     * Set from the image result's "is_camera" flag; isValid requires it, and once it is true the
     * image click no longer opens the picker.
     */
    private boolean isCamera;
    /**
     * Holds the "selected_uri" returned with the last accepted image.
     */
    private Uri imageUri;
    private AppCompatTextView genericSpinnerHeading;
    private LinearLayout infrastructureNameLayout;
    /**
     * Full base-data lists loaded once in setSpinners; all later filtering and ID lookups in the
     * listeners and in changeSpinnerValues read from these.
     */
    private List<DivisionData> divisionDatas;
    private List<BundsData> bundsData;
    private List<SubDivisionData> subDivisionDatas;
    private List<ChannelData> channelDatas;
    private List<BarrageData> barrageData;
    private List<CircleData> circleDatas;
    private List<ZoneData> zoneDatas;
    /**
     * IDs of the current choice at each level; child lists are filtered by the parent's ID, and
     * changeSpinnerValues blanks a level to "" when it has no entries.
     */
    private String selectedDivision, selectedSubDivision, selectedChannel, selectedCircle, selectedZone;
    /**
     * Per-spinner flags that swallow the selection event fired after an adapter is bound: the
     * first event only records the choice and sets the flag, later events cascade through
     * changeSpinnerValues, which clears the flags of lower levels before giving them new adapters.
     */
    private Boolean isZoneEdit = false, isCircleEdit = false, isDivisionEdit = false, isSubDivisionEdit = false, isChannelEdit = false;
    /**
     * Single model instance filled piecemeal by the listeners, the image result and onClick; it is
     * what Gson serializes for drafts, unsent items and posting.
     */
    private FloodInspectionStoneDeploymentModel floodInspectionStoneDeploymentModel = new FloodInspectionStoneDeploymentModel();
    private Gson gson;
    private Boolean isEdit = false;
    /**
     * adapter7 is rebuilt on every setGenericSpinner pass; adapter1 is only created in
     * setSpinners, since the zone list is never rebuilt.
     */
    private ArrayAdapter<String> adapter2, adapter3, adapter4, adapter5, adapter7, adapter1;
    /**
     * tempArray1 to tempArray4 back the zone, circle, division and sub-division adapters;
     * tempArray2 to tempArray4 are cleared and refilled in place by changeSpinnerValues, and the
     * same list objects are then handed to new adapters.
     */
    private ArrayList<String> tempArray1 = new ArrayList<>();
    private ArrayList<String> tempArray2 = new ArrayList<>();
    private ArrayList<String> tempArray3 = new ArrayList<>();
    private ArrayList<String> tempArray4 = new ArrayList<>();
    private ArrayList<String> tempArray5 = new ArrayList<>();
    /**
     * Names shown in the generic spinner for the chosen infrastructure type.
     */
    private ArrayList<String> tempArray7 = new ArrayList<>();
    /**
     * IDs kept parallel to tempArray7 by position, filled for Channels and Spurs/Flood Bunds only,
     * so the generic spinner's selected position can look up the chosen item's ID.
     */
    private ArrayList<String> tempArray8 = new ArrayList<>();
    private DataPreference appPref;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.flood_inspection_stone_deployment, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Blanking the stored coordinates means isValid refuses save and submit until new latitude
        // and longitude strings have been written to the preferences after this form opened.
        appPref = DataPreference.getInstance(getContext());
        appPref.setLongitude("");
        appPref.setLatitude("");
        this.view = view;
        gson = new Gson();
        getViews(view);
    }

    /**
     * Binds every form view first, because setSpinners and clickListeners both use the spinner and
     * layout fields assigned here.
     */
    private void getViews(View view) {
        infrastructureSpinner = (AppCompatSpinner) view.findViewById(R.id.infrastructureSpinner);
        subDivisionSpinner = (AppCompatSpinner) view.findViewById(R.id.subDivisionSpinner);
        divisionSpinner = (AppCompatSpinner) view.findViewById(R.id.divisionSpinner);
        genericSpinner = (AppCompatSpinner) view.findViewById(R.id.genericSpinner);
        circleSpinner = (AppCompatSpinner) view.findViewById(R.id.circleSpinner);
        zoneSpinner = (AppCompatSpinner) view.findViewById(R.id.zoneSpinner);
        genericSpinnerHeading = (AppCompatTextView) view.findViewById(R.id.genericSpinnerHeading);
        infrastructureNameLayout = (LinearLayout) view.findViewById(R.id.infrastructureNameLayout);
        remarkAndObservation = (EditText) view.findViewById(R.id.remarks);
        vehicleNumber = (EditText) view.findViewById(R.id.vehicleNumber);
        stoneQuantity = (EditText) view.findViewById(R.id.stoneQuantity);
        dumpingSite = (EditText) view.findViewById(R.id.dumpingSite);
        biltyNumber = (EditText) view.findViewById(R.id.biltyNumber);
        image = (ImageView) view.findViewById(R.id.image);
        // setSpinners loads the data lists that the listeners attached next read on every
        // selection event.
        setSpinners(view);
        clickListeners(view);
    }

    /**
     * Sets up the initial cascade: the first named zone decides which circles are listed, the
     * first of those decides the divisions, and the first division decides the sub-divisions; a
     * level with no entries has its row hidden.
     */
    private void setSpinners(View view) {
        // Each list is fetched through a new BaseDataResponse; the loops below keep only entries
        // with a non-empty name.
        zoneDatas = new BaseDataResponse().getZonesList(getParent());
        bundsData = new BaseDataResponse().getBundsList(getParent());
        circleDatas = new BaseDataResponse().getCirclesList(getParent());
        barrageData = new BaseDataResponse().getBarragesList(getParent());
        channelDatas = new BaseDataResponse().getChannelsList(getParent());
        divisionDatas = new BaseDataResponse().getDivisionsList(getParent());
        subDivisionDatas = new BaseDataResponse().getSubDivisionsList(getParent());

        // The first named zone becomes selectedZone, because tempArray1 is still empty when it is
        // added; for zones named "", "East", "West" with IDs "1", "2", "3", the spinner shows East
        // and West and selectedZone is "2".
        for (int i = 0; i < zoneDatas.size(); i++) {
            if (!CommonValidationsUtils.isEmpty(zoneDatas.get(i).getZone_name())) {
                if (tempArray1.isEmpty()) {
                    selectedZone = zoneDatas.get(i).getZone_id();
                }
                tempArray1.add(zoneDatas.get(i).getZone_name());
            }
        }
        // With no named zones the zone row is hidden and the spinner is left without an adapter.
        if (tempArray1.size() > 0) {
            // Items use the platform simple_spinner_item view while the open list uses the app's
            // spinner_dropdown_item layout; every adapter in this class is built the same way.
            adapter1 = new ArrayAdapter<String>(getParent(), android.R.layout.simple_spinner_item, tempArray1);
            adapter1.setDropDownViewResource(R.layout.spinner_dropdown_item);
            zoneSpinner.setAdapter(adapter1);
        } else {
            view.findViewById(R.id.zoneLayout).setVisibility(View.GONE);
        }
        // Circles are limited to those whose zone ID equals the selectedZone just chosen;
        // divisions and sub-divisions follow the same parent-to-child filter.
        for (int i = 0; i < circleDatas.size(); i++) {
            if (!CommonValidationsUtils.isEmpty(circleDatas.get(i).getCircle_name()) && circleDatas.get(i).getZone_id().equals(selectedZone)) {
                if (tempArray2.isEmpty()) {
                    selectedCircle = circleDatas.get(i).getCircle_id();
                }
                tempArray2.add(circleDatas.get(i).getCircle_name());
            }
        }
        if (tempArray2.size() > 0) {
            adapter2 = new ArrayAdapter<String>(getParent(), android.R.layout.simple_spinner_item, tempArray2);
            adapter2.setDropDownViewResource(R.layout.spinner_dropdown_item);
            circleSpinner.setAdapter(adapter2);
        } else {
            view.findViewById(R.id.circleLayout).setVisibility(View.GONE);
        }
        for (int i = 0; i < divisionDatas.size(); i++) {
            if (!CommonValidationsUtils.isEmpty(divisionDatas.get(i).getDivision_name()) && divisionDatas.get(i).getCircle_id().equals(selectedCircle)) {
                if (tempArray3.isEmpty()) {
                    selectedDivision = divisionDatas.get(i).getDivision_id();
                }
                tempArray3.add(divisionDatas.get(i).getDivision_name());
            }
        }
        if (tempArray3.size() > 0) {
            adapter3 = new ArrayAdapter<String>(getParent(), android.R.layout.simple_spinner_item, tempArray3);
            adapter3.setDropDownViewResource(R.layout.spinner_dropdown_item);
            divisionSpinner.setAdapter(adapter3);
        } else {
            view.findViewById(R.id.divisionLayout).setVisibility(View.GONE);
        }
        // The sub-divisions kept here decide, through selectedSubDivision, which channels
        // setGenericSpinner later lists.
        for (int i = 0; i < subDivisionDatas.size(); i++) {
            if (!CommonValidationsUtils.isEmpty(subDivisionDatas.get(i).getSub_division_name()) && subDivisionDatas.get(i).getDivision_id().equals(selectedDivision)) {
                if (tempArray4.isEmpty()) {
                    selectedSubDivision = subDivisionDatas.get(i).getSub_division_id();
                }
                tempArray4.add(subDivisionDatas.get(i).getSub_division_name());
            }
        }
        if (tempArray4.size() > 0) {
            adapter4 = new ArrayAdapter<String>(getParent(), android.R.layout.simple_spinner_item, tempArray4);
            adapter4.setDropDownViewResource(R.layout.spinner_dropdown_item);
            subDivisionSpinner.setAdapter(adapter4);
        } else {
            view.findViewById(R.id.subDivisionLayout).setVisibility(View.GONE);
        }
    }

    private void clickListeners(View view) {
        // Zone listener: each event records the zone ID and name in the model and in selectedZone;
        // only events after the first also cascade through changeSpinnerValues.
        zoneSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, final View view, int position, long id) {
                // Matching is by displayed name, compared ignoring case against the whole zone
                // list; if two zones share a name, each match runs the body and the last one's
                // values stay in the model.
                for (int i = 0; i < zoneDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmpty(zoneDatas.get(i).getZone_name()) && zoneDatas.get(i).getZone_name().equalsIgnoreCase(zoneSpinner.getSelectedItem().toString())) {
                        floodInspectionStoneDeploymentModel.zoneID = zoneDatas.get(i).getZone_id();
                        floodInspectionStoneDeploymentModel.zoneName = zoneDatas.get(i).getZone_name();
                        selectedZone = zoneDatas.get(i).getZone_id();
                        // Skipped on the first event after binding; later user changes rebuild the
                        // circle, division and sub-division lists for the new zone.
                        if (isZoneEdit) {
                            changeSpinnerValues(zoneDatas.get(i).getZone_id(), "zone_tag");
                        }
                        isZoneEdit = true;
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // Falls back to the first record of the full zone list, which can differ from the
                // first entry shown when unnamed zones were filtered out.
                if (zoneDatas != null && zoneDatas.size() >= 0) {
                    selectedZone = zoneDatas.get(0).getZone_id();
                    floodInspectionStoneDeploymentModel.zoneID = zoneDatas.get(0).getZone_id();
                    floodInspectionStoneDeploymentModel.zoneName = zoneDatas.get(0).getZone_name();
                }
            }
        });

        // Mirrors the zone listener: stores the circle ID and name, and from the second event on
        // rebuilds divisions and sub-divisions under the new circle.
        circleSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, final View view, int position, long id) {
                for (int i = 0; i < circleDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmpty(circleDatas.get(i).getCircle_name()) && circleDatas.get(i).getCircle_name().equalsIgnoreCase(circleSpinner.getSelectedItem().toString())) {
                        floodInspectionStoneDeploymentModel.circlesID = circleDatas.get(i).getCircle_id();
                        floodInspectionStoneDeploymentModel.circlesName = circleDatas.get(i).getCircle_name();
                        selectedCircle = circleDatas.get(i).getCircle_id();
                        if (isCircleEdit) {
                            changeSpinnerValues(circleDatas.get(i).getCircle_id(), "circle_tag");
                        }
                        isCircleEdit = true;
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // Uses the first record of the full circle list, not one filtered by the selected
                // zone.
                if (circleDatas != null && circleDatas.size() >= 0) {
                    selectedCircle = circleDatas.get(0).getCircle_id();
                    floodInspectionStoneDeploymentModel.circlesID = circleDatas.get(0).getCircle_id();
                    floodInspectionStoneDeploymentModel.circlesName = circleDatas.get(0).getCircle_name();
                }
            }

        });

        // Besides storing the choice and cascading from the second event on, this listener
        // refreshes the infrastructure item list on every event, including the first one after
        // binding.
        divisionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, final View view, int position, long id) {
                for (int i = 0; i < divisionDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmpty(divisionDatas.get(i).getDivision_name()) && divisionDatas.get(i).getDivision_name().equalsIgnoreCase(divisionSpinner.getSelectedItem().toString())) {
                        floodInspectionStoneDeploymentModel.divisionID = divisionDatas.get(i).getDivision_id();
                        floodInspectionStoneDeploymentModel.divisionName = divisionDatas.get(i).getDivision_name();
                        selectedDivision = divisionDatas.get(i).getDivision_id();
                        if (isDivisionEdit) {
                            changeSpinnerValues(divisionDatas.get(i).getDivision_id(), "division_tag");
                        }
                        isDivisionEdit = true;
                    }
                }
                // Barrages and bunds are filtered by selectedDivision, so the item list is rebuilt
                // after the new division has been stored.
                setGenericSpinner();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                if (divisionDatas != null && divisionDatas.size() >= 0) {
                    selectedDivision = divisionDatas.get(0).getDivision_id();
                    floodInspectionStoneDeploymentModel.divisionID = divisionDatas.get(0).getDivision_id();
                    floodInspectionStoneDeploymentModel.divisionName = divisionDatas.get(0).getDivision_name();
                }
            }
        });
        // Stores the sub-division choice, recomputes the default channel from the second event on,
        // and always refreshes the item list.
        subDivisionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, final View view, int position, long id) {
                for (int i = 0; i < subDivisionDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmpty(subDivisionDatas.get(i).getSub_division_name()) && subDivisionDatas.get(i).getSub_division_name().equalsIgnoreCase(subDivisionSpinner.getSelectedItem().toString())) {
                        floodInspectionStoneDeploymentModel.subDivisionID = subDivisionDatas.get(i).getSub_division_id();
                        floodInspectionStoneDeploymentModel.subDivisionName = subDivisionDatas.get(i).getSub_division_name();
                        selectedSubDivision = subDivisionDatas.get(i).getSub_division_id();
                        if (isSubDivisionEdit) {
                            changeSpinnerValues(subDivisionDatas.get(i).getSub_division_id(), "sub_division_tag");
                        }
                        isSubDivisionEdit = true;
                    }
                }
                // Channels are filtered by selectedSubDivision, so the item list is rebuilt here
                // as well.
                setGenericSpinner();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                if (subDivisionDatas != null && subDivisionDatas.size() >= 0) {
                    selectedSubDivision = subDivisionDatas.get(0).getSub_division_id();
                    floodInspectionStoneDeploymentModel.subDivisionID = subDivisionDatas.get(0).getSub_division_id();
                    floodInspectionStoneDeploymentModel.subDivisionName = subDivisionDatas.get(0).getSub_division_name();
                }
            }
        });

        // Changing the infrastructure type only swaps the item list; the hierarchy spinners and
        // their selections are left as they are.
        infrastructureSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, final View view, int position, long id) {
                setGenericSpinner();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // The fragment's own onClick dispatches on view ID for the image, save and submit
        // controls.
        image.setOnClickListener(this);
        view.findViewById(R.id.saveActivity).setOnClickListener(this);
        view.findViewById(R.id.submitActivity).setOnClickListener(this);
    }

    /**
     * Rebuilds genericSpinner from the infrastructure type text and the current selectedDivision
     * or selectedSubDivision, showing infrastructureNameLayout only when at least one item
     * qualifies.
     */
    private void setGenericSpinner() {
        // Does nothing while the infrastructure spinner is not on screen, leaving the previous
        // item list and hierarchyId in place.
        if (infrastructureSpinner.isShown()) {
            if (tempArray7 != null) {
                tempArray7.clear();
                tempArray8.clear();
                // hierarchyId is cleared on every rebuild so an ID from the old list does not
                // travel with a new selection; onClick sets it again from tempArray8 when that
                // list has entries.
                floodInspectionStoneDeploymentModel.hierarchyId = null;
                // The heading above the item spinner shows the chosen type text, for example
                // "Channels".
                genericSpinnerHeading.setText(infrastructureSpinner.getSelectedItem().toString());
                // The three type checks compare the selected text exactly and are independent ifs;
                // a type matching none of them leaves both lists empty and the row visibility as
                // it was.
                if ((infrastructureSpinner.getSelectedItem().toString()).equals("Barrages")) {
                    if (barrageData != null && barrageData.size() > 0) {
                        for (int i = 0; i < barrageData.size(); i++) {
                            // Barrages are kept by division, compared ignoring case, and only
                            // names are added; tempArray8 stays empty, so no ID is recorded for
                            // the chosen barrage.
                            if (!CommonValidationsUtils.isEmpty(barrageData.get(i).getBarrage_name()) && barrageData.get(i).getDivision_id_Fk().equalsIgnoreCase(selectedDivision)) {
                                tempArray7.add(barrageData.get(i).getBarrage_name());
                            }
                        }
                        // The row is shown only with at least one item; a hidden row later makes
                        // isValid refuse the form.
                        if (tempArray7.size() > 0) {
                            infrastructureNameLayout.setVisibility(View.VISIBLE);
                            adapter7 = new ArrayAdapter<String>(getParent(), android.R.layout.simple_spinner_item, (tempArray7));
                            adapter7.setDropDownViewResource(R.layout.spinner_dropdown_item);
                            genericSpinner.setAdapter(adapter7);
                        } else {
                            infrastructureNameLayout.setVisibility(View.GONE);
                        }
                    } else {
                        // A missing or empty barrage list hides the row as well.
                        infrastructureNameLayout.setVisibility(View.GONE);
                    }
                } if ((infrastructureSpinner.getSelectedItem().toString()).equals("Channels")) {
                    if (channelDatas != null && channelDatas.size() > 0) {
                        for (int i = 0; i < channelDatas.size(); i++) {
                            // Channels are kept by sub-division rather than division, with name
                            // and ID appended together so their positions line up.
                            if (!CommonValidationsUtils.isEmpty(channelDatas.get(i).getChannel_name())
                                    && channelDatas.get(i).getSub_division_id_Fk().equals(selectedSubDivision)) {
                                tempArray7.add(channelDatas.get(i).getChannel_name());
                                tempArray8.add(channelDatas.get(i).getChannel_id());
                            }
                        }
                        if (tempArray7.size() > 0) {
                            infrastructureNameLayout.setVisibility(View.VISIBLE);
                            adapter7 = new ArrayAdapter<String>(getParent(), android.R.layout.simple_spinner_item, (tempArray7));
                            adapter7.setDropDownViewResource(R.layout.spinner_dropdown_item);
                            genericSpinner.setAdapter(adapter7);
                        } else {
                            infrastructureNameLayout.setVisibility(View.GONE);
                        }
                    } else {
                        infrastructureNameLayout.setVisibility(View.GONE);
                    }
                }
                if ((infrastructureSpinner.getSelectedItem().toString()).equals("Spurs/Flood Bunds")) {
                    if (bundsData != null && bundsData.size() > 0) {
                        for (int i = 0; i < bundsData.size(); i++) {
                            // Bunds are kept by division using a case-sensitive ID comparison,
                            // again appending name and ID together.
                            if (!CommonValidationsUtils.isEmpty(bundsData.get(i).getBund_name()) && bundsData.get(i).getDivision_id_Fk().equals(selectedDivision)) {
                                tempArray7.add(bundsData.get(i).getBund_name());
                                tempArray8.add(bundsData.get(i).getBund_id());
                            }
                        }
                        if (tempArray7.size() > 0) {
                            infrastructureNameLayout.setVisibility(View.VISIBLE);
                            adapter7 = new ArrayAdapter<String>(getParent(), android.R.layout.simple_spinner_item, (tempArray7));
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
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image:
                // The picker is launched with request code 102, which onActivityResult matches;
                // after a camera photo has been accepted, isCamera is true and further taps are
                // ignored.
                if (!isCamera) {
                    startActivityForResult(ImagePicker.getPickImageIntent(getParent(), 102), 102);
                }
                break;
            // Save keeps the form locally as a draft without checking connectivity.
            case R.id.saveActivity:
                if (isValid()) {
                    floodInspectionStoneDeploymentModel.image = ImageUtil.getImageFromImagview(image);
                    floodInspectionStoneDeploymentModel.biltyNumber = biltyNumber.getText().toString();
                    floodInspectionStoneDeploymentModel.dumpingSite = dumpingSite.getText().toString();
                    floodInspectionStoneDeploymentModel.vehicleNumber = vehicleNumber.getText().toString();
                    floodInspectionStoneDeploymentModel.stoneQuantity = stoneQuantity.getText().toString();
                    floodInspectionStoneDeploymentModel.hierarchyName = genericSpinner.getSelectedItem().toString();
                    floodInspectionStoneDeploymentModel.remarksAndObservations = remarkAndObservation.getText().toString();
                    floodInspectionStoneDeploymentModel.infrastructureType = infrastructureSpinner.getSelectedItem().toString();
                    if (infrastructureNameLayout.getVisibility() == View.VISIBLE) {
                        floodInspectionStoneDeploymentModel.hierarchyName = genericSpinner.getSelectedItem().toString();
                    }
                    // The generic spinner's position indexes tempArray8 because IDs were appended
                    // alongside names; when tempArray8 is empty, as for Barrages, the model keeps
                    // whatever hierarchyId it already held.
                    if(tempArray8.size() > Constants.ZERO && tempArray8.size() >= genericSpinner.getSelectedItemPosition()) {
                        floodInspectionStoneDeploymentModel.hierarchyId = tempArray8.get(genericSpinner.getSelectedItemPosition());
                    }
                    // The draft stores the model as JSON with a label and a "latitude,longitude"
                    // string, so stored values "31.52" and "74.35" give "31.52,74.35"; the host
                    // activity then finishes without a toast.
                    new ActivityPerformed().saveTheListToDrafts(getParent(), gson, gson.toJson(floodInspectionStoneDeploymentModel), "Flood Inspection - Stone Deployment",appPref.getLatitude() + "," + appPref.getLongitude());
                    getParent().finish();
                }
                break;
            case R.id.submitActivity:
                // Submit fills the same fields as save, then chooses between queueing offline and
                // posting.
                if (isValid()) {
                    floodInspectionStoneDeploymentModel.dumpingSite = dumpingSite.getText().toString();
                    floodInspectionStoneDeploymentModel.vehicleNumber = vehicleNumber.getText().toString();
                    floodInspectionStoneDeploymentModel.biltyNumber = biltyNumber.getText().toString();
                    floodInspectionStoneDeploymentModel.stoneQuantity = stoneQuantity.getText().toString();
                    floodInspectionStoneDeploymentModel.image = ImageUtil.getImageFromImagview(image);
                    floodInspectionStoneDeploymentModel.remarksAndObservations = remarkAndObservation.getText().toString();
                    floodInspectionStoneDeploymentModel.infrastructureType = infrastructureSpinner.getSelectedItem().toString();
                    if (infrastructureNameLayout.getVisibility() == View.VISIBLE) {
                        floodInspectionStoneDeploymentModel.hierarchyName = genericSpinner.getSelectedItem().toString();
                    }
                    if(tempArray8.size() > Constants.ZERO && tempArray8.size() >= genericSpinner.getSelectedItemPosition()) {
                        floodInspectionStoneDeploymentModel.hierarchyId = tempArray8.get(genericSpinner.getSelectedItemPosition());
                    }
                    // Without a connection the JSON goes to the unsent store with the same label
                    // and coordinate string, and the screen closes after an "Activity Saved"
                    // toast.
                    if (!CommonValidationsUtils.checkInternetConnection(getParent())) {
                        new ActivityPerformed().saveTheListToUnsent(getParent() ,gson,gson.toJson(floodInspectionStoneDeploymentModel),"Flood Inspection - Stone Deployment",appPref.getLatitude() + "," + appPref.getLongitude());
                        IrrigationWatchApplication.toast("Activity Saved");
                        getParent().finish();

                    } else {
                        // The progress dialog is hidden first in both callbacks, before any toast
                        // or finish.
                        ProgressDialogFragment.show((FragmentActivity) getParent());
                        // Posts under the ID read from appPrefs, passing the current system time
                        // through DateUtils as the activity date.
                        VolleyRequestBL.postActivities(getParent(), appPrefs.getID(), gson.toJson(floodInspectionStoneDeploymentModel), "Flood Inspection - Stone Deployment", DateUtils.getDateFromSystem(System.currentTimeMillis()), new VolleyResponse() {
                            @Override
                            public void onResponse(String response) {
                                ProgressDialogFragment.hide((FragmentActivity) getParent());
                                IrrigationWatchApplication.toast(response);
                                // On success the response text is shown as a toast and the host
                                // activity finishes.
                                getParent().finish();
                            }

                            @Override
                            public void onErrorResponse(VolleyError error) {
                                ProgressDialogFragment.hide((FragmentActivity) getParent());
                                // Errors are acted on only when the error, its cause and its
                                // message are all non-null; otherwise the dialog is hidden and the
                                // form stays open for another try.
                                if (error != null && error.getCause() != null && error.getMessage() != null)
                                {
                                    IrrigationWatchApplication.toast(error.getMessage());
                                    // The cause's message is compared as a status string, and each
                                    // value selects a different Constants call pair: "202" uses
                                    // clearUserDataBaseDataAndUnsent, "201"
                                    // clearUserDataAndBaseData, "203" also
                                    // clearUserDataAndBaseData but follows it with startPlayStore
                                    // and the error message, and "500" calls only
                                    // finishAllActivities.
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
                                        // Any other status string takes the same clear-and-finish
                                        // pair as "201".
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
     * Checks run in order and stop at the first failure, each with its own toast: coordinates,
     * infrastructure item list, dumping site, vehicle number, bilty number, stone quantity, then
     * the photo.
     */
    private boolean isValid() {
        // checkGPSEnable runs before the stored coordinates are read; the check below fails while
        // either latitude or longitude is null or blank after trimming, such as the "" set in
        // onViewCreated.
        checkGPSEnable(getActivity());
        if (appPref.getLatitude() == null || appPref.getLatitude().trim().length() == Constants.ZERO
                || appPref.getLongitude() == null || appPref.getLongitude().trim().length() == Constants.ZERO) {
            IrrigationWatchApplication.toast("Location fetching is in progress. Please wait...");
            return false;
        }

        // A hidden infrastructureNameLayout means the chosen type has no items under the current
        // division or sub-division, so there is no item to report.
        if (!(infrastructureNameLayout.getVisibility() == View.VISIBLE)) {
            IrrigationWatchApplication.toast("Infrastructure type filter has no values");
            return false;
        }
        // Each text field is tested on its current string with
        // CommonValidationsUtils.isEmptyButNotNull.
        if (CommonValidationsUtils.isEmptyButNotNull(dumpingSite.getText().toString())) {
            IrrigationWatchApplication.toast("Please enter dumping site");
            return false;
        }

        if (CommonValidationsUtils.isEmptyButNotNull(vehicleNumber.getText().toString())) {
            IrrigationWatchApplication.toast("Please enter vehicle number");
            return false;
        }
        if (CommonValidationsUtils.isEmptyButNotNull(biltyNumber.getText().toString())) {
            IrrigationWatchApplication.toast("Please enter bilty number");
            return false;
        }
        if (CommonValidationsUtils.isEmptyButNotNull(stoneQuantity.getText().toString())) {
            IrrigationWatchApplication.toast("Please enter stone quantity");
            return false;
        }

        // An image whose result reported is_camera as false does not pass, and neither does having
        // no image at all.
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
        // 102 matches the request code used when the picker is launched in onClick; other codes go
        // to the superclass.
        if (requestCode == 102) {
            // ImagePicker turns the result into a Bundle read here through the "image_bitmap",
            // "selected_uri" and "is_camera" keys.
            Bundle bundle = ImagePicker.getImageFromResult(getParent(), resultCode, data);
            Bitmap bitmap = bundle.getParcelable("image_bitmap");
            // With a null bitmap the previous image, URI and isCamera are left untouched.
            if (bitmap != null) {
                imageUri = bundle.getParcelable("selected_uri");
                isCamera = bundle.getBoolean("is_camera");
                image.setImageBitmap(bitmap);
                // imageLocation records the photo's coordinates only when both stored values are
                // non-blank; otherwise it keeps any earlier value.
                if (appPref.getLatitude().trim().length() != Constants.ZERO
                        && appPref.getLongitude().trim().length() != Constants.ZERO){
                    floodInspectionStoneDeploymentModel.imageLocation = appPref.getLatitude() + "," + appPref.getLongitude();
                }
            }
            Log.d("taken", "not save");
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Rebuilds every level below the one named by tag, with id as the new parent ID: it fills the
     * child name lists, takes the first match at each level as the new selection and writes it to
     * the model, picks a default channel for hierarchyId and hierarchyName, then rebinds adapters
     * and hides empty levels.
     */
    public void changeSpinnerValues(String id, String tag) {
        switch (tag) {
            // Lower edit flags go false first so the selection events fired by the new adapters
            // bound below only record their choice instead of cascading again.
            case "zone_tag":
                isCircleEdit = false;
                isDivisionEdit = false;
                isSubDivisionEdit = false;
                isChannelEdit = false;
                tempArray2.clear();
                tempArray3.clear();
                tempArray4.clear();
                tempArray5.clear();
                selectedCircle = "";
                selectedDivision = "";
                // Circle names for the new zone; the next loop stops at the first such circle to
                // set selectedCircle, so a zone with circles "North" (ID "7") and "South" (ID "8")
                // lists both and selects "7".
                for (int i = 0; i < circleDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(circleDatas.get(i).getCircle_name())
                            && circleDatas.get(i).getZone_id().equals(id)) {
                        tempArray2.add(circleDatas.get(i).getCircle_name());
                    }
                }
                for (int i = 0; i < circleDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(circleDatas.get(i).getCircle_name()) && circleDatas.get(i).getZone_id().equals(id)) {
                        selectedCircle = circleDatas.get(i).getCircle_id();
                        floodInspectionStoneDeploymentModel.circlesID = circleDatas.get(i).getCircle_id();
                        floodInspectionStoneDeploymentModel.circlesName = circleDatas.get(i).getCircle_name();
                        break;
                    }
                }
                // Divisions are filtered by the circle just chosen rather than by id, and the
                // first one becomes selectedDivision in the same way.
                for (int i = 0; i < divisionDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(divisionDatas.get(i).getDivision_name())
                            && divisionDatas.get(i).getCircle_id().equals(selectedCircle)) {
                        tempArray3.add(divisionDatas.get(i).getDivision_name());
                    }
                }
                for (int i = 0; i < divisionDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(divisionDatas.get(i).getDivision_name()) && divisionDatas.get(i).getCircle_id().equals(selectedCircle)) {
                        selectedDivision = divisionDatas.get(i).getDivision_id();
                        floodInspectionStoneDeploymentModel.divisionID = divisionDatas.get(i).getDivision_id();
                        floodInspectionStoneDeploymentModel.divisionName = divisionDatas.get(i).getDivision_name();
                        break;
                    }
                }
                // The sub-division list follows the new division, and whether it is empty decides
                // which channel branch applies below.
                for (int i = 0; i < subDivisionDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(subDivisionDatas.get(i).getSub_division_name())
                            && subDivisionDatas.get(i).getDivision_id().equals(selectedDivision)) {
                        tempArray4.add(subDivisionDatas.get(i).getSub_division_name());
                    }
                }
                // This pick checks only the division ID, unlike the list above, which also
                // requires a non-empty name.
                for (int i = 0; i < subDivisionDatas.size(); i++) {
                    if (subDivisionDatas.get(i).getDivision_id().equals(selectedDivision)) {
                        selectedSubDivision = subDivisionDatas.get(i).getSub_division_id();
                        floodInspectionStoneDeploymentModel.subDivisionID = subDivisionDatas.get(i).getSub_division_id();
                        floodInspectionStoneDeploymentModel.subDivisionName = subDivisionDatas.get(i).getSub_division_name();
                        break;
                    }
                }
                // Default channel: with sub-divisions listed, the first channel in
                // selectedSubDivision; with none, the first channel whose division key matches
                // selectedDivision. Its ID and name go into hierarchyId and hierarchyName.
                for (int i = 0; i < channelDatas.size(); i++) {
                        if(tempArray4.size() > Constants.ZERO) {
                            if (channelDatas.get(i).getSub_division_id_Fk().equals(selectedSubDivision)) {
                                selectedChannel = channelDatas.get(i).getChannel_code();
                                floodInspectionStoneDeploymentModel.hierarchyId = channelDatas.get(i).getChannel_id();
                                floodInspectionStoneDeploymentModel.hierarchyName = channelDatas.get(i).getChannel_name();
                                break;
                            }
                        } else {
                            if(channelDatas.get(i).getDivision_id_Fk().equals(selectedDivision)){
                                selectedChannel = channelDatas.get(i).getChannel_code();
                                floodInspectionStoneDeploymentModel.hierarchyId = channelDatas.get(i).getChannel_id();
                                floodInspectionStoneDeploymentModel.hierarchyName = channelDatas.get(i).getChannel_name();
                                break;
                            }
                        }
                }
                // Adapters are bound only after all selections above are set; an empty level is
                // hidden and its model fields blanked to "" rather than left holding IDs from the
                // old parent.
                if (tempArray2.size() > 0) {
                    view.findViewById(R.id.circleLayout).setVisibility(View.VISIBLE);
                    adapter2 = new ArrayAdapter<String>(getParent(), android.R.layout.simple_spinner_item, tempArray2);
                    adapter2.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    circleSpinner.setAdapter(adapter2);
                } else {
                    selectedCircle = "";
                    floodInspectionStoneDeploymentModel.circlesID = "";
                    floodInspectionStoneDeploymentModel.circlesName = "";
                    view.findViewById(R.id.circleLayout).setVisibility(View.GONE);
                }
                if (tempArray3.size() > 0) {
                    view.findViewById(R.id.divisionLayout).setVisibility(View.VISIBLE);
                    adapter3 = new ArrayAdapter<String>(getParent(), android.R.layout.simple_spinner_item, tempArray3);
                    adapter3.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    divisionSpinner.setAdapter(adapter3);
                } else {
                    selectedDivision = "";
                    floodInspectionStoneDeploymentModel.divisionID = "";
                    floodInspectionStoneDeploymentModel.divisionName = "";
                    view.findViewById(R.id.divisionLayout).setVisibility(View.GONE);
                }
                if (tempArray4.size() > 0) {
                    view.findViewById(R.id.subDivisionLayout).setVisibility(View.VISIBLE);
                    adapter4 = new ArrayAdapter<String>(getParent(), android.R.layout.simple_spinner_item, tempArray4);
                    adapter4.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    subDivisionSpinner.setAdapter(adapter4);
                } else {
                    selectedSubDivision = "";
                    floodInspectionStoneDeploymentModel.subDivisionID = "";
                    floodInspectionStoneDeploymentModel.subDivisionName = "";
                    view.findViewById(R.id.subDivisionLayout).setVisibility(View.GONE);
                }
                // isZoneEdit is cleared here, and the zone listener sets it back to true right
                // after this call returns.
                isZoneEdit = false;
                break;
            // Same rebuild from divisions down, with id as the circle ID; the circle spinner
            // itself is left as it is.
            case "circle_tag":
                isDivisionEdit = false;
                isSubDivisionEdit = false;
                isChannelEdit = false;
                tempArray3.clear();
                tempArray4.clear();
                tempArray5.clear();
                selectedDivision = "";
                for (int i = 0; i < divisionDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(divisionDatas.get(i).getDivision_name())
                            && divisionDatas.get(i).getCircle_id().equals(id)) {
                        tempArray3.add(divisionDatas.get(i).getDivision_name());
                    }
                }
                for (int i = 0; i < divisionDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(divisionDatas.get(i).getDivision_name()) && divisionDatas.get(i).getCircle_id().equals(id)) {
                        selectedDivision = divisionDatas.get(i).getDivision_id();
                        floodInspectionStoneDeploymentModel.divisionID = divisionDatas.get(i).getDivision_id();
                        floodInspectionStoneDeploymentModel.divisionName = divisionDatas.get(i).getDivision_name();
                        break;
                    }
                }
                // Sub-divisions are filtered by the division just picked for the new circle.
                for (int i = 0; i < subDivisionDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(subDivisionDatas.get(i).getSub_division_name())
                            && subDivisionDatas.get(i).getDivision_id().equals(selectedDivision)) {
                        tempArray4.add(subDivisionDatas.get(i).getSub_division_name());
                    }
                }
                // As in the zone case, the default sub-division is the first with this division
                // ID, whatever its name.
                for (int i = 0; i < subDivisionDatas.size(); i++) {

                    if (subDivisionDatas.get(i).getDivision_id().equals(selectedDivision)) {
                        selectedSubDivision = subDivisionDatas.get(i).getSub_division_id();
                        floodInspectionStoneDeploymentModel.subDivisionID = subDivisionDatas.get(i).getSub_division_id();
                        floodInspectionStoneDeploymentModel.subDivisionName = subDivisionDatas.get(i).getSub_division_name();
                        break;
                    }
                }
                for (int i = 0; i < channelDatas.size(); i++) {
                    if(tempArray4.size() > Constants.ZERO) {
                        if (channelDatas.get(i).getSub_division_id_Fk().equals(selectedSubDivision)) {
                            selectedChannel = channelDatas.get(i).getChannel_code();
                            floodInspectionStoneDeploymentModel.hierarchyId = channelDatas.get(i).getChannel_id();
                            floodInspectionStoneDeploymentModel.hierarchyName = channelDatas.get(i).getChannel_name();
                            break;
                        }
                    } else {
                        if(channelDatas.get(i).getDivision_id_Fk().equals(selectedDivision)){
                            selectedChannel = channelDatas.get(i).getChannel_code();
                            floodInspectionStoneDeploymentModel.hierarchyId = channelDatas.get(i).getChannel_id();
                            floodInspectionStoneDeploymentModel.hierarchyName = channelDatas.get(i).getChannel_name();
                            break;
                        }
                    }
                }
                // Only the division and sub-division adapters are rebound, with empty levels
                // hidden and their model fields blanked as in the zone case.
                if (tempArray3.size() > 0) {
                    view.findViewById(R.id.divisionLayout).setVisibility(View.VISIBLE);
                    adapter3 = new ArrayAdapter<String>(getParent(), android.R.layout.simple_spinner_item, tempArray3);
                    adapter3.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    divisionSpinner.setAdapter(adapter3);
                } else {
                    selectedDivision = "";
                    floodInspectionStoneDeploymentModel.divisionID = "";
                    floodInspectionStoneDeploymentModel.divisionName = "";
                    view.findViewById(R.id.divisionLayout).setVisibility(View.GONE);
                }
                if (tempArray4.size() > 0) {
                    view.findViewById(R.id.subDivisionLayout).setVisibility(View.VISIBLE);
                    adapter4 = new ArrayAdapter<String>(getParent(), android.R.layout.simple_spinner_item, tempArray4);
                    adapter4.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    subDivisionSpinner.setAdapter(adapter4);
                } else {
                    selectedSubDivision = "";
                    floodInspectionStoneDeploymentModel.subDivisionID = "";
                    floodInspectionStoneDeploymentModel.subDivisionName = "";
                    view.findViewById(R.id.subDivisionLayout).setVisibility(View.GONE);
                }
                break;
            // Rebuild from sub-divisions down, with id as the division ID; the channel fallback
            // reads selectedDivision, which the division listener set to this same ID before
            // calling.
            case "division_tag":
                isSubDivisionEdit = false;
                isChannelEdit = false;
                tempArray4.clear();
                tempArray5.clear();
                for (int i = 0; i < subDivisionDatas.size(); i++) {
                    if (!CommonValidationsUtils.isEmptyButNotNull(subDivisionDatas.get(i).getSub_division_name())
                            && subDivisionDatas.get(i).getDivision_id().equals(id)) {
                        tempArray4.add(subDivisionDatas.get(i).getSub_division_name());
                    }
                }
                for (int i = 0; i < subDivisionDatas.size(); i++) {

                    // The default sub-division is again the first with this division ID, whatever
                    // its name.
                    if (subDivisionDatas.get(i).getDivision_id().equals(id)) {
                        selectedSubDivision = subDivisionDatas.get(i).getSub_division_id();
                        floodInspectionStoneDeploymentModel.subDivisionID = subDivisionDatas.get(i).getSub_division_id();
                        floodInspectionStoneDeploymentModel.subDivisionName = subDivisionDatas.get(i).getSub_division_name();
                        break;
                    }
                }
                for (int i = 0; i < channelDatas.size(); i++) {
                    if(tempArray4.size() > Constants.ZERO) {
                        if (channelDatas.get(i).getSub_division_id_Fk().equals(selectedSubDivision)) {
                            selectedChannel = channelDatas.get(i).getChannel_code();
                            floodInspectionStoneDeploymentModel.hierarchyId = channelDatas.get(i).getChannel_id();
                            floodInspectionStoneDeploymentModel.hierarchyName = channelDatas.get(i).getChannel_name();
                            break;
                        }
                    } else {
                        if(channelDatas.get(i).getDivision_id_Fk().equals(selectedDivision)){
                            selectedChannel = channelDatas.get(i).getChannel_code();
                            floodInspectionStoneDeploymentModel.hierarchyId = channelDatas.get(i).getChannel_id();
                            floodInspectionStoneDeploymentModel.hierarchyName = channelDatas.get(i).getChannel_name();
                            break;
                        }
                    }
                }
                // An empty sub-division level is hidden and its ID and name blanked in both
                // selectedSubDivision and the model.
                if (tempArray4.size() > 0) {
                    view.findViewById(R.id.subDivisionLayout).setVisibility(View.VISIBLE);
                    adapter4 = new ArrayAdapter<String>(getParent(), android.R.layout.simple_spinner_item, tempArray4);
                    adapter4.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    subDivisionSpinner.setAdapter(adapter4);
                } else {
                    selectedSubDivision = "";
                    floodInspectionStoneDeploymentModel.subDivisionID = "";
                    floodInspectionStoneDeploymentModel.subDivisionName = "";
                    view.findViewById(R.id.subDivisionLayout).setVisibility(View.GONE);
                }
                // The division listener sets isDivisionEdit back to true right after this returns.
                isDivisionEdit = false;
                break;
            // Only the default channel is recomputed, from the selectedSubDivision the listener
            // set just before; tempArray4 still holds the current division's sub-division names,
            // so the sub-division branch runs whenever that list is non-empty.
            case "sub_division_tag":
                isChannelEdit = false;
                tempArray5.clear();
                for (int i = 0; i < channelDatas.size(); i++) {
                    if(tempArray4.size() > Constants.ZERO) {
                        if (channelDatas.get(i).getSub_division_id_Fk().equals(selectedSubDivision)) {
                            selectedChannel = channelDatas.get(i).getChannel_code();
                            floodInspectionStoneDeploymentModel.hierarchyId = channelDatas.get(i).getChannel_id();
                            floodInspectionStoneDeploymentModel.hierarchyName = channelDatas.get(i).getChannel_name();
                            break;
                        }
                    } else {
                        if(channelDatas.get(i).getDivision_id_Fk().equals(selectedDivision)){
                            selectedChannel = channelDatas.get(i).getChannel_code();
                            floodInspectionStoneDeploymentModel.hierarchyId = channelDatas.get(i).getChannel_id();
                            floodInspectionStoneDeploymentModel.hierarchyName = channelDatas.get(i).getChannel_name();
                            break;
                        }
                    }
                }
                // The sub-division listener sets isSubDivisionEdit back to true once this returns.
                isSubDivisionEdit = false;
                break;
        }
    }


}
