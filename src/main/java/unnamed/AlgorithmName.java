/*
 * Names an algorithm by a non-null string. Equality and hashing use only that string, so two
 * instances built from "none" are equal and interchangeable as map keys. NONE is one shared
 * instance named "none".
 */
package unnamed;

import java.io.Serializable;

public class AlgorithmName implements Serializable {
   public static final AlgorithmName NONE;
   public final String name;

   static {
      RequirementLevel requirement = RequirementLevel.REQUIRED;
      NONE = new AlgorithmName("none");
   }

   public AlgorithmName(String name) {
      if (name == null) {
         throw new IllegalArgumentException("The algorithm name must not be null");
      } else {
         this.name = name;
      }
   }

   @Override
   public final boolean equals(Object other) {
      return other instanceof AlgorithmName && this.name.equals(((AlgorithmName) other).name);
   }

   @Override
   public final int hashCode() {
      return this.name.hashCode();
   }

   @Override
   public final String toString() {
      return this.name;
   }
}
