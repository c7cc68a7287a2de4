/*
 * Drives a form that records one gauge reading for a channel. The user narrows zone, circle,
 * division and sub-division spinners down to a channel, picks head, tail or critical gauge, types
 * a gauge value, gets a computed discharge, attaches a picture, and saves a draft or submits.
 * setSpinners loads every list once from BaseDataResponse and chains a default choice through each
 * level. Spinner callbacks write ids and names into dailyDataGaugeReadingModel and, once a level's
 * edit flag is set, call changeSpinnerValues to rebuild the levels below. When the gauge value
 * loses focus, the formula picked by the radio group runs against channelSelected. onClick checks
 * isValid, copies the widget values into the model and passes its gson JSON to ActivityPerformed
 * storage or to VolleyRequestBL.postActivities.
 */
package com.seldelin.pitb.irrigationwatch.fragment.irrigation;

import android.content.Intent;
import android.graphics.Bitmap;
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
import com.seldelin.pitb.irrigationwatch.communication.network.customModels.DailyDataGaugeReadingModel;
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
import com.seldelin.pitb.irrigationwatch.utils.DecimalFilter;
import com.seldelin.pitb.irrigationwatch.utils.ImagePicker;
import com.seldelin.pitb.irrigationwatch.utils.ImageUtil;
import com.seldelin.pitb.irrigationwatch.utils.ValidationUtils;
import com.seldelin.pitb.irrigationwatch.widgets.EditText;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragment is itself the listener for the image, save and submit clicks (onClick) and for the
 * gauge type radio group (onCheckedChanged). Every spinner listener and the gauge focus listener
 * is an anonymous class set up in clickListeners.
 */
public class DailyDataGaugeReading extends BaseFragment implements View.OnClickListener, RadioGroup
		.OnCheckedChangeListener {

	/**
	 * Kept from onViewCreated so that changeSpinnerValues can look up the level layouts by id long
	 * after creation.
	 */
	private View view;
	private AppCompatSpinner zoneSpinner, channelSpinner, circleSpinner, divisionSpinner,
			subDivisionSpinner, criticalGaugeSpinner;
	private LinearLayout headGuageLayout, tailGaugeLayout, criticalGaugeLayout, channelLayout;
	private RadioGroup gaugeTypeGroup;
	private EditText headGauge, tailGauge, gaugeValue, remarkAndObservation, discharge;
	private ImageView image;
	/**
	 * Set from the picker result's "is_camera" extra. isValid refuses to save or submit until it
	 * is true, and onClick stops opening the picker once it is.
	 */
	private boolean isCamera;
	/**
	 * These hold the full lists as loaded, unfiltered. Callbacks search them by display name, so
	 * filtering by parent exists only in the tempArray lists that back the spinners.
	 */
	private List<ZoneData> zonesData;
	private List<CircleData> circlesData;
	private List<DivisionData> divisionsData;
	private List<SubDivisionData> subDivisionsData;
	private List<ChannelData> channelsData;
	/**
	 * The channel record matched by name within selectedSubDivision. The discharge formulas read
	 * its depth, n, C, crest and authorized tail fields. Until a match is made it stays null, and
	 * the head and critical formulas then leave discharge empty.
	 */
	private ChannelData channelSelected;
	/**
	 * adapter1 to adapter4 back the zone, circle, division and sub-division spinners over
	 * tempArray1 to tempArray4. adapter6 backs the channel spinner over tempArray6, and adapter7
	 * backs the critical gauge spinner over tempArray7. Each rebuild creates a fresh adapter over
	 * the same list object.
	 */
	private ArrayAdapter<String> adapter1, adapter2, adapter3, adapter4, adapter5, adapter6,
			adapter7, adapter8;
	/**
	 * Each of these holds the id, not the name, of the current choice at its level, and the next
	 * level down filters on it. An empty level gets "" here, so no parent id matches it and every
	 * level below stays empty too.
	 */
	private String selectedZone, selectedCircle, selectedDivision, selectedSubDivision, selectedChannel;
	/**
	 * Each flag starts false, so the first selection callback for a spinner only records the
	 * choice. That callback arrives after the spinner's adapter is set. Later callbacks rebuild
	 * the levels below through changeSpinnerValues. That method resets the flags of the lower
	 * levels, so the callbacks caused by the adapters it installs do not cascade again. It sets
	 * the channel flag instead, so the next channel callback refills the gauge fields.
	 */
	private Boolean isZoneEdit = false, isCircleEdit = false, isDivisionEdit = false,
			isSubDivisionEdit = false, isChannelEdit = false;
	private Gson gson;
	/**
	 * Built up piece by piece by the spinner callbacks, changeSpinnerValues, onCheckedChanged,
	 * onActivityResult and onClick. Nothing resets it, so a field keeps its last written value
	 * until it is overwritten.
	 */
	private DailyDataGaugeReadingModel dailyDataGaugeReadingModel = new
			DailyDataGaugeReadingModel();
	/**
	 * Only the tail gauge formula uses these. The head and critical formulas declare a local
	 * result that shadows this field.
	 */
	private Double dividedValue = 0.0, power = 0.0, result = 0.0;
	/**
	 * Stays 0 until a gauge type radio button is checked. Then 1 means head, 2 tail and 3
	 * critical. Value 0 matches no case in the focus listener, so a non-empty gauge value then
	 * leaves discharge untouched.
	 */
	private int formulaSelected = 0;
	/**
	 * Display strings in spinner order, so a spinner position indexes the matching list entry, not
	 * the data record.
	 */
	private ArrayList<String> tempArray1 = new ArrayList<>(), tempArray2 = new ArrayList<>(),
			tempArray3 = new ArrayList<>(), tempArray4 = new ArrayList<>(), tempArray5 = new
			ArrayList<>(), tempArray6 = new ArrayList<>();
	private ArrayList<String> tempArray7 = new ArrayList<>(), tempArray8 = new ArrayList<>();
	/**
	 * Preferences that hold the latitude and longitude as strings. isValid, onActivityResult and
	 * both save paths read them.
	 */
	private DataPreference appPref;


	@Override
	public void onCreate (@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public String getToolBarTile () {
		return null;
	}

	@Nullable
	@Override
	public View onCreateView (LayoutInflater inflater, @Nullable ViewGroup container, @Nullable
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		return inflater.inflate(R.layout.daily_data_form_gauge_reading, container, false);
	}

	@Override
	public void onViewCreated (View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		appPref = DataPreference.getInstance(getContext());
		// Blanks the stored location, so isValid reports that location fetching is in progress
		// until both values are filled in again after this screen opens.
		appPref.setLongitude("");
		appPref.setLatitude("");
		// Assigned before getViews because the spinner callbacks wired up there reach
		// changeSpinnerValues, and that method reads this field.
		this.view = view;
		this.gson = new Gson();
		getViews(view);
		// Needed for onCreateOptionsMenu to be called at all, and that method empties the menu.
		setHasOptionsMenu(true);
	}

	/**
	 * setSpinners runs before clickListeners, so the lists, adapters and default ids already exist
	 * when the selection callbacks start arriving.
	 */
	private void getViews (View view) {
		zoneSpinner = (AppCompatSpinner) view.findViewById(R.id.zoneSpinner);
		circleSpinner = (AppCompatSpinner) view.findViewById(R.id.circleSpinner);
		channelSpinner = (AppCompatSpinner) view.findViewById(R.id.channelSpinner);
		divisionSpinner = (AppCompatSpinner) view.findViewById(R.id.divisionSpinner);
		subDivisionSpinner = (AppCompatSpinner) view.findViewById(R.id.subDivisionSpinner);
		criticalGaugeSpinner = (AppCompatSpinner) view.findViewById(R.id.criticalGaugeSpinner);
		criticalGaugeLayout = (LinearLayout) view.findViewById(R.id.criticalGaugeLayout);
		headGuageLayout = (LinearLayout) view.findViewById(R.id.headGaugeLayout);
		tailGaugeLayout = (LinearLayout) view.findViewById(R.id.tailGaugeLayout);
		channelLayout = (LinearLayout) view.findViewById(R.id.channelLayout);
		discharge = (EditText) view.findViewById(R.id.discharge);
		// DecimalFilter watches every change to discharge, including the setText calls made by the
		// formulas below.
		discharge.addTextChangedListener(new DecimalFilter(discharge, getActivity()));
		gaugeValue = (EditText) view.findViewById(R.id.gaugeValue);
		headGauge = (EditText) view.findViewById(R.id.headGaugeValue);
		tailGauge = (EditText) view.findViewById(R.id.tailGaugeValue);
		remarkAndObservation = (EditText) view.findViewById(R.id.remarks);
		gaugeTypeGroup = (RadioGroup) view.findViewById(R.id.gaugeTypeGroup);
		image = (ImageView) view.findViewById(R.id.image);
		setSpinners(view);
		clickListeners(view);
	}

	private void setSpinners (View view) {
		// get all the data i.e zones, circles, divisions, subdivisions , channels
		zonesData = new BaseDataResponse().getZonesList(getParent());
		circlesData = new BaseDataResponse().getCirclesList(getParent());
		channelsData = new BaseDataResponse().getChannelsList(getParent());
		divisionsData = new BaseDataResponse().getDivisionsList(getParent());
		subDivisionsData = new BaseDataResponse().getSubDivisionsList(getParent());

		// zones data
		for (int a = 0; a < zonesData.size(); a++) {
			if (!CommonValidationsUtils.isEmpty(zonesData.get(a).getZone_name())) {
				if (tempArray1.isEmpty()) {
					selectedZone = zonesData.get(a).getZone_id();
				}
				tempArray1.add(zonesData.get(a).getZone_name());
			}
		}
		// With no named zone, selectedZone stays null. String.equals(null) is false, so no circle,
		// division or sub-division matches, each of those layouts is hidden in turn, and
		// setChannelSpinner hides the channel spinner.
		if (tempArray1.size() > 0) {
			adapter1 = new ArrayAdapter<>(getParent(), android.R.layout.simple_spinner_item,
					tempArray1);
			adapter1.setDropDownViewResource(R.layout.spinner_dropdown_item);
			zoneSpinner.setAdapter(adapter1);
		} else {
			view.findViewById(R.id.zoneLayout).setVisibility(View.GONE);
		}
		// circles data
		for (int a = 0; a < circlesData.size(); a++) {
			// Circles are limited to selectedZone. The first match sets selectedCircle, and the
			// division loop filters on that.
			if (!CommonValidationsUtils.isEmpty(circlesData.get(a).getCircle_name()) &&
					circlesData.get(a).getZone_id().equals(selectedZone)) {
				if (tempArray2.isEmpty()) {
					selectedCircle = circlesData.get(a).getCircle_id();
				}
				tempArray2.add(circlesData.get(a).getCircle_name());
			}
		}
		if (tempArray2.size() > 0) {
			adapter2 = new ArrayAdapter<>(getParent(), android.R.layout.simple_spinner_item,
					tempArray2);
			adapter2.setDropDownViewResource(R.layout.spinner_dropdown_item);
			circleSpinner.setAdapter(adapter2);
		} else {
			view.findViewById(R.id.circleLayout).setVisibility(View.GONE);
		}
		// division data
		for (int a = 0; a < divisionsData.size(); a++) {
			// The same pattern one level down: divisions of selectedCircle, with the first one's
			// id as selectedDivision.
			if (!CommonValidationsUtils.isEmpty(divisionsData.get(a).getDivision_name()) &&
					divisionsData.get(a).getCircle_id().equals(selectedCircle)) {
				if (tempArray3.isEmpty()) {
					selectedDivision = divisionsData.get(a).getDivision_id();
				}
				tempArray3.add(divisionsData.get(a).getDivision_name());
			}
		}
		if (tempArray3.size() > 0) {
			adapter3 = new ArrayAdapter<>(getParent(), android.R.layout.simple_spinner_item,
					tempArray3);
			adapter3.setDropDownViewResource(R.layout.spinner_dropdown_item);
			divisionSpinner.setAdapter(adapter3);
		} else {
			view.findViewById(R.id.divisionLayout).setVisibility(View.GONE);
		}
		// subDivision data
		for (int a = 0; a < subDivisionsData.size(); a++) {
			// Sub-divisions of selectedDivision. The first one's id becomes selectedSubDivision,
			// which both setChannelSpinner and the prefill loop below use as the key.
			if (!CommonValidationsUtils.isEmpty(subDivisionsData.get(a).getSub_division_name()) &&
					subDivisionsData.get(a).getDivision_id().equals(selectedDivision)) {
				if (tempArray4.isEmpty()) {
					selectedSubDivision = subDivisionsData.get(a).getSub_division_id();
				}
				tempArray4.add(subDivisionsData.get(a).getSub_division_name());
			}
		}
		if (tempArray4.size() > 0) {
			adapter4 = new ArrayAdapter<>(getParent(), android.R.layout.simple_spinner_item,
					tempArray4);
			adapter4.setDropDownViewResource(R.layout.spinner_dropdown_item);
			subDivisionSpinner.setAdapter(adapter4);
		} else {
			view.findViewById(R.id.subDivisionLayout).setVisibility(View.GONE);
		}
		// channel data
		for (int a = 0; a < channelsData.size(); a++) {
			if (tempArray4.size() > Constants.ZERO || tempArray3.size() > Constants.ZERO) {
				if (!CommonValidationsUtils.isEmpty(channelsData.get(a).getSub_division_id_Fk
						()) &&
						channelsData.get(a).getSub_division_id_Fk().equals(selectedSubDivision) ||
						channelsData.get(a).getDivision_id_Fk().equals(selectedDivision)) {
					tempArray6.add(channelsData.get(a).getChannel_name());
				}
			}
		}
		setChannelSpinner();
		// After setChannelSpinner, the channel spinner's selection is its first item. This loop
		// finds the channel record of the selected sub-division with that name, case-insensitively,
		// and prefills the head and tail gauge fields and the critical gauge list. tempArray7 is not
		// cleared first, so such records sharing the name all add their values, and the last one
		// becomes channelSelected.
		for (int a = 0; a < channelsData.size(); a++) {
			if (!CommonValidationsUtils.isEmptyButNotNull(channelSpinner.getSelectedItem()) &&
					!CommonValidationsUtils.isEmpty(channelsData.get(a).getChannel_name()) &&
					channelsData.get(a).getChannel_name().equalsIgnoreCase(channelSpinner.getSelectedItem
							().toString()) && !CommonValidationsUtils.isEmpty(channelsData.get(a).getSub_division_id_Fk()) &&
					channelsData.get(a).getSub_division_id_Fk().equals(selectedSubDivision)) {
				dailyDataGaugeReadingModel.channelID = channelsData.get(a).getChannel_id();
				dailyDataGaugeReadingModel.channelName = channelsData.get(a).getChannel_name();
				channelSelected = channelsData.get(a);
				if (!CommonValidationsUtils.isEmpty(channelsData.get(a).getHead_gauge())) {
					headGauge.setText(channelsData.get(a).getHead_gauge());
				}
				if (!CommonValidationsUtils.isEmpty(channelsData.get(a).getTail_gauge())) {
					tailGauge.setText(channelsData.get(a).getTail_gauge());
				}
				// Only non-empty gauge values go into tempArray7. If none exist, the critical
				// layout is hidden, and onCheckedChanged keeps it hidden later because it checks
				// tempArray7's size.
				for (int i = 0; i < channelsData.get(a).getCritical_gauge().size(); i++) {
					if (!CommonValidationsUtils.isEmpty(channelsData.get(a).getCritical_gauge()
							.get(i)
							.getGauge_value())) {
						tempArray7.add(channelsData.get(a).getCritical_gauge().get(i)
								.getGauge_value());
					}
				}
				if (tempArray7.size() > 0) {
					adapter7 = new ArrayAdapter<>(getParent(), android.R.layout
							.simple_spinner_item, tempArray7);
					adapter7.setDropDownViewResource(R.layout.spinner_dropdown_item);
					criticalGaugeSpinner.setAdapter(adapter7);
				} else {
					criticalGaugeLayout.setVisibility(View.GONE);
				}
			}
		}
	}

	private void setChannelSpinner () {
		// Rebuilds tempArray6 from scratch. The channel list shown always comes from this
		// sub-division filter alone.
		tempArray6.clear();
		for (int a = 0; a < channelsData.size(); a++) {
			// A channel is listed only while a sub-division list exists and the channel's
			// sub-division key equals selectedSubDivision. With no sub-divisions, the spinner
			// hides even if channels exist.
			if (tempArray4.size() > Constants.ZERO && !CommonValidationsUtils.isEmpty(channelsData.get(a).getSub_division_id_Fk()) &&
					channelsData.get(a).getSub_division_id_Fk().equals(selectedSubDivision)) {
				tempArray6.add(channelsData.get(a).getChannel_name());
			}
		}
		// The spinner and its layout are shown or hidden together. isValid reads the spinner's
		// visibility to decide whether a channel is chosen.
		if (tempArray6.size() > Constants.ZERO) {
			channelSpinner.setVisibility(View.VISIBLE);
			channelLayout.setVisibility(View.VISIBLE);
			adapter6 = new ArrayAdapter<>(getParent(), android.R.layout.simple_spinner_item,
					tempArray6);
			adapter6.setDropDownViewResource(R.layout.spinner_dropdown_item);
			channelSpinner.setAdapter(adapter6);
		} else {
			channelSpinner.setVisibility(View.GONE);
			channelLayout.setVisibility(View.GONE);
		}
	}

	private void clickListeners (View view) {
		// Each zone callback scans the full zone list for a name equal to the spinner text,
		// ignoring case, and writes that zone's id and name into the model and selectedZone. If
		// two zones share a name, the flag set by the first match makes the second match cascade
		// within the same callback.
		zoneSpinner.setOnItemSelectedListener(
				new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected (AdapterView<?> parent, View view,
					                            int position, long id) {
						for (int a = 0; a < zonesData.size(); a++) {
							if (!CommonValidationsUtils.isEmpty(zonesData.get(a).getZone_name()) && zonesData.get(a).getZone_name().equalsIgnoreCase(zoneSpinner
									.getSelectedItem().toString())) {
								dailyDataGaugeReadingModel.zoneID = zonesData.get(a).getZone_id();
								dailyDataGaugeReadingModel.zoneName = zonesData.get(a).getZone_name();
								selectedZone = zonesData.get(a).getZone_id();
								if (isZoneEdit) {
									// changeSpinnerValues resets isZoneEdit to false at its end.
									// The next line sets it back to true, so the user's next zone
									// choice cascades again.
									changeSpinnerValues(zonesData.get(a).getZone_id(), "zone_tag");
								}
								isZoneEdit = true;
							}
						}
					}

					@Override
					public void onNothingSelected (AdapterView<?> parent) {
						// Falls back to the first record of the full zone list, not of the
						// displayed names.
						if (zonesData != null && zonesData.size() >= 0) {
							selectedZone = zonesData.get(0).getZone_id();
							dailyDataGaugeReadingModel.zoneID = zonesData.get(0).getZone_id();
							dailyDataGaugeReadingModel.zoneName = zonesData.get(0).getZone_name();
						}
					}
				});
		circleSpinner.setOnItemSelectedListener(
				new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected (AdapterView<?> parent, View view,
					                            int position, long id) {
						// Matching is by name over every circle, not only those of selectedZone. A
						// same-named circle under another zone matches too, and the last match's
						// id is the one kept.
						for (int a = 0; a < circlesData.size(); a++) {
							if (!CommonValidationsUtils.isEmpty(circlesData.get(a).getCircle_name()) && circlesData.get(a).getCircle_name().equalsIgnoreCase(circleSpinner
									.getSelectedItem().toString())) {
								dailyDataGaugeReadingModel.circlesID = circlesData.get(a)
										.getCircle_id();
								dailyDataGaugeReadingModel.circlesName = circlesData.get(a)
										.getCircle_name();
								selectedCircle = circlesData.get(a).getCircle_id();
								if (isCircleEdit) {
									changeSpinnerValues(circlesData.get(a).getCircle_id(),
											"circle_tag");
								}
								isCircleEdit = true;
							}
						}
					}

					@Override
					public void onNothingSelected (AdapterView<?> parent) {
						// Falls back to the first circle of the full list, whatever zone it
						// belongs to.
						if (circlesData != null && circlesData.size() >= 0) {
							selectedCircle = circlesData.get(0).getCircle_id();
							dailyDataGaugeReadingModel.circlesID = circlesData.get(0)
									.getCircle_id();
							dailyDataGaugeReadingModel.circlesName = circlesData.get(0)
									.getCircle_name();
						}
					}
				});
		divisionSpinner.setOnItemSelectedListener(
				new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected (AdapterView<?> parent, View view,
					                            int position, long id) {
						// Divisions are matched by name across all circles, and the last match's
						// id is the one kept in selectedDivision.
						for (int a = 0; a < divisionsData.size(); a++) {
							if (!CommonValidationsUtils.isEmpty(divisionsData.get(a).getDivision_name()) && divisionsData.get(a).getDivision_name().equalsIgnoreCase(divisionSpinner
									.getSelectedItem().toString())) {
								dailyDataGaugeReadingModel.divisionID = divisionsData.get(a)
										.getDivision_id();
								dailyDataGaugeReadingModel.divisionName = divisionsData.get(a)
										.getDivision_name();
								selectedDivision = divisionsData.get(a).getDivision_id();
								if (isDivisionEdit) {
									changeSpinnerValues(divisionsData.get(a).getDivision_id(),
											"division_tag");
								}
								isDivisionEdit = true;
							}
						}
						// Runs on every division callback, including the ones caused by
						// changeSpinnerValues installing a new adapter. The channel list then
						// follows whatever selectedSubDivision holds at that moment. The new
						// channel adapter leads to a further channel callback.
						setChannelSpinner();
					}

					@Override
					public void onNothingSelected (AdapterView<?> parent) {
						// Falls back to the first division of the full list.
						if (divisionsData != null && divisionsData.size() >= 0) {
							selectedDivision = divisionsData.get(0).getDivision_id();
							dailyDataGaugeReadingModel.divisionID = divisionsData.get(0)
									.getDivision_id();
							dailyDataGaugeReadingModel.divisionName = divisionsData.get(0)
									.getDivision_name();
						}
					}
				});
		subDivisionSpinner.setOnItemSelectedListener(
				new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected (AdapterView<?> parent, View view,
					                            int position, long id) {
						// The matched sub-division id is stored before changeSpinnerValues runs.
						// The "sub_division_tag" case depends on that, because it reads
						// selectedSubDivision rather than its id argument.
						for (int a = 0; a < subDivisionsData.size(); a++) {
							if (!CommonValidationsUtils.isEmpty(subDivisionsData.get(a).getSub_division_name()) &&
									subDivisionsData.get(a).getSub_division_name().equalsIgnoreCase(subDivisionSpinner
											.getSelectedItem().toString())) {
								dailyDataGaugeReadingModel.subDivisionID = subDivisionsData.get(a)
										.getSub_division_id();
								dailyDataGaugeReadingModel.subDivisionName = subDivisionsData.get(a)
										.getSub_division_name();
								selectedSubDivision = subDivisionsData.get(a).getSub_division_id();
								if (isSubDivisionEdit) {
									changeSpinnerValues(subDivisionsData.get(a).getSub_division_id(),
											"sub_division_tag");
								}
								isSubDivisionEdit = true;
							}
						}
						// Refreshes the channel list on every sub-division callback, so choosing a
						// sub-division by hand always re-lists its channels.
						setChannelSpinner();
					}

					@Override
					public void onNothingSelected (AdapterView<?> parent) {
						// Falls back to the first sub-division of the full list.
						if (subDivisionsData != null && subDivisionsData.size() >= 0) {
							selectedSubDivision = subDivisionsData.get(0).getSub_division_id();
							dailyDataGaugeReadingModel.subDivisionID = subDivisionsData.get(0)
									.getSub_division_id();
							dailyDataGaugeReadingModel.subDivisionName = subDivisionsData.get(0)
									.getSub_division_name();
						}
					}
				});
		channelSpinner.setOnItemSelectedListener(
				new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected (AdapterView<?> parent, View view,
					                            int position, long id) {
						// A channel matches only when its name equals the spinner text, ignoring
						// case, and its sub-division key equals selectedSubDivision. Same-named
						// channels under other sub-divisions are skipped.
						for (int a = 0; a < channelsData.size(); a++) {
							if (!CommonValidationsUtils.isEmpty(channelsData.get(a).getChannel_name()) &&
									channelsData.get(a).getChannel_name().equalsIgnoreCase
											(channelSpinner
													.getSelectedItem().toString()) && !CommonValidationsUtils.isEmpty(channelsData.get(a).getSub_division_id_Fk()) &&
									channelsData.get(a).getSub_division_id_Fk().equals(selectedSubDivision)) {
								dailyDataGaugeReadingModel.channelID = channelsData.get(a)
										.getChannel_id();
								dailyDataGaugeReadingModel.channelName = channelsData.get(a)
										.getChannel_name();
								channelSelected = channelsData.get(a);
								// The first callback after setSpinners sets the channel adapter
								// only records the channel. On later selections the gauge fields and the
								// critical list are refilled from the chosen record. An empty head
								// or tail value in the record clears that field.
								if (isChannelEdit) {
									if (!CommonValidationsUtils.isEmpty
											(channelsData.get(a)
											                    .getHead_gauge())) {
										headGauge.setText(channelsData.get(a)
												.getHead_gauge());
									} else {
										headGauge.setText("");
									}
									if (!CommonValidationsUtils.isEmpty
											(channelsData.get(a)
											                    .getTail_gauge())) {
										tailGauge.setText(channelsData.get(a)
												.getTail_gauge());
									} else {
										tailGauge.setText("");
									}
									// The old values are cleared and adapter7 is invalidated
									// before the refill, because the new adapter wraps the same
									// tempArray7 object.
									if (tempArray7 != null && adapter7 != null) {
										tempArray7.clear();
										adapter7.notifyDataSetInvalidated();
									}
									for (int i = 0; i < channelsData.get(a).getCritical_gauge()
											.size(); i++) {
										if (!CommonValidationsUtils.isEmpty
												(channelsData
														                    .get(a).getCritical_gauge()
														                    .get(i)
														                    .getGauge_value())) {
											tempArray7.add(channelsData
													                           .get(a).getCritical_gauge()
													                           .get(i)
													                           .getGauge_value());
										}
									}
									// With values, a fresh adapter7 replaces the critical
									// spinner's adapter and the layout is shown. With none, the
									// layout is hidden.
									if (tempArray7.size() > 0) {
										criticalGaugeLayout.setVisibility(View.VISIBLE);
										adapter7 = new ArrayAdapter<>(getParent(), android
												.R.layout.simple_spinner_item, tempArray7);
										adapter7.setDropDownViewResource(R.layout
												.spinner_dropdown_item);
										criticalGaugeSpinner.setAdapter(adapter7);
									} else {
										criticalGaugeLayout.setVisibility(View.GONE);
									}
								}
								isChannelEdit = true;
							}
						}
					}

					@Override
					public void onNothingSelected (AdapterView<?> parent) {
						// Falls back to the first channel of the full list and stores its id in
						// selectedChannel.
						if (channelsData != null && channelsData.size() >= 0) {
							dailyDataGaugeReadingModel.channelID = channelsData.get(0)
									.getChannel_id();
							dailyDataGaugeReadingModel.channelName = channelsData.get(0)
									.getChannel_name();
							selectedChannel = channelsData.get(0).getChannel_id();
						}
					}
				});
		gaugeValue.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange (View v, boolean hasFocus) {
				// Discharge is computed only when focus leaves the gauge field. An empty value, or
				// one that isDot reports, clears discharge whichever gauge type is chosen.
				if (!hasFocus) {
					if (ValidationUtils.hasText(gaugeValue.getText()) && !CommonValidationsUtils.isDot(gaugeValue.getText().toString())) {
						switch (formulaSelected) {
							case 1:
								// Head gauge. A null channel, a missing field or a bad number
								// throws inside the try and is swallowed, and discharge is
								// cleared.
								try {
									// Head gauge needs both mean depth and n to be non-empty. A
									// formula type other than "bed" or "crest" (ignoring case)
									// leaves discharge as it was.
									if (channelSelected.getMean_depth_d().length() > Constants.ZERO &&
											channelSelected.getN().length() > Constants.ZERO) {
										if (!CommonValidationsUtils.isEmpty(channelSelected
												.getFormula_type()) &&
												channelSelected.getFormula_type()
														.equalsIgnoreCase("bed")) {
											// Bed formula: discharge = gauge × meanDepth^n. For
											// gauge 2, mean depth 4 and n 0.5: 4^0.5 = 2, so the
											// result is 4, shown as "4.00".
											Double m = Math.pow(Double.parseDouble(channelSelected
													.getMean_depth_d()), Double.parseDouble
													(channelSelected.getN()));
											Double result = Double.parseDouble(gaugeValue
													.getText().toString()) * m;
											// %.2f rounds to two decimals in the default locale,
											// so 3.14159 is shown as "3.14".
											discharge.setText(String.format("%.2f", result));
											Log.d("Result", result.toString());
										} else if (!CommonValidationsUtils.isEmpty
												(channelSelected.getFormula_type()) &&
												channelSelected.getFormula_type()
														.equalsIgnoreCase("crest")) {
											// Crest formula: discharge = gauge × C ×
											// headOverCrest^n. For gauge 2, C 3, head over crest 4
											// and n 0.5: 2 × 3 × 2 = 12, shown as "12.00".
											Double m = Math.pow(Double.parseDouble
													(channelSelected.getHead_over_crest_ft()),
													Double
															.parseDouble(channelSelected.getN()));
											Double result = Double.parseDouble(gaugeValue
													.getText().toString()) * Double
													.parseDouble(channelSelected.getC()) * m;
											discharge.setText(String.format("%.2f", result));
											Log.d("Result", result.toString());
										}
									}
								} catch (Exception e) {
									e.printStackTrace();
									discharge.setText("");
								}
								break;
							case 2:
								try {
									// Discharge is cleared before any check, so a failed guard or
									// a caught exception leaves it empty. The catch below
									// therefore needs no clearing of its own.
									discharge.setText("");
									if (gaugeValue.getText().toString().trim()
											.length() > Constants.ZERO && channelSelected
											.getAuthorized_tail_discharge()
											.length() > Constants.ZERO && Double.valueOf(channelSelected
											.getAuthorized_tail_discharge()) != 0) {
										// Tail gauge: ratio = gauge / authorized tail discharge,
										// then discharge = gauge × ratio^p, with p =
										// Constants.tailGaugePowerValue. For gauge 4 and
										// authorized 8 the ratio is 0.5, giving 4 × 0.5^p. A
										// missing, empty or zero authorized value leaves discharge
										// cleared, so no Infinity or NaN is written.
										dividedValue = Double.valueOf(gaugeValue.getText()
												.toString()) / Double.valueOf(channelSelected
												.getAuthorized_tail_discharge());
										power = Math.pow(dividedValue, Constants
												.tailGaugePowerValue);
										result = Double.valueOf(gaugeValue.getText()
												.toString()) * power;
										discharge.setText(String.format("%.2f", result));
										Log.d("authorized_tail", result.toString());
									}
								} catch (Exception e) {
									e.printStackTrace();
								}
								break;
							case 3:
								try {
								// Critical gauge uses the same bed and crest formulas as head
								// gauge. It checks for a null channel explicitly and skips the
								// mean depth and n length guard. A missing or unparsable field
								// throws inside the try, and discharge is cleared.
								if (channelSelected != null && !CommonValidationsUtils
										.isEmpty(channelSelected
												.getFormula_type()) && channelSelected
										.getFormula_type
												().equalsIgnoreCase("bed")) {
									Double m = Math.pow(Double.parseDouble(channelSelected
											.getMean_depth_d()), Double.parseDouble
											(channelSelected.getN()));
									Double result = Double.parseDouble(gaugeValue
											.getText().toString()) * m;
									discharge.setText(String.format("%.2f", result));
									Log.d("Result", result.toString());
								} else if (channelSelected != null &&
										!CommonValidationsUtils.isEmpty
												(channelSelected.getFormula_type()) &&
										channelSelected.getFormula_type().equalsIgnoreCase("crest")
										) {
									Double m = Math.pow(Double.parseDouble
											(channelSelected.getHead_over_crest_ft()),
											Double
													.parseDouble(channelSelected.getN()));
									Double result = Double.parseDouble(gaugeValue
											.getText().toString()) * Double
											.parseDouble(channelSelected.getC()) * m;
									discharge.setText(String.format("%.2f", result));
									Log.d("Result", result.toString());
								}
								} catch (Exception e) {
									e.printStackTrace();
									discharge.setText("");
								}
								break;
						}
					} else {
						discharge.setText("");
					}
				}
			}
		});
		// The image, the gauge type group and both buttons route to this fragment's own onClick
		// and onCheckedChanged.
		image.setOnClickListener(this);
		gaugeTypeGroup.setOnCheckedChangeListener(this);
		view.findViewById(R.id.saveActivity).setOnClickListener(this);
		view.findViewById(R.id.submitActivity).setOnClickListener(this);
	}

	@Override
	public void onClick (View v) {
		switch (v.getId()) {
			case R.id.saveActivity:
				// Draft path. Nothing is copied into the model unless isValid passes. The model is
				// then serialized, stored through saveTheListToDrafts under "Daily Data - Channel"
				// with "latitude,longitude", and the activity is finished.
				if (isValid()) {
					dailyDataGaugeReadingModel.gaugeValue = gaugeValue.getText().toString();
					dailyDataGaugeReadingModel.discharge = discharge.getText().toString();
					// ImageUtil.getImageFromImagview reads whatever the ImageView shows now, which
					// onActivityResult set.
					dailyDataGaugeReadingModel.image = ImageUtil.getImageFromImagview(image);
					dailyDataGaugeReadingModel.remarksAndObservations = remarkAndObservation.getText().toString();
					new ActivityPerformed().saveTheListToDrafts(getParent(), gson, gson.toJson
									(dailyDataGaugeReadingModel),
							"Daily Data - Channel", appPref.getLatitude() + "," + appPref
									.getLongitude());
					getParent().finish();
				}
				break;
			case R.id.submitActivity:
				if (isValid()) {
					dailyDataGaugeReadingModel.image = ImageUtil.getImageFromImagview(image);
					dailyDataGaugeReadingModel.discharge = discharge.getText().toString();
					dailyDataGaugeReadingModel.gaugeValue = gaugeValue.getText().toString();
					dailyDataGaugeReadingModel.remarksAndObservations = remarkAndObservation.getText().toString();
					// Without a connection, the same JSON, label and location go to
					// saveTheListToUnsent, a toast confirms, and the activity finishes without any
					// network call.
					if (!CommonValidationsUtils.checkInternetConnection(getParent())) {
						new ActivityPerformed().saveTheListToUnsent(getParent(), gson, gson.toJson
										(dailyDataGaugeReadingModel),
								"Daily Data - Channel", appPref.getLatitude() + "," + appPref
										.getLongitude());
						IrrigationWatchApplication.toast("Activity Saved");
						getParent().finish();
					} else {
						// The progress dialog is shown before posting, and each of the two
						// callbacks hides it first.
						ProgressDialogFragment.show((FragmentActivity) getParent());
						// Posts the user id from appPrefs, the model JSON, the label and a date
						// taken from the system clock at submit time.
						VolleyRequestBL.postActivities(getParent(), appPrefs.getID(), gson.toJson
										(dailyDataGaugeReadingModel),
								"Daily Data - Channel", DateUtils.getDateFromSystem
										(System.currentTimeMillis()), new VolleyResponse() {
									@Override
									public void onResponse (String response) {
										ProgressDialogFragment.hide((FragmentActivity) getParent());
										IrrigationWatchApplication.toast(response);
										// Any successful response shows the server's text as a
										// toast and closes the activity.
										getParent().finish();
									}

									@Override
									public void onErrorResponse (VolleyError error) {
										ProgressDialogFragment.hide((FragmentActivity) getParent());
										// A toast and a cleanup happen only when the error, its
										// cause and its message are all non-null. Otherwise the
										// dialog is hidden and the form stays open with its input.
										if (error != null && error.getCause() != null &&
												error.getMessage() != null) {
											IrrigationWatchApplication.toast(error.getMessage());
											// Branches on the cause's message text. "202" runs
											// clearUserDataBaseDataAndUnsent. "201" and any
											// unmatched value run clearUserDataAndBaseData. Each
											// of those then calls finishAllActivities. "203" runs
											// clearUserDataAndBaseData and then startPlayStore
											// with the error message. "500" only finishes all
											// activities.
											if (error.getCause().getMessage().equalsIgnoreCase
													("202")) {
												Constants.clearUserDataBaseDataAndUnsent(appPrefs);
												Constants.finishAllActivities(getActivity());
											} else if (error.getCause().getMessage()
													.equalsIgnoreCase
															("201")) {
												Constants.clearUserDataAndBaseData(appPrefs);
												Constants.finishAllActivities(getActivity());
											} else if (error.getCause().getMessage()
													.equalsIgnoreCase
															("203")) {
												Constants.clearUserDataAndBaseData(appPrefs);
												Constants.startPlayStore(getActivity(), error
														.getMessage());
											} else if (error.getCause().getMessage()
													.equalsIgnoreCase
															("500")) {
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
			case R.id.image:
				// The picker opens only while no camera picture is recorded. Request code 102 is
				// the one onActivityResult checks for.
				if (!isCamera) {
					startActivityForResult(ImagePicker.getPickImageIntent(getParent(),
							102), 102);
				}
				break;
		}
	}

	private boolean isValid () {
		// checkGPSEnable runs on every validation attempt, before the location check reads the
		// preferences.
		checkGPSEnable(getActivity());
		// Checks run in a fixed order, and the first failure shows its toast and returns false:
		// location, channel visibility, gauge value, discharge, then the camera picture. A missing
		// location blocks everything else.
		if (appPref.getLatitude() != null && appPref.getLatitude().trim().length() != Constants.ZERO && appPref
				.getLongitude() != null && appPref.getLongitude().trim().length() != Constants.ZERO) {
			// A hidden channel spinner means setChannelSpinner or changeSpinnerValues found no
			// channel for the current sub-division.
			if (channelSpinner.getVisibility() == View.GONE) {
				IrrigationWatchApplication.toast("No channel found against your filter, please choose a channel first!!!");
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
		} else {
			IrrigationWatchApplication.toast("Location fetching is in progress. Please wait...");
			return false;
		}
	}

	@Override
	public void onActivityResult (int requestCode, int resultCode, Intent data) {
		// Only request 102 is handled here, and every other code goes to super. A null bitmap
		// leaves the image, isCamera and imageLocation unchanged.
		if (requestCode == 102) {
			Bundle extras = ImagePicker.getImageFromResult(getParent(), resultCode, data);
			Bitmap bitmap = (Bitmap) extras.getParcelable("image_bitmap");
			if (bitmap != null) {
				// The image is stamped with "latitude,longitude" only when both are non-empty.
				// Otherwise any earlier imageLocation stays in the model.
				if (appPref.getLatitude().trim().length() != Constants.ZERO && appPref.getLongitude()
						.trim().length() != Constants.ZERO) {
					dailyDataGaugeReadingModel.imageLocation = appPref.getLatitude() + "," +
							appPref.getLongitude();
				}
				// Overwritten on each result. Since the picker only opens while isCamera is false,
				// it stays true once a camera picture arrives.
				isCamera = extras.getBoolean("is_camera");
				image.setImageBitmap(bitmap);
			}
			Log.d("taken", "not save");
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onCreateOptionsMenu (Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		// Removes every item, including any added by the host activity, so this screen shows an
		// empty options menu.
		menu.clear();
	}

	@Override
	public void onCheckedChanged (RadioGroup group, int checkedId) {
		// Each gauge type records its label in the model, shows only its own layout, sets
		// formulaSelected, and clears the gauge and discharge values. This way a discharge
		// computed with another formula is never saved under the new type. An unknown id changes
		// nothing.
		switch (checkedId) {
			case R.id.headGauge:
				dailyDataGaugeReadingModel.gaugeType = "Head Gauge";
				criticalGaugeLayout.setVisibility(View.GONE);
				headGuageLayout.setVisibility(View.VISIBLE);
				tailGaugeLayout.setVisibility(View.GONE);
				formulaSelected = 1;
				gaugeValue.setText("");
				discharge.setText("");
				break;
			case R.id.tailGauge:
				dailyDataGaugeReadingModel.gaugeType = "Tail Gauge";
				criticalGaugeLayout.setVisibility(View.GONE);
				tailGaugeLayout.setVisibility(View.VISIBLE);
				headGuageLayout.setVisibility(View.GONE);
				formulaSelected = 2;
				gaugeValue.setText("");
				discharge.setText("");
				break;
			case R.id.criticalGuage:
				dailyDataGaugeReadingModel.gaugeType = "Critical Gauge";
				// The critical layout is shown only when the current channel has critical gauge
				// values. Otherwise it keeps its previous visibility.
				if (tempArray7.size() > 0) {
					criticalGaugeLayout.setVisibility(View.VISIBLE);
				}
				tailGaugeLayout.setVisibility(View.GONE);
				headGuageLayout.setVisibility(View.GONE);
				formulaSelected = 3;
				gaugeValue.setText("");
				discharge.setText("");
				break;
		}
	}

	/**
	 * Rebuilds every level below the one that changed. Each level's default is the first record
	 * whose parent id matches, and the edit flags of the lower levels are reset, except the
	 * channel flag, which is set. A level with no names gets empty ids in the model and has its
	 * layout hidden.
	 */
	public void changeSpinnerValues (String id, String tag) {
		switch (tag) {
			case "zone_tag":
				isCircleEdit = false;
				isDivisionEdit = false;
				isSubDivisionEdit = false;
				isChannelEdit = true;
				// Every list below the zone is emptied and its ids blanked before refilling, so a
				// level with no match ends up empty instead of keeping the old zone's names.
				tempArray2.clear();
				tempArray3.clear();
				tempArray4.clear();
				tempArray5.clear();
				tempArray6.clear();
				tempArray7.clear();
				tempArray8.clear();
				selectedCircle = "";
				selectedDivision = "";
				selectedSubDivision = "";
				// The first pass collects the names of all circles in the new zone, in record
				// order. The second pass stops at the first match, so the default circle is the
				// one the spinner will show at position 0. For zone "7" with circles C1 and C2,
				// tempArray2 becomes [C1, C2] and selectedCircle becomes C1's id.
				for (int a = 0; a < circlesData.size(); a++) {
					if (!CommonValidationsUtils.isEmptyButNotNull(circlesData.get(a)
							.getCircle_name()) &&
							circlesData.get(a).getZone_id().equals(id)) {
						tempArray2.add(circlesData.get(a).getCircle_name());
					}
				}
				for (int a = 0; a < circlesData.size(); a++) {
					if (!CommonValidationsUtils.isEmptyButNotNull(circlesData.get(a).getCircle_name()) && circlesData.get(a).getZone_id().equals(id)) {
						selectedCircle = circlesData.get(a).getCircle_id();
						dailyDataGaugeReadingModel.circlesID = circlesData.get(a)
								.getCircle_id();
						dailyDataGaugeReadingModel.circlesName = circlesData.get(a)
								.getCircle_name();
						break;
					}
				}
				// Divisions are filtered by the default circle picked above, since that is what
				// the rebuilt circle spinner will show.
				for (int a = 0; a < divisionsData.size(); a++) {
					if (!CommonValidationsUtils.isEmptyButNotNull(divisionsData.get(a)
							.getDivision_name()) &&
							divisionsData.get(a).getCircle_id().equals(selectedCircle)) {
						tempArray3.add(divisionsData.get(a).getDivision_name());
					}
				}
				for (int a = 0; a < divisionsData.size(); a++) {
					if (!CommonValidationsUtils.isEmptyButNotNull(divisionsData.get(a).getDivision_name()) && divisionsData.get(a).getCircle_id().equals(selectedCircle)) {
						selectedDivision = divisionsData.get(a).getDivision_id();
						dailyDataGaugeReadingModel.divisionID = divisionsData.get(a)
								.getDivision_id();
						dailyDataGaugeReadingModel.divisionName = divisionsData.get(a)
								.getDivision_name();
						break;
					}
				}
				// Sub-divisions follow the default division in the same way, and their default
				// sets selectedSubDivision for the channel scan below.
				for (int a = 0; a < subDivisionsData.size(); a++) {
					if (!CommonValidationsUtils.isEmptyButNotNull(subDivisionsData.get(a)
							.getSub_division_name()) &&
							subDivisionsData.get(a).getDivision_id().equals(selectedDivision)) {
						tempArray4.add(subDivisionsData.get(a).getSub_division_name());
					}
				}
				for (int a = 0; a < subDivisionsData.size(); a++) {
					if (!CommonValidationsUtils.isEmptyButNotNull(subDivisionsData.get(a).getSub_division_name()) && subDivisionsData.get(a).getDivision_id().equals(selectedDivision)) {
						selectedSubDivision = subDivisionsData.get(a).getSub_division_id()
								;
						dailyDataGaugeReadingModel.subDivisionID = subDivisionsData.get
								(a).getSub_division_id();
						dailyDataGaugeReadingModel.subDivisionName = subDivisionsData
								.get(a)
								.getSub_division_name();
						break;
					}
				}
				// This loop does not stop at the first match. Every channel of the selected
				// sub-division writes the model in turn, so the last one's id, name and gauges
				// remain until the channel callback that follows refills them from the first
				// channel. With no sub-division names, every pass blanks the channel and both gauge
				// fields.
				for (int a = 0; a < channelsData.size(); a++) {
					if (tempArray4.size() > Constants.ZERO) {
						if (channelsData.get(a).getSub_division_id_Fk().equals(selectedSubDivision)) {
							selectedChannel = channelsData.get(a).getChannel_code();
							dailyDataGaugeReadingModel.channelID = channelsData.get(a).getChannel_id();
							dailyDataGaugeReadingModel.channelName = channelsData.get(a).getChannel_name();
							if (!CommonValidationsUtils.isEmpty
									(channelsData.get(a)
									                    .getHead_gauge())) {
								headGauge.setText(channelsData.get(a)
										.getHead_gauge());
							}
							if (!CommonValidationsUtils.isEmpty
									(channelsData.get(a)
									                    .getTail_gauge())) {
								tailGauge.setText(channelsData.get(a)
										.getTail_gauge());
							}
						}
					} else {
						selectedChannel = "";
						dailyDataGaugeReadingModel.channelID = "";
						dailyDataGaugeReadingModel.channelName = "";
						headGauge.setText("");
						tailGauge.setText("");
					}
				}
				// The adapters are installed from the top level down. Each installation brings a
				// selection callback, and because those levels' flags were reset above, the
				// callbacks only record their first item. An empty level blanks its model fields
				// and hides its layout.
				if (tempArray2.size() > 0) {
					view.findViewById(R.id.circleLayout).setVisibility(View.VISIBLE);
					adapter2 = new ArrayAdapter<>(getParent(), android.R.layout
							.simple_spinner_item, tempArray2);
					adapter2.setDropDownViewResource(R.layout.spinner_dropdown_item);
					circleSpinner.setAdapter(adapter2);
				} else {
					selectedCircle = "";
					dailyDataGaugeReadingModel.circlesID = "";
					dailyDataGaugeReadingModel.circlesName = "";
					view.findViewById(R.id.circleLayout).setVisibility(View.GONE);
				}
				if (tempArray3.size() > 0) {
					view.findViewById(R.id.divisionLayout).setVisibility(View.VISIBLE);
					adapter3 = new ArrayAdapter<>(getParent(), android.R.layout
							.simple_spinner_item, tempArray3);
					adapter3.setDropDownViewResource(R.layout.spinner_dropdown_item);
					divisionSpinner.setAdapter(adapter3);
				} else {
					selectedDivision = "";
					dailyDataGaugeReadingModel.divisionID = "";
					dailyDataGaugeReadingModel.divisionName = "";
					view.findViewById(R.id.divisionLayout).setVisibility(View.GONE);
				}
				if (tempArray4.size() > 0) {
					view.findViewById(R.id.subDivisionLayout).setVisibility(View.VISIBLE);
					adapter4 = new ArrayAdapter<>(getParent(), android.R.layout
							.simple_spinner_item, tempArray4);
					adapter4.setDropDownViewResource(R.layout.spinner_dropdown_item);
					subDivisionSpinner.setAdapter(adapter4);
				} else {
					selectedSubDivision = "";
					dailyDataGaugeReadingModel.subDivisionID = "";
					dailyDataGaugeReadingModel.subDivisionName = "";

					view.findViewById(R.id.subDivisionLayout).setVisibility(View.GONE);
				}
				if (tempArray6.size() > 0) {
					channelSpinner.setVisibility(View.VISIBLE);
					adapter6 = new ArrayAdapter<>(getParent(), android.R.layout
							.simple_spinner_item, tempArray6);
					adapter6.setDropDownViewResource(R.layout.spinner_dropdown_item);
					channelSpinner.setAdapter(adapter6);
				} else {
					dailyDataGaugeReadingModel.channelID = "";
					dailyDataGaugeReadingModel.channelName = "";
					channelSpinner.setVisibility(View.GONE);
				}
				// The zone callback sets isZoneEdit back to true as soon as this returns.
				isZoneEdit = false;
				break;
			case "circle_tag":
				// isCircleEdit is left as it is, so the circle callback that called this still
				// cascades on later choices. Zone data is not touched.
				isDivisionEdit = false;
				isSubDivisionEdit = false;
				isChannelEdit = true;
				tempArray3.clear();
				tempArray4.clear();
				tempArray5.clear();
				tempArray6.clear();
				tempArray7.clear();
				selectedDivision = "";
				// Divisions are matched against the id argument, which is the circle just chosen.
				// The first match becomes the default division, as in the zone case.
				for (int a = 0; a < divisionsData.size(); a++) {
					if (!CommonValidationsUtils.isEmptyButNotNull(divisionsData.get(a)
							.getDivision_name()) &&
							divisionsData.get(a).getCircle_id().equals(id)) {
						tempArray3.add(divisionsData.get(a).getDivision_name());
					}
				}
				for (int a = 0; a < divisionsData.size(); a++) {
					if (!CommonValidationsUtils.isEmptyButNotNull(divisionsData.get(a).getDivision_name()) && divisionsData.get(a).getCircle_id().equals(id)) {
						selectedDivision = divisionsData.get(a).getDivision_id();
						dailyDataGaugeReadingModel.divisionID = divisionsData.get(a)
								.getDivision_id();
						dailyDataGaugeReadingModel.divisionName = divisionsData.get(a)
								.getDivision_name();
						break;
					}
				}
				// Sub-divisions follow the default division, and the first one sets
				// selectedSubDivision for the channel scan.
				for (int a = 0; a < subDivisionsData.size(); a++) {
					if (!CommonValidationsUtils.isEmptyButNotNull(subDivisionsData.get(a)
							.getSub_division_name()) &&
							subDivisionsData.get(a).getDivision_id().equals(selectedDivision)) {
						tempArray4.add(subDivisionsData.get(a).getSub_division_name());
					}
				}
				for (int a = 0; a < subDivisionsData.size(); a++) {
					if (!CommonValidationsUtils.isEmptyButNotNull(subDivisionsData.get(a).getSub_division_name()) && subDivisionsData.get(a).getDivision_id().equals(selectedDivision)) {
						selectedSubDivision = subDivisionsData.get(a).getSub_division_id()
						;
						dailyDataGaugeReadingModel.subDivisionID = subDivisionsData.get
								(a).getSub_division_id();
						dailyDataGaugeReadingModel.subDivisionName = subDivisionsData
								.get(a)
								.getSub_division_name();
						break;
					}
				}
				// Same channel scan as the zone case, keyed on the default sub-division found
				// above.
				for (int a = 0; a < channelsData.size(); a++) {
					if (tempArray4.size() > Constants.ZERO) {
						if (channelsData.get(a).getSub_division_id_Fk().equals(selectedSubDivision)) {
							selectedChannel = channelsData.get(a).getChannel_code();
							dailyDataGaugeReadingModel.channelID = channelsData.get(a).getChannel_id();
							dailyDataGaugeReadingModel.channelName = channelsData.get(a).getChannel_name();
							if (!CommonValidationsUtils.isEmpty
									(channelsData.get(a)
									                    .getHead_gauge())) {
								headGauge.setText(channelsData.get(a)
										.getHead_gauge());
							}
							if (!CommonValidationsUtils.isEmpty
									(channelsData.get(a)
									                    .getTail_gauge())) {
								tailGauge.setText(channelsData.get(a)
										.getTail_gauge());
							}
						}
					} else {
						selectedChannel = "";
						dailyDataGaugeReadingModel.channelID = "";
						dailyDataGaugeReadingModel.channelName = "";
						headGauge.setText("");
						tailGauge.setText("");
					}
				}
				// Adapters go on from division down. The resulting callbacks only record, because
				// isDivisionEdit and isSubDivisionEdit were reset.
				if (tempArray3.size() > 0) {
					view.findViewById(R.id.divisionLayout).setVisibility(View.VISIBLE);
					adapter3 = new ArrayAdapter<>(getParent(), android.R.layout
							.simple_spinner_item, tempArray3);
					adapter3.setDropDownViewResource(R.layout.spinner_dropdown_item);
					divisionSpinner.setAdapter(adapter3);
				} else {
					selectedDivision = "";
					dailyDataGaugeReadingModel.divisionID = "";
					dailyDataGaugeReadingModel.divisionName = "";
					view.findViewById(R.id.divisionLayout).setVisibility(View.GONE);
				}
				if (tempArray4.size() > 0) {
					view.findViewById(R.id.subDivisionLayout).setVisibility(View.VISIBLE);
					adapter4 = new ArrayAdapter<>(getParent(), android.R.layout
							.simple_spinner_item, tempArray4);
					adapter4.setDropDownViewResource(R.layout.spinner_dropdown_item);
					subDivisionSpinner.setAdapter(adapter4);
				} else {
					selectedSubDivision = "";
					dailyDataGaugeReadingModel.subDivisionID = "";
					dailyDataGaugeReadingModel.subDivisionName = "";

					view.findViewById(R.id.subDivisionLayout).setVisibility(View.GONE);
				}
				if (tempArray6.size() > 0) {
					channelSpinner.setVisibility(View.VISIBLE);
					adapter6 = new ArrayAdapter<>(getParent(), android.R.layout
							.simple_spinner_item, tempArray6);
					adapter6.setDropDownViewResource(R.layout.spinner_dropdown_item);
					channelSpinner.setAdapter(adapter6);
				} else {
					dailyDataGaugeReadingModel.channelID = "";
					dailyDataGaugeReadingModel.channelName = "";
					channelSpinner.setVisibility(View.GONE);
				}
				break;
			case "division_tag":
				// Only sub-divisions and channels are rebuilt here. The zone, circle and division
				// choices stay as they are.
				isSubDivisionEdit = false;
				isChannelEdit = true;
				tempArray4.clear();
				tempArray5.clear();
				tempArray6.clear();
				tempArray7.clear();
				// Sub-divisions are matched against the id argument, which is the division just
				// chosen. The first match becomes the default and the channel key.
				for (int a = 0; a < subDivisionsData.size(); a++) {
					if (!CommonValidationsUtils.isEmptyButNotNull(subDivisionsData.get(a)
							.getSub_division_name()) &&
							subDivisionsData.get(a).getDivision_id().equals(id)) {
						tempArray4.add(subDivisionsData.get(a).getSub_division_name());
					}
				}
				for (int a = 0; a < subDivisionsData.size(); a++) {
					if (!CommonValidationsUtils.isEmptyButNotNull(subDivisionsData.get(a).getSub_division_name()) && subDivisionsData.get(a).getDivision_id().equals(id)) {
						selectedSubDivision = subDivisionsData.get(a).getSub_division_id()
						;
						dailyDataGaugeReadingModel.subDivisionID = subDivisionsData.get
								(a).getSub_division_id();
						dailyDataGaugeReadingModel.subDivisionName = subDivisionsData
								.get(a)
								.getSub_division_name();
						break;
					}
				}
				// Same channel scan as the zone case, keyed on the default sub-division of the
				// chosen division.
				for (int a = 0; a < channelsData.size(); a++) {
					if (tempArray4.size() > Constants.ZERO) {
						if (channelsData.get(a).getSub_division_id_Fk().equals(selectedSubDivision)) {
							selectedChannel = channelsData.get(a).getChannel_code();
							dailyDataGaugeReadingModel.channelID = channelsData.get(a).getChannel_id();
							dailyDataGaugeReadingModel.channelName = channelsData.get(a).getChannel_name();
							if (!CommonValidationsUtils.isEmpty
									(channelsData.get(a)
									                    .getHead_gauge())) {
								headGauge.setText(channelsData.get(a)
										.getHead_gauge());
							}
							if (!CommonValidationsUtils.isEmpty
									(channelsData.get(a)
									                    .getTail_gauge())) {
								tailGauge.setText(channelsData.get(a)
										.getTail_gauge());
							}
						}
					} else {
						selectedChannel = "";
						dailyDataGaugeReadingModel.channelID = "";
						dailyDataGaugeReadingModel.channelName = "";
						headGauge.setText("");
						tailGauge.setText("");
					}
				}
				if (tempArray4.size() > 0) {
					view.findViewById(R.id.subDivisionLayout).setVisibility(View.VISIBLE);
					adapter4 = new ArrayAdapter<>(getParent(), android.R.layout
							.simple_spinner_item, tempArray4);
					adapter4.setDropDownViewResource(R.layout.spinner_dropdown_item);
					subDivisionSpinner.setAdapter(adapter4);
				} else {
					selectedSubDivision = "";
					dailyDataGaugeReadingModel.subDivisionID = "";
					dailyDataGaugeReadingModel.subDivisionName = "";
					view.findViewById(R.id.subDivisionLayout).setVisibility(View.GONE);
				}
				if (tempArray6.size() > 0) {
					channelSpinner.setVisibility(View.VISIBLE);
					adapter6 = new ArrayAdapter<>(getParent(), android.R.layout
							.simple_spinner_item, tempArray6);
					adapter6.setDropDownViewResource(R.layout.spinner_dropdown_item);
					channelSpinner.setAdapter(adapter6);
				} else {
					dailyDataGaugeReadingModel.channelID = "";
					dailyDataGaugeReadingModel.channelName = "";
					channelSpinner.setVisibility(View.GONE);
				}
				// The division callback sets this back to true right after the call returns.
				isDivisionEdit = false;
				break;
			case "sub_division_tag":
				// No sub-division list is rebuilt here. The case relies on tempArray4 still
				// holding the current division's sub-divisions, and on the callback having stored
				// the chosen id in selectedSubDivision before calling.
				isChannelEdit = true;
				tempArray5.clear();
				tempArray6.clear();
				tempArray7.clear();
				// Uses selectedSubDivision rather than the id argument. Both hold the same value
				// because the callback stores the id before calling.
				for (int a = 0; a < channelsData.size(); a++) {
					if (tempArray4.size() > Constants.ZERO) {
						if (channelsData.get(a).getSub_division_id_Fk().equals(selectedSubDivision)) {
							selectedChannel = channelsData.get(a).getChannel_code();
							dailyDataGaugeReadingModel.channelID = channelsData.get(a).getChannel_id();
							dailyDataGaugeReadingModel.channelName = channelsData.get(a).getChannel_name();
							if (!CommonValidationsUtils.isEmpty
									(channelsData.get(a)
									                    .getHead_gauge())) {
								headGauge.setText(channelsData.get(a)
										.getHead_gauge());
							}
							if (!CommonValidationsUtils.isEmpty
									(channelsData.get(a)
									                    .getTail_gauge())) {
								tailGauge.setText(channelsData.get(a)
										.getTail_gauge());
							}
						}
					} else {
						selectedChannel = "";
						dailyDataGaugeReadingModel.channelID = "";
						dailyDataGaugeReadingModel.channelName = "";
						headGauge.setText("");
						tailGauge.setText("");
					}
				}
				if (tempArray6.size() > 0) {
					channelSpinner.setVisibility(View.VISIBLE);
					adapter6 = new ArrayAdapter<>(getParent(), android.R.layout
							.simple_spinner_item, tempArray6);
					adapter6.setDropDownViewResource(R.layout.spinner_dropdown_item);
					channelSpinner.setAdapter(adapter6);
				} else {
					dailyDataGaugeReadingModel.channelID = "";
					dailyDataGaugeReadingModel.channelName = "";
					channelSpinner.setVisibility(View.GONE);
				}
				// The sub-division callback sets this back to true after the call, so the next
				// choice cascades again.
				isSubDivisionEdit = false;
				break;
		}
	}
}
