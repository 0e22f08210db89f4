package unnamed

import androidx.compose.material3.Shapes

/**
 * Shapes of the settings screens ([AppSettingsTheme]); [CustomShapes] is the app's set.
 */
open class ThemeShapes(val shapes: Shapes)

/** The app's settings shapes; the Material defaults unless given. */
class CustomShapes(shapes: Shapes = Shapes()) : ThemeShapes(shapes)
