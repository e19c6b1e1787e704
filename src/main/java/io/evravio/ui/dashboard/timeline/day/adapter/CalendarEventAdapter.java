/*
 * Shows calendar entries in a RecyclerView as a mixed list of header rows and event rows.
 * getItemViewType maps Header items to type 0 and every other item to type 1, onCreateViewHolder
 * inflates the layout for that type, and onBindViewHolder casts holder and item the same way
 * before filling the views. The list and the click listener are fields set from outside, and an
 * event row reads the listener both when bound and when tapped.
 */
package io.evravio.ui.dashboard.timeline.day.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.evravio.R;
import io.evravio.domain.models.Header;
import io.evravio.domain.models.RecyclerViewItem;
import io.evravio.modules.AppMessage;

import java.util.List;

import app.core.AppLog;
import core.DateUtils;

public class CalendarEventAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * May be null until setItems runs; getItemCount then reports 0, so no position is bound.
     */
    public List<RecyclerViewItem> items;
    public OnItemClickListener listener;

    public void setItems(List<RecyclerViewItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 must match the header branch in onCreateViewHolder; every non-Header item,
        // whatever its class, gets type 1.
        if (isHeaderPosition(position)) {
            return 0;
        } else {
            return 1;
        }
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolderHeader) {
            Header header = (Header) items.get(position);
            ((ViewHolderHeader) holder).mTxtMonthHeader.setText(header.getHeader());
            ((ViewHolderHeader) holder).mTxtWeekHeader.setText(header.getWeek());
        } else {
            // Any item that is not a Header must be an AppMessage, or this cast throws
            // ClassCastException.
            AppMessage appMessage = (AppMessage) items.get(position);
            final ViewHolder itemRowHolder = (ViewHolder) holder;

            itemRowHolder.bind(appMessage);

            AppLog.d("Calendar EventName:" + appMessage.Event_Headline + "  Time:" + appMessage.Event_Timestamp + " Day :" + appMessage.Day);
            itemRowHolder.mEventName.setText(appMessage.Event_Headline);
            // Day holds the week day and the month date separated by a comma
            itemRowHolder.mWeekDay.setText(appMessage.Day.split(",")[0]);
            // If Day holds no comma, index 1 throws ArrayIndexOutOfBoundsException; for "Mon, 12"
            // the two views get "Mon" and " 12", since split keeps the space.
            itemRowHolder.mMonthDate.setText(appMessage.Day.split(",")[1]);
            // The pattern gives a short month name, the year, and a 12-hour time with an AM/PM
            // marker.
            itemRowHolder.mEventDate.setText(DateUtils.formatTimestamp("MMM yyyy, hh:mm a", appMessage.Event_Timestamp));
            // Visibility is set in both branches because holders are recycled: a row hidden for an
            // event with no location must be shown again when reused for one that has it.
            if(TextUtils.isEmpty(appMessage.Event_Location)) {
                itemRowHolder.mLayoutLocation.setVisibility(View.GONE);
            } else {
                itemRowHolder.mLayoutLocation.setVisibility(View.VISIBLE);
                itemRowHolder.mEventLocation.setText(appMessage.Event_Location);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View itemView = LayoutInflater.
                    from(parent.getContext()).
                    inflate(R.layout.calender_event_header_view, parent, false);
            return new ViewHolderHeader(itemView);
        } else {
            View itemView = LayoutInflater.
                    from(parent.getContext()).
                    inflate(R.layout.calendar_item_view, parent, false);
            return new ViewHolder(itemView);
        }
    }

    /**
     * Needs a non-null list and an in-range position, as getItemViewType passes positions under
     * getItemCount.
     */
    public final boolean isHeaderPosition(int position) {
        return items.get(position) instanceof Header;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.card_calender)
        public CardView mCard;
        @BindView(R.id.txt_week_day)
        public TextView mWeekDay;
        @BindView(R.id.txt_month_date)
        public TextView mMonthDate;
        @BindView(R.id.txt_event_name)
        public TextView mEventName;
        @BindView(R.id.txt_event_date)
        public TextView mEventDate;
        @BindView(R.id.txt_event_location)
        public TextView mEventLocation;
        @BindView(R.id.layout_location)
        public LinearLayout mLayoutLocation;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void handleClick(AppMessage appMessage, View view) {
            // Reads the adapter's listener at tap time, so a later setListener call changes where
            // taps from already bound rows go.
            listener.onItemClick(appMessage);
        }

        public void bind(AppMessage appMessage) {
            // With no listener at bind time this call sets no click handler; the lambda captures
            // this row's message, so each rebind of a recycled holder replaces it.
            if (listener != null) {
                itemView.setOnClickListener(view -> handleClick(appMessage, view));
            }
        }
    }

    public class ViewHolderHeader extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_week_month)
        public TextView mTxtMonthHeader;
        @BindView(R.id.txt_week_date)
        public TextView mTxtWeekHeader;


        public ViewHolderHeader(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }

    public interface OnItemClickListener {
        void onItemClick(AppMessage appMessage);
    }
}
