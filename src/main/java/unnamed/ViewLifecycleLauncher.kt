/*
 * A zero-argument lambda that launches SettingsSchemeRefreshContinuation in the owner's view
 * lifecycle scope, so the coroutine is cancelled with the view. It must run while a view exists,
 * because viewLifecycleOwner throws otherwise.
 */
package unnamed

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Lambda

class ViewLifecycleLauncher(private val owner: LicensesFragment) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        val lifecycleScope = owner.viewLifecycleOwner.lifecycleScope
        lifecycleScope.launch(block = SettingsSchemeRefreshContinuation(owner, null) as suspend CoroutineScope.() -> Unit)
    }
}
