package unnamed;

import dagger.internal.Preconditions;

import com.evdarix.courrierinternationallemag.features.settings.di.SettingsModule;

import fr.torralio.editorial.di.module.LMDLiveModule;

/**
 * Dagger-style factory that uses moduleId to choose which module binding get() produces. Id 0 asks
 * the live module to bind the service built by the provider. Any other id asks the settings module
 * for a scheme service built from the provider's deeplink handler. Both results go through
 * Preconditions.checkNotNull before they are returned.
 */
public final class ModuleProvider14 implements Factory {
    public final int moduleId;
    public final Object module;
    public final Factory provider;

    public ModuleProvider14(Object module, Factory provider, int moduleId) {
        this.moduleId = moduleId;
        this.module = module;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        // The module and provider must match the id's branch; a mismatch throws ClassCastException
        // inside get().
        switch (moduleId) {
            case 0:
                LiveService liveService = ((LMDLiveModule) module).bindLiveService((LiveServiceImpl) provider.get());
                Preconditions.checkNotNull(liveService);
                return liveService;
            // Every id except 0 lands here, so an unexpected id still produces a settings
            // navigator.
            default:
                Factory handlerFactory = this.provider;
                DeeplinkHandler deeplinkHandler = (DeeplinkHandler) handlerFactory.get();
                SettingsNavigator f = ((SettingsModule) this.module).provideSchemeService(deeplinkHandler);
                Preconditions.checkNotNull(f);
                return f;
        }
    }
}
