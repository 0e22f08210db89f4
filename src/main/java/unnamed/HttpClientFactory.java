/*
 * Builds an Apache HttpClient with a thread-safe pooled connection manager that serves plain http
 * on port 80 and https on port 443.
 */
package unnamed;

import com.ixtazo.twipe_sdk.old.api.model.error.TWApiException;

import org.apache.http.client.HttpClient;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.params.ConnPerRouteBean;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

public class HttpClientFactory {

    public static HttpClient createHttpClient() throws TWApiException {
        try {
            // This first set holds the 5000 ms connect and read timeouts and becomes the client's
            // own parameters at the end.
            BasicHttpParams basicHttpParams = new BasicHttpParams();
            HttpConnectionParams.setConnectionTimeout(basicHttpParams, 5000);
            HttpConnectionParams.setSoTimeout(basicHttpParams, 5000);
            // The second set configures the connection manager: up to 25 connections per route and
            // an 8192-byte socket buffer.
            BasicHttpParams basicHttpParams2 = new BasicHttpParams();
            ConnManagerParams.setMaxConnectionsPerRoute(basicHttpParams2, new ConnPerRouteBean(25));
            HttpConnectionParams.setSocketBufferSize(basicHttpParams2, 8192);
            SchemeRegistry schemeRegistry = new SchemeRegistry();
            schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
            schemeRegistry.register(new Scheme("https", SslSocketFactoryProvider.create(), 443));
            DefaultHttpClient defaultHttpClient = new DefaultHttpClient(new ThreadSafeClientConnManager(basicHttpParams2, schemeRegistry), basicHttpParams2);
            // setParams replaces the parameters the client was constructed with. The client's own
            // settings become the timeout set, while the connection manager keeps the second set.
            defaultHttpClient.setParams(basicHttpParams);
            return defaultHttpClient;
        } catch (Exception e) {
            e.printStackTrace();
            throw new TWApiException("failed to create httpclient.");
        }
    }
}
