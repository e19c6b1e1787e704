/*
 * Exercises user registration against the backend server each test starts. Each attempt fills the
 * form, ticks the terms box and submits it, then fills in the one-time-code dialog the server's
 * reply opens. The server records the code it sends and the numbers it has registered. The tests
 * compare the app's behaviour with what the server accepted, and read failures from the latest
 * toast or the field error.
 */
package io.evravio.ui.registration.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import backend.BackendServer;

import io.evravio.AppLauncher;
import io.evravio.R;
import io.evravio.ui.dashboard.DashboardActivity;
import io.evravio.ui.dialogs.DeleteDialogFragment;
import io.evravio.ui.dialogs.EnterOTPFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The registration screen, started by its intent, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {

    private BackendServer server;
    private UserRegistrationActivity screen;

    @Before public void open() throws Exception {
        server = AppLauncher.startServer();
        // Opened by its own intent rather than through the launch flow, so each test begins on
        // this screen.
        screen = (UserRegistrationActivity) AppLauncher.open(
                new Intent(RuntimeEnvironment.getApplication(), UserRegistrationActivity.class));
    }

    @After public void stop() {
        if (server != null) server.stop();
    }

    @Test public void aWrongThenTheRightCodeRegistersTheNumberAndGoesOn() throws Exception {
        // The number is typed with a plus sign and spaces, while the server's records are looked
        // up by the digits alone.
        EnterOTPFragment dialog = send("Asha", "+91 98765 43210");
        // A wrong code keeps this screen open, shows the server's 400 as a toast and registers
        // nothing.
        enterCode(dialog, "wrong");
        assertEquals(UserRegistrationActivity.class, AppLauncher.follow(screen).getClass());
        assertEquals("HTTP 400 Bad Request", ShadowToast.getTextOfLatestToast());
        assertFalse(server.isRegistered("919876543210"));

        // A second send opens a new dialog, since the first one has been answered.
        dialog = send("Asha", "+91 98765 43210");
        // codeSentTo returns the code the server sent for these digits, so this attempt uses the
        // right one.
        enterCode(dialog, server.codeSentTo("919876543210"));
        assertEquals(DashboardActivity.class, AppLauncher.follow(screen).getClass());
        assertTrue(server.isRegistered("919876543210"));
    }

    @Test public void badNumbersAreRefused() throws Exception {
        // A blank number never gets a dialog; the number field shows the error instead.
        assertNull(send("Asha", " "));
        assertEquals("Please enter mobile number to continue!", screen.mEdtMobileNumber.getError().toString());
        // Text that is not a number is refused with a 400 toast, and again no dialog opens.
        assertNull(send("Asha", "call me"));
        assertEquals("HTTP 400 Bad Request", ShadowToast.getTextOfLatestToast());
    }

    /** Fills the form, accepts the terms and sends it: the code dialog the server's answer opens, or null. */
    private EnterOTPFragment send(String name, String number) throws Exception {
        screen.mEdtTextName.setText(name);
        screen.mEdtMobileNumber.setText(number);
        // Password and terms are the same on every send; only name and number vary between calls.
        screen.mEdtPassword.setText("secret");
        screen.mChkBoxTermsCond.setChecked(true);
        screen.mBtnSubmit.performClick();
        AppLauncher.follow(screen);
        // Returns null when the server's answer opened no dialog.
        return (EnterOTPFragment) screen.getSupportFragmentManager().findFragmentByTag(DeleteDialogFragment.TAG);
    }

    private static void enterCode(EnterOTPFragment dialog, String code) {
        ((EditText) dialog.getDialog().findViewById(R.id.edt_otp)).setText(code);
        // Confirms the code; callers follow the screen afterwards to see where it led.
        dialog.getDialog().findViewById(R.id.txt_ok).performClick();
    }
}
