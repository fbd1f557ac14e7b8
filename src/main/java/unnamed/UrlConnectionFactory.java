/*
 * Opens URL connections, with or without a given proxy, and casts each one to HttpURLConnection.
 */
package unnamed;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;

/** Connection factory */
public final class UrlConnectionFactory implements UrlLoader.ConnectionFactory {

    @Override
    public HttpURLConnection openConnection(URL url) throws IOException {
        // The cast assumes an http or https URL, since other schemes return a different connection
        // type and throw ClassCastException.
        return (HttpURLConnection) url.openConnection();
    }

    @Override
    public HttpURLConnection openConnectionWithProxy(URL url, Proxy proxy)
            throws IOException {
        return (HttpURLConnection) url.openConnection(proxy);
    }
}
