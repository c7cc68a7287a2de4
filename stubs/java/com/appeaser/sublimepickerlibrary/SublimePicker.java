// Small stand-in for the sublime-picker library, written from the project's callers
// (fragment/other/SublimePickerFragment.java and the forms that open it).
package com.appeaser.sublimepickerlibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TimePicker;

import com.appeaser.sublimepickerlibrary.datepicker.SelectedDate;
import com.appeaser.sublimepickerlibrary.helpers.SublimeListenerAdapter;
import com.appeaser.sublimepickerlibrary.helpers.SublimeOptions;
import com.appeaser.sublimepickerlibrary.recurrencepicker.SublimeRecurrencePicker;

import java.util.Calendar;

/**
 * Shows a DatePicker and/or a TimePicker as the options ask, with Cancel and OK buttons. The
 * picker named by setPickerToShow comes first.
 */
public class SublimePicker extends FrameLayout {

    private SublimeOptions mOptions;
    private SublimeListenerAdapter mListener;
    private DatePicker mDatePicker;
    private TimePicker mTimePicker;

    public SublimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SublimePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Null options show a date picker starting today.
     */
    public void initializePicker(SublimeOptions options, SublimeListenerAdapter listener) {
        mOptions = options != null ? options : new SublimeOptions();
        mListener = listener;

        Context context = getContext();
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);

        // Both active pickers are stacked in one scroll view here, unlike the library, which shows
        // one picker at a time with a control to switch between them.
        if (mOptions.getPickerToShow() == SublimeOptions.Picker.TIME_PICKER) {
            addTimePicker(content);
            addDatePicker(content);
        } else {
            addDatePicker(content);
            addTimePicker(content);
        }

        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        Button cancel = new Button(context, null, android.R.attr.borderlessButtonStyle);
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onCancelled();
            }
        });
        buttons.addView(cancel);
        Button ok = new Button(context, null, android.R.attr.borderlessButtonStyle);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOkClick();
            }
        });
        buttons.addView(ok);
        content.addView(buttons);

        ScrollView scrollView = new ScrollView(context);
        scrollView.addView(content);
        addView(scrollView);
    }

    private void addDatePicker(LinearLayout content) {
        if (!mOptions.isPickerActive(SublimeOptions.ACTIVATE_DATE_PICKER)) {
            return;
        }
        Calendar date = mOptions.getDateParams();
        mDatePicker = new DatePicker(getContext());
        mDatePicker.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        // The range is applied after the start date, so a start date outside it is moved inside.
        if (mOptions.hasMinDate()) {
            mDatePicker.setMinDate(mOptions.getMinDate());
        }
        if (mOptions.hasMaxDate()) {
            mDatePicker.setMaxDate(mOptions.getMaxDate());
        }
        content.addView(mDatePicker);
    }

    private void addTimePicker(LinearLayout content) {
        if (!mOptions.isPickerActive(SublimeOptions.ACTIVATE_TIME_PICKER)) {
            return;
        }
        mTimePicker = new TimePicker(getContext());
        mTimePicker.setIs24HourView(mOptions.is24HourView());
        mTimePicker.setCurrentHour(getStartHour());
        mTimePicker.setCurrentMinute(getStartMinute());
        content.addView(mTimePicker);
    }

    private int getStartHour() {
        return mOptions.hasTimeParams() ? mOptions.getHourOfDay() : mOptions.getDateParams().get(Calendar.HOUR_OF_DAY);
    }

    private int getStartMinute() {
        return mOptions.hasTimeParams() ? mOptions.getMinute() : mOptions.getDateParams().get(Calendar.MINUTE);
    }

    /**
     * Without a date picker the date is the one from setDateParams, or today; without a time
     * picker the time is the starting one.
     */
    private void onOkClick() {
        Calendar date = mOptions.getDateParams();
        if (mDatePicker != null) {
            date.set(mDatePicker.getYear(), mDatePicker.getMonth(), mDatePicker.getDayOfMonth());
        }
        int hourOfDay = mTimePicker != null ? mTimePicker.getCurrentHour() : getStartHour();
        int minute = mTimePicker != null ? mTimePicker.getCurrentMinute() : getStartMinute();
        // The recurrence is always DOES_NOT_REPEAT with a null rule, because this stub has no
        // recurrence picker. The library can pass the option and rule the user chose.
        mListener.onDateTimeRecurrenceSet(this, new SelectedDate(date), hourOfDay, minute,
                SublimeRecurrencePicker.RecurrenceOption.DOES_NOT_REPEAT, null);
    }
}
