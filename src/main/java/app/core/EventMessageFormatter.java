/*
 * Turns alarm notifications from two clock apps into spoken text, then appends a sentence about
 * the next calendar event. buildText parses the alarm time and picks a localized lead-in by hour
 * of day. It fills in the name from preferences and the {time} placeholder, then calls
 * buildUpcomingEventText. That method fetches calendar events synchronously, drops today's events
 * that have already started, sorts the rest with TIMESTAMP_ORDER and phrases how long until the
 * earliest one. Localized templates come from LanguageManagerUseCase by numeric key.
 */
package app.core;

import android.app.Activity;
import android.content.Context;

import io.evravio.App;
import io.evravio.domain.prefs.SharedPreferenceHelper;
import io.evravio.domain.usecases.language.LanguageManagerUseCase;
import io.evravio.modules.AppMessage;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Builds speech text for alarm messages and upcoming calendar events.
 *
 */
public class EventMessageFormatter extends NotificationActionHandler {


    /**
     * Orders messages by Event_Timestamp, parsed as yyyy-MM-dd HH:mm:ss, earliest first;
     * buildUpcomingEventText relies on this order to find the next event at index 0. One formatter
     * instance is shared by every comparison.
     */
    public static final Comparator<AppMessage> TIMESTAMP_ORDER = new Comparator<AppMessage>() {
        public SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);

        @Override
        public int compare(AppMessage s1, AppMessage s2) {
                Date startDate = null;
                Date endDate = null;
                try {
                    startDate = formatter.parse(s1.Event_Timestamp);
                    endDate = formatter.parse(s2.Event_Timestamp);
                } catch (ParseException e) {
                    AppLog.error(e.toString());
                }
            return startDate.compareTo(endDate);
            }
        };


    @Override
    public String buildTitle(Context context, AppMessage message) {
        return message.Event_Headline;
    }

    @Override
    public String buildText(Context context, LanguageManagerUseCase languageManager, AppMessage message) {
        DebugLog.debug("Entered in getSpeechText package name:"+message.packageName);
        SharedPreferenceHelper sharedPreferenceHelper=((App) context.getApplicationContext()).getAppComponent().getSharedPreferenceHelper();
        String speechText=null;
        // Only the two clock packages below produce text. For any other package, for a headline
        // other than "Alarm", or for an unparsable time, speechText stays null and null is
        // returned.
        switch (message.packageName) {
            case "com.google.android.deskclock":
                if (message.Event_Headline.equals("Alarm")) {
                    // Event_Text holds a weekday and a 12-hour time such as "Mon 07:30 AM". Only
                    // the time-of-day fields of the parsed date are used afterwards, so the
                    // weekday does not change the result.
                    SimpleDateFormat event_time1 = new SimpleDateFormat("EEE hh:mm a", Locale.ENGLISH);
                    SimpleDateFormat hiTm = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
                    try {
                        Date theDate = event_time1.parse(message.Event_Text);
                        String output = hiTm.format(theDate);

                        Calendar cal = Calendar.getInstance();
                        cal.setTime(theDate);
                        int hourOfDay = cal.get(Calendar.HOUR_OF_DAY);
                        String label="";
                        // The hour of day picks the lead-in text: hours 0–11 use key 95, 12–16 use
                        // key 96, 17–19 use key 97, and 20 onward use key 98. For "Mon 07:30 AM"
                        // the hour is 7, so key 95 is chosen and {time} in key 99 becomes "07:30
                        // AM".
                        if (hourOfDay >= 0 && hourOfDay <= 11) {
                            label = languageManager.getTextForKey(95);
                        } else if (hourOfDay >= 12 && hourOfDay <= 16) {
                            label = languageManager.getTextForKey(96);
                        } else if (hourOfDay >= 17 && hourOfDay <= 19) {
                            label = languageManager.getTextForKey(97);
                        } else if (hourOfDay >= 20 && hourOfDay <= 24) {
                            label = languageManager.getTextForKey(98);
                        }
                        String smsg = languageManager.getTextForKey(99);
                        smsg = smsg.replace("{time}", output);
                        // The text reads: lead-in, the name from preferences, the filled template,
                        // then ". " and the upcoming-event text, which may be empty.
                        speechText = label+" "+sharedPreferenceHelper.getPrefName()+". "+smsg;
                        String message_up_events = buildUpcomingEventText(context, languageManager);
                        DebugLog.debug("Message:"+message_up_events);
                        speechText = speechText + ". " + message_up_events;
                    } catch (ParseException e) {
                        DebugLog.debug("Exception1:"+e.toString());
                        AppLog.error(e.toString());
                    }
                }
                break;
            case "com.sec.android.app.clockpackage":
                if (message.Event_Headline.equals("Alarm")) {
                    // This clock app's alarm time is read from the full date-time in
                    // Event_Timestamp rather than from Event_Text; the rest mirrors the branch
                    // above.
                    SimpleDateFormat event_time1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
                    SimpleDateFormat hiTm = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
                    try {
                        Date theDate = event_time1.parse(message.Event_Timestamp);
                        String output = hiTm.format(theDate);

                        Calendar cal = Calendar.getInstance();
                        cal.setTime(theDate);
                        int hourOfDay = cal.get(Calendar.HOUR_OF_DAY);
                        String label="";
                        if (hourOfDay >= 0 && hourOfDay <= 11) {
                            label = languageManager.getTextForKey(95);
                        } else if (hourOfDay >= 12 && hourOfDay <= 16) {
                            label = languageManager.getTextForKey(96);
                        } else if (hourOfDay >= 17 && hourOfDay <= 19) {
                            label = languageManager.getTextForKey(97);
                        } else if (hourOfDay >= 20 && hourOfDay <= 24) {
                            label = languageManager.getTextForKey(98);
                        }
                        String smsg = languageManager.getTextForKey(99);
                        smsg = smsg.replace("{time}", output);
                        speechText = label+" "+sharedPreferenceHelper.getPrefName()+". "+smsg;
                        String message_up_events = buildUpcomingEventText(context, languageManager);
                        DebugLog.debug("Message:"+message_up_events);
                        speechText = speechText + ". " + message_up_events;
                    } catch (ParseException e) {
                        DebugLog.debug("Exception2:"+e.toString());
                        AppLog.error(e.toString());
                    }
                }
                break;
        }

        return speechText;
    }

    @Override
    public void handleClick(Activity activity, AppMessage message) {
        // Click handling is delegated to the inherited sendPendingIntent with the same message.
        sendPendingIntent(activity, message);
    }

    /**
     * Returns a sentence about the earliest remaining calendar event. It returns "" when no events
     * remain or the event is a day or more away; on a failure it returns whatever text was built
     * so far, because every exception is logged and swallowed. The fetch blocks the calling thread
     * until the events arrive.
     */
    public final String buildUpcomingEventText(Context context, LanguageManagerUseCase languageManager) {
        String smsg="";
        try {
            SimpleDateFormat ft1=new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            SimpleDateFormat ft2=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            // Today's date, in the same yyyy-MM-dd form as Event_Date. Only events whose date
            // matches are checked for removal; events on other dates stay in the list.
            String ctimestamp=ft1.format(new Date());

            List<AppMessage> messageArrayList = (List<AppMessage>) ((App) context.getApplicationContext()).getAppComponent().getCalendarEventsUseCase().fetchCalendarEvents().blockingGet();
            for (int i=0;i<messageArrayList.size();i++) {
                try {
                    AppMessage bean = messageArrayList.get(i);
                    String event_date = bean.Event_Date;
                    if (event_date.equalsIgnoreCase(ctimestamp)) {
                        Date startDate1 = ft2.parse(bean.Event_Timestamp);
                        long difference = startDate1.getTime() - new Date().getTime();

                        // The difference is split by truncating division, so a past event gives
                        // zero or negative parts. An event that started 5 minutes ago gives days
                        // 0, hours 0, minutes -5; one that started 90 minutes ago gives hours -1.
                        long days = difference / (24 * 60 * 60 * 1000);
                        long hours = (difference % (24 * 60 * 60 * 1000)) / (60 * 60 * 1000);
                        long minutes = ((difference % (24 * 60 * 60 * 1000)) % (60 * 60 * 1000)) / (60 * 1000);

                        // Removes today's events that started 2 or more minutes ago within the
                        // past hour (first branch) or an hour or more ago (negative hours). Future
                        // events, and ones that started under 2 minutes ago, hit continue and
                        // stay. On removed entries, an empty Event_Text is set to the headline.
                        if (minutes < -1 && days >= 0 && hours >= 0) {
                            if (bean.Event_Text.equalsIgnoreCase("")) {
                                bean.Event_Text = bean.Event_Headline;
                            }
                        } else {
                            if (hours >= 0) {
                                continue;
                            }

                            if (bean.Event_Text.equalsIgnoreCase("")) {
                                bean.Event_Text = bean.Event_Headline;
                            }
                        }
                        // Decrementing i after removal makes the next pass read the element that
                        // shifted into this index.
                        messageArrayList.remove(i--);

                    }
                } catch (Exception e) {
                    // A parse or access failure on one event is logged, and that event stays in
                    // the list.
                    AppLog.error(e.toString());
                }
            }

            Collections.sort(messageArrayList,TIMESTAMP_ORDER);



                if (messageArrayList.size()>0) {
                    AppMessage bean= messageArrayList.get(0);
                        Date startDate1 = ft2.parse(bean.Event_Timestamp);
                        Calendar c = Calendar.getInstance();
                        c.setTime(startDate1);
                        // Adding one minute before the split raises the spoken count. An event 29
                        // min 30 s away becomes 30 min 30 s and is spoken as 30 minutes; an event
                        // exactly 29 minutes away is spoken as 30.
                        c.add(Calendar.MINUTE, 1);
                        long difference = c.getTime().getTime() - new Date().getTime();

                        long days = difference / (24 * 60 * 60 * 1000);
                        long hours = (difference % (24 * 60 * 60 * 1000)) / (60 * 60 * 1000);
                        long remainder = (difference % (24 * 60 * 60 * 1000)) % (60 * 60 * 1000);
                        long minutes = remainder / (60 * 1000);

                        if (days > 0) {
                            return "";
                        }

                        // Key 102 is used when the shifted time is not after now, meaning the
                        // event began up to a minute ago. For example, an event at 09:59:00 with
                        // now at 10:00:30 shifts to 10:00:00, giving a remainder of -30000 ms.
                        if (days == 0 && hours == 0 && remainder <= 0) {
                            smsg = languageManager.getTextForKey(102);
                            smsg = smsg.replace("{event_name}", bean.Event_Headline);
                        } else {
                            // Otherwise key 101 gets {event_name} and a {time} phrase. The phrase
                            // gives minutes only when under an hour, hours only on an exact hour,
                            // and both otherwise; 91 minutes gives "1 hour 31 minutes ".
                            String longtxt=" ";
                            if (hours <= 0) {
                                smsg = languageManager.getTextForKey(101);
                                smsg = smsg.replace("{event_name}", bean.Event_Headline);
                                longtxt=minutes + " minutes ";
                            } else if (minutes <= 0) {
                                smsg = languageManager.getTextForKey(101);
                                smsg = smsg.replace("{event_name}", bean.Event_Headline);
                                longtxt=hours + " hour ";
                            } else {
                                smsg = languageManager.getTextForKey(101);
                                smsg = smsg.replace("{event_name}", bean.Event_Headline);
                                longtxt=hours + " hour " + minutes + " minutes ";
                            }
                            smsg = smsg.replace("{time}", longtxt);
                        }

                }
        }catch (Exception e) {
            AppLog.error(e.toString());
        }
        return smsg;
    }


}
