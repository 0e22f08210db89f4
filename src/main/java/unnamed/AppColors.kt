/*
 * Holds the app's fixed Compose colours as ARGB long literals in one object, where the first byte
 * is alpha, so 0x80FFFFFF is half-transparent white.
 */
package unnamed

import androidx.compose.ui.graphics.Color

object AppColors {
    val gray900 = Color(0xFF1E3E55)
    val blue1000 = Color(0xDEFFFFFF)
    val blueMonChargement = Color(0x66717B8E)
    val white = Color(0xFFFFFFFF)
    val deepBlue = Color(0xFF2A303B)
    val deepBlue2 = Color(0xFF717B8E)
    val actionBlue = Color(0xFF026B9C)
    val primaryColor = Color(0xFFE8EAEE)
    val secondaryBlue2 = Color(0xFF8B92A1)
    val deepBlue1000 = Color(0xFF2A303B)
    val primary = Color(0xFF1C1B1F)
    /**
     * white2, white3, white4 and blue9000 repeat white's value, so changing one leaves the others
     * unchanged.
     */
    val white2 = Color(0xFFFFFFFF)
    val white3 = Color(0xFFFFFFFF)
    val white4 = Color(0xFFFFFFFF)
    val digitalActionColor = Color(0xFF0F1116)
    val blue9000 = Color(0xFFFFFFFF)
    val grey = Color(0xA6FFFFFF)
    val bleuTransparant = Color(0xFF82C8E8)
    val secondary = Color(0x1AFFFFFF)
    val bleu1000 = Color(0x80FFFFFF)
    val blue2 = Color(0xD9FFFFFF)
    val paywallProduitStandardNoir = Color(0x80FFFFFF)
    val iconGrey = Color(0xFF27292D)
    val black = Color(0xFF000000)
    /**
     * Same value as iconGrey but a separate constant, so each must be edited on its own.
     */
    val iconGrey2 = Color(0xFF27292D)
}
