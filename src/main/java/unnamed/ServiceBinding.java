/*
 * Tracks one connection to a service and shares it among many registered ServiceConnections. bind
 * asks the owner's connection tracker to bind and, if that succeeds, posts a delayed timeout
 * message on the owner's handler. The connect and disconnect callbacks cancel that message under
 * the owner's lock, store the binder and name, forward the event to every registered connection,
 * and then update state. Static accessors on ConnectionManager supply all the shared pieces: lock,
 * handler, context, tracker and timeout.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Message;

import java.util.HashSet;
import java.util.Set;

/**
 * A record of a client binding to a service
 * @see android.content.Context#bindService
 */
public final class ServiceBinding implements ServiceConnection {
    /**
     * Source of the handler, lock, context, tracker and timeout that every step reads through
     * ConnectionManager's static accessors.
     */
    public final ConnectionManager owner;
    /**
     * Supplies the intent and flags used for binding, and is the object that identifies the
     * timeout message.
     */
    public final ServiceSupervisor.ServiceInfo serviceInfo;

    /**
     * The connections registered on this binding.
     */
    public final Set<ServiceConnection> connections;

    /**
     * Binding state: 1 connected, 2 not connected, 3 binding.
     */
    public int state;

    /**
     * True when the service is bound.
     */
    public boolean bound;

    /**
     * The service binder.
     */
    public IBinder binder;

    /**
     * The name of the service last reported by a connection callback.
     */
    public ComponentName componentName;

    public ServiceBinding(ConnectionManager owner, ServiceSupervisor.ServiceInfo serviceInfo) {
        this.owner = owner;
        this.serviceInfo = serviceInfo;
        this.connections = new HashSet<ServiceConnection>();
        // A new binding starts as not connected and has no registered connections.
        this.state = 2;
    }

    /**
     * Starts connecting to the service.
     *
     * @param tag Passed on with the bind request.
     */
    public void bind(String tag) {
        // The state is set to binding before the tracker call, so a callback that arrives during
        // the call finds this state already in place.
        state = 3;
        bound = ConnectionManager.getConnectionTracker(owner)
                .bindService(ConnectionManager.getContext(owner), tag, serviceInfo.getServiceIntent(ConnectionManager.getContext(owner)), this,
                        serviceInfo.getFlags());

        if (bound) {
            // Message 1 is the binding timeout.
            Message msg = ConnectionManager.getHandler(owner).obtainMessage(
                    1, serviceInfo);
            // The timeout is keyed by serviceInfo, which lets unbind and both callbacks remove it
            // with removeMessages(1, serviceInfo).
            ConnectionManager.getHandler(owner).sendMessageDelayed(msg, ConnectionManager.getTimeout(owner));
        } else {
            // When the bind request is refused, the state goes back to not connected, and the
            // unbind clears any registration the tracker may have kept.
            state = 2;
            try {
                ConnectionManager.getConnectionTracker(owner).unbindService(ConnectionManager.getContext(owner), this);
            } catch (IllegalArgumentException ex) {
                // The binding was never started.
            }
        }
    }

    /**
     * Unbinds from the service.
     *
     * @param tag Not used.
     */
    public void unbind(String tag) {
        // The pending timeout is removed first, so it cannot fire after the binding is gone.
        ConnectionManager.getHandler(owner).removeMessages(1, serviceInfo);
        ConnectionManager.getConnectionTracker(owner).unbindService(ConnectionManager.getContext(owner), this);
        bound = false;
        state = 2;
    }

    public int getState() {
        return state;
    }

    public boolean isBound() {
        return bound;
    }

    public boolean hasNoConnections() {
        return connections.isEmpty();
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        synchronized (ConnectionManager.getLock(owner)) {
            // A connection that arrives in time cancels the timeout.
            ConnectionManager.getHandler(owner).removeMessages(1, serviceInfo);
            binder = service;
            componentName = name;

            for (ServiceConnection connection : connections) {
                connection.onServiceConnected(name, service);
            }

            // The state becomes connected only after every registered connection has been told, so
            // while the callbacks run the state still shows its previous value.
            state = 1;
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        synchronized (ConnectionManager.getLock(owner)) {
            ConnectionManager.getHandler(owner).removeMessages(1, serviceInfo);
            // The binder is dropped but bound is left unchanged, so isBound can stay true while
            // the state is not connected.
            binder = null;
            componentName = name;

            for (ServiceConnection connection : connections) {
                connection.onServiceDisconnected(name);
            }

            state = 2;
        }
    }

    public void removeConnection(ServiceConnection connection, String tag) {
        ConnectionManager.getConnectionTracker(owner);
        ConnectionManager.getContext(owner);
        connections.remove(connection);
    }

    public ComponentName getComponentName() {
        return componentName;
    }

    public void addConnection(ServiceConnection connection, String tag) {
        ConnectionManager.getConnectionTracker(owner);
        ConnectionManager.getContext(owner);
        serviceInfo.getServiceIntent(ConnectionManager.getContext(owner));
        // Registration goes into a HashSet, so adding the same connection twice keeps a single
        // entry and it is notified once.
        connections.add(connection);
    }

    public boolean hasConnection(ServiceConnection connection) {
        return connections.contains(connection);
    }

    public IBinder getBinder() {
        return binder;
    }
}
