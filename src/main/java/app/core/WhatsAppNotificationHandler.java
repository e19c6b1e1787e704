/*
 * Adapts WhatsApp notifications for display and for opening the chat. buildTitle saves the raw
 * headline in groupUserName and rewrites headline and text so the chat name stays as title and the
 * sender moves into the text. buildText reads groupUserName, so it must run after buildTitle. It
 * joins sender and message with a localized separator and replaces media placeholders with
 * localized text. handleClick opens the conversation by a phone number from contacts, or by extras
 * stored in the user field. Failing that, it falls back to the pending intent or to opening the
 * app.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.provider.ContactsContract;

import io.evravio.R;
import io.evravio.domain.usecases.language.LanguageManagerUseCase;
import io.evravio.modules.AppMessage;

public class WhatsAppNotificationHandler extends NotificationActionHandler {
    public WhatsAppNotificationHandler() {
    }

    // Splits "sender @ group" or "title: sender" headlines so the sender moves into the text.
    @Override
    public String buildTitle(Context context, AppMessage appMessage) {
        // The unmodified headline is kept here because buildText inspects it later.
        appMessage.groupUserName = appMessage.Event_Headline;
        if (appMessage.Event_Headline.contains(" @ ")) {
            String[] split = appMessage.Event_Headline.split(" @ ");
            // For example, headline "Alice @ Team" with text "hi" becomes headline "Team" and text
            // "Alice: hi".
            appMessage.Event_Headline = split[1].trim();
            appMessage.Event_Text = split[0].trim() + ": " + appMessage.Event_Text;
        } else if (appMessage.Event_Headline.contains(": ")) {
            if (isGroupSummary(appMessage.Event_Headline)) {
                // For example, "Team (3 messages): Bob" with text "hi" gives text "Bob: hi" and
                // headline "Team", the part before " (" being kept.
                String[] parts = appMessage.Event_Headline.split(": ", -1);
                appMessage.Event_Text = parts[1].trim() + ": " + appMessage.Event_Text;
                appMessage.Event_Headline = parts[0].split(" \\(")[0].trim();
            } else {
                // For example, "Team: Bob" with text "hi" gives headline "Team" and text "Bob:
                // hi".
                String[] parts = appMessage.Event_Headline.split(": ", -1);
                appMessage.Event_Headline = parts[0].trim();
                appMessage.Event_Text = parts[1].trim() + ": " + appMessage.Event_Text;
            }
        }
        return appMessage.Event_Headline;
    }

    @Override
    public String buildText(Context context, LanguageManagerUseCase languageManagerUseCase, AppMessage appMessage) {
        String resolvedText = "";
        if (isMissedCallMessage(context, appMessage)) {
            // Missed-call messages are returned as is, with no sender prefix.
            return appMessage.Event_Text;
        }
        String sender = appMessage.Event_Headline;
        // The localized word for key 84 sits between sender and message.
        String separator = " " + languageManagerUseCase.getTextForKey(84) + " ";
        String body = separator + appMessage.Event_Text;
        String trim = appMessage.Event_Text.trim();
        try {
            AppLog.debug("WHATSAPP CHECK::" + appMessage.groupUserName);
            // For example, groupUserName "Alice @ Team" with text "Alice: hi" gives sender "Alice
            // at Team" and message "hi".
            if (appMessage.groupUserName.contains(" @ ")) {
                sender = appMessage.groupUserName.replace(" @ ", " at ");
                String senderPrefix = appMessage.groupUserName.split(" @ ")[0] + ": ";
                trim = trim.replace(senderPrefix, "");
                body = separator + trim;
            } else if (trim.contains(": ")) {
                // The limit of 2 keeps later colons in the message: "Bob: see: this" under
                // headline "Team" gives sender "Bob at Team" and message "see: this".
                String[] split = trim.split(": ", 2);
                sender = split[0] + " at " + appMessage.Event_Headline;
                trim = split[1].trim();
                body = separator + trim;
            }
            trim = trim.trim();
            // Media placeholders are replaced by a localized description.
            if (!(trim.equals("📷 Photo") || trim.equals("📷 Photo"))) {
                // Video and voice placeholders are matched by prefix because more text follows the
                // opening parenthesis. Each replacement drops the separator, keeping only a
                // leading space.
                if (!(trim.startsWith("🎥 Video (") || trim.startsWith("🎥 Video ("))) {
                    if (trim.equals("👾 GIF") || trim.equals("👾 GIF")) {
                        body = " " + languageManagerUseCase.getTextForKey(87);
                    } else if (trim.startsWith("🎤 Voice message (") || trim.startsWith("🎤 Voice message (")) {
                        body = " " + languageManagerUseCase.getTextForKey(90);
                    }
                } else {
                    body = " " + languageManagerUseCase.getTextForKey(86);
                }
            } else {
                body = " " + languageManagerUseCase.getTextForKey(85);
            }
            resolvedText = appendReadableText(body, new StringBuilder()).toString();
            sender = cleanSenderName(sender, languageManagerUseCase);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sender + resolvedText;
    }

    @Override
    public void handleClick(Activity activity, AppMessage appMessage) {
        onMessageOpened(activity, appMessage);
        try {
            String[] split = appMessage.user.split("~");
            Intent intent = new Intent();
            // A number found for the contact in the WhatsApp profile data takes priority over the
            // user field.
            String lookupProfileNumber = lookupProfileNumber(activity, appMessage.Event_Headline);
            String digitsOnly = digitsOnly(appMessage.user);
            if (!lookupProfileNumber.equalsIgnoreCase("")) {
                if (lookupProfileNumber.startsWith("+")) {
                    lookupProfileNumber = lookupProfileNumber.replace("+", "");
                }
                intent.putExtra("jid", lookupProfileNumber.replace(" ", "") + "@s.whatsapp.net");
                intent.setClassName(activity.getString(R.string.pkg_com_whatsap), "com.whatsapp.Conversation");
            } else if (appMessage.user.length() <= 0 || digitsOnly.length() <= 0) {
                if (appMessage.pendingIntent != null) {
                    sendPendingIntent(activity, appMessage);
                    return;
                }
                openApp(activity, appMessage);
                return;
            } else {
                // The user field holds "key=value" extras separated by "~".
                for (String entry : split) {
                    // Only the text between the first and second "=" of each entry becomes the
                    // value.
                    intent.putExtra(entry.split("=")[0], entry.split("=")[1]);
                }
                intent.setClassName(activity.getString(R.string.pkg_com_whatsap), "com.whatsapp.Conversation");
            }
            activity.startActivity(intent);
        } catch (Exception e) {
            AppLog.debug(e.toString());
            sendPendingIntent(activity, appMessage);
        }

    }

    public final String digitsOnly(String text) {
        // For example, "+12 (345)" becomes "12345".
        return text.replaceAll("\\D+", "");
    }

    // Looks up the phone number of the WhatsApp profile stored for this contact name.
    public final String lookupProfileNumber(Context context, String name) {
        String number = "";
        // Only the first matching row's data3 value is used; with no match the result is empty.
        Cursor query = context.getContentResolver().query(ContactsContract.Data.CONTENT_URI, new String[]{"data3"}, "display_name=? AND mimetype=?", new String[]{name, "vnd.android.cursor.item/vnd.com.whatsapp.profile"}, null);
        if (query != null && query.moveToNext()) {
            number = query.getString(query.getColumnIndex("data3"));
        }
        if (query != null) {
            query.close();
        }
        // The word "Message" is removed, so "Message +12 345" yields "+12 345".
        String replace = !number.equalsIgnoreCase("") ? number.replace("Message", "") : number;
        return replace.trim();
    }

    public final boolean isGroupSummary(String title) {
        // Matches titles such as "Team (3 messages): Bob" but not "Team: Bob"; the digits may also
        // be absent.
        return title.matches(".*\\([0-9]* messages\\).*");
    }
}
