/*
 * Narrows a contact list to the entries whose name or number contains the typed text, then pushes
 * the result into a ContactAdapter. Android's Filter calls performFiltering to collect the matches
 * and publishResults to replace the adapter's list and refresh it. The filter only reads the
 * source list and never writes to it.
 */
package app.core;

import android.widget.Filter;

import io.evravio.modules.ContactInfo;
import io.evravio.ui.newconversation.adapters.ContactAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Filters the contact list by name or number, ignoring case; an empty text shows every contact.
 */
public class ContactFilter extends Filter {

    public final ContactAdapter adapter;
    public final List<ContactInfo> contacts;

    public ContactFilter(ContactAdapter adapter, List<ContactInfo> contacts) {
        this.adapter = adapter;
        // A null list becomes an empty one, so filtering yields zero matches instead of throwing.
        this.contacts = contacts == null ? new ArrayList<>() : contacts;
    }

    @Override protected FilterResults performFiltering(CharSequence constraint) {
        // The text is trimmed and lower-cased once, so each comparison ignores case. For example,
        // "  AnN " becomes "ann" and matches the name "Joanne".
        String text = constraint == null ? "" : constraint.toString().trim().toLowerCase();
        List<ContactInfo> matches = new ArrayList<>();
        for (ContactInfo contact : contacts) {
            if (text.isEmpty() || contains(contact.User_Name, text)
                    || contains(contact.User_Number, text)) {
                matches.add(contact);
            }
        }
        FilterResults results = new FilterResults();
        results.values = matches;
        results.count = matches.size();
        return results;
    }

    @SuppressWarnings("unchecked")
    @Override protected void publishResults(CharSequence constraint, FilterResults results) {
        // Replaces the adapter's list with the new match list instead of editing it in place.
        adapter.contacts = (List<ContactInfo>) results.values;
        adapter.notifyDataSetChanged();
    }

    private static boolean contains(String value, String text) {
        // A null name or number counts as no match rather than throwing.
        return value != null && value.toLowerCase().contains(text);
    }
}
