/*
 * Kotlin one-argument function whose invoke returns the same reference it gets, so null yields
 * null.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

/** Returns its argument unchanged. */
public final class IdentityFunction implements Function1 {
    @Override
    public final Object invoke(Object p1) {
        return p1;
    }
}
