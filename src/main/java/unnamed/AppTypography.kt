/*
 * Defines the app's Material 3 type scale. The no-argument constructor builds a Typography that
 * sets all fifteen text roles. The primary constructor returns that instance from the overriding
 * typography property and also passes it to TypographyHolder. Display and headline roles use
 * regular-weight sans-serif, except displayLarge, which is Light; title and label roles use bold
 * sans-serif; only the three body roles use serif. Each role pairs a font size with a taller line
 * height: headlineSmall, for example, is 24sp text on a 32sp line, which leaves 8sp of leading.
 */
package unnamed

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Any Typography can be supplied here. The same instance backs the overridden typography property
 * and is handed to the TypographyHolder constructor, so both refer to one object.
 */
class AppTypography(
    override val typography: Typography
) : TypographyHolder(typography) {
    /**
     * Letter spacing is tightest at the largest size. displayLarge uses -0.25sp, the other display
     * and headline roles use 0sp, and smaller roles get positive tracking of up to 0.5sp
     * (bodyLarge, labelMedium, labelSmall). Sizes step down from 57sp to 11sp. titleSmall and
     * labelLarge are identical at bold 14sp/20sp with 0.1sp spacing, and titleMedium and bodyLarge
     * share 16sp/24sp but differ in family, weight and spacing.
     */
    constructor() : this(
        typography = Typography(
            displayLarge = TextStyle(
                fontFamily = FontFamily.SansSerif,
                fontWeight = FontWeight.Light,
                fontSize = 57.sp,
                letterSpacing = (-0.25).sp,
                lineHeight = 64.sp
            ),
            displayMedium = TextStyle(
                fontFamily = FontFamily.SansSerif,
                fontWeight = FontWeight.Normal,
                fontSize = 45.sp,
                letterSpacing = 0.sp,
                lineHeight = 52.sp
            ),
            displaySmall = TextStyle(
                fontFamily = FontFamily.SansSerif,
                fontWeight = FontWeight.Normal,
                fontSize = 36.sp,
                letterSpacing = 0.sp,
                lineHeight = 44.sp
            ),
            headlineLarge = TextStyle(
                fontFamily = FontFamily.SansSerif,
                fontWeight = FontWeight.Normal,
                fontSize = 32.sp,
                letterSpacing = 0.sp,
                lineHeight = 40.sp
            ),
            headlineMedium = TextStyle(
                fontFamily = FontFamily.SansSerif,
                fontWeight = FontWeight.Normal,
                fontSize = 28.sp,
                letterSpacing = 0.sp,
                lineHeight = 36.sp
            ),
            headlineSmall = TextStyle(
                fontFamily = FontFamily.SansSerif,
                fontWeight = FontWeight.Normal,
                fontSize = 24.sp,
                letterSpacing = 0.sp,
                lineHeight = 32.sp
            ),
            titleLarge = TextStyle(
                fontFamily = FontFamily.SansSerif,
                fontWeight = FontWeight.Bold,
                fontSize = 22.sp,
                letterSpacing = 0.sp,
                lineHeight = 28.sp
            ),
            titleMedium = TextStyle(
                fontFamily = FontFamily.SansSerif,
                fontWeight = FontWeight.Bold,
                fontSize = 16.sp,
                letterSpacing = 0.15.sp,
                lineHeight = 24.sp
            ),
            titleSmall = TextStyle(
                fontFamily = FontFamily.SansSerif,
                fontWeight = FontWeight.Bold,
                fontSize = 14.sp,
                letterSpacing = 0.1.sp,
                lineHeight = 20.sp
            ),
            bodyLarge = TextStyle(
                fontFamily = FontFamily.Serif,
                fontWeight = FontWeight.Normal,
                fontSize = 16.sp,
                letterSpacing = 0.5.sp,
                lineHeight = 24.sp
            ),
            bodyMedium = TextStyle(
                fontFamily = FontFamily.Serif,
                fontWeight = FontWeight.Normal,
                fontSize = 14.sp,
                letterSpacing = 0.25.sp,
                lineHeight = 20.sp
            ),
            bodySmall = TextStyle(
                fontFamily = FontFamily.Serif,
                fontWeight = FontWeight.Normal,
                fontSize = 12.sp,
                letterSpacing = 0.4.sp,
                lineHeight = 16.sp
            ),
            labelLarge = TextStyle(
                fontFamily = FontFamily.SansSerif,
                fontWeight = FontWeight.Bold,
                fontSize = 14.sp,
                letterSpacing = 0.1.sp,
                lineHeight = 20.sp
            ),
            labelMedium = TextStyle(
                fontFamily = FontFamily.SansSerif,
                fontWeight = FontWeight.Bold,
                fontSize = 12.sp,
                letterSpacing = 0.5.sp,
                lineHeight = 16.sp
            ),
            labelSmall = TextStyle(
                fontFamily = FontFamily.SansSerif,
                fontWeight = FontWeight.Bold,
                fontSize = 11.sp,
                letterSpacing = 0.5.sp,
                lineHeight = 16.sp
            )
        )
    )
}
