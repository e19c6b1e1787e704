/*
 * An OkHttp interceptor that puts a bearer token on each outgoing request and retries once after a
 * 401. intercept() builds the request through authorize(), which gets its token from token().
 * token() reads the token kept in SharedPreferenceHelper, fetches a new one when renewal is asked
 * for or none is stored, and writes it back so later requests reuse it. Because token() is
 * synchronized, a thread that waited while another fetched and stored a token then finds it stored
 * and does not fetch again, unless it is renewing.
 */
package app.core;

import io.evravio.domain.prefs.SharedPreferenceHelper;
import io.evravio.domain.usecases.oauth.FetchAppAccessTokenUseCase;
import io.evravio.domain.usecases.oauth.FetchAppAccessTokenUseCase_Factory;

import java.io.IOException;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds "Authorization: Bearer <token>" to each request. The token is the stored one; when none is
 * stored, or the server refuses it with 401, a new one is fetched and stored.
 */
public final class AccessTokenProvider implements Interceptor
{
   public AccessTokenProvider(Provider<FetchAppAccessTokenUseCase> useCaseProvider, Provider<SharedPreferenceHelper> preferencesProvider)
   {
      this.useCaseProvider = useCaseProvider;
      this.preferencesProvider = preferencesProvider;
   }

   /**
    * The use-case factory is handed over as the provider of use cases.
    */
   public static AccessTokenProvider create(FetchAppAccessTokenUseCase_Factory useCaseFactory, Provider<SharedPreferenceHelper> preferencesProvider)
   {
      return new AccessTokenProvider(useCaseFactory, preferencesProvider);
   }

   @Override
   public Response intercept(Chain chain) throws IOException
   {
      // The first attempt carries the stored token, or a freshly fetched one when none is stored.
      Response response = chain.proceed(authorize(chain.request(), false));
      if (response.code() == 401)
      {
         // The refused response is closed before the second proceed so that its body and
         // connection are released.
         response.close();
         // There is only one retry, with a forced renewal; if the server answers 401 again, that
         // response goes back to the caller as it is.
         response = chain.proceed(authorize(chain.request(), true));
      }
      return response;
   }

   private Request authorize(Request request, boolean renew) throws IOException
   {
      return request.newBuilder().header("Authorization", "Bearer " + token(renew)).build();
   }

   private synchronized String token(boolean renew) throws IOException
   {
      SharedPreferenceHelper preferences = preferencesProvider.get();
      String token = preferences.getPrefAccessToken();
      // An empty stored token counts as having none.
      if (renew || token.isEmpty())
      {
         try
         {
            // blockingGet() holds the calling OkHttp thread until the token arrives. Rx failures
            // come out as RuntimeException and are rethrown as IOException, so OkHttp reports them
            // as a failed call.
            token = useCaseProvider.get().execute().blockingGet().accessToken;
         } catch (RuntimeException e)
         {
            throw new IOException("Could not fetch the app access token", e);
         }
         preferences.putAccessToken(token);
      }
      return token;
   }

   public final Provider<FetchAppAccessTokenUseCase> useCaseProvider;

   public final Provider<SharedPreferenceHelper> preferencesProvider;
}
