/*
 * Updates one setting through the repository: success becomes the loaded state, failure is shown
 * as a localized error, and other results are ignored.
 */
package unnamed

suspend fun ResultRepository.applySetting(key: String, value: String) {
    settingsRepository.update(key, value).let {
        when (it) {
            is Result2.Success -> state.updateState(
                null,
                ResultState.LoadedState(it)
            )

            is Result2.Failure -> showError(it.error as LocalizedError?)
            else -> null
        }
    }
}
