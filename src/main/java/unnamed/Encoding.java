/*
 * Holds an encoding name as an immutable value whose equality, hash and text form all come from
 * that name alone, so two instances with equal names act as the same key in maps and sets.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class Encoding {

    public final String name;

    /**
     * Null is rejected here, so name is non-null in every instance and equals, hashCode and
     * toString use it without checks.
     */
    public Encoding(@NonNull String _name) {
        if (_name == null) {
            throw new NullPointerException("name is null");
        } else {
            name = _name;
            return;
        }
    }

    @Override
    public final boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Encoding)) {
            return false;
        }
        Encoding other = (Encoding) obj;
        return name.equals(other.name);
    }

    @Override
    public final int hashCode() {
        // XOR with a fixed constant keeps the contract, since equal names still give equal hashes.
        return 0xf4243 ^ name.hashCode();
    }

    @Override
    @NonNull
    public final String toString() {
        StringBuilder sb = new StringBuilder("Encoding{name=\"");
        sb.append(name);
        sb.append("\"}");
        return sb.toString();
    }
}
