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
import io.evravio.ui.dashboard.adapters.GroupEventViewAdapter;

import javax.inject.Inject;

import app.core.AnalyticsHelper;
import core.BaseFragment;
import core.FragmentInjector;
import core.ViewModelFactory;

/**
 * Shows group events for the month in a vertical list and logs a View_Month analytics event each
 * time its view is created.
 */
public class MonthViewFragment extends BaseFragment<MonthViewModel> {

    public static String TAG = MonthViewFragment.class.getSimpleName();
    @BindView(R.id.recView_events)
    public RecyclerView mEventsRecView;
    @Inject
    public FirebaseAnalytics analytics;
    @Inject
    public ViewModelFactory viewModelFactory;
    public MonthViewModel viewModel;

    public GroupEventViewAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_month_view, container, false);
        ButterKnife.bind(this, rootView);

        // viewModelFactory must already be injected, which onAttach does before this runs.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(MonthViewModel.class);
        AnalyticsHelper.logEvent(analytics, "View_Month", TAG);

        adapter = new GroupEventViewAdapter(getContext());

        mEventsRecView.setLayoutManager(new LinearLayoutManager(getContext()));
        mEventsRecView.setItemAnimator(new DefaultItemAnimator());
        mEventsRecView.setAdapter(adapter);
        observeResults();
        return rootView;
    }

    private void observeResults() {
        viewModel.getEventsLiveData().observe(this, MonthViewFragment::handleResult);
    }

    /**
     * A null result is ignored.
     */
    public static void handleResult(Result result) {
        if (result != null) {
            switch (result.status) {
                case SUCCESS:
                 break;
                case ERROR:

                default: {
                }
            }
        }
    }

    @Override
    public MonthViewModel getViewModel() {
        return viewModel;
    }

    @Override
    public void onAttach(Context context) {
        // Injection runs first so analytics and viewModelFactory are set before super.onAttach and
        // every later lifecycle step.
        FragmentInjector.inject(this);
        super.onAttach(context);
    }
}
