/*
 * Compare-and-swaps an object field at a raw offset, retrying while the field still holds the
 * expected node, so it returns false only once another value has replaced it.
 */
package unnamed;

import sun.misc.Unsafe;

public final class UnsafeCasHelper {

    public static boolean casObjectWithRetry(
          Unsafe unsafe,
          LockFreeList obj,
          long offset,
          LockFreeList.Node expect,
          LockFreeList.Node update) {
        while (true) {
            if (unsafe.compareAndSwapObject(obj, offset, expect, update)) {
                return true;
            }
            if (unsafe.getObject(obj, offset) != expect) {
                return false;
            }
        }
    }
}
