/*
 * Kotlin Function1 adapter: invoke casts its argument to PLYPlan and returns
 * PLYProductsManager$autoImportIfNeeded$1.d of it.
 */
package io.fenteno.managers;

import io.fenteno.models.PLYPlan;

import kotlin.jvm.functions.Function1;

public final /* synthetic */ class a implements Function1 {
    public final /* synthetic */ Object invoke(Object obj) {
        return PLYProductsManager$autoImportIfNeeded$1.d((PLYPlan) obj);
    }
}
