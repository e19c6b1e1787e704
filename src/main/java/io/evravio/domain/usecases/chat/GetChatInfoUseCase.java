/*
 * Sends chat messages and keeps local copies of them, all keyed by the current user's uid. The
 * constructor copies the stored uid into the static Constants.CURRENT_USER_ID, and every method
 * reads that static as this user's id. createFriendIdForReceiver writes a placeholder user node
 * and derives the room id shared by two users. sendMessage pushes a message under that room and
 * notifies the receiver. saveAppMessage wraps a message in an AppMessage and stores it only after
 * a duplicate check passes.
 */
package io.evravio.domain.usecases.chat;

import android.content.Context;

import io.evravio.domain.prefs.SharedPreferenceHelper;
import io.evravio.domain.usecases.oneprocessor.CheckMessageDuplicationUseCase;
import io.evravio.domain.usecases.oneprocessor.ProcessMessageUseCase;
import io.evravio.modules.AppMessage;
import io.evravio.modules.ChatFriend;
import io.evravio.modules.ChatUser;
import io.evravio.modules.Message;
import io.evravio.service.fcm.FcmNotificationBuilder;

import com.google.firebase.iid.FirebaseInstanceId;

import javax.inject.Inject;

import core.Constants;
import core.DatabaseHelper;
import app.core.RxSingle;
import app.core.TaskExecutors;

public class GetChatInfoUseCase {


    private final SharedPreferenceHelper sharedPreferenceHelper;
    private final ProcessMessageUseCase processMessageUseCase;
    private final CheckMessageDuplicationUseCase checkMessageDuplicationUseCase;

    private final Context context;

    @Inject
    public GetChatInfoUseCase(Context context,
                              SharedPreferenceHelper sharedPreferenceHelper,
                              ProcessMessageUseCase processMessageUseCase,
                              CheckMessageDuplicationUseCase checkMessageDuplicationUseCase) {
        this.context = context;

        this.sharedPreferenceHelper = sharedPreferenceHelper;
        // The chat ids are this user's uid from registration.
        Constants.CURRENT_USER_ID = sharedPreferenceHelper.getUID();
        this.processMessageUseCase = processMessageUseCase;
        this.checkMessageDuplicationUseCase = checkMessageDuplicationUseCase;
    }

    /**
     * Passes the username as both the notification title and its username field. The oneAppId
     * argument is the sender's id, since sendMessage passes CURRENT_USER_ID.
     */
    private void sendPushNotificationToReceiver(final Context context,
                                                final String username,
                                                final String message,
                                                final String oneAppId,
                                                final String senderFcm,
                                                final String receiverFcm,
                                                final String senderName,
                                                final String senderNumber,
                                                final long timestamp) {
        FcmNotificationBuilder.create()
                .setTitle(username)
                .setMessage(message)
                .setUsername(username)
                .setOneAppId(oneAppId)
                .setSenderFcmToken(senderFcm)
                .setTo(receiverFcm)
                .setSenderName(senderName)
                .setSenderNumber(senderNumber)
                .setTimestamp(timestamp)
                .withContext(context)
                .send();
    }

    public RxSingle<ChatFriend> createFriendIdForReceiver(String oneAppId, String mobileNumber, String oneAppName) {
        return RxSingle.create(() -> {

            ChatUser chatUser = new ChatUser();
            chatUser.mobileNumber = mobileNumber;
            chatUser.name = oneAppName;
            chatUser.image = Constants.DEFAULT_IMAGE;
            chatUser.isOneAppUser = Boolean.FALSE;

            // Writes the placeholder user under "user/<oneAppId>", marked as not a OneApp user and
            // given the default image.
            DatabaseHelper.getInstance()
                    .getReference()
                    .child("user/" + oneAppId)
                    .setValue(chatUser);

            ChatFriend chatFriend = new ChatFriend();
            chatFriend.mobileNumber = mobileNumber;
            chatFriend.name = oneAppName;
            chatFriend.image = Constants.DEFAULT_IMAGE;
            chatFriend.isOneAppUser = Boolean.FALSE;
            // The two ids are joined in lexicographic order, so both users derive the same room id
            // whichever side computes it. For ids "a" and "b", both sides hash "ab": 97*31 + 98 =
            // 3105, giving idRoom "3105". Equal ids fall to the else branch and give the same
            // string. The hash is a 32-bit int, so it can be negative, giving a leading "-", and
            // two different pairs can map to the same room.
            if (oneAppId.compareTo(Constants.CURRENT_USER_ID) > 0) {
                chatFriend.idRoom = ((Constants.CURRENT_USER_ID + oneAppId).hashCode()) + "";
            } else {
                chatFriend.idRoom = "" + (oneAppId + Constants.CURRENT_USER_ID).hashCode();
            }
            return chatFriend;
        });
    }

    public RxSingle<AppMessage> saveAppMessage(Message message, String roomId, String receiverId) {
         return RxSingle.create(() -> {
            // The category is "S" when the current user sent the message and "R" otherwise.
            String messageCategory = Constants.CURRENT_USER_ID.equals(message.idSender) ? "S" : "R";

            // roomId fills two constructor slots.
            AppMessage appMessage = new AppMessage(
                    message,
                    context.getPackageName(),
                    receiverId,
                    roomId,
                    messageCategory,
                    roomId
            );

             // The duplicate check runs as a separate subscription on the default executor. The
             // returned single emits appMessage without waiting for the check or the save, so the
             // save may finish after emission, or not happen at all when the check reports a
             // duplicate.
             checkMessageDuplicationUseCase
                     .execute(appMessage)
                     .subscribeOn(TaskExecutors.getDefaultExecutor())
                     .subscribe(isValid -> {
                if (isValid) {
                    processMessageUseCase.saveMessage(appMessage);
                }
            });

            return appMessage;
        });
    }

    public RxSingle<Message> sendMessage(String editTextString, ChatFriend currentChatFriend, String userName) {
        return RxSingle.create(() -> {
            Message message = new Message();
            message.text = editTextString;
            message.idSender = Constants.CURRENT_USER_ID;
            // idReceiver holds the room id, not the friend's user id.
            message.idReceiver = currentChatFriend.idRoom;
            message.timestamp = System.currentTimeMillis();

            // push() adds a new child under "message/<roomId>", so each message is stored as its
            // own entry instead of replacing the previous one.
            DatabaseHelper.getInstance()
                    .getReference()
                    .child("message/" + currentChatFriend.idRoom)
                    .push()
                    .setValue(message);

            // This device's FCM token is sent as the sender token and the friend's stored token as
            // the target. The sender name and phone number come from preferences, not from the
            // userName argument.
            sendPushNotificationToReceiver(context, userName, message.text,
                    Constants.CURRENT_USER_ID,
                    FirebaseInstanceId.getInstance().getToken(), currentChatFriend.fcmToken,
                    sharedPreferenceHelper.getPrefName(), sharedPreferenceHelper.getPrefPhoneNumber(),
                    message.timestamp);

            return message;
        });
    }
}
