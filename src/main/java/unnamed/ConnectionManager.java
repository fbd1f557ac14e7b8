package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.android.gms.common.stats.ConnectionTracker;

import java.util.HashMap;

/**
 * Owns the service bindings of one context: the tracker that binds them, the main-thread handler
 * their timeout messages go to, the timeout itself and the lock their callbacks run under.
 * Message 1 is a binding's timeout: a binding still binding when it arrives ends not connected.
 */
public final class ConnectionManager {
    private final Context context;
    private final Handler handler;
    private final long timeout;
    private final Object lock = new Object();
    private final ConnectionTracker tracker = ConnectionTracker.getInstance();
    private final HashMap<ServiceSupervisor.ServiceInfo, ServiceBinding> bindings = new HashMap<>();

    public ConnectionManager(Context context, long timeout) {
        this.context = context.getApplicationContext();
        this.handler = new Handler(context.getMainLooper(), this::handleMessage);
        this.timeout = timeout;
    }

    /** The binding of a service, made on first use. */
    public ServiceBinding getBinding(ServiceSupervisor.ServiceInfo serviceInfo) {
        synchronized (lock) {
            ServiceBinding binding = bindings.get(serviceInfo);
            if (binding == null) {
                binding = new ServiceBinding(this, serviceInfo);
                bindings.put(serviceInfo, binding);
            }
            return binding;
        }
    }

    private boolean handleMessage(Message msg) {
        if (msg.what != 1) {
            return false;
        }
        synchronized (lock) {
            ServiceBinding binding = bindings.get(msg.obj);
            if (binding != null && binding.getState() == 3) {
                binding.onServiceDisconnected(binding.getComponentName());
            }
        }
        return true;
    }

    /** The tracker that binds and unbinds. */
    public static ConnectionTracker getConnectionTracker(ConnectionManager manager) {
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
