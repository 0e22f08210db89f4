// Stand-in for the replica reader SDK's view-tap listener of its picture page (PictureFragment); ZoomGestureListener reads its host.
package unnamed;

public final class CacheSwipeCallback implements ViewTapListener {
    /** The picture page the tap is reported to. */
    public final Object host;

    public CacheSwipeCallback(Object host) {
        this.host = host;
    }
}
