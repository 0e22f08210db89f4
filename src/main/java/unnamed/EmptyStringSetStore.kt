package unnamed

/**
 * Debug settings store whose string set never holds any values.
 */
class EmptyStringSetStore : DebugSettingsService {
    // Always empty; assigned values are discarded.
    override var forceMqBeta: Set<String>
        get() = emptySet()
        set(value) { }
}
