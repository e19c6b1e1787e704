package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.auth.zzv;

public final class ParcelableStringCreator implements Parcelable.Creator {
	@Override
	public final Object createFromParcel(Parcel parcel) {
		int end = ParcelReader.readObjectHeader(parcel);
		int version = 0;
		String value = null;
		while (parcel.dataPosition() < end) {
			int header = ParcelReader.readFieldHeader(parcel);
			int fieldId = ParcelReader.getFieldId(header);
			// Field 1 is the version and field 2 the string. Other ids are skipped. Absent fields
			// leave 0 and null.
			if (fieldId != 1) {
				if (fieldId != 2) {
					ParcelReader.skipField(parcel, header);
				} else {
					value = ParcelReader.readString(parcel, header);
				}
			} else {
				version = ParcelReader.readInt(parcel, header);
			}
		}
		ParcelReader.checkEnd(parcel, end);
		return new zzv(version, value);
	}

	@Override
	public final Object[] newArray(int i) {
		return new zzv[i];
	}
}
