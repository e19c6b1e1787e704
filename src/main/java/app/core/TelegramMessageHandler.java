/*
 * Prepares messenger notifications for display and opening. buildTitle strips a trailing count or
 * a speaker prefix from the headline, buildText swaps media phrases and adds a sender separator,
 * and handleClick opens the chat through a contacts entry. buildTitle rewrites the message's
 * headline and text in place, so later reads of that message see the split values.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import io.evravio.R;
import io.evravio.domain.usecases.language.LanguageManagerUseCase;
import io.evravio.modules.AppMessage;

public class TelegramMessageHandler extends NotificationActionHandler {

    @Override
    public String buildTitle(Context context, AppMessage notification) {
        String[] details;
        // A headline like "Alice (3)" is cut at " (" so only "Alice" stays, and Event_Text is left
        // as it was.
        if (hasParenthesizedNumber(notification.Event_Headline)) {
            details = notification.Event_Headline.split(" \\(");
            notification.Event_Headline = details[0].trim();
        } else if (notification.Event_Headline.contains(": ")) {

            if (!hasParenthesizedNumber(notification.Event_Headline)) {
                // Limit -1 keeps a trailing empty part, so a headline ending in ": " still has a
                // details[1] and does not throw.
                details = notification.Event_Headline.split(": ", -1);
                notification.Event_Headline = details[0].trim();
                notification.Event_Text = details[1].trim() + ": " + notification.Event_Text;
            } else {
                details = notification.Event_Headline.split(": ");
                notification.Event_Text = details[1].trim() + ": " + notification.Event_Text;
                notification.Event_Headline = details[0].split(" \\(")[0].trim();
            }
        }
        return notification.Event_Headline;
    }

    @Override
    public String buildText(Context context, LanguageManagerUseCase languageManagerInstance, AppMessage message) {
        String body = "";
        // Missed-call notifications skip all rewriting and return the raw text with no title.
        if (isMissedCallMessage(context, message)) {
            return message.Event_Text;
        }

        String title = message.Event_Headline;
        String sender = " " + languageManagerInstance.getTextForKey(84) + " ";
        String text = message.Event_Text.trim();

        // On any exception the trace is printed and the current title and body are returned, for
        // example the raw headline with an empty body.
        try {
            // Known media phrases become language-manager text, while contact, location and track
            // messages and "sent"-prefixed texts stay as they are. Everything else gets the sender
            // separator in front.
            if (text.trim().equalsIgnoreCase(context.getString(R.string.txt_Sent_you_a_photo))) {
                text = " " + languageManagerInstance.getTextForKey(85);
            } else if (text.trim().equalsIgnoreCase(context.getString(R.string.txt_Sent_you_a_video))) {
                text = " " + languageManagerInstance.getTextForKey(86);
            } else if (text.trim().equalsIgnoreCase(context.getString(R.string.txt_Sent_you_a_file))) {
                text = " " + languageManagerInstance.getTextForKey(88);
            } else if (text.trim().equalsIgnoreCase(context.getString(R.string.txt_sent_you_a_voice_message))) {
                text = " " + languageManagerInstance.getTextForKey(90);
            } else if (!text.trim().equalsIgnoreCase(context.getString(R.string.txt_shared_a_contact_with_you)) &&
                    !text.trim().equalsIgnoreCase(context.getString(R.string.txt_sent_you_a_location)) &&
                    !text.trim().equalsIgnoreCase(context.getString(R.string.txt_sent_you_a_track)) &&
                    !text.trim().startsWith(context.getString(R.string.txt_sent))) {
                text = sender + text;
            }

            body = spaceOutTimes(text, new StringBuilder()).toString();

            title = cleanSenderName(title, languageManagerInstance);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return title + body;
    }

    @Override
    public void handleClick(Activity mainActivity, AppMessage message) {
        onMessageOpened(mainActivity, message);
        // Any failure, including from the pending intent, falls back to sendPendingIntent.
        try {

            // Open the chat through the contact's Telegram profile entry, if one exists
            String id = findContactId(message.Event_Headline, mainActivity, "vnd.android.cursor.item/vnd.org.telegram.messenger.android.profile");

            // A found id is a contacts data row with the messenger profile MIME type. The view
            // intent is pinned to the messenger package.
            if (id != null) {
                Intent sendIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("content://com.android.contacts/data/" + id));
                sendIntent.addFlags(50855936);
                sendIntent.setPackage(mainActivity.getString(R.string.pkg_org_telegram_messenger));
                mainActivity.startActivity(sendIntent);

            } else {
                message.pendingIntent.send();
            }
        } catch (Exception e) {
            sendPendingIntent(mainActivity, message);
        }
    }

    /**
     * The whole string must match: it must end in "(", digits, then any number of ")". "Alice (3)"
     * matches and "Alice" does not.
     */
    public final boolean hasParenthesizedNumber(String eventHeadline) {
        return eventHeadline.matches(".*\\([0-9]*\\)*");
    }
}
