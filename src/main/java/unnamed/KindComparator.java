/*
 * Comparator whose kind picks the rule. Kind 0 compares two Integers with DefaultTrackSelector.e,
 * and any other kind compares two CacheSpans with LeastRecentlyUsedCacheEvictor.a. Passing objects
 * of the other type throws ClassCastException.
 */
package unnamed;

import androidx.media3.datasource.cache.CacheSpan;
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

import java.util.Comparator;

public final class KindComparator
        implements Comparator {
    @Override
    public final int compare(Object obj, Object obj1) {
        switch (kind) {
            case 0:
                return DefaultTrackSelector.e((Integer) obj, (Integer) obj1);
            default:
                return LeastRecentlyUsedCacheEvictor.a((CacheSpan) obj, (CacheSpan) obj1);
        }
    }

    public final int kind;

    public KindComparator(int kind) {
        this.kind = kind;
    }
}
