package app.core;

import android.os.RemoteException;

import com.google.android.gms.measurement.internal.e;
import com.google.android.gms.measurement.internal.v;
import com.google.android.gms.measurement.internal.zzp;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Sets resultRef and wakes a waiter. Every path, including a thrown Throwable, calls notify while
 * holding resultRef's monitor.
 */
public final class AppInstanceIdTask implements Runnable {
    public final v service;    public final AtomicReference resultRef;
    public final zzp request;

    public AppInstanceIdTask(v service, AtomicReference resultRef,
                      zzp request) {
        this.service = service;
        this.resultRef = resultRef;
        this.request = request;
    }

    public final void run() {
        // notify needs this monitor. A waiter sees the stored value once it reacquires the lock.
        synchronized (this.resultRef) {
            try {
                if (this.service.a_4.A().t().h()) {
                    e measurementService = v.A(this.service);
                    // On this path resultRef is left unchanged before the waiter is woken.
                    if (measurementService == null) {
                        this.service.a_4.d().o().a("Failed to get app instance id");
                        // notify wakes only one thread waiting on resultRef.
                        this.resultRef.notify();
                        return;
                    }
                    StringUtil.checkNotNull(this.request);
                    this.resultRef.set(measurementService.R(this.request));
                    String str = (String) this.resultRef.get();
                    if (str != null) {
                        this.service.a_4.F().r(str);
                        this.service.a_4.A().g.b(str);
                    }
                    v.B(this.service);
                    this.resultRef.notify();
                    return;
                }
                // The stored ID is cleared in both places and the result set to null before
                // notifying.
                this.service.a_4.d().t().a("Analytics storage consent denied; will not get app instance id");
                this.service.a_4.F().r(null);
                this.service.a_4.A().g.b(null);
                this.resultRef.set(null);
                this.resultRef.notify();
            } catch (RemoteException e) {
                this.service.a_4.d().o().b("Failed to get app instance id", e);
                this.resultRef.notify();
            } catch (Throwable th) {
                this.resultRef.notify();
                throw th;
            }
        }
    }
}
