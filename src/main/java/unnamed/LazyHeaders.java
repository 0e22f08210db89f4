/*
 * Maps header names to lists of value sources and, on the first getHeaders call, flattens them
 * into a read-only map of names to strings that is cached for later calls. Equality, hashing and
 * toString use only the source map, never the cache. StringHeader is a fixed-value source.
 * DefaultHeaders builds a shared default map whose User-Agent comes from the http.agent system
 * property.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Headers whose string values are built lazily from header value sources and cached.
 */
public final class LazyHeaders implements DefaultConfig {
    public final Map<String, List<NullableStringSource>> headers;
    public volatile Map<String, String> cachedHeaders;

    public LazyHeaders(Map<String, List<NullableStringSource>> headers) {
        // Wrapped read-only but not copied, so later changes to the caller's map show through
        // until the first build.
        this.headers = Collections.unmodifiableMap(headers);
    }

    public Map<String, String> getHeaders() {
        // Double-checked locking on a volatile field: only the first caller builds the map, and
        // later calls return the cache without locking, so each source is read at most once.
        if (cachedHeaders == null) {
            synchronized (this) {
                if (cachedHeaders == null) {
                    cachedHeaders = Collections.unmodifiableMap(buildHeaders());
                }
            }
        }
        return cachedHeaders;
    }

    public HashMap<String, String> buildHeaders() {
        HashMap<String, String> result = new HashMap<>();
        for (Map.Entry<String, List<NullableStringSource>> entry : headers.entrySet()) {
            List<NullableStringSource> values = entry.getValue();
            StringBuilder sb = new StringBuilder();
            for (int i = 0, size = values.size(); i < size; i++) {
                String value = values.get(i).getValue();
                // Null or empty values are skipped, and a comma follows each kept value except one
                // at the last index; for example, sources A and B give A,B.
                if (!TextUtils.isEmpty(value)) {
                    sb.append(value);
                    if (i != values.size() - 1) {
                        sb.append(',');
                    }
                }
            }
            String value = sb.toString();
            // A header whose values are all empty is left out of the result.
            if (!TextUtils.isEmpty(value)) {
                result.put(entry.getKey(), value);
            }
        }
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof LazyHeaders) {
            LazyHeaders other = (LazyHeaders) o;
            return headers.equals(other.headers);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return headers.hashCode();
    }

    @Override
    public String toString() {
        return "LazyHeaders{" + "headers=" + headers + '}';
    }

    public static final class StringHeader implements NullableStringSource {
        @NonNull
        public final String value;

        public StringHeader(@NonNull String value) {
            this.value = value;
        }

        @Override
        public String getValue() {
            return value;
        }

        @Override
        public boolean equals(Object o) {
            if (o instanceof StringHeader) {
                StringHeader other = (StringHeader) o;
                return value.equals(other.value);
            }
            return false;
        }

        @Override
        public int hashCode() {
            return value.hashCode();
        }

        @Override
        public String toString() {
            return "StringHeaderFactory{" + "value='" + value + '\'' + '}';
        }
    }

    public static final class DefaultHeaders {
        public static final Map<String, List<NullableStringSource>> defaultHeaders;

        public final Map<String, List<NullableStringSource>> headers = defaultHeaders;

        static {
            String headerString = System.getProperty("http.agent");
            if (!TextUtils.isEmpty(headerString)) {
                int length = headerString.length();
                StringBuilder sb = new StringBuilder(headerString.length());
                for (int i = 0; i < length; i++) {
                    char c = headerString.charAt(i);
                    // Keeps printable ASCII from 0x20 to 0x7E, plus tab; every other char,
                    // non-ASCII included, becomes ?, so an é in the agent string is sent as ?.
                    if ((c > '\u001f' || c == '\t') && c < '\u007f') {
                        sb.append(c);
                    } else {
                        sb.append('?');
                    }
                }
                headerString = sb.toString();
            }
            Map<String, List<NullableStringSource>> headers = new HashMap<>(2);
            // With no usable http.agent value the default map is empty rather than holding a blank
            // User-Agent.
            if (!TextUtils.isEmpty(headerString)) {
                headers.put("User-Agent",
                        Collections.<NullableStringSource>singletonList(new LazyHeaders.StringHeader(headerString)));
            }
            defaultHeaders = Collections.unmodifiableMap(headers);
        }
    }
}
