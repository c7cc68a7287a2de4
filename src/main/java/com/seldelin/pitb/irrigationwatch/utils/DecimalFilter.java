package com.seldelin.pitb.irrigationwatch.utils;

import android.app.Activity;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.seldelin.pitb.irrigationwatch.widgets.EditText;

/**
 * Caps input at two digits after a decimal point by shrinking the length filter once the second
 * digit arrives. count is -1 while the text has no '.' and, from a typed '.' on, one more than
 * the digits after it.
 */
public class DecimalFilter implements TextWatcher {


    EditText et;
    int count = -1;
    Activity activity;
    public DecimalFilter(EditText et, Activity activity) {

        this.et = et;
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {

        int dot = editable.toString().indexOf('.');
        if (dot < 0) {
            count = -1;
        } else if (count >= 0 || dot == editable.length() - 1) {
            count = editable.length() - dot;
        }

        if (editable.length() > 0) {

            // Registered again on every non-empty change, replacing the previous key listener on
            // the field.
            et.setOnKeyListener(new View.OnKeyListener() {

                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {

                    if ( keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN)
                    {
                        // Delete steps the digit count down and lifts the length cap back to 100
                        // characters.
                        count--;
                        InputFilter[] fArray = new InputFilter[1];
                        fArray[0] = new InputFilter.LengthFilter(100);
                        et.setFilters(fArray);

                    }
                    if (count > 2) {
                        Toast.makeText(activity,
                                "Sorry! You cant enter more than two digits after decimal point!",
                                Toast.LENGTH_SHORT).show();

                    }

                    return false;
                }
            });
            // Worked example: typing "12." sets count to 1, and "12.3" makes it 2. Then "12.34"
            // locks the length at 5 and count becomes 3; deleting a digit lifts the lock again.
            if (count >= 0) {
                InputFilter[] fArray = new InputFilter[1];
                fArray[0] = new InputFilter.LengthFilter(count > 2 ? editable.length() : 100);
                et.setFilters(fArray);
            }

        }
    }
}
