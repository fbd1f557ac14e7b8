package unnamed;

import android.content.Context;
import android.os.Handler;

import com.google.android.gms.common.stats.ConnectionTracker;

/**
 * Owns the service bindings of one context: the tracker that binds them, the main-thread handler
 * their timeout messages go to, the timeout itself and the lock their callbacks run under.
 */
public final class ConnectionManager {
    private final Context context;
    private final Handler handler;
    private final long timeout;
    private final Object lock = new Object();
    private final ConnectionTracker tracker = ConnectionTracker.getInstance();

    public ConnectionManager(Context context, long timeout) {
        this.context = context.getApplicationContext();
        this.handler = new Handler(context.getMainLooper());
        this.timeout = timeout;
    }

    /** The tracker that binds and unbinds. */
    public static ConnectionTracker bindService(ConnectionManager manager) {
        return manager.tracker;
    }

    public static Context getContext(ConnectionManager manager) {
        return manager.context;
    }

    public static Handler getHandler(ConnectionManager manager) {
        return manager.handler;
    }

    public static long getTimeout(ConnectionManager manager) {
        return manager.timeout;
    }

    public static Object getLock(ConnectionManager manager) {
        return manager.lock;
    }
}
