/*
 * Receives push messages and routes them by their data payload. A payload whose type is Chat
 * becomes a chat notification and is then stored through the duplicate check and
 * ProcessMessageUseCase taken from the app's AppComponent. Any other non-empty payload is
 * re-encoded as a JSON string, stored straight away and shown as a general notification. A message
 * with an empty data map is only logged. Both notification methods post to the same channel id,
 * and a tap on either opens SplashActivity in a fresh task.
 */
package io.evravio.service.fcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import io.evravio.App;
import io.evravio.R;
import io.evravio.domain.usecases.oneprocessor.CheckMessageDuplicationUseCase;
import io.evravio.domain.usecases.oneprocessor.ProcessMessageUseCase;
import io.evravio.modules.AppMessage;
import io.evravio.modules.Message;
import io.evravio.ui.dashboard.conversation.details.ConversationDetailsActivity;
import io.evravio.ui.splash.SplashActivity;

import java.util.Random;

import org.json.JSONObject;

import app.core.AppComponent;
import app.core.AppLog;
import app.core.ContactLookup;
import app.core.TaskExecutors;

public class AppFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Result handler for the duplicate check: the message is written only when the check reports
     * it unique, so a redelivered push is not stored twice.
     */
    public static void processMessageIfUnique(ProcessMessageUseCase processMessageUseCase, AppMessage processedMessage, Boolean isMessageUnique) throws Exception {
        if (isMessageUnique) {
            processMessageUseCase.processMessageToDatabase(processedMessage);
        }
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        AppLog.log("MSG From: " + remoteMessage.getFrom());

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            AppLog.log("Message data payload: " + remoteMessage.getData());

            // Only the exact value Chat takes this path; a missing type or any other value,
            // including a different letter case, goes to the general branch.
            if (remoteMessage.getData().containsKey("type") && remoteMessage.getData().get("type").equals("Chat")) {

                String title = remoteMessage.getData().get("title");
                String message = remoteMessage.getData().get("message");

                String username = remoteMessage.getData().get("username");
                String oneAppId = remoteMessage.getData().get("OneAppId");
                String senderFcmToken = remoteMessage.getData().get("sender_fcm_token");
                String senderName = remoteMessage.getData().get("sender_name");
                String senderNumber = remoteMessage.getData().get("sender_number");

                String timestampStr = remoteMessage.getData().get("timestamp");
                // The timestamp arrives as text, so Long.parseLong throws NumberFormatException
                // when it is missing or not a plain integer, and this call then ends before any
                // notification is shown.
                long timestamp = Long.parseLong(timestampStr);
                // A name found in the device contacts for sender_number takes precedence; the
                // sender_name from the payload is used only when the lookup returns null.
                String actualSenderName = ContactLookup.lookupContactNameByNumber(this, senderNumber);

                if (actualSenderName == null) {
                    actualSenderName = senderName;
                }

                // If isCurrentChat reports this OneAppId as the open conversation, no notification
                // and no stored copy are produced here; otherwise both happen, the notification
                // first.
                if (!ConversationDetailsActivity.isCurrentChat(oneAppId)) {
                    showChatNotification(actualSenderName, message, username, oneAppId, senderFcmToken, senderNumber);
                    handleChatMessage(this, actualSenderName, message, oneAppId, senderNumber, timestamp);
                }

            } else {
                String rawMessage = remoteMessage.getData().get("message");
                String action = remoteMessage.getData().get("action");
                String imageUrl = remoteMessage.getData().get("link");

                // Each value is passed through String.valueOf and JSONObject.quote, so quotes are
                // escaped and a missing key becomes the string "null" rather than JSON null. For
                // example, a payload holding only message=hi gives "message": "hi" and "null" for
                // every other field. The link value is written twice, under link and under
                // imageUrl.
                String messageString = "{\"message\": " + JSONObject.quote(String.valueOf(rawMessage)) + ", \"link\": " + JSONObject.quote(String.valueOf(imageUrl)) + ", \"action\": " + JSONObject.quote(String.valueOf(action)) + "," +
                        "\"longitude\": " + JSONObject.quote(String.valueOf(remoteMessage.getData().get("longitude"))) + ", \"latitude\": " + JSONObject.quote(String.valueOf(remoteMessage.getData().get("latitude"))) +
                        ", \"imageUrl\": " + JSONObject.quote(String.valueOf(remoteMessage.getData().get("link"))) +
                        ",\"video_id\": " + JSONObject.quote(String.valueOf(remoteMessage.getData().get("video_id"))) +
                        ",\"provider\": " + JSONObject.quote(String.valueOf(remoteMessage.getData().get("provider"))) + "}";

                storeRawMessage(messageString, this);
                showGeneralNotification(rawMessage, imageUrl);
            }
        }
    }

    /**
     * Wraps the text and timestamp in a Message, then in an AppMessage with the resolved sender
     * name, OneAppId and number. The duplicate check runs through TaskExecutors' default executor,
     * and the database write happens only in its subscriber, via processMessageIfUnique.
     */
    public void handleChatMessage(Context context, String senderName, String message, String oneAppId, String senderNumber, long timestamp) {

        Message messageModel = new Message();
        messageModel.text = message;
        messageModel.timestamp = timestamp;

        AppMessage appMessage = new AppMessage(messageModel, context.getPackageName(), senderName, oneAppId, "R", senderNumber);

        AppComponent appComponent = ((App) context.getApplicationContext()).getAppComponent();
        CheckMessageDuplicationUseCase checkMessageDuplicationUseCase = appComponent.getCheckMessageDuplicationUseCase();
        ProcessMessageUseCase processMessageUseCase = appComponent.getProcessMessageUseCase();

        checkMessageDuplicationUseCase.execute(appMessage)
                .subscribeOn(TaskExecutors.getDefaultExecutor())
                .subscribe(isMessageUnique -> processMessageIfUnique(processMessageUseCase, appMessage, isMessageUnique));
    }

    /**
     * Picks a random id from 1000 to 9998 (nextInt(8999) gives 0 to 8998, plus 1000) and uses it
     * both as the notification id and as the PendingIntent request code, so chat notifications
     * stack. If the same id comes up twice, the newer notification replaces the older one.
     */
    public final void showChatNotification(String senderName, String message, String username, String oneAppId, String senderFcmToken, String senderNumber) {
        Intent intent = new Intent(this, SplashActivity.class);
        // NEW_TASK is required to start an activity from a service. Together with CLEAR_TASK, it
        // empties the existing task, so the app restarts at the splash screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        Random random = new Random();
        final int NOTIFY_ID = random.nextInt(8999) + 1000;
        PendingIntent pending = PendingIntent.getActivity(this, NOTIFY_ID, intent, PendingIntent.FLAG_IMMUTABLE);

        Uri notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Channels exist only from Android O on. Creating a channel whose id already exists keeps
        // the settings already in place, so repeating this for each message does not reset them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel("OneApp", "Channel-1", NotificationManager.IMPORTANCE_DEFAULT));
        }
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, "OneApp")
                .setSmallIcon(R.mipmap.ic_launcher_notification)
                .setContentTitle(senderName)
                .setContentText(message)
                .setAutoCancel(true)
                .setSound(notificationSound)
                .setContentIntent(pending);

        notificationManager.notify(NOTIFY_ID, mBuilder.build());
    }

    public final void showGeneralNotification(String message, String imageUrl) {
        // Vibration timings in milliseconds: wait 0, vibrate 100, pause 200, vibrate 300. On
        // Android O and later, the channel's settings take the place of this pattern, the sound
        // and the lights.
        long[] pattern = {0, 100, 200, 300};
        Uri notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        Intent intent = new Intent(this, SplashActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Request code 0 is used for every general notification, so they all share one
        // PendingIntent.
        PendingIntent pIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder mNotifyBuilder;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("OneApp", "Channel-1", NotificationManager.IMPORTANCE_DEFAULT);

            notificationManager.createNotificationChannel(notificationChannel);

            mNotifyBuilder = new NotificationCompat.Builder(getApplicationContext(), notificationChannel.getId());
        } else {
            mNotifyBuilder = new NotificationCompat.Builder(getApplicationContext());
        }

        mNotifyBuilder
                .setSmallIcon(R.mipmap.ic_launcher_notification)
                .setContentTitle(getResources().getString(R.string.app_title))
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setContentText(message)
                .setAutoCancel(true)
                .setSound(notificationSound)
                .setLights(Color.GREEN, 300, 1000)
                .setVibrate(pattern);

        mNotifyBuilder.setColor(getResources().getColor(R.color.colorPrimary));
        mNotifyBuilder.setContentIntent(pIntent);

        // Build notification and issues it with notification manager.
        final int NOTIFY_ID = 1;
        // The fixed id 1 makes each general notification replace the previous one; chat ids start
        // at 1000, so the two kinds never clash.
        notificationManager.notify(NOTIFY_ID, mNotifyBuilder.build());
    }

    /**
     * Builds an AppMessage from the JSON string and writes it to the database on the calling
     * thread, without the duplicate check that chat messages go through.
     */
    public final void storeRawMessage(String rawMessage, Context context) {
        AppMessage appMessage = new AppMessage(rawMessage, context);

        AppComponent appComponent = ((App) context.getApplicationContext()).getAppComponent();
        ProcessMessageUseCase processMessageUseCase = appComponent.getProcessMessageUseCase();

        processMessageUseCase.processMessageToDatabase(appMessage);
    }
}
