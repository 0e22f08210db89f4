/*
 * Pluggable equality with two singleton strategies, one based on equals and one on reference
 * identity. equivalent() settles identical references and nulls itself, so isEquivalent only ever
 * sees two distinct non-null objects. Each strategy pairs its comparison with a matching hashOf.
 */
package unnamed;

import java.io.Serializable;

public abstract class Equivalence<T> {
    /**
     * Two nulls are equivalent through a == b, and a null against a non-null is never equivalent.
     */
    public final boolean equivalent(T a, T b) {
        if (a == b) { return true; }
        if (a == null || b == null) { return false; }
        return isEquivalent(a, b);
    }
    
    public static final class EqualsEquivalence extends Equivalence<Object> implements Serializable {
        public static final EqualsEquivalence INSTANCE = new EqualsEquivalence();
        
        @Override
        public boolean isEquivalent(Object a, Object b) {
            return a.equals(b);
        }

        @Override
        public int hashOf(Object o) {
            // Calls hashCode directly, so a null argument throws here; only equivalent() guards
            // against nulls.
            return o.hashCode();
        }
    }

    public abstract boolean isEquivalent(T a, T b);
    public abstract int hashOf(T t);

    public static final class IdentityEquivalence extends Equivalence<Object> implements Serializable {
        public static final IdentityEquivalence INSTANCE = new IdentityEquivalence();

        // Identical references are already handled by equivalent().
        @Override
        public boolean isEquivalent(Object a, Object b) {
            return false;
        }

        @Override
        public int hashOf(Object o) {
            // The identity hash matches the reference comparison, so objects that are equivalent
            // here always hash the same.
            return System.identityHashCode(o);
        }
    }
}
