/*
 * A factory that builds the tokenless ApiService client. Each get() takes a Gson from the
 * provider, builds a Retrofit over a new OkHttpClient that has no interceptors, and creates the
 * service from it. As a result, no Authorization header is added.
 */
package app.core;

import com.google.gson.Gson;

import io.evravio.R;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the ApiService client, which sends no access token, on each get().
 */
public final class ApiServiceModule implements Factory<ApiService>
{
   public ApiServiceModule(DataModule dataModule, Provider<Gson> provider)
   {
      this.module = dataModule;
      this.gsonProvider = provider;
   }

   public static ApiServiceModule provideApiService(DataModule dataModule, Provider<Gson> provider)
   {
      return new ApiServiceModule(dataModule, provider);
   }

   /**
    * A Retrofit over the client, with the base URL from the setting R.string.api_base_url.
    */
   static Retrofit retrofit(Gson gson, OkHttpClient client)
   {
      // The base URL is read through AppInjector.getApplication(), so AppInjector.init() must have
      // run first. Retrofit tries call adapter factories in the order they were added, so
      // RxCallAdapterFactory gets the first chance at each return type, and RxJava2's factory
      // handles what it declines.
      return new Retrofit.Builder()
            .baseUrl(AppInjector.getApplication().getString(R.string.api_base_url))
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(new RxCallAdapterFactory())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build();
   }

   @Override
   public ApiService get()
   {
      // Every get() makes a new client and a new Retrofit.
      return retrofit(gsonProvider.get(), new OkHttpClient()).create(ApiService.class);
   }

   public final Provider<Gson> gsonProvider;

   public final DataModule module;
}
