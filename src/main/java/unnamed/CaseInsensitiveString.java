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
        // Folding each code point the way equalsIgnoreCase compares them keeps the hash code
        // consistent with it, independent of the default locale.
        int h = 0;
        for (int i = 0; i < this.name.length(); ) {
            int cp = this.name.codePointAt(i);
            h = 31 * h + Character.toLowerCase(Character.toUpperCase(cp));
            i += Character.charCount(cp);
        }
        return h;
    }

    @Override
    public final String toString() {
        return this.name;
    }
}
