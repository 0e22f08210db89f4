/*
 * A base class whose two constructors, with or without an int argument, do nothing and keep no
 * state.
 */
package unnamed;

public class BaseStub {
   public BaseStub(int value) {
   }

   public BaseStub() {
   }
}
