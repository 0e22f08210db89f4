/*
 * Holds the collection state for performance and crash reporting, plus a session sampling rate.
 */
package unnamed

data class DataCollectionStatus(
    val performance: DataCollectionState,
    val crashlytics: DataCollectionState,
    val sessionSamplingRate: Double
) {

    /**
     * By default both are COLLECTION_SDK_NOT_INSTALLED and the sampling rate is 1.0.
     */
    constructor() : this(DataCollectionState.COLLECTION_SDK_NOT_INSTALLED, DataCollectionState.COLLECTION_SDK_NOT_INSTALLED, 1.0)
}
