// Small stand-in for the sublime-picker library, written from the project's callers
// (fragment/other/SublimePickerFragment.java and the forms that open it).
package com.appeaser.sublimepickerlibrary.recurrencepicker;

/**
 * Holds only the recurrence type the picker reports; this stand-in has no recurrence picker.
 */
public class SublimeRecurrencePicker {

    public enum RecurrenceOption {
        DOES_NOT_REPEAT
    }
}
