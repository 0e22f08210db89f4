/*
 * Fans each lifecycle callback out to every RequestTarget currently in observers, calling the same
 * method on each.
 */
package unnamed;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class LifecycleObserverSet implements LifecycleListener {
  /**
   * Backed by a WeakHashMap, so a target with no other strong reference can drop out of the set
   * without being removed explicitly.
   */
  public final Set<RequestTarget<?>> observers =
      Collections.newSetFromMap(new WeakHashMap<RequestTarget<?>, Boolean>());

  @Override
  public void onStart() {
    for (RequestTarget<?> requestTarget : CollectionUtils.snapshot(observers)) {
      requestTarget.onStart();
    }
  }

  @Override
  public void onStop() {
    for (RequestTarget<?> requestTarget : CollectionUtils.snapshot(observers)) {
      requestTarget.onStop();
    }
  }

  @Override
  public void onDestroy() {
    for (RequestTarget<?> requestTarget : CollectionUtils.snapshot(observers)) {
      requestTarget.onDestroy();
    }
  }
}
