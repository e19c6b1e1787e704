/*
 * Supplies CanProcessAppUseCase instances. The constructor only stores the three providers;
 * provideInstance reads them each time, so every get() resolves a Context, a GetAppSettingUseCase
 * and a SharedPreferenceHelper at that moment. It then passes them to the use case in constructor
 * order. The static create and newCanProcessAppUseCase build the factory or the use case without
 * an existing factory.
 */
package io.evravio.domain.usecases.oneprocessor;

import android.content.Context;

import io.evravio.domain.prefs.SharedPreferenceHelper;
import io.evravio.domain.usecases.setting.GetAppSettingUseCase;

import javax.inject.Provider;

import app.core.Factory;

/**
 * Builds CanProcessAppUseCase from providers. Every get() creates a new instance.
 */
public final class CanProcessAppUseCase_Factory implements Factory<CanProcessAppUseCase> {
  /**
   * No provider is called here, so whether two built use cases share a dependency depends only on
   * what each provider returns.
   */
  private final Provider<Context> contextProvider;

  private final Provider<GetAppSettingUseCase> getAppSettingUseCaseProvider;

  private final Provider<SharedPreferenceHelper> sharedPreferenceHelperProvider;

  public CanProcessAppUseCase_Factory(Provider<Context> contextProvider,
      Provider<GetAppSettingUseCase> getAppSettingUseCaseProvider,
      Provider<SharedPreferenceHelper> sharedPreferenceHelperProvider) {
    this.contextProvider = contextProvider;
    this.getAppSettingUseCaseProvider = getAppSettingUseCaseProvider;
    this.sharedPreferenceHelperProvider = sharedPreferenceHelperProvider;
  }

  @Override
  public CanProcessAppUseCase get() {
    return provideInstance(contextProvider, getAppSettingUseCaseProvider, sharedPreferenceHelperProvider);
  }

  /**
   * Static route to the constructor, so wiring code can build the factory from providers alone.
   */
  public static CanProcessAppUseCase_Factory create(Provider<Context> contextProvider,
      Provider<GetAppSettingUseCase> getAppSettingUseCaseProvider,
      Provider<SharedPreferenceHelper> sharedPreferenceHelperProvider) {
    return new CanProcessAppUseCase_Factory(contextProvider, getAppSettingUseCaseProvider, sharedPreferenceHelperProvider);
  }

  public static CanProcessAppUseCase newCanProcessAppUseCase(Context context,
      GetAppSettingUseCase getAppSettingUseCase,
      SharedPreferenceHelper sharedPreferenceHelper) {
    return new CanProcessAppUseCase(context, getAppSettingUseCase, sharedPreferenceHelper);
  }

  /**
   * The argument order must match the CanProcessAppUseCase constructor: context, then the app
   * settings use case, then the preferences.
   */
  public static CanProcessAppUseCase provideInstance(Provider<Context> contextProvider,
      Provider<GetAppSettingUseCase> getAppSettingUseCaseProvider,
      Provider<SharedPreferenceHelper> sharedPreferenceHelperProvider) {
    return new CanProcessAppUseCase(contextProvider.get(), getAppSettingUseCaseProvider.get(), sharedPreferenceHelperProvider.get());
  }
}
