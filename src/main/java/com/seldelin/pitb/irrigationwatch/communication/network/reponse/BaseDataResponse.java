/*
 * Carries the base-data lists (zones, circles, divisions, sub-divisions, sections, channels,
 * outlets, dams, drains, hill torrents, barrages and bunds) and caches each list as a JSON string
 * in DataPreference. Gson fills the fields from a response whose keys match the field names.
 * saveList writes a JSON string under the key it is given, and each get*List method reads back the
 * string stored under its element class's full name. The two halves share only those preference
 * keys: a list is found only if it was saved with keyName equal to the element class's getName(),
 * and the readers never look at this object's fields.
 */
package com.seldelin.pitb.irrigationwatch.communication.network.reponse;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.seldelin.pitb.irrigationwatch.managers.DataPreference;

import java.util.ArrayList;
import java.util.List;

public class BaseDataResponse {

    /**
     * Field names double as JSON keys, so sub_divisions and hill_torrents must keep their
     * underscores to match the payload.
     */
    private List<ZoneData> zones;

    private List<CircleData> circles;

    private List<DivisionData> divisions;

    private List<SubDivisionData> sub_divisions;

    private List<SectionData> sections;

    private List<ChannelData> channels;

    private List<OutletData> outlets;

    private List<DamData> dams;

    private List<DrainData> drains;

    private List<HillTorrentData> hill_torrents;

    private List<BarrageData> barrages;

    private List<BundsData> bunds;

    public List<BundsData> getBunds() {
        return bunds;
    }

    public void setBunds(List<BundsData> bunds) {
        this.bunds = bunds;
    }

    public List<BarrageData> getBarrages() {
        return barrages;
    }

    public void setBarrages(List<BarrageData> barrages) {
        this.barrages = barrages;
    }

    public List<DamData> getDams() {
        return dams;
    }

    public void setDams(List<DamData> dams) {
        this.dams = dams;
    }

    public List<DrainData> getDrains() {
        return drains;
    }

    public void setDrains(List<DrainData> drains) {
        this.drains = drains;
    }

    public List<HillTorrentData> getHill_torrents() {
        return hill_torrents;
    }

    public void setHill_torrents(List<HillTorrentData> hill_torrents) {
        this.hill_torrents = hill_torrents;
    }

    public List<OutletData> getOutlets() {
        return outlets;
    }

    public void setOutlets(List<OutletData> outlets) {
        this.outlets = outlets;
    }

    public List<ZoneData> getZones() {
        return zones;
    }

    public void setZones(List<ZoneData> zones) {
        this.zones = zones;
    }

    public List<CircleData> getCircles() {
        return circles;
    }

    public void setCircles(List<CircleData> circles) {
        this.circles = circles;
    }

    public List<DivisionData> getDivisions() {
        return divisions;
    }

    public void setDivisions(List<DivisionData> divisions) {
        this.divisions = divisions;
    }

    public List<SubDivisionData> getSub_divisions() {
        return sub_divisions;
    }

    public void setSub_divisions(List<SubDivisionData> sub_divisions) {
        this.sub_divisions = sub_divisions;
    }

    public List<SectionData> getSections() {
        return sections;
    }

    public void setSections(List<SectionData> sections) {
        this.sections = sections;
    }

    public List<ChannelData> getChannels() {
        return channels;
    }

    public void setChannels(List<ChannelData> channels) {
        this.channels = channels;
    }

    /**
     * Stores the JSON text as given, without checking it. For getDamsList to find it later, the
     * key must be DamData.class.getName(), which is
     * "com.seldelin.pitb.irrigationwatch.communication.network.reponse.DamData"; text saved under
     * any other key leaves the reader returning an empty list.
     */
    public static void saveList(Context context, String jsonObject, String keyName) {
        DataPreference.getInstance(context).setString(keyName, jsonObject);
    }

    /**
     * Parses the stored zone JSON into a new list on every call, so changes to the returned list
     * are not kept unless the caller serializes the list and saves it again.
     */
    public ArrayList<ZoneData> getZonesList(Context context) {
        Gson gson = new Gson();
        String json = DataPreference.getInstance(context).getString(ZoneData.class.getName());
        // If the stored string is null, Gson returns null for it, and the check after parsing
        // turns that into an empty list.
        if (json == null) {
            new ArrayList<ZoneData>();
        }
        // The anonymous TypeToken subclass keeps the ArrayList<ZoneData> element type at runtime,
        // so Gson builds ZoneData objects instead of generic maps; malformed JSON makes Gson
        // throw, and nothing here catches it.
        ArrayList<ZoneData> tempData = gson.fromJson(json, new TypeToken<ArrayList<ZoneData>>() {
        }.getType());
        // Also covers stored text that parses to null, so callers get an empty list and never
        // null.
        if (tempData == null) {
            return new ArrayList<>();
        }
        return tempData;
    }

    /**
     * Same read, parse and default-to-empty path as getZonesList, keyed by CircleData's class
     * name.
     */
    public ArrayList<CircleData> getCirclesList(Context context) {
        Gson gson = new Gson();
        String json = DataPreference.getInstance(context).getString(CircleData.class.getName());
        if (json == null) {
            new ArrayList<CircleData>();
        }
        ArrayList<CircleData> tempData = gson.fromJson(json, new TypeToken<ArrayList<CircleData>>() {
        }.getType());
        if (tempData == null) {
            return new ArrayList<>();
        }
        return tempData;
    }

    public ArrayList<DivisionData> getDivisionsList(Context context) {
        Gson gson = new Gson();
        String json = DataPreference.getInstance(context).getString(DivisionData.class.getName());
        if (json == null) {
            new ArrayList<DivisionData>();
        }
        ArrayList<DivisionData> tempData = gson.fromJson(json, new TypeToken<ArrayList<DivisionData>>() {
        }.getType());
        if (tempData == null) {
            return new ArrayList<>();
        }
        return tempData;
    }

    /**
     * Keyed by SubDivisionData's class name, which must match the key passed to saveList.
     */
    public ArrayList<SubDivisionData> getSubDivisionsList(Context context) {
        Gson gson = new Gson();
        String json = DataPreference.getInstance(context).getString(SubDivisionData.class.getName());
        if (json == null) {
            new ArrayList<SubDivisionData>();
        }
        ArrayList<SubDivisionData> tempData = gson.fromJson(json, new TypeToken<ArrayList<SubDivisionData>>() {
        }.getType());
        if (tempData == null) {
            return new ArrayList<>();
        }
        return tempData;
    }

    public ArrayList<SectionData> getSectionsList(Context context) {
        Gson gson = new Gson();
        String json = DataPreference.getInstance(context).getString(SectionData.class.getName());
        if (json == null) {
            new ArrayList<SectionData>();
        }
        ArrayList<SectionData> tempData = gson.fromJson(json, new TypeToken<ArrayList<SectionData>>() {
        }.getType());
        if (tempData == null) {
            return new ArrayList<>();
        }
        return tempData;
    }

    public ArrayList<ChannelData> getChannelsList(Context context) {
        Gson gson = new Gson();
        String json = DataPreference.getInstance(context).getString(ChannelData.class.getName());
        if (json == null) {
            new ArrayList<ChannelData>();
        }
        ArrayList<ChannelData> tempData = gson.fromJson(json, new TypeToken<ArrayList<ChannelData>>() {
        }.getType());
        if (tempData == null) {
            return new ArrayList<>();
        }
        return tempData;
    }

    /**
     * Outlet data is read the same way; an empty result can mean either nothing was saved or the
     * key differed.
     */
    public ArrayList<OutletData> getOutletsList(Context context) {
        Gson gson = new Gson();
        String json = DataPreference.getInstance(context).getString(OutletData.class.getName());
        if (json == null) {
            new ArrayList<OutletData>();
        }
        ArrayList<OutletData> tempData = gson.fromJson(json, new TypeToken<ArrayList<OutletData>>() {
        }.getType());
        if (tempData == null) {
            return new ArrayList<>();
        }
        return tempData;
    }

    public ArrayList<DamData> getDamsList(Context context) {
        Gson gson = new Gson();
        String json = DataPreference.getInstance(context).getString(DamData.class.getName());
        if (json == null) {
            new ArrayList<DamData>();
        }
        ArrayList<DamData> tempData = gson.fromJson(json, new TypeToken<ArrayList<DamData>>() {
        }.getType());
        if (tempData == null) {
            return new ArrayList<>();
        }
        return tempData;
    }

    public ArrayList<DrainData> getDrainsList(Context context) {
        Gson gson = new Gson();
        String json = DataPreference.getInstance(context).getString(DrainData.class.getName());
        if (json == null) {
            new ArrayList<DrainData>();
        }
        ArrayList<DrainData> tempData = gson.fromJson(json, new TypeToken<ArrayList<DrainData>>() {
        }.getType());
        if (tempData == null) {
            return new ArrayList<>();
        }
        return tempData;
    }

    public ArrayList<HillTorrentData> getHillTorrentsList(Context context) {
        Gson gson = new Gson();
        String json = DataPreference.getInstance(context).getString(HillTorrentData.class.getName());
        if (json == null) {
            new ArrayList<HillTorrentData>();
        }
        ArrayList<HillTorrentData> tempData = gson.fromJson(json, new TypeToken<ArrayList<HillTorrentData>>() {
        }.getType());
        if (tempData == null) {
            return new ArrayList<>();
        }
        return tempData;
    }

    /**
     * Each parsed BarrageData also carries its nested channel list, if the cached JSON includes
     * one.
     */
    public ArrayList<BarrageData> getBarragesList(Context context) {
        Gson gson = new Gson();
        String json = DataPreference.getInstance(context).getString(BarrageData.class.getName());
        if (json == null) {
            new ArrayList<BarrageData>();
        }
        ArrayList<BarrageData> tempData = gson.fromJson(json, new TypeToken<ArrayList<BarrageData>>() {
        }.getType());
        if (tempData == null) {
            return new ArrayList<>();
        }
        return tempData;
    }

    /**
     * Last reader in the set: keyed by BundsData's class name and, like the others, empty rather
     * than null when nothing parses.
     */
    public ArrayList<BundsData> getBundsList(Context context) {
        Gson gson = new Gson();
        String json = DataPreference.getInstance(context).getString(BundsData.class.getName());
        if (json == null) {
            new ArrayList<BundsData>();
        }
        ArrayList<BundsData> tempData = gson.fromJson(json, new TypeToken<ArrayList<BundsData>>() {
        }.getType());
        if (tempData == null) {
            return new ArrayList<>();
        }
        return tempData;
    }
}
