/*
 * A static-only helper that throws on zoom levels out of order and returns quietly otherwise.
 */
package unnamed;

/** Checks a page view's zoom levels. */
public final class ScaleUtil {
    private ScaleUtil() {
    }

    /** The levels must grow: minimum below medium below maximum. */
    public static void checkScaleLevels(float minimum, float medium, float maximum) {
        // Equal levels fail too: 1, 1, 3 throws here, and 1, 3, 3 throws on the next check.
        if (minimum >= medium) {
            throw new IllegalArgumentException("Minimum zoom has to be less than Medium zoom");
        } else if (medium >= maximum) {
            throw new IllegalArgumentException("Medium zoom has to be less than Maximum zoom");
        }
    }
}
