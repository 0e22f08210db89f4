/*
 * File store that stores nothing: put never calls its writer, get always returns null, and clear
 * does nothing.
 */
package unnamed;

import java.io.File;

public class NoOpFileStore implements FileStore {
   @Override
   public final void clear() {
   }

   @Override
   public final File get(CacheKey key) {
      return null;
   }

   @Override
   public final void put(CacheKey key, CacheWriter writer) {
   }
}
