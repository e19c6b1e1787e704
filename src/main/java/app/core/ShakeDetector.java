package app.core;

import android.content.Context;

import io.evravio.App;
import io.evravio.domain.events.DoNotDisturbOnOffEvent;
import io.evravio.domain.prefs.SharedPreferenceHelper;
import io.evravio.domain.usecases.texttospeech.TextToSpeechUseCase;

import org.greenrobot.eventbus.EventBus;

/**
 * Turns do-not-disturb on or off when the device is shaken.
 */
public final class ShakeDetector {

    private ShakeDetector() {
    }

    /**
     * Switches do-not-disturb, stopping speech when it goes on, announces the new state and posts
     * it to the screens that show it.
     */
    public static void handleShake(Context context) {
        AppComponent component = ((App) context.getApplicationContext()).getAppComponent();
        SharedPreferenceHelper preferenceHelper = component.getSharedPreferenceHelper();
        boolean doNotDisturb = !preferenceHelper.isDoNotDisturbON();
        if (doNotDisturb) {
            TextToSpeechUseCase.stopSpeaking();
        }
        preferenceHelper.putDoNotDisturb(doNotDisturb);
        component.getTextToSpeechUseCase().speakOnOFF(doNotDisturb, context);

        DoNotDisturbOnOffEvent event = new DoNotDisturbOnOffEvent();
        event.status = doNotDisturb;
        EventBus.getDefault().post(event);
    }
}
