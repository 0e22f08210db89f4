package unnamed

import androidx.fragment.app.Fragment
import com.evdarix.courrierinternationallemag.features.configuration.model.Configuration
import fr.torralio.configuration.ConfManager
import javax.inject.Inject

/**
 * The app's [EditorialSchemeService]: routes the editorial screens through the navigation
 * controller and keeps the listeners told when an editorial screen asks to be closed.
 */
class EditorialSchemeServiceImpl @Inject constructor(
    private val navigationController: NavigationController,
    private val confManager: ConfManager<Configuration>,
    private val cmpDisplayHelper: CmpManagerContract,
) : EditorialSchemeService {

    private val closeListeners = mutableListOf<(Fragment?) -> Unit>()

    override fun addCloseListener(listener: (Fragment?) -> Unit) {
        closeListeners.add(listener)
    }

    override fun removeCloseListener(listener: (Fragment?) -> Unit) {
        closeListeners.remove(listener)
    }
}
