/*
 * Bundles request settings with fixed defaults: default priority and cache policy, identity
 * transform, width and height of 2, and empty action, header, listener and interceptor
 * collections. The constructor takes the fallback and placeholder from Gson2 static defaults and
 * turns autoRotate on. Afterwards only allowHardware, autoRotate and placeholder can be
 * reassigned.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;

public final class RequestConfig {
  public final RequestPriority priority = RequestPriority.DEFAULT;

  public final LinkedList<PendingAction> pendingActions = new LinkedList();

  public boolean allowHardware = false;

  public boolean autoRotate;

  public final CachePolicy cachePolicy = CachePolicy.DEFAULT;

  public final TransformMode transform = TransformMode.IDENTITY;

  public final HashMap headers = new HashMap();

  public final int width;

  public final int height;

  public final ArrayList listeners = new ArrayList();

  public final ArrayList interceptors = new ArrayList();

  public final PlaceholderStrategy fallback;

  public PlaceholderStrategy placeholder;

  public final boolean enabled = true;

  public RequestConfig() {
    TransformMode defaultTransform = Gson2.DEFAULT_TRANSFORM;
    this.fallback = Gson2.DEFAULT_FALLBACK;
    this.width = 2;
    this.height = 2;
    this.autoRotate = true;
    this.placeholder = Gson2.DEFAULT_PLACEHOLDER;
  }

}
