/*
 * Lets an implementer report through isAvailable whether it currently applies.
 */
package unnamed

public interface SwipeDismissible {
    public abstract fun isAvailable(): Boolean

}
