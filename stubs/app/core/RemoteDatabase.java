package app.core;

import com.google.gson.Gson;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stands in for the Firebase Realtime Database (FirebaseDatabase / DatabaseReference), which is
 * not served: one tree of values kept in this process. Objects are stored as maps of their fields,
 * as Firebase stores them.
 */
public class RemoteDatabase {
    private static final RemoteDatabase INSTANCE = new RemoteDatabase();
    private final Map<String, Object> root = new LinkedHashMap<>();

    protected RemoteDatabase() {
    }

    public static RemoteDatabase getInstance() {
        return INSTANCE;
    }

    public Reference getReference() {
        return new Reference("");
    }

    /**
     * A path in the tree.
     */
    public final class Reference {
        private final String path;

        Reference(String path) {
            this.path = path;
        }

        public Reference child(String child) {
            String joined = (path + "/" + child).replaceAll("/+", "/").replaceAll("^/|/$", "");
            return new Reference(joined);
        }

        /**
         * A new child with a unique key that sorts after the earlier ones.
         */
        public Reference push() {
            return child(String.format("%016x", System.currentTimeMillis()) + UUID.randomUUID().toString().substring(0, 8));
        }

        @SuppressWarnings("unchecked")
        public void setValue(Object value) {
            Object stored = value == null || value instanceof String || value instanceof Number || value instanceof Boolean
                    ? value : new Gson().fromJson(new Gson().toJson(value), Map.class);
            synchronized (root) {
                String[] keys = path.split("/");
                Map<String, Object> node = root;
                for (int i = 0; i < keys.length - 1; i++) {
                    Object next = node.get(keys[i]);
                    if (!(next instanceof Map)) {
                        next = new LinkedHashMap<String, Object>();
                        node.put(keys[i], next);
                    }
                    node = (Map<String, Object>) next;
                }
                if (stored == null) {
                    node.remove(keys[keys.length - 1]);
                } else {
                    node.put(keys[keys.length - 1], stored);
                }
            }
        }

        /**
         * Reads the value at this path once and hands it to the listener.
         */
        public void addSingleValueListener(ValueListener listener) {
            Object value;
            synchronized (root) {
                value = root;
                for (String key : path.isEmpty() ? new String[0] : path.split("/")) {
                    value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
                }
                value = Snapshot.copy(value);
            }
            listener.onDataChange(new Snapshot(value));
        }
    }
}
