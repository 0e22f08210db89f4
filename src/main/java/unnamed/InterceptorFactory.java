/*
 * Supplies default lists of call adapter and converter extension factories. The base class gives
 * only a CallFactory built from the config and no extensions. The API 24 subclass puts a
 * FutureCallAdapterFactory before the CallFactory and adds an OptionalCallAdapterFactory
 * extension.
 */
package unnamed;

import android.annotation.TargetApi;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class InterceptorFactory {
  public List createInterceptors(CallConfig config) {
    return Collections.singletonList(new CallFactory(config));
  }

  public List<? extends Conversion.Factory> createExtensions() {
    return Collections.emptyList();
  }

  /** Variant used on API level 24 and newer. */
  @TargetApi(24)
  public static final class Api24InterceptorFactory extends InterceptorFactory {
    @Override
    public final List createInterceptors(CallConfig config) {
      return Arrays.asList(new CallAdaptation.Factory[]{new FutureCallAdapterFactory(), new CallFactory(config)});
    }

    @Override
    public final List<? extends Conversion.Factory> createExtensions() {
      return Collections.singletonList(new OptionalCallAdapterFactory());
    }
  }
}
