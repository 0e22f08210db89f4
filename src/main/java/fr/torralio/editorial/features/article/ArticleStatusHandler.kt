package fr.torralio.editorial.features.article

import unnamed.BaseWebView as EmbeddedWebView

class ArticleStatusHandler(
    private val controller: ArticleWebView
) : EmbeddedWebView.StatusListener {

    /**
     * The status is passed through unchanged; nothing happens when no listener is set.
     */
    override fun onStatusChanged(status: EmbeddedWebView.LoadStatus) {
        // Expose the new status to the external listener.
        controller.listener?.onScrollStateChanged(status)
    }

}
