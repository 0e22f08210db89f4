package unnamed

/**
 * Maps each role to a dark or light palette value. Several roles share one entry, so changing a
 * palette constant changes every role that uses it.
 */
object ThemeColorRoles {
    
    fun getSurfaceColor(isDarkTheme: Boolean): Long =
        if (isDarkTheme) BrandColors.darkBackground
        else BrandColors.lightBackground

    fun getOnSurfaceColor(isDarkTheme: Boolean): Long =
        if (isDarkTheme) NeutralPalette.onSurfaceDark
        else NeutralPalette.onSurfaceLight

    fun getBorderColor(isDarkTheme: Boolean): Long =
        if (isDarkTheme) NeutralPalette.borderDark
        else NeutralPalette.borderLight

    fun getAccentColor(isDarkTheme: Boolean): Long =
        if (isDarkTheme) NeutralPalette.accentDark
        else NeutralPalette.accentLight

    /**
     * Light mode reuses borderLight, as getBorderColor and getOverlayColor do.
     */
    fun getSecondaryColor(isDarkTheme: Boolean): Long =
        if (isDarkTheme) NeutralPalette.secondaryDark
        else NeutralPalette.borderLight

    fun getDividerColor(isDarkTheme: Boolean): Long =
        if (isDarkTheme) NeutralPalette.dividerDark
        else NeutralPalette.dividerLight

    /**
     * Returns the same values as getPrimaryTextColor in both modes.
     */
    fun getHighlightColor(isDarkTheme: Boolean): Long =
        if (isDarkTheme) BrandColors.secondaryColor
        else BrandColors.primaryColor

    /**
     * Same as getMutedTextColor. Dark mode shares dividerDark with getDividerColor.
     */
    fun getIconColor(isDarkTheme: Boolean): Long =
        if (isDarkTheme) NeutralPalette.dividerDark
        else NeutralPalette.iconLight

    /**
     * Light mode shares onSurfaceLight with getOnSurfaceColor.
     */
    fun getHintColor(isDarkTheme: Boolean): Long =
        if (isDarkTheme) NeutralPalette.hintDark
        else NeutralPalette.onSurfaceLight

    fun getOverlayColor(isDarkTheme: Boolean): Long =
        if (isDarkTheme) NeutralPalette.overlayDark
        else NeutralPalette.borderLight

    fun getPrimaryTextColor(isDarkTheme: Boolean): Long =
        if (isDarkTheme) BrandColors.secondaryColor
        else BrandColors.primaryColor

    fun getMutedTextColor(isDarkTheme: Boolean): Long =
        if (isDarkTheme) NeutralPalette.dividerDark
        else NeutralPalette.iconLight

    /**
     * Light mode shares dividerLight with getDividerColor.
     */
    fun getLinkColor(isDarkTheme: Boolean): Long =
        if (isDarkTheme) NeutralPalette.linkDark
        else NeutralPalette.dividerLight

    fun getErrorColor(isDarkTheme: Boolean): Long =
        if (isDarkTheme) NeutralPalette.errorDark
        else NeutralPalette.errorLight
}
