/*
 * No-argument Kotlin function that holds a PLYStorage and, each time it is invoked, returns
 * PLYStorage.a applied to it.
 */
package unnamed;

import io.fenteno.storage.PLYStorage;

import kotlin.jvm.functions.Function0;

public final class StorageGetter implements Function0 {
    public final PLYStorage storage;

    public StorageGetter(PLYStorage storage) {
        this.storage = storage;
    }

    @Override
    public final Object invoke() {
        return PLYStorage.a(storage);
    }
}
