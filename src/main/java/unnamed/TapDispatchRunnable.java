/*
 * Captures the web view, listener and image index when it is posted; running it later on the
 * handler only forwards them.
 */
package unnamed;

/**
 * Posted on the web view's handler after a short touch on one of the article's images: tells the listener which
 * image was tapped.
 */
public final class TapDispatchRunnable implements Runnable {
    public final TemplateWebView webView;
    public final TemplateWebView.Listener listener;
    public final int index;

    public TapDispatchRunnable(TemplateWebView webView, TemplateWebView.Listener listener, int index) {
        this.webView = webView;
        this.listener = listener;
        this.index = index;
    }

    @Override
    public final void run() {
        // Uses the listener captured at post time, even if the web view's listener changes before
        // this runs.
        listener.onImageTapped(webView, index);
    }
}
