/*
 * Callback that dismisses the owner's tag through the owner's scheme service.
 */
package unnamed

class EditorialSchemeLambda(private val owner: EditorialFragment) : () -> Unit {
    override fun invoke() {
        owner.lmdEditorialSchemeService.dismiss(owner.tag)
    }
}
