/*
 * Reads every row of the Android contacts Data table and folds the rows into one Contact per
 * contact ID, which it emits through an RxObservable. The public fetch() hands the private
 * fetch(emitter) to RxObservable.create, so the query runs inside that emitter callback. The first
 * row seen for a contact fills that contact's header fields. Every row, including that first one,
 * may then add a phone number, an email or a group membership, chosen by its mime type. Contacts
 * are emitted only after the cursor has been fully read and closed, and onComplete follows them.
 */
package io.evravio.domain.usecases.contacts;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import io.evravio.domain.models.Contact;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import app.core.ContactColumnBinder;
import core.RxEmitter;
import core.RxObservable;

public class DeviceContactsUseCase {

    /**
     * Columns requested from the Data table. Indices are looked up by name in fetch, so the order
     * of this array does not matter.
     */
    private static final String[] PROJECTION = new String[]{
            ContactsContract.Data.CONTACT_ID,
            ContactsContract.Data.DISPLAY_NAME,
            ContactsContract.Data.STARRED,
            ContactsContract.Data.PHOTO_URI,
            ContactsContract.Data.PHOTO_THUMBNAIL_URI,
            ContactsContract.CommonDataKinds.GroupMembership.GROUP_ROW_ID,
            ContactsContract.Data.DATA2,
            ContactsContract.Data.MIMETYPE,
            ContactsContract.Data.IN_VISIBLE_GROUP,
            ContactsContract.Contacts.LOOKUP_KEY,
            ContactsContract.Data.IS_SUPER_PRIMARY
    };

    /**
     * Taken once from the injected Context, and reused for every query.
     */
    private ContentResolver mResolver;

    @Inject
    public DeviceContactsUseCase(Context context) {
        mResolver = context.getContentResolver();
    }

    /**
     * There is no selection, so rows of every mime type come back and fetch does the filtering.
     * Sorting by CONTACT_ID groups a contact's rows together, but the map merge in fetch does not
     * rely on that order.
     */
    private Cursor createCursor() {
        return mResolver.query(
                ContactsContract.Data.CONTENT_URI,
                PROJECTION,
                null, null,
                ContactsContract.Data.CONTACT_ID);
    }

    private void fetch(RxEmitter<Contact> emitter) {

        Cursor cursor = createCursor();

        // Contact instances keyed by their ContactsProvider contact ID
        Map<Long, Contact> map = new HashMap<>();


        // On an empty cursor moveToFirst returns false and isAfterLast is true, so the loop never
        // runs and the emitter only completes.
        cursor.moveToFirst();

        // Indices are resolved once before the loop instead of once per row.
        final int INDEX_ID = cursor.getColumnIndex(ContactsContract.Data.CONTACT_ID);
        final int INDEX_IN_GROUP = cursor.getColumnIndex(ContactsContract.Data.IN_VISIBLE_GROUP);
        final int INDEX_DISPLAY_NAME = cursor.getColumnIndex(ContactsContract.Data.DISPLAY_NAME);
        final int INDEX_STARRED = cursor.getColumnIndex(ContactsContract.Data.STARRED);
        final int INDEX_PHOTO_URI = cursor.getColumnIndex(ContactsContract.Data.PHOTO_URI);
        final int INDEX_PHOTO_THUMBNAIL_URI = cursor.getColumnIndex(ContactsContract.Data.PHOTO_THUMBNAIL_URI);
        final int INDEX_MIMETYPE = cursor.getColumnIndex(ContactsContract.Data.MIMETYPE);
        final int INDEX_DATA1 = cursor.getColumnIndex(ContactsContract.Data.DATA1);
        final int INDEX_LOOKUP_KEY = cursor.getColumnIndex(ContactsContract.Contacts.LOOKUP_KEY);

        while (cursor.isAfterLast() == false) {
            long cId = cursor.getLong(INDEX_ID);

            // Worked example: contact 7 with rows of mime types phone, email, phone becomes one
            // Contact with two phone numbers and one email. Its header fields are bound from the
            // first row only.
            Contact contact = map.get(cId);
            if (contact == null) {
                contact = new Contact(cId);
                ContactColumnBinder.bindInVisibleGroup(cursor, contact, INDEX_IN_GROUP);
                ContactColumnBinder.bindDisplayName(cursor, contact, INDEX_DISPLAY_NAME);
                ContactColumnBinder.bindStarred(cursor, contact, INDEX_STARRED);
                ContactColumnBinder.bindPhotoUri(cursor, contact, INDEX_PHOTO_URI);
                ContactColumnBinder.bindPhotoThumbnailUri(cursor, contact, INDEX_PHOTO_THUMBNAIL_URI);
                ContactColumnBinder.bindLookupKey(cursor, contact, INDEX_LOOKUP_KEY);


                map.put(cId, contact);
            }

            // The mime type decides which binder receives the DATA1 column. Rows of any other mime
            // type add nothing beyond the header fields bound above.
            String mimeType = cursor.getString(INDEX_MIMETYPE);
            switch (mimeType) {
                case ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE:
                    ContactColumnBinder.bindPhoneNumber(cursor, contact, INDEX_DATA1);
                    break;
                case ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE:
                    ContactColumnBinder.bindEmail(cursor, contact, INDEX_DATA1);
                    break;
                case ContactsContract.CommonDataKinds.GroupMembership.CONTENT_ITEM_TYPE:
                    ContactColumnBinder.bindGroupMembership(cursor, contact, INDEX_DATA1);
                    break;
                default:
                    break;
            }
            cursor.moveToNext();
        }
        // The cursor is closed before emitting, so it is not held open while subscribers handle
        // contacts.
        cursor.close();

        // HashMap iteration order is unspecified, so contacts do not arrive in CONTACT_ID order
        // even though the query was sorted. LoadContactsUseCase sorts the results itself with
        // toSortedList.
        for (Long key : map.keySet()) {
            emitter.onNext(map.get(key));
        }
        emitter.onComplete();
    }


    public RxObservable<Contact> fetch() {
        return RxObservable.create(emitter -> fetch(emitter));
    }

}
