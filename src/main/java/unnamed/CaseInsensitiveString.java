package unnamed;

import java.io.Serializable;

/**
 * Compares names without regard to case.
 */
public final class CaseInsensitiveString implements Serializable {
    public final String name;

    public CaseInsensitiveString(String name) {
        this.name = name;
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof CaseInsensitiveString && this.name.equalsIgnoreCase(((CaseInsensitiveString) o).name)) {
            return true;
        } else {
            return false;
        }

    }

    @Override
    public final int hashCode() {
        // Lower-casing keeps the hash code consistent with equalsIgnoreCase for most text. The
        // default-locale toLowerCase can differ for some letters.
        return this.name.toLowerCase().hashCode();
    }

    @Override
    public final String toString() {
        return this.name;
    }
}
