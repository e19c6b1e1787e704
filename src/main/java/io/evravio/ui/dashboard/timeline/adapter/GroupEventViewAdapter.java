/*
 * Binds one row per GroupEvent in items, and setItems replaces the list and redraws every row.
 * Each bind fills in the name, message, time, unread badge and icons, applies the selection
 * styling, and attaches fresh click listeners. Selection is kept in the shared ContactCache's
 * groupEventsByName, keyed by user name. While that map is non-empty, every tap toggles the row
 * instead of calling a listener. Each toggle posts a SelectItemEvent and redraws all rows so that
 * the selection markers stay in step.
 */
package io.evravio.ui.dashboard.timeline.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

import io.evravio.R;
import io.evravio.domain.events.SelectItemEvent;
import io.evravio.domain.models.GroupEvent;

import java.util.ArrayList;
import java.util.List;

import app.core.AppIcons;
import app.core.ContactCache;
import app.core.TimeFormatter;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Rows of the day and week timelines. A row tap asks for the reply, the picture opens the
 * conversation and the message-type icon opens the source app; rows of this app's own
 * notifications open the conversation on a tap. Long press selects rows into the shared
 * ContactCache, keyed by user name, and while anything is selected a tap toggles the row.
 */
public class GroupEventViewAdapter extends RecyclerView.Adapter<GroupEventViewAdapter.ViewHolder> {
    public final Context context;
    public final ContactCache selection;
    public final TimeFormatter timeFormatter;
    /**
     * Starts empty so that getItemCount is 0 before setItems. setItems keeps the given list itself
     * and does not copy it; a null list would make getItemCount throw.
     */
    public List<GroupEvent> items = new ArrayList<>();
    public OnItemClickListener itemClickListener;
    /**
     * Serves picture taps on every row, and row taps on rows that are this app's own
     * notifications.
     */
    public OnItemClickListener notificationClickListener;
    public OnItemClickListener imageClickListener;

    public GroupEventViewAdapter(Context context, ContactCache selection) {
        this.context = context;
        this.selection = selection;
        this.timeFormatter = new TimeFormatter(context);
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setNotificationClickListener(OnItemClickListener listener) {
        this.notificationClickListener = listener;
    }

    public void setImageClickListener(OnItemClickListener listener) {
        this.imageClickListener = listener;
    }

    public void setItems(List<GroupEvent> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /** Empties the shared selection and redraws every row. */
    public void clearSelection() {
        // The map is shared with everything that holds the same ContactCache. Unlike
        // toggleSelection, this posts no SelectItemEvent.
        selection.groupEventsByName.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.group_event_item_view, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        GroupEvent groupEvent = items.get(position);
        // The message type must be exactly "notification", and the event's app must match this
        // app's package name, ignoring case.
        boolean ownNotification = "notification".equals(groupEvent.lastEventMessageType)
                && context.getPackageName().equalsIgnoreCase(groupEvent.lastEventApp);
        holder.mTxtUserName.setText(groupEvent.userName);
        holder.mTxtLastMessage.setText(groupEvent.lastEventMessage);
        if (ownNotification) {
            // The raw message was set just above, so if the JSON does not parse or has no "link"
            // key, the raw text stays on screen.
            try {
                holder.mTxtLastMessage.setText(new JSONObject(groupEvent.lastEventMessage).getString("link"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        holder.mTxtTimeStamp.setText(timeFormatter.format(groupEvent.lastEventTimeStamp));
        // Null or "" hides the badge, "0" hides it and "3" shows it. A non-empty value must be
        // numeric, or parseInt throws NumberFormatException.
        boolean unread = groupEvent.unreadCount != null && !groupEvent.unreadCount.equals("")
                && Integer.parseInt(groupEvent.unreadCount) > 0;
        holder.mTxtUnreadCount.setVisibility(unread ? View.VISIBLE : View.GONE);
        // The count text is set even while the badge is hidden.
        holder.mTxtUnreadCount.setText(groupEvent.unreadCount);

        // The profile picture is used when there is one, otherwise the app's icon; the small app
        // icon is always that app's drawable.
        Bitmap profileBitmap = AppIcons.getProfileBitmap(context, groupEvent.userId);
        Drawable appDrawable = AppIcons.getAppDrawable(context, groupEvent.lastEventApp);
        if (profileBitmap != null) holder.mImgProfile.setImageBitmap(profileBitmap);
        else holder.mImgProfile.setImageDrawable(appDrawable);
        holder.mImgApp.setImageDrawable(appDrawable);
        // Applied on every bind because holders are recycled, so colors left from a previously
        // selected row are reset.
        bindSelectionState(groupEvent, holder);

        // Listeners are rebuilt on each bind and capture the position and event of this bind.
        holder.itemView.setOnClickListener(v -> onRowClick(v, position, groupEvent,
                ownNotification ? notificationClickListener : itemClickListener));
        holder.mLytImage.setOnClickListener(v -> onRowClick(v, position, groupEvent, notificationClickListener));
        holder.mImgMessageType.setOnClickListener(v -> onRowClick(v, position, groupEvent, imageClickListener));
        // A long press always toggles, and returning true consumes it, so no tap follows.
        holder.itemView.setOnLongClickListener(v -> {
            toggleSelection(groupEvent);
            return true;
        });
    }

    /**
     * A null listener makes a tap do nothing, unless a selection is active.
     */
    private void onRowClick(View view, int position, GroupEvent groupEvent, OnItemClickListener listener) {
        if (selection.groupEventsByName.size() > 0) {
            toggleSelection(groupEvent);
        } else if (listener != null) {
            listener.onClick(view, position, groupEvent);
        }
    }

    public final void toggleSelection(GroupEvent groupEvent) {
        // remove returns the previous value, so null means the name was not selected. For example,
        // a first toggle on "Ann" puts her in the map and a second removes her. Rows that share a
        // user name share one entry.
        if (selection.groupEventsByName.remove(groupEvent.userName) == null) {
            selection.groupEventsByName.put(groupEvent.userName, groupEvent);
        }
        // Both selecting and unselecting post the event. A full redraw is needed because the
        // marker's visibility on every row depends on whether the map is empty.
        EventBus.getDefault().post(new SelectItemEvent());
        notifyDataSetChanged();
    }

    public final void bindSelectionState(GroupEvent groupEvent, ViewHolder holder) {
        boolean call = "call".equals(groupEvent.lastEventMessageType);
        // While anything is selected, every row shows the selection marker, in its selected or
        // unselected image.
        holder.mImgSelected.setVisibility(selection.groupEventsByName.size() > 0 ? View.VISIBLE : View.GONE);
        // A row with a null user name is never drawn as selected.
        if (groupEvent.userName != null && selection.groupEventsByName.get(groupEvent.userName) != null) {
            holder.mTxtUserName.setTextColor(Color.WHITE);
            holder.mTxtLastMessage.setTextColor(Color.WHITE);
            holder.mTxtTimeStamp.setTextColor(Color.WHITE);
            holder.mView.setBackgroundColor(context.getResources().getColor(R.color.item_selected_color));
            holder.mImgSelected.setImageResource(R.drawable.ic_item_selected);
            holder.mImgMessageType.setImageResource(call ? R.drawable.ic_call_white : R.drawable.ic_sms_white);
        } else {
            holder.mTxtUserName.setTextColor(context.getResources().getColor(R.color.coral_pink));
            holder.mTxtLastMessage.setTextColor(context.getResources().getColor(R.color.text_color2));
            holder.mTxtTimeStamp.setTextColor(context.getResources().getColor(R.color.text_color2));
            holder.mView.setBackgroundColor(context.getResources().getColor(R.color.screen_color));
            holder.mImgSelected.setImageResource(R.drawable.ic_item_unselected);
            holder.mImgMessageType.setImageResource(call ? R.drawable.ic_call : R.drawable.ic_sms);
        }
    }

    /**
     * Holds the row's views, looked up once when the holder is created.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final CircleImageView mImgProfile;
        public final CircleImageView mImgApp;
        public final TextView mTxtUserName;
        public final TextView mTxtTimeStamp;
        public final TextView mTxtLastMessage;
        public final TextView mTxtUnreadCount;
        public final ImageView mImgSelected;
        public final ImageView mImgMessageType;
        public final View mView;
        public final View mLytImage;

        public ViewHolder(View view) {
            super(view);
            mImgProfile = view.findViewById(R.id.img_profile);
            mImgApp = view.findViewById(R.id.img_app);
            mTxtUserName = view.findViewById(R.id.txt_user_name);
            mTxtTimeStamp = view.findViewById(R.id.txt_last_timestamp);
            mTxtLastMessage = view.findViewById(R.id.txt_last_message);
            mTxtUnreadCount = view.findViewById(R.id.txt_unread_count);
            mImgSelected = view.findViewById(R.id.img_selected);
            mImgMessageType = view.findViewById(R.id.img_msg_type);
            mView = view.findViewById(R.id.view_layout);
            mLytImage = view.findViewById(R.id.layout_image);
        }
    }

    /**
     * Receives the tapped view, the row position and that row's event.
     */
    public interface OnItemClickListener {
        void onClick(View view, int position, GroupEvent groupEvent);
    }
}
