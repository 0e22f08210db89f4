package unnamed

/**
 * The favorites service inside the user module (FavoritesManager): the public [FavoritesService],
 * which the favorites sync manager also runs its syncs through.
 */
interface InternalFavoritesService : FavoritesService
