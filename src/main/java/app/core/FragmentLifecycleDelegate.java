package app.core;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.SavedStateViewModelFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.savedstate.SavedStateRegistry;
import androidx.savedstate.SavedStateRegistryController;

/**
 * Supplies a lifecycle, a saved-state registry and a view-model store for a fragment. The registry
 * and controller are created lazily and together.
 */
public class FragmentLifecycleDelegate implements HasDefaultViewModelProviderFactory, StateRegistryOwner, ModelStoreOwner {
    public final Fragment fragment;
    public final ModelStore viewModelStore;
    public LifecycleRegistry lifecycleRegistry = null;
    public SavedStateRegistryController savedStateController = null;
    public ViewModelProvider.Factory viewModelStoreOwner;

    public FragmentLifecycleDelegate(Fragment fragment, ModelStore viewModelStore) {
        this.fragment = fragment;
        this.viewModelStore = viewModelStore;
    }

    @Override
    public ModelStore getModelStore() {
        ensureLifecycleRegistry();
        return viewModelStore;
    }

    public void handleLifecycleEvent(Lifecycle.Event event) {
        // Unlike the getters, this does not create the registry, so ensureLifecycleRegistry must
        // have run first. The same holds for performRestore, saveState and setMaxState.
        lifecycleRegistry.handleLifecycleEvent(event);
    }

    @Override
    public Lifecycle getLifecycle() {
        ensureLifecycleRegistry();
        return lifecycleRegistry;
    }

    public void ensureLifecycleRegistry() {
        if (lifecycleRegistry == null) {
            lifecycleRegistry = new LifecycleRegistry(this);
            // The controller is created together with the registry, so hasLifecycleRegistry also
            // tells whether the controller exists.
            savedStateController = SavedStateRegistryController.create(this);
        }
    }

    public boolean hasLifecycleRegistry() {
        return lifecycleRegistry != null;
    }


    public void performRestore(Bundle savedInstanceState) {
        savedStateController.c(savedInstanceState);
    }

    @Override
    public SavedStateRegistry getStateRegistry() {
        ensureLifecycleRegistry();
        return savedStateController.getSavedStateRegistry();
    }

    public void saveState(Bundle outState) {
        savedStateController.d(outState);
    }

    public void setMaxState(Lifecycle.State state) {
        lifecycleRegistry.o(state);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory result = fragment.getDefaultViewModelProviderFactory();
        // A factory other than f0 is cached and returned as is. Only when it equals f0 is a
        // saved-state factory built here, and only once.
        if (!result.equals(fragment.f0)) {
            viewModelStoreOwner = result;
            return result;
        }
        if (viewModelStoreOwner == null) {
            Application application = null;
            Context appContext = fragment.y1().getApplicationContext();
            // Unwraps context wrappers until an Application is found. If none is found, null is
            // passed on as the application.
            while (appContext instanceof ContextWrapper) {
                if (appContext instanceof Application) {
                    application = (Application) appContext;
                    break;
                }
                appContext = ((ContextWrapper) appContext).getBaseContext();
            }
            viewModelStoreOwner = new SavedStateViewModelFactory(application, this, fragment.t());
        }
        return viewModelStoreOwner;
    }
}
