package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.firebase_auth_api.zzww;
import com.google.android.gms.internal.firebase_auth_api.zzwy;

import java.util.ArrayList;

public final class ParcelableListCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // end marks where this object's fields stop; reading continues only up to it.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        ArrayList arrayList = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            // Only field 2 (the list) is read; any other field is skipped
            if (SafeParcelReader.getFieldId(header) != 2) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                // If field 2 repeats, the last copy wins. If it is absent, zzwy gets null.
                arrayList = SafeParcelReader.createTypedList(parcel, header, zzww.CREATOR);
            }
        }
        // Checks that reading stopped exactly at end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zzwy(arrayList);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzwy[i];
    }
}
