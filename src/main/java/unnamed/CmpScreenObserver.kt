package unnamed

import fr.torralio.cmp.CmpModuleScreen

/** Called with the consent screen that was just dismissed. */
typealias CmpScreenObserver = (CmpModuleScreen) -> Unit
