package com.seldelin.pitb.irrigationwatch.communication.network.reponse;

/**
 * One channel of a dam, an element of DamData.dam_channels. Only Gson reads and writes the
 * fields; field names are the JSON keys.
 */
public class DamChannelData {
    private String channel_id;
    private String channel_name;
    private String channel_code;
}
