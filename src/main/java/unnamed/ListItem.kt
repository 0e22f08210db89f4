/*
 * Models the rows of a section-customisation list as a sealed hierarchy, so a `when` over them can
 * cover every kind of row. Text rows default to fixed French labels, while ordered and pinned rows
 * wrap the customizable page or pager element they show.
 */
package unnamed

import fr.torralio.editorial.PagerElement

/**
 * Each subclass redeclares key as its own constructor property and passes it up, so key is read
 * from the subclass's value.
 */
sealed class ListItem(open val key: String) {

    data class Button(
        val text: String = "Réinitialiser",
        val isEnabled: Boolean,
        override val key: String,
        val action: ButtonAction
    ) : ListItem(key)

    data class Title(
        val text: String = "Personnalisation des rubriques",
        override val key: String
    ) : ListItem(key)

    data class Subtitle(
        val text: String = "Personnalisez la barre de navigation en sélectionnant et en ordonnant les rubriques de votre choix.",
        override val key: String
    ) : ListItem(key)

    data class ItemDivider(override val key: String) : ListItem(key)

    data class FullDivider(override val key: String) : ListItem(key)

    data class OrderedListTitle(
        val text: String = "Rubriques",
        override val key: String
    ) : ListItem(key)

    data class OrderedListItem(
        val customizablePage: CustomizablePage,
        override val key: String
    ) : ListItem(key)

    data class PinnedItem(
        val pagerElement: PagerElement,
        override val key: String
    ) : ListItem(key)
}
