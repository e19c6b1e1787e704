/*
 * Builds TextToSpeechUseCase instances for dependency injection from five providers, one per
 * constructor argument. create only stores the providers; each get goes through provideInstance,
 * which reads every provider and constructs a new instance, so sharing depends on the providers
 * and the caller. newTextToSpeechUseCase takes ready values. The speech engine itself stays static
 * and shared whichever path builds the instance.
 */
package io.evravio.domain.usecases.texttospeech;

import android.content.Context;

import io.evravio.domain.prefs.SharedPreferenceHelper;
import io.evravio.domain.usecases.language.LanguageManagerUseCase;
import io.evravio.domain.usecases.setting.GetAppSettingUseCase;

import javax.inject.Provider;

import app.core.SchedulerProvider2;
import app.core.Factory;

public final class TextToSpeechUseCase_Factory implements Factory<TextToSpeechUseCase> {
    private final Provider<Context> contextProvider;

    private final Provider<SharedPreferenceHelper> sharedPreferenceHelperProvider;

    private final Provider<SchedulerProvider2> schedulersFacadeProvider;

    private final Provider<LanguageManagerUseCase> languageManagerUseCaseProvider;

    private final Provider<GetAppSettingUseCase> getAppSettingUseCaseProvider;

    public TextToSpeechUseCase_Factory(Provider<Context> contextProvider,
                                       Provider<SharedPreferenceHelper> sharedPreferenceHelperProvider,
                                       Provider<SchedulerProvider2> schedulersFacadeProvider,
                                       Provider<LanguageManagerUseCase> languageManagerUseCaseProvider,
                                       Provider<GetAppSettingUseCase> getAppSettingUseCaseProvider) {
        this.contextProvider = contextProvider;
        this.sharedPreferenceHelperProvider = sharedPreferenceHelperProvider;
        this.schedulersFacadeProvider = schedulersFacadeProvider;
        this.languageManagerUseCaseProvider = languageManagerUseCaseProvider;
        this.getAppSettingUseCaseProvider = getAppSettingUseCaseProvider;
    }

    @Override
    public TextToSpeechUseCase get() {
        return provideInstance(
                contextProvider,
                sharedPreferenceHelperProvider,
                schedulersFacadeProvider,
                languageManagerUseCaseProvider,
                getAppSettingUseCaseProvider);
    }

    /**
     * Stores the providers without calling them; nothing is resolved until get.
     */
    public static TextToSpeechUseCase_Factory create(
            Provider<Context> contextProvider,
            Provider<SharedPreferenceHelper> sharedPreferenceHelperProvider,
            Provider<SchedulerProvider2> schedulersFacadeProvider,
            Provider<LanguageManagerUseCase> languageManagerUseCaseProvider,
            Provider<GetAppSettingUseCase> getAppSettingUseCaseProvider) {
        return new TextToSpeechUseCase_Factory(contextProvider,
                sharedPreferenceHelperProvider,
                schedulersFacadeProvider,
                languageManagerUseCaseProvider,
                getAppSettingUseCaseProvider);
    }

    public static TextToSpeechUseCase newTextToSpeechUseCase(Context context,
                                                             SharedPreferenceHelper sharedPreferenceHelper,
                                                             SchedulerProvider2 schedulersFacade,
                                                             LanguageManagerUseCase languageManagerUseCase,
                                                             GetAppSettingUseCase getAppSettingUseCase) {
        return new TextToSpeechUseCase(context,
                sharedPreferenceHelper,
                schedulersFacade,
                languageManagerUseCase,
                getAppSettingUseCase);
    }

    /**
     * Each provider is read once per call, in constructor argument order, and whatever it returns
     * is passed straight to the constructor.
     */
    public static TextToSpeechUseCase provideInstance(
            Provider<Context> contextProvider,
            Provider<SharedPreferenceHelper> sharedPreferenceHelperProvider,
            Provider<SchedulerProvider2> schedulersFacadeProvider,
            Provider<LanguageManagerUseCase> languageManagerUseCaseProvider,
            Provider<GetAppSettingUseCase> getAppSettingUseCaseProvider) {
        return new TextToSpeechUseCase(contextProvider.get(),
                sharedPreferenceHelperProvider.get(),
                schedulersFacadeProvider.get(),
                languageManagerUseCaseProvider.get(),
                getAppSettingUseCaseProvider.get());
    }
}
