/*
 * Holds one lazily created instance, synchronized so concurrent first calls share it, and a
 * readerOpen flag that starts false.
 */
package unnamed;

/**
 * Process-wide state of the reader screen: whether a reader is open.
 */
public final class ReaderFacade {
    private static ReaderFacade instance;

    public boolean readerOpen;

    public static synchronized ReaderFacade getInstance() {
        if (instance == null) {
            instance = new ReaderFacade();
        }
        return instance;
    }
}
