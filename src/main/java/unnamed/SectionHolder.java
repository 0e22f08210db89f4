/*
 * Wraps a single TWSection in an immutable holder.
 */
package unnamed;

import com.ixtazo.twipe_sdk.old.api.model.TWSection;

public final class SectionHolder {

    public final TWSection section;

    public SectionHolder(TWSection s) {
        this.section = s;
    }
}
