/*
 * Builds notification titles and texts for calendar-event messages. buildText chooses a localized
 * template by the prefix of Event_Text: "Accepted:", "Notification:" or "Cancelled event:". The
 * reminder and cancellation branches parse the event time that follows " @ " and label it relative
 * to today and tomorrow. The result is then passed through spaceOutTimes and cleanSenderName.
 * buildText strips the recognized prefix from message.Event_Text itself, so callers see the
 * changed text afterwards.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import io.evravio.App;
import io.evravio.domain.usecases.language.LanguageManagerUseCase;
import io.evravio.modules.AppMessage;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class CalendarEventFormatter extends NotificationActionHandler {

    /**
     * @return the trimmed Event_Headline, cut before any parenthesized part
     */
    @Override
    public String buildTitle(Context context, AppMessage message) {
        // A title that starts with "(" yields an empty string, because the first split part is
        // empty.
        String title = message.Event_Headline.trim();
        if (title.contains("("))
            title = title.split("\\(")[0].trim();
        return title;
    }

    @Override
    public String buildText(Context context, LanguageManagerUseCase languageManagerUseCase, AppMessage message) {
        // If Event_Text matches no prefix, or lacks " @ ", the output falls back to template 91
        // with {name} and {email_subject} filled in.
        String msg = "";
        String name = "";
        String text = languageManagerUseCase.getTextForKey(91)
                .replace("{name}", message.Event_Headline);
        text = text.replace("{email_subject}", message.Event_Text);
        try {
            String timeStr;

            if (message.Event_Text.startsWith("Accepted:")) {
                if (message.Event_Text.contains(" @ ")) {
                    name = message.Event_Headline;
                    // Mutates the message, so a second buildText on the same message no longer
                    // matches this prefix. Only the prefix is removed, so the event name keeps its
                    // leading space, e.g. " Standup".
                    message.Event_Text = message.Event_Text.replace("Accepted:", "");
                    text = " " + languageManagerUseCase.getTextForKey(92);
                    text = text.replace("{event_name}", message.Event_Text.split(" @ ")[0]);
                }
            } else if (message.Event_Text.startsWith("Notification:")) {
                if (message.Event_Text.contains(" @ ")) {
                    name = message.Event_Headline;
                    message.Event_Text = message.Event_Text.replace("Notification:", "");
                    // For "Notification: Review @ Tue 3pm - 4pm" this yields "Tue 3pm": the part
                    // after the first " @ ", cut at the first hyphen and trimmed.
                    timeStr = message.Event_Text.split(" @ ")[1].split("-")[0].trim();
                    SimpleDateFormat timeFormat12Hour = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
                    String dateFormatString = android.provider.Settings.System.getString(context.getContentResolver(), android.provider.Settings.System.DATE_FORMAT);

                    DateFormat monthAndDayOfMonthFormat;
                    // Uses the system date-format setting when one is stored; otherwise it uses
                    // the medium date format for the application context.
                    if (!TextUtils.isEmpty(dateFormatString)) {
                        monthAndDayOfMonthFormat = new SimpleDateFormat(dateFormatString, Locale.ENGLISH);
                    } else {
                        monthAndDayOfMonthFormat = android.text.format.DateFormat.getMediumDateFormat(context.getApplicationContext());
                    }

                    try {
                        // If parsing or formatting throws, the exception is logged. The text then
                        // keeps its template-91 form and name stays Event_Headline.
                        Date eventLocalFormat = parseEventDate(timeStr);
                        String eventFormattedDate = monthAndDayOfMonthFormat.format(eventLocalFormat);
                        String eventFormattedTime = timeFormat12Hour.format(eventLocalFormat);

                        Calendar calendar = Calendar.getInstance();
                        Date todayLocalFormat = calendar.getTime();

                        // Adds one calendar day to the current moment to get a reference date for
                        // the "tomorrow" match.
                        calendar.add(Calendar.DAY_OF_YEAR, 1);
                        Date tomorrowLocalFormat = calendar.getTime();

                        String todayFormattedDate = monthAndDayOfMonthFormat.format(todayLocalFormat);
                        String tomorrowFormattedDate = monthAndDayOfMonthFormat.format(tomorrowLocalFormat);

                        // Label the event time relative to today; past events get no label
                        String getsDoneAt;
                        // Day matching compares formatted strings, so it is only as precise as the
                        // chosen date pattern.
                        if (todayFormattedDate.equals(eventFormattedDate))
                            getsDoneAt = eventFormattedTime + " today ";
                        else if (tomorrowFormattedDate.equals(eventFormattedDate))
                            getsDoneAt = eventFormattedTime + " tomorrow ";
                        else {
                            // todayLocalFormat is the current instant. An event earlier today
                            // still matched "today" above, so only events on earlier days get an
                            // empty label.
                            if (todayLocalFormat.after(eventLocalFormat))
                                getsDoneAt = "";
                            else
                                getsDoneAt = eventFormattedDate + " at " + eventFormattedTime;

                        }
                        // Clears the sender name, so the reminder text stands alone.
                        name = "";

                        text = languageManagerUseCase.getTextForKey(93);
                        text = text.replace("{event_name}", message.Event_Text.split(" @ ")[0]);
                        text = text.replace("{time}", getsDoneAt);
                        // An empty time label blanks both text and name, so the final text comes
                        // from spaceOutTimes and cleanSenderName applied to empty strings.
                        if (getsDoneAt.equals("")) {
                            text = "";
                            name = "";
                        }

                    } catch (Exception e) {
                        AppLog.error(e.toString());
                    }
                }
            } else if (message.Event_Text.startsWith("Cancelled event:")) {
                if (message.Event_Text.contains(" @ ")) {
                    name = message.Event_Headline;
                    message.Event_Text = message.Event_Text.replace("Cancelled event:", "");
                    timeStr = message.Event_Text.split(" @ ")[1].split("-")[0].trim();
                    SimpleDateFormat timeFormat12Hour = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
                    String dateFormatString = android.provider.Settings.System.getString(context.getContentResolver(), android.provider.Settings.System.DATE_FORMAT);

                    DateFormat monthAndDayOfMonthFormat;
                    if (!TextUtils.isEmpty(dateFormatString)) {
                        monthAndDayOfMonthFormat = new SimpleDateFormat(dateFormatString, Locale.ENGLISH);
                    } else {
                        monthAndDayOfMonthFormat = android.text.format.DateFormat.getMediumDateFormat(context.getApplicationContext());
                    }

                    try {
                        Date eventLocalFormat = parseEventDate(timeStr);
                        String eventFormattedDate = monthAndDayOfMonthFormat.format(eventLocalFormat);
                        String eventFormattedTime = timeFormat12Hour.format(eventLocalFormat);

                        Calendar calendar = Calendar.getInstance();
                        Date todayLocalFormat = calendar.getTime();

                        calendar.add(Calendar.DAY_OF_YEAR, 1);
                        Date tomorrowLocalFormat = calendar.getTime();

                        String todayFormattedDate = monthAndDayOfMonthFormat.format(todayLocalFormat);
                        String tomorrowFormattedDate = monthAndDayOfMonthFormat.format(tomorrowLocalFormat);

                        String getsDoneAt;
                        // Unlike the reminder branch, a same-day cancellation shows only the time,
                        // with no " today " suffix.
                        if (todayFormattedDate.equals(eventFormattedDate))
                            getsDoneAt = eventFormattedTime + "";
                        else if (tomorrowFormattedDate.equals(eventFormattedDate))
                            getsDoneAt = eventFormattedTime + " tomorrow ";
                        else {
                            if (todayLocalFormat.after(eventLocalFormat))
                                getsDoneAt = "";
                            else
                                getsDoneAt = eventFormattedDate + " at " + eventFormattedTime;

                        }
                        name = "";
                        // This cast requires the application context to be App. A
                        // ClassCastException here is caught below and logged.
                        String prefName = ((App) context.getApplicationContext()).getAppComponent().preferenceHelper().getPrefName();
                        text = languageManagerUseCase.getTextForKey(94);
                        text = text.replace("{event_name}", message.Event_Text.split(" @ ")[0]);
                        text = text.replace("{time}", getsDoneAt);
                        text = text.replace("{name}", prefName);
                        if (getsDoneAt.equals("")) {
                            text = "";
                            name = "";
                        }

                    } catch (Exception e) {
                        AppLog.error(e.toString());
                    }
                }
            }

            // Runs on every path, including the no-prefix fallback and blanked text.
            msg = spaceOutTimes(text, new StringBuilder()).toString();

            name = cleanSenderName(name, languageManagerUseCase);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Name and message are joined with no separator.
        return name + msg;
    }

    @Override
    public void handleClick(Activity activity, AppMessage message) {
        // A click only fires the pending intent for this message.
        sendPendingIntent(activity, message);
    }
}
