/*
 * Covers the General tab of General Inspection. A Chief Engineer reports an Other-type inspection
 * on another circle, and the circle list is built from zone records kept in preferences. An XEN is
 * refused first without a fix and then without an inspection location. The second test writes the
 * zone preference after signIn and before tapping the tile, so the form opens on the replaced
 * records.
 */
package com.seldelin.pitb.irrigationwatch.fragment.irrigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.gson.JsonObject;
import com.seldelin.pitb.irrigationwatch.FormTestCase;
import com.seldelin.pitb.irrigationwatch.R;
import com.seldelin.pitb.irrigationwatch.communication.network.reponse.ZoneData;

import org.junit.Test;

import java.util.GregorianCalendar;

public class InspectionGeneralTest extends FormTestCase {

    @Test
    public void chiefEngineerSendsAnOtherTypeInspectionOfAnotherCircle() {
        View form = openTab(CHIEF_ENGINEER, "General Inspection", "General");
        pick(form, R.id.circleSpinner, "Sheikhupura Circle");
        pick(form, R.id.inspectionTypeSpinner, "Other");
        // Choosing Other shows the extra text box that feeds other_inspection_type.
        assertEquals(View.VISIBLE, form.findViewById(R.id.inspectionOther).getVisibility());
        type(form, R.id.inspectionOther, "Lining works");
        type(form, R.id.inspectionLocation, "Muridke tail reach");
        type(form, R.id.inspectionDetails, "Lining cracked at RD 70000");
        type(form, R.id.remarks, "Repair before kharif");
        // GregorianCalendar months count from zero, so month 1 is February and the expected
        // inspection_date is 2019-02-21.
        pickDate(form, R.id.inspectionDate, new GregorianCalendar(2019, 1, 21));
        giveLocation();
        takePhoto(form, R.id.image);

        JsonObject data = submit(form, "General Inspection");
        // The division and sub-division ids 3 and 4 and the division name arrive with Sheikhupura
        // Circle without being picked.
        assertSent(data, "zone_id_Fk", "1", "circle_id_Fk", "2", "circle", "Sheikhupura Circle",
                "division_id_Fk", "3", "division", "Upper Chenab Division", "sub_division_id_Fk", "4",
                "inspection_type", "Other", "inspection_date", "2019-02-21", "other_inspection_type", "Lining works",
                "inspection_location", "Muridke tail reach", "inspection_details", "Lining cracked at RD 70000",
                "remarks", "Repair before kharif", "image_location", "31.5204,74.3587");
        assertTrue(data.get("image").getAsString().length() > 0);
    }

    @Test
    public void anUnnamedFirstZoneRecordDoesNotChooseTheCirclesListed() {
        home = signIn(CHIEF_ENGINEER);
        // Stores two zone records whose first entry has a blank name. The expected circle shows
        // that the list still comes from zone 1, Lahore Zone.
        appPrefs.setString(ZoneData.class.getName(),
                "[{\"zone_id\":\"2\",\"zone_name\":\"\"},{\"zone_id\":\"1\",\"zone_name\":\"Lahore Zone\"}]");
        tapTile("General Inspection");
        View form = turnTo("General");
        type(form, R.id.inspectionLocation, "Thokar head");
        type(form, R.id.inspectionDetails, "Gates greased");
        giveLocation();
        takePhoto(form, R.id.image);

        JsonObject data = submit(form, "General Inspection");
        assertSent(data, "zone_id_Fk", "1", "circle_id_Fk", "1", "circle", "Lahore Circle");
    }

    @Test
    public void refusesWithoutFixOrInspectionLocation() {
        View form = openTab(XEN, "General Inspection", "General");
        type(form, R.id.inspectionDetails, "Gates greased");
        // The location check runs before the inspection location check, even with details already
        // typed.
        refused(form, "Location fetching is in progress. Please wait...");
        giveLocation();
        refused(form, "Please enter inspection location");
    }
}
