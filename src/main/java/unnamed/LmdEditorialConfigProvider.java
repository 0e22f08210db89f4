/*
 * Factory whose get returns the WebviewService from configModule.r(), passing it through
 * NullChecks.checkNotNull first. It asks the module again on every call.
 */
package unnamed;

import fr.torralio.editorial.di.module.LMDEditorialModuleConfigurationModule;

public final class LmdEditorialConfigProvider
implements InstanceFactory {
    public final LMDEditorialModuleConfigurationModule configModule;

    public LmdEditorialConfigProvider(LMDEditorialModuleConfigurationModule configModule) {
        this.configModule = configModule;
    }

    @Override
    public final Object get() {
        WebviewService webviewService = this.configModule.r();
        NullChecks.checkNotNull(webviewService);
        return webviewService;
    }
}
