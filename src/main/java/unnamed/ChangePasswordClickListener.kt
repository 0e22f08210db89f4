/*
 * Click handler for a password-change form that sends an analytics event, hides the keyboard,
 * reads both password fields, sets the UI state to Loading and then submits the change in a
 * coroutine.
 */
package unnamed

import android.view.View
import androidx.lifecycle.viewModelScope
import fr.torralio.settings.features.analytics.ChangePasswordSource
import kotlinx.coroutines.launch

internal class ChangePasswordClickListener(
    val fragment: ChangePasswordFragment
) : View.OnClickListener {

    override fun onClick(view: View?) {
        fragment.viewModel.sendAnalytics(AnalyticsEvent2(ChangePasswordClickEvent(), ChangePasswordSource))
        fragment.view?.hideKeyboard()
        with(fragment.viewModel) {
            // Both fields are read into strings here, before the coroutine starts, so the
            // submission uses the text as it was at click time.
            val currentPassTextFlow =
                fragment.tietCurrentPassword.text.toString()
            val newPassTextFlow =
                fragment.tietNewPassword.text.toString()

            uiState.postValue(ViewStateResult.Loading)

            viewModelScope.launch(coroutineContext) {
                submitPasswordChange(currentPassTextFlow, newPassTextFlow)
            }
        }
    }
}
