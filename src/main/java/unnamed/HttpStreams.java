package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

/** Streams of HTTP connections. */
public final class HttpStreams {
    /** The response body, or the error body when the server answered with an error status. */
    public static InputStream openStream(HttpURLConnection connection) {
        try {
            return connection.getInputStream();
        } catch (IOException e) {
            return connection.getErrorStream();
        }
    }
}
