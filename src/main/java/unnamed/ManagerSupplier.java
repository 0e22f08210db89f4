/*
 * Kotlin no-argument function whose kind picks what invoke returns. Kind 0 calls FrequencyUnit.a,
 * kind 1 calls PLYEventManager.e, and any other kind calls PLYUserAttributeManager.a.
 */
package unnamed;

import io.fenteno.managers.PLYEventManager;
import io.fenteno.managers.PLYUserAttributeManager;
import io.fenteno.models.FrequencyUnit;

import kotlin.jvm.functions.Function0;

public final class ManagerSupplier
        implements Function0 {
    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return FrequencyUnit.a();
            case 1:
                return PLYEventManager.e();
            default:
                return PLYUserAttributeManager.a();
        }
    }

    public final int kind;

    public ManagerSupplier(int kind) {
        this.kind = kind;
    }
}
