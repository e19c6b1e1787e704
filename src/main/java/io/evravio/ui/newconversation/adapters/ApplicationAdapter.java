/*
 * Lists the apps through which one contact can be reached and, on a tap, hands the contact to the
 * matching target. Each row shows the app name and number, or only the number for this app's own
 * package, with a Drawable icon if present and a Bitmap otherwise. openContact picks a path by
 * package: this app's own package opens an email chooser and the dialer package opens a tel: URI.
 * Any other installed package either launches the app or starts a conversation through AppMessage,
 * depending on whether User_Name is empty. The call then logs the package to analytics.
 */
package io.evravio.ui.newconversation.adapters;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.analytics.FirebaseAnalytics;

import io.evravio.R;
import io.evravio.modules.AppMessage;
import io.evravio.modules.ContactInfo;

import java.util.List;

import app.core.AnalyticsHelper;
import app.core.AppHelper;

public class ApplicationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<ContactInfo> items;
    /**
     * Read once in the constructor; rows and taps for this package are handled as email entries.
     */
    public String ownPackageName;

    public Activity activity;
    public FirebaseAnalytics analytics;

    public ApplicationAdapter(Activity act, List<ContactInfo> data, FirebaseAnalytics analytics) {
        items = data;
        activity = act;
        this.analytics = analytics;
        ownPackageName = AppHelper.getOwnPackageName(activity);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_application_small, parent, false);
        return new UserViewHolder(v);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        UserViewHolder cHolder = (UserViewHolder) holder;
        ContactInfo app = items.get(position);
        // No number means the title shows only the app name. For this app's own package the
        // number, used as the email address by openContact, becomes the title. Any other app shows
        // the name and the number on two lines.
        if (TextUtils.isEmpty(app.User_Number)) {
            cHolder.txt_phone_number.setVisibility(View.GONE);
            cHolder.txt_title.setText(app.User_App_Name);
        } else {
            if (app.User_App.equals(ownPackageName)) {
                cHolder.txt_phone_number.setVisibility(View.GONE);
                cHolder.txt_title.setText(app.User_Number);
            } else {
                cHolder.txt_phone_number.setVisibility(View.VISIBLE);
                cHolder.txt_title.setText(app.User_App_Name);
                cHolder.txt_phone_number.setText(app.User_Number);
            }
        }
        if (app.icon != null) {
            cHolder.img_app.setImageDrawable(app.icon);
        } else
            cHolder.img_app.setImageBitmap(app.User_Icon);

        // With exactly one entry whose package equals the pkg_com_whatsap string (case ignored),
        // binding opens it without a tap, and it does so again each time that row is bound.
        if (items.size() == 1 && app.User_App.equalsIgnoreCase(activity.getString(R.string.pkg_com_whatsap))) {
            openContact(activity, app);
        }

        // The listener is replaced on every bind, so a recycled card opens the contact for its
        // current position.
        cHolder.cardView.setOnClickListener(view -> {
            onItemClick(app, view);
        });
    }

    private void onItemClick(ContactInfo contactInfo, View v) {
        openContact(activity, contactInfo);
    }

    public final void openContact(Activity context, ContactInfo contactInfo) {
        // The mail is addressed to User_Number.
        if (contactInfo.User_App.equals(ownPackageName)) {
            sendEmail(ownPackageName, contactInfo.User_Number);
        } else if (contactInfo.User_App.equals(AppHelper.getDialerPackage(context)) && !contactInfo.User_Number.equals("")) {
            Intent callIntent = new Intent(Intent.ACTION_VIEW);
            callIntent.setData(Uri.parse("tel:" + contactInfo.User_Number));
            context.startActivity(callIntent);
        } else {
            if (AppHelper.isAppInstalled(context, contactInfo.User_App)) {
                // An empty User_Name only launches the app. Otherwise AppMessage wraps the contact
                // and its app adapter starts the conversation.
                if (contactInfo.User_Name.equals("")) {
                    launchApp(context, contactInfo.User_App);
                } else {
                    AppMessage msg = new AppMessage(contactInfo);
                    msg.getAppAdapter().startConversation(context, msg);
                }
            } else {
                Toast.makeText(context, "ApplicationFragment does not exist !", Toast.LENGTH_SHORT).show();
            }
        }
        AnalyticsHelper.logEvent(context, analytics, contactInfo.User_App, "View_Conversation", "Launch");
    }

    /**
     * Checks installation, logs the launch, then starts the package's launch intent in a new task.
     * Any exception, including from a null launch intent for a package with no launcher activity,
     * ends in the "Unable to launch" toast.
     */
    public final void launchApp(Activity context, String packageName) {
        try {
            if (AppHelper.isAppInstalled(context, packageName)) {
                AnalyticsHelper.logEvent(context, analytics, packageName, "View_Application", "Launch");
                Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(launchIntent);
            } else {
                Toast.makeText(context, "ApplicationFragment does not exist !", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Toast.makeText(context, "Unable to launch", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds a mailto: URI with the receiver as its address and shows a chooser; exceptions from
     * starting it are only printed.
     */
    public final void sendEmail(String senderEmail, String receiverEmail) {
        try {
            Intent i = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", receiverEmail, null));
            activity.startActivity(Intent.createChooser(i, "Send Email"));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public class UserViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_title)
        public TextView txt_title;

        @BindView(R.id.txt_phone_number)
        public TextView txt_phone_number;

        @BindView(R.id.img_app)
        public ImageView img_app;

        @BindView(R.id.app_card)
        public CardView cardView;

        public UserViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }
}
