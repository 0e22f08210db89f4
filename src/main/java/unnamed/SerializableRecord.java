/*
 * Serializable holder of a position, a title, and primary and secondary records.
 */
package unnamed;

import java.io.Serializable;

public final class SerializableRecord implements Serializable {
    public int position;
    public String title;
    public PrimaryRecord primary;
    public SecondaryRecord secondary;
}
