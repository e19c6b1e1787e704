/*
 * Assembles an AuthorizedApiService from a Gson provider and an access-token interceptor. get()
 * builds a new OkHttpClient around the interceptor, passes it with a Gson instance to
 * ApiServiceModule.retrofit, and has Retrofit create the service interface. This class caches
 * nothing, so each get() yields a new client and service. The stored DataModule plays no part in
 * building them.
 */
package app.core;

import com.google.gson.Gson;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Builds the AuthorizedApiService client on each get(); every request carries the app's access
 * token through the AccessTokenProvider interceptor.
 */
public final class AuthorizedApiServiceModule implements Factory<AuthorizedApiService>
{
   public AuthorizedApiServiceModule(DataModule dataModule, Provider<Gson> provider, AccessTokenProvider accessTokenProvider)
   {
      this.module = dataModule;
      this.gsonProvider = provider;
      this.tokenProvider = accessTokenProvider;
   }

   public static AuthorizedApiServiceModule provideAuthorizedApiService(DataModule dataModule, Provider<Gson> provider, AccessTokenProvider accessTokenProvider)
   {
      return new AuthorizedApiServiceModule(dataModule, provider, accessTokenProvider);
   }

   @Override
   public AuthorizedApiService get()
   {
      // The interceptor must be added here, on the builder, because a built OkHttpClient takes no
      // further interceptors.
      OkHttpClient client = new OkHttpClient.Builder().addInterceptor(tokenProvider).build();
      return ApiServiceModule.retrofit(gsonProvider.get(), client).create(AuthorizedApiService.class);
   }

   public final Provider<Gson> gsonProvider;

   public final AccessTokenProvider tokenProvider;

   public final DataModule module;
}
