/*
 * Keeps the fragment it was built for, but onImageTapped has an empty body, so a tap's web view
 * and image index are dropped.
 */
package unnamed;

/**
 * Listener of the lightbox's article web views ({@link WebPagerAdapter#listener}). The lightbox of this version has
 * no image viewer, so a tap on an article's image leaves it as it is.
 */
public final class PagerItemCallback implements TemplateWebView.Listener {
    public final ArticleLightBoxFragment fragment;

    public PagerItemCallback(ArticleLightBoxFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onImageTapped(TemplateWebView webView, int index) {
    }
}
