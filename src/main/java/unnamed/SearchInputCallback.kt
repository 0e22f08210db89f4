/*
 * Input callback storing the typed value in the fragment's view model and clearing any shown input
 * error.
 */
package unnamed

class SearchInputCallback(private val fragment: ForgotPasswordFragment) : (String) -> Unit {
    override fun invoke(value: String) {
        fragment.viewModel.userInput = value
        fragment.viewModel.inputError.value = null
    }
}
