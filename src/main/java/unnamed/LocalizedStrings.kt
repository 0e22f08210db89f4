/*
 * Holds fixed French texts behind one shared instance, with a loading label on the companion.
 */
package unnamed

/**
 * Accessibility texts of the editorial bottom bar's own icons ([EditorialBottomBarView]).
 */
class LocalizedStrings private constructor() {
    fun backArticleButtonDescription(): String = "Retour"

    fun moreButtonDescription(): String = "Plus d'actions"

    companion object {
        /**
         * Because the constructor is private, this is the only instance.
         */
        val instance = LocalizedStrings()

        /** The text shown while an ad loads ([fr.torralio.googleads.GoogleAdsActivity]). */
        val loading: String = "Chargement…"
    }
}
