/*
 * Static wrappers for two platform calls: registering the background tint mode with a view
 * inspector PropertyMapper, and building a BlendModeColorFilter.
 */
package unnamed;

import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.view.inspector.PropertyMapper;

public final class BlendModeHelper {

    public static int mapBackgroundTintMode(PropertyMapper propertyMapper, int backgroundTintMode) {
        // mapObject takes the int as the attribute id and returns the property id under which the
        // value is later read.
        return propertyMapper.mapObject("backgroundTintMode", backgroundTintMode);
    }


    public static BlendModeColorFilter createBlendModeFilter(int color, BlendMode blendMode) {
        return new BlendModeColorFilter(color, blendMode);
    }

}
