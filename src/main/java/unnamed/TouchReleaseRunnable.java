/*
 * Clears the disallow-intercept request on the web view's parent, so the parent may take later
 * touches again; the web view is reached through the client.
 */
package unnamed;

/**
 * Posted 100 ms after a touch ends in an article's web view: lets the pager take touches again (type 0, the only one
 * made, by {@link TouchEventChromeClient}).
 */
public final class TouchReleaseRunnable implements Runnable {
    public final TouchEventChromeClient client;
    public final int type;

    public TouchReleaseRunnable(TouchEventChromeClient client, int type) {
        this.client = client;
        this.type = type;
    }

    @Override
    public final void run() {
        client.webView.getParent().requestDisallowInterceptTouchEvent(false);
    }
}
