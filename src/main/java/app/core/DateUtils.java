package app.core;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Date parsing and formatting for the app's stored forms: timestamps "yyyy-MM-dd HH:mm:ss" and
 * dates "yyyy-MM-dd". The other date helper names extend this class.
 */
public class DateUtils {
    public static final String TIMESTAMP = "yyyy-MM-dd HH:mm:ss";

    protected DateUtils() {
    }

    /**
     * Null when the text is null or does not fit the pattern.
     */
    public static Date parse(String pattern, String text) {
        if (text == null) {
            return null;
        }
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    public static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /**
     * Re-formats a stored timestamp; "" when it cannot be read.
     */
    public static String format(String pattern, String timestamp) {
        Date date = parse(TIMESTAMP, timestamp);
        return date == null ? "" : format(pattern, date);
    }

    public static String formatDate(String pattern, Date date) {
        return format(pattern, date);
    }

    public static String formatTimestamp(String pattern, String timestamp) {
        return format(pattern, timestamp);
    }

    public static String formatMonth(Date date) {
        return date == null ? "" : format("MMM", date);
    }

    public static String formatDay(Date date) {
        return date == null ? "" : format("d", date);
    }

    public static boolean isEmptyDate(Date date) {
        return date == null || date.getTime() == 0;
    }

    /**
     * Whole days from the first date to the second, both "yyyy-MM-dd" (a timestamp's time is
     * ignored): 0 for the same day, -1 when the second is the day before.
     */
    public static int compareDates(String first, String second) {
        return (int) daysBetween(first, second);
    }

    public static long daysBetween(String first, String second) {
        Date from = parse("yyyy-MM-dd", first);
        Date to = parse("yyyy-MM-dd", second);
        if (from == null || to == null) {
            return Long.MIN_VALUE;
        }
        return Math.round((startOfDay(to) - startOfDay(from)) / (double) TimeUnit.DAYS.toMillis(1));
    }

    private static long startOfDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
