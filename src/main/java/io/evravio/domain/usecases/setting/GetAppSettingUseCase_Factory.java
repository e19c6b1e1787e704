/*
 * Dagger factory for GetAppSettingUseCase. get() calls provideInstance, which pulls a Context, API
 * service, shared-preference helper, Gson and AppsDao from the five stored providers and passes
 * them to the constructor, so each get() returns a new use case. create wraps providers into a
 * factory, and newGetAppSettingUseCase takes the five dependencies as values already in hand.
 */
package io.evravio.domain.usecases.setting;

import android.content.Context;

import com.google.gson.Gson;

import io.evravio.domain.prefs.SharedPreferenceHelper;
import io.evravio.domain.room.dao.AppsDao;

import javax.inject.Provider;

import app.core.TipsGoApiService;
import dagger.internal.Factory;

public final class GetAppSettingUseCase_Factory implements Factory<GetAppSettingUseCase> {
    private final Provider<Context> contextProvider;
    private final Provider<TipsGoApiService> tipsGoApiServiceProvider;
    private final Provider<SharedPreferenceHelper> sharedPreferenceHelperProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<AppsDao> appsDaoProvider;

    public GetAppSettingUseCase_Factory(Provider<Context> contextProvider, Provider<TipsGoApiService> tipsGoApiServiceProvider, Provider<SharedPreferenceHelper> sharedPreferenceHelperProvider, Provider<Gson> gsonProvider, Provider<AppsDao> appsDaoProvider) {
        this.contextProvider = contextProvider;
        this.tipsGoApiServiceProvider = tipsGoApiServiceProvider;
        this.sharedPreferenceHelperProvider = sharedPreferenceHelperProvider;
        this.gsonProvider = gsonProvider;
        this.appsDaoProvider = appsDaoProvider;
    }

    /**
     * Only stores the providers; no dependency is resolved until get() is called.
     */
    public static GetAppSettingUseCase_Factory create(Provider<Context> contextProvider, Provider<TipsGoApiService> tipsGoApiServiceProvider, Provider<SharedPreferenceHelper> sharedPreferenceHelperProvider, Provider<Gson> gsonProvider, Provider<AppsDao> appsDaoProvider) {
        return new GetAppSettingUseCase_Factory(contextProvider, tipsGoApiServiceProvider, sharedPreferenceHelperProvider, gsonProvider, appsDaoProvider);
    }

    public static GetAppSettingUseCase newGetAppSettingUseCase(Context context, TipsGoApiService tipsGoApiService, SharedPreferenceHelper sharedPreferenceHelper, Gson gson, AppsDao appsDao) {
        return new GetAppSettingUseCase(context, tipsGoApiService, sharedPreferenceHelper, gson, appsDao);
    }

    public static GetAppSettingUseCase provideInstance(Provider<Context> contextProvider, Provider<TipsGoApiService> tipsGoApiServiceProvider, Provider<SharedPreferenceHelper> sharedPreferenceHelperProvider, Provider<Gson> gsonProvider, Provider<AppsDao> appsDaoProvider) {
        // The provider get() calls run in constructor-parameter order, and each provider decides
        // whether it returns a shared or a new object.
        return new GetAppSettingUseCase(contextProvider.get(), tipsGoApiServiceProvider.get(), sharedPreferenceHelperProvider.get(), gsonProvider.get(), appsDaoProvider.get());
    }

    @Override
    public GetAppSettingUseCase get() {
        return provideInstance(contextProvider, tipsGoApiServiceProvider, sharedPreferenceHelperProvider, gsonProvider, appsDaoProvider);
    }
}
