/*
 * Contact record that extends AppInfo and can be sent through an Android Parcel. writeToParcel
 * writes the fields in a fixed order, the Parcel constructor reads them back in the same order,
 * and CREATOR is the hook Android uses to rebuild instances and arrays. Only the fields named in
 * writeToParcel survive a round trip.
 */
package io.evravio.modules;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import io.evravio.domain.models.ContactPhone;

import java.util.ArrayList;
import java.util.List;

public class ContactInfo extends AppInfo implements Parcelable {
    public String User_Name = "";
    public String User_App = "";
    public String User_App_Name = "";
    public String User_Id = "";
    public String id = "";
    public String User_Number = "";
    public String Drill_Key = "";
    public Bitmap User_Icon;
    /**
     * This declaration hides the inherited AppInfo.icon, so code that reaches icon through a
     * ContactInfo reference sees this field and code using an AppInfo reference sees the other
     * one.
     */
    public Drawable icon = null;
    public String lookUpKey = "";
    public String ContactDbId = "";
    public String oneAppId = "";
    public List<String> emails = new ArrayList<>();
    public List<ContactPhone> phoneNumbers = new ArrayList<>();
    public Uri thumbnail;
    /**
     * Starts at -1, but becomes null after unparcelling whenever null was written.
     */
    public Integer phoneType = -1;

    public ContactInfo() {

    }

    /**
     * Reads must mirror writeToParcel exactly: moving one read shifts every later value into the
     * wrong field.
     */
    public ContactInfo(Parcel in) {
        User_Name = in.readString();
        User_App = in.readString();
        User_App_Name = in.readString();
        User_Id = in.readString();
        id = in.readString();
        User_Number = in.readString();
        Drill_Key = in.readString();
        lookUpKey = in.readString();
        ContactDbId = in.readString();
        User_Icon = in.readParcelable(Bitmap.class.getClassLoader());
        oneAppId = in.readString();
        thumbnail = in.readParcelable(Uri.class.getClassLoader());
        emails = in.createStringArrayList();
        this.phoneNumbers = in.createTypedArrayList(ContactPhone.CREATOR);
        // A presence byte comes before the int: 0 means phoneType was null, 1 means an int
        // follows, so phoneType 2 travels as byte 1 then int 2.
        if (in.readByte() == 0) {
            phoneType = null;
        } else {
            phoneType = in.readInt();
        }
    }

    public static final Creator<ContactInfo> CREATOR = new Creator<ContactInfo>() {
        @Override
        public ContactInfo createFromParcel(Parcel in) {
            return new ContactInfo(in);
        }

        @Override
        public ContactInfo[] newArray(int size) {
            return new ContactInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Neither the icon Drawable nor any inherited AppInfo field is written, so after a round
        // trip they hold their defaults: empty strings and null icons.
        parcel.writeString(User_Name);
        parcel.writeString(User_App);
        parcel.writeString(User_App_Name);
        parcel.writeString(User_Id);
        parcel.writeString(id);
        parcel.writeString(User_Number);
        parcel.writeString(Drill_Key);
        parcel.writeString(lookUpKey);
        parcel.writeString(ContactDbId);
        parcel.writeParcelable(User_Icon, flags);
        parcel.writeString(oneAppId);
        parcel.writeParcelable(thumbnail, flags);
        parcel.writeStringList(emails);
        parcel.writeTypedList(phoneNumbers);
        if (phoneType == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(phoneType);
        }
    }
}
