/*
 * On each invoke, returns the result of PLYEventManager.d() when the id given at construction is
 * 0, and the result of PLYUserAttributeType.a() for any other id.
 */
package unnamed;

import io.fenteno.managers.PLYEventManager;
import io.fenteno.storage.userData.PLYUserAttributeType;

import kotlin.jvm.functions.Function0;

public final class FentenoValueSupplier implements Function0 {

    public final int id;

    public FentenoValueSupplier(int id) {
        this.id = id;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return PLYEventManager.d();
            default:
                return PLYUserAttributeType.a();
        }
    }
}
