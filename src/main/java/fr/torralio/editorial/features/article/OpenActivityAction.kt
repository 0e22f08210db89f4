/*
 * Action that asks the scheme service to open an activity, passing the fragment's activity, which
 * may be null.
 */
package fr.torralio.editorial.features.article

internal class OpenActivityAction(
    private val fragment: EditorialContentFragment
) : () -> Unit {
    override fun invoke() {
        fragment.run {
            schemeService.openActivity(activity = fragment.activity)
        }
    }
}
