/*
 * Binds a list of conversation events to rows that show the sender name and last message with the
 * search query highlighted, a formatted time, an unread badge, profile and app icons and a
 * message-type icon. The activity supplies the list with setEvents and the highlight text with
 * setQuery, and sets three listeners. Each bind rewires clicks with that row's position and event.
 * A tap on the row, the image area or the message-type icon goes to a different listener, chosen
 * partly by isOwnNotification, which compares the event's app with this app's package name.
 */
package io.evravio.ui.search.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.hdodenhof.circleimageview.CircleImageView;

import io.evravio.R;
import io.evravio.domain.models.GroupEvent;

import java.util.List;

import app.core.AppIcons;
import core.TextHighlighter;
import app.core.TimeFormatter;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchEventViewAdapter extends RecyclerView.Adapter<SearchEventViewAdapter.ViewHolder> {

    public Context context;
    public List<GroupEvent> events;
    public OnRowClickListener rowClickListener;
    public OnItemClickListener clickListener;
    public OnActionListener actionListener;
    /**
     * Starts empty and changes only through setQuery; rows pick it up on their next bind.
     */
    public String query = "";

    public TimeFormatter timeFormatter;

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public SearchEventViewAdapter(Context context) {
        this.context = context;
        // One formatter is made per adapter and used for every row's timestamp.
        this.timeFormatter = new TimeFormatter(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.group_event_item_view, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // events is non-null here, since getItemCount reports zero rows for a null list.
        GroupEvent event = events.get(position);

        // The listeners capture this bind's position and event, and every bind replaces them.
        holder.bindClickListeners(position, event, holder.mImgMessageType);
        TextHighlighter.setHighlightedText(event.userName, query, holder.mTxtUserName);
        // An own notification holds JSON in lastEventMessage, and its "link" field is shown. If
        // parsing fails or "link" is missing, the message is shown as it is stored.
        if(isOwnNotification(event)){
            try {
                JSONObject messageJson = new JSONObject(event.lastEventMessage);
                TextHighlighter.setHighlightedText(messageJson.getString("link"), query, holder.mTxtLastMessage);
            } catch (JSONException e) {
                e.printStackTrace();
                TextHighlighter.setHighlightedText(event.lastEventMessage, query, holder.mTxtLastMessage);
            }
        } else {
            TextHighlighter.setHighlightedText(event.lastEventMessage, query, holder.mTxtLastMessage);
        }
        holder.mTxtTimeStamp.setText(timeFormatter.format(event.lastEventTimeStamp));

        // The badge shows only for a count that parses above zero: "3" is shown, while null, ""
        // and "0" hide it.
        if (event.unreadCount != null && !event.unreadCount.equals("") && Integer.parseInt(event.unreadCount) > 0) {
            holder.mTxtUnreadCount.setText(event.unreadCount);
            holder.mTxtUnreadCount.setVisibility(View.VISIBLE);
        } else {
            holder.mTxtUnreadCount.setVisibility(View.GONE);
        }

        // The profile bitmap comes first and the app icon stands in without one. If both are null
        // the profile view keeps its previous image, and the app image does the same whenever the
        // icon is null.
        final Bitmap profile = AppIcons.getProfileBitmap(context, event.userId);
        final Drawable appIcon = AppIcons.getAppDrawable(context, event.lastEventApp);

        if (profile != null) {
            holder.mImgProfile.setImageBitmap(profile);
        } else if (appIcon != null) {
            holder.mImgProfile.setImageDrawable(appIcon);
        }

        if (appIcon != null) {
            holder.mImgApp.setImageDrawable(appIcon);
        }

        // The built-in welcome message gets no message type icon
        if(event.lastEventMessage.contains("{\"message\": \"Welcome to OneApp. Learn more...\", \"link\": \"https://youtu.be/ScEr_fiJKScM\", \"action\": \"navigate\",\"longitude\": \"\", \"latitude\": \"\", \"imageUrl\": \"\",\"video_id\": \"ScEr_fiJKSc\",\"provider\": \"youtube\"}")){
            holder.mImgMessageType.setVisibility(View.GONE);
        }else {
            // Any type other than "call" gets the ic_sms icon; both branches make the icon visible
            // again in case an earlier bind hid it.
            if (event.lastEventMessageType.equals("call")) {
                holder.mImgMessageType.setVisibility(View.VISIBLE);
                holder.mImgMessageType.setImageResource(R.drawable.ic_call);
            } else {
                holder.mImgMessageType.setVisibility(View.VISIBLE);
                holder.mImgMessageType.setImageResource(R.drawable.ic_sms);
            }
        }
        // Taps on the image area are wired on every bind and go to dispatchClick, which ignores
        // them when no click listener is set.
        holder.mLytImage.setOnClickListener((view)->{dispatchClick(position, event, view);});
    }

    private void dispatchClick(int position, GroupEvent event, View view) {
        if(clickListener != null)
            clickListener.onEventClick(view, position, event);
    }

    /**
     * Replaces the whole list and redraws every row; null leaves zero rows.
     */
    public void setEvents(List<GroupEvent> events) {
        this.events = events;
        this.notifyDataSetChanged();
    }

    public void setActionListener(OnActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public void setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setRowClickListener(OnRowClickListener rowClickListener) {
        this.rowClickListener = rowClickListener;
    }

    /**
     * Does not redraw; the caller must rebind, as setEvents or notifyDataSetChanged does.
     */
    public void setQuery(String query) {
        this.query = query;
    }

    @Override
    public int getItemCount() {
        return events == null ? 0 : events.size();
    }

    public final boolean isOwnNotification(GroupEvent event) {
        // True only for a "notification" event whose app matches this app's package name, ignoring
        // case.
        return event.lastEventMessageType.equals("notification") && event.lastEventApp.equalsIgnoreCase(context.getPackageName());
    }

    /**
     * Holds the views of one row, bound in its constructor; as an inner class it reads the
     * adapter's listeners and calls isOwnNotification.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.view_layout) public LinearLayout mView;
        @BindView(R.id.img_msg_type) public ImageView mImgMessageType;
        @BindView(R.id.img_selected) public ImageView mImgSelected;
        @BindView(R.id.img_profile) public CircleImageView mImgProfile;
        @BindView(R.id.img_app) public CircleImageView mImgApp;
        @BindView(R.id.txt_user_name) public TextView mTxtUserName;
        @BindView(R.id.txt_last_timestamp) public TextView mTxtTimeStamp;
        @BindView(R.id.txt_last_message) public TextView mTxtLastMessage;
        @BindView(R.id.txt_unread_count) public TextView mTxtUnreadCount;
        @BindView(R.id.layout_image) public RelativeLayout mLytImage;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * The click listener must also be set. Only the row click listener is checked before this
         * is wired.
         */
        private void dispatchItemClick(GroupEvent event, int position, View view) {
            if(isOwnNotification(event))
                SearchEventViewAdapter.this.clickListener.onEventClick(view, position, event);
            else
                SearchEventViewAdapter.this.rowClickListener.onRowClick(view, position, event);
        }

        private void dispatchActionClick(int position, GroupEvent event, View view) {
            // actionListener must be set before the icon is tapped, since it is called here
            // without a check.
            SearchEventViewAdapter.this.actionListener.onAction(view, position, event);
        }

        public void bindClickListeners(int position, GroupEvent event, ImageView messageTypeView) {
            // Row taps are wired only when a row click listener exists. The message-type icon is
            // always wired.
            if (rowClickListener != null) {
                itemView.setOnClickListener((view) -> {dispatchItemClick(event, position, view);});
            }
            messageTypeView.setOnClickListener((view) -> {dispatchActionClick(position, event, view);});
        }

    }

    public interface OnItemClickListener {
        void onEventClick(View view, int position, GroupEvent item);
    }

    public interface OnRowClickListener {
        void onRowClick(View view, int position, GroupEvent item);
    }

    public interface OnActionListener {
        void onAction(View view, int position, GroupEvent item);
    }
}
