/*
 * A zero-argument function whose result depends on index. Index 0 passes structure, cast to
 * PLYPresentationView, to PLYPresentationView.i. Any other index returns the classifier of the
 * first KType in structure.
 */
package unnamed

import io.fenteno.views.presentation.PLYPresentationView
import kotlin.reflect.KType

@Suppress("UNCHECKED_CAST")
class DelegatingFunction<R>(private val structure: Any, private val index: Int) : Function0<R> {
    override fun invoke(): R = when (index) {
        0 -> PLYPresentationView.i(structure as PLYPresentationView) as R
        else -> (structure as ArrayList<KType>)[0].classifier as R
    }
}
