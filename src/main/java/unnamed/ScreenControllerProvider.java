/*
 * Provider whose get builds a new ScreenController from the held context, a MainScreen from the
 * injected provider and a ScreenConfig from the config provider. The holder's context is cast, so
 * it must be a Context.
 */
package unnamed;

import android.content.Context;

public final class ScreenControllerProvider implements Provider3 {
  public final ContextHolder contextHolder;

  public final Provider2<MainScreen> mainScreenProvider;

  public final ScreenConfigProvider screenConfigProvider;

  public final ScreenHelperFactory screenHelperFactory;

  public ScreenControllerProvider(ContextHolder contextHolder, Provider2 mainScreenProvider, ScreenConfigProvider screenConfigProvider, ScreenHelperFactory screenHelperFactory) {
    this.contextHolder = contextHolder;
    this.mainScreenProvider = mainScreenProvider;
    this.screenConfigProvider = screenConfigProvider;
    this.screenHelperFactory = screenHelperFactory;
  }

  @Override
  public Object get() {
    Context context = (Context) contextHolder.context;
    MainScreen mainScreen = mainScreenProvider.get();
    ScreenConfig screenConfig = (ScreenConfig) screenConfigProvider.get();
    new ScreenHelper();
    return new ScreenController(context, mainScreen, screenConfig);
  }
}
