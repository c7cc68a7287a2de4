package com.seldelin.pitb.irrigationwatch.fragment.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.seldelin.pitb.irrigationwatch.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class DailyLeaveFragmentTest extends PmiuFormSteps {

    @Test
    public void rainLeaveIsSentWithTheDatePickedAndTheRainGauge() {
        View form = openTile(PMIU_ASSISTANT, "Leave");
        pick(form, R.id.circleSpinner, "Dera Ghazi Khan Circle");
        pick(form, R.id.leaveTypeSpinner, "Rain");
        type(form, R.id.rainGauge, "12");
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 3);
        String date = pickDate(form, day);
        type(form, R.id.remarks, "Roads flooded");
        giveLocation();
        takePhoto(form);

        JsonObject data = submit(form, "Leave");
        assertSent(data, "zone_id_Fk", "2", "circle_id_Fk", "4", "division_id_Fk", "5", "sub_division_id_Fk", "6",
                "leave_type", "Rain", "leave_date", date, "rain_gauge", "12", "remarks", "Roads flooded",
                "image_location", "31.5204,74.3587");
    }

    @Test
    public void missingLocationOrDateIsRefused() {
        View form = openTile(PMIU_ASSISTANT, "Leave");
        takePhoto(form);
        refused(form, "Location fetching is in progress. Please wait...");
        giveLocation();
        refused(form, "Please enter leave date");
    }

    @Test
    public void offlineSubmitQueuesTheLeaveWithoutAHiddenRainGauge() {
        View form = openTile(PMIU_ADM, "Leave");
        pick(form, R.id.leaveTypeSpinner, "Rain");
        type(form, R.id.rainGauge, "12");
        pick(form, R.id.leaveTypeSpinner, "Casual Leave");
        String date = pickDate(form, Calendar.getInstance());
        giveLocation();
        takePhoto(form);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        form.findViewById(R.id.submitActivity).performClick();
        settle();

        assertTrue(screen.isFinishing());
        assertEquals(app.getString(R.string.activity_to_unsent), ShadowToast.getTextOfLatestToast());
        assertTrue(received(SAVE).isEmpty());
        JsonArray unsent = JsonParser.parseString(appPrefs.getString("unsent_activities")).getAsJsonArray();
        assertEquals(1, unsent.size());
        JsonObject queued = unsent.get(0).getAsJsonObject();
        assertEquals("Leave", queued.get("activity_name").getAsString());
        assertEquals("31.5204,74.3587", queued.get("activity_location").getAsString());
        JsonObject data = JsonParser.parseString(queued.get("activity_data").getAsString()).getAsJsonObject();
        assertSent(data, "zone_id_Fk", "1", "circle_id_Fk", "1", "division_id_Fk", "1", "sub_division_id_Fk", "1",
                "leave_type", "Casual Leave", "leave_date", date);
        assertFalse(data.has("rain_gauge"));
    }

    /** Taps the leave date, sets the picker to this day and presses OK; returns the date shown. */
    private String pickDate(View form, Calendar day) {
        form.findViewById(R.id.leaveDate).performClick();
        settle();
        DialogFragment picker = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("date_picker");
        find(picker.getView(), DatePicker.class, null)
                .updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        find(picker.getView(), Button.class, app.getString(android.R.string.ok)).performClick();
        settle();
        String date = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(day.getTime());
        assertEquals(date, ((TextView) form.findViewById(R.id.leaveDate)).getText().toString());
        return date;
    }

    private static <T extends View> T find(View view, Class<T> type, String text) {
        if (type.isInstance(view) && (text == null || text.equals(((TextView) view).getText().toString()))) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
