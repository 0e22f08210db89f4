/*
 * Contract for a fragment with a listener, a movable current position and per-position or full
 * thumbnail refresh.
 */
package unnamed;

public interface BottomFragment {

    void setListener(BottomFragmentListener listener);

    int getCurrentPosition();

    void moveToPosition(int i);

    void loadThumbnail(int i);

    void refreshThumbnails();
}
