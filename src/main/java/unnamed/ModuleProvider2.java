/*
 * Lazily supplies one of two objects, chosen by the type given at construction: 0 yields the
 * app-vars configuration from a CmpConfigurationModule, and any other value yields the Moshi
 * parser from a ParserModule.
 */
package unnamed;

import fr.torralio.cmp.CmpAppVarsConfiguration;
import fr.torralio.cmp.di.module.CmpConfigurationModule;
import fr.torralio.settings.di.module.ParserModule;

public final class ModuleProvider2 implements ck0 {
	public final int type;
	public final Object module;

	public ModuleProvider2(Object obj, int i) {
		this.type = i;
		this.module = obj;
	}

	@Override
	public final Object get() {
		// The stored module must match the type, or the cast throws ClassCastException.
		switch (this.type) {
			case 0: {
				CmpAppVarsConfiguration result = ((CmpConfigurationModule) this.module).provideAppVarsConfiguration();
				ji0.c(result);
				return result;
			}
			default: {
				com.squareup.moshi.Moshi parser = ((ParserModule) this.module).provideParser();
				ji0.c(parser);
				return parser;
			}
		}
	}
}
