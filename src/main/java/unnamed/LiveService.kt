package unnamed

/**
 * The live coverage service the live contribution sheet is built with.
 */
interface LiveService
