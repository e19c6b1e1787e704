package app.core;

import android.content.Context;

public final class AuthSignOutClient extends ApiClientBase {
  public AuthSignOutClient(Context context) {
    super(context);
  }

  /**
   * Builds the call with ClientFeatures.SIGN_OUT and returns the Task from execute.
   */
  @Override
  public final Task<Void> signOut() {
    return execute(com.google.android.gms.common.api.internal.h.a().b(new SignOutCall(this)).c(ClientFeatures.SIGN_OUT).a());
  }
}
