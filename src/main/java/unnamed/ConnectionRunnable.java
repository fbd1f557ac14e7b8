/*
 * Runnable that reads the connection from its holder and passes that connection's payload value to
 * its callback, doing nothing when no callback is set.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ConnectionRunnable implements Runnable {
    public ConnectionRunnable(ConnectionHolder host) {
        this.host = host;
    }

    @Override
    public final void run() {
        Connection connection = this.host.connection;
        Function1<Object, Unit> callback = connection.callback;
        if (callback != null) {
            callback.invoke(connection.payload.value);
        }
    }

    public final ConnectionHolder host;
}
