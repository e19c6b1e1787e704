package app.core;

import com.google.gson.reflect.TypeToken;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;

/**
 * Lets Retrofit service methods return d91, RxSingle and lh: the call is adapted by the next
 * factory (RxJava2CallAdapterFactory) as a Single or Completable, which is then wrapped.
 */
public final class RxCallAdapterFactory extends CallAdapter.Factory {

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        final Class<?> rawType = getRawType(returnType);
        Type rxType;
        if (rawType == lh.class) {
            rxType = Completable.class;
        } else if (rawType == d91.class || rawType == RxSingle.class) {
            Type item = getParameterUpperBound(0, (ParameterizedType) returnType);
            rxType = TypeToken.getParameterized(Single.class, item).getType();
        } else {
            return null;
        }
        @SuppressWarnings("unchecked")
        final CallAdapter<Object, Object> delegate =
                (CallAdapter<Object, Object>) retrofit.nextCallAdapter(this, rxType, annotations);
        return new CallAdapter<Object, Object>() {
            @Override
            public Type responseType() {
                return delegate.responseType();
            }

            @SuppressWarnings("unchecked")
            @Override
            public Object adapt(Call<Object> call) {
                Object adapted = delegate.adapt(call);
                if (rawType == lh.class) return lh.wrap((Completable) adapted);
                if (rawType == d91.class) return d91.wrap((Single<Object>) adapted);
                return RxSingle.wrap((Single<Object>) adapted);
            }
        };
    }
}
