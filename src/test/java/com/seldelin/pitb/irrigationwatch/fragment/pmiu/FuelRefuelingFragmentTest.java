/*
 * Tests the Fuel Refueling form a Mate reaches through the Meter Reading tile. A full submission
 * sends the picked sub-division along with the meter reading and fuel quantity. A missing fuel
 * quantity is refused.
 */
package com.seldelin.pitb.irrigationwatch.fragment.pmiu;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.google.gson.JsonObject;
import com.seldelin.pitb.irrigationwatch.FormTestCase;
import com.seldelin.pitb.irrigationwatch.R;

import org.junit.Test;

public class FuelRefuelingFragmentTest extends FormTestCase {

    @Test
    public void mateSubmitsRefuelingFromTheMeterReadingTile() {
        View form = openTab(MATE, "Meter Reading", "Fuel Refueling");
        assertEquals(1, tabCount()); // a Mate gets no meter reading tab
        pick(form, R.id.subDivisionSpinner, "Raiwind Sub Division");
        type(form, R.id.meterReading, "1520");
        type(form, R.id.fuelReading, "35");
        type(form, R.id.remarksAndObservation, "Generator at Raiwind regulator");
        giveLocation();
        takePhoto(form, R.id.meterImage);

        // The picked Raiwind Sub Division gives sub_division_id_Fk 2 and is also sent by name. The
        // fuel field's typed 35 goes out as fuel_quantity.
        JsonObject data = submit(form, "Fuel Refueling");
        assertSent(data, "zone_id_Fk", "1", "circle_id_Fk", "1", "division_id_Fk", "1", "sub_division_id_Fk", "2",
                "sub_division", "Raiwind Sub Division", "meter_reading", "1520", "fuel_quantity", "35",
                "remarks", "Generator at Raiwind regulator", "image_location", "31.5204,74.3587");
    }

    @Test
    public void refusesWithoutFuelQuantity() {
        View form = openTab(MATE, "Meter Reading", "Fuel Refueling");
        giveLocation();
        type(form, R.id.meterReading, "1520");
        // A location and a meter reading are present, so the refusal reached is the one for fuel
        // quantity.
        refused(form, "Please enter fuel reading");
    }
}
