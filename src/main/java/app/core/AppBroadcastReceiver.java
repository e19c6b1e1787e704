/*
 * Reacts to phone-state broadcasts. onReceive() first injects the receiver, ignores any other
 * action, then logs the state and sets TextToSpeechUseCase's call-in-progress flag from it. None
 * of the injected fields is read in onReceive().
 */
package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import io.evravio.domain.prefs.SharedPreferenceHelper;
import io.evravio.domain.room.database.AppDatabase;
import io.evravio.domain.usecases.oneprocessor.CanProcessAppUseCase;
import io.evravio.domain.usecases.oneprocessor.CheckMessageDuplicationUseCase;
import io.evravio.domain.usecases.oneprocessor.ProcessMessageUseCase;
import io.evravio.domain.usecases.texttospeech.TextToSpeechUseCase;

import javax.inject.Inject;

/**
 * Follows the phone's call state: while a call rings or is in progress, speech stops and no
 * message is read aloud; once the phone is idle again, reading resumes.
 */
public class AppBroadcastReceiver extends BroadcastReceiver {

    @Inject
    public CheckMessageDuplicationUseCase checkMessageDuplicationUseCase;

    @Inject
    public ProcessMessageUseCase processMessageUseCase;

    @Inject
    public CanProcessAppUseCase canProcessAppUseCase;

    @Inject
    public SharedPreferenceHelper sharedPreferenceHelper;

    @Inject
    public AppDatabase appDatabase;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Injection runs before the action check, so ignored broadcasts are injected too. It
        // throws if the App does not provide a broadcast receiver injector.
        AppInjector.inject(this, context);
        if (!TelephonyManager.ACTION_PHONE_STATE_CHANGED.equals(intent.getAction())) {
            return;
        }
        String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
        AppLog.info("Phone state :: %s", state);
        // RINGING and OFFHOOK give true and IDLE gives false. A missing state extra is null and
        // also gives false.
        TextToSpeechUseCase.setCallInProgress(TelephonyManager.EXTRA_STATE_RINGING.equals(state)
                || TelephonyManager.EXTRA_STATE_OFFHOOK.equals(state));
    }
}
