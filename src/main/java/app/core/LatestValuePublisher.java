/*
 * Delivers a source's items to each subscriber but keeps only the newest unsent one. The source is
 * asked for everything, each item overwrites a single slot, and drain emits from that slot only as
 * far as demand allows. The AtomicInteger base lets one thread drain at a time, and calls that
 * arrive meanwhile trigger another pass. Errors go out as soon as drain sees them and drop any
 * waiting item, while completion waits for the slot to empty.
 */
package app.core;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

import io.reactivex.FlowableSubscriber;

public final class LatestValuePublisher<T> extends UpstreamPublisher<T,T>
{
   public LatestValuePublisher(Publisher<T> source)
   {
      super(source);
   }

   @Override
   public void subscribeActual(Subscriber<? super T> s)
   {
      source.subscribe(new LatestValueSubscriber<>(s));
   }

   public static final class LatestValueSubscriber<T> extends AtomicInteger implements FlowableSubscriber<T>, Subscription
   {
      public LatestValueSubscriber(Subscriber<? super T> downstream)
      {
         this.downstream = downstream;
      }

      @Override
      public void onSubscribe(Subscription s)
      {
         // Once setOnce accepts s, upstream demand is unbounded; the overwritten slot, not the
         // request, limits what is delivered.
         if(SubscriptionHelper.setOnce(upstream, s))
         {
            upstream = s;
            downstream.onSubscribe(this);
            s.request(Long.MAX_VALUE);
         }
      }

      @Override
      public void onNext(T t)
      {
         // Overwrites any item not yet sent: items 1, 2 and 3 arriving with no demand leave only 3
         // for the next request.
         latest.lazySet(t);
         drain();
      }

      @Override
      public void onError(Throwable t)
      {
         // error is written before the volatile done, so a drain that reads done as true also sees
         // the error.
         error = t;
         done = true;
         drain();
      }

      @Override
      public void onComplete()
      {
         done = true;
         drain();
      }

      @Override
      public void request(long n)
      {
         if(SubscriptionHelper.validate(n))
         {
            AtomicUtil.addRequested(requested, n);
            drain();
         }
      }

      @Override
      public void cancel()
      {
         if(!cancelled)
         {
            cancelled = true;
            upstream.cancel();

            // Whoever claims the counter clears the slot: this call if no drain is running,
            // otherwise the running drain through checkTerminated.
            if(getAndIncrement() == 0)
            {
               latest.lazySet(null);
            }
         }
      }

      public void drain()
      {
         if(getAndIncrement() != 0)
         {
            return;
         }

         // missed is this pass's share of the counter; subtracting it at the end leaves the number
         // of drain calls made meanwhile, and a non-zero result runs another pass.
         int missed = 1;

         final Subscriber<? super T> a = downstream;
         final AtomicLong r = requested;
         final AtomicReference<T> q = latest;

         for(;;)
         {
            long e = 0;

            while(e != r.get())
            {
               boolean d = done;

               T v = q.getAndSet(null);

               boolean empty = v == null;

               if(checkTerminated(d, empty, a, q))
               {
                  return;
               }

               if(empty)
               {
                  break;
               }

               a.onNext(v);
               e++;
            }

            // With demand used up, termination is still checked without taking the item, so an
            // error, or completion with an empty slot, is sent even at zero demand.
            if(e == r.get())
            {
               boolean d = done;
               boolean empty = q.get() == null;

               if(checkTerminated(d, empty, a, q))
               {
                  return;
               }
            }

            if(e != 0)
            {
               AtomicUtil.produced(r, e);
            }

            missed = addAndGet(-missed);
            if(missed == 0)
            {
               break;
            }
         }
      }

      public boolean checkTerminated(boolean d, boolean empty, Subscriber<?> a, AtomicReference<T> q)
      {
         if(cancelled)
         {
            q.lazySet(null);
            return true;
         }
         if(d)
         {
            Throwable e = error;
            if(e != null)
            {
               q.lazySet(null);
               a.onError(e);
               return true;
            }
            else
            if(empty)
            {
               a.onComplete();
               return true;
            }
         }

         return false;
      }

      public final Subscriber<? super T> downstream;

      public final AtomicLong requested = new AtomicLong();

      public final AtomicReference<T> latest = new AtomicReference<>();

      public Subscription upstream;

      public volatile boolean done;
      public Throwable error;

      public volatile boolean cancelled;
   }
}
