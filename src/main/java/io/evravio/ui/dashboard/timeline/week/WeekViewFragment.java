/*
 * Shows one week as a horizontal strip of days above a list of grouped events for the chosen day,
 * and turns taps into replies, calls, app openings or conversations. onCreateView binds the views,
 * gets the WeekViewModel, observes its four observables and wires the adapter listeners; results
 * come back as Result values, and only successes with data reach the adapters. A day tap moves the
 * highlight and reloads events for that day. A row tap asks the view model for the message's reply
 * action, which comes back through onReplyLoaded and can open a reply dialog whose text goes to
 * sendReply. Between onStart and onStop the fragment also receives unselect-all events from
 * EventBus.
 */
package io.evravio.ui.dashboard.timeline.week;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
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
import io.evravio.domain.events.UnSelectAllItemEvent;
import io.evravio.domain.models.GroupEvent;
import io.evravio.domain.models.ReplyModule;
import io.evravio.domain.models.WeekDate;
import io.evravio.domain.prefs.SharedPreferenceHelper;
import io.evravio.modules.AppMessage;
import io.evravio.ui.dashboard.timeline.adapter.GroupEventViewAdapter;
import io.evravio.ui.dashboard.timeline.week.adapters.DayViewAdapter;
import io.evravio.ui.dialogs.ReplyDialogFragment;

import java.util.List;

import javax.inject.Inject;

import app.core.AnalyticsHelper;
import app.core.BaseFragment;
import app.core.ChatNavigator;
import app.core.ContactCache;
import app.core.DateFormatUtils;
import app.core.Injection;
import app.core.ViewModelFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WeekViewFragment extends BaseFragment<WeekViewModel> {

    public static String TAG = WeekViewFragment.class.getSimpleName();

    @BindView(R.id.recView_events)
    public RecyclerView mEventsRecView;
    @BindView(R.id.recView_days)
    public RecyclerView mDayRecView;

    @Inject
    public ViewModelFactory viewModelFactory;
    @Inject
    public SharedPreferenceHelper sharedPreferenceHelper;
    /**
     * Shared with eventAdapter, which is built with this same object; onUnSelectAllItemEvent
     * empties its groupEventsByName.
     */
    @Inject
    public ContactCache selectionManager;
    @Inject
    public ChatNavigator conversationLauncher;
    @Inject
    public FirebaseAnalytics analytics;

    public WeekViewModel viewModel;

    public GroupEventViewAdapter eventAdapter;
    public DayViewAdapter dayAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_week_view, container, false);
        // Fills the two @BindView lists from the inflated layout; both are used below, so this
        // must come first.
        ButterKnife.bind(this, view);

        // The view model is kept per fragment scope, so the factory builds it only when none
        // exists yet, and only then does its constructor start the first loads; a rebuilt view
        // reuses the same instance and the results already posted to it.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(WeekViewModel.class);
        bindViewModelObservers();

        AnalyticsHelper.logScreen(analytics, "View_Week", TAG);

        eventAdapter = new GroupEventViewAdapter(getActivity(), selectionManager);
        mEventsRecView.setLayoutManager(new LinearLayoutManager(getActivity()));

        mEventsRecView.setItemAnimator(new DefaultItemAnimator());
        mEventsRecView.setAdapter(eventAdapter);

        dayAdapter = new DayViewAdapter(getActivity());
        // reverseLayout reverses the item order, so the first date, the one postWeekDates selects,
        // sits at the far end of the strip in reading order.
        LinearLayoutManager weekLayout = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, true);
        weekLayout.setStackFromEnd(true);
        mDayRecView.setLayoutManager(weekLayout);
        mDayRecView.setItemAnimator(new DefaultItemAnimator());
        mDayRecView.setAdapter(dayAdapter);

        // Day taps reload events; row, notification and image taps on an event each start a
        // different path: reply lookup, conversation, or app opening.
        dayAdapter.setOnDateClickListener(this::onDateSelected);
        eventAdapter.setItemClickListener(this::onEventClicked);
        eventAdapter.setNotificationClickListener(this::onEventUserClicked);
        eventAdapter.setImageClickListener(this::onEventAppClicked);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Events are received only between onStart and onStop, and each register is paired with
        // the unregister below, since EventBus refuses a second registration of the same object.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public WeekViewModel getViewModel() {
        return viewModel;
    }

    private void bindViewModelObservers() {
        // Observers follow the view's lifecycle, so each rebuilt view adds its own set and the old
        // set stops with the old view.
        viewModel.getGroupEventsLiveData().observe(getViewLifecycleOwner(), this::onEventsLoaded);
        viewModel.getWeekDatesLiveData().observe(getViewLifecycleOwner(), this::onWeekDatesLoaded);
        viewModel.getReplyLiveData().observe(getViewLifecycleOwner(), this::onReplyLoaded);
        // The view model only ever posts error results here, so result.error is the failed send.
        viewModel.replySendLiveData.observe(getViewLifecycleOwner(), result -> handleError(result.error));
    }

    @Subscribe
    public void onUnSelectAllItemEvent(UnSelectAllItemEvent event) {
        // Because eventAdapter holds the same selectionManager, clearing it and redrawing every
        // row shows the emptied selection.
        selectionManager.groupEventsByName.clear();
        eventAdapter.notifyDataSetChanged();
    }

    @Override
    public void onAttach(Context context) {
        // Fills the @Inject fields before onCreateView, which needs viewModelFactory,
        // selectionManager and analytics.
        Injection.inject(this);
        super.onAttach(context);
    }

    private void onEventsLoaded(Result<List<GroupEvent>> result) {
        // Only a SUCCESS result with data replaces the rows; an error or any other status leaves
        // the current list on screen.
        if (result == null) return;
        switch (result.status) {
            case SUCCESS:
                if (result.data != null) {
                    eventAdapter.setItems(result.data);
                }
                break;
        }
    }

    private void onWeekDatesLoaded(Result<List<WeekDate>> result) {
        // Same rule as onEventsLoaded; the dates that arrive already have their first entry marked
        // selected by postWeekDates.
        if (result == null) return;
        switch (result.status) {
            case SUCCESS:
                if (result.data != null) {
                    dayAdapter.setWeekDates(result.data);
                }
                break;
        }
    }

    /**
     * Each action kind leads to one path: reply dialog, call or open app. Any other action, an
     * error or null data does nothing. Each result is cleared once taken, so a rebuilt view does
     * not act on it again.
     */
    private void onReplyLoaded(Result<ReplyModule> result) {
        // Also catches the null that the next line writes back into the same observable.
        if (result == null) return;
        viewModel.getReplyLiveData().setValue(null);
        switch (result.status) {
            case SUCCESS:
                if (result.data != null) {
                    switch (result.data.replyAction) {
                        case REPLY_ACTION:
                            // The dialog gets the message so that its callback can send the typed
                            // text back for that same message.
                            showReplyDialog(result.data.appMessage);
                            break;
                        case CALL:
                            viewModel.callUser(getActivity(), result.data.appMessage);
                            break;
                        case OPEN_APP:
                            viewModel.openApp(getActivity(), result.data.appMessage);
                            break;
                    }

                }
                break;
        }

    }

    private void onDateSelected(View v, int position, WeekDate weekDate) {
        // Highlighting first moves the selection at once, whether or not the load below succeeds.
        dayAdapter.selectDate(weekDate);
        // Drop pending loads before fetching the events of the picked day
        viewModel.onCleared();
        // The pattern matches the one used for the first load, so a picked day reaches the use
        // case in the same form as the initial date.
        viewModel.loadGroupEvents(DateFormatUtils.format("yyyy-MM-dd", weekDate.date));
    }

    private void onEventClicked(View v, int position, GroupEvent event) {
        // Starts the lookup whose ReplyModule comes back through onReplyLoaded.
        viewModel.replyToEvent(event.id);
    }

    private void onEventUserClicked(View v, int position, GroupEvent event) {
        // Opens a conversation directly from the event's user id, name and last app, with no view
        // model step.
        conversationLauncher.openConversation(getActivity(), event.userId, event.userName, event.lastEventApp);
    }

    private void onEventAppClicked(View v, int position, GroupEvent event) {
        // Unlike a row tap, this acts inside the view model and never passes through
        // onReplyLoaded, so no reply dialog opens.
        viewModel.openAppForEvent(getActivity(), event.id);
    }

    /**
     * Needs the fragment attached, as it shows through the activity's fragment manager; the
     * callback keeps message so the reply goes back with it.
     */
    public final void showReplyDialog(final AppMessage message) {
        ReplyDialogFragment dialogFragment = ReplyDialogFragment.newInstance(message);
        dialogFragment.setCallback(reply -> sendReply(message, reply));
        dialogFragment.show(getActivity().getSupportFragmentManager(), ReplyDialogFragment.TAG);
    }

    private void sendReply(AppMessage message, String reply) {
        // TextUtils.isEmpty is true for null and for an empty string, so neither is sent; a reply
        // of only spaces still goes through.
        if (TextUtils.isEmpty(reply)) return;
        viewModel.sendReply(reply, message);
    }
}
