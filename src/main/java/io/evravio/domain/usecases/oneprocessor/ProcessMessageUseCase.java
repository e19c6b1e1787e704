/*
 * Turns a posted status-bar notification into a stored, spoken message.
 * checkAndProcessNotification runs the chain on subscription: the app check, buildMessage reading
 * the notification's extras, the app handler's buildTitle, then processMessageToDatabase. That
 * method rejects repeats and calls saveMessage, which writes the sender and the event row in one
 * database transaction. Speech follows only a positive row id, and 0 comes back whenever a step
 * stops the chain.
 */
package io.evravio.domain.usecases.oneprocessor;

import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcelable;
import android.service.notification.StatusBarNotification;

import androidx.core.app.NotificationCompat;
import androidx.core.app.Person;

import io.evravio.R;
import io.evravio.domain.prefs.SharedPreferenceHelper;
import io.evravio.domain.room.database.AppDatabase;
import io.evravio.domain.room.entity.User;
import io.evravio.domain.usecases.chat.SyncChatUserUseCase;
import io.evravio.domain.usecases.texttospeech.TextToSpeechUseCase;
import io.evravio.modules.AppMessage;

import java.util.Date;
import java.util.UUID;

import javax.inject.Inject;

import app.core.DateUtils;
import app.core.RxSingle;

/**
 * The way in for every message: a posted notification becomes an AppMessage with its app
 * handler's title, and is stored with its sender unless the app is not taken, the sender is muted
 * or it repeats the last message. A stored message is then handed to speech.
 */
public class ProcessMessageUseCase {
    private final Context context;
    private final SaveUserUseCase saveUserUseCase;
    private final AppDatabase appDatabase;
    private final SaveMessageUseCase saveMessageUseCase;
    private final SyncChatUserUseCase syncChatUserUseCase;
    private final CheckMessageDuplicationUseCase checkMessageDuplicationUseCase;
    private final CanProcessAppUseCase canProcessAppUseCase;
    private final TextToSpeechUseCase textToSpeechUseCase;
    private final SharedPreferenceHelper sharedPreferenceHelper;

    @Inject
    public ProcessMessageUseCase(Context context, SaveUserUseCase saveUserUseCase, AppDatabase appDatabase,
                                 SaveMessageUseCase saveMessageUseCase, SyncChatUserUseCase syncChatUserUseCase,
                                 CheckMessageDuplicationUseCase checkMessageDuplicationUseCase,
                                 CanProcessAppUseCase canProcessAppUseCase, TextToSpeechUseCase textToSpeechUseCase,
                                 SharedPreferenceHelper sharedPreferenceHelper) {
        this.context = context;
        this.saveUserUseCase = saveUserUseCase;
        this.appDatabase = appDatabase;
        this.saveMessageUseCase = saveMessageUseCase;
        this.syncChatUserUseCase = syncChatUserUseCase;
        this.checkMessageDuplicationUseCase = checkMessageDuplicationUseCase;
        this.canProcessAppUseCase = canProcessAppUseCase;
        this.textToSpeechUseCase = textToSpeechUseCase;
        this.sharedPreferenceHelper = sharedPreferenceHelper;
    }

    /**
     * Emits the stored message's row id, or 0 when nothing was stored.
     */
    public RxSingle<Long> checkAndProcessNotification(StatusBarNotification sbn) {
        // Nothing runs until subscription; the work, including any blocking settings load inside
        // canProcess, runs on the subscriber's thread.
        return RxSingle.fromCallable(() -> {
            if (!canProcessAppUseCase.canProcess(sbn.getPackageName())) {
                return 0L;
            }
            AppMessage message = buildMessage(sbn);
            if (message == null) {
                return 0L;
            }
            // Runs before the repeat check and the save, so whatever it sets on the message is in
            // place when the sender name is derived and when the row is written.
            message.getAppAdapter().buildTitle(context, message);
            return processMessageToDatabase(message);
        });
    }

    /**
     * Stores a message unless it repeats the last one, and hands it to speech. Returns the row
     * id, 0 when nothing was stored.
     */
    public long processMessageToDatabase(AppMessage message) {
        // A repeat returns 0 before anything is written, so neither the sender row nor its unread
        // count changes.
        if (!checkMessageDuplicationUseCase.isNew(message)) {
            return 0L;
        }
        long rowId = saveMessage(message);
        // A muted sender yields 0, so speech only gets messages that were actually stored.
        if (rowId > 0) {
            textToSpeechUseCase.processText(message);
        }
        return rowId;
    }

    /**
     * Stores the sender and the message together, and counts the message as unread. A muted
     * sender's message is not stored (0).
     */
    public long saveMessage(AppMessage message) {
        // The lambda's value is the transaction's result; if a step throws, both inserts roll back
        // together and the exception reaches the subscriber.
        return appDatabase.runInTransaction(() -> {
            User user = saveUserUseCase.saveUser(message);
            // The mute check runs after saveUser, so a muted sender's row is still looked up and
            // its cached image refreshed. No event is written, and the unread count stays.
            if (SaveUserUseCase.isMuted(user)) {
                return 0L;
            }
            // Must be set before save, because the event row copies User_Id from the message.
            message.User_Id = String.valueOf(user.id);
            long rowId = saveMessageUseCase.save(message);
            // Raises the sender's unread count inside the same transaction; for example, "2"
            // becomes 3.
            saveUserUseCase.countUnread(user);
            return rowId;
        });
    }

    /**
     * The message a notification shows; null when it has neither title nor text.
     */
    AppMessage buildMessage(StatusBarNotification sbn) {
        Notification notification = sbn.getNotification();
        Bundle extras = notification.extras;
        CharSequence title = extras.getCharSequence(Notification.EXTRA_TITLE);
        CharSequence text = extras.getCharSequence(Notification.EXTRA_TEXT);
        CharSequence bigText = extras.getCharSequence(Notification.EXTRA_BIG_TEXT);
        if (title == null && text == null && bigText == null) {
            return null;
        }
        AppMessage message = new AppMessage();
        message.packageName = sbn.getPackageName();
        message.Event_Headline = title != null ? title.toString() : "";
        // The short text wins, and the big text fills in only when the short text is absent. For
        // example, a null text and a big text of "See you at 5" give "See you at 5".
        message.Event_Text = text != null ? text.toString() : bigText != null ? bigText.toString() : "";
        // Only for the package named by the pkg_gmail resource is the big text also kept as the
        // email body.
        if (message.packageName.equals(context.getString(R.string.pkg_gmail)) && bigText != null) {
            message.Email_Body = bigText.toString();
        }
        // A when of 0 or below falls back to the time the notification was posted.
        Date when = new Date(notification.when > 0 ? notification.when : sbn.getPostTime());
        message.Event_Timestamp = DateUtils.format(DateUtils.TIMESTAMP, when);
        message.Event_Date = DateUtils.format("yyyy-MM-dd", when);
        message.Day = DateUtils.format("EEE,d", when);
        message.Month = DateUtils.format("MMM", when);
        message.Event_Processed_Time = DateUtils.format(DateUtils.TIMESTAMP, new Date());
        message.Event_GUID = UUID.randomUUID().toString();
        message.Event_Class = notification.category == null ? "" : notification.category;
        // Either the platform call category or the string "missed_call" gives Event_Type "call";
        // every other category gives "message".
        boolean call = Notification.CATEGORY_CALL.equals(notification.category)
                || "missed_call".equals(notification.category);
        message.Event_Type = call ? "call" : "message";
        message.Message_Status = "R";
        message.user = senderNumber(notification);
        Parcelable largeIcon = extras.getParcelable(Notification.EXTRA_LARGE_ICON);
        // A large icon held as anything but a Bitmap is dropped, and Event_Icon stays null.
        if (largeIcon instanceof Bitmap) {
            message.Event_Icon = (Bitmap) largeIcon;
        }
        message.pendingIntent = notification.contentIntent;
        // The first action that takes typed input becomes message.action. For calls only, the
        // first action without input is kept in actionExtra, as the platform action at the same
        // index. Later matches are ignored.
        for (int i = 0; i < NotificationCompat.getActionCount(notification); i++) {
            NotificationCompat.Action action = NotificationCompat.getAction(notification, i);
            if (action.getRemoteInputs() != null && action.getRemoteInputs().length > 0) {
                if (message.action == null) {
                    message.action = action;
                }
            } else if (call && message.actionExtra == null) {
                message.actionExtra = notification.actions[i];
            }
        }
        return message;
    }

    /**
     * The number of a "tel:" person the notification names, or "".
     */
    private static String senderNumber(Notification notification) {
        // The first person whose URI starts with "tel:" wins; "tel:+15551234" gives "+15551234".
        for (Person person : NotificationCompat.getPeople(notification)) {
            if (person.getUri() != null && person.getUri().startsWith("tel:")) {
                return person.getUri().substring(4);
            }
        }
        return "";
    }
}
