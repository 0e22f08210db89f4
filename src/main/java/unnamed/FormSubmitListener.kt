/*
 * Click listener whose behavior is chosen by the integer BellButtonClickListener. Mode 0 treats
 * instance as an AuthenticationFragment: it tracks a signup action, hides the keyboard, reads the
 * trimmed email and password, posts a loading state and launches performSignIn in the view model's
 * scope. Any other value passes instance and the clicked view to com.batch.android.n0.a.d.
 */
package unnamed

import android.view.View
import androidx.lifecycle.viewModelScope

internal class FormSubmitListener(
    val instance: Any,
    val BellButtonClickListener: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (BellButtonClickListener) {
            // In mode 0, instance must be an AuthenticationFragment, or the cast throws
            // ClassCastException.
            0 -> {
                val fragment = instance as AuthenticationFragment
                // The event uses initialSource, and falls back to analyticsSource only when
                // initialSource is null.
                fragment.authenticationViewModel.trackEvent(
                    SignupActionData(),
                    fragment.initialSource ?: fragment.analyticsSource,
                )
                fragment.view?.let { ViewUtils.hideKeyboard(it) }
                val email: String = fragment.tietEmail.text?.trim().toString()
                val password: String = fragment.tietPassword.text?.trim().toString()
                val viewModel = fragment.authenticationViewModel
                val isStateApplied = fragment.isStateApplied
                val isFirstLaunch = fragment.isFirstLaunch
                val map = fragment.additionalInfo
                viewModel.uiState.postValue(UiState2.LoadingState)
                // The trailing 2 leaves the start mode at its default
                CoroutineLauncher.launch(
                    viewModel.viewModelScope,
                    viewModel.context,
                    null,
                    performSignIn(
                        email,
                        password,
                        isStateApplied,
                        isFirstLaunch,
                        viewModel,
                        map,
                        null,
                    ),
                    2,
                )
            }
            else -> com.batch.android.n0.a.d(instance as com.batch.android.n0.a, view)
        }
    }
}
