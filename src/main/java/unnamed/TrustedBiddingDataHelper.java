/*
 * Static helpers that create an empty TrustedBiddingData builder and cast an object to
 * SegmentFinder, throwing ClassCastException for other non-null types.
 */
package unnamed;

import android.adservices.customaudience.TrustedBiddingData;
import android.text.SegmentFinder;

public final class TrustedBiddingDataHelper {
    public static TrustedBiddingData.Builder newTrustedBiddingDataBuilder() {
        return new TrustedBiddingData.Builder();
    }


    public static SegmentFinder castToSegmentFinder(Object obj) {
        return (SegmentFinder) obj;
    }

}
