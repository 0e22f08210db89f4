/*
 * Supplies one of two configuration objects by kind. Kind 0 returns the subscription incitement
 * configuration from the editorial module's o(). Any other kind returns the action callback from
 * the settings module's j(). Each result passes through ProvisionChecks.checkNotNull before it is
 * returned.
 */
package unnamed;

import fr.torralio.editorial.di.module.LMDEditorialModuleConfigurationModule;
import fr.torralio.settings.di.module.SettingsConfigurationModule;

public final class ModuleProvider4 implements InstanceSource {
   public final int kind;
   public final Object module;

   public ModuleProvider4(Object module, int kind) {
      this.kind = kind;
      this.module = module;
   }

   @Override
   public final Object get() {
      switch(kind) {
      case 0:
         SubscriptionIncitementConfiguration configuration = ((LMDEditorialModuleConfigurationModule)module).o();
         ProvisionChecks.checkNotNull(configuration);
         return configuration;
      default:
         ActionCallback callback = ((SettingsConfigurationModule)module).j();
         ProvisionChecks.checkNotNull(callback);
         return callback;
      }
   }
}
