/*
 * Submits the Barrage tab of Daily Data as a gauge reader and checks the sent JSON, including how
 * the chosen site decides whether a channel is sent. Refusals are checked in the form's order:
 * location first, then the head gauge value.
 */
package com.seldelin.pitb.irrigationwatch.fragment.irrigation;

import android.view.View;

import com.google.gson.JsonObject;
import com.seldelin.pitb.irrigationwatch.FormTestCase;
import com.seldelin.pitb.irrigationwatch.R;

import org.junit.Test;

public class DailyDataBarrageReadingTest extends FormTestCase {

    @Test
    public void submitsBarrageReadingAtCanal() {
        View form = openTab(GAUGE_READER, "Daily Data", "Barrage");
        // Choosing the canal site makes the channel pick part of the submission.
        tap(form, R.id.canal);
        pick(form, R.id.channelSpinner, "BS Link-I");
        type(form, R.id.gaugeValue, "7.4");
        type(form, R.id.dischargeValue, "5200");
        type(form, R.id.remarks, "Gates 3 and 4 open");
        giveLocation();
        takePhoto(form, R.id.image);

        JsonObject data = submit(form, "Daily Data - Barrage");
        assertSent(data, "zone_id_Fk", "1", "circle_id_Fk", "1", "division_id_Fk", "2", "sub_division_id_Fk", "3",
                "barrage", "Balloki Barrage", "site", "Canal", "hierarchy_id_Fk", "18", "channel", "BS Link-I",
                "gauge_value", "7.4", "discharge_value", "5200", "remarks", "Gates 3 and 4 open",
                "image_location", "31.5204,74.3587");
    }

    @Test
    public void upStreamReadingAfterPickingAChannelSendsNoChannel() {
        View form = openTab(GAUGE_READER, "Daily Data", "Barrage");
        tap(form, R.id.canal);
        pick(form, R.id.channelSpinner, "BS Link-I");
        // Switching to Up Stream after a channel was picked clears it, so channel and
        // hierarchy_id_Fk are sent as empty strings.
        tap(form, R.id.upStream);
        type(form, R.id.gaugeValue, "7.4");
        type(form, R.id.dischargeValue, "5200");
        giveLocation();
        takePhoto(form, R.id.image);

        JsonObject data = submit(form, "Daily Data - Barrage");
        assertSent(data, "barrage", "Balloki Barrage", "site", "Up Stream", "channel", "", "hierarchy_id_Fk", "",
                "gauge_value", "7.4", "discharge_value", "5200");
    }

    @Test
    public void refusesWithoutLatitudeOrGaugeValue() {
        View form = openTab(GAUGE_READER, "Daily Data", "Barrage");
        // Only the longitude is set, and the form still refuses for missing location, so latitude
        // is required as well.
        appPrefs.setLongitude("74.3587");
        refused(form, "Location fetching is in progress. Please wait...");
        giveLocation();
        refused(form, "Please enter head gauge value");
    }
}
