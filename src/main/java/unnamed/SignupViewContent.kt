/*
 * Composable that draws the signup opt-in view for newsletter and partner messages. It picks a
 * dark or light look from the user's night-mode setting and gives each opt-in its own handler
 * bound to the same fragment. Trace events bracket the drawing when a trace is running.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

/**
 * Signup ask for newsletter & partners messages
 */
class SignupViewContent(private val fragment: AuthenticationFragment)  : (@Composable () -> Unit) {
    @Composable override fun invoke() {
        val composer = currentComposer
        val changed = 0
        // changed is fixed at 0, and 0 and 0b1011 is 0, not 0b0010, so the first test holds and
        // the body composes whether or not the composer is skipping.
        if (((changed and 0b1011) != 0b0010) || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(1988520243, changed, -1,
                    "fr.torralio.settings.features.authentication.AuthenticationFragment.changeSignupView.<anonymous> (AuthenticationFragment.kt:327)")
            }
            // Read for their checks only: they fail if the fragment is not set up yet
            fragment.settingsConfiguration
            fragment.settingsStringConfiguration
            fragment.settingsStringConfiguration
            // isDark is true only when the night-mode class name is exactly dark.
            val themeClassName = fragment.userSettingsService.nightModeToClassName
            SignUpAskView(
                signupLogoId = null,
                optinTextfirst = "Je souhaite recevoir les actualités, les nouveautés et les offres de <i>Hebdo Exemple</i>.",
                optinTextSecond = "Je souhaite recevoir les offres des partenaires de <i>Hebdo Exemple</i>.",
                isDark = themeClassName == "dark",
                signUpAskFirstHandler = SignUpAskFirstHandler(fragment = fragment),
                signUpAskSeondHandler = SignUpAskSecondHandler(fragment = fragment),
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }

}
