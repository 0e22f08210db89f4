package unnamed;

import sun.misc.Unsafe;

/** Utility class that contains helper methods for interacting with sun.misc.Unsafe */
public final class UnsafeUtils {

  /** Perform a compare and set using the provided unsafe instance on the provided field. */
  public static boolean compareAndSetWithRetry(
      Unsafe unsafe,
      LockFreeList owner,
      long fieldOffset,
      Object expect,
      Object update) {
    // Retries for as long as the field still holds the expected value.
    while (true) {
      // Returns true once the swap succeeds and false as soon as another value is seen. A swap
      // that fails while the value is unchanged tries again.
      if (unsafe.compareAndSwapObject(owner, fieldOffset, expect, update)) {
        return true;
      } else {
        Object previous = unsafe.getObject(owner, fieldOffset);
        if (previous != expect) {
          return false;
        }
      }
    }
  }
}
