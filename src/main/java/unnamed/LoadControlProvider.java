/*
 * Supplies a new media3 DefaultLoadControl with default settings on each get call.
 */
package unnamed;

import androidx.media3.exoplayer.DefaultLoadControl;

public final class LoadControlProvider implements ValueSupplier {
  public LoadControlProvider() {
  }

  @Override
  public final Object get() {
    return new DefaultLoadControl();
  }
}
