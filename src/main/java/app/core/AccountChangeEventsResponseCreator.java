package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.AccountChangeEvent;
import com.google.android.gms.auth.AccountChangeEventsResponse;

import java.util.ArrayList;

/**
 * Creates {@link AccountChangeEventsResponse} instances from a {@code Parcel}.
 */
public final class AccountChangeEventsResponseCreator
		implements Parcelable.Creator {
	@Override
	public final Object createFromParcel(Parcel parcel) {
		// Returns the position where this object's fields end.
		int end = ParcelReader.readObjectHeader(parcel);
		int version = 0;
		ArrayList events = null;
		// Fields may come in any order. Field 1 is the version and field 2 the events, and unknown
		// ids are skipped. Absent fields stay 0 or null.
		while (parcel.dataPosition() < end) {
			int header = ParcelReader.readFieldHeader(parcel);
			int fieldId = ParcelReader.getFieldId(header);
			if (fieldId == 1) {
				version = ParcelReader.readInt(parcel, header);
			} else if (fieldId != 2) {
				ParcelReader.skipField(parcel, header);
			} else {
				events = ParcelReader.readTypedList(parcel, header, AccountChangeEvent.CREATOR);
			}
		}
		ParcelReader.checkEnd(parcel, end);
		return new AccountChangeEventsResponse(version, events);
	}

	@Override
	public final Object[] newArray(int i) {
		return new AccountChangeEventsResponse[i];
	}
}
