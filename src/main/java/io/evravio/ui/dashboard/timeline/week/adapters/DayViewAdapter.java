/*
 * Draws a list of WeekDate items as cells showing the weekday and day number, marking the one
 * whose isSelected is set. The list comes from setWeekDates; a tap on a cell passes its position
 * and date to the OnDateClickListener, and selectDate moves the selection and redraws. The
 * selection lives on the WeekDate objects themselves, so anything holding the same list sees the
 * change.
 */
package io.evravio.ui.dashboard.timeline.week.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.evravio.R;
import io.evravio.domain.models.WeekDate;

import java.util.List;

public class DayViewAdapter extends RecyclerView.Adapter<DayViewAdapter.ViewHolder> {


    /**
     * Null until setWeekDates; the same WeekDate objects the view model posted, whose isSelected
     * flags this adapter changes.
     */
    public List<WeekDate> weekDates;
    public OnDateClickListener listener;
    public Context context;

    public DayViewAdapter(Context context) {
        this.context = context;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.day_item_view, parent, false);
        return new ViewHolder(view);
    }

    public void setWeekDates(List<WeekDate> weekDates) {
        this.weekDates = weekDates;
        notifyDataSetChanged();
    }

    public void setOnDateClickListener(OnDateClickListener listener) {
        this.listener = listener;
    }

    /**
     * Needs setWeekDates first, since a null list throws in the loop; date is flagged even when it
     * is not in the list, and the full redraw repaints every cell.
     */
    public void selectDate(WeekDate date) {
        for (WeekDate weekDate : weekDates) {
            weekDate.isSelected = false;
        }
        date.isSelected = true;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return weekDates == null ? 0 : weekDates.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        WeekDate weekDate = weekDates.get(position);
        holder.bind(position, weekDate);
        holder.mTxtWeekDay.setText(weekDate.weekDay);
        holder.mTxtDate.setText(String.valueOf(weekDate.dayDate));
        // Both branches set colour and background because holders are reused, so a cell that was
        // once selected must be reset.
        if (weekDate.isSelected) {
            holder.mTxtDate.setTextColor(context.getResources().getColor(R.color.watermelon));
            holder.mTxtDate.setBackground(context.getResources().getDrawable(R.drawable.date_selected_circle));
        } else {
            holder.mTxtDate.setTextColor(context.getResources().getColor(R.color.text_color2));
            holder.mTxtDate.setBackground(context.getResources().getDrawable(R.drawable.date_unselected_circle));
        }

    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_week_day)
        public TextView mTxtWeekDay;
        @BindView(R.id.txt_day_date)
        public TextView mTxtDate;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(int position, WeekDate weekDate) {
            // Rebound on each bind so a reused holder reports its current date; listener must be
            // set before any tap, as onItemClick calls it without a check.
            itemView.setOnClickListener(v -> onItemClick(position, weekDate, v));
        }

        private void onItemClick(int position, WeekDate weekDate, View v) {
            listener.onDateClick(v, position, weekDate);
        }
    }

    public interface OnDateClickListener {
        void onDateClick(View v, int position, WeekDate weekDate);
    }
}
