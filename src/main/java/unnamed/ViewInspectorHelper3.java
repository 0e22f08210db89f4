/*
 * Static helpers that each make one platform call: creating a new WindowInsets builder, mapping
 * the thumb attribute for view inspection, and saving a CoordinatorLayout's styleable attribute
 * data.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.WindowInsets;
import android.view.inspector.PropertyMapper;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class ViewInspectorHelper3 {
    public static WindowInsets.Builder newWindowInsetsBuilder() {
        return new WindowInsets.Builder();
    }

    public static int mapThumb(PropertyMapper propertyMapper) {
        return propertyMapper.mapObject("thumb", android.R.attr.thumb);
    }

    public static void saveStyleableAttributeData(CoordinatorLayout coordinatorLayout, Context context, int[] iArr, AttributeSet attributeSet, TypedArray typedArray, int i) {
        // The default style attribute is fixed at 0, and i is passed as the default style
        // resource.
        coordinatorLayout.saveAttributeDataForStyleable(context, iArr, attributeSet, typedArray, 0, i);
    }
}
