/*
 * Returns what a provide method produced, unchanged, and throws a NullPointerException when it is
 * null.
 */
package unnamed;

import dagger.internal.Preconditions;

/**
 * Check the component graph applies to what a module's provide method returned: a provide method
 * of the graph may not return null.
 */
public final class ProvidedChecks {
  private ProvidedChecks() {
  }

  public static <T> T requireProvided(T provided) {
    return Preconditions.checkNotNullFromProvides(provided);
  }
}
