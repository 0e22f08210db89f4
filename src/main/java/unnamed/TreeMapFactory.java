/*
 * Supplier that returns a new, empty, naturally ordered TreeMap on each get.
 */
package unnamed;

import java.util.TreeMap;

public class TreeMapFactory implements SupplierBase<Object> {
  @Override
  public final Object get() {
    return new TreeMap();
  }
}
