/*
 * Each get call fetches a File from the injected provider, passes it to
 * CacheModule.provideCacheConfiguration and returns the resulting okhttp3 Cache, throwing rather
 * than returning null.
 */
package unnamed;

import dagger.internal.Preconditions;

import com.evdarix.courrierinternationallemag.di.module.CacheModule;

import java.io.File;
import javax.inject.Provider;
import okhttp3.Cache;

public final class CacheProvider implements Provider {
  public final CacheModule module;

  public final Provider fileProvider;

  public CacheProvider(CacheModule module,
      Provider fileProvider) {
    this.module = module;
    this.fileProvider = fileProvider;
  }

  @Override
  public final Object get() {
    File file = ((File) this.fileProvider.get());
    Cache cache = this.module.provideCacheConfiguration(file);
    Preconditions.checkNotNullFromProvides(cache);
    return cache;
  }
}
