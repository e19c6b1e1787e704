/*
 * Holds at most one Throwable atomically, with adding and terminating handed to ThrowableHelper
 * and this object passed as the reference.
 */
package app.core;

import java.util.concurrent.atomic.AtomicReference;

public final class ErrorCollector extends AtomicReference<Throwable> {
  public boolean addThrowable(Throwable th) {
    return ThrowableHelper.addThrowable(this, th);
  }

  public Throwable terminate() {
    return ThrowableHelper.terminate(this);
  }
}
