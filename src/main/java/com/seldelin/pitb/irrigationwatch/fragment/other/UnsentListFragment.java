/*
 * Lists activities saved under the "unsent_activities" preference and uploads them one at a time
 * when the submit button is pressed. onViewCreated parses the stored JSON into
 * activityPerformedList and binds it to the list view. onClick checks connectivity, shows a
 * progress dialog and starts submitActivities at index 0. Each successful upload removes the sent
 * entry, rewrites the preference and sends the next one, until the last one clears the preference
 * and closes the screen. The status code carried in an error's cause decides whether stored data
 * is cleared, all activities are finished or the store page is opened. While resumed, a local
 * receiver handles two broadcast actions.
 */
package com.seldelin.pitb.irrigationwatch.fragment.other;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.seldelin.pitb.irrigationwatch.R;
import com.seldelin.pitb.irrigationwatch.activities.BaseActivity;
import com.seldelin.pitb.irrigationwatch.adapter.ActivityListAdapter;
import com.seldelin.pitb.irrigationwatch.app.IrrigationWatchApplication;
import com.seldelin.pitb.irrigationwatch.communication.RequestBL.VolleyRequestBL;
import com.seldelin.pitb.irrigationwatch.communication.network.customModels.ActivityPerformed;
import com.seldelin.pitb.irrigationwatch.constants.Constants;
import com.seldelin.pitb.irrigationwatch.fragment.BaseFragment;
import com.seldelin.pitb.irrigationwatch.interfaces.VolleyResponse;
import com.seldelin.pitb.irrigationwatch.services.UnsentService;
import com.seldelin.pitb.irrigationwatch.translator.JsonParser;
import com.seldelin.pitb.irrigationwatch.utils.CommonValidationsUtils;

import java.util.ArrayList;
import java.util.List;

public class UnsentListFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {

    private static Context mContext; // cleared in onDestroy
    private ListView activityList;
    /**
     * Null until onViewCreated, and it stays null if the stored JSON fails to parse; in that case
     * no adapter is set and submit only shows the "no activities" toast.
     */
    private List<ActivityPerformed> activityPerformedList = null;
    private Gson gson;
    /**
     * Created only in setAdapter, which runs only when the list has entries; submitActivities also
     * runs only then, so its notifyDataSetChanged calls find the adapter set.
     */
    private ActivityListAdapter activityListAdapter;
    private LocalBroadcastManager localBroadcastManager =null;
    /**
     * Created once with the fragment, registered in onResume and unregistered in onPause.
     */
    private LocalBroadcastReceiverOne localBroadcastReceiverOne = new LocalBroadcastReceiverOne();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.draft_list_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setHasOptionsMenu(true);
        mContext = getActivity();

        // This Gson instance is handed to the adapter and also re-serializes the list after each
        // successful upload.
        gson = new Gson();
        // Getting the unsent list from the SharedPreferences
        if (appPrefs.getString("unsent_activities") != null) {
            // A stored value that fails to parse leaves the list null rather than empty.
            try {
                activityPerformedList = JsonParser.getInstance().parseMyActivity(appPrefs.getString("unsent_activities"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // With no stored value the list is empty, so no adapter is set below.
            activityPerformedList = new ArrayList<>();
        }

        // Initializing the views
        activityList = (ListView) view.findViewById(R.id.activityList);

        // Checking if the ListSize is greater than 0 then calling setAdapter functions
        if (activityPerformedList != null && activityPerformedList.size() > 0)
            setAdapter();

        view.findViewById(R.id.submitActivities).setOnClickListener(this);
    }

    /*
     *   Setting the adapter on Activity List
     */
    private void setAdapter() {
        // "unsent" is handed to the adapter as its mode string; the list passed here is the same
        // field that submitActivities later shrinks before calling notifyDataSetChanged.
        activityListAdapter = new ActivityListAdapter(getParent(), "unsent", activityPerformedList, gson);
        activityList.setAdapter(activityListAdapter);
    }

    /*
     *   Setting the Toolbar Title
     */
    @Override
    public String getToolBarTile() {
        return IrrigationWatchApplication.string(R.string.unsent_activity_title);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        // Clears any existing items before the superclass handles the menu, so the screen adds no
        // entries of its own.
        menu.clear();
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public void onResume() {
        super.onResume();
        ((BaseActivity) getParent()).setToolbarTitle(IrrigationWatchApplication.string(R.string.unsent_activity_title));
        // The receiver is registered on each resume and removed on each pause, so broadcasts are
        // handled only while the fragment is in the foreground.
        localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("LOCAL_BROADCAST_ACTION");
        intentFilter.addAction("LOCAL_BROADCAST_ERROR_ACTION");
        localBroadcastManager.registerReceiver(localBroadcastReceiverOne, intentFilter);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The null check covers a pause that comes before any resume has registered the receiver.
        if (localBroadcastManager != null)
            localBroadcastManager.unregisterReceiver(localBroadcastReceiverOne);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mContext = null;
        if (localBroadcastManager != null)
            localBroadcastManager.unregisterReceiver(localBroadcastReceiverOne);
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.submitActivities:
                // Connectivity is checked first, so with no network nothing is shown or sent.
                if (!CommonValidationsUtils.checkInternetConnection(getParent())) {
                    IrrigationWatchApplication.toast(IrrigationWatchApplication.string(R.string.no_internet));
                    return;
                }
                if (activityPerformedList != null && activityPerformedList.size() > 0) {
                    // The progress dialog stays up for the whole upload chain; it is hidden by the
                    // last success or by the first error.
                    ProgressDialogFragment.show((FragmentActivity) getParent());
                    // Always starts at index 0, because each success removes that entry and the
                    // next one moves into index 0.
                    submitActivities(0);
                }
                else
                    IrrigationWatchApplication.toast("There are no activities to submit");

                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home is consumed here without any action.
        if (item.getItemId() == android.R.id.home) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public class LocalBroadcastReceiverOne extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();

            // On the success action the screen is closed before the toast is shown.
            if ("LOCAL_BROADCAST_ACTION".equals(action)) {
                getActivity().onBackPressed();
                Toast.makeText(context, "Sending Unsent Data", Toast.LENGTH_SHORT).show();
            } else if ("LOCAL_BROADCAST_ERROR_ACTION".equals(action)) {

                // On the error action the text from the LOCAL_BROADCAST_SOURCE extra is shown,
                // UnsentService is stopped, user and base data are cleared and all activities are
                // finished.
                Toast.makeText(context, intent.getStringExtra("LOCAL_BROADCAST_SOURCE"), Toast.LENGTH_SHORT).show();
                Intent serviceIntent = new Intent(UnsentListFragment.this.getActivity(), UnsentService.class);
                UnsentListFragment.this.getActivity().stopService(serviceIntent);

                Constants.clearUserDataAndBaseData(appPrefs);
                Constants.finishAllActivities(UnsentListFragment.this.getActivity());
            }
        }
    }

    /**
     * Uploads the entry at position and, on success, calls itself with the same position, because
     * removing the sent entry shifts the next one into that index. Example with [A, B, C] at 0:
     * the first success leaves [B, C], the second leaves [C], and the third sees size 1, so C is
     * not removed, but the preference is set to an empty string, the dialog is hidden and the
     * screen is closed. Entries named "User Data" (any case) go to postLocationUpdates; all others
     * go to postActivities.
     */
    public void submitActivities(final int position){

        if(activityPerformedList.get(position).getActivityName().equalsIgnoreCase("User Data")){
            VolleyRequestBL.postLocationUpdates(getParent(), appPrefs.getID(), activityPerformedList.get(position).getActivityData(), activityPerformedList.get(position).getActivityDate(), new VolleyResponse() {
                @Override
                public void onResponse(String result) {
                    // The preference is rewritten after every removal, so if the chain stops on an
                    // error, only the entries not yet sent remain stored; with [A, B, C] and B
                    // failing, [B, C] is kept.
                    if (activityPerformedList.size() > 1) {
                        activityPerformedList.remove(position);
                        appPrefs.setString("unsent_activities", gson.toJson(activityPerformedList));
                        activityListAdapter.notifyDataSetChanged();
                        submitActivities(position);
                    } else {
                        // Only the server text from the last response is shown to the user.
                        IrrigationWatchApplication.toast(result);
                        appPrefs.setString("unsent_activities", "");
                        ProgressDialogFragment.hide((FragmentActivity) getParent());
                        getParent().onBackPressed();
                    }
                }

                @Override
                public void onErrorResponse(VolleyError error) {
                    ProgressDialogFragment.hide((FragmentActivity) getParent());
                    // An error with no cause or no message only hides the dialog; otherwise the
                    // cause's message holds the status code matched below.
                    if (error == null || error.getCause() == null || error.getMessage() == null)
                        return;
                    IrrigationWatchApplication.toast(error.getMessage());
                    // 202 calls clearUserDataBaseDataAndUnsent; 201 and any code not listed clear
                    // user and base data and finish all activities; 203 clears the same data and
                    // opens the store page with the error message; 500 finishes all activities
                    // without clearing anything.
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
                        Constants.startPlayStore(getActivity(), error.getMessage());
                    }
                    else if (error.getCause().getMessage().equalsIgnoreCase("500")) {
                        Constants.finishAllActivities(getActivity());
                    }
                    else {
                        Constants.clearUserDataAndBaseData(appPrefs);
                        Constants.finishAllActivities(getActivity());
                    }
                }
            });
        }
        else {
            // Same flow as the "User Data" branch, except that the activity name is sent along
            // with its data and date.
            VolleyRequestBL.postActivities(getParent(), appPrefs.getID(), activityPerformedList.get(position).getActivityData(), activityPerformedList.get(position).getActivityName(), activityPerformedList.get(position).getActivityDate(), new VolleyResponse() {
                @Override
                public void onResponse(String result) {
                    // Mirrors the branch above: remove the sent entry, persist the rest, refresh
                    // the list, then recurse with the same index.
                    if (activityPerformedList.size() > 1) {
                        activityPerformedList.remove(position);
                        appPrefs.setString("unsent_activities", gson.toJson(activityPerformedList));
                        activityListAdapter.notifyDataSetChanged();
                        submitActivities(position);
                    } else {
                        IrrigationWatchApplication.toast(result);
                        appPrefs.setString("unsent_activities", "");
                        ProgressDialogFragment.hide((FragmentActivity) getParent());
                        getParent().onBackPressed();
                    }
                }

                @Override
                public void onErrorResponse(VolleyError error) {
                    ProgressDialogFragment.hide((FragmentActivity) getParent());
                    if (error == null || error.getCause() == null || error.getMessage() == null)
                        return;
                    IrrigationWatchApplication.toast(error.getMessage());
                    // Uses the same status-code mapping as the "User Data" branch, so a change to
                    // one branch has to be made in both.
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
                        Constants.startPlayStore(getActivity(), error.getMessage());
                    }
                    else if (error.getCause().getMessage().equalsIgnoreCase("500")) {
                        Constants.finishAllActivities(getActivity());
                    }
                    else {
                        Constants.clearUserDataAndBaseData(appPrefs);
                        Constants.finishAllActivities(getActivity());
                    }
                }
        });
        }
    }

}
