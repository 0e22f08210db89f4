/*
 * Springs an Offset back to zero for a Playable. seekTo records the requested position, snaps the
 * animatable to an offset built from the target time, and then animates it back to zero.
 * durationMillis reads the packed bits of whatever offset is current. position is non-null only
 * while a seek is running.
 */
package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.VisibilityThreshold
import androidx.compose.animation.core.spring
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Offset

class OffsetAnimator(
    private val stiffness: Float = Spring.StiffnessMediumLow
) : Playable {
    private val offsetAnimatable = Animatable(Offset.Zero, Offset.VectorConverter)
    private val positionState = mutableStateOf<PlaybackPosition?>(null)

    override val position: PlaybackPosition? get() = positionState.value
    override val durationMillis get() = offsetAnimatable.value.packedValue

    override suspend fun seekTo(newPosition: PlaybackPosition, targetTimeMillis: Long) {
        positionState.value = newPosition

        offsetAnimatable.snapTo(Offset(targetTimeMillis))
        offsetAnimatable.animateTo(
            Offset.Zero,
            spring(stiffness = stiffness, visibilityThreshold = Offset.VisibilityThreshold)
        )

        positionState.value = null
    }
}
