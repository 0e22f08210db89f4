/*
 * Self-typed interface whose bindListener returns the implementing type, allowing chained calls.
 */
package unnamed;

import androidx.annotation.NonNull;

public interface ListenerBindable<T extends ListenerBindable<T>> {

  @NonNull
  <U> T bindListener(@NonNull Class<U> target, @NonNull BindingListener<? super U> targetListener);
}
