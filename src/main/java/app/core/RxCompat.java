/*
 * Each method returns its argument unchanged, and wrapObserverFor ignores operator and returns
 * downstream, so calling these wrappers through this class changes nothing; a subclass must
 * override a method to alter what passes through.
 */
package app.core;

public abstract class RxCompat
{
   @Deprecated
   public <T> SourceObservable.SourceObserver<T> wrapObserver(SourceObservable.SourceObserver<T> observer)
   {
      return observer;
   }

   @Deprecated
   public <T, R> SourceObservable.SourceOperator<? extends R, ? super T> wrapOperator(SourceObservable.SourceOperator<? extends R, ? super T> operator)
   {
      return operator;
   }

   @Deprecated
   public <T> Throwable wrapError(Throwable error)
   {
      return error;
   }

   @Deprecated
   public <T> Disposable wrapDisposable(Disposable disposable)
   {
      return disposable;
   }

   @Deprecated
   public <T> SourceObservable.SourceObserver<T> wrapObserverFor(SourceObservable<? extends T> operator, SourceObservable.SourceObserver<T> downstream)
   {
      return downstream;
   }
}
