/*
 * Creates single-thread scheduled executors and records them in a registry. A shared background
 * task purges that registry periodically: it clears cancelled tasks from each executor's queue and
 * drops executors that are shut down. The static initializer reads the settings once from system
 * properties and starts the purge thread, so the settings are fixed for the process.
 */
package app.core;

import java.util.ArrayList;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public final class SchedulerPoolFactory {

    public static final AtomicReference<ScheduledExecutorService> purgeExecutor;
    /**
     * Used as a concurrent set. The stored value is the executor itself and is never read.
     */
    public static final Map<ScheduledThreadPoolExecutor, Object> purgeRegistry;
    public static final boolean purgeEnabled;
    public static final int purgePeriodSeconds;

    static {
        // Both containers must exist before ensurePurgeStarted runs below, since the purge task
        // and registration use them.
        purgeRegistry = new ConcurrentHashMap<ScheduledThreadPoolExecutor, Object>();
        purgeExecutor = new AtomicReference<ScheduledExecutorService>();

        Properties properties = System.getProperties();
        final PurgeConfig purgeConfiguration = new PurgeConfig();
        purgeConfiguration.readProperties(properties);
        purgeEnabled = purgeConfiguration.enabled;
        purgePeriodSeconds = purgeConfiguration.periodSeconds;

        ensurePurgeStarted();
    }

    /**
     * Creates a ScheduledExecutorService with the given factory.
     *
     * @param threadFactory the thread factory
     * @return the ScheduledExecutorService
     */
    public static ScheduledExecutorService createPurgingScheduler(ThreadFactory threadFactory) {
        // Registered only when purging is enabled. Otherwise the executor works as usual but its
        // cancelled tasks are never purged here.
        ScheduledExecutorService exec = Executors.newScheduledThreadPool(1, threadFactory);
        registerForPurge(purgeEnabled, exec);
        return exec;
    }

    public static void ensurePurgeStarted() {
        startPurgeThread(purgeEnabled);
    }

    public static void registerForPurge(boolean enabled, ScheduledExecutorService exec) {
        // Executors that are not ScheduledThreadPoolExecutor instances are skipped without notice.
        if (enabled && exec instanceof ScheduledThreadPoolExecutor) {
            ScheduledThreadPoolExecutor e = (ScheduledThreadPoolExecutor) exec;
            purgeRegistry.put(e, exec);
        }
    }

    public static void startPurgeThread(boolean enabled) {
        if (enabled) {
            // Compare-and-set loop: if another thread installs a purge executor first, the one
            // just created is shut down. Only the winner schedules PurgeTask, and later calls exit
            // on the non-null check.
            for (; ; ) {
                ScheduledExecutorService curr = purgeExecutor.get();
                if (curr != null) {
                    break;
                }
                ScheduledExecutorService next = Executors.newScheduledThreadPool(1, new NamedThreadFactory("RxSchedulerPurge"));
                if (purgeExecutor.compareAndSet(curr, next)) {
                    // The first delay and the period are both purgePeriodSeconds. With the default
                    // of 1, purging starts after one second and repeats every second.
                    next.scheduleAtFixedRate(new PurgeTask(), purgePeriodSeconds, purgePeriodSeconds, TimeUnit.SECONDS);
                    break;
                } else {
                    next.shutdownNow();
                }
            }
        }
    }

    public static final class PurgeTask implements Runnable {

        @Override
        public void run() {
            // Iterates over a snapshot of the keys, so new registrations or removals during the
            // pass don't affect this loop.
            ArrayList<ScheduledThreadPoolExecutor> removableRef = new ArrayList<ScheduledThreadPoolExecutor>(purgeRegistry.keySet());
            for (ScheduledThreadPoolExecutor ref : removableRef) {
                if (ref.isShutdown()) {
                    purgeRegistry.remove(ref);
                } else {
                    // purge() removes cancelled futures from the executor's work queue.
                    ref.purge();
                }
            }
        }


    }

    public static final class PurgeConfig {
        public boolean enabled;
        public int periodSeconds;

        /**
         * Parses system properties to obtain enabled and purge period values.
         */
        public void readProperties(Properties properties) {
            if (properties.containsKey("rx2.purge-enabled")) {
                // Any value other than "true", ignoring case, parses as false, e.g. "yes" disables
                // purging.
                enabled = Boolean.parseBoolean(properties.getProperty("rx2.purge-enabled"));
            } else {
                // enabled by default
                enabled = true;
            }

            // The period is read only when purging is enabled. A non-numeric value falls back to 1
            // second.
            if (enabled && properties.containsKey("rx2.purge-period-seconds")) {
                try {
                    periodSeconds = Integer.parseInt(properties.getProperty("rx2.purge-period-seconds"));
                } catch (NumberFormatException ex) {
                    periodSeconds = 1;
                }
            } else {
                // 1 second by default
                periodSeconds = 1;
            }
        }
    }
}
