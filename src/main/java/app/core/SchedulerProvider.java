package app.core;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.atomic.AtomicReference;

/**
 * A singleton holder of a scheduler.
 *
 */
public final class SchedulerProvider implements SchedulerProvider2
{

    /**
     * The singleton instance.
     */
    public final static AtomicReference<SchedulerProvider> instance = new AtomicReference<>();

    /**
     * The scheduler instance.
     */
    public final Scheduler scheduler;

    /**
     * Constructs a new {@link SchedulerProvider} instance.
     */
    public SchedulerProvider()
    {
        // RxAndroid's main-thread scheduler, which its plugins may replace.
        this.scheduler = AndroidSchedulers.mainThread();
    }

    /**
     * Gets the provider instance.
     *
     * @return Return the provider instance.
     */
    public static SchedulerProvider getInstance()
    {
        // Loops again only when another thread stored an instance between the get and the
        // compareAndSet. The next pass then returns that instance.
        for( ; ; )
        {
            final SchedulerProvider current = SchedulerProvider.instance.get();
            if( current != null )
            {
                return current;
            }

            final SchedulerProvider update = new SchedulerProvider();

            // A losing thread discards its own instance, so every caller gets the single stored
            // one. The losing constructor has still run.
            if( instance.compareAndSet( null, update ) )
            {
                return update;
            }
        }
    }

    /**
     * Gets scheduler.
     *
     * @return Return scheduler.
     */
    public static Scheduler getScheduler()
    {
        return getInstance().scheduler;
    }

    /**
     * Work off the main thread: RxJava's io scheduler.
     */
    @Override
    public Scheduler io()
    {
        return Schedulers.io();
    }

    /**
     * The main thread.
     */
    @Override
    public Scheduler ui()
    {
        return scheduler;
    }
}
