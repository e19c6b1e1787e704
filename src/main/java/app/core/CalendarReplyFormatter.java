/*
 * Turns a calendar-related AppMessage into notification title and body text. buildText picks a
 * localized template by the prefix of Event_Text ("Accepted:", "Notification:" or "Cancelled
 * event:"), then fills in the event name and a relative time phrase. It passes the body through
 * spaceOutTimes and the title through cleanSenderName, both inherited from
 * NotificationActionHandler. It also rewrites message.Event_Text by stripping the matched prefix.
 * Any exception is printed, and the title built so far is returned with an empty body.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import io.evravio.App;
import io.evravio.domain.usecases.language.LanguageManagerUseCase;
import io.evravio.modules.AppMessage;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class CalendarReplyFormatter extends NotificationActionHandler {

    @Override
    public String buildTitle(Context context, AppMessage message) {
        return message.Event_Headline;
    }

    @Override
    public String buildText(Context context, LanguageManagerUseCase languageManager, AppMessage message) {
        String messageTitle = "";
        String messageText = "";
        String format = languageManager.getTextForKey(91);
        String smartReplyText = "";

        try {
            // This is the fallback text, used when no prefix matches or the text has no " @ ".
            // {name} is the headline up to the first ": ", for example "Ann: Standup" gives "Ann".
            // Otherwise it is the whole headline.
            smartReplyText = format.replace("{name}", message.Event_Headline.contains(": ") ? message.Event_Headline.split(": ")[0] : message.Event_Headline)
                    .replace("{email_subject}", message.Event_Text);


            if (message.Event_Text.startsWith("Accepted:")) {
                if (message.Event_Text.contains(" @ ")) {

                    messageTitle = message.Event_Headline;
                    // The prefix is removed from the message itself, so callers see the trimmed
                    // text afterwards. A leading space remains, so "Accepted: Standup @ 9am"
                    // becomes " Standup @ 9am" and the event name becomes " Standup".
                    message.Event_Text = message.Event_Text.replace("Accepted:", "");
                    smartReplyText = " " + languageManager.getTextForKey(92);
                    smartReplyText = smartReplyText.replace("{event_name}", message.Event_Text.split(" @ ")[0]);
                }

            } else if (message.Event_Text.startsWith("Notification:")) {
                if (message.Event_Text.contains(" @ ")) {

                    messageTitle = message.Event_Headline;
                    message.Event_Text = message.Event_Text.replace("Notification:", "");

                    // The time is the text after the first " @ ", up to the first "-", trimmed.
                    // For example " Standup @ Tue 9:00 - 9:30" gives "Tue 9:00".
                    String time = message.Event_Text.split(" @ ")[1].split("-")[0].trim();
                    SimpleDateFormat timeDf = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);

                    // The device's date-format setting is used when it is set; otherwise the
                    // locale's medium date format is used. The event, today and tomorrow all go
                    // through the same formatter, so comparing the strings compares calendar days.
                    String dateFormat = Settings.System.getString(context.getContentResolver(), Settings.System.DATE_FORMAT);
                    DateFormat dateDf;
                    if (TextUtils.isEmpty(dateFormat)) {
                        dateDf = android.text.format.DateFormat.getMediumDateFormat(context.getApplicationContext());
                    } else {
                        dateDf = new SimpleDateFormat(dateFormat, Locale.ENGLISH);
                    }

                    Date timeDate = parseDate(time);
                    String timeNoDate = timeDf.format(timeDate);

                    String dateString = dateDf.format(timeDate);

                    // Tomorrow is now plus one day. Today is checked before the past-time test, so
                    // an event earlier today still gets "today". Past events on other days get an
                    // empty time.
                    Calendar c = Calendar.getInstance();
                    Date today = c.getTime();
                    c.add(Calendar.DAY_OF_YEAR, 1);
                    Date tomorrow = c.getTime();
                    String dateOnlyToday = dateDf.format(today);
                    String dateOnlyTomorrow = dateDf.format(tomorrow);

                    if (dateOnlyToday.equals(dateString)) {
                        time = timeNoDate + (" today ");
                    } else if (dateOnlyTomorrow.equals(dateString)) {
                        time = timeNoDate + (" tomorrow ");
                    } else if (today.after(timeDate)) {
                        time = "";
                    } else {
                        time = dateString + " at " + timeNoDate;
                    }

                    // A reminder is shown without the sender's title
                    messageTitle = "";
                    smartReplyText = languageManager.getTextForKey(93)
                            .replace("{event_name}", message.Event_Text.split(" @ ")[0])
                            .replace("{time}", time);
                    // An empty time blanks the body. Since the title was cleared above, a past
                    // reminder yields an empty string.
                    if (time.equals("")) {
                        smartReplyText = "";
                    }
                }
            } else if (message.Event_Text.startsWith("Cancelled event:")) {
                if (message.Event_Text.contains(" @ ")) {
                    message.Event_Text = message.Event_Text.replace("Cancelled event:", "");

                    String time = message.Event_Text.split(" @ ")[1].split("-")[0].trim();
                    SimpleDateFormat timeDf = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);

                    String dateFormat = Settings.System.getString(context.getContentResolver(), Settings.System.DATE_FORMAT);
                    DateFormat dateDf;
                    if (TextUtils.isEmpty(dateFormat)) {
                        dateDf = android.text.format.DateFormat.getMediumDateFormat(context.getApplicationContext());
                    } else {
                        dateDf = new SimpleDateFormat(dateFormat, Locale.ENGLISH);
                    }

                    Date timeDate = parseDate(time);
                    String timeNoDate = timeDf.format(timeDate);

                    String dateString = dateDf.format(timeDate);

                    Calendar c = Calendar.getInstance();
                    Date today = c.getTime();
                    c.add(Calendar.DAY_OF_YEAR, 1);
                    Date tomorrow = c.getTime();
                    String dateOnlyToday = dateDf.format(today);
                    String dateOnlyTomorrow = dateDf.format(tomorrow);

                    if (dateOnlyToday.equals(dateString)) {
                        // Unlike the reminder branch, an event today gets only the clock time,
                        // with no " today " suffix. This branch never sets messageTitle, so the
                        // result is the body alone.
                        time = timeNoDate + ("");
                    } else if (dateOnlyTomorrow.equals(dateString)) {
                        time = timeNoDate + (" tomorrow ");
                    } else if (today.after(timeDate)) {
                        time = "";
                    } else {
                        time = dateString + " at " + timeNoDate;
                    }

                    // The user's preference name fills {name}. It is substituted after
                    // {event_name} and {time}.
                    String prefName = ((App) context.getApplicationContext()).getAppComponent().getUserPreferences().getPrefName();
                    format = languageManager.getTextForKey(94);
                    smartReplyText = format.replace("{event_name}", message.Event_Text.split(" @ ")[0])
                            .replace("{time}", time);
                    smartReplyText = smartReplyText.replace("{name}", prefName);

                    if (time.equals("")) {
                        smartReplyText = "";
                    }
                }
            }

            // A fresh StringBuilder is passed each time, so no output from an earlier call carries
            // over.
            messageText = spaceOutTimes(smartReplyText, new StringBuilder()).toString();
            messageTitle = cleanSenderName(messageTitle, languageManager);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Title and body are joined with no separator; the accepted-event body supplies its own
        // leading space.
        return messageTitle + messageText;
    }

    @Override
    public void handleClick(Activity activity, AppMessage message) {
        sendPendingIntent(activity, message);
    }
}
