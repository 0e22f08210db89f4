/*
 * Shows an article URL in a WebView, with a full-screen area for videos that pages show as custom
 * views. onCreateView binds the views by hand, reads ArticleWebViewArguments, configures the
 * WebView, attaches the two client objects and loads either the URL or, for an mp4, an HTML page
 * wrapping it. The chrome client moves custom views into the video container with a close button.
 * The view client turns mailto links into a send intent and finishes the activity on certain
 * kiosque links. onDestroyView tears the WebView down and nulls binding, which the clients read.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.MailTo;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.viewbinding.ViewBindings;

import com.evdarix.courrierinternationallemag.R;
import com.ixtazo.twipe_sdk.internal.ui.web.ArticleWebViewArguments;

public class WebViewFragment extends BaseFragment {
    /**
     * Null when the fragment has no arguments or the key is absent; in that case no page is
     * loaded.
     */
    @Nullable
    public ArticleWebViewArguments articleArguments;
    /**
     * Set in onCreateView and nulled in onDestroyView; only onShowCustomView checks it for null,
     * while the page callbacks use it directly.
     */
    public SettingsWebviewLayoutBinding binding;
    /**
     * Holds the view most recently shown by onShowCustomView; a null view leaves it unchanged.
     */
    public View customView;
    /**
     * Created once per fragment and reattached each time the view is created, so these clients
     * outlive a destroyed view.
     */
    public final WebChromeClientImpl webChromeClient = new WebChromeClientImpl();
    public final WebViewClientImpl webViewClient = new WebViewClientImpl();

    @Override
    @Nullable
    public final View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.settings_webview_layout, viewGroup, false);
        // Tracks the id being looked up so the exception below can name the first missing view;
        // for example, a missing webview reports that resource name.
        int i = R.id.button_close;
        ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(inflate, R.id.button_close);
        if (imageButton != null) {
            // The layout root must be a RelativeLayout, otherwise this cast throws.
            RelativeLayout relativeLayout = (RelativeLayout) inflate;
            i = R.id.video_container;
            RelativeLayout relativeLayout2 = (RelativeLayout) ViewBindings.findChildViewById(inflate, R.id.video_container);
            if (relativeLayout2 != null) {
                i = R.id.webProgressBar;
                ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(inflate, R.id.webProgressBar);
                if (progressBar != null) {
                    i = R.id.webview;
                    WebView webView = (WebView) ViewBindings.findChildViewById(inflate, R.id.webview);
                    if (webView != null) {
                        this.binding = new SettingsWebviewLayoutBinding(relativeLayout, imageButton, relativeLayout2, progressBar, webView);
                        Bundle arguments = getArguments();
                        if (arguments != null) {
                            // This key must match the one the caller used when building the
                            // arguments.
                            this.articleArguments = (ArticleWebViewArguments) arguments.getParcelable(".ArticleWebViewFragment.KEY_ARGUMENTS");
                        }
                        // The orientation comes from getScreenOrientation and applies to the whole
                        // activity, not just this fragment.
                        requireActivity().setRequestedOrientation(getScreenOrientation());
                        this.binding.webProgressBar.setAlpha(1.0f);
                        WebSettings settings = this.binding.webview.getSettings();
                        settings.setJavaScriptEnabled(true);
                        settings.setJavaScriptCanOpenWindowsAutomatically(true);
                        settings.setUseWideViewPort(true);
                        settings.setLoadWithOverviewMode(true);
                        settings.setSupportZoom(true);
                        // Cached responses are used whenever present, even if stale; the network
                        // is used only when nothing is cached.
                        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
                        settings.setSaveFormData(true);
                        settings.setSavePassword(true);
                        settings.setDomStorageEnabled(true);
                        settings.setPluginState(WebSettings.PluginState.ON);
                        // File and content access stay on, while JavaScript in file URLs is denied
                        // access to other files and to other origins.
                        settings.setAllowFileAccess(true);
                        settings.setDisplayZoomControls(true);
                        settings.setBuiltInZoomControls(true);
                        settings.setAllowContentAccess(true);
                        settings.setBlockNetworkLoads(false);
                        settings.setAllowUniversalAccessFromFileURLs(false);
                        settings.setAllowFileAccessFromFileURLs(false);
                        // setInitialScale takes a percentage, so this value means 10 percent.
                        this.binding.webview.setInitialScale(10);
                        this.binding.webview.setWebChromeClient(this.webChromeClient);
                        this.binding.webview.setWebViewClient(this.webViewClient);
                        ArticleWebViewArguments articleWebViewArguments = this.articleArguments;
                        if (articleWebViewArguments != null) {
                            WebView webView2 = this.binding.webview;
                            String string = articleWebViewArguments.url;
                            // The check is case-sensitive and looks only at the end of the URL. So
                            // clip.mp4 is wrapped, but clip.MP4 or clip.mp4?x=1 go through
                            // loadUrl. For wrapped videos the URL is HTML-escaped before it goes
                            // into the source tag, and the page is loaded with no base URL.
                            if (string.endsWith("mp4")) {
                                // Video files are wrapped in a minimal HTML5 player page
                                webView2.loadDataWithBaseURL(null, StringConcat.concat("<!DOCTYPE html><html><body><div style=\"position:absolute;height:100%;width:100%;\"><video style=\"position:relative;top:50%;-webkit-transform:translateY(-50%);\" id=\"video\" width='100%' height='auto' controls><source src=\"", TextUtils.htmlEncode(string), "\" type=\"video/mp4\"></video></div></body></html>"), "text/html", "UTF-8", null);
                            } else {
                                webView2.loadUrl(string);
                            }
                        }
                        // The accent color is read once here from the session store, and both the
                        // spinner drawable and the close icon are tinted with it.
                        int c = AppStateHolder.getInstance().sessionStore.accentColor;
                        DrawableCompat.setTint(this.binding.webProgressBar.getIndeterminateDrawable(), c);
                        DrawableCompat.setTint(this.binding.buttonClose.getDrawable(), c);
                        return this.binding.rootView;
                    }
                }
            }
        }
        // Reached when any required child view is missing; binding is never set in that case.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final void onDestroyView() {
        // Assumes onCreateView succeeded, because binding is dereferenced here without a check.
        WebView webView = this.binding.webview;
        // Replaces the page with an empty document and reloads before the clients are removed.
        // destroy comes last because the WebView must not be used after it.
        webView.loadData("", "text/html", "utf-8");
        webView.reload();
        webView.setWebChromeClient(null);
        webView.setWebViewClient(null);
        webView.removeAllViews();
        webView.clearHistory();
        webView.destroy();
        // After this, any late client callback sees a null binding.
        this.binding = null;
        super.onDestroyView();
    }

    /**
     * Hosts custom views from pages, such as full-screen video, in the video container, and
     * filters console output.
     */
    final class WebChromeClientImpl extends WebChromeClient {
        private WebChromeClientImpl() {
        }

        @Override
        public final void onShowCustomView(View view, CustomViewCallback customViewCallback) {
            // When the view is already destroyed the whole call is ignored, including the super
            // call.
            if (WebViewFragment.this.binding != null) {
                if (WebViewFragment.this.getActivity().getActionBar() != null) {
                    WebViewFragment.this.getActivity().getActionBar().hide();
                }
                // The listener gets this client and the callback so that pressing close can end
                // the custom view.
                WebViewFragment.this.binding.buttonClose.setOnClickListener(new CloseCustomViewListener(this, customViewCallback));
                // Emptying the container first keeps at most one custom view in it. For a null
                // view the container is only cleared, and the button keeps its earlier visibility.
                WebViewFragment.this.binding.videoContainer.removeAllViews();
                if (view != null) {
                    WebViewFragment.this.customView = view;
                    WebViewFragment.this.binding.buttonClose.setVisibility(View.VISIBLE);
                    WebViewFragment.this.binding.videoContainer.addView(WebViewFragment.this.customView);
                    WebViewFragment.this.binding.videoContainer.setVisibility(View.VISIBLE);
                    // Keeps the close button drawn above the newly added view.
                    WebViewFragment.this.binding.buttonClose.bringToFront();
                }
                super.onShowCustomView(view, customViewCallback);
            }
        }

        @Override
        public final boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            // Only messages containing TypeError are appended to the log file, yet returning true
            // marks every message as handled.
            if (consoleMessage.message() != null && consoleMessage.message().contains("TypeError")) {
                ConnectivityHelper.appendToLogFile(WebViewFragment.this.getActivity(), consoleMessage.message());
            }
            return true;
        }
    }

    /**
     * Routes mailto and kiosque links and toggles the progress bar around page loads.
     */
    final class WebViewClientImpl extends WebViewClient {
        private WebViewClientImpl() {
        }

        @Override
        public final boolean shouldOverrideUrlLoading(WebView webView, String str) {
            if (str.startsWith("mailto:")) {
                // Parts the link lacks, such as a body or cc, may come back null and are put into
                // the intent as they are.
                MailTo parse = MailTo.parse(str);
                WebViewFragment.this.getActivity();
                String to = parse.getTo();
                String subject = parse.getSubject();
                String body = parse.getBody();
                String cc = parse.getCc();
                Intent intent = new Intent("android.intent.action.SEND");
                // The single recipient is wrapped in a one-element array.
                intent.putExtra("android.intent.extra.EMAIL", new String[]{to});
                intent.putExtra("android.intent.extra.TEXT", body);
                intent.putExtra("android.intent.extra.SUBJECT", subject);
                intent.putExtra("android.intent.extra.CC", cc);
                intent.setType("message/rfc822");
                WebViewFragment.this.startActivity(intent);
                // The page is reloaded after the send activity starts, and returning true keeps
                // the WebView from navigating to the mailto link.
                webView.reload();
                return true;
            }
            // These three kiosque prefixes close the hosting activity, yet the method still
            // returns false for them.
            if (str.startsWith("kiosque://successContactDialog") || str.startsWith("kiosque://errorContactDialog") || str.startsWith("kiosque://close")) {
                WebViewFragment.this.getActivity().finish();
            }
            // Returning false lets the WebView load the URL itself.
            return false;
        }

        @Override
        public final void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            // Hands certificate errors to the default WebViewClient handling.
            super.onReceivedSslError(webView, sslErrorHandler, sslError);
        }

        @Override
        public final void onPageStarted(WebView webView, String str, Bitmap bitmap) {
            // The progress bar shows from page start and hides on finish, and the WebView is kept
            // visible in both cases.
            WebViewFragment.this.binding.webProgressBar.setVisibility(View.VISIBLE);
            WebViewFragment.this.binding.webview.setVisibility(View.VISIBLE);
        }

        @Override
        public final void onPageFinished(WebView webView, String str) {
            WebViewFragment.this.binding.webProgressBar.setVisibility(View.GONE);
            WebViewFragment.this.binding.webview.setVisibility(View.VISIBLE);
        }
    }
}
