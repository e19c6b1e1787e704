package app.core;

import dagger.internal.MapBuilder;

import java.util.Map;

import javax.inject.Provider;

/**
 * Builds the class-keyed maps of subcomponent builder providers; hands on to dagger's MapBuilder.
 * A provider of a subcomponent's own Builder type is put in as a provider of its Factory.
 */
public final class ProviderMapBuilder<K, V> {

    private final MapBuilder<K, V> builder;

    private ProviderMapBuilder(int size) {
        builder = MapBuilder.newMapBuilder(size);
    }

    public static <K, V> ProviderMapBuilder<K, V> builder(int size) {
        return new ProviderMapBuilder<>(size);
    }

    @SuppressWarnings("unchecked")
    public ProviderMapBuilder<K, V> put(K key, Provider<?> value) {
        builder.put(key, (V) value);
        return this;
    }

    public Map<K, V> build() {
        return builder.build();
    }
}
