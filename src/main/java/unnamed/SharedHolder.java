/*
 * Holds one Logger, created on first class load, for shared use.
 */
package unnamed;

public final class SharedHolder {
	 public static final Logger INSTANCE = new Logger();
}
