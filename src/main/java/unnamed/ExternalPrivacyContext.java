/*
 * Value type wrapping an optional PrequestData, with equality and hashing based only on that
 * prequest.
 */
package unnamed;

import androidx.annotation.Nullable;

public final class ExternalPrivacyContext extends ExternalPrivacyContextBase {
    public final PrequestData prequest;

    public ExternalPrivacyContext(PrequestData p) {
        this.prequest = p;
    }

    @Override
    @Nullable
    public final Prequest getPrequest() {
        return this.prequest;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any ExternalPrivacyContextBase can compare equal, through its getPrequest; two null
        // prequests count as equal, while null against non-null does not.
        if (o instanceof ExternalPrivacyContextBase) {
            ExternalPrivacyContextBase base = (ExternalPrivacyContextBase) o;
            PrequestData p = this.prequest;
            Prequest p2 = base.getPrequest();
            if (p == null) {
                if (p2 == null) {
                    return true;
                }
            } else if (p.equals(p2)) {
                return true;
            } else {
                return false;
            } return false;
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        PrequestData p = this.prequest;
        int h = 0;
        if (p != null) {
            h = p.hashCode();
        }
        // A null prequest hashes as 0, so every context without one has just the constant as its
        // hash.
        return h ^ 0xf4243;
    }

    @Override
    public final String toString() {
        return "ExternalPrivacyContext{prequest=" + this.prequest + "}";
    }

    /**
     * Builder adds nothing to the base builder.
     */
    public static final class Builder extends ExternalPrivacyContextBase.Builder {
    }
}
