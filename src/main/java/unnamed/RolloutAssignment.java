/*
 * Overrides equality and text form. equals is true for the same instance and false for any object
 * that is not a RolloutAssignmentBase, and toString returns one fixed text.
 */
package unnamed;

public final class RolloutAssignment extends RolloutAssignmentBase {

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof RolloutAssignmentBase)) {
            return false;
        }
        ((RolloutAssignmentBase) obj).getClass();
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }

    @Override
    public final String toString() {
        return "RolloutAssignment{rolloutId=null, variantId=null, parameterKey=null, parameterValue=null, templateVersion=0}";
    }
}
