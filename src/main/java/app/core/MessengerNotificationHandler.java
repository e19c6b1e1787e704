/*
 * Adapts a messaging-app notification for display and for the tap action. buildTitle splits a
 * headline of the form "sender: rest" and rewrites the message in place, so a later buildText sees
 * the already-split fields. buildText strips the sender prefix from the text, swaps photo, video
 * and voice-clip notices for localized phrases, and puts the cleaned sender name in front.
 * handleClick opens the conversation by URI when the message names a user, and otherwise falls
 * back to the pending intent or to launching the app.
 */
package app.core;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.util.List;

import io.evravio.R;
import io.evravio.domain.usecases.language.LanguageManagerUseCase;
import io.evravio.modules.AppMessage;

public class MessengerNotificationHandler extends NotificationActionHandler {

    @Override
    public String buildTitle(Context context, AppMessage msg) {
        if (msg.Event_Headline.contains(": ")) {
            // The -1 limit keeps trailing empty parts, but only the first two parts are used:
            // headline "Ann: hi: there" becomes headline "Ann" and text "hi: " plus the old text,
            // dropping "there".
            String[] stringParts = msg.Event_Headline.split(": ", -1);
            msg.Event_Headline = stringParts[0].trim();
            msg.Event_Text = stringParts[1].trim() + ": " + msg.Event_Text;
        }

        return msg.Event_Headline;
    }

    @Override
    public String buildText(Context context, LanguageManagerUseCase languageManager, AppMessage msg) {
        // Missed-call messages are returned as they are, with no sender prefix.
        if (isMissedCallMessage(context, msg)) {
            return msg.Event_Text;
        }

        // Key 84's text, padded with spaces, goes between the sender and the plain message text.
        String top = " " + languageManager.getTextForKey(84) + " ";
        String body = "";
        String simpleText = msg.Event_Text;
        String simpleTitle = "";
        try {
            // Removes the sender from the front of the text. With headline "Ann Lee" and text "Ann
            // Lee sent a photo.", simpleText becomes " sent a photo."; with text "Ann sent…", only
            // the first word "Ann" is removed.
            if (msg.Event_Text.startsWith(msg.Event_Headline)) {
                simpleText = msg.Event_Text.substring(msg.Event_Headline.length(), msg.Event_Text.length());
            } else if (msg.Event_Text.startsWith(msg.Event_Headline.split(" ")[0])) {
                simpleText = msg.Event_Text.substring(msg.Event_Headline.split(" ")[0].length(), msg.Event_Text.length());
            }
            simpleTitle = msg.Event_Headline;
            // trim drops the space left by the stripping. The media checks use simpleText, but the
            // fallback branch uses the full original text.
            if (simpleText.trim().startsWith(context.getString(R.string.txt_sent_a_photo))) {
                body = spaceOutTimes(" " + languageManager.getTextForKey(85), new StringBuilder()).toString();
            } else if (simpleText.trim().startsWith(context.getString(R.string.txt_sent_a_video))) {
                body = spaceOutTimes(" " + languageManager.getTextForKey(86), new StringBuilder()).toString();
            } else if (simpleText.trim().startsWith(context.getString(R.string.txt_sent_a_voice_clip))) {
                body = spaceOutTimes(" " + languageManager.getTextForKey(90), new StringBuilder()).toString();
            } else {
                body = spaceOutTimes(top + msg.Event_Text, new StringBuilder()).toString();
            }
            simpleTitle = cleanSenderName(simpleTitle, languageManager);

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return simpleTitle + body;
    }

    @Override
    public void handleClick(Activity activity, AppMessage msg) {
        onMessageOpened(activity, msg);
        try {
            // A non-empty user other than "Messenger" is treated as a URI for the conversation.
            if (!msg.user.equals("") && !msg.user.equals("Messenger")) {
                final ComponentName FACEBOOK_MESSENGER = new ComponentName("com.facebook.orca",
                        "com.facebook.messenger.intents.IntentHandlerActivity");
                final Intent intent = new Intent(Intent.ACTION_VIEW);
                final PackageManager pm = activity.getPackageManager();
                final List<ResolveInfo> apps = pm.queryIntentActivities(intent, 0);
                // Looks for the first VIEW handler whose package matches the message's package and
                // pins the intent to it. If none matches, the intent stays implicit and the system
                // resolves it from the data URI.
                for (ResolveInfo info : apps) {
                    if (info.activityInfo.packageName.equalsIgnoreCase(msg.packageName)) {
                        intent.setComponent(new ComponentName(
                                info.activityInfo.packageName,
                                info.activityInfo.name));
                        intent.setClassName(info.activityInfo.packageName,
                                info.activityInfo.name);

                        break;
                    }
                }
                // The category and data are added only after the query, so the query lists every
                // VIEW handler and not just those for this URI.
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setData(Uri.parse(msg.user));
                activity.startActivity(intent);
            } else {
                if (msg.pendingIntent != null) {
                    msg.pendingIntent.send();
                } else {
                    launchApp(activity, msg);
                }
            }
        } catch (Exception ex) {
            // Any failure, including no activity found or a cancelled pending intent, falls back
            // to sendPendingIntent.
            sendPendingIntent(activity, msg);
        }
    }
}
