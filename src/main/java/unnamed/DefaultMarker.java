/*
 * Implements Marker with no members of its own.
 */
package unnamed;

public class DefaultMarker implements Marker {
}
