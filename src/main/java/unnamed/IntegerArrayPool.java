/*
 * Lets an array pool handle int arrays: it reports 4, the byte width of an int, measures an array
 * by its length, and creates arrays of a requested length.
 */
package unnamed;

public final class IntegerArrayPool implements PoolArrayAdapter<int[]> {
   @Override
   public final int getSize() {
      return 4;
   }

   @Override
   public final int indexOf(Object array) {
      return ((int[])array).length;
   }

   @Override
   public final String getTag() {
      return "IntegerArrayPool";
   }

   @Override
   public final Object newArray(int length) {
      return new int[length];
   }
}
