/*
 * Factory that asks its context provider for a Context on each get call. Each call wraps that
 * Context in a new ContextBoundService, so repeated calls give distinct instances.
 */
package unnamed;

import android.content.Context;

/** Builds a {@link ContextBoundService} from the {@link android.content.Context}. */
public final class ContextBoundProvider implements Factory {
  public final DependencyProvider<Context> contextProvider;

  public ContextBoundProvider(DependencyProvider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public final Object get() {
    final Context context = contextProvider.get();
    return new ContextBoundService(context);
  }

}
