/*
 * Supplies one of three library objects when invoked, chosen by the kind fixed at construction.
 */
package unnamed;

import io.fenteno.ext.Fenteno;
import io.fenteno.managers.PLYManager;
import io.fenteno.views.presentation.models.Styled;

import kotlin.jvm.functions.Function0;

public final class FentenoServiceSupplier implements Function0 {

    public final int kind;

    public FentenoServiceSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Only 0 and 1 are matched; every other kind returns the third object.
        switch (kind) {
            case 0:
                return PLYManager.h();
            case 1:
                return Fenteno.k();
            default:
                return Styled.a();
        }
    }
}
