/*
 * Robolectric tests of the timeline tab, from a start that installs a calendar app, serves two
 * calendar events from a fake provider and marks the install as yesterday. Two notifications, one
 * a day old and one new, both with a reply action, are then fed to the listener service. The tests
 * cover the day, week and month views and the reply dialog and where it sends. They also cover
 * dialogs surviving rebuilt views, mute, copy, delete and unread counts. texts and list read the
 * rows on screen, and CalendarRows keeps its events in a static list that stop clears.
 */
package io.evravio.ui.dashboard.timeline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.RemoteInput;
import android.content.ClipboardManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Process;
import android.provider.CalendarContract;
import android.provider.CalendarContract.Instances;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import io.evravio.AppLauncher;
import io.evravio.R;
import io.evravio.receiver.NotificationReceiver;
import io.evravio.ui.dashboard.DashboardActivity;
import io.evravio.ui.dashboard.conversation.details.ConversationDetailsActivity;
import io.evravio.ui.dialogs.DeleteDialogFragment;
import io.evravio.ui.dialogs.ReplyDialogFragment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The timeline tab from the app's start, with two apps' messages and two calendar events. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class TimelineTest {
    /**
     * One hour in milliseconds.
     */
    public static final long HOUR = 3600_000L;
    private BackendServer server;
    private Activity dashboard;
    private NotificationReceiver receiver;

    @Before public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PackageInfo calendarApp = new PackageInfo();
        // The calendar app is installed under the package name the app looks up from its
        // resources.
        calendarApp.packageName = context.getString(R.string.pkg_com_google_android_calendar);
        shadowOf(context.getPackageManager()).installPackage(calendarApp);
        // The events start 2 hours and 26 hours from now.
        CalendarRows.add("Dentist", System.currentTimeMillis() + 2 * HOUR);
        CalendarRows.add("Team lunch", System.currentTimeMillis() + 26 * HOUR);
        // Registers the fake provider under the calendar authority, so the app's event queries
        // reach CalendarRows.
        Robolectric.buildContentProvider(CalendarRows.class).create(CalendarContract.AUTHORITY);
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DATE, -1);
        // The install time is stored as yesterday's date (%tF gives year-month-day) at 08:00, in
        // the format the app reads from these preferences.
        context.getSharedPreferences("ONEAPP", Context.MODE_PRIVATE).edit()
                .putString("INSTALLATION_TIME", String.format("%tF 08:00:00", yesterday)).commit();
        server = AppLauncher.startServer();
        dashboard = AppLauncher.dashboard();
        // Onboarding screens may come before the dashboard, so up to 5 steps follow it and tap
        // skip wherever it appears.
        for (int i = 0; i < 5 && !(dashboard instanceof DashboardActivity); i++) {
            dashboard = AppLauncher.follow(dashboard);
            if (dashboard.findViewById(R.id.txt_skip) != null) dashboard.findViewById(R.id.txt_skip).performClick();
        }
        receiver = Robolectric.setupService(NotificationReceiver.class);
        // Posted 24 hours back; the other conversation is posted now.
        receiver.onNotificationPosted(posted("com.whatsapp", "Ann", "see you at noon", -24 * HOUR));
        receiver.onNotificationPosted(posted("org.telegram.messenger", "Bob", "hello", 0));
        AppLauncher.follow(dashboard);
    }

    @After public void stop() {
        // The rows are static and outlive the test, so they must be cleared or the next test would
        // see twice as many events.
        CalendarRows.rows.clear();
        if (server != null) server.stop();
    }

    @Test public void dayViewListsBothConversationsNewestFirstAndTheCalendarEvents() throws Exception {
        AppLauncher.show(dashboard);
        // The newer conversation is listed first.
        assertEquals(List.of("Bob", "Ann"), texts(list(R.id.recView_events), R.id.txt_user_name));
        // Both calendar events are listed, the one 26 hours ahead included.
        List<String> events = texts(list(R.id.recView_calendar_event), R.id.txt_event_name);
        assertEquals(List.of("Dentist", "Team lunch"), events);
    }

    @Test public void weekAndMonthViewsShowTheConversationsOnTheirDates() throws Exception {
        dashboard.findViewById(R.id.txt_week).performClick();
        AppLauncher.follow(dashboard);
        // The week view starts on today, so only today's conversation is listed.
        assertEquals(List.of("Bob"), texts(list(R.id.recView_events), R.id.txt_user_name));
        RecyclerView days = list(R.id.recView_days);
        // The day strip shows day-of-month numbers, today first and then yesterday.
        assertEquals(List.of(day(0), day(-1)), texts(days, R.id.txt_day_date));
        // Tapping yesterday in the strip switches the list to yesterday's conversation.
        days.getChildAt(1).performClick();
        AppLauncher.follow(dashboard);
        assertEquals(List.of("Ann"), texts(list(R.id.recView_events), R.id.txt_user_name));

        dashboard.findViewById(R.id.txt_month).performClick();
        AppLauncher.follow(dashboard);
        assertEquals(List.of("Bob"), texts(list(R.id.recView_events), R.id.txt_user_name));
        days = list(R.id.recView_days);
        assertEquals(List.of(day(0), day(-1)), texts(days, R.id.txt_day_date));
        days.getChildAt(1).performClick();
        AppLauncher.follow(dashboard);
        assertEquals(List.of("Ann"), texts(list(R.id.recView_events), R.id.txt_user_name));
        list(R.id.recView_events).getChildAt(0).performClick();
        // Tapping a conversation row in the month view opens the details screen.
        Intent opened = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(ConversationDetailsActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test public void aReplyTypedInTheDialogGoesOutThroughTheNotificationsActionAndIsStored() throws Exception {
        // In the day view a tap on a row opens the reply dialog instead.
        list(R.id.recView_events).getChildAt(0).performClick();
        AppLauncher.follow(dashboard);
        ReplyDialogFragment dialog = (ReplyDialogFragment) ((AppCompatActivity) dashboard)
                .getSupportFragmentManager().findFragmentByTag(ReplyDialogFragment.TAG);
        // Typed with a trailing space, which is gone in the sent and stored text below.
        dialog.mEdtMessage.setText("on my way ");
        dialog.getDialog().findViewById(R.id.img_send).performClick();
        AppLauncher.follow(dashboard);

        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        // The action is "reply." plus the package, as posted built it for the newest conversation.
        assertEquals("reply.org.telegram.messenger", sent.getAction());
        assertEquals("on my way", RemoteInput.getResultsFromIntent(sent).getCharSequence("reply_text").toString());
        // The reply is also stored, with "Me" as its headline.
        Cursor stored = receiver.appDatabase.query("SELECT Event_Headline, Event_Text FROM TblReply", null);
        assertTrue(stored.moveToFirst());
        assertEquals(List.of("Me", "on my way"), List.of(stored.getString(0), stored.getString(1)));
        // The replied conversation now shows the reply as its last message.
        assertEquals(List.of("on my way", "see you at noon"), texts(list(R.id.recView_events), R.id.txt_last_message));
    }

    /**
     * After the week fragment's view is torn down and rebuilt once, one tap must still open
     * exactly one reply dialog.
     */
    @Test public void aWeekViewRebuiltOnceStillOpensOneReplyDialogPerTap() throws Exception {
        dashboard.findViewById(R.id.txt_week).performClick();
        AppLauncher.follow(dashboard);
        FragmentManager timeline = ((AppCompatActivity) dashboard).getSupportFragmentManager()
                .findFragmentById(R.id.container).getChildFragmentManager();
        Fragment week = timeline.findFragmentById(R.id.timeline_container);
        // Detach and attach with commitNow rebuild the fragment's view at once.
        timeline.beginTransaction().detach(week).commitNow();
        timeline.beginTransaction().attach(week).commitNow();
        AppLauncher.follow(dashboard);
        list(R.id.recView_events).getChildAt(0).performClick();
        AppLauncher.follow(dashboard);
        long dialogs = ((AppCompatActivity) dashboard).getSupportFragmentManager().getFragments().stream()
                .filter(ReplyDialogFragment.class::isInstance).count();
        assertEquals(1, dialogs);
    }

    /**
     * The reply dialog is closed with its close button, then the day fragment is rebuilt. The
     * dialog must not come back.
     */
    @Test public void aClosedReplyDialogStaysClosedWhenTheDayViewIsRebuilt() throws Exception {
        list(R.id.recView_events).getChildAt(0).performClick();
        AppLauncher.follow(dashboard);
        FragmentManager fragments = ((AppCompatActivity) dashboard).getSupportFragmentManager();
        ((DialogFragment) fragments.findFragmentByTag(ReplyDialogFragment.TAG)).getDialog().findViewById(R.id.txt_close).performClick();
        AppLauncher.follow(dashboard);
        FragmentManager timeline = fragments.findFragmentById(R.id.container).getChildFragmentManager();
        Fragment day = timeline.findFragmentById(R.id.timeline_container);
        timeline.beginTransaction().detach(day).commitNow();
        timeline.beginTransaction().attach(day).commitNow();
        AppLauncher.follow(dashboard);
        assertNull(fragments.findFragmentByTag(ReplyDialogFragment.TAG));
    }

    @Test public void mutingASelectedConversationHidesItAndListsItOnTheMutedScreen() throws Exception {
        // A long press selects the newest conversation, so the menu's mute acts on it.
        list(R.id.recView_events).getChildAt(0).performLongClick();
        AppLauncher.follow(dashboard);
        shadowOf(dashboard).clickMenuItem(R.id.action_mute);
        AppLauncher.follow(dashboard);
        assertEquals(List.of("Ann"), texts(list(R.id.recView_events), R.id.txt_user_name));

        dashboard.findViewById(R.id.layout_setting).performClick();
        AppLauncher.follow(dashboard);
        dashboard.findViewById(R.id.layout_un_mute).performClick();
        // follow returns the muted list screen the tap opened.
        Activity muted = AppLauncher.follow(dashboard);
        AppLauncher.show(muted);
        assertEquals(List.of("Bob"), texts(muted.findViewById(R.id.mute_user_list), R.id.txt_title));
    }

    @Test public void whileRowsAreSelectedATapSelectsAndTheMenuCopiesThenDeletesTheSelection() throws Exception {
        // The long press starts selection, and a plain tap on the second row then adds it instead
        // of opening a reply.
        list(R.id.recView_events).getChildAt(0).performLongClick();
        list(R.id.recView_events).getChildAt(1).performClick();
        shadowOf(dashboard).clickMenuItem(R.id.action_copy);
        AppLauncher.follow(dashboard);
        ClipboardManager clipboard = (ClipboardManager) dashboard.getSystemService(Context.CLIPBOARD_SERVICE);
        String copied = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        // Each copied message ends with a newline.
        assertTrue(copied, copied.contains("hello\n") && copied.contains("see you at noon\n"));
        // The tap in selection mode sent no reply broadcast.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().isEmpty());

        // The second, older conversation is selected and then deleted, so only the newest remains.
        list(R.id.recView_events).getChildAt(1).performLongClick();
        shadowOf(dashboard).clickMenuItem(R.id.action_delete);
        AppLauncher.follow(dashboard);
        DialogFragment confirm = (DialogFragment) ((AppCompatActivity) dashboard)
                .getSupportFragmentManager().findFragmentByTag(DeleteDialogFragment.TAG);
        confirm.getDialog().findViewById(R.id.txt_ok).performClick();
        AppLauncher.follow(dashboard);
        assertEquals(List.of("Bob"), texts(list(R.id.recView_events), R.id.txt_user_name));
    }

    @Test public void aConversationOpenedFromItsPictureIsReadSoItsUnreadCountClears() throws Exception {
        // Each conversation starts with one unread message.
        assertEquals(List.of("1", "1"), texts(list(R.id.recView_events), R.id.txt_unread_count));
        // A tap on the row's picture opens the conversation rather than the reply dialog.
        list(R.id.recView_events).getChildAt(0).findViewById(R.id.layout_image).performClick();
        Activity conversation = AppLauncher.follow(dashboard);
        assertEquals(ConversationDetailsActivity.class, conversation.getClass());
        AppLauncher.follow(dashboard);
        // One count is gone: texts skips hidden views, so a cleared count no longer shows.
        assertEquals(List.of("1"), texts(list(R.id.recView_events), R.id.txt_unread_count));
    }

    /**
     * Day of month relative to today; on the 1st, for example, day(-1) is the last day of the
     * month before.
     */
    static String day(int offset) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, offset);
        return String.valueOf(day.get(Calendar.DAY_OF_MONTH));
    }

    RecyclerView list(int id) {
        return dashboard.findViewById(id);
    }

    /**
     * Collects the given text of each row on screen, skipping rows without it and views that are
     * not shown.
     */
    static List<String> texts(ViewGroup list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(id);
            if (text != null && text.isShown()) texts.add(text.getText().toString());
        }
        return texts;
    }

    /** A messaging notification as the system hands it to a listener, with its reply action. */
    static StatusBarNotification posted(String pkg, String title, String text, long ago) {
        Context context = RuntimeEnvironment.getApplication();
        // ago is added to now, so a negative value dates the message in the past.
        long when = System.currentTimeMillis() + ago;
        // Mutable, so the system can fill the RemoteInput results into the broadcast; its action
        // carries the package.
        PendingIntent reply = PendingIntent.getBroadcast(context, 0, new Intent("reply." + pkg), PendingIntent.FLAG_MUTABLE);
        Notification notification = new Notification.Builder(context, "messages")
                .setSmallIcon(Icon.createWithBitmap(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)))
                .setContentTitle(title)
                .setContentText(text)
                .setWhen(when)
                .addAction(new Notification.Action.Builder(null, "Reply", reply)
                        .addRemoteInput(new RemoteInput.Builder("reply_text").setLabel("Reply").build()).build())
                .build();
        // Every notification gets the id 1; the package tells the two apps apart.
        return new StatusBarNotification(pkg, pkg, 1, null, Process.myUid(), Process.myPid(), notification,
                Process.myUserHandle(), null, when);
    }

    /** The device's calendar provider: the hour-long event instances that overlap the queried range. */
    public static class CalendarRows extends ContentProvider {
        /**
         * Each row holds its id, title and begin time in that order.
         */
        public static final List<Object[]> rows = new ArrayList<>();

        public static void add(String title, long begin) {
            // Ids start at 1 and follow the order of adding.
            rows.add(new Object[]{rows.size() + 1, title, begin});
        }

        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            List<String> path = uri.getPathSegments();
            // The last two path segments are the range's begin and end, in milliseconds.
            long from = Long.parseLong(path.get(path.size() - 2));
            long to = Long.parseLong(path.get(path.size() - 1));
            MatrixCursor cursor = new MatrixCursor(projection);
            for (Object[] row : rows) {
                long begin = (Long) row[2];
                // A row is kept if its hour overlaps the range. With the range set to now and now
                // + 10 hours, the event at +2h is kept and the one at +26h is dropped, since it
                // starts after the end.
                if (begin > to || begin + HOUR < from) continue;
                MatrixCursor.RowBuilder out = cursor.newRow();
                for (String column : projection) {
                    // Each requested column is answered from the row: end is begin plus an hour,
                    // the instance and event ids are the same, all-day is 0, and any other column
                    // is null.
                    out.add(column.equals(Instances.TITLE) ? row[1]
                            : column.equals(Instances.BEGIN) || column.equals(Instances.DTSTART) ? begin
                            : column.equals(Instances.END) || column.equals(Instances.DTEND) ? begin + HOUR
                            : column.equals(Instances._ID) || column.equals(Instances.EVENT_ID) ? row[0]
                            : column.equals(Instances.ALL_DAY) ? 0 : null);
                }
            }
            return cursor;
        }

        /**
         * Returns true so the provider counts as loaded; the write methods below change nothing.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }
}
