/*
 * UI states for user info, loading, typed content and errors. The content and error states carry
 * an AuthMode.
 */
package unnamed

import fr.torralio.user.authentication.models.SocialOptInUserInfo

sealed class UiState2 {
    class UserInfoState(val userInfo: SocialOptInUserInfo) : UiState2()
    object LoadingState : UiState2() {
        /**
         * Any LoadingState instance counts as equal. It has a fixed hash code and prints as
         * "Loading".
         */
        override fun equals(other: Any?): Boolean = this === other || other is LoadingState

        override fun hashCode() = 77281998

        override fun toString() = "Loading"
    }

    class ContentState<T>(val value: T, val mode: AuthMode) : UiState2()
    class ErrorState(val error: BaseError, val mode: AuthMode, val extra: LoginMode?) : UiState2()
}
