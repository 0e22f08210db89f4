/*
 * Builds a new AggregateService on every get() call by pulling each collaborator from its provider
 * in a fixed order and handing all nine to the service constructor. The context comes from the
 * module field and is cast to Context, while a fresh IdGenerator and SessionTimer are constructed
 * on each call rather than fetched. Nothing is cached, so two calls yield two independent
 * services, each with its own generator and timer.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;

public final class AggregateServiceFactory implements DependencyFactory {
  public final ContextModule module;
  public final DependencyProvider<Storage> storageProvider;
  public final DependencyProvider<ValueFormatter> valueFormatterProvider;
  public final ConsentFactory consentHolderProvider;
  public final DependencyProvider<Executor> executorProvider;
  public final DependencyProvider<PageTracker> pageTrackerProvider;
  public final IdGeneratorModule idGeneratorModule;
  public final TimerModule timerModule;
  public final DependencyProvider<Cache> cacheProvider;

  /**
   * Raw DependencyProvider parameters are stored in typed fields, so a provider that yields the
   * wrong type only fails with ClassCastException when get() runs.
   */
  public AggregateServiceFactory(ContextModule module, DependencyProvider storageProvider,
      DependencyProvider valueFormatterProvider, ConsentFactory consentHolderProvider,
      DependencyProvider executorProvider, DependencyProvider pageTrackerProvider,
      IdGeneratorModule idGeneratorModule, TimerModule timerModule, DependencyProvider cacheProvider) {
    this.module = module;
    this.storageProvider = storageProvider;
    this.valueFormatterProvider = valueFormatterProvider;
    this.consentHolderProvider = consentHolderProvider;
    this.executorProvider = executorProvider;
    this.pageTrackerProvider = pageTrackerProvider;
    this.idGeneratorModule = idGeneratorModule;
    this.timerModule = timerModule;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public final Object get() {
    // Throws ClassCastException if the module holds something other than a Context.
    Context context = (Context) module.context;
    Storage pastConsumptionManager = storageProvider.get();
    ValueFormatter analyticsConfManager = valueFormatterProvider.get();
    ConsentHolder consentManagerAggregateCommand = (ConsentHolder) consentHolderProvider.get();
    Executor executor = executorProvider.get();
    PageTracker mapData = pageTrackerProvider.get();
    IdGenerator persistentConcealedDelegate = new IdGenerator();
    SessionTimer timer = new SessionTimer();
    Cache placementBlocker = cacheProvider.get();

    AggregateService aggregateService = new AggregateService(context, pastConsumptionManager,
        analyticsConfManager, consentManagerAggregateCommand, executor, mapData,
        persistentConcealedDelegate, timer, placementBlocker);
    return aggregateService;
  }
}
