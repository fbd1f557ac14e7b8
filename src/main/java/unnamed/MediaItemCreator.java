package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator (de-serializer) for {@link MediaItem}.
 */
public final class MediaItemCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Fields are read from here up to the end position returned by the header call.
        int end = ParcelHelper.beginObjectHeader(parcel);
        // A field that is absent from the parcel keeps its default here: null, 0 or false.
        String secondString = null;
        String firstString = null;
        TrackInfo trackInfo = null;
        long firstLong = 0;
        boolean flag = false;
        String thirdString = null;
        MediaStatus firstStatus = null;
        long secondLong = 0;
        MediaStatus secondStatus = null;
        long thirdLong = 0;
        MediaStatus thirdStatus = null;
        while (parcel.dataPosition() < end) {
            int header = ParcelHelper.readHeader(parcel);
            // Fields can arrive in any order. Unknown ids are skipped, so a parcel with extra
            // fields still reads.
            switch (ParcelHelper.getFieldId(header)) {
                case 2:
                    firstString = ParcelHelper.readString(parcel, header);
                    break;
                case 3:
                    secondString = ParcelHelper.readString(parcel, header);
                    break;
                case 4:
                    trackInfo = ParcelHelper.readParcelable(parcel, header, TrackInfo.CREATOR);
                    break;
                case 5:
                    firstLong = ParcelHelper.readLong(parcel, header);
                    break;
                case 6:
                    flag = ParcelHelper.readBoolean(parcel, header);
                    break;
                case 7:
                    thirdString = ParcelHelper.readString(parcel, header);
                    break;
                case 8:
                    firstStatus = ParcelHelper.readParcelable(parcel, header, MediaStatus.CREATOR);
                    break;
                case 9:
                    secondLong = ParcelHelper.readLong(parcel, header);
                    break;
                case 10:
                    secondStatus = ParcelHelper.readParcelable(parcel, header, MediaStatus.CREATOR);
                    break;
                case 11:
                    thirdLong = ParcelHelper.readLong(parcel, header);
                    break;
                case 12:
                    thirdStatus = ParcelHelper.readParcelable(parcel, header, MediaStatus.CREATOR);
                    break;
                default:
                    ParcelHelper.skipUnknownField(parcel, header);
                    break;
            }
        }
        // This is called only after the loop has reached the end position taken at the start.
        ParcelHelper.finishObjectHeader(parcel, end);
        // The constructor order is not the id order. Field 2 (firstString) goes first, then field
        // 3 (secondString).
        MediaItem mediaItem = new MediaItem(firstString, secondString, trackInfo, firstLong, flag, thirdString, firstStatus, secondLong, secondStatus, thirdLong, thirdStatus);
        return mediaItem;
    }

    @Override
    public final Object[] newArray(int size) {
        return new MediaItem[size];
    }
}
