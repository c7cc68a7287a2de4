/*
 * Feeds saved activity records to a ListView, one row per ActivityPerformed, showing its name,
 * date and the zone, circle and division read from the record's JSON. getView reuses rows through
 * a ViewHolder kept in the view tag and clears the three location fields. It then picks a parser
 * by activity name; each activity type has its own model, but every model used here yields the
 * same three location values. The fragment tag sets one behaviour for the whole adapter: with
 * "unsent", every row hides its edit icon. The list is held by reference, so the caller's later
 * changes show once the adapter is notified.
 */
package com.seldelin.pitb.irrigationwatch.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.seldelin.pitb.irrigationwatch.R;
import com.seldelin.pitb.irrigationwatch.communication.network.customModels.ActivityPerformed;
import com.seldelin.pitb.irrigationwatch.communication.network.customModels.ClosureActivityModel;
import com.seldelin.pitb.irrigationwatch.communication.network.customModels.CutAndBreachModel;
import com.seldelin.pitb.irrigationwatch.communication.network.customModels.DailyDataBarrageModel;
import com.seldelin.pitb.irrigationwatch.communication.network.customModels.DailyDataGaugeReadingModel;
import com.seldelin.pitb.irrigationwatch.communication.network.customModels.FloodInspectionGeneralModel;
import com.seldelin.pitb.irrigationwatch.communication.network.customModels.FloodInspectionInfrastructureModel;
import com.seldelin.pitb.irrigationwatch.communication.network.customModels.FloodInspectionStoneDeploymentModel;
import com.seldelin.pitb.irrigationwatch.communication.network.customModels.InspectionGeneralModel;
import com.seldelin.pitb.irrigationwatch.communication.network.customModels.TenderManagementActivityModel;
import com.seldelin.pitb.irrigationwatch.communication.network.customModels.WaterTheftChannelModel;
import com.seldelin.pitb.irrigationwatch.communication.network.customModels.WaterTheftOutletModel;
import com.seldelin.pitb.irrigationwatch.communication.network.reponse.WorkData;
import com.seldelin.pitb.irrigationwatch.translator.JsonParser;

import java.util.List;

public class ActivityListAdapter extends BaseAdapter
{

    /**
     * Used only in the constructor to obtain the layout inflater.
     */
    private Context mContext;
    /**
     * Rows are read from this list by position, and getCount returns its size, so it must be
     * non-null before the list view asks for rows.
     */
    private List<ActivityPerformed> activityPerformedList = null;
    /**
     * Compared ignoring case with "unsent"; any other value keeps the edit icon as the layout
     * defines it.
     */
    private String fragmentTag;
    private Gson gson;

    /**
     * Static, so all instances share one inflater, and each constructor replaces it with one from
     * its own context.
     */
    private static LayoutInflater inflater = null;


    public ActivityListAdapter(Activity context, String fragmentTag, List<ActivityPerformed> activityPerformedList, Gson gson){
        mContext=context;
        this.fragmentTag = fragmentTag;
        this.gson = gson;
        this.activityPerformedList = activityPerformedList;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // Row count follows the list size at the time of the call; an empty list shows no rows.
        return activityPerformedList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the ActivityPerformed, so click handlers look the
        // record up in the list they passed in.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    /**
     * Caches a row's child views so recycling does not repeat findViewById; one holder lives in
     * the tag of each inflated row.
     */
    static class ViewHolder
    {
         TextView zone;
         TextView circle;
         TextView nameActivity;
         TextView dateActivity;
         TextView division;
         ImageView editActivity;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder;

        // A null convertView means a new row: inflate it and bind its holder once. A recycled row
        // already carries its holder in the tag.
        if (convertView == null)
        {
            convertView = inflater.inflate(R.layout.draft_list_item, null);
            holder = new ViewHolder();
            holder.zone = (TextView) convertView.findViewById(R.id.activityzone);
            holder.circle = (TextView) convertView.findViewById(R.id.activityCircle);
            holder.nameActivity = (TextView) convertView.findViewById(R.id.activityName);
            holder.dateActivity = (TextView) convertView.findViewById(R.id.activityDate);
            holder.editActivity = (ImageView) convertView.findViewById(R.id.editActivity);
            holder.division = (TextView) convertView.findViewById(R.id.activityDivision);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
        }

        // The icon is only ever hidden here, never shown again. This holds together because the
        // tag, and so this branch, is the same for every row of one adapter.
        if (fragmentTag.equalsIgnoreCase("unsent"))
        {
            holder.editActivity.setVisibility(View.GONE);
        }

        // A parse failure or null field is caught here. The row then keeps the name and date set
        // so far. Its location fields are cleared first, so a recycled row shows nothing of the
        // item it held before.
        holder.zone.setText("");
        holder.circle.setText("");
        holder.division.setText("");
        try {
            holder.nameActivity.setText(activityPerformedList.get(position).getActivityName());
            holder.dateActivity.setText(activityPerformedList.get(position).getActivityDate());
            WorkData workData;
            String activityName = activityPerformedList.get(position).getActivityName();
            // String switch: the match is exact and case-sensitive. A null name throws
            // NullPointerException, which the catch below handles. Names that match no case leave
            // the location fields empty.
            switch (activityName) {
                // Each case parses getActivityData() with the JsonParser method for that type and
                // copies only the three location values; the model's other fields stay out of the
                // row.
                case "General Inspection":
                    InspectionGeneralModel inspectionGeneralModel = JsonParser.getInstance().parseInspectionGeneralModel(activityPerformedList.get(position).getActivityData());
                    holder.zone.setText(inspectionGeneralModel.getZoneName());
                    holder.zone.setText(inspectionGeneralModel.getZoneName());
                    holder.circle.setText(inspectionGeneralModel.getCirclesName());
                    holder.division.setText(inspectionGeneralModel.getDivisionName());
                    break;
                case "Closure Operation":
                    ClosureActivityModel closureActivityModel = JsonParser.getInstance().parseClosureActivityModel(activityPerformedList.get(position).getActivityData());
                    holder.zone.setText(closureActivityModel.getZoneName());
                    holder.circle.setText(closureActivityModel.getCirclesName());
                    holder.division.setText(closureActivityModel.getDivisionName());
                    break;
                case "Tenders Management":
                    TenderManagementActivityModel tenderManagementActivityModel = JsonParser.getInstance().parseTenderActivityModel(activityPerformedList.get(position).getActivityData());
                    holder.zone.setText(tenderManagementActivityModel.getZoneName());
                    holder.zone.setText(tenderManagementActivityModel.getZoneName());
                    holder.circle.setText(tenderManagementActivityModel.getCirclesName());
                    holder.division.setText(tenderManagementActivityModel.getDivisionName());
                    break;
                case "Water Theft - Outlet":
                    WaterTheftOutletModel waterTheftOutletModel = JsonParser.getInstance().parseWaterTheftOutletActivityModel(activityPerformedList.get(position).getActivityData());
                    holder.zone.setText(waterTheftOutletModel.getZoneName());
                    holder.zone.setText(waterTheftOutletModel.getZoneName());
                    holder.circle.setText(waterTheftOutletModel.getCirclesName());
                    holder.division.setText(waterTheftOutletModel.getDivisionName());
                    break;
                case "Water Theft - Channel":
                    WaterTheftChannelModel waterTheftChannelModel = JsonParser.getInstance().parseWaterTheftChannelActivityModel(activityPerformedList.get(position).getActivityData());
                    holder.zone.setText(waterTheftChannelModel.getZoneName());
                    holder.zone.setText(waterTheftChannelModel.getZoneName());
                    holder.circle.setText(waterTheftChannelModel.getCirclesName());
                    holder.division.setText(waterTheftChannelModel.getDivisionName());
                    break;
                // The drain inspection uses the general flood-inspection model, while stone
                // deployment and infrastructure each have a model of their own.
                case "Flood Inspection - Drain":
                    FloodInspectionGeneralModel floodInspectionGeneralModel = JsonParser.getInstance().parseFloodInspectionGeneralActivityModel(activityPerformedList.get(position).getActivityData());
                    holder.zone.setText(floodInspectionGeneralModel.getZoneName());
                    holder.zone.setText(floodInspectionGeneralModel.getZoneName());
                    holder.circle.setText(floodInspectionGeneralModel.getCirclesName());
                    holder.division.setText(floodInspectionGeneralModel.getDivisionName());
                    break;
                case "Flood Inspection - Stone Deployment":
                    FloodInspectionStoneDeploymentModel floodInspectionStoneDeploymentModel = JsonParser.getInstance().parseFloodInspectionStoneDeploymentActivityModel(activityPerformedList.get(position).getActivityData());
                    holder.zone.setText(floodInspectionStoneDeploymentModel.getZoneName());
                    holder.zone.setText(floodInspectionStoneDeploymentModel.getZoneName());
                    holder.circle.setText(floodInspectionStoneDeploymentModel.getCirclesName());
                    holder.division.setText(floodInspectionStoneDeploymentModel.getDivisionName());
                    break;
                case "Flood Inspection - Infrastructure":
                    FloodInspectionInfrastructureModel floodInspectionInfrastructureModel = JsonParser.getInstance().parseFloodInspectionInfrastructureActivityModel(activityPerformedList.get(position).getActivityData());
                    holder.zone.setText(floodInspectionInfrastructureModel.getZoneName());
                    holder.zone.setText(floodInspectionInfrastructureModel.getZoneName());
                    holder.circle.setText(floodInspectionInfrastructureModel.getCirclesName());
                    holder.division.setText(floodInspectionInfrastructureModel.getDivisionName());
                    break;
                // Work records bypass JsonParser. A new Gson maps the JSON straight onto WorkData,
                // whose getters are getZone, getCircle and getDivision rather than the ...Name
                // forms the other models use.
                case "Work":
                    workData = new Gson().fromJson(activityPerformedList.get(position).getActivityData(), WorkData.class);
                    holder.zone.setText(workData.getZone());
                    holder.circle.setText(workData.getCircle());
                    holder.division.setText(workData.getDivision());
                    break;
                // Cut and breach records set each location field once, through their own parser
                // and model.
                case "Cut and Breach":
                    CutAndBreachModel cutAndBreachModel = JsonParser.getInstance().parseCutandBreachModel(activityPerformedList.get(position).getActivityData());
                    holder.zone.setText(cutAndBreachModel.getZoneName());
                    holder.circle.setText(cutAndBreachModel.getCirclesName());
                    holder.division.setText(cutAndBreachModel.getDivisionName());
                    break;
                // Channel daily data is parsed as a gauge-reading model; barrage daily data below
                // has its own model.
                case "Daily Data - Channel":
                    DailyDataGaugeReadingModel dailyDataGaugeReadingModel = JsonParser.getInstance().parseDailyDataGaugeActivityModel(activityPerformedList.get(position).getActivityData());
                    holder.zone.setText(dailyDataGaugeReadingModel.getZoneName());
                    holder.circle.setText(dailyDataGaugeReadingModel.getCirclesName());
                    holder.division.setText(dailyDataGaugeReadingModel.getDivisionName());
                    break;
                case "Daily Data - Barrage":
                    DailyDataBarrageModel dailyDataBarrageModel = JsonParser.getInstance().parseDailyDataBarrageActivityModel(activityPerformedList.get(position).getActivityData());
                    holder.zone.setText(dailyDataBarrageModel.getZoneName());
                    holder.circle.setText(dailyDataBarrageModel.getCirclesName());
                    holder.division.setText(dailyDataBarrageModel.getDivisionName());
                    break;
            }
        }
        catch (Exception e)
        {
            // The failure is only printed. The row is still returned, so one unreadable record
            // shows without location values but does not stop the rest of the list from drawing.
            e.printStackTrace();
        }

        // The same view is returned whether it was just inflated or recycled, now refilled for
        // this position.
        return convertView;
    }
}
