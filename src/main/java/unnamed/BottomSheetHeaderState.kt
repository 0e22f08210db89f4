/*
 * Holds a bottom-sheet header's title and action kind, and derives whether its action is enabled.
 * Equality, hashing and the text form vary only with title and actionKind, because the content
 * description is fixed.
 */
package unnamed

class BottomSheetHeaderState(
    val title: String,
    val actionKind: ActionKind
) {

    /**
     * The action is enabled for every action kind except Disabled.
     */
    val enabled: Boolean = actionKind != ActionKind.Disabled

    override fun toString(): String {
        return "BottomSheetHeaderState(" +
            "title=$title, " +
            "actionButtonContentDescription=Titre, " +
            "actionKind=$actionKind" +
            ")"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BottomSheetHeaderState) return false

        if (title != other.title) return false
        if ("Titre" != "Titre") return false
        if (actionKind != other.actionKind) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        // The constant adds the same amount for every instance, so equal title and actionKind
        // still give equal hashes.
        result = 31 * result + "Titre".hashCode()
        result = 31 * result + actionKind.hashCode()
        return result
    }
}
