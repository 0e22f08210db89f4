// Stand-in for the replica reader SDK's download helper: holds the screens' download listeners and the list of downloads still to confirm.
package unnamed;

import android.content.Context;

import com.ixtazo.twipe_sdk.old.api.model.error.TWApiException;
import com.ixtazo.twipe_sdk.old.api.model.error.TWGenericDownloadFailedException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The process-wide download helper: listeners by key, and the downloads whose confirmation is
 * still due, kept in a file so that a restart does not lose them.
 */
public final class DownloadHelper2 {
    public static DownloadHelper2 instance;

    public final Context context;
    public final Map<String, DownloadHelperListener> listeners = new HashMap<>();
    public final ArrayList<SerializableRecord> downloads = new ArrayList<>();
    /** The number of pages of the download under way (PublicationDownloader.queueDownload). */
    public int total;

    /** How a publication is read: page by page as PDF. */
    public enum DownloadMode {
        DownloadModePDF
    }

    public DownloadHelper2(Context context) {
        this.context = context;
    }

    public void addListener(String key, DownloadHelperListener listener) {
        listeners.put(key, listener);
    }

    /** Writes the downloads still to confirm to the helper's file. */
    public void saveDownloadData() {
        File file = new File(context.getFilesDir(), "download_data");
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(new ArrayList<>(downloads));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** Tells every listener that the download failed. */
    public static void onDownloadFailed(DownloadHelper2 helper, TWApiException e) {
        TWGenericDownloadFailedException failure = new TWGenericDownloadFailedException(e.getMessage());
        List<DownloadHelperListener> targets = new ArrayList<>(helper.listeners.values());
        for (DownloadHelperListener listener : targets) {
            listener.onDownloadFailed(failure);
        }
    }
}
