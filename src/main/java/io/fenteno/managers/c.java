/*
 * Kotlin Function1 adapter: invoke casts its argument to PLYError and returns
 * PLYProductsManager$autoImportIfNeeded$1.g of it.
 */
package io.fenteno.managers;

import io.fenteno.models.PLYError;

import kotlin.jvm.functions.Function1;

public final /* synthetic */ class c implements Function1 {
    public final /* synthetic */ Object invoke(Object obj) {
        return PLYProductsManager$autoImportIfNeeded$1.g((PLYError) obj);
    }
}
