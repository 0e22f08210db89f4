/*
 * A shared java.util.logging logger registered under the name "okio.Okio".
 */
package unnamed

import java.util.logging.Logger

@JvmField
public val LOGGER: Logger = Logger.getLogger("okio.Okio")
