/*
 * Loads grouped events for one date and the dates for the strip, publishing each outcome as a
 * success or error Result in its own observable value. The constructor starts both loads at once,
 * with today's date as the first events query. Each load runs on the io scheduler, delivers on the
 * ui scheduler and is held in one DisposableBag, which onCleared and the fragment's date tap both
 * clear.
 */
package io.evravio.ui.dashboard.timeline.month;

import io.evravio.domain.Result;
import io.evravio.domain.models.GroupEvent;
import io.evravio.domain.models.WeekDate;
import io.evravio.domain.usecases.calendar.GetDatesUseCase;
import io.evravio.domain.usecases.timeline.FetchGroupEventUseCase;

import java.util.Date;
import java.util.List;

import app.core.BaseViewModel;
import core.DateUtils;
import app.core.DisposableBag;
import app.core.ObservableValue;
import app.core.SchedulerProvider2;

public class MonthViewModel extends BaseViewModel {

    public final ObservableValue<Result<List<GroupEvent>>> eventsLiveData = new ObservableValue<>();
    public final ObservableValue<Result<List<WeekDate>>> weekDatesLiveData = new ObservableValue<>();
    public final FetchGroupEventUseCase fetchGroupEventUseCase;
    public final GetDatesUseCase getDatesUseCase;
    public final SchedulerProvider2 schedulers;
    public final DisposableBag disposables = new DisposableBag();

    public MonthViewModel(FetchGroupEventUseCase fetchGroupEventUseCase, GetDatesUseCase getDatesUseCase,
                          SchedulerProvider2 schedulers) {
        this.fetchGroupEventUseCase = fetchGroupEventUseCase;
        this.getDatesUseCase = getDatesUseCase;
        this.schedulers = schedulers;
        // The date goes as yyyy-MM-dd text, the same form the fragment sends for a tapped date.
        fetchEvents(DateUtils.formatDate("yyyy-MM-dd", new Date()));

        fetchWeekDates();
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // Disposing here stops callbacks from writing to the values after the view model is done.
        disposables.clear();
    }

    public ObservableValue<Result<List<GroupEvent>>> getEventsLiveData() {
        return eventsLiveData;
    }

    public void fetchEvents(String date) {
        // Loading is turned on for each request and off by whichever callback runs for it.
        setLoading(true);
        disposables.add(
                fetchGroupEventUseCase.getGroupEvents(date)
                        .subscribeOn(schedulers.io())
                        .observeOn(schedulers.ui())
                        .subscribe(this::onEventsLoaded, this::onEventsError)
        );
    }

    /**
     * The callbacks declare throws Exception to match RxJava's Consumer, and they run on the ui
     * scheduler, so setValue is called there.
     */
    private void onEventsLoaded(List<GroupEvent> events) throws Exception {
        setLoading(false);
        eventsLiveData.setValue(Result.success(events));
    }

    private void onEventsError(Throwable throwable) throws Exception {
        setLoading(false);
        eventsLiveData.setValue(Result.error(throwable));
    }

    public final void fetchWeekDates() {
        setLoading(true);
        disposables.add(getDatesUseCase.execute()
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribe(this::onWeekDatesLoaded, this::onWeekDatesError)
        );
    }

    private void onWeekDatesLoaded(List<WeekDate> dates) throws Exception {
        setLoading(false);
        // The first date, today, starts out selected, as today's events load first
        if (dates.size() > 0) {
            dates.get(0).isSelected = Boolean.TRUE;
        }
        weekDatesLiveData.setValue(Result.success(dates));
    }

    private void onWeekDatesError(Throwable throwable) throws Exception {
        setLoading(false);
        weekDatesLiveData.setValue(Result.error(throwable));
    }
}
