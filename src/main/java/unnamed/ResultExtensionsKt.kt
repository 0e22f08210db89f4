/*
 * Reads one side of a Result2, giving null when it holds the other case.
 */
package unnamed

fun <FAILURE, SUCCESS> Result2<out FAILURE, out SUCCESS>.getSuccessOrNull(): SUCCESS? =
    when (this)  {
        is Result2.Success -> value
        is Result2.Failure -> null
    }

fun <FAILURE, SUCCESS> Result2<out FAILURE, out SUCCESS>.getFailureOrNull(): FAILURE? =
    when (this)  {
        is Result2.Success -> null
        is Result2.Failure -> error
    }
