// Stand-in for the replica reader SDK's status history of a publication download, carried by its download request.
package unnamed;

import org.json.JSONArray;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Part of a serializable download request (SerializableRecord): the statuses the download went through, which the
 * download's confirmation (DownloadConfirmer) sends.
 */
public final class PrimaryRecord implements Serializable {
    public final ArrayList<String> statuses = new ArrayList<>();

    public JSONArray getStatusHistory() {
        return new JSONArray(statuses);
    }
}
