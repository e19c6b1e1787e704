/*
 * Builds, for a single contact, the list of app entries (call, SMS, app accounts, email) through
 * which that contact can be reached. execute() runs inside an RxSingle callable and first collects
 * other cached contacts with the same name from ContactCache. getLinkedContactsList then makes
 * call and SMS entries per phone number, plus entries from non-Google raw contacts whose display
 * name matches. execute() moves entries whose number matches one of the contact's phone numbers to
 * the front, then appends one email entry per address. The icon and app name of each entry come
 * from AppIcons and AppHelper, keyed by the entry's app package.
 */
package io.evravio.domain.usecases.contacts;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;

import io.evravio.R;
import io.evravio.domain.models.ContactPhone;
import io.evravio.domain.room.dao.UsersDao;
import io.evravio.modules.ContactInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.inject.Inject;

import app.core.AppHelper;
import app.core.AppIcons;
import app.core.AppLog;
import app.core.ContactCache;
import app.core.ContactLookup;
import app.core.DebugLog;
import app.core.PhoneValidator;
import app.core.RxSingle;
import core.StringHelper;

public class GetUserAppsUseCase {

    private final Context context;
    private final UsersDao usersDao;
    private final ContactCache appCache;

    @Inject
    public GetUserAppsUseCase(Context context,UsersDao dao, ContactCache appCache) {
        this.context = context;
        this.usersDao = dao;
        this.appCache = appCache;
    }

    /**
     * Unlike getPhoneApp, Drill_Key keeps the contact's main number rather than the value passed
     * in. execute() uses this for email entries, where number holds an email address.
     */
    private ContactInfo getAppContactInfo(Context context, ContactInfo contactInfo, String number, String app) {
        ContactInfo bean = new ContactInfo();
        bean.User_App = app;
        bean.User_Name = contactInfo.User_Name;
        bean.User_Number = number;
        bean.Drill_Key = contactInfo.User_Number;
        bean.ContactDbId = contactInfo.ContactDbId;
        bean.User_Icon = AppIcons.getIconBitmap(context, app);
        bean.User_App_Name = AppHelper.getAppName(context, bean.User_App);
        return bean;
    }

    /**
     * For a phone row this returns the number stripped of whitespace and hyphens, the type as a
     * decimal string, and its label. Any other mime type gives an empty list. Example: "555 12-34"
     * with TYPE_MOBILE gives ["5551234", "2", "Mobile"].
     */
    private List<String> getColumnValueByMimetype(Cursor c, String mimeType) {
        List<String> rtVal = new ArrayList<>();
        if (ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE.equals(mimeType)) {
            String phoneNumber = c.getString(c.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
            int type = c.getInt(c.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE));
            String typeStr = getPhoneTypeString(type);

            phoneNumber = phoneNumber.replaceAll("[\\s\\-]+", "");
            rtVal.add(phoneNumber);
            rtVal.add(type + "");
            rtVal.add(typeStr);
        }
        return rtVal;
    }

    /**
     * appNumberKeys collects "app_number" keys so that an app and number pair is added only once. The
     * returned list is a CopyOnWriteArrayList, so execute() can remove items while iterating over
     * it.
     */
    private List<ContactInfo> getLinkedContactsList(Context context, ContactInfo contactInfo, ArrayList<String> appNumberKeys, List<ContactInfo> sameContactsList) {
        List<ContactInfo> list = new CopyOnWriteArrayList();

        DebugLog.print(context,"NEW CONVO :: NUMBER :: " + contactInfo.User_Number + " IS VALID :" + PhoneValidator.isValid(contactInfo.User_Number)
                + " SMS PACKAGE NAME :: " + AppHelper.getSmsPackageName(context)
                + " GET APP NAME :: " + AppHelper.getAppName(context, AppHelper.getSmsPackageName(context)));

        // Each phone number gets a call entry, and numbers not of TYPE_HOME also get an SMS entry.
        // So a home number yields one entry and a mobile number yields two.
        for (ContactPhone phone : contactInfo.phoneNumbers) {
            String userNum = phone.number;
            list.add(getPhoneApp(context, contactInfo, userNum, AppHelper.getCallPackageName(context)));
            DebugLog.print(context, "Added Phone" + userNum);
            if (phone.type != ContactsContract.CommonDataKinds.Phone.TYPE_HOME) {
                list.add(getPhoneApp(context, contactInfo, userNum, AppHelper.getSmsPackageName(context)));
                DebugLog.print(context, "Added SMS "+userNum);
            }

        }
        // Raw contacts are matched on display_name only, so raw contacts of other contacts with
        // the same name also come back. The isRelatedOtherContactAccount check below drops those
        // that belong to a contact in sameContactsList.
        Cursor query = context.getContentResolver().query(ContactsContract.RawContacts.CONTENT_URI, new String[]{
                "_id", "account_type"}, "display_name=?", new String[]{
                String.valueOf(contactInfo.User_Name)}, null);
        if (query != null && query.getCount() > 0) {
            while (query.moveToNext()) {
                ContactInfo bean = new ContactInfo();
                String accountType = query.getString(query.getColumnIndex("account_type"));
                int rawContactId = query.getInt(query.getColumnIndex("_id"));
                AppLog.log("RAW CONTACT ID --> %s",rawContactId);
                // Only raw contacts with a non-empty account type other than com.google are
                // treated as app accounts. All others are passed over.
                if (StringHelper.isNotEmpty(accountType) && !accountType.equals("com.google")) {
                    Uri uri = ContactsContract.Data.CONTENT_URI;
                    List<String> columns = new ArrayList<>();
                    columns.add("contact_id");
                    columns.add("mimetype");
                    columns.add("data1");
                    columns.add(ContactsContract.CommonDataKinds.Phone.TYPE);
                    String[] strArr = columns.toArray(new String[columns.size()]);
                    // Builds the selection "raw_contact_id=<id>" from the int read above, so no
                    // selection arguments are needed.
                    StringBuffer stringBuffer = new StringBuffer();
                    stringBuffer.append("raw_contact_id");
                    stringBuffer.append("=");
                    stringBuffer.append(rawContactId);

                    // userNum stays null unless a phone row is found for this raw contact. check
                    // decides whether the raw contact yields an entry at all.
                    String userNum = null;
                    boolean check = false;
                    Cursor cursorData = context.getContentResolver().query(uri, strArr, stringBuffer.toString(), null, null);
                    StringBuilder builder = new StringBuilder();
                    if (cursorData != null && cursorData.getCount() > 0) {
                        cursorData.moveToFirst();
                        builder.append("Raw Contact Id : ");
                        builder.append(rawContactId);

                        // Read from the first data row, since every row of one raw contact belongs
                        // to the same contact.
                        long contactId = cursorData.getLong(cursorData.getColumnIndex(ContactsContract.Data.CONTACT_ID));
                        builder.append(" , Contact Id : ");
                        builder.append(contactId);
                        builder.append(" , Account Type : ");
                        builder.append(accountType);

                        Boolean isAlreadyRelatedContact = isRelatedOtherContactAccount(sameContactsList, contactId);
                        if (isAlreadyRelatedContact) {
                            cursorData.close();
                            // Moves on to the next raw contact. The bean built for this one is
                            // discarded.
                            continue;
                        }

                        // For the two account types named in string resources, only a row with one
                        // of two app-specific message mime types sets check, and the scan stops
                        // there. For other account types, a phone row supplies userNum and stops
                        // the scan. Any other row sets check but keeps scanning, so a later phone
                        // row can still supply the number. Example: rows [name, phone 123] set
                        // check on the name row and userNum "123" on the phone row.
                        do{
                            String mimeType = cursorData.getString(cursorData.getColumnIndex(ContactsContract.CommonDataKinds.Phone.MIMETYPE));
                            builder.append(" \r\n , MimeType : ");
                            builder.append(mimeType);
                            if (accountType.equals(context.getString(R.string.pkg_com_skype_raider)) || accountType.equals(context.getString(R.string.pkg_com_viber_voip))) {
                                if (mimeType.equals("vnd.android.cursor.item/com.skype4life.message") || mimeType
                                        .equals("vnd.android.cursor.item/vnd.com.viber.voip.viber_number_message")) {
                                    check = true;
                                    break;
                                }
                            } else if (mimeType.equals(ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)) {
                                userNum = cursorData.getString(cursorData.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                                check = true;
                                break;
                            } else {
                                check = true;
                            }
                        }while(cursorData.moveToNext());
                        AppLog.log("This is Phone number info --> %s",builder.toString());
                    }else{
                        // An account with no data rows yields no entry.
                        check = false;
                    }
                    if (cursorData != null) cursorData.close();
                    if (check) {
                        bean.User_App = accountType;
                        bean.User_Name = contactInfo.User_Name;
                        bean.User_Number = userNum;
                        bean.Drill_Key = contactInfo.User_Number;
                        bean.ContactDbId = contactInfo.ContactDbId;
                        bean.User_Icon = AppIcons.getIconBitmap(context, accountType);
                        bean.User_App_Name = AppHelper.getAppName(context, bean.User_App);
                        if (accountType.equals(context.getString(R.string.pkg_com_skype_raider))) {
                            // For this account type, Drill_Key is replaced by an identity string
                            // built from a call ID that is looked up through the contact's name.
                            bean.Drill_Key = "com.skype.identitiy=" + ContactLookup.getSkypeCallId(context, ContactLookup.getContactIdByName(context, bean.User_Name));
                        }
                        // The entry is kept only if its "app_number" key is new, its app name is
                        // non-empty, and its app is none of the three packages named in string
                        // resources. When no phone row was found the key ends in "_null", so two
                        // accounts of the same type without numbers yield one entry.
                        if (!appNumberKeys.contains(bean.User_App + "_" + userNum) && !bean.User_App_Name.equalsIgnoreCase("")
                                && !bean.User_App.equalsIgnoreCase(context.getString(R.string.pkg_com_android_huawei_phone))
                                && !bean.User_App.equalsIgnoreCase(context.getString(R.string.pkg_com_samsung_android_coreapps))
                                && !bean.User_App.equalsIgnoreCase(context.getString(R.string.pkg_vnd_sec_contact_phone))) {
                            appNumberKeys.add(bean.User_App + "_" + userNum);
                            list.add(bean);
                        }
                    }
                }
            }
        }
        if (query != null) query.close();
        return list;
    }

    /**
     * Drill_Key is the entry's own number, so each call or SMS entry points at that specific
     * number.
     */
    private ContactInfo getPhoneApp(Context context, ContactInfo contactInfo, String number, String app) {
        ContactInfo bean = new ContactInfo();
        bean.User_App = app;
        bean.User_Name = contactInfo.User_Name;
        bean.User_Number = number;
        bean.Drill_Key = number;
        bean.ContactDbId = contactInfo.ContactDbId;
        bean.User_Icon = AppIcons.getIconBitmap(context, app);
        bean.User_App_Name = AppHelper.getAppName(context, bean.User_App);
        return bean;
    }

    /**
     * Only home, work and mobile get labels. Every other type gives an empty string.
     */
    private String getPhoneTypeString(int type) {
        if (type == ContactsContract.CommonDataKinds.Phone.TYPE_HOME) {
            return "Home";
        }
        if (type == ContactsContract.CommonDataKinds.Phone.TYPE_WORK) {
            return "Work";
        }
        if (type == ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE) {
            return "Mobile";
        }
        return "";
    }

    /**
     * Returns cached entries that have the same User_Name but a different ContactDbId, meaning
     * other contacts sharing the display name. equals is called on the given contact's User_Name
     * and ContactDbId, so neither may be null.
     */
    private List<ContactInfo> getSameNameContacts(ContactInfo contactInfo) {

        List<ContactInfo> list = new ArrayList();
        for (ContactInfo chatAppContactBean : appCache.contactsByName.values()) {
            if (contactInfo.User_Name.equals(chatAppContactBean.User_Name) && !contactInfo.ContactDbId.equals(chatAppContactBean.ContactDbId)) {
                list.add(chatAppContactBean);
            }
        }
        return list;
    }

    /**
     * Returns true if any entry's ContactDbId equals contactId written as a decimal string. The
     * loop scans the whole list even after a match.
     */
    private Boolean isRelatedOtherContactAccount(List<ContactInfo> listContainingContacts, long contactId) {
        boolean found = false;
        for (ContactInfo contact : listContainingContacts) {
            if (contact.ContactDbId.equals(String.valueOf(contactId))) {
                found = true;
            }
        }
        return found;
    }

    public RxSingle<List<ContactInfo>> execute(ContactInfo info) {

        return RxSingle.fromCallable(() -> {
           ArrayList<String> appNumberKeys = new ArrayList<>();
           List<ContactInfo> sameNameContacts = getSameNameContacts(info);
           List<ContactInfo> list = new ArrayList<>();
           List<ContactInfo> linkedContactsList =
                   getLinkedContactsList(this.context, info, appNumberKeys, sameNameContacts);

            // Entries whose User_Number, once stripped of whitespace and hyphens, equals one of
            // the contact's phone numbers move into list first, in phone-number order. Removing
            // from the CopyOnWriteArrayList does not disturb the inner loop, because it iterates
            // over a snapshot.
            for (ContactPhone number : info.phoneNumbers) {
                for (ContactInfo bean : linkedContactsList) {
                    if (!TextUtils.isEmpty(bean.User_Number) && bean.User_Number.replaceAll("[\\s\\-]+", "").equals(number.number)) {
                        list.add(bean);
                        linkedContactsList.remove(bean);
                    }
                }
            }
            // Entries that are left, whether numberless or non-matching, follow in their original
            // order.
            list.addAll(linkedContactsList);
            // Adds one entry per email address, using the email app's package. The loop variable
            // holds an address, not a number.
            for (String number : info.emails) {
                list.add(getAppContactInfo(this.context, info, number, AppHelper.getEmailPackageName(context)));
            }
            DebugLog.print(this.context,"Return List of " + info.User_Name);
            for (ContactInfo bean : list) {
                DebugLog.print(this.context,"Number: " + bean.User_Number + " App: " + bean.User_App_Name);
            }
            return list;
        });
    }
}
