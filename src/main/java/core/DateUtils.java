package core;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The calendar screens' date helpers, over app.core.DateUtils.
 */
public final class DateUtils extends app.core.DateUtils {
    private DateUtils() {
    }

    public static Date parseDate(String pattern, String text) {
        return parse(pattern, text);
    }

    public static SimpleDateFormat sortFormat() {
        return new SimpleDateFormat(TIMESTAMP, Locale.getDefault());
    }

    /**
     * The timestamp as a date to sort by; an unreadable one sorts first.
     */
    public static Date sortKey(SimpleDateFormat format, String timestamp) {
        try {
            return format.parse(timestamp);
        } catch (ParseException | NullPointerException e) {
            return new Date(0);
        }
    }

    /**
     * True when the first date's day is the second's or an earlier one.
     */
    public static boolean isSameOrBefore(Date first, Date second) {
        return format("yyyyMMdd", first).compareTo(format("yyyyMMdd", second)) <= 0;
    }
}
