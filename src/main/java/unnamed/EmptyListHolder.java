/*
 * Keeps no state; its constructor creates two ArrayLists and stores neither.
 */
package unnamed;

import java.util.ArrayList;

final public class EmptyListHolder {
    public EmptyListHolder() {
        new ArrayList<>();
        new ArrayList<>();
    }
}
