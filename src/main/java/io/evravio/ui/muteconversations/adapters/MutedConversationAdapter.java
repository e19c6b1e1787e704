/*
 * Backs the muted-conversation RecyclerView. Each row shows a user's name and profile image, plus
 * a label that reports that user to the registered ItemClickListener when tapped. The activity
 * supplies the list through setUsers, which replaces the held reference and redraws every row.
 * onCreateViewHolder inflates a row and ViewHolder binds its views with ButterKnife, then
 * onBindViewHolder fills them from the user at that position.
 */
package io.evravio.ui.muteconversations.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.hdodenhof.circleimageview.CircleImageView;

import io.evravio.R;
import io.evravio.domain.room.entity.User;

import java.util.List;

import app.core.AppIcons;

public class MutedConversationAdapter
    extends RecyclerView.Adapter<MutedConversationAdapter.ViewHolder> {
  public Context context;
  public ItemClickListener itemClickListener;
  public List<User> users;

  public MutedConversationAdapter(Context context) {
    this.context = context;
  }

  private void onItemClicked(int position, User user, View view) {
    // itemClickListener must be set before any label is tapped, because it is called without a
    // null check.
    itemClickListener.onItemClick(view, position, user);
  }

  @Override
  public void onBindViewHolder(ViewHolder holder, int position) {
    // users is non-null here: while it is null, getItemCount returns 0 and no rows are bound.
    User user = users.get(position);
    holder.mTxtTitle.setText(user.userName);

    // The picture is chosen in order: first a bitmap stored under the user's id as text, then a
    // drawable for user.userApp. For example, a user with id 42 and no stored bitmap, but an app
    // with a drawable, gets that app's drawable.
    Bitmap icon = AppIcons.getBitmap(context, String.valueOf(user.id));
    Drawable drawable = AppIcons.getDrawable(context, user.userApp);

    // When neither exists, the layout's contact picture is shown.
    if (icon != null) {
      holder.mImgProfile.setImageBitmap(icon);
    } else if (drawable != null) {
      holder.mImgProfile.setImageDrawable(drawable);
    } else {
      holder.mImgProfile.setImageResource(R.drawable.ic_contact);
    }

    // The listener is replaced on each bind and captures this bind's position and user.
    holder.mTxtSubscribe.setOnClickListener(view -> onItemClicked(position, user, view));

  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // attachToRoot is false because RecyclerView adds the row to parent itself.
    View v = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.list_item_un_subscribed, parent, false);

    return new ViewHolder(v);
  }

  public void setUsers(List<User> users) {
    this.users = users;
    // notifyDataSetChanged redraws all rows, and the list is held by reference, not copied.
    notifyDataSetChanged();
  }

  public void setItemClickListener(ItemClickListener itemClickListener) {
    this.itemClickListener = itemClickListener;
  }

  @Override
  public int getItemCount() {
    return users == null ? 0 : users.size();
  }

  public interface ItemClickListener {
    void onItemClick(View view, int position, User user);
  }

  public static class ViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.img_app)
    public CircleImageView mImgApp;
    @BindView(R.id.img_profile)
    public CircleImageView mImgProfile;
    @BindView(R.id.txt_title)
    public TextView mTxtTitle;
    @BindView(R.id.txt_subscribe)
    public TextView mTxtSubscribe;

    public ViewHolder(View v) {
      super(v);
      ButterKnife.bind(this, v);
    }
  }
}
