package unnamed;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

/**
 * Reads an AuthResult written as tagged fields. Each header carries the field id, so order does
 * not matter and unknown ids are skipped.
 */
public final class AuthResultCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = ParcelHelper.beginObjectHeader(parcel);
    Account account = null;
    GoogleSignInAccount googleSignInAccount = null;
    // Absent int fields stay 0 and absent objects stay null.
    int i = 0;
    int i2 = 0;
    while (parcel.dataPosition() < end) {
      int header = ParcelHelper.readHeader(parcel);
      switch (ParcelHelper.getFieldId(header)) {
        case 1:
          i2 = ParcelHelper.readInt(parcel, header);
          break;
        case 2:
          account = ParcelHelper.readParcelable(parcel, header, Account.CREATOR);
          break;
        case 3:
          i = ParcelHelper.readInt(parcel, header);
          break;
        case 4:
          googleSignInAccount = ParcelHelper.readParcelable(parcel, header, GoogleSignInAccount.CREATOR);
          break;
        default:
          ParcelHelper.skipUnknownField(parcel, header);
          break;
      }
    }
    // Fails unless reading stopped exactly at the object's end.
    ParcelHelper.finishObjectHeader(parcel, end);
    // Constructor order is fields 1, 2, 3, 4.
    return new AuthResult(i2, account, i, googleSignInAccount);
  }

  @Override
  public final Object[] newArray(int i) {
    return new AuthResult[i];
  }
}
