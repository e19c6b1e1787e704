/*
 * Base for per-package message handlers: subclasses supply the click action, text and title, and
 * this class adds helpers that open apps, find contact rows, clean sender names, parse event dates
 * and space out digits. forPackage picks the subclass by package name and caches it under a lock.
 * open, openMessage, startConversation, getSpeechText, openApp, appendReadableText and
 * parseEventDate only forward to handleClick, buildText, launchApp, spaceOutTimes or parseDate.
 * sendPendingIntent falls back to launchApp when the intent cannot be sent.
 */
package app.core;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import io.evravio.App;
import io.evravio.R;
import io.evravio.domain.usecases.language.LanguageManagerUseCase;
import io.evravio.modules.AppMessage;
import io.evravio.modules.DateIndex;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class NotificationActionHandler
{
   /**
    * Custom click handler for messages
    *
    * @param activity - reference to parent activity.
    * @param message  - AppMessage information from source Event/Message
    */
   public abstract void handleClick(Activity activity, AppMessage message);

   /**
    * Builds the text shown for a message.
    *
    * @param context         - reference to parent context.
    * @param languageManager - handle to translation key store
    * @param message         - AppMessage information from source Event/Message
    * @return - built text.
    */
   public abstract String buildText(Context context, LanguageManagerUseCase languageManager, AppMessage message);

   /**
    * Builds the title shown for a message.
    *
    * @param context - reference to parent context.
    * @param message - AppMessage information from source Event/Message
    * @return - built title.
    */
   public abstract String buildTitle(Context context, AppMessage message);

   /**
    * The handler for a package's messages: the app's own where it has one, the clock apps', the
    * mail and calendar apps', and the generic one for every other package. One instance per package.
    */
   public static NotificationActionHandler forPackage(String packageName)
   {
      // A null name shares the cache entry of the empty name and, like it, gets the default
      // handler.
      String key = packageName == null ? "" : packageName;
      // Lookup and insertion share one lock, so two threads asking for a new package cannot each
      // create a handler.
      synchronized (HANDLERS)
      {
         NotificationActionHandler handler = HANDLERS.get(key);
         if (handler == null)
         {
            handler = newHandler(key);
            HANDLERS.put(key, handler);
         }
         return handler;
      }
   }

   private static final java.util.Map<String, NotificationActionHandler> HANDLERS = new java.util.HashMap<>();

   /**
    * Matching is exact and case-sensitive. Four package names get their own handlers, three share
    * EventMessageFormatter, one gets CalendarReplyFormatter and two share CalendarEventFormatter;
    * any other name, the empty one included, gets NotificationMessageFormatter.
    */
   private static NotificationActionHandler newHandler(String packageName)
   {
      switch (packageName)
      {
         case "com.whatsapp":
            return new WhatsAppNotificationHandler();
         case "org.telegram.messenger":
            return new TelegramMessageHandler();
         case "com.skype.raider":
            return new SkypeMessageHandler();
         case "com.facebook.orca":
            return new MessengerNotificationHandler();
         case "com.google.android.deskclock":
         case "com.sec.android.app.clockpackage":
         case "com.htc.android.worldclock":
            return new EventMessageFormatter();
         case "com.google.android.gm":
            return new CalendarReplyFormatter();
         case "com.google.android.calendar":
         case "com.android.calendar":
            return new CalendarEventFormatter();
         default:
            return new NotificationMessageFormatter();
      }
   }

   /**
    * The text read aloud for a message (buildText).
    */
   public String getSpeechText(Context context, LanguageManagerUseCase languageManager, AppMessage message)
   {
      return buildText(context, languageManager, message);
   }

   /**
    * Opens the message in its app (handleClick).
    */
   public void open(Activity activity, AppMessage message)
   {
      handleClick(activity, message);
   }

   public void openMessage(Activity activity, AppMessage message)
   {
      handleClick(activity, message);
   }

   /**
    * Opens a conversation with a contact in its app; the message carries the contact.
    */
   public void startConversation(Activity activity, AppMessage message)
   {
      handleClick(activity, message);
   }

   public void openApp(Context context, AppMessage message)
   {
      launchApp(context, message);
   }

   public StringBuilder appendReadableText(String temp, StringBuilder tempbuf)
   {
      return spaceOutTimes(temp, tempbuf);
   }

   public Date parseEventDate(String dateString)
   {
      return parseDate(dateString);
   }

   /**
    * True when Event_Text equals, ignoring case, the txt_you_missed_call_from_ string formatted
    * with Event_Headline as its argument; a null Event_Text throws NullPointerException.
    */
   public Boolean isMissedCallMessage(Context context, AppMessage message)
   {

      Boolean missedCall;
      missedCall = message.Event_Text.equalsIgnoreCase(String.format(context.getString(R.string.txt_you_missed_call_from_), message.Event_Headline));
      return missedCall;
   }

   /**
    * Returns the name cut at the first " at " and trimmed, the whole name, or a replacement text
    * when the name looks like a phone number; an empty name comes back unchanged.
    */
   public String cleanSenderName(String senderName, LanguageManagerUseCase lmuc)
   {
      String name;
      if (senderName.equals(""))
      {
         return senderName;
      }
      // Replacement for number-like names: the language manager's text for key 100 plus one space.
      String string = lmuc.getTextForKey(100) + " ";
      // Only the part before the first " at " is tested, with all spaces removed: "+1 555 0100 at
      // Work" becomes "+15550100", ends in a digit and yields the replacement, while "Sales at
      // Work" becomes "Sales" and is returned as "Sales".
      if (senderName.contains(" at "))
      {
         String nameCheck = senderName.split(" at ")[0];
         nameCheck = nameCheck.replace(" ", "");
         if (nameCheck.trim().matches(".+[0-9]") || nameCheck.trim().matches("[+0-9]+") || nameCheck.trim().matches("[0-9]+"))
         {
            name = string;
         } else
         {
            // Drops the first character and the last two before checking for a leading plus.
            // A name of two characters or fewer leaves nothing.
            nameCheck = nameCheck.length() > 2 ? nameCheck.substring(1, nameCheck.length() - 2) : "";
            if (nameCheck.startsWith("+"))
            {
               if (nameCheck.trim().matches(".+[0-9]") || nameCheck.trim().matches("[+0-9]+") || nameCheck.trim().matches("[0-9]+"))
               {
                  name = string;
               } else
               {
                  name = senderName.split(" at ")[0].trim();
               }
            } else
            {
               name = senderName.split(" at ")[0].trim();
            }
         }
      } else if (!senderName.matches(".+[0-9]"))
      {
         if (senderName.equals(""))
         {
            return senderName;
         }
         // Reached only for names without " at " that do not end in a digit. A name of two
         // characters or fewer leaves nothing to check.
         String nameCheck = senderName.length() > 2 ? senderName.substring(1, senderName.length() - 2) : "";
         // For example "(+123)" leaves "+12", which matches "[+0-9]+", so the replacement is
         // returned.
         if (nameCheck.startsWith("+"))
         {
            if (nameCheck.trim().matches(".+[0-9]") || nameCheck.trim().matches("[+0-9]+") || nameCheck.trim().matches("[0-9]+"))
            {
               name = string;
            } else
            {
               name = senderName;
            }
         } else
         {
            name = senderName;
         }
      } else
      {
         name = string;
      }

      return name;
   }

   /**
    * Tries each candidate display name in turn and returns the _ID of the first Data row with that
    * name and mimeType, or null when no candidate matches. The candidates are every name
    * ContactLookup lists for the number found for senderName, or just senderName when the number
    * lookup gives an empty string.
    */
   public String findContactId(String senderName, Context context, String mimeType)
   {
      String contactNumberByName = ContactLookup.getNumberByContactName(senderName, context);
      String contactId = null;
      ArrayList<String> contactNameList = new ArrayList<>();
      if (contactNumberByName.equalsIgnoreCase(""))
      {
         contactNameList.add(senderName);
      } else
      {
         contactNameList = ContactLookup.getContactNameListByNumber(context, contactNumberByName, senderName);
      }
      for (String name : contactNameList)
      {
         Cursor cursor = context.getContentResolver().query(ContactsContract.Data.CONTENT_URI, new String[] {ContactsContract.Data._ID}, ContactsContract.Data.DISPLAY_NAME + "=? AND " + ContactsContract.Data.MIMETYPE + "=?", new String[] {name, mimeType}, null);
         // Only the first row per name is read, and each cursor is closed before the next query.
         if (cursor != null && cursor.moveToNext())
         {
            contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Data._ID));
         }
         if (cursor != null)
         {
            cursor.close();
         }
         if (contactId != null)
         {
            break;
         }
      }
      return contactId;
   }

   /**
    * Assumes the application is an App, or the casts throw ClassCastException. The record update
    * for message.ContactDbId is observed on the default task executor with do-nothing callbacks,
    * so its result and errors stop there; the analytics event carries "Launched_" plus the package
    * name.
    */
   public void onMessageOpened(Activity activity, AppMessage message)
   {
      ((App) activity.getApplicationContext()).getAppComponent().getRecordRepository().updateRecordEvent(message.ContactDbId)
                 .observeOn(TaskExecutors.getDefaultExecutor())
                 .subscribe(NotificationActionHandler::onDone, NotificationActionHandler::onFailure);
      AnalyticsHelper.logEvent(((App) activity.getApplication()).getFirebaseAnalytics(), "View_Config", "Launched_" + message.packageName);
   }

   public void sendPendingIntent(Context context, AppMessage message)
   {
      // A null pendingIntent, a cancelled one or any other failure to send is caught and falls
      // back to launchApp.
      PendingIntent pendingIntent = null;
      try
      {
         pendingIntent = message.pendingIntent;
         pendingIntent.send();
      } catch (Exception e)
      {
         launchApp(context, message);
      }
   }

   public void launchApp(Context context, AppMessage message)
   {
      try
      {
         // The package named by R.string.pkg_gmail, compared ignoring case, opens its launcher
         // activity with the first Google account name; every other package starts from its launch
         // intent. A package without a launch intent makes addFlags throw on null, which is caught
         // and logged, so nothing opens.
         if (message.packageName.equalsIgnoreCase(context.getString(R.string.pkg_gmail)))
         {
            String googleAccountName = getGoogleAccountName(context);
            launchActivityForPackage(message.packageName, context, googleAccountName);
         } else
         {
            AppLog.log("StartAppHome: " + message.packageName);
            Intent startIntent = context.getPackageManager().getLaunchIntentForPackage(message.packageName);
            // NEW_TASK is required because context need not be an Activity.
            startIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(startIntent);
         }
      } catch (Exception ex)
      {
         AppLog.log("StartAppHome " + message.packageName + " Exception:" + ex.toString());
         ex.printStackTrace();
      }
   }

   public final String getGoogleAccountName(Context context)
   {
      // Returns the name of the first account of type "com.google" that AccountManager lists, or
      // null when there is none.
      String username = null;

      // Get emails associated with Google accounts:
      Account[] accounts = AccountManager.get(context).getAccountsByType("com.google");

      // Build a list containing all our emails:
      List<String> emailCol = new LinkedList<>();

      for (Account account : accounts)
      {
         emailCol.add(account.name);
      }

      // Build our result:
      if (!emailCol.isEmpty() && ((LinkedList<String>) emailCol).get(0) != null)
      {

         username = ((LinkedList<String>) emailCol).get(0);
         String[] usernamesplit = username.split("@");
      }

      return username;
   }

   /**
    * Targets the given component explicitly and passes dataToOpen both as the data URI (none
    * when it is null) and as EXTRA_EMAIL.
    */
   public final void openActivityWithData(Context context, String pkgName, String className, String dataToOpen)
   {
      Intent intent = new Intent(Intent.ACTION_VIEW);
      ComponentName compName = new ComponentName(pkgName, className);

      intent.setComponent(compName);
      intent.setClassName(pkgName, className);
      Uri data = dataToOpen == null ? null : Uri.parse(dataToOpen);
      intent.setData(data);

      intent.putExtra(Intent.EXTRA_EMAIL, dataToOpen);
      // setFlags replaces earlier flags; NEW_TASK lets a non-Activity context start the activity.
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

      context.startActivity(intent);
   }

   public final void launchActivityForPackage(String pkgName, Context context, String accountName)
   {
      try
      {
         // Scans every launcher activity on the device and opens the first whose package equals
         // pkgName ignoring case, sending accountName as data and EMAIL extra; with no match
         // nothing opens, and any exception is printed and swallowed.
         Intent mainIntent = new Intent(Intent.ACTION_MAIN);
         mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
         mainIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
         PackageManager pm = context.getPackageManager();

         List<ResolveInfo> availableActivities = pm.queryIntentActivities(mainIntent, 0);
         for (ResolveInfo ri : availableActivities)
         {
            if (ri.activityInfo.packageName.equalsIgnoreCase(pkgName))
            {
               ActivityInfo activityInfo = ri.activityInfo;
               openActivityWithData(context, activityInfo.packageName, activityInfo.name, accountName);
               break;
            }
         }
      } catch (Exception e1)
      {
         e1.printStackTrace();
      }
   }

   public Date parseDate(String dateString)
   {
      // Tries the seven English-locale patterns in order and returns the first successful parse,
      // or null when none fits. Patterns with an am/pm field fail on a 24-hour time, since no
      // marker follows the hour, so such strings reach the HH patterns. Each failure is logged and
      // the winning pattern printed to standard output.
      String allDateFormats[] = {"EEE dd MMM yyyy hh:mma", "EEE dd MMM yyyy hha", "EEE dd MMM yyyy ha", "EEE dd MMM yyyy HH:mm", "EEE dd MMM yyyy HH", "EEE dd MMM yyyy H", "EEE d MMM yyyy HH:mm"};
      Date date = null;
      for (String dateFormatPosition : allDateFormats)
      {

         SimpleDateFormat simpleDateFormat = new SimpleDateFormat(dateFormatPosition, Locale.ENGLISH);
         try
         {
            date = simpleDateFormat.parse(dateString);
            System.out.println("Printing the value of " + dateFormatPosition);
            break;
         } catch (ParseException e)
         {
            AppLog.log("Parse Exception 1 " + e.toString() + " Date: " + dateString);
         }
      }

      return date;
   }

   public StringBuilder spaceOutTimes(String temp, StringBuilder tempbuf)
   {
      // p finds two-digit-hour times with minutes, p0 one-digit-hour times with minutes and p1
      // whole hours, each followed by am or pm in lower or upper case, with or without a space.
      Pattern p = Pattern.compile("[0-9][0-9]:[0-9][0-9] pm|[0-9][0-9]:[0-9][0-9] PM|[0-9][0-9]:[0-9][0-9] am|[0-9][0-9]:[0-9][0-9] AM|[0-9][0-9]:[0-9][0-9]pm|[0-9][0-9]:[0-9][0-9]PM|[0-9][0-9]:[0-9][0-9]am|[0-9][0-9]:[0-9][0-9]AM");
      Pattern p0 = Pattern.compile("[0-9]:[0-9][0-9] pm|[0-9]:[0-9][0-9] PM|[0-9]:[0-9][0-9] am|[0-9]:[0-9][0-9] AM|[0-9]:[0-9][0-9]pm|[0-9]:[0-9][0-9]PM|[0-9]:[0-9][0-9]am|[0-9]:[0-9][0-9]AM");
      Pattern p1 = Pattern.compile("[0-9][0-9] pm|[0-9][0-9] PM|[0-9][0-9] am|[0-9][0-9] AM|[0-9][0-9]pm|[0-9][0-9]PM|[0-9][0-9]am|[0-9][0-9]AM");

      Matcher m = p.matcher(temp);
      Matcher m0 = p0.matcher(temp);
      Matcher m1 = p1.matcher(temp);

      // Ranges may overlap: in "10:30 pm" p matches it all, p0 matches "0:30 pm" and p1 matches
      // "30 pm"; only membership is tested, so overlaps are harmless.
      ArrayList<DateIndex> DateIndices = new ArrayList<>();
      while (m.find())
      {
         DateIndex dateIndex = new DateIndex();
         dateIndex.startIndex = m.start();
         dateIndex.endIndex = m.end();
         DateIndices.add(dateIndex);
      }
      while (m0.find())
      {
         DateIndex dateIndex = new DateIndex();
         dateIndex.startIndex = m0.start();
         dateIndex.endIndex = m0.end();
         DateIndices.add(dateIndex);
      }
      while (m1.find())
      {
         DateIndex dateIndex = new DateIndex();
         dateIndex.startIndex = m1.start();
         dateIndex.endIndex = m1.end();
         DateIndices.add(dateIndex);
      }

      // Copies temp into tempbuf, which is appended to rather than cleared. Parity is counted over
      // the whole string, not per number: "call 1234" puts digits at positions 5 to 8 and becomes
      // "call 1 23 4".
      for (int i = 0; i < temp.length(); i++)
      {
         char c = temp.charAt(i);
         tempbuf.append(c);
         Boolean inMatchSection = false;

         //Check if item is in matched index location for date and time
         if (DateIndices.size() > 0)
         {
            for (DateIndex dateInd : DateIndices)
            {
               // Matcher.end is exclusive, so the >= test also shields the character just after
               // each matched time.
               if (dateInd.startIndex <= i && dateInd.endIndex >= i)
               {
                  inMatchSection = true;
                  break;
               }
            }

         }

         //append a space after a digit at an odd position outside matched times
         if (!inMatchSection)
         {
            if (c != ' ')
            {
               if (Character.isDigit(c))
               {
                  if ((i % 2) == 1)
                  {
                     tempbuf.append(' ');
                  }
               }
            }
         }
      }
      return tempbuf;
   }

   /**
    * Failure callback for onMessageOpened; it does nothing, so update errors stop here.
    */
   public static void onFailure(Throwable throwable) throws Exception
   {

   }

   public static void onDone() throws Exception
   {

   }
}
