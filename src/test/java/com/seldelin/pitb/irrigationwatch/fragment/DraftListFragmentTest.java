/*
 * Saves a Tenders Management form and a Closure Operations form as drafts, reopens each from the
 * draft list reached through Home's toolbar, and submits it. The check is that every field filled
 * before saving reaches the sent data. Drafts are listed in the order they were saved, so the
 * tender is row 0 and the closure is row 1. The two private helpers share the base class's screen
 * and home activities. save closes the current form screen, and reopen sets screen to the form
 * opened from the list and returns that form's root view.
 */
package com.seldelin.pitb.irrigationwatch.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.seldelin.pitb.irrigationwatch.FormTestCase;
import com.seldelin.pitb.irrigationwatch.R;

import org.junit.Test;

import java.util.GregorianCalendar;

public class DraftListFragmentTest extends FormTestCase {

    @Test
    public void tenderAndClosureDraftsReopenWithTheirValuesAndSubmitThem() {
        View form = openTile(CHIEF_ENGINEER, "Tenders Management");
        pick(form, R.id.divisionSpinner, "Balloki Division");
        pick(form, R.id.subDivisionSpinner, "Phoolnagar Sub Division");
        pick(form, R.id.categoryOfWorkSpinner, "Bund");
        type(form, R.id.nameOfTender, "Raising of Balloki Marginal Bund");
        type(form, R.id.estimateCostOfTender, "3400000");
        type(form, R.id.noOfBidders, "5");
        type(form, R.id.lowestBidder, "Indus Builders");
        type(form, R.id.lowestBid, "3150000");
        type(form, R.id.amount, "68000");
        type(form, R.id.chalan, "CH-204");
        // GregorianCalendar months start at zero, so month index 4 is May and the sent date
        // carries month 05.
        pickDate(form, R.id.tenderPublishDate, new GregorianCalendar(2019, 4, 6));
        pickDate(form, R.id.chalanDate, new GregorianCalendar(2019, 4, 20));
        save(form);

        // The tile name is plural, while the draft list row and the submit label use "Closure
        // Operation".
        form = tapTile("Closure Operations");
        pick(form, R.id.typeOfWorkSpinner, "O&M");
        pick(form, R.id.OandMSpinner, "De-Siltation");
        pick(form, R.id.genericSpinner, "Shahdara Distributary");
        type(form, R.id.readingFrom, "18500");
        type(form, R.id.readingTo, "40000");
        type(form, R.id.nameOfWork, "Desilting of Shahdara Distributary");
        pick(form, R.id.physicalSpinner, "75%");
        pick(form, R.id.workStatusSpinner, "In Progress");
        save(form);

        // division_id_Fk 2 and sub_division_id_Fk 7 follow from the spinner picks the draft
        // restored, and image_location is the fix given on reopening.
        assertSent(submit(reopen(0, "Tenders Management"), "Tenders Management"),
                "zone_id_Fk", "1", "circle_id_Fk", "1", "division_id_Fk", "2", "division", "Balloki Division",
                "sub_division_id_Fk", "7", "sub_division", "Phoolnagar Sub Division", "work_category", "Bund",
                "hierarchy_name", "Balloki Marginal Bund", "hierarchy_id_Fk", "42",
                "tender_name", "Raising of Balloki Marginal Bund", "tender_estimated_cost", "3400000",
                "total_bidders", "5", "lowest_bidder_name", "Indus Builders", "lowest_bid_cost", "3150000",
                "tender_published_date", "2019-05-06", "chalan_amount", "68000", "chalan_no", "CH-204",
                "chalan_date", "2019-05-20", "image_location", "31.5204,74.3587");
        // The closure draft never picked a division or sub-division, so both go out as the
        // spinners' defaults, 1.
        assertSent(submit(reopen(1, "Closure Operation"), "Closure Operation"),
                "zone_id_Fk", "1", "circle_id_Fk", "1", "division_id_Fk", "1", "sub_division_id_Fk", "1",
                "work_type", "O&M", "om_value", "De-Siltation", "hierarchy_name", "Shahdara Distributary",
                "hierarchy_id_Fk", "12", "rd_reading_start", "18500", "rd_reading_end", "40000",
                "work_name", "Desilting of Shahdara Distributary", "physical_progress", "75%",
                "work_status", "In Progress", "image_location", "31.5204,74.3587");
    }

    /** Takes the photo where the fix is known and saves the form as a draft. */
    private void save(View form) {
        // The location is given before the photo so the photo is taken with a known fix; after the
        // save click the form screen must be finishing.
        giveLocation();
        takePhoto(form, R.id.image);
        form.findViewById(R.id.saveActivity).performClick();
        assertTrue(screen.isFinishing());
    }

    /** Opens the draft list from Home's "Drafts" item and taps this row; returns the form it reopens, with a fix. */
    private View reopen(int position, String activityName) {
        // The Drafts item is found by its title among the toolbar menu items, not by position, and
        // every item with that title is selected.
        Menu menu = ((Toolbar) home.findViewById(R.id.toolbar)).getMenu();
        for (int i = 0; i < menu.size(); i++) {
            // contentEquals compares against the CharSequence title without needing it to be a
            // String.
            if ("Drafts".contentEquals(menu.getItem(i).getTitle())) {
                home.onOptionsItemSelected(menu.getItem(i));
            }
        }
        // Settling lets the draft list fragment load before its ListView is read.
        settle();
        ListView list = home.findViewById(R.id.activityList);
        // A fresh row is built from the adapter with no recycled view, only to read its label and
        // confirm that this position holds the expected draft.
        View row = list.getAdapter().getView(position, null, list);
        assertEquals(activityName, ((TextView) row.findViewById(R.id.activityName)).getText().toString());
        // The position is also passed as the item id; the click opens the form screen, which
        // becomes the new screen.
        list.performItemClick(row, position, position);
        screen = openNext(home);
        settle();
        // Location is given again on the reopened form, because the submitted data carries
        // image_location.
        giveLocation();
        return screen.getCurrentFragment().getView();
    }
}
