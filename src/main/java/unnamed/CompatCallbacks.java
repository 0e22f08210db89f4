/*
 * Supplies plain callback objects for a text field length counter and an ID3 frame filter, each
 * forwarding its arguments unchanged to a static method, plus a helper that builds a one-segment
 * horizontal vector path.
 */
package unnamed;

import android.text.Editable;

import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.media3.extractor.metadata.id3.Id3Decoder;
import androidx.media3.extractor.mp3.Mp3Extractor;

import com.google.android.material.textfield.TextInputLayout;

public final class CompatCallbacks implements Id3Decoder.FramePredicate, TextInputLayout.LengthCounter {

    @Override
    public int countLength(Editable editable) {
        return TextInputLayout.b(editable);
    }

    @Override
    public boolean evaluate(int capturedFlags, int evaluatedFlags, int streamHeader, int frameLength, int version) {
        return Mp3Extractor.b(capturedFlags, evaluatedFlags, streamHeader, frameLength, version);
    }

    /**
     * Starts at (startX, startY) and draws a relative horizontal line, so (10, 5, 20) ends at (30,
     * 5); a negative length draws leftward.
     */
    public static PathBuilder horizontalPath(float startX, float startY, float length) {
        PathBuilder builder = new PathBuilder();
        builder.moveTo(startX, startY);
        builder.horizontalLineToRelative(length);
        return builder;
    }
}
