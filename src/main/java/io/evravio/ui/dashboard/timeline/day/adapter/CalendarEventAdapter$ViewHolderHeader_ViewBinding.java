/*
 * Fills a header row holder's two text fields by looking up each view by id in the row's view;
 * ButterKnife.bind in the holder's constructor finds this class by name and calls this
 * constructor.
 */
package io.evravio.ui.dashboard.timeline.day.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import io.evravio.R;

import app.core.ViewBindingUtils;

public class CalendarEventAdapter$ViewHolderHeader_ViewBinding implements Unbinder {
  public CalendarEventAdapter$ViewHolderHeader_ViewBinding(CalendarEventAdapter.ViewHolderHeader target,
      View source) {
    target.mTxtMonthHeader = ViewBindingUtils.findView(source, R.id.txt_week_month, "field 'mTxtMonthHeader'", TextView.class);
    target.mTxtWeekHeader = ViewBindingUtils.findView(source, R.id.txt_week_date, "field 'mTxtWeekHeader'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
