/*
 * Sets the fragment's event list and date strip RecyclerView fields from the inflated fragment
 * layout; ButterKnife.bind in onCreateView finds this class by name and runs it.
 */
package io.evravio.ui.dashboard.timeline.month;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import io.evravio.R;

import app.core.ViewBindingUtils;

public class MonthViewFragment_ViewBinding implements Unbinder {
  public MonthViewFragment_ViewBinding(MonthViewFragment target, View source) {
    target.mEventsRecView = ViewBindingUtils.findView(source, R.id.recView_events, "field 'mEventsRecView'", RecyclerView.class);
    target.mDayRecView = ViewBindingUtils.findView(source, R.id.recView_days, "field 'mDayRecView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
  }
}
