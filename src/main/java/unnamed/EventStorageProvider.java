/*
 * Kotlin Function0 that holds one event storage instance and, on each invoke, returns what
 * PLYEventStorage.a gives for it.
 */
package unnamed;

import io.fenteno.storage.PLYEventStorage;

import kotlin.jvm.functions.Function0;

public final class EventStorageProvider implements Function0 {

    public final PLYEventStorage storage;

    public EventStorageProvider(PLYEventStorage eventStorage) {
        this.storage = eventStorage;
    }

    @Override
    public final Object invoke() {
        return PLYEventStorage.a(this.storage);
    }
}
