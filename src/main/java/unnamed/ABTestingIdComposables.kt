package unnamed

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Fixed slots of the dev settings' AB testing id screen ([ABTestingIdScreen]).
 */
object ABTestingIdComposables {
    /** Label of the custom id field. */
    val label: @Composable () -> Unit = { Text("AB Testing Id") }
}
