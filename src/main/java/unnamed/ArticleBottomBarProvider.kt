/*
 * Supplies the article bottom bar with a fixed list of three actions and colours that switch
 * between a night and a day palette. Each colour getter calls isNightMode on every read, so a
 * change to the night-mode setting shows at the next read. The click, selection and text-change
 * callbacks do nothing.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.evdarix.courrierinternationallemag.R
import com.evdarix.courrierinternationallemag.features.configuration.model.Configuration
import fr.torralio.configuration.ConfManager
import fr.torralio.editorial.features.article.bottombar.EditorialBottomBarAction
import fr.torralio.editorial.features.article.bottombar.FavoriteEditorialBottomBarAction
import fr.torralio.editorial.features.article.bottombar.SettingsEditorialBottomBarAction
import fr.torralio.editorial.features.article.bottombar.ShareEditorialBottomBarAction
import javax.inject.Inject
import unnamed.BottomBarConfiguration as BottomBarCallbacks

class ArticleBottomBarProvider @Inject constructor(
    private val userSettingsService: NightModeSettings,
    private val confManager: ConfManager<Configuration>
) : BottomBarCallbacks {

    override val iconContent: (@Composable (() -> Unit) -> Unit)? = {
    }

    override fun onUrlClick(elementId: String) = Unit

    override fun onItemSelected(elementContentType: ContentKind) = Unit

    override fun onTitleChange(elementId: String) = Unit

    override fun onSubtitleChange(elementId: String) = Unit

    /**
     * Builds a new list on each call and ignores elementContentType, always in the order settings,
     * favourite, share. The favourite action gets its checked and unchecked icons, its add and
     * remove labels, and false as its last argument.
     */
    override fun getActions(elementContentType: ContentKind): List<EditorialBottomBarAction> {
        return listOf(
            SettingsEditorialBottomBarAction(
                R.drawable.lmd_editorial_bottom_bar_text_size_drawable,
                "Réglages",
                "Taille du texte, affichage clair ou sombre"
            ),
            FavoriteEditorialBottomBarAction(
                R.drawable.lmd_editorial_bottom_bar_favorites_checked_drawable,
                R.drawable.lmd_editorial_bottom_bar_favorites_unchecked_drawable,
                "Ajouter aux favoris",
                "Retirer des favoris",
                false
            ),
            ShareEditorialBottomBarAction(
                R.drawable.lmd_editorial_bottom_bar_share_drawable,
                "Partage"
            )
        )
    }

    /**
     * The night palette is used when isNightMode is true, otherwise the day palette; the same test
     * drives the three colours below.
     */
    override val backgroundColor: Color
        get() = if (isNightMode()) AppTheme.colorSecondary else AppTheme.colorWhite

    override val primaryColor: Color
        get() = if (isNightMode()) AppTheme.colorOnPrimary else AppTheme.colorDarkGray

    override val secondaryColor: Color
        get() = if (isNightMode()) AppTheme.colorShadow else AppTheme.colorOverlay

    override val contentColor: Color
        get() = if (isNightMode()) AppTheme.colorSurfaceTint else AppTheme.colorAccent

    /**
     * Night mode is on only when the setting's class name equals exactly "dark"; any other value,
     * including a different letter case, gives the day colours.
     */
    private fun isNightMode(): Boolean = this.userSettingsService.getNightModeToClassName() == "dark"
}
