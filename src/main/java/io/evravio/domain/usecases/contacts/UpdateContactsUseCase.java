/*
 * Refreshes the names stored for users so they match the device's contacts, as one Completable.
 * Users already linked to a contact id get their name re-read by that id; unlinked users with a
 * phone number are matched by number and linked when a new name is found. All database and contact
 * reads happen inside the deferred block, so nothing runs until subscription.
 */
package io.evravio.domain.usecases.contacts;

import android.content.Context;

import io.evravio.domain.room.dao.UsersDao;
import io.evravio.domain.room.entity.User;

import javax.inject.Inject;

import app.core.ContactLookup;
import io.reactivex.Completable;

public class UpdateContactsUseCase {
    private final Context context;
    private final UsersDao usersDao;

    @Inject
    public UpdateContactsUseCase(Context context, UsersDao usersDao) {
        this.context = context;
        this.usersDao = usersDao;
    }

    public Completable updateAllContacts() {
        // Because of defer, each subscription repeats the full pass over usersDao.getContactList()
        // on the subscribing thread.
        return Completable.defer(() -> {
            String contactName;
            String contactId;
            for (User user : usersDao.getContactList()) {
                // The text "NULL", in any letter case, marks an unlinked user; it is the same
                // marker the unlink branch below writes back.
                if (user.contactDbID != null && !user.contactDbID.equalsIgnoreCase("NULL")) {
                    contactName = ContactLookup.getContactNameFromId(context, user.contactDbID);
                    if (!contactName.equals("") && !contactName.equals(user.userName)) {
                        usersDao.updateUserName(String.valueOf(user.id),contactName);
                    } else if (ContactLookup.isContactNameAvailable(context, user.userName)) {
                        // Unlinks the user: the stored name becomes the phone number and the id
                        // becomes "NULL", so the next pass takes the phone-number branch instead.
                        usersDao.updateUserNameAndContactId(String.valueOf(user.id), user.userNumbers, "NULL");
                    }
                } else {
                    // No linked contact yet: try to resolve one from the phone number
                    if (!user.userNumbers.equalsIgnoreCase("")) {
                        contactName = ContactLookup.lookupContactNameByNumber(context, user.userNumbers);
                        contactId = ContactLookup.lookupContactIdByNumberSafely(context, user.userNumbers);
                        // A name is written only when the number lookup finds one that is
                        // non-empty and differs from the stored name; the id from the second
                        // lookup is stored with it as returned.
                        if (contactName != null && !contactName.equals("") && !contactName.equals(user.userName)) {
                            usersDao.updateUserNameAndContactId(String.valueOf(user.id), contactName, contactId);
                        }
                    }
                }
            }
            return Completable.complete();
        });
    }
}
