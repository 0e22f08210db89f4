/*
 * Ends the developer settings activity when invoked.
 */
package fr.torralio.uikit.debug

class FinishActivityLambda(private val activity: DevSettingsActivity) : (() -> Unit) {
    override fun invoke() = activity.finish()
}
