/*
 * Rebuilds an AuthResult from a safe-parcel: it reads the object header to learn where the object
 * ends, then reads tagged fields up to that point and passes them to the constructor.
 */
package unnamed;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class AuthResultCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = SafeParcelReader.validateObjectHeader(parcel);
    Account account = null;
    GoogleSignInAccount googleSignInAccount = null;
    int status = 0;
    int version = 0;
    // Fields may arrive in any order, and a field absent from the parcel keeps its default of 0 or
    // null.
    while (parcel.dataPosition() < end) {
      int header = SafeParcelReader.readHeader(parcel);
      switch (SafeParcelReader.getFieldId(header)) {
        case 1:
          version = SafeParcelReader.readInt(parcel, header);
          break;
        case 2:
          account = SafeParcelReader.createParcelable(parcel, header, Account.CREATOR);
          break;
        case 3:
          status = SafeParcelReader.readInt(parcel, header);
          break;
        case 4:
          googleSignInAccount = SafeParcelReader.createParcelable(parcel, header, GoogleSignInAccount.CREATOR);
          break;
        default:
          // Unknown field ids are skipped, so a parcel carrying extra fields can still be read.
          SafeParcelReader.skipUnknownField(parcel, header);
          break;
      }
    }
    SafeParcelReader.ensureAtEnd(parcel, end);
    return new AuthResult(version, account, status, googleSignInAccount);
  }

  @Override
  public final Object[] newArray(int size) {
    return new AuthResult[size];
  }
}
