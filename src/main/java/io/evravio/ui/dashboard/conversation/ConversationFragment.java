/*
 * Shows the stored conversations as a list of rows and opens a chat when a row or its picture is
 * tapped. Injection runs in onAttach, and onCreateView builds the adapter, takes the view model
 * and observes its conversation results with the view's lifecycle. The adapter shares the
 * dashboard activity's selectionManager, so the fragment holds no selection of its own. Between
 * onStart and onStop the fragment listens on the default EventBus, where an UnSelectAllItemEvent
 * empties that shared selection.
 */
package io.evravio.ui.dashboard.conversation;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.evravio.R;
import io.evravio.domain.Status;
import io.evravio.domain.events.UnSelectAllItemEvent;
import io.evravio.domain.models.GroupEvent;
import io.evravio.ui.dashboard.DashboardActivity;
import io.evravio.ui.dashboard.adapters.GroupEventViewAdapter;

import javax.inject.Inject;

import app.core.BaseFragment;
import app.core.ChatNavigator;
import app.core.ViewModelFactory;
import core.FragmentInjector;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The conversations tab: one row per user, sorted by name. A row opens the conversation; long
 * press selects rows into the dashboard's selection, as on the timeline.
 */
public class ConversationFragment extends BaseFragment<ConversationViewModel> {
    public static String TAG = ConversationFragment.class.getSimpleName();

    @Inject public ViewModelFactory viewModelFactory;
    @Inject public ChatNavigator navigator;

    public ConversationViewModel viewModel;
    public GroupEventViewAdapter adapter;

    /**
     * An empty Bundle is set so that getArguments() returns a Bundle rather than null.
     */
    public static ConversationFragment newInstance() {
        ConversationFragment fragment = new ConversationFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        // Injection comes before super so that viewModelFactory and navigator are set before
        // onCreateView uses them.
        FragmentInjector.inject(this);
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_conversation, container, false);
        adapter = new GroupEventViewAdapter(getActivity());
        // The host must be a DashboardActivity, or this cast throws ClassCastException.
        adapter.selection = ((DashboardActivity) getActivity()).selectionManager;
        adapter.itemClickListener = this::openConversation;
        adapter.imageClickListener = this::openConversation;
        RecyclerView recyclerView = view.findViewById(R.id.recView_events);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);

        // Scoped to the fragment rather than its view, so the view model and its running query
        // outlive a view rebuild and load only once.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(ConversationViewModel.class);
        // The view's lifecycle owner drops this observer when the view is destroyed, so a rebuilt
        // view does not stack a second observer on the same data.
        viewModel.getConversations().observe(getViewLifecycleOwner(), result -> {
            // A null, loading or error result keeps the rows already shown; only a SUCCESS result
            // replaces the list.
            if (result != null && result.status == Status.SUCCESS) adapter.submitList(result.data);
        });
        return view;
    }

    @Override
    public ConversationViewModel getViewModel() {
        return viewModel;
    }

    /**
     * The position and the tapped view are ignored; the chat is chosen by user id, name and the
     * app of the last event.
     */
    private void openConversation(View view, int position, GroupEvent groupEvent) {
        navigator.openConversation(getActivity(), groupEvent.userId, groupEvent.userName, groupEvent.lastEventApp);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration is paired with onStop, so events reach the fragment only while it is
        // started and it is never registered twice.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * No thread mode is given, so EventBus delivers the event on the thread that posts it.
     */
    @Subscribe
    public void onUnSelectAllItemEvent(UnSelectAllItemEvent event) {
        adapter.selection.groupEventsByName.clear();
        adapter.refresh();
    }
}
