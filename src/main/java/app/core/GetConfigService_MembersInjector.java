package app.core;

import io.evravio.domain.usecases.setting.GetAppSettingUseCase;
import io.evravio.services.GetConfigService;

/**
 * Sets the injected fields of a GetConfigService; DaggerAppComponent calls these for each injection.
 */
public final class GetConfigService_MembersInjector {
  private GetConfigService_MembersInjector() {}

  public static void injectAppSettingUseCase(
      GetConfigService instance, GetAppSettingUseCase appSettingUseCase) {
    instance.appSettingUseCase = appSettingUseCase;
  }

  public static void injectSchedulerProvider(
      GetConfigService instance, SchedulerProvider2 schedulerProvider) {
    instance.schedulerProvider = schedulerProvider;
  }
}
