/*
 * Backs the searchable contact list. setContacts stores the list that is shown and copies it into
 * filteredContacts, which getFilter hands to a new ContactFilter on every call. Binding adjusts
 * each contact's display name, hides the number when it is empty or equal to the name, and picks a
 * profile image through a fallback chain. Taps reach the activity only if setListener ran before
 * the rows were bound, since bindClickListener attaches a listener only when one is set.
 */
package io.evravio.ui.newconversation.adapters;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.hdodenhof.circleimageview.CircleImageView;

import io.evravio.R;
import io.evravio.modules.ContactInfo;

import java.util.ArrayList;
import java.util.List;

import app.core.AppIcons;
import app.core.ContactFilter;

public class ContactAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
    public Activity activity;
    /**
     * contacts is what the rows show; filteredContacts is a separate copy made in setContacts and
     * passed to ContactFilter. Both stay null until setContacts runs.
     */
    public List<ContactInfo> contacts, filteredContacts;
    public OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position, ContactInfo contactInfo);
    }

    public ContactAdapter(Activity context) {
        activity = context;
    }


    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Zero before setContacts runs, so the list draws empty until the first result arrives.
        return this.contacts == null ? 0 : this.contacts.size();
    }

    @Override
    public Filter getFilter() {
        // A new ContactFilter over filteredContacts on every call; the activity calls this on
        // submit and when clearing the search.
        return new ContactFilter(this, filteredContacts);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        UserViewHolder cHolder = (UserViewHolder) holder;
        ContactInfo contactInfo = contacts.get(position);
        cHolder.bindClickListener(position, contactInfo);

        // For the pkg_com_facebook_katana package the name is cut at the first '-', so "A-B"
        // becomes "A". The cut is written back into the ContactInfo, so it lasts for later binds.
        if (contactInfo.User_App.equalsIgnoreCase(activity.getString(R.string.pkg_com_facebook_katana)) && !contactInfo.User_Name.equals("-")) {
            String parts[] = contactInfo.User_Name.split("-");
            contactInfo.User_Name = parts[0];
        }

        // Keeps the title from taking focus or text selection away from the row.
        cHolder.mTxtTitle.setFocusable(false);
        cHolder.mTxtTitle.setTextIsSelectable(false);
        cHolder.mTxtTitle.setFocusableInTouchMode(false);

        // For example, a name and number that are both "5551234" show as a single line.
        if (contactInfo.User_Number.equals("") || contactInfo.User_Number.equals(contactInfo.User_Name)) {
            cHolder.mTxtMobileNo.setVisibility(View.GONE);
        } else {
            cHolder.mTxtMobileNo.setVisibility(View.VISIBLE);
            cHolder.mTxtMobileNo.setText(contactInfo.User_Number);

        }

        // Any '~' removes every '~'. Otherwise && binds tighter than ||, and every string contains
        // "", so the fixed label replaces the name when it holds '-' or the package equals the
        // literal; "A-B" from any app becomes the label.
        String name = contactInfo.User_Name.contains("~") ?
                contactInfo.User_Name.replace("~", "")
                :
                (contactInfo.User_Name.contains("-")
                        || contactInfo.User_Name.contains("") && contactInfo.User_App.equals("com.facebook.katana")
                        ? "Facebook" : contactInfo.User_Name);

        cHolder.mTxtTitle.setText(name.trim());

        // The image comes first from the contact photo by id, then the thumbnail URI, then the app
        // icon. If all are missing, the layout's contact picture is shown.
        Bitmap bitmap = AppIcons.getContactPhoto(activity, contactInfo.id);
        if (bitmap != null) {
            cHolder.mImgProfile.setImageBitmap(bitmap);
        } else if (contactInfo.thumbnail != null) {
            cHolder.mImgProfile.setImageURI(contactInfo.thumbnail);
        } else {
            Drawable icon = AppIcons.getAppIcon(activity, contactInfo.User_App);
            if (icon != null) {
                cHolder.mImgProfile.setImageDrawable(icon);
            } else {
                cHolder.mImgProfile.setImageResource(R.drawable.ic_contact);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_users, parent, false);
        return new UserViewHolder(v);
    }

    public class UserViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_user_name)
        public TextView mTxtTitle;

        @BindView(R.id.txt_mobile_no)
        public TextView mTxtMobileNo;

        @BindView(R.id.img_profile)
        public CircleImageView mImgProfile;

        public UserViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * The lambda captures this bind's position and contact, and it is replaced on each bind,
         * so a recycled row reports its latest values. With no listener set, the row keeps
         * whatever click listener it had before.
         */
        public void bindClickListener(int position, ContactInfo contactInfo) {
            if (listener != null) {
                itemView.setOnClickListener(view -> {
                    dispatchClick(position, contactInfo, view);
                });
            }
        }

        private void dispatchClick(int position, ContactInfo contactInfo, View view) {
            listener.onItemClick(view, position, contactInfo);
        }
    }

    /**
     * Rebuilds filteredContacts as a fresh copy and redraws all rows, so the shown list and the
     * filter's list are separate objects.
     */
    public void setContacts(List<ContactInfo> contacts) {
        this.contacts = contacts;
        filteredContacts = new ArrayList<>();
        filteredContacts.addAll(contacts);
        notifyDataSetChanged();
    }
}
