/*
 * Picks an image decoder factory by the device's API level: DecodeOptions from 28 upward,
 * LegacyDecoder below that.
 */
package unnamed

import android.os.Build

internal class SdkAwareDecoderFactory : FactoryProvider {

    override fun factory(): ImageDecoding.Factory {
        return if (Build.VERSION.SDK_INT >= 28) {
            DecodeOptions.Factory()
        } else {
            LegacyDecoder.Factory()
        }
    }
}
