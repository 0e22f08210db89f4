/*
 * Dagger factory that builds a webview content provider on each get call. It pulls an embedded
 * content service from firstProvider and an app configuration from secondProvider, then passes
 * both to SubscriptionServiceModule.provideWebviewContentProvider.
 */
package unnamed;

import dagger.internal.Preconditions;

import fr.torralio.settings.di.module.SubscriptionServiceModule;

public final class SubscriptionServiceProvider3 implements Factory {
    public final WebviewContentProvider firstProvider;
    public final Factory secondProvider;
    public final SubscriptionServiceModule module;

    public SubscriptionServiceProvider3(SubscriptionServiceModule subscriptionServiceModule, WebviewContentProvider webviewContentProvider, Factory factory) {
        this.module = subscriptionServiceModule;
        this.firstProvider = webviewContentProvider;
        this.secondProvider = factory;
    }

    @Override // unnamed.Factory
    public final Object get() {
        ResultSource embeddedContentService = (ResultSource) this.firstProvider.get();
        AppConfiguration settingsConfiguration = (AppConfiguration) this.secondProvider.get();
        WebviewContentProvider2 webviewContentProvider2 = this.module.provideWebviewContentProvider(embeddedContentService, settingsConfiguration);
        // checkNotNull throws NullPointerException if the module returns null, so callers never
        // receive null.
        Preconditions.checkNotNull(webviewContentProvider2);
        return webviewContentProvider2;
    }
}
