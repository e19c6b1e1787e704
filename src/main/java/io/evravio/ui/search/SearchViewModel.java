/*
 * Runs the search, reply and conversation use cases for the search screen and publishes their
 * outcomes on two observable values that the activity watches. Each chain subscribes on the io
 * scheduler and delivers on the main scheduler, and each subscription goes into one DisposableBag
 * that onCleared empties. Searches and reply-module loads publish a success or an error.
 * openEventMessage acts on its result directly, and call or app launches are delegated at once
 * without publishing anything.
 */
package io.evravio.ui.search;

import android.app.Activity;

import androidx.lifecycle.LiveData;

import io.evravio.domain.Result;
import io.evravio.domain.models.GroupEvent;
import io.evravio.domain.models.ReplyModule;
import io.evravio.domain.usecases.conversations.FetchConversationDetailsUseCase;
import io.evravio.domain.usecases.reply.ReplyUsingActionUseCase;
import io.evravio.domain.usecases.search.SearchEventUseCase;
import io.evravio.modules.AppMessage;

import java.util.List;

import app.core.BaseViewModel;
import app.core.DisposableBag;
import app.core.ObservableValue;
import app.core.SchedulerProvider2;

public class SearchViewModel extends BaseViewModel {
    public final DisposableBag disposables = new DisposableBag();
    public final ObservableValue<Result<List<GroupEvent>>> searchResults = new ObservableValue<>();
    public final ObservableValue<Result<ReplyModule>> replyResults = new ObservableValue<>();

    public final SearchEventUseCase searchEventUseCase;
    public final ReplyUsingActionUseCase replyUseCase;
    public final FetchConversationDetailsUseCase conversationDetailsUseCase;
    public final SchedulerProvider2 schedulers;

    public SearchViewModel(SearchEventUseCase searchEventUseCase,
                    ReplyUsingActionUseCase replyUseCase,
                    FetchConversationDetailsUseCase conversationDetailsUseCase,
                    SchedulerProvider2 schedulers) {
        this.searchEventUseCase = searchEventUseCase;
        this.replyUseCase = replyUseCase;
        this.conversationDetailsUseCase = conversationDetailsUseCase;
        this.schedulers = schedulers;

        // Starts an empty-query search as soon as the view model exists, so a result can be
        // waiting before the user types.
        search("");
    }

    public void search(String query) {
        // setLoading(false) runs on both the success and the error path, so each search ends the
        // loading state it began.
        setLoading(true);
        // Earlier searches are not disposed, so each one that finishes still publishes to
        // searchResults.
        disposables.add(searchEventUseCase.search(query)
                .subscribeOn(schedulers.ioScheduler())
                .observeOn(schedulers.mainScheduler())
                .subscribe(this::onSearchSuccess, this::onSearchError));
    }


    public void loadReplyModule(String eventId) {
        // Looks up the message for the event, then maps it to a reply module; subscribeOn applies
        // to both steps, and either a success or an error lands on replyResults.
        disposables.add(conversationDetailsUseCase
                .getAppMessage(eventId)
                .flatMap(replyUseCase::getReplyType)
                .subscribeOn(schedulers.ioScheduler())
                .observeOn(schedulers.mainScheduler())
                .subscribe(this::onReplySuccess, this::onReplyError)
        );
    }

    /**
     * Completion publishes nothing. An error is published on replyResults, for the activity to
     * show.
     */
    public void sendReply(String message, AppMessage appMessage) {
        disposables.add(replyUseCase.replyToAction(message, appMessage)
                .subscribeOn(schedulers.ioScheduler())
                .observeOn(schedulers.mainScheduler())
                .subscribe(SearchViewModel::doNothing, this::onReplyError)
        );
    }

    public void openEventMessage(Activity context, String eventId) {
        // Same chain as loadReplyModule, but the module is acted on here with the calling activity
        // and errors are dropped.
        disposables.add(conversationDetailsUseCase
                .getAppMessage(eventId)
                .flatMap(replyUseCase::getReplyType)
                .subscribeOn(schedulers.ioScheduler())
                .observeOn(schedulers.mainScheduler())
                .subscribe(result -> handleReplyModule(context, result), SearchViewModel::logIgnoredError)
        );
    }

    public void openApp(Activity activity, AppMessage appMessage) {
        replyUseCase.openApp(activity, appMessage);
    }

    private void handleReplyModule(final Activity context, ReplyModule result) throws Exception {
        // Only CALL starts a call; REPLY_ACTION and any other action open the app.
        if (result.replyAction == ReplyModule.ReplyAction.CALL) {
            startCall(context, result.appMessage);
        } else {
            replyUseCase.openApp(context, result.appMessage);
        }
    }

    /**
     * Its signature fits an error callback, so errors from openEventMessage end here with no
     * effect.
     */
    public static void logIgnoredError(Throwable throwable) throws Exception {
        // Ignored
    }

    public static void doNothing() throws Exception {
        //Do nothing
    }

    private void onSearchSuccess(List<GroupEvent> result) throws Exception {
        setLoading(false);
        searchResults.setValue(Result.success(result));
    }

    private void onSearchError(Throwable e) throws Exception {
        setLoading(false);
        searchResults.setValue(Result.error(e));
    }

    private void onReplySuccess(ReplyModule result) throws Exception {
        replyResults.setValue(Result.success(result));
    }

    private void onReplyError(Throwable throwable) throws Exception {
        replyResults.setValue(Result.error(throwable));
    }

    public void startCall(Activity activity, AppMessage appMessage) {
        replyUseCase.replyToCall(activity, appMessage);
    }

    public LiveData<Result<List<GroupEvent>>> getSearchResults() {
        return searchResults;
    }

    public ObservableValue<Result<ReplyModule>> getReplyResults() {
        // Returned as its own type so the activity can call setValue(null) to clear a result it
        // has handled.
        return replyResults;
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // Every subscription made here is held in disposables, so clearing it ties their lifetime
        // to this view model.
        disposables.clear();
    }
}
