/*
 * Fills an event row holder's seven view fields from the inflated row, one lookup per id with the
 * expected view type; ButterKnife.bind in the holder's constructor finds this class by the
 * holder's class name plus _ViewBinding and calls this constructor.
 */
package io.evravio.ui.dashboard.timeline.day.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import io.evravio.R;

import app.core.ViewBindingUtils;

public class CalendarEventAdapter$ViewHolder_ViewBinding implements Unbinder {
  public CalendarEventAdapter$ViewHolder_ViewBinding(CalendarEventAdapter.ViewHolder target,
      View source) {
    // Every field is set here before onBindViewHolder writes to it, so each id must exist in
    // calendar_item_view with a matching view type for the event row to have views to fill.
    target.mCard = ViewBindingUtils.findView(source, R.id.card_calender, "field 'mCard'", CardView.class);
    target.mWeekDay = ViewBindingUtils.findView(source, R.id.txt_week_day, "field 'mWeekDay'", TextView.class);
    target.mMonthDate = ViewBindingUtils.findView(source, R.id.txt_month_date, "field 'mMonthDate'", TextView.class);
    target.mEventName = ViewBindingUtils.findView(source, R.id.txt_event_name, "field 'mEventName'", TextView.class);
    target.mEventDate = ViewBindingUtils.findView(source, R.id.txt_event_date, "field 'mEventDate'", TextView.class);
    target.mEventLocation = ViewBindingUtils.findView(source, R.id.txt_event_location, "field 'mEventLocation'", TextView.class);
    target.mLayoutLocation = ViewBindingUtils.findView(source, R.id.layout_location, "field 'mLayoutLocation'", LinearLayout.class);
  }

  @Override
  public void unbind() {
  }
}
