/*
 * Grid adapter for form tiles. Each cell pairs the name at a position in homeGridList with the
 * image resource at the same index of homeItemImages, so both must list their entries in the same
 * order. Cells are recycled through a ViewHolder stored in the view tag.
 */
package com.seldelin.pitb.irrigationwatch.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.seldelin.pitb.irrigationwatch.R;
import com.seldelin.pitb.irrigationwatch.constants.Constants;
import com.seldelin.pitb.irrigationwatch.widgets.SquareImageView;

import java.util.List;

public class FormsGridAdapter extends BaseAdapter {
    private TypedArray homeItemImages;
    private List<String> homeGridList;
    private Context mContext;


    /**
     * Static, so it is shared by every instance and overwritten by each new adapter's constructor.
     */
    private static LayoutInflater inflater = null;


    public FormsGridAdapter(Context context, List<String> homeGridList,
                            TypedArray homeItemImages) {
        this.mContext = context;
        this.homeGridList = homeGridList;
        // The TypedArray is read on every getView, so the caller must not recycle it while the
        // grid is on screen.
        this.homeItemImages = homeItemImages;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return homeGridList.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    static class ViewHolder {
        TextView homeItemName;
        SquareImageView homeItemImage;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.form_items, null);
            holder = new ViewHolder();
            holder.homeItemName = (TextView) convertView
                    .findViewById(R.id.homeItemName);
            holder.homeItemImage = (SquareImageView) convertView
                    .findViewById(R.id.homeItemImages);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.homeItemName.setText(homeGridList.get(position));
        // getResourceId returns the Constants.NEGATIVE_ONE default when that index holds no
        // resource, and that value goes to setImageResource as is.
        holder.homeItemImage.setImageResource(homeItemImages.getResourceId(position, Constants.NEGATIVE_ONE));

        return convertView;
    }
}
