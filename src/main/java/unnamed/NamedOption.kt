/*
 * Option whose equality, hash and string form depend only on title, so two options with the same
 * title are equal even if their other fields differ.
 */
package unnamed

class NamedOption(
    val title: String,
    val subtitle: String,
    val detail: String?,
    val extra: String?,
    val footer: String?
) {
    override fun equals(other: Any?) = when (other) {
        is NamedOption -> other.title == title
        else -> super.equals(other)
    }

    override fun hashCode() = title.hashCode()

    override fun toString() = title
}
