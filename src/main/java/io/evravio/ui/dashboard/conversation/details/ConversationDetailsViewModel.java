/*
 * Holds the state behind a conversation details screen and runs each use case on the background
 * scheduler, delivering results on the main scheduler into observable values the screen watches.
 * setConversationArgs must come first, because the conversation id, owner phone and owner name
 * feed every load. loadConversationDetails fills appMessages and the item list, and its first
 * success calls loadUser. The loaded user then drives loadFriendFromDatabase, which decides the
 * friend and whether an action reply is offered. sendMessage resolves a friend from the loaded
 * user when none is given. Every subscription is kept in one bag that is disposed in onCleared.
 */
package io.evravio.ui.dashboard.conversation.details;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import io.evravio.domain.Result;
import io.evravio.domain.models.DataModule;
import io.evravio.domain.models.RecyclerViewItem;
import io.evravio.domain.prefs.SharedPreferenceHelper;
import io.evravio.domain.room.entity.User;
import io.evravio.domain.usecases.chat.GetChatIdUseCase;
import io.evravio.domain.usecases.chat.GetChatInfoUseCase;
import io.evravio.domain.usecases.conversations.FetchConversationDetailsUseCase;
import io.evravio.domain.usecases.oneprocessor.SaveUserUseCase;
import io.evravio.domain.usecases.reply.ReplyUsingActionUseCase;
import io.evravio.modules.AppMessage;
import io.evravio.modules.ChatFriend;
import io.evravio.modules.Message;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.core.AppLog;
import app.core.BaseViewModel;
import app.core.DatabaseFailure;
import app.core.DisposableBag;
import app.core.ObservableValue;
import app.core.RemoteDatabase;
import app.core.SchedulerProvider2;
import app.core.Snapshot;
import app.core.ValueListener;

public class ConversationDetailsViewModel extends BaseViewModel {
    /**
     * Item list for the screen, or the error from loading it; unlike the other observables,
     * initState does not recreate it.
     */
    public final ObservableValue<Result<List<RecyclerViewItem>>> detailsLiveData = new ObservableValue<>();
    public final FetchConversationDetailsUseCase fetchDetailsUseCase;
    public final SaveUserUseCase saveUserUseCase;
    public final ReplyUsingActionUseCase replyUseCase;
    public final DisposableBag disposables = new DisposableBag();
    public final SharedPreferenceHelper preferenceHelper;
    public final GetChatIdUseCase getChatIdUseCase;
    public final GetChatInfoUseCase getChatInfoUseCase;
    /**
     * Set by onUserLoaded; resolveFriend reads it, so a send without a friend works only after
     * loadUser has succeeded.
     */
    public User user;
    /**
     * Filled only by loadFriendFromDatabase, when the chat id exists under the remote user node.
     */
    public ChatFriend currentFriend;
    public ObservableValue<Boolean> friendFoundLiveData;
    public ObservableValue<ChatFriend> friendLiveData;

    public ObservableValue<Boolean> actionAvailable;
    public ObservableValue<String> chatIdLiveData;
    /**
     * Stays true until the first successful details load, so loadUser runs once per initState even
     * when the details are reloaded.
     */
    public Boolean needsUserFetch;
    public ObservableValue<Result<String>> sendResultLiveData;
    /**
     * Messages from the latest details load; each load clears and refills this list, and
     * replyToAction and updateActionAvailability read it.
     */
    public List<AppMessage> appMessages;
    public final SchedulerProvider2 schedulerProvider;
    public String ownerPhone;
    public String ownerName;
    public String conversationId;

    /**
     * Stores the use cases, then calls initState so every observable exists before the screen asks
     * for it.
     */
    public ConversationDetailsViewModel(FetchConversationDetailsUseCase fetchDetailsUseCase,
                                        SaveUserUseCase saveUserUseCase, GetChatIdUseCase getChatIdUseCase,
                                        GetChatInfoUseCase getChatInfoUseCase, SharedPreferenceHelper preferenceHelper,
                                        ReplyUsingActionUseCase replyUseCase,
                                        SchedulerProvider2 schedulerProvider) {
        this.fetchDetailsUseCase = fetchDetailsUseCase;
        this.saveUserUseCase = saveUserUseCase;
        this.getChatIdUseCase = getChatIdUseCase;
        this.getChatInfoUseCase = getChatInfoUseCase;
        this.preferenceHelper = preferenceHelper;
        this.replyUseCase = replyUseCase;
        this.schedulerProvider = schedulerProvider;
        initState();
    }

    /**
     * conversationId must hold a decimal integer, because parseInt throws NumberFormatException
     * otherwise, and also on null; the result and any error are ignored.
     */
    public void clearUnreadCount() {
        disposables.add(saveUserUseCase.clearUnreadCount(Integer.parseInt(conversationId))
                .subscribeOn(schedulerProvider.background())
                .observeOn(schedulerProvider.main())
                .subscribe(() -> {/*Do Nothing*/}, t -> {}));
    }

    /**
     * Reads user.oneAppId, userNumbers and userName, so user must already be loaded; the found
     * friend goes to onFriendFound together with the pending message.
     */
    public final void resolveFriend(String message) {
        disposables.add(getChatInfoUseCase.createFriendIdForReceiver(user.oneAppId, user.userNumbers, user.userName).
                subscribeOn(schedulerProvider.background())
                .observeOn(schedulerProvider.main())
                .subscribe(friend -> onFriendFound(message, friend), this::onFriendError));
    }

    /**
     * Marks the friend as found and the action as available, then sends the pending message with
     * user.userName as the sender value, whereas sendMessage passes ownerPhone.
     */
    private void onFriendFound(String message, ChatFriend chatFriend) throws Exception {
        setLoading(false);
        friendLiveData.postValue(chatFriend);
        actionAvailable.postValue(true);
        friendFoundLiveData.postValue(true);
        sendMessageToFriend(message, chatFriend, user.userName);
    }

    /**
     * A null friend is the only failure signal; the pending message is not sent.
     */
    private void onFriendError(Throwable t) throws Exception {
        setLoading(false);
        friendLiveData.postValue(null);
    }

    public ObservableValue<Result<List<RecyclerViewItem>>> getDetailsLiveData() {
        return detailsLiveData;
    }

    public ObservableValue<Boolean> getFriendFoundLiveData() {
        return friendFoundLiveData;
    }

    public ObservableValue<String> getChatIdLiveData() {
        return chatIdLiveData;
    }

    public ObservableValue<ChatFriend> getFriendLiveData() {
        return friendLiveData;
    }

    /**
     * Shows loading and fetches by owner phone and name; addHeaderAndConvert then turns the result
     * into a DataModule, and the result lands on the main scheduler.
     */
    public void loadConversationDetails() {
        setLoading(true);
        disposables.add(fetchDetailsUseCase.execute(ownerPhone, ownerName)
                .flatMap(fetchDetailsUseCase::addHeaderAndConvert)
                .subscribeOn(schedulerProvider.background())
                .observeOn(schedulerProvider.main())
                .subscribe(this::onDetailsLoaded, this::onDetailsError));

    }

    public ObservableValue<Result<String>> getSendResultLiveData() {
        return sendResultLiveData;
    }

    public LiveData<Boolean> getActionAvailableLiveData() {
        return actionAvailable;
    }

    /**
     * Replaces each observable except detailsLiveData with a new instance, so after a second call
     * observers must fetch them again through the getters; it also swaps in an empty appMessages
     * and rearms the one-time user fetch.
     */
    public final void initState() {
        currentFriend = null;
        appMessages = new ArrayList<>();
        chatIdLiveData = new ObservableValue<>();
        actionAvailable = new ObservableValue<>();
        friendFoundLiveData = new ObservableValue<>();
        friendLiveData = new ObservableValue<>();
        sendResultLiveData = new ObservableValue<>();
        needsUserFetch = true;
    }

    /**
     * Returns at once for a null or empty id; otherwise it reads the remote user node once and
     * builds the friend from the entry keyed by chatId.
     */
    public final void loadFriendFromDatabase(String chatId) {
        if (chatId == null || chatId.equals("")) return;
        RemoteDatabase.getInstance().getReference().child("user/")
                .addSingleValueListener(new ValueListener() {
                    // A cancelled read is ignored, leaving the friend and action state as they
                    // were.
                    @Override
                    public void onCancelled(@NonNull DatabaseFailure cancelled) {
                    }

                    @Override
                    public void onDataChange(@NonNull Snapshot dataSnapshot) {
                        // When the entry is missing, no friend is posted and action availability
                        // falls back to what the loaded messages allow.
                        if (dataSnapshot.hasChild(chatId)) {
                            HashMap map = (HashMap) dataSnapshot.child(chatId).getValue();
                            // The signed-in uid from preferences is the other half of the room id.
                            String uid = preferenceHelper.getUID();
                            currentFriend = new ChatFriend();
                            currentFriend.name = (String) map.get("name");
                            currentFriend.mobileNumber = (String) map.get("mobileNumber");
                            currentFriend.image = (String) map.get("image");
                            currentFriend.isOneAppUser = (Boolean) map.get("isOneAppUser");
                            currentFriend.fcmToken = (String) map.get("fcmToken");
                            // For the room id below, uid "a1" with chatId "b2" gives
                            // "a1b2".hashCode() as text, and on the other side uid "b2" with
                            // chatId "a1" builds the same "a1b2".
                            currentFriend.id = chatId;
                            // Both ids are joined in a fixed order so both sides get the same room id
                            currentFriend.idRoom = chatId.compareTo(uid) > 0 ? (uid + chatId).hashCode() + "" :
                                    "" + (chatId + uid).hashCode();
                            friendLiveData.postValue(currentFriend);
                            friendFoundLiveData.postValue(true);
                            AppLog.debug("present in database ::" + chatId + " isOneAppUser:: " + currentFriend.isOneAppUser);
                            // A one-app user always gets the action; any other found friend gets
                            // the availability decided from the messages below.
                            if (currentFriend.isOneAppUser) {
                                actionAvailable.postValue(true);
                                return;
                            }

                        } else if (chatId.equals(""))
                            return;

                        // Reads appMessages as last filled by onDetailsLoaded.
                        updateActionAvailability(appMessages);
                    }
                });

    }

    /**
     * Looks up the saved user for this conversation id and owner name; success continues in
     * onUserLoaded, and failure posts an empty chat id.
     */
    public final void loadUser() {
        disposables.add(getChatIdUseCase.execute(conversationId, ownerName)
                .subscribeOn(schedulerProvider.background())
                .observeOn(schedulerProvider.main())
                .subscribe(this::onUserLoaded, this::onUserError));
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // Disposing cancels running subscriptions, so no use case calls back into a cleared view
        // model.
        disposables.dispose();
    }

    /**
     * Posts the use case's verdict on whether the given messages offer an action to reply to.
     */
    public final void updateActionAvailability(List<AppMessage> messages) {
        Boolean actionPresent = replyUseCase.isActionPresent(messages);
        AppLog.debug("provide Action ::" + chatIdLiveData + " isAction:: " + actionPresent);
        actionAvailable.postValue(actionPresent);
    }

    private void onDetailsLoaded(DataModule dataModule) throws Exception {
        setLoading(false);
        // Each load replaces the messages that replyToAction and updateActionAvailability read.
        appMessages.clear();
        appMessages.addAll(dataModule.appMessages);
        // The screen gets the divided list with headers, while appMessages keeps the plain
        // messages.
        detailsLiveData.postValue(Result.success(dataModule.appMessageDivided));

        // Only the first successful load starts the user lookup.
        if (needsUserFetch) {
            needsUserFetch = false;
            loadUser();
        }
    }

    private void onDetailsError(Throwable t) throws Exception {
        setLoading(false);
        // The error replaces the item result, and appMessages keeps its last content.
        detailsLiveData.postValue(Result.error(t));
    }

    private void onUserLoaded(User savedUser) throws Exception {
        this.user = savedUser;
        // The chat id is posted before the friend lookup; a null or empty id makes
        // loadFriendFromDatabase return without posting anything.
        chatIdLiveData.postValue(savedUser.oneAppId);
        AppLog.debug("UserName:" + savedUser.userName + " :: Number: " + savedUser.userNumbers + " :: Chat ID: " + savedUser.oneAppId);
        loadFriendFromDatabase(savedUser.oneAppId);
    }


    private void onUserError(Throwable t) throws Exception {
        // An empty id marks that no user was found for this conversation.
        chatIdLiveData.postValue("");
    }

    /**
     * Replies through the action found in appMessages; only a failure is reported, as an error
     * result, and success posts nothing.
     */
    public void replyToAction(Activity activity, String message) {
        disposables.add(
                replyUseCase.replyToAction(activity, message, appMessages)
                        .subscribeOn(schedulerProvider.background())
                        .observeOn(schedulerProvider.main())
                        .subscribe(() -> {
                        }, t -> sendResultLiveData.postValue(Result.error(t))));
    }

    /**
     * Saves the message under this conversation id and owner phone; the saved value and any error
     * are ignored.
     */
    public void saveAppMessage(Message message) {

        disposables.add(
                getChatInfoUseCase.saveAppMessage(message, conversationId, ownerPhone)
                        .subscribeOn(schedulerProvider.background())
                        .observeOn(schedulerProvider.main())
                        .subscribe(savedMessage -> {
                        }, t -> {
                        }));

    }

    /**
     * Without a friend, one is first resolved from the loaded user and the message goes out with
     * user.userName; with a friend, it goes out at once with ownerPhone as the sender.
     */
    public void sendMessage(String textMessage, ChatFriend chatFriend) {

        if (chatFriend == null) resolveFriend(textMessage);
        else sendMessageToFriend(textMessage, chatFriend, ownerPhone);

    }

    public final void sendMessageToFriend(String message, ChatFriend chatFriend, String senderNumber) {
        disposables.add(getChatInfoUseCase.sendMessage(message, chatFriend, senderNumber).
                subscribeOn(schedulerProvider.background())
                .observeOn(schedulerProvider.main())
                .subscribe(messageToBeSaved -> onMessageSent(chatFriend, message, messageToBeSaved), this::onSendError));
    }

    /**
     * Friends who are not one-app users get a success result carrying the text; for one-app
     * friends the returned message goes to saveAppMessage and no result is posted.
     */
    private void onMessageSent(ChatFriend chatFriend, String message, Message messageToBeSaved) throws Exception {
        if (!chatFriend.isOneAppUser)
            sendResultLiveData.postValue(Result.success(message));
        else
            saveAppMessage(messageToBeSaved);
    }

    private void onSendError(Throwable throwable) throws Exception {
        // Clearing the friend is the only failure signal; sendResultLiveData receives nothing.
        friendLiveData.postValue(null);
    }

    /**
     * Must be called before any load, because the loads read these three fields.
     */
    public void setConversationArgs(String convId, String ownerPhone, String ownerName) {
        this.conversationId = convId;
        this.ownerPhone = ownerPhone;
        this.ownerName = ownerName;
    }
}
