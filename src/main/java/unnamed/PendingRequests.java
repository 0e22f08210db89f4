/*
 * A plain holder that pairs a registry callback with a set of items.
 */
package unnamed;

import java.util.HashSet;

public final class PendingRequests {
   public CallbackRegistry.Callback callback;
   public HashSet items;
}
