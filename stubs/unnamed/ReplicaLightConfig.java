// Stand-in for the replica reader SDK's light-mode settings, read as JSON from the "ReplicaLight" preference.
package unnamed;

/**
 * Settings of the reader's light mode; no caller reads a field of it yet.
 */
public final class ReplicaLightConfig {
}
