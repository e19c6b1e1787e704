package app.core;

import android.os.Looper;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Base of the screens' view models: holds whether the view model is loading.
 */
public abstract class BaseViewModel extends ViewModel {

    private final MutableLiveData<Boolean> loading = new MutableLiveData<>(false);

    /** Sets the loading flag; from a background thread it is posted to the main thread. */
    public void setLoading(boolean isLoading) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            loading.setValue(isLoading);
        } else {
            loading.postValue(isLoading);
        }
    }

    @Override public void onCleared() {
        super.onCleared();
    }
}
