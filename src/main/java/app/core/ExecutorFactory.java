package app.core;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadFactory;

/**
 * Creates an ExecutorService from a thread factory and a thread count.
 */
public interface ExecutorFactory
{
   /**
    * Interface methods are implicitly public, so the modifier changes nothing.
    */
   public ExecutorService newExecutor(ThreadFactory threadFactory, int numThreads);
}
