/*
 * Runs a Task and ties its cleanup to a CompositeDisposable: the AtomicReference base holds the
 * thread running the task, and resources collects the worker's Future, consumer hooks and, with
 * the two-argument constructor, a hook that removes this runnable from a parent set. run always
 * finishes by disposing resources, whether the task returned or threw, and a throw is wrapped in
 * IllegalStateException, reported and passed to the thread's uncaught-exception handler.
 */
package app.core;

import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.exceptions.UndeliverableException;

public final class ScheduledRunnable extends AtomicReference<Thread> implements Runnable, Disposable
{
   public ScheduledRunnable(Task action)
   {
      this.action = action;
      this.resources = new CompositeDisposable();
   }

   public ScheduledRunnable(Task action, CompositeDisposable parent)
   {
      this.action = action;
      this.resources = new CompositeDisposable(new ParentDisposable(this, parent));
   }

   @Override
   public void run()
   {
      try
      {
         // Recorded before the task starts so FutureDisposable can tell whether it is being
         // disposed from the task's own thread.
         lazySet(Thread.currentThread());
         action.call();
      } catch (UndeliverableException ex)
      {
         // Both catch branches end in handleError; only the message differs.
         IllegalStateException ise = new IllegalStateException("Exception thrown on Scheduler.Worker thread. Add `onError` handling.", ex);
         handleError(ise);
      } catch (Throwable ex)
      {
         IllegalStateException ise = new IllegalStateException("Fatal Exception thrown on Scheduler.Worker thread.", ex);
         handleError(ise);
      } finally
      {
         dispose();
      }
   }

   public void handleError(Throwable ex)
   {
      ErrorReporter.report(ex);
      Thread thread = Thread.currentThread();
      thread.getUncaughtExceptionHandler().uncaughtException(thread, ex);
   }

   @Override
   public boolean isDisposed()
   {
      return resources.isDisposed();
   }

   @Override
   public void dispose()
   {
      if(!resources.isDisposed())
      {
         resources.dispose();
      }
   }

   public void addFuture(Future<?> f)
   {
      resources.add(new FutureDisposable(f));
   }

   public void addConsumer(Consumer c)
   {
      resources.add(new ConsumerDisposable(this, c));
   }

   public final class FutureDisposable implements Disposable
   {
      public FutureDisposable(Future<?> f)
      {
         this.future = f;
      }

      @Override
      public boolean isDisposed()
      {
         // A future that finished without being cancelled still reports false here.
         return future.isCancelled();
      }

      @Override
      public void dispose()
      {
         Future<?> f = future;
         // Disposal from another thread interrupts the task; disposal from the task's own thread,
         // as in run's finally, uses cancel(false) so it does not interrupt itself.
         if(ScheduledRunnable.this.get() != Thread.currentThread())
         {
            f.cancel(true);
         }
         else
         {
            f.cancel(false);
         }
      }

      public final Future<?> future;
   }

   public static final class ParentDisposable extends AtomicBoolean implements Disposable
   {
      public ParentDisposable(ScheduledRunnable parent, CompositeDisposable composite)
      {
         this.parent = parent;
         this.composite = composite;
      }

      @Override
      public boolean isDisposed()
      {
         return parent.isDisposed();
      }

      @Override
      public void dispose()
      {
         // compareAndSet lets removal from the parent happen once even when dispose is called
         // again or concurrently.
         if(compareAndSet(false, true))
         {
            composite.remove(parent);
         }
      }

      public final ScheduledRunnable parent;
      public final CompositeDisposable composite;

   }

   public static final class ConsumerDisposable extends AtomicBoolean implements Disposable
   {
      public ConsumerDisposable(ScheduledRunnable parent, Consumer disposer)
      {
         this.parent = parent;
         this.consumer = disposer;
      }

      @Override
      public boolean isDisposed()
      {
         return parent.isDisposed();
      }

      @Override
      public void dispose()
      {
         // Same once-only guard: the consumer receives this runnable at most once.
         if(compareAndSet(false, true))
         {
            consumer.accept(parent);
         }
      }

      public final ScheduledRunnable parent;
      public final Consumer consumer;
   }

   public final Task action;
   public final CompositeDisposable resources;
}
