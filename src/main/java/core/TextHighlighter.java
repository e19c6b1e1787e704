/*
 * Sets a TextView's text with each case-insensitive match of the query in bold. It searches
 * lowercase copies and styles the same offsets in the original text.
 */
package core;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.widget.TextView;

/**
 * Shows a text with every occurrence of the query (ignoring case) in bold.
 */
public final class TextHighlighter {

    private TextHighlighter() {
    }

    public static void setHighlightedText(String text, String query, TextView view) {
        if (text == null) {
            view.setText(null);
            return;
        }
        SpannableString spannable = new SpannableString(text);
        // A null or empty query leaves the text plain.
        if (query != null && !query.isEmpty()) {
            String lowerText = text.toLowerCase();
            String lowerQuery = query.toLowerCase();
            int start = lowerText.indexOf(lowerQuery);
            while (start >= 0) {
                spannable.setSpan(new StyleSpan(Typeface.BOLD), start, start + lowerQuery.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The search resumes after the end of each match, so matches never overlap. "Anna
                // ann" with query "ann" bolds 0 to 3 and 5 to 8, and "aaaa" with "aa" bolds 0 to 2
                // and 2 to 4.
                start = lowerText.indexOf(lowerQuery, start + lowerQuery.length());
            }
        }
        view.setText(spannable);
    }
}
