/*
 * Supplies named injection values: an event topic string, the package name as a singleton, and the
 * maximum length from StoreLimits.
 */
package unnamed;

import android.content.Context;

import javax.inject.Named;
import javax.inject.Singleton;

public abstract class CoreModule {
  @Named
  public static String provideForwardEventTopic() {
    return "com.google.android.datatransport.events";
  }

  @Named
  @Singleton
  public static String providePackageName(Context context) {
    return context.getPackageName();
  }

  @Named
  public static int provideMaxLen() {
    return StoreLimits.maxLen;
  }
}
