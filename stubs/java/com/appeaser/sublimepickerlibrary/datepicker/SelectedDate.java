// Small stand-in for the sublime-picker library, written from the project's callers
// (fragment/other/SublimePickerFragment.java and the forms that open it).
package com.appeaser.sublimepickerlibrary.datepicker;

import java.util.Calendar;

/**
 * The date chosen in a SublimePicker.
 */
public class SelectedDate {

    private final Calendar mFirstDate;

    public SelectedDate(Calendar date) {
        mFirstDate = date;
    }

    /**
     * A new copy on every call, so callers may change and keep it.
     */
    public Calendar getFirstDate() {
        return (Calendar) mFirstDate.clone();
    }
}
