// Stand-in for the replica reader SDK's status history of a publication download, carried by its download request.
package unnamed;

import java.io.Serializable;

/**
 * Part of a serializable download request (SerializableRecord); no caller in the build reads a member of it yet.
 */
public final class PrimaryRecord implements Serializable {
}
