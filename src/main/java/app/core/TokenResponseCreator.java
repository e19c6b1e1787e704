package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.firebase_auth_api.zzxo;

import java.util.ArrayList;

public final class TokenResponseCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    // Reads fields until the object's end offset; field 1 is versionCode, field 2 the string list,
    // and any other field is skipped.
    int end = ParcelReader.readObjectEnd(parcel);
    ArrayList<String> strings = null;
    int versionCode = 0;
    while (parcel.dataPosition() < end) {
      int header = ParcelReader.readHeader(parcel);
      int fieldId = ParcelReader.getFieldId(header);
      if (fieldId == 1) {
        versionCode = ParcelReader.readInt(parcel, header);
      } else if (fieldId != 2) {
        ParcelReader.skipField(parcel, header);
      } else {
        strings = ParcelReader.readStringList(parcel, header);
      }
    }
    ParcelReader.ensureAtEnd(parcel, end);
    // Absent fields stay at their defaults: version 0 and a null list.
    return new zzxo(versionCode, strings);
  }

  @Override
  public final Object[] newArray(int i) {
    return new zzxo[i];
  }
}
