/*
 * Callable with no arguments that first sets up the fragment's analytics, then has its navigator
 * show the FAQ screen.
 */
package unnamed

class FaqLinkAction(
        private val fragment: FaqHostFragment,
        private val parent: NavigationHolder ) : () -> Unit {
    override fun invoke() {
        fragment.initializeAnalytics()
        fragment.navigator.showFaqScreen(
                fragment.activity,
                fragment.viewId,
                "https://www.hebdoexemple.example/faq?embed")
    }
}
