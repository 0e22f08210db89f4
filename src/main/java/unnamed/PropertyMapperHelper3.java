/*
 * Registers view-inspector properties and returns their ids: baselineAligned as a boolean on the
 * framework attribute, and queryHint as an object on an attribute id the caller gives.
 */
package unnamed;

import android.view.inspector.PropertyMapper;

public final class PropertyMapperHelper3 {
    public static int mapBaselineAligned(PropertyMapper mapper) {
        return mapper.mapBoolean("baselineAligned", android.R.attr.baselineAligned);
    }

    public static int mapQueryHint(PropertyMapper mapper, int attrId) {
        return mapper.mapObject("queryHint", attrId);
    }
}
