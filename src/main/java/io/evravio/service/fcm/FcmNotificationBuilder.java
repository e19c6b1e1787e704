/*
 * Collects the fields of one chat message through chained setters and posts them as a JSON push
 * request to a URL taken from a string resource. buildPayload nests the fields under data with the
 * same keys that AppFirebaseMessagingService reads and fixes type to Chat, so the receiving device
 * takes its chat path. withContext must be called before send, because send reads the URL through
 * the context. The request is sent asynchronously, and its result is only logged.
 */
package io.evravio.service.fcm;

import android.content.Context;

import io.evravio.R;

import java.io.IOException;

import app.core.AppLog;
import app.core.HttpCall;
import app.core.HttpCallback;
import app.core.HttpClient;
import app.core.HttpMediaType;
import app.core.HttpRequest;
import app.core.HttpRequestBody;
import app.core.HttpResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class FcmNotificationBuilder {

    /**
     * The media type is parsed once and shared by every instance for the request body.
     */
    public static final HttpMediaType jsonMediaType
            = HttpMediaType.parse("application/json; charset=utf-8");

    public String title;
    public String message;
    public String username;
    public String oneAppId;
    public String senderFcmToken;
    public String to;
    public Long timestamp;
    public String senderName;
    public String senderNumber;
    /** Reads the send URL setting. */
    public Context context;

    public static FcmNotificationBuilder create() {
        return new FcmNotificationBuilder();
    }

    public FcmNotificationBuilder withContext(Context context) {
        this.context = context;
        return this;
    }

    /**
     * Produces {"to": to, "data": {...}}. Android's org.json drops a key that is put with a null
     * value, so any field left unset is missing from data. timestamp is boxed, so an unset one is
     * dropped as well; a set one is sent as a JSON number.
     */
    public final JSONObject buildPayload() throws JSONException {
        JSONObject jsonRequest = new JSONObject();
        jsonRequest.put("to", to);

        JSONObject notification = new JSONObject();

        notification.put("title",title);
        notification.put("message",message);
        notification.put("username",username);
        notification.put("OneAppId",oneAppId);
        notification.put("sender_fcm_token",senderFcmToken);
        notification.put("sender_name",senderName);
        notification.put("sender_number",senderNumber);
        notification.put("type","Chat");
        notification.put("timestamp",timestamp);

        jsonRequest.put("data",notification);
        return jsonRequest;
    }

    public FcmNotificationBuilder setMessage(String message) {
        this.message = message;
        return this;
    }

    public FcmNotificationBuilder setOneAppId(String oneAppId) {
        this.oneAppId = oneAppId;
        return this;
    }

    public FcmNotificationBuilder setTo(String to) {
        this.to = to;
        return this;
    }

    /**
     * The payload is built here, so every setter called before send is included. The call is
     * enqueued and send returns at once; the outcome never reaches the caller, only the log.
     */
    public void send() {
        HttpRequestBody requestBody = null;
        try {
            requestBody = HttpRequestBody.create(jsonMediaType, buildPayload().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // No server key goes with the request: the app's backend holds it and relays the push.
        HttpRequest request = new HttpRequest.Builder()
                .addHeader("Content-Type", "application/json")
                .url(context.getString(R.string.fcm_send_url))
                .post(requestBody)
                .build();

        new HttpClient().newCall(request).enqueue(new HttpCallback() {
            @Override
            public void onFailure(HttpCall call, IOException e) {
                AppLog.log("FcmNotificationBuilder onGetAllUsersFailure: " + e.getMessage());
            }

            @Override
            public void onResponse(HttpCall call, HttpResponse response) throws IOException {
                AppLog.log("FcmNotificationBuilder onResponse: " + response.body().string());
            }
        });
    }

    public FcmNotificationBuilder setSenderFcmToken(String senderFcmToken) {
        this.senderFcmToken = senderFcmToken;return this;
    }

    public FcmNotificationBuilder setSenderName(String senderName) {
        this.senderName = senderName;return this;
    }

    public FcmNotificationBuilder setSenderNumber(String senderNumber) {
        this.senderNumber = senderNumber;return this;
    }

    public FcmNotificationBuilder setTimestamp(long timestamp) {
        this.timestamp = timestamp; return this;
    }

    public FcmNotificationBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public FcmNotificationBuilder setUsername(String username) {
        this.username = username; return this;
    }
}
