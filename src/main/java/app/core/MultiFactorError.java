package app.core;

import com.google.firebase.auth.MultiFactorResolver;

public class MultiFactorError extends AuthException
{
   public MultiFactorError(String message, String detailMessage, MultiFactorResolver multiFactorResolver)
   {
      // The resolver argument is not kept by this class.
      super(message, detailMessage);
   }
}
