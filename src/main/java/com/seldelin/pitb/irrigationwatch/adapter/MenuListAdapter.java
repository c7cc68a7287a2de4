/*
 * Feeds a menu list with one row per entry of the menu_items string array, each showing its label,
 * a fixed icon and an optional count badge. getView recycles rows through a holder kept in the
 * row's tag and hides the badge on the first row and the last two. For the second row it reads the
 * unsent_activities preference, parses it with JsonParser and shows how many activities it holds.
 */
package com.seldelin.pitb.irrigationwatch.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.seldelin.pitb.irrigationwatch.R;
import com.seldelin.pitb.irrigationwatch.communication.network.customModels.ActivityPerformed;
import com.seldelin.pitb.irrigationwatch.managers.DataPreference;
import com.seldelin.pitb.irrigationwatch.translator.JsonParser;
import com.seldelin.pitb.irrigationwatch.utils.CommonValidationsUtils;

import java.util.Arrays;
import java.util.List;

public class MenuListAdapter extends BaseAdapter {
    private List<String> menuItems;
    private Context mContext;
    /**
     * Static, so each new adapter overwrites the inflater used by all instances.
     */
    private static LayoutInflater inflater = null;
    /**
     * Read by position in getView, so menu_items must have no more than these four entries or the
     * icon lookup runs past the end.
     */
    private static int[] menuItemImages = new int[]{
            R.drawable.refresh_icon,
            R.drawable.unsent_activities_icon,
            R.drawable.proformance_activities_icon,
            R.drawable.about_icon

    };
    /**
     * Holds the list parsed the last time row 1 was bound and is refreshed on each such bind.
     */
    private List<ActivityPerformed> activityPerformedList = null;

    public MenuListAdapter(Context context) {

        this.mContext = context;
        menuItems = Arrays.asList(mContext.getResources().getStringArray(R.array.menu_items));
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return menuItems.size();
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.menu_item, null);
            holder = new ViewHolder();
            holder.menu = (TextView) view.findViewById(R.id.menuText);
            holder.itemBadge = (TextView) view.findViewById(R.id.itemBadge);
            holder.menuImage = (ImageView) view.findViewById(R.id.menuImageTag);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // With four menu items, positions 0, 3 and 2 match, which leaves only position 1 with a
        // visible badge. Visibility is set on both branches because a recycled row may still carry
        // the other state.
        if (i == 0 || i == menuItems.size() - 1 || i == menuItems.size() - 2) {
            holder.itemBadge.setVisibility(View.GONE);
        } else {
            holder.itemBadge.setVisibility(View.VISIBLE);
        }
        if (i == 1) {
            // An empty stored string means nothing is pending, so the badge shows 0 without
            // parsing. Otherwise the badge shows the size of the parsed list, so a value that
            // parses to three activities shows 3.
            if (!CommonValidationsUtils.isEmpty(DataPreference.getInstance(mContext).getString("unsent_activities"))) {
                try {
                    activityPerformedList = JsonParser.getInstance().parseMyActivity(DataPreference.getInstance(mContext).getString("unsent_activities"));
                    holder.itemBadge.setText(String.valueOf(activityPerformedList.size()));
                } catch (Exception e) {

                }

            } else {
                holder.itemBadge.setText("0");
            }
        }
        // The label and the icon are both picked by the same position, so the string array and
        // menuItemImages must stay in the same order.
        holder.menu.setText(menuItems.get(i));
        holder.menuImage.setImageResource(menuItemImages[i]);
        return view;
    }

    static class ViewHolder {
        TextView menu;
        TextView itemBadge;
        ImageView menuImage;

    }
}
