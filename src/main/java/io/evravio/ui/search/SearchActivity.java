/*
 * Shows a searchable list of conversation events and turns taps on them into replies, calls, app
 * launches or conversation screens. Submitted query text goes to SearchViewModel, and its search
 * results reach SearchEventViewAdapter through a LiveData observer. Row taps ask the view model
 * for a reply module, which comes back on a second observable value and is dispatched by its
 * action. onCreate must inject, build the view model, bind the layout, set up views and then
 * observe, in that order, since each step uses fields the one before it sets.
 */
package io.evravio.ui.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.analytics.FirebaseAnalytics;

import io.evravio.R;
import io.evravio.domain.Result;
import io.evravio.domain.models.GroupEvent;
import io.evravio.domain.models.ReplyModule;
import io.evravio.domain.usecases.language.LanguageManagerUseCase;
import io.evravio.modules.AppMessage;
import io.evravio.ui.dialogs.ReplyDialogFragment;
import io.evravio.ui.search.adapter.SearchEventViewAdapter;

import java.util.List;

import javax.inject.Inject;

import core.ActivityInjector;
import app.core.BaseViewModelActivity;
import app.core.ChatNavigator;
import app.core.SearchViewModelFactory;

public class SearchActivity extends BaseViewModelActivity<SearchViewModel> {
    public SearchEventViewAdapter searchAdapter;
    @Inject
    public SearchViewModelFactory viewModelFactory;
    @Inject public FirebaseAnalytics analytics;
    @Inject public ChatNavigator navigator;
    @Inject public LanguageManagerUseCase languageManagerUseCase;
    @BindView(R.id.recView_users) public RecyclerView mRcvResult;
    @BindView(R.id.searchView) public SearchView mSearchView;
    public SearchViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection runs first because viewModelFactory must be set before the view model is built
        // below.
        ActivityInjector.inject(this);
        super.onCreate(savedInstanceState);

        // A newly created view model starts a search for the empty string from its constructor; a
        // view model kept across a rotation is returned as it is.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(SearchViewModel.class);

        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        setupViews();

        // Observing comes after setupViews because the result handlers use searchAdapter; LiveData
        // then hands the latest search result to this new observer.
        observeViewModel();
    }

    public void setupViews() {
        searchAdapter = new SearchEventViewAdapter(this);
        mRcvResult.setLayoutManager(new LinearLayoutManager(this));
        mRcvResult.setItemAnimator(new DefaultItemAnimator());
        mRcvResult.setHasFixedSize(true);
        mRcvResult.setAdapter(searchAdapter);

        // Ordinary row taps reach the row click listener for most rows. Own notifications and
        // avatar taps reach the click listener. The message-type icon reaches the action listener.
        searchAdapter.setRowClickListener((view, position, item) -> onEventClicked(view, position, item));
        searchAdapter.setClickListener((view, position, item) -> onEventConversationClicked(view, position, item));
        searchAdapter.setActionListener((view, position, item) -> onEventOpenAppClicked(view, position, item));

        mSearchView.onActionViewExpanded();
        mSearchView.setQueryHint(getString(R.string.search));
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Searches run only on submit. An empty query resets both the search and the
                // highlight to the empty string. A trimmed query of three or more characters
                // starts a new search. One or two characters only change the highlight on the rows
                // already shown: " ab " trims to "ab", of length 2, so no search runs and "ab" is
                // highlighted in the current list.
                if (TextUtils.isEmpty(query)) {
                    searchAdapter.setQuery(query);
                    viewModel.search(query);
                } else if (query.trim().length() > 2) {
                    // The result is delivered later on the main thread, so the query set next is
                    // already in place when setEvents rebinds the rows.
                    viewModel.search(query.trim());
                    searchAdapter.setQuery(query.trim());
                } else if (query.trim().length() <= 2){
                    searchAdapter.setQuery(query.trim());
                    // setQuery does not rebind rows, so this redraws the current list with the new
                    // highlight.
                    searchAdapter.notifyDataSetChanged();
                }
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Returning false leaves text changes to the SearchView's default handling, and
                // typing alone starts no search.
                return false;
            }
        });
    }

    private void observeViewModel() {
        viewModel.getSearchResults().observe(this, this::onSearchResult);
        viewModel.getReplyResults().observe(this, this::onReplyResult);
    }

    /**
     * A success hands the list to the adapter, which replaces its rows; null data leaves the list
     * empty, since getItemCount counts a null list as zero rows.
     */
    private void onSearchResult(Result<List<GroupEvent>> result) {
        if (result == null)
            return;
        switch (result.status) {
            case SUCCESS:
                searchAdapter.setEvents(result.data);
                break;
            case ERROR:
        }
    }

    /**
     * Dispatches a loaded reply module by its action, or shows an error. A result with null data
     * is dropped. Each result is cleared once taken, so a rotation does not deliver it again.
     */
    private void onReplyResult(Result<ReplyModule> result) {
        if (result == null)
            return;
        // Clearing makes this observer run again with null, which the check above stops.
        viewModel.getReplyResults().setValue(null);
        switch (result.status) {
            case SUCCESS:
                if(result.data != null)
                    switch (result.data.replyAction) {
                        case REPLY_ACTION:
                            showReplyDialog(result.data.appMessage);
                            break;
                        case CALL:
                            viewModel.startCall(this, result.data.appMessage);
                            break;
                        case OPEN_APP:
                            viewModel.openApp(this, result.data.appMessage);
                        default:
                            break;
                    }
                break;
            case ERROR:
                showError(result.error);
        }
    }

    public final void showReplyDialog(AppMessage appMessage) {
        ReplyDialogFragment replyDialog = ReplyDialogFragment.newInstance(appMessage);
        // The callback captures appMessage, so the typed text is sent as a reply to the message
        // the dialog was opened for.
        replyDialog.setCallback(s -> onReplyTextSubmitted(appMessage, s));
        replyDialog.show(getSupportFragmentManager(), ReplyDialogFragment.TAG);
    }

    private void onReplyTextSubmitted(AppMessage appMessage, String text) {
        // TextUtils.isEmpty is true for null as well as "", so neither sends anything; text of
        // only spaces is still sent.
        if (TextUtils.isEmpty(text)) return;
        viewModel.sendReply(text, appMessage);
    }

    private void onEventClicked(View view, int position, GroupEvent groupEvent) {
        // The module comes back through replyResults to onReplyResult, which chooses a dialog, a
        // call or an app launch, and shows any error.
        viewModel.loadReplyModule(groupEvent.id);
    }

    private void onEventConversationClicked(View view, int position, GroupEvent groupEvent) {
        navigator.openConversation(this, groupEvent.userId, groupEvent.userName, groupEvent.lastEventApp);
    }

    private void onEventOpenAppClicked(View view, int position, GroupEvent groupEvent) {
        // Unlike a row tap, this path acts on the module inside the view model: a call action
        // starts a call, every other action opens the app, and errors are not shown.
        viewModel.openEventMessage(this, groupEvent.id);
    }

    @OnClick
    public void onBackClicked() {
        onBackPressed();
    }

    @Override
    public SearchViewModel getViewModel() {
        return viewModel;
    }
}
