/*
 * Backs a list with one row per entry of the all_home_items string array, inflating list_item rows
 * and recycling them through a holder stored as each row's tag. The constructor loads the labels
 * and the shared inflater, getCount reports how many labels were loaded, and getItem and getItemId
 * both echo the position back.
 */
package com.seldelin.pitb.irrigationwatch.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.seldelin.pitb.irrigationwatch.R;
import com.seldelin.pitb.irrigationwatch.widgets.SquareImageView;

import java.util.Arrays;
import java.util.List;

public class ListAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Static, so every constructor call replaces it and all instances share the inflater from
     * whichever context came last.
     */
    private static LayoutInflater inflater = null;
    private List<String> homeGridList;

    private static int[] homeItemImages = new int[]{
            R.drawable.daily_data_icon,
            R.drawable.water_theft_icon,
            R.drawable.schedule_icon,
            R.drawable.tender_icon,
            R.drawable.flood_icon,
            R.drawable.closure_operation,
            R.drawable.asset_managment_icon
    };


    public ListAdapter(Context context) {
        this.mContext = context;
        homeGridList = Arrays.asList(mContext.getResources().getStringArray(R.array.all_home_items));
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return homeGridList.size();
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
        FormsGridAdapter.ViewHolder holder;
        // A null view means no recycled row is available, so a fresh list_item is inflated and a
        // new holder is attached as its tag. Otherwise the holder stored earlier is read back. The
        // holder is FormsGridAdapter's nested class, not this file's ViewHolder, so the cast on
        // the recycled branch relies on rows having been tagged by this same method.
        if (view == null) {
            view = inflater.inflate(R.layout.list_item, null);
            holder = new FormsGridAdapter.ViewHolder();
            view.setTag(holder);
        } else {
            holder = (FormsGridAdapter.ViewHolder) view.getTag();
        }

        return view;
    }

    static class ViewHolder {
        TextView homeItemName;
        SquareImageView homeItemImage;
    }
}
