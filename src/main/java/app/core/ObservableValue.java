package app.core;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

/**
 * Lifecycle's MutableLiveData under the name the view models hold, with the other member names
 * their callers use.
 */
public class ObservableValue<T> extends MutableLiveData<T> {

    public ObservableValue() {
        super();
    }

    public ObservableValue(T value) {
        super(value);
    }

    /** observe. */
    public void h(LifecycleOwner owner, Observer<? super T> observer) {
        observe(owner, observer);
    }

    /** postValue. */
    public void post(T value) {
        postValue(value);
    }

    /** setValue. */
    public void emit(T value) {
        setValue(value);
    }
}
