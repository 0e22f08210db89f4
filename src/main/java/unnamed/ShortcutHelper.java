/*
 * Static pass-throughs that build a touch delegate info from a map and set a locus id on a
 * shortcut builder, with no added logic.
 */
package unnamed;

import android.content.LocusId;
import android.content.pm.ShortcutInfo;
import android.view.accessibility.AccessibilityNodeInfo;

import java.util.Map;

public final class ShortcutHelper {
    public static AccessibilityNodeInfo.TouchDelegateInfo createTouchDelegateInfo(Map map) {
        return new AccessibilityNodeInfo.TouchDelegateInfo(map);
    }

    public static void setLocusId(ShortcutInfo.Builder builder, LocusId locusId) {
        builder.setLocusId(locusId);
    }
}
