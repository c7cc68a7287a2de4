/*
 * Holds one barrage and the channels under it as Gson reads them. Gson matches the snake_case
 * field names to JSON keys directly, because there are no annotations. The zone, circle, division
 * and sub-division ids place the barrage in the same hierarchy the other base-data types use, and
 * BaseDataResponse keeps a list of these under "barrages".
 */
package com.seldelin.pitb.irrigationwatch.communication.network.reponse;

import java.util.List;

public class BarrageData {

    private String zone_id_Fk;
    private String circle_id_Fk;
    private String division_id_Fk;
    private String sub_division_id_Fk;
    private String barrage_name;

    public String getZone_id_Fk() {
        return zone_id_Fk;
    }

    public void setZone_id_Fk(String zone_id_Fk) {
        this.zone_id_Fk = zone_id_Fk;
    }

    public String getCircle_id_Fk() {
        return circle_id_Fk;
    }

    public void setCircle_id_Fk(String circle_id_Fk) {
        this.circle_id_Fk = circle_id_Fk;
    }

    public String getDivision_id_Fk() {
        return division_id_Fk;
    }

    public void setDivision_id_Fk(String division_id_Fk) {
        this.division_id_Fk = division_id_Fk;
    }

    public String getSub_division_id_Fk() {
        return sub_division_id_Fk;
    }

    public void setSub_division_id_Fk(String sub_division_id_Fk) {
        this.sub_division_id_Fk = sub_division_id_Fk;
    }

    public String getBarrage_name() {
        return barrage_name;
    }

    public void setBarrage_name(String barrage_name) {
        this.barrage_name = barrage_name;
    }

    public List<BarrageChannels> getBarrage_channels() {
        return barrage_channels;
    }

    public void setBarrage_channels(List<BarrageChannels> barrage_channels) {
        this.barrage_channels = barrage_channels;
    }

    /**
     * Although it is declared after its accessors, this is an ordinary field that Gson fills from
     * the "barrage_channels" array; it stays null when that key is absent.
     */
    private List<BarrageChannels> barrage_channels;

    /**
     * Static, so Gson can create instances without an enclosing BarrageData; each entry gives one
     * channel's name, code and id.
     */
    public static class BarrageChannels{
        private String channel_name;
        private String channel_code;

        public String getChannel_name() {
            return channel_name;
        }

        public void setChannel_name(String channel_name) {
            this.channel_name = channel_name;
        }

        public String getChannel_code() {
            return channel_code;
        }

        public void setChannel_code(String channel_code) {
            this.channel_code = channel_code;
        }

        public String getChannel_id() {
            return channel_id;
        }

        public void setChannel_id(String channel_id) {
            this.channel_id = channel_id;
        }

        private String channel_id;



    }
}
