package app.core;

import java.util.HashMap;
import java.util.Map;

public final class TokenResultFactory
{
   public static TokenResult parseTokenResult(String token)
   {
      Map<String, Object> claims;
      // A token whose claims cannot be parsed still yields a result, with an empty claims map. The
      // failure is only logged.
      try
      {
         claims = com.google.firebase.auth.internal.a.b(token);
      }
      catch(TokenParseException e)
      {
         logger.logError("Error parsing token claims", e);
         claims = new HashMap<>();
      }
      return new TokenResult(token, claims);
   }

   public static final LogWrapper logger = new LogWrapper("GetTokenResultFactory");
}
