/*
 * Keeps a reference to the web view it serves; page loading follows the WebViewClient defaults.
 */
package unnamed;

import android.webkit.WebViewClient;

/**
 * Client of an article's web view in the lightbox pager: links opened in the article load in the same web view.
 */
public final class TemplateWebViewClient extends WebViewClient {
    public final TemplateWebView webView;

    public TemplateWebViewClient(TemplateWebView webView) {
        this.webView = webView;
    }
}
