/*
 * Holds what the screen sets before injecting. Both lateinit fields throw
 * UninitializedPropertyAccessException if read before they are assigned, while flags is fixed at
 * construction.
 */
package unnamed

import fr.torralio.uikit.debug.di.ViewModelFactoryModule

/**
 * What the developer settings screen gathers before injecting itself: the app's developer settings
 * component (its dependencies) and the module that makes the screens' view model factory.
 */
class DevSettingsComponentBuilder(val flags: Int) {
    lateinit var dependencies: DevSettingsComponentImpl
    lateinit var viewModelFactoryModule: ViewModelFactoryModule
}
