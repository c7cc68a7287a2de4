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
 * digit arrives. count stays -1 until a '.' is typed, and only a '.' sets it back to 0.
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

        if (editable.length() > 0) {

            String text = et.getText().toString();
            // Registered again on every non-empty change, replacing the previous key listener on
            // the field.
            et.setOnKeyListener(new View.OnKeyListener() {

                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {

                    if ( keyCode == KeyEvent.KEYCODE_DEL)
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
            // start counting digits once a decimal point has just been typed
            if (text.charAt((editable.length()) - 1) == '.') {
                count = 0;
            }

            // Worked example: typing "12." sets count to 1, and "12.3" makes it 2. Then "12.34"
            // locks the length at 5 and count becomes 3.
            if (count >= 0) {
                if (count == 2) {
                    InputFilter[] fArray = new InputFilter[1];
                    fArray[0] = new InputFilter.LengthFilter(editable.length());
                    et.setFilters(fArray);
                }
                count++;
            }

        }
    }
}
