/*
 * Checks the upcoming events that the day view lists from the calendar provider, within the
 * look-ahead setting. Before each test, saveAppConfigs runs, three rows are added to the shared
 * CalendarRows provider (one half an hour ago, one in two hours, one five days away) and the
 * provider is registered. After each test its rows are cleared. The tests read events through
 * FetchCalendarEventsUseCase and FetchCalendarEventsDetails. They check that the look-ahead is
 * respected, that days are still covered across a 23-hour day, that cursors are closed, and that a
 * repeated event is listed once.
 */
package io.evravio.domain.usecases.calendar;

import static io.evravio.ui.dashboard.timeline.TimelineTest.HOUR;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import io.evravio.R;
import io.evravio.domain.models.Header;
import io.evravio.domain.models.RecyclerViewItem;
import io.evravio.domain.prefs.SharedPreferenceHelper;
import io.evravio.modules.AppMessage;
import io.evravio.ui.dashboard.timeline.TimelineTest.CalendarRows;

import app.core.DateUtils;
import app.core.StringUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The day view's upcoming events: what the calendar provider holds, within the look-ahead. */
@RunWith(RobolectricTestRunner.class)
public class DayCalendarEventsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferenceHelper prefs = new SharedPreferenceHelper(context);

    @Before public void calendar() {
        StringUtils.saveAppConfigs(context); // as the app's start does once it has the app settings
        long now = System.currentTimeMillis();
        CalendarRows.add("Standup", now - HOUR / 2);
        CalendarRows.add("Dentist", now + 2 * HOUR);
        CalendarRows.add("Trip", now + 5 * 24 * HOUR);
        // The provider is registered only after its rows are added.
        Robolectric.buildContentProvider(CalendarRows.class).create(CalendarContract.AUTHORITY);
    }

    @After public void clear() {
        // The rows are cleared so each test starts with only the three rows added before it.
        CalendarRows.rows.clear();
    }

    @Test public void onlyEventsStillToComeWithinTheLookAheadAreListedAndOnlyWithACalendarApp() throws Exception {
        // Nothing is listed until a calendar app is installed, even though the provider holds
        // rows.
        assertEquals(List.of(), titles());
        installCalendarApp();
        // "Standup" started half an hour ago and "Trip" lies beyond the default look-ahead, so
        // only "Dentist" remains.
        assertEquals(List.of("Dentist"), titles());
        prefs.setPrefEventLookAhead(6);
        // With a look-ahead of 6, the event five days away falls inside it.
        assertEquals(List.of("Dentist", "Trip"), titles());
    }

    @Test public void eachDayOfTheLookAheadIsQueriedAlsoAfterAShortDayAndItsRowsAreReleased() throws Exception {
        installCalendarApp();
        // KeptRows is registered under the same authority after CalendarRows, so the use case's
        // queries go through it and each cursor is recorded.
        Robolectric.buildContentProvider(KeptRows.class).create(CalendarContract.AUTHORITY);
        TimeZone zone = TimeZone.getDefault();
        Calendar tomorrow = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        tomorrow.add(Calendar.DATE, 1);
        Calendar back = (Calendar) tomorrow.clone();
        back.add(Calendar.DATE, 60);
        try { // clocks go forward at 01:00 tomorrow, so tomorrow has 23 hours
            // A zone with no base offset that starts an hour of daylight saving at HOUR on
            // tomorrow's date and ends it 60 days later, so tomorrow lasts 23 hours.
            TimeZone.setDefault(new SimpleTimeZone(0, "Spring", tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DATE), 0,
                    (int) HOUR, back.get(Calendar.MONTH), back.get(Calendar.DATE), 0, (int) HOUR));
            Calendar noon = Calendar.getInstance();
            noon.add(Calendar.DATE, 1);
            noon.set(Calendar.HOUR_OF_DAY, 12);
            // Noon tomorrow in the shifted zone; with a look-ahead of 2, this row is found only if
            // the day after the short day is still queried.
            CalendarRows.add("Flight", noon.getTimeInMillis());
            prefs.setPrefEventLookAhead(2);
            List<String> titles = new ArrayList<>();
            for (AppMessage event : new FetchCalendarEventsUseCase(context, prefs).fetchCalendarEvents().blockingGet()) {
                titles.add(event.Event_Headline);
            }
            assertEquals(List.of("Dentist", "Flight"), titles);
        } finally {
            // The default zone is restored in finally so later tests do not run in the shifted
            // zone.
            TimeZone.setDefault(zone);
        }
        // Every cursor the provider handed out must have been closed once the fetch completes.
        for (Cursor cursor : KeptRows.given) assertTrue(cursor.isClosed());
    }

    @Test public void aRepeatedEventIsListedOnceUnderThisWeek() throws Exception {
        List<AppMessage> events = new ArrayList<>();
        // "standup" differs from "Standup" only in case; all four events are dated today.
        for (String title : List.of("Standup", "Dentist", "Trip", "standup")) {
            AppMessage event = new AppMessage();
            event.Event_Headline = title;
            event.Event_Date = DateUtils.format("yyyy-MM-dd", new Date());
            events.add(event);
        }
        List<String> titles = new ArrayList<>();
        for (RecyclerViewItem item : new FetchCalendarEventsDetails(context, prefs).addHeaderAndConvert(events).blockingGet()) {
            titles.add(item instanceof Header ? ((Header) item).getWeek() : ((AppMessage) item).Event_Headline);
        }
        // The lowercase repeat is dropped, and the first spelling is kept under the single "This
        // week" header.
        assertEquals(List.of("This week", "Standup", "Dentist", "Trip"), titles);
    }

    private void installCalendarApp() {
        PackageInfo calendarApp = new PackageInfo();
        // The calendar app's package name comes from a string resource, and installing it in the
        // shadow package manager is what allows events to be listed.
        calendarApp.packageName = context.getString(R.string.pkg_com_android_calendar);
        shadowOf(context.getPackageManager()).installPackage(calendarApp);
    }

    /** The calendar provider, keeping each cursor it hands out. */
    public static class KeptRows extends CalendarRows {
        static final List<Cursor> given = new ArrayList<>();

        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            Cursor cursor = super.query(uri, projection, selection, args, order);
            given.add(cursor);
            return cursor;
        }
    }

    private List<String> titles() {
        List<String> titles = new ArrayList<>();
        for (AppMessage event : new FetchCalendarEventsUseCase(context, prefs).readCalendarEvents().blockingGet()) {
            titles.add(event.Event_Headline);
        }
        return titles;
    }
}
