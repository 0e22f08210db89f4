package unnamed

import androidx.compose.ui.graphics.Color
import com.evdarix.courrierinternationallemag.features.configuration.model.Configuration
import fr.torralio.configuration.ConfManager
import fr.torralio.editorial.features.article.bottombar.EditorialBottomBarAction
import fr.torralio.editorial.features.article.bottombar.FavoriteEditorialBottomBarAction
import fr.torralio.editorial.features.article.bottombar.SettingsEditorialBottomBarAction
import fr.torralio.editorial.features.article.bottombar.ShareEditorialBottomBarAction
import javax.inject.Inject

/**
 * The app's article bottom bar: share, favourite and reading settings under an article, share
 * under a live; its colours follow the reader's night mode. The app takes no action of its own on
 * the article events the bar reports.
 */
class BottomBarConfigurationImpl @Inject constructor(
    private val nightModeSettings: NightModeSettings,
    private val confManager: ConfManager<Configuration>,
) : BottomBarConfiguration {

    private val isNight: Boolean
        get() = nightModeSettings.isNightModeEnabled()

    override val primaryColor: Color
        get() = if (isNight) Color.White else Color.Black

    override val secondaryColor: Color
        get() = Color.Gray

    override val contentColor: Color
        get() = if (isNight) Color.White else Color.Black

    override val backgroundColor: Color
        get() = if (isNight) Color.Black else Color.White

    override fun getActions(contentKind: ContentKind): List<EditorialBottomBarAction> {
        val share = ShareEditorialBottomBarAction(android.R.drawable.ic_menu_share, "Partager")
        return when (contentKind) {
            ContentKind.ARTICLE -> listOf(
                share,
                FavoriteEditorialBottomBarAction(
                    android.R.drawable.star_on,
                    android.R.drawable.star_off,
                    "Retirer des favoris",
                    "Ajouter aux favoris",
                    false,
                ),
                SettingsEditorialBottomBarAction(android.R.drawable.ic_menu_preferences, "Affichage", "Taille du texte et thème"),
            )
            ContentKind.LIVE -> listOf(share)
        }
    }

    override fun onItemSelected(contentKind: ContentKind) {}

    override fun onTitleChange(articleId: String) {}

    override fun onSubtitleChange(articleId: String) {}

    override fun onUrlClick(articleId: String) {}
}
