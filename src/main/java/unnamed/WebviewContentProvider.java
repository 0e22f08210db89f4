/*
 * Supplies the embedded web-view content service by fetching three collaborators from their
 * factories and passing them to the subscription service module's provider method. Each get() call
 * fetches fresh values and asks the module again.
 */
package unnamed;

import dagger.internal.Preconditions;

import fr.torralio.embeddedcontent.EmbeddedContentManager;
import fr.torralio.foundation.webview.model.WebviewContent;
import fr.torralio.settings.di.module.SubscriptionServiceModule;

public final class WebviewContentProvider implements Factory {

    public final Factory embeddedContentManagerProvider;
    public final Factory consentableProvider;
    public final SubscriptionServiceModule module;
    public final Factory jsonConverterProvider;

    public WebviewContentProvider(SubscriptionServiceModule subscriptionServiceModule, Factory embeddedContentManagerProvider, Factory jsonConverterProvider, Factory consentableProvider) {
        this.module = subscriptionServiceModule;
        this.embeddedContentManagerProvider = embeddedContentManagerProvider;
        this.jsonConverterProvider = jsonConverterProvider;
        this.consentableProvider = consentableProvider;
    }

    @Override
    public final Object get() {
        // The factories are untyped, so a factory returning the wrong type throws
        // ClassCastException at these casts.
        EmbeddedContentManager embeddedContentManager = (EmbeddedContentManager) this.embeddedContentManagerProvider.get();
        JsonConverter jsonConverter = (JsonConverter) this.jsonConverterProvider.get();
        Consentable consentable = (Consentable) this.consentableProvider.get();
        ResultSource<WebviewContent> provideEmbeddedContentService = this.module.provideEmbeddedContentService(embeddedContentManager, jsonConverter, consentable);
        // A null result from the module throws NullPointerException instead of being handed out.
        Preconditions.checkNotNull(provideEmbeddedContentService);
        return provideEmbeddedContentService;
    }
}
