/*
 * Turns incoming app messages into speech through one Android TextToSpeech engine kept in a static
 * field and shared by every instance. processText filters a message, may clear the mute flag for a
 * clock app's alarm, then asks canWePlay on an io thread whether the sending package may be
 * voiced. On the ui thread it either calls doProcessing or first builds the engine and calls it
 * from the init callback. doProcessing turns mute on for call notices, and voices other messages
 * with text built by the message's adapter. speakOut sleeps before speaking, and the static
 * setCallInProgress and stopSpeaking let call state silence and discard the engine.
 */
package io.evravio.domain.usecases.texttospeech;

import android.content.Context;
import android.os.Build;
import android.speech.tts.TextToSpeech;

import io.evravio.R;
import io.evravio.domain.prefs.SharedPreferenceHelper;
import io.evravio.domain.usecases.language.LanguageManagerUseCase;
import io.evravio.domain.usecases.setting.GetAppSettingUseCase;
import io.evravio.modules.AppMessage;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import app.core.StringUtils;
import app.core.RxSingle;
import app.core.SchedulerProvider2;
import app.core.AppLog;
import app.core.PhoneValidator;
import app.core.DisposableBag;
import app.core.DebugLog;

import org.greenrobot.eventbus.EventBus;

public class TextToSpeechUseCase {


    private final SharedPreferenceHelper sharedPreferenceHelper;
    private final Context context;
    private final GetAppSettingUseCase getAppSettingUseCase;
    private final SchedulerProvider2 schedulersFacade;
    private final LanguageManagerUseCase languageManagerUseCase;
    /**
     * Collects the subscriptions started by processText and doProcessing.
     */
    private final DisposableBag disposables = new DisposableBag();
    /**
     * Static, so every instance and the static stopSpeaking see the same engine; it is null until
     * first use, after stopSpeaking, and after a failed init.
     */
    private static TextToSpeech tts;
    /**
     * Delays in milliseconds that speakOut sleeps before speaking.
     */
    private static int MILLIS_3_SEC = 3000;
    private static int MILLIS_1_SEC = 1000;
    /**
     * Volatile because setCallInProgress writes it on the caller's thread while speakOut reads it
     * on io threads.
     */
    private static volatile boolean isPhoneCall;


    @Inject
    public TextToSpeechUseCase(Context context,
                               SharedPreferenceHelper sharedPreferenceHelper,
                               SchedulerProvider2 schedulersFacade,
                               LanguageManagerUseCase languageManagerUseCase,
                               GetAppSettingUseCase getAppSettingUseCase) {
        this.context = context;
        this.sharedPreferenceHelper = sharedPreferenceHelper;
        this.schedulersFacade = schedulersFacade;
        this.languageManagerUseCase = languageManagerUseCase;
        this.getAppSettingUseCase = getAppSettingUseCase;
    }

    /**
     * Speaks the given app message when text to speech is allowed for it.
     */
    public void processText(AppMessage appMessage) {

        // Messages from either calendar package, or with Message_Status "S", are dropped without
        // touching mute or the engine.
        if (!(appMessage.packageName.equals(context.getString(R.string.pkg_com_google_android_calendar))
                || appMessage.packageName.equals(context.getString(R.string.pkg_com_android_calendar))
                || appMessage.Message_Status.equals("S")
        )) {

            // For an alarm from a clock app while the alarm switch is on, both mute and the alarm
            // switch are cleared, so the mute check below lets the alarm text through.
            if (sharedPreferenceHelper.isAlarmSwitchON() &&
                    isClockApp(appMessage.packageName, context) &&
                    appMessage.Event_Headline.equals(context.getString(R.string.txt_alarm))
            ) {
                //Turn off Do not Disturb.
                sharedPreferenceHelper.putDoNotDisturb(false);
                sharedPreferenceHelper.putAlarmSwitch(false);
                // Posts the mute state, read back from preferences, as the string "ON" or "OFF" on
                // the default EventBus.
                EventBus.getDefault().post((sharedPreferenceHelper.isDoNotDisturbON()) ? "ON" : "OFF");
            }

            AppLog.logFormat("Can we process Text to speech :%s", !sharedPreferenceHelper.isDoNotDisturbON());
            DebugLog.show("Can we process Text to speech :" + !sharedPreferenceHelper.isDoNotDisturbON());
            // While mute is on the message is neither spoken nor kept for later.
            if (!sharedPreferenceHelper.isDoNotDisturbON()) {
                // canWePlay runs on the io scheduler and the result is handled on the ui
                // scheduler, where the engine may be created.
                disposables.add(canWePlay(appMessage.packageName)
                        .subscribeOn(schedulersFacade.io()).observeOn(schedulersFacade.ui())
                        .subscribe(
                                isEnable -> {
                                    if (isEnable) {
                                        if (tts != null) {
                                            doProcessing(appMessage, context);
                                        } else {
                                            // The engine is built lazily, and this message is
                                            // spoken only from onInit after SUCCESS with a usable
                                            // default locale. If init fails, the message is
                                            // dropped and tts is cleared, so the next message
                                            // builds a new engine.
                                            tts = new TextToSpeech(context, new TextToSpeech.OnInitListener() {
                                                @Override
                                                public void onInit(int status) {
                                                    if (status == TextToSpeech.SUCCESS) {
                                                        // The engine always uses the device's default
                                                        // locale.
                                                        int result = tts.setLanguage(Locale.getDefault());
                                                        // On missing data or an unsupported language this
                                                        // message is not spoken, but tts stays set, so later
                                                        // messages skip init and go straight to
                                                        // doProcessing.
                                                        if (result == TextToSpeech.LANG_MISSING_DATA
                                                                || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                                                            AppLog.log("Language is not supported");
                                                        } else {
                                                            doProcessing(appMessage, context);
                                                        }
                                                    } else {
                                                        tts = null;
                                                    }
                                                }
                                            });
                                        }
                                    }
                                }, throwable -> {
                                    // Errors are ignored.
                                }
                        ));
            }

        }
    }

    /**
     * Call notices that are not missed calls switch mute on and announce the call text;
     * missed-call notices are not spoken at all. Every other message is spoken from the text its
     * adapter builds once the language has been fetched.
     */
    private void doProcessing(AppMessage appMessage, Context context) {

        if (isCallMessage(appMessage)) {
            // Missed-call texts also match isCallMessage, so this check keeps them from turning
            // mute on or being spoken.
            if (!(appMessage
                    .Event_Text
                    .toLowerCase()
                    .contains(context.getString(R.string.txt_Missed_call).toLowerCase())
                    || appMessage.Event_Text.toLowerCase().contains(context.getString(R.string.txt_missed_voice_calls)))) {
                // Only a call notice arriving outside a call and while unmuted acts; once mute is
                // on, later updates for the same call are stopped here and by the mute check in
                // processText.
                if (!isPhoneCall && !sharedPreferenceHelper.isDoNotDisturbON()) {
                    sharedPreferenceHelper.putDoNotDisturb(true);
                    EventBus.getDefault().post((sharedPreferenceHelper.isDoNotDisturbON()) ? "ON" : "OFF");
                    // speakOut blocks with Thread.sleep, so it is scheduled on an io thread and
                    // not run on the current one.
                    schedulersFacade.io().scheduleDirect(() -> speakOut(context, appMessage.Event_Text + ". One App will now Mute.", MILLIS_1_SEC));
                }
            }
        } else {
            // The emitted value is not used; the speech text is built only after fetchLanguage
            // emits, on the io scheduler, and speakOut then sleeps on that same thread.
            disposables.add(languageManagerUseCase.fetchLanguage()
                    .subscribeOn(schedulersFacade.io()).subscribe(isUpdated -> {
                        // Messages without an adapter are not spoken.
                        if (appMessage.getAppAdapter() != null) {
                            DebugLog.show("To get text for speech:");
                            String speech = appMessage
                                    .getAppAdapter()
                                    .getSpeechText(context, languageManagerUseCase, appMessage);
                            DebugLog.show("Speech text :" + speech);
                            if (speech != null && !speech.equals("")) {
                                speech = PhoneValidator.format(speech);
                                // Skip text made of one word followed by the phrase of key 84.
                                String[] arraySpeech = speech.trim().split(" ");
                                // Example: a trimmed text of two space-separated words whose
                                // second equals getTextForKey(84) is skipped; with three words, or
                                // with that text first, it is spoken.
                                if (arraySpeech.length == 2 &&
                                        arraySpeech[1].equals(languageManagerUseCase.getTextForKey(84))) {
                                    return;
                                }
                                // Clock apps wait 60000 + 3000 = 63000 ms before speaking, all
                                // others 3000 ms.
                                if (!speech.equals(""))
                                    speakOut(
                                            context,
                                            speech,
                                            (isClockApp(appMessage.packageName, context)) ?
                                                    TimeUnit.MINUTES.toMillis(1) + MILLIS_3_SEC :
                                                    MILLIS_3_SEC);

                            }
                        }
                    }));

        }
    }


    /**
     * Blocks the calling thread for waitTime ms, then adds the text to the engine's queue unless a
     * call is in progress or the engine has been cleared. An interrupted sleep is logged and the
     * method goes on to speak early.
     */
    private void speakOut(Context context, String speech, long waitTime) {

        try {
            Thread.sleep(waitTime);
        } catch (InterruptedException e) {
            DebugLog.show("Wait exception :" + e.toString());
            AppLog.logFormat("InterruptedException:%s", e.toString());
        }
        // Checked after the wait, so a call that starts during the delay still suppresses the
        // speech.
        if (!isPhoneCall) {
            if (tts != null) {
                DebugLog.show("After 1 minute for speech : " + speech);
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        // QUEUE_ADD plays after anything already queued; on API 21 and later the
                        // text itself is also passed as the utterance id.
                        tts.speak(speech, TextToSpeech.QUEUE_ADD, null, speech);
                    } else {
                        tts.speak(speech, TextToSpeech.QUEUE_ADD, null);
                    }
                } catch (Exception e) {
                    // Engine errors are logged and not rethrown, so the scheduled task ends
                    // normally.
                    AppLog.logFormat("Exception to speak:%s", e.getMessage());
                }
            }
        }
    }


    /**
     * Call to stop the text to speech up.
     */
    public static void stopSpeaking() {
        // Acts only while the engine is speaking; an idle engine stays alive. After shutdown tts
        // is null, so the next message builds a new engine.
        try {
            if (tts != null && tts.isSpeaking()) {
                tts.stop();
                tts.shutdown();
                tts = null;
            }
        } catch (Exception e) {
            AppLog.logFormat("stopSpeaking:%s", e.toString());
        }

    }

    /**
     * While call is in progress make the text to speech stop immediately and disallow the speak of
     * tts.
     */
    public static void setCallInProgress(Boolean status) {
        // While true, speakOut drops every text whose wait ends during the call; setting false
        // only lets later texts through.
        isPhoneCall = status;
        if (isPhoneCall) {
            stopSpeaking();
        }
    }


    /**
     * True when Event_Text, or Event_Headline for the two telegram strings, contains any of the
     * listed call phrases. Some checks lowercase both sides, some only the message text, and some
     * keep case, so the letter case of each string resource affects matching.
     */
    private Boolean isCallMessage(AppMessage appMessage) {
        return ((appMessage
                .Event_Text
                .contains(context.getString(R.string.txt_incoming_call))

                || appMessage.Event_Text.contains(context.getString(R.string.txt_incoming_voice_call))

                || (appMessage.Event_Text
                .toLowerCase().contains(context.getString(R.string.txt_missed_voice_calls)))
                || (appMessage.Event_Text
                .toLowerCase().contains(context.getString(R.string.txt_ongoing_voice_call).toLowerCase()))


                || (appMessage.Event_Text
                .toLowerCase().contains(context.getString(R.string.txt_video_call)))


                || (appMessage.Event_Text
                .toLowerCase().contains(context.getString(R.string.txt_Missed_call).toLowerCase()))

                || (appMessage.Event_Text
                .toLowerCase()
                .contains(context.getString(R.string.txt_incoming_viber_call).toLowerCase()))

                || (appMessage.Event_Text
                .toLowerCase()
                .contains(context.getString(R.string.txt_outgoing_viber_call).toLowerCase()))


                || (appMessage.Event_Text.toLowerCase()
                .contains(context.getString(R.string.txt_calling).toLowerCase()))

                || (appMessage.Event_Text.toLowerCase()
                .contains(context.getString(R.string.txt_ringing).toLowerCase()))

                || (appMessage.Event_Text.toLowerCase()
                .contains(context.getString(R.string.txt_Call_in_progress).toLowerCase()))

                || (appMessage.Event_Text.contains(context.getString(R.string.txt_incoming_hike_voice_call)))

                || (appMessage.Event_Text.contains(context.getString(R.string.txt_incoming_hike_video_call)))

                || (appMessage.Event_Headline.contains(context.getString(R.string.txt_telegram_ongoing_call)))
                || (appMessage.Event_Headline.contains(context.getString(R.string.txt_telegram_call)))

                || (appMessage.Event_Text.contains(context.getString(R.string.txt_incoming_bbm_call)))

                || (appMessage.Event_Text.contains(context.getString(R.string.txt_in_a_bbm_call)))

                || (appMessage.Event_Text.contains(context.getString(R.string.txt_incoming_line_call)))

                || (appMessage.Event_Text.contains(context.getString(R.string.txt_incoming_line_video_call))))
                ||
                (appMessage.Event_Text.contains(context.getString(R.string.txt_line_call_in_progress))

                ));

    }


    /**
     * A clock package skips the voice setting check in canWePlay and gets the longer wait before
     * speaking.
     */
    private boolean isClockApp(String packageName, Context context) {
        return packageName.equals(context.getString(R.string.pkg_com_google_android_deskclock)) ||
                packageName.equals(context.getString(R.string.pkg_com_sec_android_app_clockpackage));
    }

    /**
     * Clock apps always pass. Otherwise the cached StringUtils.appConfigs is used when it is
     * non-empty, else loadAppConfigSetting is called; the emitted configs are discarded and
     * isVoiceEnableApp decides.
     */
    private RxSingle<Boolean> canWePlay(String packageName) {
        if (isClockApp(packageName, context))
            return RxSingle.just(true);
        else
            return RxSingle.wrap(((StringUtils.appConfigs.size() <= 0) ?
                    getAppSettingUseCase.loadAppConfigSetting() :
                    RxSingle.just(StringUtils.appConfigs))
                    .flatMap(aBoolean -> isVoiceEnableApp(packageName))
                    .map(aBoolean -> aBoolean));


    }


    private RxSingle<Boolean> isVoiceEnableApp(String packageName) {
        return RxSingle.fromCallable(() -> {
            // A package absent from the settings gives false, so it is never spoken.
            if (StringUtils.hasApp(packageName))
                return StringUtils.isVoiceEnabled(packageName);
            return Boolean.FALSE;
        });

    }

    /**
     * Announces the mute state with the same lazy engine setup as processText. The announcement
     * waits 1 s on an io thread first.
     */
    public void speakOnOFF(Boolean chkDoNotDisturb, Context context) {

        if (tts != null) {
            // chkDoNotDisturb true picks msg_mute_is_on, false picks msg_mute_is_off; speakOut
            // still drops it if a call is in progress.
            schedulersFacade.io().scheduleDirect(() -> speakOut(context, context.getString(chkDoNotDisturb ? R.string.msg_mute_is_on : R.string.msg_mute_is_off), MILLIS_1_SEC));
        } else {
            tts = new TextToSpeech(context, new TextToSpeech.OnInitListener() {
                @Override
                public void onInit(int status) {
                    if (status == TextToSpeech.SUCCESS) {
                        int result = tts.setLanguage(Locale.getDefault());
                        if (result == TextToSpeech.LANG_MISSING_DATA
                                || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                            AppLog.log("Language is not supported");
                        } else {
                            schedulersFacade.io().scheduleDirect(() -> speakOut(context, context.getString(chkDoNotDisturb ? R.string.msg_mute_is_on : R.string.msg_mute_is_off), MILLIS_1_SEC));
                        }
                    } else {
                        // Clearing tts on a failed init makes the next call try a new engine.
                        tts = null;
                    }
                }
            });
        }

    }

}
