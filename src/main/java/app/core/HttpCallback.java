package app.core;

import java.io.IOException;

/**
 * OkHttp's Callback under the name FcmNotificationBuilder uses.
 */
public interface HttpCallback {
    void onFailure(HttpCall call, IOException e);

    void onResponse(HttpCall call, HttpResponse response) throws IOException;
}
