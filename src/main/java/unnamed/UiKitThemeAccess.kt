/*
 * Gives read access to theme shapes, typography, dimensions and color scheme; only the colorScheme
 * getter is composable, so it is read during composition.
 */
package unnamed

import androidx.compose.runtime.Composable

public interface UiKitThemeAccess {
    public abstract val shapes: ThemeShapes

    public abstract val typography: TypographyHolder

    public abstract val dimensions: Spacing

    public abstract val colorScheme: ColorTokens
        @Composable
        get
}
