package app.core;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * OkHttp's Response under the name FcmNotificationBuilder uses.
 */
public final class HttpResponse {
    final Response response;

    HttpResponse(Response response) {
        this.response = response;
    }

    public ResponseBody body() {
        return response.body();
    }
}
