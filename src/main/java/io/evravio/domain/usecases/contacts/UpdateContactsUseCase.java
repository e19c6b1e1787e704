package io.evravio.domain.usecases.contacts;

import android.content.Context;

import io.evravio.domain.room.dao.UsersDao;
import io.evravio.domain.room.entity.User;

import javax.inject.Inject;

import app.core.ContactLookup;
import app.core.lh;

/**
 * Re-syncs stored user names and contact ids with the device contacts.
 */
public class UpdateContactsUseCase {
    private final Context context;
    private final UsersDao usersDao;

    @Inject
    public UpdateContactsUseCase(Context context, UsersDao usersDao) {
        this.context = context;
        this.usersDao = usersDao;
    }

    public lh updateAllContacts() {
        return lh.d(() -> {
            String _contactName;
            String _contactId;
            for (User _contact : usersDao.getContactList()) {
                // The string "NULL", in any case, marks a user with no linked contact, the same as
                // a null id. The reset below writes it back.
                if (_contact.contactDbID != null && !_contact.contactDbID.equalsIgnoreCase("NULL")) {
                    _contactName = ContactLookup.getContactNameFromId(context, _contact.contactDbID);
                    // If the linked id gives an empty or unchanged name, the user is left as is
                    // unless isContactNameAvailable holds for the stored name. In that case the
                    // name falls back to the phone number and the link is cleared to "NULL".
                    if (!_contactName.equals("") && !_contactName.equals(_contact.userName)) {
                        usersDao.updateUserName(String.valueOf(_contact.id),_contactName);
                    } else if (ContactLookup.isContactNameAvailable(context, _contact.userName)) {
                        usersDao.updateUserNameAndContactId(String.valueOf(_contact.id), _contact.userNumbers, "NULL");
                    }
                } else {
                    // No linked contact yet: try to resolve one from the phone number
                    if (!_contact.userNumbers.equalsIgnoreCase("")) {
                        _contactName = ContactLookup.lookupContactNameByNumber(context, _contact.userNumbers);
                        // The id is stored only together with a new, different name. Otherwise
                        // neither is written.
                        _contactId = ContactLookup.lookupContactIdByNumberSafely(context, _contact.userNumbers);
                        if (_contactName != null && !_contactName.equals("") && !_contactName.equals(_contact.userName)) {
                            usersDao.updateUserNameAndContactId(String.valueOf(_contact.id), _contactName, _contactId);
                        }
                    }
                }
            }
            return lh.b();
        });
    }
}
