/*
 * Walks through starting a new conversation, from the dashboard's floating button to the chat
 * screen of an installed messaging app. Setup registers a labelled package with Robolectric's
 * package manager and seeds two device contacts. The first contact gets two data rows under that
 * package: a phone row and a profile row. The test filters the contact list by search, opens the
 * contact's details, and checks the intent the app's row starts.
 */
package io.evravio.ui.newconversation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import backend.BackendServer;

import io.evravio.AppLauncher;
import io.evravio.ContactRows;
import io.evravio.R;
import io.evravio.ui.newconversation.details.ContactDetailsActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** A new conversation from the dashboard's button: a device contact, its apps, one app's chat. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NewConversationTest {
    /**
     * The custom mime type the profile row is stored under; package-visible so other tests can
     * seed the same kind of row.
     */
    static final String WHATSAPP_PROFILE = "vnd.android.cursor.item/vnd.com.whatsapp.profile";
    private BackendServer server;
    private Activity dashboard;

    @Before public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Installed before anything reads contacts, so the details screen can list the package by
        // its label.
        install(context, "com.whatsapp", "WhatsApp");
        ContactRows.install();
        ContactRows.person(1, "Ann Lee", "+15550100");
        // Both rows belong to the first person and the installed package; the profile row's data
        // value is what the chat intent must carry at the end.
        ContactRows.row(1, 2, "com.whatsapp", "Ann Lee", Phone.CONTENT_ITEM_TYPE, "+15550100", "2", null);
        ContactRows.row(1, 2, "com.whatsapp", "Ann Lee", WHATSAPP_PROFILE, "15550100@s.whatsapp.net", null, "Message +1 555 0100");
        // The second contact has no app rows; it is there to show that the search filters it out.
        ContactRows.person(3, "Bob Stone", "+15550199");
        Settings.Secure.putString(context.getContentResolver(), "enabled_notification_listeners",
                "io.evravio/io.evravio.receiver.NotificationReceiver");
        server = AppLauncher.startServer();
        dashboard = AppLauncher.dashboard();
    }

    @After public void stop() {
        if (server != null) server.stop();
    }

    @Test public void aContactFoundByNameStartsAWhatsAppConversation() throws Exception {
        dashboard.findViewById(R.id.fab).performClick();
        Activity contacts = AppLauncher.show(AppLauncher.follow(dashboard));
        ViewGroup users = contacts.findViewById(R.id.recView_users);
        // Both contacts are listed before any query.
        assertEquals(List.of("Ann Lee", "Bob Stone"), texts(users, R.id.txt_user_name));

        ((SearchView) contacts.findViewById(R.id.searchView)).setQuery("ann", true);
        AppLauncher.follow(contacts);
        // The lower-case query matches the capitalised name, and submitting it leaves only that
        // contact.
        assertEquals(List.of("Ann Lee"), texts(users, R.id.txt_user_name));

        users.getChildAt(0).performClick();
        Activity details = AppLauncher.show(AppLauncher.follow(contacts));
        assertEquals(ContactDetailsActivity.class, details.getClass());
        ViewGroup apps = details.findViewById(R.id.recView_apps);
        List<String> names = texts(apps, R.id.txt_title);
        // The row is picked by its label, not its position; if the label is missing, indexOf gives
        // -1, getChildAt returns null and the click throws.
        View whatsapp = apps.getChildAt(names.indexOf("WhatsApp"));
        whatsapp.performClick();
        // Runs everything queued on the main looper, so the click's activity start is recorded
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();

        Intent chat = shadowOf(details).getNextStartedActivity();
        // The started intent names the chat activity class directly and carries the profile row's
        // data value as its jid extra.
        assertEquals("com.whatsapp.Conversation", chat.getComponent().getClassName());
        assertEquals("15550100@s.whatsapp.net", chat.getStringExtra("jid"));
    }

    static void install(Context context, String pkg, String label) {
        // A bare PackageInfo is enough for the shadow; nonLocalizedLabel lets the label load
        // without any resources.
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(context.getPackageManager()).installPackage(info);
    }

    /**
     * Reads one text per attached child, in order, the same way as the muted-conversations test.
     */
    static List<String> texts(ViewGroup list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(id);
            texts.add(text.getText().toString());
        }
        return texts;
    }
}
