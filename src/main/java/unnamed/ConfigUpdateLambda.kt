/*
 * Refreshes the view model's configuration and posts a French message that lists the changed keys,
 * with different wording for success and failure.
 */
package unnamed

internal class ConfigUpdateLambda(
    private val viewModel: ConfigurationViewModel
) {

    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        // The keys are read before update() runs, so the message shows them as they were before
        // the update.
        val changedKeys = viewModel.configuration.updatedKeys().joinToString(", ")
        val state = viewModel.configuration.update()

        if(state is Result.Success) {
            viewModel.errorMessage.setValue("Conf mise à jour: $changedKeys")
        }

        if(state is Result.Failure) {
            viewModel.errorMessage.setValue("Une erreur est survenue: $changedKeys")
        }
    }

}
