package app.core;

import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Size;
import android.util.SizeF;
import android.util.SparseArray;

import androidx.savedstate.SavedStateRegistry;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Key-value state for SavedStateRegistry: plain values sit in regularValues, live values in
 * liveDataMap, and nested providers are saved under their own keys.
 */
public final class SavedStateStore {
    /**
     * Value types that may be stored in a {@link SavedStateStore}.
     */
    public static final Class[] SUPPORTED_TYPES = new Class[]{
            boolean.class,
            boolean[].class,

            double.class,
            double[].class,

            int.class,
            int[].class,

            long.class,
            long[].class,

            String.class,
            String[].class,

            Binder.class,
            Bundle.class,

            byte.class,
            byte[].class,

            char.class,
            char[].class,

            CharSequence.class,
            CharSequence[].class,

            ArrayList.class,

            float.class,
            float[].class,

            Parcelable.class,
            Parcelable[].class,

            Serializable.class,

            short.class,
            short[].class,

            SparseArray.class,

            Build.VERSION.SDK_INT >= 21 ? Size.class : int.class,
            Build.VERSION.SDK_INT >= 21 ? SizeF.class : int.class,
    };

    /**
     * Each provider's bundle is written into the store under its key every time state is saved.
     */
    public final Map<String, SavedStateRegistry.SavedStateProvider> savedStateProviders = new HashMap<>();
    /**
     * A key registered here takes writes from put instead of regularValues.
     */
    public final Map<String, Object> liveDataMap = new HashMap<>();
    public final Map<String, Object> regularValues;


    public SavedStateStore() {
        regularValues = new HashMap<>();
    }

    /**
     * The map is copied, so later changes to the caller's map do not reach this store.
     */
    public SavedStateStore(Map<String, Object> initialState) {
        regularValues = new HashMap<>(initialState);
    }

    /**
     * @param savedState saved state was previously saved by {@link #savedStateProvider}.
     * @param restoredState value to restore from.
     * @return a new {@link SavedStateStore} restored from both bundles.
     *
     * @throws IllegalStateException if savedState holds missing or mismatched keys and values.
     */
    @SuppressWarnings("unchecked")
    public static SavedStateStore restore(Bundle savedState,
                                          Bundle restoredState) {
        // Both null means nothing was saved, so an empty store results.
        if (savedState == null && restoredState == null) {
            return new SavedStateStore();
        }

        Map<String, Object> regular = new HashMap<>();
        // Entries from restoredState go in first, so a key also present in savedState ends up with
        // the saved value.
        if (restoredState != null) {
            for (String key : restoredState.keySet()) {
                regular.put(key, restoredState.get(key));
            }
        }
        if (savedState == null) {
            return new SavedStateStore(regular);
        }

        // The two lists are paired by index: keys [a, b] with values [1, 2] restore a=1 and b=2.
        ArrayList keys = savedState.getParcelableArrayList("keys");
        ArrayList values = savedState.getParcelableArrayList("values");
        // A missing list or unequal lengths cannot be paired, so restoring fails instead of
        // guessing.
        if (keys == null || values == null || keys.size() != values.size()) {
            throw new IllegalStateException("Invalid bundle passed as restored state");
        }

        for (int i = 0; i < keys.size(); i++) {
            regular.put((String) keys.get(i), values.get(i));
        }

        return new SavedStateStore(regular);
    }

    public static void validateValue(Object value) {
        // Null is always accepted.
        if (value == null) {
            return;
        }
        // isInstance also matches subclasses. Primitive entries never match a boxed value, but
        // boxed numbers, Boolean and Character still pass as Serializable.
        for (Class<?> clazz : SUPPORTED_TYPES) {
            if (clazz.isInstance(value)) {
                return;
            }
        }
        throw new IllegalArgumentException("Can't put value with type "
                + value.getClass()
                + " into saved state");
    }

    /**
     * Creates a {@link SavedStateRegistry.SavedStateProvider} that puts all values stored
     * in this <code>SavedStateStore</code> into a {@link Bundle}, so they could be restored
     * later.
     *
     * @return {@link SavedStateRegistry.SavedStateProvider} which saves state when
     * {@link SavedStateRegistry.SavedStateProvider#saveState()} called.
     */
    public SavedStateRegistry.SavedStateProvider getSavedStateProvider() {
        return savedStateProvider;
    }

    /**
     * Associates the given value with the given key. If a live value is registered for the key,
     * it receives the new value; otherwise the stored value is replaced (even if previous value
     * has another type as well).
     *
     * @param key a key
     * @param value value
     *
     * @throws IllegalArgumentException if the given value is an instance of a class that is
     * not one of {@link #SUPPORTED_TYPES}.
     */
    @SuppressWarnings("unchecked")
    public <T> void put(String key, T value) {
        // Validation runs before either map is touched, so a rejected value changes nothing.
        validateValue(value);
        ObservableValue<Object> mutable = (ObservableValue<Object>) liveDataMap.get(key);
        // When a live value takes the update, regularValues keeps any old entry for that key.
        if (mutable != null) {
            mutable.setValue(value);
        } else {
            regularValues.put(key, value);
        }
    }

    public final SavedStateRegistry.SavedStateProvider savedStateProvider =
            new SavedStateRegistry.SavedStateProvider() {
                @SuppressWarnings("unchecked")
                @Override
                public Bundle saveState() {
                    // Iterates a copy so the provider map can change during a provider's saveState
                    // without breaking the loop.
                    for (Map.Entry<String, SavedStateRegistry.SavedStateProvider> entry : new HashMap<>(
                            savedStateProviders).entrySet()) {
                        Bundle savedState = entry.getValue().saveState();
                        // Goes through put, so the bundle lands in regularValues unless a live
                        // value holds that key.
                        put(entry.getKey(), savedState);
                    }

                    Set<String> keySet = regularValues.keySet();
                    ArrayList keys = new ArrayList<>(keySet.size());
                    ArrayList value = new ArrayList<>(keys.size());

                    // Keys and values are filled in one pass, which keeps their indexes aligned
                    // for restore.
                    for (String key : keySet) {
                        keys.add(key);
                        value.add(regularValues.get(key));
                    }

                    Bundle result = new Bundle();
                    result.putParcelableArrayList("keys", keys);
                    result.putParcelableArrayList("values", value);
                    return result;
                }
            };
}
