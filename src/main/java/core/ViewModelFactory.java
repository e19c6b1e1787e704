package core;

import androidx.lifecycle.ViewModelProvider;

/**
 * The view model factory type of the settings, month and contact details screens.
 */
public interface ViewModelFactory extends ViewModelProvider.Factory {
}
