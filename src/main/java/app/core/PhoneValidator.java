package app.core;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Patterns;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Phone number and link helpers for message text.
 */
public final class PhoneValidator {
    private static final Pattern PHONE = Pattern.compile("\\+?[0-9][0-9 \\-()]{5,}[0-9]");

    private PhoneValidator() {
    }

    /**
     * A number with 7 to 15 digits, an optional leading plus and common separators.
     */
    public static boolean isValid(String number) {
        if (number == null) {
            return false;
        }
        String trimmed = number.trim();
        if (!trimmed.matches("\\+?[0-9 \\-()]+")) {
            return false;
        }
        int digits = trimmed.replaceAll("\\D", "").length();
        return digits >= 7 && digits <= 15;
    }

    /**
     * Spells phone numbers in a text digit by digit, so speech reads them as numbers are read.
     */
    public static String format(String text) {
        if (text == null) {
            return null;
        }
        Matcher matcher = PHONE.matcher(text);
        StringBuffer out = new StringBuffer();
        while (matcher.find()) {
            String found = matcher.group();
            String replacement = found;
            if (isValid(found)) {
                String digits = found.replaceAll("[^0-9+]", "");
                replacement = digits.replaceAll("(.)(?=.)", "$1 ");
            }
            matcher.appendReplacement(out, Matcher.quoteReplacement(replacement));
        }
        matcher.appendTail(out);
        return out.toString();
    }

    public static boolean containsLink(String text) {
        return text != null && Patterns.WEB_URL.matcher(text).find();
    }

    /**
     * The first web address in the text, or "" when there is none.
     */
    public static String extractLink(String text) {
        if (text == null) {
            return "";
        }
        Matcher matcher = Patterns.WEB_URL.matcher(text);
        return matcher.find() ? matcher.group() : "";
    }

    public static void openUrl(Context context, String url) {
        String link = url.startsWith("http://") || url.startsWith("https://") ? url : "http://" + url;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
