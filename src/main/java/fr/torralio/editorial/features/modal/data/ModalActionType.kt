package fr.torralio.editorial.features.modal.data

/**
 * Constants are parcelled by name, so renaming one breaks existing parcels.
 */
enum class ModalActionType {
    CLOSE,
    DEEPLINK
}
