// Stand-in for a PhotoView listener type of the reader's picture page (SavedStateProperty implements it; the shrinker inlined its call).
package unnamed;

public interface StateDelegate {
}
