// Stand-in for the replica reader SDK's tracker of the page currently read.
package unnamed;

/**
 * Process-wide record of the page shown last and the publication it belongs to.
 */
public final class CurrentPageTracker {
    private static CurrentPageTracker instance;

    public int page = -1;
    public int publicationId = -1;

    public static synchronized CurrentPageTracker getInstance() {
        if (instance == null) {
            instance = new CurrentPageTracker();
        }
        return instance;
    }
}
