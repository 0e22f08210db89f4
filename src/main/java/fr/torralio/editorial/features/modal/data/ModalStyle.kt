package fr.torralio.editorial.features.modal.data

/**
 * Constants are parcelled by name, so renaming one breaks existing parcels.
 */
enum class ModalStyle {
    BOTTOM_SHEET,
    SYSTEM_ALERT
}
