/*
 * Builds the grouped list for a calendar screen: event messages are de-duplicated, placed under
 * Monday-to-Sunday week headers that cover the lookahead read from shared preferences, and the
 * number of placed events is written back there. addHeaderAndConvert works out each header's range
 * into dateStart and dateEnd, then passes the headers to addHeaderData, which reads those lists by
 * index to choose each week's events. addHeader puts one header over all messages unchanged.
 */
package io.evravio.domain.usecases.calendar;

import android.content.Context;

import io.evravio.domain.models.Header;
import io.evravio.domain.models.RecyclerViewItem;
import io.evravio.domain.prefs.SharedPreferenceHelper;
import io.evravio.modules.AppMessage;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import javax.inject.Inject;

import app.core.DateUtils;
import app.core.DebugLog;
import app.core.RxSingle;

public class FetchCalendarEventsDetails {

    private final Context context;
    private final SharedPreferenceHelper sharedPreferenceHelper;
    /**
     * Each header's range start and end as yyyy-MM-dd HH:mm:ss text, one entry per header in emit
     * order. Cleared at the start of addHeaderAndConvert and read by index in addHeaderData, so
     * both stay the length of the header list.
     */
    private ArrayList<String> dateStart = new ArrayList<String>();
    private ArrayList<String> dateEnd = new ArrayList<String>();

    @Inject
    public FetchCalendarEventsDetails(Context context, SharedPreferenceHelper sharedPreferenceHelper) {
        this.context = context;
        this.sharedPreferenceHelper = sharedPreferenceHelper;
    }

    private Date addDay(Date date, int i) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.add(Calendar.DAY_OF_YEAR, i);
        return cal.getTime();
    }

    /**
     * The list holds only headers, in the order their ranges were stored. The first range runs to
     * its stored end; later ones run seven days from their start, the same Monday-to-Sunday span.
     * Each event is appended after every header whose days contain its Event_Date, and events
     * outside every range are dropped.
     */
    private List<RecyclerViewItem> addHeaderData(List<RecyclerViewItem> list, List<AppMessage> filteredList) {
        List<RecyclerViewItem> list1 = new ArrayList<>();
        List<AppMessage> filteredOnlyList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            Date beginDate = DateUtils.parse("yyyy-MM-dd HH:mm:ss", dateStart.get(i));
            Date endDate;
            if (i == 0)
                endDate = DateUtils.parse("yyyy-MM-dd HH:mm:ss", dateEnd.get(i));
            else
                endDate = addDay(beginDate, 7);
            List<Date> between = getDatesBetweenTwoDates(beginDate, endDate);
            list1.add(list.get(i));
            for (int j = 0; j < filteredList.size(); j++) {
                Date dateTimestamp = DateUtils.parse("yyyy-MM-dd", filteredList.get(j).Event_Date);

                DebugLog.log(context, "Calendar Event timestamp :" + dateTimestamp);
                if (between.contains(dateTimestamp)) {
                    DebugLog.log(context, "Calendar Event list contains :" + dateTimestamp);
                    list1.add(filteredList.get(j));
                    filteredOnlyList.add(filteredList.get(j));
                }
            }
        }

        DebugLog.log(context, "Calendar Event list Size :" + filteredList.size());
        DebugLog.log(context, "Calendar Event filtered Size :" + filteredOnlyList.size());
        // Counts only events that landed under a header, not the whole input.
        sharedPreferenceHelper.setEventSize(filteredOnlyList.size());
        return list1;
    }

    /**
     * Returns each day from date while still before date1: Monday 00:00 to Sunday 23:59:59 yields
     * seven days, Monday through Sunday, as does Monday 00:00 to the next Monday 00:00. If date is
     * not before date1 the list is empty.
     */
    private List<Date> getDatesBetweenTwoDates(Date date, Date date1) {
        List<Date> betweenDate = new ArrayList<>();
        Calendar cal1 = new GregorianCalendar();
        Calendar cal2 = new GregorianCalendar();

        cal1.setTime(date);
        cal2.setTime(date1);
        while (cal1.before(cal2)) {
            // truncate to the day so the dates compare equal to parsed event dates
            betweenDate.add(DateUtils.parse("yyyy-MM-dd", DateUtils.format("yyyy-MM-dd", cal1.getTime())));
            cal1.add(Calendar.DATE, 1);
        }
        return betweenDate;
    }

    private Date getEndOfDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 23, 59, 59);
        return calendar.getTime();
    }

    /**
     * When DateUtils.isEmptyDate reports end as empty, only the start month is printed (month
     * day-day); otherwise both months appear (month day-month day).
     */
    private String getHeader(Date end, Date start) {
        if (DateUtils.isEmptyDate(end))
            return DateUtils.formatMonth(start) + " " + DateUtils.formatDay(start) +
                    "-" + DateUtils.formatDay(end);

        return DateUtils.formatMonth(start) + " " + DateUtils.formatDay(start) +
                "-" + DateUtils.formatMonth(end) + " " + DateUtils.formatDay(end);
    }

    private Date getStartOfDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        return calendar.getTime();
    }

    /**
     * Only the first two headers get a label; from the third on it is blank.
     */
    private String getWeekName(int week) {
        if (week == 0) return "This week";
        if (week == 1) return "Next week";
        return "";
    }

    private static void setTimeToEndofDay(java.util.Calendar cal) {
        cal.set(Calendar.HOUR_OF_DAY, 23);
        cal.set(Calendar.MINUTE, 59);
        cal.set(Calendar.SECOND, 59);
        cal.set(Calendar.MILLISECOND, 999);
    }

    /**
     * Two messages count as the same when their headlines, then their dates, compare equal
     * ignoring case; the first seen is kept. Both fields must be non-null, as compareToIgnoreCase
     * is called on them.
     */
    private ArrayList<AppMessage> removeDuplicates(List<AppMessage> list) {
        Set<AppMessage> mySet = new TreeSet<AppMessage>(new Comparator<AppMessage>() {
            @Override
            public int compare(AppMessage o1, AppMessage o2) {

                int headline = o1.Event_Headline.compareToIgnoreCase(o2.Event_Headline);
                return headline != 0 ? headline : o1.Event_Date.compareToIgnoreCase(o2.Event_Date);
            }
        });
        // The set only finds duplicates; the events keep the order they came in.
        ArrayList<AppMessage> unique = new ArrayList<>();
        for (AppMessage message : list) {
            if (mySet.add(message)) unique.add(message);
        }
        return unique;
    }

    /**
     * One header over every message, with no filtering or de-duplication: the range runs from the
     * start of today to the end of the day lookahead days ahead, so a lookahead of 10 spans eleven
     * calendar days. The saved event size is the full list size.
     */
    public RxSingle<List<RecyclerViewItem>> addHeader(List<AppMessage> list) {
        return RxSingle.fromCallable(() -> {
            List<RecyclerViewItem> result = new ArrayList<>();
            Calendar c = Calendar.getInstance();
            int daysToAdd = sharedPreferenceHelper.getEventLookAhead();
            Header header = new Header();
            Date startOfDay = getStartOfDay(c.getTime());
            c.add(Calendar.DATE, daysToAdd);
            setTimeToEndofDay(c);
            header.setHeader(getHeader(getEndOfDay(c.getTime()), startOfDay));
            header.setWeek("");
            result.add(header);
            result.addAll(list);
            DebugLog.log(context, "Calendar Event list Size :" + list.size());
            sharedPreferenceHelper.setEventSize(list.size());
            return result;
        });
    }

    /**
     * Headers depend only on the lookahead, but one can be emitted per pass over the de-duplicated
     * messages, so there are never more headers than messages, and an empty list gives an empty
     * result.
     */
    public RxSingle<List<RecyclerViewItem>> addHeaderAndConvert(List<AppMessage> list) {
        return RxSingle.fromCallable(() -> {
            dateStart.clear();
            dateEnd.clear();
            List<RecyclerViewItem> result = new ArrayList<>();
            List<AppMessage> filteredList = removeDuplicates(list);
            Calendar c = Calendar.getInstance();
            // Weeks run Monday to Sunday whatever the locale's first day of the week.
            c.setFirstDayOfWeek(Calendar.MONDAY);
            int daysToAdd = sharedPreferenceHelper.getEventLookAhead();
            int counter = 0;
            Date weekEnd = null, weekStart;
            // Trace with lookahead 14 and two or more messages: pass one has 14 > 7, emits this
            // week's header and leaves 7; pass two takes the branch for under eight days with
            // counter 1, moves to the next Monday and emits "Next week"; later passes add nothing.
            for (int i = 0; i < filteredList.size(); i++) {
                String msg = "Event name : " + filteredList.get(i).Event_Headline + " Event rule : " + filteredList.get(i).Event_ERule
                        + " Recurring Value : " + filteredList.get(i).Event_RVal;
                DebugLog.log(context, msg);
                // With Monday as first day this moves c to its week's Monday, six days back on a
                // Sunday. The weekStart computed here is used only for the first header; later
                // branches recompute it.
                c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
                weekStart = getStartOfDay(c.getTime());
                // Whole weeks remain: each such pass emits one header and uses up seven days.
                if (daysToAdd > 7) {
                    if (counter == 0) {
                        c.setTime(weekStart);
                        c.add(Calendar.DATE, 6);
                    } else {
                        // Steps from the previous header's Sunday end to the next Sunday; the
                        // start is then taken six days earlier, that week's Monday.
                        c.setTime(weekEnd);
                        c.add(Calendar.DATE, 7);
                    }

                    setTimeToEndofDay(c);
                    weekEnd = c.getTime();
                    daysToAdd = daysToAdd - 7;
                    Header header = new Header();
                    if (counter == 0) {
                        header.setHeader(getHeader(weekEnd, weekStart));
                        dateStart.add(DateUtils.format("yyyy-MM-dd HH:mm:ss", weekStart));
                        dateEnd.add(DateUtils.format("yyyy-MM-dd HH:mm:ss", weekEnd));
                    } else {
                        weekStart = getStartOfDay(addDay(c.getTime(), -6));
                        weekEnd = getEndOfDay(weekEnd);
                        header.setHeader(getHeader(weekEnd, weekStart));
                        dateStart.add(DateUtils.format("yyyy-MM-dd HH:mm:ss", weekStart));
                        dateEnd.add(DateUtils.format("yyyy-MM-dd HH:mm:ss", weekEnd));
                    }
                    header.setWeek(getWeekName(counter));
                    counter++;
                    result.add(header);
                } else if (daysToAdd != 0) {
                    Header header = new Header();
                    if (counter == 0) {
                        //first case : if daysToAdd < 7 days then calculate only that much of days
                        c.add(Calendar.DATE, 6);
                        setTimeToEndofDay(c);
                        weekEnd = getEndOfDay(c.getTime());
                        header.setHeader(getHeader(weekEnd, weekStart));
                        dateStart.add(DateUtils.format("yyyy-MM-dd HH:mm:ss", weekStart));
                        dateEnd.add(DateUtils.format("yyyy-MM-dd HH:mm:ss", weekEnd));
                    } else {
                        // Six days past the previous Sunday is a Saturday, and setting Monday
                        // moves back to that week's Monday, the day after the previous Sunday.
                        c.setTime(weekEnd);
                        c.add(Calendar.DATE, 6);
                        c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
                        weekStart = getStartOfDay(c.getTime());
                        c.add(Calendar.DATE, 6);
                        setTimeToEndofDay(c);
                        weekEnd = getEndOfDay(c.getTime());
                        header.setHeader(getHeader(weekEnd, weekStart));
                        dateStart.add(DateUtils.format("yyyy-MM-dd HH:mm:ss", weekStart));
                        dateEnd.add(DateUtils.format("yyyy-MM-dd HH:mm:ss", weekEnd));
                    }
                    header.setWeek(getWeekName(counter));
                    counter++;
                    result.add(header);
                    daysToAdd = 0;
                }
            }
            return addHeaderData(result, filteredList);
        });
    }
}
