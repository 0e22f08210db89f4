/*
 * Sends one HTTP request through a shared HttpClient2 that is created on first use, then blocks
 * the calling thread until the request finishes and returns the parsed body for 2xx responses.
 * Each attempt builds a new BaseHttpRequest and resets static defaults on HttpRequest2. It then
 * waits on the request's monitor. Other statuses recurse through executeWithRetry with a longer
 * timeout, up to three attempts when started from execute. Callers must not be on the main thread.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ixtazo.twipe_sdk.old.api.model.error.TWApiException;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.http.conn.ssl.SSLSocketFactory;

public final class ApiRequest<T> {
	public final static ExecutorService executor = Executors.newFixedThreadPool(3);
	public static HttpClient2 httpClient;
	public final int timeoutMs = 5000;

	public final Context context;
	public final Class<T> responseClass;
	public final String url;
	public final HashMap headers;
	public final String contentType;

	public ApiRequest(Context context, Class responseClass, String contentTypeHeader, String url, HashMap headers) {
		this.context = context;
		this.responseClass = responseClass;
		this.url = url;
		this.headers = headers;
		this.contentType = contentTypeHeader;
	}

	/*
	 *  Call this for synchronous requests
	 */
	public final T execute() throws TWApiException {
		return executeWithRetry(0);
	}

	public final T executeWithRetry(int retryCount) throws TWApiException {
		int timeout;
		boolean success;
		boolean abort;
		T result;

		// The per-attempt timeout grows linearly: attempt 0 uses 5000 ms, attempt 1 uses 10000 ms
		// and attempt 2 uses 15000 ms.
		timeout = timeoutMs * (retryCount + 1);

		SSLSocketFactory.getSocketFactory().setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
		HttpRequest2 req = new BaseHttpRequest<T>();
		req.url = url;
		req.timeoutMs = timeout;
		req.maxRetries = -1;
		HttpRequest2.defaultParser = new ResponseParser();
		HttpRequest2.defaultCallback = null;
		if (this.responseClass != null) {
			req.responseClass = responseClass;
		}
		if (headers != null) {
			req.params = this.headers;
		}
		if (contentType != null) {
			if (req.headers == null) {
				req.headers = new HashMap<>();
			}
			req.headers.put("Content-Type", contentType);
		}
		HttpRequest2.defaultTimeoutMs = 100000;
		// The client is built once and reused by every later request, keeping the context of the
		// first caller.
		if (httpClient == null) {
			HttpClient2 client = new HttpClient2();
			client.context = context;
			httpClient = client;
		}
		httpClient.send(req);
		Handler mainHandler = UiHandlerHolder.handler;
		if (Looper.getMainLooper().getThread().getId() == Thread.currentThread().getId()) {
			throw new IllegalStateException("Cannot block UI thread.");
		}
		// Wait until the request completes or the timeout elapses; checked under the request's lock
		try {
			// The wait is capped at defaultTimeoutMs plus 5000, which is 105000 ms with the value
			// set above.
			synchronized (req) {
				if (!req.completed) {
					req.blocked = true;
					req.wait(HttpRequest2.defaultTimeoutMs + 5000);
				}
			}
		} catch (Exception e) {
		}
		int statusCode = req.response.statusCode;
		// A 429 is never retried: it throws at once, with the status stored in field b.
		if (statusCode == 429) {  // TOO_MANY_REQUESTS
			TWApiException t = new TWApiException("429 Too many requests", 0, 0);
			t.b = 429;
			throw t;
		}
		success = statusCode < 300 && statusCode >= 200;
		abort = retryCount >= 2 || success;
		// Example: a 500 on attempt 0 recurses with retryCount 1, while a 500 on attempt 2 sets
		// abort and returns null instead of throwing.
		result = (success) ? (T) req.body : (abort ? null : executeWithRetry(retryCount + 1));

		return result;
	}
}
