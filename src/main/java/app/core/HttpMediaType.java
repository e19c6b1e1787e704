/*
 * Wraps an OkHttp MediaType in a package-private field that HttpRequestBody reads.
 */
package app.core;

import okhttp3.MediaType;

/**
 * OkHttp's MediaType under the name FcmNotificationBuilder uses.
 */
public final class HttpMediaType {
    final MediaType mediaType;

    private HttpMediaType(MediaType mediaType) {
        this.mediaType = mediaType;
    }

    /**
     * The wrapper may hold null, since MediaType.parse returns null for malformed text.
     */
    public static HttpMediaType parse(String value) {
        return new HttpMediaType(MediaType.parse(value));
    }
}
