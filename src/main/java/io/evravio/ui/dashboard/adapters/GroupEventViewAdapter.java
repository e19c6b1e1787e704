/*
 * Binds GroupEvent rows for a RecyclerView, showing the user name, last message, timestamp, unread
 * count, profile picture and app icon, with changes diffed through GroupEvent.DIFF_CALLBACK. It
 * also keeps a multi-selection in selection.groupEventsByName, keyed by user name. A long press
 * always toggles a row, while a tap toggles it when anything is already selected and otherwise
 * goes to itemClickListener. Each toggle posts SelectItemEvent and calls refresh(), and
 * bindSelectionState paints a row as selected when its user name is in the map. The selection
 * field is assigned from outside and must be set before any row is tapped or long-pressed.
 */
package io.evravio.ui.dashboard.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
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
import io.evravio.domain.events.SelectItemEvent;
import io.evravio.domain.models.GroupEvent;

import app.core.AppIcons;
import core.BaseListAdapter;
import app.core.ContactCache;
import app.core.TimeFormatter;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class GroupEventViewAdapter extends BaseListAdapter<GroupEvent, GroupEventViewAdapter.ViewHolder> {
    public Context context;
    public GroupEventViewAdapter.OnItemClickListener itemClickListener;
    /**
     * Only its groupEventsByName map is used here, keyed by GroupEvent.userName, so two events
     * with the same user name count as one selected row.
     */
    public ContactCache selection;
    public TimeFormatter timeFormatter;
    /**
     * This listener is optional; while it is null, a tap on the image area is ignored.
     */
    public OnImageClickListener imageClickListener;

    public GroupEventViewAdapter(Context context) {
        super(GroupEvent.DIFF_CALLBACK);
        this.context = context;
        // One formatter is built per adapter and reused for every row's timestamp.
        timeFormatter = new TimeFormatter(context);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        final GroupEvent groupEvent = getItem(position);
        // A null item leaves the row as it was, with no listeners or text bound.
        if (groupEvent == null) return;

        //Binding Listeners
        holder.bindListeners(position, groupEvent);

        //Binding selection state
        bindSelectionState(groupEvent, holder);

        holder.mTxtUserName.setText(groupEvent.userName);

        // A notification from this app itself stores JSON, and only its "link" field is shown. If
        // parsing fails or "link" is absent, the stored message is shown as it is.
        if (groupEvent.lastEventMessageType.equals("notification") && groupEvent.lastEventApp.equalsIgnoreCase(context.getPackageName())) {
            try {
                JSONObject jsonObject = new JSONObject(groupEvent.lastEventMessage);
                holder.mTxtLastMessage.setText(jsonObject.getString("link"));
            } catch (JSONException e) {
                e.printStackTrace();
                holder.mTxtLastMessage.setText(groupEvent.lastEventMessage);
            }
        } else
            holder.mTxtLastMessage.setText(groupEvent.lastEventMessage);

        holder.mTxtTimeStamp.setText(timeFormatter.format(groupEvent.lastEventTimeStamp));

        // The badge shows only for a positive count: null, "" or "0" hide it, and "3" shows "3".
        // Any other text must be a valid int string, since Integer.parseInt throws on anything
        // else.
        if (groupEvent.unreadCount != null && !groupEvent.unreadCount.equals("") && Integer.parseInt(groupEvent.unreadCount) > 0) {
            holder.mTxtUnreadCount.setVisibility(View.VISIBLE);
            holder.mTxtUnreadCount.setText(groupEvent.unreadCount);
        } else {
            holder.mTxtUnreadCount.setVisibility(View.GONE);
        }

        //Profile Picture and App Icon
        Bitmap profileBitmap = AppIcons.getProfileBitmap(context, groupEvent.userId);
        // The profile picture takes priority; without one, the app drawable stands in for it, and
        // the same drawable also fills the small app badge.
        Drawable appDrawable = AppIcons.getAppDrawable(context, groupEvent.lastEventApp);
        if (profileBitmap != null)
            holder.mImgProfile.setImageBitmap(profileBitmap);
        else if (appDrawable != null)
            holder.mImgProfile.setImageDrawable(appDrawable);

        if (appDrawable != null)
            holder.mImgApp.setImageDrawable(appDrawable);

        // The position is read at click time, since a diff can move the row without a rebind.
        holder.mLytImage.setOnClickListener(view -> onImageClick(holder.getAdapterPosition(), groupEvent, view));

    }

    @Override
    public GroupEventViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself; the parent
        // is still passed so the row's layout params are built against it.
        final View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.group_event_item_view, parent, false);
        return new ViewHolder(v);
    }


    /**
     * Removes the event's user name from the map if it is present, otherwise adds it, so a first
     * long press on a row selects it and a second deselects it. The SelectItemEvent post and
     * refresh() follow every toggle.
     */
    public final void toggleSelection(GroupEvent groupEvent) {
        if (selection.groupEventsByName.size() > 0 && selection.groupEventsByName.get(groupEvent.userName) != null)
            selection.groupEventsByName.remove(groupEvent.userName);
        else
            selection.groupEventsByName.put(groupEvent.userName, groupEvent);
        EventBus.getDefault().post(new SelectItemEvent());
        refresh();
    }

    public final void bindSelectionState(GroupEvent groupEvent, ViewHolder holder) {
        // The tick image shows on every row while at least one row is selected and is hidden on
        // all rows otherwise, so the whole list enters selection mode together.
        holder.mImgSelected.setVisibility(selection != null && selection.groupEventsByName.size() > 0 ? View.VISIBLE : View.GONE);
        // Both branches set the same text colors, background and images, so a recycled holder
        // keeps none of its previous row's look here. A "call" message type gets the call icon and
        // any other type gets the SMS icon, in white when the row is selected.
        if (selection != null && groupEvent.userName != null && selection.groupEventsByName.get(groupEvent.userName) != null) {
            holder.mTxtUserName.setTextColor(Color.WHITE);
            holder.mTxtLastMessage.setTextColor(Color.WHITE);
            holder.mTxtTimeStamp.setTextColor(Color.WHITE);
            holder.mView.setBackgroundColor(context.getResources().getColor(R.color.item_selected_color));
            holder.mImgSelected.setImageResource(R.drawable.ic_item_selected);
            holder.mImgMessageType.setImageResource(
                    groupEvent.lastEventMessageType.equals("call") ? R.drawable.ic_call_white : R.drawable.ic_sms_white
            );
        } else {
            holder.mTxtUserName.setTextColor(context.getResources().getColor(R.color.coral_pink));
            holder.mTxtLastMessage.setTextColor(context.getResources().getColor(R.color.text_color2));
            holder.mTxtTimeStamp.setTextColor(context.getResources().getColor(R.color.text_color2));
            holder.mView.setBackgroundColor(context.getResources().getColor(R.color.screen_color));
            holder.mImgSelected.setImageResource(R.drawable.ic_item_unselected);
            holder.mImgMessageType.setImageResource(
                    groupEvent.lastEventMessageType.equals("call") ? R.drawable.ic_call : R.drawable.ic_sms
            );
        }
    }


    private void onImageClick(int position, GroupEvent groupEvent, View view) {
        if (this.imageClickListener != null)
            imageClickListener.onClick(view, position, groupEvent);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_profile)
        public CircleImageView mImgProfile;
        @BindView(R.id.img_app)
        public CircleImageView mImgApp;
        @BindView(R.id.txt_user_name)
        public TextView mTxtUserName;
        @BindView(R.id.txt_last_timestamp)
        public TextView mTxtTimeStamp;
        @BindView(R.id.txt_last_message)
        public TextView mTxtLastMessage;
        @BindView(R.id.txt_unread_count)
        public TextView mTxtUnreadCount;
        @BindView(R.id.img_selected)
        public ImageView mImgSelected;
        @BindView(R.id.img_msg_type)
        public ImageView mImgMessageType;
        @BindView(R.id.view_layout)
        public LinearLayout mView;
        @BindView(R.id.layout_image)
        public RelativeLayout mLytImage;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }


        /**
         * While any row is selected, a tap toggles this row instead of opening it; with nothing
         * selected, the tap goes to itemClickListener.
         */
        private void onItemClick(GroupEvent groupEvent, int position, View view) {
            if (selection.groupEventsByName.size() > 0) {
                toggleSelection(groupEvent);
            } else
                itemClickListener.onClick(view, position, groupEvent);
        }

        /**
         * Returning true consumes the long press, so no regular click follows it.
         */
        private boolean onItemLongClick(GroupEvent groupEvent, View view) {
            toggleSelection(groupEvent);
            return true;
        }

        /**
         * The tap listener is wired only when itemClickListener exists and passes
         * getAdapterPosition() from the moment of the tap. The long-press listener is always set,
         * so selection works without an itemClickListener.
         */
        public void bindListeners(int position, GroupEvent groupEvent) {
            if (itemClickListener != null)
                itemView.setOnClickListener(v -> onItemClick(groupEvent, getAdapterPosition(), v));
            itemView.setOnLongClickListener(v -> onItemLongClick(groupEvent, v));
        }

    }

    /**
     * Receives a row tap made while nothing is selected, with the row's position at the time of
     * the tap.
     */
    public interface OnItemClickListener {
        void onClick(View view, int position, GroupEvent groupEvent);
    }

    /**
     * Receives a tap on the image area, whatever the current selection state.
     */
    public interface OnImageClickListener {
        void onClick(View view, int position, GroupEvent groupEvent);
    }
}
