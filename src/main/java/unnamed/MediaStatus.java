/*
 * Reads and writes an empty tagged-parcel object: the reader skips whatever fields the parcel
 * holds, and the writer emits only an object header.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/** A tagged-parcel object nested in a MediaItem. It carries no fields of its own; unknown ones are skipped. */
public final class MediaStatus implements Parcelable {
    public static final Creator<MediaStatus> CREATOR = new Creator<MediaStatus>() {
        @Override
        public MediaStatus createFromParcel(Parcel parcel) {
            // validateObjectHeader returns the position where the object ends. The loop skips
            // field by field up to it, and ensureAtEnd checks that the read stopped exactly there.
            int end = SafeParcelReader.validateObjectHeader(parcel);
            while (parcel.dataPosition() < end) {
                SafeParcelReader.skipUnknownField(parcel, SafeParcelReader.readHeader(parcel));
            }
            SafeParcelReader.ensureAtEnd(parcel, end);
            return new MediaStatus();
        }

        @Override
        public MediaStatus[] newArray(int size) {
            return new MediaStatus[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        SafeParcelWriter.finishObjectHeader(parcel, SafeParcelWriter.beginObjectHeader(parcel));
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }
}
