/*
 * Dagger provider that chooses what to build from providerId. Id 0 asks a Google sign-in module
 * for a client, and every other id constructs a DisplaySettingsViewModel. The three collaborators
 * are loosely typed and each branch casts them to what it needs, so a wrong combination fails with
 * ClassCastException only when get() runs.
 */
package unnamed;

import dagger.internal.Provider;
import dagger.internal.Preconditions;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;

import fr.torralio.settings.di.module.GoogleSignInModule;

public final class DelegatingProvider implements Provider {
   /**
    * 0 selects the sign-in branch; any other value, for example 1 or -1, selects the view model
    * branch.
    */
   public final int providerId;
   public final Object module;
   public final Provider dependency;
   public final Provider2 secondDependency;

   public DelegatingProvider(Object module, Provider dependency, Provider2 secondDependency, int providerId) {
      this.providerId = providerId;
      this.module = module;
      this.dependency = dependency;
      this.secondDependency = secondDependency;
   }

   @Override
   public final Object get() {
      switch (this.providerId) {
         case 0: {
            // Here module must be a GoogleSignInModule, and secondDependency must also implement
            // Provider, since it is cast before get().
            ModuleConfiguration configuration = (ModuleConfiguration) this.dependency.get();
            Context context = (Context) ((Provider) this.secondDependency).get();
            // The module is called on each get(), with no caching, and checkNotNull throws if it
            // returns null.
            GoogleSignInClient client = ((GoogleSignInModule) this.module).provideGoogleSignInClient(configuration, context);
            Preconditions.checkNotNull(client);
            return client;
         }
         // Every other id builds a new view model on each call. Here module must be a Provider2
         // (the storage) and dependency a Provider of the settings configuration.
         default: {
            DefaultStorageService storageService = (DefaultStorageService) ((Provider2) this.module).get();
            SettingsConfiguration settingsConfiguration = (SettingsConfiguration) this.dependency.get();
            CoroutinesDispatcherProvider dispatchers = (CoroutinesDispatcherProvider) this.secondDependency.get();
            return new DisplaySettingsViewModel(storageService, settingsConfiguration, dispatchers);
         }
      }
   }
}
