package unnamed;

import android.os.Parcelable;

/** A request sent to the HTTP assets cache service. */
public interface CacheRequest extends Parcelable {
}
