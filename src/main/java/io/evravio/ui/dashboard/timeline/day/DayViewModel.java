/*
 * Loads timeline group events and calendar events, and resolves reply actions, for
 * DayViewFragment. Each call chains use cases, subscribes on the provider's io scheduler and
 * observes on its mainThread scheduler. It then posts a Result success or error into an
 * ObservableValue that the fragment observes. Every subscription goes into one DisposableBag,
 * which onCleared clears. Both loads start in the constructor, so data is requested once per view
 * model; the fragment asks for calendar events again after a pause or a permission event.
 */
package io.evravio.ui.dashboard.timeline.day;

import android.app.Activity;

import io.evravio.domain.Result;
import io.evravio.domain.models.GroupEvent;
import io.evravio.domain.models.RecyclerViewItem;
import io.evravio.domain.models.ReplyModule;
import io.evravio.domain.usecases.calendar.FetchCalendarEventsDetails;
import io.evravio.domain.usecases.calendar.FetchCalendarEventsUseCase;
import io.evravio.domain.usecases.conversations.FetchConversationDetailsUseCase;
import io.evravio.domain.usecases.reply.ReplyUsingActionUseCase;
import io.evravio.domain.usecases.timeline.FetchGroupEventUseCase;
import io.evravio.modules.AppMessage;

import java.util.List;

import app.core.BaseViewModel;
import app.core.DefaultObservableValue;
import app.core.DisposableBag;
import app.core.ObservableValue;
import app.core.RxSingleChain;
import app.core.SchedulerProvider;

public class DayViewModel extends BaseViewModel {

    public final FetchGroupEventUseCase groupEventUseCase;
    public final FetchConversationDetailsUseCase conversationDetailsUseCase;
    public final ReplyUsingActionUseCase replyUseCase;
    public final FetchCalendarEventsDetails calendarEventsDetailsUseCase;
    public final FetchCalendarEventsUseCase calendarEventsUseCase;
    public final SchedulerProvider schedulers;
    public final ObservableValue<Result<List<GroupEvent>>> groupEvents = new ObservableValue<>();
    public final ObservableValue<Result<List<RecyclerViewItem>>> calendarEvents = new ObservableValue<>();
    /**
     * The fragment sets this back to null after handling each value.
     */
    public final ObservableValue<Result<ReplyModule>> replyResult = new DefaultObservableValue<>();
    /** Failures of replyWithAction, for the fragment to show. */
    public final ObservableValue<Result<Boolean>> replySendResult = new DefaultObservableValue<>();
    /**
     * Gains one entry per call of any load or reply method, until onCleared.
     */
    public final DisposableBag disposables = new DisposableBag();

    public DayViewModel(FetchGroupEventUseCase groupEventUseCase,
                        FetchConversationDetailsUseCase conversationDetailsUseCase,
                        ReplyUsingActionUseCase replyUseCase,
                        FetchCalendarEventsUseCase calendarEventsUseCase,
                        FetchCalendarEventsDetails calendarEventsDetailsUseCase,
                        SchedulerProvider schedulers)
    {
        this.groupEventUseCase = groupEventUseCase;
        this.conversationDetailsUseCase = conversationDetailsUseCase;
        this.replyUseCase = replyUseCase;
        this.calendarEventsUseCase = calendarEventsUseCase;
        this.calendarEventsDetailsUseCase = calendarEventsDetailsUseCase;
        this.schedulers = schedulers;
        // Both loads start as soon as the view model exists; each one posts its result later.
        loadCalendarEvents();
        loadGroupEvents();
    }

    public void openApp(Activity activity, AppMessage appMessage) {
        replyUseCase.openApp(activity, appMessage);
    }

    /**
     * Uses the same chain as fetchReplyModule but acts on the result here. CALL places a call, and
     * every other action, REPLY_ACTION included, opens the app. Failures are dropped by
     * ignoreError, and nothing is posted.
     */
    public void replyToEvent(Activity activity, String id) {
        disposables.add(conversationDetailsUseCase.getAppMessage(id)
                .flatMap(replyUseCase::getReplyType)
                .subscribeOn(schedulers.io()).observeOn(schedulers.mainThread())
                .subscribe(replyModule -> handleReplyModule(activity, replyModule), DayViewModel::ignoreError));
    }

    public void replyWithAction(String text, AppMessage appMessage) {
        // Success is ignored; a failure goes to replySendResult, which the screen shows.
        disposables.add(replyUseCase.replyToAction(text, appMessage)
                .subscribeOn(schedulers.io()).observeOn(schedulers.mainThread())
                .subscribe(DayViewModel::noOp, t -> replySendResult.postValue(Result.error(t))));
    }

    @Override
    public void onCleared() {
        super.onCleared();
        disposables.clear();
    }

    public void replyToCall(Activity activity, AppMessage appMessage) {
        replyUseCase.replyToCall(activity, appMessage);
    }

    private void postReply(ReplyModule replyModule) throws Exception {
        // The fragment's onReplyResult reads this value and shows a dialog, places a call or opens
        // the app.
        replyResult.postValue(Result.success(replyModule));
    }

    private void postReplyError(Throwable throwable) throws Exception {
        replyResult.postValue(Result.error(throwable));
    }

    private void handleReplyModule(Activity activity, ReplyModule replyModule) throws Exception {
        if (replyModule.replyAction == ReplyModule.ReplyAction.CALL) {
            replyToCall(activity, replyModule.appMessage);
        } else {
            replyUseCase.openApp(activity, replyModule.appMessage);
        }
    }

    /**
     * Error consumer that discards the throwable, for chains whose failures are not reported.
     */
    public static void ignoreError(Throwable t) throws Exception {
    }

    /**
     * Success callback for replyWithAction, which takes no value.
     */
    public static void noOp() throws Exception {
    }

    public ObservableValue<Result<List<RecyclerViewItem>>> getCalendarEvents() {
        return calendarEvents;
    }

    /**
     * Calendar messages are read and passed through addCalendarHeader, and the resulting rows are
     * posted to calendarEvents. The fragment shows the panel only when there is more than one row.
     */
    public void loadCalendarEvents() {
        disposables.add(calendarEventsUseCase.readCalendarEvents()
                .flatMap(this::addCalendarHeader)
                .subscribeOn(schedulers.io()).observeOn(schedulers.mainThread())
                .subscribe(this::postCalendarEvents, this::postCalendarEventsError));
    }

    private RxSingleChain<List<RecyclerViewItem>> addCalendarHeader(List<AppMessage> list) throws Exception {
        list.size();
        // The header step returns a further chain, which the flatMap in loadCalendarEvents
        // flattens into the load.
        return calendarEventsDetailsUseCase.addHeader(list);
    }

    private void postCalendarEvents(List<RecyclerViewItem> producerEvents) throws Exception {
        calendarEvents.postValue(Result.success(producerEvents));
    }

    private void postCalendarEventsError(Throwable throwable) throws Exception {
        // The fragment ignores error results, so the panel keeps its previous state.
        calendarEvents.postValue(Result.error(throwable));
    }

    public ObservableValue<Result<List<GroupEvent>>> getGroupEvents() {
        return groupEvents;
    }

    public final void loadGroupEvents() {
        // Posts the group events unchanged; the fragment draws only successful, non-null lists.
        disposables.add(groupEventUseCase.getGroupEvents()
                .subscribeOn(schedulers.io()).observeOn(schedulers.mainThread())
                .subscribe(this::postGroupEvents, this::postGroupEventsError));
    }

    private void postGroupEvents(List<GroupEvent> producerEvents) throws Exception {
        groupEvents.postValue(Result.success(producerEvents));
    }

    private void postGroupEventsError(Throwable throwable) throws Exception {
        groupEvents.postValue(Result.error(throwable));
    }

    /**
     * Resolves the message for an event id, then its reply type, and posts either the ReplyModule
     * or the error to replyResult.
     */
    public void fetchReplyModule(String id) {
        disposables.add(conversationDetailsUseCase.getAppMessage(id)
                .flatMap(replyUseCase::getReplyType)
                .subscribeOn(schedulers.io()).observeOn(schedulers.mainThread())
                .subscribe(this::postReply, this::postReplyError));
    }

    public ObservableValue<Result<ReplyModule>> getReplyResult() {
        return replyResult;
    }
}
