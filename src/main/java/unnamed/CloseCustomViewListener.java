/*
 * Tears the full-screen video down in a fixed order: views first, then the web chrome client, then
 * the web view's callback.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;

import com.evdarix.courrierinternationallemag.R;

/**
 * Close button of a full-screen web video: removes the video view, hides the container and the
 * button, and tells the web view the video is gone.
 */
public final class CloseCustomViewListener implements View.OnClickListener {
    private final WebChromeClient chromeClient;
    private final WebChromeClient.CustomViewCallback callback;

    public CloseCustomViewListener(WebChromeClient chromeClient, WebChromeClient.CustomViewCallback callback) {
        this.chromeClient = chromeClient;
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        // The container is found through the button's parent, so both must share one parent, or
        // the lookup gives null.
        ViewGroup videoContainer = ((View) view.getParent()).findViewById(R.id.video_container);
        videoContainer.removeAllViews();
        videoContainer.setVisibility(View.GONE);
        view.setVisibility(View.GONE);
        // The client is told only after the container has been emptied and hidden.
        chromeClient.onHideCustomView();
        callback.onCustomViewHidden();
    }
}
