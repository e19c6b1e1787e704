/*
 * The Builder forwards each call to an OkHttp Request.Builder and returns itself for chaining.
 * build wraps the finished request in a field that HttpClient reads.
 */
package app.core;

import okhttp3.Request;

/**
 * OkHttp's Request and Request.Builder under the names FcmNotificationBuilder uses.
 */
public final class HttpRequest {
    final Request request;

    private HttpRequest(Request request) {
        this.request = request;
    }

    public static final class Builder {
        private final Request.Builder builder = new Request.Builder();

        /**
         * Headers are appended, so two calls with one name send both values.
         */
        public Builder addHeader(String name, String value) {
            builder.addHeader(name, value);
            return this;
        }

        public Builder url(String url) {
            builder.url(url);
            return this;
        }

        public Builder post(HttpRequestBody body) {
            builder.post(body.body);
            return this;
        }

        /**
         * OkHttp throws IllegalStateException here when no url was set.
         */
        public HttpRequest build() {
            return new HttpRequest(builder.build());
        }
    }
}
