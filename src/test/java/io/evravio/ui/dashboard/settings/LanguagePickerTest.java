/*
 * Robolectric tests of the language choice, made in two ways: from the settings tab's number
 * picker, and from the list dialog offered on the first run. Both expect the code "hi" in the
 * shared preferences and the expected label text on the dashboard's settings tab.
 * SettingsDevice.prepare runs before any dashboard is built, so lastDashboard can catch the screen
 * rebuilt after the change.
 */
package io.evravio.ui.dashboard.settings;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import backend.BackendServer;

import io.evravio.AppLauncher;
import io.evravio.R;
import io.evravio.domain.prefs.SharedPreferenceHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Choosing the language, in the settings and on the first run: the code is kept, the server's texts show. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class LanguagePickerTest {
    /**
     * The label the settings tab is expected to show once the choice is applied.
     */
    private static final String HINDI_SETTINGS = "सेटिंग्स";
    private BackendServer server;

    @Before public void start() throws Exception {
        server = AppLauncher.startServer();
        SettingsDevice.prepare();
    }

    @After public void stop() {
        if (server != null) server.stop();
    }

    @Test public void hindiChosenInTheSettingsIsStoredAndItsTextsShow() throws Exception {
        Activity dashboard = AppLauncher.dashboard();
        dashboard.findViewById(R.id.layout_setting).performClick();
        AppLauncher.follow(dashboard);
        dashboard.findViewById(R.id.layout_language).performClick();
        // The picker opens as a plain dialog, so it is taken as the latest dialog shown.
        Dialog picker = ShadowDialog.getLatestDialog();
        ((NumberPicker) picker.findViewById(R.id.numberPicker1)).setValue(2);
        // Picker value 2 is confirmed with the set button; the stored code must then be "hi".
        picker.findViewById(R.id.set).performClick();
        AppLauncher.follow(dashboard);

        assertEquals("hi", new SharedPreferenceHelper(RuntimeEnvironment.getApplication()).getPrefLanguageCode());
        // The language change rebuilds the running screens, so the newest dashboard is read, not
        // the local one.
        Activity shown = SettingsDevice.lastDashboard();
        AppLauncher.show(shown);
        assertEquals(HINDI_SETTINGS, ((TextView) shown.findViewById(R.id.txt_setting)).getText().toString());
    }

    @Test public void hindiChosenOnTheFirstRunRestartsTheAppInHindi() throws Exception {
        Activity dashboard = AppLauncher.dashboard();
        // The dialog appears only after queued work runs, so the dashboard is settled first.
        AppLauncher.follow(dashboard); // the choice is offered after a moment
        AlertDialog choice = (AlertDialog) ShadowDialog.getLatestDialog();
        // Position 2 of the dialog's list, the same index as the picker value in the other test.
        choice.getListView().performItemClick(null, 2, 2);
        // follow returns the activity the app restarted into, which already shows the new
        // language.
        Activity restarted = AppLauncher.follow(dashboard);

        assertEquals("hi", new SharedPreferenceHelper(RuntimeEnvironment.getApplication()).getPrefLanguageCode());
        assertEquals(HINDI_SETTINGS, ((TextView) restarted.findViewById(R.id.txt_setting)).getText().toString());
    }
}
