package app.core;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * OkHttp's Call under the name FcmNotificationBuilder uses.
 */
public final class HttpCall {
    final Call call;

    HttpCall(Call call) {
        this.call = call;
    }

    /** Runs the call in the background and reports to the callback. */
    public void enqueue(final HttpCallback callback) {
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call failed, IOException e) {
                callback.onFailure(HttpCall.this, e);
            }

            @Override
            public void onResponse(Call done, Response response) throws IOException {
                callback.onResponse(HttpCall.this, new HttpResponse(response));
            }
        });
    }
}
