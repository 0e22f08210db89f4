/*
 * Drives the forgot and reset password flow. A submit stores the e-mail or new password, clears
 * the error, and emits LoadingState then LoadedState on uiState. The screen then calls
 * forgotPassword or changePassword, which run the user service call in this view model's own
 * scope. On success they emit StatusState; on failure they set inputError and emit InitialState.
 * model holds what ForgotPasswordContent draws and changes only through updateModel. The scope is
 * cancelled in onCleared.
 */
package unnamed

import androidx.fragment.app.Fragment
import fr.torralio.foundation.analytics.source.AnalyticsSource
import fr.torralio.foundation.visibility.AppVisibilityHelper
import fr.torralio.settings.features.analytics.ForgotPasswordChangeSource
import fr.torralio.settings.features.analytics.ResetPasswordEmailSentSource
import fr.torralio.settings.features.settings.Parameters
import fr.torralio.settings.features.settings.ViewState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import unnamed.UserResult as Result

/**
 * View model of the forgot and reset password screen ([ForgotPasswordFragment]): keeps the shown
 * [model], takes the submitted e-mail or new password, sends the reset request or the new password
 * to the user service and reports the steps through [uiState].
 */
class ForgotPasswordViewModel(
    dispatcher: AppDispatchers,
    private val userAuthService: UserAuthService,
    analytics: Analytics,
    appLaunchInfoHelper: AppLaunchInfoHelper,
    appVisibilityHelper: AppVisibilityHelper,
    fragment: Fragment,
) : BaseFragmentTracker(analytics, appLaunchInfoHelper, appVisibilityHelper, fragment) {

    /**
     * The scope runs on the main dispatcher and lives until onCleared cancels it, which also
     * cancels any request still running.
     */
    private val scope = CoroutineScope(dispatcher.main + Job())
    /**
     * extraBufferCapacity lets tryEmit succeed without waiting for a collector, so both steps
     * startRequest emits back to back fit in the buffer. With no collector subscribed, emissions
     * are dropped, since the flow keeps no replay.
     */
    private val events = MutableSharedFlow<ForgotPasswordEvent>(extraBufferCapacity = 8)
    /**
     * updatePasswordField stores the password here, and changePassword reads it later.
     */
    private var newPassword: String = ""

    /** The status the screen was opened with (forgot password or reset from a link). */
    var initialStatus: ChangePasswordState? = null

    /** The e-mail the reset was asked for, shown on the "e-mail sent" step. */
    var email: String = ""

    /** What the user typed in the field. */
    var userInput: String = ""

    /** The error of the last request, shown under the field until the next edit. */
    val inputError = MutableStateFlow<BaseError?>(null)

    /**
     * The model stays null until updateModel runs, and the content draws nothing for null.
     */
    val model = MutableStateFlow<ForgotPasswordUiModel?>(null)

    val uiState: SharedFlow<ForgotPasswordEvent> = events

    /** The reset and "e-mail sent" steps have display events of their own; the request step only its source. */
    override fun trackDisplay(analyticsSource: AnalyticsSource?) {
        // Any other source, null included, gives a null event, which is still tracked together
        // with its source.
        val event = when (analyticsSource) {
            ForgotPasswordChangeSource -> ForgotPasswordChangeDisplayEvent()
            ResetPasswordEmailSentSource -> ForgotPasswordEmailSentDisplay()
            else -> null
        }
        track(AnalyticsEvent2(event, analyticsSource))
    }

    fun updateModel(model: ForgotPasswordUiModel) {
        this.model.value = model
    }

    /** The e-mail was submitted: the screen shows the loader, then asks for the reset ([forgotPassword]). */
    fun submitEmailField(email: String, userSettingsService: UserSettingsService) {
        // The e-mail is kept for forgotPassword and for the "e-mail sent" step.
        this.email = email
        startRequest()
    }

    /** The new password was submitted: the screen shows the loader, then sends it ([changePassword]). */
    fun updatePasswordField(password: String, type: TextFieldConfig.Type) {
        newPassword = password
        startRequest()
    }

    private fun startRequest() {
        // Clearing the error first lets an error equal to the previous one be set again and reach
        // the screen. MutableStateFlow ignores a value equal to the current one.
        inputError.value = null
        // LoadingState must come before LoadedState. tryEmit never suspends and returns false when
        // the buffer is full, in which case that step is lost.
        events.tryEmit(ForgotPasswordEvent.LoadingState)
        events.tryEmit(ForgotPasswordEvent.LoadedState)
    }

    /** Asks the back end for the reset e-mail; on success the screen shows the "e-mail sent" step. */
    fun forgotPassword() {
        scope.launch {
            // On success, this emits StatusState(FORGOT_PASSWORD_SENDED_MESSAGE); on failure, it
            // emits InitialState with the error set.
            finish(userAuthService.requestPasswordReset(email), ChangePasswordState.FORGOT_PASSWORD_SENDED_MESSAGE)
        }
    }

    /** Sends the new password with the reset link the screen was opened with. */
    fun changePassword() {
        // The reset link comes from the tracked fragment's "view_state" argument, when its
        // parameters are ForgotPasswordParameters. If any part of that chain is missing, resetUrl
        // is null and is passed to resetPassword as is.
        val resetUrl = (fragmentRef.get()?.arguments?.getParcelableCompat<ViewState>("view_state")?.parameters
            as? Parameters.ForgotPasswordParameters)?.uri?.toString()
        scope.launch {
            finish(userAuthService.resetPassword(resetUrl, newPassword), ChangePasswordState.FORGOT_PASSWORD_SUCCESS)
        }
    }

    /**
     * On failure, the error is set before InitialState is emitted, so the screen already holds it
     * when it returns to the form. emit suspends while the buffer is full instead of dropping the
     * step.
     */
    private suspend fun finish(result: Result<Unit>, next: ChangePasswordState) {
        when (result) {
            is Result.Success -> events.emit(ForgotPasswordEvent.StatusState(next))
            is Result.Failure -> {
                inputError.value = result.error
                events.emit(ForgotPasswordEvent.InitialState)
            }
        }
    }

    /** "Back to login": leaves the screen for the one below it. */
    fun backToConnectionAfterReset() {
        // The press goes through the activity's back dispatcher, so any enabled back callbacks
        // handle it first.
        fragmentRef.get()?.activity?.onBackPressedDispatcher?.onBackPressed()
    }

    /** "Back to the previous app": opens the mail app and closes this one. */
    fun backToPreviousApp() {
        (fragmentRef.get() as? ForgotPasswordFragment)?.let { OpenMailAppAction(it)() }
    }

    override fun onCleared() {
        super.onCleared()
        // Cancelling the scope stops a request still in flight, so it cannot emit after the view
        // model is cleared.
        scope.cancel()
    }
}
