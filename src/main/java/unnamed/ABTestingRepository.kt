package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import java.util.ArrayList

/**
 * Combines identifier storage, composable content, option flags and listener registration. The
 * nullable getters may return null.
 */
interface ABTestingRepository {

    fun getIdentifiers(): Set<String>

    fun setIdentifiers(identifiers: Set<String>)

    @Composable
    fun Content(content: ComposableLambda)

    /**
     * The result holds either an AppException or a flag.
     */
    fun getItemFilter(): Result2<AppException, Boolean>

    fun getItemFilterFor(item: EnvironmentItem): Result2<AppException, Boolean>

    fun isEnabled(): Boolean

    fun getTitle(): String?

    fun getCapabilities(): Set<Capability>

    fun getDescription(): String?

    fun isSelected(): Boolean

    fun getId(): String?

    fun isOptionEnabled(option: Option): Boolean

    fun getTags(): Set<String>?

    fun getVersion(): Int?

    fun setOptionEnabled(option: Option, enabled: Boolean)

    fun addListener(listener: Listener)

    fun setEnabled(enabled: Boolean)

    fun applyState(state: SettingsState)

    fun setName(name: String?)

    fun setSelected(selected: Boolean)

    fun removeListener(listener: Listener)

    fun getName(): String?

    fun setVersion(version: Int?)

    /**
     * Returns a raw list with an unspecified element type, so callers must cast its elements.
     */
    fun getItems(): ArrayList<*>
}
