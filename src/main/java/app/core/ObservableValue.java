package app.core;

import androidx.lifecycle.MutableLiveData;

/**
 * Lifecycle's MutableLiveData under the name the view models hold.
 */
public class ObservableValue<T> extends MutableLiveData<T> {

    public ObservableValue() {
        super();
    }

    public ObservableValue(T value) {
        super(value);
    }
}
