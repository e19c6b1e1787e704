package io.evravio;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.GroupMembership;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import org.robolectric.Robolectric;

/**
 * The device's contacts provider: one Data table (each row with its raw contact, account and
 * contact), the raw contacts drawn from it, queried with the caller's columns and selection, and
 * the phone lookup of a number.
 */
public class ContactRows extends ContentProvider {
    static SQLiteDatabase db;

    /** Registers the provider with no contacts. */
    public static void install() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE data (_id INTEGER PRIMARY KEY, raw_contact_id INTEGER, contact_id INTEGER,"
                + " account_type TEXT, display_name TEXT, mimetype TEXT, data1 TEXT, data2 TEXT, data3 TEXT,"
                + " starred INTEGER DEFAULT 0, photo_uri TEXT, photo_thumb_uri TEXT, in_visible_group INTEGER DEFAULT 1,"
                + " lookup TEXT, is_super_primary INTEGER DEFAULT 0)");
        db.execSQL("CREATE VIEW raw_contacts AS SELECT DISTINCT raw_contact_id AS _id, contact_id, account_type,"
                + " display_name FROM data");
        db.execSQL("CREATE VIEW phone_lookup AS SELECT contact_id AS _id, display_name, data1 AS number FROM data"
                + " WHERE mimetype='" + Phone.CONTENT_ITEM_TYPE + "'");
        Robolectric.buildContentProvider(ContactRows.class).create(ContactsContract.AUTHORITY);
    }

    /** A contact in the phone's own account, in a visible group, with a mobile number. */
    public static void person(long id, String name, String number) {
        row(id, id, null, name, GroupMembership.CONTENT_ITEM_TYPE, "6", null, null);
        row(id, id, null, name, Phone.CONTENT_ITEM_TYPE, number, String.valueOf(Phone.TYPE_MOBILE), null);
    }

    /** A raw contact that an app's account (e.g. "com.whatsapp") keeps for the contact. */
    public static void row(long contactId, long rawId, String account, String name, String mimetype,
                           String data1, String data2, String data3) {
        ContentValues values = new ContentValues();
        values.put("contact_id", contactId);
        values.put("raw_contact_id", rawId);
        values.put("account_type", account);
        values.put("display_name", name);
        values.put("mimetype", mimetype);
        values.put("data1", data1);
        values.put("data2", data2);
        values.put("data3", data3);
        values.put("lookup", "key" + contactId);
        db.insert("data", null, values);
    }

    @Override public boolean onCreate() {
        return true;
    }

    @Override public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
        String table = uri.getPathSegments().get(0);
        if (table.equals("phone_lookup")) {
            return db.query(table, columns, "number=?", new String[]{uri.getLastPathSegment()}, null, null, order);
        }
        if (!table.equals("data") && !table.equals("raw_contacts")) return null;
        return db.query(table, columns, selection, args, null, null, order);
    }

    @Override public String getType(Uri uri) {
        return null;
    }

    @Override public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
