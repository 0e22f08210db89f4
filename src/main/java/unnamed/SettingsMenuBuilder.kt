/*
 * Assembles the flat list of rows for the settings screen from the user's account state, the
 * settings configuration and the saved appearance. buildSettingsMenuItems is the entry point. It
 * adds the account and subscription blocks, then calls buildSettingsItems to append the edition,
 * application, help and about sections, which addSeparator splits with dividers. It finishes with
 * logout and the footer. List order is display order, so where each add call sits matters.
 */
package unnamed

import android.content.Context

import com.evdarix.courrierinternationallemag.R

import fr.torralio.settings.features.settings.SettingsMenuFaqSuggestSection as FaqSection
import fr.torralio.settings.features.settings.SettingsMenuNotificationSection as NotificationSection
import fr.torralio.settings.features.settings.ReportProblemSection

import javax.inject.Inject

class SettingsMenuBuilder @Inject constructor(
    val context: Context,
    val userInfoService: UserInfoService,
    val settingsConfiguration: SettingsConfiguration,
    val settingsStringConfiguration: SettingsStringConfiguration,
    val storeConfiguration: WebviewConfig,
    val userSettingsService: UserSettingsService
) {

    @Suppress("MagicNumber", "RawTypes", "LongMethod")
    fun buildSettingsItems(settingsList: ArrayList<SettingsMenuItemBase>, settingsConfiguration: SettingsConfiguration) {
        // Edition rows are gathered apart so their divider and header are added only when at least
        // one row exists; the newsletters link is the only candidate.
        val appArs = ArrayList<SettingsMenuItemBase>()

        // Uses the injected settingsConfiguration, not the parameter; buildSettingsMenuItems
        // passes that same instance, so the two agree there.
        this.settingsConfiguration.getNewslettersUri()?.let {
            appArs.add(
                SettingsMenuSchemeSection(
                    "Gestion des newsletters",
                    R.attr.menuNewslettersDrawable,
                    it
                )
            )
        }
        if (appArs.isNotEmpty()) {
            appArs.add(0, SettingsMenuHeader("Réglages de l’édition"))
            // Both inserts go to index 0, so the divider ends up before the header: [divider,
            // header, newsletters].
            appArs.add(0, SettingsMenuDivider)
        }

        settingsList.addAll(appArs)

        // App settings section
        addSeparator(settingsList)

        settingsList.add(SettingsMenuHeader("Réglages de l’application"))
        settingsList.add(NotificationSection())

        settingsList.add(SettingsMenuSection("Taille de la police", R.attr.menuFontSizeDrawable, ChangePasswordState.TEXT_SIZE))
        settingsList.add(
            SettingsWithDescSection(
                userSettingsService.getThemeName(),
                "Apparence",
                R.attr.menuThemeDrawable,
                ChangePasswordState.APP_THEME
            )
        )

        // Help section
        addSeparator(settingsList)

        settingsList.add(SettingsMenuHeader("Aide & Support"))
        settingsList.add(FaqSection())
        settingsList.add(ReportProblemSection())

        // The help link row is added only when a help URI is configured.
        settingsConfiguration.getHelpUri()?.let {
            settingsList.add(SettingsMenuUriItem(it))
        }

        // Company section
        addSeparator(settingsList)

        settingsList.add(SettingsMenuHeader("À propos"))
        if (settingsConfiguration.getAboutUsUri() != null) {
            settingsList.add(SettingsMenuSchemeSection("L’équipe de La\u00a0Gazette", null, settingsConfiguration.getAboutUsUri()))
        }
        settingsList.add(SettingsMenuSection("Conditions et confidentialité", action = ChangePasswordState.CONDITIONS))

        // Shows the version name plus the version code modulo 10,000, e.g. code 2030415 gives
        // "(415)".
        val versionNumber = "${PackageInfoHelper.getVersionName(context)} (${PackageInfoHelper.getVersionCode(context) % 10_000})"
        settingsList.add(SettingsWithDescSection(versionNumber, "Version", null, null))
    }

    companion object {
        fun addSeparator(list: ArrayList<SettingsMenuItemBase>) {
            list.add(SettingsMenuDivider)
        }

        /**
         * Starts with its own divider, so callers append it directly after the previous block.
         */
        fun addSubscriptionItems(list: ArrayList<SettingsMenuItemBase>) {
            addSeparator(list)
            list.add(SettingsMenuHeader("Édition Abonnés"))
            list.add(SettingsMenuSection("S’abonner", R.attr.menuSubscribeDrawable, ChangePasswordState.SUBSCRIPTION))

            list.add(
                SettingsWithDescSection(
                    "Abonné Google sans identifiant",
                    "Restaurer votre abonnement",
                    R.attr.menuRestoreDrawable,
                    ChangePasswordState.RESTORE_PURCHASE
                )
            )
        }
    }

    /**
     * The whole menu for the current user: the account block (sign-in and sign-up rows without an
     * account; the account row, password change and logout with one), the subscription block for
     * non-subscribers, the app settings and the footer.
     */
    fun buildSettingsMenuItems(): ArrayList<Any> {
        val user = userInfoService.getUserInfo()
        val items = ArrayList<SettingsMenuItemBase>()
        items.add(SettingsMenuHeader("Mon compte"))
        if (user.isRegistered) {
            // A registered user with no email still gets the account row, with an empty string in
            // place of the email.
            items.add(SettingsMenuSubscriberWithAccount(user.email ?: "", user.isSubscriber, false))
            items.add(SettingsMenuSection("Changer de mot de passe", null, ChangePasswordState.CHANGE_PASSWORD))
        } else {
            // Only guest subscribers get this extra row ahead of sign-in and sign-up.
            if (user.isGuestSubscriber) items.add(SettingsMenuSubscriberWithoutAccount)
            items.add(SettingsMenuSection("Se connecter", R.attr.menuSignInDrawable, ChangePasswordState.LOGIN))
            items.add(SettingsMenuSection("Créer un compte", R.attr.menuSignUpDrawable, ChangePasswordState.SIGN_UP))
        }
        // Subscribe and restore rows appear only for non-subscribers, between the account block
        // and the settings sections.
        if (!user.isSubscriber) addSubscriptionItems(items)
        buildSettingsItems(items, settingsConfiguration)
        // Logout comes after all settings sections and only for registered users; the footer
        // follows in every case.
        if (user.isRegistered) {
            addSeparator(items)
            items.add(SettingsMenuLogout)
        }
        items.add(SettingsMenuFooter)
        // Returns a new list typed as ArrayList<Any>.
        return ArrayList(items)
    }

    @Suppress("MagicNumber")
    fun addPlaceholderItems(updateList: ArrayList<SettingsMenuItemBase>) {
    }
}

/** The label of the chosen appearance, shown on the theme row. */
private fun UserSettingsService.getThemeName(): String = when (getPreferences()) {
    ThemeMode.LIGHT -> "Clair"
    ThemeMode.DARK -> "Sombre"
    ThemeMode.SYSTEM -> "Réglage du système"
}
