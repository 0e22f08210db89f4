/*
 * Holds the screen models, step events and callback contracts shared by ForgotPasswordContent and
 * ForgotPasswordViewModel. The view model publishes a ForgotPasswordUiModel subtype to draw and
 * ForgotPasswordEvent steps to follow. The screen sends the user's actions back through the
 * callback interfaces. ListItemState takes either field callback through the shared FieldCallback
 * marker, and FieldContent dispatches on its concrete type.
 */
package unnamed

import androidx.annotation.DrawableRes

/**
 * What the forgot/reset password screen shows: a field with its description (e-mail or new
 * password), a loader or success step, or the "e-mail sent" step.
 */
sealed class ForgotPasswordUiModel {
    /**
     * field supplies the label, type and keyboard options. A callback that is neither an
     * EmailFieldCallback nor a ChangePasswordCallback makes submit do nothing, because
     * FieldContent's dispatch covers only those two.
     */
    class ListItemState(
        val field: TextFieldConfig,
        val description: String,
        val callback: FieldCallback,
    ) : ForgotPasswordUiModel()

    /**
     * imageRes is drawn only when status is not LOADING; while loading, a spinner takes its place.
     */
    class LoadingState(
        val status: LoaderStatus,
        @DrawableRes val imageRes: Int,
        val message: String,
    ) : ForgotPasswordUiModel()

    /**
     * An imageRes of 0 draws no image, and email is inserted into the sent message.
     */
    class SentEmailState(
        @DrawableRes val imageRes: Int,
        val email: String,
        val callback: SentEmailContract.SentEmailCallback,
    ) : ForgotPasswordUiModel()

    /** Receives what the user submits from a [ListItemState] field. */
    interface FieldCallback
}

/** The step of the forgot password loader: still sending, or done. */
enum class LoaderStatus { LOADING, SUCCESS }

/** The steps [ForgotPasswordViewModel] reports to the screen. */
sealed class ForgotPasswordEvent {
    /** Back to the form (after an error). */
    object InitialState : ForgotPasswordEvent()

    /** The form was accepted: the request is being sent. */
    object LoadingState : ForgotPasswordEvent()

    /** Ready to send: the screen runs its request ([ForgotPasswordViewModel.forgotPassword] or [ForgotPasswordViewModel.changePassword]). */
    object LoadedState : ForgotPasswordEvent()

    /** The request succeeded: the screen moves to [status]. */
    class StatusState(val status: ChangePasswordState) : ForgotPasswordEvent()
}

/** The e-mail field of the forgot password screen. */
interface EmailFieldContract {
    interface EmailFieldCallback : ForgotPasswordUiModel.FieldCallback {
        fun onSubmit(email: String)
    }
}

/** The new password field of the reset password screen. */
interface ChangePasswordContract {
    interface ChangePasswordCallback : ForgotPasswordUiModel.FieldCallback {
        fun onSubmit(password: String, type: TextFieldConfig.Type)
    }
}

/** The buttons of the "e-mail sent" step. */
interface SentEmailContract {
    interface SentEmailCallback {
        fun onBackToLoginScreenButtonClicked()
        fun onBackToPreviousAppButtonClicked()
    }
}
