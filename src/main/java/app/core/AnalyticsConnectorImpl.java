package app.core;

import android.content.Context;
import android.os.Bundle;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AnalyticsConnectorImpl implements AnalyticsConnector {

    public static volatile AnalyticsConnector instance;
    public final MeasurementSdk measurement;
    public final Map<String, Object> listeners;

    public AnalyticsConnectorImpl(MeasurementSdk appMeasurement) {
        StringUtil.checkNotNull(appMeasurement);
        this.measurement = appMeasurement;
        this.listeners = new ConcurrentHashMap<>();
    }

    /**
     * Creates the one connector lazily with double-checked locking. Because instance is volatile,
     * the unlocked null check never sees a half-built object.
     */
    public static AnalyticsConnector getInstance(com.google.firebase.a firebase, Context context, EventSubscriber subscriber) {
        StringUtil.checkNotNull(firebase);
        StringUtil.checkNotNull(context);
        StringUtil.checkNotNull(subscriber);
        StringUtil.checkNotNull(context.getApplicationContext());
        if (instance == null) {
            synchronized (AnalyticsConnectorImpl.class) {
                if (instance == null) {
                    Bundle bundle = new Bundle(1);
                    // The data collection subscription and the bundle flag are added only when
                    // firebase.u() is true. Otherwise the bundle is passed on empty.
                    if (firebase.u()) {
                        // Keeps the measurement setting in step with later data collection changes.
                        subscriber.subscribe(DataCollectionDefaultChange.class, Runnable::run, event -> {
                            boolean isEnabled = ((DataCollectionDefaultChange) event.getPayload()).enabled;
                            // The measurement switch is changed under the same class lock that
                            // guards creation.
                            synchronized (AnalyticsConnectorImpl.class) {
                                ((AnalyticsConnectorImpl) StringUtil.checkNotNull(instance)).measurement.setMeasurementEnabled(isEnabled);
                            }
                        });
                        bundle.putBoolean("dataCollectionDefaultEnabled", firebase.t());
                    }
                    instance = new AnalyticsConnectorImpl(MeasurementClient.getInstance(context, null, null, null, bundle).getSdk());
                }
            }
        }

        return instance;
    }

    @Override
    public AnalyticsConnector.AnalyticsConnectorHandle registerAnalyticsConnectorListener(String name, AnalyticsConnector.AnalyticsConnectorListener matcher) {
        StringUtil.checkNotNull(matcher);
        // Returns null for a disallowed origin, for an origin that already has a listener, and for
        // any name other than "fiam", "crash" or "clx".
        if (!AnalyticsFilters.isOriginAllowed(name)) {
            return null;
        }
        if (hasListener(name)) {
            return null;
        }
        Object listener;
        // "crash" and "clx" share one adapter type; "fiam" gets its own.
        if ("fiam".equals(name)) {
            listener = new FiamListenerAdapter(this.measurement, matcher);
        } else if (!"crash".equals(name) && !"clx".equals(name)) {
            listener = null;
        } else {
            listener = new CrashListenerAdapter(this.measurement, matcher);
        }

        if (listener != null) {
            this.listeners.put(name, listener);
            // The listener stays stored under its name; the returned handle adds no methods.
            return new AnalyticsConnector.AnalyticsConnectorHandle() {

            };
        } else {
            return null;
        }
    }

    @Override
    public void setUserProperty(String origin, String name, Object value) {
        if (!AnalyticsFilters.isOriginAllowed(origin)) {
            return;
        }

        if (AnalyticsFilters.isUserPropertyAllowed(origin, name)) {
            this.measurement.setUserProperty(origin, name, value);
        }
    }

    @Override
    public void logEvent(String origin, String name, Bundle param) {
        // A null bundle is replaced, so the filters always receive a Bundle.
        if (param == null) {
            param = new Bundle();
        }

        if (!AnalyticsFilters.isOriginAllowed(origin)) {
            return;
        }

        if (!AnalyticsFilters.areParamsAllowed(name, param)) {
            return;
        }

        // Params are prepared only after every filter passes, right before logging.
        if (AnalyticsFilters.isEventAllowed(origin, name, param)) {
            AnalyticsFilters.prepareEventParams(origin, name, param);
            this.measurement.logEvent(origin, name, param);

        }
    }

    public final boolean hasListener(String string) {
        // An empty name never counts as registered.
        return !string.isEmpty() && listeners.containsKey(string) && listeners.get(string) != null;
    }
}
