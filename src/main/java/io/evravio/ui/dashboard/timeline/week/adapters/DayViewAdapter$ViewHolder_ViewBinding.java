/*
 * Looks up the weekday and date TextViews in source by the ids txt_week_day and txt_day_date and
 * stores them in the holder's mTxtWeekDay and mTxtDate fields; unbind changes nothing.
 */
package io.evravio.ui.dashboard.timeline.week.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import io.evravio.R;

import app.core.ViewBindingUtils;

public class DayViewAdapter$ViewHolder_ViewBinding implements Unbinder {
    public DayViewAdapter$ViewHolder_ViewBinding(DayViewAdapter.ViewHolder target, View source) {
        target.mTxtWeekDay = ViewBindingUtils.findViewAsType(source, R.id.txt_week_day, "field 'mTxtWeekDay'", TextView.class);
        target.mTxtDate = ViewBindingUtils.findViewAsType(source, R.id.txt_day_date, "field 'mTxtDate'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
