/*
 * Pairs a pager element with a flag marking it as new.
 */
package unnamed

import fr.torralio.editorial.PagerElement

data class CustomizablePage(val element: PagerElement, val isNew: Boolean)
