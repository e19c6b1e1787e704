/*
 * Static helpers that query the Android contacts provider through the ContentResolver of a
 * caller-supplied Context. They map between display names, contact ids, phone numbers, contact
 * photos and app-specific data rows. Each method runs its own query and closes its cursor on its
 * normal paths, and no state is kept between calls. getViberUri builds on lookupContactIdByNumber,
 * resolving a contact id first and then querying data rows for it. A missing result comes back
 * differently from method to method: as null, an empty string, a placeholder map key or a
 * caller-given default.
 */
package app.core;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

public class ContactLookup

    {
        /**
         * Returns the _ID of the first contact whose display name equals contactName through a
         * bound selection argument. It returns an empty string when nothing matches or the query
         * yields no cursor. String.valueOf turns a null name into the text "null" rather than a
         * null argument.
         */
        public static String getContactIdByName(Context context, String contactName) {
            String contactId = null;
            String selection = ContactsContract.Contacts.DISPLAY_NAME + "=?";
            String[] selectionArgs = new String[]{String.valueOf(contactName)};
            String[] projection = new String[]{ContactsContract.Contacts._ID};

            Cursor cursor = context.getContentResolver().query(
                    ContactsContract.Contacts.CONTENT_URI, projection, selection, selectionArgs, null);

            if (cursor != null && cursor.moveToFirst()) {
                contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
            }
            // The cursor is closed whether or not a row was found, before the null id is turned
            // into an empty string.
            if (cursor != null) cursor.close();
            if (contactId == null) {
                return "";
            }
            return contactId;
        }

        /**
         * Resolves a phone number through the PhoneLookup filter URI, which matches stored numbers
         * against the given one. The loop walks every row and keeps the last id, so with several
         * matching contacts the result is whichever row the provider returns last. It returns null
         * when nothing matches or there is no cursor.
         */
        public static String lookupContactIdByNumber(String aPhoneNumber, Context context) {
            String contactId = null;
            // Uri.encode escapes characters such as '+' or '#' so the number stays a single path
            // segment of the filter URI.
            Cursor cursor = context.getContentResolver().query(Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
                    Uri.encode(aPhoneNumber)), new String[]{ContactsContract.PhoneLookup._ID}, null, null, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    contactId = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.PhoneLookup._ID));
                }
                cursor.close();
            }
            return contactId;
        }

        /**
         * Runs the same PhoneLookup query as lookupContactIdByNumber but keeps the first row
         * instead of the last. Any Exception, or an OutOfMemoryError, leaves the result null after
         * being logged or printed. The finally block closes any cursor that was opened.
         */
        public static String lookupContactIdByNumberSafely(Context context, String phoneNumber) {
            Cursor cursor = null;
            String contactId = null;
            try {
                cursor = context.getContentResolver().query(
                        Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phoneNumber)),
                        new String[]{ContactsContract.PhoneLookup._ID},
                        null, null, null);

                // Returning from inside the try still runs the finally block; a null cursor needs
                // no closing there.
                if (cursor == null) return null;

                if (cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndex(ContactsContract.PhoneLookup._ID);
                    contactId = cursor.getString(columnIndex);
                }
            } catch (Exception e) {
                AppLog.error("getContactName" + e.toString());
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            } finally {
                if (cursor != null && !cursor.isClosed()) cursor.close();
            }
            return contactId;

        }

        /**
         * Returns the display name of the first contact whose phone number matches through
         * PhoneLookup. The result is null when nothing matches, when there is no cursor, or when a
         * failure is caught.
         */
        public static String lookupContactNameByNumber(Context context, String aPhoneNumber) {
            String contactName = null;
            Cursor cursor = null;
            try {
                cursor = context.getContentResolver().query(
                        Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(aPhoneNumber)),
                        new String[]{ContactsContract.Contacts.DISPLAY_NAME},
                        null, null, null);

                if (cursor == null) return null;

                if (cursor.moveToFirst()) {
                    // The projection names Contacts.DISPLAY_NAME while the index is read with
                    // PhoneLookup.DISPLAY_NAME; both constants name the same display_name column,
                    // so the projected column is found.
                    int columnIndex = cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME);
                    contactName = cursor.getString(columnIndex);
                }
            } catch (Exception e) {
                AppLog.error("getContactName" + e.toString());
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            } finally {
                if (cursor != null && !cursor.isClosed()) cursor.close();
            }
            return contactName;
        }

        /**
         * Reads the display name from the first phone data row whose CONTACT_ID equals id, so a
         * contact with no phone number yields the empty default. The null projection fetches every
         * column of that row.
         */
        public static String getContactNameFromId(Context context, String id) {
            String name = "";
            Cursor cursor = null;
            try {
                cursor = context.getContentResolver().query(
                        ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                        null,
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                        new String[]{id}, null);

                if (cursor != null && cursor.moveToNext()) {
                    name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                    AppLog.debug("contactName" + name);
                } else {
                    // The early close here is harmless, because the finally block checks isClosed
                    // before closing again.
                    if (cursor != null) {
                        cursor.close();
                    }
                    AppLog.debug("contactName" + "");
                }
            } catch (Exception e) {
                AppLog.error("getContactNameFromId" + e.toString());
            } finally {
                if (cursor != null && !cursor.isClosed()) cursor.close();
            }
            return name;
        }

        /**
         * Collects the display name of every contact the phone number matches, one entry per row.
         * A null cursor gives just [default], and a query with no match gives an empty list. A
         * failure after one name was read gives [name, default], because the catch appends the
         * default to what is already there.
         */
        public static ArrayList<String> getContactNameListByNumber(Context context, String phoneNumber,
                                                                   String defaultContactName) {
            ArrayList<String> contactNameList = new ArrayList<>();
            Cursor cursor = null;
            try {
                cursor = context.getContentResolver().query(
                        Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phoneNumber)),
                        new String[]{ContactsContract.Contacts.DISPLAY_NAME},
                        null, null, null);

                if (cursor == null) {
                    contactNameList.add(defaultContactName);
                } else {
                    while (cursor.moveToNext()) {
                        contactNameList.add(cursor.getString(cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME)));
                    }
                }
            } catch (Exception e) {
                AppLog.error("getContactNameList" + e.toString());
                contactNameList.add(defaultContactName);
            } finally {
                if (cursor != null && !cursor.isClosed()) cursor.close();
            }
            return contactNameList;
        }

        /**
         * Finds the first phone row whose display name equals name and returns a one-entry map
         * from its CONTACT_ID to its phone number. When no row matches, the key is the literal
         * "NULL" and the value falls back to name itself. For example, an unknown "Ann" gives
         * {"NULL"="Ann"}.
         */
        public static HashMap<String, String> getNumbersByContactName(String name, Context context) {
            String contactId;
            ContentResolver cr = context.getContentResolver();
            HashMap<String, String> nameIdMap = new HashMap<>();
            String cName = "";
            String cId = "";
            String[] projection = new String[]{
                    ContactsContract.CommonDataKinds.Phone._ID,
                    ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                    ContactsContract.CommonDataKinds.Phone.NUMBER};
            Cursor pCur = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection,
                    ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + "= ?",
                    new String[]{name}, null);
            if (pCur != null) {
                try {
                    if (pCur.moveToNext()) {
                        // cName receives the NUMBER column; the contact's name only enters the map
                        // as the fallback further down.
                        cName = pCur.getString(pCur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        cId = pCur.getString(pCur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID));
                    }
                } catch (Exception e) {
                    AppLog.error("getIdNumber%s", e.toString());
                } finally {
                    if (!pCur.isClosed()) pCur.close();
                }
            }
            // equalsIgnoreCase against "" is just an emptiness test; cId stays "" when no row was
            // read or the read failed.
            if (cId.equalsIgnoreCase("")) {
                contactId = "NULL";
            } else {
                contactId = cId;
            }
            if (cName.equalsIgnoreCase("")) {
                cName = name;

            }
            nameIdMap.put(contactId, cName);
            return nameIdMap;
        }

        /**
         * Returns DATA1 of the data rows that carry the fixed MIME type and belong to contactId.
         * When several rows match, the last one read wins, and no match gives an empty string.
         */
        public static String getSkypeCallId(Context context, String contactId) {
            ContentResolver cr = context.getContentResolver();

            Cursor cur = cr.query(ContactsContract.Data.CONTENT_URI,
                    new String[]{ContactsContract.Data.CONTACT_ID, ContactsContract.Data.DATA1},
                    ContactsContract.Data.MIMETYPE + "= ? AND " + ContactsContract.Data.CONTACT_ID + "= ?", new String[]{"vnd.android.cursor.item/com.skype.android.skypecall.action", contactId}, null);
            String skypeId = "";

            while (cur != null && cur.moveToNext()) {
                // Index 1 is DATA1 because of the order of the two-column projection above.
                skypeId = cur.getString(1);
            }

            cur.close();
            return skypeId;
        }

        /**
         * Reads every data row of the fixed MIME type, with all columns, and filters by name in
         * Java rather than in the selection. It returns DATA1 of the first row whose display name
         * or alternative display name equals contactName ignoring case, or null when none matches.
         */
        public static String getSkypeMessageId(Context context, String contactName) {
            ContentResolver cr = context.getContentResolver();

            Cursor cur = cr.query(ContactsContract.Data.CONTENT_URI,
                    null,

                    ContactsContract.Data.MIMETYPE + "=?", new String[]{"vnd.android.cursor.item/com.skype4life.message"}, null);

            while (cur != null && cur.moveToNext()) {
                String displayName = cur.getString(cur.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                String displayNameAlt = cur.getString(cur.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME_ALTERNATIVE));
                if (displayName.equalsIgnoreCase(contactName) || displayNameAlt.equalsIgnoreCase(contactName)) {
                    // Email.DATA1 is the generic data1 column, the same column DATA1 means for any
                    // MIME type.
                    String skypeId = cur.getString(cur.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA1));
                    // There is no finally block here, so the cursor is closed by hand before the
                    // early return.
                    cur.close();
                    return skypeId;
                }

            }
            cur.close();
            return null;


        }

        /**
         * Resolves the contact id for the number, then looks for a data row of that contact whose
         * DATA2 equals the literal in the selection, and builds that row's content URI. For
         * example, data id 42 gives the Data CONTENT_URI followed by /42. The result is null when
         * the number matches no contact or no such row exists.
         */
        public static Uri getViberUri(String number, Context context) {
            String viberId = lookupContactIdByNumber(number, context);
            Uri dataUri = null;
            // TextUtils.isEmpty covers both a null id, meaning no match, and an empty one.
            if (!TextUtils.isEmpty(viberId)) {
                Cursor cursor = context.getContentResolver().query(ContactsContract.Data.CONTENT_URI,
                        new String[]{ContactsContract.Data._ID}, ContactsContract.Data.DATA2 + "=? AND " + ContactsContract.CommonDataKinds.Nickname.CONTACT_ID + " = ?", new String[]{"Viber", viberId}, null);
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        String dataId = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Data._ID));
                        if (!TextUtils.isEmpty(dataId)) {
                            dataUri = Uri.parse(ContactsContract.Data.CONTENT_URI + "/" + dataId);
                            break;
                        }
                    }

                    cursor.close();
                }

            }
            return dataUri;
        }

        /**
         * Loads every phone row without a selection and scans them in Java for the first whose
         * display name equals name ignoring case. It returns that number with hyphens removed, so
         * 555-0100 becomes 5550100. Any exception is logged and the method returns an empty
         * string, as it does when no row matches.
         */
        public static String getNumberByContactName(String name, Context context) {
            Cursor phones = null;
            try {
                Uri phone = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
                String[] projection = new String[]{
                        ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                        ContactsContract.CommonDataKinds.Phone.NUMBER};
                phones = context.getContentResolver()
                        .query(phone, projection, null, null, null);

                int nameColumnIndex = phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
                int phoneColumnIndex = phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                // The do-while reads the row under the cursor before moveToNext advances, so the
                // first row is not skipped.
                phones.moveToFirst();
                do {
                    String contactName = phones.getString(nameColumnIndex);

                    String phoneNumber = phones.getString(phoneColumnIndex);

                    if (contactName.equalsIgnoreCase(name)) {
                        return phoneNumber.replace("-", "");
                    }
                } while (phones.moveToNext());
            } catch (Exception e) {
                AppLog.error("get_Number%s", e.toString());
            } finally {
               if (phones!=null &&  !phones.isClosed()) phones.close();
            }

            return "";
        }

        /**
         * Returns false when at least one phone row has exactly this display name and true when
         * none does. Contacts without a phone number have no phone rows and so are not counted.
         */
        public static Boolean isContactNameAvailable(Context context, String name) {
            ContentResolver cr = context.getContentResolver();
            String[] projection = new String[]{
                    ContactsContract.CommonDataKinds.Phone._ID,
                    ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                    ContactsContract.CommonDataKinds.Phone.NUMBER};
            Cursor pCur = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    projection, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + "= ?",
                    new String[]{name}, null);
            if (pCur.getCount() > 0) {
                pCur.close();
                return false;
            }
            pCur.close();
            return true;
        }

        /**
         * Picks the most recently contacted contact whose display name matches name as a LIKE
         * pattern, so % and _ in name act as wildcards, and decodes its photo stream into a
         * Bitmap. With no match, contactId stays 0 and the photo is still requested for id 0. A
         * null stream or any caught exception leaves the result null.
         */
        public static Bitmap getContactPhoto(String name, Context context) {
            Bitmap contactPhoto = null;
            Cursor cursor = null;

            try {
                ContentResolver contentResolver = context.getContentResolver();
                cursor = contentResolver.query(
                        ContactsContract.Contacts.CONTENT_URI,
                        null, ContactsContract.Contacts.DISPLAY_NAME + " LIKE ?",
                        new String[]{name},
                        ContactsContract.Contacts.LAST_TIME_CONTACTED + " DESC");
                Long contactId = 0L;
                if (cursor != null && cursor.getCount() > 0 && cursor.moveToNext()) {
                    int idx = cursor.getColumnIndex(ContactsContract.Contacts._ID);
                    contactId = Long.parseLong(cursor.getString(idx));
                }
                InputStream inputStream = ContactsContract.Contacts.openContactPhotoInputStream(contentResolver,
                        ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactId));
                if (inputStream != null) {
                    contactPhoto = BitmapFactory.decodeStream(inputStream);
                    inputStream.close();
                }

            } catch (Exception e) {
                AppLog.error("retrieveContactPhoto:" + e.toString());
            } finally {
                if (cursor != null && !cursor.isClosed()) cursor.close();
            }
            return contactPhoto;
        }
    }
