package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.SignInAccount;

public final class SignInAccountCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    // Field 4 is the first string, field 7 the account and field 8 the second string; unknown
    // fields are skipped.
    int end = ParcelReader.readObjectEnd(parcel);
    GoogleSignInAccount googleSignInAccount = null;
    String str = "";
    String str2 = "";
    while (parcel.dataPosition() < end) {
      int header = ParcelReader.readHeader(parcel);
      int fieldId = ParcelReader.getFieldId(header);
      if (fieldId == 4) {
        str = ParcelReader.readString(parcel, header);
      } else if (fieldId != 7) {
        if (fieldId != 8) {
          ParcelReader.skipField(parcel, header);
        } else {
          str2 = ParcelReader.readString(parcel, header);
        }
      } else {
        googleSignInAccount = ParcelReader.readParcelable(parcel, header, GoogleSignInAccount.CREATOR);
      }
    }
    ParcelReader.ensureAtEnd(parcel, end);
    // Absent fields stay at their defaults: empty strings and a null account.
    return new SignInAccount(str, googleSignInAccount, str2);
  }

  @Override
  public final Object[] newArray(int i) {
    return new SignInAccount[i];
  }
}
