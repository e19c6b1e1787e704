package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.internal.auth_api.zzs;

public final class CredentialCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int i) {
        return new zzs[i];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Reads fields up to the object's end offset. Field 1 becomes the credential and other ids
        // are skipped. Without field 1 the credential stays null.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        Credential credential = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            if (SafeParcelReader.getFieldId(header) != 1) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                credential = SafeParcelReader.createParcelable(parcel, header, Credential.CREATOR);
            }
        }
        // Checks the reader stopped exactly at the end offset.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zzs(credential);
    }
}
