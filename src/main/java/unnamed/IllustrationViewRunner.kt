package unnamed

import fr.torralio.uikit.illustration.ReusableIllustrationView

/**
 * Task that refreshes the image of the given view when it is run.
 */
class IllustrationViewRunner(val view: ReusableIllustrationView) : Runnable {

    /**
     * Any thread or handler may post this task; each run triggers one refresh.
     */
    override fun run() {
        view.updateImage()
    }
}
