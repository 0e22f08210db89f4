/*
 * Decides how the decoded image's opacity is reported, without drawing on the canvas; the mode is
 * read from the holder on every call.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.PostProcessor;

import kotlin.NoWhenBranchMatchedException;

/**
 * Maps the provided opacity mode to the PixelFormat value reported for the decoded image.
 */
public final class BackgroundPostProcessor implements PostProcessor {
    public final ValueHolder2 modeProvider;

    public BackgroundPostProcessor(ValueHolder2 modeProvider) {
        this.modeProvider = modeProvider;
    }

    @Override
    public final int onPostProcess(Canvas canvas) {
        int alpha = 0;
        // The return value follows the PostProcessor contract: 0 is PixelFormat.UNKNOWN and leaves
        // opacity as decoded, -3 is PixelFormat.TRANSLUCENT and -1 is PixelFormat.OPAQUE.
        switch (modeProvider.getValue()) {
            case UNCHANGED:
                alpha = 0;
                break;
            case TRANSLUCENT:
                alpha = -3;
                break;
            case OPAQUE:
                alpha = -1;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return alpha;
    }
}
