/*
 * Loads every conversation grouped by user name and exposes it as a Result in conversations. The
 * query starts in the constructor, runs on the IO scheduler and reports on the main scheduler.
 * Each emission sets a success result and each failure sets an error result, and both clear the
 * loading flag.
 */
package io.evravio.ui.dashboard.conversation;

import io.evravio.domain.Result;
import io.evravio.domain.models.GroupEvent;
import io.evravio.domain.usecases.timeline.FetchGroupEventUseCase;

import java.util.List;

import app.core.BaseViewModel;
import app.core.DisposableBag;
import app.core.ObservableValue;
import app.core.SchedulerProvider2;

/**
 * The conversations tab: every stored conversation, grouped by user and sorted by name. The
 * query keeps emitting, so the list follows new messages while the view model lives.
 */
public class ConversationViewModel extends BaseViewModel {
    public final FetchGroupEventUseCase fetchGroupEventUseCase;
    public final SchedulerProvider2 schedulers;
    public final DisposableBag disposables = new DisposableBag();
    public final ObservableValue<Result<List<GroupEvent>>> conversations = new ObservableValue<>();

    public ConversationViewModel(FetchGroupEventUseCase fetchGroupEventUseCase, SchedulerProvider2 schedulers) {
        this.fetchGroupEventUseCase = fetchGroupEventUseCase;
        this.schedulers = schedulers;
        // Loading starts as soon as the view model is built, so the observing screen does not need
        // to ask for it.
        loadConversations();
    }

    public ObservableValue<Result<List<GroupEvent>>> getConversations() {
        return conversations;
    }

    /**
     * Declared final because the constructor calls it, so no subclass can override it. Each call
     * adds one more subscription to disposables and replaces none.
     */
    public final void loadConversations() {
        setLoading(true);
        disposables.add(fetchGroupEventUseCase.getGroupedEventsByUserName()
                .subscribeOn(schedulers.ioScheduler())
                .observeOn(schedulers.mainScheduler())
                .subscribe(this::onConversationsLoaded, this::onConversationsError));
    }

    /**
     * Runs for each list the query emits, not only the first.
     */
    private void onConversationsLoaded(List<GroupEvent> events) {
        setLoading(false);
        conversations.setValue(Result.success(events));
    }

    private void onConversationsError(Throwable t) {
        setLoading(false);
        conversations.setValue(Result.error(t));
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // The subscriptions collected by loadConversations are cleared along with the view model.
        disposables.clear();
    }
}
