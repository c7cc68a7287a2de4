/*
 * Shows the signed-in user's welcome screen and, when the start button is pressed, moves the user
 * on to the home screen. User details are read from the stored "user_data" preference when the
 * view is created, and the user is prompted to turn GPS on if it is off. On a start click with GPS
 * enabled, the location service is started and then one of three paths is taken: fetch base data
 * from the server when none is cached, upload queued location records one at a time when some are
 * stored and the network is up, or reuse the cached base data. Every path that succeeds saves the
 * base-data lists through populateData, opens the home screen and finishes the host activity.
 */
package com.seldelin.pitb.irrigationwatch.fragment.other;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.seldelin.pitb.irrigationwatch.R;
import com.seldelin.pitb.irrigationwatch.app.IrrigationWatchApplication;
import com.seldelin.pitb.irrigationwatch.communication.RequestBL.VolleyRequestBL;
import com.seldelin.pitb.irrigationwatch.communication.network.customModels.LocationModel;
import com.seldelin.pitb.irrigationwatch.communication.network.reponse.BarrageData;
import com.seldelin.pitb.irrigationwatch.communication.network.reponse.BaseDataResponse;
import com.seldelin.pitb.irrigationwatch.communication.network.reponse.BundsData;
import com.seldelin.pitb.irrigationwatch.communication.network.reponse.ChannelData;
import com.seldelin.pitb.irrigationwatch.communication.network.reponse.CircleData;
import com.seldelin.pitb.irrigationwatch.communication.network.reponse.DamData;
import com.seldelin.pitb.irrigationwatch.communication.network.reponse.DivisionData;
import com.seldelin.pitb.irrigationwatch.communication.network.reponse.DrainData;
import com.seldelin.pitb.irrigationwatch.communication.network.reponse.HillTorrentData;
import com.seldelin.pitb.irrigationwatch.communication.network.reponse.OutletData;
import com.seldelin.pitb.irrigationwatch.communication.network.reponse.SectionData;
import com.seldelin.pitb.irrigationwatch.communication.network.reponse.SubDivisionData;
import com.seldelin.pitb.irrigationwatch.communication.network.reponse.UserDataResponse;
import com.seldelin.pitb.irrigationwatch.communication.network.reponse.ZoneData;
import com.seldelin.pitb.irrigationwatch.constants.Constants;
import com.seldelin.pitb.irrigationwatch.fragment.BaseFragment;
import com.seldelin.pitb.irrigationwatch.interfaces.VolleyResponse;
import com.seldelin.pitb.irrigationwatch.location.LocationFetcherService;
import com.seldelin.pitb.irrigationwatch.managers.ConnectionManager;
import com.seldelin.pitb.irrigationwatch.translator.JsonParser;
import com.seldelin.pitb.irrigationwatch.utils.CommonValidationsUtils;
import com.seldelin.pitb.irrigationwatch.utils.IntentBuilder;
import com.seldelin.pitb.irrigationwatch.widgets.TextView;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * This class is used to display welcome screen of app and call api to get base data
 */
public class WelcomeFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Parsed from the "user_data" preference in onViewCreated; stays null if that preference is
     * empty or fails to parse, and getBaseData then does nothing.
     */
    private UserDataResponse userData;
    /**
     * Set in onViewCreated to 05:00:00 and 18:00:00 on the current day.
     */
    private Calendar startOfTimeCalender,cutOfTimeCalender;
    private Calendar currentCalendar;
    /**
     * Shared serializer for the location upload queue; populateData creates its own instance.
     */
    private Gson gson;
    private TextView userName,designation,department;
    /**
     * Queue of stored location records awaiting upload; index 0 is always the next one sent, and
     * the preference copy is rewritten after each successful send.
     */
    private ArrayList<LocationModel> locationModelList;
    @Override
    public String getToolBarTile() {
        // Supplies no toolbar title for this screen.
        return null;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_welcome, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Each boundary starts from the current date and time and replaces only hour, minute and
        // second, so milliseconds keep the current value.
        currentCalendar=Calendar.getInstance();
        gson=new Gson();
        startOfTimeCalender=Calendar.getInstance();
        startOfTimeCalender.set(Calendar.HOUR_OF_DAY,5);
        startOfTimeCalender.set(Calendar.MINUTE,0);
        startOfTimeCalender.set(Calendar.SECOND,0);

        cutOfTimeCalender=Calendar.getInstance();
        cutOfTimeCalender.set(Calendar.HOUR_OF_DAY,18);
        cutOfTimeCalender.set(Calendar.MINUTE,0);
        cutOfTimeCalender.set(Calendar.SECOND,0);

        // A parse failure is only printed, leaving userData null so the name labels keep their
        // layout text.
        try {
            if (!CommonValidationsUtils.isEmpty(appPrefs.getString("user_data"))) {
                userData = JsonParser.getInstance().userAuthentication(appPrefs.getString("user_data"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs before the views are looked up; when GPS is off it shows a dialog that cannot be
        // dismissed without pressing its single button.
        statusCheck();
        userName = (TextView) view.findViewById(R.id.userName);
        designation = (TextView) view.findViewById(R.id.designation);
        department = (TextView) view.findViewById(R.id.department);
        // The three labels are filled only when a full name is present, even if designation or
        // department has a value.
        if (userData != null &&!CommonValidationsUtils.isEmpty(userData.getFull_name()))
        {
            userName.setText(userData.getFull_name());
            designation.setText(userData.getDesignation());
            department.setText(userData.getDepartment());
        }
        view.findViewById(R.id.startActivities).setOnClickListener(this);
        view.findViewById(R.id.testClick).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the start button is handled here; a click from any other registered view does
        // nothing.
        if (v.getId() == R.id.startActivities) {
            appPrefs.getLocationTracking();
            LocationManager locationManager = (LocationManager) getParent().getSystemService(Context.LOCATION_SERVICE);
            // With GPS off the click stops here, so neither the location service nor any base-data
            // step runs.
            if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                IrrigationWatchApplication.toast(getResources().getString(R.string.enable_location_error));
                return;
            } else {
                startLocationService(getContext());
            }

            // A missing or whitespace-only cached "base_data" preference counts as absent and
            // triggers a server fetch.
            if (appPrefs.getString("base_data") == null || appPrefs.getString("base_data").trim().length() == Constants.ZERO) {
                getBaseData();
            } else {

                // Pending location records are uploaded only when the network is available;
                // otherwise the cached base data is used and the records stay stored for a later
                // click.
                if (!CommonValidationsUtils.isEmpty(appPrefs.getLocationTracking()) && ConnectionManager.getInstance().isNetworkAvailable(getParent())) {
                    locationModelList = new ArrayList<>();
                    try {
                        // The upload is started inside this try block, so an exception thrown
                        // before the first request is queued lands in the catch and resets the
                        // queue to empty.
                        locationModelList = JsonParser.getInstance().parseMyLocation(appPrefs.getLocationTracking());
                        /*
                        Stored location data is sent to server; once all of it is sent,
                        preferences are cleared and home fragment is opened
                         */
                        ProgressDialogFragment.show((FragmentActivity) getParent());
                        sendLocationUpdates(0);
                    } catch (Exception e) {
                        locationModelList = new ArrayList<>();
                    }
                } else {
                    BaseDataResponse response;
                    try {
                        // A parse failure here is only printed, leaving the user on this screen.
                        response = JsonParser.getInstance().userBaseData(appPrefs.getString("base_data"));
                        populateData(response);
                        startActivity(IntentBuilder.buildHomeFragment(getParent()));
                        getParent().finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }


            }


        }
    }

    /**
     * Sends the record at position and, on success, removes it and sends the record that moves
     * into its place, so records go out strictly one after another. With three stored records the
     * first two successes each remove the head and save the remaining list, and the third success
     * clears the preference and opens home, giving three requests in total. Because the preference
     * is rewritten after each success, a failure part way through leaves only the records that
     * were not yet sent stored.
     */
    private void sendLocationUpdates(final int position)
    {
        VolleyRequestBL.postLocationUpdates(getParent(), appPrefs.getID(), gson.toJson(locationModelList.get(position).getLocationData()),locationModelList.get(position).getLocationDate(), new VolleyResponse() {
            @Override
            public void onResponse(String result) {
                // The last record is not removed from the list; the preference is cleared instead,
                // which ends the chain.
                if (locationModelList.size() > 1) {
                    locationModelList.remove(position);
                    appPrefs.setLocationTracking(gson.toJson(locationModelList));
                    sendLocationUpdates(position );
                } else {
                    IrrigationWatchApplication.toast(result);
                    appPrefs.setLocationTracking("");
                    ProgressDialogFragment.hide((FragmentActivity)getParent());
                    try {
                        // Base data is always cached on this path, because uploads start only
                        // after the "base_data" check in onClick has passed.
                        BaseDataResponse baseDataResponse = JsonParser.getInstance().userBaseData(appPrefs.getString("base_data"));
                        populateData(baseDataResponse);
                        startActivity(IntentBuilder.buildHomeFragment(getParent()));
                        getParent().finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

            }

            @Override
            public void onErrorResponse(VolleyError error) {
                ProgressDialogFragment.hide((FragmentActivity)getParent());

                // Nothing beyond hiding the dialog happens unless the error, its cause and its
                // message are all present; the server status is read from the cause's message
                // text.
                if (null != error&&error.getCause()!=null&&error.getMessage()!=null) {
                    IrrigationWatchApplication.toast(error.getMessage());
                    try{
                        // Status "202" also clears unsent data, while "201" and any unlisted
                        // status clear only user and base data before closing every activity.
                        if (error.getCause().getMessage().equalsIgnoreCase("202")) {

                            Constants.clearUserDataBaseDataAndUnsent(appPrefs);
                            Constants.finishAllActivities(getActivity());
                        }
                        else if (error.getCause().getMessage().equalsIgnoreCase("201")) {

                            Constants.clearUserDataAndBaseData(appPrefs);
                            Constants.finishAllActivities(getActivity());
                        }

                        else if (error.getCause().getMessage().equalsIgnoreCase("203")) {
                            Constants.clearUserDataAndBaseData(appPrefs);
                            Constants.startPlayStore(getActivity(),error.getMessage());

                        }
                        else if (error.getCause().getMessage().equalsIgnoreCase("500")) {
                            Constants.finishAllActivities(getActivity());
                        }
                        else {
                            Constants.clearUserDataAndBaseData(appPrefs);
                            Constants.finishAllActivities(getActivity());
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }
            }
        });

    }
    /**
     * With no parsed user data this returns before showing the progress dialog or sending
     * anything, so the click ends without navigation.
     */
    private void getBaseData() {
        if (userData == null) {
            return;
        }
        ProgressDialogFragment.show((FragmentActivity) getParent());
        VolleyRequestBL.BaseData(getParent(), userData.getId(), new VolleyResponse() {
            @Override
            public void onResponse(String result) {
                try {
                    ProgressDialogFragment.hide((FragmentActivity) getParent());

                    // The response is parsed before it is saved, so a body that fails to parse is
                    // never cached and the user stays on this screen.
                    BaseDataResponse baseDataResponse = JsonParser.getInstance().userBaseData(result);
                    //saving baseData in preferences
                    appPrefs.setString("base_data", result);
                    //Parsing and saving data lists
                    populateData(baseDataResponse);
                    startActivity(IntentBuilder.buildHomeFragment(getParent()));
                    getParent().finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                ProgressDialogFragment.hide((FragmentActivity) getParent());
                // The status handling matches the upload error handler: the code is taken from the
                // cause's message, and nothing happens unless error, cause and message are all
                // present.
                if (null != error&&error.getCause()!=null&&error.getMessage()!=null) {
                    IrrigationWatchApplication.toast(error.getMessage());

                    // "202" clears user data, base data and unsent data, then closes all
                    // activities.
                    if (error.getCause().getMessage().equalsIgnoreCase("202")) {

                        Constants.clearUserDataBaseDataAndUnsent(appPrefs);
                        Constants.finishAllActivities(getActivity());
                    }
                    else if (error.getCause().getMessage().equalsIgnoreCase("201")) {

                        Constants.clearUserDataAndBaseData(appPrefs);
                        Constants.finishAllActivities(getActivity());
                    }

                    else if (error.getCause().getMessage().equalsIgnoreCase("203")) {
                        Constants.clearUserDataAndBaseData(appPrefs);
                        Constants.startPlayStore(getActivity(),error.getMessage());

                    }
                    else if (error.getCause().getMessage().equalsIgnoreCase("500")) {
                        Constants.finishAllActivities(getActivity());
                    }
                    else {
                        Constants.clearUserDataAndBaseData(appPrefs);
                        Constants.finishAllActivities(getActivity());
                    }
                }
            }
        });
    }

    /**
     * Serializes each of the twelve base-data lists back to JSON and saves it under the fully
     * qualified name of its element class, so each list can later be found by its data type.
     */
    private void populateData(BaseDataResponse baseDataResponse) {
        Gson gson = new Gson();
        BaseDataResponse.saveList(getParent(), gson.toJson(baseDataResponse.getDams()), DamData.class.getName());
        BaseDataResponse.saveList(getParent(), gson.toJson(baseDataResponse.getZones()), ZoneData.class.getName());
        BaseDataResponse.saveList(getParent(), gson.toJson(baseDataResponse.getBunds()), BundsData.class.getName());
        BaseDataResponse.saveList(getParent(), gson.toJson(baseDataResponse.getDrains()), DrainData.class.getName());
        BaseDataResponse.saveList(getParent(), gson.toJson(baseDataResponse.getOutlets()), OutletData.class.getName());
        BaseDataResponse.saveList(getParent(), gson.toJson(baseDataResponse.getCircles()), CircleData.class.getName());
        BaseDataResponse.saveList(getParent(), gson.toJson(baseDataResponse.getSections()), SectionData.class.getName());
        BaseDataResponse.saveList(getParent(), gson.toJson(baseDataResponse.getBarrages()), BarrageData.class.getName());
        BaseDataResponse.saveList(getParent(), gson.toJson(baseDataResponse.getChannels()), ChannelData.class.getName());
        BaseDataResponse.saveList(getParent(), gson.toJson(baseDataResponse.getDivisions()), DivisionData.class.getName());
        BaseDataResponse.saveList(getParent(), gson.toJson(baseDataResponse.getSub_divisions()), SubDivisionData.class.getName());
        BaseDataResponse.saveList(getParent(), gson.toJson(baseDataResponse.getHill_torrents()), HillTorrentData.class.getName());
    }

    /**
     * Only checks the GPS provider; network-based location being on does not prevent the prompt.
     */
    public void statusCheck() {
        final LocationManager manager = (LocationManager) getParent().getSystemService(Context.LOCATION_SERVICE);

        if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            buildAlertMessageNoGps();
        }
    }

    private void buildAlertMessageNoGps() {
        final AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(getParent());
        builder.setCancelable(false);
        builder.setMessage(getContext().getResources().getString(R.string.error_gps_disable))
                .setCancelable(false)
                .setPositiveButton(getContext().getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                    // Opens the system location settings; the dialog has no negative button, so
                    // this is the only way to close it.
                    public void onClick(@SuppressWarnings("unused") final DialogInterface dialog, @SuppressWarnings("unused") final int id) {
                        startActivity(new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }
                });
        final android.support.v7.app.AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * The daily alarm is scheduled on every start click, while the service itself is started only
     * when it is not already running.
     */
    private void startLocationService(Context context) {
        // Schedule the daily alarm
        Constants.createDailyAlarm(context);

        // Start location service
        if (!Constants.isMyServiceRunning(context, LocationFetcherService.class)) {
            Intent intent = new Intent(context, LocationFetcherService.class);
            context.startService(intent);
        }
    }
}
