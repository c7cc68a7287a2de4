/*
 * Tests the Tenders Management tile as a Chief Engineer. Picking a circle brings its channel, and
 * the typed entries and two picked dates are sent in the JSON. Missing entries are refused one at
 * a time, each with its own message.
 */
package com.seldelin.pitb.irrigationwatch.fragment.irrigation;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.Spinner;

import com.google.gson.JsonObject;
import com.seldelin.pitb.irrigationwatch.FormTestCase;
import com.seldelin.pitb.irrigationwatch.R;

import org.junit.Test;

import java.util.GregorianCalendar;

public class TenderManagementFragmentTest extends FormTestCase {

    @Test
    public void submitsTenderWithPickedDatesAndChannel() {
        View form = openTile(CHIEF_ENGINEER, "Tenders Management");
        pick(form, R.id.circleSpinner, "Sheikhupura Circle");
        // Picking Sheikhupura Circle is enough to select Muridke Distributary, whose id 15 is
        // later sent.
        assertEquals("Muridke Distributary", ((Spinner) form.findViewById(R.id.channelSpinner)).getSelectedItem());
        type(form, R.id.nameOfTender, "Lining of Muridke Distributary");
        type(form, R.id.estimateCostOfTender, "2150000");
        type(form, R.id.noOfBidders, "4");
        type(form, R.id.lowestBidder, "Ali Builders");
        type(form, R.id.lowestBid, "1980000");
        type(form, R.id.amount, "43000");
        type(form, R.id.chalan, "CH-117");
        // Calendar months start at zero, so month 2 day 15 is sent as 2019-03-15 and month 3 day 2
        // as 2019-04-02.
        pickDate(form, R.id.tenderPublishDate, new GregorianCalendar(2019, 2, 15));
        pickDate(form, R.id.chalanDate, new GregorianCalendar(2019, 3, 2));
        giveLocation();
        takePhoto(form, R.id.image);

        JsonObject data = submit(form, "Tenders Management");
        // work_category Channel/Canal is sent even though it is never picked.
        assertSent(data, "zone_id_Fk", "1", "circle_id_Fk", "2", "division_id_Fk", "3", "sub_division_id_Fk", "4",
                "work_category", "Channel/Canal", "hierarchy_name", "Muridke Distributary", "hierarchy_id_Fk", "15",
                "tender_name", "Lining of Muridke Distributary", "tender_estimated_cost", "2150000",
                "total_bidders", "4", "lowest_bidder_name", "Ali Builders", "lowest_bid_cost", "1980000",
                "tender_published_date", "2019-03-15", "chalan_amount", "43000", "chalan_no", "CH-117",
                "chalan_date", "2019-04-02", "image_location", "31.5204,74.3587");
    }

    @Test
    public void missingEntriesShowTheirMessageAndSendNothing() {
        View form = openTile(CHIEF_ENGINEER, "Tenders Management");
        refused(form, "Location fetching is in progress. Please wait...");
        giveLocation();
        // With a fix in place, the first blank entry reported is the tender name.
        refused(form, "Please enter name of tender");
        type(form, R.id.nameOfTender, "Lining of Lahore Branch Canal");
        type(form, R.id.estimateCostOfTender, "900000");
        type(form, R.id.noOfBidders, "3");
        // Name, estimate and bidder count are filled, so the next refusal is for the lowest
        // bidder's name.
        refused(form, "Please enter lowest bidder");
    }
}
