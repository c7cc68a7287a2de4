/*
 * Lets the user pick a from date and a till date, then lists how many of each activity the user
 * posted in that range, one row per activity. Tapping either date opens a picker that writes the
 * choice back in the server's date format. Tapping Show sends both date texts, the stored user id
 * and the designation id through VolleyRequestBL. The progress spinner stays up until the reply or
 * error arrives. The reply's activities array becomes "name: count" rows in a simple list adapter.
 */
package com.seldelin.pitb.irrigationwatch.fragment.other;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.ListView;

import com.android.volley.VolleyError;
import com.seldelin.pitb.irrigationwatch.R;
import com.seldelin.pitb.irrigationwatch.app.IrrigationWatchApplication;
import com.seldelin.pitb.irrigationwatch.communication.RequestBL.VolleyRequestBL;
import com.seldelin.pitb.irrigationwatch.constants.Constants;
import com.seldelin.pitb.irrigationwatch.fragment.BaseFragment;
import com.seldelin.pitb.irrigationwatch.interfaces.VolleyResponse;
import com.seldelin.pitb.irrigationwatch.widgets.TextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Counts of the activities the user posted in a date range (drawer row 2). The server answers
 * {"activities":[{"activity_name":"...","count":N}, ...]}.
 */
public class PerformanceActivitiesFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Whatever text the two date views show is sent as the request's range, unchanged.
     */
    private TextView dateFrom;
    private TextView dateTill;
    private ListView performanceList;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_performance, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        dateFrom = (TextView) view.findViewById(R.id.dateFrom);
        dateTill = (TextView) view.findViewById(R.id.dateTill);
        performanceList = (ListView) view.findViewById(R.id.performanceList);

        // Both dates start at today, in the server's yyyy-MM-dd format.
        dateFrom.setText(Constants.getDate());
        dateTill.setText(Constants.getDate());
        // Both date views share one listener, and onClick tells them apart by view id.
        dateFrom.setOnClickListener(this);
        dateTill.setOnClickListener(this);
        view.findViewById(R.id.showPerformance).setOnClickListener(this);
    }

    @Override
    public String getToolBarTile() {
        return "Performance Activities";
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dateFrom:
            case R.id.dateTill:
                // Only the two date views reach this case, so the cast holds.
                pickDate((TextView) view);
                break;
            case R.id.showPerformance:
                getPerformance();
                break;
        }
    }

    private void pickDate(final TextView dateView) {
        // The picker opens on today, not on the date the view currently shows.
        Calendar calendar = Calendar.getInstance();
        new DatePickerDialog(getParent(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                Calendar picked = Calendar.getInstance();
                // Month is zero-based in both DatePicker and Calendar, so it passes through
                // without adjustment. Locale.ENGLISH keeps the digits ASCII whatever the device
                // locale.
                picked.set(year, month, day);
                dateView.setText(new SimpleDateFormat(Constants.FORMAT_DATE_SERVER, Locale.ENGLISH).format(picked.getTime()));
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    private void getPerformance() {
        // Shown before the request, and hidden in both callbacks.
        ProgressDialogFragment.show((FragmentActivity) getParent());
        VolleyRequestBL.getPostedActivitiesCount(getParent(), appPrefs.getID(), appPrefs.getDesignationId(),
                dateFrom.getText().toString(), dateTill.getText().toString(), new VolleyResponse() {
            @Override
            public void onResponse(String response) {
                // Hidden before parsing, so a malformed reply cannot leave the spinner up.
                ProgressDialogFragment.hide((FragmentActivity) getParent());
                try {
                    // A missing activities key, or a row without activity_name or count, throws.
                    // The exception is only printed, so the list keeps its previous rows.
                    JSONArray activities = new JSONObject(response).getJSONArray("activities");
                    List<String> rows = new ArrayList<>();
                    for (int i = 0; i < activities.length(); i++) {
                        JSONObject activity = activities.getJSONObject(i);
                        // getString turns a numeric count into text, so
                        // {"activity_name":"Leave","count":3} becomes the row "Leave: 3". Rows
                        // keep the array's order.
                        rows.add(activity.getString("activity_name") + ": " + activity.getString("count"));
                    }
                    // A new adapter replaces any earlier result, and an empty array leaves the
                    // list empty.
                    performanceList.setAdapter(new ArrayAdapter<>(getParent(), android.R.layout.simple_list_item_1, rows));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // The server's message, or the transport failure's; the launch handles the codes.
                ProgressDialogFragment.hide((FragmentActivity) getParent());
                IrrigationWatchApplication.toast(error.getMessage());
            }
        });
    }
}
