package app.core;

import android.content.Context;
import android.text.format.DateFormat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Formats a stored event timestamp ("yyyy-MM-dd HH:mm:ss") for a list row: the time of day for
 * today, day and month for this year, and the full date otherwise.
 */
public class TimeFormatter {
    public static final String TIMESTAMP_PATTERN = "yyyy-MM-dd HH:mm:ss";

    public final Context context;

    public TimeFormatter(Context context) {
        this.context = context;
    }

    /**
     * Returns the timestamp unchanged when it cannot be parsed, and "" for null.
     */
    public String format(String timestamp) {
        if (timestamp == null) return "";
        Date date;
        try {
            date = new SimpleDateFormat(TIMESTAMP_PATTERN, Locale.getDefault()).parse(timestamp);
        } catch (ParseException e) {
            return timestamp;
        }
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        Calendar now = Calendar.getInstance();
        String pattern;
        if (then.get(Calendar.YEAR) != now.get(Calendar.YEAR)) {
            pattern = "dd/MM/yy";
        } else if (then.get(Calendar.DAY_OF_YEAR) != now.get(Calendar.DAY_OF_YEAR)) {
            pattern = "dd MMM";
        } else {
            pattern = DateFormat.is24HourFormat(context) ? "HH:mm" : "hh:mm a";
        }
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }
}
