package unnamed

import androidx.compose.runtime.Composable

data class CriFoundationTheme(
    val useDarkTheme: Boolean,
    val customTypography: AppTypography,
    val dimensions: Spacing,
    val customShapes: AppShapes
) : UiKitThemeAccess {
    /**
     * Composable because the token set is built during composition and chosen by useDarkTheme.
     */
    @get:Composable
    override val colorScheme: ColorTokens
        get() = if (useDarkTheme) {
            // Dark surfaces come from SurfaceColors dark values, but outline and outlineVariant
            // reuse the light surface3 and surface4 values.
            BrandColors.run {
                ColorTokens(
                    scrim = scrimDark,
                    inversePrimary = inversePrimaryDark,
                    inverseSurface = inverseSurfaceDark,
                    inverseTertiary = inverseTertiaryDark,
                    inverseOnSurface = inverseOnSurfaceDark,
                    surface1 = SurfaceColors.surface1Dark,
                    surface2 = SurfaceColors.surface2Dark,
                    surface3 = SurfaceColors.surface3Dark,
                    surface4 = SurfaceColors.surface4Dark,
                    outline = SurfaceColors.surface3Light,
                    outlineVariant = SurfaceColors.surface4Light,
                    primary = primaryDark,
                    onPrimary = onPrimaryDark,
                    secondary = secondaryDark,
                    onSecondary = onSecondaryDark,
                    tertiary = tertiaryDark,
                    onTertiary = onTertiaryDark,
                    error = errorDark
                )
            }
        } else {
            BrandColors.run {
                // Identical in shape to the dark branch; each token swaps to its Light
                // counterpart, and outline and outlineVariant match the dark branch.
                ColorTokens(
                    scrim = scrimLight,
                    inversePrimary = inversePrimaryLight,
                    inverseSurface = inverseSurfaceLight,
                    inverseTertiary = inverseTertiaryLight,
                    inverseOnSurface = inverseOnSurfaceLight,
                    surface1 = SurfaceColors.surface1Light,
                    surface2 = SurfaceColors.surface2Light,
                    surface3 = SurfaceColors.surface3Light,
                    surface4 = SurfaceColors.surface4Light,
                    outline = SurfaceColors.surface3Light,
                    outlineVariant = SurfaceColors.surface4Light,
                    primary = primaryLight,
                    onPrimary = onPrimaryLight,
                    secondary = secondaryLight,
                    onSecondary = onSecondaryLight,
                    tertiary = tertiaryLight,
                    onTertiary = onTertiaryLight,
                    error = errorLight
                )
            }
        }

    /**
     * Shapes and typography are passed in as they are and do not change with useDarkTheme.
     */
    override val shapes: ShapeHolder
        get() = customShapes

    override val typography: TypographyHolder
        get() = customTypography
}
