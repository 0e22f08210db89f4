/*
 * Section header list item whose title is passed straight to its parent.
 */
package unnamed

class StringKey(title: String?) : SectionHeaderListItem(title)
