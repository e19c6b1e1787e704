/*
 * Shows a conversation's items in a RecyclerView as two kinds of row: Header items as one text
 * line and AppMessage items as message bubbles. Messages with status "S" sit on the right and all
 * others on the left. Each bubble can add the source app's name and icon, a mail body for the
 * pkg_gmail package, a link preview, a video thumbnail for this app's own notifications, or an
 * image taken from the MemoryModule caches, which are keyed by the message id as text.
 * getWhatsAppImage adds to its cache only for messages less than two minutes old. Taps on a video
 * thumbnail go to the listener set with setOnMessageClickListener.
 */
package io.evravio.ui.dashboard.conversation.details.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.util.Linkify;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import io.github.ponnamkarthik.richlinkpreview.RichLinkView;
import io.evravio.R;
import io.evravio.domain.models.Header;
import io.evravio.domain.models.RecyclerViewItem;
import io.evravio.modules.AppMessage;
import io.evravio.modules.MemoryModule;

import java.util.Date;
import java.util.List;

import app.core.AppHelper;
import app.core.AppIcons;
import app.core.BitmapLoader;
import app.core.DateHelper;
import app.core.LinkPreviewListener;
import app.core.PhoneValidator;
import app.core.VideoUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ConversationDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Must be set before a video thumbnail is tapped, because notifyMessageClicked calls it
     * directly.
     */
    public MessageClickListener listener;
    /**
     * Null until setItems is called, and getItemCount reports 0 until then; each entry is either a
     * Header or an AppMessage, since onBindViewHolder casts to one of the two.
     */
    public List<RecyclerViewItem> items;
    public Context context;

    public ConversationDetailsAdapter(Context context) {
        this.context = context;
    }

    /**
     * Needs items to be set and position to be within range.
     */
    public final boolean isHeaderAt(int position) {
        return items.get(position) instanceof Header;
    }

    /**
     * Keeps the given list itself, not a copy, and redraws every row; later changes to the list
     * show only after another notify.
     */
    public void setItems(List<RecyclerViewItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setOnMessageClickListener(MessageClickListener listener) {
        this.listener = listener;
    }

    /**
     * The tapped view is not passed on; only the message reaches the listener.
     */
    private void notifyMessageClicked(AppMessage appMessage, View view) {
        listener.onMessageClick(appMessage);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(final int position) {
        // 0 selects the header layout in onCreateViewHolder, and 1 selects the message layout.
        return isHeaderAt(position) ? 0 : 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup pParent, int pViewType) {
        if (pViewType == 0) {
            View view = LayoutInflater.from(pParent.getContext()).
                    inflate(R.layout.conversation_details_header_view, pParent, false);
            return new ViewHolderHeader(view);
        } else {
            View view = LayoutInflater.from(pParent.getContext()).
                    inflate(R.layout.conversation_details_item_view, pParent, false);
            return new ViewHolder(view);
        }
    }

    /**
     * Builds match-parent layout params with the given horizontal margins in dp.
     *
     * @param left  Left
     * @param right Right
     * @return LinearLayoutParams
     */
    public final LinearLayout.LayoutParams createMessageLayoutParams(int left, int right) {
        // Top and bottom are 0 dp, which converts to 0 px at any density.
        Resources r = context.getResources();
        float top = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                0, r.getDisplayMetrics());
        float bottom = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                0, r.getDisplayMetrics());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        // The dp to px conversion scales by screen density, so at density 2.0, 40 dp becomes 80 px
        // and 15 dp becomes 30 px; Math.round then settles any fractional result.
        float leftMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, left, r.getDisplayMetrics());
        float rightMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, right, r.getDisplayMetrics());
        layoutParams.setMargins(Math.round(leftMargin), Math.round(top), Math.round(rightMargin), Math.round(bottom));
        return layoutParams;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder pViewHolder, int position) {
        if (pViewHolder instanceof ViewHolderHeader) {
            // Header rows show only the header text.
            Header header = (Header) items.get(position);
            ((ViewHolderHeader) pViewHolder).mTxtHeader.setText(header.getHeader());
        } else if (pViewHolder instanceof ViewHolder) {
            ViewHolder holder = (ViewHolder) pViewHolder;
            AppMessage message = (AppMessage) items.get(position);
            holder.mTxtTime.setText(DateHelper.format("hh:mm a", message.Event_Timestamp));
            // Status "S" rows get a 40 dp left margin, a 15 dp right margin and the right-hand
            // bubble, and other rows get the mirror of this; the app row visibility set in this
            // branch is then overridden by the canShowAppHeader check.
            if (message.Message_Status.equals("S")) {
                holder.mMessageLayout.setLayoutParams(createMessageLayoutParams(40, 15));
                holder.mMessageLayout.setBackgroundResource(R.drawable.message_box_right);
                holder.mAppLayout.setVisibility(View.GONE);
                holder.mTxtTime.setGravity(Gravity.END);
                holder.mTxtMessage.setGravity(Gravity.END);
                holder.mRichLinkView.setGravity(Gravity.END);
            } else {
                holder.mMessageLayout.setLayoutParams(createMessageLayoutParams(15, 40));
                holder.mMessageLayout.setBackgroundResource(R.drawable.message_box_left);
                holder.mAppLayout.setVisibility(View.VISIBLE);
                holder.mTxtTime.setGravity(Gravity.START);
                holder.mTxtMessage.setGravity(Gravity.START);
                holder.mRichLinkView.setGravity(Gravity.START);
            }

            // This check decides the final visibility of the app icon and name row.
            if (message.canShowAppHeader) {
                holder.mAppLayout.setVisibility(View.VISIBLE);
                Drawable icon = AppIcons.getAppIcon(context, message.packageName);
                if (icon != null) {
                    holder.mImgApp.setImageDrawable(icon);
                }
                holder.mTxtAppName.setText(AppHelper.getAppName(context, message.packageName));
            } else {
                holder.mAppLayout.setVisibility(View.GONE);
            }
            // A notification from this app replaces this text below with the JSON "message" value.
            holder.mTxtMessage.setText(message.Event_Text);
            // Reset for recycled holders; only the notification branch shows the play icon and
            // sets the image's click listener.
            holder.mImgPlay.setVisibility(View.GONE);
            holder.mImgLarge.setOnClickListener(null);
            // Link detection runs on this text, which becomes the full, untrimmed mail body for
            // the pkg_gmail package.
            String chatMessage = message.Event_Text;
            if (message.packageName.equals(context.getString(R.string.pkg_gmail))) {
                holder.mTxtBodyMsg.setText(message.Email_Body.trim());
                holder.mTxtBodyMsg.setVisibility(View.VISIBLE);
                chatMessage = message.Email_Body;
            } else {
                holder.mTxtBodyMsg.setVisibility(View.GONE);
            }
            // Stays hidden until the preview loads; onSuccess shows it later, after binding has
            // returned, and an error keeps it hidden.
            holder.mRichLinkView.setVisibility(View.GONE);
            if (PhoneValidator.containsLink(chatMessage)) {
                holder.mRichLinkView.setLink(PhoneValidator.extractLink(chatMessage), new LinkPreviewListener() {
                    @Override
                    public void onError(Exception e) {

                    }

                    @Override
                    public void onSuccess(boolean readyForPreviewResult) {
                        holder.mRichLinkView.setVisibility(View.VISIBLE);
                    }
                });
            }
            // Notifications posted by this app carry JSON in Event_Text with "message" and
            // "video_id" keys; the message replaces the shown text, and the id picks the
            // thumbnail.
            if (message.Event_Type.equals("notification") && message.packageName.equalsIgnoreCase(context.getPackageName())) {
                try {
                    holder.mImgLayout.setVisibility(View.VISIBLE);
                    holder.mImgPlay.setVisibility(View.VISIBLE);
                    JSONObject jsonObject = new JSONObject(message.Event_Text);
                    holder.mTxtMessage.setText(jsonObject.getString("message"));
                    String videoId = jsonObject.getString("video_id");
                    // An empty video id hides the image area, but the click listener is still set.
                    if (!videoId.equals("")) {
                        Picasso.get().load(VideoUtils.getThumbnailUrl(videoId)).into(holder.mImgLarge);
                    } else holder.mImgLayout.setVisibility(View.GONE);
                    holder.mImgLarge.setOnClickListener(v -> notifyMessageClicked(message, v));
                } catch (JSONException e) {
                    holder.mImgLayout.setVisibility(View.GONE);
                    e.printStackTrace();
                }

            } else if (MemoryModule.tempImages.containsKey(String.valueOf(message.id))) {
                holder.mImgLayout.setVisibility(View.VISIBLE);
                holder.mImgLarge.setImageBitmap(MemoryModule.tempImages.get(String.valueOf(message.id)));
            } else {
                holder.mImgLayout.setVisibility(View.GONE);
                // Only a pkg_com_whatsap message whose text matches the listed literal tries
                // getWhatsAppImage.
                if (message.packageName.equals(context.getString(R.string.pkg_com_whatsap)) &&
                        (message.Event_Text.equals("\uD83D\uDCF7 Photo") || message.Event_Text.equals("\uD83D\uDCF7 Photo"))) {
                    Bitmap bitmap = getWhatsAppImage(message);
                    if (bitmap != null) {
                        holder.mImgLayout.setVisibility(View.VISIBLE);
                        holder.mImgLarge.setImageBitmap(bitmap);
                    }
                }
            }
            // Runs last, so URLs in the final text, including a replaced notification message,
            // become tappable.
            Linkify.addLinks(holder.mTxtMessage, Linkify.WEB_URLS);
            Linkify.addLinks(holder.mTxtBodyMsg, Linkify.WEB_URLS);
        }
    }

    /**
     * Returns the cached bitmap for the message id; otherwise it loads one from whatsappImgLastRef
     * only when the timestamp is less than two minutes before now, caching any bitmap it gets.
     * Once cached, a bitmap is returned however old the message is.
     */
    public final Bitmap getWhatsAppImage(AppMessage message) {
        if (MemoryModule.tempWhatsAppImages.containsKey(String.valueOf(message.id))) {
            return MemoryModule.tempWhatsAppImages.get(String.valueOf(message.id));
        } else {
            Date endDate = DateHelper.parse("yyyy-MM-dd HH:mm:ss", message.Event_Timestamp);
            Date startDate = new Date();
            // Age in ms is now minus the timestamp parsed as yyyy-MM-dd HH:mm:ss; a timestamp in
            // the future makes it negative.
            long different = startDate.getTime() - endDate.getTime();

            long secondsInMilli = 1000;
            long minutesInMilli = secondsInMilli * 60;
            long hoursInMilli = minutesInMilli * 60;
            long daysInMilli = hoursInMilli * 24;

            // Splits the age into parts: 90 000 ms gives 0 days, 0 hours, 1 minute and 30 s, and
            // passes the check; 150 000 ms gives 2 minutes and fails it; -30 000 ms truncates to 0
            // in every part and passes.
            long elapsedDays = different / daysInMilli;
            different = different % daysInMilli;

            long elapsedHours = different / hoursInMilli;
            different = different % hoursInMilli;

            long elapsedMinutes = different / minutesInMilli;
            different = different % minutesInMilli;

            long elapsedSeconds = different / secondsInMilli;
            // elapsedMinutes is only the minute part left after days and hours are removed, so
            // days and hours must be 0 too: the 1 h 1 min message above does not pass.
            if (elapsedDays == 0 && elapsedHours == 0 && elapsedMinutes < 2) {
                // A null bitmap is not cached, so a later bind tries again while the message is
                // still recent.
                Bitmap bitmapWhatsImage = BitmapLoader.fromPath(message.whatsappImgLastRef);
                if (bitmapWhatsImage != null) {
                    MemoryModule.tempWhatsAppImages.put(String.valueOf(message.id), bitmapWhatsImage);
                    return bitmapWhatsImage;
                }
            }
            return null;
        }
    }

    /**
     * Receives the message whose video thumbnail was tapped.
     */
    public interface MessageClickListener {
        void onMessageClick(AppMessage appMessage);
    }

    /**
     * Holder for view type 0.
     */
    public class ViewHolderHeader extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_header)
        public TextView mTxtHeader;

        public ViewHolderHeader(View pItemView) {
            super(pItemView);
            // Fills the @BindView fields from the item view through the matching _ViewBinding
            // class.
            ButterKnife.bind(this, pItemView);
        }
    }

    /**
     * Holder for view type 1; onBindViewHolder resets or overwrites its views on every bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_app)
        public CircleImageView mImgApp;
        @BindView(R.id.txt_message)
        public TextView mTxtMessage;
        @BindView(R.id.txt_app_name)
        public TextView mTxtAppName;
        @BindView(R.id.txt_time)
        public TextView mTxtTime;
        @BindView(R.id.txt_body_msg)
        public TextView mTxtBodyMsg;
        @BindView(R.id.img_large)
        public ImageView mImgLarge;
        @BindView(R.id.img_play)
        public ImageView mImgPlay;
        @BindView(R.id.app_layout)
        public LinearLayout mAppLayout;
        @BindView(R.id.message_layout)
        public LinearLayout mMessageLayout;
        @BindView(R.id.img_layout)
        public CardView mImgLayout;
        @BindView(R.id.richLinkView)
        public RichLinkView mRichLinkView;

        public ViewHolder(View pItemView) {
            super(pItemView);
            ButterKnife.bind(this, pItemView);
        }
    }
}
