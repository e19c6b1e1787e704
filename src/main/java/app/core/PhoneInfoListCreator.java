package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.firebase.auth.PhoneMultiFactorInfo;
import com.google.firebase.auth.internal.zzbb;

import java.util.ArrayList;

public final class PhoneInfoListCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // readObjectEnd gives the position where this object ends; fields are read until then.
        int j = ParcelReader.readObjectEnd(parcel);
        ArrayList list = null;
        while (parcel.dataPosition() < j) {
            int i = ParcelReader.readFieldHeader(parcel);
            // only field 1 (the list of phone factors) is read, all others are skipped
            if (ParcelReader.getFieldId(i) != 1) {
                ParcelReader.skipField(parcel, i);
            } else {
                list = ParcelReader.readTypedList(parcel, i, PhoneMultiFactorInfo.CREATOR);
            }
        }
        // Checks that reading stopped exactly at the object's end.
        ParcelReader.checkEnd(parcel, j);
        // The list stays null if field 1 never appears.
        return new zzbb(list);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzbb[i];
    }
}
