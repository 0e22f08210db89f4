package unnamed

import android.view.View

import io.fenteno.views.presentation.views.FentenoView

class ViewHandler<P1 : Any?, R : Any?>(private val target: Any?, private val kind: Int) : Function1<P1, R?> {
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(p1: P1): R? {
        // Kind 0 needs an Int and a GeneratedDescriptor; other kinds need a FentenoView and a
        // View, else ClassCastException.
        return when (kind) {
            0 -> {
                val index = p1 as Int
                val descriptor = target as GeneratedDescriptor
                "${descriptor.elementNames[index]}: ${descriptor.getElementDescriptor(index).serialName}" as R
            }
            else -> FentenoView.a(target as FentenoView, p1 as View) as R
        }
    }
}
