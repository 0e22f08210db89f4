/*
 * Builds the rows of a debug settings menu and keeps them in Compose state so the screen redraws
 * when they change. The list is built once at construction and rebuilt in full after every toggle,
 * so each row's checked value is re-read from the repository rather than tracked locally. Optional
 * sections appear only when the repository's capabilities contain the matching toggle. Choice
 * dialogs write overrides straight to the same repository the toggles use.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.appsflyer.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import fr.torralio.uikit.debug.DevSettingsSection
import javax.inject.Inject

class DebugMenuViewModel @Inject constructor(
    val configuration: ABTestingRepository
) : ViewModel() {

    /**
     * Starts as an empty MenuState that the init block fills in; toggle callbacks replace it with
     * a new MenuState rather than mutating the list.
     */
    val mutableMenuState: MutableState<MenuState> = mutableStateOf(MenuState())

    /**
     * This is the same state object as mutableMenuState, so a write through either name is seen
     * through both and by any composable reading it.
     */
    val menuState: MutableState<MenuState> = mutableMenuState

    init {
        // Runs after the property initializers above, so configuration and the state holder
        // already exist when the items are first built.
        menuState.value = MenuState(getMenuItems())
    }

    /**
     * The checked value is read once, when the item is built; the callback saves the new value and
     * then rebuilds every item so all rows show the stored values.
     */
    fun createToggleItem(label: String, featureFlag: FeatureFlag) =
        ToggleItem(
            label,
            configuration.isFeatureEnabled(featureFlag)
        ) { isChecked: Boolean ->
            configuration.setFeatureEnabled(featureFlag, isChecked)
            mutableMenuState.value = MenuState(getMenuItems())
        }

    fun getMenuItems(): ArrayList<MenuItem> {
        // FLAG_ACTIVITY_NEW_TASK is needed because the action receives a plain Context, which may
        // not be an Activity. Starting an activity from a non-Activity context without this flag
        // throws.
        val mockStreamActivityIntent =
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("lmfr://rubrique/debug~MockStreamMenu")
            ).apply { flags = Intent.FLAG_ACTIVITY_NEW_TASK }

        // Row order is the order of the add calls below; a header is an ordinary row, so each
        // section is a header followed by its items.
        val items = ArrayList<MenuItem>()

        items.add(HeaderItem("Application"))
        items.add(NavigationItem("Environnement", DevSettingsSection.Environment))
        items.add(NavigationItem("Deeplink", DevSettingsSection.Deeplink))
        items.add(NavigationItem("AB Testing Id", DevSettingsSection.ABTestingId))
        items.add(NavigationItem("Feature flags", DevSettingsSection.FeatureFlags))
        items.add(NavigationItem("Design System", DevSettingsSection.DesignSystem))

        // This and the other capability checks drop a whole section, header included, when the
        // toggle is absent. The Webview, App Workflow, ads and device sections are always added.
        if (configuration.capabilities.contains(FeatureToggle.STREAMS_MOCK)) {
            items.add(
                ActionItem("Flux de recette") { context: Context -> context.startActivity(mockStreamActivityIntent) }
            )
        }

        if (configuration.capabilities.contains(FeatureToggle.HOME_RUBRIC_LAYOUT)) {
            items.add(HeaderItem("Rubriques"))

            items.add(
                ActionItem("Forcer le layout de la home") { context: Context ->
                    DebugMenuViewModel.showChoiceDialog(
                        this@DebugMenuViewModel,
                        context, title = "Rubriques",
                        choices = arrayOf("Universel", "CloudFlare", "Sitemap"),
                        LayoutAlertType.HOME_LAYOUT
                    )
                }
            )
        }

        if (configuration.capabilities.contains(FeatureToggle.AMPLITUDE_SESSION_REPLAY)) {
            items.add(HeaderItem("Amplitude"))

            items.add(
                createToggleItem(
                    "Activer les sessions replay",
                    featureFlag = FeatureFlag.AMPLITUDE_SESSION_REPLAY
                )
            )

            items.add(
                createToggleItem(
                    "Activer le serveur EU",
                    featureFlag = FeatureFlag.AMPLITUDE_EU_SERVER_ZONE
                )
            )
        }

        items.add(HeaderItem("Webview"))
        items.add(
            createToggleItem(
                "Délayer l'affichage du contenu des webviews",
                featureFlag = FeatureFlag.WEBVIEW_DELAY_RENDERING
            )
        )

        if (configuration.capabilities.contains(FeatureToggle.USER_ALERT)) {
            items.add(HeaderItem("User"))
            items.add(
                ActionItem("Alerte payment") { context: Context ->
                    DebugMenuViewModel.showChoiceDialog(
                        this@DebugMenuViewModel,
                        context,
                        "Selectionner l'alerte",
                        arrayOf("Alerte CB", "Alerte SEPA", "Alerte Apple Store", "Alerte Google Store"),
                        LayoutAlertType.USER_ALERT
                    )
                }
            )
        }

        items.add(HeaderItem("App Workflow"))
        items.add(
            createToggleItem(
                "Forcer l'affichage de la mise à jour forcée",
                featureFlag = FeatureFlag.APP_WORKFLOW_UPDATE_FORCED
            )
        )
        items.add(
            createToggleItem(
                "Forcer l'affichage de l'os déprécié",
                featureFlag = FeatureFlag.APP_WORKFLOW_OS_DEPRECATED
            )
        )
        items.add(
            createToggleItem(
                "Forcer l'affichage de l'incitation",
                featureFlag = FeatureFlag.APP_WORKFLOW_UPDATE_INCITEMENT
            )
        )
        items.add(
            createToggleItem(
                "Forcer l'affichage du CMP",
                featureFlag = FeatureFlag.APP_WORKFLOW_CMP
            )
        )
        // Within App Workflow only this onboarding toggle is conditional; the four above it always
        // show.
        if (configuration.capabilities.contains(FeatureToggle.APP_WORKFLOW_ONBOARDING)) {
            items.add(
                createToggleItem(
                    "Forcer l'affichage de l'onboarding",
                    featureFlag = FeatureFlag.APP_WORKFLOW_ON_BOARDING
                )
            )
        }

        items.add(HeaderItem("Pubs"))
        items.add(
            createToggleItem(
                "Forcer l'affichage des prestitiel pubs",
                featureFlag = FeatureFlag.IGNORE_PRESTITIAL_INTERVAL
            )
        )

        items.add(HeaderItem("GoogleAds"))
        items.add(
            createToggleItem(
                "Activer emplacement de test prestitiel",
                featureFlag = FeatureFlag.GOOGLE_ADS_PRESTITIAL_TEST
            )
        )
        items.add(
            createToggleItem(
                "Activer emplacement de test interstitiel",
                featureFlag = FeatureFlag.GOOGLE_ADS_INTERSTITIAL_TEST
            )
        )
        items.add(
            createToggleItem(
                "Activer emplacement de test natif",
                featureFlag = FeatureFlag.GOOGLE_ADS_NATIVE_TEST
            )
        )

        items.add(HeaderItem("Infos du device"))
        // Each copy action reads its value when tapped, not when the menu is built.
        items.add(
            ActionItem("Copier l'id de pub") { context: Context -> context.copyToClipboard(configuration.getAdvertisingId()) }
        )
        items.add(
            ActionItem("Copier le token de push") { context: Context -> context.copyToClipboard(configuration.getPushToken()) }
        )
        items.add(
            ActionItem("Copier l'id de Batch") { context: Context -> context.copyToClipboard(configuration.getInstallationId()) }
        )
        // Unlike the three rows above, this row copies a compile-time BuildConfig constant.
        items.add(
            ActionItem("Copier l'id de Piano") { context: Context -> context.copyToClipboard(BuildConfig.PUBLIC_PIANO_USER_PROVIDER) }
        )
        return items
    }

    companion object {
        @JvmStatic
        fun showChoiceDialog(
            viewModel: DebugMenuViewModel,
            context: Context,
            title: String,
            choices: Array<String>,
            alertType: LayoutAlertType
        ) {
            // A mutable copy lets "Désactiver" be inserted at index 0 without touching the
            // caller's array; every index below refers to this extended list.
            val choicesList = choices.toMutableList()
            choicesList.add(0, "Désactiver")

            val builder: MaterialAlertDialogBuilder =
                MaterialAlertDialogBuilder(
                    context,
                    R.style.Theme_MaterialComponents_Light_Dialog
                )
                    .setTitle(title)
                    .setSingleChoiceItems(
                        choicesList.toTypedArray(),
                        choicesList.indexOfFirst {
                            // Preselects the entry equal to the stored override. A value matching
                            // no entry gives -1, which falls back to 0, "Désactiver". Example:
                            // Universel, CloudFlare, Sitemap become Désactiver, Universel,
                            // CloudFlare, Sitemap, and a stored CloudFlare checks index 2.
                            it == viewModel.configuration.getOverride(alertType)
                        }.takeIf { it != -1 }
                            ?: 0
                    ) { _, which ->
                        val selectedOverride = choicesList[which]
                        // The override is saved as soon as an entry is tapped, and "Désactiver"
                        // saves null. Both buttons only dismiss the dialog, so "Annuler" does not
                        // undo a tap.
                        viewModel.configuration.setOverride(
                            alertType,
                            if (selectedOverride == "Désactiver") null else selectedOverride
                        )
                    }
                    .setCancelable(true)
                    .setNeutralButton("Annuler") { dialog, _ -> dialog.dismiss() }
                    .setPositiveButton("Valider") { dialog, _ -> dialog.dismiss() }
            builder.create().show()
        }
    }
}
