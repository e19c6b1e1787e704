/*
 * Lists the users whose conversations are muted and lets each one be unmuted. onCreate injects
 * dependencies and gets MutedConversationsViewModel through ViewModelProviders with the injected
 * factory. It then binds views, sets up the toolbar and a RecyclerView backed by
 * MutedConversationAdapter, and logs a View_Mute analytics event. The view model's result LiveData
 * feeds successful user lists into the adapter, and taps from the adapter go back to the view
 * model's unmuteUser. The toolbar's navigation icon acts as back.
 */
package io.evravio.ui.muteconversations;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.analytics.FirebaseAnalytics;

import io.evravio.R;
import io.evravio.domain.Result;
import io.evravio.domain.room.entity.User;
import io.evravio.domain.usecases.language.LanguageManagerUseCase;
import io.evravio.ui.muteconversations.adapters.MutedConversationAdapter;

import java.util.List;

import javax.inject.Inject;

import app.core.ActivityInjector;
import app.core.AnalyticsHelper;
import app.core.ViewModelFactory;
import app.core.BaseViewModelActivity;

public class MutedConversationsActivity extends BaseViewModelActivity<MutedConversationsViewModel> {

    public static String TAG = "MutedConversationsActivity";
    @Inject
    public LanguageManagerUseCase languageManager;
    @Inject
    public FirebaseAnalytics firebaseAnalytics;
    @Inject
    public ViewModelFactory viewModelFactory;
    @BindView(R.id.mute_user_list)
    public RecyclerView mMuteUserRecyclerView;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    public MutedConversationsViewModel viewModel;
    public MutedConversationAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection runs first, so viewModelFactory, languageManager and firebaseAnalytics are set
        // before anything below uses them.
        ActivityInjector.inject(this);
        super.onCreate(savedInstanceState);
        // ViewModelProviders keeps one view model per activity scope, so the same instance and its
        // loaded list survive configuration changes.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(MutedConversationsViewModel.class);
        setContentView(R.layout.activity_un_subscribed);
        // This must follow setContentView, because ButterKnife finds mMuteUserRecyclerView and
        // toolbar in the content view.
        ButterKnife.bind(this);
        // setSupportActionBar has to run before setupToolbar, which reads getSupportActionBar().
        setSupportActionBar(toolbar);

        // The observer is registered before the adapter exists. LiveData delivers only once the
        // activity is started, and by then onCreate has created the adapter.
        observeResult();
        setupToolbar();

        adapter = new MutedConversationAdapter(this);
        mMuteUserRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mMuteUserRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mMuteUserRecyclerView.setHasFixedSize(true);
        mMuteUserRecyclerView.setAdapter(adapter);
        // Logged on every onCreate, including re-creations after configuration changes.
        AnalyticsHelper.trackEvent(firebaseAnalytics, "View_Mute", TAG);

        adapter.setItemClickListener((view, position, user) -> {
            onUnmuteClicked(view, position, user);
        });
    }

    @Override
    public MutedConversationsViewModel getViewModel() {
        return viewModel;
    }

    private void observeResult() {
        viewModel.getResult().observe(this, this::onResultChanged);
    }

    private void onResultChanged(final Result<List<User>> result) {
        if (result == null) return;

        // Only SUCCESS updates the list; an error or any other status leaves the current rows on
        // screen.
        switch (result.status) {
            case SUCCESS:
                adapter.setUsers(result.data);
                break;
            default:
                break;
        }
    }

    private void onUnmuteClicked(View view, int position, User user) {
        // Only the user is passed on; view and position are unused.
        viewModel.unmuteUser(user);
    }

    private void onNavigationClicked(View view) {
        onBackPressed();
    }

    public void setupToolbar() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Key 37 selects the localized title string.
        getSupportActionBar().setTitle(languageManager.getTextForKey(37));
        toolbar.setNavigationOnClickListener((view) -> onNavigationClicked(view));
    }
}
