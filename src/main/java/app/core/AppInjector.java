package app.core;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;

import androidx.fragment.app.Fragment;

/**
 * Injects activities, services, receivers and fragments through the injectors the App holds.
 */
public final class AppInjector {

    private static Application application;

    private AppInjector() {
    }

    /**
     * Remembers the App whose injectors the inject methods use. It runs before onCreate and does
     * not touch the component, which the App builds later.
     */
    public static void init(Application app) {
        application = app;
    }

    /**
     * The App that init() stored; the backend modules read their settings through it.
     */
    public static Application getApplication() {
        return application;
    }

    private static Application application(Context context) {
        return application != null ? application : (Application) context.getApplicationContext();
    }

    public static void inject(Activity activity) {
        Application app = application(activity);
        if (!(app instanceof HasActivityInjector)) {
            throw new RuntimeException(app.getClass().getCanonicalName()
                    + " does not implement " + HasActivityInjector.class.getCanonicalName());
        }
        ((HasActivityInjector) app).getActivityInjector().inject(activity);
    }

    public static void inject(Service service) {
        Application app = application(service);
        if (!(app instanceof HasServiceInjector)) {
            throw new RuntimeException(app.getClass().getCanonicalName()
                    + " does not implement " + HasServiceInjector.class.getCanonicalName());
        }
        ((HasServiceInjector) app).getServiceInjector().inject(service);
    }

    public static void inject(BroadcastReceiver receiver, Context context) {
        Application app = application(context);
        if (!(app instanceof HasBroadcastReceiverInjector)) {
            throw new RuntimeException(app.getClass().getCanonicalName()
                    + " does not implement " + HasBroadcastReceiverInjector.class.getCanonicalName());
        }
        ((HasBroadcastReceiverInjector) app).getBroadcastReceiverInjector().inject(receiver);
    }

    /**
     * Uses the nearest parent fragment, or else the activity, that is a FragmentHost.
     */
    public static void inject(Fragment fragment) {
        FragmentHost host = null;
        Fragment parent = fragment;
        while ((parent = parent.getParentFragment()) != null) {
            if (parent instanceof FragmentHost) {
                host = (FragmentHost) parent;
                break;
            }
        }
        if (host == null && fragment.getActivity() instanceof FragmentHost) {
            host = (FragmentHost) fragment.getActivity();
        }
        if (host == null) {
            throw new IllegalArgumentException(
                    "No injector was found for " + fragment.getClass().getCanonicalName());
        }
        host.getFragmentCallback().inject(fragment);
    }
}
