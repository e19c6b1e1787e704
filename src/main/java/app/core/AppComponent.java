/*
 * Declares a singleton-scoped component that hands out the app's use cases and the preference
 * helper. It is built through the nested Builder once setApp has supplied the App. Several default
 * methods are aliases that only forward to the plain getters, so either naming style reaches the
 * same getter.
 */
package app.core;

import io.evravio.App;
import io.evravio.domain.prefs.SharedPreferenceHelper;
import io.evravio.domain.usecases.calendar.FetchCalendarEventsUseCase;
import io.evravio.domain.usecases.language.LanguageManagerUseCase;
import io.evravio.domain.usecases.oneprocessor.CheckMessageDuplicationUseCase;
import io.evravio.domain.usecases.oneprocessor.ProcessMessageUseCase;
import io.evravio.domain.usecases.oneprocessor.SaveUserUseCase;
import io.evravio.domain.usecases.texttospeech.TextToSpeechUseCase;

import javax.inject.Singleton;

@Singleton
public interface AppComponent {
    /**
     * application delegates to setApp, so callers may use either name before calling build.
     */
    interface Builder {
        Builder setApp(App app);

        /**
         * The name App.onCreate calls; the same as setApp.
         */
        default Builder application(App app) {
            return setApp(app);
        }

        AppComponent build();
    }

    void inject(App app);

    ProcessMessageUseCase getProcessMessageUseCase();

    SaveUserUseCase getSaveUserUseCase();

    LanguageManagerUseCase getLanguageManagerUseCase();

    TextToSpeechUseCase getTextToSpeechUseCase();

    SharedPreferenceHelper getSharedPreferenceHelper();

    CheckMessageDuplicationUseCase getCheckMessageDuplicationUseCase();

    FetchCalendarEventsUseCase getFetchCalendarEventsUseCase();

    /**
     * The names the non-injected callers use for the getters above.
     */
    default SharedPreferenceHelper getUserPreferences() {
        return getSharedPreferenceHelper();
    }

    /**
     * A second alias for the preference getter; getUserPreferences and preferenceHelper both
     * resolve through getSharedPreferenceHelper.
     */
    default SharedPreferenceHelper preferenceHelper() {
        return getSharedPreferenceHelper();
    }

    default FetchCalendarEventsUseCase getCalendarEventsUseCase() {
        return getFetchCalendarEventsUseCase();
    }

    /**
     * Despite its name, getRecordRepository returns whatever getSaveUserUseCase returns.
     */
    default SaveUserUseCase getRecordRepository() {
        return getSaveUserUseCase();
    }
}
