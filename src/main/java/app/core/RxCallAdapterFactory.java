/*
 * Adapts Retrofit calls whose declared return type is RxSingle. The get method declines every
 * other type, rewrites RxSingle<X> as Single<X>, and asks Retrofit for the next adapter able to
 * produce that Single. It then returns an adapter that forwards responseType and wraps each
 * adapted Single. Because nextCallAdapter only searches factories after this one, a Single-capable
 * factory must be registered after it.
 */
package app.core;

import com.google.gson.reflect.TypeToken;

import io.reactivex.Single;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;

/**
 * Lets Retrofit service methods return RxSingle: the call is adapted by the next factory
 * (RxJava2CallAdapterFactory) as a Single, which is then wrapped.
 */
public final class RxCallAdapterFactory extends CallAdapter.Factory {

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        final Class<?> rawType = getRawType(returnType);
        if (rawType != RxSingle.class) {
            // Returning null tells Retrofit to try its other factories for this return type.
            return null;
        }
        // getParameterUpperBound turns a wildcard item such as ? extends User into User.
        Type item = getParameterUpperBound(0, (ParameterizedType) returnType);
        Type rxType = TypeToken.getParameterized(Single.class, item).getType();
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
                // The delegate's Single is wrapped, so callers receive RxSingle while the body is
                // still converted as X.
                return RxSingle.wrap((Single<Object>) delegate.adapt(call));
            }
        };
    }
}
