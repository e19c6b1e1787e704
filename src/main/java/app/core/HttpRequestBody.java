/*
 * Wraps an OkHttp RequestBody in a field that HttpRequest.Builder.post reads.
 */
package app.core;

import okhttp3.RequestBody;

/**
 * OkHttp's RequestBody under the name FcmNotificationBuilder uses.
 */
public final class HttpRequestBody {
    final RequestBody body;

    private HttpRequestBody(RequestBody body) {
        this.body = body;
    }

    /**
     * The text is encoded in the media type's charset, or in UTF-8 when the media type names none.
     */
    public static HttpRequestBody create(HttpMediaType mediaType, String content) {
        return new HttpRequestBody(RequestBody.create(mediaType.mediaType, content));
    }
}
