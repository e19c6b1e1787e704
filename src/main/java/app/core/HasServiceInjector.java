package app.core;

import android.app.Service;

/**
 * Implemented by the Application that injects services.
 */
public interface HasServiceInjector {
    ActivityCallback<Service> getServiceInjector();
}
