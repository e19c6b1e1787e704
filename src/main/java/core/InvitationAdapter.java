/*
 * Backs a list view of invitable contacts. getView inflates or reuses a row and fills its name,
 * number, checkbox and app icon from the MemberInvitation at that position. The checkbox only
 * shows isSelected; this adapter never writes it back.
 */
package core;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import io.evravio.R;
import io.evravio.modules.MemberInvitation;

import java.util.List;

import app.core.AppIcons;

/**
 * Lists the contacts that can be invited: name, number, the app's icon and whether it is chosen.
 */
public class InvitationAdapter extends BaseAdapter {

    public final Activity activity;
    /**
     * The list is kept as given, so changes made to it show once the view is told the data
     * changed.
     */
    public final List<MemberInvitation> invitations;

    public InvitationAdapter(Activity activity, List<MemberInvitation> invitations) {
        this.activity = activity;
        this.invitations = invitations;
    }

    @Override public int getCount() {
        // A null list shows as empty, so getItem is never reached for it.
        return invitations == null ? 0 : invitations.size();
    }

    @Override public MemberInvitation getItem(int position) {
        return invitations.get(position);
    }

    @Override public long getItemId(int position) {
        return position;
    }

    @Override public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused. Every field is set again below, so nothing from its previous
        // contact remains.
        View view = convertView != null ? convertView : activity.getLayoutInflater()
                .inflate(R.layout.list_item_invite_member, parent, false);
        MemberInvitation invitation = getItem(position);
        ((TextView) view.findViewById(R.id.txt_name)).setText(invitation.getContactName());
        ((TextView) view.findViewById(R.id.txt_phone_number)).setText(invitation.getPhoneNumber());
        ((CheckBox) view.findViewById(R.id.chk_selected)).setChecked(invitation.isSelected());
        // AppIcons picks the icon from the app the contact came from.
        Drawable icon = AppIcons.getAppIcon(activity, invitation.getContactApp());
        ((ImageView) view.findViewById(R.id.img_app)).setImageDrawable(icon);
        return view;
    }
}
