/*
 * Holder that cannot be instantiated, for one public static array of two integer ids.
 */
package unnamed;

public final class ThemeAttrs {
	private ThemeAttrs() {
	}

	public static final int[] styleableIds = {2130970242, 2130970243};
}
