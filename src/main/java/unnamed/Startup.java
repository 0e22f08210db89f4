/*
 * Provides a static init entry point whose body does nothing.
 */
package unnamed;

public final class Startup {

	public static void init() {
	}
}
