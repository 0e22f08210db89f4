// Stand-in for the io.fenteno SDK's LottieView (the paywall's animation view); the SDK is not served, so it plays nothing.
package io.fenteno.views.presentation.children

class LottieView {
    companion object {
        /** Starts the view's animation (nothing to play in the stand-in). */
        @JvmStatic
        fun d(view: LottieView) {}
    }
}
