/*
 * Shows the activities saved as drafts. They are read as a JSON list from the "saved_activities"
 * preference and parsed into ActivityPerformed objects when the view is created. The list backs an
 * ActivityListAdapter in a ListView, and tapping a row reopens the matching form screen with that
 * draft's stored data. The submit panel is wired to this fragment's click handler but stays
 * hidden.
 */
package com.seldelin.pitb.irrigationwatch.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.gson.Gson;
import com.seldelin.pitb.irrigationwatch.R;
import com.seldelin.pitb.irrigationwatch.activities.BaseActivity;
import com.seldelin.pitb.irrigationwatch.adapter.ActivityListAdapter;
import com.seldelin.pitb.irrigationwatch.app.IrrigationWatchApplication;
import com.seldelin.pitb.irrigationwatch.communication.network.customModels.ActivityPerformed;
import com.seldelin.pitb.irrigationwatch.translator.JsonParser;
import com.seldelin.pitb.irrigationwatch.utils.IntentBuilder;

import java.util.ArrayList;
import java.util.List;

public class DraftListFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {
    private ListView activityList;
    private ActivityListAdapter activityListAdapter;
    /**
     * Stays null when the stored JSON fails to parse, and is empty when nothing has been saved.
     */
    private List<ActivityPerformed> activityPerformedList=null;
    private Gson gson;
    private LinearLayout submitActivities;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View  rootView = inflater.inflate(R.layout.draft_list_fragment, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Needed for onCreateOptionsMenu to be called for this fragment.
        setHasOptionsMenu(true);
        gson = new Gson();
        // Any exception from parsing is swallowed and activityPerformedList stays null, so the
        // screen then shows no rows instead of failing.
        if (appPrefs.getString("saved_activities") != null) {
            try {
                activityPerformedList = JsonParser.getInstance().parseMyActivity(appPrefs.getString("saved_activities"));
            } catch (Exception e) {
            }
        } else {
            activityPerformedList = new ArrayList<>();
        }
            activityList = (ListView) view.findViewById(R.id.activityList);
            // The adapter and item listener are attached only when at least one draft exists, so
            // onItemClick only runs with a non-null, non-empty list and a valid position.
            if (activityPerformedList != null && activityPerformedList.size()>0){
                setAdapter();
            }
        submitActivities = (LinearLayout)view. findViewById(R.id.submitActivities);
        submitActivities.setVisibility(View.GONE);
        submitActivities.setOnClickListener(this);
    }

    private void setAdapter (){
        // The adapter gets the "draft" tag, the host activity, and the same list and Gson instance
        // held here, so positions in onItemClick index the same list the rows were built from.
        activityListAdapter = new ActivityListAdapter(getParent(),"draft",activityPerformedList,gson);
        activityList.setAdapter(activityListAdapter);
        activityList.setOnItemClickListener(this);
    }

    @Override
    public String getToolBarTile() {
        return IrrigationWatchApplication.string(R.string.draft_activity_title);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clears any items already placed in the menu before the base class handler runs.
        menu.clear();
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onResume() {
        // The host toolbar title is set on every resume, not only once.
        super.onResume();
        ((BaseActivity) getParent()).setToolbarTitle(IrrigationWatchApplication.string(R.string.draft_activity_title));
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
       if (view.getId() ==R.id.submitActivities){
           IrrigationWatchApplication.toast("clicked");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // Returning true marks the home press as consumed here, so the base class handler is
            // skipped.
            case android.R.id.home:
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A fresh bundle is built for each tap, so data from one draft never carries into the
        // next.
        Bundle bundle=new Bundle();

        // Only drafts named "Tenders Management" or "Closure Operation" open a form; the draft's
        // form JSON travels under "activity_data" inside the "_bundle_extras" bundle. Other names do
        // nothing.
        if (activityPerformedList.get(position).getActivityName().equals("Tenders Management")){
           bundle.putString("activity_data",activityPerformedList.get(position).getActivityData());
           Intent intent = IntentBuilder.buildTenderManagementFragment(getParent());
           intent.putExtra("_bundle_extras",bundle);
           intent.putExtra("",true);
           startActivity(intent);
        }else if (activityPerformedList.get(position).getActivityName().equals("Closure Operation")) {
            bundle.putString("activity_data", activityPerformedList.get(position).getActivityData());
            Intent intent = IntentBuilder.buildClosureManagementFragment(getParent());
            intent.putExtra("_bundle_extras", bundle);
            intent.putExtra("", true);
            startActivity(intent);
        }

    }
}
