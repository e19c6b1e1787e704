package app.core;

import java.lang.reflect.Type;

import javax.annotation.Nullable;

public final class ResponseCallAdapter<R> implements ResponseAdapter<R, Object> {

    public final Type responseType;
    @Nullable
    public final TaskScheduler scheduler;
    public final boolean isAsync;
    public final boolean isFlowable;
    public final boolean isSingle;
    public final boolean isLatest;
    public final boolean isCompletable;
    public final boolean isMaybe;
    public final boolean isBodyOnly;

    public ResponseCallAdapter(Type responseType, @Nullable TaskScheduler scheduler, boolean isAsync,
                               boolean isFlowable, boolean isSingle, boolean isLatest,
                               boolean isCompletable, boolean isMaybe, boolean isBodyOnly) {
        this.responseType = responseType;
        this.scheduler = scheduler;
        this.isAsync = isAsync;
        this.isFlowable = isFlowable;
        this.isSingle = isSingle;
        this.isLatest = isLatest;
        this.isCompletable = isCompletable;
        this.isMaybe = isMaybe;
        this.isBodyOnly = isBodyOnly;
    }

    @Override
    public Type getResponseType() {
        return responseType;
    }

    @Override
    public Object adapt(ApiCall<R> call) {
        // isAsync only picks how the call is wrapped; every later step builds on this one stream.
        ReactiveStream<?> responseObservable = isAsync ? new AsyncCallStream<>(call) : new SyncCallStream<>(call);

        ReactiveStream<?> observable;
        // Flowable wins over single when both are set; with neither, the call stream is used
        // unchanged.
        if (isFlowable) {
            observable = new FlowableStream<>(responseObservable);
        } else if (isSingle) {
            observable = new SingleStream<>(responseObservable);
        } else {
            observable = responseObservable;
        }

        // The scheduler is applied before the conversions below, so every returned form runs on
        // it.
        if (scheduler != null) {
            observable = observable.runOn(scheduler);
        }
        // Only the first set flag among latest, completable, maybe and body-only applies, in that
        // order; with none set, the stream itself is returned.
        if (isLatest) {
            return observable.toBuffered(BufferStrategy.LATEST);
        }
        if (isCompletable) {
            return observable.toCompletable();
        }
        if (isMaybe) {
            return observable.toMaybe();
        }
        if (isBodyOnly) {
            return observable.toBody();
        }
        return observable;
    }
}
