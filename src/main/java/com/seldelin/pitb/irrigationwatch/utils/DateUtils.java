/*
 * Formats, parses and compares dates with SimpleDateFormat and Calendar. Many helpers build on
 * dateToString and stringtoDate, which swallow errors and return "" or null, so callers must check
 * for those values. The today, tomorrow and yesterday checks compare formatted day strings, and
 * nextDay shifts by calendar days before anything is formatted.
 */
package com.seldelin.pitb.irrigationwatch.utils;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * dateToString and stringtoDate work in GMT. dateOfBirth uses the time zone of the given calendar.
 * getSimpleDate, getDateFromSystem and the dispatch/delivery formatters use the device time zone.
 */
public class DateUtils {
    public static final String DATE_FORMATTER = "yyyy-MM-dd";
    public static final String DATE_FORMATTER1 = "EEE, d MMM ";
    public static final String FORMAT_LONG_INPUT = "yyyy-MM-dd HH:mm:ss";
    public static final String FORMAT_LONG_INPUT1 = "EEE, d MMM 'at' hh:mm a";
    public static final String DISPATCH_DATE_FORMAT = "E, dd/MM";
    public static final String DELIVERY_DATE_FORMAT = "E, dd/MM hh:mm a";
    public static final String TIME_FORMATTER_12 = "hh:mm aa";
    public static final String TIME_FORMATTER_WEEK = "EEE ";
    public static final String TIME_FORMATTER_MONTH = "MMM dd";
    public static final String FORMAT_LONG_INPUT2 = "MM/dd/yyyy hh:mm:ss a";
    /**
     * Capital YYYY is the week-based year in SimpleDateFormat, which can differ from yyyy in the
     * days around the new year.
     */
    public static final String DOB_DATE_FORMATTER = "YYYY-MM-dd";
    public static final String PAKISTAN_STANDARD_DATE = "yyyy-MM-dd HH:mm:ss";
    public static final TimeZone GMT = TimeZone.getTimeZone("GMT");


    public static String dateToString(Date date, String format) {
        SimpleDateFormat mdformat = new SimpleDateFormat(
                format, Locale.getDefault());
        mdformat.setTimeZone(GMT);
        // A null date makes format throw, and the catch below turns that into an empty string.
        String dateString = "";
        try {
            dateString = mdformat.format(date);
        } catch (Exception e) {
        }
        return dateString;
    }

    public static String getBookingTime(Date date) {

        // Gives the same output as dateToString with FORMAT_LONG_INPUT.
        SimpleDateFormat mdformat = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        mdformat.setTimeZone(GMT);
        String dateString = "";
        try {
            dateString = mdformat.format(date);
        } catch (Exception e) {
        }
        return dateString;
    }

    public static boolean isToday(Date date) {
        // Both sides are formatted in GMT, so "today" is the current GMT calendar day, which near
        // local midnight can differ from the device's own day.
        String day = currDay();
        String requestDay = dateToString(date, DATE_FORMATTER);

        return day.equals(requestDay);
    }

    public static boolean isTomorrow(Date date) {
        String tomorrowDate = afterDay();
        String requestDay = dateToString(date, DATE_FORMATTER);

        return tomorrowDate.equals(requestDay);
    }

    public static boolean isYesterday(Date date) {
        String yesterdayDate = befoDay();
        String requestDay = dateToString(date, DATE_FORMATTER);

        return yesterdayDate.equals(requestDay);
    }

    public static long dayDiff(Date date, Date date2) {
        // Whole days, truncated toward zero: 36 hours gives 1, and a date2 earlier than date gives
        // a negative count.
        long difference = (date2.getTime() - date.getTime()) / 86400000;

        return difference;
    }


    public static String getCurrDate(String dateFormat) {
        return dateToString(new Date(), dateFormat);
    }

    public static Date nextDay(Date date, int difference) {
        // Adds calendar days in the device time zone; a null date counts from now.
        Calendar cal = Calendar.getInstance();
        if (date != null) {
            cal.setTime(date);
        }
        cal.add(Calendar.DAY_OF_YEAR, difference);

        return cal.getTime();
    }

    public static String nextDay(int difference, String format) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        cal.add(Calendar.DAY_OF_YEAR, difference);

        return dateToString(cal.getTime(), format);
    }


    public static String currDay() {
        return dateToString(new Date(), DATE_FORMATTER);
    }

    public static String befoDay() {
        return befoDay(DATE_FORMATTER);
    }

    public static String befoDay(String format) {
        // The day before now, shifted in the device zone and then formatted in GMT.
        return dateToString(nextDay(new Date(), -1), format);
    }

    public static String afterDay() {
        return dateToString(nextDay(new Date(), 1), DATE_FORMATTER);
    }

    public static Date stringtoDate(String string, String format) {
        // Non-lenient, so an impossible day of month or text that does not fit the pattern returns
        // null instead of rolling over.
        Date date = null;
        SimpleDateFormat sdf = new SimpleDateFormat(
                format, Locale.getDefault());
        sdf.setTimeZone(GMT);
        try {
            sdf.setLenient(false);
            date = sdf.parse(string);
        } catch (Exception e) {
            // Do nothing.
        }
        return date;
    }

    public static int minutesDiff(Date earlierDate, Date laterDate) {
        if (earlierDate == null || laterDate == null) return 0;

        // Each instant is cut to whole minutes before subtracting, so 10:00:59 to 10:01:00 counts
        // as 1, while 10:00:00 to 10:00:59 counts as 0.
        return (int) ((laterDate.getTime() / 60000) - (earlierDate.getTime() / 60000));
    }

    public static String getStartJourneyDate() {
        return dateToString(new Date(), FORMAT_LONG_INPUT);
    }

    /**
     * Identical to getStartJourneyDate: the current time as yyyy-MM-dd HH:mm:ss in GMT.
     */
    public static String getCompleteJourneyDate() {
        return dateToString(new Date(), FORMAT_LONG_INPUT);
    }

    public static Date stringtoDate(String string, String format, ParsePosition position) {
        Date date = null;
        SimpleDateFormat sdf = new SimpleDateFormat(
                format, Locale.getDefault());
        sdf.setTimeZone(GMT);
        try {
            sdf.setLenient(false);
            // This parse overload does not throw on bad input. It returns null and sets the error
            // index, and on success it moves the position past the parsed text, which can leave
            // trailing text unread.
            date = sdf.parse(string, position);
        } catch (Exception e) {
            // Do nothing.
        }
        return date;
    }

    public static String dateOfBirth(Calendar dob) {
        // calendar year (yyyy), matching the format getDateOfBirth parses
        SimpleDateFormat mdformat = new SimpleDateFormat(
                DATE_FORMATTER, Locale.getDefault());
        mdformat.setTimeZone(dob.getTimeZone());
        String date = mdformat.format(dob.getTime());
        return date;
    }

    public static Calendar getDateOfBirth(String dateString) {
        // Parsed in GMT; an unparsable string leaves the calendar at the current time instead of
        // failing.
        Date date = stringtoDate(dateString, DATE_FORMATTER);
        Calendar calendar = Calendar.getInstance(GMT);

        if (date != null) calendar.setTime(date);
        return calendar;
    }

    public static String getSimpleDate(Calendar dateString) {
        // Uses English names and digits whatever the device locale is.
        SimpleDateFormat mdformat = new SimpleDateFormat(
                "yyyy-MM-dd", Locale.ENGLISH);
        String date = mdformat.format(dateString.getTime());
        return date;
    }

    public static String getDateFromSystem(long date) {
        SimpleDateFormat mdformat = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        // Formats in the device time zone, with English digits as the server expects.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(date);
        return mdformat.format(calendar.getTime());
    }

    public static String getDispatchDate(String dateString) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(DISPATCH_DATE_FORMAT);
        try {
            // Date.parse reads the string in the device time zone and throws
            // IllegalArgumentException on text it cannot parse, which this method turns into an
            // empty string.
            String date = dateFormat.format(Date.parse(dateString));
            return date;
        } catch (Exception exp) {
            exp.printStackTrace();
            return "";
        }
    }

    public static String getDeliveryDate(String dateString) {
        // Empty or "null" input returns "" before any parsing; formatting uses the device locale
        // and time zone.
        if (CommonValidationsUtils.isEmpty(dateString)) return "";
        SimpleDateFormat dateFormat = new SimpleDateFormat(DELIVERY_DATE_FORMAT);
        try {
            String date = dateFormat.format(Date.parse(dateString));
            return date;
        } catch (Exception exp) {
            exp.printStackTrace();
            return "";
        }
    }

}
