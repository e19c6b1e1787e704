/*
 * Declares a FragmentManager subclass whose constructor adds nothing.
 */
package app.core;

import androidx.fragment.app.FragmentManager;

public class AppFragmentManager extends FragmentManager {
    public AppFragmentManager() {

    }
}
