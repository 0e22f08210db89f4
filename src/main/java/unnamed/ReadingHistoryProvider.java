/*
 * Dependency factory that, on every get, asks an LMDReadingHistoryModule through a for an
 * ArticleContentHandler and passes it through ProvisionChecks.checkNotNull before returning it.
 */
package unnamed;

import fr.torralio.editorial.di.module.LMDReadingHistoryModule;

public final class ReadingHistoryProvider implements DependencyFactory {
    public final Object module;

    @Override
    public Object get() {
        ArticleContentHandler service = ((LMDReadingHistoryModule) module).a();
        ProvisionChecks.checkNotNull(service);
        return service;
    }

    public ReadingHistoryProvider(final Object module) {
        super();
        this.module = module;
    }
}
