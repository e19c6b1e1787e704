package io.evravio.ui.dashboard.conversation.details;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.evravio.R;
import io.evravio.domain.Result;
import io.evravio.domain.Status;
import io.evravio.domain.prefs.SharedPreferenceHelper;
import io.evravio.modules.AppMessage;
import io.evravio.modules.ChatFriend;
import io.evravio.ui.dashboard.conversation.details.adapter.ConversationDetailsAdapter;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

import app.core.AppInjector;
import app.core.BaseViewModelActivity;
import app.core.ChatNavigator;
import app.core.VideoUtils;
import app.core.ViewModelFactory;

/**
 * One conversation: its messages and replies, newest at the bottom, with date headers. While the
 * last message carries a reply action (or the user chats through this app) a reply box is shown.
 * Opening the screen clears the conversation's unread count.
 */
public class ConversationDetailsActivity extends BaseViewModelActivity<ConversationDetailsViewModel> {
    /** Chat id of the conversation on screen while this screen is resumed, else null. */
    private static String currentChatId;

    @Inject public ViewModelFactory viewModelFactory;
    @Inject public SharedPreferenceHelper sharedPreferenceHelper;

    public ConversationDetailsViewModel viewModel;
    public ConversationDetailsAdapter adapter;
    public View mLytReply;
    public EditText mEdtMessage;
    public ChatFriend currentFriend;
    public String chatId = "";

    /** Whether an incoming chat message belongs to the conversation the user is looking at. */
    public static boolean isCurrentChat(String chatId) {
        return chatId != null && chatId.equals(currentChatId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppInjector.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conversation_details);
        Intent intent = getIntent();
        String userName = intent.getStringExtra(ChatNavigator.EXTRA_USER_NAME);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(userName);
        toolbar.setNavigationOnClickListener(v -> finish());

        adapter = new ConversationDetailsAdapter(this);
        adapter.setOnMessageClickListener(this::openVideo);
        RecyclerView recyclerView = findViewById(R.id.recView_messages);
        // The messages come newest first, each header after its run, so the list is drawn reversed.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, true));
        recyclerView.setAdapter(adapter);

        mLytReply = findViewById(R.id.layout_reply);
        mEdtMessage = findViewById(R.id.edt_message);
        findViewById(R.id.img_send).setOnClickListener(v -> onSendClick());

        viewModel = ViewModelProviders.of(this, viewModelFactory).get(ConversationDetailsViewModel.class);
        viewModel.setConversationArgs(intent.getStringExtra(ChatNavigator.EXTRA_USER_ID), userName, intent.getStringExtra(ChatNavigator.EXTRA_APP));
        viewModel.getDetailsLiveData().observe(this, result -> {
            if (result != null && result.status == Status.SUCCESS) adapter.setItems(result.data);
        });
        viewModel.getActionAvailableLiveData().observe(this, available ->
                mLytReply.setVisibility(Boolean.TRUE.equals(available) ? View.VISIBLE : View.GONE));
        viewModel.getFriendLiveData().observe(this, friend -> {
            currentFriend = friend;
            if (friend != null) setChatId(friend.id);
        });
        viewModel.getChatIdLiveData().observe(this, id -> {
            setChatId(id);
            // No chat user: only the conversation's own reply action can answer.
            if (TextUtils.isEmpty(id)) viewModel.updateActionAvailability(viewModel.appMessages);
        });
        viewModel.getSendResultLiveData().observe(this, this::onSendResult);
        if (savedInstanceState == null) {
            viewModel.loadConversationDetails();
            viewModel.clearUnreadCount();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        currentChatId = chatId;
    }

    @Override
    public void onPause() {
        super.onPause();
        currentChatId = null;
    }

    @Override
    public ConversationDetailsViewModel getViewModel() {
        return viewModel;
    }

    private void setChatId(String id) {
        chatId = id == null ? "" : id;
        if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) currentChatId = chatId;
    }

    /**
     * Users of this app get the message through the chat; everyone else through the reply action
     * of the conversation's last notification.
     */
    public final void onSendClick() {
        String message = mEdtMessage.getText().toString().trim();
        if (TextUtils.isEmpty(message)) return;
        mEdtMessage.setText("");
        if (currentFriend != null || !TextUtils.isEmpty(chatId)) {
            viewModel.sendMessage(message, currentFriend);
        } else {
            viewModel.replyToAction(this, message);
        }
    }

    /**
     * A friend who does not use this app is answered through the notification's reply action; a
     * reply that failed is shown.
     */
    private void onSendResult(Result<String> result) {
        if (result != null && result.status == Status.SUCCESS) viewModel.replyToAction(this, result.data);
        else if (result != null && result.status == Status.ERROR) showError(result.error);
    }

    private void openVideo(AppMessage appMessage) {
        try {
            String videoId = new JSONObject(appMessage.Event_Text).getString("video_id");
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(VideoUtils.getVideoUrl(videoId))));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
