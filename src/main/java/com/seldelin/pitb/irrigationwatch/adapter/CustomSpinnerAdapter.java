/*
 * Spinner adapter that shows each string of the list in the spinner_dropdown_item layout.
 * BaseAdapter's getDropDownView falls back to getView, so this layout serves both the closed
 * spinner and its dropdown.
 */
package com.seldelin.pitb.irrigationwatch.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.seldelin.pitb.irrigationwatch.R;

import java.util.List;

public class CustomSpinnerAdapter extends BaseAdapter

{
    private List<String> mCounting;


    private LayoutInflater inflator;

    public CustomSpinnerAdapter(Context applicationContext,List<String> mCounting) {
        this.inflator = LayoutInflater.from(applicationContext);
        this.mCounting = mCounting;
    }



    @Override
    public int getCount() {
        return mCounting.size();
    }

    @Override
    public Object getItem(int i) {
        // No item object or id is provided, so callers read the selected string by position from
        // their own list.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;

    }


    @Override
    public View getView(int i, View view, ViewGroup viewGroup)
    {
       // A new view is inflated on every call, and the recycled view passed in is ignored.
       view = inflator.inflate(R.layout.spinner_dropdown_item,null);
       TextView textView = (TextView)view.findViewById(R.id.spinnerDropDownText);
       textView.setText(mCounting.get(i));
       return view;
    }
}
