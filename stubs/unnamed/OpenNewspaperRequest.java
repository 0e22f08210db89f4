// Stand-in for the replica reader SDK's "publication opened" report body.
package unnamed;

import com.squareup.moshi.Json;

/**
 * Body of the OpenNewspaper report: the reader's session and user ids, the app version and the
 * time of the report, named as the SDK's other calls name them.
 */
public final class OpenNewspaperRequest {
    @Json(name = "SessionId")
    public int sessionId;
    @Json(name = "UserId")
    public int userId;
    @Json(name = "Version")
    public String version;
    @Json(name = "Timestamp")
    public String timestamp;
}
