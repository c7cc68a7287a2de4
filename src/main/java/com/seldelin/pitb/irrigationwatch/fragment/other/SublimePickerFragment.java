/*
 * Shows a date, time and recurrence picker inside a dialog and reports the user's choice or
 * cancellation through a Callback, tagged with the request code given in setCallback. onCreateView
 * inflates the picker layout, reads its SublimeOptions from the "date_picker" argument and
 * attaches mListener. That listener forwards to mCallback when one is set and then dismisses the
 * dialog. setCallback has to be called before the user acts, or the result is dropped.
 */
package com.seldelin.pitb.irrigationwatch.fragment.other;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.appeaser.sublimepickerlibrary.SublimePicker;
import com.appeaser.sublimepickerlibrary.datepicker.SelectedDate;
import com.appeaser.sublimepickerlibrary.helpers.SublimeListenerAdapter;
import com.appeaser.sublimepickerlibrary.helpers.SublimeOptions;
import com.appeaser.sublimepickerlibrary.recurrencepicker.SublimeRecurrencePicker;
import com.seldelin.pitb.irrigationwatch.R;

import java.text.DateFormat;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Holds one callback and request code per instance, so a caller that opens several pickers tells
 * their results apart by the requestCode echoed back.
 */
public class SublimePickerFragment extends DialogFragment {
    SublimePicker mSublimePicker;
    Callback mCallback;
    /**
     * Stays 0 when setCallback is never called, and is passed unchanged to both callback methods.
     */
    private int requestCode = 0;

    // Forwards the picker's result or cancellation to the callback.
    SublimeListenerAdapter mListener = new SublimeListenerAdapter() {
        // Repackages the picker's selection for Callback, leaving out the SublimePicker reference
        // and adding requestCode; the dialog is dismissed whether or not a callback was set.
        @Override
        public void onDateTimeRecurrenceSet(SublimePicker sublimePicker,
                                            SelectedDate selectedDate,
                                            int hourOfDay, int minute,
                                            SublimeRecurrencePicker.RecurrenceOption recurrenceOption,
                                            String recurrenceRule) {
            if (mCallback != null) {
                mCallback.onDateTimeRecurrenceSet(selectedDate,
                        hourOfDay,
                        minute,
                        recurrenceOption,
                        recurrenceRule,requestCode);
            }
            dismiss();
        }

        @Override
        public void onCancelled() {
            if (mCallback != null) {
                mCallback.onCancelled(requestCode);
            }

            // Should tell the fragment to dismiss.
            dismiss();
        }
    };

    /*
     * Date formatter. We use the same one throughout. You may want to
     * use context specific date formatters. However, they require a
     * reference to a context. Using short-lived formatters, you could
     * display a formatted date without requiring to persist a reference
     * to a context.
     */
    DateFormat mDateFormatter = DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault());

    /**
     * The constructor sets this formatter to GMT+0, so times are formatted in that zone rather
     * than the device's zone.
     */
    DateFormat mTimeFormatter = DateFormat.getTimeInstance(DateFormat.SHORT, Locale.getDefault());

    public SublimePickerFragment() {
        mTimeFormatter.setTimeZone(TimeZone.getTimeZone("GMT+0"));
    }

    /**
     * Without this call the listener finds mCallback null and only dismisses the dialog.
     */
    public void setCallback(Callback callback,int requestCode) {
        mCallback = callback;
        this.requestCode=requestCode;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Setup picker...
        mSublimePicker = (SublimePicker) getActivity().getLayoutInflater().inflate(R.layout.sublime_picker, container);

        Bundle args = getArguments();

        // Obtain SublimeOptions argument.
        SublimeOptions options = null;
        // With no arguments, or no "date_picker" entry, options stays null and is passed on to
        // initializePicker as it is.
        if (args != null) {
            options = args.getParcelable("date_picker");
        }

        mSublimePicker.initializePicker(options, mListener);

        return mSublimePicker;
    }

    /**
     * Receives the outcome of one picker session; requestCode is the value given to setCallback,
     * so one implementer can handle several pickers.
     */
    public static interface Callback {
        public void onCancelled(int requestCode);

        public void onDateTimeRecurrenceSet(SelectedDate selectedDate,
                                            int hourOfDay, int minute,
                                            SublimeRecurrencePicker.RecurrenceOption recurrenceOption,
                                            String recurrenceRule,int requestCode);
    }
}
