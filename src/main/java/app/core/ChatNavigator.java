package app.core;

import android.app.Activity;
import android.content.Intent;

import io.evravio.modules.ContactInfo;
import io.evravio.ui.dashboard.DashboardActivity;
import io.evravio.ui.dashboard.conversation.details.ConversationDetailsActivity;
import io.evravio.ui.muteconversations.MutedConversationsActivity;
import io.evravio.ui.newconversation.NewConversationActivity;
import io.evravio.ui.newconversation.details.ContactDetailsActivity;
import io.evravio.ui.registration.user.UserRegistrationActivity;
import io.evravio.ui.search.SearchActivity;
import io.evravio.ui.walkthrough.WalkthroughActivity;

/**
 * Opens the app's screens from another screen.
 */
public class ChatNavigator {

    /** Extras of the conversation screen: the user's id, the user's name and the app's package. */
    public static final String EXTRA_USER_ID = "EXTRA_USER_ID";
    public static final String EXTRA_USER_NAME = "EXTRA_USER_NAME";
    public static final String EXTRA_APP = "EXTRA_APP";
    /** Extra of the contact details screen: the chosen ContactInfo. */
    public static final String EXTRA_CONTACT_INFO = "EXTRA_CONTACT_INFO";

    public void openWalkthrough(Activity activity) {
        activity.startActivity(new Intent(activity, WalkthroughActivity.class));
    }

    public void openUserRegistration(Activity activity) {
        activity.startActivity(new Intent(activity, UserRegistrationActivity.class));
    }

    public void openHome(Activity activity) {
        activity.startActivity(new Intent(activity, DashboardActivity.class));
    }

    /** Goes on from the registration screen to the dashboard. */
    public void navigateNext(Activity activity) {
        openHome(activity);
    }

    public void openSearch(Activity activity) {
        activity.startActivity(new Intent(activity, SearchActivity.class));
    }

    public void openNewConversation(Activity activity) {
        activity.startActivity(new Intent(activity, NewConversationActivity.class));
    }

    /** Opens the messages of one user, as received through one app. */
    public void openConversation(Activity activity, String userId, String userName, String app) {
        Intent intent = new Intent(activity, ConversationDetailsActivity.class);
        intent.putExtra(EXTRA_USER_ID, userId);
        intent.putExtra(EXTRA_USER_NAME, userName);
        intent.putExtra(EXTRA_APP, app);
        activity.startActivity(intent);
    }

    /** Opens a contact's apps, to start a conversation in one of them. */
    public void openChat(Activity activity, ContactInfo contact) {
        Intent intent = new Intent(activity, ContactDetailsActivity.class);
        intent.putExtra(EXTRA_CONTACT_INFO, contact);
        activity.startActivity(intent);
    }

    /** Opens the list of muted users. */
    public void unMute(Activity activity) {
        activity.startActivity(new Intent(activity, MutedConversationsActivity.class));
    }
}
