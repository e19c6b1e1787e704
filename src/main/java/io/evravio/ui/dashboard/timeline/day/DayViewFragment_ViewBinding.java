/*
 * Binds DayViewFragment's views by id into its fields and routes clicks on the upcoming-events
 * card to onClickUpcomingEvents. unbind reverses this. The constructor looks up every id as a
 * required view in the given source, and unbind may run only once per binding.
 */
package io.evravio.ui.dashboard.timeline.day;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import io.evravio.R;

import app.core.DebouncedClickListener;
import app.core.ViewBindingUtils;

public class DayViewFragment_ViewBinding implements Unbinder {
    private DayViewFragment target;

    public View upcomingEventCardView;

    public DayViewFragment_ViewBinding(final DayViewFragment target, View source) {
        this.target = target;

        target.mEventsRecView = ViewBindingUtils.findRequiredViewAsType(source, R.id.recView_events, "field 'mEventsRecView'", RecyclerView.class);
        target.mCalendarEventsRecView = ViewBindingUtils.findRequiredViewAsType(source, R.id.recView_calendar_event, "field 'mCalendarEventsRecView'", RecyclerView.class);
        target.mTxtUpcomingEvent = ViewBindingUtils.findRequiredViewAsType(source, R.id.txt_upcoming_events, "field 'mTxtUpcomingEvent'", TextView.class);
        target.mCalendarLayout = ViewBindingUtils.findRequiredViewAsType(source, R.id.calendar_layout, "field 'mCalendarLayout'", LinearLayout.class);
        // The card view is kept in a field so that unbind can later remove the click listener that
        // holds target.
        View view = ViewBindingUtils.findRequiredView(source, R.id.upcoming_events_card_view, "field 'mUpcomingEventCV' and method 'onClickUpcomingEvents'");
        target.mUpcomingEventCV = ViewBindingUtils.castView(view, R.id.upcoming_events_card_view, "field 'mUpcomingEventCV'", CardView.class);
        upcomingEventCardView = view;
        // Each click that reaches doClick calls the fragment's toggle for the sliding panel.
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickUpcomingEvents();
            }
        });
        target.mSlidingLayout = ViewBindingUtils.findRequiredViewAsType(source, R.id.sliding_layout, "field 'mSlidingLayout'", SlidingUpPanelLayout.class);
    }

    public void unbind() {
        DayViewFragment target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields leaves the fragment holding no views from the unbound layout.
        target.mEventsRecView = null;
        target.mCalendarEventsRecView = null;
        target.mTxtUpcomingEvent = null;
        target.mCalendarLayout = null;
        target.mUpcomingEventCV = null;
        target.mSlidingLayout = null;

        // Removing the listener drops the anonymous class's reference to the fragment.
        upcomingEventCardView.setOnClickListener(null);
        upcomingEventCardView = null;

    }
}
