/*
 * Shows a day's timeline: a list of group events and, in a sliding bottom panel, upcoming calendar
 * events. The fragment gets its DayViewModel through the injected factory and observes four of its
 * values. It turns clicks into view-model calls, and the results come back through those same
 * values to be drawn here. Calendar events reload after a pause or when a calendar-permission
 * event arrives over EventBus, which the fragment listens to only between onStart and onStop. An
 * unselect-all event clears both the shared ContactCache selection and the adapter's selection.
 */
package io.evravio.ui.dashboard.timeline.day;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;

import io.evravio.R;
import io.evravio.domain.Result;
import io.evravio.domain.events.CalenderPermissionEnabledEvent;
import io.evravio.domain.events.UnSelectAllItemEvent;
import io.evravio.domain.models.GroupEvent;
import io.evravio.domain.models.RecyclerViewItem;
import io.evravio.domain.models.ReplyModule;
import io.evravio.domain.prefs.SharedPreferenceHelper;
import io.evravio.modules.AppMessage;
import io.evravio.ui.dashboard.timeline.adapter.GroupEventViewAdapter;
import io.evravio.ui.dashboard.timeline.day.adapter.CalendarEventAdapter;
import io.evravio.ui.dialogs.ReplyDialogFragment;

import java.util.List;

import javax.inject.Inject;

import app.core.AnalyticsHelper;
import app.core.BaseFragment;
import app.core.ChatNavigator;
import app.core.ContactCache;
import app.core.Injector;
import app.core.ViewModelFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DayViewFragment extends BaseFragment<DayViewModel> {
    /**
     * Passed with "View_Day" to AnalyticsHelper.logScreen in onCreateView.
     */
    public static String tag = DayViewFragment.class.getSimpleName();

    @Inject
    public ViewModelFactory viewModelFactory;

    /**
     * The same instance is given to GroupEventViewAdapter in setupRecyclerViews, so the fragment
     * and the adapter share one selection store.
     */
    @Inject
    public ContactCache selectedItems;

    @Inject
    public ChatNavigator conversationNavigator;

    @Inject
    public FirebaseAnalytics analytics;

    @Inject
    public SharedPreferenceHelper preferenceHelper;

    public DayViewModel viewModel;

    /**
     * Created in setupRecyclerViews, which must run before onCreateView sets the click listeners
     * on it.
     */
    public GroupEventViewAdapter groupEventAdapter;

    public CalendarEventAdapter calendarEventAdapter;

    // Set once the fragment has been paused, so calendar events are reloaded on resume
    public Boolean pendingRefresh = Boolean.FALSE;

    @BindView(R.id.recView_events)
    public RecyclerView mEventsRecView;

    @BindView(R.id.recView_calendar_event)
    public RecyclerView mCalendarEventsRecView;

    @BindView(R.id.txt_upcoming_events)
    public TextView mTxtUpcomingEvent;

    @BindView(R.id.calendar_layout)
    public LinearLayout mCalendarLayout;

    @BindView(R.id.upcoming_events_card_view)
    public CardView mUpcomingEventCV;

    @BindView(R.id.sliding_layout)
    public SlidingUpPanelLayout mSlidingLayout;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding must come after inflation and before setupRecyclerViews and observeViewModel,
        // because both read the bound views.
        View view = inflater.inflate(R.layout.fragment_day, container, false);
        ButterKnife.bind(this, view);
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(DayViewModel.class);

        setupRecyclerViews();

        observeViewModel();
        AnalyticsHelper.logScreen(analytics, "View_Day", tag);

        // Item clicks ask for a reply module, whose result returns through onReplyResult. User
        // clicks open a conversation. Image clicks let the view model call or open the app
        // directly, with no dialog.
        groupEventAdapter.setItemClickListener(this::onEventItemClick);
        groupEventAdapter.setNotificationClickListener(this::onEventUserClick);
        groupEventAdapter.setImageClickListener(this::onEventOpenClick);

        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Nothing resets the flag, so after the first pause every later resume reloads calendar
        // events.
        pendingRefresh = Boolean.TRUE;
    }

    @OnClick(R.id.upcoming_events_card_view)
    public void onClickUpcomingEvents() {
        // Toggle: an expanded panel collapses, and any other state, hidden included, expands.
        PanelState updatedState = mSlidingLayout.getPanelState() == PanelState.EXPANDED ? PanelState.COLLAPSED : PanelState.EXPANDED;
        mSlidingLayout.setPanelState(updatedState);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (pendingRefresh) {
            viewModel.loadCalendarEvents();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // EventBus delivers to the @Subscribe methods below only while the fragment is registered
        // here. With the default thread mode they run on the posting thread.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public DayViewModel getViewModel() {
        return viewModel;
    }


    @Subscribe
    public void onUnSelectAllItemEvent(UnSelectAllItemEvent event) {
        // Clears the cache the adapter was built with, then the adapter's own selection, so
        // neither keeps a stale pick.
        selectedItems.groupEventsByName.clear();
        groupEventAdapter.clearSelection();
    }

    @Subscribe
    public void onCalenderPermissionEnabledEvent(CalenderPermissionEnabledEvent event) {
        viewModel.loadCalendarEvents();
    }

    @Override
    public void onAttach(Context context) {
        // Injection runs here, before onCreateView reads viewModelFactory and selectedItems.
        Injector.inject(this);
        super.onAttach(context);
    }

    private void observeViewModel() {
        // Observers are tied to the view lifecycle, so each newly created view registers its own
        // observers.
        viewModel.getGroupEvents().observe(getViewLifecycleOwner(), this::onGroupEventsResult);
        viewModel.getCalendarEvents().observe(getViewLifecycleOwner(), this::onCalendarEventsResult);
        viewModel.getReplyResult().observe(getViewLifecycleOwner(), this::onReplyResult);
        // replySendResult carries only failures of replyWithAction, so each value's error goes
        // straight to the base handleError.
        viewModel.replySendResult.observe(getViewLifecycleOwner(), result -> handleError(result.error));
    }

    private void onGroupEventsResult(Result<List<GroupEvent>> events) {
        if (events != null) {
            // Only SUCCESS is handled; any other status leaves the list as it is.
            switch (events.status) {
                case SUCCESS:
                    if (events.data != null) {
                        groupEventAdapter.setItems(events.data);
                    }
                    break;
            }
        }
    }

    private void onCalendarEventsResult(Result<List<RecyclerViewItem>> events) {
        if (events != null) {
            switch (events.status) {
                case SUCCESS:
                    // More than one item shows the panel collapsed and gives the events list a
                    // bottom margin. Null, empty or single-item data hides the panel and removes
                    // the margin. For example, 3 items collapse the panel and 1 item hides it.
                    if (events.data != null && events.data.size() > 1) {
                        mSlidingLayout.setPanelState(PanelState.COLLAPSED);
                        calendarEventAdapter.setItems(events.data);
                        // The count in the heading comes from preferenceHelper.getEventSize(), not
                        // from the size of events.data.
                        mTxtUpcomingEvent.setText(getString(R.string.upcoming_events, preferenceHelper.getEventSize()));
                        updateEventsBottomMargin(true);
                    } else {
                        mSlidingLayout.setPanelState(PanelState.HIDDEN);
                        updateEventsBottomMargin(false);
                    }
                    break;
            }
        }
    }

    public final void updateEventsBottomMargin(boolean panelShown) {
        // 60dp is converted to pixels with the display density, so at density 2.0 it becomes
        // 120px. The params are set again so that the changed margin takes effect.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mEventsRecView.getLayoutParams();
        if (panelShown) {
            lp.setMargins(0, 0, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getActivity().getResources().getDisplayMetrics()));
        } else {
            lp.setMargins(0, 0, 0, 0);
        }
        mEventsRecView.setLayoutParams(lp);
    }

    private void onReplyResult(Result<ReplyModule> result) {
        // Null values are skipped, including the null this method sets below.
        if (result != null) {
            // Each result is cleared once taken, so a rebuilt view does not act on it again.
            viewModel.getReplyResult().setValue(null);
            switch (result.status) {
                case SUCCESS:
                    if (result.data != null) {
                        // REPLY_ACTION opens a dialog for typed text; CALL and OPEN_APP go
                        // straight to the view model with the current activity.
                        switch (result.data.replyAction) {
                            case REPLY_ACTION:
                                showReplyDialog(result.data.appMessage);
                                break;
                            case CALL:
                                viewModel.replyToCall(getActivity(), result.data.appMessage);
                                break;
                            case OPEN_APP:
                                viewModel.openApp(getActivity(), result.data.appMessage);
                                break;
                        }
                    }
                    break;
            }
        }
    }

    public final void setupRecyclerViews() {
        groupEventAdapter = new GroupEventViewAdapter(getActivity(), selectedItems);
        mEventsRecView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mEventsRecView.setItemAnimator(new DefaultItemAnimator());
        mEventsRecView.setHasFixedSize(true);
        mEventsRecView.setAdapter(groupEventAdapter);
        // The panel starts hidden and is shown only once onCalendarEventsResult gets more than one
        // item.
        mSlidingLayout.setPanelState(PanelState.HIDDEN);

        calendarEventAdapter = new CalendarEventAdapter();
        mCalendarEventsRecView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mCalendarEventsRecView.setItemAnimator(new DefaultItemAnimator());
        mCalendarEventsRecView.setHasFixedSize(true);
        mCalendarEventsRecView.setAdapter(calendarEventAdapter);
        calendarEventAdapter.setListener(this::onCalendarEventClick);
    }

    private void onEventItemClick(View view, int position, GroupEvent groupEvent) {
        viewModel.fetchReplyModule(groupEvent.id);
    }

    private void onEventUserClick(View view, int position, GroupEvent groupEvent) {
        conversationNavigator.openConversation(getActivity(), groupEvent.userId, groupEvent.userName, groupEvent.lastEventApp);
    }

    private void onEventOpenClick(View view, int position, GroupEvent groupEvent) {
        viewModel.replyToEvent(getActivity(), groupEvent.id);
    }

    private void onReplyActionSelected(AppMessage appMessage, String reply) {
        // TextUtils.isEmpty is true for both null and "", so an empty dialog result sends nothing.
        if (TextUtils.isEmpty(reply)) {
            return;
        }
        viewModel.replyWithAction(reply, appMessage);
    }

    private void onCalendarEventClick(AppMessage appMessage) {
        // The message's own app adapter decides how the message is opened.
        appMessage.getAppAdapter().openMessage(getActivity(), appMessage);
    }

    public final void showReplyDialog(AppMessage appMessage) {
        ReplyDialogFragment replyDialogFragment = ReplyDialogFragment.newInstance(appMessage);
        // The callback captures appMessage, so the reply text is sent for the message the dialog
        // was opened with.
        replyDialogFragment.setCallback(replyMsg -> onReplyActionSelected(appMessage, replyMsg));
        replyDialogFragment.show(getActivity().getSupportFragmentManager(), ReplyDialogFragment.TAG);
    }

}
