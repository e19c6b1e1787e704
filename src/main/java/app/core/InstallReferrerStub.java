package app.core;

import android.os.IBinder;
import android.os.IInterface;

public abstract class InstallReferrerStub extends com.google.android.gms.internal.measurement.f
    implements com.google.android.gms.internal.measurement.h {
  /**
   * Returns the in-process object registered under this descriptor; otherwise wraps iBinder in a
   * new g.
   */
  public static com.google.android.gms.internal.measurement.h asInterface(IBinder iBinder) {
    IInterface localInterface = iBinder.queryLocalInterface("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
    return localInterface instanceof com.google.android.gms.internal.measurement.h
        ? (com.google.android.gms.internal.measurement.h) localInterface
        : new com.google.android.gms.internal.measurement.g(iBinder);
  }

  protected InstallReferrerStub() {
    super(null);
  }
}
