/*
 * Mutable holder with one public ComponentEntry field, which stays null until a caller assigns it.
 */
package unnamed;

public class ComponentHolder {

  public ComponentEntry component;
}
