package app.core;

import android.content.Context;
import android.os.Looper;

public final class AuthClientBuilder extends com.google.android.gms.common.api.a.a_2
{
   /**
    * Builds the auth API client; the options object carries the client's settings.
    */
   @Override
   public final com.google.android.gms.common.api.a.f d(Context context, Looper looper, com.google.android.gms.common.internal.c clientSettings, Object options, ConnectionCallback connectionCallbacks, ConnectionFailureListener failedListener)
   {
      // options must be a q7, or the cast throws ClassCastException. The other arguments pass
      // unchanged to the new h7.
      com.google.android.gms.internal.firebase_auth_api.q7 settings = (com.google.android.gms.internal.firebase_auth_api.q7) options;
      return new com.google.android.gms.internal.firebase_auth_api.h7(context, looper,  clientSettings, settings, connectionCallbacks, failedListener);
   }
}
