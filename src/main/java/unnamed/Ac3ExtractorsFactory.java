/*
 * Hands media3 whatever extractor array the static Ac3Extractor.a() returns, on each
 * createExtractors call.
 */
package unnamed;

import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.extractor.ts.Ac3Extractor;

public final class Ac3ExtractorsFactory implements ExtractorsFactory {
    @Override
    public final Extractor[] createExtractors() {
        return Ac3Extractor.a();
    }
}
