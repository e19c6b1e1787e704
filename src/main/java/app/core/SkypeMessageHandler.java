/*
 * Formats and opens Skype notifications. buildTitle strips an unread-count suffix from the
 * headline and trims the text. buildText merges headline and text into one string with localized
 * phrases. handleClick opens Skype at the contact's call or chat and falls back to the
 * notification's pending intent.
 */
package app.core;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import io.evravio.domain.usecases.language.LanguageManagerUseCase;
import io.evravio.modules.AppMessage;

public class SkypeMessageHandler extends NotificationActionHandler {

	@Override
	public String buildTitle(Context context, AppMessage userMessage) {

		// The pattern allows any digits and any number of trailing s, so a headline like "Alice (3
		// unread messages)" becomes "Alice".
		if (isUnreadCountHeadline(userMessage.Event_Headline)) {
			userMessage.Event_Headline = userMessage.Event_Headline.split(" \\(")[0].trim();
		}
		userMessage.Event_Text = userMessage.Event_Text.trim();
		return userMessage.Event_Headline;
	}

	@Override
	public String buildText(Context context, LanguageManagerUseCase languageManagerUseCase, AppMessage userMessage) {

		String text = "";

		// Missed-call messages return their text unchanged, with no prefix or title.
		if (isMissedCallMessage(context, userMessage))
			return userMessage.Event_Text;

		String title = userMessage.Event_Headline;
		String textPrefix = " " + languageManagerUseCase.getTextForKey(84) + " ";
		String textFinal = textPrefix + userMessage.Event_Text;

		try {
			// A headline containing " in " has it replaced by " at ". Otherwise text such as "Bob:
			// hi" under headline "Group" gives the title "Bob at Group" and the body prefix plus
			// "hi".
			if (userMessage.Event_Headline.contains(" in "))
				title = userMessage.Event_Headline.replace(" in ", " at ");
			else {
				if (userMessage.Event_Text.contains(": ")) {
					String[] splitedText = userMessage.Event_Text.split(": ");
					title = splitedText[0] + " at " + userMessage.Event_Headline;
					textFinal = textPrefix + userMessage.Event_Text.replace(splitedText[0] + ": ", "").trim();
				}
			}

			// Image and video texts are replaced by a localized phrase instead of the prefixed
			// text.
			if (userMessage.Event_Text.equals("\uD83D\uDCF7  Image") || (userMessage.Event_Text.equals("\uD83D\uDCF7  Image"))) {
				textFinal = " " + languageManagerUseCase.getTextForKey(85);

			} else if ((userMessage.Event_Text.equals("\uD83C\uDFA5  Video") || userMessage.Event_Text.equals("\uD83C\uDFA5  Video"))) {
				textFinal = " " + languageManagerUseCase.getTextForKey(86);
			}

			text = spaceOutTimes(textFinal, new StringBuilder()).toString();

			title = cleanSenderName(title, languageManagerUseCase);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return title + text;
	}

	@Override
	public void handleClick(Activity activity, AppMessage userMessage) {
		String type = "call";
		onMessageOpened(activity, userMessage);

		try {
			// A call is opened only for type "call" with a non-empty user; anything thrown falls
			// back to the pending intent.
			if (userMessage.Event_Type.equalsIgnoreCase("call") && userMessage.user.length() > 0) {
				launchSkype(activity, userMessage, type);
			} else {
				// Prefer the notification's own intent, otherwise open the Skype chat with that person
				if (userMessage.pendingIntent != null) {
					sendPendingIntent(activity, userMessage);
					return;
				}
				launchSkype(activity, userMessage, "chat");
			}
		} catch (Exception e) {
			sendPendingIntent(activity, userMessage);
		}
	}

	public final boolean isUnreadCountHeadline(String headline) {
		return headline.matches(".*\\([0-9]* unread message[s]*\\).*");
	}

	public final void launchSkype(Activity activity, AppMessage userMessage, String type) {
		try {
			// Builds skype:<id>?call or skype:<id>?chat aimed at an explicit component in a new
			// task; if starting it fails, the pending intent is sent instead.
			Uri skypeUri = Uri.parse("skype:" + ContactLookup.getSkypeMessageId(activity, userMessage.Event_Headline) + "?" + type);
			Intent tryToOpenSkype = new Intent(Intent.ACTION_VIEW, skypeUri);
			tryToOpenSkype.setComponent(new ComponentName("com.skype.raider", "com.skype.raider.Main"));
			tryToOpenSkype.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			activity.startActivity(tryToOpenSkype);
		} catch (Exception e) {
			sendPendingIntent(activity, userMessage);
		}
	}
}
