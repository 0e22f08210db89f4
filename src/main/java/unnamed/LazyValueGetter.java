/*
 * Each invoke returns owner.holder.lazyValue.getValue(), read through the Options object passed at
 * construction.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class LazyValueGetter implements Function0 {
  public final Options owner;

  public LazyValueGetter(Options options) {
    this.owner = options;
  }

  @Override
  public final Object invoke() {
    return this.owner.holder.lazyValue.getValue();
  }
}
