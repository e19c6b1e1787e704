package app.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import io.evravio.R;
import io.evravio.ui.dashboard.timeline.day.DayViewFragment;
import io.evravio.ui.dashboard.timeline.month.MonthViewFragment;
import io.evravio.ui.dashboard.timeline.week.WeekViewFragment;

/**
 * The timeline tab: a day, week and month switch above the chosen view. The views are child
 * fragments, so they inject themselves through the dashboard. It opens on the day view.
 */
public class TimelineFragment extends Fragment {
    public View mTxtDay;
    public View mTxtWeek;
    public View mTxtMonth;
    public int currentView = -1;

    public static TimelineFragment newInstance() {
        TimelineFragment fragment = new TimelineFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_timeline, container, false);
        mTxtDay = view.findViewById(R.id.txt_day);
        mTxtWeek = view.findViewById(R.id.txt_week);
        mTxtMonth = view.findViewById(R.id.txt_month);
        mTxtDay.setOnClickListener(v -> showView(0));
        mTxtWeek.setOnClickListener(v -> showView(1));
        mTxtMonth.setOnClickListener(v -> showView(2));
        showView(savedInstanceState == null ? 0 : savedInstanceState.getInt("TIMELINE_VIEW", 0));
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("TIMELINE_VIEW", currentView);
    }

    /** 0 is the day view, 1 the week view and 2 the month view; the active label is opaque. */
    public void showView(int position) {
        if (position == currentView) return;
        currentView = position;
        mTxtDay.setAlpha(position == 0 ? 1f : 0.5f);
        mTxtWeek.setAlpha(position == 1 ? 1f : 0.5f);
        mTxtMonth.setAlpha(position == 2 ? 1f : 0.5f);
        Fragment fragment = position == 1 ? new WeekViewFragment()
                : position == 2 ? new MonthViewFragment() : new DayViewFragment();
        getChildFragmentManager().beginTransaction().replace(R.id.timeline_container, fragment).commit();
    }
}
