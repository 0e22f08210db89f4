// Stand-in for the replica reader SDK's tracker of the page loads a reader screen has pending.
package unnamed;

/**
 * Held by a reader screen for the page loads it starts; the reader's own page loading is not part
 * of this stand-in, so it holds nothing yet.
 */
public final class LoadTaskTracker {
}
