/*
 * Backs the week screen: it loads the week's dates and a day's group events, looks up how to
 * answer a message, and sends replies, places calls or opens apps. Each load runs as a chain
 * subscribed on schedulers.background() and observed on schedulers.foreground(), whose handlers
 * post a success or error Result into an ObservableValue that the fragment observes. The
 * constructor starts the first two loads, and every chain is kept in one DisposableBag that
 * onCleared empties. replyToEvent reports through replyLiveData and leaves the choice of action to
 * the screen, while openAppForEvent acts on the result itself.
 */
package io.evravio.ui.dashboard.timeline.week;

import android.app.Activity;

import io.evravio.domain.Result;
import io.evravio.domain.models.GroupEvent;
import io.evravio.domain.models.ReplyModule;
import io.evravio.domain.models.WeekDate;
import io.evravio.domain.usecases.calendar.GetDatesUseCase;
import io.evravio.domain.usecases.conversations.FetchConversationDetailsUseCase;
import io.evravio.domain.usecases.reply.ReplyUsingActionUseCase;
import io.evravio.domain.usecases.timeline.FetchGroupEventUseCase;
import io.evravio.modules.AppMessage;

import java.util.Date;
import java.util.List;

import app.core.BaseViewModel;
import app.core.DateFormatUtils;
import app.core.DisposableBag;
import app.core.ObservableValue;
import app.core.SchedulerProvider2;

public class WeekViewModel extends BaseViewModel {

    public final FetchGroupEventUseCase fetchGroupEventUseCase;
    public final GetDatesUseCase getDatesUseCase;
    public final FetchConversationDetailsUseCase fetchConversationDetailsUseCase;
    public final ReplyUsingActionUseCase replyUsingActionUseCase;

    /**
     * Each observable carries a Result, either success with the data or error with the throwable,
     * set by handlers that run on the foreground scheduler.
     */
    public final ObservableValue<Result<List<GroupEvent>>> groupEventsLiveData = new ObservableValue<>();
    public final ObservableValue<Result<List<WeekDate>>> weekDatesLiveData = new ObservableValue<>();
    public final ObservableValue<Result<ReplyModule>> replyLiveData = new ObservableValue<>();
    /** Failures of sendReply, for the fragment to show. */
    public final ObservableValue<Result<Boolean>> replySendLiveData = new ObservableValue<>();

    /**
     * Holds every subscription this class starts; the fragment calls onCleared on each day change,
     * which drops all of them, reply sends and lookups included, not only event loads.
     */
    public final DisposableBag disposables;
    public final SchedulerProvider2 schedulers;

    public WeekViewModel(final FetchGroupEventUseCase fetchGroupEventUseCase,
                  final GetDatesUseCase getDatesUseCase,
                  final FetchConversationDetailsUseCase fetchConversationDetailsUseCase,
                  final ReplyUsingActionUseCase replyUsingActionUseCase,
                  final SchedulerProvider2 schedulers) {
        disposables = new DisposableBag();
        this.fetchGroupEventUseCase = fetchGroupEventUseCase;
        this.getDatesUseCase = getDatesUseCase;
        this.fetchConversationDetailsUseCase = fetchConversationDetailsUseCase;
        this.replyUsingActionUseCase = replyUsingActionUseCase;
        this.schedulers = schedulers;

        // Both loads start at construction, so the screen fills without any call from the
        // fragment; the date is the current one in yyyy-MM-dd form.
        loadGroupEvents(DateFormatUtils.format("yyyy-MM-dd", new Date()));
        loadWeekDates();
    }


    public ObservableValue<Result<List<GroupEvent>>> getGroupEventsLiveData() {
        return groupEventsLiveData;
    }

    /**
     * Does not cancel an earlier load; if two were in flight, each would post, and the one
     * finishing last would set the list.
     */
    public void loadGroupEvents(String date) {
        disposables.add(fetchGroupEventUseCase.getGroupEvents(date)
                .subscribeOn(schedulers.background())
                .observeOn(schedulers.foreground())
                .subscribe(this::postGroupEvents, this::postGroupEventsError));
    }

    public void replyToEvent(String appMessageId) {
        // Turns a message id into a ReplyModule in two steps, message lookup then getReplyType,
        // and posts it for onReplyLoaded; a failure in either step posts an error, which the
        // fragment passes over.
        disposables.add(fetchConversationDetailsUseCase.getAppMessage(appMessageId)
                .flatMap(replyUsingActionUseCase::getReplyType)
                .subscribeOn(schedulers.background())
                .observeOn(schedulers.foreground())
                .subscribe(this::postReplySuccess, this::postReplyError));
    }

    public ObservableValue<Result<ReplyModule>> getReplyLiveData() {
        return replyLiveData;
    }

    public ObservableValue<Result<List<WeekDate>>> getWeekDatesLiveData() {
        return weekDatesLiveData;
    }

    public final void loadWeekDates() {
        disposables.add(getDatesUseCase
                .execute()
                .subscribeOn(schedulers.background())
                .observeOn(schedulers.foreground())
                .subscribe(this::postWeekDates, this::postWeekDatesError));

    }

    @Override
    public void onCleared() {
        super.onCleared();
        disposables.clear();
    }

    private void postGroupEvents(List<GroupEvent> items) throws Exception {
        groupEventsLiveData.postValue(Result.success(items));
    }

    private void postGroupEventsError(Throwable throwable) throws Exception {
        groupEventsLiveData.postValue(Result.error(throwable));
    }

    private void postReplySuccess(final ReplyModule replyModule) throws Exception {
        replyLiveData.postValue(Result.success(replyModule));
    }

    private void postReplyError(Throwable throwable) throws Exception {
        replyLiveData.postValue(Result.error(throwable));
    }

    private void postWeekDates(List<WeekDate> weekDates) throws Exception {
        // Marks the first of a non-empty list selected so one day is highlighted on first draw;
        // with three dates only index 0 is set here, and an empty list is posted with nothing
        // selected.
        if (weekDates.size() > 0) {
            weekDates.get(0).isSelected = true;
        }
        weekDatesLiveData.postValue(Result.success(weekDates));
    }

    private void postWeekDatesError(Throwable throwable) throws Exception {
        weekDatesLiveData.postValue(Result.error(throwable));
    }

    /**
     * Success is discarded; a failure goes to replySendLiveData, which the screen shows.
     */
    public void sendReply(String reply, AppMessage message) {
        disposables.add(replyUsingActionUseCase.replyToAction(reply, message)
                .subscribeOn(schedulers.background())
                .observeOn(schedulers.foreground())
                .subscribe(WeekViewModel::onReplySent, t -> replySendLiveData.postValue(Result.error(t))));
    }

    public void callUser(Activity activity, AppMessage appMessage) {
        // Runs at once on the caller's thread; no subscription is added to the bag.
        replyUsingActionUseCase.replyToCall(activity, appMessage);
    }

    /**
     * Success handler for sendReply; there is nothing to do on success.
     */
    public static void onReplySent() throws Exception {
    }

    public void openAppForEvent(Activity context, String messageId) {
        // Same lookup as replyToEvent, but the result goes straight to handleReply instead of
        // replyLiveData.
        disposables.add(fetchConversationDetailsUseCase.getAppMessage(messageId)
                .flatMap(replyUsingActionUseCase::getReplyType)
                .subscribeOn(schedulers.background())
                .observeOn(schedulers.foreground())
                .subscribe(r -> handleReply(context, r), WeekViewModel::ignoreOpenAppError));
    }

    public void openApp(Activity context, AppMessage appMessage) {
        replyUsingActionUseCase.openApp(context, appMessage);
    }

    /**
     * Failures of openAppForEvent end here with nothing shown.
     */
    public static void ignoreOpenAppError(Throwable throwable) throws Exception {
    }

    private void handleReply(Activity context, ReplyModule r) throws Exception {
        // Only CALL places a call; every other action, REPLY_ACTION included, opens the app, so
        // this path never shows the reply dialog.
        if (r.replyAction == ReplyModule.ReplyAction.CALL) {
            callUser(context, r.appMessage);
        } else {
            replyUsingActionUseCase.openApp(context, r.appMessage);
        }
    }
}
