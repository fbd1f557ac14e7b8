/*
 * Declares how UrlLoader obtains HttpURLConnections: one method opens a URL directly, the other
 * opens it through a given Proxy.
 */
package unnamed;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;

/** Loads URLs over connections from its ConnectionFactory. */
public final class UrlLoader {
    public interface ConnectionFactory {
        HttpURLConnection openConnection(URL url) throws IOException;

        HttpURLConnection openConnectionWithProxy(URL url, Proxy proxy) throws IOException;
    }
}
