// Stand-in for the replica reader SDK's bottom bar listener: ties the page slider to the reader screen it moves.
package unnamed;

/**
 * Given to the bottom bar of a reader screen; the bar reaches the reader through it to show the
 * page the user picked.
 */
public class BottomFragmentListener {
    public final HybridReaderFragment readerFragment;

    public BottomFragmentListener(HybridReaderFragment readerFragment) {
        this.readerFragment = readerFragment;
    }
}
