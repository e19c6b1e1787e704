/*
 * Dagger factory for UpdateAppSettingUseCase: get() resolves an AppsDao from the provider and
 * builds a new use case on each call. create wraps a provider, and newUpdateAppSettingUseCase
 * builds the use case from a DAO directly.
 */
package io.evravio.domain.usecases.setting;

import io.evravio.domain.room.dao.AppsDao;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class UpdateAppSettingUseCase_Factory implements Factory<UpdateAppSettingUseCase> {
    private final Provider<AppsDao> appsDaoProvider;

    public UpdateAppSettingUseCase_Factory(Provider<AppsDao> appsDaoProvider) {
        this.appsDaoProvider = appsDaoProvider;
    }

    public static UpdateAppSettingUseCase_Factory create(Provider<AppsDao> appsDaoProvider) {
        return new UpdateAppSettingUseCase_Factory(appsDaoProvider);
    }

    public static UpdateAppSettingUseCase newUpdateAppSettingUseCase(AppsDao appsDao) {
        return new UpdateAppSettingUseCase(appsDao);
    }

    public static UpdateAppSettingUseCase provideInstance(Provider<AppsDao> appsDaoProvider) {
        return new UpdateAppSettingUseCase(appsDaoProvider.get());
    }

    @Override
    public UpdateAppSettingUseCase get() {
        return provideInstance(appsDaoProvider);
    }
}
