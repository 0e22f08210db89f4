/*
 * Implements the lifecycle events with empty final methods, so start, stop and destroy are
 * ignored.
 */
package unnamed;

public class NoOpLifecycleListener implements LifecycleEvents {
   @Override
   public final void onDestroy() {
   }

   @Override
   public final void onStart() {
   }

   @Override
   public final void onStop() {
   }
}
