/*
 * Each get() builds a Retrofit instance from the current Gson and a new OkHttpClient, and creates
 * the RemoteConfig service from it.
 */
package app.core;

import com.google.gson.Gson;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Builds the language text client (RemoteConfig), which sends no access token, on each get().
 */
public final class RemoteConfigModule implements Factory<RemoteConfig>
{
   public RemoteConfigModule(DataModule dataModule, Provider<Gson> provider)
   {
      this.module = dataModule;
      this.gsonProvider = provider;
   }

   /**
    * Returns a new factory over the same two arguments; get() is what makes the service.
    */
   public static RemoteConfigModule provideRemoteConfig(DataModule dataModule, Provider<Gson> provider)
   {
      return new RemoteConfigModule(dataModule, provider);
   }

   @Override
   public RemoteConfig get()
   {
      // Because the OkHttpClient is new on each call, the services returned share no connection
      // pool.
      return ApiServiceModule.retrofit(gsonProvider.get(), new OkHttpClient()).create(RemoteConfig.class);
   }

   public final Provider<Gson> gsonProvider;

   public final DataModule module;
}
