package io.evravio.domain.usecases.calendar;

import static io.evravio.ui.dashboard.timeline.TimelineTest.HOUR;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.provider.CalendarContract;

import io.evravio.R;
import io.evravio.domain.prefs.SharedPreferenceHelper;
import io.evravio.modules.AppMessage;
import io.evravio.ui.dashboard.timeline.TimelineTest.CalendarRows;

import app.core.StringUtils;

import java.util.ArrayList;
import java.util.List;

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
        Robolectric.buildContentProvider(CalendarRows.class).create(CalendarContract.AUTHORITY);
    }

    @After public void clear() {
        CalendarRows.rows.clear();
    }

    @Test public void onlyEventsStillToComeWithinTheLookAheadAreListedAndOnlyWithACalendarApp() throws Exception {
        assertEquals(List.of(), titles());
        PackageInfo calendarApp = new PackageInfo();
        calendarApp.packageName = context.getString(R.string.pkg_com_android_calendar);
        shadowOf(context.getPackageManager()).installPackage(calendarApp);
        assertEquals(List.of("Dentist"), titles());
        prefs.setPrefEventLookAhead(6);
        assertEquals(List.of("Dentist", "Trip"), titles());
    }

    private List<String> titles() {
        List<String> titles = new ArrayList<>();
        for (AppMessage event : new FetchCalendarEventsUseCase(context, prefs).readCalendarEvents().blockingGet()) {
            titles.add(event.Event_Headline);
        }
        return titles;
    }
}
