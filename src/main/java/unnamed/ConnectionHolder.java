package unnamed;

/** Holds the connection a ConnectionRunnable runs for. */
public class ConnectionHolder {
    public Connection connection;
}
