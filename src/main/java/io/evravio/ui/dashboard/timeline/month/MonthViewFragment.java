/*
 * Shows a month's timeline as a horizontal strip of dates above a list of grouped events for the
 * chosen date. onCreateView binds the views, gets MonthViewModel through the injected factory,
 * wires both adapters and only then observes the view model's two results: dates fill the strip,
 * events fill the list. A tapped date cancels pending loads and requests that day's events, and
 * selection state shared with the host activity is cleared on an UnSelectAllItemEvent received
 * between onStart and onStop.
 */
package io.evravio.ui.dashboard.timeline.month;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.analytics.FirebaseAnalytics;

import io.evravio.R;
import io.evravio.domain.Result;
import io.evravio.domain.Status;
import io.evravio.domain.events.UnSelectAllItemEvent;
import io.evravio.domain.models.GroupEvent;
import io.evravio.domain.models.WeekDate;
import io.evravio.ui.dashboard.DashboardActivity;
import io.evravio.ui.dashboard.adapters.GroupEventViewAdapter;
import io.evravio.ui.dashboard.timeline.week.adapters.DayViewAdapter;

import java.util.List;

import javax.inject.Inject;

import app.core.AnalyticsHelper;
import core.BaseFragment;
import core.DateUtils;
import core.FragmentInjector;
import core.ViewModelFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MonthViewFragment extends BaseFragment<MonthViewModel> {

    public static String TAG = MonthViewFragment.class.getSimpleName();
    @BindView(R.id.recView_events)
    public RecyclerView mEventsRecView;
    @BindView(R.id.recView_days)
    public RecyclerView mDayRecView;
    @Inject
    public FirebaseAnalytics analytics;
    @Inject
    public ViewModelFactory viewModelFactory;
    public MonthViewModel viewModel;

    public GroupEventViewAdapter adapter;
    public DayViewAdapter dayAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_month_view, container, false);
        ButterKnife.bind(this, rootView);

        // Relies on onAttach having injected viewModelFactory and analytics.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(MonthViewModel.class);
        AnalyticsHelper.logEvent(analytics, "View_Month", TAG);

        // Sharing the activity's selection manager needs the host to be a DashboardActivity; any
        // other host fails the cast with ClassCastException.
        adapter = new GroupEventViewAdapter(getContext());
        // Rows select into the dashboard's selection like the other timeline views, and a row or
        // its picture opens the conversation.
        adapter.selection = ((DashboardActivity) getActivity()).selectionManager;
        adapter.itemClickListener = (view, position, groupEvent) -> openConversation(groupEvent);
        adapter.imageClickListener = (view, position, groupEvent) -> openConversation(groupEvent);

        mEventsRecView.setLayoutManager(new LinearLayoutManager(getContext()));
        mEventsRecView.setItemAnimator(new DefaultItemAnimator());
        mEventsRecView.setAdapter(adapter);

        // The month's dates in a strip laid out as the week view's; a date
        // tapped loads its events.
        dayAdapter = new DayViewAdapter(getContext());
        // reverseLayout true, the third argument, lays item 0 out at the end edge of the strip and
        // later dates toward the start.
        LinearLayoutManager daysLayout = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, true);
        daysLayout.setStackFromEnd(true);
        mDayRecView.setLayoutManager(daysLayout);
        mDayRecView.setAdapter(dayAdapter);
        dayAdapter.setOnDateClickListener(this::onDateSelected);
        // Observing comes last, after both adapters exist, so a result delivered at once finds
        // them set.
        observeResults();
        return rootView;
    }

    private void observeResults() {
        viewModel.getEventsLiveData().observe(this, this::handleResult);
        viewModel.weekDatesLiveData.observe(this, this::handleDates);
    }

    private void handleDates(Result<List<WeekDate>> result) {
        // Error or null results leave the strip as it was.
        if (result != null && result.status == Status.SUCCESS) {
            dayAdapter.setWeekDates(result.data);
        }
    }

    private void onDateSelected(View v, int position, WeekDate weekDate) {
        dayAdapter.selectDate(weekDate);
        // Drops a pending load so that it cannot replace the picked day's events; the date goes in
        // the yyyy-MM-dd form of the first load.
        viewModel.disposables.clear();
        viewModel.fetchEvents(DateUtils.formatDate("yyyy-MM-dd", weekDate.date));
    }

    /**
     * Only SUCCESS changes the list; ERROR and any other status leave the shown events as they
     * are. The cast is unchecked and relies on the events value holding a List<GroupEvent>.
     */
    public void handleResult(Result result) {
        if (result != null) {
            switch (result.status) {
                case SUCCESS:
                    adapter.submitList((List<GroupEvent>) result.data);
                 break;
                case ERROR:

                default: {
                }
            }
        }
    }

    private void openConversation(GroupEvent groupEvent) {
        // Row taps and picture taps both come here and open the conversation by the group's
        // userId, userName and lastEventApp.
        navigator.openConversation(getActivity(), groupEvent.userId, groupEvent.userName, groupEvent.lastEventApp);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with onStop so the fragment gets bus events only while started and is never
        // registered twice, which EventBus rejects.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onUnSelectAllItemEvent(UnSelectAllItemEvent event) {
        // The selection map belongs to the activity's selection manager, so this clears it for
        // every view sharing it; refresh then redraws the rows.
        adapter.selection.groupEventsByName.clear();
        adapter.refresh();
    }

    @Override
    public MonthViewModel getViewModel() {
        return viewModel;
    }

    @Override
    public void onAttach(Context context) {
        // Injection comes before super.onAttach and so before onCreateView, which needs
        // viewModelFactory and analytics.
        FragmentInjector.inject(this);
        super.onAttach(context);
    }
}
