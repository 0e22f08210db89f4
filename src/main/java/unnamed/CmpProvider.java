/*
 * Supplies one of two objects chosen by kind. For kind 0 it returns the navigator from the CMP
 * configuration module's d(), passed through ProvisionChecks.checkNotNull. For any other kind it
 * returns a string read from a ContextHolder's context, and a null result raises a
 * NullPointerException.
 */
package unnamed;

import android.content.Context;

import fr.torralio.cmp.CmpModuleNavigator;
import fr.torralio.cmp.di.module.CmpConfigurationModule;

public final class CmpProvider implements InstanceSource, Provider3 {
    /**
     * Must be a CmpConfigurationModule when kind is 0 and a ContextHolder otherwise, because get()
     * casts it that way.
     */
    public final Object source;
    public final int kind;

    public CmpProvider(Object source, int kind) {

        this.source = source;
        this.kind = kind;
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 0:
                CmpModuleNavigator navigator = ((CmpConfigurationModule) source).d();
                ProvisionChecks.checkNotNull(navigator);
                return navigator;
            // Every nonzero kind lands here, not just 1.
            default:
                String value = ContextStrings.read((Context) ((ContextHolder) source).context);
                if (value == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
                }

                return value;
        }
    }
}
