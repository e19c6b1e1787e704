/*
 * Decides how to answer a captured notification message and then carries out that answer. A typed
 * reply is written into the source notification's RemoteInput action and sent by firing its
 * pending intent. The reply is then stored as a Reply row through ReplyDao, and the contact's
 * event count is updated through SaveUserUseCase. getReplyType sorts a message into CALL,
 * REPLY_ACTION or OPEN_APP, so callers can choose between replyToAction, replyToCall and openApp.
 * The list-based methods first pick a target with getLastAppMessage. Work wrapped in Single or
 * Completable runs only when subscribed, on the caller's scheduler.
 */
package io.evravio.domain.usecases.reply;

import android.app.Activity;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.core.app.RemoteInput;

import io.evravio.R;
import io.evravio.domain.models.ReplyModule;
import io.evravio.domain.room.dao.ReplyDao;
import io.evravio.domain.room.entity.Reply;
import io.evravio.domain.usecases.oneprocessor.SaveUserUseCase;
import io.evravio.modules.AppMessage;

import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

import app.core.AppHelper;
import app.core.AppLog;
import io.reactivex.Completable;
import io.reactivex.Single;

public class ReplyUsingActionUseCase {
    private final Context context;
    private final ReplyDao replyDao;
    private final SaveUserUseCase saveUserUseCase;

    @Inject
    public ReplyUsingActionUseCase(Context context, ReplyDao replyDao, SaveUserUseCase saveUserUseCase) {
        this.context = context;
        this.replyDao = replyDao;
        this.saveUserUseCase = saveUserUseCase;
    }

    /**
     * Opens an ACTION_SENDTO intent with an smsto: URI for recipient, limited by setPackage to the
     * package AppHelper returns as the SMS app.
     */
    private void composeSmsMessage(String messageText, String recipient) {
        Uri uri = Uri.parse("smsto:" + recipient);
        Intent it = new Intent(Intent.ACTION_SENDTO, uri);
        it.setPackage(AppHelper.getSmsPackage(context));
        context.startActivity(it);
    }

    // First message not sent by this app or by the user; messages from the dialer or of type "call" yield null.
    private AppMessage getLastAppMessage(List<AppMessage> appMessages) {
        AppMessage appMessage = null;
        if (appMessages.size() > 0) {
            for (AppMessage message : appMessages) {
                // The scan stops at the first qualifying entry, so the order callers give the list
                // decides what is picked; for example [own-app message, contact text, dialer
                // message] yields the contact text.
                if (!message.packageName.equals(context.getPackageName()) && !message.Event_Headline.equals("Me")) {
                    appMessage = message;
                    break;
                }
            }
            if (appMessage == null) return null;
            // Only the first qualifying message is checked here, and the list is not searched
            // further; for example [dialer call, contact text] gives null, not the contact text.
            if (!appMessage.packageName.equalsIgnoreCase(AppHelper.getDialerPackage(context)) && !appMessage.Event_Type.equalsIgnoreCase("call")) {
                return appMessage;
            } else return null;
        }
        return null;
    }

    /**
     * Fills every remote input of the notification action with the same reply text and fires the
     * action's pending intent, so the source app gets the text as if it had been typed into its
     * notification. With no action, or a cancelled pending intent, it launches the source app
     * instead.
     */
    private void replyToMessage(AppMessage appMessage, String message) {
        NotificationCompat.Action messageAction = appMessage.action;
        if (messageAction != null) {
            Intent intent = new Intent();
            Bundle results = new Bundle();
            // Both this loop and addResultsToIntent dereference getRemoteInputs(), so any action
            // that reaches here is expected to carry remote inputs.
            for (RemoteInput localRemoteInput : messageAction.getRemoteInputs()) {
                AppLog.debug("RemoteInput: %s", localRemoteInput.getLabel());
                results.putCharSequence(localRemoteInput.getResultKey(), message);
            }
            // addResultsToIntent stores the bundle in the form RemoteInput.getResultsFromIntent
            // reads on the receiving side.
            RemoteInput.addResultsToIntent(messageAction.getRemoteInputs(), intent, results);
            try {
                // Returning skips the launcher fallback, so only a CanceledException falls through
                // to startAppHome.
                messageAction.actionIntent.send(context, 0, intent);
                return;
            } catch (PendingIntent.CanceledException ignored) {
            }
        }
        startAppHome(context, appMessage);
    }

    private void replyToSms(String receiveAppPkg, String messageText) {

    }

    /**
     * Builds an outgoing AppMessage from the replied-to message and the text, copies its fields
     * one by one into a Reply entity and inserts it. The value logged is whatever insert returns.
     */
    private void saveReplyMessage(String message, AppMessage lastAppMessage) {
        saveUserUseCase.updateRecordEventCount(lastAppMessage.ContactDbId);
        AppMessage replyMessage = new AppMessage(context, lastAppMessage, message);
        Reply messageReply = new Reply();
        messageReply.eventGUID = replyMessage.Event_GUID;
        messageReply.eventProcessedTime = replyMessage.Event_Processed_Time;
        messageReply.eventClass = replyMessage.Event_Class;
        messageReply.eventApp = replyMessage.packageName;
        messageReply.eventTimestamp = replyMessage.Event_Timestamp;
        messageReply.eventHeadline = replyMessage.Event_Headline;
        messageReply.eventText = replyMessage.Event_Text;
        messageReply.eventDate = replyMessage.Event_Date;
        messageReply.eventType = replyMessage.Event_Type;
        messageReply.day = replyMessage.Day;
        messageReply.month = replyMessage.Month;
        messageReply.userId = replyMessage.User_Id;
        messageReply.emailId = replyMessage.user;
        // An empty status is stored as "R"; any other value, null included, is kept as it is,
        // because Objects.equals(null, "") is false.
        messageReply.messageStatus = Objects.equals(replyMessage.Message_Status, "") ? "R" : replyMessage.Message_Status;
        messageReply.groupUserName = replyMessage.groupUserName;
        // msgId is text, so a numeric id of 42 is stored as "42".
        messageReply.msgId = String.valueOf(replyMessage.id);
        AppLog.debug("Reply rowId:" + replyDao.insert(messageReply));
    }

    /**
     * If the package has no launch intent, getLaunchIntentForPackage returns null and the
     * exception from addFlags is caught and printed, so nothing opens.
     */
    private void startAppHome(Context context, AppMessage messageModel) {
        try {
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(messageModel.packageName);
            // NEW_TASK is required for startActivity when the context passed in is not an
            // Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Order matters: a dialer message, or a call event carrying actionExtra, is CALL even if it
     * also has a reply action. A message from another app with an action is REPLY_ACTION, and
     * everything else, this app's own messages included, is OPEN_APP. Only the CALL branch writes,
     * updating the contact's event count on subscription.
     */
    public Single<ReplyModule> getReplyType(AppMessage appMessage) {
        return Single.fromCallable(() -> {
            ReplyModule replyModule = new ReplyModule();
            replyModule.appMessage = appMessage;
            if (appMessage.packageName.equalsIgnoreCase(AppHelper.getDialerPackage(context)) ||
                    (appMessage.Event_Type.equalsIgnoreCase("call") && appMessage.actionExtra != null)) {
                replyModule.replyAction = ReplyModule.ReplyAction.CALL;
                saveUserUseCase.updateRecordEventCount(appMessage.ContactDbId);

            } else if (!appMessage.packageName.equalsIgnoreCase(context.getPackageName())
                    && appMessage.action != null) {
                replyModule.replyAction = ReplyModule.ReplyAction.REPLY_ACTION;

            } else {
                replyModule.replyAction = ReplyModule.ReplyAction.OPEN_APP;
            }
            return replyModule;
        });
    }

    /**
     * True when the picked message has an action or comes from either SMS package named in string
     * resources. Runs synchronously on the calling thread, unlike replyToAction.
     */
    public Boolean isActionPresent(List<AppMessage> appMessages) {
        AppMessage lastAppMessage = getLastAppMessage(appMessages);
        return lastAppMessage != null && (lastAppMessage.action != null ||
                lastAppMessage.packageName.equalsIgnoreCase(context.getString(R.string.pkg_com_android_mms)) ||
                lastAppMessage.packageName.equalsIgnoreCase(context.getString(R.string.pkg_com_google_android_apps_messaging)));
    }

    public void openApp(Activity activity, AppMessage appMessage) {
        appMessage.getAppAdapter().open(activity, appMessage);
    }

    /**
     * An empty list, or no qualifying target, completes with no effect. With an action, the reply
     * is sent and then saved, even when sending fell back to launching the app. Without an action,
     * the message's adapter opens the app and nothing is saved.
     */
    public Completable replyToAction(Activity activity, String message, List<AppMessage> appMessages) {
        return Completable.defer(() -> {
            if (appMessages.size() <= 0)
                return Completable.complete();
            AppMessage lastAppMessage = getLastAppMessage(appMessages);
            if (lastAppMessage != null) {
                if (lastAppMessage.action != null) {
                    replyToMessage(lastAppMessage, message);
                    saveReplyMessage(message, lastAppMessage);
                } else {
                    lastAppMessage.getAppAdapter().open(activity, lastAppMessage);
                }
            }
            return Completable.complete();
        });

    }

    /**
     * Skips target selection and the action check, so a message without an action goes straight to
     * the launch fallback in replyToMessage and is still saved as a reply.
     */
    public Completable replyToAction(String message, AppMessage appMessage) {
        return Completable.defer(() -> {
            replyToMessage(appMessage, message);
            saveReplyMessage(message, appMessage);
            return Completable.complete();
        });
    }

    /**
     * For dialer messages, ACTION_VIEW on a tel: URI opens the dialer with the message's user
     * rather than placing the call. Other apps get their call action fired with a synthetic "Call
     * back" result. A cancelled intent shows a long toast, and a missing action launches the app.
     */
    public void replyToCall(Activity activity, AppMessage appMessage) {
        if (appMessage.packageName.equalsIgnoreCase(AppHelper.getDialerPackage(activity))) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("tel:" + appMessage.user));
            activity.startActivity(intent);

        } else {
            Notification.Action action = appMessage.actionExtra;
            if (action != null) {
                Intent intent = new Intent();
                intent.setPackage(appMessage.packageName);
                Bundle results = new Bundle();

                // This free-form RemoteInput exists only to give addResultsToIntent a key; its
                // result key "Call" must match the key put into results.
                RemoteInput[] remoteInputs = new RemoteInput[1];
                RemoteInput remoteInput = new RemoteInput.Builder("Call")
                        .setChoices(null)
                        .setLabel(null)
                        .addExtras(null)
                        .setAllowFreeFormInput(true)
                        .build();
                remoteInputs[0] = remoteInput;

                results.putCharSequence("Call", "Call back");
                RemoteInput.addResultsToIntent(remoteInputs, intent, results);
                try {
                    action.actionIntent.send(activity, 0, intent);
                } catch (PendingIntent.CanceledException e) {
                    Toast.makeText(activity, e.toString(), Toast.LENGTH_LONG).show();
                }
            } else {
                startAppHome(activity, appMessage);
            }
        }
    }
}
