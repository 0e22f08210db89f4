// Stand-in for PhotoView's zoom level check (Util.checkZoomLevels, renamed into this package by the app's shrinker).
package unnamed;

public final class ZoomChecks {

    private ZoomChecks() {
    }

    /** Throws unless the minimum, medium and maximum zoom levels are strictly increasing. */
    public static void checkZoomLevels(float minZoom, float midZoom, float maxZoom) {
        if (minZoom >= midZoom) {
            throw new IllegalArgumentException("Minimum zoom has to be less than Medium zoom.");
        } else if (midZoom >= maxZoom) {
            throw new IllegalArgumentException("Medium zoom has to be less than Maximum zoom.");
        }
    }
}
