package core;

import androidx.lifecycle.ViewModelProvider;

/**
 * The view model factory type of the registration screen.
 */
public interface AppViewModelFactory extends ViewModelProvider.Factory {
}
