/*
 * Passes onStart straight to the callback and ignores onStop, so the callback only learns of
 * starts.
 */
package unnamed;

import androidx.annotation.NonNull;

public class LifecycleStartObserver implements LifecycleHook {
   @Override
   public final void onStart(@NonNull LifecycleCallback callback) {
      callback.onStart();
   }

   @Override
   public final void onStop(@NonNull LifecycleCallback callback) {
   }
}
