/*
 * Input stream over an HTTP connection's response, reading through the stream that
 * HttpStreams.openStream returns for that connection.
 */
package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;

// Disconnects the connection once its stream is closed.
public final class HttpResponseStream extends FilterInputStream {
    public final HttpURLConnection connection;

    public HttpResponseStream(HttpURLConnection connection) {
        super(HttpStreams.openStream(connection));
        this.connection = connection;
    }

    @Override
    public final void close() throws IOException {
        // The stream is closed before the connection is dropped.
        super.close();
        this.connection.disconnect();
    }
}
