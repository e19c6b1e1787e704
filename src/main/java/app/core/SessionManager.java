package app.core;

import io.evravio.domain.prefs.SharedPreferenceHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

import core.RegistrationConfig;

/**
 * The user's session: the installation's id and time, and the chat user id kept in the
 * preferences. The dashboard starts it; the registration screen is given it.
 */
public class SessionManager implements StartupManager, RegistrationConfig {

    public final SharedPreferenceHelper preferenceHelper;

    public SessionManager(SharedPreferenceHelper preferenceHelper) {
        this.preferenceHelper = preferenceHelper;
    }

    /**
     * On the first start records the installation id and time (the time in the
     * "yyyy-MM-dd HH:mm:ss" form GetDatesUseCase reads); then restores the stored chat user id.
     */
    @Override
    public void initialize() {
        if (preferenceHelper.getPrefInstallationId().isEmpty()) {
            preferenceHelper.putInstallationId(UUID.randomUUID().toString());
        }
        if (preferenceHelper.getPrefInstallationTime().isEmpty()) {
            String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
            preferenceHelper.putString(SharedPreferenceHelper.PREF_INSTALLATION_TIME, now);
        }
        UserSession.uid = preferenceHelper.getUID();
    }
}
