/*
 * Holds an immutable width and height pair with value equality and prints it as widthxheight.
 */
package unnamed;

public final class FloatSize {
    public final float width;
    public final float height;

    public FloatSize(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        if (obj instanceof FloatSize) {
            FloatSize other = (FloatSize) obj;
            // Compares with == on floats, so a NaN dimension never equals anything.
            return this.width == other.width && this.height == other.height;
        }
        return false;
    }

    public final int hashCode() {
        // The XOR is symmetric, so a 2x3 size and a 3x2 size share one hash code although they are
        // unequal.
        return Float.floatToIntBits(this.width) ^ Float.floatToIntBits(this.height);
    }

    public final String toString() {
        // A 2 by 3 size prints as 2.0x3.0.
        return this.width + "x" + this.height;
    }
}
