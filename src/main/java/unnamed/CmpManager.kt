/*
 * Coordinates the consent dialog. It uses the consent service's state to decide whether the dialog
 * is needed, and it records a display event through the module configuration before asking the
 * navigator to open the dialog. It also scans the activity's fragments so a second dialog is never
 * stacked on an open one. Observers kept in a list are called, in registration order, each time
 * dismissCmp closes a dialog, and each receives the screen that dialog was showing.
 */
package unnamed

import androidx.fragment.app.FragmentActivity
import fr.torralio.cmp.CmpModuleConfiguration
import fr.torralio.cmp.CmpModuleNavigator
import fr.torralio.cmp.CmpModuleScreen
import fr.torralio.cmp.analytics.AutomaticSource
import fr.torralio.foundation.analytics.source.AnalyticsSource
import fr.torralio.foundation.navigation.NavigationInfo
import unnamed.CmpBannerDisplayEvent as DisplayCmpEvent

internal class CmpManager(
    private val cmpService: CmpService,
    private val cmpModuleConfiguration: CmpModuleConfiguration,
    private val cmpModuleNavigator: CmpModuleNavigator
) : CmpManagerContract {

    /**
     * This is an unsynchronized list. Adding the same observer twice makes it fire twice, and
     * remove drops only the first match.
     */
    private val observers = mutableListOf<(CmpModuleScreen) -> Unit>()

    override fun showCmp(activity: FragmentActivity) {
        Timber.i("Display cmp requested.")
        val source = AutomaticSource
        cmpModuleConfiguration.trackEvent(DisplayCmpEvent(), source)
        // No screen is passed, so the navigator's default screen opens, unlike showCmpParameters,
        // which asks for PARAMETERS.
        cmpModuleNavigator.openCmp(info = NavigationInfo(source.key))
    }

    override fun shouldShowCmp(): Boolean {
        // A service that is not started is reported as an error and then started here, so the
        // running check below always reads a started service.
        if (!cmpService.isStarted) {
            ErrorReporter.report(Throwable("The cmp service is not started"))
            cmpService.start()
        }

        // The result is exactly the service's running flag; the false branch only adds a log line.
        return if (cmpService.isRunning) {
            true
        } else {
            Timber.i("No need to show cmp, user already give consents.")
            false
        }
    }

    override fun removeObserver(observer: CmpScreenObserver) {
        observers.remove(observer)
    }

    override fun addObserver(observer: CmpScreenObserver) {
        observers.add(observer)
    }

    /**
     * The navigator dismisses the dialog first, and only then does each observer receive the
     * fragment's screen.
     */
    override fun dismissCmp(fragment: CmpDialogFragment) {
        cmpModuleNavigator.dismissCmp(fragment)
        // Notify all observers that CMP is being dismissed
        observers.forEach { observer -> observer(fragment.moduleScreen) }
    }

    override fun showCmpParameters(activity: FragmentActivity, source: AnalyticsSource?) {
        // Despite its name, this holds the first matching fragment or null. Any CmpDialogFragment
        // counts, whatever screen it shows.
        val isCmpAlreadyDisplayed = activity.supportFragmentManager.fragments.find { it is CmpDialogFragment }

        // Do not display a dialog that is already displayed to avoid multiple dialogs
        if (isCmpAlreadyDisplayed != null) {
            Timber.i("Cmp already displayed, do nothing.")
        } else {
            Timber.i("Display cmp parameters [source: $source].")

            cmpModuleConfiguration.trackEvent(DisplayCmpEvent(), source)
            // A null source gives a NavigationInfo with a null key, while the tracked event
            // receives the null source as is.
            cmpModuleNavigator.openCmp(screen = CmpModuleScreen.PARAMETERS, info = NavigationInfo(source?.key))
        }
    }

    /**
     * This uses the same fragment lookup as showCmpParameters and logs the same message when a
     * dialog is found.
     */
    override fun isCmpDisplayed(activity: FragmentActivity): Boolean {
        val isCmpAlreadyDisplayed = activity.supportFragmentManager.fragments.find { it is CmpDialogFragment }

        return if (isCmpAlreadyDisplayed != null) {
            Timber.i("Cmp already displayed, do nothing.")
            true
        } else {
            false
        }
    }

}
