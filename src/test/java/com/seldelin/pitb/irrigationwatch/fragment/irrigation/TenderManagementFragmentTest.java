package com.seldelin.pitb.irrigationwatch.fragment.irrigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.seldelin.pitb.irrigationwatch.AppTestCase;
import com.seldelin.pitb.irrigationwatch.R;
import com.seldelin.pitb.irrigationwatch.activities.FrameActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class TenderManagementFragmentTest extends AppTestCase {

    private static final String SAVE = "mobile_api/save_officer_activity_data";

    @Test
    public void submitsTenderWithPickedDatesAndChannel() {
        FrameActivity screen = openTile(signIn(CHIEF_ENGINEER), "Tenders Management");
        View form = screen.getCurrentFragment().getView();
        select((Spinner) form.findViewById(R.id.circleSpinner), "Sheikhupura Circle");
        assertEquals("Muridke Distributary", ((Spinner) form.findViewById(R.id.channelSpinner)).getSelectedItem());
        type(form, R.id.nameOfTender, "Lining of Muridke Distributary");
        type(form, R.id.estimateCostOfTender, "2150000");
        type(form, R.id.noOfBidders, "4");
        type(form, R.id.lowestBidder, "Ali Builders");
        type(form, R.id.lowestBid, "1980000");
        type(form, R.id.amount, "43000");
        type(form, R.id.chalan, "CH-117");
        pickDate(screen, form.findViewById(R.id.tenderPublishDate), 2019, 2, 15);
        pickDate(screen, form.findViewById(R.id.chalanDate), 2019, 3, 2);
        giveLocation();
        takePhoto(screen, form.findViewById(R.id.image));
        form.findViewById(R.id.submitActivity).performClick();
        await(() -> !received(SAVE).isEmpty());

        assertEquals("Tenders Management", received(SAVE).get(0).get("activity_name"));
        JsonObject data = JsonParser.parseString(received(SAVE).get(0).get("activity_data")).getAsJsonObject();
        assertEquals("1", data.get("zone_id_Fk").getAsString());
        assertEquals("2", data.get("circle_id_Fk").getAsString());
        assertEquals("3", data.get("division_id_Fk").getAsString());
        assertEquals("4", data.get("sub_division_id_Fk").getAsString());
        assertEquals("Channel/Canal", data.get("work_category").getAsString());
        assertEquals("Muridke Distributary", data.get("hierarchy_name").getAsString());
        assertEquals("15", data.get("hierarchy_id_Fk").getAsString());
        assertEquals("Lining of Muridke Distributary", data.get("tender_name").getAsString());
        assertEquals("2150000", data.get("tender_estimated_cost").getAsString());
        assertEquals("4", data.get("total_bidders").getAsString());
        assertEquals("Ali Builders", data.get("lowest_bidder_name").getAsString());
        assertEquals("1980000", data.get("lowest_bid_cost").getAsString());
        assertEquals("2019-03-15", data.get("tender_published_date").getAsString());
        assertEquals("43000", data.get("chalan_amount").getAsString());
        assertEquals("CH-117", data.get("chalan_no").getAsString());
        assertEquals("2019-04-02", data.get("chalan_date").getAsString());
        assertEquals("31.5204,74.3587", data.get("image_location").getAsString());
        await(screen::isFinishing);
    }

    @Test
    public void missingEntriesShowTheirMessageAndSendNothing() {
        FrameActivity screen = openTile(signIn(CHIEF_ENGINEER), "Tenders Management");
        View form = screen.getCurrentFragment().getView();
        View submit = form.findViewById(R.id.submitActivity);
        submit.performClick();
        assertEquals("Location fetching is in progress. Please wait...", ShadowToast.getTextOfLatestToast());
        giveLocation();
        submit.performClick();
        assertEquals("Please enter name of tender", ShadowToast.getTextOfLatestToast());
        type(form, R.id.nameOfTender, "Lining of Lahore Branch Canal");
        type(form, R.id.estimateCostOfTender, "900000");
        type(form, R.id.noOfBidders, "3");
        submit.performClick();
        assertEquals("Please enter lowest bidder", ShadowToast.getTextOfLatestToast());
        settle();
        assertTrue(received(SAVE).isEmpty());
        assertFalse(screen.isFinishing());
    }

    private void type(View form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    /** Taps a date field, sets the picker's date and presses its OK. */
    private void pickDate(FrameActivity screen, View field, int year, int month, int day) {
        field.performClick();
        settle();
        DialogFragment picker = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("date_picker");
        find(picker.getView(), DatePicker.class, null).updateDate(year, month, day);
        find(picker.getView(), Button.class, screen.getString(android.R.string.ok)).performClick();
        settle();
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

    private FrameActivity openTile(FrameActivity home, String tile) {
        GridView grid = home.findViewById(R.id.formsGrid);
        for (int i = 0; i < grid.getCount(); i++) {
            View item = grid.getAdapter().getView(i, null, grid);
            if (tile.equals(((TextView) item.findViewById(R.id.homeItemName)).getText().toString())) {
                grid.performItemClick(item, i, i);
                return openNext(home);
            }
        }
        throw new AssertionError("no tile " + tile);
    }

    private void takePhoto(FrameActivity screen, View image) {
        image.performClick();
        Intent camera = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
    }
}
