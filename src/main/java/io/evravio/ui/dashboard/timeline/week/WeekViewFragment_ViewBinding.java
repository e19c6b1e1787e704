/*
 * Looks up the fragment's two RecyclerViews in source by the ids recView_events and recView_days
 * and stores them in mEventsRecView and mDayRecView, the fields WeekViewFragment marks with
 * @BindView; unbind changes nothing.
 */
package io.evravio.ui.dashboard.timeline.week;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import io.evravio.R;

import app.core.ViewBindingUtils;

public class WeekViewFragment_ViewBinding implements Unbinder {
    public WeekViewFragment_ViewBinding(WeekViewFragment target, View source) {
        target.mEventsRecView = ViewBindingUtils.findViewAsType(source, R.id.recView_events, "field 'mEventsRecView'", RecyclerView.class);
        target.mDayRecView = ViewBindingUtils.findViewAsType(source, R.id.recView_days, "field 'mDayRecView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
    }
}
