/*
 * Builds a new PrivacyConsentModel on every get call. It constructs a fresh PrivacyRepository and
 * PrivacyUiModelMapper directly, then pulls the get-consent use case, the set-consent use case and
 * the data-layer mapper from caller, fourthProvider and fifthProvider, in that order.
 */
package unnamed;

public final class ComponentFactory2 implements Provider3 {
    public final GetAdsTrackingConsentUseCaseProvider caller;
    public final PrivacyRepositoryModule firstProvider;
    public final PrivacyUiModelMapperModule secondProvider;
    public final AggregateServiceFactory fourthProvider;
    public final TrackingConsentUiDataLayerMapperProvider fifthProvider;

    /**
     * The third argument is stored as caller, while the fourth and fifth arguments fill
     * fourthProvider and fifthProvider.
     */
    public ComponentFactory2(PrivacyRepositoryModule privacyRepositoryModule, PrivacyUiModelMapperModule uiModelMapperModule, GetAdsTrackingConsentUseCaseProvider getAdsTrackingConsentUseCaseProvider, AggregateServiceFactory aggregateServiceFactory, TrackingConsentUiDataLayerMapperProvider trackingConsentUiDataLayerMapperProvider) {
        this.firstProvider = privacyRepositoryModule;
        this.secondProvider = uiModelMapperModule;
        this.caller = getAdsTrackingConsentUseCaseProvider;
        this.fourthProvider = aggregateServiceFactory;
        this.fifthProvider = trackingConsentUiDataLayerMapperProvider;
    }

    @Override // unnamed.Provider3
    public final Object get() {
        PrivacyRepository privacyRepository = new PrivacyRepository();
        PrivacyUiModelMapper uiModelMapper = new PrivacyUiModelMapper();
        // Each provider result is cast to its expected type, so a provider bound to another type
        // fails here with ClassCastException.
        GetAdsTrackingConsentUseCase getAdsTrackingConsentUseCase = (GetAdsTrackingConsentUseCase) caller.get();
        SetAdsTrackingConsentUseCase setAdsTrackingConsentUseCase = (SetAdsTrackingConsentUseCase) fourthProvider.get();
        TrackingConsentUiDataLayerMapper trackingConsentUiDataLayerMapper = (TrackingConsentUiDataLayerMapper) fifthProvider.get();
        return new PrivacyConsentModel(privacyRepository, uiModelMapper, getAdsTrackingConsentUseCase, setAdsTrackingConsentUseCase, trackingConsentUiDataLayerMapper);
    }
}
