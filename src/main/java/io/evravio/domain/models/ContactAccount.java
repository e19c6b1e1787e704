/*
 * Parcelable pair of an account type and a number. The Parcel constructor reads the fields in the
 * same order that writeToParcel writes them, accountType then number. Changing one order without
 * the other would swap the two values.
 */
package io.evravio.domain.models;

import android.os.Parcel;
import android.os.Parcelable;

public class ContactAccount implements Parcelable {

    public String accountType;
    public String number;


    public ContactAccount(Parcel in) {
        accountType = in.readString();
        number = in.readString();
    }

    public ContactAccount(String accountType, String number) {
        this.accountType = accountType;
        this.number = number;
    }

    public static final Creator<ContactAccount> CREATOR = new Creator<ContactAccount>() {
        @Override
        public ContactAccount createFromParcel(Parcel in) {
            return new ContactAccount(in);
        }

        @Override
        public ContactAccount[] newArray(int size) {
            return new ContactAccount[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because only strings are written and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(accountType);
        dest.writeString(number);
    }
}
