/*
 * Fills the shared ContactCache.contactsByName map, keyed by "name_number", from two sources.
 * executeLoadOneAppUsers adds users stored through UsersDao, and requestDeviceContacts adds device
 * contacts read through DeviceContactsUseCase. Each method returns an RxCompletable whose callable
 * does the work and then returns a completed completable. Both methods write into the same map and
 * skip keys they find already present, so whichever runs first supplies the entry for a shared
 * key.
 */
package io.evravio.domain.usecases.contacts;

import android.content.Context;
import android.text.TextUtils;

import io.evravio.R;
import io.evravio.domain.models.Contact;
import io.evravio.domain.prefs.SharedPreferenceHelper;
import io.evravio.domain.room.dao.UsersDao;
import io.evravio.domain.room.entity.User;
import io.evravio.modules.ContactInfo;

import javax.inject.Inject;

import app.core.AppHelper;
import app.core.AppLog;
import app.core.ContactCache;
import core.RxCompletable;
import core.StringHelper;

public class LoadContactsUseCase {

    private final Context context;
    private final SharedPreferenceHelper sharedPreferenceHelper;
    private final UsersDao userDao;
    private final ContactCache appCache;
    private final DeviceContactsUseCase deviceContactsUseCase;

    @Inject
    public LoadContactsUseCase(Context context, ContactCache applicationCache,
                               UsersDao usersDao, SharedPreferenceHelper sharedPreferenceHelper,
                               DeviceContactsUseCase deviceContactsUseCase) {
        this.context = context;
        this.appCache = applicationCache;
        this.userDao = usersDao;
        this.sharedPreferenceHelper = sharedPreferenceHelper;
        this.deviceContactsUseCase = deviceContactsUseCase;
    }

    /**
     * Turns each stored User into a ContactInfo and adds it to the cache, unless one of the skip
     * rules below applies.
     */
    public RxCompletable executeLoadOneAppUsers() {
        return RxCompletable.fromCallable(() -> {
            for (User user : userDao.getAllUsersList()) {
                ContactInfo chatAppContactBean = new ContactInfo();
                chatAppContactBean.id = String.valueOf(user.id);
                chatAppContactBean.User_Id = user.userId;
                chatAppContactBean.User_App = user.userApp;
                chatAppContactBean.User_Name = user.userName;
                chatAppContactBean.ContactDbId = user.contactDbID;
                chatAppContactBean.User_Number = user.userNumbers;
                if (StringHelper.isNotEmpty(chatAppContactBean.User_App)) {
                    if (StringHelper.getStatus(chatAppContactBean.User_App).equalsIgnoreCase("yes")) {
                        chatAppContactBean.User_Name = StringHelper.getValue(chatAppContactBean.User_App);
                    }
                } else {
                    chatAppContactBean.User_Name =
                            AppHelper.getContactDisplayName(context, chatAppContactBean.User_App, chatAppContactBean.User_Name);
                }
                // A user named "Calendar" is dropped while past calendar events are hidden in
                // preferences. A user named after this app is always dropped.
                if ((!sharedPreferenceHelper.showPastCalendarEvents()
                        && chatAppContactBean.User_Name.equals("Calendar"))
                        || chatAppContactBean.User_Name.equals(context.getString(R.string.app_name))) {
                    continue;
                } else {
                    String strippedNumber = chatAppContactBean.User_Number;
                    // User_Number must be non-null here. The presence check uses the stripped
                    // number, while the put below uses the number as stored. Example: "Ann" with
                    // "555 1234" is checked as "Ann_5551234" and stored as "Ann_555 1234".
                    strippedNumber = strippedNumber.replaceAll("[\\s\\-]+", "");
                    // Since && binds tighter than ||, a user is skipped when both name and number
                    // are empty, or when the key is already cached.
                    if (TextUtils.isEmpty(chatAppContactBean.User_Name) && TextUtils.isEmpty(chatAppContactBean.User_Number)
                            || this.appCache.contactsByName.containsKey(chatAppContactBean.User_Name + "_" + strippedNumber)) {
                        continue;
                    }
                        this.appCache.contactsByName.put(chatAppContactBean.User_Name + "_" + chatAppContactBean.User_Number, chatAppContactBean);
                    }
                }
            return RxCompletable.complete();
        });
    }

    /**
     * Takes device contacts in a visible group and sorts them with Contact.compareTo. Those with a
     * group ID above zero and at least one phone number become entries attributed to the phone
     * call app.
     */
    public RxCompletable requestDeviceContacts() {
        return RxCompletable.fromCallable(() -> {
            String phoneAppSource = AppHelper.getCallPackageName(context);
           deviceContactsUseCase.fetch()
                   .filter(contact -> contact.getInVisibleGroup() == 1)
                   .toSortedList(Contact::compareTo)
                   .subscribe(contacts -> {
                       for (Contact contact : contacts) {
                           if (contact.getGroupID() > 0 && !contact.getPhoneNumbers().isEmpty()) {
                               ContactInfo bean = new ContactInfo();
                               bean.User_Name = contact.getDisplayName();
                               bean.User_App = phoneAppSource;
                               bean.lookUpKey = contact.getLookUpKey();
                               bean.thumbnail = contact.getThumbnail();
                               bean.ContactDbId = String.valueOf(contact.getId());
                               bean.emails.addAll(contact.getEmails());
                               // The primary number wins when non-empty. Otherwise the first
                               // number from getPhoneNumbers is used, and the check above
                               // guarantees there is at least one.
                               bean.User_Number = TextUtils.isEmpty(contact.getPrimaryNumber()) ?
                                       contact.getPhoneNumbers().iterator().next().number : contact.getPrimaryNumber();
                               bean.phoneNumbers.addAll(contact.getPhoneNumbers());
                               bean.phoneType = contact.getPhoneType();

                               // The first entry for a "name_number" key is kept, and later
                               // duplicates are not overwritten.
                               if (!this.appCache.contactsByName.containsKey(bean.User_Name + "_" + bean.User_Number)) {
                                   this.appCache.contactsByName.put(bean.User_Name + "_" + bean.User_Number, bean);
                               }
                           }
                       }
                   },
                   e -> AppLog.log("Contact fetching problem"));
            return RxCompletable.complete();
        });
    }

}
