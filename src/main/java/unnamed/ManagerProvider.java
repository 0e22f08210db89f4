/*
 * No-argument function whose every invoke returns the result of the imported manager class's
 * static k method.
 */
package unnamed;

import io.fenteno.managers.PLYManager;

import kotlin.jvm.functions.Function0;

public final class ManagerProvider implements Function0 {

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return PLYManager.k();
    }
}
