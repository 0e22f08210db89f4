/*
 * Produces a DataConverter on each get() by fetching a mapper from configProvider, casting it to
 * AnalyticsComputedPropertiesMapperImpl, passing it to the module's provideMapper and rejecting a
 * null result, with nothing cached between calls.
 */
package unnamed;

import dagger.internal.Preconditions;

import com.evdarix.courrierinternationallemag.analytics.di.AnalyticsModule;

public final class AnalyticsProvider2 implements Factory<DataConverter> {

    public final AnalyticsModule analyticsModule;

    public final AnalyticsMapperProvider configProvider;

    public AnalyticsProvider2(
        AnalyticsModule analyticsModule,
        AnalyticsMapperProvider configProvider
    ) {
        this.analyticsModule = analyticsModule;
        this.configProvider = configProvider;
    }

    @Override
    public final DataConverter get() {
        // The cast throws ClassCastException if configProvider returns any other mapper type.
        AnalyticsComputedPropertiesMapperImpl mapperImpl = (AnalyticsComputedPropertiesMapperImpl) configProvider.get();

        DataConverter converter = analyticsModule.provideMapper(mapperImpl);
        Preconditions.checkNotNull(converter);
        return converter;
    }
}
