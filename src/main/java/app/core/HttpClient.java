package app.core;

import okhttp3.OkHttpClient;

/**
 * OkHttp's OkHttpClient under the name FcmNotificationBuilder uses. All instances share one
 * client, so its connection pool and threads are made once.
 */
public final class HttpClient {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public HttpCall newCall(HttpRequest request) {
        return new HttpCall(CLIENT.newCall(request.request));
    }
}
