/*
 * Holds direct references to the five views of one inflated settings_webview_layout, so callers
 * reach them without lookups. All fields are final and non-null, fixed at construction. getRoot
 * returns the top RelativeLayout, the view to attach or to return from onCreateView.
 */
package unnamed;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Views of layout settings_webview_layout: the web view, its progress bar, and the full-screen
 * video container with its close button.
 */
public final class SettingsWebviewLayoutBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final ImageButton buttonClose;
    @NonNull
    public final RelativeLayout videoContainer;
    @NonNull
    public final ProgressBar webProgressBar;
    @NonNull
    public final WebView webview;

    /**
     * The views are taken as given, already found in the inflated hierarchy; nothing is checked
     * here.
     */
    public SettingsWebviewLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton buttonClose, @NonNull RelativeLayout videoContainer, @NonNull ProgressBar webProgressBar, @NonNull WebView webview) {
        this.rootView = rootView;
        this.buttonClose = buttonClose;
        this.videoContainer = videoContainer;
        this.webProgressBar = webProgressBar;
        this.webview = webview;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
