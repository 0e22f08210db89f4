/*
 * Stores one set of feature names, which is read and replaced as a whole.
 */
package unnamed

/**
 * Debug settings kept on the device: the features forced on for testing.
 */
interface DebugSettingsService {
    var forceMqBeta: Set<String>
}
