/*
 * Retries a compare-and-swap on a LockFreeList field until it succeeds, returning false only once
 * the field no longer holds expect.
 */
package unnamed;

import sun.misc.Unsafe;

public final class UnsafeUtil {
  public static boolean compareAndSwapLoop(
      Unsafe unsafe, LockFreeList object, long offset, LockFreeList.Node expect, LockFreeList.Node update) {
    while (true) {
      if (unsafe.compareAndSwapObject(object, offset, expect, update)) {
        return true;
      }
      // A failed swap while the field still holds expect is retried rather than reported.
      if (unsafe.getObject(object, offset) != expect) {
        return false;
      }
    }
  }
}
