package fr.torralio.editorial.features.modal.data

/**
 * Constants are parcelled by name, so renaming one breaks existing parcels.
 */
enum class ModalStyle {
    BOTTOM_SHEET,
    SYSTEM_ALERT;

    companion object {
        /** The value the web page names [name] (any case), or null for a name it does not know. */
        fun fromName(name: String): ModalStyle? = entries.firstOrNull { it.name.equals(name, ignoreCase = true) }
    }
}
