/*
 * Exception for a failed token renewal, optionally carrying a BaseError.
 */
package fr.torralio.foundation.network

import unnamed.BaseError

class RenewTokenFailedException(val error: BaseError? = null) : Exception()
