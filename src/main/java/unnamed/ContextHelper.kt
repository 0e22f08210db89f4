package unnamed

/**
 * Helper the settings component hands out from its context module; the settings screens take
 * one per injection.
 */
class ContextHelper
