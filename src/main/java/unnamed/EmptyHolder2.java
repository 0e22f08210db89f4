/*
 * Holds only an empty nested Marker class, with no fields or methods.
 */
package unnamed;

public final class EmptyHolder2 {
	public static final class Marker {
	}
}
