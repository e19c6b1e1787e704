package app.core;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stands in for Firebase's DataSnapshot: a copy of the value at a path of RemoteDatabase.
 */
public class Snapshot {
    private final Object value;

    public Snapshot(Object value) {
        this.value = value;
    }

    public boolean hasChild(String key) {
        return value instanceof Map && ((Map<?, ?>) value).containsKey(key);
    }

    public Snapshot child(String key) {
        return new Snapshot(value instanceof Map ? ((Map<?, ?>) value).get(key) : null);
    }

    /**
     * Null, a String, Number or Boolean, or a HashMap of the children.
     */
    public Object getValue() {
        return value;
    }

    static Object copy(Object value) {
        if (!(value instanceof Map)) {
            return value;
        }
        Map<Object, Object> copy = new java.util.HashMap<>();
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
            copy.put(entry.getKey(), copy(entry.getValue()));
        }
        return copy;
    }
}
