package unnamed

/**
 * The look of the in-app browser the app may set; [DefaultProvider] keeps the browser's own.
 */
interface CustomBrowserStyles
