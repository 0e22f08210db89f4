// Stand-in for the replica reader SDK's HTTP access to its content bucket (the cover and page files).
package unnamed;

import com.ixtazo.twipe_sdk.exposed.model.ReplicaReaderException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * GETs of the download's files, written to disk. A failed answer becomes a
 * ReplicaReaderException with the HTTP status as its code ("NETWORK" when no answer came).
 */
public final class ReplicaHttp {
    private static final OkHttpClient client = new OkHttpClient();

    private ReplicaHttp() {
    }

    public static void download(String url, File target) throws ReplicaReaderException {
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful()) {
                throw new ReplicaReaderException(String.valueOf(response.code()), "GET " + url + " failed: " + response.code());
            }
            target.getParentFile().mkdirs();
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
        } catch (IOException e) {
            throw new ReplicaReaderException("NETWORK", "GET " + url + " failed: " + e.getMessage(), e);
        }
    }
}
