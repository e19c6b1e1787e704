package app.core;

import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import io.evravio.domain.models.Contact;
import io.evravio.domain.models.ContactPhone;

/**
 * Copies the columns of a contacts Data row into a Contact. A missing column (index -1) or a
 * null value leaves the contact as it is.
 */
public final class ContactColumnBinder {

    private ContactColumnBinder() {
    }

    public static void bindInVisibleGroup(Cursor cursor, Contact contact, int index) {
        if (has(cursor, index)) contact.setInVisibleGroup(cursor.getInt(index));
    }

    public static void bindDisplayName(Cursor cursor, Contact contact, int index) {
        if (has(cursor, index)) contact.setDisplayName(cursor.getString(index));
    }

    public static void bindStarred(Cursor cursor, Contact contact, int index) {
        if (has(cursor, index)) contact.setStarred(cursor.getInt(index) == 1);
    }

    public static void bindPhotoUri(Cursor cursor, Contact contact, int index) {
        if (has(cursor, index)) contact.setPhotoUri(Uri.parse(cursor.getString(index)));
    }

    public static void bindPhotoThumbnailUri(Cursor cursor, Contact contact, int index) {
        if (has(cursor, index)) contact.setThumbnail(Uri.parse(cursor.getString(index)));
    }

    public static void bindLookupKey(Cursor cursor, Contact contact, int index) {
        if (has(cursor, index)) contact.setLookUpKey(cursor.getString(index));
    }

    /**
     * A phone row: the number with its type (DATA2). The super-primary number, or else the first
     * one, becomes the contact's primary number and phone type.
     */
    public static void bindPhoneNumber(Cursor cursor, Contact contact, int index) {
        if (!has(cursor, index)) return;
        String number = cursor.getString(index);
        int typeIndex = cursor.getColumnIndex(ContactsContract.Data.DATA2);
        int type = has(cursor, typeIndex) ? cursor.getInt(typeIndex) : 0;
        contact.addPhoneNumber(new ContactPhone(number, type));
        int primaryIndex = cursor.getColumnIndex(ContactsContract.Data.IS_SUPER_PRIMARY);
        boolean primary = has(cursor, primaryIndex) && cursor.getInt(primaryIndex) != 0;
        if (primary || contact.getPhoneType() == null) {
            contact.setPhoneType(type);
        }
        if (primary) {
            contact.setPrimaryNumber(number);
        }
    }

    public static void bindEmail(Cursor cursor, Contact contact, int index) {
        if (has(cursor, index)) contact.addEmail(cursor.getString(index));
    }

    /**
     * A group-membership row: DATA1 is the group's row id.
     */
    public static void bindGroupMembership(Cursor cursor, Contact contact, int index) {
        if (has(cursor, index)) contact.setGroupID(cursor.getLong(index));
    }

    private static boolean has(Cursor cursor, int index) {
        return index >= 0 && !cursor.isNull(index);
    }
}
