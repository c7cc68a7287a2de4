package com.seldelin.pitb.irrigationwatch.widgets;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatSpinner;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * A spinner whose tap opens a dialog where several items can be checked. It shows a single
 * entry, the checked items joined with ", " ("" when none), so getSelectedItem() is that text.
 */
public class MultiSelectionSpinner extends AppCompatSpinner implements DialogInterface.OnMultiChoiceClickListener {

    private String[] items = new String[0];
    private boolean[] selected = new boolean[0];
    private ArrayAdapter<String> adapter;

    public MultiSelectionSpinner(Context context) {
        super(context);
        init(context);
    }

    public MultiSelectionSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item);
        adapter.add("");
        super.setAdapter(adapter);
    }

    /**
     * Replaces the choices; none is checked afterwards.
     */
    public void setItems(List<String> items) {
        this.items = items.toArray(new String[0]);
        selected = new boolean[this.items.length];
        refresh();
    }

    /**
     * Checks only the item at index. An index outside the items just clears the selection.
     */
    @Override
    public void setSelection(int index) {
        for (int i = 0; i < selected.length; i++) {
            selected[i] = i == index;
        }
        refresh();
    }

    /**
     * Opens the multi-choice dialog instead of the spinner's drop-down.
     */
    @Override
    public boolean performClick() {
        new AlertDialog.Builder(getContext())
                .setMultiChoiceItems(items, selected, this)
                .setPositiveButton(android.R.string.ok, null)
                .show();
        return true;
    }

    @Override
    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
        selected[which] = isChecked;
        refresh();
    }

    /**
     * Swaps the single entry for the joined checked items, without passing through an empty
     * adapter.
     */
    private void refresh() {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < items.length; i++) {
            if (selected[i]) {
                if (text.length() > 0) {
                    text.append(", ");
                }
                text.append(items[i]);
            }
        }
        adapter.setNotifyOnChange(false);
        adapter.clear();
        adapter.add(text.toString());
        adapter.notifyDataSetChanged();
    }
}
