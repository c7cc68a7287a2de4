// Small stand-in for the sublime-picker library, written from the project's callers
// (fragment/other/SublimePickerFragment.java and the forms that open it).
package com.appeaser.sublimepickerlibrary.helpers;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Calendar;

/**
 * What a SublimePicker shows: which pickers (ACTIVATE_* flags), which one comes first, the
 * starting date and time and the allowed date range.
 */
public class SublimeOptions implements Parcelable {

    public enum Picker {
        DATE_PICKER,
        TIME_PICKER
    }

    public static final int ACTIVATE_DATE_PICKER = 0x01;
    public static final int ACTIVATE_TIME_PICKER = 0x02;

    // Long.MIN_VALUE marks an unset end of the date range.
    private static final long NO_DATE = Long.MIN_VALUE;

    private Picker mPickerToShow = Picker.DATE_PICKER;
    private int mDisplayOptions = ACTIVATE_DATE_PICKER;
    private Calendar mDateParams;
    private int mHourOfDay = -1;
    private int mMinute = -1;
    private boolean mIs24HourView;
    private long mMinDate = NO_DATE;
    private long mMaxDate = NO_DATE;

    public SublimeOptions() {
    }

    public SublimeOptions setPickerToShow(Picker picker) {
        mPickerToShow = picker;
        return this;
    }

    /**
     * This stub stores any int, while the library's setDisplayOptions throws
     * IllegalArgumentException when a bit outside its ACTIVATE_* flags is set.
     */
    public SublimeOptions setDisplayOptions(int displayOptions) {
        mDisplayOptions = displayOptions;
        return this;
    }

    public SublimeOptions setDateParams(Calendar date) {
        mDateParams = (Calendar) date.clone();
        return this;
    }

    public SublimeOptions setTimeParams(int hourOfDay, int minute, boolean is24HourView) {
        mHourOfDay = hourOfDay;
        mMinute = minute;
        mIs24HourView = is24HourView;
        return this;
    }

    public SublimeOptions setDateRange(long minDate, long maxDate) {
        mMinDate = minDate;
        mMaxDate = maxDate;
        return this;
    }

    public Picker getPickerToShow() {
        return mPickerToShow;
    }

    public boolean isPickerActive(int flag) {
        return (mDisplayOptions & flag) != 0;
    }

    /**
     * A new copy of the date set by setDateParams, or of now when none was set.
     */
    public Calendar getDateParams() {
        return mDateParams != null ? (Calendar) mDateParams.clone() : Calendar.getInstance();
    }

    public boolean hasTimeParams() {
        return mHourOfDay >= 0;
    }

    public int getHourOfDay() {
        return mHourOfDay;
    }

    public int getMinute() {
        return mMinute;
    }

    public boolean is24HourView() {
        return mIs24HourView;
    }

    public boolean hasMinDate() {
        return mMinDate != NO_DATE;
    }

    public long getMinDate() {
        return mMinDate;
    }

    public boolean hasMaxDate() {
        return mMaxDate != NO_DATE;
    }

    public long getMaxDate() {
        return mMaxDate;
    }

    private SublimeOptions(Parcel in) {
        mPickerToShow = Picker.valueOf(in.readString());
        mDisplayOptions = in.readInt();
        if (in.readInt() == 1) {
            mDateParams = Calendar.getInstance();
            mDateParams.setTimeInMillis(in.readLong());
        }
        mHourOfDay = in.readInt();
        mMinute = in.readInt();
        mIs24HourView = in.readInt() == 1;
        mMinDate = in.readLong();
        mMaxDate = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mPickerToShow.name());
        dest.writeInt(mDisplayOptions);
        if (mDateParams != null) {
            dest.writeInt(1);
            dest.writeLong(mDateParams.getTimeInMillis());
        } else {
            dest.writeInt(0);
        }
        dest.writeInt(mHourOfDay);
        dest.writeInt(mMinute);
        dest.writeInt(mIs24HourView ? 1 : 0);
        dest.writeLong(mMinDate);
        dest.writeLong(mMaxDate);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<SublimeOptions> CREATOR = new Parcelable.Creator<SublimeOptions>() {
        @Override
        public SublimeOptions createFromParcel(Parcel in) {
            return new SublimeOptions(in);
        }

        @Override
        public SublimeOptions[] newArray(int size) {
            return new SublimeOptions[size];
        }
    };
}
