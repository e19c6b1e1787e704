package io.evravio.domain.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable phone entry made of a number string and an int type. writeToParcel writes the string
 * first and then the int, and the Parcel constructor must read them in that same order. If it did
 * not, the reads would be misaligned.
 */
public class ContactPhone implements Parcelable {
    public String number;
    public int type;

    public ContactPhone(Parcel in) {
        number = in.readString();
        type = in.readInt();
    }

    public ContactPhone(String number, int type) {
        this.number = number;
        this.type = type;
    }


    public static final Creator<ContactPhone> CREATOR = new Creator<ContactPhone>() {
        @Override
        public ContactPhone createFromParcel(Parcel in) {
            return new ContactPhone(in);
        }

        @Override
        public ContactPhone[] newArray(int size) {
            return new ContactPhone[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(number);
        dest.writeInt(type);
    }
}
