package app.core;

import android.widget.Toast;

import core.PermissionHost;

/**
 * Base of the screens' activities: an AppCompat activity with its view model, the injected
 * navigator and error messages shown as toasts.
 */
public abstract class BaseViewModelActivity<VM> extends PermissionHost {

    public ChatNavigator navigator;

    public abstract VM getViewModel();

    public void showErrorMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    public void showError(Throwable error) {
        showErrorMessage(error.getLocalizedMessage());
    }
}
