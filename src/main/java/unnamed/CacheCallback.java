package unnamed;

import android.os.IInterface;

/** Binder callback the HTTP assets cache service answers on. */
public interface CacheCallback extends IInterface {
}
