package app.core;

import android.os.Bundle;

/**
 * Simple callback executed with a {@link Bundle}.
 *
 */
public interface BundleCallback
{

    /**
     * Deliver bundle data.
     *
     * @param type   A string passed along with the bundle.
     * @param bundle The bundle data.
     */
    void deliver(String type, Bundle bundle);

}
