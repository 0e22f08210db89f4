/*
 * Writes one content-item row per entry of a JSON array; SessionOpener runs it inside the
 * session's runInTx. Each entry's ContentItemId becomes the row key and its ContentType is copied,
 * with the timestamp set to zero. An existing row with the same key is deleted first, so the
 * insert replaces it. An entry that fails to parse is logged and skipped, and the loop continues.
 */
package unnamed;

import com.ixtazo.twipe_sdk.old.data.database.dao.ContentItemDao;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class FrontListSaveTask implements Runnable {
    public final JSONArray items;
    public final ContentItemDao dao;

    public FrontListSaveTask(JSONArray items, ContentItemDao dao) {
        this.items = items;
        this.dao = dao;
    }

    @Override
    public final void run() {
        ContentItemDao contentItemDao = dao;

        for (int i = 0; i < items.length(); i++) {
            try {
                JSONObject item = items.getJSONObject(i);
                int contentItemId = item.getInt("ContentItemId");
                String contentType = item.getString("ContentType");
                long key = contentItemId;

                if (contentItemDao.load(key) != null) {
                    contentItemDao.delete((ContentItemRecord) contentItemDao.load(key));
                }

                ContentItemRecord newContent = new ContentItemRecord(key);
                newContent.contentType = contentType;
                newContent.timestamp = 0L;

                contentItemDao.insert(newContent);
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }
}
