package core;

import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.core.ChatNavigator;

/**
 * Base of the dashboard's fragments: a fragment with its view model, the injected navigator and
 * errors shown as toasts.
 */
public abstract class BaseFragment<VM> extends Fragment {

    public ChatNavigator navigator;

    public abstract VM getViewModel();

    public void handleError(Throwable error) {
        if (getContext() != null) {
            Toast.makeText(getContext(), error.getLocalizedMessage(), Toast.LENGTH_LONG).show();
        }
    }
}
