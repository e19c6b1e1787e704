/*
 * Rewrites notification messages for display and routes their taps. buildTitle changes
 * Event_Headline and Event_Text on the message itself, so a buildText call made after it reads the
 * stripped values, not the raw ones. buildText joins the title, a localized separator and a body,
 * and swaps known media placeholders for localized texts. handleClick records the open through
 * onMessageOpened, then tries one launch route after another. Each route is used only if the one
 * before it throws.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import io.evravio.R;
import io.evravio.domain.usecases.language.LanguageManagerUseCase;
import io.evravio.modules.AppMessage;

public class NotificationMessageFormatter extends NotificationActionHandler {

  @Override
  public String buildTitle(Context context, AppMessage appMessage) {
    // split with limit -1 keeps the piece after the first ": " and drops anything after a second
    // one, so "Alice: hi: there" becomes "hi".
    if (appMessage.Event_Headline.contains(": ")) {
      appMessage.Event_Headline = appMessage.Event_Headline.split(": ", -1)[1].trim();
    }
    if (appMessage.Event_Text.contains(": ")) {
      appMessage.Event_Text = appMessage.Event_Text.split(": ", -1)[1].trim();
    }
    // "Missed call (3)" is cut at the parenthesis to "Missed call ", and the trailing space is
    // kept.
    if (isMissedCallText(appMessage.Event_Text).booleanValue()) {
      appMessage.Event_Text = appMessage.Event_Text.split("\\(")[0];
    }
    return appMessage.Event_Headline;
  }

  @Override
  public String buildText(Context context, LanguageManagerUseCase languageManagerUseCase, AppMessage appMessage) {
    String resolvedText = "";
    if (isMissedCallMessage(context, appMessage)) {
      return appMessage.Event_Text;
    }
    String title = appMessage.Event_Headline;
    // The localized text for key 84 is padded with a space on each side, so it sits between the
    // title and the body.
    String separator = " " + languageManagerUseCase.getTextForKey(84) + " ";
    String body = separator + appMessage.Event_Text;
    String trimmedText = appMessage.Event_Text.trim();
    try {
      // A leading "headline:" is removed from the body, so the sender's name is not shown twice
      // after the title.
      if (appMessage.Event_Text.startsWith(appMessage.Event_Headline + ":") || appMessage.Event_Text.contains(": ")) {
        body = separator + appMessage.Event_Text.replace(appMessage.Event_Headline + ":", "");
      } else if (appMessage.Event_Text.equalsIgnoreCase(context.getString(R.string.txt_sent_you_a_connection_request))) {
        title = appMessage.Event_Headline;
        body = " " + appMessage.Event_Text;
      } else if (appMessage.Event_Text.startsWith(appMessage.Event_Headline)) {
        body = appMessage.Event_Text;
        title = "";
      }
      // Media placeholders are replaced by localized texts.
      if (!trimmedText.equals("\ud83d\udcf7 Image") && !trimmedText.equals("\ud83d\udcf7 Photo")) {
        if (trimmedText.startsWith("\ud83c\udfa5 Video")) {
          body = " " + languageManagerUseCase.getTextForKey(86);
        } else if (trimmedText.equals("\ud83d\udc7e GIF")) {
          body = " " + languageManagerUseCase.getTextForKey(87);
        } else if (trimmedText.startsWith("\ud83c\udfa4 Voice message")) {
          body = " " + languageManagerUseCase.getTextForKey(90);
        } else if (trimmedText.endsWith("sent you a file.")) {
          body = appMessage.Event_Text;
          title = "";
        }
      } else {
        body = " " + languageManagerUseCase.getTextForKey(85);
      }
      // The body goes through spaceOutTimes, and the title is cleaned only after that call
      // succeeds.
      resolvedText = spaceOutTimes(body, new StringBuilder()).toString();
      title = cleanSenderName(title, languageManagerUseCase);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return title + resolvedText;
  }

  @Override
  public void handleClick(Activity activity, AppMessage appMessage) {
    // onMessageOpened runs before any launch attempt, so it runs even if every later route fails.
    onMessageOpened(activity, appMessage);
    try {
      appMessage.actionExtra.actionIntent.send();
    } catch (Exception e) {
      try {
        appMessage.pendingIntent.send();
      } catch (Exception e2) {
        try {
          // Falls back to a "uri=" entry of the "~"-separated user field.
          String[] parts = appMessage.user.split("~");
          Intent intent = new Intent("android.intent.action.VIEW");
          intent.setPackage(appMessage.packageName);
          for (String str : parts) {
            // Only the part between the first and second "=" is used as the URI.
            if (str.split("=")[0].equalsIgnoreCase("uri")) {
              intent.setData(Uri.parse(str.split("=")[1]));
              break;
            }
          }
          // If no "uri" entry exists, the intent still starts, targeting the package but carrying
          // no data.
          activity.startActivity(intent);
        } catch (Exception e3) {
          // This is the last route. Any failure of the VIEW intent, including a missing activity,
          // ends up here.
          sendPendingIntent(activity, appMessage);
        }
      }
    }
  }

  /**
   * The whole string must match, and the digits may be absent, so "Missed call ()" also counts as
   * a missed call.
   */
  public final Boolean isMissedCallText(String str) {
    return Boolean.valueOf(str.matches("Missed call \\([0-9]*\\)"));
  }
}
