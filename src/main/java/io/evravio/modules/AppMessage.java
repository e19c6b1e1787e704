package io.evravio.modules;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.CalendarContract;

import androidx.core.app.NotificationCompat;

import io.evravio.R;
import io.evravio.domain.models.RecyclerViewItem;
import io.evravio.domain.room.entity.Event;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

import app.core.NotificationActionHandler;

/**
 * One message on a timeline: a notification, a chat message, a sent reply or a calendar event.
 * Event_Headline is the title (the sender) and Event_Text the body; TblEvents stores them the
 * other way round (Event_Headline column = body), so the Event constructor swaps them back. The
 * notification's actions and images cannot be stored; they are kept in MemoryModule under the
 * event's row id and picked up again when the message is rebuilt from its row.
 */
public class AppMessage extends RecyclerViewItem {
    /** Timestamp form used throughout ("yyyy-MM-dd HH:mm:ss"). */
    public static final String TIMESTAMP_FORMAT = "yyyy-MM-dd HH:mm:ss";

    public Integer id;
    public String packageName;
    public String Event_Headline;
    public String Event_Text;
    public String Event_Timestamp;
    public String Event_Date;
    public String Event_Type = "";
    public String Event_Class;
    public String Event_GUID;
    public String Event_Processed_Time;
    public Bitmap Event_Icon;
    public String Event_Location;
    public String Event_ERule;
    public String Event_RVal;
    public String Day;
    public String Month;
    /** The TblUser row id, as text. */
    public String User_Id;
    /** Number to dial, "~"-separated key=value extras, or a view URI, as the handler needs. */
    public String user;
    /** "S" sent by this user, "R" received. */
    public String Message_Status = "";
    public String groupUserName;
    public String ContactDbId;
    public String Email_Body;
    public String whatsappImgLastRef;
    /** The conversation key of the sender's app (TblUser.Drill_Key). */
    public String drillKey;
    public String phoneNumber;
    public NotificationCompat.Action action;
    public Notification.Action actionExtra;
    public PendingIntent pendingIntent;
    public boolean isHeader;
    public List<AppMessage> subArray = new ArrayList<>();

    /**
     * An empty message; the notification processing fills its fields.
     */
    public AppMessage() {
    }

    /**
     * Rebuilds a stored message from its TblEvents (or TblReply) row and its user's row.
     */
    public AppMessage(Context context, Event event, String userName, String contactDbId, String drillKey, String phoneNumber) {
        this.id = event.id;
        this.User_Id = event.userId;
        this.Event_GUID = event.eventGUID;
        this.Event_Processed_Time = event.eventProcessedTime;
        this.Event_Class = event.eventClass;
        this.packageName = event.eventApp;
        this.Event_Timestamp = event.eventTimestamp;
        this.Event_Text = event.eventHeadline;
        this.Event_Headline = event.eventText != null ? event.eventText : userName;
        this.Event_Date = event.eventDate;
        this.Event_Type = event.eventType != null ? event.eventType : "";
        this.Month = event.month;
        this.Day = event.day;
        this.user = event.emailId;
        this.Message_Status = event.messageStatus != null ? event.messageStatus : "";
        this.groupUserName = event.groupUserName;
        this.whatsappImgLastRef = event.whatsAppImgRef;
        this.Email_Body = event.extra2;
        this.ContactDbId = contactDbId;
        this.drillKey = drillKey;
        this.phoneNumber = phoneNumber;
        String key = String.valueOf(event.id);
        this.Event_Icon = MemoryModule.tempImages.get(key);
        if (this.Event_Icon == null && event.eventIcon != null) {
            this.Event_Icon = BitmapFactory.decodeByteArray(event.eventIcon, 0, event.eventIcon.length);
        }
        this.action = MemoryModule.tempActions.get(key);
        this.actionExtra = MemoryModule.tempActionExtra.get(key);
        this.pendingIntent = MemoryModule.pendingIntent.get(key);
    }

    /**
     * The reply this user sends to a message: titled "Me", in the same conversation, and keeping
     * the answered message's id so the reply row points at it.
     */
    public AppMessage(Context context, AppMessage answered, String replyText) {
        this.id = answered.id;
        this.Event_Headline = "Me";
        this.Event_Text = replyText;
        this.packageName = answered.packageName;
        this.User_Id = answered.User_Id;
        this.user = answered.user;
        this.groupUserName = answered.groupUserName;
        this.Event_Class = answered.Event_Class;
        this.Event_Type = answered.Event_Type;
        this.ContactDbId = answered.ContactDbId;
        this.drillKey = answered.drillKey;
        this.phoneNumber = answered.phoneNumber;
        this.Message_Status = "S";
        stamp(new Date());
    }

    /**
     * A chat message of this app; status "S" when this user sent it, "R" when received.
     */
    public AppMessage(Message message, String packageName, String name, String chatOrRoomId, String status, String numberOrRoomId) {
        this.Event_Text = message.text;
        this.packageName = packageName;
        this.Event_Headline = name;
        this.Message_Status = status;
        this.Event_Type = "message";
        this.drillKey = chatOrRoomId;
        this.user = numberOrRoomId;
        this.phoneNumber = numberOrRoomId;
        stamp(new Date(message.timestamp));
    }

    /**
     * A push notification of this app; its JSON stays in Event_Text.
     */
    public AppMessage(String rawJson, Context context) {
        this.packageName = context.getPackageName();
        this.Event_Headline = context.getString(R.string.app_name);
        this.Event_Text = rawJson;
        this.Event_Type = "notification";
        this.Message_Status = "R";
        stamp(new Date());
    }

    /**
     * The opening message of a new conversation with a contact in one app.
     */
    public AppMessage(ContactInfo contactInfo) {
        this.packageName = contactInfo.User_App;
        this.Event_Headline = contactInfo.User_Name;
        this.user = contactInfo.User_Number;
        this.phoneNumber = contactInfo.User_Number;
        this.drillKey = contactInfo.Drill_Key;
        this.ContactDbId = contactInfo.ContactDbId;
        this.User_Id = contactInfo.id;
    }

    /**
     * A calendar instance row (FetchCalendarEventsUseCase.FIELDS) on the day that starts at
     * windowStart. A repeating event takes that day with its own start time.
     */
    public AppMessage(Cursor cursor, Context context, Date windowStart) {
        readCalendarRow(cursor, context);
        Date start = new Date(longAt(cursor, CalendarContract.Events.DTSTART));
        if (Event_ERule != null && !Event_ERule.isEmpty()) {
            Calendar day = Calendar.getInstance();
            day.setTime(windowStart);
            Calendar time = Calendar.getInstance();
            time.setTime(start);
            day.set(Calendar.HOUR_OF_DAY, time.get(Calendar.HOUR_OF_DAY));
            day.set(Calendar.MINUTE, time.get(Calendar.MINUTE));
            day.set(Calendar.SECOND, time.get(Calendar.SECOND));
            start = day.getTime();
        }
        stamp(start);
    }

    /**
     * A calendar instance row (FetchCalendarEventsUseCase.FIELDS) at its own start.
     */
    public AppMessage(Cursor cursor, int lookAhead, Context context) {
        readCalendarRow(cursor, context);
        stamp(new Date(longAt(cursor, CalendarContract.Events.DTSTART)));
    }

    /**
     * A calendar occurrence (FetchCalendarEventsUseCase.INSTANCES_PROJECTION) at its begin time;
     * an all-day event, stored at UTC midnight, starts at local midnight of its day.
     */
    public AppMessage(Context context, Cursor cursor) {
        readCalendarRow(cursor, context);
        long begin = longAt(cursor, CalendarContract.Instances.BEGIN);
        if (longAt(cursor, CalendarContract.Instances.ALL_DAY) == 1) {
            Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
            utc.setTimeInMillis(begin);
            Calendar local = Calendar.getInstance();
            local.clear();
            local.set(utc.get(Calendar.YEAR), utc.get(Calendar.MONTH), utc.get(Calendar.DAY_OF_MONTH));
            begin = local.getTimeInMillis();
        }
        stamp(new Date(begin));
    }

    /**
     * The handler of this message's app, which opens, reads and answers it.
     */
    public NotificationActionHandler getAppAdapter() {
        return NotificationActionHandler.forPackage(packageName);
    }

    private void readCalendarRow(Cursor cursor, Context context) {
        this.packageName = context.getString(R.string.pkg_com_android_calendar);
        this.Event_Type = "calendar";
        this.Event_Headline = stringAt(cursor, CalendarContract.Events.TITLE);
        String description = stringAt(cursor, CalendarContract.Events.DESCRIPTION);
        this.Event_Text = description != null ? description : "";
        this.Event_Location = stringAt(cursor, CalendarContract.Events.EVENT_LOCATION);
        this.Event_ERule = stringAt(cursor, CalendarContract.Events.RRULE);
        this.Event_RVal = stringAt(cursor, CalendarContract.Events.RDATE);
        this.Message_Status = "R";
    }

    private static String stringAt(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        return index < 0 || cursor.isNull(index) ? null : cursor.getString(index);
    }

    private static long longAt(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        return index < 0 || cursor.isNull(index) ? 0 : cursor.getLong(index);
    }

    /**
     * Sets the time fields from one moment: timestamp, date, "weekday,day" and month, and gives
     * the message a new GUID and processing time.
     */
    private void stamp(Date when) {
        this.Event_Timestamp = format(TIMESTAMP_FORMAT, when);
        this.Event_Date = format("yyyy-MM-dd", when);
        this.Day = format("EEE,dd", when);
        this.Month = format("MMM", when);
        this.Event_GUID = UUID.randomUUID().toString();
        this.Event_Processed_Time = format(TIMESTAMP_FORMAT, new Date());
    }

    private static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }
}
