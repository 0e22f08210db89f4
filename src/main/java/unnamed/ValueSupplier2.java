/*
 * A Kotlin no-argument function that returns PLYEventManager.c() for kind 0 and
 * PLYUserAttributeValue.a() for any other kind.
 */
package unnamed;

import io.fenteno.managers.PLYEventManager;
import io.fenteno.storage.userData.PLYUserAttributeValue;

import kotlin.jvm.functions.Function0;

public final class ValueSupplier2 implements Function0 {
   public final int kind;

   public ValueSupplier2(int kind) {
      this.kind = kind;
   }

   @Override
   public final Object invoke() {
      switch(kind) {
      case 0:
         return PLYEventManager.c();
      default:
         return PLYUserAttributeValue.a();
      }
   }
}
