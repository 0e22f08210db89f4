/*
 * Hosts the developer settings screens in Compose after wiring its own dependencies by hand in
 * onCreate. The application context supplies a component, from which a view model factory and a
 * configuration object are taken and stored in the two fields. The route lambdas later read
 * viewModelFactory through the activity reference they hold.
 */
package fr.torralio.uikit.debug

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.lifecycle.ViewModelProvider
import fr.torralio.uikit.debug.di.ViewModelFactoryModule
import javax.inject.Inject
import unnamed.DevSettingsComponentBuilder
import unnamed.DevSettingsComponentProvider
import unnamed.ABTestingRepository as DevSettingsConfiguration
import unnamed.DevSettingsComponentImpl as DevSettingsDependencies
import unnamed.ViewModelFactory as DevSettingsRepository
import dagger.internal.Preconditions

class DevSettingsActivity : ComponentActivity() {

    // Global injections
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var devSettingsConfiguration: DevSettingsConfiguration
    override fun onCreate(savedInstanceState: Bundle?) {

        // View Model Injection
        val componentBuilder = DevSettingsComponentBuilder(0)
        // If the application class does not implement DevSettingsComponentProvider, onCreate stops
        // here with an IllegalStateException that names the context.
        val provider = (applicationContext as? DevSettingsComponentProvider)?.devSettingsComponent
            ?: throw IllegalStateException("DevSettingsComponentProvider not implemented: $applicationContext")
        componentBuilder.dependencies = provider
        componentBuilder.viewModelFactoryModule = ViewModelFactoryModule()
        // Fails fast if dependencies was left null, before any of its methods are called.
        Preconditions.checkBuilderRequirement(componentBuilder.dependencies, DevSettingsDependencies::class.java)
        val module = componentBuilder.viewModelFactoryModule
        val dependencies = componentBuilder.dependencies
        val configuration = dependencies.devSettingsConfiguration()
        Preconditions.checkNotNullFromComponent(configuration)
        // The factory wraps the configuration in a DevSettingsRepository, and the checks on either
        // side reject a null from the component or the module.
        val factory = module.provideFactory(DevSettingsRepository(configuration))
        Preconditions.checkNotNullFromProvides(factory)
        viewModelFactory = factory
        val injectedConfiguration = dependencies.devSettingsConfiguration()
        Preconditions.checkNotNullFromComponent(injectedConfiguration)
        devSettingsConfiguration = injectedConfiguration

        // Both lateinit fields are set before this call and setContent, so nothing started from
        // here on hits an uninitialized property.
        super.onCreate(savedInstanceState)

        setContent {
            // Every screen is composed inside the night mode theme that the configuration applies.
            devSettingsConfiguration.applyNightModeTheme { DevSettingsScaffold(activity = this)() }
        }
    }
}
