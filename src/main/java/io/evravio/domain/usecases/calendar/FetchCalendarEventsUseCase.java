/*
 * Reads upcoming event instances from the Android calendar provider for a look-ahead number of
 * days taken from SharedPreferenceHelper, and turns each cursor row into an AppMessage. Each of
 * the four public fetchers wraps its work in RxSingle.fromCallable and builds an Instances URI
 * whose path carries begin and end milliseconds. Each keeps only rows whose Event_Timestamp parses
 * to a time after a cutoff and that pass a StringUtils and installed-package check, then sorts the
 * result by timestamp. They differ in how the range is split into windows, in the cutoff and in
 * how duplicates are handled. The private day-boundary helpers work in the device's default time
 * zone.
 */
package io.evravio.domain.usecases.calendar;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.provider.CalendarContract.Events;
import android.provider.CalendarContract.Instances;

import io.evravio.R;
import io.evravio.domain.prefs.SharedPreferenceHelper;
import io.evravio.modules.AppMessage;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import app.core.AppLog;
import core.DateUtils;
import app.core.DebugLog;
import app.core.RxSingle;
import app.core.StringUtils;

public class FetchCalendarEventsUseCase {

    /**
     * Column projection passed as-is to the windowed queries in execute, executeOld and
     * fetchCalendarEvents, so the cursor each AppMessage constructor receives has exactly these
     * columns.
     */
    private static final String[] FIELDS = {
            Events.TITLE,
            Events.DESCRIPTION,
            Events.DTSTART,
            Events.DTEND,
            Events._ID,
            Events.EXDATE,
            Events.RRULE,
            Events.RDATE,
            Events.EVENT_LOCATION,
            Events.EVENT_TIMEZONE,
            Events.EVENT_END_TIMEZONE,
            Instances.EVENT_ID,
            Instances.CALENDAR_ID,
            Instances.EVENT_ID,
            Instances.TITLE,
            Instances.DESCRIPTION,
            Instances.DTSTART,
            Instances.DTEND,
            Instances._ID,
            Instances.EXDATE,
            Instances.EXRULE,
            Instances.RDATE,
            Instances.RRULE,
            Instances.EVENT_TIMEZONE,
            Instances.START_DAY,
            Instances.CALENDAR_TIME_ZONE
    };
    /**
     * Narrower projection used only by readEvents; it supplies instance BEGIN, END and ALL_DAY
     * columns to the AppMessage(Context, Cursor) constructor in readCalendarEvents.
     */
    private static final String[] INSTANCES_PROJECTION = new String[]{
            Instances._ID,
            Instances.TITLE,
            Instances.DESCRIPTION,
            Instances.BEGIN,
            Instances.END,
            Instances.EVENT_ID,
            Instances.CALENDAR_ID,
            Instances.EVENT_TIMEZONE,
            Instances.ALL_DAY,
            Instances.CALENDAR_TIME_ZONE,
            Instances.EVENT_LOCATION
    };
    /**
     * Orders messages ascending by Event_Timestamp parsed as yyyy-MM-dd HH:mm:ss; execute and
     * executeOld only add entries whose timestamp already parsed to a non-null Date, so getTime
     * has a value to read.
     */
    private static final Comparator<AppMessage> byDate = (a, b) -> {
        Date a1 = DateUtils.parseDate("yyyy-MM-dd HH:mm:ss", a.Event_Timestamp);
        Date b1 = DateUtils.parseDate("yyyy-MM-dd HH:mm:ss", b.Event_Timestamp);
        return Long.compare(a1.getTime(), b1.getTime());
    };
    private final Context context;
    /**
     * Look-ahead days read once at construction; readCalendarEvents uses this snapshot, while the
     * other fetchers read the preference again on each call into a local of the same name.
     */
    public int eventLookAhead;
    /**
     * Resolver taken from the injected context; readEvents instead asks the context passed to it.
     */
    private ContentResolver contentResolver;
    private final SharedPreferenceHelper sharedPreferenceHelper;

    @Inject
    public FetchCalendarEventsUseCase(Context context, SharedPreferenceHelper sharedPreferenceHelper) {
        this.context =  context;

        eventLookAhead = sharedPreferenceHelper.getEventLookAhead();
        contentResolver = context.getContentResolver();
        this.sharedPreferenceHelper = sharedPreferenceHelper;
    }

    /**
     * Shifts by calendar days rather than fixed 24-hour blocks, so the local clock time stays put
     * across a daylight-saving change; execute then snaps the result to the start of that day.
     */
    private Date addDay(Date date, int day) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.add(Calendar.DAY_OF_YEAR, day);
        return cal.getTime();
    }

    /**
     * Moves the instant to 23:59:59 of its local day; set(...) leaves the millisecond field alone,
     * so 14:05:30.250 becomes 23:59:59.250 of the same day.
     */
    private Long getEndOfDay(long now) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(now);
        cal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DATE), 23, 59, 59);
        return cal.getTimeInMillis() ;
    }

    /**
     * Moves the instant to 00:00:00 of its local day, again keeping the input's milliseconds:
     * 14:05:30.250 becomes 00:00:00.250.
     */
    private Long getStartOfDay(long now) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(now);
        cal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DATE), 0, 0, 0);
        return cal.getTimeInMillis() ;
    }

    /**
     * Queries one window per day, eventLookAhead + 1 windows in all: a look-ahead of 2 gives now
     * to the end of today, then tomorrow 00:00:00 to 23:59:59, then the day after. A row is
     * dropped when its headline equals, case-sensitively, that of any entry already kept from any
     * day.
     */
    public RxSingle<List<AppMessage>> execute() {
        return RxSingle.fromCallable(() -> {
            int eventLookAhead = sharedPreferenceHelper.getEventLookAhead();
            List<AppMessage> messageList = new ArrayList<>();
            Calendar beginTime = Calendar.getInstance();
            Calendar endTime = Calendar.getInstance();
            Date fetchFrom = new Date();
            AppLog.logFormatted("Calender events upcoming dat e:%s", eventLookAhead);
            // The first pass keeps fetchFrom at the current moment so today's window starts now;
            // each later pass moves one day on and snaps to the start of that day.
            for (int i = 0; i < eventLookAhead + 1; i++) {
                if (i == 0) {
                    // Keep same date
                } else {
                    Date add1Date = addDay(fetchFrom, 1);
                    fetchFrom = new Date(getStartOfDay(add1Date.getTime()));
                }
                beginTime.setTime(fetchFrom);
                endTime.setTime(new Date(getEndOfDay(fetchFrom.getTime())));
                Uri.Builder instancesUri = CalendarContract.Instances.CONTENT_URI.buildUpon();
                ContentUris.appendId(instancesUri, beginTime.getTimeInMillis());
                ContentUris.appendId(instancesUri, endTime.getTimeInMillis());
                Uri uri = instancesUri.build();

                // Each window gets its own cursor, ordered by dtstart; the finally block closes it
                // before the next day is queried.
                Cursor calendarCursor = contentResolver.query(uri, FIELDS, null, null, "dtstart ASC");
                try {
                    if (calendarCursor.getCount() > 0) {
                        while (calendarCursor.moveToNext()) {
                            // The row is read together with the start of the window it came from.
                            AppMessage entry = new AppMessage(calendarCursor, context, fetchFrom);
                            //Check if the date is future
                            Calendar currentCal = Calendar.getInstance();
                            Date entryDate = DateUtils.parseDate("yyyy-MM-dd HH:mm:ss", entry.Event_Timestamp);
                            // The cutoff is the wall-clock time when the row is checked, so a row
                            // stamped at or before that moment is dropped even if the window
                            // returned it.
                            if (entryDate != null && entryDate.after(currentCal.getTime())) {
                                // Rows are admitted when StringUtils.entries holds exactly four
                                // items or either calendar package named in the string resources
                                // is installed.
                                if (StringUtils.entries.size() == 4 || StringUtils.isPackageInstalled(context.getString(R.string.pkg_com_android_calendar)) || StringUtils.isPackageInstalled(context.getString(R.string.pkg_com_google_android_calendar))) {
                                    entry.isHeader = false;
                                    // The entry lists itself in its own subArray, as in every
                                    // fetcher here.
                                    entry.subArray.add(entry);
                                    if (messageList.size() > 0) {
                                        boolean isDuplicate = false;
                                        // Scans everything kept so far, so for a recurring event
                                        // with an unchanged headline only the earliest kept
                                        // instance survives and its later days are skipped.
                                        for (AppMessage a : messageList) {
                                            if (a.Event_Headline.equals(entry.Event_Headline)) {
                                                isDuplicate = true;
                                                break;
                                            }
                                        }
                                        if (!isDuplicate) {
                                            messageList.add(entry);
                                            DebugLog.log(":Calendar uploaded to the list");
                                        }
                                    } else {
                                        messageList.add(entry);
                                        DebugLog.log(":Calendar uploaded to the list");
                                    }
                                }
                            }

                        }
                    }
                } catch (AssertionError ex) {
                    // On an AssertionError the cursor is closed and the loop moves on to the next
                    // day; rows gathered before the error stay in the list, and the isClosed check
                    // in finally prevents a second close.
                    if (calendarCursor != null && !calendarCursor.isClosed()) {
                        calendarCursor.close();
                    }
                } finally {
                    if (calendarCursor != null && !calendarCursor.isClosed()) {
                        calendarCursor.close();
                    }
                }
            }
            // Sorting by parsed time merges rows from all windows into one ascending order.
            Collections.sort(messageList, byDate);
            return  messageList;
        });
    }

    /**
     * Single query from now to the same clock time eventLookAhead days later. It uses the
     * AppMessage constructor that takes the look-ahead, admits rows when StringUtils.entries is
     * empty or a calendar package is installed, and skips a row only when its headline matches,
     * ignoring case, that of the entry added just before it.
     */
    public RxSingle<List<AppMessage>> executeOld() {
        return RxSingle.fromCallable(() -> {
            List<AppMessage> messageList = new ArrayList<>();
            int eventLookAhead = sharedPreferenceHelper.getEventLookAhead();
            Calendar beginTime = Calendar.getInstance();
            Calendar endTime = Calendar.getInstance();
            endTime.setTime(new Date());
            // add(Calendar.DATE, n) moves by calendar days in the default time zone; with a
            // look-ahead of 3 at 14:00, the range ends at 14:00 three days on.
            endTime.add(Calendar.DATE, eventLookAhead);
            Uri.Builder instancesUri = CalendarContract.Instances.CONTENT_URI.buildUpon();
            ContentUris.appendId(instancesUri, beginTime.getTimeInMillis());
            ContentUris.appendId(instancesUri, endTime.getTimeInMillis());
            Uri uri = instancesUri.build();

            Cursor calendarCursor = contentResolver.query(uri, FIELDS, null, null, "dtstart ASC");
            try {
                if (calendarCursor.getCount() > 0) {
                    while (calendarCursor.moveToNext()) {
                        AppMessage entry = new AppMessage(calendarCursor, eventLookAhead, context);
                        //Check if the date is future
                        Calendar currentCal = Calendar.getInstance();
                        Date entryDate = DateUtils.parseDate("yyyy-MM-dd HH:mm:ss", entry.Event_Timestamp);
                        if(entryDate != null && entryDate.after(currentCal.getTime())) {
                            if (StringUtils.entries.size() == 0 || StringUtils.isPackageInstalled(context.getString(R.string.pkg_com_android_calendar)) || StringUtils.isPackageInstalled(context.getString(R.string.pkg_com_google_android_calendar))) {
                                entry.isHeader = false;
                                entry.subArray.add(entry);
                                if (messageList.size() > 0) {
                                    // Only the last added entry is compared, so a repeated
                                    // headline separated by another event is kept; since rows
                                    // arrive in dtstart order this drops back-to-back repeats.
                                    if (!messageList.get(messageList.size() - 1).Event_Headline.equalsIgnoreCase(entry.Event_Headline)) {
                                        messageList.add(entry);
                                    }

                                } else {
                                    messageList.add(entry);
                                }
                            }
                        }

                    }
                }
            } catch (AssertionError ex) {
                if (calendarCursor != null && !calendarCursor.isClosed()) {
                    calendarCursor.close();
                }
            } finally {
                if (calendarCursor != null && !calendarCursor.isClosed()) {
                    calendarCursor.close();
                }
            }
            Collections.sort(messageList, byDate);
            return  messageList;
        });
    }
    /**
     * Runs eventLookAhead windows, none when it is 0 or less, which yields an empty list: first
     * now to the end of today, then each following whole day. No duplicates are removed, and a
     * null cursor just skips that day.
     */
    public RxSingle<List<AppMessage>> fetchCalendarEvents() {
        return RxSingle.fromCallable(() -> {
            int eventLookAhead = sharedPreferenceHelper.getEventLookAhead();
            List<AppMessage> messageList = new ArrayList<>();
            long fetchFrom = System.currentTimeMillis();
            // Starting at 1 gives one window fewer than execute: a look-ahead of 2 covers today
            // and tomorrow only.
            for (int i = 1; i < eventLookAhead + 1; i++) {
                long fetchUpTo = getEndOfDay(fetchFrom);

                AppLog.log("Calendar From:" + new Date(fetchFrom) + " Fetch to :"+new Date(fetchUpTo));
                DebugLog.log("Calendar FetchFrom:" + new Date(fetchFrom) + " FetchUpTo :"+new Date(fetchUpTo));

                Uri.Builder instancesUri = CalendarContract.Instances.CONTENT_URI.buildUpon();
                ContentUris.appendId(instancesUri, fetchFrom);
                ContentUris.appendId(instancesUri, fetchUpTo);
                Uri uri = instancesUri.build();

                Cursor calendarCursor = contentResolver.query(uri, FIELDS, null, null, "dtstart ASC");
                if (calendarCursor != null) {
                    while (calendarCursor.moveToNext()) {
                        AppMessage entry = new AppMessage(calendarCursor, context, new Date(fetchFrom));
                        //Check if the date is future
                        Date entryDate = DateUtils.parseDate("yyyy-MM-dd HH:mm:ss", entry.Event_Timestamp);
                        // The cutoff is one minute before the window start; for a window starting
                        // 10:00:00 a row stamped 09:59:30 passes, but one stamped 09:59:00 does
                        // not, because after() is strict.
                        long currentDate = fetchFrom-TimeUnit.MINUTES.toMillis(1);

                        AppLog.log("Calendar current date:" + new Date(currentDate));
                        if(entryDate != null && entryDate.after(new Date(currentDate))) {
                            if (StringUtils.entries.size() == 4 || StringUtils.isPackageInstalled(context.getString(R.string.pkg_com_android_calendar)) || StringUtils.isPackageInstalled(context.getString(R.string.pkg_com_google_android_calendar))) {
                                entry.isHeader = false;
                                entry.subArray.add(entry);
                                messageList.add(entry);
                                DebugLog.log(":Calendar uploaded to the list");
                            }
                        }
                    }
                    // Each day's cursor is released here, before the next query is made.
                    calendarCursor.close();
                }
                // Starts the next window at 00:00:00 of the following day. For example, a window
                // ending 23:59:59 on day N leads to 00:00:00 on day N+1, however long that day is.
                fetchFrom = getStartOfDay(fetchUpTo + TimeUnit.SECONDS.toMillis(1));
            }
            // Compares keys built by DateUtils.sortKey with sortFormat rather than using byDate;
            // readCalendarEvents sorts the same way.
            Collections.sort(messageList, (lhs, rhs) -> {
                Date l = DateUtils.sortKey(DateUtils.sortFormat(), lhs.Event_Timestamp);
                Date r = DateUtils.sortKey(DateUtils.sortFormat(), rhs.Event_Timestamp);
                return l.compareTo(r);
            });
            return  messageList;
        });
    }
    /**
     * Single query from now to the end of the local day reached by adding eventLookAhead × 24
     * hours, read through readEvents with the narrower projection. It uses the eventLookAhead
     * field fixed at construction, so a changed preference only takes effect in a new instance or
     * after the field is assigned.
     */
    public RxSingle<List<AppMessage>> readCalendarEvents() {
        return RxSingle.fromCallable(() -> {
            List<AppMessage> messageList = new ArrayList<>();
            SimpleDateFormat utcFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            utcFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
            Calendar beginTime = Calendar.getInstance();
            Calendar endTime = Calendar.getInstance();

            long fetchFrom = System.currentTimeMillis();
            // A look-ahead of 2 at 14:00 ends at 23:59:59 two days on, carrying the current time's
            // milliseconds.
            long fetchUpTo = getEndOfDay(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(eventLookAhead));
            // Formatting and parsing with the same GMT-zoned pattern gives back the same instant
            // to the millisecond; a ParseException here propagates out of the callable.
            beginTime.setTime(utcFormat.parse(utcFormat.format(new Date(fetchFrom))));
            endTime.setTime(utcFormat.parse(utcFormat.format(new Date(fetchUpTo))));
            // The cursor returned by readEvents is owned here and closed after the rows are read.
            Cursor cursor = readEvents(context,beginTime.getTimeInMillis(),endTime.getTimeInMillis());
            // moveToFirst is false on an empty result, so the do-while body runs only when at
            // least one row exists.
            if (cursor.moveToFirst()) {
                do {

                    AppMessage entry = new AppMessage(context,cursor);
                    //Check if the date is future
                    Date entryDate = DateUtils.parseDate("yyyy-MM-dd HH:mm:ss", entry.Event_Timestamp);
                    // The same one-minute grace before the start as in fetchCalendarEvents, here
                    // measured from the moment the call began.
                    long currentDate = fetchFrom-TimeUnit.MINUTES.toMillis(1);

                    AppLog.log("Calendar current date:" + new Date(currentDate));
                    if(entryDate != null && entryDate.after(new Date(currentDate))) {
                        if (StringUtils.entries.size() == 4 || StringUtils.isPackageInstalled(context.getString(R.string.pkg_com_android_calendar)) || StringUtils.isPackageInstalled(context.getString(R.string.pkg_com_google_android_calendar))) {
                            entry.isHeader = false;
                            entry.subArray.add(entry);
                            messageList.add(entry);
                            DebugLog.log(":Calendar uploaded to the list");
                        }
                    }


                } while (cursor.moveToNext());
            }
            cursor.close();
            Collections.sort(messageList, (lhs, rhs) -> {
                Date l = DateUtils.sortKey(DateUtils.sortFormat(), lhs.Event_Timestamp);
                Date r = DateUtils.sortKey(DateUtils.sortFormat(), rhs.Event_Timestamp);
                return l.compareTo(r);
            });
            return  messageList;
        });
    }
    /**
     * Returns an open cursor of instances occurring between from and to, with
     * INSTANCES_PROJECTION, no selection and the provider's default order. The caller must close
     * it, and it resolves through the context argument, not the stored resolver.
     */
    public Cursor readEvents(Context context, long from, long to) {
        ContentResolver cr = context.getContentResolver();
        Uri.Builder builder = CalendarContract.Instances.CONTENT_URI.buildUpon();
        ContentUris.appendId(builder, from);
        ContentUris.appendId(builder, to);

        Cursor cursor = cr.query(builder.build(),
                INSTANCES_PROJECTION,
                null,
                null,
                null);
        return cursor;
    }

}
