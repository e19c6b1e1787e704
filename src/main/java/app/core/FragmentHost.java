package app.core;

import androidx.fragment.app.Fragment;

/**
 * Implemented by the activity that injects the fragments it hosts.
 */
public interface FragmentHost {
    ActivityCallback<Fragment> getFragmentCallback();
}
