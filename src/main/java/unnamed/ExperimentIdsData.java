/*
 * Pairs two nullable byte arrays, clear and encrypted, and exposes them as a BinaryPayload's
 * primary and secondary bytes. Equality compares array contents against any BinaryPayload, so an
 * instance can equal another implementation that holds the same bytes. hashCode and toString are
 * also built from the contents rather than from array identity.
 */
package unnamed;

import androidx.annotation.Nullable;

import java.util.Arrays;

public final class ExperimentIdsData extends BinaryPayload {
   @Nullable
   public final byte[] clearBlob;
   @Nullable
   public final byte[] encryptedBlob;

   public ExperimentIdsData(@Nullable byte[] clearBlob, @Nullable byte[] encryptedBlob) {
      this.clearBlob = clearBlob;
      this.encryptedBlob = encryptedBlob;
   }

   @Override
   @Nullable
   public final byte[] primaryBytes() {
      return clearBlob;
   }

   @Override
   @Nullable
   public final byte[] secondaryBytes() {
      return encryptedBlob;
   }

   @Override
   public final boolean equals(Object other) {
      if (other == this) {
         return true;
      } else if (!(other instanceof BinaryPayload)) {
         return false;
      } else {
         boolean sameType = other instanceof ExperimentIdsData;
         // Reads the fields directly when the other object has the same type and uses the
         // accessors otherwise; Arrays.equals counts two null arrays as equal.
         if (Arrays.equals(clearBlob, sameType ? ((ExperimentIdsData)other).clearBlob : ((BinaryPayload)other).primaryBytes())) {
            if (Arrays.equals(encryptedBlob, sameType ? ((ExperimentIdsData)other).encryptedBlob : ((BinaryPayload)other).secondaryBytes())) {
               return true;
            }
         }

         return false;
      }
   }

   @Override
   public final int hashCode() {
      // Combines both content hashes with 1000003, so arrays with equal contents give equal
      // hashes, as equals requires; a null array contributes 0.
      return (Arrays.hashCode(clearBlob) ^ 1000003) * 1000003 ^ Arrays.hashCode(encryptedBlob);
   }

   @Override
   public final String toString() {
      return "ExperimentIds{clearBlob=" + Arrays.toString(clearBlob) + ", encryptedBlob=" + Arrays.toString(encryptedBlob) + "}";
   }

   public static final class Builder extends BinaryPayload.Builder {
      public byte[] clearBlob;
      public byte[] encryptedBlob;
   }
}
