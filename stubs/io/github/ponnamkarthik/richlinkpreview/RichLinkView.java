// Stand-in for RichLinkView of RichLinkPreview (io.github.ponnamkarthik:richlinkpreview), which no
// registry serves: fetches the linked page and shows its title and description.
package io.github.ponnamkarthik.richlinkpreview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Only a title and a description are shown, unlike the RichLinkPreview view, which also shows the
 * page's image.
 */
public class RichLinkView extends LinearLayout {
    private final TextView title;
    private final TextView description;

    public RichLinkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        title = new TextView(context);
        description = new TextView(context);
        addView(title);
        addView(description);
    }

    /** Loads the page in the background; the listener is called on the main thread. */
    public void setLink(String url, ViewListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        setOnClickListener(v -> getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url))));
        new Thread(() -> {
            try {
                String html = read(url.startsWith("http") ? url : "http://" + url);
                String pageTitle = find(html, "og:title", "<title[^>]*>([^<]*)</title>");
                String text = find(html, "og:description", "<meta\\s+name=\"description\"\\s+content=\"([^\"]*)\"");
                main.post(() -> {
                    title.setText(Html.fromHtml(pageTitle.isEmpty() ? url : pageTitle));
                    description.setText(Html.fromHtml(text));
                    listener.onSuccess(true);
                });
            } catch (Exception e) {
                main.post(() -> listener.onError(e));
            }
        }).start();
    }

    private static String read(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        try (InputStream in = connection.getInputStream()) {
            // Only the first 64 KB of the page are read, so meta tags after that point are not
            // found.
            byte[] buffer = new byte[65536];
            int total = 0, n;
            while (total < buffer.length && (n = in.read(buffer, total, buffer.length - total)) > 0) total += n;
            return new String(buffer, 0, total, "UTF-8");
        } finally {
            connection.disconnect();
        }
    }

    private static String find(String html, String property, String fallback) {
        Matcher m = Pattern.compile("<meta\\s+property=\"" + property + "\"\\s+content=\"([^\"]*)\"", Pattern.CASE_INSENSITIVE).matcher(html);
        if (m.find()) return m.group(1).trim();
        m = Pattern.compile(fallback, Pattern.CASE_INSENSITIVE).matcher(html);
        return m.find() ? m.group(1).trim() : "";
    }
}
