/*
 * Static access to the Apache HTTP client's default SSLSocketFactory; the private constructor
 * keeps the class from being instantiated.
 */
package unnamed;

import org.apache.http.conn.ssl.SSLSocketFactory;

/**
 * The socket factory of the reader's HTTPS connections: the platform's TLS with host name
 * checking.
 */
public final class SslSocketFactoryProvider {

    private SslSocketFactoryProvider() {
    }

    public static SSLSocketFactory create() {
        return SSLSocketFactory.getSocketFactory();
    }
}
