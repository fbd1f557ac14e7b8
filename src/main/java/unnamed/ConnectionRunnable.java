package unnamed;

public final class ConnectionRunnable implements Runnable {
    public ConnectionRunnable(ConnectionHolder host) {
        this.host = host;
    }

    @Override
    public final void run() {
        Connection connection = this.host.connection;
        Callback callback = connection.callback;
        if (callback != null) {
            CallbackResult result = (CallbackResult) callback.invoke(connection.payload.value);
        }
    }

    public final ConnectionHolder host;
}
